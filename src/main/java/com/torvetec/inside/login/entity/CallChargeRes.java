package com.torvetec.inside.login.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * 话费清单(/6/50)，分页，带合计
 */
public class CallChargeRes extends BaseResponse<CallChargeRes.DataEntity> {

    public static class DataEntity {
        private String count;//总条数
        private String totalBill;//总计费时长(分)
        private String totalCost;//合计通话费用(元)
        private String surplusMoney;//话费余额(元)
        private List<CallChargeEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotalBill() {
            return totalBill;
        }

        public void setTotalBill(String totalBill) {
            this.totalBill = totalBill;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public void setSurplusMoney(String surplusMoney) {
            this.surplusMoney = surplusMoney;
        }

        public List<CallChargeEntity> getList() {
            return list;
        }

        public void setList(List<CallChargeEntity> list) {
            this.list = list;
        }
    }
}
