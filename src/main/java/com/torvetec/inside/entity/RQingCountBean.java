/*
 * Carries two counts, accompanied viewings and interest, as text through plain getters and
 * setters, with no parsing or defaults.
 */
package com.torvetec.inside.entity;

public class RQingCountBean {
    private String accompanyNum;// "陪看次数",
    private String intentNum;// 关注次数

    public String getAccompanyNum() {
        return accompanyNum;
    }

    public void setAccompanyNum(String accompanyNum) {
        this.accompanyNum = accompanyNum;
    }

    public String getIntentNum() {
        return intentNum;
    }

    public void setIntentNum(String intentNum) {
        this.intentNum = intentNum;
    }
}
