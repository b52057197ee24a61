package com.tortanix.nettylibrary.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 把整个 GIF 一次解码为逐帧图片，帧的解码交给 Glide 的 StandardGifDecoder。
 * <p>
 * 用法：read(输入流) 后按下标取 getFrame / getDelay，帧数为 getFrameCount。
 */
public class GifDecoder {

    private final List<Bitmap> mFrames = new ArrayList<>();
    private final List<Integer> mDelays = new ArrayList<>();

    /**
     * 读取并解码全部帧，输入流读完后关闭；读取或解码失败时没有帧
     */
    public void read(InputStream is) {
        mFrames.clear();
        mDelays.clear();
        if (is == null) {
            return;
        }
        byte[] data;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[16 * 1024];
            int n;
            while ((n = is.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            data = buffer.toByteArray();
        } catch (IOException e) {
            return;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }

        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        if (decoder.read(data) != StandardGifDecoder.STATUS_OK) {
            return;
        }
        int count = decoder.getFrameCount();
        for (int i = 0; i < count; i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            // 每帧都是提供者新建的图片，可直接保存
            mFrames.add(frame);
            mDelays.add(decoder.getDelay(i));
        }
        decoder.clear();
    }

    public int getFrameCount() {
        return mFrames.size();
    }

    /**
     * 第 n 帧图片，下标越界返回 null
     */
    public Bitmap getFrame(int n) {
        if (n < 0 || n >= mFrames.size()) {
            return null;
        }
        return mFrames.get(n);
    }

    /**
     * 第 n 帧的显示时长（毫秒），下标越界返回 -1
     */
    public int getDelay(int n) {
        if (n < 0 || n >= mDelays.size()) {
            return -1;
        }
        return mDelays.get(n);
    }

    /**
     * 每次新建图片和数组、不做复用的提供者
     */
    private static class SimpleBitmapProvider implements StandardGifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
