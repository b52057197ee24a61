/*
 * Mutable pair of flags for an MQTT connection state: whether it is connected, plus the
 * isDisconnectedActive flag.
 */
package com.tortanix.taowulibrary.entity;

/**
 * MQTT连接状态
 */
public class MqttConStuEntity {
    private boolean isConnected;
    private boolean isDisconnectedActive;

    /**
     * With this constructor, isDisconnectedActive keeps Java's default of false.
     */
    public MqttConStuEntity(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public MqttConStuEntity(boolean isConnected, boolean isDisconnectedActive) {
        this.isConnected = isConnected;
        this.isDisconnectedActive = isDisconnectedActive;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isDisconnectedActive() {
        return isDisconnectedActive;
    }

    public void setDisconnectedActive(boolean disconnectedActive) {
        isDisconnectedActive = disconnectedActive;
    }
}
