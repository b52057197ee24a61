package com.torvetec.inside.activity.tourist;

import static com.torvetec.inside.activity.tourist.GuestScreens.dialogText;
import static com.torvetec.inside.activity.tourist.GuestScreens.popup;
import static com.torvetec.inside.activity.tourist.GuestScreens.rowOf;
import static com.torvetec.inside.activity.tourist.GuestScreens.rows;
import static com.torvetec.inside.activity.tourist.GuestScreens.tab;
import static com.torvetec.inside.activity.tourist.GuestScreens.tap;
import static com.torvetec.inside.activity.tourist.GuestScreens.toasted;
import static com.torvetec.inside.activity.tourist.GuestScreens.touristsAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.standin.PhoneContacts;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E11–E15: reviewing applications, viewings with own and public guests, exporting, collected houses. */
@RunWith(RobolectricTestRunner.class)
public class GuestWorkTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private JSONObject row(String collection, String field, String value) {
        return app.servers.store.find(collection, field, value);
    }

    /** Taps the 审核 button of a review row. */
    private static void review(ListView list, int row) {
        int position = row + list.getHeaderViewsCount();
        list.getAdapter().getView(position, null, list).findViewById(R.id.btnCheck).performClick();
    }

    @Test
    public void e11_passAClaimAndRejectAStatusChangeWithAReason() {
        TouristsActivity tourists = touristsAs(app, "13900000001", "123456");
        tourists.findViewById(R.id.tab_rb_3).performClick();
        View verify = tab(tourists, "2");
        ListView list = verify.findViewById(R.id.listView);
        assertTrue(rows(list, 1).get(0).contains("郑先生"));
        review(list, 0);
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(toasted("操作成功"));
        assertEquals("E46D6B8B9FA14C2883CA48193B7AD349", row("guestapplies", "applyId", "ap0001").getString("checkState"));
        JSONObject claimed = row("guests", "parentId", "g0007");
        assertEquals("u0002", claimed.getString("createuserId"));
        assertEquals("2", row("guests", "guestId", "g0007").getString("publicState"));

        verify.findViewById(R.id.rb2).performClick();
        AppRun.idleUntil(() -> rows(list, 1).toString().contains("钱先生"));
        // 审核状态以文字答出，未审核的才有审核按钮
        assertTrue(rows(list, 1).get(rowOf(list, "钱先生")).contains("[未审核]"));
        // 渠道、状态、失效转移为名称，委托为天数
        String invalid = rows(list, 1).get(rowOf(list, "钱先生"));
        assertTrue(invalid, invalid.contains("来电") && invalid.contains("有效--->他购") && invalid.matches("(?s).*委托\\d+天.*"));
        review(list, rowOf(list, "钱先生"));
        AppRun.dialog().findViewById(R.id.error_btn3).performClick();
        popup(R.id.btnOk).performClick();
        assertTrue(toasted("请填写不通过理由"));
        ((EditText) popup(R.id.edReason)).setText("录音里客户仍在找房");
        popup(R.id.btnOk).performClick();
        assertTrue(toasted("操作成功"));
        JSONObject check = row("guestinvalidchecks", "checkId", "iv0001");
        assertEquals("D8ECFAA89A6441FBB9C52D4394B671F2", check.getString("checkState"));
        assertEquals("录音里客户仍在找房", check.getString("checkReason"));
        assertEquals("", row("guests", "guestId", "g0003").getString("invalidType"));
    }

    @Test
    public void e11_aStatusReviewerSeesTheStatusChangesAndOpensOne() {
        // 只能审核等级调整（30402），不能审核租客认证（30401）
        app.servers.store.find("users", "userId", "u0001").getJSONArray("permits").remove("30401");
        TouristsActivity tourists = touristsAs(app, "13900000001", "123456");
        tourists.findViewById(R.id.tab_rb_3).performClick();
        ListView list = tab(tourists, "2").findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows(list, 1).toString().contains("钱先生")));
        assertFalse(rows(list, 1).toString().contains("郑先生"));
        tap(list, rowOf(list, "钱先生"));
        Intent toDetail = AppRun.nextStarted("TouristDetailActivity");
        assertNotNull(toDetail);
        assertEquals("g0003", toDetail.getStringExtra("houguestid"));
    }

    @Test
    public void e11_agentsHaveNoReviewTab() {
        assertEquals(View.GONE, touristsAs(app, "13900000002", "654321").findViewById(R.id.tab_rb_3).getVisibility());
    }

    /** The intent HouseDetailsActivity builds for 带看 / 公客带看 on house h0000001. */
    private static Intent viewingOf(Class<?> screen) {
        Bundle bundle = new Bundle();
        bundle.putString("lpname", "阳光花园");
        bundle.putString("lpid", "lp-016");
        bundle.putString("floornum", "3");
        bundle.putString("roomno", "801");
        bundle.putString("houseId", "h0000001");
        bundle.putString("tourType", "1");
        bundle.putBoolean("isNewed", false);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("houseDetail", bundle);
    }

    private void loggedIn(String phone, String password) {
        Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup();
    }

    @Test
    public void e12_aViewingWithOwnGuestsOpensThePictureUploadForAnEasyOuting() {
        loggedIn("13900000001", "123456");
        DaiKanSelectActivity screen = Robolectric.buildActivity(DaiKanSelectActivity.class, viewingOf(DaiKanSelectActivity.class)).setup().get();
        ListView guests = screen.findViewById(R.id.daikan_select);
        List<String> own = rows(guests, 3);
        assertEquals("only the manager's own buyers: " + own, 3, own.size());
        assertTrue(own.toString(), own.toString().contains("王先生") && own.toString().contains("蒋先生") && own.toString().contains("韩先生"));
        screen.findViewById(R.id.queDinDaiKan).performClick();
        assertTrue(toasted("请选择一条记录进行带看"));

        int wang = rowOf(guests, "王先生");
        tap(guests, wang);
        assertTrue("the server lets 王先生 view h0000001", AppRun.idleUntil(() ->
                ((CheckBox) guests.getAdapter().getView(wang, null, guests).findViewById(R.id.selectDaiKan)).isChecked()));
        screen.findViewById(R.id.queDinDaiKan).performClick();
        Intent upload = AppRun.nextStarted("MyToSeeUploadPictureActivity");
        assertNotNull(upload);
        JSONObject viewing = row("daikans", "daikanId", upload.getStringExtra("outdetailid"));
        assertEquals("g0001", viewing.getString("guestId"));
        assertEquals("h0000001", viewing.getString("houseId"));
        assertEquals("u0001", viewing.getString("userid"));
    }

    @Test
    public void e13_aViewingWithPublicGuestsWaitsForALocationFix() {
        loggedIn("13900000001", "123456");
        DaiKanSelectPublicActivity screen = Robolectric.buildActivity(DaiKanSelectPublicActivity.class,
                viewingOf(DaiKanSelectPublicActivity.class)).setup().get();
        ListView guests = screen.findViewById(R.id.listView);
        assertTrue("the public guest the manager called", rows(guests, 1).get(0).contains("周先生"));
        tap(guests, 0);
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.toast() != null && AppRun.toast().contains("定位失败")));
        assertEquals("no fix, so nothing is logged", 1, app.servers.store.rows("daikans").size());
    }

    @Test
    public void e14_exportOwnGuestsToThePhonesContacts() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        loggedIn("13900000001", "123456");
        TourPhoneExportActivity screen = Robolectric.buildActivity(TourPhoneExportActivity.class).setup().get();
        assertEquals("the manager's own guests", 4, rows(screen.findViewById(R.id.listView), 4).size());
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(dialogText().contains("是否确定一键导出到通讯录"));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(toasted("导出完成"));
        assertEquals("[求购]王先生", contactOf("13811110001"));
        assertEquals("[求租]赵女士", contactOf("13811110002"));
        assertEquals("[求购]蒋先生", contactOf("13833330001"));
    }

    private static String contactOf(String phone) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void e15_cancelAHouseCollectedForAGuest() {
        loggedIn("13900000001", "123456");
        TouristCollectHouseClickActivity screen = Robolectric.buildActivity(TouristCollectHouseClickActivity.class,
                new Intent().putExtra("colGuestId", "g0001")).setup().get();
        ListView houses = screen.findViewById(R.id.list_HouseRes);
        assertTrue(rows(houses, 1).get(0).contains("110"));
        houses.getOnItemLongClickListener().onItemLongClick(houses, houses.getAdapter().getView(0, null, houses), 0, 0);
        popup(R.id.menu_context_listview_qiang).performClick();
        assertTrue(toasted("已取消收藏"));
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(houses) == 0));
        assertEquals(0, app.servers.store.rows("guestcollects").size());
    }

    /** A building name typed just before leaving the viewing guest pick pops no name list up once the names come back. */
    @Test
    public void e12_aBuildingNameTypedJustBeforeLeavingTheViewingPopsNoNameListLater() {
        loggedIn("13900000001", "123456");
        DaiKanSelectActivity screen = Robolectric.buildActivity(DaiKanSelectActivity.class, viewingOf(DaiKanSelectActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.etLpName)).setText("翠湖");
        screen.findViewById(R.id.coll_back).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }
}
