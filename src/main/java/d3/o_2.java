package d3;

import app.dispatch.LinkIdInitListener;

import com.galratix.games.android.auth.sandbox.DmmGamesSandboxAuthActivity;

import servers.SandboxAuthServer;

import java.util.concurrent.Callable;

/**
 * The sandbox login job: signs in with the ID and password and returns the token, or null when
 * refused. The loading dialog is closed (LinkIdInitListener kind 4) however the job ends.
 */
public final class o_2 implements Callable<String> {
    public final DmmGamesSandboxAuthActivity c;
    public final String id;
    public final String password;

    public o_2(DmmGamesSandboxAuthActivity activity, String id, String password) {
        this.c = activity;
        this.id = id;
        this.password = password;
    }

    @Override
    public String call() {
        try {
            return new SandboxAuthServer(c).login(id, password);
        } finally {
            c.runOnUiThread(new LinkIdInitListener(this, 4));
        }
    }
}
