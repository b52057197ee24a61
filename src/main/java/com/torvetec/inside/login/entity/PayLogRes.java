package com.torvetec.inside.login.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * VIP充值记录(/6/40)，分页
 */
public class PayLogRes extends BaseResponse<PayLogRes.DataEntity> {

    public static class DataEntity {
        private String count;//总条数
        private List<PayLogEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PayLogEntity> getList() {
            return list;
        }

        public void setList(List<PayLogEntity> list) {
            this.list = list;
        }
    }

    /**
     * 一条充值记录，字段与充值类型(VipTypeEntity)和话费记录(PhoneFeeLogEntity)相同
     */
    public static class PayLogEntity {
        private String orderUserId;//用户Id
        private String accountPhone;//用户手机号
        private String rechargeType;//充值类型名称
        private String rechargeDay;//天数
        private String rechargeMoney;//金额
        private String createTimeStr;//充值时间

        public String getOrderUserId() {
            return orderUserId;
        }

        public void setOrderUserId(String orderUserId) {
            this.orderUserId = orderUserId;
        }

        public String getAccountPhone() {
            return accountPhone;
        }

        public void setAccountPhone(String accountPhone) {
            this.accountPhone = accountPhone;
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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }
}
