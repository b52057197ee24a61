/*
 * Reacts to an alarm broadcast by comparing the current hour with three hours: work start and end
 * from the app config, and a midday hour from a string resource. At the start hour it reconnects
 * MQTT, opens tracing when LoginUtils.isUseYY is set, and connects Netty on a background thread.
 * At the end hour it disconnects MQTT, closes tracing, stops pings, refreshes permissions and
 * config, and uploads the error log after a random delay. At midday it logs in again after a
 * random delay. Each action runs only while ConnectUrl.isLoginOk is true.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garnovik.utils.UpLoadFile;
import com.torvetec.inside.R;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.taowulibrary.MqttManager;

import java.util.Calendar;

public class AlarmNormalBroadcastReceiver extends BroadcastReceiver {

    public static final String ALARM_TYPE = "alarm_type";
    public static final String TYPE_TRACE_ON_OFF = "type_on_off";
    private String TAG = AlarmNormalBroadcastReceiver.class.getSimpleName();
    /**
     * Set only when the hour matches. The helpers and their delayed tasks use it.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Each hour string goes through Integer.parseInt. For example, with start "8" and end
        // "18", an alarm at 08:xx runs startWork, one at 18:xx runs finishWord, and any other hour
        // except midday does nothing.
        if (hour == Integer.parseInt(SysConfigUtils.getAppConfig().getStartWorkTime())
                || hour == Integer.parseInt(SysConfigUtils.getAppConfig().getEndWorkTime())
                || hour == Integer.parseInt(context.getString(R.string.time_of_middle))) {
            mContext = context;
            PhoneUtils.setWackPhone(mContext);
            Logger.writeErrLog("AlarmNormalBroadcastReceiver: " + "闹钟响了" + hour + " " + AppUtils.getVersionName(context) + PhoneUtils.getPower(context));
            // If two hours are equal, the earlier branch in this order wins.
            if (hour == Integer.parseInt(SysConfigUtils.getAppConfig().getStartWorkTime())) {
                startWork();
            } else if (hour == Integer.parseInt(SysConfigUtils.getAppConfig().getEndWorkTime())) {
                finishWord();
            } else if (hour == Integer.parseInt(context.getString(R.string.time_of_middle))) {
                breakInTheMiddle();
            }
        }
    }

    private void startWork() {
        if (ConnectUrl.isLoginOk) {
            if (!MqttManager.getInstance(mContext).isConnected()) {
                MqttManager.getInstance(mContext).reconnect();
            }

            if (LoginUtils.isUseYY) {
                InsideServiceWuYi.setIsOpenTrace(true);
                InsideServiceWuYi.openTrace();
            }

            // The Netty connect runs off the thread that called onReceive. Failures are logged and
            // dropped.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (!InsideNettyManager.isConnect()) {
                        try {
                            InsideNettyManager.getChannelAndConnect(mContext, DemoApplication.getUserLogin().getUserId());
                        } catch (Exception e) {
                            Logger.d(InsideNettyManager.TAG, e);
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    private void breakInTheMiddle() {
        if (ConnectUrl.isLoginOk) {
            // Math.random() lies in [0,1), so the delay is 0–299 whole seconds. For example, 0.42
            // × 300 gives 126 s before LoginUtils.login runs.
            int maxSecond = (int) (Math.random() * 300);
            // Handler() posts to the Looper of the thread running onReceive.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginUtils.login();
                }
            }, maxSecond * 1000);
        }
    }

    private void finishWord() {
        if (ConnectUrl.isLoginOk) {
            // 先检查链接, 然后关闭链接
            if (MqttManager.getInstance(mContext).isConnected()) {
                MqttManager.getInstance(mContext).disconnect();
            }
            if (LoginUtils.isUseYY) {
                InsideServiceWuYi.setIsOpenTrace(false);
                InsideServiceWuYi.closeTrace();
            }
            XMPPPingSendReceiver.setIsNeedSendPing(false);
            PermitUtils.getPermission();
            SysConfigUtils.getCnfpropertys();
            uploadLog();

            // Record files are deleted only when DateUtils.getToday() returns 6.
            if (DateUtils.getToday() == 6) {
                UpdateUtil.deleteRecordFile();
            }
        }
    }

    private void uploadLog() {
        // The delay is 0–119 s, for example 0.5 × 120 = 60 s, and it is logged before the upload
        // is scheduled.
        int maxSecond = (int) (Math.random() * 120);
        Logger.writeErrLog("uploadLog-delay:" + maxSecond);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpLoadFile uploadFile = new UpLoadFile(mContext);
                uploadFile.uploadErrorLog(false);
            }
        }, maxSecond * 1000);
    }

}
