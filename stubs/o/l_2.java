// Stand-in for AppCompat's menu builder: a plain item list (items made by the platform's menu)
// that tells a listener of item changes, which can be held back and then sent once.
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

public class l_2 implements Menu {
    private final Menu items;
    private boolean held;
    private boolean changedWhileHeld;
    /** Told of item changes. */
    public Runnable a;

    public l_2(Context context) {
        items = new PopupMenu(context, new View(context)).getMenu();
    }

    /** Holds back item-change dispatch. */
    public void w() {
        if (!held) {
            held = true;
            changedWhileHeld = false;
        }
    }

    /** Resumes dispatch, sending one change if items changed meanwhile. */
    public void v() {
        held = false;
        if (changedWhileHeld) {
            changedWhileHeld = false;
            changed();
        }
    }

    private <T> T changed(T result) {
        changed();
        return result;
    }

    private void changed() {
        if (held) {
            changedWhileHeld = true;
        } else if (a != null) {
            a.run();
        }
    }

    @Override public MenuItem add(CharSequence title) { return changed(items.add(title)); }
    @Override public MenuItem add(int titleRes) { return changed(items.add(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return changed(items.add(groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return changed(items.add(groupId, itemId, order, titleRes)); }
    @Override public SubMenu addSubMenu(CharSequence title) { return changed(items.addSubMenu(title)); }
    @Override public SubMenu addSubMenu(int titleRes) { return changed(items.addSubMenu(titleRes)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return changed(items.addSubMenu(groupId, itemId, order, title)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return changed(items.addSubMenu(groupId, itemId, order, titleRes)); }
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return changed(items.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems));
    }
    /**
     * Unlike AppCompat's MenuBuilder, which ignores an id it does not hold, this stub reports a
     * change for any id.
     */
    @Override public void removeItem(int id) { items.removeItem(id); changed(); }
    @Override public void removeGroup(int groupId) { items.removeGroup(groupId); changed(); }
    @Override public void clear() { items.clear(); changed(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { items.setGroupCheckable(group, checkable, exclusive); changed(); }
    /**
     * AppCompat reports a change only when some item's visibility actually flips; this stub always
     * reports one.
     */
    @Override public void setGroupVisible(int group, boolean visible) { items.setGroupVisible(group, visible); changed(); }
    @Override public void setGroupEnabled(int group, boolean enabled) { items.setGroupEnabled(group, enabled); changed(); }
    @Override public boolean hasVisibleItems() { return items.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return items.findItem(id); }
    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.getItem(index); }
    @Override public void close() { items.close(); }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return items.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return items.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return items.performIdentifierAction(id, flags); }
    /**
     * AppCompat's MenuBuilder reports an item change here; this stub does not.
     */
    @Override public void setQwertyMode(boolean isQwerty) { items.setQwertyMode(isQwerty); }
}
