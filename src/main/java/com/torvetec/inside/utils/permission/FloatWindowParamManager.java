package com.torvetec.inside.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.torvetec.inside.myutils.Logger;

/**
 * 跳转到悬浮窗权限设置页
 */
public class FloatWindowParamManager {

    /**
     * 依次尝试：MIUI 的应用权限页、系统“显示在其他应用上层”设置页、应用详情页；第一个能打开的生效。
     */
    public static void tryJumpToPermissionPage(Context context) {
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"))) {
            Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miui.putExtra("extra_pkgname", packageName);
            if (startActivity(context, miui)) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName));
            if (startActivity(context, overlay)) {
                return;
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        startActivity(context, details);
    }

    /**
     * 以新任务启动；没有能处理的页面时返回 false
     */
    private static boolean startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.writeErrLog("打开悬浮窗权限页失败:" + e.toString());
            return false;
        }
    }
}
