/*
 * Lets greenDAO store a TwMsgContent property as a JSON text column, mapping null to null in both
 * directions; a new Gson is built for each call.
 */
package com.tortanix.taowulibrary.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TwMsgContentConverter implements PropertyConverter<TwMsgContent, String> {
    @Override
    public TwMsgContent convertToEntityProperty(String databaseValue) {
        if (databaseValue == null){
            return null;
        }
        // Text that is not valid JSON for TwMsgContent makes Gson throw, and the exception
        // propagates out of the load.
        return new  Gson().fromJson(databaseValue,TwMsgContent.class);
    }

    @Override
    public String convertToDatabaseValue(TwMsgContent entityProperty) {
        if (entityProperty == null){
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
