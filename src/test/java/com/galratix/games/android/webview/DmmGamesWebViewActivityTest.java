/*
 * Robolectric tests of the in-app web page screen. start passes a title, a URL and a load timeout
 * in milliseconds, then runs the activity up to resumed, which loads the URL; the helpers read a
 * text view, read the error page's visibility, or advance the main looper's clock. The tests drive
 * the web view's clients and the dmm JavaScript bridge by hand and check the progress bar, the
 * activity result, the error page, the timeout and the back key. Tests that do not look at the
 * timer pass -1.
 */
package com.galratix.games.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wgame.resqrush.global.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesWebViewActivityTest {
    private static final String URL = "https://terms.example.test/";

    private static DmmGamesWebViewActivity start(long timeoutMillis) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DmmGamesWebViewActivity.class).putExtra("bundlePageTitle", "Terms")
                .putExtra("bundlePageUrl", URL).putExtra("bundleTimeoutMillis", timeoutMillis);
        return Robolectric.buildActivity(DmmGamesWebViewActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int errorPage(Activity a) {
        return a.findViewById(R.id.web_view_error_page).getVisibility();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensLoadsPageAndActsOnBridgeAndClose() {
        var a = start(5000L);
        var web = shadowOf(a.webView);
        assertEquals("Terms", text(a, R.id.txt_title));
        assertEquals(URL, web.getLastLoadedUrl());
        // At 40 the bar shows that value and stays visible; at 100, after the page has loaded, it
        // is hidden.
        web.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        web.performSuccessfulPageLoadClientCallbacks();
        web.getWebChromeClient().onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());

        var bridge = (JsBridge) web.getJavascriptInterface("dmm");
        bridge.setUserId("user-7");
        // idle(0) runs tasks already due without moving the clock; the bridge's effect is checked
        // only after it.
        idle(0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("user-7", shadowOf(a).getResultIntent().getStringExtra("userId"));
        // Setting the user id sets the result but keeps the screen open; only close ends it.
        assertFalse(a.isFinishing());
        bridge.close();
        idle(0);
        assertTrue(a.isFinishing());

        var b = start(-1L);
        b.findViewById(R.id.btn_close).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void loadErrorShowsErrorPageAndReloadHidesIt() {
        var a = start(-1L);
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, URL, null);
        client.onReceivedError(a.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        // The error arrives between start and finish, and the error page stays visible after the
        // page finishes.
        client.onPageFinished(a.webView, URL);
        assertEquals(View.VISIBLE, errorPage(a));
        a.findViewById(R.id.web_view_error_button_reload).performClick();
        assertEquals(View.GONE, errorPage(a));
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void timeoutShowsOnlyWhileLoading() {
        var a = start(3000L);
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, URL, null);
        client.onPageFinished(a.webView, URL);
        // A load that finished before its 3000 ms ran out shows no error page even 5000 ms later.
        idle(5000L);
        assertEquals(View.GONE, errorPage(a));
        client.onPageStarted(a.webView, URL, null);
        idle(2999L);
        assertEquals(View.GONE, errorPage(a));
        // The timer fires at exactly 3000 ms: the page is hidden at 2999 and shown one millisecond
        // later.
        idle(1L);
        assertEquals(View.VISIBLE, errorPage(a));
        assertEquals("Timed out", text(a, R.id.web_view_error_title));
        assertEquals(a.getString(R.string.web_view_error_message_timeout), text(a, R.id.web_view_error_message));
    }

    @Test
    public void backWalksHistoryThenCloses() {
        var a = start(-1L);
        shadowOf(a.webView).pushEntryToHistory(URL);
        shadowOf(a.webView).pushEntryToHistory(URL + "more");
        // With two history entries the first back goes back a page; the second, with no page left
        // to go back to, finishes the screen.
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
