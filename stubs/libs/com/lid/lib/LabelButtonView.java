// Stand-in for LabelView (com.lid.lib): a Button with a diagonal corner label drawn over it
// (see LabelViewHelper).
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class LabelButtonView extends Button {

    private final LabelViewHelper utils;

    public LabelButtonView(Context context) {
        this(context, null);
    }

    public LabelButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        utils = new LabelViewHelper(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        utils.onDraw(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setLabelDistance(int distance) {
        utils.setLabelDistance(this, distance);
    }

    public void setLabelHeight(int height) {
        utils.setLabelHeight(this, height);
    }

    public void setLabelOrientation(int orientation) {
        utils.setLabelOrientation(this, orientation);
    }

    public void setLabelBackgroundColor(int color) {
        utils.setLabelBackgroundColor(this, color);
    }

    public void setLabelText(String text) {
        utils.setLabelText(this, text);
    }

    public void setLabelTextSize(int textSize) {
        utils.setLabelTextSize(this, textSize);
    }
}
