package dialog;

import android.content.DialogInterface;

/**
 * Runs the action when a dialog button is pressed.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogButtonListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
