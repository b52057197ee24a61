/*
 * Holds one unit's elevator, floor, id and number strings plus a list of HxhData entries, each
 * with its own layout, room, remark and floor strings. Every method is a plain getter or setter,
 * and nothing links the outer floor values to those in the list.
 */
package com.torvetec.inside.entity;

import java.util.List;

/**
 * No constructor is declared, so every field of a new instance starts as null, and getHxhList
 * returns null until setHxhList has run.
 */
public class UnitBean {

    private String elevatorNum;
    private String floorUpNum;
    private String floorDownNum;
    private String unitId;
    private String unitNo;

    /**
     * setHxhList stores the caller's list reference and getHxhList returns that same reference, so
     * a change made through either side shows up for every holder of the list.
     */
    private List<HxhData> hxhList;

    public String getElevatorNum() {
        return elevatorNum;
    }

    public void setElevatorNum(String elevatorNum) {
        this.elevatorNum = elevatorNum;
    }

    public String getFloorUpNum() {
        return floorUpNum;
    }

    public void setFloorUpNum(String floorUpNum) {
        this.floorUpNum = floorUpNum;
    }

    public String getFloorDownNum() {
        return floorDownNum;
    }

    public void setFloorDownNum(String floorDownNum) {
        this.floorDownNum = floorDownNum;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public List<HxhData> getHxhList() {
        return hxhList;
    }

    public void setHxhList(List<HxhData> hxhList) {
        this.hxhList = hxhList;
    }

    /**
     * This is a non-static inner class, so creating an entry needs an enclosing UnitBean instance,
     * as in unit.new HxhData().
     */
    public class HxhData {

        private String buildingLayoutSeq;
        private String buildingLayoutId;
        private String floorUpNum;
        private String roomNumber;
        private String remark;
        private String floorDownNum;

        public String getBuildingLayoutSeq() {
            return buildingLayoutSeq;
        }

        public void setBuildingLayoutSeq(String buildingLayoutSeq) {
            this.buildingLayoutSeq = buildingLayoutSeq;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getFloorUpNum() {

            return floorUpNum;
        }

        public void setFloorUpNum(String floorUpNum) {
            this.floorUpNum = floorUpNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBuildingLayoutId() {
            return buildingLayoutId;
        }

        public void setBuildingLayoutId(String buildingLayoutId) {
            this.buildingLayoutId = buildingLayoutId;
        }

        public String getFloorDownNum() {
            return floorDownNum;
        }

        public void setFloorDownNum(String floorDownNum) {
            this.floorDownNum = floorDownNum;
        }
    }
}
