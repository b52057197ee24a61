package com.garnovik.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.garnovik.VR51MainActivity;
import com.garnovik.model.ImageRow;
import com.garnovik.network.HttpConnector;
import com.torvetec.inside.R;

import java.util.List;

/**
 * 读相机里的图片列表：开始时报 LOAD_LISTING（画面清空旧行、转圈），读完把列表交给画面（LOAD_LIST）；
 * 相机不应答时报"与设备失去连接"。
 */
public class LoadObjectListTask extends AsyncTask<Void, Void, List<ImageRow>> {
    /** 列表最多显示的图片数 */
    private static final int MAX_COUNT = 100;
    private Context mContext;
    private boolean loading;

    public LoadObjectListTask(Context context) {
        this.mContext = context;
    }

    /**
     * 已开始、还没有读完
     */
    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onPreExecute() {
        loading = true;
        VR51MainActivity.getHandler().obtainMessage(VR51MainActivity.LOAD_LISTING, "相机里的图片").sendToTarget();
    }

    @Override
    protected List<ImageRow> doInBackground(Void... voids) {
        return new HttpConnector(mContext.getResources().getString(R.string.theta_ip_address)).getList(MAX_COUNT);
    }

    @Override
    protected void onPostExecute(List<ImageRow> imageRows) {
        loading = false;
        VR51MainActivity.getHandler().obtainMessage(VR51MainActivity.LOAD_LIST, imageRows).sendToTarget();
        if (imageRows == null) {
            VR51MainActivity.getHandler().sendEmptyMessage(VR51MainActivity.WIFI_CONNECT_STATS_INCONNECT);
        }
    }

    @Override
    protected void onCancelled() {
        loading = false;
    }
}
