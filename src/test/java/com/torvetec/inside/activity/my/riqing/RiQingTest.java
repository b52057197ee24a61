package com.torvetec.inside.activity.my.riqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.Screens;
import com.torvetec.inside.myutils.DateUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs I8 and I9: the daily review, its pages chosen by permit, and the smart daily-review detail.
 * No code opens the daily review; it opens by name.
 */
@RunWith(RobolectricTestRunner.class)
public class RiQingTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private RiQingActivity riQing(String phone, String password) {
        Screens.main(app, phone, password);
        return Robolectric.buildActivity(RiQingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RiQingActivity.class)).setup().get();
    }

    /** The popup on screen, waiting for one that holds the view. */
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

    private static void write(View popup, int field, String text, int button) {
        ((EditText) popup.findViewById(field)).setText(text);
        popup.findViewById(button).performClick();
    }

    private JSONObject check(String userId) {
        return (JSONObject) app.servers.store.where("rqchecks", "userId", userId).stream()
                .filter(c -> DateUtils.getDate().equals(((JSONObject) c).getString("date"))).findFirst().orElse(null);
    }

    @Test
    public void I8_agentWritesAReflectionAndPlansTomorrowFromOutings() {
        RiQingActivity screen = riQing("13900000002", "654321");
        assertEquals("two pages by permit", View.VISIBLE, screen.findViewById(R.id.radioGroup).getVisibility());
        RiQingFragment day = Screens.fragment(screen, RiQingFragment.class);
        TextView unsigned = day.getView().findViewById(R.id.tv_un_qd);
        assertTrue(AppRun.idleUntil(() -> unsigned.getText().toString().matches("未签单天数:\\d+天")));
        day.getView().findViewById(R.id.rq_add).performClick();
        View idea = popup(R.id.gx_tv_context);
        write(idea, R.id.gx_tv_context, " ", R.id.add_complete);
        assertEquals("填写内容不能为空", AppRun.toast().trim());
        write(idea, R.id.gx_tv_context, "今天带看两组，客户都有意向", R.id.add_complete);
        assertTrue(Screens.toastShows("添加感想成功"));
        ListView ideas = day.getView().findViewById(R.id.rq_gx_list);
        assertTrue(AppRun.idleUntil(() -> ideas.getAdapter().getCount() == 1));

        ((RadioButton) day.getView().findViewById(R.id.hxt_btn2)).setChecked(true);
        day.getView().findViewById(R.id.rq_add).performClick();
        View plan = popup(R.id.wc_list);
        ListView outings = plan.findViewById(R.id.wc_list);
        assertTrue("own outings not yet back", Screens.rows(outings, 3));
        ((CheckBox) plan.findViewById(R.id.select_all)).setChecked(true);
        plan.findViewById(R.id.ok_btn).performClick();
        ListView plans = day.getView().findViewById(R.id.rq_listView);
        assertTrue(Screens.rows(plans, 3));
        assertEquals(3, app.servers.store.where("rqplans", "userId", "u0002").size());
    }

    @Test
    public void I8_agentsStatisticsShowTheRentalHousesOnTheRentRow() {
        // 今天带看一套二手房、一套租房
        String today = DateUtils.getDate();
        app.servers.store.find("waichus", "outdetailid", "wc-001").put("outtime", today + " 09:30:00");
        JSONObject rent = app.servers.store.find("waichus", "outdetailid", "wc-002");
        rent.put("outtime", today + " 10:30:00");
        rent.put("houseType", "r");
        rent.put("houseid", "r0000001");
        RiQingActivity screen = riQing("13900000002", "654321");
        RiQingFragment day = Screens.fragment(screen, RiQingFragment.class);
        TextView unsigned = day.getView().findViewById(R.id.tv_un_qd);
        assertTrue(AppRun.idleUntil(() -> unsigned.getText().toString().matches("未签单天数:\\d+天")));
        unsigned.performClick();
        View stats = popup(R.id.tvDkRent);
        assertEquals("1套/1次", ((TextView) stats.findViewById(R.id.tvDkRent)).getText().toString());
    }

    @Test
    public void I8_storeManagerApprovesAndReviewsAnAgentsDay() {
        RiQingActivity screen = riQing("13900000001", "123456");
        RiQingDzFragment storePage = Screens.fragment(screen, RiQingDzFragment.class);
        assertNotNull("the store page by permit 1020104", storePage);
        TextView title = storePage.getView().findViewById(R.id.tvTitle);
        assertTrue(AppRun.idleUntil(() -> "城东一店·张店长".contentEquals(title.getText())));
        ViewGroup grid = storePage.getView().findViewById(R.id.gridLayout);
        assertTrue(AppRun.idleUntil(() -> grid.getChildCount() == 2));
        assertEquals("李经纪", ((TextView) grid.getChildAt(0)).getText().toString());
        grid.getChildAt(0).performClick();
        RiQingChildActivity child = Screens.open("RiQingChildActivity", RiQingChildActivity.class);
        RiQingFragment agentDay = Screens.fragment(child, RiQingFragment.class);
        TextView approve = agentDay.getView().findViewById(R.id.rq_add);
        assertTrue(AppRun.idleUntil(() -> "审批".contentEquals(approve.getText())));
        approve.performClick();
        write(popup(R.id.editVerify), R.id.editVerify, "计划执行到位", R.id.btnOk);
        assertTrue(AppRun.idleUntil(() -> check("u0002") != null && "1".equals(check("u0002").getString("checkstate"))));
        assertTrue(AppRun.idleUntil(() -> "已审批".contentEquals(approve.getText())));
        TextView review = agentDay.getView().findViewById(R.id.add_dianping);
        review.performClick();
        write(popup(R.id.gx_tv_context), R.id.gx_tv_context, "继续保持", R.id.add_complete);
        assertTrue(AppRun.idleUntil(() -> "继续保持".equals(check("u0002").getString("reviewconte"))));
        assertTrue(AppRun.idleUntil(() -> "已点评".contentEquals(review.getText())));
    }

    @Test
    public void I8_headOfficeApprovesAStoresDayAndThePageShowsItApproved() {
        // 王文员在总公司，可看各门店日清
        JSONObject head = app.servers.store.find("users", "userId", "u0003");
        head.put("orgId", "org-c1");
        head.put("regDevice", "1");
        head.getJSONArray("permits").add("1020107");
        RiQingActivity screen = riQing("13900000003", "111111");
        RiQingQJFragment stores = Screens.fragment(screen, RiQingQJFragment.class);
        ListView list = stores.getView().findViewById(R.id.rqList);
        assertTrue(Screens.rows(list, 1));
        // 列表一秒内的连点被忽略；真机开机早已超过一秒
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tapRow(list, 0);
        RiQingChildActivity child = Screens.open("RiQingChildActivity", RiQingChildActivity.class);
        RiQingDzFragment storePage = Screens.fragment(child, RiQingDzFragment.class);
        TextView approve = storePage.getView().findViewById(R.id.btnVerify);
        assertTrue(AppRun.idleUntil(() -> "审批".contentEquals(approve.getText())));
        approve.performClick();
        write(popup(R.id.gx_tv_context), R.id.gx_tv_context, "业绩达标", R.id.add_complete);
        assertTrue(Screens.toastShows("审批成功"));
        assertTrue(AppRun.idleUntil(() -> "已审批".contentEquals(approve.getText())));
        View stamp = storePage.getView().findViewById(R.id.imgYiShen);
        assertTrue(AppRun.idleUntil(() -> stamp.getVisibility() == View.VISIBLE));
    }

    @Test
    public void I9_smartReviewDetailPlanApproveAndComment() {
        RiQingActivity screen = riQing("13900000002", "654321");
        ((RadioButton) screen.findViewById(R.id.rbZnRiQing)).performClick();
        ZnRiQingFragment smart = Screens.fragment(screen, ZnRiQingFragment.class);
        ListView people = smart.getView().findViewById(R.id.listView);
        assertTrue(Screens.rows(people, 2));
        Screens.tapRow(people, 0);
        ZnRiQingDetailActivity mine = Screens.open("ZnRiQingDetailActivity", ZnRiQingDetailActivity.class);
        TextView add = mine.findViewById(R.id.btnAdd);
        assertTrue(AppRun.idleUntil(() -> "添加".contentEquals(add.getText())));
        add.performClick();
        View form = popup(R.id.etPlanItem);
        form.findViewById(R.id.btnOk).performClick();
        assertEquals("请填写事项", AppRun.toast().trim());
        ((EditText) form.findViewById(R.id.etPlanItem)).setText("回访业主");
        ((EditText) form.findViewById(R.id.etPlanContext)).setText("滨江公寓2栋803报价");
        ((Spinner) form.findViewById(R.id.resultSpinner)).setSelection(1);
        form.findViewById(R.id.btnOk).performClick();
        ListView items = mine.findViewById(R.id.listView);
        assertTrue(Screens.rows(items, 1));
        String nissinId = ((JSONObject) app.servers.store.where("deptnissins", "userId", "u0002").get(0)).getString("nissinId");

        // the department head approves and comments on it
        Screens.main(app, "13900000001", "123456");
        ZnRiQingDetailActivity theirs = Robolectric.buildActivity(ZnRiQingDetailActivity.class, mine.getIntent()).setup().get();
        TextView approve = theirs.findViewById(R.id.btnAdd);
        assertTrue(AppRun.idleUntil(() -> approve.getVisibility() == View.VISIBLE && "审批".contentEquals(approve.getText())));
        approve.performClick();
        write(popup(R.id.gx_tv_context), R.id.gx_tv_context, "总结清楚", R.id.add_complete);
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("deptnissins", "nissinId", nissinId).containsKey("check")));
        assertTrue(AppRun.idleUntil(() -> AppRun.text(theirs).contains("总结清楚")));
        theirs.findViewById(R.id.btnAddDp).performClick();
        write(popup(R.id.gx_tv_context), R.id.gx_tv_context, "可以再细一些", R.id.add_complete);
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("deptnissins", "nissinId", nissinId).containsKey("comment")));
        assertTrue(AppRun.idleUntil(() -> theirs.findViewById(R.id.btnAddDp).getVisibility() == View.GONE));
    }
}
