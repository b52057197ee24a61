package com.torvetec.inside.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.commission.CommissionActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTouTiaoRentActivity;
import com.torvetec.inside.activity.share.SharePart;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RentDetailTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** 出租列表里点开租金为 rent 的房源 */
    private RentalDetailActivity fromList(String rent) {
        Ui.main(app, "13900000001", "123456").findViewById(R.id.ll_two).performClick();
        RentalActivity list = Ui.opened(RentalActivity.class);
        ListView rows = list.findViewById(R.id.rental_list);
        List<String> texts = Ui.rows(rows);
        Ui.tapRow(rows, texts.indexOf(texts.stream().filter(r -> r.contains(rent)).findFirst().get()));
        return loaded(Ui.opened(RentalDetailActivity.class));
    }

    private static RentalDetailActivity loaded(RentalDetailActivity d) {
        AppRun.idleUntil(() -> Ui.text(d, R.id.rentaldetail_tv_numinfo).length() > 0);
        return d;
    }

    @Test
    public void c6_rentDetailShowsTheRentalItsFollowUpsAndSaleLink() {
        RentalDetailActivity d = fromList("3500");
        assertEquals("翠湖花园", Ui.text(d, R.id.rentaldetail_tv_name));
        assertEquals("3500元", Ui.text(d, R.id.rentaldetail_tv_housepriceinfo));
        assertEquals("CZ240001", Ui.text(d, R.id.rentaldetail_tv_numinfo));
        assertEquals("押一付三", Ui.text(d, R.id.rentaldetail_tv_paymentinfo));
        assertEquals("3500元", Ui.text(d, R.id.rentaldetail_tv_depositamountinfo));
        assertEquals("门店接待", Ui.text(d, R.id.rentaldetail_tv_housesourceinfo));
        assertEquals("整租", Ui.text(d, R.id.rentaldetail_tv_allrantinfo));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rentaldetail_tv_adv_kongtiao).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rentaldetail_tv_adv_heater).getVisibility());
        // 同一套房子也在售
        assertTrue(AppRun.idleUntil(() -> Ui.text(d, R.id.rentaldetail_tv_stateinfo).equals("在租/在售")));
        d.findViewById(R.id.rentaldetail_tv_stateinfo).performClick();
        assertEquals("s0000001", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));
        List<String> follows = Ui.rows(d.findViewById(R.id.genjinList));
        assertEquals(1, follows.size());
        assertTrue(follows.get(0), follows.get(0).contains("房东同意押一付三"));
        // 楼盘坐标取自地图楼盘：可看附近房源
        assertTrue(AppRun.idleUntil(() -> d.findViewById(R.id.txtBeside).getVisibility() == View.VISIBLE));
        d.findViewById(R.id.txtBeside).performClick();
        Intent nearby = AppRun.nextStarted("MapSelectHouse");
        assertEquals(10, nearby.getFlags());
        assertEquals(30.2795, nearby.getDoubleExtra("Lat", 0), 1e-6);
    }

    @Test
    public void c6_collectTheRentalFromItsDetailAndUncollectIt() {
        RentalDetailActivity d = fromList("3500");
        CheckBox collect = d.findViewById(R.id.rentaldetail_rd_collect);
        collect.performClick();
        View type = Ui.popup();
        Ui.select(type.findViewById(R.id.selectTextView), "集客报备");
        type.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("收藏成功"));
        assertTrue(collect.isChecked());
        assertEquals("sct-2", app.servers.store.find("collects", "houseId", "r0000001").getString("collectTypeId"));
        // 再点取消收藏
        collect.performClick();
        assertTrue(Ui.toastShows("操作成功"));
        assertNull(app.servers.store.find("collects", "houseId", "r0000001"));
    }

    @Test
    public void c7_revealTheRentalsRoomNumber() {
        RentalDetailActivity d = fromList("3500");
        d.findViewById(R.id.txtShow).performClick();
        assertTrue(AppRun.idleUntil(() -> Ui.text(d, R.id.rentaldetail_tv_housenuminfo).equals("501 (1单元)")));
        assertEquals("1栋", Ui.text(d, R.id.rentaldetail_tv_floornuminfo));
        assertEquals("r", app.servers.store.find("roomviews", "houseId", "r0000001").getString("houseType"));
    }

    @Test
    public void c12_viewingsOfARental() {
        RentalDetailActivity d = fromList("3500");
        d.findViewById(R.id.rentaldetail_rd_lookhouse).performClick();
        Ui.popup().findViewById(R.id.housedetail_daikan).performClick();
        Intent withGuest = AppRun.nextStarted("DaiKanSelectActivity");
        assertEquals("0", withGuest.getBundleExtra("houseDetail").getString("tourType"));
        assertEquals("r0000001", withGuest.getBundleExtra("houseDetail").getString("houseId"));
        // 自看要一次定位：定位 SDK 的替身没有定位结果，如实提示，不登记
        d.findViewById(R.id.rentaldetail_rd_lookhouse).performClick();
        Ui.popup().findViewById(R.id.housedetail_zikan).performClick();
        assertTrue(Ui.toastShows("定位失败"));
        assertEquals(0, app.servers.store.rows("viewings").size());

        // 他租的房源不能带看
        Intent other = new Intent(RuntimeEnvironment.getApplication(), RentalDetailActivity.class);
        other.putExtra("HOUSEID", "r0000004");
        other.putExtra("houseNo", "CZ240004");
        RentalDetailActivity rented = loaded(Ui.open(RentalDetailActivity.class, other));
        // 详情载完时问过能否咨询房主（他租：不能）；提示共用一个 Toast，等它出过再点带看
        assertTrue(Ui.toastShows("该房源为他租房源，不能咨询房主"));
        rented.findViewById(R.id.rentaldetail_rd_lookhouse).performClick();
        assertTrue(Ui.toastShows("该房源为非在租或未通过审核房源，不允许带看。"));
    }

    private static View more(RentalDetailActivity d, int item) {
        d.findViewById(R.id.rentaldetail_rl_more).performClick();
        View menu = Ui.popup();
        menu.findViewById(item).performClick();
        return menu;
    }

    @Test
    public void c13_aListedRentalIsSharedFromTaoWuPublishedToToutiaoAndShowsItsCommission() {
        SharePart.freshProcess();
        RentalDetailActivity d = fromList("3500");
        // 分享 → 淘屋网模式：这套房已发布到淘屋网，取到它的淘屋房源 id 后打开分享面板
        assertTrue(AppRun.idleUntil(() -> "true".equals(AppRun.field(d, "isPublihsh"))));
        more(d, R.id.ll_four);
        SharePart.click(SharePart.dialogShowing("请选择分享模式"), "淘屋网模式");
        assertTrue(AppRun.idleUntil(() -> "tw00006".equals(AppRun.field(d, "shareHouseId"))));
        assertTrue(AppRun.idleUntil(() -> SharePart.popup().findViewById(R.id.imgWeiChat) != null));

        // 发布外网 → 今日头条
        more(d, R.id.ll_three);
        View platforms = SharePart.popup();
        View toutiao = platforms.findViewById(R.id.btnTouTiao);
        AppRun.idleUntil(() -> {
            toutiao.performClick();
            return !platforms.isShown() || platforms.getWindowToken() == null;
        });
        PublishTouTiaoRentActivity form = Ui.opened(PublishTouTiaoRentActivity.class);
        ((EditText) form.findViewById(R.id.etTitle)).setText("翠湖花园 整租三房");
        ((EditText) form.findViewById(R.id.etDesc)).setText("押一付三，拎包入住");
        AppRun.idleUntil(() -> SharePart.find(form.findViewById(R.id.flagFlowLayout), "近地铁") != null);
        SharePart.click(form.findViewById(R.id.flagFlowLayout), "近地铁");
        form.findViewById(R.id.btnSelectDate).performClick();
        ((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(form.findViewById(R.id.btnSelectDate)).matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*")));
        form.findViewById(R.id.btnPublish).performClick();
        assertEquals("发布成功", SharePart.toast("发布成功"));
        JSONObject onToutiao = app.servers.store.find("publish_records", "platformHouseTitle", "翠湖花园 整租三房");
        assertEquals("CZ240001", onToutiao.getString("houseNo"));
        assertEquals("5", onToutiao.getString("platformType"));

        // 业务流程 → 分佣：出租的步骤意向确认、室内图片，室内图片一步的分佣人和比例；返回关闭
        assertTrue(AppRun.idleUntil(() -> AppRun.field(d, "fdBeanList") != null));
        more(d, R.id.ll_two);
        CommissionActivity hub = Ui.opened(CommissionActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewPage);
        assertEquals("意向确认", pager.getAdapter().getPageTitle(0));
        assertEquals("室内图片", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        Fragment sntp = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(AppRun.idleUntil(() -> sntp.getView() != null
                && ((TextView) sntp.getView().findViewById(R.id.tvUserName)).getText().toString().contains("李经纪")));
        assertEquals("分佣5%", ((TextView) sntp.getView().findViewById(R.id.tvRatio)).getText().toString());
        hub.findViewById(R.id.btnBack).performClick();
        assertTrue(hub.isFinishing());

        // 意向确认：停租要附这套房源的通话录音
        more(d, R.id.ll_two);
        CommissionActivity again = Ui.opened(CommissionActivity.class);
        Fragment yxqr = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.viewPage)).getAdapter()).getItem(0);
        assertTrue(AppRun.idleUntil(() -> yxqr.getView() != null && SharePart.find(yxqr.getView().findViewById(R.id.myRadioGroup), "停租") != null));
        SharePart.find(yxqr.getView().findViewById(R.id.myRadioGroup), "停租").performClick();
        ListView calls = yxqr.getView().findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> calls.getAdapter() != null && calls.getAdapter().getCount() > calls.getHeaderViewsCount()));
        calls.performItemClick(null, calls.getHeaderViewsCount(), 0);
        yxqr.getView().findViewById(R.id.btnOk).performClick();
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(again::isFinishing));
        JSONObject claim = app.servers.store.find("commission_claims", "houseId", "r0000001");
        assertEquals("call-009", claim.getString("callrecordid"));
    }
}
