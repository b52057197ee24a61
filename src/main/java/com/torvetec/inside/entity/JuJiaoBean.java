/*
 * Holds statistics for one user as strings, and derives that user's name, department and picture
 * address from romotionuser through OrgUtil on each call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class JuJiaoBean {

    /**
     * Counts and rates are stored as strings and are never parsed or calculated here.
     */
    private String foucSuccesCount;

    private String promotionDescription;
    private String promotiontime;
    private String realestate;

    /**
     * The key that the three derived getters pass to OrgUtil.
     */
    private String romotionuser;

    private String successRate;
    private String taskJujiaoNum;
    private String useTaskNum;
    private String yzdkCount;

    /**
     * Looks the user entity up on every call instead of caching it, so the result follows the
     * current romotionuser and whatever OrgUtil.getUserEntity returns at that moment.
     */
    public String getDeptName() {
        return OrgUtil.getUserEntity(romotionuser).getDeptName();
    }


    public String getRealestate() {
        return realestate;
    }

    public void setRealestate(String realestate) {
        this.realestate = realestate;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }
    public String getUseTaskNum() {
        return useTaskNum;
    }

    public void setUseTaskNum(String useTaskNum) {
        this.useTaskNum = useTaskNum;
    }

    public String getYzdkCount() {
        return yzdkCount;
    }

    public void setYzdkCount(String yzdkCount) {
        this.yzdkCount = yzdkCount;
    }

    /**
     * Uses OrgUtil.getUserName, a separate lookup from the entity read by getDeptName and
     * getPicaddress.
     */
    public String getName() {
        return OrgUtil.getUserName(romotionuser);
    }

    public String getFoucSuccesCount() {
        return foucSuccesCount;
    }

    public void setFoucSuccesCount(String foucSuccesCount) {
        this.foucSuccesCount = foucSuccesCount;
    }

    public String getTaskJujiaoNum() {
        return taskJujiaoNum;
    }

    public void setTaskJujiaoNum(String taskJujiaoNum) {
        this.taskJujiaoNum = taskJujiaoNum;
    }

    /**
     * Same per-call lookup as getDeptName, returning the entity's head address.
     */
    public String getPicaddress() {
        return OrgUtil.getUserEntity(romotionuser).getHeadAddress();
    }

    public String getRomotionuser() {
        return romotionuser;
    }

    /**
     * Changing this changes what getDeptName, getName and getPicaddress return; those have no
     * setters of their own.
     */
    public void setRomotionuser(String romotionuser) {
        this.romotionuser = romotionuser;
    }

    public String getPromotiontime() {
        return promotiontime;
    }

    public void setPromotiontime(String promotiontime) {
        this.promotiontime = promotiontime;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }


}
