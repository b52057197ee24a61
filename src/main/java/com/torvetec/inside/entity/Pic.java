/*
 * Pairs a picture id string with a picaddress string through plain getters and setters, with no
 * other behaviour.
 */
package com.torvetec.inside.entity;

public class Pic {
    private String picId;
    private String picaddress;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }
}
