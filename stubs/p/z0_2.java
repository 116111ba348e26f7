// Stand-in for AppCompat's drop-down list: while a hover is still to be resolved (o), the
// drawable-state refresh waits.
package p;

import android.content.Context;
import android.widget.ListView;

public class z0_2 extends ListView {
    /** The pending hover resolution. */
    public Object o;

    public z0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (o == null) {
            super.drawableStateChanged();
        }
    }
}
