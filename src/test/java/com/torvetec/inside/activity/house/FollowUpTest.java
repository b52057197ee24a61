package com.torvetec.inside.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.rent.RentDetailFollow;
import com.torvetec.inside.activity.rent.RentalDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void leave() {
        Ui.close();
    }

    /** 详情按列表点开时的 Intent 打开 */
    private <T extends android.app.Activity> T detail(Class<T> screen, String houseId, String noKey, String no) {
        Ui.main(app, "13900000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("HOUSEID", houseId);
        intent.putExtra(noKey, no);
        T d = Ui.open(screen, intent);
        AppRun.idleUntil(() -> d.findViewById(R.id.genjinList) != null && ((ListView) d.findViewById(R.id.genjinList)).getAdapter() != null);
        return d;
    }

    private JSONObject lastFollowup() {
        return (JSONObject) app.servers.store.rows("followups").get(app.servers.store.rows("followups").size() - 1);
    }

    @Test
    public void c10_addASaleFollowUpWithAPhraseANewPhoneAndABan() {
        HouseDetailsActivity d = detail(HouseDetailsActivity.class, "s0000001", "listingid", "CS240001");
        d.findViewById(R.id.btnGenjin).performClick();
        HouseFllowActivity f = Ui.opened(HouseFllowActivity.class);
        f.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("请填写跟进内容"));

        f.findViewById(R.id.btnUsuallyWords).performClick();
        Ui.choose(Ui.popup().findViewById(R.id.usually_list), "业主诚心出售");
        assertTrue(Ui.text(f, R.id.etContext).contains("业主诚心出售，价格可谈"));
        ((EditText) f.findViewById(R.id.etPhone)).setText("13812345678");
        ((EditText) f.findViewById(R.id.etPhoneMark)).setText("儿子");
        ((CheckBox) f.findViewById(R.id.forbidCb)).setChecked(true);
        f.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("跟进信息已经添加到跟进列表"));
        assertTrue(f.isFinishing());
        JSONObject row = lastFollowup();
        assertEquals("s0000001", row.getString("houseId"));
        assertTrue(row.getString("followupcomments").contains("业主诚心出售"));
        assertEquals("13812345678", row.getString("newPhone"));
        assertEquals("0", row.getString("disablePhone"));
        assertTrue(app.servers.store.find("owners", "homeownersId", "ho-001").getJSONArray("phones").toJSONString().contains("13812345678"));
    }

    @Test
    public void c10_addARentFollowUp() {
        RentalDetailActivity d = detail(RentalDetailActivity.class, "r0000001", "houseNo", "CZ240001");
        d.findViewById(R.id.rentaldetail_rd_floow).performClick();
        HouseFllowActivity f = Ui.opened(HouseFllowActivity.class);
        ((EditText) f.findViewById(R.id.etContext)).setText("租客下周入住");
        f.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.toastShows("跟进信息已经添加到跟进列表"));
        assertEquals("r", lastFollowup().getString("houseType"));
        assertEquals("租客下周入住", lastFollowup().getString("followupcomments"));
    }

    @Test
    public void c11_followUpHistoryByTimeOrEssence() {
        HouseDetailsActivity d = detail(HouseDetailsActivity.class, "s0000001", "listingid", "CS240001");
        d.findViewById(R.id.housedetail_rl_gen).performClick();
        HouseDetailFollow history = Ui.opened(HouseDetailFollow.class);
        ListView list = history.findViewById(R.id.house_fllow_list);
        List<String> rows = Ui.rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("已带客户看房") && rows.get(0).contains("张店长"));
        ((CheckBox) history.findViewById(R.id.checkbox)).setChecked(true);
        rows = Ui.rowsWhen(list, r -> r.size() == 2 && r.get(0).contains("业主确认价格150万"));
        assertTrue(rows.get(0), rows.get(0).contains("业主确认价格150万"));

        RentalDetailActivity rent = detail(RentalDetailActivity.class, "r0000001", "houseNo", "CZ240001");
        rent.findViewById(R.id.housedetail_rl_gen).performClick();
        RentDetailFollow rentHistory = Ui.opened(RentDetailFollow.class);
        List<String> rentRows = Ui.rows(rentHistory.findViewById(R.id.house_fllow_list));
        assertEquals(1, rentRows.size());
        assertTrue(rentRows.get(0), rentRows.get(0).contains("房东同意押一付三"));
    }
}
