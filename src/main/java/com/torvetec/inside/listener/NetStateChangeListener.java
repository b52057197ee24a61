/*
 * Network state listener that writes each reported change to the error log, with the network type
 * and connected flag joined by a dash.
 */
package com.torvetec.inside.listener;

import android.content.Context;

import com.torvetec.inside.listener.builder.NetStateChangeListenerBuilder;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.phonecall.UploadRecordService;

public class NetStateChangeListener implements NetStateChangeListenerBuilder.OnNetStateChangeListener {
    private String TAG = NetStateChangeListener.class.getSimpleName();
    private Context mContext;

    public NetStateChangeListener(Context context) {
        mContext = context;
    }

    @Override
    public void onNetStateChang(String netType, boolean isConnect) {
        // A disconnect is logged the same way as a connect; nothing else depends on the flag here.
        Logger.writeErrLog("网络状态改变:" + netType + "-" + isConnect);
        if (isConnect) {
            boolean b = UploadRecordService.isUploading;
        }

    }
}
