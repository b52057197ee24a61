package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The file server: GET /files/{name} serves the files under stubs/servers/data/files and those
 * uploaded; POST /upload/... stores the body under a new name and answers it. A POST to a named
 * call (on(...), e.g. /upload/bindCustomerYwtPhone) reads its JSON body and answers {code, msg, data}.
 */
public class FileServer {
    private final Store store;
    private final Map<String, Function<JSONObject, Object>> calls = new HashMap<>();

    FileServer(Store store) {
        this.store = store;
        new ListingServices(store).register(this);
    }

    /** 注册一个 JSON 接口：请求体为 JSON，拒绝时抛 Refusal */
    public void on(String name, Function<JSONObject, Object> handler) {
        calls.put(name, handler);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            String name = path.substring(path.indexOf('/', 1) + 1);
            byte[] file = store.file(name);
            if (file == null) {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIns.reply(ex, 200, "application/octet-stream", file);
            }
            return;
        }
        byte[] body = StandIns.read(ex.getRequestBody());
        Function<JSONObject, Object> call = calls.get(path.substring(path.lastIndexOf('/') + 1));
        if (call != null) {
            JSONObject answer = new JSONObject(true);
            try {
                answer.put("data", call.apply(JSON.parseObject(new String(body, StandardCharsets.UTF_8))));
                answer.put("code", 200);
                answer.put("msg", "成功");
            } catch (Refusal r) {
                answer.put("code", r.code);
                answer.put("msg", r.getMessage());
            }
            StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
            return;
        }
        String name = store.putFile(path.substring(path.lastIndexOf('/') + 1), body);
        StandIns.reply(ex, "application/json;charset=UTF-8", "{\"code\":200,\"msg\":\"成功\",\"data\":\"" + name + "\"}");
    }
}
