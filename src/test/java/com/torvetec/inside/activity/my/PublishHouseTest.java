package com.torvetec.inside.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.share.SharePart;
import com.torvetec.inside.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5: the publications list under 我的 › 发布房源: list, withdraw with a reason, refresh. */
@RunWith(RobolectricTestRunner.class)
public class PublishHouseTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        SharePart.freshProcess();
    }

    private PublishHouseActivity open() {
        MainActivity main = SharePart.main(app, "13900000001", "123456");
        Intent toList = SharePart.menu(main, "发布房源", "PublishHouseActivity");
        assertNotNull("发布房源 opens the list", toList);
        return Robolectric.buildActivity(PublishHouseActivity.class, toList).setup().get();
    }

    @Test
    public void listsWithdrawsWithAReasonAndRefreshes() {
        PublishHouseActivity list = open();
        XListView listView = list.findViewById(R.id.listView);
        View taoWu = SharePart.row(listView, "淘屋网");
        assertNotNull("the 淘屋 publication is listed", taoWu);
        assertTrue(AppRun.text(taoWu).contains("[售]枫林苑"));
        assertNotNull(SharePart.row(listView, "58同城"));
        assertNotNull(SharePart.row(listView, "今日头条"));

        // 点一行打开这套房源在房源部分的详情（按它的业务状态）
        int rental = -1;
        for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
            String row = AppRun.text(listView.getAdapter().getView(i, null, listView));
            rental = row.contains("淘屋网") && row.contains("[租]翠湖花园") ? i : rental;
        }
        listView.performItemClick(listView.getAdapter().getView(rental, null, listView), rental, rental);
        assertEquals("r0000001", AppRun.nextStarted("RentalDetailActivity").getStringExtra("HOUSEID"));
        // 在别处登记、发布出去的房源也打开它的详情
        int elsewhere = -1;
        for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
            elsewhere = AppRun.text(listView.getAdapter().getView(i, null, listView)).contains("[售]枫林苑") ? i : elsewhere;
        }
        listView.performItemClick(listView.getAdapter().getView(elsewhere, null, listView), elsewhere, elsewhere);
        Intent toSale = AppRun.nextStarted("HouseDetailsActivity");
        assertEquals("ps0002", toSale.getStringExtra("HOUSEID"));
        HouseDetailsActivity sale = Robolectric.buildActivity(HouseDetailsActivity.class, toSale).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(sale.findViewById(R.id.housedetail_tv_numinfo)).contains("CS250002")));

        // 下架淘屋网房源：确认后要填理由，空理由不提交
        taoWu.findViewById(R.id.btnDel).performClick();
        SharePart.click(SharePart.dialogShowing("是否确定下架该房源"), "确定");
        View remark = SharePart.popup();
        remark.findViewById(R.id.add_complete).performClick();
        assertEquals("请填写理由", SharePart.toast("请填写理由"));
        ((EditText) remark.findViewById(R.id.gx_tv_context)).setText("业主已自售");
        remark.findViewById(R.id.add_complete).performClick();
        assertTrue(AppRun.idleUntil(() -> "操作成功".equals(String.valueOf(AppRun.toast()).trim())));
        assertNull(app.servers.store.find("publish_records", "syncId", "sync-0001"));
        JSONObject gone = app.servers.store.find("publish_withdrawals", "syncId", "sync-0001");
        assertEquals("业主已自售", gone.getString("dispublishReason"));

        // 下拉刷新：列表从服务端重新取，下架的不再出现
        app.servers.store.find("publish_records", "syncId", "sync-0003").put("publishTime", "2025-04-01 08:00:00");
        pull(listView);
        AppRun.idleUntil(() -> SharePart.row(listView, "[售]枫林苑") == null);
        assertNull(SharePart.row(listView, "[售]枫林苑"));
        assertTrue(AppRun.text(listView.getAdapter().getView(1, null, listView)).contains("今日头条"));
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheList() {
        PublishHouseActivity list = open();
        XListView listView = list.findViewById(R.id.listView);
        assertNotNull(SharePart.row(listView, "淘屋网"));
        ((EditText) list.findViewById(R.id.etHouseNo)).setText("CS999999");
        list.findViewById(R.id.btnSearch).performClick();
        assertTrue("no publication of another search stays listed", AppRun.idleUntil(() -> {
            for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
                if (AppRun.text(listView.getAdapter().getView(i, null, listView)).contains("淘屋网")) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** A pull down on the list, as a finger drags it. */
    private static void pull(XListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** A building name typed just before leaving the list pops no name list up once the names come back. */
    @Test
    public void aBuildingNameTypedJustBeforeLeavingPopsNoNameListLater() {
        PublishHouseActivity screen = open();
        ((EditText) screen.findViewById(R.id.etLpName)).setText("翠湖");
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }
}
