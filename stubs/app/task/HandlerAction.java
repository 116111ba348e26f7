// Stands in for the attribution SDK's handler action; kind 3 handles the server's opt-out.
package app.task;

import android.util.Log;

public class HandlerAction implements Runnable {
    private final SdkHandler handler;
    private final int kind;

    public HandlerAction(SdkHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            handler.optedOut = true;
            Log.i("HandlerAction", "Tracking opted out by the server");
        }
    }
}
