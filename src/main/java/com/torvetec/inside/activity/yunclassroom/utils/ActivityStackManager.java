package com.torvetec.inside.activity.yunclassroom.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 云课堂页面栈
 */
public class ActivityStackManager {
    private static final ActivityStackManager MANAGER = new ActivityStackManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStackManager getManager() {
        return MANAGER;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
