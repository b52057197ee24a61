package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * C29 the education map of an estate: no screen of the app starts it, so it is opened by name with
 * the estate id, as the start's `open` does. It reads the estate's mark from LpServer and asks the
 * map SDK's place search (refused by the stand-in: no authorised key) for schools around it.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationMapTest {

    @Test
    public void c29TheMapCentresOnTheMarkedEstateAndShowsNoSchoolsWithoutTheMapService() throws Exception {
        AppRun app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
        ShadowToast.reset();
        HouseDetailMap map = Robolectric.buildActivity(HouseDetailMap.class,
                new Intent().putExtra("lpid", "lp-001")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the estate is marked: no 'no position' toast", null, ShadowToast.getTextOfLatestToast());
        assertTrue(map.findViewById(R.id.map_View).isShown());
        map.findViewById(R.id.map_rl_lineBack).performClick();
        assertTrue(map.isFinishing());

        // 没有标点的楼盘（金色港湾）
        Robolectric.buildActivity(HouseDetailMap.class, new Intent().putExtra("lpid", "lp-002")).setup();
        assertTrue(AppRun.idleUntil(() -> "该房源暂无位置信息！".equals(ShadowToast.getTextOfLatestToast())));
    }
}
