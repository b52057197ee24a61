package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B6 the Tools tab's VR app launcher, B7 the profile tab and its menu, B8 the business card. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private void login(String phone, String password) {
        main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
    }

    private void profileTab() {
        ((RadioGroup) main.findViewById(R.id.tab_rg_menu)).check(R.id.tab_rb_4);
        AppRun.idleUntil(() -> main.findViewById(R.id.tv_user_name) != null);
    }

    private String text(int id) {
        return AppRun.text(main.findViewById(id)).trim();
    }

    private String[] menu() {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 4000);
        String[] items = new String[menu.getAdapter().getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = AppRun.text(menu.findViewHolderForAdapterPosition(i).itemView).trim();
        }
        return items;
    }

    private void menuItem(String title) {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        String[] items = menu();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(title)) {
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static int drawableRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** B7: the manager's profile (manager badge, no VIP row) and menu by permit; contact admin dials the configured number; version tap offers the log upload. */
    @Test
    public void managerProfileAndMenu() {
        login("13900000001", "123456");
        profileTab();
        assertEquals("张店长", text(R.id.tv_user_name));
        assertEquals("城东一店", text(R.id.tv_company));
        assertEquals("13900000001", text(R.id.tv_phone));
        assertEquals("2024-01-02注册", text(R.id.tvRegTime));
        assertEquals(R.drawable.icon_manager, drawableRes(main.findViewById(R.id.iv_vip)));
        assertEquals(View.GONE, main.findViewById(R.id.vip_apply).getVisibility());
        assertEquals("[VIP审核, 业务审核, 发布房源, 我的户型图, 充值记录, 话费清单, 联系管理员, 系统设置]", java.util.Arrays.toString(menu()));
        menuItem("业务审核");
        assertNotNull(AppRun.nextStarted("VerifyActivity"));
        menuItem("联系管理员");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());
        main.findViewById(R.id.tv_version).performClick();
        assertNotNull(AppRun.dialog());
    }

    /** B7: the agent (VIP application passed, not VIP) gets the normal badge, the VIP row leads to buying VIP, and only the common menu items. */
    @Test
    public void agentProfileVipRow() {
        login("13900000002", "654321");
        profileTab();
        assertEquals(R.drawable.icon_normal, drawableRes(main.findViewById(R.id.iv_vip)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_apply).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_apply).getVisibility());
        assertEquals("[充值记录, 话费清单, 联系管理员, 系统设置]", java.util.Arrays.toString(menu()));
        main.findViewById(R.id.vip_apply).performClick();
        assertNotNull(AppRun.nextStarted("VipBuyActivity"));
    }

    static String decode(Bitmap qr) throws Exception {
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }

    /** B8: the card's own QR reads broker_card#wyj#phone; the WeChat QR comes from the push service's account lookup and is saved as an image. */
    @Test
    public void businessCard() throws Exception {
        login("13900000001", "123456");
        profileTab();
        main.findViewById(R.id.tv_ewm).performClick();
        View card = AppRun.dialog().getWindow().getDecorView();
        assertEquals("broker_card#wyj#13900000001",
                decode(((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_scan)).getDrawable()).getBitmap()));
        assertTrue(AppRun.idleUntil(() -> card.findViewById(R.id.image_wx_logo).getVisibility() == View.VISIBLE));
        ((RadioGroup) card.findViewById(R.id.radioGroup)).check(R.id.rb_card_wx);
        assertTrue(AppRun.idleUntil(() -> card.findViewById(R.id.ll_wx).getWidth() > 0));
        card.findViewById(R.id.tvSave).performClick();
        assertEquals("保存成功", AppRun.toast().trim());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "inside/qrgzh.png").isFile());
    }

    /** B8: an agent who has not followed the public account gets no WeChat QR, and is told so. */
    @Test
    public void businessCardWithoutWeChatAccount() {
        login("13900000002", "654321");
        profileTab();
        main.findViewById(R.id.tv_ewm).performClick();
        assertTrue(AppRun.toast().contains("公众号完善个人信息"));
        assertEquals(View.GONE, AppRun.dialog().findViewById(R.id.image_wx_logo).getVisibility());
    }

    /** The records tab: its four buttons switch its pane among messages, WeChat messages, missed calls and house notices. */
    @Test
    public void recordsTabSwitchesPanes() {
        login("13900000002", "654321");
        ((RadioGroup) main.findViewById(R.id.tab_rg_menu)).check(R.id.tab_rb_3);
        AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_notice) != null);
        int[] buttons = {R.id.myphone_tv_notice, R.id.myphone_tv_duanxin, R.id.myphone_tv_wmessage, R.id.myphone_tv_message};
        String[] panes = {"NoticeHouseFragment", "TwMissCallFragment", "WMessageFragment", "MessageFragment"};
        // the panes are the records tab's own (its child fragment manager's)
        android.support.v4.app.FragmentManager panesOf = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabFragmantThree).findFirst().get().getChildFragmentManager();
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            AppRun.idleUntil(() -> true);
            assertEquals(panes[i], panesOf.findFragmentById(R.id.frag_three_container).getClass().getSimpleName());
        }
    }

    private View toolsTab() {
        ((ViewPager) main.findViewById(R.id.ui_main_viewpager)).setCurrentItem(1);
        AppRun.idleUntil(() -> main.findViewById(R.id.rl_vr) != null);
        return main.findViewById(R.id.rl_vr);
    }

    /**
     * B6: in store mode the Tools tab's button is hidden, yet its page stays in the pager and a swipe
     * reaches it. The VR button reads the vendor's download addresses (a fixed outside address: routed
     * here to the stand-ins through a proxy, as a test host would), gets a /7/10 token and, with the
     * shooting app missing, offers its download; with the app installed it opens the app with the token.
     */
    @Test
    public void vrLauncher() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(app.servers.port()));
        try {
            login("13900000002", "654321");
            assertTrue(ConnectUrl.isStoreMode);
            assertEquals(View.GONE, main.findViewById(R.id.tab_rb_2).getVisibility());
            toolsTab().performClick();
            assertTrue(AppRun.idleUntil(() -> AppRun.dialog() != null
                    && AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("未安装拍摄端APP")));
            AppRun.dialog().findViewById(R.id.error_btn2).performClick();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("http://127.0.0.1:" + app.servers.port() + "/files/vrhouse-measurement.apk", download.getDataString());

            PackageInfo vrApp = new PackageInfo();
            vrApp.packageName = "com.kanfang123.vrhouse.measurement";
            vrApp.applicationInfo = new android.content.pm.ApplicationInfo();
            vrApp.applicationInfo.packageName = vrApp.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vrApp);
            toolsTab().performClick();
            Intent[] launch = new Intent[1];
            assertTrue(AppRun.idleUntil(() -> (launch[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && launch[0].getData() != null));
            JSONObject token = app.servers.store.find("vrtokens", "userId", "u0002");
            assertEquals("vrhouse://login?token=" + token.getString("token") + "&refreshtoken=" + token.getString("refreshtoken"),
                    launch[0].getDataString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
