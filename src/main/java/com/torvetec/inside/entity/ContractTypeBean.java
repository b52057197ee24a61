package com.torvetec.inside.entity;

/**
 * 合同类型（字典 zd100001）
 */
public class ContractTypeBean {
    private String valueId; //合同类型id
    private String valueName; //合同类型名

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
