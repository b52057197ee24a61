// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart view. It draws one slice
// per entry of its PieData with Canvas (clockwise from the top, gaps of the slice space), a hole
// with a translucent ring and the centre text, each slice's label and value (or percentage) and the
// legend. animateXY grows the slices in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {

    private final float mDensity;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Legend mLegend = new Legend();

    private PieData mData;
    private Description mDescription;
    private boolean mDrawCenterText = true;
    private boolean mUsePercentValues;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private float mCenterTextSizeDp = 12f;
    private int mCenterTextColor = Color.BLACK;
    private int mEntryLabelColor = Color.WHITE;
    private float mPhase = 1f;
    private ValueAnimator mAnimator;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSizeDp = sizeDp;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(Math.max(durationMillisX, durationMillisY));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhase = 0f;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            mPhase = 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mData == null || mData.getDataSet().getEntries().isEmpty()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12 * mDensity);
            canvas.drawText("No chart data available.", getPaddingLeft() + width / 2f,
                    getPaddingTop() + height / 2f, mTextPaint);
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendHeight = mLegend.getTextSize() * mDensity * 2;
        float top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + legendHeight : getPaddingTop();
        float pieHeight = height - legendHeight;
        float margin = 8 * mDensity;
        float radius = Math.max(0f, Math.min(width, pieHeight) / 2f - margin);
        float cx = getPaddingLeft() + width / 2f;
        float cy = top + pieHeight / 2f;
        float sum = mData.getYValueSum();

        // 扇区
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float gapDeg = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() * mDensity / radius) : 0f;
        float angle = 270f;
        float[] midAngles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum > 0 ? entries.get(i).getValue() / sum * 360f * mPhase : 0f;
            midAngles[i] = angle + sweep / 2f;
            float drawSweep = sweep - gapDeg;
            if (drawSweep > 0) {
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(mRect, angle + gapDeg / 2f, drawSweep, true, mSlicePaint);
            }
            angle += sweep;
        }

        // 半透明圆环与中心孔
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mSlicePaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
        }
        if (holeRadius > 0) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }

        // 扇区标签与数值
        float labelRadius = (holeRadius + radius) / 2f;
        float labelSize = 13 * mDensity;
        float valueSize = set.getValueTextSize() * mDensity;
        for (int i = 0; i < entries.size() && mPhase >= 1f; i++) {
            PieEntry entry = entries.get(i);
            double rad = Math.toRadians(midAngles[i]);
            float x = cx + (float) (labelRadius * Math.cos(rad));
            float y = cy + (float) (labelRadius * Math.sin(rad));
            String value = mUsePercentValues && sum > 0
                    ? String.format(Locale.getDefault(), "%.1f %%", entry.getValue() / sum * 100f)
                    : String.format(Locale.getDefault(), "%.1f", entry.getValue());
            if (entry.getLabel() != null && entry.getLabel().length() > 0) {
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextSize(labelSize);
                canvas.drawText(entry.getLabel(), x, y, mTextPaint);
                y += valueSize * 1.2f;
            }
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(valueSize);
            canvas.drawText(value, x, y, mTextPaint);
        }

        // 中心文字
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextSize(mCenterTextSizeDp * mDensity);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }

        drawLegend(canvas, set, width, legendHeight);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, int width, float legendHeight) {
        List<PieEntry> entries = set.getEntries();
        float textSize = mLegend.getTextSize() * mDensity;
        float box = textSize * 0.8f;
        float spacing = textSize;
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (PieEntry entry : entries) {
            total += box + textSize / 3f + mTextPaint.measureText(entry.getLabel() == null ? "" : entry.getLabel()) + spacing;
        }
        total -= spacing;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = getPaddingLeft() + (width - total) / 2f;
                break;
            case RIGHT:
                x = getPaddingLeft() + width - total;
                break;
            default:
                x = getPaddingLeft();
                break;
        }
        float rowTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() : getHeight() - getPaddingBottom() - legendHeight;
        float centerY = rowTop + legendHeight / 2f;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, centerY - box / 2f, x + box, centerY + box / 2f, mSlicePaint);
            x += box + textSize / 3f;
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + spacing;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }
}
