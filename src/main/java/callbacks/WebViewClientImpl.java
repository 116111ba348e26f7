package callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.task.TaskRunnable;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.wgame.resqrush.global.R;

/**
 * Kind 4, the web screen's page client. While a page loads, activity.pageLoadFailed stays true (it
 * is cleared by a clean finish) and the timeout (TaskRunnable kind 25) is armed when the screen has
 * one; a main-frame load error shows the error page. The flag is written under this instance's
 * lock, which kind 25 holds while it reads it.
 */
public final class WebViewClientImpl extends WebViewClient {
    public final DmmGamesWebViewActivity activity;
    private TaskRunnable timeout;

    public WebViewClientImpl(DmmGamesWebViewActivity activity, int unusedKind) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        synchronized (this) {
            activity.pageLoadFailed = true;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.web_view_error_page).setVisibility(View.GONE);
        activity.mainHandler.removeCallbacks(timeout);
        if (activity.timeoutMillis != null && activity.timeoutMillis > 0) {
            timeout = new TaskRunnable(this, 25, view);
            activity.mainHandler.postDelayed(timeout, activity.timeoutMillis);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.mainHandler.removeCallbacks(timeout);
        activity.progressBar.setVisibility(View.GONE);
        synchronized (this) {
            activity.pageLoadFailed = activity.findViewById(R.id.web_view_error_page).getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Main-frame errors only: since API 23 the framework calls this for those alone.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        synchronized (this) {
            activity.pageLoadFailed = true;
        }
        activity.findViewById(R.id.web_view_error_page).setVisibility(View.VISIBLE);
    }
}
