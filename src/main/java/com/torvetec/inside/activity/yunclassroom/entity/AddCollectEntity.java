package com.torvetec.inside.activity.yunclassroom.entity;

/**
 * 收藏课程的结果：新的收藏记录id
 */
public class AddCollectEntity {
    private String collectionId;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }
}
