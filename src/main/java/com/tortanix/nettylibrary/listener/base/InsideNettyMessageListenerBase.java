/*
 * Callback contract for incoming messages, with one method per message category. Each method is
 * handed the parsed MessageJSON, and messageOfWarn is marked deprecated.
 */
package com.tortanix.nettylibrary.listener.base;

import com.caldatec.protocol.message.client.MessageJSON;

public interface InsideNettyMessageListenerBase {
    void messageOfSystem(MessageJSON messageJSON);//系统消息

    void messageOfGroup(MessageJSON messageJSON);//群聊消息

    void messageOfSingle(MessageJSON messageJSON);//单聊消息

    @Deprecated
    void messageOfWarn(MessageJSON message);//预警消息

    void messageOfRequest(MessageJSON messageJSON);//请求消息

}
