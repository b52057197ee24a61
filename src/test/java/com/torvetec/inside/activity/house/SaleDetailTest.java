package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.map.MapSelectHouse;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaleDetailTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** 出售列表里点开总价为 price 的房源 */
    private HouseDetailsActivity fromList(String phone, String password, String price) {
        Ui.main(app, phone, password).findViewById(R.id.ll_one).performClick();
        HouseActivity list = Ui.opened(HouseActivity.class);
        ListView rows = list.findViewById(R.id.houseres_list);
        List<String> texts = Ui.rows(rows);
        Ui.tapRow(rows, texts.indexOf(texts.stream().filter(r -> r.contains(price)).findFirst().get()));
        return loaded(Ui.opened(HouseDetailsActivity.class));
    }

    /** 以列表点开详情时的 Intent 打开不在默认列表里的房源（未审核、停售） */
    private HouseDetailsActivity byIntent(String phone, String password, String houseId, String listingid) {
        Ui.main(app, phone, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity.class);
        intent.putExtra("HOUSEID", houseId);
        intent.putExtra("listingid", listingid);
        return loaded(Ui.open(HouseDetailsActivity.class, intent));
    }

    private static HouseDetailsActivity loaded(HouseDetailsActivity d) {
        AppRun.idleUntil(() -> Ui.text(d, R.id.housedetail_tv_numinfo).length() > 0);
        return d;
    }

    @Test
    public void c5_saleDetailShowsTheHouseItsFollowUpsAndRentalLink() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        assertEquals("翠湖花园", Ui.text(d, R.id.housedetail_tv_name));
        assertEquals("150.0万", Ui.text(d, R.id.housedetail_tv_housepriceinfo));
        assertEquals("89m²", Ui.text(d, R.id.housedetail_tv_houseareainfo));
        assertEquals("CS240001", Ui.text(d, R.id.housedetail_tv_numinfo));
        assertEquals("城东片区", Ui.text(d, R.id.housedetail_tv_zoneinfo));
        assertEquals("3室2厅", Ui.text(d, R.id.housedetail_tv_housetypeinfo));
        assertEquals("南北", Ui.text(d, R.id.tvFace));
        assertEquals("有钥匙", Ui.text(d, R.id.housedetail_tv_adv_issubway));
        // 同一套房子也在租：状态带出租链接
        assertTrue(AppRun.idleUntil(() -> Ui.text(d, R.id.housedetail_tv_stateinfo).equals("在售/在租")));
        d.findViewById(R.id.housedetail_tv_stateinfo).performClick();
        assertEquals("r0000001", AppRun.nextStarted("RentalDetailActivity").getStringExtra("HOUSEID"));
        // 最近的跟进，精华在前
        ListView follow = d.findViewById(R.id.genjinList);
        List<String> follows = Ui.rows(follow);
        assertEquals(2, follows.size());
        assertTrue(follows.get(0), follows.get(0).contains("业主确认价格150万"));
        // 发布人来自分佣记录
        assertTrue(AppRun.idleUntil(() -> Ui.text(d, R.id.createuser).contains("李经纪")));
    }

    @Test
    public void c7_revealTheRoomNumberOncePermitted() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        assertEquals("", Ui.text(d, R.id.housedetail_tv_floornuminfo));
        d.findViewById(R.id.txtShow).performClick();
        assertTrue(AppRun.idleUntil(() -> Ui.text(d, R.id.housedetail_tv_housenuminfo).equals("501 (1单元)")));
        assertEquals("1栋", Ui.text(d, R.id.housedetail_tv_floornuminfo));
        assertEquals("s0000001", app.servers.store.find("roomviews", "userId", "u0001").getString("houseId"));
        // 再点隐藏，不再请求
        d.findViewById(R.id.txtShow).performClick();
        assertEquals("", Ui.text(d, R.id.housedetail_tv_housenuminfo));
        assertEquals(1, app.servers.store.rows("roomviews").size());
    }

    @Test
    public void roomNumbersAreLimitedPerDayAndMaskedOnUnreviewedHouses() {
        app.servers.store.object("loginconfig").put("lookRoomnoTimes", "1");
        JSONObject earlier = new JSONObject();
        earlier.put("userId", "u0001");
        earlier.put("houseId", "s0000003");
        earlier.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        app.servers.store.add("roomviews", earlier);
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        d.findViewById(R.id.txtShow).performClick();
        assertTrue(Ui.toastShows("今日查看房号次数已用完"));
        assertEquals("", Ui.text(d, R.id.housedetail_tv_housenuminfo));

        app.servers.store.object("loginconfig").put("lookRoomnoTimes", "0");
        HouseDetailsActivity unreviewed = byIntent("13900000001", "123456", "s0000004", "CS240004");
        assertEquals("****", Ui.text(unreviewed, R.id.housedetail_tv_housenuminfo));
        unreviewed.findViewById(R.id.txtShow).performClick();
        assertTrue(AppRun.idleUntil(() -> Ui.text(unreviewed, R.id.txtShow).startsWith("隐藏")));
        assertEquals("****", Ui.text(unreviewed, R.id.housedetail_tv_housenuminfo));
    }

    @Test
    public void c7_followUpFirstWhereTheCompanyAsksForIt() {
        app.servers.store.object("loginconfig").put("lookRoomnoIsgenjin", "1");
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        d.findViewById(R.id.txtShow).performClick();
        Intent follow = AppRun.nextStarted("HouseFllowActivity");
        assertTrue(follow.getBooleanExtra("lookRoomNo", false));
        HouseFllowActivity f = Ui.open(HouseFllowActivity.class, follow);
        ((EditText) f.findViewById(R.id.etContext)).setText("查看房号前电话回访业主");
        f.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(f::isFinishing));
        shadowOf(d).receiveResult(follow, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        assertEquals("501 (1单元)", Ui.text(d, R.id.housedetail_tv_housenuminfo));
        JSONObject last = (JSONObject) app.servers.store.rows("followups").get(app.servers.store.rows("followups").size() - 1);
        assertEquals("查看房号前电话回访业主", last.getString("followupcomments"));
    }

    @Test
    public void c8_callTheOwnerThroughAPrivateNumber() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("notRecord", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        JSONObject bind = callTheOwner(fromList("13900000001", "123456", "150.0万"), "王先生", "(3333)爱人");
        assertEquals("13811113333", bind.getString("dstPhone"));
        assertEquals("13900000001", bind.getString("workPhone"));
        Intent dial = nextCall();
        assertEquals("tel:" + bind.getString("privateNumber"), dial.getData().toString());
    }

    /** 今日推荐的房源：房主是 owners 里的一位，同样经隐私号拨打 */
    @Test
    public void c9_callARecommendedHousesOwnerAsAListedHouses() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("notRecord", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        JSONObject bind = callTheOwner(byIntent("13900000001", "123456", "h-t003", "TJ0003"), "业主3", "(0003)本人");
        assertEquals("13811110003", bind.getString("dstPhone"));
        assertEquals("tel:" + bind.getString("privateNumber"), nextCall().getData().toString());
    }

    /** 咨询房主 → 房主弹窗（名字是 name）→ 电话 → 选号码 number；答出绑定的隐私号 */
    private JSONObject callTheOwner(HouseDetailsActivity d, String name, String number) {
        View ask = d.findViewById(R.id.housedetail_img_ask);
        assertTrue(AppRun.idleUntil(ask::isClickable));
        ask.performClick();
        View owner = Ui.popup();
        assertEquals(name, ((TextView) owner.findViewById(R.id.tv_name)).getText().toString());
        owner.findViewById(R.id.user_img_phone).performClick();
        Ui.chooseInDialog(number);
        AppRun.idleUntil(() -> app.servers.store.rows("phonebindings").size() > 0);
        return (JSONObject) app.servers.store.rows("phonebindings").get(0);
    }

    private static Intent nextCall() {
        Intent[] found = new Intent[1];
        AppRun.idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CALL.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void ownerCannotBeConsultedOnUnreviewedHousesWhenTheCompanySaysSo() {
        app.servers.store.object("sysconfig").put("house.uncheck.call", "1");
        HouseDetailsActivity d = byIntent("13900000001", "123456", "s0000004", "CS240004");
        assertTrue(Ui.toastShows("该房源未审核，不能咨询房主"));
        assertFalse(d.findViewById(R.id.housedetail_img_ask).isClickable());
    }

    @Test
    public void c9_keyStatusAndARequestWithAReason() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        d.findViewById(R.id.housedetail_tv_adv_issubway).performClick();
        View key = Ui.popup();
        AppRun.idleUntil(() -> ((TextView) Ui.popup().findViewById(R.id.tv_keystate)).getText().length() > 0);
        key = Ui.popup();
        assertEquals("空闲", ((TextView) key.findViewById(R.id.tv_keystate)).getText().toString());
        assertTrue(((TextView) key.findViewById(R.id.tv_key_place)).getText().toString().equals("2—3 (编号:13)"));
        key.findViewById(R.id.btnShen).performClick();
        View reason = Ui.popup();
        reason.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("填写内容不能为空"));
        ((EditText) reason.findViewById(R.id.etReason)).setText("周六带客户看房");
        reason.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("申请成功"));
        JSONObject stored = app.servers.store.find("keys", "keyId", "key-001");
        assertEquals("0", stored.getString("keystate"));
        assertEquals("u0001", stored.getString("applicantId"));
        assertEquals("周六带客户看房", app.servers.store.find("keyoperas", "keyId", "key-001").getString("reason"));
        // 重新取得的钥匙信息：持有人是自己，可出示转交二维码
        assertTrue(AppRun.idleUntil(() -> "正在使用".contentEquals(((TextView) Ui.popup().findViewById(R.id.tv_keystate)).getText())));
        View held = Ui.popup();
        assertEquals("张店长(城东一店)", ((TextView) held.findViewById(R.id.tv_keyuser)).getText().toString());
        assertEquals(View.VISIBLE, held.findViewById(R.id.btnChange).getVisibility());
    }

    @Test
    public void c9_aKeyOnItsWayShowsTheStoreItGoesTo() {
        app.servers.store.find("keys", "keyId", "key-001").put("keystate", "2");
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        d.findViewById(R.id.housedetail_tv_adv_issubway).performClick();
        AppRun.idleUntil(() -> ((TextView) Ui.popup().findViewById(R.id.tv_keystate)).getText().length() > 0);
        assertEquals("正在转移到:城东一店", ((TextView) Ui.popup().findViewById(R.id.tv_keystate)).getText().toString());
    }

    @Test
    public void c12_selfViewingIsRecordedAndViewingsAreBlockedOffMarket() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        d.findViewById(R.id.btnDaikan).performClick();
        View menu = Ui.popup();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.housedetail_daikanPublic).getVisibility());
        menu.findViewById(R.id.housedetail_zikan).performClick();
        Intent upload = AppRun.nextStarted("MyToSeeUploadPictureActivity");
        assertNotNull(upload);
        JSONObject viewing = app.servers.store.find("viewings", "houseId", "s0000001");
        assertEquals(viewing.getString("outdetailid"), upload.getStringExtra("outdetailid"));
        assertEquals("u0001", viewing.getString("userId"));

        d.findViewById(R.id.btnDaikan).performClick();
        Ui.popup().findViewById(R.id.housedetail_daikan).performClick();
        Intent withGuest = AppRun.nextStarted("DaiKanSelectActivity");
        assertEquals("s0000001", withGuest.getBundleExtra("houseDetail").getString("houseId"));
        assertEquals("501", withGuest.getBundleExtra("houseDetail").getString("roomno"));

        HouseDetailsActivity stopped = byIntent("13900000001", "123456", "s0000005", "CS240005");
        // 详情载完时问过能否咨询房主；提示共用一个 Toast，等它出过再点带看
        assertTrue(Ui.toastShows("该房源为停售房源，不能咨询房主"));
        stopped.findViewById(R.id.btnDaikan).performClick();
        assertTrue(Ui.toastShows("该房源为非在售或未通过审核房源，不允许带看。"));
    }

    @Test
    public void c14_downloadPicturesAndVideoFromTheFileServer() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        AppRun.idleUntil(() -> false);
        d.findViewById(R.id.btnDownload).performClick();
        Ui.popup().findViewById(R.id.btnImg).performClick();
        assertTrue(Ui.toastShows("已保存2张图片到相册"));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertEquals(2, camera.listFiles((dir, name) -> name.startsWith("CS240001_")).length);

        d.findViewById(R.id.btnDownload).performClick();
        Ui.popup().findViewById(R.id.btnVideo).performClick();
        assertTrue(AppRun.idleUntil(() -> new File(camera, "s0000001.mp4").length() > 0));
    }

    /** 周边房源里点开另一套房源的详情，返回后本页的贷款计算仍带本房源的总价 */
    @Test
    public void aDetailOpenedFromNearbyLeavesThisDetailsHouse() {
        HouseDetailsActivity d = fromList("13900000001", "123456", "150.0万");
        AppRun.idleUntil(() -> d.findViewById(R.id.txtBeside).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.txtBeside).performClick();
        MapSelectHouse map = Ui.opened(MapSelectHouse.class);
        MapView view = map.findViewById(R.id.b_map_View3);
        AppRun.idleUntil(() -> false);
        Point p = view.getMap().getProjection().toScreenLocation(new LatLng(30.2795, 120.1612));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        ListView houses = map.findViewById(R.id.map_houseList);
        List<String> rows = Ui.rowsWhen(houses, r -> r.size() == 3);
        Ui.tapRow(houses, rows.indexOf(rows.stream().filter(r -> !r.contains("150.0万")).findFirst().get()));
        HouseDetailsActivity other = loaded(Ui.opened(HouseDetailsActivity.class));
        assertTrue(!"CS240001".equals(Ui.text(other, R.id.housedetail_tv_numinfo)));
        other.finish();
        map.finish();
        AppRun.idleUntil(() -> false);

        d.findViewById(R.id.llCalculator).performClick();
        assertEquals("150", AppRun.nextStarted("LoanCalculationActivity").getStringExtra("housePrice"));
    }
}
