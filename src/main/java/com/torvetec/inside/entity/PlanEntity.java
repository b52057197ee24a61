/*
 * Holds one plan entry as public String fields that default to empty text, plus an isToday flag,
 * each also reachable through a getter and setter. getPlanstateName turns the planstate code into
 * a display label, and every other field is returned exactly as stored.
 */
package com.torvetec.inside.entity;

public class PlanEntity {
    /**
     * Public, and also exposed through isToday() and setToday(); both routes touch the same field.
     */
    public boolean isToday = false;

    /**
     * Maps codes 0 to 7 to fixed labels, where codes 5, 6 and 7 repeat the labels of 4, 2 and 1
     * with a (外) suffix. Any other value, including the default empty string, yields an empty
     * label: planstate 7 gives 已完成(外), while 9 gives empty text. A switch on a null String throws
     * a NullPointerException, so planstate must not be set to null before this is called.
     */
    public String getPlanstateName() {
        String planstateName = "";
        switch (planstate) {
            case "0":
                planstateName = "待开始";
                break;
            case "1":
                planstateName = "已完成";
                break;
            case "2":
                planstateName = "未完成";
                break;
            case "3":
                planstateName = "不再完成";
                break;
            case "4":
                planstateName = "待完成";
                break;
            case "5":
                planstateName = "待完成(外)";
                break;
            case "6":
                planstateName = "未完成(外)";
                break;
            case "7":
                planstateName = "已完成(外)";
                break;
            default:
                break;
        }

        return planstateName;
    }

    /**
     * Like the other String fields, it is public and starts as empty text rather than null, so
     * readers see an empty string until a setter or direct assignment runs.
     */
    public String outplace = "";

    public String getOutplace() {
        return outplace;
    }

    public void setOutplace(String outplace) {
        this.outplace = outplace;
    }

    /**
    * workPlanId
    */
    public String workplanid = "";

    public String getWorkplanid() {
        return workplanid;
    }

    public void setWorkplanid(String workPlanId) {
        this.workplanid = workPlanId;
    }

    /**
    * planTimeStr
    */
    public String plantimestr = "";

    public String getPlantimestr() {
        return plantimestr;
    }

    public void setPlantimestr(String planTimeStr) {
        this.plantimestr = planTimeStr;
    }

    public String outtype = "";

    public String getOuttype() {
        return outtype;
    }

    public void setOuttype(String outtype) {
        this.outtype = outtype;
    }

    public String outdesc = "";
    public String getOutdesc() {
        return outdesc;
    }

    /**
     * The argument goes straight into outdesc; no other field is touched.
     */
    public void setOutdesc(String customerName) {
        this.outdesc = customerName;
    }


    public String outdetailid = "";

    public String getOutdetailid() {
        return outdetailid;
    }

    public void setOutdetailid(String outdetailid) {
        this.outdetailid = outdetailid;
    }


    public String planstate = "";

    public String getPlanstate() {
        return planstate;
    }

    public void setPlanstate(String planstate) {
        this.planstate = planstate;
    }

    public String getPlantype() {
        return plantype;
    }

    public void setPlantype(String planType) {
        this.plantype = planType;
    }

    public String plantype = "";

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String houseType = "";

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String operreson = "";

    public String getOperreson() {
        return operreson;
    }

    public void setOperreson(String operreson) {
        this.operreson = operreson;
    }

    /**
     * Prints every field, with planstate shown as its raw code rather than the label from
     * getPlanstateName.
     */
    @Override
    public String toString() {
        return "PlanEntity{" +
                "isToday=" + isToday +
                ", outplace='" + outplace + '\'' +
                ", workplanid='" + workplanid + '\'' +
                ", plantimestr='" + plantimestr + '\'' +
                ", outtype='" + outtype + '\'' +
                ", outdesc='" + outdesc + '\'' +
                ", outdetailid='" + outdetailid + '\'' +
                ", planstate='" + planstate + '\'' +
                ", plantype='" + plantype + '\'' +
                ", houseType='" + houseType + '\'' +
                ", operreson='" + operreson + '\'' +
                '}';
    }
}
