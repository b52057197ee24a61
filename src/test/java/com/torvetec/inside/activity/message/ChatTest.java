package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.house.HouseActivity;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.standin.PhoneLocation;
import com.torvetec.inside.standin.PhoneMedia;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.AnimatedImageSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** K1 conversation list, K2 chat with a colleague or a group, K3 one's own PC, K5 new-message notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Logs in from the start, opens MainActivity and waits until its IM link is logged in. */
    static MainActivity main(AppRun app, String phone, String password, String userId) {
        Intent toMain = app.loginAs(phone, password);
        // 登录本身（用户 id 到了）之后才开主页：上一个测试留下的登录状态也会让欢迎页先开主页，IM 就没有用户可登
        assertTrue("logged in", AppRun.idleUntil(() -> userId.equals(DemoApplication.getUserLogin().getUserId())));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertTrue("IM login", AppRun.idleUntil(() -> app.servers.im.isOnline(userId)) || AppRun.idleUntil(() -> app.servers.im.isOnline(userId)));
        return main;
    }

    /** Opens a chat as the list or a notification does; the screens still open are closed after the test. */
    static MessageChatActivity chat(Activity from, String userId, String type) {
        Intent chat = new Intent(from, MessageChatActivity.class).putExtra("userid", userId).putExtra("message_type", type);
        ActivityController<MessageChatActivity> c = Robolectric.buildActivity(MessageChatActivity.class, chat).setup();
        OPEN.add(c);
        return c.get();
    }

    private static final List<ActivityController<MessageChatActivity>> OPEN = new ArrayList<>();

    /** Leaves the chat screen as the user does (back): paused, stopped, destroyed. */
    static void leave(MessageChatActivity screen) {
        for (ActivityController<MessageChatActivity> c : new ArrayList<>(OPEN)) {
            if (screen == null || c.get() == screen) {
                OPEN.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    @After
    public void closeChats() {
        leave(null);
    }

    static void send(MessageChatActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.ui_news_chat_message_edittext)).setText(text);
        screen.findViewById(R.id.ui_news_chat_send_btn).performClick();
    }

    static List<InsideNettyMessageBean> rows(String conversation) {
        return DaoHelper.daoSession.getInsideNettyMessageBeanDao().queryBuilder()
                .where(InsideNettyMessageBeanDao.Properties.UserId.eq(conversation)).list();
    }

    static String notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder sb = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            sb.append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return sb.toString();
    }

    /** The row of the conversation list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i).findViewById(R.id.ll_message_layout);
            }
        }
        return null;
    }

    /************************************ K2 chat with a colleague, K5 notified ************************************/

    @Test
    public void textGoesToTheColleagueTheAnswerShowsAndEarlierHistoryLoads() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            // 本地还没有记录：向服务器取更早的聊天记录（9/4），种子里的旧消息显示出来
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("好的，收到")));
            assertTrue(AppRun.text(screen).contains("张店长 城东一店"));

            // 只有空白的输入不发
            send(screen, "   ");
            assertEquals("", ((EditText) screen.findViewById(R.id.ui_news_chat_message_edittext)).getText().toString());
            send(screen, "明天上午看翠湖花园");
            MessageJSON got = boss.push(10, -1);
            assertTrue("the blank input was not sent", String.valueOf(got.getBody().get("context")).contains("<text>明天上午看翠湖花园</text>"));
            assertEquals("u0002", got.getBody().get("from"));
            // 服务器的回执：这条记录标为已发送，存下的一条与本地的一条同为此文
            assertTrue(AppRun.idleUntil(() -> rows("u0001").stream().anyMatch(r -> r.getContext().contains("明天上午看翠湖花园") && r.getIsSend())));
            assertTrue(app.servers.store.rows("im_messages").stream().anyMatch(o -> ((JSONObject) o).getString("context").contains("明天上午看翠湖花园")));

            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>好的，九点见</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("好的，九点见")));
            // 正在看这段对话：不另发通知
            assertFalse(notifications().contains("好的，九点见"));

            leave(screen);
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>带上钥匙</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> notifications().contains("张店长 城东一店: 带上钥匙")));
        }
    }

    @Test
    public void textOverFiveHundredCharactersIsNotSentAndStaysInTheInput() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            StringBuilder text = new StringBuilder();
            while (text.length() <= 500) {
                text.append("翠湖花园三室两厅，南北通透，");
            }
            // 超过 500 字：提示字数超过限制，不发，输入框里的字留着
            send(screen, text.toString());
            assertTrue(AppRun.toastShown("字数超过限制"));
            assertTrue("the input keeps the text", text.toString().equals(((EditText) screen.findViewById(R.id.ui_news_chat_message_edittext)).getText().toString()));
            send(screen, "明天上午看翠湖花园");
            MessageJSON got = boss.push(10, -1);
            assertTrue("the over-long text was not sent", String.valueOf(got.getBody().get("context")).contains("<text>明天上午看翠湖花园</text>"));
            assertTrue(app.servers.store.rows("im_messages").stream().noneMatch(o -> ((JSONObject) o).getString("context").contains("南北通透")));
        }
    }

    @Test
    public void messagesSentWhileOfflineArriveAtLoginAndUnknownRecipientsAreRefused() {
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>回来后给我回个电话</text></rtf>"));
            assertEquals(-1001, boss.request(7, 1, ImPeer.body("to", "u9999", "context", "x")).getState());
            main(app, "13900000002", "654321", "u0002");
            assertTrue(AppRun.idleUntil(() -> rows("u0001").stream().anyMatch(r -> r.getContext().contains("回来后给我回个电话") && !r.getIsRead())));
            assertTrue(AppRun.idleUntil(() -> notifications().contains("回来后给我回个电话")));
        }
    }

    /*************************************************** K2 group ***************************************************/

    @Test
    public void groupMessageReachesTheMembersAndAMutedMemberIsTold() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer clerk = ImPeer.login(app.servers.im.port(), "u0003", ImPeer.PHONE)) {
            // 群列表同步（4/3）之后才有群名
            assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getInsideNettyGroupBeanDao().count() == 2));
            MessageChatActivity screen = chat(main, "g0001", "group");
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("城东一店群")));
            assertTrue("group history (9/3)", AppRun.idleUntil(() -> AppRun.text(screen).contains("本周带看目标每人五组")));
            send(screen, "今晚聚餐");
            MessageJSON got = clerk.push(10, -1);
            assertEquals(2.0, got.getBody().get("msgType"));
            assertEquals("g0001", got.getBody().get("to"));
            assertTrue(String.valueOf(got.getBody().get("context")).contains("今晚聚餐"));
            assertTrue(AppRun.idleUntil(() -> rows("g0001").stream().anyMatch(r -> r.getContext().contains("今晚聚餐") && r.getIsSend())));

            MessageChatActivity muted = chat(main, "g0002", "group");
            send(muted, "收到");
            assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已被群主或者群管理员禁言")));
            assertTrue("the refused row is removed", AppRun.idleUntil(() -> rows("g0002").stream().noneMatch(r -> r.getContext().contains("收到"))));
        }
    }

    @Test
    public void aGroupPostReceivedBeforeTheChatOpensStaysBelowTheHistory() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            assertTrue(AppRun.idleUntil(() -> DaoHelper.daoSession.getInsideNettyGroupBeanDao().count() == 2));
            boss.request(8, 1, ImPeer.body("to", "g0001", "context", "<rtf><text>周五盘点</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> rows("g0001").stream().anyMatch(r -> r.getContext().contains("周五盘点"))));
            // 本地只有这一条：打开后向服务器取更早的群记录（9/3），画在它上面
            MessageChatActivity screen = chat(main, "g0001", "group");
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("本周带看目标每人五组")));
            assertTrue("the post is drawn below the history", top(screen.getWindow().getDecorView(), "周五盘点") > top(screen.getWindow().getDecorView(), "本周带看目标每人五组"));
        }
    }

    /** Where on the screen the text view showing the text stands (its top), -1 when none shows it. */
    private static int top(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            return at[1];
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int found = top(((ViewGroup) v).getChildAt(i), text);
            if (found >= 0) {
                return found;
            }
        }
        return -1;
    }

    /******************************************* K2 file, house, voice, location *******************************************/

    @Test
    public void fileHouseAndLocationAreSentVoiceHasNoDevice() throws Exception {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            ShadowActivity shadow = shadowOf(screen);

            // 语音：按住录音键再松开。这里没有媒体设备（录音开头的提示音放不出来），录不成，什么也不发
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            screen.findViewById(R.id.voiceButton).performClick();
            View voice = screen.findViewById(R.id.voiceView);
            assertTrue(AppRun.idleUntil(() -> voice.getVisibility() == View.VISIBLE));
            View button = screen.findViewById(R.id.luyingButton);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getWidth() / 2f;
            long t = SystemClock.uptimeMillis();
            voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y, 0));

            screen.findViewById(R.id.fileButton).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(FileSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "报价单.txt");
            Files.write(file.toPath(), "翠湖花园 98万".getBytes(StandardCharsets.UTF_8));
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", file.getPath()));
            MessageJSON got = boss.push(10, -1);
            assertNotNull("the file message", got);
            assertEquals("yd@^Lg#9HM4@Z!WA||报价单.txt||u0002报价单.txt", got.getBody().get("context"));
            JSONObject stored = app.servers.store.find("chat_files", "name", "u0002报价单.txt");
            assertEquals("翠湖花园 98万", new String(Base64.getDecoder().decode(stored.getString("data")), StandardCharsets.UTF_8));

            screen.findViewById(R.id.fyButton).performClick();
            pick = shadow.getNextStartedActivityForResult();
            assertEquals(HouseActivity.class.getName(), pick.intent.getComponent().getClassName());
            assertEquals(4, pick.intent.getIntExtra("FLAG", 0));
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("houseId", "s0000002")
                    .putExtra("lpName", "翠湖花园").putExtra("lpDetail", "2室1厅 68㎡ 98万").putExtra("listingid", "CS240002"));
            got = boss.push(10, -1);
            assertEquals("yd@^Lg#9HM4@Z!HOUSE||s0000002||翠湖花园||2室1厅 68㎡ 98万||CS240002", got.getBody().get("context"));

            // 位置：手机定了位，定到后按发送键，把经纬度和地址发出去
            PhoneLocation.locate("30.2795 120.1612 示例市 示例市翠湖路10号");
            screen.findViewById(R.id.locationButton).performClick();
            pick = shadow.getNextStartedActivityForResult();
            LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
            assertTrue(AppRun.idleUntil(() -> location.findViewById(R.id.locationMapView).getVisibility() == View.VISIBLE));
            location.findViewById(R.id.sendLocation).performClick();
            assertTrue(location.isFinishing());
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());
            got = boss.push(10, -1);
            assertEquals("yd@^Lg#9HM4@Z!LOCATION||120.1612||30.2795||示例市翠湖路10号", got.getBody().get("context"));
            assertTrue(app.servers.store.rows("im_messages").stream().noneMatch(o -> ((JSONObject) o).getString("context").contains("VOICE")));
        }
    }

    @Test
    public void withoutAFixTheLocationScreenSendsNothing() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        MessageChatActivity screen = chat(main, "u0001", "single");
        // 手机没有定位：定位失败，按发送键不把失败的位置发出去
        screen.findViewById(R.id.locationButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        location.findViewById(R.id.sendLocation).performClick();
        assertFalse(location.isFinishing());
    }

    @Test
    public void aGalleryPictureIsUploadedUnderTheNameItsMessageGives() throws Exception {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "客厅.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            Uri picked = Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY).add(photo);
            screen.findViewById(R.id.imageButton).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            screen.findViewById(R.id.ui_news_chat_send_btn).performClick();
            MessageJSON got = boss.push(10, -1);
            assertNotNull("the picture message", got);
            Matcher url = Pattern.compile("url='([^']+)'").matcher(String.valueOf(got.getBody().get("context")));
            assertTrue(String.valueOf(got.getBody().get("context")), url.find());
            assertTrue(url.group(1), url.group(1).endsWith("客厅.jpg"));
            assertNotNull("the picture the message names was uploaded", app.servers.store.find("chat_files", "name", url.group(1)));
        }
    }

    @Test
    public void aPictureAndAFaceFromTheColleagueShowInTheChat() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("好的，收到")));
            // sprite 写成带结束标签的元素：表情插回文字里它的位置，图片画在这一行里
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf> \n <text>看这套客厅</text>  \n  <sprites>\n <sprite src='face_3' index='2'></sprite>"
                    + "\n <sprite src='component::Cimg' index='5' url='/files/客厅.jpg' width='640' height='480'></sprite></sprites>  \n  </rtf>"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("看这face_3套客厅")));
            assertTrue("the picture", AppRun.idleUntil(() -> screen.findViewById(R.id.messageChatPictrue) != null));
        }
    }

    @Test
    public void aFaceAnimatesWhileTheChatShowsAndStopsOnceItIsLeft() throws Exception {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            MessageChatActivity screen = chat(main, "u0001", "single");
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>好的face_1</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("好的face_1")));
            // 聊天页一帧帧画着：表情的下一帧一直排在主线程上
            Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 20; i++) {
                screen.getWindow().getDecorView().draw(new Canvas(frame));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue("the face animates", aFaceFrameIsQueued());

            // 离开聊天页：没人再画它，表情不再换帧，也不再留住那一页
            leave(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse("the face stopped", aFaceFrameIsQueued());
        }
    }

    /** Whether a face's next frame (AnimatedImageSpan's runnable) waits in the main thread's queue. */
    private static boolean aFaceFrameIsQueued() throws ReflectiveOperationException {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        synchronized (queue) {
            for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                if (m.getCallback() != null && m.getCallback().getClass().getEnclosingClass() == AnimatedImageSpan.class) {
                    return true;
                }
            }
        }
        return false;
    }

    /************************************************* K3 my own PC *************************************************/

    @Test
    public void textGoesToMyPcAndThePcTextComesBackOfflineOnesAtLogin() {
        try (ImPeer pc = ImPeer.login(app.servers.im.port(), "u0002", ImPeer.PC)) {
            // 手机不在线时电脑发来的一条：登录后取离线消息（9/6）
            pc.request(6, 2, ImPeer.body("json", "{\"type\":\"SENDMESSAGE\",\"data\":\"客户资料已发你手机\"}"));
            MainActivity main = main(app, "13900000002", "654321", "u0002");
            assertTrue(AppRun.idleUntil(() -> rows("myself").stream().anyMatch(r -> "客户资料已发你手机".equals(r.getContext()))));
            assertTrue("read (9/7)", AppRun.idleUntil(() -> app.servers.store.rows("im_pc_messages").getJSONObject(0).getBooleanValue("read")));

            MessageChatActivity screen = chat(main, "myself", "single");
            assertEquals("我的电脑", AppRun.text(screen.findViewById(R.id.viewTopBarTitle)).trim());
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("客户资料已发你手机")));
            // 我的电脑：文字、房源、文件经 6/2 发到电脑
            send(screen, "晚上整理合同");
            assertEquals("", ((EditText) screen.findViewById(R.id.ui_news_chat_message_edittext)).getText().toString());
            MessageJSON got = pc.push(6, -1);
            assertNotNull("the text reaches the PC", got);
            JSONObject json = JSONObject.parseObject((String) got.getBody().get("context"));
            assertEquals("SENDMESSAGE", json.getString("type"));
            assertTrue(json.getString("content"), json.getString("content").contains("<text>晚上整理合同</text>"));
            screen.findViewById(R.id.fyButton).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("houseId", "s0000007")
                    .putExtra("lpName", "金色港湾").putExtra("lpDetail", "3室2厅 118㎡ 320万").putExtra("listingid", "CS240007"));
            got = pc.push(6, -1);
            json = JSONObject.parseObject((String) got.getBody().get("context"));
            assertEquals("SENDMESSAGE", json.getString("type"));
            assertEquals("yd@^Lg#9HM4@Z!HOUSE||s0000007||金色港湾||3室2厅 118㎡ 320万||CS240007", json.getString("content"));
            assertTrue("sent, and the server's time kept", AppRun.idleUntil(() -> rows("myself").stream().anyMatch(r -> r.getContext().contains("HOUSE") && r.getIsSend())));

            pc.request(6, 2, ImPeer.body("json", "{\"type\":\"SENDMESSAGE\",\"data\":\"明早九点开会\"}"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(screen).contains("明早九点开会")));
        }
    }

    /*********************************************** K1 conversation list ***********************************************/

    @Test
    public void conversationListShowsGroupsChatsMyPcAndNoticesOpensAndDeletes() {
        MainActivity main = main(app, "13900000002", "654321", "u0002");
        main.findViewById(R.id.tab_rb_3).performClick();
        assertTrue(AppRun.idleUntil(() -> main.findViewById(R.id.listview) != null));
        ListView list = main.findViewById(R.id.listview);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(list).contains("城东一店群")));
        String shown = AppRun.text(list);
        assertTrue(shown, shown.contains("我的电脑") && shown.contains("系统通知") && shown.contains("公司公告群") && shown.contains("您已加入该群"));

        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>方案发你了</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(list).contains("方案发你了")));
        }
        assertTrue(AppRun.text(list).contains("张店长 城东一店"));
        row(list, "方案发你了").performClick();
        Intent opened = AppRun.nextStarted("MessageChatActivity");
        assertEquals("u0001", opened.getStringExtra("userid"));
        assertEquals("single", opened.getStringExtra("message_type"));

        row(list, "方案发你了").performLongClick();
        AlertDialog confirm = (AlertDialog) AppRun.dialog();
        assertTrue(AppRun.text(confirm.getWindow().getDecorView()).contains("确认删除该条记录么"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(list).contains("方案发你了")));
        assertTrue(rows("u0001").isEmpty());

        row(list, "系统通知").performClick();
        assertNotNull(AppRun.nextStarted("MessageSystemActivity"));
    }
}
