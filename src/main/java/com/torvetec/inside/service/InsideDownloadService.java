/*
 * Downloads APK files through the system DownloadManager when an EventBus "downApk" message
 * carries a CanInstallApkEntity. Each download gets its own scheduled executor that polls progress
 * every two seconds, writes it to the greenDAO entity and reposts it on EventBus. The static
 * scheduleMap, keyed by download id, links each download to its poller. One lazily registered
 * receiver stops that poller on completion and, if the download succeeded, opens the package
 * installer. onCreate must run first so the service is registered with EventBus, and onDestroy
 * cancels every download still flagged as in progress.
 */
package com.torvetec.inside.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.torvetec.inside.entity.CanInstallApkEntity;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.greendao.CanInstallApkEntityDao;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsideDownloadService extends Service {
    private String TAG = InsideDownloadService.class.getSimpleName();
    private Context mContext;
    private DownloadManager downloadManager;
    private DownloadReceiver downloadReceiver;
    public static String DOWNURL = "downUrl";
    public static String FILE_NAME = "fileName";
    /**
     * Maps each DownloadManager id to the executor polling it. Entries are removed on completion
     * or when the same entity restarts its download. onDestroy sets it to null, and onCreate
     * recreates it.
     */
    public static HashMap<Long,ScheduledExecutorService> scheduleMap=new HashMap<>();


    /**
     * EventBus delivers here once onCreate has registered this service. Only "downApk" is handled,
     * and its payload must be a CanInstallApkEntity, which supplies the url and the file name.
     */
    @Subscribe
    public void eventBusAccpet(EventBusMessage message) {
        if ("downApk".equals(message.getType())) {
            CanInstallApkEntity apkEntity = (CanInstallApkEntity) message.getMessage();
            startDownloadApk(apkEntity, apkEntity.getUrl(), apkEntity.getApkName());
        }
    }

    public InsideDownloadService() {
    }

    /**
     * Binding always throws, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Needed because onDestroy nulls the shared static map, and a later instance would
        // otherwise hit a null map.
        if (scheduleMap == null) {
            scheduleMap = new HashMap<>();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        EventBus.getDefault().unregister(this);
        // Collects the ids of entities whose in-progress flag is still set. The pollers set that
        // flag on every tick, and cancelDownload removes these ids from DownloadManager.
        List<CanInstallApkEntity> list = DaoHelper.daoSession.getCanInstallApkEntityDao().queryBuilder().list();
        if (list!=null){
            List<Long> listId = new ArrayList<>();
            for(CanInstallApkEntity entity:list){
                if (entity.getIsDownLoadIng()){
                    listId.add(entity.getDownloadId());
                }
            }
            // Copies the ids into a long array for DownloadManager.remove. An empty array makes
            // cancelDownload return without doing anything.
            long[] ids = new long[listId.size()];
            for(int i=0;i<ids.length;i++){
                ids[i] = listId.get(i);
            }
            cancelDownload(ids);
        }
        // shutdownNow interrupts any poll that is running, not just future ones.
        for (ScheduledExecutorService service : scheduleMap.values()) {
            service.shutdownNow();
        }
        scheduleMap=null;
    }

    /**
     * Set by startDownloadApk and read by the receiver to build the path of the installed file.
     */
    private File path;
    private long downloadId;

    private void startDownloadApk(final CanInstallApkEntity canEntity, String url, String fileName) {
        if (StringUtils.isBlank(url)||StringUtils.isBlank(fileName)){
            HintUtils.showToast(mContext,"下载地址出错");
            return;
        }
        // A nonzero id means an earlier download of this entity exists. That download is cancelled
        // and its poller stopped so two downloads don't update the same row. A successful
        // completion resets the id to 0.
        if (canEntity.getDownloadId()!=0){
            long[] ids={canEntity.getDownloadId()};
            cancelDownload(ids);
            ScheduledExecutorService oldService = scheduleMap.remove(canEntity.getDownloadId());
            if (oldService != null) {
                oldService.shutdown();
            }
        }
        // Targets the same "/inside/apk" folder that the request writes into, so the receiver's
        // File(path, apkName) points at the downloaded file.
        path = new File(Environment.getExternalStorageDirectory()+"/inside/apk");
        if (!path.exists()){
            path.mkdirs();
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir("/inside/apk",fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(mContext.DOWNLOAD_SERVICE); //更新需要用到
        }
        downloadId = downloadManager.enqueue(request);
        Logger.d("startDownloadApk: 下载"+canEntity.getApkName());
        // Persisting the new id lets the receiver find this entity with a unique() query on
        // DownloadId.
        canEntity.setDownloadId(downloadId);
        DaoHelper.daoSession.getCanInstallApkEntityDao().update(canEntity);

        // One thread per download. It runs at once, then every 2 seconds, until the receiver or
        // onDestroy shuts it down.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int[] bytesAndStatus = getBytesAndStatus(canEntity.getDownloadId());
                // Percent is bytes so far divided by total size, times 100. For example, 512 of
                // 2048 bytes gives 25.0, which is stored as 25.
                double progress = (double) bytesAndStatus[0] / bytesAndStatus[1] * 100;
                canEntity.setProgress((int)progress);
                // Set on every tick. onDestroy relies on this flag to choose which downloads to
                // cancel.
                canEntity.setDownLoadIng(true);
                DaoHelper.daoSession.getCanInstallApkEntityDao().update(canEntity);
                EventBusMessage messageOfBus = new EventBusMessage();
                messageOfBus.setType("download_progress");
                messageOfBus.setMessage(canEntity);
                EventBus.getDefault().post(messageOfBus);
                Logger.d("run: " + bytesAndStatus[0] + " " + bytesAndStatus[1] + " " + bytesAndStatus[2] + " " + progress);
            }
        },0, 2, TimeUnit.SECONDS);
        // Keyed by the new id because the receiver looks pollers up by EXTRA_DOWNLOAD_ID.
        scheduleMap.put(downloadId,executorService);
        // Does nothing if the receiver is already registered, so one receiver serves every active
        // download.
        registerBroadcast();
    }

    /**
     * 取消下载
     *
     * @param ids
     */
    private void cancelDownload(long ids[]) {
        // Null or empty input returns without touching DownloadManager.
        if (ids==null||ids.length==0){
            return;
        }
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(mContext.DOWNLOAD_SERVICE); //更新需要用到
        }
        Logger.d("cancelDownload: 取消 "+ids[0]);
        downloadManager.remove(ids);
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcast() {
        // The guard keeps the receiver from being registered twice.
        if (downloadReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);//下载完成动作
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);//通知栏点击动作
        downloadReceiver = new DownloadReceiver();
        registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * 注销广播接收器
     */
    private void unregisterBroadcast() {
        // Clearing the field lets the next download register a fresh receiver.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * 广播接收器
     */
    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Gives -1 when the extra is absent, which matches no map key or stored entity.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    Logger.d("onReceive: 下载完成");
                    if (scheduleMap.get(downloadId)!=null){
                        scheduleMap.get(downloadId).shutdown();
                        scheduleMap.remove(downloadId);
                    }
                    // Once the last poller is gone, the receiver is dropped. The next
                    // startDownloadApk registers it again.
                    if (scheduleMap.isEmpty()) {
                        unregisterBroadcast();
                    }
                    EventBusMessage messageOfBus = new EventBusMessage();
                    // An id that matches no stored entity ends handling here. Its poller has
                    // already been stopped.
                    CanInstallApkEntity entity = DaoHelper.daoSession.getCanInstallApkEntityDao().queryBuilder().where(CanInstallApkEntityDao.Properties.DownloadId.eq(downloadId)).unique();
                    if(entity==null){
                        return;
                    }
                    // Index 2 holds the status. A non-successful status only clears the
                    // in-progress flag: the downloadId stays and no install is started.
                    if (getBytesAndStatus(downloadId)[2] != DownloadManager.STATUS_SUCCESSFUL) {
                        entity.setDownLoadIng(false);
                        DaoHelper.daoSession.getCanInstallApkEntityDao().update(entity);
                        return;
                    }
                    entity.setIsDownloaded(true);
                    entity.setDownLoadIng(false);
                    // Resetting the id to 0 keeps the next startDownloadApk from cancelling a
                    // finished download.
                    entity.setDownloadId(0);
                    messageOfBus.setType("download_complete");
                    messageOfBus.setMessage(entity);
                    EventBus.getDefault().post(messageOfBus);
                    //安装
                    Uri parse = Uri.fromFile(new File(path.getPath(),entity.getApkName()));
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(parse, "application/vnd.android.package-archive");
                    mContext.startActivity(installIntent);
                    // The flags, the cleared id and the file path are all persisted in this one
                    // update, after the installer has been launched.
                    entity.setPath(path.getPath()+"/"+entity.getApkName());
                    DaoHelper.daoSession.getCanInstallApkEntityDao().update(entity);
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;

            }
        }
    }

    /**
     * Returns {bytes so far, total bytes, status} for one id. When the cursor has no row, it
     * returns {-1, -1, 0}. It uses the downloadManager field, which startDownloadApk sets before
     * any poller runs.
     */
    private int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

}
