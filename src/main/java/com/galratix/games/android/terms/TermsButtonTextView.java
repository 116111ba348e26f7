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
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);
    }

    public void setColorStyle(final ButtonStyle style) {
        Resources res = getContext().getResources();
        switch (style.ordinal()) {
            case 0:
                setTextColor(
                        res.getColor(R.color.btn_contained_primary_text));
                setBackgroundResource(R.drawable.btn_contained_primary);
                break;

            case 1:
                setTextColor(
                        res.getColor(R.color.btn_contained_secondary_text));
                setBackgroundResource(R.drawable.btn_contained_secondary);
                break;

            case 2:
                setTextColor(
                        res.getColor(R.color.btn_contained_gray_text));
                setBackgroundResource(R.drawable.btn_contained_gray);
                break;

            case 3:
                setTextColor(
                        res.getColor(R.color.btn_outlined_gray_text));
                setBackgroundResource(R.drawable.btn_outlined_gray);
                break;

            case 4:
                setTextColor(
                        res.getColor(R.color.btn_outlined_cyan_text));
                setBackgroundResource(R.drawable.btn_outlined_cyan);
                break;

            case 5:
                setTextColor(
                        res.getColor(R.color.btn_outlined_magenta_text));
                setBackgroundResource(R.drawable.btn_outlined_magenta);
                break;
            default:
                break;
        }
    }

    public void setTextGravity(final GravityStyle style) {
        switch (style.ordinal()) {
            case 1:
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
        if (enabled) {
            setAlpha(1.f);
        } else {
            setAlpha(0.3f);
        }
    }
}
