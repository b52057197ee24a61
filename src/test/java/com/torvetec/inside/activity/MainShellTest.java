package com.torvetec.inside.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.riqing.FaceCheckActivity;
import com.torvetec.inside.activity.my.system.SystemManagerActivity;
import com.torvetec.inside.entity.MissCallEntity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.myutils.DaoHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main shell after login: tabs, permissions, badges, the update on resume, the face check, a lost server. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private MainActivity main(String phone, String password) {
        return Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
    }

    /** The next intent the app started that matches, waiting for it. */
    private static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        AppRun.idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Answers the storage permission request that MainActivity made. */
    private static void answerPermissions(MainActivity main, int answer) {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, answer);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        AppRun.idleUntil(() -> false);
    }

    /********************************************** A8 main shell ******************************************/

    @Test
    public void tabsWithoutToolsInStoreModeAndDeniedStorageFinishes() {
        MainActivity main = main("13900000001", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_rb_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_rb_2).getVisibility());
        main.findViewById(R.id.tab_rb_4).performClick();
        AppRun.idleUntil(() -> AppRun.text(main).contains("张店长"));
        assertTrue(AppRun.text(main).contains("城东一店"));

        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertTrue(main.isFinishing());
        assertTrue(AppRun.toast().contains("请从权限管理中授予应用相应权限"));
    }

    @Test
    public void storeTestUserKeepsMainWhenStorageIsDenied() {
        JSONObject tester = JSONObject.parseObject(app.servers.store.find("users", "workPhone", "13900000002").toJSONString());
        tester.put("userId", "u-store");
        tester.put("workPhone", "13800000000");
        app.servers.store.add("users", tester);
        MainActivity main = main("13800000000", "654321");
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertFalse(main.isFinishing());
    }

    @Test
    public void unreadNoticeAndMissedCallShowTheirBadges() {
        MainActivity main = main("13900000001", "123456");
        TextView messages = main.findViewById(R.id.weiDu);
        TextView missed = main.findViewById(R.id.weiJie);
        assertEquals(View.GONE, missed.getVisibility());
        // 服务端有一条给张店长的未读通知（登录时取到 Hawk），本机记下一个未接来电
        assertEquals(1, (int) Hawk.get("unreadNotice", 0));
        DaoHelper.daoSession.getMissCallEntityDao().insert(new MissCallEntity(null, "李先生 城东花园", "13700000000", "", System.currentTimeMillis()));

        main.findViewById(R.id.tab_rb_3).performClick();
        AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_notice) != null);
        main.findViewById(R.id.myphone_tv_notice).performClick();
        AppRun.idleUntil(() -> missed.getVisibility() == View.VISIBLE);
        assertEquals("消息", messages.getText().toString());
        assertEquals(View.VISIBLE, messages.getVisibility());
        assertEquals("未接", missed.getText().toString());
    }

    /************************************************ A7 update ********************************************/

    @Test
    public void newVersionOnResumeDownloadsFromTheFileServerAndAsksToInstall() throws Exception {
        Intent toMain = app.loginAs("13900000001", "123456");
        for (Object row : app.servers.store.rows("updates")) {
            ((JSONObject) row).put("version", "1.2.0");
        }
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有新的版本：1.2.0"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertNotNull("install intent", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "inside/update/updateInside.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/servers/data/files/Inside-1.2.0.apk")), Files.readAllBytes(apk.toPath()));
    }

    /******************************************** A9 face check ********************************************/

    @Test
    public void faceCheckOpensAfterItsIntervalAndTheLicenceIsRefused() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("checkFaceTime", "30");
        main("13900000001", "123456");
        Intent check = AppRun.nextStarted("FaceCheckActivity");
        assertNotNull(check);
        FaceCheckActivity face = Robolectric.buildActivity(FaceCheckActivity.class, check).setup().get();
        AppRun.idleUntil(() -> AppRun.text(face).contains("授权失败"));
        assertTrue(AppRun.text(face).contains("人脸识别授权失败"));
        assertEquals(View.VISIBLE, face.findViewById(R.id.btnRetry).getVisibility());
        assertFalse(Hawk.contains("checkFace"));
        face.onBackPressed();
        assertFalse(face.isFinishing());
    }

    /************************************ A1 404: the server is lost *****************************************/

    @Test
    public void lostServerOnReloginShowsDialogThenHome() {
        main("13900000001", "123456");
        Robolectric.buildActivity(SystemManagerActivity.class).setup().get().findViewById(R.id.tvRefresh).performClick();
        app.servers.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.error_btn2).performClick();
        AppRun.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.text(d.getWindow().getDecorView()).contains("服务器连接失败");
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.error_btn2).performClick();
        assertNotNull(started(i -> i.hasCategory(Intent.CATEGORY_HOME)));
        assertEquals(102, LoginUtils.loginStatusEntity.getStatus());
    }
}
