package com.tortanix.taowulibrary.entity;

/**
 * 淘屋消息内容
 */
public class TwMsgContent {
    private String type; //内容类型：text、image、audio、house，来电线索为 second_hand、rent、new、trust_agent
    private String message; //内容，房源和来电线索时为 JSON

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "TwMsgContent{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
