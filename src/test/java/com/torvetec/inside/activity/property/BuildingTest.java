package com.torvetec.inside.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C22 buildings and units: add, change, delete, and a unit's layouts. */
@RunWith(RobolectricTestRunner.class)
public class BuildingTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private BuildingEditActivity buildings() {
        ProperyDetailActivity detail = EstateTest.openDetail(EstateTest.estateList(app, "13900000001", "123456"), "翠湖花园");
        BuildingEditActivity screen = EstateTest.child(detail, R.id.btnEditLd, BuildingEditActivity.class);
        AppRun.idleUntil(() -> rows(screen) > 0);
        return screen;
    }

    /** Rows of an XListView (its pull-refresh header and footer left out). */
    static int rows(android.app.Activity screen) {
        ListView lv = screen.findViewById(R.id.xlistView);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row view of the list's first entry whose text holds the given words (rows past the screen's end included). */
    static View row(android.app.Activity screen, String rowText) {
        ListView lv = screen.findViewById(R.id.xlistView);
        for (int position = lv.getHeaderViewsCount(); position < lv.getAdapter().getCount() - lv.getFooterViewsCount(); position++) {
            View row = lv.getAdapter().getView(position, null, lv);
            if (AppRun.text(row).contains(rowText)) {
                row.setTag(R.id.xlistView, position);
                return row;
            }
        }
        return null;
    }

    /** Long-presses the row whose text holds the given words and taps an entry of the menu that opens. */
    static void rowMenu(android.app.Activity screen, String rowText, int menuEntry) {
        ListView lv = screen.findViewById(R.id.xlistView);
        View row = row(screen, rowText);
        if (row == null) {
            throw new AssertionError("no row " + rowText);
        }
        int position = (Integer) row.getTag(R.id.xlistView);
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, position, position);
        PositionTest.popup().getContentView().findViewById(menuEntry).performClick();
    }

    static View form() {
        return PositionTest.popup().getContentView();
    }

    private JSONObject building(String ldnum) {
        for (Object o : app.servers.store.where("buildings", "lpid", "lp-001")) {
            if (ldnum.equals(((JSONObject) o).getString("ldnum"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void c22AddChangeAndDeleteBuildings() {
        BuildingEditActivity screen = buildings();
        assertEquals(3, rows(screen));

        screen.findViewById(R.id.btnAddLd).performClick();
        ((EditText) form().findViewById(R.id.etBuildNo)).setText("5栋");
        ((EditText) form().findViewById(R.id.etUnitNum)).setText("3");
        ((EditText) form().findViewById(R.id.etLdAddress)).setText("翠湖路10号5栋");
        form().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> rows(screen) == 4));
        JSONObject added = building("5栋");
        assertNotNull(added);
        assertEquals("the building gets its three units", 3, app.servers.store.where("units", "ldId", added.getString("ldId")).size());

        rowMenu(screen, "翠湖路10号5栋", R.id.menu_context_listview_qiang);
        assertEquals("editing keeps the unit count", false, form().findViewById(R.id.etUnitNum).isEnabled());
        ((EditText) form().findViewById(R.id.etBuildNo)).setText("6栋");
        ((CheckBox) form().findViewById(R.id.checkbox)).setChecked(false);
        form().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> building("6栋") != null));
        assertEquals("0", building("6栋").getString("isUnitRequired"));

        // 行内勾选框直接改"是否需填单元"
        AppRun.idleUntil(() -> row(screen, "6栋") != null);
        row(screen, "6栋").findViewById(R.id.checkbox).performClick();
        assertTrue(AppRun.idleUntil(() -> "1".equals(building("6栋").getString("isUnitRequired"))));

        rowMenu(screen, "6栋", R.id.menu_context_listview_collect);
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> building("6栋") == null && rows(screen) == 3));
        assertEquals("its units go with it", 0, app.servers.store.where("units", "ldId", added.getString("ldId")).size());
    }

    @Test
    public void c22TheFormAsksForANumberAndTheServerRefusesATakenOne() {
        BuildingEditActivity screen = buildings();
        screen.findViewById(R.id.btnAddLd).performClick();
        form().findViewById(R.id.btnOk).performClick();
        assertEquals("请填写楼栋号", EstateTest.toast());
        ((EditText) form().findViewById(R.id.etBuildNo)).setText("2栋");
        ((EditText) form().findViewById(R.id.etUnitNum)).setText("1");
        form().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> "楼栋号2栋已存在".equals(EstateTest.toast())));
        assertTrue("the form stays open", PositionTest.popup() != null);
        assertEquals(4, app.servers.store.where("buildings", "lpid", "lp-001").size() + app.servers.store.where("buildings", "lpid", "lp-002").size());
    }

    @Test
    public void c22UnitsAndLayoutsOfABuilding() {
        BuildingEditActivity screen = buildings();
        rowMenu(screen, "翠湖路10号1栋", R.id.menu_context_listview_qiang);
        form().findViewById(R.id.btnEditUnit).performClick();
        ProperyUnitEditActivity units = org.robolectric.Robolectric.buildActivity(ProperyUnitEditActivity.class,
                AppRun.nextStarted("ProperyUnitEditActivity")).setup().get();
        AppRun.idleUntil(() -> rows(units) == 2);
        assertTrue("unit 1 has two layouts up to floor 18", row(units, "18") != null);

        units.findViewById(R.id.btnAddLd).performClick();
        ((EditText) form().findViewById(R.id.etUnitNo)).setText("3");
        ((EditText) form().findViewById(R.id.etLiftNum)).setText("2");
        form().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> rows(units) == 3));

        rowMenu(units, "3", R.id.menu_context_listview_add);
        form().findViewById(R.id.btnOk).performClick();
        assertEquals("请填写户型名", EstateTest.toast());
        ((EditText) form().findViewById(R.id.etHxName)).setText("C户型");
        ((EditText) form().findViewById(R.id.etFloorUpNum)).setText("11");
        ((EditText) form().findViewById(R.id.etRoomNo)).setText("03");
        form().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> row(units, "11") != null));
        JSONObject layout = app.servers.store.find("layouts", "buildingLayoutSeq", "C户型");
        assertEquals("03", layout.getString("roomNumber"));

        // 有户型的单元不能删
        rowMenu(units, "11", R.id.menu_context_listview_collect);
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> "该单元下已有户型，不能删除".equals(EstateTest.toast())));
        assertEquals(3, rows(units));
    }
}
