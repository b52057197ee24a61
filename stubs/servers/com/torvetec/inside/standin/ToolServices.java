package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvetec.inside.myutils.DESUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * The server side of the tool part's jobs.
 * The mortgage calculator's LPR quotes, which the app fetches from the fixed host m.rates.example
 * (GET /lpr.json): the latest quote in force today, from the collection lpr_rates.
 * The VR upload (POST vrServer/vrUpload, one panorama a request): kept by the file server, a row
 * in vr_panoramas, and the house marked ishavevr once its last file arrived.
 * FyServer.getAndroidFyList, the house search of the VR upload, when no other part answers it:
 * houses by estate name, listing id, building and room.
 * The 360° camera (Camera360) answers on http://127.0.0.1 (port 80), the address the app's
 * camera resource names: a proxy selector sends that address and m.rates.example, and no other,
 * to these stand-ins' port.
 */
class ToolServices {
    static final String RATES_HOST = "m.rates.example";
    static final String CAMERA_HOST = "127.0.0.1";
    private static volatile int port;
    private final Store store;

    ToolServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        if (!soap.handles("FyServer", "getAndroidFyList")) {
            soap.on("FyServer", "getAndroidFyList", this::houses);
        }
    }

    void register(GroupServer group) {
    }

    /** 利率、VR 上传和全景相机：在 StandIns 的端口上另开的路径 */
    void register(HttpServer http) {
        http.createContext("/lpr.json", ex -> reply(ex, this::lpr));
        http.createContext("/upload/vrUpload", this::vrUpload);
        new Camera360(store).register(http);
        route(http.getAddress().getPort());
    }

    /****************************************** 利率 ******************************************/

    /** 今天生效的最近一期 LPR：{lpr1, lpr5, date}（百分数） */
    private JSONObject lpr() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject latest = null;
        for (Object o : store.rows("lpr_rates")) {
            JSONObject quote = (JSONObject) o;
            String date = quote.getString("date");
            if (date.compareTo(today) <= 0 && (latest == null || date.compareTo(latest.getString("date")) > 0)) {
                latest = quote;
            }
        }
        if (latest == null) {
            throw new Refusal(404, "没有已公布的LPR");
        }
        JSONObject out = new JSONObject(true);
        out.put("lpr1", latest.getBigDecimal("lpr1"));
        out.put("lpr5", latest.getBigDecimal("lpr5"));
        out.put("date", latest.getString("date"));
        return out;
    }

    /**************************************** VR 上传 *****************************************/

    /**
     * multipart {houseId, houseNo, userId, index, total, filedata} → {status, message}。
     * 须是登录用户（token）上传到没有全景图的房源，文件须是宽为高两倍的图片（等距柱状全景图）；
     * 第 total 个文件到齐后房源标为已有全景图。
     */
    private void vrUpload(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject(true);
        try {
            ContractServices.Multipart form = new ContractServices.Multipart(ex);
            JSONObject user = tokenUser(ex.getRequestHeaders().getFirst("token"));
            if (user == null) {
                throw new Refusal("登录已失效，请重新登录");
            }
            JSONObject house = store.find("houses", "houseId", form.value("houseId"));
            if (house == null) {
                throw new Refusal("房源不存在");
            }
            if ("1".equals(house.getString("ishavevr"))) {
                throw new Refusal("当前房源已经存在VR全景图了");
            }
            byte[] file = form.file("filedata");
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) {
                throw new Refusal("上传的不是图片");
            }
            if (image.getWidth() != 2 * image.getHeight()) {
                throw new Refusal("不是全景图：宽须为高的两倍");
            }
            int index = Integer.parseInt(form.value("index"));
            int total = Integer.parseInt(form.value("total"));
            JSONObject row = new JSONObject(true);
            row.put("houseId", house.getString("houseId"));
            row.put("listingid", house.getString("listingid"));
            row.put("index", index);
            row.put("total", total);
            row.put("fileName", form.fileName("filedata"));
            row.put("file", store.putFile("vr_" + house.getString("houseId") + "_" + index + ".jpg", file));
            row.put("width", image.getWidth());
            row.put("height", image.getHeight());
            row.put("userId", user.getString("userId"));
            row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.add("vr_panoramas", row);
            if (index + 1 == total) {
                house.put("ishavevr", "1");
                house.put("vrPath", house.getString("houseId"));
            }
            answer.put("status", 1);
            answer.put("message", "上传成功");
        } catch (Refusal r) {
            answer.put("status", 0);
            answer.put("message", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /** token = DES("时间,版本,签名")，签名是登录时发给用户的 signature */
    private JSONObject tokenUser(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String[] parts = Des.decrypt(token, DESUtils.TOKEN_KEY).split(",");
        return parts.length > 2 ? store.find("users", "signature", parts[2]) : null;
    }

    /*************************************** 房源查找 *****************************************/

    /**
     * {lpname, listingid, floornum, roomno, currentPage, pageSize} → {fyList, totalCount}：
     * lpname 为楼盘名或房源编号的一部分，编号、栋号、房号须相同；栋号、单元、房号按房源 id 加密。
     */
    private Object houses(JSONObject req) {
        String search = req.getString("lpname");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.rows("houses")) {
            JSONObject h = (JSONObject) o;
            if ((empty(search) || lpname(h).contains(search) || h.getString("listingid").contains(search))
                    && same(req, "listingid", h) && same(req, "floornum", h) && same(req, "roomno", h)) {
                found.add(h);
            }
        }
        int size = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : 10;
        int from = Math.max(0, (Math.max(1, req.getIntValue("currentPage")) - 1) * size);
        JSONArray page = new JSONArray();
        for (JSONObject h : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JSONObject sell = new JSONObject(true);
            for (String f : new String[]{"houseId", "listingid", "lpid", "area", "totalprice", "unitprice", "housetypeName", "zoneName", "currentfloor", "totallayer"}) {
                sell.put(f, h.getString(f));
            }
            sell.put("lpname", lpname(h));
            sell.put("floornum", ListingServices.enc(h.getString("floornum"), h));
            sell.put("unitno", ListingServices.enc(h.getString("unitno"), h));
            sell.put("roomno", ListingServices.enc(h.getString("roomno"), h));
            sell.put("ishavevr", "1".equals(h.getString("ishavevr")) ? "1" : "0");
            page.add(sell);
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", page);
        data.put("totalCount", found.size());
        return data;
    }

    private String lpname(JSONObject h) {
        if (!empty(h.getString("lpname"))) {
            return h.getString("lpname");
        }
        JSONObject lp = store.find("estates", "lpid", h.getString("lpid"));
        return lp == null ? "" : String.valueOf(lp.getString("lpname"));
    }

    private static boolean same(JSONObject req, String field, JSONObject h) {
        return empty(req.getString(field)) || req.getString(field).equals(h.getString(field));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /***************************************** 工具 *******************************************/

    private static void reply(HttpExchange ex, Supplier<JSONObject> answer) throws IOException {
        try {
            StandIns.reply(ex, 200, "application/json;charset=UTF-8", answer.get().toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Refusal r) {
            StandIns.reply(ex, r.code, "text/plain;charset=UTF-8", r.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 把 m.rates.example 和相机的地址 127.0.0.1（80 端口）的请求经 HTTP 代理送到这些 stand-in
     * （最近启动的那个端口），其余地址照旧。
     */
    private static synchronized void route(int standInPort) {
        if (port == 0) {
            final ProxySelector others = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    boolean camera = CAMERA_HOST.equals(uri.getHost()) && (uri.getPort() == -1 || uri.getPort() == 80);
                    if (RATES_HOST.equalsIgnoreCase(uri.getHost()) || camera) {
                        return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
                    }
                    return others == null ? Collections.singletonList(Proxy.NO_PROXY) : others.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                    if (others != null) {
                        others.connectFailed(uri, sa, e);
                    }
                }
            });
        }
        port = standInPort;
    }
}
