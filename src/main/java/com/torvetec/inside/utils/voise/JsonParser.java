package com.torvetec.inside.utils.voise;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 * <p>
 * 结果格式：{"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天","sc":0}]},{"cw":[{"w":"天气","sc":0}]}]}，
 * 每个 ws 项取第一个候选词 cw[0].w 依次拼接。
 */
public class JsonParser {

    /**
     * 拼接听写结果；JSON 有误时返回已拼出的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
