package com.torvetec.inside.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.SearchActivityCS;
import com.torvetec.inside.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RentListTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** Home tile 出租 (permit 204). */
    private RentalActivity rentList() {
        MainActivity main = Ui.main(app, "13900000002", "654321");
        main.findViewById(R.id.ll_two).performClick();
        return Ui.opened(RentalActivity.class);
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.rental_list);
    }

    /** 排序 → the sort word in its popup. */
    private static void sortBy(RentalActivity screen, String word) {
        screen.findViewById(R.id.btnSort).performClick();
        ArrayList<View> found = new ArrayList<>();
        Ui.popup().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void c2_rentListSearchesAndOpensTheDetail() {
        RentalActivity screen = rentList();
        // 在租、审核通过、本片区的出租房源，登记时间倒序
        List<String> rows = Ui.rows(list(screen));
        assertEquals(2, rows.size());
        // 行排在屏幕上、有高度（不只在适配器里）
        assertTrue(Ui.rowsOnScreen(list(screen), 1) >= 1);
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房") && rows.get(0).contains("2200"));
        assertTrue(rows.get(1), rows.get(1).contains("翠湖花园精装三房出租"));

        // 租金 3000 元以上
        screen.findViewById(R.id.rental_rl_spinner2).performClick();
        Ui.choose(Ui.popup().findViewById(R.id.mychoice_pouple), "3000元以上");
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertTrue(rows.get(0), rows.get(0).contains("翠湖花园精装三房出租"));

        screen.findViewById(R.id.rental_rl_spinner2).performClick();
        Ui.choose(Ui.popup().findViewById(R.id.mychoice_pouple), "全部");
        Ui.rowsWhen(list(screen), r -> r.size() == 2);

        // 排序的每个词按它说的排：租金从高到低，三房在前；租金从低到高，两房在前
        sortBy(screen, "租金从高到低");
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 2 && r.get(0).contains("翠湖花园"));
        assertTrue(rows.get(0), rows.get(0).contains("翠湖花园精装三房出租"));
        sortBy(screen, "租金从低到高");
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 2 && r.get(0).contains("湖滨"));
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房"));

        // 搜索页返回的楼盘名
        screen.findViewById(R.id.rental_ll_edit).performClick();
        Intent toSearch = AppRun.nextStarted("SearchActivityCS");
        SearchActivityCS search = Ui.open(SearchActivityCS.class, toSearch);
        EditText box = search.findViewById(R.id.edit_house_search);
        box.setText("湖滨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(screen).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房"));

        Ui.tapRow(list(screen), 0);
        Intent detail = AppRun.nextStarted("RentalDetailActivity");
        assertEquals("r0000002", detail.getStringExtra("HOUSEID"));
        assertEquals("CZ240002", detail.getStringExtra("houseNo"));
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("houseviews", "houseId", "r0000002") != null));
    }

    @Test
    public void c2_searchTextFromTheHostListsItsHouses() {
        RentalActivity screen = rentList();
        assertEquals(2, Ui.rows(list(screen)).size());
        // 宿主页交来的楼盘名：框里显示它，列表也按它查
        RentalListTab tab = (RentalListTab) screen.getSupportFragmentManager().findFragmentByTag("0");
        tab.onSearch("湖滨");
        assertEquals("湖滨", AppRun.text(screen.findViewById(R.id.rental_edit_search)).trim());
        List<String> rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房"));
    }

    @Test
    public void c2_tickingKeyListsOnlyTheRentalsThatHaveOne() {
        RentalActivity screen = rentList();
        Ui.rowsWhen(list(screen), r -> r.size() == 2);
        // 勾选「钥匙」：只列有钥匙的出租房源
        ((CheckBox) screen.findViewById(R.id.btnKey)).setChecked(true);
        List<String> rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("翠湖花园精装三房出租"));

        // 取消勾选：两套都列出
        ((CheckBox) screen.findViewById(R.id.btnKey)).setChecked(false);
        assertEquals(2, Ui.rowsWhen(list(screen), r -> r.size() == 2).size());
    }

    @Test
    public void c2_aCustomRentRangeAfterLoadingMoreListsFromTheFirstPage() {
        RentalActivity screen = rentList();
        assertEquals(2, Ui.rows(list(screen)).size());
        // 上拉加载下一页
        RefreshLayout refresh = screen.findViewById(R.id.swipeRefresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 270, 0));
        for (int y = 250; y >= 10; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 270 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 10, 0));
        assertTrue(Ui.toastShows("没有更多了"));

        // 自定义租金 2500 元以下：从第一页查起
        screen.findViewById(R.id.rental_rl_spinner2).performClick();
        View price = Ui.popup();
        ((EditText) price.findViewById(R.id.et_high)).setText("2500");
        price.findViewById(R.id.btn_ok).performClick();
        List<String> rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房"));
    }

    @Test
    public void c3_collectAndRemoveARentListing() {
        RentalActivity screen = rentList();
        Ui.rows(list(screen));
        Ui.longPressRow(list(screen), 1);
        Ui.popup().findViewById(R.id.menu_context_listview_collect).performClick();
        View collect = Ui.popup();
        Ui.select(collect.findViewById(R.id.selectTextView), "集客报备");
        collect.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("收藏房源成功"));
        assertEquals("sct-2", app.servers.store.find("collects", "houseId", "r0000001").getString("collectTypeId"));
        // 该行随即显示已收藏
        assertTrue(Ui.rows(list(screen)).get(1).contains("[藏]"));

        // 刷新后该行显示已收藏，长按可取消
        screen.findViewById(R.id.btnSearch).performClick();
        Ui.rowsWhen(list(screen), r -> r.size() == 2 && r.get(1).contains("[藏]"));
        Ui.longPressRow(list(screen), 1);
        View menu = Ui.popup();
        assertEquals("取消收藏", AppRun.text(menu.findViewById(R.id.menu_context_listview_collect)).trim());
        menu.findViewById(R.id.menu_context_listview_collect).performClick();
        assertTrue(Ui.toastShows("操作成功"));
        assertNull(app.servers.store.find("collects", "houseId", "r0000001"));
    }

    @Test
    public void c3_uncollectingWhileOnlyCollectedShowsKeepsTheShownRowsUntilRedrawn() throws InterruptedException {
        RentalActivity screen = rentList();
        Ui.rows(list(screen));
        Ui.longPressRow(list(screen), 1);
        Ui.popup().findViewById(R.id.menu_context_listview_collect).performClick();
        View collect = Ui.popup();
        Ui.select(collect.findViewById(R.id.selectTextView), "集客报备");
        collect.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("收藏房源成功"));

        // 勾选「收藏」后取消该行的收藏
        ((CheckBox) screen.findViewById(R.id.btnCollect)).setChecked(true);
        Ui.rowsWhen(list(screen), r -> r.size() == 2 && r.get(1).contains("[藏]"));
        Ui.longPressRow(list(screen), 1);
        Ui.popup().findViewById(R.id.menu_context_listview_collect).performClick();
        // 服务器已取消、界面尚未处理回复时，点开屏幕上仍显示的该行
        for (int i = 0; i < 250 && app.servers.store.find("collects", "houseId", "r0000001") != null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        ListView shown = list(screen);
        shown.performItemClick(shown.getChildAt(1), 1, 1);
        assertEquals("r0000001", AppRun.nextStarted("RentalDetailActivity").getStringExtra("HOUSEID"));

        assertTrue(Ui.toastShows("操作成功"));
        List<String> rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓两房"));
    }
}
