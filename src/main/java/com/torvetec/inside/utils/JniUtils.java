package com.torvetec.inside.utils;

import com.torvetec.inside.myutils.Logger;

/**
 * 钥匙二维码内容的加密/解密，由本地库实现（JNI）。
 * <p>
 * 本地库不随工程提供：加载失败时只记日志，调用 getEncrypt/getDecrypt 会抛出 UnsatisfiedLinkError，
 * 由调用方处理。
 */
public class JniUtils {

    static {
        try {
            System.loadLibrary("JniUtils");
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
    public static native String getEncrypt(String content, String key);

    /**
     * 解密
     *
     * @param content 密文（扫码得到的内容去掉前缀）
     * @param key     密钥
     * @return 明文
     */
    public static native String getDecrypt(String content, String key);
}
