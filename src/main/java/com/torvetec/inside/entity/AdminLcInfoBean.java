package com.torvetec.inside.entity;

/**
 * 流程申请详情
 */
public class AdminLcInfoBean {
    private String lcKeyView; //流程类型key，决定跳转的详情页面
    private String reason; //申请内容（JSON字符串）

    public String getLcKeyView() {
        return lcKeyView;
    }

    public void setLcKeyView(String lcKeyView) {
        this.lcKeyView = lcKeyView;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
