/*
 * Carries one phone registration record as String fields with plain accessors. One field accepts
 * two JSON key names through a Gson annotation; the rest map by their own field names.
 */
package com.torvetec.inside.login.entity;

import com.google.gson.annotations.SerializedName;

public class PhoneRegBean {

    /**
     * Gson fills this field from the key teleuniqcode or, failing that, phoneid; if both keys are
     * present, the one that comes later in the JSON wins. Serializing always writes the key
     * teleuniqcode.
     */
    @SerializedName(value = "teleuniqcode", alternate = {"phoneid"})
    private String teleuniqcode;
    private String userphone;
    private String telesimcode;
    private String userId;
    private String telepincode;
    /**
     * Separate from the phoneid alias above: a JSON key telephoneid fills this field, not
     * teleuniqcode.
     */
    private String telephoneid;

    public String getTeleuniqcode() {
        return teleuniqcode;
    }

    public void setTeleuniqcode(String teleuniqcode) {
        this.teleuniqcode = teleuniqcode;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getTelesimcode() {
        return telesimcode;
    }

    public void setTelesimcode(String telesimcode) {
        this.telesimcode = telesimcode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTelepincode() {
        return telepincode;
    }

    public void setTelepincode(String telepincode) {
        this.telepincode = telepincode;
    }

    public String getTelephoneid() {
        return telephoneid;
    }

    public void setTelephoneid(String telephoneid) {
        this.telephoneid = telephoneid;
    }
}
