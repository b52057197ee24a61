/*
 * Holds bargaining and viewing records for one house: a list of bargaining entries (YJData) plus
 * customer entries (KFData) grouped as two lists and one single record. All fields are set through
 * setters and returned as the same references. Nothing is computed except in YJData, whose name
 * and department getters look the user up through OrgUtil from the stored userId on every call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.util.List;

public class ChangePriceBean {
    private String houseNo;//房源编号
    private List<YJData> yjRec;//议价房源记录
    private List<KFData> dk;//带看客户列表
    /**
     * A single KFData record, unlike dk and pk, which are lists of the same type.
     */
    private KFData zk;
    private List<KFData> pk;//陪看

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public List<YJData> getYjRec() {
        return yjRec;
    }

    public void setYjRec(List<YJData> yjRec) {
        this.yjRec = yjRec;
    }

    public List<KFData> getDk() {
        return dk;
    }

    public void setDk(List<KFData> dk) {
        this.dk = dk;
    }

    public KFData getZk() {
        return zk;
    }

    public void setZk(KFData zk) {
        this.zk = zk;
    }

    public List<KFData> getPk() {
        return pk;
    }

    public void setPk(List<KFData> pk) {
        this.pk = pk;
    }

    /**
     * Static, so it can be created without an enclosing ChangePriceBean.
     */
    public static class YJData {
        private String userId;
        private String totalprice;//总价
        private String bargain;
        private String date;//日期

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Not backed by a field: resolves the name from userId through OrgUtil each time, so the
         * result follows whatever OrgUtil holds at call time rather than a stored value.
         */
        public String getName() {
            return OrgUtil.getUserName(userId);
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        /**
         * Chains OrgUtil.getUserEntity(userId) to getDeptName on each call; no department is
         * stored in this class.
         */
        public String getDeptname() {
            return OrgUtil.getUserEntity(userId).getDeptName();
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * A non-static inner class, so code outside ChangePriceBean must create it through an
     * enclosing instance, for example bean.new KFData().
     */
    public class KFData {
        private String guestid;
        private String guestno;
        /**
         * A primitive int, so it reads 0 until set rather than null.
         */
        private int count;
        private String workresult;
        private String guestname;
        private String outtype;
        private String date;

        public String getGuestid() {
            return guestid;
        }

        public void setGuestid(String guestid) {
            this.guestid = guestid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGuestno() {
            return guestno;
        }

        public void setGuestno(String guestno) {
            this.guestno = guestno;
        }

        public String getGuestname() {
            return guestname;
        }

        public void setGuestname(String guestname) {
            this.guestname = guestname;
        }

        public String getOuttype() {
            return outtype;
        }

        public void setOuttype(String outtype) {
            this.outtype = outtype;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWorkresult() {
            return workresult;
        }

        public void setWorkresult(String workresult) {
            this.workresult = workresult;
        }

    }
}
