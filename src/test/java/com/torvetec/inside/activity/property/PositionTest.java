package com.torvetec.inside.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C21 marking an estate's position and its buildings on the map (the map SDK's stand-in: no tiles, no location fix). */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** The edit screen of an estate, reached from the list and the detail, with the map menu of its map button open. */
    private ProperyEditActivity mapMenu(String name) {
        ProperyDetailActivity detail = EstateTest.openDetail(EstateTest.estateList(app, "13900000001", "123456"), name);
        ProperyEditActivity edit = EstateTest.child(detail, R.id.btnEditLp, ProperyEditActivity.class);
        AppRun.idleUntil(() -> name.equals(AppRun.text(edit.findViewById(R.id.etLpName)).trim()));
        edit.findViewById(R.id.btnMap).performClick();
        assertTrue(AppRun.idleUntil(() -> popup() != null && AppRun.text(popup().getContentView()).contains("楼栋标记")));
        return edit;
    }

    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    static void longPress(View v, float x, float y) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void c21LongPressMovesTheEstatesMarkAndSaves() {
        mapMenu("翠湖花园");
        popup().getContentView().findViewById(R.id.tvYw).performClick();
        Intent toMap = AppRun.nextStarted("ProperyMapActivity");
        assertNotNull(toMap);
        ProperyMapActivity map = Robolectric.buildActivity(ProperyMapActivity.class, toMap).setup().get();
        View mapView = map.findViewById(R.id.mapView);
        assertTrue(mapView.getWidth() > 0);
        assertEquals(View.GONE, map.btnOk.getVisibility());
        longPress(mapView, mapView.getWidth() / 4f, mapView.getHeight() / 4f);
        assertEquals(View.VISIBLE, map.btnOk.getVisibility());
        map.btnOk.performClick();
        assertTrue(AppRun.idleUntil(() -> "操作成功".equals(EstateTest.toast())));
        JSONObject mark = app.servers.store.find("estate_maps", "infoid", "lp-001");
        assertEquals("the old mark is updated", "map-001", mark.getString("baiduMapId"));
        assertNotEquals(120.1612, mark.getDoubleValue("x"), 1e-6);
        assertEquals(View.GONE, map.btnOk.getVisibility());
    }

    @Test
    public void c21AnUnmarkedEstateGetsItsFirstMarkButNoBuildingMarksBeforeIt() {
        ProperyEditActivity edit = mapMenu("金色港湾");
        popup().getContentView().findViewById(R.id.tvZn).performClick();
        assertEquals("该楼盘没有坐标，请先标记楼盘位置。", EstateTest.toast());
        assertNull(AppRun.nextStarted("ProperyBuildMapActivity"));

        edit.findViewById(R.id.btnMap).performClick();
        AppRun.idleUntil(() -> popup() != null);
        popup().getContentView().findViewById(R.id.tvYw).performClick();
        ProperyMapActivity map = Robolectric.buildActivity(ProperyMapActivity.class, AppRun.nextStarted("ProperyMapActivity")).setup().get();
        assertEquals("该楼盘尚未标记", EstateTest.toast());
        View mapView = map.findViewById(R.id.mapView);
        longPress(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        map.btnOk.performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("estate_maps", "infoid", "lp-002") != null));
    }

    @Test
    public void c21BuildingMarksShowTheSavedOnesAndSaveANewOne() {
        mapMenu("翠湖花园");
        popup().getContentView().findViewById(R.id.tvZn).performClick();
        ProperyBuildMapActivity map = Robolectric.buildActivity(ProperyBuildMapActivity.class, AppRun.nextStarted("ProperyBuildMapActivity")).setup().get();
        View mapView = map.findViewById(R.id.mapView);
        // 楼栋列表到了以后才能标点
        AppRun.idleUntil(() -> {
            longPress(mapView, mapView.getWidth() / 3f, mapView.getHeight() / 3f);
            return popup() != null && popup().getContentView().findViewById(R.id.selectLd) != null;
        });
        View input = popup().getContentView();
        input.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择楼栋号", EstateTest.toast());
        input.findViewById(R.id.selectLd).performClick();
        ListView choices = popup().getContentView().findViewById(R.id.popListView);
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(null, 2, 2);
        input.findViewById(R.id.btnOk).performClick();
        assertEquals(View.VISIBLE, map.btnOk.getVisibility());
        map.btnOk.performClick();
        assertTrue(AppRun.idleUntil(() -> "操作成功".equals(EstateTest.toast())));
        JSONObject saved = null;
        for (Object o : app.servers.store.where("building_maps", "lpid", "lp-001")) {
            saved = "3栋".equals(((JSONObject) o).getString("ldnum")) ? (JSONObject) o : saved;
        }
        assertNotNull(saved);
        assertEquals("the two marks saved before stay", 3, app.servers.store.where("building_maps", "lpid", "lp-001").size());
    }

    /** Building marks saved while the server can't be reached: the loading ends, the failure shows and the marks stay to be saved. */
    @Test
    public void c21BuildingMarksSavedWithoutTheServerEndTheLoading() {
        mapMenu("翠湖花园");
        popup().getContentView().findViewById(R.id.tvZn).performClick();
        ProperyBuildMapActivity map = Robolectric.buildActivity(ProperyBuildMapActivity.class, AppRun.nextStarted("ProperyBuildMapActivity")).setup().get();
        View mapView = map.findViewById(R.id.mapView);
        AppRun.idleUntil(() -> {
            longPress(mapView, mapView.getWidth() / 3f, mapView.getHeight() / 3f);
            return popup() != null && popup().getContentView().findViewById(R.id.selectLd) != null;
        });
        View input = popup().getContentView();
        input.findViewById(R.id.selectLd).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.popListView)).performItemClick(null, 2, 2);
        input.findViewById(R.id.btnOk).performClick();
        app.servers.stop();
        map.btnOk.performClick();
        assertTrue(AppRun.toastShown("网络异常"));
        assertFalse(map.isLoading());
        assertEquals(View.VISIBLE, map.btnOk.getVisibility());
    }
}
