package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.TaowuSite;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.myutils.DaoHelper;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.TwMsg;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K13–K14: 淘屋 customer chat through the push service and the MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class TaowuChatTest {
    private static final String AGENT = "13900000002";
    private static final String CUSTOMER = "13700000011";
    private AppRun app;
    private TaowuSite site;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        site = new TaowuSite(app);
    }

    /** Logs the agent in and waits for the MQTT link and the conversation list. */
    private MainActivity agent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(AGENT, "654321")).setup().get();
        assertTrue("MQTT connected", AppRun.idleUntil(() -> MqttManager.getInstance(main).isConnected()
                && MqttManager.twListMsgList != null && MqttManager.twListMsgList.size() == 2));
        return main;
    }

    private JSONObject customerSays(String from, String text) throws IOException {
        return site.send(from, AGENT, "chat", "text", text);
    }

    /** Every message of the chat's list, newest first, as its rows show them. */
    @SuppressWarnings("unchecked")
    static String messages(MessageKFChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            sb.append(AppRun.text(holder.itemView));
        }
        return sb.toString();
    }

    @Test
    public void k13_chatWithACustomerGoesThroughTheBroker() throws Exception {
        MainActivity main = agent();
        main.findViewById(R.id.tab_rb_3).performClick();
        AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_wmessage) != null);
        main.findViewById(R.id.myphone_tv_wmessage).performClick();
        ListView[] shown = new ListView[1];
        assertTrue(AppRun.idleUntil(() -> {
            shown[0] = main.findViewById(R.id.frag_three_container).findViewById(R.id.listview);
            return shown[0] != null && shown[0].getAdapter() != null && AppRun.text(shown[0].getAdapter().getView(1, null, shown[0])).contains("刘女士");
        }));
        ListView list = shown[0];
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(AppRun.text(row), AppRun.text(row).contains("刘女士"));
        // 列表自己的点击（如启动器点行、键盘确认）带头部行算的位置
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        assertEquals(CUSTOMER, AppRun.nextStarted("MessageKFChatActivity").getStringExtra("userid"));
        row.findViewById(R.id.ll_message_layout).performClick();
        Intent open = AppRun.nextStarted("MessageKFChatActivity");
        assertEquals(CUSTOMER, open.getStringExtra("userid"));
        MessageKFChatActivity chat = Robolectric.buildActivity(MessageKFChatActivity.class, open).setup().get();
        assertTrue(AppRun.idleUntil(() -> messages(chat).contains("有的，南北通透")));

        TaowuSite.Client customer = site.client(CUSTOMER);
        ((EditText) chat.findViewById(R.id.ui_news_chat_message_edittext)).setText("周六上午十点见");
        chat.findViewById(R.id.ui_news_chat_send_btn).performClick();
        JSONObject pushed = customer.next();
        assertNotNull(pushed);
        assertEquals(AGENT, pushed.getString("from"));
        assertEquals("周六上午十点见", pushed.getJSONObject("content").getString("message"));
        assertTrue(AppRun.idleUntil(() -> messages(chat).contains("周六上午十点见")));

        assertEquals("1", customerSays(CUSTOMER, "好的，不见不散").getString("code"));
        assertTrue(AppRun.idleUntil(() -> messages(chat).contains("不见不散")));
        customer.close();
    }

    @Test
    public void k14_pushesNotifyAndAReconnectPullsWhatCameWhileOffline() throws Exception {
        MainActivity main = agent();
        // 在线：陈先生的消息经代理到达，通知栏提示，会话列表标出未读，消息入库
        customerSays("13700000012", "周末能看房吗");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRun.idleUntil(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "周末能看房吗".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))));
        assertTrue(AppRun.idleUntil(() -> MqttManager.twListMsgList.stream()
                .anyMatch(c -> "13700000012".equals(c.getUser()) && c.getUnreadnum() == 1 && "周末能看房吗".equals(c.getLastMessage().getMessage()))));

        // 断线后来的消息留在推送服务，首页“重连淘屋网服务”后拉取离线消息
        MqttManager.getInstance(main).disconnect();
        assertTrue(AppRun.idleUntil(() -> !MqttManager.getInstance(main).isConnected()));
        assertEquals("1", customerSays(CUSTOMER, "我改到周日下午").getString("code"));
        assertTrue(stored("我改到周日下午").isEmpty());
        main.findViewById(R.id.tvTwServer).performClick();
        Dialog ask = AppRun.dialog();
        assertTrue(AppRun.text(ask.getWindow().getDecorView()).contains("是否重连淘屋网服务?"));
        ask.findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> !stored("我改到周日下午").isEmpty()));
        assertTrue(MqttManager.getInstance(main).isConnected());
        assertEquals(CUSTOMER, stored("我改到周日下午").get(0).getFrom());
    }

    @Test
    public void k14_aMessagePulledAfterAReconnectIsFiledUnderItsConversation() throws Exception {
        MainActivity main = agent();
        MqttManager.getInstance(main).disconnect();
        assertTrue(AppRun.idleUntil(() -> !MqttManager.getInstance(main).isConnected()));
        assertEquals("1", customerSays(CUSTOMER, "我改到周日下午").getString("code"));
        main.findViewById(R.id.tvTwServer).performClick();
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> !stored("我改到周日下午").isEmpty()));
        assertEquals(CUSTOMER, stored("我改到周日下午").get(0).getUser());
        assertTrue(MqttManager.twListMsgList.stream()
                .anyMatch(c -> CUSTOMER.equals(c.getUser()) && c.getUnreadnum() == 1 && "我改到周日下午".equals(c.getLastMessage().getMessage())));
    }

    private static java.util.List<TwMsg> stored(String text) {
        java.util.List<TwMsg> found = new java.util.ArrayList<>();
        for (TwMsg m : DaoHelper.daoSession.getTwMsgDao().loadAll()) {
            if (m.getContent() != null && text.equals(m.getContent().getMessage())) {
                found.add(m);
            }
        }
        return found;
    }
}
