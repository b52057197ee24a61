package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B13 the phone-number lookup (CallLogContactActivity, opened by name: no screen starts it) and B14 a colleague's call records. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLookupTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000002", "654321")).setup().get();
    }

    private CallLogContactActivity lookup(String phone) {
        return Robolectric.buildActivity(CallLogContactActivity.class,
                new Intent(main, CallLogContactActivity.class).putExtra("phoneNum", phone)).setup().get();
    }

    private static ListView list(android.app.Activity screen, int id, int count) {
        ListView list = screen.findViewById(id);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return list;
    }

    /** An owner's number finds the house (row → sale detail); with no guest among the rows, the user can file a viewing from one of the call recordings. */
    @Test
    public void ownersNumberFindsTheHouseAndItsRecordings() {
        CallLogContactActivity screen = lookup("13811110001");
        ListView rows = list(screen, R.id.listView, 1);
        assertTrue(AppRun.text(rows.getAdapter().getView(0, null, rows)).contains("2室1厅"));
        assertTrue(AppRun.idleUntil(() -> screen.findViewById(R.id.btnChange).getVisibility() == View.VISIBLE));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals("h-t001", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));

        screen.findViewById(R.id.btnChange).performClick();
        assertTrue(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择录音", AppRun.toast().trim());
        screen.findViewById(R.id.btnChange).performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView recordings = again.getContentView().findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> recordings.getAdapter() != null && recordings.getAdapter().getCount() >= 3));
        int june22 = -1;
        for (int i = recordings.getHeaderViewsCount(); i < recordings.getAdapter().getCount(); i++) {
            if (AppRun.text(recordings.getAdapter().getView(i, null, recordings)).contains("2024-06-22 16:30")) {
                june22 = i;
            }
        }
        recordings.performItemClick(recordings.getAdapter().getView(june22, null, recordings), june22, june22);
        again.getContentView().findViewById(R.id.btnOk).performClick();
        Intent reg = AppRun.nextStarted("TourRegActivity");
        assertEquals("call-002", reg.getStringExtra("callRecordId"));
        assertEquals("TJ0001", reg.getStringExtra("houseNo"));
    }

    /** B13: the number of an owner who is also the agent's own guest lists the house and the guest (a guest has the wanted floor type; its row shows its state, viewings and registration time). */
    @Test
    public void ownGuestsNumberListsTheGuestBesideTheHouse() {
        ListView rows = list(lookup("13811110003"), R.id.listView, 2);
        String guest = AppRun.text(rows.getAdapter().getView(1, null, rows));
        assertTrue(guest, guest.contains("钱先生") && guest.contains("[私客]") && guest.contains("总带看0次")
                && guest.contains("近30日带看0次") && guest.contains("2024-03-03 09:30:00"));
    }

    /** B13 → B14: a colleague's number opens the colleague's call records; a record's popup offers chat. */
    @Test
    public void colleaguesNumberOpensTheirCallRecords() {
        lookup("13900000001");
        Intent toRecords = AppRun.nextStarted("ColleaguesCallRecordActivity");
        assertEquals("u0001", toRecords.getStringExtra("houguestid"));
        assertEquals("张店长", toRecords.getStringExtra("houseOwerName"));
        ColleaguesCallRecordActivity records = Robolectric.buildActivity(ColleaguesCallRecordActivity.class, toRecords).setup().get();
        ListView list = list(records, R.id.ui_colleagues_call_record_listview, 2);
        assertTrue(AppRun.text(list.getAdapter().getView(0, null, list)).contains("2024-06-24"));
        assertTrue("the records are laid out on screen", AppRun.idleUntil(() -> list.getHeight() > 0 && list.getChildCount() >= 2
                && AppRun.text(list.getChildAt(0)).contains("2024-06-24")));
        assertEquals("张店长", AppRun.text(records.findViewById(R.id.ui_colleagues_call_record_title)).trim());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.user_img_message).getVisibility());
        popup.findViewById(R.id.user_img_chat).performClick();
        Intent chat = AppRun.nextStarted("MessageChatActivity");
        assertEquals("u0001", chat.getStringExtra("userid"));
    }

    /** B13: a number nobody has is reported as such. */
    @Test
    public void unknownNumber() {
        org.robolectric.shadows.ShadowToast.reset();
        lookup("13700000000");
        assertTrue(AppRun.idleUntil(() -> "没有查到该号码的相关信息".equals(String.valueOf(AppRun.toast()).trim())));
    }

    /** B14: records that can't be loaded are reported, and the screen stays up when the user leaves it and comes back. */
    @Test
    public void colleaguesRecordsThatFailToLoad() {
        app.servers.stop();
        org.robolectric.shadows.ShadowToast.reset();
        org.robolectric.android.controller.ActivityController<ColleaguesCallRecordActivity> records = Robolectric.buildActivity(ColleaguesCallRecordActivity.class,
                new Intent(main, ColleaguesCallRecordActivity.class).putExtra("houguestid", "u0001").putExtra("houseOwerName", "张店长")).setup();
        boolean reported = AppRun.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        records.pause().stop().restart().start().resume();
        assertTrue(records.get().findViewById(R.id.ui_colleagues_call_record_listview).isShown());
        assertTrue(reported);
    }
}
