package com.torvetec.inside.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.WelcomeActivity;
import com.torvetec.inside.login.activity.LoginActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.ConnectUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private LoginActivity loginScreen() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent toLogin = AppRun.nextStarted("LoginActivity");
        assertNotNull("the start opens the login screen when no account is saved", toLogin);
        return Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    private static void type(LoginActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void seededUserLogsInAndReachesMain() {
        LoginActivity screen = loginScreen();
        assertTrue(ConnectUrl.isGetServer);
        type(screen, "13900000001", "123456");
        assertNotNull(AppRun.nextStarted("MainActivity"));
        assertEquals("u0001", DemoApplication.getUserLogin().getUserId());
        assertTrue(ConnectUrl.isManager);
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        type(loginScreen(), "13900000002", "000000");
        String stored = app.servers.store.object("messages").getString("wrongPassword");
        assertTrue(AppRun.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.text(d.getWindow().getDecorView()).contains(stored);
        }));
    }

    @Test
    public void emptyPhoneShowsTheScreensOwnMessage() {
        type(loginScreen(), "", "123456");
        assertTrue(AppRun.toast().contains("请填写手机号码"));
    }

    @Test
    public void savedAccountLogsInAtTheStart() {
        assertNotNull(app.loginAs("13900000002", "654321"));
        assertEquals("u0002", DemoApplication.getUserLogin().getUserId());
        // 登录时取未读的强制通知：发给李经纪的一条弹在屏幕上
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        assertTrue(AppRun.idleUntil(() -> ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .anyMatch(v -> v.findViewById(R.id.btnLookOver) != null && AppRun.text(v).contains("门店例会"))));
    }
}
