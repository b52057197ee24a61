/*
 * Carries one customer row: code, id, name, last viewing time and viewing count. Each is a String
 * behind a getter/setter pair, with no conversion or checks.
 */
package com.torvetec.inside.entity;

/**
 * 淘房问客实体
 *
 */
public class TaowuKyBean {

    private String kyCode;
    private String guestId;
    private String guestName;
    /**
     * Kept as text, so ordering by time or computing from it requires the caller to parse it.
     */
    private String lastDkTime;
    /**
     * A count stored as a String. Arithmetic needs parsing, and an unset count is null rather than
     * 0.
     */
    private String dkCount;

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getLastDkTime() {
        return lastDkTime;
    }

    public void setLastDkTime(String lastDkTime) {
        this.lastDkTime = lastDkTime;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getKyCode() {
        return kyCode;
    }

    public void setKyCode(String kyCode) {
        this.kyCode = kyCode;
    }
}
