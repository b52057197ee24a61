package com.torvetec.inside.entity;

/**
 * 添加前置跟进记录的返回
 */
public class AddQzFollowBean {
    private String status; //1 为成功
    private String message; //提示信息

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
