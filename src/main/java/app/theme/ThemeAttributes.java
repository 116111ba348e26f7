/*
 * Reads three Material theme attributes and the screen density from a Context once, at
 * construction, into final fields, so callers can work out elevation overlays without resolving
 * the theme again.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;
import com.wgame.resqrush.global.R;

/**
 * A utility class for dealing with theme attrs.
 */
public final class ThemeAttributes {

    public final boolean elevationOverlayEnabled;
    public final int colorSurface;
    public final int elevationOverlayColor;
    public final float displayDensity;

    public ThemeAttributes(Context context) {
        TypedValue elevationOverlayEnabledValue =
                MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // True only when the attribute resolves, is typed as a boolean and is nonzero; an
        // unresolved or non-boolean value gives false.
        this.elevationOverlayEnabled =
                elevationOverlayEnabledValue != null
                        && elevationOverlayEnabledValue.type == TypedValue.TYPE_INT_BOOLEAN
                        && elevationOverlayEnabledValue.data != 0;

        TypedValue elevationOverlayColorValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        // An unresolved color falls back to 0, which is fully transparent in ARGB.
        this.elevationOverlayColor =
                elevationOverlayColorValue != null ? elevationOverlayColorValue.data : 0;

        TypedValue colorSurfaceValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        this.colorSurface = colorSurfaceValue != null ? colorSurfaceValue.data : 0;

        // Density is the display scale factor; for example, 2.0 means one dp is two pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
