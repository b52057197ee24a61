package com.torvetec.inside.phonecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.PhoneCallRecordEntity;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.FllowManager;
import com.torvetec.inside.service.InsideServiceWuYi;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** L4–L5: an incoming call looked up and put on the float ball; call logs and recordings uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private void agent() {
        Robolectric.buildActivity(com.torvetec.inside.activity.MainActivity.class, app.loginAs("13900000002", "654321")).setup();
        Intent service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().endsWith("InsideServiceWuYi")) {
                service = i;
            }
        }
        assertNotNull(service);
        Robolectric.buildService(InsideServiceWuYi.class, service).create();
    }

    @Test
    public void l4_aRingingCallIsFollowedUntilItEnds() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("notRecord", "1");
        agent();
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // 来电：系统发出电话状态广播，电话响铃
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000001");
        assertTrue(PhoneStatusListener.isCalling);

        // 挂断后复位
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "13900000001");
        assertFalse(PhoneStatusListener.isCalling);
        assertFalse(InsideServiceWuYi.webIsCall);
    }

    private static PhoneCallLogEntity callLog(String recordId, String phone, File recording) {
        PhoneCallLogEntity log = new PhoneCallLogEntity();
        log.setRecordId(recordId);
        log.setUserId("u0002");
        log.setUserName("李经纪");
        log.setCallUserPhone(phone);
        log.setCallType("6");
        log.setRecordAddress(recording.getPath());
        return log;
    }

    @Test
    public void l5_pendingCallLogsAndRecordingsAreUploadedAndAnEmptyRecordingWaits() throws Exception {
        agent();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record");
        dir.mkdirs();
        File recording = new File(dir, "r1.amr");
        Files.write(recording.toPath(), new byte[]{1, 2, 3, 4});
        File empty = new File(dir, "r2.amr");
        empty.createNewFile();
        PhoneCallLogEntity guestCall = callLog("rec-1", "13811110003", recording);
        guestCall.setHouguestid("g0003");
        DaoHelper.daoSession.getPhoneCallLogEntityDao().insert(guestCall);
        PhoneCallRecordEntity full = new PhoneCallRecordEntity();
        full.setRecordId("rec-1");
        full.setCallType("6");
        full.setRecordAddress(recording.getPath());
        DaoHelper.daoSession.getPhoneCallRecordEntityDao().insert(full);
        PhoneCallRecordEntity blank = new PhoneCallRecordEntity();
        blank.setRecordId("rec-2");
        blank.setCallType("6");
        blank.setRecordAddress(empty.getPath());
        DaoHelper.daoSession.getPhoneCallRecordEntityDao().insert(blank);

        // 跟进管理启动上传服务
        Robolectric.buildService(UploadRecordService.class, new Intent(RuntimeEnvironment.getApplication(), UploadRecordService.class))
                .create().startCommand(0, 1);
        assertTrue(AppRun.idleUntil(() -> !UploadRecordService.isUploading || DaoHelper.daoSession.getPhoneCallLogEntityDao().count() == 0
                && DaoHelper.daoSession.getPhoneCallRecordEntityDao().count() == 1));
        assertTrue(AppRun.idleUntil(() -> app.servers.store.rows("recordings").size() == 1 && app.servers.store.rows("calllogs").size() == 1));
        JSONObject log = app.servers.store.rows("calllogs").getJSONObject(0);
        assertEquals("13811110003", log.getString("calluserphone"));
        assertEquals("out", log.getString("direction"));
        assertEquals("rec-1", app.servers.store.rows("recordings").getJSONObject(0).getString("recordId"));
        assertFalse("an uploaded recording is removed", recording.exists());
        // 空录音留着，记下重试次数
        assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getPhoneCallRecordEntityDao().loadAll().get(0).getUploadTimes() == 1));
        assertTrue(empty.exists());

        // 这通客源电话还没有跟进：跟进管理（登录取完字典后也这样）弹出客源跟进框
        FllowManager.getInstance().checkNewFllow();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        assertTrue(AppRun.idleUntil(() -> ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .anyMatch(v -> AppRun.text(v).contains("钱先生 KY000003"))));
    }
}
