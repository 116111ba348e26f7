package callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;

/**
 * Kind 2: shows the web screen's load progress, hiding the bar once the page is complete.
 */
public final class WebChromeClientImpl extends WebChromeClient {
    public final DmmGamesWebViewActivity activity;

    public WebChromeClientImpl(DmmGamesWebViewActivity activity, int unusedKind) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
