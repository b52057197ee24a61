package com.torvetec.inside.activity.my.riqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.TabFragmentOne;
import com.torvetec.inside.activity.adminserver.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job I6: face attendance from the home grid's 考勤 entry; the face SDK refuses its licence here. */
@RunWith(RobolectricTestRunner.class)
public class FaceKQTest {
    private static final String REFUSED = "人脸识别初始化失败：人脸识别授权失败（无有效授权）";
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Home grid, the extend menu's 考勤, then 上班 and 确定. */
    private FaceKQActivity clockIn(String phone, String password) {
        MainActivity main = Screens.main(app, phone, password);
        TabFragmentOne home = Screens.fragment(main, TabFragmentOne.class);
        home.getView().findViewById(R.id.ll_extend).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the extend menu opens", menu);
        menu.getContentView().findViewById(R.id.tv_kaoqin).performClick();
        assertTrue("the server hands out a check-in id", Screens.dialogShows("请选择考勤类型"));
        Screens.dialogTap(R.id.error_btn2);
        assertTrue(Screens.dialogShows("您选择了“上班”？"));
        Screens.dialogTap(R.id.error_btn2);
        FaceKQActivity face = Screens.open("FaceKQActivity", FaceKQActivity.class);
        assertEquals("0", FaceKQActivity.getFaceKQBean().getWorkstate());
        assertEquals(1, app.servers.store.where("kquuids", "uuid", FaceKQActivity.getFaceKQBean().getUid()).size());
        return face;
    }

    @Test
    public void I6_registeredFaceMeetsTheRefusedLicence() {
        FaceKQActivity face = clockIn("13900000002", "654321");
        assertTrue(AppRun.toastShown(REFUSED));
        assertEquals("请将摄像头对准人脸", ((TextView) face.findViewById(R.id.faceKQProgress)).getText().toString());
        assertEquals("no attendance without a face", 0, app.servers.store.rows("attendance").size());
    }

    @Test
    public void I6_unregisteredUserIsAskedToRegisterFirst() {
        FaceKQActivity face = clockIn("13900000001", "123456");
        View register = face.findViewById(R.id.registerFace);
        assertTrue(AppRun.idleUntil(() -> register.getVisibility() == View.VISIBLE));
        assertTrue(((TextView) face.findViewById(R.id.faceKQProgress)).getText().toString().contains("点击注册"));
        register.performClick();
        assertTrue(AppRun.toastShown(REFUSED));
        assertEquals(0, app.servers.store.where("faces", "userId", "u0001").size());
    }
}
