/*
 * Holds nine public string fields with getters and setters that only read and write them.
 */
package com.torvetec.inside.entity;

public class HxtEntity {
    /**
     * Every field starts as an empty string, so a fresh instance returns "" rather than null from
     * each getter until null is written. Being public, the fields can also be read and written
     * directly, bypassing the accessors, which add nothing beyond that.
     */
    public String apartmentpicId = "";
    public String apartdesc = "";
    public String hxtSource = "";
    public String apartmentnum = "";
    public String pic = "";
    public String waterpicaddress = "";
    public String tokenPicAddress = "";
    public String apartdescData = "";
    public String isBinding = "";

    public String getApartmentpicId() {
        return apartmentpicId;
    }

    public void setApartmentpicId(String apartmentpicId) {
        this.apartmentpicId = apartmentpicId;
    }

    public String getApartdesc() {
        return apartdesc;
    }

    public void setApartdesc(String apartdesc) {
        this.apartdesc = apartdesc;
    }

    public String getHxtSource() {
        return hxtSource;
    }

    public void setHxtSource(String hxtSource) {
        this.hxtSource = hxtSource;
    }

    public String getApartmentnum() {
        return apartmentnum;
    }

    public void setApartmentnum(String apartmentnum) {
        this.apartmentnum = apartmentnum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWaterpicaddress() {
        return waterpicaddress;
    }

    public void setWaterpicaddress(String waterpicaddress) {
        this.waterpicaddress = waterpicaddress;
    }

    public String getTokenPicAddress() {
        return tokenPicAddress;
    }

    public void setTokenPicAddress(String tokenPicAddress) {
        this.tokenPicAddress = tokenPicAddress;
    }

    public String getApartdescData() {
        return apartdescData;
    }

    public void setApartdescData(String apartdescData) {
        this.apartdescData = apartdescData;
    }

    public String getIsBinding() {
        return isBinding;
    }

    /**
     * Stores the string as given; it is not converted to a boolean here.
     */
    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }
}
