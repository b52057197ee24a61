package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The start and account jobs' server side: SOAP LoginServer / WarnService (and the FyServer /
 * CwServer lookups the login sync makes) and the group server's /6/…, /7/…, /13/… paths.
 * Collections: users, orgs, companies, smscodes, notices, forcemsgs, updates, floortypes,
 * fygongshi; objects: sysconfig, loginconfig, newuser, messages, server (host, set at start).
 * A user row flagged "kicked" gets 403 on the session's calls until its next login.
 */
class LoginServices {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** 只在服务端保存、不随用户信息下发的字段 */
    private static final List<String> PRIVATE = Arrays.asList("password", "permits", "phoneid", "regDevice", "yyState", "updatetime", "status");
    private static final List<String> ORG_FIELDS = Arrays.asList("orgId", "orgName", "orgType", "superOrgId", "status");
    private static final List<String> USER_FIELDS = Arrays.asList("userId", "name", "orgId", "workPhone", "headAddress", "incumbency", "identify", "status");
    private static final List<String> FORCE_FIELDS = Arrays.asList("cmdCode", "msgId", "msgBody", "createtime", "readTimes");
    private final Store store;

    LoginServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("LoginServer", "getClientUpdate", this::clientUpdate);
        soap.on("LoginServer", "getCnfproperty", this::cnfproperty);
        soap.on("WarnService", "getNoticeList", this::noticeList);
        soap.on("WarnService", "getUnReadForceMsg", this::unreadForceMsgs);
        soap.on("WarnService", "getForceMsg", this::forceMsg);
        soap.on("FyServer", "getHouseAddBusiness", req -> businessTypes());
        soap.on("CwServer", "getFyGongshi", this::fyGongshi);
    }

    void register(GroupServer group) {
        group.on("/6/34", (req, user) -> login(req));
        group.on("/6/10", (req, user) -> permits(inSession(req, user)));
        group.on("/6/30", (req, user) -> sendCode(req));
        group.on("/6/29", (req, user) -> reg(req));
        group.on("/6/23", (req, user) -> deviceUser(req));
        group.on("/6/24", (req, user) -> bindDevice(req));
        group.on("/6/39", (req, user) -> findPassword(req));
        group.on("/6/36", (req, user) -> changePassword(inSession(req, user)));
        group.on("/13/17", (req, user) -> orgTree(inSession(req, user)));
        group.on("/7/2", (req, user) -> company(loggedIn(user)));
        group.on("/7/8", (req, user) -> yyState(loggedIn(user)));
    }

    /****************************************** 启动 ******************************************/

    /** {client} → 该客户端的最新版本，安装包在文件服务上（文件名里的 versionName 由客户端替换） */
    private Object clientUpdate(JSONObject req) {
        JSONObject row = store.find("updates", "client", req.getString("client"));
        if (row == null) {
            throw refusal("noUpdate");
        }
        JSONObject bean = new JSONObject(true);
        bean.put("version", row.getString("version"));
        if (notEmpty(row.getString("file"))) {
            bean.put("url", "http://" + store.object("server").getString("host") + "/files/" + row.getString("file"));
        }
        return bean;
    }

    /**
     * msg 为逗号分隔的键名 → 这些键在系统配置中的值。android.appconfig 存为对象，按配置表的文本
     * 发出，末尾带换行：客户端用 json-lib 读应答，它会把以 { 开头、} 结尾的字符串值转成对象。
     */
    private Object cnfproperty(JSONObject req) {
        JSONObject config = store.object("sysconfig");
        JSONObject data = new JSONObject(true);
        for (String key : String.valueOf(req.getString("msg")).split(",")) {
            Object value = config.get(key.trim());
            if (value instanceof JSONObject) {
                value = JSON.toJSONString(value) + "\n";
            }
            if (value != null) {
                data.put(key.trim(), value);
            }
        }
        return data;
    }

    /************************************** 登录和账号 ****************************************/

    /**
     * {accountPhone, password} → 用户信息，并发一个新的签名（新会话，强制下线的标记随之清除）。
     * 没有账号的手机号和还没有注册设备的账号答 601，客户端转到注册页（注册并绑定本机）。
     */
    private Object login(JSONObject req) {
        JSONObject user = store.find("users", "workPhone", req.getString("accountPhone"));
        if (user == null) {
            throw new Refusal(601, message("accountUnknown"));
        }
        if (!user.getString("password").equals(req.getString("password"))) {
            throw refusal("wrongPassword");
        }
        if ("0".equals(user.getString("regDevice"))) {
            throw new Refusal(601, message("deviceUnregistered"));
        }
        user.put("signature", UUID.randomUUID().toString().replace("-", ""));
        user.remove("kicked");
        return userLogin(user);
    }

    private JSONObject userLogin(JSONObject user) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!PRIVATE.contains(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        JSONObject org = store.find("orgs", "orgId", user.getString("orgId"));
        if (org != null) {
            out.put("orgName", org.getString("orgName"));
            out.put("orgType", org.getString("orgType"));
        }
        out.put("config", store.object("loginconfig"));
        return out;
    }

    /** {userId} → 权限码列表 */
    private Object permits(JSONObject req) {
        JSONObject user = userById(req.getString("userId"));
        return user.getJSONArray("permits") == null ? new JSONArray() : user.getJSONArray("permits");
    }

    /**
     * {username, type} type 1 注册（本机），2/"update" 找回密码，3 添加账号：为手机号存一个6位验证码。
     * 注册时手机号已有账号且该账号已注册设备的拒绝；账号还没有注册设备的照常发码（注册本机）。
     */
    private Object sendCode(JSONObject req) {
        String phone = req.getString("username");
        String type = "update".equals(req.getString("type")) ? "2" : req.getString("type");
        JSONObject user = store.find("users", "workPhone", phone);
        if ("1".equals(type) && user != null && !"0".equals(user.getString("regDevice"))) {
            throw refusal("phoneRegistered");
        }
        if ("2".equals(type) && user == null) {
            throw refusal("phoneUnknown");
        }
        JSONObject row = codeRow(phone, type);
        if (row == null) {
            row = new JSONObject(true);
            row.put("phone", phone);
            row.put("type", type);
            store.add("smscodes", row);
        }
        row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        row.put("time", now());
        // 替身短信网关：短信"发"到标准输出
        System.out.println("[sms] " + phone + " 验证码 " + row.getString("code"));
        return null;
    }

    /**
     * {name, username, password, verifyCode} → 新用户的 userId。手机号已有账号、但还没有注册设备时
     * （登录答 601），密码对得上就答该账号的 userId，由客户端接着绑定本机（/6/24）。
     */
    private Object reg(JSONObject req) {
        String phone = req.getString("username");
        checkCode(codeRow(phone, "1"), req.getString("verifyCode"));
        JSONObject known = store.find("users", "workPhone", phone);
        if (known != null) {
            if (!"0".equals(known.getString("regDevice"))) {
                throw refusal("phoneRegistered");
            }
            if (!known.getString("password").equals(req.getString("password"))) {
                throw refusal("wrongPassword");
            }
            return known.getString("userId");
        }
        JSONObject user = JSON.parseObject(store.object("newuser").toJSONString());
        user.put("userId", UUID.randomUUID().toString().replace("-", ""));
        user.put("name", req.getString("name"));
        user.put("workPhone", phone);
        user.put("password", req.getString("password"));
        user.put("regitertimeStr", now().substring(0, 10));
        user.put("updatetime", now());
        store.add("users", user);
        return user.getString("userId");
    }

    /** {phoneid} → 绑定该设备的用户（不含签名），没有为 null */
    private Object deviceUser(JSONObject req) {
        String phoneId = req.getString("phoneid");
        JSONObject user = notEmpty(phoneId) ? store.find("users", "phoneid", phoneId) : null;
        if (user == null) {
            return null;
        }
        JSONObject out = userLogin(user);
        out.remove("signature");
        return out;
    }

    /** {phoneid, userId, code}：验证码对得上该用户手机号时，把设备绑到该用户（从别人那里解绑） */
    private Object bindDevice(JSONObject req) {
        JSONObject user = userById(req.getString("userId"));
        boolean ok = false;
        for (Object o : store.where("smscodes", "phone", user.getString("workPhone"))) {
            ok |= String.valueOf(req.getString("code")).equals(((JSONObject) o).getString("code"));
        }
        if (!ok) {
            throw refusal("codeWrong");
        }
        String phoneId = req.getString("phoneid");
        for (Object o : store.where("users", "phoneid", phoneId)) {
            ((JSONObject) o).put("phoneid", "");
        }
        user.put("phoneid", phoneId);
        user.put("regDevice", "1");
        return null;
    }

    /** {loginPhone, newPwd, verifyCode} */
    private Object findPassword(JSONObject req) {
        String phone = req.getString("loginPhone");
        JSONObject user = store.find("users", "workPhone", phone);
        if (user == null) {
            throw refusal("phoneUnknown");
        }
        checkCode(codeRow(phone, "2"), req.getString("verifyCode"));
        user.put("password", req.getString("newPwd"));
        return null;
    }

    /** {loginUserId, oldPwd, newPwd} */
    private Object changePassword(JSONObject req) {
        JSONObject user = userById(req.getString("loginUserId"));
        if (!user.getString("password").equals(req.getString("oldPwd"))) {
            throw refusal("oldPasswordWrong");
        }
        user.put("password", req.getString("newPwd"));
        return null;
    }

    /************************************** 登录后同步 ****************************************/

    /** {updatetime?} → 该时间以后变更的组织和人员，以及本次的 updatetime */
    private Object orgTree(JSONObject req) {
        String since = req.getString("updatetime");
        JSONObject data = new JSONObject(true);
        data.put("updatetime", now());
        data.put("orgList", changed("orgs", ORG_FIELDS, since));
        data.put("userList", changed("users", USER_FIELDS, since));
        return data;
    }

    private JSONArray changed(String collection, List<String> fields, String since) {
        JSONArray out = new JSONArray();
        for (Object o : store.rows(collection)) {
            JSONObject row = (JSONObject) o;
            if (!notEmpty(since) || String.valueOf(row.getString("updatetime")).compareTo(since) >= 0) {
                out.add(pick(row, fields));
            }
        }
        return out;
    }

    /** 登录用户所属公司（沿上级组织找到类型 c 的组织） */
    private Object company(JSONObject user) {
        JSONObject org = store.find("orgs", "orgId", user.getString("orgId"));
        while (org != null && !"c".equals(org.getString("orgType"))) {
            org = store.find("orgs", "orgId", org.getString("superOrgId"));
        }
        JSONObject company = org == null ? null : store.find("companies", "companyId", org.getString("orgId"));
        if (company == null) {
            throw refusal("companyUnknown");
        }
        return company;
    }

    private Object yyState(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("yyState", user.getString("yyState"));
        return data;
    }

    /** {userId, curPage, pageSize, module, isHistory} → {count: 未读数, list: 本页通知（处理过的只在 isHistory 为 1 时列出）} */
    private Object noticeList(JSONObject req) {
        String userId = notEmpty(req.getString("userId")) ? req.getString("userId") : req.getString("loginUserId");
        String module = req.getString("module");
        List<JSONObject> mine = new ArrayList<>();
        int unread = 0;
        for (Object o : store.rows("notices")) {
            JSONObject n = (JSONObject) o;
            if (!isFor(n, userId) || isRead(n, userId) && !"1".equals(req.getString("isHistory"))) {
                continue;
            }
            JSONObject bean = pick(n, n.keySet());
            bean.remove("touserid");
            bean.remove("readBy");
            bean.put("messstate", isRead(n, userId) ? "1" : "0");
            unread += isRead(n, userId) ? 0 : 1;
            if (!notEmpty(module) || module.equals(n.getString("modules"))) {
                mine.add(bean);
            }
        }
        mine.sort(Comparator.comparing((JSONObject n) -> String.valueOf(n.getString("pushtime"))).reversed());
        int page = Math.max(1, req.getIntValue("curPage"));
        int size = Math.max(1, req.getIntValue("pageSize"));
        JSONObject data = new JSONObject(true);
        data.put("count", unread);
        data.put("list", new JSONArray(new ArrayList<>(mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size)))));
        return data;
    }

    /** 登录用户未读的强制消息 */
    private Object unreadForceMsgs(JSONObject req) {
        String userId = req.getString("loginUserId");
        JSONArray list = new JSONArray();
        for (Object o : store.rows("forcemsgs")) {
            JSONObject m = (JSONObject) o;
            if (isFor(m, userId) && !isRead(m, userId)) {
                list.add(pick(m, FORCE_FIELDS));
            }
        }
        return list;
    }

    /** {msgId}：推送的强制消息 */
    private Object forceMsg(JSONObject req) {
        JSONObject msg = store.find("forcemsgs", "msgId", req.getString("msgId"));
        if (msg == null) {
            throw new Refusal("消息不存在");
        }
        return pick(msg, FORCE_FIELDS);
    }

    /** 商业楼型 id，逗号分隔 */
    private Object businessTypes() {
        List<String> ids = new ArrayList<>();
        for (Object o : store.where("floortypes", "business", "1")) {
            ids.add(((JSONObject) o).getString("id"));
        }
        return String.join(",", ids);
    }

    /** {companyId, houseTypeId} s 出售 / r 出租 → 分佣公式，按 sortNum 排 */
    private Object fyGongshi(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("fygongshi", "houseTypeId", req.getString("houseTypeId"))) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sortNum")));
        return new JSONArray(new ArrayList<>(list));
    }

    /******************************************* 工具 *****************************************/

    private JSONObject loggedIn(JSONObject user) {
        if (user == null) {
            throw refusal("notLoggedIn");
        }
        inSession(null, user);
        return user;
    }

    /** 会话中的调用：令牌的用户被标记强制下线（kicked）时答 403，客户端弹窗后退出并清除保存的登录 */
    private JSONObject inSession(JSONObject req, JSONObject user) {
        if (user != null && user.getBooleanValue("kicked")) {
            throw new Refusal(403, message("kicked"));
        }
        return req;
    }

    private JSONObject userById(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw refusal("userUnknown");
        }
        return user;
    }

    private JSONObject codeRow(String phone, String type) {
        for (Object o : store.where("smscodes", "phone", phone)) {
            if (String.valueOf(type).equals(((JSONObject) o).getString("type"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private void checkCode(JSONObject row, String code) {
        if (row == null || !row.getString("code").equals(code)) {
            throw refusal("codeWrong");
        }
    }

    private static boolean isFor(JSONObject row, String userId) {
        return !notEmpty(row.getString("touserid")) || row.getString("touserid").equals(userId);
    }

    private static boolean isRead(JSONObject row, String userId) {
        return row.getJSONArray("readBy") != null && row.getJSONArray("readBy").contains(userId);
    }

    private static JSONObject pick(JSONObject row, Iterable<String> fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            if (row.containsKey(f)) {
                out.put(f, row.get(f));
            }
        }
        return out;
    }

    private Refusal refusal(String key) {
        return new Refusal(message(key));
    }

    private String message(String key) {
        return store.object("messages").getString(key);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
