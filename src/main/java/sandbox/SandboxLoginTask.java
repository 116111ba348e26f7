package sandbox;

import app.dispatch.LinkIdInitListener;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;

import servers.SandboxAuthServer;

import java.util.concurrent.Callable;

/**
 * The sandbox login job: signs in with the ID and password and returns the token, or null when
 * refused. The loading dialog is closed (LinkIdInitListener kind 4) however the job ends.
 */
public final class SandboxLoginTask implements Callable<String> {
    public final DmmGamesSandboxAuthActivity activity;
    public final String id;
    public final String password;

    public SandboxLoginTask(DmmGamesSandboxAuthActivity activity, String id, String password) {
        this.activity = activity;
        this.id = id;
        this.password = password;
    }

    @Override
    public String call() {
        try {
            return new SandboxAuthServer(activity).login(id, password);
        } finally {
            activity.runOnUiThread(new LinkIdInitListener(this, 4));
        }
    }
}
