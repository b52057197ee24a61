package com.torvetec.inside.myutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密（DES/ECB/PKCS5Padding，密钥取前8个字节），密文用Base64(不换行)传输。
 * - HTTP请求参数(表单字段params)：PARAMS_KEY
 * - HTTP请求头token：TOKEN_KEY
 * - SOAP请求的msg：WEBSERVICE_KEY
 * - 服务返回的加密字段(房号、服务地址等)：调用方给出的密钥
 */
public class DESUtils {

    /**
     * 密钥占位，与服务端约定的真实密钥不在代码中
     */
    public static final String PARAMS_KEY = "PARAMS_KEY_PLACEHOLDER";
    public static final String TOKEN_KEY = "TOKEN_KEY_PLACEHOLDER";
    public static final String WEBSERVICE_KEY = "WEBSERVICE_KEY_PLACEHOLDER";

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * 加密HTTP请求参数(JSON)
     */
    public static String encryptParams(String json) {
        return encryptToBase64(json, PARAMS_KEY);
    }

    /**
     * 加密token(时间,版本,签名)
     */
    public static String encryptToken(String token) {
        return encryptToBase64(token, TOKEN_KEY);
    }

    /**
     * 加密SOAP请求的msg(JSON)
     */
    public static String encryptWebService(String msg) {
        return encryptToBase64(msg, WEBSERVICE_KEY);
    }

    /**
     * 解密
     *
     * @param data 密文（已Base64解码）
     * @param key  密钥
     * @return 明文字节
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key));
        return cipher.doFinal(data);
    }

    private static byte[] encrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
        return cipher.doFinal(data);
    }

    public static String encryptToBase64(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] buf = encrypt(text.getBytes(StandardCharsets.UTF_8), key);
            return Base64.encodeToString(buf, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.writeErrLog("DES加密失败:" + e.toString());
            return null;
        }
    }

    private static SecretKey getKey(String key) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
    }
}
