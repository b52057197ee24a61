/*
 * Receives decoded MessageJSON frames from the server and routes them, by modelId, funId, sn and
 * state, to the connect listener and message listener held statically by InsideNettyManager. The
 * private state field records a close reason taken from certain server replies. channelInactive
 * reads that field later to choose between exiting the app and reporting an abnormal disconnect.
 * channelActive clears the shared sn list before notifying the connect listener. Idle events from
 * the pipeline's IdleStateHandler are only logged here.
 */
package com.tortanix.nettylibrary.base;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 客户端 handler
 *  处理收到消息回执 信息
 *
 */

public class InsideClientHandler extends SimpleChannelInboundHandler<MessageJSON> {
    /**
     * 关闭原因
     */
    private int state = 0;

    /**
     * Heartbeat replies are handled first, then system pushes, then messages with a non-zero sn,
     * then pushes with sn 0. Each listener call is skipped when its listener is null.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, MessageJSON message) throws Exception {

        // A null frame is ignored, so nothing below needs to null-check message.
        if (message == null) return;

        Logger.d("channelRead0: " + message.toString());

        // modelId 1, funId 0 only resets the manager's timeout and returns early, so these frames
        // never reach the error log or the listeners.
        if(message.getModelId() == 1 && message.getFunId() == 0) {
            InsideNettyManager.resetTimeout();
            return;
        }

        // Every other frame is written to the error log before routing.
        Logger.writeErrLog("netty接收："+message.toString());

        // Setting -1004 does not return, so the frame is still routed below; the value only takes
        // effect when the channel later closes.
        if(message.getModelId() == 1 && message.getFunId() == -2)
            state = -1004;

        // modelId 2, funId 3 goes to the message listener even if the connect listener is null;
        // all other routing requires a connect listener.
        if (message.getModelId() == 2 && message.getFunId() == 3) {
            if(InsideNettyManager.getInsideNettyMessageListenerBase() != null)
                InsideNettyManager.getInsideNettyMessageListenerBase().messageOfSystem(message);
        } else if (InsideNettyManager.getInsideNettyConnectListenerBase() != null) {
            // A non-zero sn marks a reply to a request; sn 0 marks a server push handled in the
            // else branch.
            if (message.getSn() != 0) {
                if (message.getModelId() == 1) {
                    // A state of -1 means login failed whatever the funId; any other state is
                    // split by funId 1 or 2.
                    if (message.getState() != -1) {
                        if (message.getFunId() == 1) {
                            //登录成功
                            if (message.getState() == 0) {
                                // Only state 0 is success; any other non -1 state is stored and
                                // decides what channelInactive does.
                                InsideNettyManager.getInsideNettyConnectListenerBase().loginComplete(message);
                            } else {
                                //记录状态，断开连接时据此处理
                                state = message.getState();
                            }
                        } else if (message.getFunId() == 2) {
                            // funId 2 replies with a state other than -1 are passed to
                            // startGetPushMessage.
                            InsideNettyManager.getInsideNettyConnectListenerBase().startGetPushMessage(message);
                        }
                    } else {
                        //登录失败
                        InsideNettyManager.getInsideNettyConnectListenerBase().loginFail(message);
                    }
                } else if (message.getModelId() == 7 && message.getFunId() == 1) {
                    // modelId 7 and 8 with funId 1 are single and group chat replies.
                    if(InsideNettyManager.getInsideNettyMessageListenerBase() != null)
                        InsideNettyManager.getInsideNettyMessageListenerBase().messageOfSingle(message);
                } else if (message.getModelId() == 8 && message.getFunId() == 1) {
                    //分组
                    if(InsideNettyManager.getInsideNettyMessageListenerBase() != null)
                        InsideNettyManager.getInsideNettyMessageListenerBase().messageOfGroup(message);
                } else {
                    // Any other reply with a non-zero sn goes to messageOfRequest.
                    if(InsideNettyManager.getInsideNettyMessageListenerBase() != null)
                        InsideNettyManager.getInsideNettyMessageListenerBase().messageOfRequest(message);
                }
            } else {
                if(InsideNettyManager.getInsideNettyMessageListenerBase() != null) {

                    // type stays 0 when the body has no non-null msgType.
                    int type = 0;

                    if (message.getModelId() == 10 && message.getFunId() == -1) {

                        // msgType goes through a string and Double, so both 3 and 3.0 become 3,
                        // while a non-numeric value throws NumberFormatException.
                        if (message.getBody().containsKey("msgType") && message.getBody().get("msgType") != null)
                            type = Double.valueOf(Double.parseDouble("" + message.getBody().get("msgType"))).intValue();

                        if(type == Constant.PUSH_MESSAGE_TYPE_SINGLE_CHAT.getValue()) {
                            InsideNettyManager.getInsideNettyMessageListenerBase().messageOfSingle(message);
                        } else if(type == Constant.PUSH_MESSAGE_TYPE_GROUP_CHAT.getValue()) {
                            InsideNettyManager.getInsideNettyMessageListenerBase().messageOfGroup(message);
                        }
                    } else {
                        Constant.PUSH_MESSAGE_TYPE_SYSTEM.getValue();
                        // Every sn-0 push outside modelId 10, funId -1 is treated as a system
                        // message.
                        InsideNettyManager.getInsideNettyMessageListenerBase().messageOfSystem(message);
                    }
                }
            }
        }
    }

    /**
     * The sn list is cleared before connected() runs, so the listener starts from an empty list.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Logger.writeErrLog("Netty连接成功");

        InsideNettyUtils.getInsideNettyUtils().getSnList().clear();

        if (InsideNettyManager.getInsideNettyConnectListenerBase() != null) {
            InsideNettyManager.getInsideNettyConnectListenerBase().connected();
        }

        // Calling super passes the event on to later handlers.
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("channelInactive: Client close " + ctx.toString());
        Logger.writeErrLog("Netty断开连接:state=" + state);
        // -1004 and -1002 both exit the app; the value comes from channelRead0.
        if(state == -1004) {
            LoginUtils.exitApp(true);
        } else if(state == -1002) {
            //退出应用
            LoginUtils.exitApp(true);
        } else  {
            // Any other state, including the initial 0, is reported as an abnormal close.
            if (InsideNettyManager.getInsideNettyConnectListenerBase() != null) {
                InsideNettyManager.getInsideNettyConnectListenerBase().disConnect(null, "异常关闭");
            }
        }

        super.channelInactive(ctx);
    }

    /**
     * Idle events are only logged. The event is not passed to super and the channel is not closed
     * here.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;

            if (event.state() == IdleState.READER_IDLE) {
                Logger.d("信道读超时");
            } else if (event.state() == IdleState.WRITER_IDLE) {
                Logger.d("信道写超时");
            } else if (event.state() == IdleState.ALL_IDLE) {
                Logger.d("信道读写超时");
            }
        }
    }
}
