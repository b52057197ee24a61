/*
 * Reacts to events of a capture request. Status and errors are only logged, and the file id from
 * onObjectChanged is stored. On completion the main activity's handler gets LOAD_PHOTOING, then a
 * LoadPhotoTask starts for that id, using the address held in a string resource.
 */
package com.garnovik.listener;

import android.content.Context;

import com.garnovik.VR51MainActivity;
import com.garnovik.asynctask.LoadPhotoTask;
import com.garnovik.network.HttpEventListener;
import com.torvetec.inside.R;
import com.torvetec.inside.myutils.Logger;

public class CaptureListener implements HttpEventListener {
    private String TAG = "CaptureListener";
    private Context mContext;
    /**
     * This is written by onObjectChanged and read by onCompleted. It stays null if completion
     * comes before any object change.
     */
    private String latestCapturedFileId;

    public CaptureListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCheckStatus(boolean status) {
        if (status) {
            Logger.d("onCheckStatus: takePicture:FINISHED");
        } else {
            Logger.d("onCheckStatus: takePicture:IN PROGRESS");
        }
    }

    @Override
    public void onObjectChanged(String latestFileId) {
        latestCapturedFileId = latestFileId;
        Logger.d("onObjectChanged: ImageAdd:FileId " + latestCapturedFileId);
    }

    @Override
    public void onCompleted() {
        Logger.d("onCompleted: CaptureComplete");
        // The handler is told a load is starting before the task is created and run.
        VR51MainActivity.getHandler().obtainMessage(VR51MainActivity.LOAD_PHOTOING).sendToTarget();

        LoadPhotoTask task = new LoadPhotoTask(mContext.getResources().getString(R.string.theta_ip_address), latestCapturedFileId);
        task.execute();
    }

    @Override
    public void onError(String error) {
        Logger.d("onError: CaptureError " + error);
    }
}
