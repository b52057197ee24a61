package com.torvetec.inside.login.entity;

/**
 * Describes one phone-fee option as String fields plus a selection flag, with plain accessors and
 * no validation. The flag lives only on the object and is not derived from any other field, so
 * selection state is whatever a caller last set.
 */
public class PhoneFeeEntity {

    /**
     * Defaults to false on a new object; it is the only non-String field and is independent of
     * phonefeeState.
     */
    private boolean isChecked;
    private String phonefeeId;
    /**
     * The amount is text, so any arithmetic on it needs parsing first.
     */
    private String phonefeeMoney;
    private String phonefeeState;

    private String phonefeeRemark;
    /**
     * Sort value is text, so ordering by it compares characters: "10" comes before "9" unless the
     * values are parsed to numbers first.
     */
    private String phonefeeSort;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPhonefeeId() {
        return phonefeeId;
    }

    public void setPhonefeeId(String phonefeeId) {
        this.phonefeeId = phonefeeId;
    }

    public String getPhonefeeMoney() {
        return phonefeeMoney;
    }

    public void setPhonefeeMoney(String phonefeeMoney) {
        this.phonefeeMoney = phonefeeMoney;
    }

    public String getPhonefeeState() {
        return phonefeeState;
    }

    public void setPhonefeeState(String phonefeeState) {
        this.phonefeeState = phonefeeState;
    }

    public String getPhonefeeRemark() {
        return phonefeeRemark;
    }

    public void setPhonefeeRemark(String phonefeeRemark) {
        this.phonefeeRemark = phonefeeRemark;
    }

    public String getPhonefeeSort() {
        return phonefeeSort;
    }

    public void setPhonefeeSort(String phonefeeSort) {
        this.phonefeeSort = phonefeeSort;
    }
}
