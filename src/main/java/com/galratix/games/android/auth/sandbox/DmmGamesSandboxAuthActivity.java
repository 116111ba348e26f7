/*
 * Shows a sandbox login form with ID, password and a save-login checkbox, and fills it from the
 * "sandbox_login" preferences when it is created. Both buttons use SandboxClickListener instances
 * built with this activity. onCreate also creates a single-thread executor and a non-cancelable
 * progress dialog and keeps them in public fields, and onDestroy shuts the executor down. Pressing
 * back returns RESULT_CANCELED.
 */
package com.galratix.games.android.auth.sandbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wgame.resqrush.global.R;

import sandbox.SandboxClickListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DMMゲームズストア向け認証APIのサンドボックスログイン画面を提供するエントリー画面
 */
public class DmmGamesSandboxAuthActivity extends Activity {

    /**
     * ログインIDテキスト入力要素
     */
    public EditText loginIdForm;
    /**
     * ログインPWDテキスト入力要素
     */
    public EditText loginPwForm;
    /**
     * ログインID保存チェックボックス要素
     */
    public CheckBox cbIdChk;
    /**
     * グレーアウトプログレス要素
     */
    public ProgressDialog prog;

    /**
     * マルチスレッド用スレッド
     */
    public ExecutorService executor;

    /**
     * アクティビティ生成処理 onCreate
     * @param savedInstanceState アクティビティ生成情報
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content, which is why
        // it comes before the layout below.
        super.onCreate(savedInstanceState);

        // ActionBar非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // マルチスレッド生成
        executor = Executors.newSingleThreadExecutor();

        // viewの生成
        setContentView(R.layout.sandbox_login);

        // 該当Viewを取得
        loginIdForm = (EditText)findViewById(R.id.loginId);
        loginPwForm = findViewById(R.id.loginPassword);
        cbIdChk = findViewById(R.id.loginChkSaveId);
        TextView loginAnnounce = findViewById(R.id.loginAnnounce);
        ImageButton loginBtn = findViewById(R.id.loginButton);
        Button cancelBtn = findViewById(R.id.closebutton);

        // 該当Viewにイベントリスナを設定
        loginBtn.setOnClickListener(loginClickListener);
        cancelBtn.setOnClickListener(closeClickListener);

        // プログレスバーの初期化
        prog = new ProgressDialog(this);
        // Neither back nor a touch outside dismisses the dialog, so it stays up until code hides
        // it.
        prog.setCancelable(false);
        prog.setCanceledOnTouchOutside(false);
        prog.setMessage(getString(R.string.sandbox_dialog_msg_loading));

        // 以前のログイン情報を復元する
        SharedPreferences data = getSharedPreferences("sandbox_login", MODE_PRIVATE);
        // Stored values are read only when the save flag was stored as true; a missing key counts
        // as false, and then both fields start empty.
        boolean isSaveLogin = data.getBoolean("Save_User_ID_Check", false);
        String userId = "";
        String password = "";

        if (isSaveLogin) {
            userId = data.getString("Saved_User_ID", "");
            password = data.getString("Saved_Password", "");
        }

        cbIdChk.setChecked(isSaveLogin);
        loginIdForm.setText(userId);
        loginPwForm.setText(password);

    }

    /**
     * アクティビティ破棄 onDestroy
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // マルチスレッド破棄
        executor.shutdown();
        // shutdown refuses new tasks but lets queued ones finish; the field is cleared afterwards,
        // so nothing may submit to it after onDestroy.
        executor = null;
    }

    /**
     * リスナ - 閉じるボタン Pressed
     */
    public final SandboxClickListener closeClickListener = new SandboxClickListener(this, 0);

    /**
     * リスナ - ローグインボタン Pressed
     */
    public final SandboxClickListener loginClickListener = new SandboxClickListener(this, 1);

    /**
     * 閉じるボタン押下時の処理(システムデフォルトバックボタン)
     */
    @Override
    public final void onBackPressed() {
        // The result must be set before super.onBackPressed, which finishes the activity and
        // delivers whatever result is set at that moment.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
        return;
    }
}
