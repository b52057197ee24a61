package com.torvetec.inside.login.entity;

/**
 * VIP充值类型(/6/37)
 */
public class VipTypeEntity {

    private boolean isChecked;
    private String rechargeId;
    private String rechargeType;//名称
    private String rechargeDay;//天数
    private String rechargeMoney;//金额
    private String givePhonefee;//赠送话费
    private String remark;
    private String state;//1启用

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeDay() {
        return rechargeDay;
    }

    public void setRechargeDay(String rechargeDay) {
        this.rechargeDay = rechargeDay;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getGivePhonefee() {
        return givePhonefee;
    }

    public void setGivePhonefee(String givePhonefee) {
        this.givePhonefee = givePhonefee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
