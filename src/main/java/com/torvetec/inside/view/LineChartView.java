package com.torvetec.inside.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 简单折线图：横轴等分排点，纵轴按最小值到最大值铺满，画坐标轴、折线和数据点
 */
public class LineChartView extends View {
    private float[] mValues = new float[0];
    private Paint mAxisPaint;
    private Paint mLinePaint;
    private Paint mPointPaint;
    private Path mPath = new Path();
    private float mPointRadius;
    private float mPadding;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPointRadius = 3 * density;
        mPadding = 12 * density;

        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setColor(Color.parseColor("#DDDDDD"));
        mAxisPaint.setStrokeWidth(density);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#33BB77"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.parseColor("#33BB77"));
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置数据点（从左到右）并重画
     */
    public void setValues(float... values) {
        mValues = values == null ? new float[0] : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = mPadding;
        float top = mPadding;
        float right = getWidth() - mPadding;
        float bottom = getHeight() - mPadding;
        // 坐标轴
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
        canvas.drawLine(left, top, left, bottom, mAxisPaint);
        if (mValues.length == 0) {
            return;
        }
        float min = mValues[0];
        float max = mValues[0];
        for (float v : mValues) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min;
        float stepX = mValues.length > 1 ? (right - left) / (mValues.length - 1) : 0;
        mPath.reset();
        for (int i = 0; i < mValues.length; i++) {
            float x = mValues.length > 1 ? left + stepX * i : (left + right) / 2f;
            // 所有值相同时画在中间
            float y = range == 0 ? (top + bottom) / 2f : bottom - (mValues[i] - min) / range * (bottom - top);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mLinePaint);
        for (int i = 0; i < mValues.length; i++) {
            float x = mValues.length > 1 ? left + stepX * i : (left + right) / 2f;
            float y = range == 0 ? (top + bottom) / 2f : bottom - (mValues[i] - min) / range * (bottom - top);
            canvas.drawCircle(x, y, mPointRadius, mPointPaint);
        }
    }
}
