package com.torvetec.inside.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.WelcomeActivity;
import com.torvetec.inside.activity.my.system.SystemManagerActivity;
import com.torvetec.inside.login.activity.ChangePswActivity;
import com.torvetec.inside.login.activity.ForgetPswActivity;
import com.torvetec.inside.login.activity.LoginActivity;
import com.torvetec.inside.login.activity.RegActivity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start's status codes and the account jobs: register and bind, forgot and change password, log out, forced exit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** The app's message dialog (HintUtils) once it shows the given text. */
    static Dialog hint(String text) {
        AppRun.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.error_btn2) != null
                    && AppRun.text(d.getWindow().getDecorView()).contains(text);
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog saying " + text, d != null && d.isShowing() && AppRun.text(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void startWith(String phone, String password) {
        UserLogin saved = new UserLogin();
        saved.setWorkPhone(phone);
        saved.setPassword(password);
        DemoApplication.setUserLogin(saved);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    private <T extends Activity> T open(Class<T> cls, String simpleName) {
        Intent i = AppRun.nextStarted(simpleName);
        assertNotNull(simpleName + " opens", i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private String smsCode(String phone) {
        return ((JSONObject) app.servers.store.where("smscodes", "phone", phone).get(0)).getString("code");
    }

    private JSONObject user(String phone) {
        return app.servers.store.find("users", "workPhone", phone);
    }

    /** From the Me tab's 系统设置 row, as a user taps it, to the system-management screen. */
    private SystemManagerActivity systemManager(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        main.findViewById(R.id.tab_rb_4).performClick();
        AppRun.idleUntil(() -> false);
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppRun.idleUntil(() -> find(menu, "系统设置") != null);
        View row = find(menu, "系统设置");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return open(SystemManagerActivity.class, "SystemManagerActivity");
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /********************************************** A1 start *********************************************/

    @Test
    public void unknownCustomerKeyShowsRetryDialogAndRetryGoesOn() {
        app.servers.store.rows("customers").clear();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog retry = hint("温馨提示");
        app.servers.store.rows("customers").add("20210622");
        retry.findViewById(R.id.error_btn2).performClick();
        assertNotNull(AppRun.nextStarted("LoginActivity"));
    }

    @Test
    public void failedSavedLoginShowsRefusalThenLoginScreen() {
        startWith("13900000001", "999999");
        hint("登录失败").findViewById(R.id.error_btn2).performClick();
        assertNotNull(AppRun.nextStarted("LoginActivity"));
        assertEquals(null, DemoApplication.getUserLogin().getPassword());
    }

    @Test
    public void newVersionOnServerOffersUpdateOnLoginScreen() {
        for (Object row : app.servers.store.rows("updates")) {
            ((JSONObject) row).put("version", "1.2.0");
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent toLogin = AppRun.nextStarted("LoginActivity");
        assertTrue(toLogin.getBooleanExtra("needUpdate", false));
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        assertTrue(AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("有新的版本：1.2.0"));
    }

    /****************************************** A3 register and bind ***************************************/

    @Test
    public void unregisteredDeviceRegistersAndBindsThenLogsIn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-a3");
        startWith("13900000003", "111111");
        hint("此设备未注册").findViewById(R.id.error_btn2).performClick();
        LoginActivity login = open(LoginActivity.class, "LoginActivity");
        type(login, R.id.etPassword, "111111");
        login.findViewById(R.id.btnLogin).performClick();
        hint("此设备未注册").findViewById(R.id.error_btn2).performClick();
        assertTrue(login.isFinishing());

        RegActivity reg = open(RegActivity.class, "RegActivity");
        AppRun.idleUntil(() -> AppRun.text(reg).contains("本机未绑定账号"));
        assertEquals("13900000003", ((EditText) reg.findViewById(R.id.etPhone)).getText().toString());
        type(reg, R.id.etName, "王文员");
        type(reg, R.id.etPassword, "111111");
        reg.findViewById(R.id.btnCode).performClick();
        AppRun.idleUntil(() -> !app.servers.store.where("smscodes", "phone", "13900000003").isEmpty());
        type(reg, R.id.etCode, smsCode("13900000003"));
        reg.findViewById(R.id.btnOk).performClick();

        assertNotNull(AppRun.nextStarted("MainActivity"));
        assertEquals("u0003", DemoApplication.getUserLogin().getUserId());
        assertEquals("dev-a3", user("13900000003").getString("phoneid"));
        assertEquals("1", user("13900000003").getString("regDevice"));
    }

    @Test
    public void newPhoneRegistersAnAccountWrongCodeRefusedFirst() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-new");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginActivity login = open(LoginActivity.class, "LoginActivity");
        type(login, R.id.etPhone, "13900000010");
        type(login, R.id.etPassword, "pw0010");
        login.findViewById(R.id.btnLogin).performClick();
        hint("此设备未注册").findViewById(R.id.error_btn2).performClick();

        RegActivity reg = open(RegActivity.class, "RegActivity");
        reg.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请填写姓名"));
        type(reg, R.id.etName, "赵新人");
        type(reg, R.id.etPassword, "pw0010");
        reg.findViewById(R.id.btnCode).performClick();
        AppRun.idleUntil(() -> AppRun.text(reg).contains("重新获取"));
        String sent = smsCode("13900000010");
        type(reg, R.id.etCode, sent.equals("000000") ? "000001" : "000000");
        reg.findViewById(R.id.btnOk).performClick();
        hint(app.servers.store.object("messages").getString("codeWrong")).findViewById(R.id.error_btn2).performClick();
        assertEquals(null, user("13900000010"));

        type(reg, R.id.etCode, sent);
        reg.findViewById(R.id.btnOk).performClick();
        assertNotNull(AppRun.nextStarted("MainActivity"));
        assertEquals("赵新人", user("13900000010").getString("name"));
        assertEquals("dev-new", user("13900000010").getString("phoneid"));
    }

    /******************************************* A4 forgot password ****************************************/

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppRun.nextStarted("LoginActivity");
        ForgetPswActivity screen = Robolectric.buildActivity(ForgetPswActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class)).setup().get();
        type(screen, R.id.etPhone, "13900000002");
        screen.findViewById(R.id.btnCode).performClick();
        AppRun.idleUntil(() -> AppRun.text(screen).contains("重新获取"));
        assertFalse(screen.findViewById(R.id.btnCode).isClickable());

        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请填写验证码"));
        type(screen, R.id.etCode, smsCode("13900000002"));
        type(screen, R.id.etPassword, "new222");
        screen.findViewById(R.id.btnOk).performClick();
        AppRun.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("new222", user("13900000002").getString("password"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhone() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppRun.nextStarted("LoginActivity");
        ForgetPswActivity screen = Robolectric.buildActivity(ForgetPswActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class)).setup().get();
        type(screen, R.id.etPhone, "13900000099");
        screen.findViewById(R.id.btnCode).performClick();
        hint(app.servers.store.object("messages").getString("phoneUnknown"));
        assertTrue(screen.findViewById(R.id.btnCode).isClickable());
    }

    /****************************************** A5 change password *****************************************/

    @Test
    public void changePasswordFromSystemManagementAndTheSavedLoginFollows() {
        SystemManagerActivity system = systemManager("13900000002", "654321");
        system.findViewById(R.id.tvChangePsd).performClick();
        ChangePswActivity screen = open(ChangePswActivity.class, "ChangePswActivity");
        type(screen, R.id.etOldPassword, "654321");
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etNewPassword2, "abc124");
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("两次新密码不一致"));

        type(screen, R.id.etNewPassword2, "abc123");
        screen.findViewById(R.id.btnOk).performClick();
        AppRun.idleUntil(screen::isFinishing);
        assertTrue(AppRun.toast().contains("操作成功"));
        assertEquals("abc123", user("13900000002").getString("password"));
        assertEquals("abc123", Hawk.<UserLogin>get("userLogin").getPassword());

        // 下次启动用保存的新密码自动登录
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNotNull(AppRun.nextStarted("MainActivity"));
    }

    @Test
    public void changePasswordWithAWrongOldOneShowsTheRefusal() {
        SystemManagerActivity system = systemManager("13900000002", "654321");
        system.findViewById(R.id.tvChangePsd).performClick();
        ChangePswActivity screen = open(ChangePswActivity.class, "ChangePswActivity");
        type(screen, R.id.etOldPassword, "000000");
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etNewPassword2, "abc123");
        screen.findViewById(R.id.btnOk).performClick();
        hint(app.servers.store.object("messages").getString("oldPasswordWrong"));
        assertEquals("654321", user("13900000002").getString("password"));
    }

    /************************************** A6 log out, forced exit ****************************************/

    @Test
    public void logOutFromSystemManagementReturnsToLogin() {
        SystemManagerActivity system = systemManager("13900000001", "123456");
        assertTrue(Hawk.contains("userLogin"));
        system.findViewById(R.id.tvQuitLogin).performClick();
        hint("是否确认退出登录").findViewById(R.id.error_btn2).performClick();
        assertNotNull(AppRun.nextStarted("LoginActivity"));
        assertFalse(Hawk.contains("userLogin"));
        assertTrue(system.isFinishing());
    }

    @Test
    public void forbiddenReplyForAKickedUserForcesExit() {
        SystemManagerActivity system = systemManager("13900000002", "654321");
        user("13900000002").put("kicked", true);
        system.findViewById(R.id.tvChangePsd).performClick();
        ChangePswActivity screen = open(ChangePswActivity.class, "ChangePswActivity");
        type(screen, R.id.etOldPassword, "654321");
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etNewPassword2, "abc123");
        screen.findViewById(R.id.btnOk).performClick();
        hint(app.servers.store.object("messages").getString("kicked")).findViewById(R.id.error_btn2).performClick();
        assertFalse(Hawk.contains("userLogin"));
        assertTrue(screen.isFinishing());
        assertEquals("654321", user("13900000002").getString("password"));
    }
}
