package com.torvetec.inside.activity.yunclassroom.entity;

/**
 * 云课堂的培训视频列表，与 entity.YunClassEntity 同一结构
 */
public class YunClassEntity extends com.torvetec.inside.entity.YunClassEntity {
}
