/*
 * Converts a ForceNoticeMsgBean to and from a JSON string for a greenDAO column.
 */
package com.tortanix.nettylibrary.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 强行推送 信息内容类型转换
 *
 */

public class ForceNoticeConverter implements PropertyConverter<ForceNoticeMsgBean,String> {
    /**
     * Parses stored JSON; a null column gives a null property.
     */
    @Override
    public ForceNoticeMsgBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue,ForceNoticeMsgBean.class);
    }

    /**
     * A null property is stored as null. A new Gson is built on each call.
     */
    @Override
    public String convertToDatabaseValue(ForceNoticeMsgBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
