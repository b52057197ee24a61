/*
 * Callback contract reporting success with a token and topic, or failure with a message.
 */
package com.tortanix.taowulibrary.mqtt;

public interface MqttCallBack {
    void onSucc(String token, String topic);
    void onFail(String errmsg);

}
