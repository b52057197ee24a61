package com.torvetec.inside.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;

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
}
