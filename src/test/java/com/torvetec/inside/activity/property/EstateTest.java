package com.torvetec.inside.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C19 estate list and detail, C20 editing an estate. */
@RunWith(RobolectricTestRunner.class)
public class EstateTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Logs in, then opens the estate list from the home tile (permit 801) as the user does. */
    static PropertyActivity estateList(AppRun app, String phone, String password) {
        Activity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        java.util.List<String> permits = app.servers.store.find("users", "workPhone", phone).getJSONArray("permits").toJavaList(String.class);
        AppRun.idleUntil(() -> permits.equals(Hawk.get("permitList", new java.util.ArrayList<String>())));
        main.findViewById(R.id.ll_four).performClick();
        Intent toList = AppRun.nextStarted("PropertyActivity");
        assertNotNull(toList);
        PropertyActivity list = Robolectric.buildActivity(PropertyActivity.class, toList).setup().get();
        AppRun.idleUntil(() -> rows(list) > 0);
        return list;
    }

    static int rows(PropertyActivity list) {
        ListView lv = list.findViewById(R.id.listView);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    /** Taps the row whose text holds the estate's name and opens the detail it starts. */
    static ProperyDetailActivity openDetail(PropertyActivity list, String name) {
        ListView lv = list.findViewById(R.id.listView);
        for (int i = 0; i < rows(list); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (AppRun.text(row).contains(name)) {
                row.findViewById(R.id.property_ll_layout1).performClick();
                break;
            }
        }
        Intent toDetail = AppRun.nextStarted("ProperyDetailActivity");
        assertNotNull(toDetail);
        ProperyDetailActivity detail = Robolectric.buildActivity(ProperyDetailActivity.class, toDetail).setup().get();
        AppRun.idleUntil(() -> AppRun.text(detail).contains(name));
        return detail;
    }

    static <T extends Activity> T child(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent next = AppRun.nextStarted(screen.getSimpleName());
        assertNotNull(screen.getSimpleName(), next);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String toast() {
        String t = AppRun.toast();
        return t == null ? null : t.trim();
    }

    JSONObject estate(String lpid) {
        return app.servers.store.find("estates", "lpid", lpid);
    }

    @Test
    public void c19ListPagesFiltersAndOpensTheDetail() {
        PropertyActivity list = estateList(app, "13900000001", "123456");
        assertEquals("first page of the 18 seeded estates", 10, rows(list));
        assertTrue(AppRun.text(list).contains("翠湖花园"));

        // 搜索页交回的楼盘名只留下名称相符的楼盘
        list.findViewById(R.id.txtSearch).performClick();
        shadowOf(list).receiveResult(AppRun.nextStarted("MySearchActivity"), Activity.RESULT_OK, new Intent().putExtra("search", "港湾"));
        AppRun.idleUntil(() -> rows(list) == 1);
        assertTrue(AppRun.text(list).contains("金色港湾"));
        assertTrue(!AppRun.text(list).contains("翠湖花园"));

        ProperyDetailActivity detail = openDetail(list, "金色港湾");
        String shown = AppRun.text(detail);
        assertTrue(shown, shown.contains("城西片区") && shown.contains("西园小学") && shown.contains("钢混结构"));
        assertEquals("the manager holds permit 80102: the edit bar shows", View.VISIBLE, detail.findViewById(R.id.llBottom).getVisibility());
        assertTrue(detail.findViewById(R.id.btnEditLp).isShown());
    }

    @Test
    public void c19AZoneRecheckedWhileItsStreetsLoadListsThemOnce() {
        PropertyActivity list = estateList(app, "13900000001", "123456");
        list.findViewById(R.id.rlZone).performClick();
        View popup = Ui.popup();
        ListView zones = popup.findViewById(R.id.classify_mainlist);
        ListView streets = popup.findViewById(R.id.classify_morelist);
        assertTrue(AppRun.idleUntil(() -> zones.getAdapter() != null && zones.getAdapter().getCount() > 0));
        View east = null;
        for (int i = 0; i < zones.getAdapter().getCount(); i++) {
            View row = zones.getAdapter().getView(i, null, zones);
            if (AppRun.text(row).contains("城东片区")) {
                east = row.findViewById(R.id.choice_rl_one);
            }
        }
        // 勾上、取消、再勾上，第一次的街道还没取回
        east.performClick();
        east.performClick();
        east.performClick();
        assertTrue(AppRun.idleUntil(() -> streets.getAdapter() != null && streets.getAdapter().getCount() >= 2));
        long settled = System.currentTimeMillis() + 2000;
        AppRun.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(java.util.Arrays.asList("东关街道", "湖滨街道"), Ui.rows(streets));
    }

    @Test
    public void c19AnAveragePriceOfOwnIsTakenInWan() {
        PropertyActivity list = estateList(app, "13900000001", "123456");
        list.findViewById(R.id.rlPrice).performClick();
        View popup = Ui.popup();
        ((EditText) popup.findViewById(R.id.et_low)).setText("1.5");
        ((EditText) popup.findViewById(R.id.et_high)).setText("1.7");
        popup.findViewById(R.id.btn_ok).performClick();
        // 均价 15000–17000 元的两个楼盘
        assertTrue(AppRun.idleUntil(() -> rows(list) == 2));
        String shown = AppRun.text(list);
        assertTrue(shown, shown.contains("1.5-1.7万") && shown.contains("翠湖花园") && shown.contains("金色家园"));
    }

    @Test
    public void c19AnAgentWithoutTheEditPermitSeesNoEditBar() {
        ProperyDetailActivity detail = openDetail(estateList(app, "13900000002", "654321"), "翠湖花园");
        assertTrue(AppRun.text(detail).contains("东关小学"));
        assertEquals(View.GONE, detail.findViewById(R.id.llBottom).getVisibility());
        for (int edit : new int[] {R.id.btnEditLp, R.id.btnEditLd, R.id.btnAddpic}) {
            assertFalse(detail.findViewById(edit).isShown());
        }
    }

    @Test
    public void c20EditSavesTheEstateAndTheDetailReloads() {
        ProperyDetailActivity detail = openDetail(estateList(app, "13900000001", "123456"), "翠湖花园");
        detail.findViewById(R.id.btnEditLp).performClick();
        Intent toEdit = AppRun.nextStarted("ProperyEditActivity");
        ProperyEditActivity edit = Robolectric.buildActivity(ProperyEditActivity.class, toEdit).setup().get();
        AppRun.idleUntil(() -> "翠湖花园".equals(AppRun.text(edit.findViewById(R.id.etLpName)).trim()));
        edit.etLpName.setText("翠湖花园二期");
        edit.etPrice.setText("16500");
        edit.etBus.setText("8路");
        edit.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(edit::isFinishing));
        assertEquals("修改成功", toast());
        assertEquals("翠湖花园二期", estate("lp-001").getString("lpname"));
        assertEquals("16500", estate("lp-001").getString("averagePrice"));
        assertEquals("8路", estate("lp-001").getString("bus"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, null);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(detail).contains("16500元")));
    }

    @Test
    public void c20TheServerRefusesAnEmptyNameOrAPriceThatIsNoNumber() {
        ProperyDetailActivity detail = openDetail(estateList(app, "13900000001", "123456"), "翠湖花园");
        ProperyEditActivity edit = child(detail, R.id.btnEditLp, ProperyEditActivity.class);
        AppRun.idleUntil(() -> !AppRun.text(edit.findViewById(R.id.etLpName)).trim().isEmpty());
        edit.etLpName.setText("");
        edit.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> "楼盘名称不能为空".equals(toast())));
        edit.etLpName.setText("翠湖花园");
        edit.etPrice.setText("一万五");
        edit.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> "参考均价须为整数（元/平米）".equals(toast())));
        assertTrue(!edit.isFinishing());
        assertEquals("15800", estate("lp-001").getString("averagePrice"));
    }

    /** Picks the option with this text from a select field's list. */
    static void pick(View field, String option) {
        field.performClick();
        ListView options = PositionTest.popup().getContentView().findViewById(R.id.popListView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(null, i, i);
                break;
            }
        }
        AppRun.idleUntil(() -> PositionTest.popup() == null && field.isEnabled());
    }

    /** Each zone pick empties the street field; saved without a new street, the estate keeps none of before. */
    @Test
    public void c20AZonePickedAgainSavesNoStreetOfBefore() {
        ProperyDetailActivity detail = openDetail(estateList(app, "13900000001", "123456"), "翠湖花园");
        ProperyEditActivity edit = child(detail, R.id.btnEditLp, ProperyEditActivity.class);
        AppRun.idleUntil(() -> "东关街道".equals(AppRun.text(edit.selectTvStreet).trim()) && !edit.selectTvHighSchool.listMap.isEmpty());
        pick(edit.selectTvZone, "城西片区");
        pick(edit.selectTvZone, "城东片区");
        assertEquals("the street field is emptied", "", AppRun.text(edit.selectTvStreet).trim());
        edit.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(edit::isFinishing));
        assertEquals("zone-01", estate("lp-001").getString("zoneId"));
        assertEquals("", estate("lp-001").getString("streetId"));
    }
}
