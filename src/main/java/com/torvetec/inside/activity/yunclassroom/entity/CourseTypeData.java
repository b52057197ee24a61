package com.torvetec.inside.activity.yunclassroom.entity;

/**
 * 课程类别（数据字典 getZdValue 的一项）
 */
public class CourseTypeData {
    public String valueId;
    public String valuename;

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }
}
