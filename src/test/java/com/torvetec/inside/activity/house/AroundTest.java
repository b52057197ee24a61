package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.utils.ConnectUrl;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AroundTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** What the app drew on the map: its overlays. */
    private static int overlays(MapView map) throws Exception {
        Field f = map.getMap().getClass().getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<?>) f.get(map.getMap())).size();
    }

    @Test
    public void c13_surroundingsShowTheBuildingsAndNavigateWithTheMapApp() throws Exception {
        Ui.main(app, "13900000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity.class);
        intent.putExtra("HOUSEID", "s0000001");
        intent.putExtra("listingid", "CS240001");
        HouseDetailsActivity d = Ui.open(HouseDetailsActivity.class, intent);
        AppRun.idleUntil(() -> Ui.text(d, R.id.housedetail_tv_numinfo).length() > 0);
        d.findViewById(R.id.bus).performClick();
        Intent around = AppRun.nextStarted("HouseAroundActivity");
        assertEquals("公交", around.getStringExtra("circumType"));
        assertEquals("30.2795", around.getStringExtra("lat"));
        HouseAroundActivity a = Ui.open(HouseAroundActivity.class, around);
        MapView map = a.findViewById(R.id.map_view);

        // 楼栋：楼盘表里各楼栋的坐标
        RecyclerView types = a.findViewById(R.id.recycler_view);
        AppRun.idleUntil(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        assertTrue(AppRun.idleUntil(() -> {
            try {
                return overlays(map) == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));

        // 导航：没装百度地图时提示，装了则交给它
        a.findViewById(R.id.btnNavigate).performClick();
        assertTrue(Ui.toastShows("请先安装百度地图"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        a.findViewById(R.id.btnNavigate).performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("baidumap://map/marker?location=30.2795,120.1612&title=翠湖花园 1栋#&traffic=on&src=andr.baidu.openAPIdemo",
                nav.getData().toString());
    }

    @Test
    public void c13_buildingsAreAskedForAgainAfterTheirRequestFailed() throws Exception {
        Ui.main(app, "13900000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseAroundActivity.class);
        intent.putExtra("lng", "120.1612");
        intent.putExtra("lat", "30.2795");
        intent.putExtra("circumType", "公交");
        intent.putExtra("houseInfo", "翠湖花园 1栋#");
        intent.putExtra("lpId", "lp-001");
        HouseAroundActivity a = Ui.open(HouseAroundActivity.class, intent);
        MapView map = a.findViewById(R.id.map_view);
        RecyclerView types = a.findViewById(R.id.recycler_view);
        AppRun.idleUntil(() -> types.getChildCount() > 1);
        // 楼栋：服务器连不上，请求失败
        String server = ConnectUrl.mainServer;
        ConnectUrl.mainServer = "http://127.0.0.1:1";
        types.getChildAt(0).performClick();
        AppRun.idleUntil(() -> AppRun.field(a, "buildingBeanList") == null);
        ConnectUrl.mainServer = server;
        // 换个类型再点楼栋：再问一次，楼栋标在地图上
        types.getChildAt(1).performClick();
        AppRun.idleUntil(() -> !types.isLayoutRequested());
        types.getChildAt(0).performClick();
        assertTrue(AppRun.idleUntil(() -> {
            try {
                return overlays(map) == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
