package com.torvetec.inside.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.map.BusRouteActivity;
import com.torvetec.inside.map.PointSearchActivity;
import com.torvetec.inside.map.PointSearchActivity2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * C28 transit routes on the map SDK's stand-ins: no location fix, and the route and place
 * searches are refused for want of an authorised key. No screen of the app starts the bus map, so
 * it is opened by name as the start's `open` does.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitTest {

    @Before
    public void servers() throws Exception {
        AppRun.withServers().loginAs("13900000002", "654321");
    }

    private static String toast() {
        String t = AppRun.toast();
        return t == null ? null : t.trim();
    }

    @Test
    public void c28PlanningARouteBetweenTwoPlacesReportsNoFixAndNoRoute() {
        MapBusLineActivity map = Robolectric.buildActivity(MapBusLineActivity.class).setup().get();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(toast()).startsWith("定位失败")));
        map.findViewById(R.id.mapBusLineBottomLine).performClick();
        Intent toRoutes = AppRun.nextStarted("MapBusLineNActivity");
        assertNotNull(toRoutes);
        MapBusLineNActivity routes = Robolectric.buildActivity(MapBusLineNActivity.class, toRoutes).setup().get();
        TextView start = routes.findViewById(R.id.map_tv_position);
        TextView end = routes.findViewById(R.id.map_tv_endPoint);
        assertTrue(AppRun.idleUntil(() -> "我的位置".equals(start.getText().toString())));

        // 终点：地点搜索要先定位，没有定位就没有候选地点
        end.performClick();
        Intent toPicker = shadowOf(routes).getNextStartedActivityForResult().intent;
        assertEquals(PointSearchActivity2.class.getName(), toPicker.getComponent().getClassName());
        PointSearchActivity2 picker = Robolectric.buildActivity(PointSearchActivity2.class, toPicker).setup().get();
        picker.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入地点", toast());
        ((EditText) picker.findViewById(R.id.etSearch)).setText("火车站");
        picker.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(toast()).startsWith("定位失败")));
        assertEquals(0, ((ListView) picker.findViewById(R.id.lvResult)).getAdapter().getCount());

        // 选好的地点交回后开始规划；路线服务没有授权，列表保持为空
        shadowOf(routes).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("result", "火车站")
                .putExtra("result_city_name", "示例市").putExtra("result_key_key", "火车站"));
        assertEquals("火车站", end.getText().toString());
        AppRun.idleUntil(() -> routes.getTransitRouteResult() != null);
        assertNotNull("the route search answered", routes.getTransitRouteResult());
        assertNull(((ListView) routes.findViewById(R.id.map_list_busRouteName)).getAdapter());
    }

    @Test
    public void c28TheSearchBoxOpensThePlaceSearch() {
        MapBusLineActivity map = Robolectric.buildActivity(MapBusLineActivity.class).setup().get();
        map.findViewById(R.id.mapBusLineTopSearch).performClick();
        assertNotNull(AppRun.nextStarted("PointSearchActivity"));

        // 选中地点后（按类名）打开公交路线页，以它为终点、我的位置为起点：定位失败（没有位置描述）就再定位，页面等着定位
        PointSearchActivity.str = "火车站";
        Intent toRoute = new Intent(map, BusRouteActivity.class).putExtra("searchRes", "pointSelf");
        BusRouteActivity route = Robolectric.buildActivity(BusRouteActivity.class, toRoute).setup().get();
        assertEquals("火车站", ((TextView) route.findViewById(R.id.map_tv_endPoint)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取位置失败！"));
        assertFalse(route.isFinishing());
    }

    @Test
    public void c28SwappingTheEndsKeepsThePlaceAsTheStart() {
        com.torvetec.inside.standin.PhoneLocation.locate("30.2795 120.1612 示例市 示例市翠湖路10号");
        PointSearchActivity.str = "火车站";
        Intent toRoute = new Intent(RuntimeEnvironment.getApplication(), BusRouteActivity.class).putExtra("searchRes", "pointSelf");
        BusRouteActivity route = Robolectric.buildActivity(BusRouteActivity.class, toRoute).setup().get();
        TextView start = route.findViewById(R.id.map_tv_position);
        TextView end = route.findViewById(R.id.map_tv_endPoint);
        assertTrue(AppRun.idleUntil(() -> "示例市翠湖路10号".equals(start.getText().toString())));

        // 起终点互换：火车站成了起点，我的位置成了终点；再定位后起点仍是火车站
        route.findViewById(R.id.point_img_change).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("火车站", start.getText().toString());
        assertEquals("示例市翠湖路10号", end.getText().toString());
    }
}
