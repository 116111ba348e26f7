package consent;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.task.TaskRunnable;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;
import com.wgame.resqrush.global.R;

/**
 * The sandbox login's steps on the UI thread; target is the waiting TaskRunnable (kind 7), whose
 * target is the screen. Kind 4 clears the last message; kind 5 ends with the login's
 * result: a token closes the screen with RESULT_OK, null shows that the login was refused.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object result;

    public UiTask(Object target, int kind) {
        this(target, kind, null);
    }

    public UiTask(Object target, int kind, Object result) {
        this.target = target;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        DmmGamesSandboxAuthActivity activity = (DmmGamesSandboxAuthActivity) ((TaskRunnable) target).target;
        TextView announce = activity.findViewById(R.id.loginAnnounce);
        if (kind == 4) {
            announce.setText("");
        } else if (result != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("token", (String) result));
            activity.finish();
        } else {
            announce.setText(activity.getString(R.string.error_login_failed, "SANDBOX_LOGIN_REFUSED"));
        }
    }
}
