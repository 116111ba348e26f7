package com.google.android.gms.internal.ads;

import dialog.DialogButtonListener;
import dialog.DialogCancelListener;

/**
 * An error dialog's two listeners (f for the button, g for cancel), both running the same action.
 * The caller sets the texts on the dialog builder itself.
 */
public final class jv {
    public final Object f;
    public final Object g;

    public jv(String title, String message, String buttonLabel, Runnable action) {
        this.f = new DialogButtonListener(action);
        this.g = new DialogCancelListener(action);
    }
}
