package com.tortanix.taowulibrary.entity;

/**
 * 淘屋消息回执，收到推送后发往 push/delivery
 */
public class DeliveryTwMsg {
    private Long messageId; //已收到的消息id

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }
}
