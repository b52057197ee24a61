package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The server side of the home part's jobs: keys handed over by QR code (ZlpServer), the PC
 * scan-login (/6/16).
 * Collections: keys, keyoperas (written), pcsessions.
 */
class HomeServices {
    private static final List<String> KEY_FIELDS = Arrays.asList("keyId", "houseNo", "applicantId", "keyAspect", "revStoreId",
            "remarks", "storagesites", "keystate", "keystoreId");
    private final Store store;

    HomeServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("ZlpServer", "getKeyDetailByHouseNo", this::keyByHouseNo);
        soap.on("ZlpServer", "addKeyOpera", this::lendKey);
        soap.on("ZlpServer", "addKeyLend", this::takeOverKey);
    }

    void register(GroupServer group) {
        group.on("/6/16", (req, user) -> scanLogin(req, user));
    }

    /****************************************** 钥匙 ******************************************/

    /** {userId, houseNo} → 该房源的钥匙（存放门店、位置、状态） */
    private Object keyByHouseNo(JSONObject req) {
        JSONObject key = store.find("keys", "houseNo", req.getString("houseNo"));
        if (key == null) {
            throw new Refusal("该房源没有登记钥匙");
        }
        return pick(key, KEY_FIELDS);
    }

    /** {userId 借用人, keyId, reason, keystate "0"}：在库的钥匙借给借用人 */
    private Object lendKey(JSONObject req) {
        JSONObject key = keyById(req.getString("keyId"));
        JSONObject borrower = userById(req.getString("userId"));
        if (!"1".equals(key.getString("keystate"))) {
            throw new Refusal("该钥匙已借出，请先归还");
        }
        key.put("keystate", req.getString("keystate"));
        key.put("applicantId", borrower.getString("userId"));
        key.put("holderId", borrower.getString("userId"));
        addOpera(key, req.getString("loginUserId"), borrower.getString("userId"), req.getString("reason"));
        return "钥匙已借给" + borrower.getString("name");
    }

    /** {keyId, userId 原使用人}：登录用户从原使用人手中接过借出的钥匙 */
    private Object takeOverKey(JSONObject req) {
        JSONObject key = keyById(req.getString("keyId"));
        JSONObject me = userById(req.getString("loginUserId"));
        if ("1".equals(key.getString("keystate")) || !String.valueOf(req.getString("userId")).equals(key.getString("holderId"))) {
            throw new Refusal("该钥匙不在此人手中");
        }
        if (me.getString("userId").equals(key.getString("holderId"))) {
            throw new Refusal("钥匙已在您手中");
        }
        key.put("holderId", me.getString("userId"));
        key.put("applicantId", me.getString("userId"));
        addOpera(key, req.getString("userId"), me.getString("userId"), "转交");
        return null;
    }

    private void addOpera(JSONObject key, String fromId, String toId, String reason) {
        JSONObject row = new JSONObject(true);
        row.put("keyId", key.getString("keyId"));
        row.put("fromUserId", fromId);
        row.put("toUserId", toId);
        row.put("reason", reason);
        row.put("keystate", key.getString("keystate"));
        row.put("time", now());
        store.add("keyoperas", row);
    }

    private JSONObject keyById(String keyId) {
        JSONObject key = store.find("keys", "keyId", keyId);
        if (key == null) {
            throw new Refusal("钥匙不存在");
        }
        return key;
    }

    /***************************************** 扫码登录 ****************************************/

    /** {uid}：电脑端二维码里的会话号，由登录用户确认登录 */
    private Object scanLogin(JSONObject req, JSONObject user) {
        if (user == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        JSONObject session = store.find("pcsessions", "uid", req.getString("uid"));
        if (session == null || !"0".equals(session.getString("status"))) {
            throw new Refusal("二维码已失效，请刷新电脑端二维码");
        }
        session.put("status", "1");
        session.put("userId", user.getString("userId"));
        session.put("logintime", now());
        return null;
    }

    /******************************************* 工具 *****************************************/

    private JSONObject userById(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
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

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONArray page(List<?> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return new JSONArray(new java.util.ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size))));
    }
}
