package com.garnovik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 播放 MJPEG 流（相机的实时影像）：后台线程逐帧读出 JPEG、解码，画面显示最新一帧，
 * 按宽度缩放、居中。流结束或 stopPlay() 时停止。
 */
public class MJpegView extends View {
    private volatile Bitmap mFrame;
    private Thread mPlayThread;
    private InputStream mSource;
    private final Rect mDst = new Rect();

    public MJpegView(Context context) {
        super(context);
    }

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放新的流（先停掉正在播放的）
     */
    public synchronized void setSource(final InputStream source) {
        stopPlay();
        mSource = source;
        mPlayThread = new Thread("mjpeg") {
            @Override
            public void run() {
                try {
                    byte[] jpeg;
                    while (!isInterrupted() && (jpeg = readFrame(source)) != null) {
                        final Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                        if (frame != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mFrame = frame;
                                    invalidate();
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // 流被关闭或相机断开
                }
            }
        };
        mPlayThread.start();
    }

    /**
     * 停止播放并关闭流
     */
    public synchronized void stopPlay() {
        if (mPlayThread != null) {
            mPlayThread.interrupt();
            mPlayThread = null;
        }
        if (mSource != null) {
            try {
                mSource.close();
            } catch (IOException ignored) {
            }
            mSource = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = mFrame;
        if (frame == null || frame.getWidth() == 0) {
            return;
        }
        int height = getWidth() * frame.getHeight() / frame.getWidth();
        int top = (getHeight() - height) / 2;
        mDst.set(0, top, getWidth(), top + height);
        canvas.drawBitmap(frame, null, mDst, null);
    }

    /**
     * 下一帧：跳过分隔行，读各部分的头（Content-Length），再读出那么多字节；
     * 没有 Content-Length 时读到 JPEG 的结束标记 FFD9。流结束时为 null。
     */
    private static byte[] readFrame(InputStream in) throws IOException {
        int length = -1;
        boolean inHeaders = false;
        String line;
        while ((line = readLine(in)) != null) {
            if (line.startsWith("--")) {
                inHeaders = true;
            } else if (inHeaders && line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            } else if (inHeaders && line.isEmpty()) {
                break;
            }
        }
        if (line == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (length >= 0) {
            byte[] buffer = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(buffer, read, length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return buffer;
        }
        int previous = 0;
        int b;
        while ((b = in.read()) >= 0) {
            out.write(b);
            if (previous == 0xFF && b == 0xD9) {
                return out.toByteArray();
            }
            previous = b;
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') {
                byte[] bytes = line.toByteArray();
                int end = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
            }
            line.write(b);
        }
        return null;
    }
}
