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
 * server (/group/6/…, /7/…, /13/…), the file server (/files/, /upload/) and a few plain HTTP paths
 * of the main and file servers (PlainHttp). One HTTP port serves
 * them all under those paths; every answer is computed from the request and the Store. Beside it
 * run the MQTT broker of the 淘屋 pushes (MqttBroker) and the staff IM server (ImServer, Netty).
 */
public class StandIns {
    public static final String KEY = "20210622";
    public final Store store;
    /** 即时通讯服务（Netty），在配置服务答出 IM 地址之前启动 */
    public ImServer im;
    private HttpServer http;
    private final MqttBroker broker = new MqttBroker();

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
        PlainHttp plain = new PlainHttp(store);
        for (String path : plain.paths()) {
            http.createContext(path, plain::handle);
        }
        // 首页部分：推送服务的公众号查询（ConnectUrl.pushService 由启动与测试指向 /push/），VR 厂商的固定配置地址（经代理）
        HomeServices home = new HomeServices(store);
        http.createContext("/push/public/account/", home::pushAccount);
        http.createContext("/hxt/", home::vendorConfig);
        http.createContext("/cl/gsc/guest/", config::handle);
        http.createContext("/ERP/", soap::handle);
        http.createContext("/NewHouse/", soap::handle);
        http.createContext("/group/", group::handle);
        http.createContext("/files/", files::handle);
        http.createContext("/upload/", files::handle);
        new ContractServices(store).register(http);
        new MessagingServices(store).register(http);
        // 淘屋部分：MQTT 代理（ConnectUrl.mtppHost 由启动与测试指向它）和推送服务的 /push/push/、/push/user/
        broker.start(Integer.getInteger("inside.mqttPort", 0));
        new TaowuServices(store).register(http, broker);
        // 流程服务（jbpm）的地址没有路径前缀，它的 /myjbpmweb/ 由管理部分应答
        http.createContext("/myjbpmweb/", new AdminServices(store)::jbpm);
        // 推送服务（ConnectUrl.pushService，不在 ServiceBean 中，由启动与测试指向 /push/）
        http.createContext("/push/house/share/weapp/evaluate/", new AdminServices(store)::evaluateCode);
        MyServices my = new MyServices(store);
        http.createContext("/ERP/contract_uploadAccountUser", my::uploadAccountUser);
        http.createContext("/class/", my::classServer);
        // 推送服务（ConnectUrl.pushService，不在 ServiceBean 中，由启动与测试指向 /push/）：分享和发布部分的路径
        http.createContext("/push/", new PublishServices(store)::push);
        new ToolServices(store).register(http);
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

    /** MQTT 代理的地址 tcp://127.0.0.1:端口（ConnectUrl.mtppHost 指向它） */
    public String mqttUrl() {
        return broker.url();
    }

    public void stop() {
        http.stop(0);
        broker.stop();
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
        // 请求说了 Connection: close（ksoap2 的每个调用），服务器答完就关：回答也要这样说，否则客户端把这条连接留着复用，下一个请求就被重置
        if ("close".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Connection"))) {
            ex.getResponseHeaders().set("Connection", "close");
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static void reply(HttpExchange ex, String type, String body) throws IOException {
        reply(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
