package com.torvetec.inside.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载前检查宿主是否还活着，避免在已销毁的界面上加载图片
 */
public class AndroidLifecycleUtils {

    /**
     * Context 为空、或其所属的 Activity 正在结束或已销毁时返回 false，其余返回 true
     */
    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            // 非界面的 Context（如 Application）总是可以加载
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 沿 ContextWrapper 链找到所属的 Activity，找不到返回 null
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }
}
