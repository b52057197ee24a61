package com.torvetec.inside.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C27 the customer-registration pickers. No screen of the app starts them, so they are opened by
 * name as the start's `open` does; each hands its choice back through its static fields and
 * TourRegistExceptActivity.indexExcept.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
        TourRegistExceptActivity.indexExcept = 0;
    }

    private static <T extends Activity> T open(Class<T> picker) {
        return Robolectric.buildActivity(picker).setup().get();
    }

    /** Waits for the list's rows and taps the one that reads the given text. */
    private static void tap(Activity picker, int listId, String text) {
        ListView lv = picker.findViewById(listId);
        assertTrue("rows of " + picker.getClass().getSimpleName(), AppRun.idleUntil(() -> row(lv, text) >= 0));
        int i = row(lv, text);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private static int row(ListView lv, String text) {
        if (lv.getAdapter() != null) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                View v = lv.getAdapter().getView(i, null, lv);
                if (AppRun.text(v).trim().equals(text) || AppRun.text(v).contains(text + "\n")) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Test
    public void c27DictionaryPickersHandBackIdAndName() {
        TourRegistAreaActivity area = open(TourRegistAreaActivity.class);
        TourRegistAreaActivity.zoneInfo.clear();
        tap(area, R.id.list_state, "高新区");
        assertTrue(area.isFinishing());
        assertEquals("zone-03", TourRegistAreaActivity.zoneId);
        assertEquals("高新区", TourRegistAreaActivity.zoneInfo.get(0).getZoneName());
        assertEquals(1, TourRegistExceptActivity.indexExcept);

        TourRegistHouseStyleActivity style = open(TourRegistHouseStyleActivity.class);
        tap(style, R.id.list_state, "三室");
        assertEquals("ht-03", TourRegistHouseStyleActivity.housetypeId);
        assertEquals("三室", TourRegistHouseStyleActivity.strHouseStyle);

        TourRegistRenovationActivity renovation = open(TourRegistRenovationActivity.class);
        tap(renovation, R.id.list_state, "精装");
        assertEquals("dec-03", TourRegistRenovationActivity.decorateId);

        TourRegistHouseTimeActivity age = open(TourRegistHouseTimeActivity.class);
        tap(age, R.id.list_state, "2015年代之后");
        assertEquals("2015", TourRegistHouseTimeActivity.strYearAgo);
        assertEquals("2015年代之后", TourRegistHouseTimeActivity.strHouse);

        TourRegistAllLayerActivity floors = open(TourRegistAllLayerActivity.class);
        tap(floors, R.id.list_state, "33层");
        assertEquals("33层", TourRegistAllLayerActivity.strAllLayer);
    }

    @Test
    public void c27SearchPickersFindEstatesAndSchools() {
        TourRegistExceptActivity.saveLpInfo.clear();
        TourRegistExceptActivity estates = open(TourRegistExceptActivity.class);
        ((EditText) estates.findViewById(R.id.tour_edit_except)).setText("翠湖");
        tap(estates, R.id.tour_list_search, "翠湖花园");
        assertEquals("lp-001", TourRegistExceptActivity.saveLpInfo.get(0).getLpid());
        assertEquals("城东片区", TourRegistExceptActivity.saveLpInfo.get(0).getZoneName());

        // 同一楼盘不能选两次
        TourRegistExceptActivity again = open(TourRegistExceptActivity.class);
        ((EditText) again.findViewById(R.id.tour_edit_except)).setText("花园");
        tap(again, R.id.tour_list_search, "翠湖花园");
        assertEquals("该楼盘已经选择", AppRun.toast().trim());
        assertEquals(1, TourRegistExceptActivity.saveLpInfo.size());

        ((EditText) again.findViewById(R.id.tour_edit_except)).setText("没有这个楼盘");
        assertTrue(AppRun.idleUntil(() -> "没有匹配的楼盘，请重新输入！".equals(AppRun.toast().trim())));

        TourRegistSchoolAreaActivity primary = open(TourRegistSchoolAreaActivity.class);
        ((EditText) primary.findViewById(R.id.tour_edit_schoolArea)).setText("湖滨");
        tap(primary, R.id.tour_list_schoolArea, "湖滨小学");
        assertEquals("sch-p2", TourRegistSchoolAreaActivity.primarySchoolId);

        TourRegistHighSchoolAreaActivity high = open(TourRegistHighSchoolAreaActivity.class);
        ((EditText) high.findViewById(R.id.tour_edit_schoolArea)).setText("中学");
        tap(high, R.id.tour_list_schoolArea, "第一中学");
        assertEquals("sch-h1", TourRegistHighSchoolAreaActivity.highSchoolId);
        assertEquals("第一中学", TourRegistHighSchoolAreaActivity.highSchoolName);
    }

    @Test
    public void c27HighSchoolsAreFilteredByTheTypedName() {
        TourRegistHighSchoolAreaActivity high = open(TourRegistHighSchoolAreaActivity.class);
        ((EditText) high.findViewById(R.id.tour_edit_schoolArea)).setText("高新");
        ListView lv = high.findViewById(R.id.tour_list_schoolArea);
        assertTrue(AppRun.idleUntil(() -> row(lv, "高新实验中学") >= 0));
        assertEquals(-1, row(lv, "第一中学"));
    }

    @Test
    public void c27PrimarySchoolsAreFilteredByTheTypedName() {
        TourRegistSchoolAreaActivity primary = open(TourRegistSchoolAreaActivity.class);
        ((EditText) primary.findViewById(R.id.tour_edit_schoolArea)).setText("西园");
        ListView lv = primary.findViewById(R.id.tour_list_schoolArea);
        assertTrue(AppRun.idleUntil(() -> row(lv, "西园小学") >= 0));
        assertEquals(-1, row(lv, "东关小学"));
    }

    @Test
    public void c27EstateRowStillShownAfterNoMatchIsPicked() {
        TourRegistExceptActivity.saveLpInfo.clear();
        TourRegistExceptActivity estates = open(TourRegistExceptActivity.class);
        EditText edit = estates.findViewById(R.id.tour_edit_except);
        edit.setText("翠湖");
        assertTrue(AppRun.idleUntil(() -> row(estates.findViewById(R.id.tour_list_search), "翠湖花园") >= 0));
        // 没有匹配时旧列表仍在屏幕上，点它选的是它显示的楼盘
        edit.setText("没有这个楼盘");
        assertTrue(AppRun.idleUntil(() -> "没有匹配的楼盘，请重新输入！".equals(AppRun.toast().trim())));
        tap(estates, R.id.tour_list_search, "翠湖花园");
        assertEquals("lp-001", TourRegistExceptActivity.saveLpInfo.get(0).getLpid());
        assertTrue(estates.isFinishing());
    }

    @Test
    public void c27HighSchoolLoadingHidesAfterSecondEdit() {
        TourRegistHighSchoolAreaActivity high = open(TourRegistHighSchoolAreaActivity.class);
        EditText edit = high.findViewById(R.id.tour_edit_schoolArea);
        edit.setText("中学");
        assertTrue(AppRun.idleUntil(() -> row(high.findViewById(R.id.tour_list_schoolArea), "第一中学") >= 0 && !high.isLoading()));
        edit.setText("第一中学");
        assertTrue("正在加载数据... still shown", AppRun.idleUntil(() -> !high.isLoading()));
    }
}
