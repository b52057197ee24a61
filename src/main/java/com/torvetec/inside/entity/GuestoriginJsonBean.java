package com.torvetec.inside.entity;

/**
 * 客源登记用的字典项（客源来源、端口来源、求租方式、付款方式）
 */
public class GuestoriginJsonBean {
    private String valueId; //字典项id
    private String valuename; //字典项名称

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }
}
