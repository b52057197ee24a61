package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.property.PropertyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B2 quick estate search and B10 the estate pickers. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000002", "654321")).setup().get();
    }

    /** The list once it shows count rows, the first of them reading first. */
    static ListAdapter results(Activity screen, int listId, int count, String first) {
        ListView list = screen.findViewById(listId);
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && AppRun.text(list.getAdapter().getView(0, null, list)).contains(first));
        assertNotNull(list.getAdapter());
        assertEquals(count, list.getAdapter().getCount());
        return list.getAdapter();
    }

    static void pick(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String name(ListAdapter a, int i) {
        return AppRun.text(a.getView(i, null, null)).split("\n")[0];
    }

    /** B2: the search bar finds estates of the user's city and zone (城西's 翠苑小区 is left out) by name or abbreviation; the type label picks the list; picks are kept as history. */
    @Test
    public void quickSearchByTypeWithHistory() {
        main.findViewById(R.id.search).performClick();
        Intent toSearch = AppRun.nextStarted("SearchActivity");
        assertEquals("示例市", toSearch.getStringExtra("cityName"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        assertTrue(AppRun.toast().contains("初始化失败"));

        ((EditText) search.findViewById(R.id.edit_house_search)).setText("翠");
        ListAdapter found = results(search, R.id.search_list, 1, "翠湖花园");
        assertEquals("翠湖花园", name(found, 0));
        pick(search, R.id.search_list, 0);
        Intent toHouses = AppRun.nextStarted("HouseActivity");
        assertEquals("翠湖花园", toHouses.getStringExtra("lpname"));

        ((EditText) search.findViewById(R.id.edit_house_search)).setText("jsjy");
        assertEquals("金色家园", name(results(search, R.id.search_list, 1, "金色家园"), 0));

        search.findViewById(R.id.edit_Click).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.tv_rental_house).performClick();
        search.findViewById(R.id.edit_img_delete).performClick();
        ListAdapter history = results(search, R.id.search_history_list, 1, "翠湖花园");
        assertEquals("翠湖花园", name(history, 0));
        pick(search, R.id.search_history_list, 0);
        assertEquals("翠湖花园", AppRun.nextStarted("RentalActivity").getStringExtra("lpname"));
    }

    /** B2: a name that matches nothing, and a voice search without a speech engine. */
    @Test
    public void noMatchAndNoSpeechEngine() {
        main.findViewById(R.id.search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppRun.nextStarted("SearchActivity")).setup().get();
        ((EditText) search.findViewById(R.id.edit_house_search)).setText("不存在的楼盘");
        assertTrue(AppRun.idleUntil(() -> search.findViewById(R.id.edit_img_voise).getVisibility() == android.view.View.GONE));
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.ll_history_pic).getVisibility());
        assertEquals(android.view.View.GONE, search.findViewById(R.id.search_list).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowToast.reset();
        search.findViewById(R.id.ll_voise).performClick();
        assertTrue(AppRun.toast().contains("初始化失败"));
        assertEquals("不存在的楼盘", ((EditText) search.findViewById(R.id.edit_house_search)).getText().toString());
    }

    /** B10: the estate picker of the estate list (from PropertyActivity) and of new homes return the chosen estate and keep it as history. */
    @Test
    public void mySearchReturnsTheChoice() {
        Intent lp = new Intent(main, MySearchActivity.class).putExtra("result", "lp").putExtra("lpName", "");
        MySearchActivity picker = Robolectric.buildActivity(MySearchActivity.class, lp).setup().get();
        ((EditText) picker.findViewById(R.id.edit_house_search)).setText("翠湖");
        results(picker, R.id.search_list, 1, "翠湖花园");
        pick(picker, R.id.search_list, 0);
        assertTrue(picker.isFinishing());
        Intent back = shadowOf(picker).getResultIntent();
        assertEquals(PropertyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("翠湖花园", back.getStringExtra("search"));
        assertEquals("翠湖花园", main.getSharedPreferences("lp", Context.MODE_PRIVATE).getString("lp-001", null));

        // 键盘确认：楼盘列表按输入的名字打开
        MySearchActivity typed = Robolectric.buildActivity(MySearchActivity.class, lp).setup().get();
        EditText box = typed.findViewById(R.id.edit_house_search);
        box.setText("翠湖");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        PropertyActivity estates = Robolectric.buildActivity(PropertyActivity.class, AppRun.nextStarted("PropertyActivity")).setup().get();
        ListView rows = estates.findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount()));
        for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            assertTrue(AppRun.text(rows.getAdapter().getView(i, null, rows)).contains("翠湖"));
        }

        Intent newLp = new Intent(main, MySearchActivity.class).putExtra("result", "newLp");
        MySearchActivity newPicker = Robolectric.buildActivity(MySearchActivity.class, newLp).setup().get();
        ((EditText) newPicker.findViewById(R.id.edit_house_search)).setText("翠湖");
        results(newPicker, R.id.search_list, 1, "翠湖天地");
        pick(newPicker, R.id.search_list, 0);
        assertEquals("翠湖天地", shadowOf(newPicker).getResultIntent().getStringExtra("search"));
        assertEquals("nh-004", shadowOf(newPicker).getResultIntent().getStringExtra("searchId"));
    }

    /** B10: the picker's history shows again once a typed name is cleared. */
    @Test
    public void mySearchHistoryComesBackWhenTheBoxIsCleared() {
        Intent lp = new Intent(main, MySearchActivity.class).putExtra("result", "lp").putExtra("lpName", "");
        MySearchActivity picker = Robolectric.buildActivity(MySearchActivity.class, lp).setup().get();
        ((EditText) picker.findViewById(R.id.edit_house_search)).setText("翠湖");
        results(picker, R.id.search_list, 1, "翠湖花园");
        pick(picker, R.id.search_list, 0);

        MySearchActivity again = Robolectric.buildActivity(MySearchActivity.class, lp).setup().get();
        EditText box = again.findViewById(R.id.edit_house_search);
        box.setText("金色");
        results(again, R.id.search_list, 1, "金色家园");
        box.setText("");
        ListView list = again.findViewById(R.id.search_list);
        assertTrue(list.isShown());
        assertTrue(AppRun.text(list.getAdapter().getView(0, null, list)).contains("翠湖花园"));
    }
}
