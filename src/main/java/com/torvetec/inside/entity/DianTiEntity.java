package com.torvetec.inside.entity;

/**
 * 电梯数字典（getZdValue 的整个返回），字典项为 DianTiEntity.DataBean
 */
public class DianTiEntity extends ZiDianEntity {
}
