package com.torvetec.inside.activity.diyhouse.obj;

/**
 * 蓝牙测距数据工具
 */
public class BleUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串，每字节两位大写、以空格分隔，如 {0x0A, (byte) 0xFF} 为 "0A FF"；null 为 ""
     */
    public static String dec_hex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
