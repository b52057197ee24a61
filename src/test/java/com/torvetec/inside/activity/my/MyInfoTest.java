package com.torvetec.inside.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.myutils.DaoHelper;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.ForceNoticeMsgBean;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 urgent notices, J3 memos, J4 floor plans, J5 call records, J6 missed calls. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @Test
    public void urgentNoticeListOpensTheNoticeAndReadingItIsRecorded() {
        MyPart.main(app, "13900000001", "123456");
        JSONObject msg = JSONObject.parseObject("{\"msgId\":\"f0100\",\"cmdCode\":\"\",\"touserid\":\"\",\"msgBody\":{\"type\":\"txt\",\"conent\":\"<p>今晚八点消防演练</p>\"},\"createtime\":\"2024-03-20 09:00:00\",\"readTimes\":0,\"readBy\":[]}");
        app.servers.store.add("forcemsgs", msg);
        // 推送到本机的强制通知存在本地库里
        ForceNoticeMsgBean body = new ForceNoticeMsgBean();
        body.setType("txt");
        body.setConent("<p>今晚八点消防演练</p>");
        DaoHelper.daoSession.getForceNoticeBeanDao().insert(new ForceNoticeBean(body, "", "f0100", "2024-03-20 09:00:00", 0));

        ForceNoticeListActivity list = Robolectric.buildActivity(ForceNoticeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForceNoticeListActivity.class)).setup().get();
        MyPart.clickRow((ListView) list.findViewById(R.id.listView), "消防演练");
        Intent toNotice = AppRun.nextStarted("ForceNoticeActivity");
        ForceNoticeActivity notice = Robolectric.buildActivity(ForceNoticeActivity.class, toNotice).setup().get();
        assertTrue(MyPart.shows(notice, "今晚八点消防演练"));
        notice.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> msg.getJSONArray("readBy").contains("u0001")));
        assertEquals(1, msg.getIntValue("readTimes"));
    }

    @Test
    public void anUrgentImageNoticeOpensEnlargedFromTheChatFileServer() throws Exception {
        MyPart.main(app, "13900000001", "123456");
        JSONObject file = new JSONObject();
        file.put("name", "f0101.jpg");
        file.put("data", Base64.getEncoder().encodeToString("图片".getBytes(StandardCharsets.UTF_8)));
        app.servers.store.add("chat_files", file);
        ForceNoticeMsgBean body = new ForceNoticeMsgBean();
        body.setType("image");
        body.setConent("f0101.jpg");
        DaoHelper.daoSession.getForceNoticeBeanDao().insert(new ForceNoticeBean(body, "", "f0101", "2024-03-20 09:00:00", 0));

        ForceNoticeListActivity list = Robolectric.buildActivity(ForceNoticeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForceNoticeListActivity.class)).setup().get();
        MyPart.clickRow((ListView) list.findViewById(R.id.listView), "[图片]点击查看详情");
        String url = AppRun.nextStarted("BigImagePW").getStringArrayListExtra("imgUrls").get(0);
        // 大图地址取得到通知里的那张图
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("图片", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void memosListByKindAndAPersonalMemoIsAdded() {
        MyPart.main(app, "13900000001", "123456");
        MyMemoActivity memos = Robolectric.buildActivity(MyMemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMemoActivity.class)).setup().get();
        assertTrue(MyPart.shows(memos, "业主周末在家，约看房"));
        memos.findViewById(R.id.rb_ky).performClick();
        assertTrue(MyPart.shows(memos, "提醒赵先生带身份证"));
        memos.findViewById(R.id.rb_qt).performClick();
        assertTrue(MyPart.shows(memos, "周五前交门店月报"));

        memos.findViewById(R.id.ll_addOther).performClick();
        AddOtherBWActivity add = Robolectric.buildActivity(AddOtherBWActivity.class, AppRun.nextStarted("AddOtherBWActivity")).setup().get();
        add.findViewById(R.id.addbw_complete).performClick();
        assertTrue(AppRun.toast().contains("请选择日期时间"));
        ((TextView) add.findViewById(R.id.textView)).setText("2031-05-06 09:30");
        add.findViewById(R.id.addbw_complete).performClick();
        assertTrue(AppRun.toast().contains("请填写备忘信息"));
        EditText memo = add.findViewById(R.id.tourSee_tv_context);
        assertTrue("the memo box is on screen", memo.isShown() && memo.getHeight() > 0);
        memo.setText("给王女士寄合同");
        add.findViewById(R.id.addbw_complete).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("memos", "note", "给王女士寄合同") != null));
        JSONObject stored = app.servers.store.find("memos", "note", "给王女士寄合同");
        assertEquals("u0001", stored.getString("userId"));
        assertEquals("2031-05-06 09:30", stored.getString("remindertimeStr"));
    }

    @Test
    public void floorPlansListMineAndDeletingOneRemovesItButABoundOneIsRefused() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        HuxingtuActivity plans = Robolectric.buildActivity(HuxingtuActivity.class, MyPart.menu(main, "我的户型图", "HuxingtuActivity")).setup().get();
        assertTrue(MyPart.shows(plans, "滨江一号 2室1厅"));
        assertTrue(MyPart.shows(plans, "锦绣花园 3室2厅"));
        deleteRow(plans, "滨江一号 2室1厅");
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("hxts", "id", "hx2") == null));
        assertTrue(AppRun.text(plans), AppRun.idleUntil(() -> !AppRun.text(plans).contains("滨江一号 2室1厅")));
        deleteRow(plans, "锦绣花园 3室2厅");
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("户型图已挂到房源")));
        assertNotNull(app.servers.store.find("hxts", "id", "hx1"));
        ((RadioButton) plans.findViewById(R.id.hxt_btn2)).performClick();
        assertTrue(MyPart.shows(plans, "未完成的草稿"));
    }

    private static void deleteRow(HuxingtuActivity plans, String text) {
        android.view.View row = MyPart.find(plans.findViewById(R.id.hxt_listView), text);
        while (!(row.getParent() instanceof ListView)) {
            row = (android.view.View) row.getParent();
        }
        row.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MyPart.click(menu.getContentView(), "删除");
        Dialog confirm = AppRun.dialog();
        MyPart.click(confirm.getWindow().getDecorView(), "确定删除");
        ShadowDialog.reset();
    }

    @Test
    public void callRecordsShowTheUsersCallsAndOpenTheHouse() {
        MyPart.main(app, "13900000001", "123456");
        CallRecordYktActivity calls = Robolectric.buildActivity(CallRecordYktActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordYktActivity.class)).setup().get();
        assertTrue(MyPart.shows(calls, "客户_翠湖花园#2栋#901"));
        assertFalse(AppRun.text(calls).contains("陈女士"));
        MyPart.clickRow((ListView) calls.findViewById(R.id.call_list), "湖滨公寓#5#");
        Intent toHouse = AppRun.nextStarted("HouseDetailsActivity");
        assertEquals("s0000003", toHouse.getStringExtra("HOUSEID"));
        // 客户通话打开它的客源
        MyPart.clickRow((ListView) calls.findViewById(R.id.call_list), "客户_翠湖花园#2栋#901");
        assertEquals("g0002", AppRun.nextStarted("TouristDetailActivity").getStringExtra("houguestid"));

        // 不分出售出租的房源通话打开通话详情：这套房源和它的通话次数
        MyPart.clickRow((ListView) calls.findViewById(R.id.call_list), "翠湖花园#1#");
        CallRecordDetailActivity detail = Robolectric.buildActivity(CallRecordDetailActivity.class,
                AppRun.nextStarted("CallRecordDetailActivity")).setup().get();
        assertTrue(AppRun.idleUntil(() -> "翠湖花园".equals(AppRun.text(detail.findViewById(R.id.call_housedetail_tv_name)).trim())));
        assertEquals("TJ0001", AppRun.text(detail.findViewById(R.id.call_housedetail_tv_numinfo)).trim());
        assertEquals("2次", AppRun.text(detail.findViewById(R.id.call_housedetail_tv_outCallinfo)).trim());
        // 能否咨询房主也按出售房源答：可咨询
        assertTrue(AppRun.idleUntil(() -> detail.findViewById(R.id.call_housedetail_img_ask).isClickable()));
    }

    @Test
    public void anIncomingCallWithoutATalkTimeIsListed() {
        JSONObject call = (JSONObject) app.servers.store.find("phonerecords", "callid", "c1").clone();
        call.put("callid", "c9");
        call.put("tab", "2");
        call.put("calltype", "2");
        call.remove("talktime");
        call.put("housedetails", "湖滨公寓#6#302");
        call.put("CALLTIME", "2031-01-01 09:00:00");
        app.servers.store.add("phonerecords", call);
        MyPart.main(app, "13900000001", "123456");
        CallRecordYktActivity calls = Robolectric.buildActivity(CallRecordYktActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordYktActivity.class)).setup().get();
        assertTrue(MyPart.shows(calls, "客户_湖滨公寓#6#302"));
        assertTrue(MyPart.shows(calls, "客户_翠湖花园#2栋#901"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPullOnTheCallRecordsRefreshesThemAndOpensNoRecordButATapDoes() {
        MyPart.main(app, "13900000001", "123456");
        CallRecordActivity calls = Robolectric.buildActivity(CallRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordActivity.class)).setup().get();
        assertTrue(MyPart.shows(calls, "翠湖花园#1#101"));
        JSONObject call = (JSONObject) app.servers.store.find("phonerecords", "callid", "c1").clone();
        call.put("callid", "c9");
        call.put("housedetails", "湖滨公寓#5#1201");
        call.put("CALLTIME", "2031-01-01 09:00:00");
        app.servers.store.add("phonerecords", call);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录时起的界面不算
        }

        // 手指按在第一条上往下拉再松开，如手机那样经窗口的根视图
        View root = calls.getWindow().getDecorView();
        int[] at = new int[2];
        calls.findViewById(R.id.listView).getLocationInWindow(at);
        float x = at[0] + 100, y = at[1] + 30;
        finger(root, x, y, y + root.getHeight() / 2f);
        assertTrue("the pull fetches the records again", MyPart.shows(calls, "湖滨公寓#5#1201"));
        assertNull("no record opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 点一下第一条（新取到的这条）打开它的房源
        finger(root, x, y, y);
        assertEquals("s0000003", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));
    }

    /** A finger down at (x, y), moved to (x, y2) in 200 ms, and up, through the window's root view. */
    private static void finger(View root, float x, float y, float y2) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && y2 != y; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (y2 - y) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void missedTaowuCallsShowOnTheMessageTabAndCanBeCleared() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        TaowuCallEntity call = new TaowuCallEntity();
        call.setTitle("锦绣花园 3室2厅 急售");
        call.setPhone("13811112222");
        call.setType("s");
        call.setHouseNo("F0001");
        call.setTime(System.currentTimeMillis());
        DaoHelper.daoSession.getTaowuCallEntityDao().insert(call);
        ((RadioButton) main.findViewById(R.id.tab_rb_3)).performClick();
        assertTrue(AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_duanxin) != null));
        main.findViewById(R.id.myphone_tv_duanxin).performClick();
        assertTrue(MyPart.shows(main, "锦绣花园 3室2厅 急售"));
        main.findViewById(R.id.btnCLear).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确认");
        assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getTaowuCallEntityDao().count() == 0));
        assertNull(MyPart.find(main.findViewById(R.id.list), "急售"));
    }

    @Test
    public void deletingAMissedTaowuCallFurtherDownDeletesThatCall() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        for (int i = 1; i <= 8; i++) {
            TaowuCallEntity call = new TaowuCallEntity();
            call.setTitle("锦绣花园 " + i + "号楼");
            call.setPhone("1381111000" + i);
            call.setType("s");
            call.setHouseNo("F000" + i);
            call.setTime(System.currentTimeMillis() - i * 60000L);
            DaoHelper.daoSession.getTaowuCallEntityDao().insert(call);
        }
        ((RadioButton) main.findViewById(R.id.tab_rb_3)).performClick();
        assertTrue(AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_duanxin) != null));
        main.findViewById(R.id.myphone_tv_duanxin).performClick();
        assertTrue(MyPart.shows(main, "锦绣花园 1号楼"));
        // a phone-high list, scrolled down: the last calls show in the rows the first ones left
        ListView list = main.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        list.scrollListBy(2000);
        View row = (View) MyPart.find(list, "锦绣花园 8号楼").getParent();
        row.findViewById(R.id.btn_del).performClick();
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getTaowuCallEntityDao().count() == 7));
        for (TaowuCallEntity left : DaoHelper.daoSession.getTaowuCallEntityDao().loadAll()) {
            assertFalse(left.getTitle(), left.getTitle().endsWith("8号楼"));
        }
    }
}
