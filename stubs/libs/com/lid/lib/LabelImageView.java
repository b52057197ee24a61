// Stand-in for LabelView (com.lid.lib): an ImageView with a diagonal corner label drawn over it
// (see LabelViewHelper).
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {

    private final LabelViewHelper utils;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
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
