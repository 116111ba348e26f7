package web;

import android.view.View;

/**
 * Consumes long presses, so the web page shows no context menu or text selection.
 */
public final class LongClickBlocker implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
