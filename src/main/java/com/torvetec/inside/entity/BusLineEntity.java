/*
 * Carries the same route summary as BusLine but implements Parcelable so instances can be passed
 * between Android components. writeToParcel writes the twelve fields in a fixed order, and the
 * protected Parcel constructor reads them back in exactly that order. CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package com.torvetec.inside.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * 存储公交信息 包括途径站点 所需时间 站点总数等
 */
public class BusLineEntity implements Parcelable {
    private String startLocationStr;
    private String endLocationStr;
    private List<TransitRouteLine.TransitStep> stepList;
    private int busLineCount;//公交线路转乘的次数
    private String busNo;//公交线路编号
    private int busLineTime;//公交线路需要的时间
    private int busLineLength;//公交线路行驶的距离
    private int stepLength;//步行的距离
    private int busStation;//公交站的数目
    private boolean isLessStep;//是否是少步行
    private boolean isNonstop;//是否直达
    private boolean isFastest;//是否最快的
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

    @Override
    public int describeContents() {
        // Zero declares that the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startLocationStr);
        dest.writeString(this.endLocationStr);
        // Writes an element count followed by each TransitStep through its own Parcelable code. A
        // null list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.stepList);
        dest.writeInt(this.busLineCount);
        dest.writeString(this.busNo);
        dest.writeInt(this.busLineTime);
        dest.writeInt(this.busLineLength);
        dest.writeInt(this.stepLength);
        dest.writeInt(this.busStation);
        // Each boolean takes one byte, 1 or 0. isLessStep true writes 1, the constructor reads 1
        // != 0 and restores true.
        dest.writeByte(this.isLessStep ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNonstop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFastest ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-arg constructor for building an instance through the setters, since the Parcel
     * constructor is protected.
     */
    public BusLineEntity() {
    }

    protected BusLineEntity(Parcel in) {
        this.startLocationStr = in.readString();
        this.endLocationStr = in.readString();
        // Needs TransitStep.CREATOR to rebuild each element, so the list holds new instances
        // rather than the objects that were written.
        this.stepList = in.createTypedArrayList(TransitRouteLine.TransitStep.CREATOR);
        this.busLineCount = in.readInt();
        this.busNo = in.readString();
        this.busLineTime = in.readInt();
        this.busLineLength = in.readInt();
        this.stepLength = in.readInt();
        this.busStation = in.readInt();
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.isLessStep = in.readByte() != 0;
        this.isNonstop = in.readByte() != 0;
        this.isFastest = in.readByte() != 0;
    }

    /**
     * Must be public, static, final and named CREATOR for the platform to find it when reading a
     * BusLineEntity from a Parcel.
     */
    public static final Creator<BusLineEntity> CREATOR = new Creator<BusLineEntity>() {
        @Override
        public BusLineEntity createFromParcel(Parcel source) {
            return new BusLineEntity(source);
        }

        @Override
        public BusLineEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills it.
            return new BusLineEntity[size];
        }
    };
}
