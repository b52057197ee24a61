package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.torvetec.inside.myutils.DESUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SOAP services: POST {path}{ServiceName}?wsdl with a SOAP 1.1 envelope whose method element
 * holds one `msg`, the request JSON DES-encrypted as WebService sends it. Dispatched by service
 * and method name; the answer's first property is the JSON {status, message, data}.
 */
public class SoapServer {
    private static final Pattern BODY = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:(\\w+):)?(\\w+)[^>]*>(.*?)</(?:\\w+:)?\\2>", Pattern.DOTALL);
    private static final Pattern MSG = Pattern.compile("<(?:\\w+:)?msg[^>]*>(.*?)</(?:\\w+:)?msg>", Pattern.DOTALL);
    private final Map<String, Function<JSONObject, Object>> methods = new HashMap<>();
    final Store store;

    SoapServer(Store store) {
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

    /** 注册一个方法：service 为 ServerBean 的服务名，handler 由请求 JSON 算出 data，出错抛 Refusal；每个方法只由一个类应答 */
    public void on(String service, String method, Function<JSONObject, Object> handler) {
        if (methods.putIfAbsent(service + "." + method, handler) != null) {
            throw new IllegalStateException(service + "." + method + " is answered twice");
        }
    }

    /** 是否已有方法答这个调用（两个部分都用到的方法，后注册的可先问一声） */
    public boolean handles(String service, String method) {
        return methods.containsKey(service + "." + method);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String service = path.substring(path.lastIndexOf('/') + 1);
        String xml = new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8);
        Matcher m = BODY.matcher(xml);
        if (!m.find()) {
            StandIns.reply(ex, 500, "text/xml", fault("no method").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ns = m.group(1) == null ? "" : m.group(1);
        String method = m.group(2);
        Matcher msg = MSG.matcher(m.group(3));
        JSONObject request = msg.find() ? request(Des.decrypt(unescape(msg.group(1)), DESUtils.WEBSERVICE_KEY)) : new JSONObject();
        JSONObject answer = new JSONObject(true);
        Function<JSONObject, Object> handler = methods.get(service + "." + method);
        if (handler == null) {
            answer.put("status", 0);
            answer.put("message", "未知方法 " + service + "." + method);
        } else {
            try {
                answer.put("status", 1);
                answer.put("message", "成功");
                Object data = handler.apply(request);
                if (data instanceof SoapAnswer) {
                    answer.putAll(((SoapAnswer) data).top);
                    data = ((SoapAnswer) data).data;
                }
                answer.put("data", data);
            } catch (Refusal r) {
                answer.put("status", 0);
                answer.put("message", r.getMessage());
            }
        }
        String nsUri = xml.replaceAll("(?s).*xmlns:" + Pattern.quote(ns) + "=\"([^\"]*)\".*", "$1");
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns2:" + method + "Response xmlns:ns2=\"" + escape(nsUri) + "\"><return>"
                + escape(answer.toJSONString()) + "</return></ns2:" + method + "Response></soap:Body></soap:Envelope>";
        StandIns.reply(ex, "text/xml;charset=UTF-8", body);
    }

    /** msg 多为 JSON 对象；不是时（如 getCnfproperty 发的逗号分隔键名）原文放在 "msg" 下 */
    private static JSONObject request(String text) {
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            JSONObject request = new JSONObject();
            request.put("msg", text);
            return request;
        }
    }

    private static String fault(String why) {
        return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + why + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&").trim();
    }
}
