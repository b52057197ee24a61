/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): a position fix and its type. The
 * stand-in LocationClient produces GPS fixes from the phone's position and failed ones
 * (TypeCriteriaException: nothing to locate with, no coordinates, no address) while it has none;
 * the app also builds these itself from coordinates it already has.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    /** Failed: no basis for a fix (no GPS, Wi-Fi or cell information). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    /** Latitude/longitude of a location without a fix, as the SDK reports them. */
    static final double NO_COORDINATE = Double.MIN_VALUE;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String locationDescribe;
    private String buildingName;
    private Address address = new Address.Builder().build();

    public BDLocation() {
    }

    /** A failed fix of the given type. */
    static BDLocation failed(int locType) {
        BDLocation location = new BDLocation();
        location.locType = locType;
        location.latitude = NO_COORDINATE;
        location.longitude = NO_COORDINATE;
        return location;
    }

    /** A GPS fix at the phone's position, with its city and address, and the address as description. */
    static BDLocation gps(android.location.Location position, boolean withAddress, boolean withDescribe) {
        BDLocation location = new BDLocation();
        location.locType = TypeGpsLocation;
        location.latitude = position.getLatitude();
        location.longitude = position.getLongitude();
        location.radius = position.getAccuracy();
        String address = position.getExtras() == null ? null : position.getExtras().getString("address");
        if (withAddress) {
            location.city = position.getExtras() == null ? null : position.getExtras().getString("city");
            location.address = new Address.Builder().address(address).build();
        }
        location.locationDescribe = withDescribe ? address : null;
        return location;
    }

    public int getLocType() {
        return locType;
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
