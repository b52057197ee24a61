package com.torvetec.inside.activity.anoucement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.MyPart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: announcements — news, official documents and notices from the home tab's tile. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @Test
    public void tileShowsNewsDocumentsAndNoticesAndReadingMarksADocumentRead() {
        MainActivity main = MyPart.main(app, "13900000002", "654321");
        Intent toAnnounce = MyPart.tile(main, R.id.ll_ten, "AnnounceActivity");
        AnnounceActivity screen = Robolectric.buildActivity(AnnounceActivity.class, toAnnounce).setup().get();
        assertTrue(MyPart.shows(screen, "公司年度表彰大会通知"));
        assertTrue(MyPart.shows(screen, "城东片区春季成交回顾"));
        ((RadioButton) screen.findViewById(R.id.tab_rb_2)).performClick();
        assertTrue(MyPart.shows(screen, "关于规范带看登记的通知"));
        // 公文详情：每页图片，公司公章盖在签章位置
        ListView docs = screen.findViewById(R.id.listView);
        docs.performItemClick(docs, docs.getHeaderViewsCount(), 0);
        Intent toInfo = AppRun.nextStarted("AnnounceInfoActivity");
        assertEquals("gw1", toInfo.getStringExtra("docId"));
        AnnounceInfoActivity info = Robolectric.buildActivity(AnnounceInfoActivity.class, toInfo).setup().get();
        WebView page = info.findViewById(R.id.webView);
        assertTrue(AppRun.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("/files/gw1_1.png") && html.contains("/files/seal_c1.png") && html.contains("left:120px"));

        ((RadioButton) screen.findViewById(R.id.tab_rb_3)).performClick();
        assertTrue(MyPart.shows(screen, "清明节放假安排"));
        // 没有公告审核权限的人只看到审核通过的公告
        assertFalse(AppRun.text(screen).contains("办公系统升级公告"));
    }
}
