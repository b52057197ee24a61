/*
 * Receives each decoded MessageJSON and routes it to listeners that KFNettyManager holds
 * statically: login results go to the connect listener, and chat and system messages go to the
 * message listener. Routing checks sn first, where zero marks a server push, then modelId and
 * funId. Pushes with modelId 2 and funId 3 are further split by a msgType read from the body.
 * Connection start clears the shared sn list in InsideNettyUtils and calls connected, connection
 * end calls disConnect, and idle events are only logged.
 */
package com.tortanix.kfnettylibrary.base;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.kfnettylibrary.KFNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class KFClientHandler extends SimpleChannelInboundHandler<MessageJSON> {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, final MessageJSON messageJSON) throws Exception {
        if (messageJSON == null) {
            return;
        }
        Logger.d("channelRead0: " + messageJSON.toString());
        // The log write runs on a new thread for each message, so the event-loop thread does not
        // wait on it.
        new Thread() {
            @Override
            public void run() {
                super.run();

                KFNettyManager.writeNettyLog(messageJSON.toString());
            }
        }.start();

        // With no connect listener registered, nothing is dispatched, not even chat messages to a
        // registered message listener.
        if (KFNettyManager.getKfNettyConnectListenerBase() == null) {
            return;
        }

        if (messageJSON.getSn() != 0) {//等于零代表为服务器通知
            if (messageJSON.getModelId() == 1) {
                // A state of -1 triggers loginFail whatever the funId; with any other state only
                // funId 1 and 2 lead to a callback, and other funIds are ignored.
                if (messageJSON.getState() != -1) {
                    if (messageJSON.getFunId() == 1) {//代表客户端登录
                        KFNettyManager.getKfNettyConnectListenerBase().loginComplete(messageJSON);
                    } else if (messageJSON.getFunId() == 2) {//代表服务器下发消息通知可以接收消息
                        KFNettyManager.getKfNettyConnectListenerBase().startGetPushMessage(messageJSON);
                    }
                } else {
                    KFNettyManager.getKfNettyConnectListenerBase().loginFail(messageJSON);
                }


            } else if (messageJSON.getModelId() == 2 && messageJSON.getFunId() == 1) {//点对点消息
                // Without a message listener the message is dropped silently, and the same holds
                // in each branch below.
                if (KFNettyManager.getKfNettyMessageListenerBase() != null) {
                    KFNettyManager.getKfNettyMessageListenerBase().messageOfSingle(messageJSON);
                }
            } else if (messageJSON.getModelId() == 8 && messageJSON.getFunId() == 1) {//群消息
                if (KFNettyManager.getKfNettyMessageListenerBase() != null) {
                    KFNettyManager.getKfNettyMessageListenerBase().messageOfGroup(messageJSON);
                }
            } else {//未区分的收到的消息

                // Every numbered reply not matched above lands here, for example modelId 2 with
                // funId 2.
                if (KFNettyManager.getKfNettyMessageListenerBase() != null) {
                    KFNettyManager.getKfNettyMessageListenerBase().messageOfRequest(messageJSON);
                }
            }

        } else {//服务器通知客户端消息
            if (KFNettyManager.getKfNettyMessageListenerBase() != null) {
                int msgType = 0;
                if (messageJSON.getModelId() == 2 && messageJSON.getFunId() == 3) {
                    // The body value may arrive as a number or as a string, so it is turned into
                    // text, parsed as a double and truncated: 1.0 and "1" both give 1. A
                    // non-numeric value throws NumberFormatException out of channelRead0.
                    if (messageJSON.getBody().containsKey("msgType")) {
                        if (messageJSON.getBody().get("msgType") != null) {
                            msgType = Double.valueOf(Double.parseDouble("" + messageJSON.getBody().get("msgType"))).intValue();
                        }
                    }
                    // A missing msgType, or one matching neither constant, leaves the push with no
                    // callback.
                    if (msgType == Constant.PUSH_MESSAGE_TYPE_SINGLE_CHAT.getValue()) {
                        KFNettyManager.getKfNettyMessageListenerBase().messageOfSingle(messageJSON);
                    } else if (msgType == Constant.PUSH_MESSAGE_TYPE_GROUP_CHAT.getValue()) {
                        KFNettyManager.getKfNettyMessageListenerBase().messageOfGroup(messageJSON);
                    }
                } else {
                    msgType = Constant.PUSH_MESSAGE_TYPE_SYSTEM.getValue();

                    // Any push other than modelId 2 with funId 3 is treated as a system message.
                    KFNettyManager.getKfNettyMessageListenerBase().messageOfSystem(messageJSON);
                }

            }

        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelActive: Active");
        // The sn list is emptied before the listener hears of the new connection.
        InsideNettyUtils.getInsideNettyUtils().getSnList().clear();
        if (KFNettyManager.getKfNettyConnectListenerBase() != null) {
            KFNettyManager.getKfNettyConnectListenerBase().connected();
        }
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelInactive: Client close " + ctx.toString());
        if (KFNettyManager.getKfNettyConnectListenerBase() != null) {
            // Every close is reported the same way, with a null first argument and a fixed reason
            // string.
            KFNettyManager.getKfNettyConnectListenerBase().disConnect(null, "异常关闭");
        }
        super.channelInactive(ctx);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Idle events are logged and not passed further down the pipeline; no heartbeat is written
        // here.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            if (e.state() == IdleState.READER_IDLE) {
                Logger.d(KFNettyManager.TAG, "信道读超时");
            } else if (e.state() == IdleState.WRITER_IDLE) {
                Logger.d(KFNettyManager.TAG, "信道写超时");
            } else if (e.state() == IdleState.ALL_IDLE) {
                Logger.d(KFNettyManager.TAG, "信道读写超时");
            }
        }
    }
}
