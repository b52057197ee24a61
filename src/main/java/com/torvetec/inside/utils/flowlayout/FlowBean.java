/*
 * Holds one tag: an id, a display name and a type string. Fields left out by the shorter
 * constructors stay null, and FlowAdapter reads only flagName.
 */
package com.torvetec.inside.utils.flowlayout;

public class FlowBean {
    private String flagId;      //标签id
    private String flagName;    //标签名字
    private String flagTag;     //标签类型

    /**
     * flagId and flagTag stay null.
     */
    public FlowBean(String flagName) {
        this.flagName = flagName;
    }

    /**
     * flagTag stays null.
     */
    public FlowBean(String flagId, String flagName) {
        this.flagId = flagId;
        this.flagName = flagName;
    }

    public FlowBean(String flagId, String flagName, String flagTag) {
        this.flagId = flagId;
        this.flagName = flagName;
        this.flagTag = flagTag;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getFlagTag() {
        return flagTag;
    }

    public void setFlagTag(String flagTag) {
        this.flagTag = flagTag;
    }
}
