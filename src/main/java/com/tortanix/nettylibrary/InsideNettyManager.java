/*
 * Keeps one static Netty TCP client for the app. getChannelAndConnect builds an event loop group
 * and bootstrap, connects to the host and port from ConnectUrl, and stores the resulting channel.
 * The send methods build MessageJSON frames tagged with model and function ids and write them to
 * whatever channel is current. All state is static and shared: channel, group, channelFuture, the
 * connect flag, the listeners, the context and the user id. A connect attempt with a non-empty
 * user id must come first, because it stores the context that later database and broadcast calls
 * need. A missed-heartbeat counter rises with each ping, and resetTimeout clears it.
 */
package com.tortanix.nettylibrary;

import android.content.Context;
import android.content.Intent;

import com.caldatec.constant.Constant;
import com.caldatec.constant.ModelEnum;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.listener.NettyConnectListener;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.base.InsideClientInitializer;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.listener.InsideNettyMessageListener;
import com.tortanix.nettylibrary.listener.base.InsideChannelFutureListener;
import com.tortanix.nettylibrary.listener.base.InsideNettyConnectListenerBase;
import com.tortanix.nettylibrary.listener.base.InsideNettyMessageListenerBase;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InsideNettyManager {

    public final static String TAG = InsideNettyManager.class.getSimpleName();

    /**
     * Current connection. Most send methods read it without the class lock, so they copy it to a
     * local before the null check; a concurrent closeNetty then cannot null it between the check
     * and the write.
     */
    private static Channel channel;

    /**
     * Cleared by closeNetty and set from outside through setIsConnect. getChannelAndConnect reuses
     * the existing channel only while this is true and channel is non-null.
     */
    private static boolean isConnect = false;

    /**
     * Future of the last connect call. regiterChannelListener attaches its listener here, so this
     * must be assigned before that method is called.
     */
    private static ChannelFuture channelFuture;

    /**
     * Event loop group of the current connection. Each connect attempt creates a fresh one after
     * closeNetty has shut down the previous one.
     */
    private static NioEventLoopGroup group;

    /**
     * Created lazily by regiterListener or set through the setter. On a connect failure its
     * noNetWork is called with the exception.
     */
    private static InsideNettyConnectListenerBase insideNettyConnectListenerBase;

    private static InsideNettyMessageListenerBase insideNettyMessageListenerBase;

    private static InsideChannelFutureListener insideChannelFutureListener;

    /**
     * Saved by getChannelAndConnect and used for listener creation, database access and
     * broadcasts. Those calls need a prior connect attempt with a non-empty user id.
     */
    private static Context mContext;

    private static String userId;

    public final static String INTENT_SYSTEM_MESSAGE_CONTEXT = "com.netty.system_message_context";

    public final static String INTENT_GROUPDIS_MESSAGE_BODY = "com.netty.group_dis_message.body";
    public final static String INTENT_GROUPPERSON_CONTEXT = "com.netty.group_person";

    /**
     * Action broadcast by both chat send paths whenever a message is queued. The new message id
     * travels in INTENT_NEW_MESSAGE_ID.
     */
    public final static String BROADCAST_NEW_MESSAGE = "com.netty.new_message";

    public final static String INTENT_NEW_MESSAGE_ID = "com.netty.new_message.id";
    public final static String INTENT_NEW_REQUEST_TYPE = "com.netty.request.type";
    public final static String BROADCAST_REQUEST_MESSAGE = "com.netty.request_message";
    public final static String BROADCAST_SYSTEM_MESSAGE = "com.netty.system_message";
    public final static String BROADCAST_GROUP_MESSAGE = "com.netty.group_message";
    public final static String BROADCAST_WARN_MESSAGE = "com.netty.warn_message";

    public final static String REQUEST_TYPE_GETGROUP = "getGroup";
    public final static String REQUEST_TYPE_GETGROUPPERSON = "getGroupPerson";
    public final static String REQUEST_TYPE_GETGROUPDIS_MESSAGE = "getGroupDisMessage";
    public final static String REQUEST_TYPE_MESSAGE_RECORD = "getMessageRecord";

    /**
     * Number of pings sent since the last resetTimeout. At two or more, sendPingMessage reconnects
     * before pinging.
     */
    private static int timeoutCount = 0;

    public static final String BROADCAST_PC_REQUEST = "com.netty.pc.request";

    public static final String BROADCAST_WEB_REQUEST = "com.netty.web.request";

    /**
     * 与Netty进行连接
     *
     * @param context
     * @return Channel
     * @throws Exception
     */
    public static synchronized Channel getChannelAndConnect(Context context, String userId) throws Exception {
        Logger.d(TAG, "getChannelAndConnect: " + channel + "-" +isConnect + "-" +userId);
        // Test accounts get null back with no connection attempt and no state change.
        if (ConnectUrl.isStoreTestUser()) {
            Logger.d("市场版本的测试账号,不连Netty");
            return null;
        }
        // A null or empty user id also returns null without touching any stored field.
        if (StringUtils.isNotEmpty(userId)) {
            mContext = context;
            InsideNettyManager.userId =userId;
            // Listeners are created before the reuse check, so they exist even when an already
            // open channel is returned.
            regiterListener();
            // Example: a second call while connected returns the same channel. If channel exists
            // but isConnect is false, the channel is closed and rebuilt below.
            if (channel != null && isConnect) {
                return channel;
            }
            try {
                // Drops the earlier group and channel, so only one connection is held at a time.
                closeNetty();
                group = new NioEventLoopGroup();
                Bootstrap boot = new Bootstrap();
                // 设置NioEventLoopGroup
                channelFuture = boot.group(group)
                        .option(ChannelOption.TCP_NODELAY, true)
                        // 设置NioSocketChannel类型的socket
                        .channel(NioSocketChannel.class)
                        // 绑定服务端监听器，端口号，服务器监听类
                        .handler(new InsideClientInitializer(context))
                        .connect(new InetSocketAddress(ConnectUrl.nettyHost, ConnectUrl.nettyPort));

                // sync blocks the caller until the TCP connect finishes and rethrows its failure.
                // Since the method is synchronized, other threads waiting on the class lock are
                // held off meanwhile.
                channel = channelFuture.sync().channel();
                // The future is already complete at this point, so Netty notifies the added
                // listener straight away.
                regiterChannelListener();
            } catch (Exception e) {
                e.printStackTrace();
                // The failure goes to the connect listener and is then rethrown, so the caller
                // sees it too.
                if (insideNettyConnectListenerBase != null) {
                    insideNettyConnectListenerBase.noNetWork(e);
                }
                throw e;
            }
        } else {
            return null;
        }
        return channel;
    }

    /**
     * 注册信道监听器
     *
     * @return void
     */
    public static void regiterChannelListener() {
        // Removing before adding keeps a single registration of the shared listener, even if this
        // is called twice on the same future.
        if (insideChannelFutureListener == null) {
            insideChannelFutureListener = new InsideChannelFutureListener();
        }
        channelFuture.removeListener(insideChannelFutureListener);
        channelFuture.addListener(insideChannelFutureListener);
    }

    /**
     * 注册监听器
     *
     * @return void
     */
    public static void regiterListener() {
        // Each listener is built once and then kept. A listener already set through
        // setInsideNettyConnectListenerBase is not replaced.
        if (insideNettyMessageListenerBase == null) {
            insideNettyMessageListenerBase = InsideNettyMessageListener.getInstance(mContext);
        }
        if (insideNettyConnectListenerBase == null) {
            insideNettyConnectListenerBase = NettyConnectListener.getInstance(mContext);
        }
    }

    /**
     * 登录netty
     *
     * @param userId
     * @return void
     */
    public static void sendLoginMessage(final String userId) {
        Logger.writeErrLog("发送Netty登录请求"+userId);
        // Runs on a new thread. channelActive calls this while getChannelAndConnect still holds
        // the class lock, before it stores the new channel; the write takes that lock, so the
        // login goes out on the channel that has just connected.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The same user id is sent as both userId and deviceId, with sn taken from
                // InsideNettyUtils.getSn.
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setFunId(ModelEnum.LoginChat_Login.getFunId());
                messageJSON.setModelId(ModelEnum.LoginChat_Login.getModelId());
                Map<String, String> body = new HashMap<String, String>();
                body.put("userId", userId);
                body.put("deviceId", userId);
                messageJSON.setBody(body);
                Logger.d("sendLoginMessage:" + messageJSON.toString());
                synchronized (InsideNettyManager.class) {
                    Channel current = channel;
                    if (current != null)
                        current.writeAndFlush(messageJSON);
                }
            }

        }.start();

    }

    /**
     * 通知PC端消息已读
     *
     * @param msgId
     * @return void
     */
    public static void setReadedFromPc(String msgId) {
        MessageJSON json = new MessageJSON();
        // Model 9, function 7 with the message id. No sn or client type is set here;
        // sendMessage(MessageJSON) adds the client type.
        json.setModelId(9);
        json.setFunId(7);
        Map<String, String> body = new HashMap<>();
        body.put("msgId", msgId);
        json.setBody(body);
        sendMessage(json);
    }

    public static void getOfflineMsgFromPc() {
        // Model 9, function 6, with the string 20 under body key c.
        MessageJSON json = new MessageJSON();
        json.setModelId(9);
        json.setFunId(6);
        Map<String, String> body = new HashMap<>();
        body.put("c", "20");
        json.setBody(body);
        sendMessage(json);
    }

    public static void sendPushMessage() {
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setFunId(ModelEnum.LoginChat_RegisterPushLet.getFunId());
        messageJSON.setModelId(ModelEnum.LoginChat_RegisterPushLet.getModelId());
        Map<String, String> body = new HashMap<String, String>();
        messageJSON.setBody(body);
        // Written on the caller's thread; nothing is sent if no channel exists yet.
        Channel current = channel;
        if (current != null)
            current.writeAndFlush(messageJSON);
    }

    /**
     * 发送心跳，连续两次未收到回应时先重连
     *
     * @param isBack
     * @return void
     */
    public static void sendPingMessage(final boolean isBack) {

        // Example: two pings sent with no resetTimeout in between leave the count at 2, so the
        // third call closes and reconnects first. The count is not cleared here, so each later
        // call reconnects again until resetTimeout runs.
        if (timeoutCount >= 2) {
            try {
                Logger.d("连续接收不到心跳，主动重连");
                closeNetty();

                // Reconnects with the logged-in user's id and needs mContext already set. A failed
                // reconnect is only logged, and the ping below still runs, writing nothing because
                // closeNetty nulled the channel.
                getChannelAndConnect(mContext, DemoApplication.getUserLogin().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new Thread() {

            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                // Heartbeat frame: model 1, function 0, fixed sn 1 and an empty body.
                messageJSON.setSn(1);
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setFunId(0);
                messageJSON.setModelId(1);
                messageJSON.setBody(new HashMap<String, String>());
                Channel current = channel;
                if (current != null)
                    current.writeAndFlush(messageJSON);
                // Counted even when no channel exists, so the count keeps rising while
                // disconnected.
                timeoutCount++;
                // The conditional covers the whole concatenation, so the count is appended only to
                // the active-ping text.
                Logger.d(isBack ? "接收到心跳: 发送ping." : "主动发送心跳，30秒一次." + (timeoutCount));
            }

        }.start();

    }

    /**
     * Clears the missed-ping count, so the next sendPingMessage does not reconnect.
     */
    public static void resetTimeout() {
        timeoutCount = 0;
    }

    /**
     * 发送消息
     *
     * @param insideNettyMessageBean
     * @return void
     */
    public static void sendMessage(final InsideNettyMessageBean insideNettyMessageBean) {
        // Runs on a new thread; the database insert, the broadcast and the write all happen there,
        // not on the caller's thread.
        new Thread() {
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                // The bean's id is replaced by a fresh sn, and the same number becomes the frame's
                // sn. Example: sn 42 gives the stored id "42" and frame sn 42, so the row and the
                // frame share one id.
                insideNettyMessageBean.setId((InsideNettyUtils.getInsideNettyUtils().getSn()) + "");
                messageJSON.setSn(Integer.parseInt(insideNettyMessageBean.getId()));
                messageJSON.setFunId(1);

                // Type group selects model 8; any other value, null included, selects model 7. The
                // function id is 1 either way.
                if ("group".equals(insideNettyMessageBean.getType())) {
                    messageJSON.setModelId(8);
                } else {
                    messageJSON.setModelId(7);
                }

                // Stored as not sent, with its to field copied from its userId, before anything is
                // written to the channel.
                insideNettyMessageBean.setIsSend(false);
                insideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());
                InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insert(insideNettyMessageBean);

                // A fresh bean holding only to and context is turned into JSON by Gson and read
                // back as a map. The body therefore holds just those serialized fields, not the
                // whole stored bean.
                InsideNettyMessageBean defString = new InsideNettyMessageBean();
                defString.setTo(insideNettyMessageBean.getUserId());
                defString.setContext(insideNettyMessageBean.getContext());

                String tempJson = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(defString);
                @SuppressWarnings("unchecked")
                Map<String, String> bodyMap = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(tempJson, HashMap.class);
                messageJSON.setBody(bodyMap);

                Intent intent = new Intent(BROADCAST_NEW_MESSAGE);
                if (insideNettyMessageBean != null) {
                    intent.putExtra(INTENT_NEW_MESSAGE_ID, insideNettyMessageBean.getId() + "");
                }
                // The broadcast with the new id goes out before the write, whether or not a
                // channel exists.
                mContext.sendBroadcast(intent);
                Logger.d("sendMessage: insideNettyMessageBean--> " + insideNettyMessageBean.toString());
                Logger.d("sendMessage: messageJSON--> " + messageJSON.toString());
                Channel current = channel;
                if (current != null)
                    current.writeAndFlush(messageJSON);
            }
        }.start();

    }

    /**
     * Written on the caller's thread, and the client type is overwritten. The caller must already
     * have set sn, model and function.
     */
    public static void sendMessage(final MessageJSON messageJSON) {
        Logger.d("sendMessage: 发送消息 " + messageJSON.toString());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        Channel current = channel;
        if (current != null)
            current.writeAndFlush(messageJSON);
    }

    /**
     * 发送消息
     *
     * @param insideNettyMessageBean
     * @return void
     */
    public static void sendDisLineMessage(final InsideNettyMessageBean insideNettyMessageBean) {
        // Resends an existing bean. Unlike the threaded sendMessage, it keeps the bean's own id as
        // sn, runs on the caller's thread and does not insert into the database.
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        // A null or non-numeric id leaves sn unset and only prints the error; the frame is still
        // sent.
        try {
            messageJSON.setSn(Integer.parseInt(insideNettyMessageBean.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageJSON.setFunId(1);

        if ("group".equals(insideNettyMessageBean.getType())) {
            messageJSON.setModelId(8);
        } else {
            messageJSON.setModelId(7);
        }

        insideNettyMessageBean.setIsSend(false);
        insideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());

        InsideNettyMessageBean defString = new InsideNettyMessageBean();
        defString.setTo(insideNettyMessageBean.getUserId());
        defString.setContext(insideNettyMessageBean.getContext());

        String tempJson = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(defString);
        @SuppressWarnings("unchecked")
        Map<String, String> bodyMap = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(tempJson, HashMap.class);
        messageJSON.setBody(bodyMap);

        Intent intent = new Intent(BROADCAST_NEW_MESSAGE);
        if (insideNettyMessageBean != null) {
            intent.putExtra(INTENT_NEW_MESSAGE_ID, insideNettyMessageBean.getId() + "");
        }
        mContext.sendBroadcast(intent);
        Logger.d("sendDisLineMessage: insideNettyMessageBean--> " + insideNettyMessageBean.toString());
        Logger.d("sendDisLineMessage: messageJSON--> " + messageJSON.toString());
        Channel current = channel;
        if (current != null)
            current.writeAndFlush(messageJSON);

    }

    public static void sendAddFllowToPc(String houseId, String callRecordId) {
        JSONObject json = new JSONObject();
        try {
            // The payload goes in as a JSON string under body key json of a model 6, function 2
            // frame, sent through sendMessage(MessageJSON).
            json.put("type", "ADDED_FLLOW");
            json.put("houseId", houseId);
            json.put("callrecordid", callRecordId);
        } catch (JSONException e) {
        }
        MessageJSON jsons = new MessageJSON();
        jsons.setClientType(Constant.ClientType_MP_Android.getValue());
        jsons.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        jsons.setModelId(6);
        jsons.setFunId(2);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("json", json.toString());
        jsons.setBody(bodyMap);
        sendMessage(jsons);
    }

    public static void sendAddFllowGuestToPc(String houseId, String callRecordId) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "ADDED_GUEST_FLLOW");
            // The houseId argument goes out under the key guestId, with type ADDED_GUEST_FLLOW.
            json.put("guestId", houseId);
            json.put("callrecordid", callRecordId);
        } catch (JSONException e) {
        }
        MessageJSON jsons = new MessageJSON();
        jsons.setClientType(Constant.ClientType_MP_Android.getValue());
        jsons.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        jsons.setModelId(6);
        jsons.setFunId(2);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("json", json.toString());
        jsons.setBody(bodyMap);
        sendMessage(jsons);
    }

    public static void sendToMyPc(String message, int sn) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "SENDMESSAGE");
            json.put("content", message);
        } catch (JSONException e) {
        }
        MessageJSON jsons = new MessageJSON();
        // The caller chooses the sn. No client type is set here, because sendMessage(MessageJSON)
        // adds it.
        jsons.setModelId(6);
        jsons.setFunId(2);
        jsons.setSn(sn);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("json", json.toString());
        jsons.setBody(bodyMap);
        sendMessage(jsons);
    }

    public static void sendGetMyPcStatus(String telString) {
        MessageJSON jsons = new MessageJSON();

        jsons.setClientType(Constant.ClientType_MP_Android.getValue());
        jsons.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        // Model 2, function 3, with the given string under key value, written directly on the
        // caller's thread.
        jsons.setModelId(2);
        jsons.setFunId(3);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("value", telString);
        jsons.setBody(bodyMap);
        Channel current = channel;
        if (current != null)
            current.writeAndFlush(jsons);
    }

    public static void sendGetGroupList() {
        // Local group rows are deleted before the request is written, even when no channel exists
        // and nothing is sent.
        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao().deleteAll();
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setFunId(3);
        messageJSON.setModelId(4);

        Channel current = channel;
        if (current != null)
            current.writeAndFlush(messageJSON);
    }

    public static void sendGetGroupPersonList(final String gid) {
        new Thread() {
            public void run() {
                super.run();
                // Model 4, function 8 with the group id under gid, built and written on a new
                // thread.
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                messageJSON.setFunId(8);
                messageJSON.setModelId(4);
                Map<String, String> bodyMap = new HashMap<>();
                bodyMap.put("gid", gid);
                messageJSON.setBody(bodyMap);
                Channel current = channel;
                if (current != null)
                    current.writeAndFlush(messageJSON);
                Logger.d("sendGetGroupPersonList: " + messageJSON.toString());

            }
        }.start();

    }

    public static void sendJiankong(String useridtarget) {

        JSONObject json = new JSONObject();
        try {
            json.put("userid", useridtarget);
            // The value is two parts joined by "||".
            json.put("jiankong", "android_notification"
                    + "||" + "哈哈哈哈");
        } catch (JSONException e) {

        }
        MessageJSON msg = new MessageJSON();
        msg.setModelId(6);
        // Model 6, function -3 with sn 0, written directly and without a client type.
        msg.setFunId(-3);
        msg.setSn(0);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("json", json.toString());
        msg.setBody(bodyMap);
        Channel current = channel;
        if (current != null)
            current.writeAndFlush(msg);
    }

    public static boolean isConnect() {
        return isConnect;
    }

    /**
     * 关闭netty
     *
     * @return void
     */
    public static void closeNetty() {
        if (group != null) {
            // shutdownGracefully returns at once without waiting for the loops to stop. The group
            // field keeps its reference, so a later call shuts it down again.
            group.shutdownGracefully();
        }
        if (channel != null) {
            // isConnect is reset only when a channel existed; with channel already null, the flag
            // keeps its value.
            channel.close();
            channel = null;
            isConnect = false;
        }
    }

    /**
     * @param isConnect the isConnect to set
     */
    public static void setIsConnect(boolean isConnect) {
        // Lets outside code mark the link up or down. getChannelAndConnect relies on this flag to
        // choose between reusing and rebuilding the channel.
        InsideNettyManager.isConnect = isConnect;
    }

    public static InsideNettyConnectListenerBase getInsideNettyConnectListenerBase() {
        return insideNettyConnectListenerBase;
    }

    public static void setInsideNettyConnectListenerBase(InsideNettyConnectListenerBase listenerBase) {
        InsideNettyManager.insideNettyConnectListenerBase = listenerBase;
    }

    public static InsideNettyMessageListenerBase getInsideNettyMessageListenerBase() {
        return insideNettyMessageListenerBase;
    }

    /**
     * Returns the id from the last getChannelAndConnect call with a non-empty id, or null before
     * any such call.
     */
    public static String getUserId() {
        return userId;
    }
}
