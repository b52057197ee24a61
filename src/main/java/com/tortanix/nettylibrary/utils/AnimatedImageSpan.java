package com.tortanix.nettylibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class AnimatedImageSpan extends DynamicDrawableSpan {

    private Drawable mDrawable;
    private Handler mHandler;
    private Runnable mNextFrame;
    // Whether the span was drawn since the last frame: a span no view draws any more stops.
    private boolean mDrawn;
    private boolean mRunning = true;

    public AnimatedImageSpan(Drawable d) {
        mDrawable = d;

        // The Handler binds to the constructing thread's Looper. The runnable reposts itself,
        // using the current frame's duration as the next delay, while the span is drawn between
        // frames; draw starts it again.
        mHandler = new Handler();
        mHandler.post(mNextFrame = new Runnable() {
            @Override
            public void run() {
                if (!mDrawn) {
                    mRunning = false;
                    return;
                }
                mDrawn = false;
                ((AnimatedGifDrawable)mDrawable).nextFrame();
                mHandler.postDelayed(this, ((AnimatedGifDrawable)mDrawable).getFrameDuration());
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        // Requires the drawable passed in to be an AnimatedGifDrawable; returns its current frame.
        return ((AnimatedGifDrawable)mDrawable).getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Rect rect = getDrawable().getBounds();
        // The whole image sits above the baseline: ascent and top become minus the frame bottom,
        // descent and bottom 0. The width is the bounds' right edge.
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        mDrawn = true;
        if (!mRunning) {
            mRunning = true;
            mHandler.post(mNextFrame);
        }
        canvas.save();

        // Lines the frame bottom up with the line bottom. ALIGN_BASELINE lifts it by the font
        // descent.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
