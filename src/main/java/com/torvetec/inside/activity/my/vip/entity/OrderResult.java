package com.torvetec.inside.activity.my.vip.entity;

/**
 * 微信支付结果，支付页通过 EventBus 发出
 */
public class OrderResult {
    private int errCode; //微信支付结果：0 成功，-1 失败，-2 取消

    public OrderResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
