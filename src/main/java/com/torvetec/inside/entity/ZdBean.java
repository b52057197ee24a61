/*
 * Pairs a dictionary entry's display name with its id, plus a code that can only be set after
 * construction.
 */
package com.torvetec.inside.entity;

/**
 * 功能描述：数据字典实体类
 */
public class ZdBean {

    private String code;
    private String valuename;
    private String valueId;

    /**
     * This is the only constructor, so there is no no-arg creation. Arguments go name first, then
     * id, and since both are Strings, swapping them compiles silently. code starts null.
     */
    public ZdBean(String valuename, String valueId) {
        this.valuename = valuename;
        this.valueId = valueId;
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
