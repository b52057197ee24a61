package com.torvetec.inside.activity.tourist;

import static com.torvetec.inside.activity.tourist.GuestScreens.longPress;
import static com.torvetec.inside.activity.tourist.GuestScreens.next;
import static com.torvetec.inside.activity.tourist.GuestScreens.popup;
import static com.torvetec.inside.activity.tourist.GuestScreens.rowOf;
import static com.torvetec.inside.activity.tourist.GuestScreens.rows;
import static com.torvetec.inside.activity.tourist.GuestScreens.tap;
import static com.torvetec.inside.activity.tourist.GuestScreens.touristsAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.component.RegSubmit;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1–E4: own guests, matching houses, the public pool, claiming and blocking. */
@RunWith(RobolectricTestRunner.class)
public class GuestListTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private JSONObject guest(String id) {
        return app.servers.store.find("guests", "guestId", id);
    }

    @Test
    public void e1_managerListsTheStoresGuestsAndFilters() {
        TouristsActivity screen = touristsAs(app, "13900000001", "123456");
        ListView list = GuestScreens.storeList(screen, 4);
        List<String> buyers = rows(list, 4);
        assertEquals(buyers.toString(), 4, buyers.size());
        assertTrue(buyers.toString(), buyers.get(0).contains("钱先生") && buyers.get(1).contains("王先生")
                && buyers.get(2).contains("韩先生") && buyers.get(3).contains("蒋先生"));

        ((EditText) screen.findViewById(R.id.editSearch)).setText("王");
        screen.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(list) == 1 && rows(list, 1).get(0).contains("王先生")));

        screen.findViewById(R.id.btnClear).performClick();
        AppRun.idleUntil(() -> GuestScreens.count(list) == 4);
        screen.findViewById(R.id.rb_qz).performClick();
        assertTrue(AppRun.idleUntil(() -> rows(list, 1).toString().contains("赵女士") && !rows(list, 1).toString().contains("王先生")));
    }

    @Test
    public void e1_theFloorRangeShownIsTheRangeSearched() {
        // 王先生要 26-28 层，韩先生要 21-23 层：选 25-30层 只配到王先生
        guest("g0001").put("lowfloor", "26");
        guest("g0001").put("highfloor", "28");
        guest("g0010").put("lowfloor", "21");
        guest("g0010").put("highfloor", "23");
        TouristsActivity screen = touristsAs(app, "13900000001", "123456");
        ListView list = GuestScreens.storeList(screen, 4);
        screen.findViewById(R.id.tourist_rl_more).performClick();
        ViewGroup layers = (ViewGroup) popup(R.id.layerCheckView);
        View option = layers.getChildAt(6);
        assertEquals("the floor option after 20-25层", "25-30层", AppRun.text(option).trim());
        option.performClick();
        popup(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(list) == 3));
        assertTrue(rows(list, 3).toString(), rowOf(list, "王先生") >= 0 && rowOf(list, "韩先生") < 0);
    }

    @Test
    public void e1_aStoreRowShowsTheGuestsPrimaryAndHighSchool() {
        guest("g0001").put("primarySchoolId", "sch-p2");
        guest("g0001").put("highSchoolId", "sch-h1");
        ListView list = GuestScreens.storeList(touristsAs(app, "13900000001", "123456"), 4);
        View row = list.getAdapter().getView(rowOf(list, "王先生") + list.getHeaderViewsCount(), null, list);
        assertEquals("湖滨小学第一中学", AppRun.text(row.findViewById(R.id.tourists_tv_schoolHouse)).trim());
    }

    @Test
    public void e1_anAgentSeesOnlyOwnGuests() {
        ListView list = touristsAs(app, "13900000002", "654321").findViewById(R.id.list_new);
        List<String> rows = rows(list, 1);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("钱先生"));
    }

    @Test
    public void e2_matchHousesCollectAndDelete() {
        // 能看房号的用户（白名单）：每行有楼栋和房号
        app.servers.store.find("users", "userId", "u0001").put("lookRoomFlag", "1");
        ListView list = touristsAs(app, "13900000001", "123456").findViewById(R.id.list_new);
        longPress(list, rowOf(list, "王先生"));
        popup(R.id.menu_context_listview_qiang).performClick();
        TouristGuestHouseActivity houses = next(TouristGuestHouseActivity.class);
        ListView matched = houses.findViewById(R.id.list_HouseRes);
        List<String> rows = rows(matched, 2);
        assertEquals("lp-01 3室 80-120㎡ 100-150万 matches h0000001 and h0000002 only", 2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("3#801") && rows.toString().contains("5#502"));
        // 配到的房源打开出售详情：客源部分的房源也有详情要读的审核状态和房源状态
        tap(matched, 0);
        HouseDetailsActivity detail = next(HouseDetailsActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(detail.findViewById(R.id.housedetail_tv_numinfo)).startsWith("CS000")));
        assertEquals("阳光花园", AppRun.text(detail.findViewById(R.id.housedetail_tv_name)).trim());
        assertTrue(AppRun.text(detail.findViewById(R.id.housedetail_tv_stateinfo)).startsWith("在售"));

        int row = rowOf(matched, "100");
        matched.getOnItemLongClickListener().onItemLongClick(matched, matched.getAdapter().getView(row, null, matched), row, row);
        popup(R.id.menu_context_listview_qiang).performClick();
        assertTrue(GuestScreens.toasted("收藏成功"));
        assertNotNull(find("guestcollects", "houseId", "h0000001"));

        matched.getOnItemLongClickListener().onItemLongClick(matched, matched.getAdapter().getView(row, null, matched), row, row);
        popup(R.id.menu_context_listview_collect).performClick();
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(matched) == 1));
        assertNotNull(find("guesthidden", "guid", "g0001_h0000001"));
    }

    @Test
    public void e2_aMatchedHouseShowsItsRoomsHallsAndToilets() {
        ListView list = touristsAs(app, "13900000001", "123456").findViewById(R.id.list_new);
        longPress(list, rowOf(list, "王先生"));
        popup(R.id.menu_context_listview_qiang).performClick();
        TouristGuestHouseActivity houses = next(TouristGuestHouseActivity.class);
        // 户型写成几室几厅几卫，户型名称（3室2厅）另有一格
        List<String> rows = rows(houses.findViewById(R.id.list_HouseRes), 2);
        assertTrue(rows.toString(), rows.toString().contains("3室2厅1卫") && rows.toString().contains("3室1厅1卫"));
    }

    @Test
    public void e2_aGuestBelow70PointsCannotBeMatched() {
        ListView list = GuestScreens.storeList(touristsAs(app, "13900000001", "123456"), 4);
        longPress(list, rowOf(list, "钱先生"));
        assertTrue(GuestScreens.dialogText().contains("达到70分才能使用客配房功能"));
    }

    @Test
    public void e3_e4_publicPoolBlockAndClaim() {
        TouristsActivity screen = touristsAs(app, "13900000001", "123456");
        screen.findViewById(R.id.tab_rb_2).performClick();
        ListView pool = GuestScreens.tab(screen, "1").findViewById(R.id.list_new);
        AppRun.idleUntil(() -> rows(pool, 1).toString().contains("周先生"));
        List<String> rows = rows(pool, 2);
        assertTrue(rows.toString(), rows.toString().contains("周先生") && rows.toString().contains("吴女士"));

        longPress(pool, rowOf(pool, "周先生"));
        View block = popup(R.id.menu_context_listview_collect);
        assertEquals("禁止拨打", AppRun.text(block).trim());
        block.performClick();
        assertTrue(GuestScreens.toasted("禁拨成功"));
        assertEquals("1", guest("g0005").getString("disablePhone"));

        longPress(pool, rowOf(pool, "周先生"));
        popup(R.id.menu_context_listview_qiang).performClick();
        TourRegActivity claim = next(TourRegActivity.class);
        AppRun.idleUntil(() -> "周先生".equals(((EditText) claim.findViewById(R.id.ll_content).findViewWithTag("客户姓名")).getText().toString()));
        ((RegSubmit) claim.findViewById(R.id.ll_content).findViewWithTag("提交")).getTourRegistFinish().performClick();
        AppRun.idleUntil(claim::isFinishing);
        assertTrue(claim.isFinishing());
        assertEquals("2", guest("g0005").getString("publicState"));
        JSONObject mine = find("guests", "parentId", "g0005");
        assertEquals("u0001", mine.getString("createuserId"));
        assertEquals("0", mine.getString("publicState"));
    }

    @Test
    public void e3_aPoolRowShowsTheGuestsPrimaryAndHighSchool() {
        guest("g0005").put("primarySchoolId", "sch-p2");
        guest("g0005").put("highSchoolId", "sch-h1");
        TouristsActivity screen = touristsAs(app, "13900000001", "123456");
        screen.findViewById(R.id.tab_rb_2).performClick();
        ListView pool = GuestScreens.tab(screen, "1").findViewById(R.id.list_new);
        AppRun.idleUntil(() -> rows(pool, 1).toString().contains("周先生"));
        int position = rowOf(pool, "周先生") + pool.getHeaderViewsCount();
        View row = pool.getAdapter().getView(position, null, pool);
        assertEquals("湖滨小学第一中学", AppRun.text(row.findViewById(R.id.tourists_tv_schoolHouse)).trim());
    }

    @Test
    public void e3_aPhoneSearchInThePoolAfterANameSearchFindsTheGuest() {
        TouristsActivity screen = touristsAs(app, "13900000001", "123456");
        screen.findViewById(R.id.tab_rb_2).performClick();
        View tab = GuestScreens.tab(screen, "1");
        ListView pool = tab.findViewById(R.id.list_new);
        AppRun.idleUntil(() -> rows(pool, 1).toString().contains("周先生"));

        ((EditText) tab.findViewById(R.id.editSearch)).setText("周");
        tab.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(pool) == 1 && rows(pool, 1).get(0).contains("周先生")));
        // 再按吴女士的手机号搜：只按手机号，不再带上前一次的姓名
        ((EditText) tab.findViewById(R.id.editSearch)).setText("13811110006");
        tab.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(pool) == 1 && rows(pool, 1).get(0).contains("吴女士")));
    }

    @Test
    public void e4_aGuestWithAPendingClaimIsRefusedAndAgentsCannotBlock() {
        TouristsActivity screen = touristsAs(app, "13900000002", "654321");
        screen.findViewById(R.id.tab_rb_2).performClick();
        ListView pool = GuestScreens.tab(screen, "1").findViewById(R.id.list_new);
        AppRun.idleUntil(() -> GuestScreens.count(pool) > 0);
        GuestScreens.tab(screen, "1").findViewById(R.id.rb_qz).performClick();
        AppRun.idleUntil(() -> rows(pool, 1).toString().contains("郑先生"));
        longPress(pool, rowOf(pool, "郑先生"));
        assertFalse("blocking needs permit 11216", popup(R.id.menu_context_listview_collect).getVisibility() == View.VISIBLE);
        popup(R.id.menu_context_listview_qiang).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.dialog() != null
                && GuestScreens.dialogText().contains("该客源已有转私客申请待审核")));
    }

    private JSONObject find(String collection, String field, String value) {
        return app.servers.store.find(collection, field, value);
    }
}
