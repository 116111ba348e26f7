package dialog;

/**
 * An error dialog's two listeners (one for the button, one for cancel), both running the same
 * action. The caller sets the texts on the dialog builder itself.
 */
public final class ErrorDialogListeners {
    public final DialogButtonListener buttonListener;
    public final DialogCancelListener cancelListener;

    public ErrorDialogListeners(String title, String message, String buttonLabel, Runnable action) {
        this.buttonListener = new DialogButtonListener(action);
        this.cancelListener = new DialogCancelListener(action);
    }
}
