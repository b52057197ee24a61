package com.torvetec.inside.activity.yunclassroom.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: EventBus 注册与解绑（重复注册、未注册时解绑都不做处理）
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
