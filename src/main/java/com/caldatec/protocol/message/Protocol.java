package com.caldatec.protocol.message;

import com.caldatec.constant.Constant;

/**
 * 通讯消息：消息头、长度、流水号等在 MessageBase 中，消息类型由子类（AMF、Java 对象、JSON）给出
 */
public abstract class Protocol extends MessageBase implements Parseable {
    private static final long serialVersionUID = 1L;
    private final int messageType;

    protected Protocol(Constant messageType) {
        this.messageType = messageType.getValue();
    }

    public int getMessageType() {
        return messageType;
    }
}
