package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server side of the taowu part's jobs (淘屋 customer chat and leads, SMS, calls).
 * <p>
 * The 淘屋 push service (ConnectUrl.pushService, pointed at /push/ by the start and the tests):
 * push/push stores a message and publishes it over MQTT (MqttBroker, ConnectUrl.mtppHost) to
 * push/{to}, a chat message also back to push/{from}; push/pull hands over what a user's client has
 * not acknowledged; push/history and push/recent-contacts/{user} read the stored chat;
 * user/userinfo/list names the 淘屋 site's users. The clients' receipts (push/delivery {messageId})
 * mark a message delivered. Answers {code "1"|"0", msg, data}.
 * <p>
 * SOAP: KyService getAndroidKyByPhone (the caller's own guest with a number) and getCheckKy (may a
 * number be registered as a new guest), PhoneServer addSmsBackUp (a sent SMS's record), Zd1Server
 * getCallRecordsFollowUp / getGuestCallRecordsFollowUp (the uploaded house and guest calls not yet
 * followed up; read: followups, guestfollows, guests and the listing houses).
 * File server: logUpload (the error log), addPhoneDaChu/addPhoneDaRu (a call's record),
 * recorderUpload (its recording), answering {status, message}.
 * <p>
 * Collections: tw_users (the 淘屋 site's users), tw_messages (written); written: smsbackups,
 * errorlogs, calllogs, recordings.
 */
class TaowuServices {
    private static final String PRIVATE = "0";
    private final Store store;
    private MqttBroker broker;

    TaowuServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("KyService", "getAndroidKyByPhone", this::guestByPhone);
        soap.on("KyService", "getCheckKy", this::checkGuestPhone);
        soap.on("PhoneServer", "addSmsBackUp", this::smsBackup);
        soap.on("Zd1Server", "getCallRecordsFollowUp", this::housesToFollow);
        soap.on("Zd1Server", "getGuestCallRecordsFollowUp", this::guestsToFollow);
    }

    void register(GroupServer group) {
    }

    void register(PlainHttp http) {
        http.on("/upload/logUpload", this::errorLog);
        http.on("/upload/addPhoneDaChu", req -> callLog(req, "out"));
        http.on("/upload/addPhoneDaRu", req -> callLog(req, "in"));
        http.on("/upload/recorderUpload", this::recording);
    }

    /** 推送服务的两个路径和 MQTT 代理上的回执 */
    void register(HttpServer http, MqttBroker broker) throws IOException {
        this.broker = broker;
        http.createContext("/push/push/", this::pushService);
        http.createContext("/push/user/", this::pushService);
        broker.listen("push/delivery", this::delivered);
    }

    /******************************************* 推送服务 *******************************************/

    void pushService(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/push/".length());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String text = new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject body = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        JSONObject answer = new JSONObject(true);
        try {
            Object data;
            if ("push/push".equals(path)) {
                JSONObject sent = send(body);
                answer.put("id", sent.getString("messageId"));
                data = pick(sent, "messageId", "state");
            } else if ("push/pull".equals(path)) {
                data = pull(body.getString("to"));
            } else if ("push/history".equals(path)) {
                data = history(body);
            } else if (path.startsWith("push/recent-contacts/")) {
                data = recentContacts(path.substring("push/recent-contacts/".length()),
                        number(query.get("page"), 1), number(query.get("limit"), 20));
            } else if ("user/userinfo/list".equals(path)) {
                data = userInfo(query.get("ids"));
            } else {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            answer.put("code", "1");
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", "0");
            answer.put("msg", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /**
     * {from, to, category, content {type, message}, state} → 存下并发给收方（push/{to}）；聊天消息也发回
     * 发方（push/{from}），发方的会话界面由此显示自己发的消息。
     */
    private JSONObject send(JSONObject req) {
        String from = req.getString("from");
        String to = req.getString("to");
        JSONObject content = req.getJSONObject("content");
        if (empty(from) || empty(to)) {
            throw new Refusal("收发方不能为空");
        }
        if (content == null || empty(content.getString("type"))
                || ("chat".equals(req.getString("category")) && empty(content.getString("message")))) {
            throw new Refusal("消息内容不能为空");
        }
        JSONObject m = new JSONObject(true);
        m.put("messageId", nextMessageId());
        m.put("from", from);
        m.put("to", to);
        m.put("userName", nameOf(from));
        m.put("category", empty(req.getString("category")) ? "chat" : req.getString("category"));
        m.put("content", pick(content, "type", "message"));
        m.put("time", System.currentTimeMillis());
        m.put("state", req.getString("state"));
        m.put("delivered", false);
        store.add("tw_messages", m);
        String json = message(m).toJSONString();
        broker.publish("push/" + to, json);
        if ("chat".equals(m.getString("category"))) {
            broker.publish("push/" + from, json);
        }
        return m;
    }

    /**
     * 回执 {messageId}：收到消息的客户端各回一个。聊天消息发给收发双方，两个回执到齐才算送达收方；
     * 只发给收方的（来电线索等）一个回执就送达了。
     */
    private void delivered(String payload) {
        JSONObject m = store.find("tw_messages", "messageId", JSON.parseObject(payload).getString("messageId"));
        if (m != null) {
            synchronized (m) {
                m.put("receipts", m.getIntValue("receipts") + 1);
                if (m.getIntValue("receipts") >= ("chat".equals(m.getString("category")) ? 2 : 1)) {
                    m.put("delivered", true);
                }
            }
        }
    }

    /** {to} → 还没有送达这个账号的消息（按先后），交出后即算送达 */
    private JSONArray pull(String to) {
        if (empty(to)) {
            throw new Refusal("账号不能为空");
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : messages()) {
            if (to.equals(m.getString("to")) && !m.getBooleanValue("delivered")) {
                m.put("delivered", true);
                out.add(message(m));
            }
        }
        return out;
    }

    /** {count, category, from, to, endMsgId} → 两人之间 endMsgId 之前（不含）的消息，新的在前，最多 count 条 */
    private JSONArray history(JSONObject req) {
        String me = req.getString("from");
        String peer = req.getString("to");
        if (empty(me) || empty(peer)) {
            throw new Refusal("会话双方不能为空");
        }
        long end = empty(req.getString("endMsgId")) ? Long.MAX_VALUE : Long.parseLong(req.getString("endMsgId"));
        int count = req.getIntValue("count") > 0 ? req.getIntValue("count") : 50;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : messages()) {
            boolean between = (me.equals(m.getString("from")) && peer.equals(m.getString("to")))
                    || (peer.equals(m.getString("from")) && me.equals(m.getString("to")));
            if (between && m.getLongValue("messageId") < end
                    && (empty(req.getString("category")) || req.getString("category").equals(m.getString("category")))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("messageId")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject m : found.subList(0, Math.min(count, found.size()))) {
            out.add(message(m));
        }
        return out;
    }

    /** 一个账号的会话：每个聊天对象一行，为和他的最后一条聊天消息，最近的在前，分页 */
    private JSONArray recentContacts(String user, int page, int limit) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject m : messages()) {
            if (!"chat".equals(m.getString("category"))) {
                continue;
            }
            String peer = user.equals(m.getString("from")) ? m.getString("to") : user.equals(m.getString("to")) ? m.getString("from") : null;
            if (peer != null && (!last.containsKey(peer) || last.get(peer).getLongValue("messageId") < m.getLongValue("messageId"))) {
                last.put(peer, m);
            }
        }
        List<Map.Entry<String, JSONObject>> rows = new ArrayList<>(last.entrySet());
        rows.sort(Comparator.comparingLong((Map.Entry<String, JSONObject> e) -> e.getValue().getLongValue("time")).reversed());
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * limit; i >= 0 && i < rows.size() && i < page * limit; i++) {
            JSONObject m = rows.get(i).getValue();
            JSONObject row = new JSONObject(true);
            row.put("messageId", m.getString("messageId"));
            row.put("from", m.getString("from"));
            row.put("to", m.getString("to"));
            row.put("userName", nameOf(rows.get(i).getKey()));
            row.put("headUrl", headOf(rows.get(i).getKey()));
            row.put("lastMessage", m.getJSONObject("content"));
            row.put("lastTime", m.getLongValue("time"));
            out.add(row);
        }
        return out;
    }

    /** ids（逗号分隔的手机号或用户 id）→ 这些淘屋网用户，没有的略过 */
    private JSONArray userInfo(String ids) {
        JSONArray out = new JSONArray();
        for (String id : String.valueOf(ids).split(",")) {
            JSONObject u = twUser(id.trim());
            if (u != null) {
                out.add(pick(u, "userId", "mobile", "username", "headUrl"));
            }
        }
        return out;
    }

    /** 推送给客户端的消息：PushMessage / TwMsg 的字段 */
    private static JSONObject message(JSONObject m) {
        return pick(m, "messageId", "from", "to", "userName", "category", "content", "time");
    }

    private List<JSONObject> messages() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.rows("tw_messages")) {
            out.add((JSONObject) o);
        }
        out.sort(Comparator.comparingLong(m -> m.getLongValue("messageId")));
        return out;
    }

    private synchronized long nextMessageId() {
        long max = 1000;
        for (JSONObject m : messages()) {
            max = Math.max(max, m.getLongValue("messageId"));
        }
        return max + 1;
    }

    private JSONObject twUser(String id) {
        JSONObject u = store.find("tw_users", "mobile", id);
        return u != null ? u : store.find("tw_users", "userId", id);
    }

    /** 淘屋网用户的名字，公司同事（经纪人）的名字，都不是时为 "" */
    private String nameOf(String account) {
        JSONObject u = twUser(account);
        if (u != null) {
            return u.getString("username");
        }
        JSONObject staff = store.find("users", "workPhone", account);
        return staff == null ? "" : staff.getString("name");
    }

    private String headOf(String account) {
        JSONObject u = twUser(account);
        return u == null ? "" : str(u, "headUrl");
    }

    /******************************************** 客源 ********************************************/

    /** {userId, phoneNo} → 本人名下用这个号码的客源 {kyCode, guestId, guestName, lastDkTime, dkCount}，没有为 null */
    private Object guestByPhone(JSONObject req) {
        String phone = req.getString("phoneNo");
        if (empty(phone)) {
            throw new Refusal("电话号码不能为空");
        }
        for (Object o : store.rows("guests")) {
            JSONObject g = (JSONObject) o;
            if (String.valueOf(req.getString("userId")).equals(g.getString("createuserId"))
                    && Arrays.asList(str(g, "phone").split(",")).contains(phone)) {
                String last = "";
                int count = 0;
                for (Object d : store.where("daikans", "guestId", g.getString("guestId"))) {
                    count++;
                    String t = str((JSONObject) d, "createtime");
                    last = t.compareTo(last) > 0 ? t : last;
                }
                JSONObject bean = new JSONObject(true);
                bean.put("kyCode", g.getString("kycode"));
                bean.put("guestId", g.getString("guestId"));
                bean.put("guestName", g.getString("username"));
                bean.put("lastDkTime", last);
                bean.put("dkCount", String.valueOf(count));
                return bean;
            }
        }
        // 没有这个客户：data 为空串（客户端先读 data 再判断是否为空）
        return "";
    }

    /**
     * {userId, KyPhone, guestCategory} → 这个号码已是本人同类别的私客时为其 guestId，没有登记过为 ""
     * （可以登记）；已是别人的私客时拒绝。
     */
    private Object checkGuestPhone(JSONObject req) {
        String phone = req.getString("KyPhone");
        if (empty(phone)) {
            throw new Refusal("电话号码不能为空");
        }
        for (Object o : store.rows("guests")) {
            JSONObject g = (JSONObject) o;
            if (PRIVATE.equals(g.getString("publicState")) && String.valueOf(req.getString("guestCategory")).equals(g.getString("guestCategory"))
                    && Arrays.asList(str(g, "phone").split(",")).contains(phone)) {
                if (String.valueOf(req.getString("userId")).equals(g.getString("createuserId"))) {
                    return g.getString("guestId");
                }
                throw new Refusal("该号码已被其他经纪人登记为客源");
            }
        }
        return "";
    }

    /****************************************** 短信、通话 ******************************************/

    /** 发出的一条短信的记录（SMSSendEntity 的字段）→ 记录 id */
    private Object smsBackup(JSONObject req) {
        if (store.find("users", "userId", req.getString("userid")) == null) {
            throw new Refusal("用户不存在");
        }
        if (empty(req.getString("smsrecvphone")) || empty(req.getString("smscontent"))) {
            throw new Refusal("收件人和短信内容不能为空");
        }
        JSONObject row = (JSONObject) req.clone();
        row.put("smsId", "sms" + (store.rows("smsbackups").size() + 1));
        row.put("createtime", now());
        store.add("smsbackups", row);
        return row.getString("smsId");
    }

    /** 错误日志 {userId, userName, fileName, filedata} → 存为文件 */
    private Object errorLog(PlainHttp.Request req) {
        byte[] file = req.files.get("filedata");
        if (file == null || file.length == 0) {
            return status("0", "日志文件为空");
        }
        if (store.find("users", "userId", req.param("userId")) == null) {
            return status("0", "用户不存在");
        }
        JSONObject row = new JSONObject(true);
        row.put("userId", req.param("userId"));
        row.put("userName", req.param("userName"));
        row.put("fileName", req.param("fileName"));
        row.put("file", store.putFile(req.param("fileName"), file));
        row.put("uploadtime", now());
        store.add("errorlogs", row);
        return status("1", "上传成功");
    }

    /** 一次通话的记录（表单，in 打入 / out 打出）；同一 recordId 已有记录时答 repeat */
    private Object callLog(PlainHttp.Request req, String direction) {
        if (empty(req.param("recordId"))) {
            return status("0", "缺少通话记录id");
        }
        if (store.find("users", "userId", req.param("userid")) == null) {
            return status("0", "用户不存在");
        }
        if (store.find("calllogs", "recordId", req.param("recordId")) != null) {
            return status("0", "repeat");
        }
        JSONObject row = new JSONObject(true);
        row.putAll(new HashMap<String, Object>(req.params));
        row.put("direction", direction);
        row.put("uploadtime", now());
        store.add("calllogs", row);
        return status("1", "成功");
    }

    /** {userId} → 该用户上传的房源通话（calltype 1）中还没有跟进的（跟进记下它的通话 id）：HouseUnFollowBean */
    private Object housesToFollow(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("calllogs", "userid", req.getString("userId"))) {
            JSONObject c = (JSONObject) o;
            if ("1".equals(c.getString("calltype")) && store.find("followups", "callrecordid", c.getString("recordId")) == null) {
                JSONObject h = new ListingServices(store).forPublish(c.getString("houguestid"), null);
                JSONObject b = new JSONObject(true);
                b.put("houseId", c.getString("houguestid"));
                b.put("houseNo", h == null ? "" : h.getString("s".equals(h.getString("houseType")) ? "listingid" : "houseNo"));
                b.put("brokercallid", c.getString("recordId"));
                b.put("houseType", h == null ? str(c, "houseType") : h.getString("houseType"));
                b.put("lpname", h == null ? "" : h.getString("lpname"));
                b.put("floornum", h == null ? "" : str(h, "floornum"));
                b.put("unitno", h == null ? "" : str(h, "unitno"));
                b.put("roomno", h == null ? "" : str(h, "roomno"));
                b.put("floortypeId", h == null ? "" : str(h, "floortypeId"));
                b.put("calluserphone", str(c, "calluserphone"));
                b.put("listHouse", str(c, "listHouse"));
                b.put("housedes", str(c, "housedetails"));
                out.add(b);
            }
        }
        return out;
    }

    /** {userId} → 该用户上传的客源通话（calltype 2 私客、6 客源、8 公客）中还没有跟进的：GuestUnFollowBean */
    private Object guestsToFollow(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("calllogs", "userid", req.getString("userId"))) {
            JSONObject c = (JSONObject) o;
            JSONObject g = store.find("guests", "guestId", c.getString("houguestid"));
            if (g != null && java.util.Arrays.asList("2", "6", "8").contains(c.getString("calltype"))
                    && store.find("guestfollows", "callrecordid", c.getString("recordId")) == null) {
                JSONObject b = new JSONObject(true);
                b.put("guestId", g.getString("guestId"));
                b.put("username", g.getString("username"));
                b.put("kycode", g.getString("kycode"));
                b.put("createuserId", g.getString("createuserId"));
                b.put("guestCategory", g.getString("guestCategory"));
                b.put("invalidType", str(g, "invalidType"));
                b.put("calluserphone", str(c, "calluserphone"));
                b.put("brokercallid", c.getString("recordId"));
                out.add(b);
            }
        }
        return out;
    }

    /** 通话录音 {recordId, type, fileName, filedata}；空文件拒收，同一 recordId 已有录音时答 repeat */
    private Object recording(PlainHttp.Request req) {
        byte[] file = req.files.get("filedata");
        if (empty(req.param("recordId"))) {
            return status("0", "缺少通话记录id");
        }
        if (file == null || file.length == 0) {
            return status("0", "录音文件为空");
        }
        if (store.find("recordings", "recordId", req.param("recordId")) != null) {
            return status("0", "repeat");
        }
        JSONObject row = new JSONObject(true);
        row.put("recordId", req.param("recordId"));
        row.put("type", req.param("type"));
        row.put("fileName", req.param("fileName"));
        row.put("file", store.putFile(req.param("fileName"), file));
        row.put("uploadtime", now());
        store.add("recordings", row);
        return status("1", "成功");
    }

    /****************************************** 工具 ******************************************/

    private static JSONObject status(String status, String message) {
        JSONObject out = new JSONObject(true);
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private static JSONObject pick(JSONObject from, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            if (from.containsKey(f)) {
                out.put(f, from.get(f));
            }
        }
        return out;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JSONObject o, String field) {
        String s = o.getString(field);
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
