package com.torvetec.inside.myutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：在后台线程把图片缩到长边不超过 1920 像素、按 JPEG 80 质量写到保存目录，
 * 结果回到主线程。不超过 100KB 的图片不压缩，直接把原文件交给 onSuccess。
 * 用法：getInstance().withCompression(context, file, savePath).setmOnCompressionListener(l).builder()
 */
public class CompressionImgUtils {
    /**
     * 小于等于这个大小的图片不压缩（字节）
     */
    private static final long IGNORE_SIZE = 100 * 1024;
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    private Context mContext;
    private File mFile;
    private String mSavePath;
    private OnCompressionListener mOnCompressionListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnCompressionListener {
        void onStart();

        void onSuccess(File file);

        void onError(Throwable e);
    }

    private CompressionImgUtils() {
    }

    /**
     * 每次压缩用一个新实例，多张图片同时压缩互不影响
     */
    public static CompressionImgUtils getInstance() {
        return new CompressionImgUtils();
    }

    public CompressionImgUtils withCompression(Context context, File file, String savePath) {
        mContext = context;
        mFile = file;
        mSavePath = savePath;
        return this;
    }

    public CompressionImgUtils setmOnCompressionListener(OnCompressionListener onCompressionListener) {
        mOnCompressionListener = onCompressionListener;
        return this;
    }

    /**
     * 开始压缩
     */
    public void builder() {
        if (mOnCompressionListener != null) {
            mOnCompressionListener.onStart();
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnCompressionListener != null) {
                                mOnCompressionListener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnCompressionListener != null) {
                                mOnCompressionListener.onError(e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private File compress() throws Exception {
        if (mFile.length() <= IGNORE_SIZE) {
            return mFile;
        }
        // 先只读尺寸，算出采样率
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IllegalArgumentException("不是图片文件:" + mFile.getPath());
        }
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getPath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("图片解码失败:" + mFile.getPath());
        }
        // 采样后长边仍超过上限时再按比例缩
        int bmpLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (bmpLong > MAX_SIDE) {
            float scale = (float) MAX_SIDE / bmpLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dir = new File(mSavePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return outFile;
    }
}
