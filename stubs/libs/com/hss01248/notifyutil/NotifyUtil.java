/*
 * Stand-in for the notification helper library (com.hss01248.notifyutil): builds simple and
 * progress notifications and posts / cancels them through the system NotificationManager (one
 * channel of its own on Android 8+).
 */
package com.hss01248.notifyutil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotifyUtil {

    private static final String CHANNEL_ID = "notifyutil";

    private static Context context;
    private static NotificationManager manager;

    private NotifyUtil() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** A one-line notification; contentIntent may be null. Posted by show(). */
    public static NotifyBuilder buildSimple(int id, int smallIcon, CharSequence contentTitle,
                                            CharSequence contentText, PendingIntent contentIntent) {
        Notification.Builder b = newBuilder()
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true);
        if (contentIntent != null) {
            b.setContentIntent(contentIntent);
        }
        return new NotifyBuilder(id, b);
    }

    /**
     * An ongoing progress notification; format gets the percentage, e.g. "下载进度:%d%%".
     * Posted by show().
     */
    public static NotifyBuilder buildProgress(int id, int smallIcon, CharSequence contentTitle,
                                              int progress, int max, String format) {
        int percent = max <= 0 ? 0 : progress * 100 / max;
        Notification.Builder b = newBuilder()
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(String.format(format, percent))
                .setProgress(max, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        return new NotifyBuilder(id, b);
    }

    public static void cancel(int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }

    static void notify(int id, Notification notification) {
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    private static Notification.Builder newBuilder() {
        if (context == null) {
            throw new IllegalStateException("NotifyUtil.init(context) must be called first");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, CHANNEL_ID);
        }
        return new Notification.Builder(context);
    }
}
