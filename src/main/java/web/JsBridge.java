package web;

import android.webkit.JavascriptInterface;

import java.util.Map;

/**
 * The page's "dmm" object: each call goes to the handler registered under its name.
 */
public final class JsBridge {
    public Map<String, JsHandler> handlers;

    @JavascriptInterface
    public void close() {
        handlers.get("close").handle(null);
    }

    @JavascriptInterface
    public void setUserId(String userId) {
        handlers.get("setUserId").handle(userId);
    }
}
