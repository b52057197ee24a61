package com.torvetec.inside.activity.tourist;

import static com.torvetec.inside.activity.tourist.GuestScreens.next;
import static com.torvetec.inside.activity.tourist.GuestScreens.popup;
import static com.torvetec.inside.activity.tourist.GuestScreens.rowOf;
import static com.torvetec.inside.activity.tourist.GuestScreens.tap;
import static com.torvetec.inside.activity.tourist.GuestScreens.touristsAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.component.RegInput;
import com.torvetec.inside.component.RegInputRange;
import com.torvetec.inside.component.RegSubmit;
import com.torvetec.inside.utils.JiaMiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5, E6: registering a guest, editing one, converting one to a new-home guest. */
@RunWith(RobolectricTestRunner.class)
public class GuestRegTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private static View field(TourRegActivity form, String tag) {
        return form.findViewById(R.id.ll_content).findViewWithTag(tag);
    }

    private static void type(TourRegActivity form, String tag, String text) {
        ((EditText) field(form, tag)).setText(text);
    }

    private static void submit(TourRegActivity form) {
        ((RegSubmit) field(form, "提交")).getTourRegistFinish().performClick();
    }

    /** The registration form from the guest screen's 登记 button, with its origin list loaded. */
    private TourRegActivity newForm() {
        TouristsActivity tourists = touristsAs(app, "13900000001", "123456");
        tourists.findViewById(R.id.btnReg).performClick();
        TourRegActivity form = next(TourRegActivity.class);
        Spinner origin = (Spinner) field(form, "来源");
        assertTrue(AppRun.idleUntil(() -> origin.getCount() == 5));
        return form;
    }

    private JSONObject guestByName(String name) {
        return app.servers.store.find("guests", "username", name);
    }

    @Test
    public void e5_registerALowScoreGuestAfterConfirming() {
        TourRegActivity form = newForm();
        type(form, "客户姓名", "陈先生");
        type(form, "手机号码", "13822220001");
        type(form, "号码备注", "本人");
        ((Spinner) field(form, "来源")).setSelection(2);
        ((RegInputRange) field(form, "面积")).getRegisterRangeET1().setText("80");
        ((RegInputRange) field(form, "面积")).getRegisterRangeET2().setText("100");
        type(form, "单价", "20000");
        AppRun.idleUntil(() -> false);
        submit(form);

        // two filters give 60 points: the form asks before saving
        assertTrue(AppRun.text(popup(R.id.tour_reg_tip)).contains("60"));
        popup(R.id.tour_reg_yes).performClick();
        assertTrue(AppRun.idleUntil(form::isFinishing));

        JSONObject g = guestByName("陈先生");
        assertEquals("60", g.getString("score"));
        assertEquals("u0001", g.getString("createuserId"));
        assertEquals("origin-3", g.getString("guestorigin"));
        assertEquals("80", g.getString("smallsize"));
        assertEquals("13822220001", JiaMiUtils.decode(g.getJSONArray("phoneRemarks").getJSONObject(0).getString("phoneNumber")));
    }

    @Test
    public void e5_aNumberFromACallIsSavedUnmaskedWithItsRemark() {
        touristsAs(app, "13900000002", "654321");
        TourRegActivity form = org.robolectric.Robolectric.buildActivity(TourRegActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TourRegActivity.class).putExtra("toReg", true)
                        .putExtra("phoneNum", "13822220002").putExtra("houseNo", "TJ0001").putExtra("houseType", "s")
                        .putExtra("callRecordId", "call-002").putExtra("callRecordAddress", "")).setup().get();
        Spinner origin = (Spinner) field(form, "来源");
        assertTrue(AppRun.idleUntil(() -> origin.getCount() == 5));
        assertEquals("****0002", ((EditText) field(form, "手机号码")).getText().toString());
        type(form, "客户姓名", "周女士");
        type(form, "号码备注", "来电");
        origin.setSelection(2);
        ((RegInputRange) field(form, "面积")).getRegisterRangeET1().setText("80");
        ((RegInputRange) field(form, "面积")).getRegisterRangeET2().setText("100");
        type(form, "单价", "20000");
        AppRun.idleUntil(() -> false);
        submit(form);
        popup(R.id.tour_reg_yes).performClick();
        assertTrue(AppRun.idleUntil(form::isFinishing));

        JSONObject remark = guestByName("周女士").getJSONArray("phoneRemarks").getJSONObject(0);
        assertEquals("13822220002", JiaMiUtils.decode(remark.getString("phoneNumber")));
        assertEquals("来电", remark.getString("remark"));
    }

    @Test
    public void e5_emptyNameIsAskedForAndARegisteredPhoneIsRefused() {
        TourRegActivity form = newForm();
        type(form, "手机号码", "13811110001");
        ((Spinner) field(form, "来源")).setSelection(1);
        AppRun.idleUntil(() -> false);
        submit(form);
        assertTrue(GuestScreens.dialogText().contains("客户姓名没有输入"));
        AppRun.dialog().dismiss();

        type(form, "客户姓名", "重复");
        ((RegInputRange) field(form, "面积")).getRegisterRangeET1().setText("80");
        ((RegInputRange) field(form, "面积")).getRegisterRangeET2().setText("100");
        type(form, "单价", "20000");
        submit(form);
        popup(R.id.tour_reg_yes).performClick();
        assertTrue(GuestScreens.toasted("号码13811110001已登记为客源（KY000001）"));
        assertFalse(form.isFinishing());
        assertEquals(null, guestByName("重复"));
    }

    @Test
    public void e5_aMalformedPhoneIsMarkedBesideTheField() {
        TourRegActivity form = newForm();
        EditText phone = (EditText) field(form, "手机号码");
        type(form, "手机号码", "13766");
        assertEquals("电话号码格式不正确", String.valueOf(phone.getError()));
        type(form, "手机号码", "13766660001");
        assertEquals(null, phone.getError());
    }

    /** The detail of 王先生 from the guest list, as the owner. */
    private TouristDetailActivity detailOfWang() {
        ListView list = touristsAs(app, "13900000001", "123456").findViewById(R.id.list_new);
        tap(list, rowOf(list, "王先生"));
        TouristDetailActivity detail = next(TouristDetailActivity.class);
        AppRun.idleUntil(() -> AppRun.text(detail).contains("KY000001"));
        return detail;
    }

    @Test
    public void e6_editKeepsTheOldPhoneLockedAndSaves() {
        detailOfWang().findViewById(R.id.rl_tour_edit).performClick();
        TourRegActivity form = next(TourRegActivity.class);
        assertTrue(AppRun.idleUntil(() -> "王先生".equals(((EditText) field(form, "客户姓名")).getText().toString())));
        assertFalse("registered more than three days ago", field(form, "手机号码").isEnabled());
        type(form, "备注", "只看三楼以上");
        submit(form);
        assertTrue(GuestScreens.toasted("修改成功"));
        assertEquals("只看三楼以上", guestByName("王先生").getString("remarks"));
    }

    @Test
    public void e6_editOpensTheBuildingSearchWithTheSavedBuildingPicked() {
        detailOfWang().findViewById(R.id.rl_tour_edit).performClick();
        TourRegActivity form = next(TourRegActivity.class);
        EditText expected = ((RegInput) AppRun.field(form, "buildInput")).getEditText();
        assertTrue(AppRun.idleUntil(() -> "阳光花园".equals(expected.getText().toString())));
        expected.performClick();
        SearchLpActivity search = next(SearchLpActivity.class);
        java.util.List<String> picked = GuestScreens.rows(search.findViewById(R.id.lvSelected), 1);
        assertEquals(1, picked.size());
        assertEquals("阳光花园", picked.get(0).trim());
        search.findViewById(R.id.btnOk).performClick();
        assertEquals("lp-016", shadowOf(search).getResultIntent().getStringExtra("lpIds"));
    }

    @Test
    public void e6_convertOpensBeforeTheDetailHasLoaded() {
        ListView list = touristsAs(app, "13900000001", "123456").findViewById(R.id.list_new);
        tap(list, rowOf(list, "王先生"));
        Intent toDetail = AppRun.nextStarted("TouristDetailActivity");
        // 服务器先压住，详情还没回来就点转新房客
        synchronized (app.servers.store) {
            TouristDetailActivity detail = org.robolectric.Robolectric.buildActivity(TouristDetailActivity.class, toDetail).setup().get();
            detail.findViewById(R.id.llTransfer).performClick();
        }
        TourRegActivity form = next(TourRegActivity.class);
        assertEquals("g0001", form.getIntent().getStringExtra("guestId"));
        assertTrue(AppRun.idleUntil(() -> "王先生".equals(((EditText) field(form, "客户姓名")).getText().toString())));
    }

    @Test
    public void e6_convertToANewHomeGuestNeedsAReportBuilding() {
        TouristDetailActivity detail = detailOfWang();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llTransfer).getVisibility());
        detail.findViewById(R.id.llTransfer).performClick();
        TourRegActivity form = next(TourRegActivity.class);
        assertTrue(AppRun.idleUntil(() -> field(form, "报备楼盘").getVisibility() == View.VISIBLE));
        submit(form);
        assertTrue(GuestScreens.toasted("请选择报备楼盘"));

        field(form, "报备楼盘").performClick();
        SearchLpActivity search = next(SearchLpActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("滨江");
        ListView found = search.findViewById(R.id.lvResult);
        assertTrue(AppRun.idleUntil(() -> GuestScreens.count(found) == 1));
        tap(found, 0);
        search.findViewById(R.id.btnOk).performClick();
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("nh-005", picked.getStringExtra("lpIds"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 100, picked);

        submit(form);
        assertTrue(AppRun.idleUntil(form::isFinishing));
        JSONObject converted = app.servers.store.find("newguests", "guestName", "王先生");
        assertNotNull(converted);
        assertEquals("13811110001", converted.getString("phone"));
    }
}
