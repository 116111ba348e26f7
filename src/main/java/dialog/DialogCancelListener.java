package dialog;

import android.content.DialogInterface;

/**
 * Runs the action when a dialog is cancelled.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Runnable action;

    public DialogCancelListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        action.run();
    }
}
