// Stand-in for AppCompat's toolbar action bar: the window callback it serves and the toolbar's menu.
package k;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

public class y_2 {
    public x_2 c;
    private final Menu menu;

    public y_2(Context context, Window.Callback callback) {
        c = new x_2(callback);
        menu = new o.l_2(context);
    }

    public Menu q() {
        return menu;
    }
}
