package com.garnovik.network;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从相机下载的一张全景图：原始 JPEG，以及 JPEG 里 XMP（GPano）记下的拍摄姿态
 * （PoseHeadingDegrees 偏航、PosePitchDegrees 俯仰、PoseRollDegrees 横滚，没有时为 null）
 */
public class ImageData {
    private final byte[] rawData;
    private final Double yaw;
    private final Double pitch;
    private final Double roll;

    public ImageData(byte[] rawData) {
        this.rawData = rawData;
        String xmp = xmp(rawData);
        this.yaw = pose(xmp, "PoseHeadingDegrees");
        this.pitch = pose(xmp, "PosePitchDegrees");
        this.roll = pose(xmp, "PoseRollDegrees");
    }

    public byte[] getRawData() {
        return rawData;
    }

    public Double getYaw() {
        return yaw;
    }

    public Double getPitch() {
        return pitch;
    }

    public Double getRoll() {
        return roll;
    }

    /**
     * JPEG 头部各段里的 XMP 包（APP1，以 http://ns.adobe.com/xap/1.0/ 开头），没有时为空串
     */
    private static String xmp(byte[] jpeg) {
        int pos = 2;
        while (jpeg != null && pos + 4 <= jpeg.length && (jpeg[pos] & 0xFF) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xFF;
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            int length = ((jpeg[pos + 2] & 0xFF) << 8) | (jpeg[pos + 3] & 0xFF);
            if (marker == 0xE1 && pos + 2 + length <= jpeg.length) {
                String segment = new String(jpeg, pos + 4, length - 2, StandardCharsets.UTF_8);
                if (segment.startsWith("http://ns.adobe.com/xap/1.0/")) {
                    return segment;
                }
            }
            pos += 2 + length;
        }
        return "";
    }

    private static Double pose(String xmp, String name) {
        Matcher m = Pattern.compile("GPano:" + name + "\\s*=\\s*\"([-0-9.]+)\"").matcher(xmp);
        if (!m.find()) {
            m = Pattern.compile("<GPano:" + name + ">([-0-9.]+)<").matcher(xmp);
            if (!m.find()) {
                return null;
            }
        }
        return Double.valueOf(m.group(1));
    }
}
