/*
 * Serializable holder for one record row: text fields stored as given, plus a checked flag kept
 * with the data.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class RecordBean implements Serializable {
    private String recordaddress;
    private String name;
    private String calltime;
    /**
     * Stored as text; the allowed type values are not defined here.
     */
    private String type;
    /**
     * Duration kept as an unparsed string, so any formatting is left to the caller.
     */
    private String talktime;
    /**
     * Selection state travels with the bean, including through serialization; a new instance
     * starts false.
     */
    private boolean checked;
    private String callId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
