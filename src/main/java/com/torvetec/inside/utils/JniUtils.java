package com.torvetec.inside.utils;

import android.util.Base64;

import com.torvetec.inside.myutils.DESUtils;

import java.nio.charset.StandardCharsets;

/**
 * 钥匙二维码内容的加密/解密：DES（myutils/DESUtils），密钥取前8个字节，密文用Base64(不换行)。
 * 出示二维码的一方和扫码的一方用同一个密钥。
 */
public class JniUtils {

    /**
     * 加密
     *
     * @param content 明文，例如 "申请人id,钥匙id"
     * @param key     密钥
     * @return 密文
     */
    public static String getEncrypt(String content, String key) {
        return DESUtils.encryptToBase64(content, key);
    }

    /**
     * 解密
     *
     * @param content 密文（扫码得到的内容去掉前缀）
     * @param key     密钥
     * @return 明文；密文不对时抛出异常
     */
    public static String getDecrypt(String content, String key) throws Exception {
        return new String(DESUtils.decrypt(Base64.decode(content, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }
}
