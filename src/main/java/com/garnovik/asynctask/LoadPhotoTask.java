package com.garnovik.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garnovik.VR51MainActivity;
import com.garnovik.model.Photo;
import com.garnovik.network.HttpConnector;
import com.garnovik.network.HttpDownloadListener;
import com.garnovik.network.ImageData;

/**
 * 下载刚拍的全景图：下载中报百分比（LOAD_PROGRESS），完成后留作 getmTexture() 并报
 * LOAD_COMPLETE（画面随即打开详情）；下载失败报"与设备失去连接"。
 */
public class LoadPhotoTask extends AsyncTask<Void, Void, Photo> {
    /** 最近下载完的图，详情页（type 为 "1"）直接显示它 */
    private static Photo mTexture;
    private String mIpAddress;
    private String mFileId;

    public LoadPhotoTask(String cameraIpAddress, String fileId) {
        this.mIpAddress = cameraIpAddress;
        this.mFileId = fileId;
    }

    public static Photo getmTexture() {
        return mTexture;
    }

    @Override
    protected Photo doInBackground(Void... voids) {
        if (mFileId == null) {
            return null;
        }
        ImageData imageData = new HttpConnector(mIpAddress).getImage(mFileId, new HttpDownloadListener() {
            private long total;
            private long received;
            private int lastPercent = -1;

            @Override
            public void onTotalSize(long total) {
                this.total = total;
            }

            @Override
            public void onDataReceived(int size) {
                received += size;
                int percent = total > 0 ? (int) (received * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    VR51MainActivity.getHandler().obtainMessage(VR51MainActivity.LOAD_PROGRESS, percent).sendToTarget();
                }
            }
        });
        if (imageData == null) {
            return null;
        }
        // 显示用缩小到 1/8（5376x2688 的图为 672x336），原始数据随图保留
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        byte[] raw = imageData.getRawData();
        Bitmap bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length, options);
        Photo photo = new Photo(bitmap, imageData.getYaw(), imageData.getPitch(), imageData.getRoll());
        photo.setFileId(mFileId);
        photo.setmRawData(raw);
        return photo;
    }

    @Override
    protected void onPostExecute(Photo photo) {
        if (photo == null) {
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_CONNECT_STATS_INCONNECT);
            return;
        }
        mTexture = photo;
        VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.LOAD_COMPLETE);
    }
}
