// Stand-in for AppCompat's window-callback wrapper: hands panel calls to the window's callback.
package k;

import android.view.Menu;
import android.view.View;
import android.view.Window;

public class x_2 {
    public Window.Callback b;

    public x_2(Window.Callback callback) {
        b = callback;
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return b.onPreparePanel(featureId, view, menu);
    }
}
