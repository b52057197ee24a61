package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatec.protocol.message.client.MessageJSON;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.utils.JiaMiUtils;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** K7 the PC's remote control, K8 server push notices, K9 notice notifications, K11 multi-person messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    @After
    public void closeChats() {
        ChatTest.leave(null);
    }

    private static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        AppRun.idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        AppRun.idleUntil(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String pc(String json) {
        return json.replace('\'', '"');
    }

    /********************************************* K7 the PC's remote control *********************************************/

    @Test
    public void thePcDisablesAndEnablesThePhoneDialsAndTexts() {
        ChatTest.main(app, "13900000002", "654321", "u0002");
        JSONObject me = app.servers.store.find("users", "userId", "u0002");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("EnablePhone", Context.MODE_PRIVATE);
        try (ImPeer pc = ImPeer.login(app.servers.im.port(), "u0002", ImPeer.PC)) {
            pc.request(6, 2, ImPeer.body("json", pc("{'jiankong':'disable_phone','userid':'u0002'}")));
            assertTrue(AppRun.idleUntil(() -> !prefs.getBoolean("enable_phone", true) && "0".equals(me.getString("isavaiphone"))));
            pc.request(6, 2, ImPeer.body("json", pc("{'jiankong':'able_phone','userid':'u0002'}")));
            assertTrue(AppRun.idleUntil(() -> prefs.getBoolean("enable_phone", false) && "1".equals(me.getString("isavaiphone"))));

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            pc.request(6, 2, ImPeer.body("json", pc("{'type':'call','data':{'type':'2','phone':'" + JiaMiUtils.encode("13700000001") + "','data':{}}}")));
            Intent call = started(i -> Intent.ACTION_CALL.equals(i.getAction()));
            assertNotNull(call);
            assertEquals("tel:13700000001", call.getDataString());
            // 房源的房主：走隐号，系统配置没开通拨号
            pc.request(6, 2, ImPeer.body("json", pc("{'type':'call','data':{'type':'0','phone':'" + JiaMiUtils.encode("13700000002")
                    + "','data':{'status':'s','fyId':'s0000001'}}}")));
            assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains("未开通拨号功能")));

            pc.request(6, 2, ImPeer.body("json", pc("{'type':'SMS','data':{'phone':'" + JiaMiUtils.encode("13700000003") + "','content':'您好，房子明天可以看'}}")));
            ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
            assertTrue(AppRun.idleUntil(() -> sms.getLastSentTextMessageParams() != null));
            assertEquals("13700000003", sms.getLastSentTextMessageParams().getDestinationAddress());
            assertEquals("您好，房子明天可以看", sms.getLastSentTextMessageParams().getText());
        }
    }

    /******************************************* K8 push notices, K9 notices notify *******************************************/

    @Test
    public void pushedNoticesChangeTheAddressBookCountAndNotify() {
        TextView mark = ChatTest.main(app, "13900000002", "654321", "u0002").findViewById(R.id.weiDu);
        try (ImPeer admin = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            // 102：同事资料变了，本机通讯录随之改
            admin.request(15, 1, ImPeer.body("touserid", "u0002", "data",
                    pc("{'cmdCode':'102','userId':'u0003','name':'王小文','orgId':'org-d1','workPhone':'13900000003','status':'1'}")));
            assertTrue(AppRun.idleUntil(() -> "王小文".equals(OrgUtil.getUserEntity("u0003").getName())));

            int unread = Hawk.get("unreadNotice", 0);
            admin.request(15, 1, ImPeer.body("touserid", "u0002", "data",
                    pc("{'cmdCode':'300','title':'房源审核通过','content':'翠湖花园 502 已通过审核','modules':35,'relationid':'s-s0000001'}")));
            Notification notice = notification("房源审核通过");
            assertNotNull(notice);
            assertEquals("翠湖花园 502 已通过审核", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
            assertEquals(MessageSystemActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
            assertEquals(unread + 1, (int) Hawk.get("unreadNotice", 0));
            assertEquals("消息", mark.getText().toString());
            assertEquals(View.VISIBLE, mark.getVisibility());
            assertNotNull(app.servers.store.find("notices", "title", "房源审核通过"));

            // 调价通知：不计未读，点开是调价房源的详情
            admin.request(15, 1, ImPeer.body("touserid", "u0002", "data",
                    pc("{'cmdCode':'300','title':'调价','content':'翠湖花园 502 降至150万','modules':19,'relationid':'s0000001'}")));
            Notification priced = notification("你带看过的房子调价了");
            Intent open = shadowOf(priced.contentIntent).getSavedIntent();
            assertEquals(NoticeHouseDetailsActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("s0000001", open.getStringExtra("HOUSEID"));
            assertEquals("调价", mark.getText().toString());
            assertEquals(unread + 1, (int) Hawk.get("unreadNotice", 0));

            MessageJSON refused = admin.request(15, 1, ImPeer.body("touserid", "u0002", "data", "{}"));
            assertEquals(-1, refused.getState());
        }
    }

    @Test
    public void aPushedUrgentNoticeShowsItsWindowAndAnUnknownOneTheRefusal() {
        ChatTest.main(app, "13900000001", "123456", "u0001");
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        try (ImPeer admin = ImPeer.login(app.servers.im.port(), "u0002", ImPeer.PC)) {
            admin.request(15, 1, ImPeer.body("touserid", "u0001", "data", pc("{'cmdCode':'500','msgId':'f9999'}")));
            assertTrue(AppRun.toastShown("消息不存在"));
            admin.request(15, 1, ImPeer.body("touserid", "u0001", "data", pc("{'cmdCode':'500','msgId':'f0001'}")));
            assertTrue(AppRun.idleUntil(() -> windows.getViews().stream()
                    .anyMatch(v -> v.findViewById(R.id.btnLookOver) != null && AppRun.text(v).contains("请全体员工按时完成本月培训"))));
            assertEquals(1, windows.getViews().stream().filter(v -> v.findViewById(R.id.btnLookOver) != null).count());
        }
    }

    /********************************************* K11 multi-person messages *********************************************/

    @Test
    public void aMultiPersonMessageArrivesAndTheReplyReachesItsSender() {
        MainActivity main = ChatTest.main(app, "13900000002", "654321", "u0002");
        try (ImPeer admin = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            String id = (String) admin.request(20, 1, ImPeer.body("uids", "u0002,u0003",
                    "messageContext", "<rtf><text>请于周五前提交季度总结</text></rtf>")).getBody().get("messageId");
            Notification n = notification("系统消息(多人消息)");
            assertNotNull(n);
            assertEquals("请于周五前提交季度总结", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            assertEquals("moreOne", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("message_type"));
            // 王文员不在线：等他登录再送
            assertTrue(app.servers.store.find("im_moreone", "messageId", id).getJSONArray("deliveredTo").contains("u0002"));
            assertTrue(!app.servers.store.find("im_moreone", "messageId", id).getJSONArray("deliveredTo").contains("u0003"));

            MessageChatActivity screen = ChatTest.chat(main, id, "moreOne");
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("请于周五前提交季度总结")));
            ChatTest.send(screen, "已提交");
            MessageJSON reply = admin.push(20, -4);
            assertEquals("u0002", reply.getBody().get("from"));
            assertTrue(String.valueOf(reply.getBody().get("messageContext")).contains("已提交"));
            assertTrue(AppRun.idleUntil(() -> ChatTest.rows(id).stream().anyMatch(r -> r.getContext().contains("已提交") && r.getIsSend())));
        }
    }
}
