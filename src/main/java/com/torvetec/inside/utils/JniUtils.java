package com.torvetec.inside.utils;

import com.torvetec.inside.myutils.Logger;

/**
 * 钥匙二维码内容的加密/解密，由本地库实现（JNI）。
 * <p>
 * 本地库不随工程提供：加载失败时只记日志，之后调用 getEncrypt/getDecrypt 抛出 IllegalStateException，
 * 调用方按加解密失败处理（扫码时提示"二维码数据格式不正确"）。
 */
public class JniUtils {

    private static final String NO_LIBRARY = "钥匙二维码加解密本地库不可用";
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("JniUtils");
            sLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.writeErrLog("JniUtils 本地库加载失败:" + e.getMessage());
        }
    }

    /**
     * 加密
     *
     * @param content 明文，例如 "申请人id,钥匙id"
     * @param key     密钥
     * @return 密文
     */
    public static String getEncrypt(String content, String key) {
        if (!sLoaded) {
            throw new IllegalStateException(NO_LIBRARY);
        }
        return encrypt(content, key);
    }

    /**
     * 解密
     *
     * @param content 密文（扫码得到的内容去掉前缀）
     * @param key     密钥
     * @return 明文
     */
    public static String getDecrypt(String content, String key) {
        if (!sLoaded) {
            throw new IllegalStateException(NO_LIBRARY);
        }
        return decrypt(content, key);
    }

    private static native String encrypt(String content, String key);

    private static native String decrypt(String content, String key);
}
