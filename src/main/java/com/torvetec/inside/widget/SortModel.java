package com.torvetec.inside.widget;

/**
 * 按拼音首字母排序的同事列表的一项
 */
public class SortModel {
    private String name; //姓名
    private String userId; //用户id
    private String sortLetters; //拼音首字母，"@" 排最前，"#" 排最后

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
