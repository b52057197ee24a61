package com.tortanix.nettylibrary.entity;

import java.util.List;

/**
 * 群成员列表（IM 4/8 {gid} 的应答）。
 */
public class InsideNettyGroupPersonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;//成员userId
        private String uName;//显示名，按通讯录填成 "姓名 部门"
        private int role;//见 Constant.GROUP_ROLE_*
        private int memberState;//见 Constant.GROUP_MEMBER_STATE_*，0 视同未禁言

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getuName() {
            return uName;
        }

        public void setuName(String uName) {
            this.uName = uName;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getMemberState() {
            return memberState;
        }

        public void setMemberState(int memberState) {
            this.memberState = memberState;
        }
    }
}
