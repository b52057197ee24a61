package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * The config lookup: GET /cl/gsc/guest/{客户编号} answers the ServiceBean JSON, each address
 * encrypted with the 客户编号 as ServiceBean.decode() reads it. Every address points at these
 * stand-ins; an unknown 客户编号 gets 404.
 */
class ConfigServer {
    private final StandIns servers;

    ConfigServer(StandIns servers) {
        this.servers = servers;
    }

    void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/cl/gsc/guest/".length());
        if (!servers.store.customers().contains(key)) {
            StandIns.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String host = "127.0.0.1:" + servers.port();
        JSONObject bean = new JSONObject(true);
        put(bean, "erp_tomcat", host, key);
        put(bean, "syncData", host + "/group", key);
        put(bean, "newhttp", host + "/group", key);
        put(bean, "newHouse", host, key);
        put(bean, "lpjg", host, key);
        put(bean, "nginxFile", host + "/files", key);
        put(bean, "fileservice", host + "/upload", key);
        put(bean, "chatFile", host + "/upload", key);
        put(bean, "videoFileServer", host + "/files", key);
        put(bean, "videoUpload", host + "/upload", key);
        put(bean, "VR360 manager", host + "/upload", key);
        put(bean, "jbpm", host, key);
        put(bean, "uedit", host + "/files", key);
        put(bean, "IM", "127.0.0.1:" + servers.store.imPort(), key);
        StandIns.reply(ex, "application/json;charset=UTF-8", bean.toJSONString());
    }

    private static void put(JSONObject bean, String name, String address, String key) {
        bean.put(name, Des.encrypt(address, key));
    }
}
