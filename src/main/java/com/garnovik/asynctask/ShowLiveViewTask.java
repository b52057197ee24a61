package com.garnovik.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.garnovik.VR51MainActivity;
import com.garnovik.network.HttpConnector;
import com.garnovik.view.MJpegView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 打开相机的实时影像（参数为相机地址），交给 MJpegView 播放。相机刚开机或刚拍完时可能
 * 暂时打不开，重试几次；仍打不开报"与设备失去连接"。
 */
public class ShowLiveViewTask extends AsyncTask<String, Void, InputStream> {
    private static final int TRY_TIMES = 3;
    private static final long TRY_PERIOD = 500;
    private Context mContext;
    private MJpegView mJpegView;

    public ShowLiveViewTask(Context context, MJpegView mJpegView) {
        this.mContext = context;
        this.mJpegView = mJpegView;
    }

    @Override
    protected InputStream doInBackground(String... ipAddress) {
        HttpConnector camera = new HttpConnector(ipAddress[0]);
        for (int i = 0; i < TRY_TIMES && !isCancelled(); i++) {
            InputStream stream = camera.getLivePreview();
            if (stream != null) {
                return stream;
            }
            try {
                Thread.sleep(TRY_PERIOD);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(InputStream stream) {
        if (stream == null) {
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_CONNECT_STATS_INCONNECT);
            return;
        }
        mJpegView.setSource(stream);
        VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.CONNECT_COMPLETE);
    }

    @Override
    protected void onCancelled(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
