/*
 * A single Robolectric test of the terms button's setters: each ButtonStyle's text colour and
 * background, the text gravity, the layout width and the dimming while disabled.
 */
package com.galratix.games.android.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import styles.ButtonStyle;
import styles.GravityStyle;

@RunWith(RobolectricTestRunner.class)
public class TermsButtonTextViewTest {

    @Test
    public void takesEachStyleLeftGravityWidthAndDimsWhenDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        var button = new TermsButtonTextView(context, Robolectric.buildAttributeSet().build());
        // A parent gives the button layout params, which setLayoutWidth changes and the width
        // check reads.
        new FrameLayout(context).addView(button);
        Resources res = context.getResources();
        for (ButtonStyle style : ButtonStyle.values()) {
            // each style takes the colour btn_<style>_text and the drawable btn_<style>
            String name = "btn_" + style.name().toLowerCase(Locale.ROOT);
            button.setColorStyle(style);
            assertEquals(context.getColor(res.getIdentifier(name + "_text", "color", context.getPackageName())), button.getCurrentTextColor());
            assertEquals(res.getIdentifier(name, "drawable", context.getPackageName()), shadowOf(button.getBackground()).getCreatedFromResId());
        }
        int gravity = button.getGravity();
        button.setTextGravity(GravityStyle.CENTER);
        // CENTER leaves the gravity the button started with.
        assertEquals(gravity, button.getGravity());
        button.setTextGravity(GravityStyle.LEFT);
        // Only the horizontal bits are compared, so any vertical gravity may stay set.
        assertEquals(Gravity.LEFT, button.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        button.setLayoutWidth(240);
        assertEquals(240, button.getLayoutParams().width);
        button.setEnabled(false);
        // A delta of 0 requires exact equality.
        assertEquals(0.3f, button.getAlpha(), 0f);
        button.setEnabled(true);
        assertEquals(1f, button.getAlpha(), 0f);
    }
}
