/*
 * Logs each event of a delete request and keeps no state of its own; only completion has an effect
 * beyond the log.
 */
package com.garnovik.listener;

import com.garnovik.VR51MainActivity;
import com.garnovik.network.HttpEventListener;
import com.torvetec.inside.myutils.Logger;

public class DeleteEventListener implements HttpEventListener {
    private String TAG = "DeleteEventListener";
    @Override
    public void onCheckStatus(boolean status) {
        // A true status is logged as finished and a false one as still in progress, with no other
        // action on either.
        if (status) {
            Logger.d("onCheckStatus: deleteFile:FINISHED");
        } else {
            Logger.d("onCheckStatus: deleteFile:IN PROGRESS");
        }
    }

    @Override
    public void onObjectChanged(String latestFileId) {
        Logger.d("onCheckStatus: delete " + latestFileId);
    }

    @Override
    public void onCompleted() {
        Logger.d("onCompleted: deleted");
        // Completion only sends DELETE_OBJECT to the main activity; the file id seen in
        // onObjectChanged is logged, not kept.
        VR51MainActivity.getHandler().obtainMessage(VR51MainActivity.DELETE_OBJECT).sendToTarget();
    }

    @Override
    public void onError(String error) {
        Logger.d("onError: delete error " + error);
    }
}
