/*
 * Reads Android system properties by calling android.os.SystemProperties.get(String) through
 * reflection. The method is looked up once when the class loads, first through Class.forName and
 * then through the system class loader. If the class or method can't be found, or a call fails,
 * get(name) returns "" and get(name, ret) returns ret. Values that are returned are trimmed of
 * surrounding whitespace.
 */
package com.torvetec.inside.utils.permission;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 通过反射访问SystemProperties获取系统属性
 */

public class SystemProperties {
    /**
     * Resolved once at class load; null when the class or method is unavailable, which makes both
     * get methods return their fallback.
     */
    private final static Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    /**
     * Returns null when neither Class.forName nor the system class loader can load the class.
     */
    private static Class<?> getClass(String className) {
        Class<?> cl = null;
        try {
            cl = Class.forName(className);
            if (cl == null)
                throw new ClassNotFoundException();
        } catch (ClassNotFoundException e1) {
            try {
                cl = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
            }
        }
        return cl;
    }

    private static Method getMethod(Class<?> cl) {
        if (cl == null)
            return null;
        try {
            // Looks up the public one-argument get(String); any lookup failure gives null.
            return cl.getMethod("get", new Class<?>[]{String.class});
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null result becomes "", other results are trimmed, and any reflection failure also gives
     * "".
     */
    public static String get(String propName) {
        if (getStringProperty != null) {
            try {
                Object s = getStringProperty.invoke(null, propName);
                return s == null ? "" : trimToEmpty(s.toString());
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * A value of "  8.1  " gives "8.1"; null, "" or blank gives ret, as does a failed call or a
     * non-String result.
     */
    public static String get(String propName, String ret) {
        if (getStringProperty != null) {
            try {
                String retVal = (String) getStringProperty.invoke(null, propName);
                return defaultString(trimToNull(retVal), ret);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * 去除首尾空白字符，结果为null或空字符串时返回null
     *
     * @param str 要处理的字符串，可为null
     * @return 去除空白后的字符串，为空时返回null
     */
    private static String trimToNull(final String str) {
        final String ts = trim(str);
        return TextUtils.isEmpty(ts) ? null : ts;
    }

    /**
     * null becomes "", so callers never receive null.
     */
    private static String trimToEmpty(final String str) {
        return str == null ? "" : str.trim();
    }

    private static String trim(final String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Returns the fallback only for null; an empty string is passed through.
     */
    private static String defaultString(final String str, final String defaultStr) {
        return str == null ? defaultStr : str;
    }

}
