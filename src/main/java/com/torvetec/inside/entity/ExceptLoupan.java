/*
 * Holds one record, keyed by expectId, that ties a guestId to an lpid, along with lpno, lpname and
 * a status. All six are strings returned exactly as set. Only the default constructor exists, so
 * every field starts null until its setter runs.
 */
package com.torvetec.inside.entity;

public class ExceptLoupan {

    private String lpno;
    private String status;
    private String expectId;
    private String lpname;
    private String lpid;
    private String guestId;

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLpno() {
        return lpno;
    }

    public void setLpno(String lpno) {
        this.lpno = lpno;
    }

    public String getExpectId() {
        return expectId;
    }

    public void setExpectId(String expectId) {
        this.expectId = expectId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

}
