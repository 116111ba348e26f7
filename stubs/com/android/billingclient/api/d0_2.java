// Stand-in for the billing library's small theme helper (billing library not on the class path):
// resolves a theme attribute of the context.
package com.android.billingclient.api;

import android.content.Context;
import android.util.TypedValue;

public class d0_2 {

    /** The attribute's value in the context's theme, or null when the theme lacks it. */
    public static TypedValue q(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
