package com.torvetec.inside.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据字典（getZdValue / getZdCode 的整个返回）
 * idList、valueList 每次按 data 的顺序取出，与 data 一一对应
 */
public class ZiDianEntity {
    private List<DataBean> data; //字典项

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 字典项id列表
     */
    public List<String> getIdList() {
        List<String> idList = new ArrayList<>();
        if (data != null) {
            for (DataBean bean : data) {
                idList.add(bean.getValueId());
            }
        }
        return idList;
    }

    /**
     * 字典项名称列表
     */
    public List<String> getValueList() {
        List<String> valueList = new ArrayList<>();
        if (data != null) {
            for (DataBean bean : data) {
                valueList.add(bean.getValuename());
            }
        }
        return valueList;
    }

    /**
     * 字典项
     */
    public static class DataBean {
        private String valueId; //字典项id
        private String valuename; //字典项名称
        private String dvalue; //字典项值
        private String code; //字典项编码（如电梯数字典的数目）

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDvalue() {
            return dvalue;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }
    }
}
