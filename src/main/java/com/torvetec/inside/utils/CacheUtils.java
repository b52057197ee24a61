/*
 * Caches app data in three private SharedPreferences files: JSON strings for the zd cache and the
 * location cache, and a boolean flag and a long time for the phone-delay cache. Every file is
 * opened lazily from the static Context, so setmContext has to be called before any getter, save
 * or clear method runs. Writes go through commit, so they finish before the method returns.
 */
package com.torvetec.inside.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {

    /**
     * Shared by all three lazy getters; if it is still null when one of them first runs, that call
     * fails with a NullPointerException.
     */
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }

    public static Context getmContext() {
        return mContext;
    }

    private static SharedPreferences cacheSP_ZD;
    private static SharedPreferences cacheSP_location;
    private static SharedPreferences cacheSP_PhoneDelayAble;
    public static final String CACHE_SP_ZD = "cache_zd";
    public static final String CACHE_SP_LOCATION = "cache_location";
    public static final String CACHE_SP_PHONE_DELAY_ABLE = "phone_able";
    public static final String ZD_HOUSETYPE = "zd_houseType";
    public static final String ZD_ZONE = "zd_zone";
    public static final String ZD_ZHUANGHUANG = "zd_zhuanghuang";
    public static final String ZD_FRISTPAY = "zd_fristPay";
    public static final String ZD_ZHUANGHUANG_KY = "zd_zhuanghuang_ky";
    public static final String DISABLE_PHONE_LATLNG = "disable_phone_location";
    public static final String DELAY_DISABLE_PHONE_TIME = "delayDisablePhoneTime";
    public static final String DELAY_DISABLE_PHONE = "delayDisablePhone";

    /**
     * 获取zd 缓存SharedPreferences对象
     *
     * @return
     */
    public static SharedPreferences getCacheSPZD() {
        // Opened once and then reused, so calling setmContext again later does not reopen this
        // file.
        if (cacheSP_ZD == null)
            cacheSP_ZD = mContext.getSharedPreferences(
                    CACHE_SP_ZD,
                    Context.MODE_PRIVATE);
        return cacheSP_ZD;
    }


    /**
     * 获取位置信息缓存
     *
     * @return
     */
    public static SharedPreferences getCacheSPLocation() {
        if (cacheSP_location == null)
            cacheSP_location = mContext.getSharedPreferences(
                    CACHE_SP_LOCATION,
                    Context.MODE_PRIVATE);
        return cacheSP_location;
    }

    public static SharedPreferences getCacheSPPhoneDelayAble() {
        if (cacheSP_PhoneDelayAble == null)
            cacheSP_PhoneDelayAble = mContext.getSharedPreferences(
                    CACHE_SP_PHONE_DELAY_ABLE,
                    Context.MODE_PRIVATE);
        return cacheSP_PhoneDelayAble;
    }

    /**
     * 存储json字符串
     *
     * @param jsonStr
     * @param key
     */
    public static void saveZDCacheJsonStr(String jsonStr, String key) {
        SharedPreferences.Editor editor = getCacheSPZD().edit();
        editor.putString(key, jsonStr);
        // commit writes synchronously and reports success, but the returned flag is ignored.
        editor.commit();
    }

    public static void saveLocationCache(String jsonStr, String key) {
        SharedPreferences.Editor editor = getCacheSPLocation().edit();
        editor.putString(key, jsonStr);
        editor.commit();
    }

    /*
    * 保存不可拨打外呼时的状态
    * */
    public static void savePhoneDelayEnableCache(String key, Object obj) {
        SharedPreferences.Editor editor = getCacheSPPhoneDelayAble().edit();
        // Only Boolean and Long values are stored; for any other type, including null, an empty
        // edit is committed and nothing changes.
        if (obj instanceof Boolean) {
            editor.putBoolean(key, (boolean) obj);
        } else if (obj instanceof Long) {
            // The value goes through its string form and is parsed back, which gives the same
            // long.
            editor.putLong(key, Long.valueOf(obj + ""));
        }
        editor.commit();
    }

    /**
     * 清除位置信息缓存
     */
    public static void clearLocationCache() {
        SharedPreferences.Editor editor = getCacheSPLocation().edit();
        editor.clear();
        editor.commit();
    }

    public static void clearZDCache() {
        SharedPreferences.Editor editor = getCacheSPZD().edit();
        editor.clear();
        editor.commit();
    }

    public static void clearPhoneDelayEnableCache() {
        SharedPreferences.Editor editor = getCacheSPPhoneDelayAble().edit();
        editor.clear();
        editor.commit();
    }

    public static String getCacheZDJsonStr(String key) {
        // Returns null when the key has never been saved or the cache was cleared.
        return getCacheSPZD().getString(key, null);
    }

    public static String getCacheLocation(String key) {
        return getCacheSPLocation().getString(key, null);
    }

    /**
     * Only the two delay keys are recognised: the time defaults to 0 and the flag to false when
     * absent, and any other key returns null.
     */
    public static Object getCachePhoneDelayAble(String key) {
        if (key.equals(DELAY_DISABLE_PHONE_TIME)) {
            return getCacheSPPhoneDelayAble().getLong(key,0);
        } else if (key.equals(DELAY_DISABLE_PHONE)) {
            return getCacheSPPhoneDelayAble().getBoolean(key,false);
        }
        return null;
    }

}
