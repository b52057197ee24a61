/*
 * Holds one follow-up entry as text: a user name, a time string and its wording. It also has a
 * recordaddress, which the three-argument constructor leaves null and only setRecordaddress fills.
 */
package com.torvetec.inside.entity;

public class KeyuanGenjinContentBean {
    private String userName;
    private String followtimestr;
    private String followlanguage;

    private String recordaddress;


    /**
     * Leaves all four fields null until their setters run.
     */
    public KeyuanGenjinContentBean() {
    }

    public KeyuanGenjinContentBean(String userName, String followtimestr, String followlanguage) {
        this.userName = userName;
        this.followtimestr = followtimestr;
        this.followlanguage = followlanguage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFollowtimestr() {
        return followtimestr;
    }

    public void setFollowtimestr(String followtimestr) {
        this.followtimestr = followtimestr;
    }

    public String getFollowlanguage() {
        return followlanguage;
    }

    public void setFollowlanguage(String followlanguage) {
        this.followlanguage = followlanguage;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }
}
