package com.torvetec.inside.myutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvetec.inside.map.DemoApplication;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 当前版本名称，取不到时为""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否是调试版本(debuggable)
     */
    public static boolean isDebug() {
        Context context = DemoApplication.getContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 判断手机是否安装了某个应用
     *
     * @param packageName 应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 广播指定本应用的接收者（8.0以后静态注册的接收者收不到隐式广播）
     */
    public static void setIntentComponent(Intent intent, Class<?> receiverClass) {
        Context context = DemoApplication.getContext();
        String packageName = context != null ? context.getPackageName() : receiverClass.getPackage().getName();
        intent.setComponent(new ComponentName(packageName, receiverClass.getName()));
    }
}
