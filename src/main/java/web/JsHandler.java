package web;

import android.app.Activity;
import android.content.Intent;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;

/**
 * A JS bridge call, run on the UI thread: kind 0 closes the web screen, kind 1 sets its result to
 * RESULT_OK with the user ID.
 */
public final class JsHandler {
    public final DmmGamesWebViewActivity activity;
    public final int kind;

    public JsHandler(DmmGamesWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void handle(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (kind == 0) {
                    activity.finish();
                } else {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("userId", value));
                }
            }
        });
    }
}
