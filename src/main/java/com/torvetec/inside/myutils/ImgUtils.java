package com.torvetec.inside.myutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvetec.inside.activity.BigImagePW;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片工具：大图查看、截图、压缩、二维码、微信分享用的缩略图和缩略图地址
 */
public class ImgUtils {
    /**
     * 微信分享缩略图上限 32KB
     */
    private static final int WX_THUMB_MAX_KB = 32;
    private static final int WX_THUMB_SIZE = 150;

    /**
     * 房源缩略图：同目录下文件名加 _s，如 /a/b.jpg -> /a/b_s.jpg
     */
    private static final String THUMB_SUFFIX_FY = "_s";
    /**
     * 楼盘缩略图：同目录下文件名加 _m，如 /a/b.jpg -> /a/b_m.jpg
     */
    private static final String THUMB_SUFFIX_LP = "_m";

    /*************************大图查看**********************************/

    public static void enlargeImage(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        enlargeImage(context, urls, 0, true);
    }

    public static void enlargeImage(Context context, List<String> urls) {
        enlargeImage(context, urls, 0, true);
    }

    /**
     * 打开全屏大图（BigImagePW），从 position 那张开始
     *
     * @param isNet true：地址都是完整的网络地址或本地路径，原样传；
     *              false：不以 http 开头的地址是主服务器上的相对路径，前面补 ConnectUrl.mainServer
     */
    public static void enlargeImage(Context context, List<String> urls, int position, boolean isNet) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (String url : urls) {
            if (!isNet && url != null && !url.startsWith("http")) {
                url = ConnectUrl.mainServer + url;
            }
            imgUrls.add(url);
        }
        Intent intent = new Intent(context, BigImagePW.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position < 0 ? 0 : position);
        intent.putExtra("size", imgUrls.size());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /*************************截图、保存**********************************/

    /**
     * 把整个 LinearLayout（含滚动出屏幕的部分）画成白底图片
     *
     * @param bottomSpace 图片底部额外留白的高度（像素）
     */
    public static Bitmap getLinearLayoutBitmap2(LinearLayout linearLayout, int bottomSpace) {
        int height = linearLayout.getPaddingTop() + linearLayout.getPaddingBottom();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i).getVisibility() != android.view.View.GONE) {
                height += linearLayout.getChildAt(i).getHeight();
            }
        }
        height = Math.max(height, linearLayout.getHeight()) + bottomSpace;
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        linearLayout.draw(canvas);
        return bitmap;
    }

    /**
     * 以 PNG 保存到指定路径，目录不存在时先建
     */
    public static void saveBitmapFilePath(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            throw new RuntimeException("保存图片失败:" + filePath, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*************************压缩、转换**********************************/

    /**
     * JPEG 质量从 100 每次降 10，直到不超过 maxKb 或降到 10
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        byte[] bytes = compressToBytes(bitmap, maxKb);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * @param needRecycle 压缩后回收原图
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb, boolean needRecycle) {
        Bitmap result = compressBitmap(bitmap, maxKb);
        if (needRecycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 微信分享的缩略图数据：缩到长边 150 像素、不超过 32KB
     */
    public static byte[] getThumb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = (float) WX_THUMB_SIZE / Math.max(width, height);
        Bitmap thumb = bitmap;
        if (scale < 1) {
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return compressToBytes(thumb, WX_THUMB_MAX_KB);
    }

    /**
     * 微信请求的 transaction：类型加时间戳
     */
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 生成二维码图片（黑码白底）
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在当前线程下载网络图片，失败返回 null（不要在主线程调用）
     */
    public static Bitmap getHttpBmp(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /*************************缩略图地址**********************************/

    /**
     * 房源图片的缩略图地址（完整地址或相对路径都可以，带的参数保留）
     */
    public static String getThumbUrlFy(String url) {
        return getThumbUrl(url, THUMB_SUFFIX_FY);
    }

    /**
     * 楼盘图片的缩略图地址
     */
    public static String getThumbUrlLp(String url) {
        return getThumbUrl(url, THUMB_SUFFIX_LP);
    }

    private static String getThumbUrl(String url, String suffix) {
        if (url == null) {
            return null;
        }
        int queryIndex = url.indexOf('?');
        String path = queryIndex >= 0 ? url.substring(0, queryIndex) : url;
        String query = queryIndex >= 0 ? url.substring(queryIndex) : "";
        int dotIndex = path.lastIndexOf('.');
        // 没有扩展名（或点在目录名里）时原样返回
        if (dotIndex < 0 || dotIndex < path.lastIndexOf('/')) {
            return url;
        }
        return path.substring(0, dotIndex) + suffix + path.substring(dotIndex) + query;
    }
}
