package com.torvetec.inside.login.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * 经纪人搜索(/6/49)，分页
 */
public class SearchAgentRes extends BaseResponse<SearchAgentRes.DataEntity> {

    public static class DataEntity {
        private String count;//总条数
        private List<SearchAgentEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<SearchAgentEntity> getList() {
            return list;
        }

        public void setList(List<SearchAgentEntity> list) {
            this.list = list;
        }
    }
}
