package com.torvetec.inside.activity.my.vip.entity;

/**
 * 支付订单号
 */
public class OrderNoEntity {
    private String orderNo; //订单号

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
