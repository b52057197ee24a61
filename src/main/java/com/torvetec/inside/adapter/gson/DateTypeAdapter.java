/*
 * Converts Date values to and from JSON strings for Gson. write formats with the pattern passed to
 * the constructor. read ignores that pattern: it picks one of four fixed patterns by the length of
 * the incoming string and uses the constructor pattern only in its error messages. JSON null, an
 * empty string and two fixed strings all read back as null. Every formatter is a shared static
 * instance, so each use locks on that formatter.
 */
package com.torvetec.inside.adapter.gson;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gson 日期适配器
 * 按字符串长度选择时间格式进行解析，"19000101" 与 "190001010000" 视为空
 */
 public class DateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Holds one formatter per pattern string, shared by every adapter built with that pattern.
     */
    private static final Map<String, DateFormat> DATE_FORMAT_MAP = new HashMap<>();
    /**
     * These four formatters are used only by read, which chooses among them by length: "HH:mm" has
     * 5 characters, and the next three patterns have 10, 16 and 19.
     */
    private static final DateFormat HHmm_DateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final DateFormat yyyyMMdd_DateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final DateFormat yyyyMMddHHmm_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final DateFormat yyyyMMddHHmmss_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private DateFormat dateFormat;
    private String format;

    /**
     * 构造函数, 用于解析DateTime类型
     * @param format
     */
    protected DateTypeAdapter(@NonNull String format) {
        this.format = format;
        // HashMap does no locking of its own, so the lookup and the insert run under one lock and
        // two constructors cannot race on the same pattern.
        synchronized (DATE_FORMAT_MAP) {
            dateFormat = DATE_FORMAT_MAP.get(format);
            if(dateFormat == null) {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
                DATE_FORMAT_MAP.put(format, dateFormat);
            }
        }
    }

    /**
     * 序列化
     * @param writer
     * @param value
     * @throws IOException
     */
    @Override
    public void write(JsonWriter writer, Date value) throws IOException {
        if (dateFormat == null){
            dateFormat = yyyyMMddHHmmss_DateFormat;
        }
        if (value == null) {
            writer.nullValue();
        } else {
            String dateFormatAsString;
            // SimpleDateFormat keeps mutable internal state, and this instance may be shared with
            // other adapters through the cache, hence the lock.
            synchronized (dateFormat) { dateFormatAsString = dateFormat.format(value); }
            writer.value(dateFormatAsString);
        }
    }

    /**
     * 反序列化
     * @param reader
     * @return
     * @throws IOException
     */
    @Override
    public Date read(JsonReader reader) throws IOException {
        // A JSON null must be consumed so that the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String dateAsString = reader.nextString();
        //只支持"HH:mm"、"yyyy-MM-dd"、"yyyy-MM-dd HH:mm" 或者 "yyyy-MM-dd HH:mm:ss"
        if ("19000101".equals(dateAsString)) {
            return null;
        }
        if ("190001010000".equals(dateAsString)) {
            return null;
        }
        if (StringUtils.isEmpty(dateAsString)){
            return null;
        }

        try {
            // For example "12:30" has 5 characters and parses as a time of day.
            if (dateAsString.length() == 5){
                synchronized (HHmm_DateFormat) { return HHmm_DateFormat.parse(dateAsString); }
            } else if (dateAsString.length() == 10){
                synchronized (yyyyMMdd_DateFormat) { return yyyyMMdd_DateFormat.parse(dateAsString); }
            } else if (dateAsString.length() == 16){
                synchronized (yyyyMMddHHmm_DateFormat) { return yyyyMMddHHmm_DateFormat.parse(dateAsString); }
            } else if (dateAsString.length() == 19){
                synchronized (yyyyMMddHHmmss_DateFormat) { return yyyyMMddHHmmss_DateFormat.parse(dateAsString); }
            } else {
                // Any other length, such as 8 characters, fails without trying the constructor
                // pattern.
                throw new IllegalArgumentException("unknown date date format, must be "+format);
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("unknown date date format, must be "+format, e);
        }
    }
}
