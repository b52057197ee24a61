package com.torvetec.inside.utils.baiduface;

import com.google.gson.Gson;

/**
 * 共用一个 Gson 实例的 JSON 解析
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 把 JSON 文本解析为指定类型；文本为 null 时返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
