/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): a position fix. The stand-in
 * LocationClient never produces one (there is no positioning engine); the app also builds
 * these itself from coordinates it already has.
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String locationDescribe;
    private String buildingName;
    private Address address = new Address.Builder().build();

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }

    /** The full address text, or null without an address. */
    public String getAddrStr() {
        return address.address;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
