package com.torvetec.inside;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

/**
 * The other side of the 淘屋 jobs in a test: the 淘屋 site and its users. The site posts its users'
 * messages and leads to the push service as the app does; a user's web client listens on the
 * MQTT broker and acknowledges what it gets, as the app's client does.
 */
public final class TaowuSite {
    private final AppRun app;

    public TaowuSite(AppRun app) {
        this.app = app;
    }

    /** POST {pushService}{path} with a JSON body → the service's answer */
    public JSONObject post(String path, JSONObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(app.servers.baseUrl() + "push/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A message of a category from a site user to an agent. */
    public JSONObject send(String from, String to, String category, String type, String message) throws IOException {
        JSONObject m = new JSONObject();
        m.put("from", from);
        m.put("to", to);
        m.put("category", category);
        JSONObject content = new JSONObject();
        content.put("type", type);
        content.put("message", message);
        m.put("content", content);
        return post("push/push", m);
    }

    /** A site user's web client, subscribed to the user's topic. */
    public Client client(String mobile) throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(app.servers.mqttUrl());
        mqtt.setClientId("taowu-web-" + mobile);
        BlockingConnection c = mqtt.blockingConnection();
        c.connect();
        c.subscribe(new Topic[]{new Topic("push/" + mobile, QoS.AT_LEAST_ONCE)});
        return new Client(c);
    }

    public static final class Client {
        private final BlockingConnection connection;

        private Client(BlockingConnection connection) {
            this.connection = connection;
        }

        /** The next message pushed to this user (waiting up to 5 s), acknowledged with a receipt; null if none. */
        public JSONObject next() throws Exception {
            Message m = connection.receive(5, TimeUnit.SECONDS);
            if (m == null) {
                return null;
            }
            m.ack();
            JSONObject pushed = JSONObject.parseObject(new String(m.getPayload(), StandardCharsets.UTF_8));
            JSONObject receipt = new JSONObject();
            receipt.put("messageId", pushed.getLong("messageId"));
            connection.publish("push/delivery", receipt.toJSONString().getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
            return pushed;
        }

        public void close() throws Exception {
            connection.disconnect();
        }
    }
}
