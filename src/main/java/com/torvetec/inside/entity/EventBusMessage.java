package com.torvetec.inside.entity;

/**
 * EventBus 传递的消息：类型加内容
 */
public class EventBusMessage {
    private String type; //消息类型
    private Object message; //消息内容，按类型取用

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
