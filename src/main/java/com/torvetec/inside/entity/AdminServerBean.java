package com.torvetec.inside.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程申请分组，子项为该分组下可申请的流程
 */
public class AdminServerBean {
    private String groupName; //流程分组名
    private List<AdminServerItemBean> childItemBeans = new ArrayList<>(); //分组下的流程

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<AdminServerItemBean> getChildItemBeans() {
        return childItemBeans;
    }

    public void setChildItemBeans(List<AdminServerItemBean> childItemBeans) {
        this.childItemBeans = childItemBeans;
    }

    /**
     * 可申请的流程
     */
    public static class AdminServerItemBean {
        private String id; //流程id
        private String key; //流程key
        private String name; //流程名
        private String deploymentId; //流程部署id
        private String lcKeyView; //流程类型key

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeploymentId() {
            return deploymentId;
        }

        public void setDeploymentId(String deploymentId) {
            this.deploymentId = deploymentId;
        }

        public String getLcKeyView() {
            return lcKeyView;
        }

        public void setLcKeyView(String lcKeyView) {
            this.lcKeyView = lcKeyView;
        }
    }
}
