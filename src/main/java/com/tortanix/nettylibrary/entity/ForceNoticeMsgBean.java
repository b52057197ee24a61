package com.tortanix.nettylibrary.entity;

import java.io.Serializable;

/**
 * 强行推送消息的内容，以 JSON 存在 ForceNoticeBean 的 msgBody 列
 */
public class ForceNoticeMsgBean implements Serializable {
    private String type; //内容类型：txt 文字，image 图片，video 视频
    private String conent; //内容：文字（HTML）或文件名

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }
}
