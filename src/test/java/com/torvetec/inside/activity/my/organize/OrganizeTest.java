package com.torvetec.inside.activity.my.organize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.MyPart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J7 company contacts, J8 picking an org unit. */
@RunWith(RobolectricTestRunner.class)
public class OrganizeTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @Test
    public void contactsSearchedByNameOpenTheColleaguesCard() {
        MyPart.main(app, "13900000002", "654321");
        // 房源详情的钥匙人一栏带着钥匙人名字打开通讯录
        Intent toContacts = new Intent(RuntimeEnvironment.getApplication(), AllContactActivity.class).putExtra("searchKey", "张");
        AllContactActivity contacts = Robolectric.buildActivity(AllContactActivity.class, toContacts).setup().get();
        ListView found = contacts.findViewById(R.id.allContactNoDept);
        MyPart.clickRow(found, "张店长");
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = AppRun.text(card.getContentView());
        assertTrue(shown, shown.contains("张店长") && shown.contains("13900000001"));
    }

    @Test
    public void aSearchByStoreNameAfterOneWithNoMatchShowsItsPeopleWithoutTheNoResultLabel() {
        MyPart.main(app, "13900000002", "654321");
        AllContactActivity contacts = Robolectric.buildActivity(AllContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllContactActivity.class)).setup().get();
        EditText search = contacts.findViewById(R.id.tongXunSearch);
        search.setText("无此人");
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.noResult).getVisibility());
        search.setText("城东");
        ListView found = contacts.findViewById(R.id.allContactNoDept);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(found).contains("张店长")));
        assertEquals(View.GONE, contacts.findViewById(R.id.noResult).getVisibility());
    }

    @Test
    public void pickingAnOrgUnitBySearchReturnsItsIdAndName() {
        MyPart.main(app, "13900000001", "123456");
        ActivityController<OrgSelectActivity> c = Robolectric.buildActivity(OrgSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrgSelectActivity.class)).setup();
        OrgSelectActivity pick = c.get();
        assertTrue(MyPart.shows(pick, "示例房产/行政部"));
        ((EditText) pick.findViewById(R.id.tongXunSearch)).setText("城东");
        ListView results = pick.findViewById(R.id.searchListView);
        assertTrue(AppRun.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1));
        assertFalse(AppRun.text(results).contains("行政部"));
        MyPart.clickRow(results, "示例房产/城东一店");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("org-s1", shadowOf(pick).getResultIntent().getStringExtra("orgId"));
        assertEquals("城东一店", shadowOf(pick).getResultIntent().getStringExtra("orgName"));
    }
}
