package com.torvetec.inside.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C24 new homes: list, detail, contacts, dynamics; C25 new-home reports and visits. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Logs in and opens 新房 from its home tile (permit 401). */
    private NewPropertyActivity newHomes(String phone, String password) {
        Activity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        java.util.List<String> permits = app.servers.store.find("users", "workPhone", phone).getJSONArray("permits").toJavaList(String.class);
        AppRun.idleUntil(() -> permits.equals(Hawk.get("permitList", new ArrayList<String>())));
        main.findViewById(R.id.ll_nine).performClick();
        Intent toNewHomes = AppRun.nextStarted("NewPropertyActivity");
        assertNotNull(toNewHomes);
        return Robolectric.buildActivity(NewPropertyActivity.class, toNewHomes).setup().get();
    }

    /** Switches to the report (tab_rb_2) or visit (tab_rb_3) tab once the new-home list has come, and returns its list. */
    private static ListView tab(NewPropertyActivity screen, int tab) {
        AppRun.idleUntil(() -> rows(list(screen, R.id.listView)) > 0);
        ((RadioButton) screen.findViewById(tab)).setChecked(true);
        AppRun.idleUntil(() -> list(screen, R.id.mytosee_list) != null);
        return list(screen, R.id.mytosee_list);
    }

    private static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** All the rows' text of a list, rows below the screen's end included. */
    private static String rowsText(ListView lv) {
        StringBuilder sb = new StringBuilder();
        if (lv.getAdapter() != null) {
            for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
                sb.append(AppRun.text(lv.getAdapter().getView(i, null, lv))).append('|');
            }
        }
        return sb.toString();
    }

    private static int rows(ListView lv) {
        return lv == null || lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
    }

    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Taps the entry of a choice popup's list that reads the given text. */
    private static void choose(ListView choices, String text) {
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View row = choices.getAdapter().getView(i, null, choices);
            if (AppRun.text(row).contains(text)) {
                choices.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    @Test
    public void c24ListFiltersOpensTheDetailItsContactsAndDynamics() {
        NewPropertyActivity screen = newHomes("13900000002", "654321");
        ListView lv = list(screen, R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rows(lv) == 6));
        assertTrue(rowsText(lv).contains("滨湖春天"));

        screen.findViewById(R.id.rlLeiXing).performClick();
        choose(popup().getContentView().findViewById(R.id.mychoice_pouple), "商住两用");
        assertTrue(AppRun.idleUntil(() -> rows(lv) == 1 && rowsText(lv).contains("万达广场公寓")));
        screen.findViewById(R.id.btnClear).performClick();
        assertTrue(AppRun.idleUntil(() -> rows(lv) == 6));

        lv.performItemClick(null, 0, 0);
        NewPropertyDetailActivity detail = Robolectric.buildActivity(NewPropertyDetailActivity.class,
                AppRun.nextStarted("NewPropertyDetailActivity")).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(detail).contains("18000元")));
        String shown = AppRun.text(detail);
        assertTrue(shown, shown.contains("城东片区-湖滨街道") && shown.contains("2026年6月交付") && shown.contains("住宅"));

        detail.findViewById(R.id.tvFenYong).performClick();
        assertTrue(AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("成交价的1.5%"));
        AppRun.dialog().dismiss();

        detail.findViewById(R.id.img_ask).performClick();
        assertTrue(AppRun.idleUntil(() -> popup() != null && rowsText(popup().getContentView().findViewById(R.id.contact_list)).contains("陈经理")));
        assertTrue(rowsText(popup().getContentView().findViewById(R.id.contact_list)).contains("带看前24小时报备"));
        popup().dismiss();

        // 分享：这个楼盘在淘屋网上，取到它的淘屋 id 后打开分享面板
        detail.findViewById(R.id.tvShare).performClick();
        assertTrue(AppRun.idleUntil(() -> "twn0001".equals(AppRun.field(detail, "shareHouseId"))));
        assertTrue(AppRun.idleUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.imgWeiChat) != null));
        popup().dismiss();

        detail.findViewById(R.id.btnLook).performClick();
        NewPropertyDynamicActivity dynamics = Robolectric.buildActivity(NewPropertyDynamicActivity.class,
                AppRun.nextStarted("NewPropertyDynamicActivity")).setup().get();
        ListView dl = list(dynamics, R.id.house_fllow_list);
        assertTrue(AppRun.idleUntil(() -> rows(dl) == 2));
        assertTrue("newest first", rowsText(dl).indexOf("五一优惠") < rowsText(dl).indexOf("主体封顶"));
        assertFalse("the internal dynamic is not public", rowsText(dl).contains("内部佣金调整"));
    }

    @Test
    public void c25TheManagerChecksAReportAndItsReporterAddsAVisit() {
        // 店长（4070101）看到全部报备，长按未核实的一条判为有效
        NewPropertyActivity screen = newHomes("13900000001", "123456");
        ListView reports = tab(screen, R.id.tab_rb_2);
        assertTrue(AppRun.idleUntil(() -> rows(reports) == 3));
        reports.getOnItemLongClickListener().onItemLongClick(reports, reports.getAdapter().getView(1, null, reports), 1, 1);
        popup().getContentView().findViewById(R.id.btnYes).performClick();
        assertTrue(AppRun.idleUntil(() -> "成功".equals(toast())));
        assertTrue(AppRun.idleUntil(() -> "1".equals(app.servers.store.find("newhome_reports", "reportId", "nhr-001").getString("reportStatus"))));

        assertTrue(AppRun.idleUntil(() -> rows(reports) == 3));
        reports.getOnItemLongClickListener().onItemLongClick(reports, reports.getAdapter().getView(2, null, reports), 2, 2);
        assertEquals("该记录已审核过", toast());

        // 报备人（经纪人）只看到自己的报备，对有效的一条添加带看
        NewPropertyActivity agent = newHomes("13900000002", "654321");
        ListView own = tab(agent, R.id.tab_rb_2);
        assertTrue(AppRun.idleUntil(() -> rows(own) == 2));
        View row = own.getAdapter().getView(0, null, own);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnAddWaiChu).getVisibility());
        row.findViewById(R.id.btnAddWaiChu).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.rows("newhome_outs").size() == 3));
        JSONObject visit = (JSONObject) app.servers.store.rows("newhome_outs").get(2);
        assertEquals("u0002", visit.getString("userId"));
        assertEquals("0", visit.getString("recordstatus"));
        assertTrue(AppRun.idleUntil(() -> own.getAdapter() != null
                && own.getAdapter().getView(0, null, own).findViewById(R.id.btnAddWaiChu).getVisibility() == View.GONE));
    }

    @Test
    public void c25TheManagerRecordsAVisitsResult() {
        NewPropertyActivity screen = newHomes("13900000001", "123456");
        ListView visits = tab(screen, R.id.tab_rb_3);
        assertTrue(AppRun.idleUntil(() -> rows(visits) == 2));
        assertTrue(rowsText(visits).contains("带钱女士看"));
        visits.getOnItemLongClickListener().onItemLongClick(visits, visits.getAdapter().getView(0, null, visits), 0, 0);
        View form = popup().getContentView();
        form.findViewById(R.id.btn_callin_ok).performClick();
        assertEquals("请选择一个选项", toast());
        ((RadioButton) form.findViewById(R.id.rbRenGou)).setChecked(true);
        form.findViewById(R.id.btn_callin_ok).performClick();
        assertTrue(AppRun.idleUntil(() -> "5".equals(app.servers.store.find("newhome_outs", "outdetailid", "nho-001").getString("recordstatus"))));
        assertTrue(AppRun.idleUntil(() -> rowsText(visits).contains("已认购")));
    }

    @Test
    public void c25AnAgentWithoutTheCheckPermitCannotCheck() {
        NewPropertyActivity agent = newHomes("13900000002", "654321");
        ListView visits = tab(agent, R.id.tab_rb_3);
        assertTrue(AppRun.idleUntil(() -> rows(visits) == 1));
        assertFalse(visits.getOnItemLongClickListener().onItemLongClick(visits, visits.getAdapter().getView(0, null, visits), 0, 0));
        assertEquals("您可能不具备该权限！", toast());
    }

    private static String toast() {
        String t = AppRun.toast();
        return t == null ? null : t.trim();
    }
}
