package com.torvetec.inside.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.HouseVideoBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * 下载房源的图片或视频到手机相册（DCIM/Camera）
 */
public class FyPicDownload {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在后台取房源的图片列表或视频地址并下载。
     * 图片逐张下载后提示保存张数；视频下载完提示保存结果（已存在时不重复下载）。
     *
     * @param houseNo 房源编号
     * @param isPic   true 下载图片，false 下载视频
     */
    public void downloadFyPic(final String houseNo, final boolean isPic) {
        toast(isPic ? "正在获取房源图片..." : "正在获取房源视频...");
        new Thread() {
            @Override
            public void run() {
                if (isPic) {
                    downloadPictures(houseNo);
                } else {
                    downloadVideo(houseNo);
                }
            }
        }.start();
    }

    private void downloadPictures(String houseNo) {
        Context context = DemoApplication.getContext();
        ArrayList<HashMap<String, Object>> picList = new GetDate(context).getPicByHouseId("", houseNo);
        List<String> urls = new ArrayList<>();
        for (HashMap<String, Object> pic : picList) {
            Object address = pic.get("picaddress");
            if (address != null && StringUtils.isNotBlank(address.toString())) {
                urls.add(MyUtils.getTokenUrl(address.toString()));
            }
        }
        if (urls.isEmpty()) {
            toast("该房源暂无图片");
            return;
        }
        File dir = cameraDir();
        OkHttpClient client = client();
        int saved = 0;
        for (int i = 0; i < urls.size(); i++) {
            File file = new File(dir, houseNo + "_" + (i + 1) + "_" + System.currentTimeMillis() + ".jpg");
            if (download(client, urls.get(i), file)) {
                FileUtil.updateMedia(context, file);
                saved++;
            }
        }
        if (saved == urls.size()) {
            toast("已保存" + saved + "张图片到相册");
        } else {
            toast("已保存" + saved + "张图片到相册，" + (urls.size() - saved) + "张下载失败");
        }
    }

    private void downloadVideo(String houseNo) {
        HouseVideoBean videoBean = FyData.getInstance().getFyVideo(houseNo);
        if (videoBean == null || StringUtils.isBlank(videoBean.getVideoPath())) {
            toast("该房源暂无视频");
            return;
        }
        // 类型 "1" 为完整地址，其余为视频服务器上的相对路径
        String url = videoBean.getVideoPath();
        if (!"1".equals(videoBean.getVideoType())) {
            url = ConnectUrl.videoServer + videoBean.getVideoPath();
        }
        File file = new File(cameraDir(), url.substring(url.lastIndexOf('/') + 1));
        if (file.exists()) {
            toast("该视频本地已存在，视频路径：" + file.getPath());
            return;
        }
        toast("开始下载视频...");
        if (download(client(), url, file)) {
            FileUtil.updateMedia(DemoApplication.getContext(), file);
            toast("视频已保存到相册");
        } else {
            toast("视频下载失败");
        }
    }

    private static File cameraDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 同步下载一个文件，失败时删除残留文件
     */
    private boolean download(OkHttpClient client, String url, File file) {
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                Logger.writeErrLog("房源图片下载失败:" + response.code() + " " + url);
                return false;
            }
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.writeErrLog("房源图片下载失败:" + e.toString());
            file.delete();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (response != null) {
                response.close();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void toast(final String text) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HintUtils.showToast(DemoApplication.getContext(), text);
            }
        });
    }
}
