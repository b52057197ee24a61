package com.torvetec.inside.activity.my.organize.entity;

import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

/**
 * groupServer /13/17 的应答：data 里是 updatetime 之后变更过的组织和人员，以及本次的 updatetime，
 * 下次请求带上它做增量同步。
 */
public class OrgEntityRes extends BaseResponse<OrgEntityRes.OrgData> {

    public String getUpdatetime() {
        return getData() == null ? null : getData().getUpdatetime();
    }

    public List<OrgEntity> getOrgList() {
        return getData() == null ? null : getData().getOrgList();
    }

    public List<UserEntity> getUserList() {
        return getData() == null ? null : getData().getUserList();
    }

    public static class OrgData {
        private String updatetime;
        private List<OrgEntity> orgList;
        private List<UserEntity> userList;

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public List<OrgEntity> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgEntity> orgList) {
            this.orgList = orgList;
        }

        public List<UserEntity> getUserList() {
            return userList;
        }

        public void setUserList(List<UserEntity> userList) {
            this.userList = userList;
        }
    }
}
