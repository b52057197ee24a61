package com.torvetec.inside.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the agency's servers, on this machine's loopback, in the JVM that runs the app:
 * the config server (ServiceBean lookup), the SOAP services (/ERP/, /NewHouse/), the group HTTP
 * server (/group/6/…, /7/…, /13/…) and the file server (/files/, /upload/). One HTTP port serves
 * them all under those paths; every answer is computed from the request and the Store. The IM
 * server (ImServer, Netty) listens on a port of its own.
 */
public class StandIns {
    public static final String KEY = "20210622";
    public final Store store;
    /** 即时通讯服务（Netty），在配置服务答出 IM 地址之前启动 */
    public ImServer im;
    private HttpServer http;

    public StandIns(Store store) {
        this.store = store;
    }

    public static StandIns start() throws IOException {
        StandIns s = new StandIns(Store.seeded());
        s.im = new ImServer(s.store).start(Integer.getInteger("inside.imPort", 0));
        s.startHttp(Integer.getInteger("inside.port", 0));
        return s;
    }

    public void startHttp(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ConfigServer config = new ConfigServer(this);
        SoapServer soap = new SoapServer(store);
        GroupServer group = new GroupServer(store);
        FileServer files = new FileServer(store);
        http.createContext("/cl/gsc/guest/", config::handle);
        http.createContext("/ERP/", soap::handle);
        http.createContext("/NewHouse/", soap::handle);
        http.createContext("/group/", group::handle);
        http.createContext("/files/", files::handle);
        http.createContext("/upload/", files::handle);
        new ContractServices(store).register(http);
        new MessagingServices(store).register(http);
        http.start();
        store.object("server").put("host", "127.0.0.1:" + port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 配置服务的地址（ConnectUrl.baseServerUrl 指向它） */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        if (im != null) {
            im.stop();
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static void reply(HttpExchange ex, String type, String body) throws IOException {
        reply(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
