package com.garnovik.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.garnovik.VR51MainActivity;
import com.garnovik.listener.CaptureListener;
import com.garnovik.network.HttpConnector;
import com.garnovik.network.HttpEventListener;
import com.garnovik.utils.Util;
import com.torvetec.inside.R;

/**
 * 拍一张全景图。画面依次显示：拍照（CAMERA_TAKING）、相机拍摄和合成中（CAMERA_FILMING）、
 * 拍摄完成（CAMERA_ENDSHOOT）；之后由 CaptureListener 下载新图。拍摄失败时提示原因，
 * 并报"与设备失去连接"，画面据此放开拍照按钮。
 */
public class ShootTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private boolean shooting;

    public ShootTask(Context context) {
        this.mContext = context;
    }

    /**
     * 已开始、还没有结束
     */
    public boolean isShooting() {
        return shooting;
    }

    @Override
    protected void onPreExecute() {
        shooting = true;
        VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.CAMERA_TAKING);
    }

    @Override
    protected String doInBackground(Void... voids) {
        final CaptureListener capture = new CaptureListener(mContext);
        final String[] error = new String[1];
        new HttpConnector(mContext.getResources().getString(R.string.theta_ip_address)).takePicture(new HttpEventListener() {
            private boolean filming;

            @Override
            public void onCheckStatus(boolean newStatus) {
                capture.onCheckStatus(newStatus);
                if (newStatus) {
                    VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.CAMERA_ENDSHOOT);
                } else if (!filming) {
                    filming = true;
                    VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.CAMERA_FILMING);
                }
            }

            @Override
            public void onObjectChanged(String latestCapturedFileId) {
                capture.onObjectChanged(latestCapturedFileId);
            }

            @Override
            public void onCompleted() {
                capture.onCompleted();
            }

            @Override
            public void onError(String message) {
                capture.onError(message);
                error[0] = message;
            }
        });
        return error[0];
    }

    @Override
    protected void onPostExecute(String error) {
        shooting = false;
        if (error != null) {
            Util.showToast(mContext, "拍摄失败：" + error);
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_CONNECT_STATS_INCONNECT);
        }
    }

    @Override
    protected void onCancelled() {
        shooting = false;
    }
}
