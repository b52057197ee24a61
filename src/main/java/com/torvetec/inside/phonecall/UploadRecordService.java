package com.torvetec.inside.phonecall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.PhoneCallRecordEntity;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.FllowManager;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Uploads the pending call logs and recordings stored locally, one at a time. The service stops
 * itself once both in-memory lists are empty.
 */
public class UploadRecordService extends Service {

    /**
     * 是否正在上传
     */
    public static boolean isUploading;

    private List<PhoneCallLogEntity> phoneCallLogList = new ArrayList<>();
    private List<PhoneCallRecordEntity> phoneCallRecordList = new ArrayList<>();
    private Context mContext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before checking the queues. It is cleared only where the service stops.
        isUploading = true;

        // 获取未上传的通话日志
        phoneCallLogList = DaoHelper.daoSession.getPhoneCallLogEntityDao().loadAll();
        // 获取未上传的录音文件
        phoneCallRecordList = DaoHelper.daoSession.getPhoneCallRecordEntityDao().loadAll();

        // Nothing pending: stop at once.
        if (phoneCallLogList.size() == 0 && phoneCallRecordList.size() == 0) {
            stopSelf();
            isUploading = false;
            return super.onStartCommand(intent, flags, startId);
        }

        // The two chains run side by side. Each one, when it runs out, stops the service only if
        // the other list is already empty.
        if (phoneCallLogList.size() > 0) {
            startUploadLog();
        }

        if (phoneCallRecordList.size() > 0) {
            startUploadRecord();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始上传通话日志
     */
    private void startUploadLog() {
        Logger.writeErrLog("startUploadLog-size=" + phoneCallLogList.size());
        if (phoneCallLogList.size() > 0) {
            // Always takes the head of the list. Progress relies on deleteCallLog removing it from
            // the list, which happens whether or not the database row is deleted.
            final PhoneCallLogEntity phoneCallLogEntity = phoneCallLogList.get(0);
            if (StringUtils.isNotBlank(phoneCallLogEntity.getCallUserPhone())) {
                FllowManager.getInstance().checkAddQaingZhiGenjin(phoneCallLogEntity,
                        new FllowManager.CheckFllowLinstener() {
                            @Override
                            public void onCheckComplete(boolean isAdd) {
                                deleteCallLog(phoneCallLogEntity, isAdd);
                                startUploadLog();
                            }
                        });
            } else {
                // Entries without a caller phone skip the follow-up check and are removed from the
                // database.
                deleteCallLog(phoneCallLogEntity);
                startUploadLog();
            }
        } else {
            if (phoneCallRecordList.size() == 0) {
                isUploading = false;
                stopSelf();
                Logger.writeErrLog("uploaded allLog, stop service");
            }
        }
    }

    /**
     * 开始上传通话录音
     */
    private void startUploadRecord() {
        Logger.writeErrLog("startUploadRecord-size=" + phoneCallRecordList.size());
        if (phoneCallRecordList.size() > 0) {
            final PhoneCallRecordEntity phoneCallRecordEntity = phoneCallRecordList.get(0);
            int uploadTimes = phoneCallRecordEntity.getUploadTimes();
            // A missing file also has length 0, so it is handled as an empty recording.
            File file = new File(phoneCallRecordEntity.getRecordAddress());
            if (file.length() <= 0) {
                // The counter is saved, and the row is only dropped from this run's list, so it is
                // retried on later starts. Counts go 0→1→2→3 over three runs, and the fourth run
                // deletes it.
                if (uploadTimes < 3) {
                    uploadTimes++;
                    Logger.writeErrLog("file.length==0,uploadTimes=" + uploadTimes);
                    phoneCallRecordEntity.setUploadTimes(uploadTimes);
                    DaoHelper.daoSession.getPhoneCallRecordEntityDao().update
                            (phoneCallRecordEntity);
                    deleteCallRecord(phoneCallRecordEntity, false);
                    startUploadRecord();
                } else {
                    Logger.writeErrLog("file.length==0,delete and cancel upload");
                    deleteCallRecord(phoneCallRecordEntity);
                    startUploadRecord();
                }
            } else {
                // The upload is asynchronous. The next record starts only from its callback.
                uploadRecord(phoneCallRecordEntity);
            }
        } else {
            if (phoneCallLogList.size() == 0) {
                isUploading = false;
                stopSelf();
                Logger.writeErrLog("uploaded allRecord, stop service");
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadRecord(final PhoneCallRecordEntity phoneCallRecordEntity) {
        AsyncHttpClientUpLoadFileUtil upLoadFileUtil = new AsyncHttpClientUpLoadFileUtil
                (mContext);
        upLoadFileUtil.setOnCallPhoneUpLoadListener(new AsyncHttpClientUpLoadFileUtil
                .OnCallPhoneUpLoadListener() {
            @Override
            public void uploadProgress(int progress, int fileSize) {

            }

            @Override
            public void uploadComplete(String url, String responseInfo) {
                Logger.writeErrLog("uploadRecordComplete:" + responseInfo);
                //返回状态为1时表示上传成功
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responseInfo);
                    // Status "1" or message "repeat" both count as done: the row and the file are
                    // deleted. Any other reply keeps the row for a later run.
                    if (jsonObject != null && "1".equals(jsonObject.getString("status"))) {
                        deleteCallRecord(phoneCallRecordEntity);
                    } else if (jsonObject != null && "repeat".equals(jsonObject.getString
                            ("message"))) {
                        deleteCallRecord(phoneCallRecordEntity);
                    } else {
                        deleteCallRecord(phoneCallRecordEntity, false);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    deleteCallRecord(phoneCallRecordEntity, false);
                }

                startUploadRecord();
            }

            @Override
            public void uploadFail(Throwable error, String content) {
                Logger.writeErrLog("uploadRecord Fail:" + error.toString());
                deleteCallRecord(phoneCallRecordEntity, false);
                startUploadRecord();
            }
        });
        upLoadFileUtil.uploadPhoneCallRecord(phoneCallRecordEntity);
    }

    private void deleteCallLog(PhoneCallLogEntity phoneCallLogEntity) {
        deleteCallLog(phoneCallLogEntity, true);
    }

    /**
     * With isAdd false the entry is only dropped from the in-memory list. The database row stays
     * and reUploadRecord is called.
     */
    private void deleteCallLog(PhoneCallLogEntity phoneCallLogEntity, boolean isAdd) {
        if (phoneCallLogList.contains(phoneCallLogEntity)) {
            phoneCallLogList.remove(phoneCallLogEntity);
        }
        if (isAdd) {
            DaoHelper.daoSession.getPhoneCallLogEntityDao().delete(phoneCallLogEntity);
        } else {
            FllowManager.getInstance().reUploadRecord();
        }
    }

    private void deleteCallRecord(PhoneCallRecordEntity phoneCallRecordEntity) {
        deleteCallRecord(phoneCallRecordEntity, true);
    }

    /**
     * The recording file is deleted only together with its row. Otherwise both are kept for a
     * later attempt.
     */
    private void deleteCallRecord(PhoneCallRecordEntity phoneCallRecordEntity, boolean isAdd) {
        if (phoneCallRecordList.contains(phoneCallRecordEntity)) {
            phoneCallRecordList.remove(phoneCallRecordEntity);
        }
        if (isAdd) {
            DaoHelper.daoSession.getPhoneCallRecordEntityDao().delete(phoneCallRecordEntity);
            File file = new File(phoneCallRecordEntity.getRecordAddress());
            if (file.exists()) {
                file.delete();
            }
        } else {
            FllowManager.getInstance().reUploadRecord();
        }
    }
}
