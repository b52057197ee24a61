/*
 * Callback contract for connection lifecycle and login events. Failure callbacks carry the
 * Throwable cause, and login and push callbacks receive the server's MessageJSON.
 */
package com.tortanix.nettylibrary.listener.base;

import com.caldatec.protocol.message.client.MessageJSON;

public interface InsideNettyConnectListenerBase {
    void connected();//连接成功
    void disConnect(Throwable cause, String str);//连接断开
    void connectClose(Throwable cause);//连接关闭
    void noNetWork(Throwable cause);//无网络连接
    void loginComplete(MessageJSON messageJSON);//登陆成功
    void loginFail(MessageJSON messageJSON);//登陆失败
    void startGetPushMessage(MessageJSON messageJSON);//开始获取推送消息
}
