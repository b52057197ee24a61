package com.garnovik.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.garnovik.listener.DeleteEventListener;
import com.garnovik.network.HttpConnector;
import com.torvetec.inside.R;

/**
 * 删除相机里的一个文件；删完由 DeleteEventListener 让画面重读列表
 */
public class DeleteObjectTask extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    private String mFileId;

    public DeleteObjectTask(Context context, String fileId) {
        this.mContext = context;
        this.mFileId = fileId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        new HttpConnector(mContext.getResources().getString(R.string.theta_ip_address)).deleteFile(mFileId, new DeleteEventListener());
        return null;
    }
}
