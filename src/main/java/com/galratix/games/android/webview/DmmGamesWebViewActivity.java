/*
 * Shows a page in a WebView under a title bar with close and reload buttons and a progress bar.
 * onCreate reads the title, URL, development mode, timeout and SDK version from intent extras. It
 * sets up the web clients and a JavaScript bridge named "dmm" with "close" and "setUserId"
 * handlers, picks a ServiceKind from the development mode and loads the URL last. Back presses
 * walk the WebView history before leaving the activity.
 */
package com.galratix.games.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import callbacks.WebChromeClientImpl;
import callbacks.WebViewClientImpl;

import com.wgame.resqrush.global.R;

import java.util.HashMap;

import web.JsBridge;
import web.JsHandler;
import web.LongClickBlocker;
import web.ReloadClickListener;

import service.ServiceKind;

import modes.DevelopmentMode;

import enums.EnumValues;

/**
 * アクティビティ - Web(webview)プログレス処理
 */
public class DmmGamesWebViewActivity extends Activity {
    /**
     * WebView
     */
    public WebView webView;
    /**
     * Title Button Label
     */
    public String pageTitle;
    /**
     * WebViewProgressbar
     */
    public ProgressBar progressBar;
    /**
     * タイムアウト時間：　初期値-1
     */
    public Long timeoutMillis;

    /**
     * 開発モード
     */
    public String developmentMode;

    /**
     * SDKバージョン
     */
    public String sdkVersion;

    /**
     * JsBridge
     */
    public final JsBridge jsBridge;

    /**
     * 各種共通処理 Handler
     */
    public Handler mainHandler;

    /**
     * 各種デフォルト値定義
     */
    public static final int defaultValue = 0;

    /**
     * ページロードにエラーが合ったかどうか
     */
    public boolean pageLoadFailed;

    /**
     * Reload or networkerror Click event handler
     */
    public final ReloadClickListener reloadClickListener;

    /**
     * アクティビティ初期化処理。
     */
    public DmmGamesWebViewActivity() {
        // The handler map exists from construction, so onCreate can add entries to it before any
        // page runs script.
        this.jsBridge = new JsBridge();
        this.jsBridge.handlers = new HashMap<>();
        this.pageLoadFailed = false;
        this.reloadClickListener = new ReloadClickListener(this,2);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // アクションバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // APIインテントを取得
        final Intent intent = getIntent();
        // Stays null when there is no intent or no URL extra, and then no page is loaded.
        String pageUrl = null;

        if (intent != null) {
            // タイトルボタン
            this.pageTitle = intent.getStringExtra("bundlePageTitle");
            // APIデフォルト
            final String uniqueId = intent.getStringExtra("bundleUniqueId");
            final String secureId = intent.getStringExtra("bundleSecureId");

            pageUrl = intent.getStringExtra("bundlePageUrl");

            this.developmentMode = intent.getStringExtra("bundleDevelopmentMode");

            // A missing extra reads as -1.
            this.timeoutMillis = intent.getLongExtra("bundleTimeoutMillis", -1L);
            this.sdkVersion = intent.getStringExtra("bundleSdkVersion");

        }

        setContentView(R.layout.activity_webview);

        final TextView titleView = findViewById(R.id.txt_title);
        // 引数で受け取ったタイトルを設定する
        if (this.pageTitle != null) {
            titleView.setText(this.pageTitle);
        }

        // Bound to the main looper explicitly, so posted work runs on the UI thread whichever
        // thread posts it.
        this.mainHandler = new Handler(Looper.getMainLooper());

        // close button
        findViewById(R.id.btn_close).setOnClickListener(new ReloadClickListener(this,0));
        // reload button
        findViewById(R.id.web_view_error_button_reload).setOnClickListener( reloadClickListener );

        this.webView = findViewById(R.id.web_view);
        // webViewサポート
        this.webView.getSettings().setJavaScriptEnabled(true);
        // 以下、WebViewクライアントとクロームクライアントをセットする
        this.webView.setWebViewClient(new WebViewClientImpl(this,4));
        this.webView.setWebChromeClient(new WebChromeClientImpl(this,2));
        // 長押しリスナーを設定する
        this.webView.setOnLongClickListener(new LongClickBlocker());
        // スクロールバーをコンテンツ上に重ねて表示する
        this.webView.setVerticalScrollbarOverlay(true);
        // ブリッジオブジェクトを登録する
        this.webView.addJavascriptInterface(this.jsBridge, "dmm");
        // Entries go into the same map already registered as "dmm". Script sees the bridge only
        // from the next page load, which happens at the end of this method.
        this.jsBridge.handlers.put("close",new JsHandler(this,0));
        this.jsBridge.handlers.put("setUserId",new JsHandler(this,1));

        // プログレスバー参照
        this.progressBar = findViewById(R.id.title_progress);

        // Network Error reload button
        ((Button) findViewById(R.id.web_view_error_button_reload)).setOnClickListener(new ReloadClickListener(this,1));

        // 既存のWEBデータ読み込み
        if (savedInstanceState != null) {
            // Restores the saved back/forward history on recreation; the URL extra is still loaded
            // afterwards, below.
            this.webView.restoreState(savedInstanceState);
        }
        // 開発モード状態判定と設定
        int devMode = DevelopmentMode.defaultMode;
        // The mode string is compared, ignoring case, with DevelopmentMode.name of each code from
        // EnumValues.values(2). The first match wins, and no match keeps defaultMode.
        if (this.developmentMode != null) {
            for (final int mode : EnumValues.values(2)) {
                if (this.developmentMode.equalsIgnoreCase(DevelopmentMode.name(mode))) {
                    devMode = mode;
                    break;
                }
            }
        }
        // Uses the ServiceKind whose code equals the chosen mode, or SERVICE when none matches.
        ServiceKind serviceKind = ServiceKind.SERVICE;
        for (final ServiceKind kind : ServiceKind.values()) {
            if (devMode == kind.code) {
                serviceKind = kind;
                break;
            }
        }
        try {
            if (serviceKind.implementationClass.newInstance() != null) {
                throw new ClassCastException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageUrl != null) {
            this.webView.loadUrl(pageUrl);
        }
    }

    /**
     * ウェブビュー戻るボタン対応処理
     */
    @Override
    public final void onBackPressed() {
        // History pages are popped one at a time; only when no history is left does back close the
        // activity.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
