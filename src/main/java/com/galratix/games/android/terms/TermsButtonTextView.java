/*
 * Styles a TextView as a button. setColorStyle maps each ButtonStyle to a matching text color and
 * background drawable, setTextGravity applies left gravity, setLayoutWidth changes only the width,
 * and setEnabled dims the view when it is disabled.
 */
package com.galratix.games.android.terms;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wgame.resqrush.global.R;

import styles.ButtonStyle;
import styles.GravityStyle;

public class TermsButtonTextView extends TextView {

    public TermsButtonTextView(
            final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutWidth(final int width) {
        // getLayoutParams returns null until the view has been given params, for example by being
        // added to a parent, so calling this method earlier throws.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        // Passing the params back through setLayoutParams requests a new layout; changing the
        // field alone would not.
        setLayoutParams(params);
    }

    public void setColorStyle(final ButtonStyle style) {
        Resources res = getContext().getResources();
        // A null style throws from the enum switch; a style with no case keeps the current look.
        switch (style) {
            case CONTAINED_PRIMARY:
                setTextColor(
                        res.getColor(R.color.btn_contained_primary_text));
                setBackgroundResource(R.drawable.btn_contained_primary);
                break;

            case CONTAINED_SECONDARY:
                setTextColor(
                        res.getColor(R.color.btn_contained_secondary_text));
                setBackgroundResource(R.drawable.btn_contained_secondary);
                break;

            case CONTAINED_GRAY:
                setTextColor(
                        res.getColor(R.color.btn_contained_gray_text));
                setBackgroundResource(R.drawable.btn_contained_gray);
                break;

            case OUTLINED_GRAY:
                setTextColor(
                        res.getColor(R.color.btn_outlined_gray_text));
                setBackgroundResource(R.drawable.btn_outlined_gray);
                break;

            case OUTLINED_CYAN:
                setTextColor(
                        res.getColor(R.color.btn_outlined_cyan_text));
                setBackgroundResource(R.drawable.btn_outlined_cyan);
                break;

            case OUTLINED_MAGENTA:
                setTextColor(
                        res.getColor(R.color.btn_outlined_magenta_text));
                setBackgroundResource(R.drawable.btn_outlined_magenta);
                break;
            default:
                break;
        }
    }

    public void setTextGravity(final GravityStyle style) {
        // Only LEFT changes anything; every other style leaves the gravity as it is.
        switch (style) {
            case LEFT:
                setGravity(Gravity.LEFT);
                break;
            default:
                break;
        }
    }

    @Override
    public void setEnabled(
            final boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view is drawn at 30% opacity; enabling it restores full opacity.
        if (enabled) {
            setAlpha(1.f);
        } else {
            setAlpha(0.3f);
        }
    }
}
