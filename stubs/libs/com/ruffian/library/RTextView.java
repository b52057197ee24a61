// Stand-in for RWidgetHelper (com.ruffian.library): a TextView whose border can be set in code.
// setBorderWidth gives the stroke width in px for the normal, pressed and disabled states,
// setBorderColorNormal the stroke colour; the view then gets a transparent background with that
// border for each state.
package com.ruffian.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    private int mBorderWidthNormal;
    private int mBorderWidthPressed;
    private int mBorderWidthUnable;
    private int mBorderColorNormal = Color.TRANSPARENT;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidth(int normal, int pressed, int unable) {
        mBorderWidthNormal = normal;
        mBorderWidthPressed = pressed;
        mBorderWidthUnable = unable;
        updateBorder();
    }

    public void setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        updateBorder();
    }

    private void updateBorder() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, border(mBorderWidthUnable));
        background.addState(new int[]{android.R.attr.state_pressed}, border(mBorderWidthPressed));
        background.addState(new int[]{}, border(mBorderWidthNormal));
        setBackground(background);
    }

    private GradientDrawable border(int width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(width, mBorderColorNormal);
        return drawable;
    }
}
