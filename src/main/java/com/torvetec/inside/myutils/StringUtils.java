package com.torvetec.inside.myutils;

/**
 * 字符串判空。只判断null和长度0，空格不算空。
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
