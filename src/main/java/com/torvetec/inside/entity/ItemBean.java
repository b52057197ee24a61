package com.torvetec.inside.entity;

/**
 * 列表选项：id、名称和是否选中
 */
public class ItemBean {
    private String key; //选项id
    private String value; //选项显示名
    private boolean selected; //是否选中

    public ItemBean(String key, String value) {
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
