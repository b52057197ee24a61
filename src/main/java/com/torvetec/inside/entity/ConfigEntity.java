/*
 * Holds a set of configuration values as Strings with built-in defaults, so a new instance is
 * usable before any value is loaded. Flag-like settings are text such as "0" or "2" rather than
 * booleans, and callers compare the text. workTime is the only field with derived accessors:
 * getStartWorkTime and getEndWorkTime split it on "-" and fall back to fixed hours when it has no
 * dash. The class is Serializable, and toString prints all fifteen fields.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.StringUtils;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

    /**
     * The default is a comma-separated list; this class stores it whole and never splits it.
     */
    private String faceConfig = "Eye,Mouth,HeadLeftOrRight";
    private String dakaConfig = "ifwear,ifsweep";
    /**
     * Expected as start-end text; the default "7-11" makes getStartWorkTime return "7" and
     * getEndWorkTime return "11".
     */
    private String workTime = "7-11";//工作时间
    private String qqpim = "0";//是否屏蔽QQ同步
    private String changePin = "0";//是否修改pin码
    private String forbidSim2 = "0";//是否屏蔽双卡
    private String notFlightMode = "0";
    /**
     * Unlike the other flags here, its default is "2", not "0".
     */
    private String notRecord = "2";
    private String fllowToFy = "0";
    private String showFloatBall = "0";//未打卡是否显示悬浮球
    private String hideGjWuXiao = "0";
    private String homeOwerExport = "0";
    private String checkFaceTime = "0";
    private String forbitDaka = "0";//禁止打卡
    private String faceGroup = "group_kf";//面部分组

    /**
     * Builds the text by concatenation with each value quoted, so a null field prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "ConfigEntity{" +
                "faceConfig='" + faceConfig + '\'' +
                ", dakaConfig='" + dakaConfig + '\'' +
                ", workTime='" + workTime + '\'' +
                ", qqpim='" + qqpim + '\'' +
                ", changePin='" + changePin + '\'' +
                ", forbidSim2='" + forbidSim2 + '\'' +
                ", notFlightMode='" + notFlightMode + '\'' +
                ", notRecord='" + notRecord + '\'' +
                ", fllowToFy='" + fllowToFy + '\'' +
                ", showFloatBall='" + showFloatBall + '\'' +
                ", hideGjWuXiao='" + hideGjWuXiao + '\'' +
                ", homeOwerExport='" + homeOwerExport + '\'' +
                ", checkFaceTime='" + checkFaceTime + '\'' +
                ", forbitDaka='" + forbitDaka + '\'' +
                ", faceGroup='" + faceGroup + '\'' +
                '}';
    }

    public String getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(String faceConfig) {
        this.faceConfig = faceConfig;
    }

    public String getDakaConfig() {
        return dakaConfig;
    }

    public void setDakaConfig(String dakaConfig) {
        this.dakaConfig = dakaConfig;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getQqpim() {
        return qqpim;
    }

    public void setQqpim(String qqpim) {
        this.qqpim = qqpim;
    }

    public String getChangePin() {
        return changePin;
    }

    public void setChangePin(String changePin) {
        this.changePin = changePin;
    }

    public String getForbidSim2() {
        return forbidSim2;
    }

    public void setForbidSim2(String forbidSim2) {
        this.forbidSim2 = forbidSim2;
    }

    public String getNotFlightMode() {
        return notFlightMode;
    }

    public void setNotFlightMode(String notFlightMode) {
        this.notFlightMode = notFlightMode;
    }

    public String getNotRecord() {
        return notRecord;
    }

    public void setNotRecord(String notRecord) {
        this.notRecord = notRecord;
    }

    public String getFllowToFy() {
        return fllowToFy;
    }

    public void setFllowToFy(String fllowToFy) {
        this.fllowToFy = fllowToFy;
    }

    public String getShowFloatBall() {
        return showFloatBall;
    }

    public void setShowFloatBall(String showFloatBall) {
        this.showFloatBall = showFloatBall;
    }

    public String getHideGjWuXiao() {
        return hideGjWuXiao;
    }

    public void setHideGjWuXiao(String hideGjWuXiao) {
        this.hideGjWuXiao = hideGjWuXiao;
    }

    public String getHomeOwerExport() {
        return homeOwerExport;
    }

    public void setHomeOwerExport(String homeOwerExport) {
        this.homeOwerExport = homeOwerExport;
    }

    public String getCheckFaceTime() {
        return checkFaceTime;
    }

    public void setCheckFaceTime(String checkFaceTime) {
        this.checkFaceTime = checkFaceTime;
    }

    public String getForbitDaka() {
        return forbitDaka;
    }

    public void setForbitDaka(String forbitDaka) {
        this.forbitDaka = forbitDaka;
    }

    public String getFaceGroup() {
        return faceGroup;
    }

    public void setFaceGroup(String faceGroup) {
        this.faceGroup = faceGroup;
    }

    /**
     * Returns the text before the first dash without parsing it as a number. Example: "8-18" gives
     * "8" and "08-18" gives "08"; "9" or an empty value has no dash and gives "7".
     */
    public String getStartWorkTime() {
        if (StringUtils.isNotEmpty(workTime) && workTime.contains("-")) {
            String startTime = workTime.split("-")[0];
            return startTime;
        } else {
            return "7";
        }
    }

    /**
     * Returns the second dash-separated piece, so "8-18" gives "18" and "7-12-3" gives "12"; with
     * no dash it returns "23", which differs from the "11" end of the default workTime.
     */
    public String getEndWorkTime() {
        if (StringUtils.isNotEmpty(workTime) && workTime.contains("-")) {
            String endTime = workTime.split("-")[1];
            return endTime;
        } else {
            return "23";
        }
    }
}
