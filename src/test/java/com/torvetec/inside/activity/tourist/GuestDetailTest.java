package com.torvetec.inside.activity.tourist;

import static com.torvetec.inside.activity.tourist.GuestScreens.next;
import static com.torvetec.inside.activity.tourist.GuestScreens.popup;
import static com.torvetec.inside.activity.tourist.GuestScreens.rowOf;
import static com.torvetec.inside.activity.tourist.GuestScreens.rows;
import static com.torvetec.inside.activity.tourist.GuestScreens.tab;
import static com.torvetec.inside.activity.tourist.GuestScreens.tap;
import static com.torvetec.inside.activity.tourist.GuestScreens.toasted;
import static com.torvetec.inside.activity.tourist.GuestScreens.touristsAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E7–E10: a guest's detail, calling, reporting a new-home guest, follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class GuestDetailTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private TouristDetailActivity detailOf(String phone, String password, String name) {
        ListView list = GuestScreens.storeList(touristsAs(app, phone, password), 4);
        tap(list, rowOf(list, name));
        TouristDetailActivity detail = next(TouristDetailActivity.class);
        AppRun.idleUntil(() -> AppRun.text(detail).contains(name));
        return detail;
    }

    private static String text(TouristDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Lays the list out in full, so its last row is on screen, and drags a finger up over it. */
    private static void pullUp(View refresh) {
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 20000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void e7_theOwnerSeesTheGuestFollowUpsCallsAndViewedHouses() {
        // 能看房号的用户（白名单）：相关房源一行有楼盘、楼栋和房号
        app.servers.store.find("users", "userId", "u0001").put("lookRoomFlag", "1");
        TouristDetailActivity detail = detailOf("13900000001", "123456", "王先生");
        assertEquals("王先生（男）", text(detail, R.id.tourDetrail_user_name));
        assertEquals("KY000001", text(detail, R.id.tourDetrail_tv_No));
        assertEquals("城东片区", text(detail, R.id.tourDetrail_tv_zone));
        assertEquals("100-150 万", text(detail, R.id.tourDetail_tv_price));
        assertEquals("80分", text(detail, R.id.tourDetail_tv_kehuJibie));
        assertEquals("13811110001", text(detail, R.id.tvPhones));
        assertTrue(rows(detail.findViewById(R.id.genjinList), 2).get(0).contains("客户看了阳光花园"));

        TabHost tabs = detail.findViewById(R.id.call_tabhost);
        tabs.setCurrentTab(1);
        String call = rows(detail.findViewById(R.id.custom_list), 1).toString();
        assertTrue(call, call.contains("张店长"));
        tabs.setCurrentTab(2);
        String viewed = rows(detail.findViewById(R.id.tourguestHouse), 1).toString();
        assertTrue("h0000001, viewed once: " + viewed, viewed.contains("130万") && viewed.contains("阳光花园") && viewed.contains("3#801"));
    }

    @Test
    public void e7_aManagerDoesNotSeeAnAgentsGuestsNumber() {
        TouristDetailActivity detail = detailOf("13900000001", "123456", "钱先生");
        assertEquals("非本人客户不显示号码", text(detail, R.id.tvPhones));
    }

    @Test
    public void e7_pullingUpTheViewedHousesAddsTheNextPageBelowTheFirst() {
        // 王先生又看了 10 次：第一页 10 行，上拉带来第 11 行，接在前 10 行之后
        for (int day = 5; day <= 14; day++) {
            JSONObject viewing = (JSONObject) app.servers.store.find("daikans", "daikanId", "dk0001").clone();
            viewing.put("daikanId", "dk00" + day);
            viewing.put("createtime", String.format("2024-03-%02d 10:00:00", day));
            app.servers.store.add("daikans", viewing);
        }
        TouristDetailActivity detail = detailOf("13900000001", "123456", "王先生");
        ((TabHost) detail.findViewById(R.id.call_tabhost)).setCurrentTab(2);
        ListView viewed = detail.findViewById(R.id.tourguestHouse);
        assertEquals(10, rows(viewed, 10).size());

        pullUp(detail.findViewById(R.id.tourGuestHouseRefresh));
        List<String> rows = rows(viewed, 11);
        assertEquals(11, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("2024-03-04"));
        assertTrue(rows.get(10), rows.get(10).contains("2024-03-14"));
    }

    @Test
    public void e8_callingPicksANumberAndDials() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("notRecord", "0");
        TouristDetailActivity detail = detailOf("13900000001", "123456", "王先生");
        detail.findViewById(R.id.call_rl_butn).performClick();
        popup(R.id.user_img_phone).performClick();
        AlertDialog numbers = (AlertDialog) AppRun.dialog();
        assertEquals("(0001)本人", numbers.getListView().getAdapter().getItem(0));
        shadowOf(numbers).clickOnItem(0);
        Intent[] dialled = new Intent[1];
        assertTrue(AppRun.idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_CALL.equals(i.getAction())) {
                dialled[0] = i;
            }
            return dialled[0] != null;
        }));
        // 经隐私号拨出：绑定的是客源的号码
        JSONObject bind = (JSONObject) app.servers.store.rows("phonebindings").get(0);
        assertEquals("13811110001", bind.getString("dstPhone"));
        assertEquals("tel:" + bind.getString("privateNumber"), dialled[0].getData().toString());
    }

    @Test
    public void e8_aBlockedPublicGuestCannotBeCalledWithoutThePermit() {
        TouristsActivity tourists = touristsAs(app, "13900000002", "654321");
        tourists.findViewById(R.id.tab_rb_2).performClick();
        ListView pool = tab(tourists, "1").findViewById(R.id.list_new);
        tap(pool, rowOf(pool, "吴女士"));
        TouristDetailActivity detail = next(TouristDetailActivity.class);
        AppRun.idleUntil(() -> AppRun.text(detail).contains("吴女士"));
        detail.findViewById(R.id.call_rl_butn).performClick();
        assertTrue(toasted("该客源已被禁播"));
    }

    @Test
    public void e9_reportANewHomeGuestToAnEstate() {
        TouristsActivity tourists = touristsAs(app, "13900000001", "123456");
        tourists.findViewById(R.id.rb_xf).performClick();
        ListView list = tourists.findViewById(R.id.list_new);
        AppRun.idleUntil(() -> rows(list, 1).toString().contains("冯先生"));
        tap(list, rowOf(list, "冯先生"));
        TouristDetailActivity detail = next(TouristDetailActivity.class);
        AppRun.idleUntil(() -> AppRun.text(detail).contains("XF000001"));

        for (String estate : new String[]{"未来", "未来"}) {
            detail.findViewById(R.id.llBaoBei).performClick();
            SearchLpActivity search = next(SearchLpActivity.class);
            ((EditText) search.findViewById(R.id.etSearch)).setText(estate);
            ListView found = search.findViewById(R.id.lvResult);
            AppRun.idleUntil(() -> GuestScreens.count(found) == 1);
            tap(found, 0);
            search.findViewById(R.id.btnOk).performClick();
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 100, shadowOf(search).getResultIntent());
            assertTrue(toasted(app.servers.store.rows("newreports").size() == 0 ? "操作成功,等待审核" : "该客户已报备过未来科技城一期"));
        }
        assertEquals(1, app.servers.store.rows("newreports").size());
        ((TabHost) detail.findViewById(R.id.call_tabhost)).setCurrentTab(2);
        assertTrue(rows(detail.findViewById(R.id.tourguestHouse), 1).get(0).contains("未来科技城一期"));
    }

    @Test
    public void e9_pullingUpANewHomeGuestsEstatesTwiceAsksForTheNextPageEachTime() {
        // 冯先生报备过 11 个楼盘：第一页 10 个，第一次上拉带来第 11 个，第二次上拉已到底
        for (int i = 1; i <= 11; i++) {
            JSONObject estate = (JSONObject) app.servers.store.find("newhomes", "lpid", "nh-001").clone();
            estate.put("lpid", "nh-1" + i);
            estate.put("lpname", String.format("报备楼盘%02d", i));
            app.servers.store.add("newhomes", estate);
            JSONObject report = new JSONObject();
            report.put("guestId", "ng0001");
            report.put("lpid", "nh-1" + i);
            app.servers.store.add("newreports", report);
        }
        TouristsActivity tourists = touristsAs(app, "13900000001", "123456");
        tourists.findViewById(R.id.rb_xf).performClick();
        ListView list = tourists.findViewById(R.id.list_new);
        AppRun.idleUntil(() -> rows(list, 1).toString().contains("冯先生"));
        tap(list, rowOf(list, "冯先生"));
        TouristDetailActivity detail = next(TouristDetailActivity.class);
        AppRun.idleUntil(() -> AppRun.text(detail).contains("XF000001"));
        ((TabHost) detail.findViewById(R.id.call_tabhost)).setCurrentTab(2);
        ListView estates = detail.findViewById(R.id.tourguestHouse);
        assertEquals(10, rows(estates, 10).size());

        View refresh = detail.findViewById(R.id.tourGuestHouseRefresh);
        pullUp(refresh);
        assertEquals(11, rows(estates, 11).size());
        pullUp(refresh);
        assertTrue(toasted("已经到底了哦"));
        List<String> rows = rows(estates, 11);
        assertEquals(rows.toString(), 11, rows.size());
        assertTrue(rows.get(10), rows.get(10).contains("报备楼盘11"));
    }

    @Test
    public void e10_followUpsWithAndWithoutAStatusAndTheirHistory() {
        TouristDetailActivity detail = detailOf("13900000001", "123456", "王先生");
        detail.findViewById(R.id.call_rl_butn2).performClick();
        TouristFllowActivity follow = next(TouristFllowActivity.class);
        follow.findViewById(R.id.btnOk).performClick();
        assertTrue(toasted("跟进内容不能为空！"));

        ((EditText) follow.findViewById(R.id.etContext)).setText("客户已在别家买房");
        RadioGroup statuses = follow.findViewById(R.id.radioGroup);
        assertEquals("他购", ((RadioButton) statuses.getChildAt(0)).getText().toString());
        statuses.check(statuses.getChildAt(0).getId());
        follow.findViewById(R.id.btnOk).performClick();
        assertTrue(toasted("请选择录音"));

        ListView recordings = follow.findViewById(R.id.listView);
        rows(recordings, 1);
        tap(recordings, 0);
        follow.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(follow::isFinishing));
        JSONObject check = app.servers.store.find("guestinvalidchecks", "callRecordId", "c0001");
        assertNotNull(check);
        assertEquals("inv-s2", check.getString("invalidType"));

        detail.findViewById(R.id.rl13).performClick();
        KeYuanGenJinActivity history = next(KeYuanGenJinActivity.class);
        assertTrue(rows(history.findViewById(R.id.keyaun_fllow_list), 3).get(0).contains("客户已在别家买房"));
    }
}
