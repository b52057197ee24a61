package com.caldatec.constant;

/**
 * 通讯协议常量：消息头、消息类型、客户端类型、心跳时间、推送消息类型、群角色
 */
public enum Constant {
    /** 消息头 */
    MessageHead(0x494D4D53),
    /** 消息类型 */
    MessageType_AMF(1),
    MessageType_JavaObject(2),
    MessageType_Json(3),
    /** 客户端类型 */
    ClientType_MP_Android(2),
    /** 心跳时间（秒） */
    HeartBeatTime_Write(30),
    HeartBeatTime_All(90),
    /** 推送消息类型 */
    PUSH_MESSAGE_TYPE_SYSTEM(0),
    PUSH_MESSAGE_TYPE_SINGLE_CHAT(1),
    PUSH_MESSAGE_TYPE_GROUP_CHAT(2),
    /** 群成员角色与状态 */
    GROUP_ROLE_OWNER(1),
    GROUP_ROLE_ADMIN(2),
    GROUP_MEMBER_STATE_NOSILENCED(1);

    private final int value;

    Constant(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
