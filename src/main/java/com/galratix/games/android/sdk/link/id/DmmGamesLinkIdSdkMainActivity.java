/*
 * Hosts the link-ID flow's logo screen and its error dialogs. onCreate hands setup to initSdk,
 * which calls super.onCreate, hides the title, shows the logo layout and creates a Handler, then
 * throws z_2 asking for DmmGamesStoreSdk#createInstance to be called first. showErrorDialog can be
 * called from any thread and builds a titled alert; its button and its cancel both take listeners
 * from one ErrorDialogListeners wrapper. onActivityResult turns a non-OK result for request 10001
 * into report code 10020 and a profile-registration-cancel dialog.
 */
package com.galratix.games.android.sdk.link.id;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.fragment.app.z_2;

import callbacks.LinkIdListener;

import actions.DialogClickListener;

import com.wgame.resqrush.global.R;

import app.dispatch.LinkIdInitListener;

import errors.LinkIdErrorType;

import dialog.ErrorDialogListeners;

import logs.ErrorReporter;

import text.TextUtil;

/**
 * Intentコント - メインアクティビティ
 */
public class DmmGamesLinkIdSdkMainActivity extends Activity {

    /**
     * LinkIdListener
     */
    public final LinkIdListener linkIdListener;

    /**
     * DefaultRequestCode
     */
    public static final int defaultRequestCode = 0;

    /**
     * MainのHandler
     */
    public Handler mainHandler;

    /**
     * Splash step (LinkIdInitListener kind 7)
     */
    public final Runnable splashStep;

    /**
     * Constructor
     */
    public DmmGamesLinkIdSdkMainActivity() {
      // Both listeners are built in the constructor, so they hold this activity before any
      // lifecycle callback runs.
      this.splashStep = new LinkIdInitListener(this, 7);

      this.linkIdListener = new LinkIdListener(this);

    }

    /**
     * DMMLinkID SDK初期化
     * @param savedInstanceState onCreate引数
     */
    public final void initSdk(Bundle savedInstanceState) {
        // The framework's required super.onCreate call happens here, because onCreate itself only
        // delegates to this method.
        super.onCreate(savedInstanceState);

        // アクションバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // ContentViewの生成
        setContentView(R.layout.activity_logo);

        // メインのHandlerを取得
        mainHandler = new Handler();

        //SDK初期化が行われていない旨を表す例外をスローする
        throw new z_2("Call first DmmGamesStoreSdk#createInstance method.");
    }

    /**
     * Error DialogいをShowする
     * @param type Error Type
     * @param message message
     */
    public final void showErrorDialog(final LinkIdErrorType type, final String message) {
        // Dialogs must be built on the UI thread, so a call from another thread reposts itself
        // with the same arguments and returns.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(type, message);
                }

            });
            return;
        }
        // The type's string is the base text, and a non-null detail is added with TextUtil.append;
        // for example, onActivityResult passes the code "10020".
        String tempMessage = this.getString(type.messageId);
        if (message != null) {
            tempMessage = TextUtil.append(tempMessage, message);
        }

        final String title = this.getString(R.string.error_dialog_title);
        final String buttonLabel = this.getString(R.string.error_dialog_button_label);
        // One wrapper supplies both the positive-button listener and the cancel listener used
        // below, both built around a DialogClickListener for this error type.
        ErrorDialogListeners wrapper = new ErrorDialogListeners(
                title,
                tempMessage,
                buttonLabel,
                new DialogClickListener(this, 7, type));

        final AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_SimpleAlertDialog);
        builder.setTitle(title);
        builder.setMessage(tempMessage);
        builder.setPositiveButton(buttonLabel, wrapper.buttonListener);
        builder.setOnCancelListener(wrapper.cancelListener);
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initSdk(savedInstanceState);
        throw null;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * アクティビティの結果の受け取り処理を行う
     * @param requestCode アクティビティ遷移時情報
     * @param resultCode リザルトコード
     * @param data 各種値保持Intent
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10000) {
            throw null;
        }
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                throw null;
            }
            // プロファイルの登録レスポンス検知時(失敗・キャンセル時)
            ErrorReporter.report(1, 10020);
            // The same code, 10020, becomes the detail text of the dialog.
            String message = Integer.toString(10020);
            this.showErrorDialog(LinkIdErrorType.PROFILE_REGISTER_CANCEL, message);
        }

        // Other request codes go straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
