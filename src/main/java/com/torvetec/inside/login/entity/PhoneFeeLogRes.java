package com.torvetec.inside.login.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * 话费充值记录(/6/48)，分页
 */
public class PhoneFeeLogRes extends BaseResponse<PhoneFeeLogRes.DataEntity> {

    public static class DataEntity {
        private String count;//总条数
        private List<PhoneFeeLogEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PhoneFeeLogEntity> getList() {
            return list;
        }

        public void setList(List<PhoneFeeLogEntity> list) {
            this.list = list;
        }
    }
}
