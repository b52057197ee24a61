/*
 * Keeps an MQTT session for the logged-in user over the fusesource callback API, subscribing to
 * that user's push topic and turning pushes into app events. connect builds settings once and
 * opens a new connection per call, while the shared listener tracks state, posts status objects on
 * EventBus and counts disconnects to stop reconnect storms. Each push is parsed with Jackson,
 * routed to MqttManager by category, confirmed on push/delivery and then acknowledged.
 */
package com.tortanix.taowulibrary.mqtt;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.DeliveryTwMsg;
import com.tortanix.taowulibrary.entity.MqttConStuEntity;
import com.tortanix.taowulibrary.entity.PushMessage;
import com.tortanix.taowulibrary.entity.TwMsg;

import java.io.IOException;
import java.net.URISyntaxException;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.greenrobot.eventbus.EventBus;

public class MqttCilent {
    private String userName = ConnectUrl.mtppUserName;
    private String passWord = ConnectUrl.mtppPassword;

    private CallbackConnection connection;

    // 连接状态变更成功&失败通知对象
    private MqttConStuEntity succStatus = new MqttConStuEntity(true);
    private MqttConStuEntity failStatus = new MqttConStuEntity(false);
    /**
     * Posted only after a requested disconnect succeeds, so subscribers can tell it apart from a
     * dropped connection, which posts failStatus.
     */
    private MqttConStuEntity failStatusActive = new MqttConStuEntity(false, true);

    private ObjectMapper mapper;

    private String clientid;
    private String TOPIC;
    private MQTT mqtt;

    private String host;
    /**
     * Set on the first onConnected and never cleared here, so every later onConnected on this
     * instance counts as a reconnect, including one after a fresh connect().
     */
    private boolean ifConnected = false;
    public boolean isConnected = false;
    public boolean reConnected = false; //用于判断本次登录是否由掉线重新连接
    private Context mContext;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds this
     * object; that thread must have one.
     */
    private Handler handler = new Handler();
    private int reConnectTimes;

    public MqttCilent(Context context, String host){
        this.mapper = new ObjectMapper();
        this.mContext = context;
        this.host = host;
    }

    public void connect() {
        reConnectTimes = 0;
        // Settings are built once per instance; later calls, such as the retry after a listener
        // failure, reuse them and only refresh the host and the connection.
        if (mqtt == null){
            TOPIC = "push/" + DemoApplication.getUserLogin().getUsername();
            mqtt = new MQTT();
            setClientId();
            mqtt.setClientId(clientid);
            mqtt.setUserName(userName);
            mqtt.setPassword(passWord);
            // If the link drops without a clean disconnect, the broker publishes the username to
            // push/logout at least once.
            mqtt.setWillMessage(DemoApplication.getUserLogin().getUsername());
            mqtt.setWillQos(QoS.AT_LEAST_ONCE);
            mqtt.setWillRetain(false);
            mqtt.setWillTopic("push/logout");

            // Reconnect delays start at 10 ms and double per attempt up to a 30000 ms cap, so the
            // three reconnects wait about 10, 20 and 40 ms.
            mqtt.setConnectAttemptsMax(10);
            mqtt.setReconnectAttemptsMax(3);
            mqtt.setReconnectDelay(10);
            mqtt.setReconnectDelayMax(30 * 1000);
            mqtt.setReconnectBackOffMultiplier(2);
        }

        try {
            // On a malformed host the error is only printed, and the previously set or default
            // host stays in use.
            mqtt.setHost(host);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        connection = mqtt.callbackConnection();
        connection.listener(listener);
        connection.connect(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                Logger.d("MQTT-onSuccess");
                // The subscription is made only after the connection succeeds; at-least-once
                // delivery means a push may arrive twice.
                Topic[] topics = {new Topic(TOPIC, QoS.AT_LEAST_ONCE)};
                connection.subscribe(topics, new Callback<byte[]>() {

                    @Override
                    public void onSuccess(byte[] qoses) {
                        Logger.d("subscribe-onSuccess");

                    }

                    @Override
                    public void onFailure(Throwable value) {
                        Logger.d("subscribe-onFailure");
                        connection.disconnect(null);
                    }

                });

            }

            @Override
            public void onFailure(Throwable value) {
                // Only logged; this callback does not retry.
                Logger.d("MQTT-onFailure:" + value);
            }

        });
    }

    private void setClientId(){
        if (mqtt != null){
            // The username plus the current millis keeps ids distinct, e.g. user u1 at 123 gives
            // inside-android-u1123.
            clientid = "inside-android-" + DemoApplication.getUserLogin().getUsername() + System.currentTimeMillis();
            mqtt.setClientId(clientid);
        }
    }

    private Listener listener = new Listener() {
        @Override
        public void onDisconnected() {
            isConnected = false;
            Logger.writeErrLog("MQTT断开连接." + getNetStatus());
            // post error disconnection
            EventBus.getDefault().post(failStatus);

            // A fresh client id is generated so the next connection does not reuse the old one.
            setClientId();

            // The first disconnect of a burst schedules one check 3 s later; if ten or more
            // disconnects pile up by then, the client disconnects on purpose, and the count resets
            // either way.
            if (reConnectTimes == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reConnectTimes >= 10) {
                            Logger.writeErrLog("频繁重复连接，主动断开MQTT." + getNetStatus());
                            disconnect();
                        }
                        reConnectTimes = 0;
                    }
                }, 3000);
            }

            reConnectTimes++;
        }

        @Override
        public void onConnected() {
            Logger.writeErrLog("MQTT连接成功，重连：" + ifConnected);

            // 如果是断网重连 动作
            if (ifConnected) {
                reConnected = true;
                MqttManager.getInstance(mContext).getOfflineMessage();// 获取离线消息
            } else {
                ifConnected = true;
            }
            isConnected = true;
            // 通知连接成功
            EventBus.getDefault().post(succStatus);
        }

        @Override
        public void onPublish(UTF8Buffer topic, Buffer msg, Runnable ack) {
            try {
                // Only the payload slice of the buffer is parsed; a parse error skips the
                // dispatch, the delivery receipt and ack.run.
                PushMessage push = mapper.readValue(msg.getData(), msg.getOffset(), msg.getLength(), PushMessage.class);
                Logger.d("MQTT接收：" + push.toString());
                TwMsg twMsg = GsonUtils.fromJson(GsonUtils.toJson(push), TwMsg.class);

                // parse the twMsg
                parseMessage(twMsg);

                // A receipt carrying the message id goes out on push/delivery before the broker
                // ack.
                sendBack(push.getMessageId());
                ack.run();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable value) {
            Logger.d("MQTT-onFailure:" + value);
            // After a listener failure the connection is closed, and a background thread calls
            // connect() 5 s later, which resets reConnectTimes and opens a new connection with the
            // same settings.
            connection.disconnect(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    };

    public void disconnect() {
        if (connection != null) {
            connection.disconnect(new Callback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    Logger.writeErrLog("MQTT主动断开成功." + getNetStatus());
                    EventBus.getDefault().post(failStatusActive);
                }

                @Override
                public void onFailure(Throwable value) {
                    Logger.writeErrLog("MQTT主动断开失败." + getNetStatus());
                }
            });
        }
    }

    private void sendBack(Long id) {
        DeliveryTwMsg msg = new DeliveryTwMsg();
        msg.setMessageId(id);
        // If serialization fails, the empty array stays and an empty payload is still published.
        byte[] data = new byte[0];
        try {
            data = mapper.writeValueAsBytes(msg);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        connection.publish("push/delivery", data, QoS.AT_LEAST_ONCE, false, null);
    }

    private void parseMessage(TwMsg twMsg) {
        // Categories other than chat and call are ignored.
        switch (twMsg.getCategory()) {
            case "chat":  // 即时消息
                MqttManager.getInstance(mContext).recvMessage(twMsg);
                break;
            case "call":
                MqttManager.getInstance(mContext).recvHouseCall(twMsg.getContent());
                break;
            case "house":
                break;
            default:
        }
    }

    private String getNetStatus() {
        return "网络类型：" + NetworkUtil.getCurrentNetworkType(mContext) + "，当前有无网络：" + NetworkUtil.isNetworkConnected(mContext);
    }
}
