/*
 * Keeps the current user's permission list in memory and in Hawk under "permitList". getPermission
 * loads it from LoginApi, records success or failure in LoginUtils.loginStatusEntity and posts
 * that entity on EventBus. Each failure schedules another attempt through delayPermission 3
 * seconds later, until a request succeeds or the user id is empty. The checkPermit methods reload
 * the list from Hawk when the in-memory list is empty, and return true for a supervisor whatever
 * the list holds.
 */
package com.torvetec.inside.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermitUtils {
    //权限列表
    private static List<String> permitList = new ArrayList<>();

    public static void getPermission() {
        String userId = DemoApplication.getUserLogin().getUserId();
        // With an empty user id, no request is sent, no status is posted and no retry is
        // scheduled.
        if (StringUtils.isNotEmpty(userId)) {
            LoginApi.getInstance().getPermission(userId, new CallBack() {
                @Override
                public void onComplete(BaseResponse result) {
                    LoginRes.PermitEntityRes res = (LoginRes.PermitEntityRes) result;
                    if (res != null) {
                        if (res.isSuccess()) {
                            // Replaces the whole list and persists the same list, so checkPermit
                            // can recover it from Hawk after a restart.
                            permitList = res.getData();
                            Hawk.put("permitList", permitList);
                            LoginUtils.loginStatusEntity.setStatus(LoginStatus.PERMISSION_SUCC);
                            LoginUtils.loginStatusEntity.setMsg("获取权限成功");
                            Logger.writeErrLog("刷新权限成功");
                        } else {
                            LoginUtils.loginStatusEntity.setStatus(LoginStatus.PERMISSION_FAIL);
                            LoginUtils.loginStatusEntity.setMsg("获取权限失败");
                            delayPermission();
                            Logger.writeErrLog("刷新权限失败：" + res.getMsg());
                        }

                    } else {
                        LoginUtils.loginStatusEntity.setStatus(LoginStatus.PERMISSION_FAIL);
                        LoginUtils.loginStatusEntity.setMsg("获取权限失败");
                        delayPermission();
                        Logger.writeErrLog("刷新权限,返回null");
                    }
                    // Posted after the status fields are set, in the success case and in both
                    // failure cases.
                    EventBus.getDefault().post(LoginUtils.loginStatusEntity);

                }
            });
        }
    }

    /**
     * description:延迟获取权限
     */
    public static void delayPermission() {
        // Runs on the main looper 3000 ms later, whatever thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getPermission();
            }
        }, 3000);
    }

    /**
     * description: 检查是否有某个权限
     */
    public static boolean checkPermit(String action) {
        // An empty list also stands for "not loaded yet", so a user who really has no permissions
        // causes a Hawk read on every check.
        if (permitList.size() == 0) {
            permitList = Hawk.get("permitList", new ArrayList<String>());
        }
        return permitList.contains(action) || DemoApplication.getUserLogin().isSupervisor();
    }

    /**
     * description: 检查权限，若无权限则提示
     */
    public static boolean checkPermit(Context context, String action) {
        if (permitList.size() == 0) {
            permitList = Hawk.get("permitList", new ArrayList<String>());
        }
        // Example: an action missing from the list gives a toast and false for a non-supervisor,
        // and no toast and true for a supervisor.
        boolean has = permitList.contains(action);
        if (!has && !DemoApplication.getUserLogin().isSupervisor()) {
            HintUtils.showToast(context, "您可能不具备该权限！");
        }
        return has || DemoApplication.getUserLogin().isSupervisor();
    }
}
