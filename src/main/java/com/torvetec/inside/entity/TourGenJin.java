/*
 * Holds one follow-up entry (employee name, follow-up time text and content) as three Strings set
 * by constructor or setters and returned unchanged.
 */
package com.torvetec.inside.entity;

public class TourGenJin {

    private String userName;//：员工
    private String followtimestr;//：跟进时间
    private String followlanguage;//：跟进内容

    /**
     * Arguments are taken by position as (userName, followtimestr, followlanguage); all three are
     * Strings, so swapping them compiles and stores each in the wrong field.
     */
    public TourGenJin(String userName, String followtimestr, String followlanguage) {
        this.userName = userName;
        this.followtimestr = followtimestr;
        this.followlanguage = followlanguage;
    }

    public TourGenJin() {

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
}
