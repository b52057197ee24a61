package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SaleListTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Home tile 出售 (permit 201) → the sale list of the user's zone; each row has its house. */
    private HouseActivity saleList(String phone, String password) {
        MainActivity main = Ui.main(app, phone, password);
        main.findViewById(R.id.ll_one).performClick();
        return Ui.opened(HouseActivity.class);
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.houseres_list);
    }

    @After
    public void leave() {
        Ui.close();
    }

    @Test
    public void c1_saleListSearchesWithFiltersAndOpensTheDetail() {
        HouseActivity screen = saleList("13900000001", "123456");
        List<String> rows = Ui.rows(list(screen));
        // 在售、审核通过、本片区（城东）的房源（也有客源部分的 5 套），登记时间倒序
        assertEquals(9, rows.size());
        // 行排在屏幕上、各有高度（不只在适配器里）
        assertTrue(Ui.rowsOnScreen(list(screen), 2) >= 2);
        assertTrue(rows.get(0), rows.get(0).contains("东湖路临街商铺"));
        assertTrue(rows.get(1), rows.get(1).contains("翠湖花园") && rows.get(1).contains("98.0万") && rows.get(1).contains("[在售]"));
        // 没有楼盘的商铺：详情以它的名称答出（不当作已删除的房源）
        Ui.tapRow(list(screen), 0);
        HouseDetailsActivity shop = Ui.opened(HouseDetailsActivity.class);
        assertTrue(AppRun.idleUntil(() -> "CS240006".equals(Ui.text(shop, R.id.housedetail_tv_numinfo))));
        assertTrue(AppRun.text(shop).contains("东湖路临街商铺"));

        // 价格：自定义 140–152 万
        screen.findViewById(R.id.houseres_rl_spinner2).performClick();
        View prices = Ui.popup();
        ((EditText) prices.findViewById(R.id.et_low)).setText("140");
        ((EditText) prices.findViewById(R.id.et_high)).setText("152");
        prices.findViewById(R.id.btn_ok).performClick();
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 1);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("150.0万") && rows.get(0).contains("89"));

        // 清空条件后在更多里点停售（单选：替换默认的在售），列出停售的房源
        screen.findViewById(R.id.btnReset).performClick();
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        screen.findViewById(R.id.houseres_rl_spinner4).performClick();
        View more = Ui.popup();
        ((android.view.ViewGroup) more.findViewById(R.id.statusFlowLayout)).getChildAt(2).performClick();
        more.findViewById(R.id.more_detamin_btn).performClick();
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 1 && r.get(0).contains("175.0万"));
        assertEquals(1, rows.size());

        // 清空条件后搜索楼盘名
        screen.findViewById(R.id.btnReset).performClick();
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        ((EditText) screen.findViewById(R.id.houseres_edit_search)).setText("湖滨");
        screen.findViewById(R.id.btnSearch).performClick();
        rows = Ui.rowsWhen(list(screen), r -> r.size() == 1 && r.get(0).contains("湖滨公寓"));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("湖滨公寓") && rows.get(0).contains("260.0万"));

        // 点开详情：带上房源 id，记下浏览
        Ui.tapRow(list(screen), 0);
        Intent detail = AppRun.nextStarted("HouseDetailsActivity");
        assertEquals("s0000003", detail.getStringExtra("HOUSEID"));
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("houseviews", "houseId", "s0000003") != null));
    }

    @Test
    public void c1_clearingTheMoreFiltersUnticksReverseAndOwnHouses() {
        HouseActivity screen = saleList("13900000001", "123456");
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        // 我的聚焦：只列本人登记的房源
        screen.findViewById(R.id.houseres_rl_spinner4).performClick();
        View more = Ui.popup();
        more.findViewById(R.id.cbFanXuan).performClick();
        more.findViewById(R.id.cbLookSelf).performClick();
        more.findViewById(R.id.more_detamin_btn).performClick();
        assertTrue(Ui.rowsWhen(list(screen), r -> r.size() < 9).size() < 9);

        // 再打开更多：清空后确定，又是全部 9 套
        screen.findViewById(R.id.houseres_rl_spinner4).performClick();
        View again = Ui.popup();
        again.findViewById(R.id.condition_clear).performClick();
        assertFalse(((CheckBox) again.findViewById(R.id.cbFanXuan)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbLookSelf)).isChecked());
        again.findViewById(R.id.more_detamin_btn).performClick();
        assertEquals(9, Ui.rowsWhen(list(screen), r -> r.size() == 9).size());
    }

    @Test
    public void c1_tickingKeyOrFocusListsOnlyTheHousesThatHaveIt() {
        HouseActivity screen = saleList("13900000001", "123456");
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        // 勾选「钥匙」：只列有钥匙的房源
        ((CheckBox) screen.findViewById(R.id.btnKey)).setChecked(true);
        List<String> rows = Ui.rowsWhen(list(screen), r -> !r.isEmpty() && r.size() < 9);
        assertEquals(rows.toString(), 4, rows.size());
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("有钥匙")));

        // 打开过标签、其钥匙一项仍为全部时，勾选照样有效
        ((CheckBox) screen.findViewById(R.id.btnKey)).setChecked(false);
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        screen.findViewById(R.id.btnTag).performClick();
        Ui.popup().findViewById(R.id.btnSubmit).performClick();
        ((CheckBox) screen.findViewById(R.id.btnFocus)).setChecked(true);
        rows = Ui.rowsWhen(list(screen), r -> !r.isEmpty() && r.size() < 9);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("150.0万"));

        // 取消勾选：又是全部 9 套
        ((CheckBox) screen.findViewById(R.id.btnFocus)).setChecked(false);
        assertEquals(9, Ui.rowsWhen(list(screen), r -> r.size() == 9).size());
    }

    @Test
    public void c1_typingInTheSearchBoxSuggestsEstatesAndEmptyingItListsEveryHouse() {
        HouseActivity screen = saleList("13900000001", "123456");
        Ui.rowsWhen(list(screen), r -> r.size() == 9);
        AutoCompleteTextView box = screen.findViewById(R.id.houseres_edit_search);
        box.setText("翠湖");
        assertTrue("estate names drop down", AppRun.idleUntil(box::isPopupShowing));
        // 手指点下拉里的一行
        ListPopupWindow dropDown = ReflectionHelpers.getField(box, "mPopup");
        Ui.choose(dropDown.getListView(), "翠湖花园");
        List<String> rows = Ui.rowsWhen(list(screen), r -> r.size() < 9);
        assertEquals("翠湖花园", box.getText().toString());
        assertTrue(rows.toString(), !rows.isEmpty() && rows.stream().allMatch(r -> r.contains("翠湖花园")));
        assertTrue(!box.isPopupShowing());

        // 清空搜索框：不带条件重新搜索
        box.setText("");
        assertEquals(9, Ui.rowsWhen(list(screen), r -> r.size() == 9).size());
    }

    @Test
    public void c3_collectAndRemoveASaleListing() {
        HouseActivity screen = saleList("13900000001", "123456");
        List<String> rows = Ui.rows(list(screen));
        int cuihu = rows.indexOf(rows.stream().filter(r -> r.contains("150.0万")).findFirst().get());

        Ui.longPressRow(list(screen), cuihu);
        View menu = Ui.popup();
        menu.findViewById(R.id.menu_context_listview_collect).performClick();
        View collect = Ui.popup();
        collect.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("请选择收藏类型"));
        Ui.select(collect.findViewById(R.id.selectTextView), "关注");
        Ui.select(collect.findViewById(R.id.selectTitle), "学区需求");
        ((EditText) collect.findViewById(R.id.etContext)).setText("王先生想看");
        collect.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("收藏房源成功"));
        JSONObject row = app.servers.store.find("collects", "houseId", "s0000001");
        assertEquals("sct-3", row.getString("collectTypeId"));
        assertEquals("tt-h02", row.getString("titleId"));
        assertEquals("王先生想看", row.getString("collectDesc"));
        assertTrue(Ui.rows(list(screen)).get(cuihu).contains("[藏]"));

        Ui.longPressRow(list(screen), cuihu);
        View again = Ui.popup();
        assertEquals("取消收藏", AppRun.text(again.findViewById(R.id.menu_context_listview_collect)).trim());
        again.findViewById(R.id.menu_context_listview_collect).performClick();
        assertTrue(Ui.toastShows("操作成功"));
        assertEquals(null, app.servers.store.find("collects", "houseId", "s0000001"));
    }

    @Test
    public void c4_pickASaleListingForAChat() {
        Intent pick = new Intent(Robolectric.setupActivity(Activity.class), HouseActivity.class);
        pick.putExtra("FLAG", 4);
        Ui.main(app, "13900000002", "654321");
        HouseActivity screen = Ui.open(HouseActivity.class, pick);
        List<String> rows = Ui.rows(list(screen));
        int cuihu = rows.indexOf(rows.stream().filter(r -> r.contains("150.0万")).findFirst().get());
        Ui.tapRow(list(screen), cuihu);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil(screen::isFinishing);
        Intent result = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertEquals("s0000001", result.getStringExtra("houseId"));
        assertEquals("CS240001", result.getStringExtra("listingid"));
        assertEquals("翠湖花园", result.getStringExtra("lpName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buildingWithoutRoomIsRefusedWhenTheCompanyAsksForBoth() {
        app.servers.store.object("sysconfig").put("search.fhdh.two", "1");
        HouseActivity screen = saleList("13900000002", "654321");
        Ui.rows(list(screen));
        screen.findViewById(R.id.houseres_rl_spinner4).performClick();
        View more = Ui.popup();
        ((EditText) more.findViewById(R.id.ed_house_floorno)).setText("1");
        more.findViewById(R.id.more_detamin_btn).performClick();
        assertTrue(Ui.toastShows("请输入房号"));
    }
}
