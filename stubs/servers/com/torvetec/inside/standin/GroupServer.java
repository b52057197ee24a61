package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.torvetec.inside.myutils.DESUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The group HTTP server (ConnectUrl.groupServer and orgServer): POST /group/{a}/{b} with the
 * request JSON DES-encrypted in the form field `params` and a DES `token` header, as HttpUtil
 * sends them; answers {code, msg, data} (200 ok, 500 refused).
 */
public class GroupServer {
    private final Map<String, Handler> paths = new HashMap<>();
    final Store store;

    /** 由请求 JSON 和登录用户（token 中的签名，可为 null）算出 data，拒绝时抛 Refusal */
    public interface Handler {
        Object handle(JSONObject request, JSONObject user);
    }

    GroupServer(Store store) {
        this.store = store;
        new LoginServices(store).register(this);
        new HomeServices(store).register(this);
        new ListingServices(store).register(this);
        new EstateServices(store).register(this);
        new CustomerServices(store).register(this);
        new ContractServices(store).register(this);
        new PublishServices(store).register(this);
        new AdminServices(store).register(this);
        new MyServices(store).register(this);
        new MessagingServices(store).register(this);
        new TaowuServices(store).register(this);
        new ToolServices(store).register(this);
    }

    /** 每个路径只由一个类应答 */
    public void on(String path, Handler handler) {
        if (paths.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException(path + " is answered twice");
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/group".length());
        String form = new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject request = new JSONObject();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && "params".equals(kv[0])) {
                request = JSON.parseObject(Des.decrypt(URLDecoder.decode(kv[1], "UTF-8"), DESUtils.PARAMS_KEY));
            }
        }
        JSONObject answer = new JSONObject(true);
        Handler handler = paths.get(path);
        if (handler == null) {
            StandIns.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            Object data = handler.handle(request, userOf(ex.getRequestHeaders().getFirst("token")));
            answer.put("code", 200);
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", r.code);
            answer.put("msg", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /** token = DES("时间,版本[,签名]")，签名是登录时发给用户的 signature */
    private JSONObject userOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String[] parts = Des.decrypt(token, DESUtils.TOKEN_KEY).split(",");
        return parts.length > 2 ? store.find("users", "signature", parts[2]) : null;
    }
}
