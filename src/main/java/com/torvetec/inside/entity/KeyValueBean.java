package com.torvetec.inside.entity;

/**
 * 单选列表的选项
 */
public class KeyValueBean {
    private String key; //选项id
    private String value; //选项显示名
    private boolean checked; //是否选中

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
