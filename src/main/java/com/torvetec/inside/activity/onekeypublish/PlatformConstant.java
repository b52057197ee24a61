/*
 * Defines the string codes for publishing platforms that OneKeyPublish compares with
 * PublishStatusBean platform types, and maps each code to a display name.
 */
package com.torvetec.inside.activity.onekeypublish;

public class PlatformConstant {

    /**
     * Codes are compared as exact strings, so "9" and "09" are different codes. No constant is
     * defined here for 8, 10 or 11.
     */
    public static final String PLATFORM_AN_JU_KE = "1";
    public static final String PLATFORM_58 = "2";
    public static final String PLATFORM_TAO_WU = "3";
    public static final String PLATFORM_MAS_FCW = "4";
    public static final String PLATFORM_TOU_TIAO = "5";
    public static final String PLATFORM_ZHU_GE = "6";
    public static final String PLATFORM_TAI_BAO = "7";
    public static final String PLATFORM_FANG_TIAN_XIA = "9";
    public static final String PLATFORM_FCXXW = "12";

    /**
     * Any code without a case returns an empty string. A null platformType throws
     * NullPointerException, because a switch on a null String does.
     */
    public static String getPlatformName(String platformType) {
        String platformName = "";
        switch (platformType) {
            case PlatformConstant.PLATFORM_AN_JU_KE:
                platformName = "安居客";
                break;
            case PlatformConstant.PLATFORM_58:
                platformName = "58同城";
                break;
            case PlatformConstant.PLATFORM_TAO_WU:
                platformName = "淘屋网";
                break;
            case PlatformConstant.PLATFORM_MAS_FCW:
                platformName = "马鞍山房产网";
                break;
            case PlatformConstant.PLATFORM_TOU_TIAO:
                platformName = "今日头条";
                break;
            case PlatformConstant.PLATFORM_ZHU_GE:
                platformName = "诸葛找房";
                break;
            case PlatformConstant.PLATFORM_TAI_BAO:
                platformName = "泰报好房";
                break;
            case PlatformConstant.PLATFORM_FANG_TIAN_XIA:
                platformName = "房天下";
                break;
            case PlatformConstant.PLATFORM_FCXXW:
                platformName = "房产信息网";
                break;
        }
        return platformName;
    }
}
