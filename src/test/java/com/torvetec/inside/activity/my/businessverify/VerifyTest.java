package com.torvetec.inside.activity.my.businessverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.TabFragmentFour;
import com.torvetec.inside.activity.adminserver.Screens;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.SellDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job I16: the business audit, from the "My" page's 业务审核 entry: list, detail, decide, history. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private static final String PASSED = "E46D6B8B9FA14C2883CA48193B7AD349";
    private static final String REFUSED = "D8ECFAA89A6441FBB9C52D4394B671F2";

    private static View popup(int viewId) {
        View[] found = new View[1];
        AppRun.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found[0] = p != null && p.isShowing() ? p.getContentView().findViewById(viewId) : null;
            return found[0] != null;
        });
        assertNotNull("a popup with the view is shown", found[0]);
        return found[0].getRootView();
    }

    /** The list of the audit's tab {@code item}, once it is the page shown. */
    private static ListView page(VerifyActivity verify, int item) {
        ((ViewPager) verify.findViewById(R.id.viewPage)).setCurrentItem(item);
        ListView list = null;
        for (android.support.v4.app.Fragment f : verify.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                list = f.getView().findViewById(R.id.list);
            }
        }
        return list;
    }

    @Test
    public void I16_auditKeyEntriesPassRejectAndHistory() throws Exception {
        AppRun app = AppRun.withServers();
        MainActivity main = Screens.main(app, "13900000001", "123456");
        // 房源部分的出售房源上一条意向确认（状态变更为重盘）的申领，如分佣页提交的
        SellDetail house = new GetDate(main).getCsDetail("s0000001");
        assertTrue(DividData.getInstance().addConfirmInfo(house, null, "10005", "s", "业主重新挂牌", null).isSuccess());
        ((RadioButton) main.findViewById(R.id.tab_rb_4)).performClick();
        TabFragmentFour my = Screens.fragment(main, TabFragmentFour.class);
        RecyclerView menu = my.getView().findViewById(R.id.recyclerView);
        assertTrue(AppRun.idleUntil(() -> menu.getChildCount() > 1));
        View entry = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRun.text(menu.getChildAt(i)).contains("业务审核")) {
                entry = menu.getChildAt(i);
            }
        }
        assertNotNull("the My page lists 业务审核", entry);
        entry.performClick();
        VerifyActivity verify = Screens.open("VerifyActivity", VerifyActivity.class);
        ListView rows = page(verify, 0);
        assertTrue(Screens.rows(rows, 2));
        assertTrue(AppRun.text(rows.getAdapter().getView(0, null, rows)).contains("湖滨公寓"));
        assertTrue("the claims are laid out on screen", AppRun.idleUntil(() -> rows.getHeight() > 0 && rows.getChildCount() == 2
                && rows.getChildAt(1).getHeight() > 0 && AppRun.text(rows.getChildAt(0)).contains("湖滨公寓")));

        // pass the newest: its detail shows the owner; the history link opens the history screen
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnVerify).performClick();
        View detail = popup(R.id.btnVerifyYes);
        assertEquals("赵先生", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        detail.findViewById(R.id.tvHistory).performClick();
        Intent toHistory = AppRun.nextStarted("VerifyHistoryActivity");
        // 待审的一条：还没有审核人和审核时间，审核一行不显示 null
        VerifyHistoryActivity history = Robolectric.buildActivity(VerifyHistoryActivity.class, toHistory).setup().get();
        assertTrue(Screens.rows(history.findViewById(R.id.xlistView), 1));
        String pending = AppRun.text(history.findViewById(R.id.xlistView));
        assertTrue(pending, pending.contains("[待审核]") && !pending.contains("null"));
        detail.findViewById(R.id.btnVerifyYes).performClick();
        assertTrue(Screens.toastShows("操作成功"));
        assertEquals(PASSED, app.servers.store.find("commission_claims", "shareWfId", "wf-1").getString("checkState"));
        assertTrue(AppRun.idleUntil(() -> rows.getAdapter().getCount() == 1));

        // reject the other: a reason is required
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnVerify).performClick();
        popup(R.id.btnVerifyNo).findViewById(R.id.btnVerifyNo).performClick();
        View reject = popup(R.id.edReason);
        reject.findViewById(R.id.btnOk).performClick();
        assertEquals("审核不通过请填写理由", AppRun.toast().trim());
        ((EditText) reject.findViewById(R.id.edReason)).setText("业务员电话与业主不符");
        reject.findViewById(R.id.btnOk).performClick();
        JSONObject refused = app.servers.store.find("commission_claims", "shareWfId", "wf-2");
        assertTrue(AppRun.idleUntil(() -> REFUSED.equals(refused.getString("checkState"))));
        assertEquals("业务员电话与业主不符", refused.getString("checkReason"));

        // 意向确认一页：出售房源上的申领带它的楼盘和房号
        ListView listed = page(verify, 1);
        assertTrue(Screens.rows(listed, 1));
        String row = AppRun.text(listed.getAdapter().getView(0, null, listed));
        assertTrue(row, row.contains("[发布->重盘]翠湖花园 1栋#501"));
        listed.performItemClick(listed.getAdapter().getView(0, null, listed), 0, 0);
        assertEquals("s0000001", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));

        // 拨号申请（倒数第三个标签）：李经纪对资料盘 ZL0001 的申请，点开是那套资料盘
        ListView calls = page(verify, ((ViewPager) verify.findViewById(R.id.viewPage)).getAdapter().getCount() - 3);
        assertTrue(Screens.rows(calls, 2));
        String call = AppRun.text(calls.getAdapter().getView(0, null, calls));
        assertTrue(call, call.contains("翠湖花园 3#302"));
        calls.performItemClick(calls.getAdapter().getView(0, null, calls), 0, 0);
        assertEquals("zlp-000001", AppRun.nextStarted("ZlpDetailActivity").getStringExtra("estateHouseId"));

        // 审核一条申请：弹窗是申请理由，通过；另一条写理由不通过
        calls.getAdapter().getView(0, null, calls).findViewById(R.id.btnVerify).performClick();
        View apply = popup(R.id.tvContent);
        assertEquals("业主有出售意向，需电话核实报价", ((TextView) apply.findViewById(R.id.tvContent)).getText().toString());
        apply.findViewById(R.id.btnVerifyYes).performClick();
        JSONObject passed = app.servers.store.find("callrightapplies", "id", "cra-1");
        assertTrue(AppRun.idleUntil(() -> PASSED.equals(passed.getString("checkState"))));
        assertTrue(AppRun.idleUntil(() -> calls.getAdapter().getCount() == 1));
        calls.getAdapter().getView(0, null, calls).findViewById(R.id.btnVerify).performClick();
        popup(R.id.tvContent).findViewById(R.id.btnVerifyNo).performClick();
        View refuse = popup(R.id.edReason);
        ((EditText) refuse.findViewById(R.id.edReason)).setText("业主已明确不卖");
        refuse.findViewById(R.id.btnOk).performClick();
        JSONObject denied = app.servers.store.find("callrightapplies", "id", "cra-2");
        assertTrue(AppRun.idleUntil(() -> REFUSED.equals(denied.getString("checkState"))));
        assertEquals("业主已明确不卖", denied.getString("reasonOfRefusal"));
    }
}
