package sandbox;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.task.TaskRunnable;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;

import java.util.concurrent.Future;

/**
 * The sandbox login screen's buttons: kind 0 closes it, kind 1 signs in.
 */
public final class SandboxClickListener implements View.OnClickListener {
    public final DmmGamesSandboxAuthActivity activity;
    public final int kind;

    public SandboxClickListener(DmmGamesSandboxAuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        String id = activity.loginIdForm.getText().toString();
        String password = activity.loginPwForm.getText().toString();
        boolean saveId = activity.cbIdChk.isChecked();
        // Keeps the ID and password for the next start only while "save ID" is checked.
        SharedPreferences.Editor saved = activity.getSharedPreferences("sandbox_login", Context.MODE_PRIVATE).edit()
                .putBoolean("Save_User_ID_Check", saveId);
        if (saveId) {
            saved.putString("Saved_User_ID", id).putString("Saved_Password", password);
        } else {
            saved.remove("Saved_User_ID").remove("Saved_Password");
        }
        saved.apply();
        activity.prog.show();
        // The login runs on the activity's executor; the wait for it runs on a thread of its own.
        Future<String> login = activity.executor.submit(new SandboxLoginTask(activity, id, password));
        new Thread(new TaskRunnable(activity, saveId, id, password, login)).start();
    }
}
