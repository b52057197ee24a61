/*
 * Holds the fb-prefixed building values tied to one outdetailid. Counts are kept as Integer
 * objects and names and extras as Strings, all exposed through plain accessors with no checks.
 * Either the empty constructor or the three-value one can be used.
 */
package com.torvetec.inside.entity;

public class WaiChuInfoEntity {

    private String fbBuildno;
    /**
     * Integer rather than int, so each count can be null when unknown. Unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer fbTotallayer;
    private Integer fbUnitnum;
    private String fbUnitname;
    private Integer fbElevnum;
    private String fbOthers;
    private String outdetailid;

    public WaiChuInfoEntity() {
    }

    /**
     * Fills only fbTotallayer, fbUnitname and fbElevnum. fbBuildno, fbUnitnum, fbOthers and
     * outdetailid stay null until set.
     */
    public WaiChuInfoEntity(Integer fbTotallayer, String fbUnitname, Integer fbElevnum) {
        this.fbTotallayer = fbTotallayer;
        this.fbUnitname = fbUnitname;
        this.fbElevnum = fbElevnum;
    }

    public String getOutdetailid() {
        return outdetailid;
    }

    public void setOutdetailid(String outdetailid) {
        this.outdetailid = outdetailid;
    }

    public String getFbBuildno() {
        return fbBuildno;
    }

    public void setFbBuildno(String fbBuildno) {
        this.fbBuildno = fbBuildno;
    }

    public Integer getFbTotallayer() {
        return fbTotallayer;
    }

    public void setFbTotallayer(Integer fbTotallayer) {
        this.fbTotallayer = fbTotallayer;
    }

    public Integer getFbUnitnum() {
        return fbUnitnum;
    }

    public void setFbUnitnum(Integer fbUnitnum) {
        this.fbUnitnum = fbUnitnum;
    }

    public String getFbUnitname() {
        return fbUnitname;
    }

    public void setFbUnitname(String fbUnitname) {
        this.fbUnitname = fbUnitname;
    }

    public Integer getFbElevnum() {
        return fbElevnum;
    }

    public void setFbElevnum(Integer fbElevnum) {
        this.fbElevnum = fbElevnum;
    }

    public String getFbOthers() {
        return fbOthers;
    }

    public void setFbOthers(String fbOthers) {
        this.fbOthers = fbOthers;
    }
}
