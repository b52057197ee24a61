package com.torvetec.inside.activity.adminserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.TabFragmentOne;
import com.torvetec.inside.activity.adminserver.applys.LeaveApplyActivity;
import com.torvetec.inside.activity.adminserver.applys.NotSignedApplyActivity;
import com.torvetec.inside.activity.adminserver.details.LeaveDetailActivity;
import com.torvetec.inside.activity.adminserver.details.SituationDetailActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs I1–I5: workflow applications, from the home grid's 审批 tile. */
@RunWith(RobolectricTestRunner.class)
public class AdminServerTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Logs in and taps the home grid's 审批 tile. */
    private AdminServerActivity adminServer(String phone, String password) {
        MainActivity main = Screens.main(app, phone, password);
        TabFragmentOne home = Screens.fragment(main, TabFragmentOne.class);
        home.getView().findViewById(R.id.ll_eight).performClick();
        return Screens.open("AdminServerActivity", AdminServerActivity.class);
    }

    /** Expands group g of the 申请流程 tab and taps its child c; returns the child's name. */
    private static String applyFor(AdminServerActivity screen, int g, int c) {
        ExpandableListView list = Screens.fragment(screen, LcApplyFragment.class).adminServerList;
        if (!list.isGroupExpanded(g)) {
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        }
        assertTrue("the group's flows load", AppRun.idleUntil(() -> list.getExpandableListAdapter().getChildrenCount(g) > c));
        String name = AppRun.text(list.getExpandableListAdapter().getChildView(g, c, false, null, list));
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        return name;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private JSONObject lastApplication() {
        return (JSONObject) app.servers.store.rows("applications").get(app.servers.store.rows("applications").size() - 1);
    }

    @Test
    public void I1_flowsByGroupAndUnsupportedFlow() {
        AdminServerActivity screen = adminServer("13900000001", "123456");
        assertTrue(applyFor(screen, 0, 0).contains("请假申请"));
        Intent leave = AppRun.nextStarted("LeaveApplyActivity");
        assertEquals("qingjiashenqing", leave.getStringExtra("key"));
        assertEquals("人事流程", leave.getStringExtra("lcName"));
        applyFor(screen, 2, 0);
        assertTrue(AppRun.toast().contains("该功能暂不支持"));
        applyFor(screen, 0, 2);
        assertTrue(AppRun.toast().contains("此申请需在打卡界面操作"));
    }

    @Test
    public void I2_leaveRequestGoesToTheStoreManager() {
        AdminServerActivity screen = adminServer("13900000002", "654321");
        applyFor(screen, 0, 0);
        LeaveApplyActivity leave = Screens.open("LeaveApplyActivity", LeaveApplyActivity.class);
        Spinner types = leave.findViewById(R.id.typeSpinner);
        assertTrue("leave types come from the dictionary", AppRun.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4));
        types.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        leave.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择日期", AppRun.toast().trim());
        type(leave, R.id.tv_start_time, "2030-05-06 09:00:00");
        type(leave, R.id.tv_end_time, "2030-05-07 18:00:00");
        type(leave, R.id.tv_days, "2");
        type(leave, R.id.tv_cause, "回老家");
        leave.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppRun.idleUntil(leave::isFinishing));
        assertTrue(AppRun.toast().contains("等待张店长审批"));
        JSONObject stored = lastApplication();
        assertEquals("u0001", stored.getString("approverId"));
        JSONObject form = JSON.parseObject(JSON.parseObject(stored.getString("reason")).getString("personAskleave"));
        assertEquals("病假", form.getString("leavecategory"));
        assertEquals("回老家", form.getString("reason"));
    }

    @Test
    public void I3_missedSignInRequest() {
        AdminServerActivity screen = adminServer("13900000002", "654321");
        applyFor(screen, 0, 1);
        NotSignedApplyActivity notSigned = Screens.open("NotSignedApplyActivity", NotSignedApplyActivity.class);
        ((RadioButton) notSigned.findViewById(R.id.radio2)).setChecked(true);
        notSigned.findViewById(R.id.addbw_complete).performClick();
        assertEquals("请选择日期", AppRun.toast().trim());
        type(notSigned, R.id.textView, "2030-05-06");
        EditText reason = notSigned.findViewById(R.id.tourSee_tv_context);
        assertTrue("the reason box is on screen", reason.isShown() && reason.getHeight() > 0);
        reason.setText("外出忘记打卡");
        notSigned.findViewById(R.id.addbw_complete).performClick();
        assertTrue(AppRun.idleUntil(notSigned::isFinishing));
        JSONObject form = JSON.parseObject(JSON.parseObject(lastApplication().getString("reason")).getString("NotOpen"));
        assertEquals("2030-05-06", form.getString("eventdate"));
        assertEquals(1, form.getIntValue("eventtime"));
        assertEquals("外出忘记打卡", form.getString("eventreason"));
    }

    @Test
    public void I5_trackAndApprove() {
        AdminServerActivity screen = adminServer("13900000001", "123456");
        ((RadioButton) screen.findViewById(R.id.rbLcVerify)).performClick();
        ListView tasks = Screens.fragment(screen, LcVerifyFragment.class).listView;
        assertTrue(Screens.rows(tasks, 1));
        assertTrue(AppRun.text(tasks.getAdapter().getView(1, null, tasks)).contains("情况说明"));
        Screens.tapRow(tasks, 0);
        SituationDetailActivity detail = Screens.open("SituationDetailActivity", SituationDetailActivity.class);
        assertTrue(AppRun.idleUntil(() -> "买卖合同".contentEquals(((TextView) detail.findViewById(R.id.tvHtType)).getText())));
        detail.findViewById(R.id.btnPass).performClick();
        assertEquals("请填写批注", AppRun.toast().trim());
        ((EditText) detail.findViewById(R.id.etReason)).setText("同意减免");
        detail.findViewById(R.id.btnPass).performClick();
        assertTrue(AppRun.idleUntil(detail::isFinishing));
        assertEquals("已通过", app.servers.store.find("applications", "id", "app-0001").getString("status"));
        // what the manager approved earlier is listed, and its detail opens without the approve buttons
        ((RadioButton) screen.findViewById(R.id.rbLcVerified)).performClick();
        ListView done = Screens.fragment(screen, LcVerifiedFragment.class).listView;
        assertTrue(Screens.rows(done, 1));
        Screens.tapRow(done, 0);
        LeaveDetailActivity leave = Screens.open("LeaveDetailActivity", LeaveDetailActivity.class);
        assertTrue(AppRun.text(leave).contains("家中有事"));
        assertEquals(View.GONE, leave.findViewById(R.id.llVerify).getVisibility());
    }

    @Test
    public void I5_approvalWithTheServerDownSaysSo() {
        AdminServerActivity screen = adminServer("13900000001", "123456");
        ((RadioButton) screen.findViewById(R.id.rbLcVerify)).performClick();
        ListView tasks = Screens.fragment(screen, LcVerifyFragment.class).listView;
        assertTrue(Screens.rows(tasks, 1));
        Screens.tapRow(tasks, 0);
        SituationDetailActivity detail = Screens.open("SituationDetailActivity", SituationDetailActivity.class);
        assertTrue(AppRun.idleUntil(() -> "买卖合同".contentEquals(((TextView) detail.findViewById(R.id.tvHtType)).getText())));
        ((EditText) detail.findViewById(R.id.etReason)).setText("同意减免");
        app.servers.stop();
        detail.findViewById(R.id.btnPass).performClick();
        assertTrue(AppRun.toastShown("网络异常"));
        assertFalse(detail.isLoading());
    }

    @Test
    public void I5_applicantSeesTheStatus() {
        AdminServerActivity screen = adminServer("13900000002", "654321");
        ((RadioButton) screen.findViewById(R.id.rbLcApplied)).performClick();
        ListView mine = Screens.fragment(screen, LcAppliedFragment.class).listView;
        assertTrue(Screens.rows(mine, 2));
        String rows = AppRun.text(mine.getAdapter().getView(1, null, mine)) + AppRun.text(mine.getAdapter().getView(2, null, mine));
        assertTrue(rows.contains("审批中") && rows.contains("已通过"));
    }

    /** A store agent's one-day leave first moves chosen outing plans to the day after the leave. */
    @Test
    public void I2_oneDayLeaveInAStoreMovesOutingPlans() {
        AdminServerActivity screen = adminServer("13900000002", "654321");
        applyFor(screen, 0, 0);
        LeaveApplyActivity leave = Screens.open("LeaveApplyActivity", LeaveApplyActivity.class);
        type(leave, R.id.tv_start_time, "2030-05-06 09:00:00");
        type(leave, R.id.tv_end_time, "2030-05-06 18:00:00");
        type(leave, R.id.tv_days, "1");
        type(leave, R.id.tv_cause, "体检");
        leave.findViewById(R.id.submit_btn).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView plans = popup.getContentView().findViewById(R.id.wc_list);
        assertTrue("own outings not yet back", Screens.rows(plans, 3));
        popup.getContentView().findViewById(R.id.ok_btn).performClick();
        assertTrue("none ticked: nothing is filed, nothing stays loading", !leave.isLoading());
        leave.findViewById(R.id.submit_btn).performClick();
        popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.rows(popup.getContentView().findViewById(R.id.wc_list), 3));
        ((android.widget.CheckBox) popup.getContentView().findViewById(R.id.select_all)).setChecked(true);
        int filed = app.servers.store.rows("applications").size();
        popup.getContentView().findViewById(R.id.ok_btn).performClick();
        assertTrue(AppRun.idleUntil(leave::isFinishing));
        assertEquals(3, app.servers.store.where("rqplans", "plandate", "2030-05-07").size());
        assertTrue("the leave is filed once", !AppRun.idleUntil(() -> app.servers.store.rows("applications").size() > filed + 1));
        assertEquals("体检", JSON.parseObject(JSON.parseObject(lastApplication().getString("reason")).getString("personAskleave")).getString("reason"));
    }

    /** The store manager has nobody above him in this company: the server refuses, the form stays. */
    @Test
    public void I2_noApproverIsRefused() {
        AdminServerActivity screen = adminServer("13900000001", "123456");
        applyFor(screen, 0, 0);
        LeaveApplyActivity leave = Screens.open("LeaveApplyActivity", LeaveApplyActivity.class);
        type(leave, R.id.tv_start_time, "2030-05-06 09:00:00");
        type(leave, R.id.tv_end_time, "2030-05-08 18:00:00");
        type(leave, R.id.tv_days, "3");
        type(leave, R.id.tv_cause, "年假");
        leave.findViewById(R.id.submit_btn).performClick();
        assertTrue(Screens.toastShows("没有找到审批人"));
        assertTrue(!leave.isFinishing());
        assertEquals(2, app.servers.store.rows("applications").size());
    }
}
