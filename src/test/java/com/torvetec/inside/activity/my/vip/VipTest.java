package com.torvetec.inside.activity.my.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.MyPart;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J9 applying for VIP certification, J10 reviewing applications, J11 buying VIP with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private static Intent vipRow(MainActivity main, String screen) {
        ((android.widget.RadioButton) main.findViewById(R.id.tab_rb_4)).performClick();
        AppRun.idleUntil(() -> main.findViewById(R.id.vip_apply) != null && main.findViewById(R.id.vip_apply).isShown());
        main.findViewById(R.id.vip_apply).performClick();
        return AppRun.nextStarted(screen);
    }

    /** The system picker answers with a photo from the gallery. */
    private static void pickPhoto(Activity screen, int viewId, String name) throws IOException {
        screen.findViewById(viewId).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.idleUntil(() -> false);
    }

    @Test
    public void aPlainUserAppliesWithThreePhotosAndBecomesApplying() throws IOException {
        // 李经纪 as a newly registered user: no VIP role, not yet applied
        app.servers.store.find("users", "userId", "u0002").put("roleIdSet", new JSONArray());
        MainActivity main = MyPart.main(app, "13900000002", "654321");
        VipApplyActivity apply = Robolectric.buildActivity(VipApplyActivity.class, vipRow(main, "VipApplyActivity")).setup().get();
        apply.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请输入真实姓名"));
        ((EditText) apply.findViewById(R.id.etName)).setText("李小经");
        apply.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请添加身份证和名片的图片"));
        pickPhoto(apply, R.id.imgFront, "front.jpg");
        pickPhoto(apply, R.id.imgBack, "back.jpg");
        pickPhoto(apply, R.id.imgCard, "card.jpg");
        apply.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.where("vipapplies", "regUserId", "u0002").size() == 2));
        JSONObject row = null;
        for (Object o : app.servers.store.where("vipapplies", "regUserId", "u0002")) {
            row = "0".equals(((JSONObject) o).getString("checkState")) ? (JSONObject) o : row;
        }
        assertEquals("李小经", row.getString("newName"));
        for (String photo : new String[]{"posCardImg", "invCardImg", "businessCardImg"}) {
            String path = row.getString(photo);
            assertTrue(path, path.startsWith("/files/"));
            assertNotNull("the photo is on the file server", fileOf(path));
        }
        assertTrue(app.servers.store.find("users", "userId", "u0002").getJSONArray("roleIdSet").contains(ConnectUrl.ROLE_ID1));
    }

    private byte[] fileOf(String path) {
        try {
            return app.servers.store.file(path.substring("/files/".length()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theManagerPassesAPendingApplication() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        ActivityController<VerifyVipListActivity> c = Robolectric.buildActivity(VerifyVipListActivity.class, MyPart.menu(main, "VIP审核", "VerifyVipListActivity")).setup();
        VerifyVipListActivity list = c.get();
        assertTrue(MyPart.shows(list, "王晓文"));
        assertTrue(MyPart.shows(list, "未审核"));
        MyPart.click(list.findViewById(R.id.recyclerView), "王晓文");
        Intent toInfo = shadowOf(list).getNextStartedActivityForResult().intent;
        VipApplyInoActivity info = Robolectric.buildActivity(VipApplyInoActivity.class, toInfo).setup().get();
        info.findViewById(R.id.btnPass).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        JSONObject apply = app.servers.store.find("vipapplies", "regUserId", "u0003");
        assertTrue(AppRun.idleUntil(() -> "1".equals(apply.getString("checkState"))));
        assertEquals("u0001", apply.getString("checkUserId"));
        JSONObject user = app.servers.store.find("users", "userId", "u0003");
        assertTrue(user.getJSONArray("roleIdSet").contains(ConnectUrl.ROLE_ID2));
        assertEquals("王晓文", user.getString("name"));
        // 服务器先记下审核，应答回到页面后它才交回结果
        assertTrue(AppRun.idleUntil(() -> shadowOf(info).getResultIntent() != null));
        assertEquals("1", shadowOf(info).getResultIntent().getStringExtra("checkState"));
    }

    @Test
    public void buyingVipMakesAnUnpaidOrderAndWithoutWeChatThePaymentStaysUnpaid() {
        MainActivity main = MyPart.main(app, "13900000002", "654321");
        VipBuyActivity buy = Robolectric.buildActivity(VipBuyActivity.class, vipRow(main, "VipBuyActivity")).setup().get();
        assertTrue(MyPart.shows(buy, "年度会员"));
        assertFalse("a plan that is off is not offered", AppRun.text(buy).contains("体验会员"));
        MyPart.clickRow((ListView) buy.findViewById(R.id.listView), "年度会员");
        buy.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请先阅读充值协议"));
        ((CheckBox) buy.findViewById(R.id.checkbox)).setChecked(true);
        buy.findViewById(R.id.btnOk).performClick();
        assertTrue(MyPart.shows(buy, "支付页面"));
        assertTrue(MyPart.shows(buy, "298元"));
        JSONObject order = (JSONObject) app.servers.store.where("viporders", "state", "unpaid").get(0);
        assertEquals("u0002", order.getString("userId"));
        assertEquals("vt2", order.getString("itemId"));

        // 没有安装微信：调起支付不会有结果，支付结果页按未支付回报
        buy.findViewById(R.id.btnPay).performClick();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        result.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(buy::isFinishing));
        assertFalse(ConnectUrl.isVip);
        assertEquals("unpaid", order.getString("state"));
    }
}
