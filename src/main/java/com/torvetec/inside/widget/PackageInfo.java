package com.torvetec.inside.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在运行的进程及其流量（按进程的 uid 取 TrafficStats；统计不可用的进程不列出）
 */
public class PackageInfo {
    private Context mContext;

    public PackageInfo(Context context) {
        this.mContext = context;
    }

    /**
     * 正在运行的应用进程，每个包一条
     */
    public List<AppTrafficInfo> getRunningProcess() {
        List<AppTrafficInfo> infos = new ArrayList<>();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return infos;
        }
        PackageManager pm = mContext.getPackageManager();
        List<String> seen = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList == null ? new String[]{process.processName} : process.pkgList;
            for (String packageName : packages) {
                if (packageName == null || seen.contains(packageName)) {
                    continue;
                }
                seen.add(packageName);
                long rev = TrafficStats.getUidRxBytes(process.uid);
                long sent = TrafficStats.getUidTxBytes(process.uid);
                if (rev < 0 || sent < 0) {
                    continue;
                }
                AppTrafficInfo info = new AppTrafficInfo();
                info.setApp_package(packageName);
                try {
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    info.setApp_name(pm.getApplicationLabel(appInfo).toString());
                    info.setApp_icon(appInfo.loadIcon(pm));
                } catch (PackageManager.NameNotFoundException e) {
                    info.setApp_name(process.processName);
                }
                info.setApp_rev(rev);
                info.setApp_sent(sent);
                info.setApp_traffic(rev + sent);
                infos.add(info);
            }
        }
        return infos;
    }
}
