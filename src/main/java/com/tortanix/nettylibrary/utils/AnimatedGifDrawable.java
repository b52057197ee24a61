/*
 * Decodes a GIF stream into an AnimationDrawable of BitmapDrawable frames, each with its decoder
 * delay. It keeps its own frame index, which nextFrame advances before notifying the listener;
 * getDrawable and getFrameDuration read the frame at that index.
 */
package com.tortanix.nettylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
    private int mCurrentIndex = 0;
    private UpdateListener mListener;

    public AnimatedGifDrawable(InputStream is, UpdateListener listener) {
        super();
        mListener = listener;

        GifDecoder decoder = new GifDecoder();
        decoder.read(is);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap frame = decoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(frame);
            // Frame bounds are padded by 20 pixels each way, so a 24x24 frame becomes 44x44, and
            // the first frame's padded size also becomes this drawable's bounds.
            drawable.setBounds(0, 0, frame.getWidth() + 20, frame.getHeight() + 20);
            addFrame(drawable, decoder.getDelay(i));

            if (i == 0) {
                setBounds(0, 0, frame.getWidth() + 20, frame.getHeight() + 20);
            }
        }
    }

    public void nextFrame() {
        // Wraps back to frame 0 after the last one, so with 3 frames the index runs 0, 1, 2, 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        if (mListener != null) {
            mListener.update();
        }
    }

    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }

    public interface UpdateListener {
        public void update();
    }
}
