package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.widget.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B11 today's recommended houses, B15 favourite-folder titles, B16 guests matching a house, B12 an archived house. */
@RunWith(RobolectricTestRunner.class)
public class HouseListsTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000001", "123456")).setup().get();
    }

    private static ListView list(android.app.Activity screen, int id, int count) {
        ListView list = screen.findViewById(id);
        assertTrue("rows: " + count, AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return list;
    }

    private static String row(ListView list, int i) {
        return AppRun.text(list.getAdapter().getView(i, null, list));
    }

    /** A long press on a row: the list's long-click listener gets the row as the list would hand it. */
    private static void longPress(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static void pickInPopup(String label) {
        ListView choices = (ListView) findList(popup());
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View v = choices.getAdapter().getView(i, null, choices);
            if (AppRun.text(v).contains(label)) {
                choices.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    private static View findList(View v) {
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** B11: ten recommendations a page, newest first; a pull at the bottom loads the rest; collect one into a folder; delete one. */
    @Test
    public void todaysRecommendations() {
        TodayTuiMoreActivity today = Robolectric.buildActivity(TodayTuiMoreActivity.class,
                new Intent(main, TodayTuiMoreActivity.class)).setup().get();
        ListView list = list(today, R.id.today_zxfy_list, 10);
        assertTrue(row(list, 0).contains("翠湖花园"));
        // 涨跌：TJ0001 价未变不标；TJ0002 由 87 万降到 82 万；TJ0003 由 91 万涨到 94 万
        View same = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, same.findViewById(R.id.rlPriceUp).getVisibility());
        assertEquals(View.GONE, same.findViewById(R.id.rlPriceDown).getVisibility());
        View down = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, down.findViewById(R.id.rlPriceDown).getVisibility());
        assertEquals("5.0万", AppRun.text(down.findViewById(R.id.tvPriceDown)).trim());
        View up = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, up.findViewById(R.id.rlPriceUp).getVisibility());
        assertEquals("3.0万", AppRun.text(up.findViewById(R.id.tvPriceUp)).trim());
        // 推荐的房源打开出售详情：房源部分也答它的详情
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        HouseDetailsActivity detail = Robolectric.buildActivity(HouseDetailsActivity.class, AppRun.nextStarted("HouseDetailsActivity")).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(detail.findViewById(R.id.housedetail_tv_numinfo)).startsWith("TJ")));
        assertEquals("翠湖花园", AppRun.text(detail.findViewById(R.id.housedetail_tv_name)).trim());
        RefreshLayout refresh = today.findViewById(R.id.swipeRefresh);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 20000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        list(today, R.id.today_zxfy_list, 12);

        longPress(list, 1);
        popup().findViewById(R.id.menu_context_listview_qiang).performClick();
        assertTrue(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && popup().findViewById(R.id.selectTextView) != null));
        View collect = popup();
        collect.findViewById(R.id.selectTextView).performClick();
        pickInPopup("关注");
        collect.findViewById(R.id.selectTitle).performClick();
        pickInPopup("学区需求");
        ((EditText) collect.findViewById(R.id.etContext)).setText("客户周先生意向");
        collect.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("收藏房源成功")));
        JSONObject saved = app.servers.store.find("collects", "houseId", "h-t002");
        assertEquals("sct-3", saved.getString("collectTypeId"));
        assertEquals("tt-h02", saved.getString("titleId"));
        assertEquals("客户周先生意向", saved.getString("collectDesc"));

        longPress(list, 0);
        popup().findViewById(R.id.menu_context_listview_collect).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("操作成功")));
        assertNull(app.servers.store.find("recommends", "guid", "tj-001"));
        assertEquals(11, list.getAdapter().getCount());
    }

    /** B11: a recommended house whose total price is left blank shows no price change, though it has an earlier price. */
    @Test
    public void aRecommendationWithoutATotalPriceShowsNoPriceChange() {
        app.servers.store.find("recommends", "guid", "tj-002").put("totalprice", "");
        TodayTuiMoreActivity today = Robolectric.buildActivity(TodayTuiMoreActivity.class,
                new Intent(main, TodayTuiMoreActivity.class)).setup().get();
        ListView list = list(today, R.id.today_zxfy_list, 10);
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(AppRun.text(row).contains("金色家园"));
        assertEquals(View.GONE, row.findViewById(R.id.rlPriceUp).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rlPriceDown).getVisibility());
    }

    /** B15: the folder titles of the user; add one (an empty title is refused on the screen), delete one. */
    @Test
    public void favouriteFolderTitles() {
        CollectTitleEditActivity titles = Robolectric.buildActivity(CollectTitleEditActivity.class,
                new Intent(main, CollectTitleEditActivity.class)).setup().get();
        ListView list = list(titles, R.id.listView, 2);
        titles.findViewById(R.id.btnAdd).performClick();
        assertEquals("标题不能为空", AppRun.toast().trim());
        ((EditText) titles.findViewById(R.id.editText)).setText("地铁口");
        titles.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("添加成功")));
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("地铁口"));
        assertEquals(3, app.servers.store.where("collecttitles", "userId", "u0001").size());

        ((EditText) titles.findViewById(R.id.editText)).setText("重点跟进");
        titles.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("该标题已存在")));

        list.getAdapter().getView(2, null, list).findViewById(R.id.btnDel).performClick();
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertNull(app.servers.store.find("collecttitles", "titleId", "tt-h01"));
    }

    /** B16: guests whose wishes fit the house (zone, area, price, rooms) and whom the user may see; a row opens the guest. */
    @Test
    public void guestsMatchingAHouse() {
        HouseTourPeiKeActivity match = Robolectric.buildActivity(HouseTourPeiKeActivity.class,
                new Intent(main, HouseTourPeiKeActivity.class).putExtra("HOUSEID", "h-t001")).setup().get();
        ListView list = list(match, R.id.today_zxfy_list, 2);
        assertTrue(row(list, 0).contains("蒋先生"));
        assertTrue(row(list, 1).contains("沈女士"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent guest = AppRun.nextStarted("TouristDetailActivity");
        assertEquals("g0009", guest.getStringExtra("houguestid"));
        // 房源部分的出售房源（翠湖花园 89㎡ 150万 3室）也配得到客源
        HouseTourPeiKeActivity listed = Robolectric.buildActivity(HouseTourPeiKeActivity.class,
                new Intent(main, HouseTourPeiKeActivity.class).putExtra("HOUSEID", "s0000001")).setup().get();
        assertTrue(row(list(listed, R.id.today_zxfy_list, 1), 0).contains("王先生"));
    }

    /** B12: an archived house shows its decoded building and room; ask the owner: two phones to choose from, and dialling is off (notRecord 2), or its private number is refused; a house marked sold is not shown. */
    @Test
    public void archivedHouse() {
        ZlpDetailActivity detail = Robolectric.buildActivity(ZlpDetailActivity.class,
                new Intent(main, ZlpDetailActivity.class).putExtra("estateHouseId", "zlp-000001")).setup().get();
        assertTrue(AppRun.idleUntil(() -> "翠湖花园".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tvLpName)).getText())));
        assertEquals("302(1单元)", ((android.widget.TextView) detail.findViewById(R.id.tvRoomNo)).getText().toString());
        assertEquals("3", ((android.widget.TextView) detail.findViewById(R.id.tvBuildNo)).getText().toString());
        assertEquals("89㎡", ((android.widget.TextView) detail.findViewById(R.id.tvAera)).getText().toString());
        detail.findViewById(R.id.btnAsk).performClick();
        assertEquals("陈女士", AppRun.text(popup().findViewById(R.id.tv_name)).trim());
        popup().findViewById(R.id.user_img_phone).performClick();
        android.app.AlertDialog choose = (android.app.AlertDialog) AppRun.dialog();
        assertEquals(2, choose.getListView().getAdapter().getCount());
        shadowOf(choose).clickOnItem(1);
        assertEquals("未开通拨号功能！", AppRun.toast().trim());
        // 公司开了拨号：资料盘的隐私号被拒，ToastUtils 显示服务器的话
        com.torvetec.inside.login.SysConfigUtils.getAppConfig().setNotRecord("0");
        popup().findViewById(R.id.user_img_phone).performClick();
        shadowOf((android.app.AlertDialog) AppRun.dialog()).clickOnItem(1);
        assertTrue(AppRun.toastShown("业务不存在，无法分配隐私号"));

        ZlpDetailActivity sold = Robolectric.buildActivity(ZlpDetailActivity.class,
                new Intent(main, ZlpDetailActivity.class).putExtra("estateHouseId", "zlp-000003")).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.dialog() != null && AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("该房源暂时无法查看-已成交")));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(sold.isFinishing());
    }
}
