/*
 * Plain holder of eight string fields with matching getters and setters and no other logic.
 */
package com.torvetec.inside.entity;

//审核结果推送
public class TuiSong_HouseShengHe {

    /**
     * floornum and tstime are strings and are never parsed here, so callers convert them if they
     * need numbers or times.
     */
    private String floornum;
    private String houseid;
    private String lpname;
    private String roomno;
    private String shcontent;
    private String tstime;
    private String username;
    /**
     * The only field with a default. A new instance reports status "审核通过" until setStatus replaces
     * it, while the other seven fields start as null.
     */
    private String status="审核通过";

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getTstime() {
        return tstime;
    }

    public void setTstime(String tstime) {
        this.tstime = tstime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShcontent() {
        return shcontent;
    }

    public void setShcontent(String shcontent) {
        this.shcontent = shcontent;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }
}
