/*
 * Holds one building entry. ldnum, point and isOld are given at construction, while ldId,
 * isUnitRequired, unitnum and housePropertyAddr are filled later through setters and stay null
 * until then.
 */
package com.torvetec.inside.entity;

public class BuildingBean {
    private String ldnum;
    private String point;
    /**
     * A primitive boolean, read through isOld() and written through setOld().
     */
    private boolean isOld;
    private String ldId;
    /**
     * A String rather than a boolean, so callers compare its text and must allow for null.
     */
    private String isUnitRequired;
    private String unitnum;
    private String housePropertyAddr;

    /**
     * Leaves the four later fields null.
     */
    public BuildingBean(String ldnum, String point, boolean isOld) {
        this.ldnum = ldnum;
        this.point = point;
        this.isOld = isOld;
    }

    public String getIsUnitRequired() {
        return isUnitRequired;
    }

    public void setIsUnitRequired(String isUnitRequired) {
        this.isUnitRequired = isUnitRequired;
    }

    public String getUnitnum() {
        return unitnum;
    }

    public void setUnitnum(String unitnum) {
        this.unitnum = unitnum;
    }

    public String getLdId() {
        return ldId;
    }

    public void setLdId(String ldId) {
        this.ldId = ldId;
    }

    public String getHousePropertyAddr() {
        return housePropertyAddr;
    }

    public void setHousePropertyAddr(String housePropertyAddr) {
        this.housePropertyAddr = housePropertyAddr;
    }

    public String getLdnum() {
        return ldnum;
    }

    public void setLdnum(String ldnum) {
        this.ldnum = ldnum;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }
}
