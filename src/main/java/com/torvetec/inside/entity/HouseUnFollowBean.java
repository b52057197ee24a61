/*
 * Holds twelve string fields for a house entry, with getters and setters that read and write them
 * unchanged; the only derived value is an encoded form of calluserphone built by getDesCallPhone.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.JiaMiUtils;

public class HouseUnFollowBean {
    /**
     * No constructor fills these, so every field is null until its setter runs.
     */
    private String houseId;
    private String houseNo;
    private String brokercallid;
    private String houseType;
    private String lpname;
    private String floornum;
    private String roomno;
    private String unitno;
    private String calluserphone;
    private String listHouse;
    private String floortypeId;
    private String housedes;

    @Override
    public String toString() {
        // Prints all twelve fields as stored, calluserphone in its raw form, and shows null fields
        // as the text null.
        return "HouseUnFollowBean{" +
                "houseId='" + houseId + '\'' +
                ", houseNo='" + houseNo + '\'' +
                ", brokercallid='" + brokercallid + '\'' +
                ", houseType='" + houseType + '\'' +
                ", lpname='" + lpname + '\'' +
                ", floornum='" + floornum + '\'' +
                ", roomno='" + roomno + '\'' +
                ", unitno='" + unitno + '\'' +
                ", calluserphone='" + calluserphone + '\'' +
                ", listHouse='" + listHouse + '\'' +
                ", floortypeId='" + floortypeId + '\'' +
                ", housedes='" + housedes + '\'' +
                '}';
    }

    /**
     * Encodes calluserphone with JiaMiUtils.encode only when StringUtils.isNotEmpty accepts it;
     * otherwise the value comes back unchanged. The stored field itself is never modified.
     */
    private String getDesCallPhone(){
        if(StringUtils.isNotEmpty(calluserphone)){
            return JiaMiUtils.encode(calluserphone);
        }else{
            return calluserphone;
        }
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getBrokercallid() {
        return brokercallid;
    }

    public void setBrokercallid(String brokercallid) {
        this.brokercallid = brokercallid;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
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

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    /**
     * Returns the stored value; encoding happens only in getDesCallPhone.
     */
    public String getCalluserphone() {
        return calluserphone;
    }

    /**
     * Stores the value exactly as given, with no encoding on write.
     */
    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getListHouse() {
        return listHouse;
    }

    public void setListHouse(String listHouse) {
        this.listHouse = listHouse;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getHousedes() {
        return housedes;
    }

    public void setHousedes(String housedes) {
        this.housedes = housedes;
    }
}
