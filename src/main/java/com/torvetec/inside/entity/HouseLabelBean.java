/*
 * Holds one label as a type, an id and a value, set together by the constructor and changeable
 * later through the setters.
 */
package com.torvetec.inside.entity;

/**
 * 描述:房源标签<br/>
 */
public class HouseLabelBean {

    /**
     * 标签类型ID
     */
    private String lableType;
    /**
     * 标签ID
     */
    private String lableId;
    /**
     * 标签值
     */
    private String lableValue;

    /**
     * The only constructor, so Java offers no empty one and every caller must pass all three
     * values; nulls are accepted and stored as given.
     */
    public HouseLabelBean(String lableType, String lableId, String lableValue) {
        this.lableType=lableType;
        this.lableId=lableId;
        this.lableValue=lableValue;
    }

    public String getLableType() {
        return lableType;
    }

    public void setLableType(String lableType) {
        this.lableType = lableType;
    }

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getLableValue() {
        return lableValue;
    }

    public void setLableValue(String lableValue) {
        this.lableValue = lableValue;
    }



    /**
     * Prints each of the three fields as name='value', so a null value shows as 'null'.
     */
    @Override
    public String toString() {
        return "HouseLabelBean{" +
                "lableType='" + lableType + '\'' +
                ", lableId='" + lableId + '\'' +
                ", lableValue='" + lableValue + '\'' +
                '}';
    }
}
