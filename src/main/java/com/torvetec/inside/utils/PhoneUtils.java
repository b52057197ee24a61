package com.torvetec.inside.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.entity.ContactInfo;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NotifyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手机相关的杂项：通知、底部进度条、图片压缩、通话状态、禁用手机遮罩、聊天窗口登记等
 */
public class PhoneUtils {

    /** 未指定 id 的通知从这里开始依次编号，互不覆盖 */
    private static int sNotifyId = 20000;
    private static final int NOTIFY_ID_WEB_IQ = 10009;

    // ---------------------------------------------------------------- 通知

    /**
     * 显示一条通知，每次使用新的 id
     */
    public static void showNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        showNotification(context, title, content, pendingIntent, sNotifyId++);
    }

    /**
     * 显示一条通知；相同 id 的通知会被替换（例如同一联系人的新消息）
     */
    public static void showNotification(Context context, String title, String content, PendingIntent pendingIntent, int id) {
        NotifyUtils.init(context);
        NotifyUtils.showMessageNotification(title, content, pendingIntent, id);
    }

    /**
     * 有多条淘屋派单待处理时的通知，点击回到首页（首页恢复时会逐条弹出派单窗口）
     */
    public static void showWebIqCallNOtification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID_WEB_IQ, intent, flags);
        showNotification(context, "淘屋客户来电请求", "有多个客户请求回电，请及时处理", pendingIntent, NOTIFY_ID_WEB_IQ);
    }

    // ---------------------------------------------------------------- 底部进度条

    private static WeakReference<LinearLayout> sProgressBarView;

    /**
     * 在界面底部显示（或更新）上传/下载进度条，须在主线程调用；context 不是 Activity 时不显示
     *
     * @param progress 进度百分比 0-100
     * @param bytes    已传输的字节数，大于 0 时一并显示
     */
    public static void showBottomProgessBar(Context context, Long progress, Long bytes) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        LinearLayout layout = sProgressBarView == null ? null : sProgressBarView.get();
        if (layout == null || layout.getContext() != activity || layout.getParent() == null) {
            closeBottomProgessBar();
            float density = activity.getResources().getDisplayMetrics().density;
            layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.parseColor("#CC000000"));
            int padding = (int) (8 * density);
            layout.setPadding(padding, padding, padding, padding);
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setTextSize(12);
            layout.addView(text);
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            sProgressBarView = new WeakReference<>(layout);
        }
        int percent = progress == null ? 0 : (int) Math.max(0, Math.min(100, progress));
        ((ProgressBar) layout.getChildAt(0)).setProgress(percent);
        String text = "进度：" + percent + "%";
        if (bytes != null && bytes > 0) {
            text += "  已传输 " + getDataSize(bytes);
        }
        ((TextView) layout.getChildAt(1)).setText(text);
    }

    /**
     * 关闭底部进度条，须在主线程调用
     */
    public static void closeBottomProgessBar() {
        LinearLayout layout = sProgressBarView == null ? null : sProgressBarView.get();
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        sProgressBarView = null;
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 按比例缩小到不超过 maxWidth x maxHeight，再以 JPEG 质量 quality 写入 file（覆盖原文件）
     *
     * @return 缩小后的图片；写文件失败时仍返回缩小后的图片
     */
    public static Bitmap comp(Bitmap bitmap, File file, int quality, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
                    Math.max(1, (int) (height * scale)), true);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            Logger.writeErrLog("图片压缩失败:" + e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * 同 comp，只写文件，不需要结果图片时使用
     */
    public static void comp2(Bitmap bitmap, File file, int quality, int maxWidth, int maxHeight) {
        Bitmap result = comp(bitmap, file, quality, maxWidth, maxHeight);
        if (result != null && result != bitmap) {
            result.recycle();
        }
    }

    /**
     * 退出大图界面后提示虚拟机回收内存
     */
    public static void gc_system() {
        System.runFinalization();
        System.gc();
    }

    // ---------------------------------------------------------------- 文字格式

    /**
     * 字节数转为 B/KB/MB/GB 文字，例如 1536 → "1.50KB"
     */
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        }
        return format.format(size / 1024f / 1024f / 1024f) + "GB";
    }

    /**
     * 毫秒时间按格式转为文字；时间为空时返回空串
     */
    public static String transferLongToDate(String dateFormat, Long millSec) {
        if (millSec == null) {
            return "";
        }
        return new SimpleDateFormat(dateFormat).format(new Date(millSec));
    }

    /**
     * 号码打码后用于日志，例如 "13812345678" → "138****5678"；不足 8 位原样返回
     */
    public static String getJiMiPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    // ---------------------------------------------------------------- 设备

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId() {
        Context context = DemoApplication.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 电量文字，例如 "电量:85%"，充电中为 "电量:85%(充电中)"
     */
    public static String getPower(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "电量:未知";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        String text = "电量:" + (level < 0 || scale <= 0 ? "未知" : level * 100 / scale + "%");
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            text += "(充电中)";
        }
        return text;
    }

    /**
     * 是否正在通话（响铃或接通）；没有读取通话状态的权限时视为未通话
     */
    public static boolean phoneIsInUse() {
        Context context = DemoApplication.getContext();
        if (context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 点亮屏幕（上下班定时提醒时），10 秒后自动释放
     */
    @SuppressWarnings("deprecation")
    public static void setWackPhone(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "inside:alarm");
        wakeLock.acquire(10 * 1000L);
    }

    /**
     * 在本机通讯录中按号码查找联系人，找不到返回 null；没有读通讯录权限时也返回 null
     */
    public static ContactInfo getLocalContactData(Context context, String phone) {
        if (phone == null || phone.trim().length() == 0) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone.trim()));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setName(cursor.getString(0));
                contactInfo.setPhone(phone.trim());
                return contactInfo;
            }
        } catch (Exception e) {
            Logger.writeErrLog("查询通讯录失败:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 禁用手机

    private static TextView sDisableView;

    /**
     * 禁用手机遮罩：管理端禁用手机后，在所有界面之上显示一层不可操作的提示（需要悬浮窗权限）。
     *
     * @param disable true 立即禁用；false 按保存的状态（EnablePhone / enable_phone）决定显示或撤下
     * @param userId  发出指令的管理员 id，只记日志，可为 null
     */
    public static void phoneDisable(Context context, boolean disable, String userId) {
        Context app = context.getApplicationContext();
        boolean enable = app.getSharedPreferences("EnablePhone", Context.MODE_PRIVATE).getBoolean("enable_phone", true);
        if (disable || !enable) {
            if (sDisableView == null) {
                showDisableView(app);
                Logger.writeErrLog("显示禁用手机遮罩:" + userId);
            }
        } else if (sDisableView != null) {
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            try {
                wm.removeView(sDisableView);
            } catch (Exception e) {
                Logger.writeErrLog("撤下禁用手机遮罩失败:" + e.toString());
            }
            sDisableView = null;
            Logger.writeErrLog("撤下禁用手机遮罩:" + userId);
        }
    }

    /**
     * 禁用手机遮罩是否正在显示
     */
    public static boolean isShowing(Context context) {
        return sDisableView != null;
    }

    @SuppressWarnings("deprecation")
    private static void showDisableView(Context app) {
        TextView view = new TextView(app);
        view.setText("当前手机已被管理员禁用\n请联系管理员启用");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#EE000000"));
        view.setClickable(true);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.addView(view, params);
            sDisableView = view;
        } catch (Exception e) {
            // 没有悬浮窗权限时无法显示
            Logger.writeErrLog("显示禁用手机遮罩失败:" + e.toString());
        }
    }

    // ---------------------------------------------------------------- 聊天窗口

    private static WeakReference<MessageChatActivity> sChatActivity;

    /**
     * 登记当前的聊天窗口（同一时间只保留一个）
     */
    public static void addMessageChatActivity(MessageChatActivity activity) {
        sChatActivity = new WeakReference<>(activity);
    }

    /**
     * 已打开的另一个聊天窗口，没有时返回 null
     *
     * @param current 当前窗口，不会被返回
     */
    public static MessageChatActivity getChatActivity(MessageChatActivity current) {
        MessageChatActivity activity = sChatActivity == null ? null : sChatActivity.get();
        if (activity == null || activity == current || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    /**
     * 聊天窗口销毁时取消登记
     */
    public static void removeChatActivity(MessageChatActivity activity) {
        if (sChatActivity != null && sChatActivity.get() == activity) {
            sChatActivity = null;
        }
    }
}
