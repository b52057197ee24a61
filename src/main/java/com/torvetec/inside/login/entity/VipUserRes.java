package com.torvetec.inside.login.entity;

import com.torvetec.inside.activity.my.vip.entity.VipUserEntity;
import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * VIP用户列表(/6/44)，分页
 */
public class VipUserRes extends BaseResponse<VipUserRes.DataEntity> {

    public static class DataEntity {
        private String count;//总条数
        private List<VipUserEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<VipUserEntity> getList() {
            return list;
        }

        public void setList(List<VipUserEntity> list) {
            this.list = list;
        }
    }
}
