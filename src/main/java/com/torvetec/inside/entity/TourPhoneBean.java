/*
 * Groups a kycode and guestName with a list of PhoneBean entries. The annotation lets Gson fill
 * the list from either JSON key, and Gson writes it out under phoneList.
 */
package com.torvetec.inside.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourPhoneBean {

    private String kycode;
    private String guestName;
    @SerializedName(value = "phoneList", alternate = {"list"})//Gson：解析两种json，一种是用phoneList，另一种是用list
    private List<PhoneBean> phoneList;

    /**
     * Returns the stored list itself, not a copy, or null if the list was never set.
     */
    public List<PhoneBean> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneBean> phoneList) {
        this.phoneList = phoneList;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
}
