package com.torvetec.inside.activity.my.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.suke.widget.SwitchButton;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.MyPart;
import com.torvetec.inside.activity.my.system.callcharge.CallChargeLogActivity;
import com.torvetec.inside.activity.my.system.callcharge.PhoneFeeBuyActivity;
import com.torvetec.inside.activity.my.system.otherpermissions.ForbidCallManagerActivity;
import com.torvetec.inside.activity.my.system.otherpermissions.VoiceAnalysisActivity;
import com.torvetec.inside.activity.my.system.paysetting.PaySettingActivity;
import com.torvetec.inside.activity.my.system.systemmanager.SystemSettingActivity;
import com.torvetec.inside.activity.my.system.systemmanager.VoiceSettingActivity;
import com.torvetec.inside.myutils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J12 phone-fee statement and top-up, J13 admin VIP settings, J14 system management and cancelling
 * the account, J15 voice analysis, J16 no-dial houses, J17 configuration switches.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private SystemManagerActivity system(MainActivity main) {
        return Robolectric.buildActivity(SystemManagerActivity.class, MyPart.menu(main, "系统设置", "SystemManagerActivity")).setup().get();
    }

    private static <T extends Activity> T open(Activity from, String row, Class<T> screen) {
        MyPart.clickRow((ListView) from.findViewById(R.id.listView), row);
        return Robolectric.buildActivity(screen, AppRun.nextStarted(screen.getSimpleName())).setup().get();
    }

    @Test
    public void phoneFeeStatementFiltersByAgentAndTopUpMakesAnUnpaidOrder() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        ActivityController<CallChargeLogActivity> c = Robolectric.buildActivity(CallChargeLogActivity.class, MyPart.menu(main, "话费清单", "CallChargeLogActivity")).setup();
        CallChargeLogActivity log = c.get();
        assertTrue(MyPart.shows(log, "合计通话费用：0.90元"));
        assertTrue(MyPart.shows(log, "话费余额：--"));
        // 选择经纪人
        log.findViewById(R.id.tvPerson).performClick();
        Intent toSearch = shadowOf(log).getNextStartedActivityForResult().intent;
        AgentSearchActivity search = Robolectric.buildActivity(AgentSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.txtInput)).setText("李");
        assertTrue(MyPart.shows(search, "13900000002"));
        MyPart.click(search.findViewById(R.id.recyclerView), "13900000002");
        shadowOf(log).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(MyPart.shows(log, "合计通话费用：0.50元"));
        assertTrue(MyPart.shows(log, "话费余额：12.00元"));

        log.findViewById(R.id.btnPhoneFee).performClick();
        PhoneFeeBuyActivity buy = Robolectric.buildActivity(PhoneFeeBuyActivity.class, AppRun.nextStarted("PhoneFeeBuyActivity")).setup().get();
        assertTrue(MyPart.shows(buy, "100"));
        MyPart.clickRow((ListView) buy.findViewById(R.id.listView), "100");
        ((CheckBox) buy.findViewById(R.id.checkbox)).setChecked(true);
        buy.findViewById(R.id.btnOk).performClick();
        assertTrue(MyPart.shows(buy, "支付页面"));
        assertTrue(AppRun.idleUntil(() -> !app.servers.store.where("viporders", "state", "unpaid").isEmpty()));
        assertTrue(MyPart.shows(buy, "100元话费"));
        JSONObject order = (JSONObject) app.servers.store.where("viporders", "state", "unpaid").get(0);
        assertEquals("phonefee", order.getString("kind"));
        assertEquals("pf2", order.getString("itemId"));
        assertEquals("u0001", order.getString("userId"));
    }

    /** J12: a manager who opens the statement after an agent did, in the same app, sees everyone's calls. */
    @Test
    public void phoneFeeStatementOfAManagerAfterAnAgentListsEveryone() {
        MainActivity agent = MyPart.main(app, "13900000002", "654321");
        CallChargeLogActivity own = Robolectric.buildActivity(CallChargeLogActivity.class, MyPart.menu(agent, "话费清单", "CallChargeLogActivity")).setup().get();
        assertTrue(MyPart.shows(own, "合计通话费用：0.50元"));
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        CallChargeLogActivity log = Robolectric.buildActivity(CallChargeLogActivity.class, MyPart.menu(main, "话费清单", "CallChargeLogActivity")).setup().get();
        assertTrue(MyPart.shows(log, "合计通话费用：0.90元"));
    }

    /** J12: a new name typed after the list was pulled up to its next page is searched from the first page. */
    @Test
    public void agentSearchAfterLoadingMoreShowsTheNewMatchesOnly() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        CallChargeLogActivity log = Robolectric.buildActivity(CallChargeLogActivity.class, MyPart.menu(main, "话费清单", "CallChargeLogActivity")).setup().get();
        log.findViewById(R.id.tvPerson).performClick();
        AgentSearchActivity search = Robolectric.buildActivity(AgentSearchActivity.class, shadowOf(log).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(MyPart.shows(search, "13900000001"));
        MyPart.pause(1000);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoLoadMore();
        MyPart.pause(1000);
        ((EditText) search.findViewById(R.id.txtInput)).setText("李");
        assertTrue(AppRun.idleUntil(() -> AppRun.text(search).contains("13900000002") && !AppRun.text(search).contains("13900000001")));
    }

    /** J12: the total billed time is in minutes, each call's started minute counting whole, as a phone bill counts its rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void phoneFeeTotalBillsTheRowsStartedMinutes() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        CallChargeLogActivity log = Robolectric.buildActivity(CallChargeLogActivity.class, MyPart.menu(main, "话费清单", "CallChargeLogActivity")).setup().get();
        assertTrue(MyPart.shows(log, "总计费时长："));
        android.support.v7.widget.RecyclerView rows = log.findViewById(R.id.recyclerView);
        java.util.List<String> times = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            times.add(AppRun.text(rows.getChildAt(i).findViewById(R.id.tvTime)).trim());
        }
        assertEquals("[5秒, 1秒, 3秒]", times.toString());
        assertEquals("总计费时长：3分", AppRun.text(log.findViewById(R.id.tvTotal1)).trim());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void adminEditsTheAgreementAddsAPlanAndListsMembers() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        SystemManagerActivity system = system(main);
        PayProtocolActivity protocol = open(system, "充值协议管理", PayProtocolActivity.class);
        EditText text = protocol.findViewById(R.id.editText);
        assertTrue(AppRun.idleUntil(() -> text.getText().toString().startsWith("会员服务协议")));
        text.setText("新协议：会员权益以公司公告为准。");
        protocol.findViewById(R.id.tvSave).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRun.idleUntil(() -> "新协议：会员权益以公司公告为准。".equals(app.servers.store.object("vipsettings").getString("agreement"))));

        PaySettingActivity plans = open(system, "充值配置管理", PaySettingActivity.class);
        assertTrue(MyPart.shows(plans, "体验会员"));
        plans.findViewById(R.id.btnAdd).performClick();
        PopupWindow form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) form.getContentView().findViewById(R.id.etTitle)).setText("季度会员");
        ((EditText) form.getContentView().findViewById(R.id.etTime)).setText("90");
        ((EditText) form.getContentView().findViewById(R.id.etMoney)).setText("88.888");
        ((CheckBox) form.getContentView().findViewById(R.id.checkBox)).setChecked(true);
        form.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("最多支持2位小数"));
        ((EditText) form.getContentView().findViewById(R.id.etMoney)).setText("88");
        form.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("viptypes", "rechargeType", "季度会员") != null));
        JSONObject added = app.servers.store.find("viptypes", "rechargeType", "季度会员");
        assertEquals("88", added.getString("rechargeMoney"));
        assertEquals("1", added.getString("state"));
        // 列表重新加载，新的类型排在最后
        android.support.v7.widget.RecyclerView rows = plans.findViewById(R.id.recyclerView);
        assertTrue(AppRun.idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 4));

        VipUserListActivity members = open(system, "VIP人员管理", VipUserListActivity.class);
        assertTrue(MyPart.shows(members, "13900000002"));
    }

    @Test
    public void cancellingTheAccountChecksThePasswordLocally() {
        MainActivity main = MyPart.main(app, "13900000002", "654321");
        SystemManagerActivity system = system(main);
        assertFalse("an agent has no admin entries", AppRun.text(system).contains("充值协议管理"));
        system.findViewById(R.id.tvDelUser).performClick();
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, AppRun.nextStarted("CancelAccountActivity")).setup().get();
        cancel.findViewById(R.id.btnOk).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请输入密码"));
        ((EditText) popup.getContentView().findViewById(R.id.etPassword)).setText("000000");
        popup.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.toast().contains("请输入正确的密码"));
        ((EditText) popup.getContentView().findViewById(R.id.etPassword)).setText("654321");
        popup.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(MyPart.shows(cancel, "") && AppRun.text(AppRun.dialog().getWindow().getDecorView()).contains("注销账号申请已提交"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void voiceAnalysisListsTodaysCallsOfTheCompany() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        // 今天的两通电话
        String today = DateUtils.getDate();
        app.servers.store.find("phonerecords", "callid", "c1").put("CALLTIME", today + " 09:10:00");
        app.servers.store.find("phonerecords", "callid", "c3").put("CALLTIME", today + " 10:30:00");
        VoiceAnalysisActivity voice = open(system(main), "语音分析", VoiceAnalysisActivity.class);
        assertTrue(MyPart.shows(voice, "CS240003"));
        assertTrue(MyPart.shows(voice, "CS240002"));
        assertFalse(AppRun.text(voice).contains("R0002"));
        // 种子里今天的通话
        ListView calls = voice.findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rowsOf(calls).contains("R0004")));

        // 选过日期后按 yyyy/MM/dd 查：今天的通话还在
        voice.findViewById(R.id.dateSelect).performClick();
        ((android.app.AlertDialog) AppRun.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(voice).contains(today.replace('-', '/'))));
        voice.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRun.idleUntil(() -> calls.getAdapter() != null && rowsOf(calls).contains("CS240003") && rowsOf(calls).contains("R0004")));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void voiceAnalysisListsACallWithoutTheCallersNumber() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        // 今天的一通电话，对方号码没有记下
        app.servers.store.find("phonerecords", "callid", "c4").remove("calluserphone");
        VoiceAnalysisActivity voice = open(system(main), "语音分析", VoiceAnalysisActivity.class);
        ListView calls = voice.findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> rowsOf(calls).contains("R0004")));
    }

    /** The text of every row of the list as its adapter draws it (rows below the screen too). */
    private static String rowsOf(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            out.append(row == null ? "" : AppRun.text(row)).append('\n');
        }
        return out.toString();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void noDialHousesAreListedAndOneIsUnblocked() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        ForbidCallManagerActivity forbid = open(system(main), "禁拨管理", ForbidCallManagerActivity.class);
        assertTrue(MyPart.shows(forbid, "湖滨公寓"));
        assertTrue(MyPart.shows(forbid, "[在售]金色港湾"));
        ListView list = forbid.findViewById(R.id.listView);
        android.view.View row = MyPart.find(list, "湖滨公寓");
        while (!(row.getParent() instanceof ListView)) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.btnDel).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRun.idleUntil(() -> "0".equals(app.servers.store.find("jinbofy", "houseId", "s0000003").getString("blocked"))));
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(forbid).contains("湖滨公寓")));
        // 状态：选停售，按它重新查询
        forbid.findViewById(R.id.selectTextView).performClick();
        MyPart.clickRow(Ui.popup().findViewById(R.id.popListView), "停售");
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(forbid).contains("金色港湾")));
    }

    @Test
    public void switchesChangeTheServersConfiguration() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        SystemManagerActivity system = system(main);
        VoiceSettingActivity voice = open(system, "语音配置", VoiceSettingActivity.class);
        SwitchButton record = voice.findViewById(R.id.recordSwitch);
        MyPart.pause(2500);
        assertFalse(record.isChecked());
        record.setChecked(true);
        assertTrue(AppRun.idleUntil(() -> app.servers.store.object("recordingconf").getIntValue("Recording") == 1));

        SystemSettingActivity settings = open(system, "系统配置", SystemSettingActivity.class);
        assertTrue(MyPart.shows(settings, "议价是否允许不挂录音"));
        // fenyong.yijia.luyin 为 1：开关是开的；关掉它
        android.view.View label = MyPart.find(settings.getWindow().getDecorView(), "议价是否允许不挂录音");
        android.view.ViewGroup item = (android.view.ViewGroup) label.getParent();
        SwitchButton sw = findSwitch(item);
        MyPart.pause(2500);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        assertTrue(AppRun.idleUntil(() -> "0".equals(app.servers.store.object("sysconfig").getString("fenyong.yijia.luyin"))));
    }

    private static SwitchButton findSwitch(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof SwitchButton) {
                return (SwitchButton) g.getChildAt(i);
            }
            if (g.getChildAt(i) instanceof android.view.ViewGroup) {
                SwitchButton s = findSwitch((android.view.ViewGroup) g.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return g.getParent() instanceof android.view.ViewGroup ? findSwitch((android.view.ViewGroup) g.getParent()) : null;
    }

    /** A building name typed just before leaving the no-dial houses pops no name list up once the names come back. */
    @Test
    public void aBuildingNameTypedJustBeforeLeavingNoDialHousesPopsNoNameListLater() {
        MainActivity main = MyPart.main(app, "13900000001", "123456");
        ForbidCallManagerActivity screen = open(system(main), "禁拨管理", ForbidCallManagerActivity.class);
        ((EditText) screen.findViewById(R.id.etLpName)).setText("翠湖");
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }
}
