package web;

import android.view.View;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.wgame.resqrush.global.R;

/**
 * The web screen's buttons: kind 0 closes it; kinds 1 and 2 hide the error page and reload.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final DmmGamesWebViewActivity activity;
    public final int kind;

    public ReloadClickListener(DmmGamesWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.findViewById(R.id.web_view_error_page).setVisibility(View.GONE);
            activity.webView.reload();
        }
    }
}
