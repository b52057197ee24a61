/*
 * Holds one transit route's summary figures and flags together with its start and end text and its
 * list of transit steps. It has the same fields as BusLineEntity but does not implement
 * Parcelable.
 */
package com.torvetec.inside.entity;

import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * Only getters and setters, with nothing that checks the values against each other.
 */
public class BusLine {
    private int busLineCount;//公交线路转乘的次数
    private String busNo;//公交线路编号
    private int busLineTime;//公交线路需要的时间
    private int busLineLength;//公交线路行驶的距离
    private int stepLength;//步行的距离
    private int busStation;//公交站的数目
    /**
     * The three flags are independent. Nothing here keeps them consistent with the counts:
     * isNonstop true with busLineCount 2 is accepted as set.
     */
    private boolean isLessStep;//是否是少步行
    private boolean isNonstop;//是否直达
    private boolean isFastest;//是否最快的
    private String startLocationStr;
    private String endLocationStr;
    /**
     * The setter stores the reference it is given, so later changes the caller makes to that list
     * show through getStepList().
     */
    private List<TransitRouteLine.TransitStep> stepList;

    @Override
    public String toString() {
        return "公交需要转乘的次数为：" + getBusLineCount() +
                " 公交线路编号：" + getBusNo() +
                " 公交线路需要时间：" + getBusLineTime() +
                " 公交线路行驶的距离：" + getBusLineLength() +
                " 步行距离：" + getStepLength() +
                " 公交站牌数：" + getBusStation() +
                " 是否少步行：" + isLessStep() +
                " 是否直达：" + isNonstop() +
                " 是否最快的：" + isFastest();
    }

    public String getStartLocationStr() {
        return startLocationStr;
    }

    public void setStartLocationStr(String startLocationStr) {
        this.startLocationStr = startLocationStr;
    }

    public String getEndLocationStr() {
        return endLocationStr;
    }

    public void setEndLocationStr(String endLocationStr) {
        this.endLocationStr = endLocationStr;
    }

    public List<TransitRouteLine.TransitStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<TransitRouteLine.TransitStep> stepList) {
        this.stepList = stepList;
    }

    public int getBusLineCount() {
        return busLineCount;
    }

    public void setBusLineCount(int busLineCount) {
        this.busLineCount = busLineCount;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public int getBusLineTime() {
        return busLineTime;
    }

    public void setBusLineTime(int busLineTime) {
        this.busLineTime = busLineTime;
    }

    public int getBusLineLength() {
        return busLineLength;
    }

    public void setBusLineLength(int busLineLength) {
        this.busLineLength = busLineLength;
    }

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public int getBusStation() {
        return busStation;
    }

    public void setBusStation(int busStation) {
        this.busStation = busStation;
    }

    /**
     * Getter and setter for the flag follow the isX/setX pattern, so the accessor names drop the
     * "is" prefix on the setter side.
     */
    public boolean isLessStep() {
        return isLessStep;
    }

    public void setLessStep(boolean lessStep) {
        isLessStep = lessStep;
    }

    public boolean isNonstop() {
        return isNonstop;
    }

    public void setNonstop(boolean nonstop) {
        isNonstop = nonstop;
    }

    public boolean isFastest() {
        return isFastest;
    }

    public void setFastest(boolean fastest) {
        isFastest = fastest;
    }
}
