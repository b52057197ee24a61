package com.tortanix.kfnettylibrary.listener.base;

import com.caldatec.protocol.message.client.MessageJSON;
import com.tortanix.kfnettylibrary.KFNettyManager;

/**
 * 此接口主要定义 IM 长连接服务 监听事件
 */
public interface KFNettyConnectListenerBase {
    /**
     * Interface fields are implicitly public static final, so every implementer logs under the
     * same tag as KFNettyManager.
     */
    String TAG = KFNettyManager.TAG;
    /**
     * 链接成功
     */
    void connected();

    /**
     * 登录成功
     */
    void loginComplete(MessageJSON msg);

    /**
     * 登录失败
     * @param msg 登录失败参数
     */
    void loginFail(MessageJSON msg);

    /**
     * 连接被关闭
     * @param err 错误参数
     */
    void connectClose(Throwable err);

    /**
     * 无网络
     */
    void noNetWork(Throwable err);

    /**
     * 断开长连接
     */
    void disConnect(Throwable err, String phone);

    /**
     * 开始推送聊天记录
     */
    void startGetPushMessage(MessageJSON msg);
}
