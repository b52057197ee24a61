package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server side of the messaging part's jobs (the IM itself is ImServer):
 * - the chat-file server (the config's chatFile, /upload on the HTTP port): POST
 *   /upload/updateload/upload (multipart Filedata, the file's name in the "filename" field, else in
 *   the query) keeps the file under that name and answers the name in quotes; GET
 *   /upload/updateload/upload/{name} serves it. Collection chat_files (name, size, data base64).
 * - SOAP WarnService handleNotice / handleAllNotice: the user has dealt with a notice (readBy).
 * - SOAP FyZbServer getPriceChangedHouseList / getHousePriceChangedDetail: houses whose price was
 *   changed (price_changes: houseId, changes [{userId, totalprice before, bargain after, date}],
 *   newest first; viewings [{guestid, guestno, guestname, workresult, date, outtype 带看|陪看|自看}]),
 *   joined with the listings' sale houses (sale_houses, then houses) and estates.
 * - group /7/5 {isavaiphone}: whether the user's phone may be used (the PC's remote control).
 */
class MessagingServices {
    private static final String CHAT_FILES = "/upload/updateload/upload";
    private final Store store;

    MessagingServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("WarnService", "handleNotice", this::handleNotice);
        soap.on("WarnService", "handleAllNotice", this::handleAllNotice);
        soap.on("FyZbServer", "getPriceChangedHouseList", this::priceChangedHouses);
        soap.on("FyZbServer", "getHousePriceChangedDetail", this::priceChangedDetail);
    }

    void register(GroupServer group) {
        group.on("/7/5", (req, user) -> phoneAble(req, user));
    }

    void register(HttpServer http) {
        http.createContext(CHAT_FILES, this::chatFile);
    }

    /****************************************** 聊天文件 ******************************************/

    private void chatFile(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            String path = ex.getRequestURI().getPath();
            String name = path.length() > CHAT_FILES.length() + 1 ? path.substring(CHAT_FILES.length() + 1) : "";
            JSONObject row = store.find("chat_files", "name", name);
            if (row == null) {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIns.reply(ex, 200, "application/octet-stream", Base64.getDecoder().decode(row.getString("data")));
            }
            return;
        }
        ContractServices.Multipart form = new ContractServices.Multipart(ex);
        byte[] file = form.file("Filedata");
        String name = form.value("filename");
        if (name == null || name.isEmpty()) {
            name = query(ex, "filename");
        }
        if (file == null || name == null || name.isEmpty() || name.contains("/")) {
            StandIns.reply(ex, 400, "text/plain", "缺少文件或文件名".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject row = store.find("chat_files", "name", name);
        if (row == null) {
            row = new JSONObject(true);
            row.put("name", name);
            store.add("chat_files", row);
        }
        row.put("size", file.length);
        row.put("data", Base64.getEncoder().encodeToString(file));
        StandIns.reply(ex, "text/plain;charset=UTF-8", "\"" + name + "\"");
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(key)) {
                    return URLDecoder.decode(kv[1], "UTF-8");
                }
            }
        }
        return null;
    }

    /****************************************** 系统通知 ******************************************/

    /** {sysnotiid, userId}：该用户处理（读过）了这条通知 */
    private Object handleNotice(JSONObject req) {
        String userId = req.getString("userId");
        JSONObject n = store.find("notices", "sysnotiid", req.getString("sysnotiid"));
        if (n == null || !isFor(n, userId)) {
            throw new Refusal("通知不存在");
        }
        read(n, userId);
        return null;
    }

    /** {userId}：该用户的全部通知都已处理 */
    private Object handleAllNotice(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null || store.find("users", "userId", userId) == null) {
            throw new Refusal("用户不存在");
        }
        for (Object o : store.rows("notices")) {
            if (isFor((JSONObject) o, userId)) {
                read((JSONObject) o, userId);
            }
        }
        return null;
    }

    private static boolean isFor(JSONObject n, String userId) {
        String to = n.getString("touserid");
        return to == null || to.isEmpty() || to.equals(userId);
    }

    private static void read(JSONObject n, String userId) {
        if (n.getJSONArray("readBy") == null) {
            n.put("readBy", new JSONArray());
        }
        if (!n.getJSONArray("readBy").contains(userId)) {
            n.getJSONArray("readBy").add(userId);
        }
    }

    /****************************************** 调价房源 ******************************************/

    /**
     * {zoneId, streetId, lowPrice, highPrice（万）, houseTypeId（逗号分隔）, lowArea, highArea, currentPage,
     * pageSize} → 调过价的出售房源，最近调价的在前：房源的列表字段，totalprice 为调价前、bargain 为
     * 调价后（现价）。价格条件比的是现价，空的条件不限。
     */
    private Object priceChangedHouses(JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.rows("price_changes")) {
            JSONObject pc = (JSONObject) o;
            JSONObject house = saleHouse(pc.getString("houseId"));
            JSONArray changes = pc.getJSONArray("changes");
            if (house == null || changes == null || changes.isEmpty()) {
                continue;
            }
            JSONObject last = changes.getJSONObject(0);
            JSONObject estate = store.find("estates", "lpid", house.getString("lpid"));
            String zone = house.containsKey("zoneId") ? house.getString("zoneId") : estate == null ? null : estate.getString("zoneId");
            String street = house.containsKey("streetId") ? house.getString("streetId") : estate == null ? null : estate.getString("streetId");
            if (!same(req.getString("zoneId"), zone) || !same(req.getString("streetId"), street)
                    || !in(req.getString("houseTypeId"), house.getString("housetypeId"))
                    || !between(last.getString("bargain"), req.getString("lowPrice"), req.getString("highPrice"))
                    || !between(house.getString("area"), req.getString("lowArea"), req.getString("highArea"))) {
                continue;
            }
            JSONObject sell = new JSONObject(true);
            for (String f : new String[]{"houseId", "listingid", "lpid", "lpname", "floortypeId", "housetypeId", "roomNum", "hallNum",
                    "toiletNum", "floornum", "area", "iftwoyears", "housename", "decorateName"}) {
                if (house.containsKey(f)) {
                    sell.put(f, house.getString(f));
                }
            }
            if (!sell.containsKey("lpname") && estate != null) {
                sell.put("lpname", estate.getString("lpname"));
            }
            sell.put("zhaoxiang", house.getString("directionName"));
            if (house.getString("picaddress") != null && !house.getString("picaddress").isEmpty()) {
                sell.put("guid", house.getString("picaddress"));
            }
            sell.put("totalprice", last.getString("totalprice"));
            sell.put("bargain", last.getString("bargain"));
            sell.put("changeDate", last.getString("date"));
            rows.add(sell);
        }
        rows.sort(Comparator.comparing((JSONObject s) -> String.valueOf(s.getString("changeDate"))).reversed());
        int page = Math.max(1, parseInt(req.getString("currentPage"), 1));
        int size = Math.max(1, parseInt(req.getString("pageSize"), 15));
        return new JSONArray(new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
    }

    /**
     * {userId, houseId} → {houseNo, yjRec 调价记录（新的在前）, dk 带看的客户（按客户计次）, zk 自看 {count},
     * pk 陪看}；没有调价记录的房源拒绝。
     */
    private Object priceChangedDetail(JSONObject req) {
        JSONObject pc = store.find("price_changes", "houseId", req.getString("houseId"));
        if (pc == null || pc.getJSONArray("changes") == null || pc.getJSONArray("changes").isEmpty()) {
            throw new Refusal("该房源没有调价记录");
        }
        JSONObject house = saleHouse(pc.getString("houseId"));
        JSONObject out = new JSONObject(true);
        out.put("houseNo", house == null ? null : house.getString("listingid"));
        out.put("yjRec", pc.getJSONArray("changes"));
        Map<String, JSONObject> dk = new LinkedHashMap<>();
        JSONArray pk = new JSONArray();
        int self = 0;
        String selfDate = null;
        JSONArray viewings = pc.getJSONArray("viewings") == null ? new JSONArray() : pc.getJSONArray("viewings");
        for (Object o : viewings) {
            JSONObject v = (JSONObject) o;
            if ("自看".equals(v.getString("outtype"))) {
                self++;
                selfDate = selfDate == null || String.valueOf(v.getString("date")).compareTo(selfDate) > 0 ? v.getString("date") : selfDate;
            } else if ("陪看".equals(v.getString("outtype"))) {
                pk.add(kf(v, 1));
            } else {
                JSONObject seen = dk.get(v.getString("guestid"));
                if (seen == null) {
                    dk.put(v.getString("guestid"), kf(v, 1));
                } else {
                    seen.put("count", seen.getIntValue("count") + 1);
                    if (String.valueOf(v.getString("date")).compareTo(String.valueOf(seen.getString("date"))) > 0) {
                        seen.put("date", v.getString("date"));
                        seen.put("workresult", v.getString("workresult"));
                    }
                }
            }
        }
        out.put("dk", new JSONArray(new ArrayList<>(dk.values())));
        JSONObject zk = new JSONObject(true);
        zk.put("count", self);
        zk.put("date", selfDate);
        out.put("zk", zk);
        out.put("pk", pk);
        return out;
    }

    /** 出售房源：房源部分的 sale_houses，其次各部分共用的 houses */
    private JSONObject saleHouse(String houseId) {
        JSONObject h = store.find("sale_houses", "houseId", houseId);
        return h != null ? h : store.find("houses", "houseId", houseId);
    }

    private static JSONObject kf(JSONObject v, int count) {
        JSONObject k = new JSONObject(true);
        for (String f : new String[]{"guestid", "guestno", "guestname", "workresult", "date"}) {
            k.put(f, v.getString(f));
        }
        k.put("count", count);
        return k;
    }

    private static boolean same(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean in(String wantedList, String value) {
        if (wantedList == null || wantedList.trim().isEmpty()) {
            return true;
        }
        for (String w : wantedList.split(",")) {
            if (w.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean between(String value, String low, String high) {
        double v;
        try {
            v = Double.parseDouble(value);
        } catch (RuntimeException e) {
            return (low == null || low.isEmpty()) && (high == null || high.isEmpty());
        }
        return (low == null || low.isEmpty() || v >= Double.parseDouble(low)) && (high == null || high.isEmpty() || v <= Double.parseDouble(high));
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /****************************************** 手机可用 ******************************************/

    /** {isavaiphone} 1 可用 / 0 停用：记在登录用户上 */
    private Object phoneAble(JSONObject req, JSONObject user) {
        if (user == null) {
            throw new Refusal(store.object("messages").getString("notLoggedIn"));
        }
        String able = req.getString("isavaiphone");
        if (!"0".equals(able) && !"1".equals(able)) {
            throw new Refusal("isavaiphone 只能是 0 或 1");
        }
        user.put("isavaiphone", able);
        return null;
    }
}
