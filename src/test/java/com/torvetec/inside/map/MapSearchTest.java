package com.torvetec.inside.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.house.HouseDetailsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** A finger tap on the map at a place. */
    private static void tap(MapView map, LatLng where) {
        Point p = map.getMap().getProjection().toScreenLocation(where);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        AppRun.idleUntil(() -> false);
    }

    @Test
    public void c18_nearbyEstatesOnTheMapListTheirListings() {
        Ui.main(app, "13900000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity.class);
        intent.putExtra("HOUSEID", "s0000001");
        intent.putExtra("listingid", "CS240001");
        HouseDetailsActivity d = Ui.open(HouseDetailsActivity.class, intent);
        AppRun.idleUntil(() -> d.findViewById(R.id.txtBeside).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.txtBeside).performClick();
        Intent nearby = AppRun.nextStarted("MapSelectHouse");
        assertEquals(10, nearby.getFlags());
        MapSelectHouse map = Ui.open(MapSelectHouse.class, nearby);
        MapView view = map.findViewById(R.id.b_map_View3);

        // 附近的楼盘标注（在售数）：点翠湖花园，列出它在售的房源
        AppRun.idleUntil(() -> false);
        tap(view, new LatLng(30.2795, 120.1612));
        assertTrue(AppRun.idleUntil(() -> Ui.text(map, R.id.community_name).equals("翠湖花园")));
        ListView houses = map.findViewById(R.id.map_houseList);
        // 翠湖花园在售的：房源部分的两套和客源部分的一套
        List<String> rows = Ui.rowsWhen(houses, r -> r.size() == 3);
        assertEquals(3, rows.size());
        Ui.tapRow(houses, rows.indexOf(rows.stream().filter(r -> r.contains("150.0万")).findFirst().get()));
        assertEquals("s0000001", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));
    }

    @Test
    public void c18_theMapOpensWithTheSecondHandMarker() {
        Ui.main(app, "13900000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSelectHouse.class);
        intent.putExtra("Result", "SellRes");
        MapSelectHouse map = Ui.open(MapSelectHouse.class, intent);
        assertEquals("二手房", Ui.text(map, R.id.map_type_tv));
    }
}
