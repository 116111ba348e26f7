package com.cocos.lib;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.task.TaskRunnable;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.wgame.resqrush.global.R;

/**
 * Kind 4, the web screen's page client. While a page loads, b.pageLoadFailed stays true (it is
 * cleared by a clean finish) and the timeout (TaskRunnable kind 25) is armed when the screen has
 * one; a main-frame load error shows the error page. The flag is written under this instance's
 * lock, which kind 25 holds while it reads it.
 */
public final class o0_2 extends WebViewClient {
    public final DmmGamesWebViewActivity b;
    private TaskRunnable timeout;

    public o0_2(DmmGamesWebViewActivity activity, int unusedKind) {
        this.b = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        synchronized (this) {
            b.pageLoadFailed = true;
        }
        b.progressBar.setVisibility(View.VISIBLE);
        b.findViewById(R.id.web_view_error_page).setVisibility(View.GONE);
        b.mainHandler.removeCallbacks(timeout);
        if (b.timeoutMillis != null && b.timeoutMillis > 0) {
            timeout = new TaskRunnable(this, 25, view);
            b.mainHandler.postDelayed(timeout, b.timeoutMillis);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        b.mainHandler.removeCallbacks(timeout);
        b.progressBar.setVisibility(View.GONE);
        synchronized (this) {
            b.pageLoadFailed = b.findViewById(R.id.web_view_error_page).getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Main-frame errors only: since API 23 the framework calls this for those alone.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        synchronized (this) {
            b.pageLoadFailed = true;
        }
        b.findViewById(R.id.web_view_error_page).setVisibility(View.VISIBLE);
    }
}
