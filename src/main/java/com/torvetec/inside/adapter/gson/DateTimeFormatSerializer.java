/*
 * Turns each Date into a JSON string shaped like "yyyy-MM-dd HH:mm:ss", using the device's default
 * locale and time zone.
 */
package com.torvetec.inside.adapter.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serializes dates as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DateTimeFormatSerializer implements JsonSerializer<Date> {

    public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {


            // A new formatter on every call means no formatter state is shared between threads.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return context.serialize(formatter.format(date));


    }
}
