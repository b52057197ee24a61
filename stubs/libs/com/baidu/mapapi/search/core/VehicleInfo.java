/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core): the bus or subway line of a
 * transit step.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleInfo implements Parcelable {

    private String uid;
    private String title;

    public VehicleInfo() {
    }

    protected VehicleInfo(Parcel in) {
        uid = in.readString();
        title = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel in) {
            return new VehicleInfo(in);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };
}
