// Stand-in for AppCompat's Toolbar (an AAR here): a bar whose menu items show in an overflow popup.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;

public class Toolbar extends ViewGroup {
    private final PopupMenu overflow;

    public Toolbar(Context context) {
        super(context);
        overflow = new PopupMenu(context, this);
    }

    public Menu getMenu() {
        return overflow.getMenu();
    }

    /** Shows the overflow menu if it has items; says whether it did. */
    public boolean t() {
        if (overflow.getMenu().size() == 0) {
            return false;
        }
        overflow.show();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
