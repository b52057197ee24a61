/*
 * Holds an owner's name, several unit location fields and a list of phone entries, all stored and
 * returned unchanged.
 */
package com.torvetec.inside.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述:业主电话<br>
 */
public class HomeOwnerBean {


    private String dyid;
    private String roomno;
    private String floornum;
    private String lpname;
    private String unitno;
    /**
     * With Gson this field is read from either a "phoneList" or a "list" key, but is always
     * written out as "phoneList"; if both keys appear, the one read last wins.
     */
    @SerializedName(value = "phoneList",alternate = {"list"})
    private List<PhoneBean> phoneList;
    private String homeownersname;

    public String getHomeownersname() {
        return homeownersname;
    }

    public void setHomeownersname(String homeownersname) {
        this.homeownersname = homeownersname;
    }

    /**
     * Returns the held list itself, null if neither key was present and no setter ran.
     */
    public List<PhoneBean> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneBean> phoneList) {
        this.phoneList = phoneList;
    }


    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        this.dyid = dyid;
    }
}
