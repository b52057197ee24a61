package com.torvetec.inside.brocast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.TaowuSite;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.tortanix.taowulibrary.MqttManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** K15: a 淘屋 lead pushed over MQTT, enriched from the SOAP detail, shown over the screen and answered. */
@RunWith(RobolectricTestRunner.class)
public class TaowuLeadTest {
    private static final String AGENT = "13900000002";
    private AppRun app;
    private TaowuSite site;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        site = new TaowuSite(app);
    }

    /** The agent logged in, with the MQTT link up and the resident service running as MainActivity starts it. */
    private MainActivity agent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(AGENT, "654321")).setup().get();
        assertTrue(AppRun.idleUntil(() -> MqttManager.getInstance(main).isConnected() && MqttManager.twListMsgList != null));
        Intent service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().endsWith("InsideServiceWuYi")) {
                service = i;
            }
        }
        assertNotNull("MainActivity starts the resident service", service);
        Robolectric.buildService(InsideServiceWuYi.class, service).create();
        return main;
    }

    private static JSONObject lead(String type, String houseId, String phone) {
        JSONObject m = new JSONObject();
        m.put("houseId", houseId);
        m.put("moblie", phone);
        return m;
    }

    /** The lead window over the screen, waiting for one whose text holds the word. */
    private static View window(String word) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View[] found = new View[1];
        AppRun.idleUntil(() -> {
            List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
            for (View v : views) {
                if (v.findViewById(R.id.callButtonOfWebIQ) != null && AppRun.text(v).contains(word)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void k15_aNewHomeLeadFromAKnownGuestIsShownAndCalledBack() throws Exception {
        agent();
        // 钱先生（李经纪的客源）在淘屋网上看了新房“滨湖春天”，请求回电
        site.send("13811110003", AGENT, "call", "new", lead("new", "nh-001", "13811110003").toJSONString());
        View popup = window("[新房]滨湖春天");
        assertNotNull("the lead window is shown", popup);
        assertTrue(AppRun.idleUntil(() -> popup.findViewById(R.id.callButtonOfWebIQ).getVisibility() == View.VISIBLE));
        String shown = AppRun.text(popup);
        assertTrue(shown, shown.contains("湖滨路88号") && shown.contains("均价") && shown.contains("18000")
                && shown.contains("容积率") && shown.contains("2.8") && shown.contains("住宅"));
        assertTrue(shown, shown.contains("钱先生") && shown.contains("带看0次"));
        assertEquals(1, DaoHelper.daoSession.getTaowuCallEntityDao().loadAll().size());

        popup.findViewById(R.id.callButtonOfWebIQ).performClick();
        Intent dial = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                dial = i;
            }
        }
        assertNotNull("the guest is called back", dial);
        assertEquals("tel:13811110003", dial.getData().toString());
        assertTrue(DaoHelper.daoSession.getTaowuCallEntityDao().loadAll().isEmpty());
        assertTrue(window("滨湖春天") == null);
    }

    @Test
    public void k15_aLeadFromANewNumberRegistersTheGuestOnCallBack() throws Exception {
        agent();
        // 没有客源的号码在淘屋网上看了二手房 CS240001：回拨先把他登记为客源（来源淘屋网），再拨号
        site.send("13811119999", AGENT, "call", "second_hand", lead("second_hand", "s0000001", "13811119999").toJSONString());
        View popup = window("CS240001");
        assertNotNull("the lead window is shown", popup);
        assertTrue(AppRun.idleUntil(() -> popup.findViewById(R.id.callButtonOfWebIQ).getVisibility() == View.VISIBLE));
        popup.findViewById(R.id.callButtonOfWebIQ).performClick();
        JSONObject[] guest = {null};
        assertTrue("the caller is registered", AppRun.idleUntil(() -> (guest[0] = app.servers.store.find("guests", "phone", "13811119999")) != null));
        assertEquals("origin-6", guest[0].getString("guestorigin"));
        assertEquals("u0002", guest[0].getString("createuserId"));
        assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getTaowuCallEntityDao().loadAll().isEmpty()));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13811119999", dial.getData().toString());
    }

    @Test
    public void k15_aNewHomeLeadFromANewNumberRegistersANewHomeGuest() throws Exception {
        agent();
        // 没有客源的号码在淘屋网上看了新房“滨湖春天”：回拨把他登记为新房客户，不登记二手带看
        site.send("13811118888", AGENT, "call", "new", lead("new", "nh-001", "13811118888").toJSONString());
        View popup = window("滨湖春天");
        assertNotNull("the lead window is shown", popup);
        assertTrue(AppRun.idleUntil(() -> popup.findViewById(R.id.callButtonOfWebIQ).getVisibility() == View.VISIBLE));
        popup.findViewById(R.id.callButtonOfWebIQ).performClick();
        assertTrue("the caller is a new-home guest", AppRun.idleUntil(() -> app.servers.store.find("newguests", "phone", "13811118888") != null));
        assertEquals(null, app.servers.store.find("guests", "phone", "13811118888"));
    }

    @Test
    public void k15_cancellingALeadTellsTheCustomerAndKeepsItAsRejected() throws Exception {
        agent();
        TaowuSite.Client customer = site.client("13700000013");
        JSONObject trust = new JSONObject();
        trust.put("content", "想委托出售一套三居室");
        trust.put("moblie", "13700000013");
        site.send("13700000013", AGENT, "call", "trust_agent", trust.toJSONString());
        View popup = window("想委托出售一套三居室");
        assertNotNull("the lead window is shown", popup);
        assertTrue(AppRun.idleUntil(() -> popup.findViewById(R.id.cancelButtonOfWebIQ).getVisibility() == View.VISIBLE));

        popup.findViewById(R.id.cancelButtonOfWebIQ).performClick();
        JSONObject told = customer.next();
        assertNotNull("the customer hears the agent hung up", told);
        assertEquals("call_break", told.getString("category"));
        assertEquals("trust_agent", told.getJSONObject("content").getString("type"));
        List<TaowuCallEntity> kept = DaoHelper.daoSession.getTaowuCallEntityDao().loadAll();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).getIsRejected());
        customer.close();
    }
}
