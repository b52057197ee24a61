/*
 * Mutable bean of four string fields with plain getters and setters; nothing is checked or
 * derived, so unset fields read as null.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

public class LpTbBean {
    private String chengqu;
    /**
     * Stored as a string and never parsed here, so its format is whatever the setter received.
     */
    private String id;
    private String name;
    private String pianqu;

    public String getChengqu() {
        return chengqu;
    }

    public void setChengqu(String chengqu) {
        this.chengqu = chengqu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPianqu() {
        return pianqu;
    }

    public void setPianqu(String pianqu) {
        this.pianqu = pianqu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
