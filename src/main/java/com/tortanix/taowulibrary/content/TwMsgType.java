/*
 * String tags for message categories; each value is its constant's name in lower case.
 */
package com.tortanix.taowulibrary.content;

public class TwMsgType {
    //通话
    public static final String CALL = "call";
    //聊天
    public static final String CHAT = "chat";
    //房源
    public static final String HOUSE = "house";
    //系统
    public static final String SYSTEM = "system";
    //中断
    public static final String CALL_BREAK = "call_break";

}
