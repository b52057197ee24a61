/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route): the start or end of a route,
 * by place name in a city or by coordinates.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PlanNode implements Parcelable {

    private LatLng location;
    private String city;
    private String name;

    private PlanNode() {
    }

    public static PlanNode withLocation(LatLng location) {
        PlanNode node = new PlanNode();
        node.location = location;
        return node;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String name) {
        PlanNode node = new PlanNode();
        node.city = city;
        node.name = name;
        return node;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    protected PlanNode(Parcel in) {
        location = in.readParcelable(LatLng.class.getClassLoader());
        city = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeString(city);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlanNode> CREATOR = new Creator<PlanNode>() {
        @Override
        public PlanNode createFromParcel(Parcel in) {
            return new PlanNode(in);
        }

        @Override
        public PlanNode[] newArray(int size) {
            return new PlanNode[size];
        }
    };
}
