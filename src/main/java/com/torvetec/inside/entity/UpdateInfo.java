/*
 * Carries version and configuration values as strings and splits workTime, a text of the form
 * start-end, into its two ends. Both work-time getters split workTime again on each call and fall
 * back to "7" and "23". Nothing is cached, so a later setWorkTime changes both results.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.StringUtils;

import java.io.Serializable;

/**
 * All ten fields are Strings, so default Java serialization covers every one of them without
 * custom code.
 */
public class UpdateInfo implements Serializable{

    private String version;
    private String versionName;
    private String description;
    private String downloadUrl;
    private String faceConfig;
    private String dakaConfig;
    private String qqpim;
    private String workTime;
    private String changePin;
    private String notFlightMode;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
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

    public String getQqpim() {
        return qqpim;
    }

    public void setQqpim(String qqpim) {
        this.qqpim = qqpim;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getChangePin() {
        return changePin;
    }

    public void setChangePin(String changePin) {
        this.changePin = changePin;
    }

    public String getNotFlightMode() {
        return notFlightMode;
    }

    public void setNotFlightMode(String notFlightMode) {
        this.notFlightMode = notFlightMode;
    }

    /**
     * Returns the text before the first hyphen. For example, "8-18" gives "8", and "-18" gives an
     * empty string because split yields ["", "18"]. A value with no hyphen, such as "8", falls to
     * the default "7". String.split reads its argument as a regular expression, in which a lone
     * hyphen matches itself.
     */
    public String getStartWorkTime(){
        if(StringUtils.isNotEmpty(workTime)&&workTime.contains("-")){
            return workTime.split("-")[0];
        }else{
            return "7";
        }
    }

    /**
     * Returns the text between the first and second hyphen. For example, "8-18" gives "18" and
     * "8-12-18" gives "12". For "8-", split drops the trailing empty string and leaves one part,
     * so the length check returns "23" instead of indexing past the end.
     */
    public String getEndWorkTime(){
        if(StringUtils.isNotEmpty(workTime)&&workTime.contains("-")){
            String[] parts = workTime.split("-");
            return parts.length > 1 ? parts[1] : "23";
        }else{
            return "23";
        }
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "version='" + version + '\'' +
                ", versionName='" + versionName + '\'' +
                ", description='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", faceConfig='" + faceConfig + '\'' +
                ", dakaConfig='" + dakaConfig + '\'' +
                ", qqpim='" + qqpim + '\'' +
                ", workTime='" + workTime + '\'' +
                ", changePin='" + changePin + '\'' +
                '}';
    }
}
