// Stand-in for LabelView (com.lid.lib): draws the diagonal corner label shared by the label views:
// a band across one corner (distance from the corner and band height in dp), filled with the label
// colour, with the label text (size in px, white) along it. Orientation 1 = left top,
// 2 = right top, 3 = left bottom, 4 = right bottom. A height of 0 draws nothing.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class LabelViewHelper {

    private static final int LEFT_TOP = 1;
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;

    private final float mDensity;
    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mDistanceDp = 40;
    private int mHeightDp = 20;
    private int mOrientation = LEFT_TOP;
    private String mText = "";

    public LabelViewHelper(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mBandPaint.setColor(Color.parseColor("#66000000"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
    }

    public void setLabelDistance(View view, int distance) {
        mDistanceDp = distance;
        view.invalidate();
    }

    public void setLabelHeight(View view, int height) {
        mHeightDp = height;
        view.invalidate();
    }

    public void setLabelOrientation(View view, int orientation) {
        mOrientation = orientation;
        view.invalidate();
    }

    public void setLabelBackgroundColor(View view, int color) {
        mBandPaint.setColor(color);
        view.invalidate();
    }

    public void setLabelText(View view, String text) {
        mText = text == null ? "" : text;
        view.invalidate();
    }

    public void setLabelTextSize(View view, int textSize) {
        mTextPaint.setTextSize(textSize);
        view.invalidate();
    }

    public void onDraw(Canvas canvas, int width, int height) {
        if (mHeightDp <= 0) {
            return;
        }
        float d = mDistanceDp * mDensity;
        // 沿边量的带宽，使垂直于对角线的厚度等于设定高度
        float h = (float) (mHeightDp * mDensity * Math.sqrt(2));
        boolean right = mOrientation == RIGHT_TOP || mOrientation == RIGHT_BOTTOM;
        boolean bottom = mOrientation == LEFT_BOTTOM || mOrientation == RIGHT_BOTTOM;

        float[] xs = {0, d, d + h, 0};
        float[] ys = {d, 0, 0, d + h};
        mPath.reset();
        for (int i = 0; i < 4; i++) {
            float x = right ? width - xs[i] : xs[i];
            float y = bottom ? height - ys[i] : ys[i];
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        if (mText.length() == 0) {
            return;
        }
        float c = (d + h / 2) / 2;
        float cx = right ? width - c : c;
        float cy = bottom ? height - c : c;
        float angle = (right == bottom) ? -45 : 45;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawText(mText, cx, baseline, mTextPaint);
        canvas.restore();
    }
}
