/*
 * Decodes a GIF stream into the frames of an AnimationDrawable and keeps its own frame index.
 * Callers move that index with nextFrame and read it back through getDrawable and
 * getFrameDuration, so the base class's own playback is not used here. Each step calls an optional
 * listener so the view showing the frame can redraw.
 */
package com.tortanix.kfnettylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tortanix.nettylibrary.utils.GifDecoder;

import java.io.InputStream;

/**
 * 动态显示 图片
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    private int mCurrentIndex = 0;
    private UpdateListener mListener;

    /**
     * 创建动态显示
     *
     * @param is       图片，Gif文件
     * @param listener 监听器
     */
    public AnimatedGifDrawable(InputStream is, UpdateListener listener) {
        mListener = listener;
        GifDecoder decoder = new GifDecoder();
        decoder.read(is);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap frame = decoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(frame);
            // Each frame's bounds are its size plus 20 pixels on each axis; a 40x30 frame gets
            // bounds 0,0,60,50.
            drawable.setBounds(0, 0, frame.getWidth()+20, frame.getHeight()+20);
            addFrame(drawable, decoder.getDelay(i));
            // The drawable's own bounds come from the first frame only.
            if (i == 0) {
                setBounds(0, 0, frame.getWidth()+20, frame.getHeight()+20);
            }
        }
    }

    /**
     * 播放下一帧
     */
    public void nextFrame() {
        // Wraps modulo the frame count, so with 3 frames the index runs 0, 1, 2, 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        if (mListener != null) {
            mListener.update();
        }
    }

    /**
     * 获取帧间隔
     */
    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }

    /**
     * 获取Drawable
     */
    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }

    public interface UpdateListener {
        void update();
    }
}
