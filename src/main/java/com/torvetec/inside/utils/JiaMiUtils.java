package com.torvetec.inside.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 电话号码的传输编码。
 * <p>
 * 房主、客户的号码在服务器上以编码后的形式保存和传输：登记时 encode 后提交，取回时 decode 后显示或拨打。
 * 编码为 UTF-8 文本的 Base64（无换行）。服务端桩程序使用同样的编码。
 * 多个号码用逗号连接后整体编码，decode 后再按逗号拆分。
 */
public class JiaMiUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 编码；null 或空串原样返回
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * 解码；null 或空串原样返回。
     * 不是本编码产生的值（例如服务器直接给出的明文号码）原样返回：解码后再编码与输入不一致即视为明文。
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            String plain = new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
            if (text.equals(encode(plain))) {
                return plain;
            }
        } catch (IllegalArgumentException e) {
            // 不是合法的 Base64，按明文处理
        }
        return text;
    }
}
