package com.torvetec.inside.entity;

/**
 * 单元名称字典（getZdValue 的整个返回），字典项为 DanYuanEntity.DataBean
 */
public class DanYuanEntity extends ZiDianEntity {
}
