/*
 * Stand-in for the notification helper library (com.hss01248.notifyutil): a notification being
 * built; show() posts it with the system NotificationManager.
 */
package com.hss01248.notifyutil;

import android.app.Notification;

public class NotifyBuilder {

    private final int id;
    private final Notification.Builder builder;

    NotifyBuilder(int id, Notification.Builder builder) {
        this.id = id;
        this.builder = builder;
    }

    public void show() {
        NotifyUtil.notify(id, builder.build());
    }
}
