// Stand-in for androidx.core.view.ViewCompat (AndroidX comes only as an AAR here):
// the two calls the project makes, handed on to android.view.View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
