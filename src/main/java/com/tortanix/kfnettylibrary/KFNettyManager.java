/*
 * Keeps one static Netty TCP client connection to a chat server and sends the app's requests over
 * it as MessageJSON objects. getChannelAndConnect must run first. It stores the Context and user
 * id that later calls use, opens the channel, attaches the future and message listeners, sends a
 * login request and installs the connection listener. That listener keeps the isConnect flag
 * current, and the next getChannelAndConnect call reads the flag to decide whether to reuse the
 * channel. Each send method builds a request with a serial number, client type, function id and
 * model id. It writes the request only while a channel exists; otherwise the request is dropped
 * without notice. Several send methods do their work on a new thread. The class also appends text
 * to a per-day log file on external storage.
 */
package com.tortanix.kfnettylibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.caldatec.constant.Constant;
import com.caldatec.constant.ModelEnum;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.kfnettylibrary.base.KFClientInitializer;
import com.tortanix.kfnettylibrary.listener.KFNettyMessageListener;
import com.tortanix.kfnettylibrary.listener.base.KFChannelFutureListener;
import com.tortanix.kfnettylibrary.listener.base.KFNettyConnectListenerBase;
import com.tortanix.kfnettylibrary.listener.base.KFNettyMessageListenerBase;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.ConnectTimeoutException;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络框架管理类
 *
 */
public class KFNettyManager {

    public static final String TAG = KFNettyManager.class.getSimpleName();

    /**
     * Intent action and extra-key strings. Within this class, only BROADCAST_NEW_MESSAGE with
     * INTENT_NEW_MESSAGE_ID is actually sent.
     */
    public static final String BROADCAST_NEW_MESSAGE = "com.netty.new_message";
    public static final String BROADCAST_WEB_REQUEST = "com.netty.web.request";
    public static final String BROADCAST_PC_REQUEST = "com.netty.pc.request";
    public static final String BROADCAST_GROUP_MESSAGE = "com.netty.group_message";
    public static final String BROADCAST_REQUEST_MESSAGE = "com.netty.request_message";
    public static final String BROADCAST_WARN_MESSAGE = "com.netty.warn_message";
    public static final String BROADCAST_SYSTEM_MESSAGE = "com.netty.system_message";
    public static final String INTENT_NEW_MESSAGE_ID = "com.netty.new_message.id";
    public static final String INTENT_NEW_REQUEST_TYPE = "com.netty.request.type";
    public static final String INTENT_GROUPPERSON_CONTEXT = "com.netty.group_person";
    public static final String INTENT_SYSTEM_MESSAGE_CONTEXT = "com.netty.system_message_context";
    public static final String INTENT_GROUPDIS_MESSAGE_BODY = "com.netty.group_dis_message.body";

    //获取记录
    public static final String REQUEST_TYPE_MESSAGE_RECORD = "getMessageRecord";
    /**
     * Request-type names carried as strings. This class only declares them; it does not read them.
     */
    public static final String REQUEST_TYPE_GETGROUPPERSON = "getGroupPerson";
    public static final String REQUEST_TYPE_GETGROUP = "getGroup";
    public static final String REQUEST_TYPE_GETGROUPDIS_MESSAGE = "getGroupDisMessage";

    /**
     * Both are overwritten on every getChannelAndConnect call. mContext must already be set before
     * sendMessage, sendDisLineMessage, sendGetGroupList or regiterListener runs, because each of
     * them reads it.
     */
    private static String userId;
    private static Context mContext;

    //通道监听器
    private static KFChannelFutureListener kfChannelFutureListener;
    //连接监听基类
    private static KFNettyConnectListenerBase kfNettyConnectListenerBase;
    //数据监听基类
    private static KFNettyMessageListenerBase kfNettyMessageListenerBase;
    //通道
    private static Channel kfChannel;
    /**
     * Future of the most recent connect. regiterListener attaches kfChannelFutureListener to it,
     * so it must be assigned before that method runs.
     */
    private static ChannelFuture kfChannelFuture;
    //是否连接成功
    private static boolean isConnect;

    /**
     * Default endpoint, replaced by setUrl. It is read only when a new Bootstrap connects.
     */
    private static int port = 6091;
    private static String url = "192.168.1.165";

    /**
     * Changing the endpoint does not affect an open channel. The new values take effect only the
     * next time getChannelAndConnect builds a fresh connection, which happens when no channel
     * exists or isConnect is false.
     */
    public static void setUrl(String url, int port) {
        KFNettyManager.url = url;
        KFNettyManager.port = port;
        Logger.d("KFNettyManager:setDownloadUrl", KFNettyManager.url);
    }

    /**
     * 获取通道或者链接
     *
     * @param context
     * @param uId
     * @return
     * @throws Exception
     */
    public static synchronized Channel getChannelAndConnect(Context context, String uId) throws Exception {
        // User id and Context are stored even when the existing channel is reused below, so the
        // most recent caller's values always win.
        setUserId(uId);
        mContext = context;

        // Fast path: a live channel is returned only while isConnect is true. That flag is set by
        // the connected and loginComplete callbacks.
        if (kfChannel != null && isConnect) {
            return kfChannel;
        }

        // A channel whose flag is false is closed, and its whole event loop group, reached through
        // eventLoop().parent(), is shut down. This keeps a stale group's threads from outliving
        // the reconnect.
        if (kfChannel != null) {
            kfChannel.close();
            kfChannel.eventLoop().parent().shutdownGracefully();
        }

        // Every connection attempt gets its own event loop group. On failure the catch block shuts
        // that group down.
        NioEventLoopGroup group = new NioEventLoopGroup();

        Bootstrap bootstrap = new Bootstrap();

        bootstrap.group(group);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.handler(new KFClientInitializer(context));
        // TCP_NODELAY turns off Nagle batching, so small requests such as pings and logins are
        // sent at once instead of being held to coalesce.
        bootstrap.option(ChannelOption.TCP_NODELAY, true);

        try {
            kfChannelFuture = bootstrap.connect(new InetSocketAddress(url, port));

            // sync() blocks the caller until the connect finishes. A refused or timed-out connect
            // is rethrown here and handled by the catch below. Because of this, the steps that
            // follow only run on a connected channel.
            kfChannel = kfChannelFuture.sync().channel();

            //注册监听器
            regiterListener();

            // 发送登录请求
            sendLoginMessage(uId);

            // This listener is installed only after a successful connect, and it replaces any
            // listener a caller set earlier. The catch block below therefore notifies whatever
            // listener was present before this call, if any.
            setKfNettyConnectListenerBase(new KFNettyConnectListenerBase() {

                @Override
                public void noNetWork(Throwable cause) {
                    // Clearing the flag here and in disConnect makes the next getChannelAndConnect
                    // call rebuild the connection instead of returning this channel.
                    setIsConnect(false);
                    Logger.d("noNetWork: ");
                }

                @Override
                public void loginFail(MessageJSON messageJSON) {
                    Logger.d("loginFail: ");
                }

                @Override
                public void startGetPushMessage(MessageJSON messageJSON) {
                    Logger.d("startGetPushMessage: ");

                }

                @Override
                public void disConnect(Throwable throwable, String result) {
                    setIsConnect(false);

                }

                @Override
                public void connected() {
                    setIsConnect(true);
                }

                @Override
                public void connectClose(Throwable throwable) {

                }

                @Override
                public void loginComplete(MessageJSON messageJSON) {
                    setIsConnect(true);
                    Logger.d("loginComplete: ");

                }
            });
        } catch (Exception e) {
            // Connect timeouts and refused connections are reported as noNetWork. Every other
            // failure goes to disConnect along with the exception message. In both cases the group
            // is shut down and the exception is rethrown to the caller.
            if (e instanceof ConnectTimeoutException || e instanceof ConnectException) {
                if (kfNettyConnectListenerBase != null) {
                    kfNettyConnectListenerBase.noNetWork(e);
                }
            } else {
                if (kfNettyConnectListenerBase != null) {
                    kfNettyConnectListenerBase.disConnect(e, e.getMessage());
                }
            }
            group.shutdownGracefully();
            throw e;
        }
        return kfChannel;
    }


    /**
     * 注册监听器
     */
    public static void regiterListener() {
        // The two listeners are created lazily, once per process. A message listener set earlier
        // through setKfNettyMessageListenerBase is kept. The default KFNettyMessageListener is
        // built with mContext, so mContext must be set first.
        if (kfChannelFutureListener == null) {
            kfChannelFutureListener = new KFChannelFutureListener();
        }

        if (kfNettyMessageListenerBase == null) {
            kfNettyMessageListenerBase = new KFNettyMessageListener(mContext);
        }

        // Removing before adding means the listener is attached only once to this future, even if
        // this method is called again. The future has already completed through sync(), so Netty
        // notifies a listener added to it right away.
        kfChannelFuture.removeListener(kfChannelFutureListener);
        kfChannelFuture.addListener(kfChannelFutureListener);

    }


    /**
     * 发送登录请求
     *
     * @param userId
     */
    public static void sendLoginMessage(final String userId) {
        // The log line is written on the caller's thread. Building and writing the request happens
        // on a new thread.
        Logger.writeErrLog("发送KfNetty登录请求" + userId);
        new Thread() {
            @Override
            public void run() {
                Logger.d("sendLoginMessage: " + userId);
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setFunId(ModelEnum.LoginChat_Login.getFunId());
                messageJSON.setModelId(ModelEnum.LoginChat_Login.getModelId());
                Map<String, Object> textMap = new HashMap<>();
                // userId is sent as both userId and clientId. The remaining profile fields are
                // fixed literals.
                textMap.put("userId", userId);
                textMap.put("clientId", userId);
                textMap.put("userName", "name");
                textMap.put("userNickname", "nickname");
                textMap.put("userPicAddr", "picaddr");
                textMap.put("userState", 1);
                textMap.put("userType", 1);
                messageJSON.setBody(textMap);
                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
            }
        }.start();

    }

    /**
     * 发送注册推送信息
     */
    public static void sendPushMessage() {
        // Runs on the caller's thread and sends an empty body. Its function and model ids come
        // from ModelEnum.LoginChat_RegisterPushLet.
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setFunId(ModelEnum.LoginChat_RegisterPushLet.getFunId());
        messageJSON.setModelId(ModelEnum.LoginChat_RegisterPushLet.getModelId());
        Map<String, Object> textMap = new HashMap<>();
        messageJSON.setBody(textMap);
        if (kfChannel != null) {
            kfChannel.writeAndFlush(messageJSON);
        }
    }

    /**
     * 发送获取用户状态请求
     *
     * @param userId
     */
    public static void sendUserStateMessage(final String userId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                // Uses literal client type, function and model ids instead of the Constant and
                // ModelEnum lookups that the login request uses.
                messageJSON.setClientType(201);
                messageJSON.setFunId(5);
                messageJSON.setModelId(1);
                Map<String, Object> textMap = new HashMap<>();
                textMap.put("clientType", 201);
                textMap.put("userId", userId);
                messageJSON.setBody(textMap);
                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
            }
        }.start();
    }

    /**
     * 发送获取在线P用户列表请求
     */
    public static void sendOnLineUserList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                messageJSON.setClientType(201);
                messageJSON.setFunId(6);
                messageJSON.setModelId(1);
                Map<String, Object> textMap = new HashMap<>();
                // The request body carries only a userType filter; no user id is sent.
                textMap.put("userType", 2);
                messageJSON.setBody(textMap);
                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
            }
        }.start();

    }

    /**
     * 发送ping消息
     */
    public static void sendPingMessage() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                // The serial number is fixed at 1 rather than taken from getSn, so every ping
                // carries the same sn.
                messageJSON.setSn(1);
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setFunId(0);
                messageJSON.setModelId(1);
                Map<String, Object> textMap = new HashMap<>();
                messageJSON.setBody(textMap);
                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
                Logger.d("sendPingMessage:" + " 发送ping ");

            }
        }.start();

    }

    /**
     * 发送消息请求
     *
     * @param insideNettyMessageBean
     */
    public static void sendMessage(final InsideNettyMessageBean insideNettyMessageBean) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                // The bean gets a new id from the serial counter, and that same number becomes the
                // request's sn. For example, getSn() returning 42 gives id "42" and sn 42. Replies
                // can therefore be matched to the stored row.
                insideNettyMessageBean.setId(InsideNettyUtils.getInsideNettyUtils().getSn() + "");
                messageJSON.setSn(Integer.parseInt(insideNettyMessageBean.getId()));
                messageJSON.setFunId(1);
                messageJSON.setModelId(2);

                //存入数据库
                insideNettyMessageBean.setIsSend(false);
                insideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());
                InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao()
                        .insert(insideNettyMessageBean);

                // The request body holds only the to and context fields. A separate bean carrying
                // just those two is serialized with the shared Gson and parsed back into a
                // HashMap, so the map's keys are whatever that Gson writes for those fields.
                InsideNettyMessageBean rebuildInsideNettyMessageBean = new InsideNettyMessageBean();
                rebuildInsideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());
                rebuildInsideNettyMessageBean.setContext(insideNettyMessageBean.getContext());
                String json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(rebuildInsideNettyMessageBean);
                Map<String, Object> textMap = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, HashMap.class);
                messageJSON.setBody(textMap);

                // The new-message broadcast goes out before the write is attempted, and it still
                // goes out when no channel exists.
                Intent intent = new Intent(BROADCAST_NEW_MESSAGE);
                if (insideNettyMessageBean != null) {
                    intent.putExtra(INTENT_NEW_MESSAGE_ID, insideNettyMessageBean.getId() + "");
                }
                mContext.sendBroadcast(intent);

                Logger.d("sendMessage:" + " insideNettyMessageBean--> " + insideNettyMessageBean.toString());
                Logger.d("sendMessage:" + " messageJSON--> " + messageJSON.toString());

                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
            }
        }.start();
    }

    /**
     * 发送消息请求
     *
     * @param messageJSON
     */
    public static void sendMessage(final MessageJSON messageJSON) {
        // Runs on the caller's thread and overwrites the client type on the caller's own object.
        // The caller supplies every other field.
        Logger.d("sendMessage:" + "发送消息 " + messageJSON.toString());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        if (kfChannel != null) {
            kfChannel.writeAndFlush(messageJSON);
        }
    }

    /**
     * 发送离线消息
     *
     * @param insideNettyMessageBean
     */
    public static void sendDisLineMessage(final InsideNettyMessageBean insideNettyMessageBean) {
        // Resends an existing message on the caller's thread. Unlike sendMessage, it inserts no
        // database row and keeps the bean's current id.
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());

        try {
            // A missing or non-numeric id is caught and printed, and the request goes out with sn
            // left unset.
            messageJSON.setSn(Integer.parseInt(insideNettyMessageBean.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageJSON.setFunId(1);

        // A type of "group" selects model 8. Any other type, including null, selects model 7,
        // because the literal is compared first.
        if ("group".equals(insideNettyMessageBean.getType())) {
            messageJSON.setModelId(8);
        } else {
            messageJSON.setModelId(7);
        }

        insideNettyMessageBean.setIsSend(false);
        insideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());

        InsideNettyMessageBean rebuildInsideNettyMessageBean = new InsideNettyMessageBean();
        rebuildInsideNettyMessageBean.setTo(insideNettyMessageBean.getUserId());
        rebuildInsideNettyMessageBean.setContext(insideNettyMessageBean.getContext());
        String json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(rebuildInsideNettyMessageBean);
        Map<String, Object> textMap = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, HashMap.class);
        messageJSON.setBody(textMap);
        Intent intent = new Intent(BROADCAST_NEW_MESSAGE);
        if (insideNettyMessageBean != null) {
            intent.putExtra(INTENT_NEW_MESSAGE_ID, insideNettyMessageBean.getId() + "");
        }
        mContext.sendBroadcast(intent);
        Logger.d("sendDisLineMessage:" + " insideNettyMessageBean--> " + insideNettyMessageBean.toString());
        Logger.d("sendDisLineMessage:" + " messageJSON--> " + messageJSON.toString());

        if (kfChannel != null) {
            kfChannel.writeAndFlush(messageJSON);
        }
    }

    /**
     * 发送获取群列表请求
     */
    public static void sendGetGroupList() {
        // Every stored group row is deleted on the caller's thread before the request is sent. No
        // body is set on this request.
        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao().deleteAll();
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setFunId(3);
        messageJSON.setModelId(4);
        if (kfChannel != null) {
            kfChannel.writeAndFlush(messageJSON);
        }
    }

    /**
     * 输出错误日志到txt
     *
     * @param logContext
     */
    public static synchronized void writeNettyLog(String logContext) {
        try {
            // The netty directory under external storage is created if it is missing. Files are
            // named by date, so all entries from one day go into one file.
            File cacheDirNetty = new File(Environment.getExternalStorageDirectory() + "/netty");
            if (!cacheDirNetty.exists()) {
                cacheDirNetty.mkdirs();
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            // Calendar.MONTH is zero-based, so one is added to it. The year is part of the name,
            // so each date in each year has its own file.
            File fileNetty = new File(Environment.getExternalStorageDirectory() + "/netty/"
                    + c.get(Calendar.YEAR) + "年"
                    + (c.get(Calendar.MONTH) + 1) + "月"
                    + c.get(Calendar.DAY_OF_MONTH) + "日" + "-LogFile.txt");
            //判断日志文件是否存在
            if (!fileNetty.exists()) {
                // An IOException from creating the file is caught by the outer handler, and then
                // nothing is logged.
                fileNetty.createNewFile();
            }
            if (fileNetty.canWrite()) {
                try {
                    // The file is opened in append mode, so earlier entries stay. Each entry is a
                    // dashed separator line followed by the date, four spaces and the text.
                    FileOutputStream fout = new FileOutputStream(fileNetty, true);
                    PrintWriter writerNetty = new PrintWriter(fout);
                    Date date = new Date(System.currentTimeMillis());
                    writerNetty.println("-------------------------------------------------------");
                    writerNetty.println(date.toString() + "    " + logContext);
                    writerNetty.flush();
                    writerNetty.close();
                    fout.flush();
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送获取群成员列表
     *
     * @param gid
     */
    public static void sendGetGroupPersonList(final String gid) {
        // Runs on a new thread and asks for the members of one group, identified by gid.
        new Thread() {
            @Override
            public void run() {
                super.run();
                MessageJSON messageJSON = new MessageJSON();
                messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
                messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                messageJSON.setFunId(8);
                messageJSON.setModelId(4);
                Map<String, Object> textMap = new HashMap<>();
                textMap.put("gid", gid);
                messageJSON.setBody(textMap);
                if (kfChannel != null) {
                    kfChannel.writeAndFlush(messageJSON);
                }
                Logger.d("sendGetGroupPersonList:" + " " + messageJSON.toString());
            }
        }.start();
    }

    /**
     * Reads the flag that the connection listener callbacks maintain. getChannelAndConnect checks
     * it to choose between reusing the channel and rebuilding it.
     */
    public static boolean isConnect() {
        return isConnect;
    }

    public static void setIsConnect(boolean isConnect) {
        KFNettyManager.isConnect = isConnect;
    }

    public static KFNettyConnectListenerBase getKfNettyConnectListenerBase() {
        return kfNettyConnectListenerBase;
    }

    /**
     * getChannelAndConnect replaces this value each time it connects successfully. A listener set
     * here only lasts until the next successful connect.
     */
    public static void setKfNettyConnectListenerBase(KFNettyConnectListenerBase kfNettyConnectListenerBaseTemp) {
        kfNettyConnectListenerBase = kfNettyConnectListenerBaseTemp;
    }

    public static KFNettyMessageListenerBase getKfNettyMessageListenerBase() {
        return kfNettyMessageListenerBase;
    }

    /**
     * If set before the first connect, regiterListener keeps this listener and does not create its
     * default.
     */
    public static void setKfNettyMessageListenerBase(KFNettyMessageListenerBase kfNettyMessageListenerBase) {
        KFNettyManager.kfNettyMessageListenerBase = kfNettyMessageListenerBase;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * getChannelAndConnect also calls this, so the value is the user id from the most recent
     * connect attempt.
     */
    public static void setUserId(String userId) {
        KFNettyManager.userId = userId;
    }
}
