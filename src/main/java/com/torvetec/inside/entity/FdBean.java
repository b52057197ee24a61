/*
 * Holds one order-split entry: a house share, a user, a formula number, a ratio and a rule, plus
 * an optional list of per-person shares held as FdPersonBean objects. The user's department, work
 * phone and name are not stored. getDeptName, getPhone and getUsername look them up through
 * OrgUtil from userId on every call, and FdPersonBean.getUserName does the same for its own
 * userId. Both classes are Serializable, and ratios stay as strings with no check here on what a
 * list's ratios add up to.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.io.Serializable;
import java.util.List;

public class FdBean implements Serializable {

    private String step;
    private String formulaNo;
    private String estateHouseId;
    private String operationName;
    /**
     * ratio and ysRatio are separate strings; neither is parsed here, and neither is derived from
     * the other.
     */
    private String ratio;
    private String rule;
    private String userId;
    private String houseShareId;
    private String ysRatio;
    private String isManyPeopleShare;
    private String isHaveCheckRecord;
    /**
     * This is null until setDivideInfoList runs, and the list is stored and returned as passed in,
     * with no copy made.
     */
    private List<FdPersonBean> divideInfoList;

    /**
     * Prints step through ysRatio, each single-quoted, and a null prints as the text null, e.g.
     * ratio='null'. The list and the two is-flags are left out.
     */
    @Override
    public String toString() {
        return "FdBean{" +
                ", step='" + step + '\'' +
                ", formulaNo='" + formulaNo + '\'' +
                ", estateHouseId='" + estateHouseId + '\'' +
                ", operationName='" + operationName + '\'' +
                ", ratio='" + ratio + '\'' +
                ", rule='" + rule + '\'' +
                ", userId='" + userId + '\'' +
                ", houseShareId='" + houseShareId + '\'' +
                ", ysRatio='" + ysRatio + '\'' +
                '}';
    }

    /*
    * step (0:工号存在，1:工号有误 )
        houseShareId  房源出售私有化id
    *
    * */

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getIsHaveCheckRecord() {
        return isHaveCheckRecord;
    }

    public void setIsHaveCheckRecord(String isHaveCheckRecord) {
        this.isHaveCheckRecord = isHaveCheckRecord;
    }

    public String getIsManyPeopleShare() {
        return isManyPeopleShare;
    }

    public void setIsManyPeopleShare(String isManyPeopleShare) {
        this.isManyPeopleShare = isManyPeopleShare;
    }

    /**
     * Each call repeats the OrgUtil lookup, so the result follows the current userId.
     */
    public String getDeptName() {
        return OrgUtil.getUserEntity(userId).getDeptName();
    }

    public String getFormulaNo() {
        return formulaNo;
    }

    public void setFormulaNo(String formulaNo) {
        this.formulaNo = formulaNo;
    }

    public String getPhone() {
        return OrgUtil.getUserEntity(userId).getWorkPhone();
    }

    public String getUsername() {
        return OrgUtil.getUserName(userId);
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHouseShareId() {
        return houseShareId;
    }

    public void setHouseShareId(String houseShareId) {
        this.houseShareId = houseShareId;
    }

    public String getYsRatio() {
        return ysRatio;
    }

    public void setYsRatio(String ysRatio) {
        this.ysRatio = ysRatio;
    }

    public List<FdPersonBean> getDivideInfoList() {
        return divideInfoList;
    }

    public void setDivideInfoList(List<FdPersonBean> divideInfoList) {
        this.divideInfoList = divideInfoList;
    }

    /**
     * As a static nested class it needs no enclosing FdBean instance; each object pairs a userId
     * with its own ratio.
     */
    public static class FdPersonBean implements Serializable {
        /**
         * 内部分单是二级分单所用到的bean
         */
        private String ratio;
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Looks the name up from this person's userId on each call instead of storing it.
         */
        public String getUserName() {
            return OrgUtil.getUserName(userId);
        }
    }
}
