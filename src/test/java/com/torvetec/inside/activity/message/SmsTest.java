package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.database.SMSSQLliteManeger;
import com.torvetec.inside.sms.entity.SMSInfo;
import com.torvetec.inside.standin.PhoneRecords;
import com.torvetec.inside.standin.PhoneSms;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;

/** L1–L3: texting a number from the app, naming the senders of unread texts when the network comes back, and the list of texts on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneSms.class)
public class SmsTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        // 这台"手机"能收发短信（Robolectric 的设备默认没有这项功能）
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        app.loginAs("13900000002", "654321");
    }

    @Test
    public void l1_aTextToAColleagueGoesToTheRadioAndItsRecordToTheServer() {
        Robolectric.setupContentProvider(PhoneRecords.class, "sms");
        // 同事通话记录页的“短信”：只带号码
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSChatActivity.class).putExtra("address", "13900000001");
        SMSChatActivity chat = Robolectric.buildActivity(SMSChatActivity.class, intent).setup().get();
        TextView title = chat.findViewById(R.id.tv_name_chat_sms);
        assertTrue(AppRun.idleUntil(() -> "同事: 城东一店 张店长".equals(title.getText().toString())));

        chat.findViewById(R.id.img_send_sms).performClick();
        assertEquals("nothing is sent without text", null, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        ((EditText) chat.findViewById(R.id.et_sms)).setText("张店长，明天上午的带看改到十点");
        chat.findViewById(R.id.img_send_sms).performClick();

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("13900000001", sent.getDestinationAddress());
        assertEquals("张店长，明天上午的带看改到十点", String.join("", sent.getParts()));
        ListView list = chat.findViewById(R.id.sms_chat_content);
        String row = AppRun.text(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        assertTrue(row, row.contains("明天上午的带看改到十点") && row.contains("正在发送"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sms)).getText().toString());
        // 手机把发出的短信记入短信库
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(android.net.Uri.parse("content://sms/"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("13900000001", c.getString(c.getColumnIndex("address")));
            assertEquals("张店长，明天上午的带看改到十点", c.getString(c.getColumnIndex("body")));
        }

        assertTrue(AppRun.idleUntil(() -> !app.servers.store.rows("smsbackups").isEmpty()));
        JSONObject backup = app.servers.store.rows("smsbackups").getJSONObject(0);
        assertEquals("u0002", backup.getString("userid"));
        assertEquals("13900000001", backup.getString("smsrecvphone"));
        assertEquals("3", backup.getString("smsrecvtype"));
        assertEquals("u0001", backup.getString("houguestid"));
    }

    @Test
    public void l2_onWifiTheUnreadTextsSendersAreNamedAndAnnounced() {
        SMSSQLliteManeger sms = SMSSQLliteManeger.getInstance(RuntimeEnvironment.getApplication());
        for (String[] m : new String[][]{{"13900000001", "-1"}, {"13655556666", "-1"}, {"13900000001", "1"}}) {
            SMSInfo info = new SMSInfo(m[0], "", "今天开会吗", 1);
            info.setRead(Integer.parseInt(m[1]));
            info.setDate(System.currentTimeMillis());
            sms.insert(info);
        }
        // 网络换到 Wi-Fi：系统发出网络变化广播
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRun.idleUntil(() -> titles(nm).containsAll(Arrays.asList("城东一店 张店长来短信了", "陌生人来短信了"))));
        List<SMSInfo> fromColleague = sms.query("13900000001");
        assertEquals(2, fromColleague.size());
        assertEquals("城东一店 张店长", fromColleague.get(0).getPerson());
        // 查不到的号码不记名字（库里是 String.valueOf(null) 存下的 "null"）
        assertEquals("null", sms.query("13655556666").get(0).getPerson());
    }

    @Test
    public void l3_withoutANetworkTheTextListStillShowsTheTextsOnThePhone() {
        SMSInfo info = new SMSInfo("13655556666", "", "房子还在吗", 1);
        info.setDate(System.currentTimeMillis());
        SMSSQLliteManeger.getInstance(RuntimeEnvironment.getApplication()).insert(info);
        // 手机没有网络
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        // 短信列表没有哪个页面放它：放进一个普通的 FragmentActivity
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimMessageFragment fragment = new SimMessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(AppRun.toastShown("请检查网络连接"));
        // 号码对比不了，本地的短信照样列出
        assertTrue(AppRun.idleUntil(() -> AppRun.text(fragment.getView()).contains("房子还在吗")));
    }

    private static List<String> titles(NotificationManager nm) {
        return Arrays.asList(shadowOf(nm).getAllNotifications().stream()
                .map(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))).toArray(String[]::new));
    }
}
