/*
 * Ties a guestId to a zone, given by zoneid and zoneName, under an expectId; all four are strings
 * returned as set.
 */
package com.torvetec.inside.entity;

public class ExceptQu {
    private String expectId;

    private String zoneid;

    private String guestId;
    private String zoneName;


    public String getExpectId() {
        return expectId;
    }

    public void setExpectId(String expectId) {
        this.expectId = expectId;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }


    /**
     * Leaves all four fields null so they can be filled through the setters.
     */
    public ExceptQu() {

    }

    /**
     * Takes its arguments in the order expectId, zoneid, guestId, zoneName; because all four are
     * strings, swapped arguments still compile.
     */
    public ExceptQu(String expectId, String zoneid, String guestId, String zoneName) {
        this.expectId = expectId;
        this.zoneid = zoneid;
        this.guestId = guestId;
        this.zoneName = zoneName;
    }
}
