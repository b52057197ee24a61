package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.rent.RentalActivity;
import com.torvetec.inside.activity.rent.RentalRegActivity;
import com.torvetec.inside.activity.rent.RentalSyRegActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** 出售（tile 201）或出租（tile 204）的第二个标签：登记前检索 */
    private Activity regTab(int tile, Class<? extends Activity> screen, int tab) {
        Ui.main(app, "13900000002", "654321").findViewById(tile).performClick();
        Activity a = Ui.opened(screen);
        ((RadioButton) a.findViewById(tab)).setChecked(true);
        AppRun.idleUntil(() -> a.findViewById(R.id.inputLpName) != null);
        return a;
    }

    /** 楼盘名联想里选楼盘，选楼型和楼栋；楼栋可填时选单元、填房号，已确权（锁定）时选楼层和房号 */
    private static void room(Activity a, String building, String unit, String roomNo) {
        ((AutoCompleteTextView) a.findViewById(R.id.inputLpName)).setText("翠湖");
        Ui.choose(Ui.popup().findViewById(R.id.lp_list), "翠湖花园");
        Ui.select(a.findViewById(R.id.louXingSelect), "住宅");
        dropDown(a.findViewById(R.id.inputLouDong), building);
        AutoCompleteTextView floor = a.findViewById(R.id.inputLouCeng);
        if (a.findViewById(R.id.llLouCeng).getVisibility() == View.VISIBLE) {
            String[] floorAndRoom = roomNo.split("/");
            dropDown(floor, floorAndRoom[0]);
            dropDown(a.findViewById(R.id.inputRoomNo), floorAndRoom[1]);
        } else {
            if (unit != null) {
                a.findViewById(R.id.unitSelect).performClick();
                Ui.choose(Ui.popup().findViewById(R.id.popListView), unit);
            }
            ((EditText) a.findViewById(R.id.inputRoomNo)).setText(roomNo);
        }
        a.findViewById(R.id.btnCheck).performClick();
    }

    /** Taps the field and then the item of its drop-down list, once the list has loaded. */
    private static void dropDown(AutoCompleteTextView field, String item) {
        AppRun.idleUntil(() -> field.getAdapter() != null && indexOf(field, item) >= 0);
        field.performClick();
        AppRun.idleUntil(() -> ShadowListPopupWindow.getLatestListPopupWindow() != null
                && ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        // the list as it is drawn on screen: the row tapped is one of its children
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(indexOf(field, item));
        AppRun.idleUntil(() -> false);
    }

    private static int indexOf(AutoCompleteTextView field, String item) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (item.equals(field.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void c15_preCheckShowsTheBusinessesARoomAlreadyHas() {
        Activity a = regTab(R.id.ll_one, HouseActivity.class, R.id.tab_rb_4);
        ((AutoCompleteTextView) a.findViewById(R.id.inputLpName)).setText("翠湖");
        Ui.choose(Ui.popup().findViewById(R.id.lp_list), "翠湖花园");
        a.findViewById(R.id.btnCheck).performClick();
        assertTrue(Ui.toastShows("请选择楼型"));

        Activity b = a;
        room(b, "1栋", null, "5/501-1单元");
        assertTrue(AppRun.idleUntil(() -> Ui.text(b, R.id.tvResult).startsWith("检索有信息")));
        assertTrue(Ui.text(b, R.id.tvResult), Ui.text(b, R.id.tvResult).contains("在售") && Ui.text(b, R.id.tvResult).contains("在租"));
        // 已在售、在租：不再提供“变在售/变在租”
        assertEquals(View.GONE, b.findViewById(R.id.btnChange1).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.btnChange2).getVisibility());
    }

    @Test
    public void c16_registerASaleThatThenShowsInTheList() {
        Activity a = regTab(R.id.ll_one, HouseActivity.class, R.id.tab_rb_4);
        room(a, "2栋", "2单元", "801");
        SellRegActivity reg = Ui.opened(SellRegActivity.class);
        assertEquals("翠湖花园", Ui.text(reg, R.id.tvLpName));
        assertEquals("801", Ui.text(reg, R.id.tvRoomNo));
        AppRun.idleUntil(() -> false);
        reg.findViewById(R.id.btnFinish).performClick();
        assertTrue(Ui.toastShows("请选择子楼型"));

        Ui.select(reg.findViewById(R.id.louXingSelect2), "普通住宅");
        ((EditText) reg.findViewById(R.id.floorNumEdit)).setText("8");
        ((EditText) reg.findViewById(R.id.totalLayerEdit)).setText("18");
        Ui.select(reg.findViewById(R.id.huXingSelect), "3");
        Ui.select(reg.findViewById(R.id.hallSelect), "2");
        Ui.select(reg.findViewById(R.id.toiletSelect), "2");
        ((EditText) reg.findViewById(R.id.areaEdit)).setText("95");
        ((EditText) reg.findViewById(R.id.totalPriceEdit)).setText("120");
        Ui.select(reg.findViewById(R.id.decorationSelect), "精装");
        Ui.select(reg.findViewById(R.id.propertyTypeSelect), "满二年");
        Ui.select(reg.findViewById(R.id.faceSelect), "南北");
        ((EditText) reg.findViewById(R.id.houseowerEdit)).setText("吴先生");
        ((EditText) reg.findViewById(R.id.houseowerPhoneEdit)).setText("13766668888");
        ((EditText) reg.findViewById(R.id.houseowerPhoneMark)).setText("本人");
        reg.findViewById(R.id.btnFinish).performClick();
        Ui.clickInDialog(R.id.error_btn2);
        assertTrue(reg.isFinishing());

        JSONObject house = app.servers.store.find("sale_houses", "roomno", "801");
        assertEquals("lp-001", house.getString("lpid"));
        assertEquals("2", house.getString("unitno"));
        assertEquals("2栋", house.getString("floornum"));
        assertEquals(ListingCheck.UNREVIEWED, house.getString("checkstatus"));
        assertEquals("u0002", house.getString("createuserId"));
        JSONObject owner = app.servers.store.find("owners", "homeownersId", house.getString("homeownersId"));
        assertEquals("吴先生", owner.getString("name"));
        assertTrue(owner.getJSONArray("phones").toJSONString().contains("13766668888"));

        // 出售列表按“未审核”筛选时有这套房源
        HouseActivity list = (HouseActivity) a;
        ((RadioButton) list.findViewById(R.id.tab_rb_1)).setChecked(true);
        AppRun.idleUntil(() -> list.findViewById(R.id.houseres_list) != null);
        ListView rows = list.findViewById(R.id.houseres_list);
        Ui.rows(rows);
        unreviewedOnly(list, R.id.houseres_rl_spinner4);
        List<String> found = Ui.rowsWhen(rows, r -> r.stream().anyMatch(t -> t.contains("120.0万")));
        assertTrue(found.toString(), found.stream().anyMatch(t -> t.contains("120.0万") && t.contains("翠湖花园")));
    }

    @Test
    public void c16_registerABusinessSaleFromItsDescription() {
        Activity a = regTab(R.id.ll_one, HouseActivity.class, R.id.tab_rb_4);
        Ui.select(a.findViewById(R.id.louXingSelect), "商铺");
        a.findViewById(R.id.btnCheck).performClick();
        assertTrue(Ui.toastShows("请输入房源描述"));
        ((EditText) a.findViewById(R.id.editDes)).setText("新华路转角铺面");
        a.findViewById(R.id.btnCheck).performClick();
        SellSyRegActivity reg = Ui.opened(SellSyRegActivity.class);
        assertEquals("商铺", Ui.text(reg, R.id.tvLouXing));
        AppRun.idleUntil(() -> false);
        Ui.select(reg.findViewById(R.id.louXingSelect), "临街商铺");
        ((EditText) reg.findViewById(R.id.totalPriceEdit)).setText("180");
        ((EditText) reg.findViewById(R.id.areaEdit)).setText("45");
        reg.findViewById(R.id.btnFinish).performClick();
        assertTrue(Ui.toastShows("请选择区域"));
        Ui.select(reg.findViewById(R.id.zoneSelect), "城东片区");
        ((EditText) reg.findViewById(R.id.editAddress)).setText("示例市新华路1号");
        ((EditText) reg.findViewById(R.id.houseowerEdit)).setText("钱老板");
        ((EditText) reg.findViewById(R.id.houseowerPhoneEdit)).setText("13744445555");
        reg.findViewById(R.id.btnFinish).performClick();
        Ui.clickInDialog(R.id.error_btn2);

        JSONObject house = app.servers.store.find("sale_houses", "housename", "新华路转角铺面");
        assertEquals("5", house.getString("floortypeId"));
        assertEquals("hx-21", house.getString("housetypeId"));
        assertEquals("zone-01", house.getString("zoneId"));
        assertEquals("示例市新华路1号", house.getString("lpaddress"));
    }

    /** 更多筛选里审核状态改选“未审核”（先点掉默认选中的“审核通过”） */
    private static void unreviewedOnly(Activity list, int moreButton) {
        list.findViewById(moreButton).performClick();
        View more = Ui.popup();
        android.view.ViewGroup states = more.findViewById(R.id.checkStatusFlowLayout);
        states.getChildAt(0).performClick();
        states.getChildAt(1).performClick();
        more.findViewById(R.id.more_detamin_btn).performClick();
    }

    @Test
    public void c17_registerARentThatThenShowsInTheList() {
        Activity a = regTab(R.id.ll_two, RentalActivity.class, R.id.tab_rb_3);
        room(a, "3栋", null, "1801");
        RentalRegActivity reg = Ui.opened(RentalRegActivity.class);
        assertEquals("翠湖花园", Ui.text(reg, R.id.tvLpName));
        AppRun.idleUntil(() -> ((Spinner) reg.findViewById(R.id.rentTypeSpinner)).getAdapter() != null);
        Ui.select(reg.findViewById(R.id.louXingSelect2), "普通住宅");
        ((EditText) reg.findViewById(R.id.floorNumEdit)).setText("18");
        ((EditText) reg.findViewById(R.id.totalLayerEdit)).setText("26");
        ((EditText) reg.findViewById(R.id.areaEdit)).setText("90");
        ((EditText) reg.findViewById(R.id.rentPriceEdit)).setText("3800");
        reg.findViewById(R.id.btnFinish).performClick();
        assertTrue(Ui.toastShows("请输入押金"));

        ((EditText) reg.findViewById(R.id.depositRentEdit)).setText("3800");
        ((Spinner) reg.findViewById(R.id.rentTypeSpinner)).setSelection(1);
        ((Spinner) reg.findViewById(R.id.sourceSpinner)).setSelection(2);
        ((Spinner) reg.findViewById(R.id.payTypeSpinner)).setSelection(1);
        Ui.select(reg.findViewById(R.id.huXingSelect), "3");
        Ui.select(reg.findViewById(R.id.hallSelect), "1");
        Ui.select(reg.findViewById(R.id.toiletSelect), "1");
        Ui.select(reg.findViewById(R.id.decorationSelect), "简装");
        ((EditText) reg.findViewById(R.id.titleEdit)).setText("翠湖花园高层三房");
        ((EditText) reg.findViewById(R.id.houseOwnerEdit)).setText("郑女士");
        ((EditText) reg.findViewById(R.id.phoneNumberEdit)).setText("13755556666");
        AppRun.idleUntil(() -> false);
        reg.findViewById(R.id.btnFinish).performClick();
        Ui.clickInDialog(R.id.error_btn2);

        JSONObject rental = app.servers.store.find("rent_houses", "housenum", "1801");
        assertNotNull(rental);
        assertEquals("3800", rental.getString("rent"));
        assertEquals("rentway-1", rental.getString("rantalinfoId"));
        assertEquals("src-2", rental.getString("housesourceId"));
        assertEquals("fk-1", rental.getString("paymentmethodId"));
        assertEquals(ListingCheck.UNREVIEWED, rental.getString("checkstatus"));

        RentalActivity list = (RentalActivity) a;
        ((RadioButton) list.findViewById(R.id.tab_rb_1)).setChecked(true);
        AppRun.idleUntil(() -> list.findViewById(R.id.rental_list) != null);
        ListView rows = list.findViewById(R.id.rental_list);
        Ui.rows(rows);
        unreviewedOnly(list, R.id.rental_rl_spinner4);
        List<String> found = Ui.rowsWhen(rows, r -> r.stream().anyMatch(t -> t.contains("翠湖花园高层三房")));
        assertTrue(found.toString(), found.stream().anyMatch(t -> t.contains("翠湖花园高层三房")));

        // 没有楼盘的商铺出租：以它的描述登记
        ((RadioButton) list.findViewById(R.id.tab_rb_3)).setChecked(true);
        AppRun.idleUntil(() -> list.findViewById(R.id.louXingSelect) != null);
        Ui.select(list.findViewById(R.id.louXingSelect), "商铺");
        ((EditText) list.findViewById(R.id.editDes)).setText("新华路转角铺面出租");
        list.findViewById(R.id.btnCheck).performClick();
        RentalSyRegActivity shop = Ui.opened(RentalSyRegActivity.class);
        AppRun.idleUntil(() -> false);
        Ui.select(shop.findViewById(R.id.louXingSelect), "临街商铺");
        Ui.select(shop.findViewById(R.id.zoneSelect), "城东片区");
        Ui.select(shop.findViewById(R.id.payforTypeSelect), "押一付三");
        Ui.select(shop.findViewById(R.id.rentTypeSelect), "整租");
        ((EditText) shop.findViewById(R.id.editAddress)).setText("示例市新华路1号");
        ((EditText) shop.findViewById(R.id.areaEdit)).setText("45");
        ((EditText) shop.findViewById(R.id.priceEdit)).setText("6000");
        ((EditText) shop.findViewById(R.id.priceEdit2)).setText("12000");
        ((EditText) shop.findViewById(R.id.houseowerEdit)).setText("钱老板");
        ((EditText) shop.findViewById(R.id.houseowerPhoneEdit)).setText("13744445555");
        shop.findViewById(R.id.btnFinish).performClick();
        Ui.clickInDialog(R.id.error_btn2);
        JSONObject shopRental = app.servers.store.find("rent_houses", "rentallistingsname", "新华路转角铺面出租");
        assertNotNull(shopRental);
        assertEquals("hx-21", shopRental.getString("housetypeId"));
        assertEquals("6000", shopRental.getString("rent"));
    }

    /** 审核状态 id */
    private static final class ListingCheck {
        static final String UNREVIEWED = "BBA5EE6520574210B8B6EA1C941ED81E";
    }
}
