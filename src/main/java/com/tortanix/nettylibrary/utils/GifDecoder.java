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
 * 用法：read(输入流) 后按下标取 getFrame / getDelay，帧数为 getFrameCount。读失败时帧数为 0。
 */
public class GifDecoder {

    /** 解码成功 */
    public static final int STATUS_OK = StandardGifDecoder.STATUS_OK;
    /** 格式错误 */
    public static final int STATUS_FORMAT_ERROR = StandardGifDecoder.STATUS_FORMAT_ERROR;
    /** 读取输入失败 */
    public static final int STATUS_OPEN_ERROR = StandardGifDecoder.STATUS_OPEN_ERROR;

    private final List<Bitmap> mFrames = new ArrayList<>();
    private final List<Integer> mDelays = new ArrayList<>();

    /**
     * 读取并解码全部帧，输入流读完后关闭
     *
     * @return STATUS_OK、STATUS_FORMAT_ERROR 或 STATUS_OPEN_ERROR
     */
    public int read(InputStream is) {
        mFrames.clear();
        mDelays.clear();
        if (is == null) {
            return STATUS_OPEN_ERROR;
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
            return STATUS_OPEN_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }

        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        int status = decoder.read(data);
        if (status != StandardGifDecoder.STATUS_OK) {
            return status;
        }
        int count = decoder.getFrameCount();
        for (int i = 0; i < count; i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            // 解码器会复用上一帧的图片，这里保存副本
            mFrames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
            mDelays.add(decoder.getDelay(i));
        }
        decoder.clear();
        return mFrames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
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
