package com.tortanix.kfnettylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.activity.message.ImPeer;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K16: the customer-service IM library (no caller in the app), pointed at the IM stand-in as the README shows. */
@RunWith(RobolectricTestRunner.class)
public class KFNettyManagerTest {

    @Test
    public void logsInAndSendsAMessageToAWebVisitor() throws Exception {
        AppRun app = AppRun.withServers();
        // 客服是登录了的员工（张店长）：消息广播由本应用的接收者处理，它们要知道当前用户
        app.loginAs("13900000001", "123456");
        try (ImPeer visitor = ImPeer.customerService(app.servers.im.port(), "web001", 2)) {
            KFNettyManager.setUrl("127.0.0.1", app.servers.im.port());
            assertNotNull(KFNettyManager.getChannelAndConnect(RuntimeEnvironment.getApplication(), "u0001"));
            assertTrue(AppRun.idleUntil(KFNettyManager::isConnect));

            InsideNettyMessageBean m = new InsideNettyMessageBean();
            m.setUserId("web001");
            m.setFrom("u0001");
            m.setContext("您好，请问想看哪个小区？");
            KFNettyManager.sendMessage(m);

            MessageJSON got = visitor.push(2, 3);
            assertEquals("u0001", got.getBody().get("from"));
            assertEquals("您好，请问想看哪个小区？", got.getBody().get("context"));
            JSONObject kept = app.servers.store.find("kf_messages", "from", "u0001");
            assertEquals("web001", kept.getString("to"));
            assertTrue(kept.getBooleanValue("delivered"));
        }
    }
}
