package com.tortanix.kfnettylibrary.listener.base;

import com.caldatec.protocol.message.client.MessageJSON;

/**
 * 此接口主要定义 IM 长连接服务 监听事件
 */
public interface KFNettyMessageListenerBase {

    /**
     * 点对点消息
     * @param msg 消息
     */
    void messageOfSingle(MessageJSON msg);

    /**
     * 群组消息
     *
     * @param msg 消息
     */
    void messageOfGroup(MessageJSON msg);

    /**
     * 系统消息
     *
     * @param msg 消息
     */
    void messageOfSystem(MessageJSON msg);

    /**
     * 客服
     * @param msg 消息
     */
    @Deprecated
    void messageOfWarn(MessageJSON msg);

    /**
     * 请求客服或群主 的消息
     *
     * @param msg 消息
     */
    void messageOfRequest(MessageJSON msg);

}
