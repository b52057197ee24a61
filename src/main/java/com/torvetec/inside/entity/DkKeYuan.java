/*
 * Carries one customer summary as plain strings, covering contact, origin, level, price, area and
 * floor bounds, two timestamps and a count, plus a boolean checked flag. Nothing here parses or
 * validates any value, so each keeps whatever format its setter received.
 */
package com.torvetec.inside.entity;

public class DkKeYuan {

    private String guestId;
    private String createtime;
    private String kycode;
    /**
     * Price, floor and size fields are independent strings; the class never checks that they are
     * numeric or that a low bound stays below its high bound.
     */
    private String downpayment;
    private String lowfloor;
    private String highfloor;
    private String guesphone;
    private String guestorigin;
    /**
     * lastFollowTime and createtime are stored as text with no date parsing, so ordering or
     * comparing them is left to callers.
     */
    private String lastFollowTime;
    private String largearea;
    private String totalpricehigh;
    private String smallsize;
    private String customerlevel;
    private String username;
    private String lowprice;
    /**
     * This count is held as text, so callers must parse it before any arithmetic, e.g.
     * Integer.parseInt on "3" gives 3.
     */
    private String dkcount;
    /**
     * It is the only primitive field: it starts false, changes only through setChecked and is
     * independent of every other field.
     */
    private boolean checked;

    /**
     * Exposes the boolean property checked, read with the is-prefix instead of get.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getLowfloor() {
        return lowfloor;
    }

    public void setLowfloor(String lowfloor) {
        this.lowfloor = lowfloor;
    }

    public String getHighfloor() {
        return highfloor;
    }

    public void setHighfloor(String highfloor) {
        this.highfloor = highfloor;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getGuesphone() {
        return guesphone;
    }

    public void setGuesphone(String guesphone) {
        this.guesphone = guesphone;
    }

    public String getLowprice() {
        return lowprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public String getTotalpricehigh() {
        return totalpricehigh;
    }

    public void setTotalpricehigh(String totalpricehigh) {
        this.totalpricehigh = totalpricehigh;
    }

    public String getCustomerlevel() {
        return customerlevel;
    }

    public void setCustomerlevel(String customerlevel) {
        this.customerlevel = customerlevel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getDkcount() {
        return dkcount;
    }

    public void setDkcount(String dkcount) {
        this.dkcount = dkcount;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getLargearea() {
        return largearea;
    }

    public void setLargearea(String largearea) {
        this.largearea = largearea;
    }

}
