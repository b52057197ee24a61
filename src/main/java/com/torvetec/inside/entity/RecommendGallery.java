/*
 * A Gallery that turns each fling into a single D-pad key press, so one swipe moves the selection
 * by exactly one item.
 */
package com.torvetec.inside.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只移动一项的Gallery
 */
public class RecommendGallery extends Gallery {

    public RecommendGallery(Context context, AttributeSet atteset) {
        super(context, atteset);
    }
    public RecommendGallery(Context context) {
        super(context);
    }

    /**
     * Returning true consumes the fling, so the Gallery's own momentum scroll never runs.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int kEvent;
        if (isScrollingLeft(e1, e2)) {
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(kEvent, null);
        return true;
    }

    /**
     * True when the gesture ends right of its start: 100 to 300 gives LEFT, and equal X gives
     * RIGHT.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
}
