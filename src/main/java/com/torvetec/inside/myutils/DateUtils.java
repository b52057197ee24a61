package com.torvetec.inside.myutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATETIME_MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * 时间戳转日期，yyyy-MM-dd
     */
    public static String getDate(long time) {
        return format(time, DATE);
    }

    /**
     * 相对今天偏移若干天的日期，yyyy-MM-dd，如 -1 为昨天
     */
    public static String getOffSetDay(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format(calendar.getTimeInMillis(), DATE);
    }

    /**
     * 今天是星期几：星期一为1 … 星期六为6，星期日为7
     */
    public static int getToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * 时间戳转文字，yyyy-MM-dd HH:mm:ss
     */
    public static String date2Str(long time) {
        return format(time, DATETIME);
    }

    /**
     * 时间戳按给定格式转文字
     */
    public static String date2Str(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDatetime(String datetime) throws ParseException {
        return new SimpleDateFormat(DATETIME, Locale.CHINA).parse(datetime);
    }

    /**
     * 去掉时间中的秒："2021-06-22 10:20:30" -> "2021-06-22 10:20"；不是这种格式的原样返回
     */
    public static String deleteSecond(String datetime) {
        if (datetime == null) {
            return "";
        }
        if (datetime.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) {
            return datetime.substring(0, datetime.lastIndexOf(':'));
        }
        return datetime;
    }

    /**
     * 流程申请时间：时间戳或 yyyy-MM-ddTHH:mm:ss 转成 yyyy-MM-dd HH:mm
     */
    public static String transferLcDate(String time) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        time = time.trim();
        if (time.matches("\\d{10,}")) {
            return format(Long.parseLong(time) * (time.length() == 10 ? 1000L : 1L), DATETIME_MINUTE);
        }
        return deleteSecond(time.replace('T', ' '));
    }

    /**
     * 消息时间（详细）：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String getChatDate(long time) {
        if (isSameDay(time, 0)) {
            return "今天 " + format(time, "HH:mm");
        }
        if (isSameDay(time, -1)) {
            return "昨天 " + format(time, "HH:mm");
        }
        if (isSameYear(time)) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, DATETIME_MINUTE);
    }

    /**
     * 消息列表时间（简短）：今天 HH:mm，昨天，今年 MM-dd，更早 yyyy-MM-dd
     */
    public static String getChatListDate(long time) {
        if (isSameDay(time, 0)) {
            return format(time, "HH:mm");
        }
        if (isSameDay(time, -1)) {
            return "昨天";
        }
        if (isSameYear(time)) {
            return format(time, "MM-dd");
        }
        return format(time, DATE);
    }

    private static boolean isSameDay(long time, int offset) {
        return getDate(time).equals(getOffSetDay(offset));
    }

    private static boolean isSameYear(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR);
    }
}
