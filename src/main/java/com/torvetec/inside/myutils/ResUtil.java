package com.torvetec.inside.myutils;

import android.support.v4.content.ContextCompat;

import com.torvetec.inside.map.DemoApplication;

/**
 * 读取应用资源
 */
public class ResUtil {

    /**
     * 颜色资源的颜色值
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(DemoApplication.getContext(), colorId);
    }
}
