package com.torvetec.inside.utils.treeview;

/**
 * 部门树节点的数据：图标（字体图标的字符串资源 id）、显示名、组织 id 和组织类型
 */
public class IconTreeItem {
    public int icon;
    public String text;
    private String id;
    private String orgType;

    public IconTreeItem(int icon, String text, String id, String orgType) {
        this.icon = icon;
        this.text = text;
        this.id = id;
        this.orgType = orgType;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getOrgType() {
        return orgType;
    }
}
