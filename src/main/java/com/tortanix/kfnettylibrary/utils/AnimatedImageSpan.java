package com.tortanix.kfnettylibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

import com.tortanix.nettylibrary.utils.AnimatedGifDrawable;

/**
 * 动态图片显示
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private Drawable mDrawable;
    private Handler mHandler;
    private Runnable mNextFrame;
    // Whether the span was drawn since the last frame: a span no view draws any more stops.
    private boolean mDrawn;
    private boolean mRunning = true;

    /**
     * The Handler binds to the constructing thread's Looper, so the span must be built on a Looper
     * thread. d must be an AnimatedGifDrawable or the casts throw ClassCastException. The runnable
     * reposts itself after every frame delay while the span is drawn between frames, and stops
     * when it is not; draw starts it again.
     */
    public AnimatedImageSpan(Drawable d) {
        mDrawable = d;
        mHandler = new Handler();
        mHandler.post(mNextFrame = new Runnable() {
            @Override
            public void run() {
                if (!mDrawn) {
                    mRunning = false;
                    return;
                }
                mDrawn = false;
                ((AnimatedGifDrawable) mDrawable).nextFrame();
                mHandler.postDelayed(this,
                        ((AnimatedGifDrawable) mDrawable).getFrameDuration());
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        return ((AnimatedGifDrawable) mDrawable).getDrawable();
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start,
                       final int end, final Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            // The ascent is set to minus the image bottom and the descent to 0. The line is then
            // tall enough for the image to sit entirely above the baseline.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The width is the right edge of the bounds, so a nonzero left bound adds to it.
        return rect.right;
    }

    @Override
    public void draw(
            final Canvas canvas,
            final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            final Paint paint) {
        Drawable b = getDrawable();
        mDrawn = true;
        if (!mRunning) {
            mRunning = true;
            mHandler.post(mNextFrame);
        }
        canvas.save();
        // Puts the image bottom on the line bottom. For ALIGN_BASELINE it is lifted by the font
        // descent so it rests on the baseline.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
