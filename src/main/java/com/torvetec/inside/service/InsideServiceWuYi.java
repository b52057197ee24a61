package com.torvetec.inside.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.torvetec.inside.brocast.AlarmNormalBroadcastReceiver;
import com.torvetec.inside.brocast.PowerConnectionReceiver;
import com.torvetec.inside.brocast.ScreenOnReceiver;
import com.torvetec.inside.brocast.WebIQReceiver;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.PcRequestEntity;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NotifyUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.phonecall.PhoneStatusListener;
import com.torvetec.inside.utils.CacheUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.WebRequestBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 登录后常驻的服务：
 * - mHandler 接收推送和广播交来的任务：
 * 4 淘屋/web派单（TaowuCallEntity 或 web请求JSON），保存后弹出派单窗口(WebIQReceiver)；
 * 6 禁用手机（通话中则延迟到下次亮屏）；7 启用手机；
 * 8 上报手机是否可拨打(/7/5)；9 PC端发来的通知，带"_time"的到点禁用手机。
 * - 注册亮屏广播(ScreenOnReceiver)、来电广播(PhoneStatusListener：响铃时查号码，悬浮球显示来电的房客源)、
 *   电源接通/断开广播(PowerConnectionReceiver：记入日志)，设置每小时的上下班闹钟(AlarmNormalBroadcastReceiver)。
 * - 鹰眼轨迹：开启后每5分钟上传一次手机位置(UserServer.addShoujiPosition)。
 * - 备忘提醒：到了提醒时间的备忘在通知栏提示。
 */
public class InsideServiceWuYi extends Service {

    public static final int WHAT_WEB_CALL = 4;
    public static final int WHAT_DISABLE_PHONE = 6;
    public static final int WHAT_ENABLE_PHONE = 7;
    public static final int WHAT_REPORT_PHONE = 8;
    public static final int WHAT_PC_NOTIFICATION = 9;

    /**
     * 轨迹上传间隔 5分钟
     */
    private static final long TRACE_INTERVAL = 5 * 60 * 1000;
    private static final int NOTIFY_ID_PC = 100900;
    private static final int NOTIFY_ID_MEMO = 100800;

    /**
     * 服务运行时不为空，在主线程处理消息
     */
    public static Handler mHandler;
    /**
     * 是否是web派单发起的通话
     */
    public static boolean webIsCall;

    private static boolean isOpenTrace;
    private static InsideServiceWuYi instance;
    /**
     * 已提醒过的备忘
     */
    private static final Set<String> remindedMemoIds = new HashSet<>();

    private ScreenOnReceiver screenOnReceiver;
    private PhoneStatusListener phoneStatusListener;
    private PowerConnectionReceiver powerConnectionReceiver;
    private PendingIntent alarmIntent;

    private final Runnable traceRunnable = new Runnable() {
        @Override
        public void run() {
            uploadPosition();
            if (mHandler != null) {
                mHandler.postDelayed(this, TRACE_INTERVAL);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mHandler = new ServiceHandler(Looper.getMainLooper());
        Logger.writeErrLog("InsideServiceWuYi onCreate");

        //亮屏时检查是否需要延迟禁用手机
        screenOnReceiver = new ScreenOnReceiver();
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        //来电、去电
        phoneStatusListener = new PhoneStatusListener();
        IntentFilter phoneFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(phoneStatusListener, phoneFilter);
        //电源接通、断开
        powerConnectionReceiver = new PowerConnectionReceiver();
        IntentFilter powerFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerConnectionReceiver, powerFilter);

        startAlarm();

        if (isOpenTrace) {
            openTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.writeErrLog("InsideServiceWuYi onDestroy");
        if (screenOnReceiver != null) {
            unregisterReceiver(screenOnReceiver);
            screenOnReceiver = null;
        }
        if (phoneStatusListener != null) {
            unregisterReceiver(phoneStatusListener);
            phoneStatusListener = null;
        }
        if (powerConnectionReceiver != null) {
            unregisterReceiver(powerConnectionReceiver);
            powerConnectionReceiver = null;
        }
        stopAlarm();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        instance = null;
        super.onDestroy();
    }

    /**
     * 登录成功后调用，服务没有运行时启动服务
     */
    public static void init() {
        webIsCall = false;
        Context context = DemoApplication.getContext();
        if (instance == null && context != null) {
            context.startService(new Intent(context, InsideServiceWuYi.class));
        }
    }

    public static void setIsOpenTrace(boolean open) {
        isOpenTrace = open;
    }

    /**
     * 开启鹰眼轨迹（需先 setIsOpenTrace(true)），服务未运行时在服务启动后开启
     */
    public static void openTrace() {
        if (!isOpenTrace || instance == null || mHandler == null) {
            return;
        }
        Logger.writeErrLog("openTrace");
        mHandler.removeCallbacks(instance.traceRunnable);
        mHandler.post(instance.traceRunnable);
    }

    /**
     * 关闭鹰眼轨迹
     */
    public static void closeTrace() {
        if (instance == null || mHandler == null) {
            return;
        }
        Logger.writeErrLog("closeTrace");
        mHandler.removeCallbacks(instance.traceRunnable);
    }

    /**
     * 获取我的备忘，到了提醒时间且没有提醒过的在通知栏提示
     */
    public static void getMyBeiWlList() {
        final Context context = DemoApplication.getContext();
        final String userId = DemoApplication.getUserLogin().getUserId();
        if (context == null || StringUtils.isEmpty(userId)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<HashMap<String, Object>> list = new GetDate(context).getMyBeiWlList(userId, "", "", "", "1", "");
                if (list == null) {
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                long now = System.currentTimeMillis();
                for (HashMap<String, Object> map : list) {
                    Object memoId = map.get("memoId");
                    Object remindTime = map.get("remindertimeStr");
                    if (memoId == null || remindTime == null) {
                        continue;
                    }
                    try {
                        Date date = format.parse(remindTime.toString());
                        if (date == null || date.getTime() > now) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                    synchronized (remindedMemoIds) {
                        if (!remindedMemoIds.add(memoId.toString())) {
                            continue;
                        }
                    }
                    Object content = map.get("remindedcontent");
                    NotifyUtils.showMessageNotification("备忘提醒",
                            content == null ? "" : content.toString(), null, NOTIFY_ID_MEMO + remindedMemoIds.size());
                }
            }
        }.start();
    }

    /**
     * 每小时整点触发一次，上下班时间由接收者判断
     */
    private void startAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(this, AlarmNormalBroadcastReceiver.class);
        intent.putExtra(AlarmNormalBroadcastReceiver.ALARM_TYPE, AlarmNormalBroadcastReceiver.TYPE_TRACE_ON_OFF);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, flags);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR, alarmIntent);
    }

    private void stopAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        alarmIntent = null;
    }

    /**
     * 上传当前位置（最近一次定位），没有定位权限或没有定位结果时不上传
     */
    private void uploadPosition() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.d("uploadPosition: 没有定位权限");
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Logger.writeErrLog("uploadPosition:" + e.toString());
            return;
        }
        if (best == null) {
            Logger.d("uploadPosition: 没有定位结果");
            return;
        }
        final String phonecoor = best.getLongitude() + "," + best.getLatitude();
        new Thread() {
            @Override
            public void run() {
                TourData.instanceTourData().addShoujiPosition(phonecoor);
            }
        }.start();
    }

    /**
     * 保存派单并弹出派单窗口
     */
    private void showWebCall(Object obj) {
        TaowuCallEntity entity = null;
        if (obj instanceof TaowuCallEntity) {
            entity = (TaowuCallEntity) obj;
        } else if (obj instanceof String) {
            //web端的派单：pn 客户电话，content 派单内容
            WebRequestBean bean = new Gson().fromJson((String) obj, WebRequestBean.class);
            if (bean != null && StringUtils.isNotEmpty(bean.getPn())) {
                entity = new TaowuCallEntity();
                entity.setPhone(bean.getPn());
                entity.setTitle(bean.getContent());
                entity.setAgent((String) obj);
            }
        }
        if (entity == null) {
            return;
        }
        if (entity.getTime() == 0) {
            entity.setTime(System.currentTimeMillis());
        }
        entity.setIsRejected(false);
        DaoHelper.daoSession.getTaowuCallEntityDao().insertOrReplace(entity);
        Logger.writeErrLog("收到派单:" + entity.getPhone());

        Intent intent = new Intent(this, WebIQReceiver.class);
        sendBroadcast(intent);
    }

    /**
     * 禁用手机，通话中则延迟到通话结束后亮屏时
     */
    private void disablePhone() {
        if (PhoneUtils.phoneIsInUse()) {
            CacheUtils.savePhoneDelayEnableCache(CacheUtils.DELAY_DISABLE_PHONE, true);
            CacheUtils.savePhoneDelayEnableCache(CacheUtils.DELAY_DISABLE_PHONE_TIME, System.currentTimeMillis());
            Logger.writeErrLog("禁用手机:通话中，延迟禁用");
            return;
        }
        CacheUtils.clearPhoneDelayEnableCache();
        Logger.writeErrLog("禁用手机");
        try {
            PhoneUtils.phoneDisable(this, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enablePhone() {
        CacheUtils.clearPhoneDelayEnableCache();
        Logger.writeErrLog("启用手机");
        try {
            PhoneUtils.phoneDisable(this, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报手机当前是否可拨打：被禁用或通话中为不可拨打
     */
    private void reportPhoneState() {
        boolean enable = getSharedPreferences("EnablePhone", Context.MODE_PRIVATE).getBoolean("enable_phone", true);
        final String isavaiphone = enable && !PhoneUtils.phoneIsInUse() ? "1" : "0";
        LoginApi.getInstance().updateUserPoneAble(isavaiphone, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                Logger.writeErrLog("reportPhoneState:" + isavaiphone + "," + response.getMsg());
            }
        });
    }

    /**
     * PC端发来的通知；android_notification_time 表示到点禁用手机：下次亮屏时禁用
     */
    private void showPcNotification(PcRequestEntity entity) {
        String content = entity.getData() != null ? entity.getData().getContent() : null;
        if (StringUtils.isEmpty(content)) {
            content = "请注意查看PC端的通知";
        }
        NotifyUtils.showMessageNotification("系统通知", content, null, NOTIFY_ID_PC);
        String jiankong = entity.getJiankong();
        if (jiankong != null && jiankong.contains("android_notification_time")) {
            CacheUtils.savePhoneDelayEnableCache(CacheUtils.DELAY_DISABLE_PHONE, true);
            CacheUtils.savePhoneDelayEnableCache(CacheUtils.DELAY_DISABLE_PHONE_TIME, System.currentTimeMillis());
        }
    }

    private class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_WEB_CALL:
                    showWebCall(msg.obj);
                    break;
                case WHAT_DISABLE_PHONE:
                    disablePhone();
                    break;
                case WHAT_ENABLE_PHONE:
                    enablePhone();
                    break;
                case WHAT_REPORT_PHONE:
                    reportPhoneState();
                    break;
                case WHAT_PC_NOTIFICATION:
                    if (msg.obj instanceof PcRequestEntity) {
                        showPcNotification((PcRequestEntity) msg.obj);
                    }
                    break;
            }
        }
    }
}
