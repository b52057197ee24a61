package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The server side of the home part's jobs: keys handed over by QR code (ZlpServer), the PC
 * scan-login (/6/16), the real-scene feed (FyZbServer), the VR app token (/7/10) and, on plain HTTP,
 * the push service's WeChat account lookup (/push/public/account/) and the VR vendor's download config (/hxt/).
 * Also today's recommended houses (getFpkFylList; deleting one is KyService.delRoom, answered by
 * CustomerServices), collecting them and the favourite-folder titles, guests matching a house,
 * archived houses (getZlpInfo, getPicByHouseId), and the lookups of a phone number (PhoneServer,
 * UserServer) with the call records (FyServer). Estate names, dictionaries and a house's recordings
 * are answered by EstateServices and ContractServices from the one store.
 * Collections: keys, keyoperas (written), pcsessions, scenehouses, housereviews, reviewreplies,
 * houselikes, wxaccounts, vrtokens (written), recommends, collects (written), collecttitles, guests,
 * zlps, callrecords; read: zd_values, owners (the recommended houses' owners); object vrapp.
 */
class HomeServices {
    private static final List<String> KEY_FIELDS = Arrays.asList("keyId", "houseNo", "applicantId", "keyAspect", "revStoreId",
            "remarks", "storagesites", "keystate", "keystoreId");
    private static final String ZD_ZONE = "97099EE6CA3F43DCBB41F248A1E5E074";
    private static final String ZD_DECORATE = "A74AD356689A452B872700630BC8D43E";
    /** 客源的楼型是登记页的序号（1 多层 … 8 公寓） */
    private static final String ZD_GUEST_FLOOR_TYPE = "guest_floortype";

    private final Store store;

    HomeServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("ZlpServer", "getKeyDetailByHouseNo", this::keyByHouseNo);
        soap.on("ZlpServer", "addKeyOpera", this::lendKey);
        soap.on("ZlpServer", "addKeyLend", this::takeOverKey);
        soap.on("FyZbServer", "getFpkFylList", this::recommended);
        soap.on("FyZbServer", "getShoucangTitle", this::collectTitles);
        soap.on("FyZbServer", "addShoucangTitle", this::addCollectTitle);
        soap.on("FyZbServer", "delShoucangTitle", this::delCollectTitle);
        soap.on("FyLpServer", "findHoseMatchGuest", this::matchingGuests);
        soap.on("ZlpServer", "getZlpInfo", this::archivedHouse);
        soap.on("PhoneServer", "getRelaHouseAndGuest", this::byPhone);
        soap.on("UserServer", "getTelPhoneDetail", this::phoneOwner);
        soap.on("FyServer", "getPhoneRecordDetail", this::callRecords);
        soap.on("FyServer", "getHousePhoneDetail", this::housePhoneDetail);
        soap.on("FyZbServer", "getShiJinKanFang", this::sceneFeed);
        soap.on("FyZbServer", "getPingLunByHouseId", this::reviews);
        soap.on("FyZbServer", "getHuiFuByReviewId", this::replies);
        soap.on("FyZbServer", "getFyDianZanList", this::likes);
        soap.on("FyZbServer", "addFyDianZan", this::like);
        soap.on("FyZbServer", "addFyPingLun", this::addReview);
        soap.on("FyZbServer", "addFyHuiFu", this::addReply);
    }

    void register(GroupServer group) {
        group.on("/6/16", (req, user) -> scanLogin(req, user));
        group.on("/7/10", (req, user) -> vrToken(req, user));
    }

    /**************************************** 推送服务、厂商配置 *******************************/

    /** GET /push/public/account/getAccountByMobile?appId&mobile → {code "1", data {qrCode} 或 null（未关注公众号）} */
    void pushAccount(HttpExchange ex) throws IOException {
        java.util.Map<String, String> q = query(ex);
        JSONObject account = store.find("wxaccounts", "mobile", q.get("mobile"));
        JSONObject answer = new JSONObject(true);
        answer.put("code", "1");
        answer.put("msg", account == null ? "该手机号未关注公众号" : "成功");
        if (account != null && String.valueOf(q.get("appId")).equals(account.getString("appId"))) {
            JSONObject data = new JSONObject(true);
            data.put("openId", account.getString("openId"));
            data.put("nickName", account.getString("nickName"));
            data.put("mobile", account.getString("mobile"));
            data.put("qrCode", "http://" + store.object("server").getString("host") + "/files/" + account.getString("qrFile"));
            answer.put("data", data);
        } else {
            answer.put("data", null);
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", com.alibaba.fastjson.JSON.toJSONString(answer, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
    }

    /** GET /hxt/lpr.json（厂商的固定地址，启动与测试经代理指到这里）→ VR 拍摄端的下载地址 {vr, vrtest} */
    void vendorConfig(HttpExchange ex) throws IOException {
        JSONObject app = store.object("vrapp");
        String files = "http://" + store.object("server").getString("host") + "/files/";
        JSONObject answer = new JSONObject(true);
        answer.put("vr", files + app.getString("file"));
        answer.put("vrtest", files + app.getString("testFile"));
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /** VR 拍摄端（看房）的登录令牌：每次为登录用户发一对新令牌 */
    private Object vrToken(JSONObject req, JSONObject user) {
        if (user == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        JSONObject row = store.find("vrtokens", "userId", user.getString("userId"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("userId", user.getString("userId"));
            store.add("vrtokens", row);
        }
        row.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        row.put("refreshtoken", java.util.UUID.randomUUID().toString().replace("-", ""));
        row.put("time", now());
        return pick(row, Arrays.asList("token", "refreshtoken"));
    }

    private static java.util.Map<String, String> query(HttpExchange ex) throws IOException {
        java.util.Map<String, String> q = new java.util.HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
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
        addOpera(key, req.getString("loginUserId"), borrower.getString("userId"), req.getString("reason"));
        return "钥匙已借给" + borrower.getString("name");
    }

    /** {keyId, userId 原使用人}：登录用户从原使用人（借出钥匙的 applicantId）手中接过钥匙 */
    private Object takeOverKey(JSONObject req) {
        JSONObject key = keyById(req.getString("keyId"));
        JSONObject me = userById(req.getString("loginUserId"));
        if ("1".equals(key.getString("keystate")) || !String.valueOf(req.getString("userId")).equals(key.getString("applicantId"))) {
            throw new Refusal("该钥匙不在此人手中");
        }
        if (me.getString("userId").equals(key.getString("applicantId"))) {
            throw new Refusal("钥匙已在您手中");
        }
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

    /*************************************** 实景看房 *****************************************/

    private static final List<String> SCENE_HOUSE_FIELDS = Arrays.asList("houseId", "listingid", "iden", "lpName", "housetypeName",
            "totalprice", "area", "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum", "decorateName", "iftwoyears",
            "ifXueQu", "ifGaoXueQu", "createuser", "createTimeStr");

    /**
     * {userId, pageSize, currentPage, zoneId?, totalprice/totalprice1?（万）, area/area1?, housetypeId?, lpname?, lpid?,
     * roomNums/hallNums/toiletNums/kitchenNums/balconyNums?（逗号分隔）} → 本页实景房源，新发布的在前：
     * [{house, picList}]，图片带上传人、门店和头像
     */
    private Object sceneFeed(JSONObject req) {
        List<JSONObject> hits = new java.util.ArrayList<>();
        for (Object o : store.rows("scenehouses")) {
            JSONObject h = (JSONObject) o;
            if (same(req, "zoneId", h) && same(req, "housetypeId", h) && same(req, "lpid", h)
                    && (!notEmpty(req.getString("lpname")) || h.getString("lpName").contains(req.getString("lpname")))
                    && within(h.getDoubleValue("totalprice"), req.getString("totalprice"), req.getString("totalprice1"))
                    && within(h.getDoubleValue("area"), req.getString("area"), req.getString("area1"))
                    && oneOf(req.getString("roomNums"), h.getString("roomNum")) && oneOf(req.getString("hallNums"), h.getString("hallNum"))
                    && oneOf(req.getString("toiletNums"), h.getString("toiletNum")) && oneOf(req.getString("kitchenNums"), h.getString("kitchenNum"))
                    && oneOf(req.getString("balconyNums"), h.getString("balconyNum"))) {
                hits.add(h);
            }
        }
        hits.sort(java.util.Comparator.comparing((JSONObject h) -> h.getString("createTimeStr")).reversed());
        JSONArray out = new JSONArray();
        for (Object o : page(hits, Math.max(1, req.getIntValue("currentPage")), Math.max(1, req.getIntValue("pageSize")))) {
            JSONObject h = (JSONObject) o;
            JSONObject user = store.find("users", "userId", h.getString("createuser"));
            JSONObject org = user == null ? null : store.find("orgs", "orgId", user.getString("orgId"));
            JSONArray pics = new JSONArray();
            for (Object p : h.getJSONArray("pics")) {
                JSONObject pic = pick(h, SCENE_HOUSE_FIELDS);
                pic.putAll((JSONObject) p);
                pic.put("createuserName", user == null ? "" : user.getString("name"));
                pic.put("deptName", org == null ? "" : org.getString("orgName"));
                pic.put("userPic", user == null ? "" : user.getString("head"));
                pics.add(pic);
            }
            JSONObject house = pick(h, SCENE_HOUSE_FIELDS);
            house.putAll(h.getJSONArray("pics").getJSONObject(0));
            JSONObject row = new JSONObject(true);
            row.put("house", house);
            row.put("picList", pics);
            out.add(row);
        }
        return out;
    }

    /** {houseId} → 评论 [{reviewId, review, reviewuserId, reviewuserName}]，先发的在前 */
    private Object reviews(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("housereviews", "houseId", req.getString("houseId"))) {
            JSONObject r = pick((JSONObject) o, Arrays.asList("reviewId", "review", "reviewuserId"));
            r.put("reviewuserName", userName(r.getString("reviewuserId")));
            out.add(r);
        }
        return out;
    }

    /** {reviewId} → 回复 [{reviewId, reply, replyuserId, replyuserName, reviewuserName 被回复人}] */
    private Object replies(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("reviewreplies", "reviewId", req.getString("reviewId"))) {
            JSONObject row = (JSONObject) o;
            JSONObject r = pick(row, Arrays.asList("reviewId", "reply", "replyuserId"));
            r.put("replyuserName", userName(row.getString("replyuserId")));
            r.put("reviewuserName", userName(row.getString("reviewuserId")));
            out.add(r);
        }
        return out;
    }

    /** {houseId} → 点赞 [{praisId, houseId, praistimeStr}] */
    private Object likes(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("houselikes", "houseId", req.getString("houseId"))) {
            out.add(pick((JSONObject) o, Arrays.asList("praisId", "houseId", "praistimeStr")));
        }
        return out;
    }

    /** {houseId, praisId}：点赞；已赞过的再点是取消（应答 status 0） */
    private Object like(JSONObject req) {
        sceneHouse(req.getString("houseId"));
        for (Object o : store.where("houselikes", "houseId", req.getString("houseId"))) {
            if (String.valueOf(req.getString("praisId")).equals(((JSONObject) o).getString("praisId"))) {
                store.rows("houselikes").remove(o);
                throw new Refusal("已取消点赞");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("houseId", req.getString("houseId"));
        row.put("praisId", userById(req.getString("praisId")).getString("userId"));
        row.put("praistimeStr", now());
        store.add("houselikes", row);
        return row.getString("houseId");
    }

    /** {houseId, review, reviewuserId} → 新评论的 reviewId */
    private Object addReview(JSONObject req) {
        sceneHouse(req.getString("houseId"));
        if (!notEmpty(req.getString("review"))) {
            throw new Refusal("评论内容不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.put("reviewId", "rv-" + UUID());
        row.put("houseId", req.getString("houseId"));
        row.put("review", req.getString("review"));
        row.put("reviewuserId", userById(req.getString("reviewuserId")).getString("userId"));
        row.put("time", now());
        store.add("housereviews", row);
        return row.getString("reviewId");
    }

    /** {reviewId, reviewuserId 被回复人, replyuserId 回复人, reply} → 评论的 reviewId */
    private Object addReply(JSONObject req) {
        if (store.find("housereviews", "reviewId", req.getString("reviewId")) == null) {
            throw new Refusal("评论不存在");
        }
        if (!notEmpty(req.getString("reply"))) {
            throw new Refusal("回复内容不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.put("reviewId", req.getString("reviewId"));
        row.put("reply", req.getString("reply"));
        row.put("replyuserId", userById(req.getString("replyuserId")).getString("userId"));
        row.put("reviewuserId", req.getString("reviewuserId"));
        row.put("time", now());
        store.add("reviewreplies", row);
        return row.getString("reviewId");
    }

    private JSONObject sceneHouse(String houseId) {
        JSONObject h = store.find("scenehouses", "houseId", houseId);
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        return h;
    }

    private static boolean same(JSONObject req, String field, JSONObject row) {
        return !notEmpty(req.getString(field)) || req.getString(field).equals(row.getString(field));
    }

    /** 下限含、上限不含；空的一端不限 */
    private static boolean within(double v, String low, String high) {
        return (!notEmpty(low) || v >= Double.parseDouble(low)) && (!notEmpty(high) || v < Double.parseDouble(high));
    }

    private static boolean oneOf(String list, String v) {
        return !notEmpty(list) || Arrays.asList(list.split(",")).contains(v);
    }

    private String userName(String userId) {
        JSONObject u = store.find("users", "userId", userId);
        return u == null ? "" : u.getString("name");
    }

    private static String UUID() {
        return java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /************************************** 今日推荐、收藏 *************************************/

    private static final List<String> SELL_FIELDS = Arrays.asList("guid", "houseId", "listingid", "lpname", "housetypeName", "roomNum",
            "hallNum", "toiletNum", "area", "totalprice", "unitprice", "floornum", "roomno", "unitno", "currentfloor", "totallayer",
            "floortypeId", "floortypeName", "decorateName", "iftwoyears", "salestatusName", "createtimestr", "checkName", "priceChangeTrend",
            "keyStatus", "ifexclusive");

    /** {userId, pageSize, currentPage} → {fyList: 推荐给该用户的房源本页（新推荐在前，带本人收藏 flag/collectId）, count} */
    private Object recommended(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> mine = new java.util.ArrayList<>();
        for (Object o : store.where("recommends", "userId", userId)) {
            mine.add((JSONObject) o);
        }
        mine.sort(java.util.Comparator.comparing((JSONObject r) -> r.getString("createtimestr")).reversed());
        JSONArray list = new JSONArray();
        for (Object o : page(mine, Math.max(1, req.getIntValue("currentPage")), Math.max(1, req.getIntValue("pageSize")))) {
            JSONObject row = pick((JSONObject) o, SELL_FIELDS);
            JSONObject c = collectOf(row.getString("houseId"), userId);
            row.put("flag", c == null ? "" : c.getString("collectId"));
            row.put("collectId", c == null ? "" : c.getString("collectId"));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", list);
        data.put("count", mine.size());
        return data;
    }

    /** {houseId, collectUserId, collectTypeId?, collectDesc, titleId}：收藏出售房源 → collectId */
    /** 收藏今日推荐、实景房源（FyServer.addCsShouCang 由房源部分应答，不是它的房源时转到这里） */
    Object collect(JSONObject req) {
        String houseId = req.getString("houseId");
        if (store.find("recommends", "houseId", houseId) == null && store.find("scenehouses", "houseId", houseId) == null) {
            throw new Refusal("房源不存在");
        }
        String userId = userById(req.getString("collectUserId")).getString("userId");
        if (collectOf(houseId, userId) != null) {
            throw new Refusal("已收藏该房源");
        }
        String titleId = req.getString("titleId");
        if (notEmpty(titleId) && store.find("collecttitles", "titleId", titleId) == null) {
            throw new Refusal("收藏标题不存在");
        }
        JSONObject row = new JSONObject(true);
        row.put("collectId", "sc-" + UUID());
        row.put("houseId", houseId);
        row.put("houseType", "s");
        row.put("userId", userId);
        row.put("collectTypeId", req.getString("collectTypeId"));
        row.put("collectDesc", req.getString("collectDesc") == null ? "" : req.getString("collectDesc"));
        row.put("titleId", titleId == null ? "" : titleId);
        row.put("createtime", now());
        store.add("collects", row);
        return row.getString("collectId");
    }

    private JSONObject collectOf(String houseId, String userId) {
        for (Object o : store.where("collects", "houseId", houseId)) {
            JSONObject c = (JSONObject) o;
            if (userId.equals(c.getString("userId")) && "s".equals(c.getString("houseType"))) {
                return c;
            }
        }
        return null;
    }

    /** {userId} → 该用户的收藏标题 [{titleId, title}]，新加的在前 */
    private Object collectTitles(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("collecttitles", "userId", req.getString("userId"))) {
            out.add(0, pick((JSONObject) o, Arrays.asList("titleId", "title")));
        }
        return out;
    }

    /** {title}：为登录用户加一个收藏标题 → titleId */
    private Object addCollectTitle(JSONObject req) {
        String userId = userById(req.getString("loginUserId")).getString("userId");
        String title = req.getString("title") == null ? "" : req.getString("title").trim();
        if (title.isEmpty()) {
            throw new Refusal("标题不能为空");
        }
        for (Object o : store.where("collecttitles", "userId", userId)) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                throw new Refusal("该标题已存在");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("titleId", "tt-" + UUID());
        row.put("title", title);
        row.put("userId", userId);
        store.add("collecttitles", row);
        return row.getString("titleId");
    }

    /** {titleId}：删掉登录用户的收藏标题，用它的收藏不再归这个标题 */
    private Object delCollectTitle(JSONObject req) {
        JSONObject row = store.find("collecttitles", "titleId", req.getString("titleId"));
        if (row == null || !row.getString("userId").equals(req.getString("loginUserId"))) {
            throw new Refusal("标题不存在");
        }
        store.rows("collecttitles").remove(row);
        for (Object o : store.where("collects", "titleId", row.getString("titleId"))) {
            ((JSONObject) o).put("titleId", "");
        }
        return "删除成功";
    }

    /***************************************** 匹配客源 ****************************************/

    /** {houseId, userId} → {kyList: 需求（片区、面积、总价、室数）与该出售房源（推荐的或房源部分的）相符、登录用户看得到（本人或公客）的求购客源} */
    private Object matchingGuests(JSONObject req) {
        JSONObject house = store.find("recommends", "houseId", req.getString("houseId"));
        house = house == null ? new ListingServices(store).forPublish(req.getString("houseId"), null) : house;
        if (house == null) {
            throw new Refusal("房源不存在");
        }
        double area = house.getDoubleValue("area");
        double price = house.getDoubleValue("totalprice");
        JSONArray out = new JSONArray();
        for (Object o : store.rows("guests")) {
            JSONObject g = (JSONObject) o;
            boolean visible = String.valueOf(req.getString("userId")).equals(g.getString("createuserId")) || "1".equals(g.getString("publicState"));
            if (visible && "1".equals(g.getString("guestCategory"))
                    && (!notEmpty(g.getString("zoneId")) || g.getString("zoneId").equals(house.getString("zoneId")))
                    && between(area, g.getString("smallsize"), g.getString("largearea"))
                    && between(price, g.getString("lowprice"), g.getString("totalpricehigh"))
                    && (!notEmpty(g.getString("roomNums")) || g.getString("roomNums").equals(house.getString("roomNum")))) {
                JSONObject k = pick(g, Arrays.asList("guestId", "kycode", "username", "sex", "guestCategory", "smallsize",
                        "largearea", "lowprice", "totalpricehigh", "roomNums", "hallNums", "score"));
                k.put("zoneName", zdName(ZD_ZONE, g.getString("zoneId")));
                k.put("decoratename", zdName(ZD_DECORATE, g.getString("decorateId")));
                k.put("floortypeName", zdName(ZD_GUEST_FLOOR_TYPE, g.getString("floortypeId")));
                k.put("lpName", g.getString("lpname"));
                out.add(k);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("kyList", out);
        return data;
    }

    /** 字典 zd_values 中该类型的值名，没有时为空 */
    private String zdName(String typeid, String valueId) {
        for (Object o : store.where("zd_values", "valueId", valueId)) {
            if (typeid.equals(((JSONObject) o).getString("typeid"))) {
                return ((JSONObject) o).getString("valuename");
            }
        }
        return "";
    }

    /** 两端都含；空的一端不限 */
    private static boolean between(double v, String low, String high) {
        return (!notEmpty(low) || v >= Double.parseDouble(low)) && (!notEmpty(high) || v <= Double.parseDouble(high));
    }

    /***************************************** 资料盘 *****************************************/

    /** {estateHouseId, checkShow} → 资料盘详情：楼栋、单元、房号按 estateHouseId 加密，业主电话编码；showType 非空时客户端不展示 */
    private Object archivedHouse(JSONObject req) {
        JSONObject zlp = store.find("zlps", "estateHouseId", req.getString("estateHouseId"));
        if (zlp == null) {
            throw new Refusal("资料盘不存在");
        }
        JSONObject out = new JSONObject(true);
        for (java.util.Map.Entry<String, Object> e : zlp.entrySet()) {
            if (!"pics".equals(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        String key = zlp.getString("estateHouseId");
        for (String f : Arrays.asList("floornum", "roomno", "unitno")) {
            out.put(f, notEmpty(zlp.getString(f)) ? Des.encrypt(zlp.getString(f), key) : "");
        }
        String phones = zlp.getString("homeownersphone");
        out.put("homeownersphone", notEmpty(phones)
                ? java.util.Base64.getEncoder().encodeToString(phones.getBytes(java.nio.charset.StandardCharsets.UTF_8)) : "");
        return out;
    }

    /** {houseId, listingid} → {picList: [{picId, picaddress}]}（资料盘或实景房源的图片） */
    /** 资料盘、实景房源的图片，推荐房源没有图片（FyServer.getPicByHouseId 由房源部分应答，不是它的房源时转到这里） */
    Object pictures(JSONObject req) {
        JSONArray pics = new JSONArray();
        JSONObject zlp = store.find("zlps", "estateHouseId", req.getString("houseId"));
        JSONObject scene = store.find("scenehouses", "houseId", req.getString("houseId"));
        if (zlp == null && scene == null && store.find("recommends", "houseId", req.getString("houseId")) == null) {
            throw new Refusal("房源不存在");
        }
        if (zlp != null) {
            int i = 0;
            for (Object a : zlp.getJSONArray("pics")) {
                JSONObject p = new JSONObject(true);
                p.put("picId", zlp.getString("estateHouseId") + "-" + (++i));
                p.put("picaddress", a);
                pics.add(p);
            }
        } else if (scene != null) {
            for (Object a : scene.getJSONArray("pics")) {
                pics.add(pick((JSONObject) a, Arrays.asList("picId", "picaddress")));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("picList", pics);
        return data;
    }

    /***************************************** 号码查询 ****************************************/

    /** {loginUserId, phone} → 业主电话是该号码的出售房源（type s）和登录用户自己的、电话是该号码的客源（k0 私客 / k1 公客） */
    private Object byPhone(JSONObject req) {
        String phone = req.getString("phone");
        if (!notEmpty(phone)) {
            throw new Refusal("号码不能为空");
        }
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        // 推荐房源的房主在房源部分的 owners 里：找号码是其中一人的，再找指向他的推荐房源
        JSONArray houses = new JSONArray();
        for (Object w : store.rows("owners")) {
            for (Object p : ((JSONObject) w).getJSONArray("phones")) {
                if (phone.equals(((JSONObject) p).getString("phoneNumber"))) {
                    houses.addAll(store.where("recommends", "homeownersId", ((JSONObject) w).getString("homeownersId")));
                }
            }
        }
        for (Object o : houses) {
            JSONObject h = (JSONObject) o;
            if (seen.add(h.getString("houseId"))) {
                JSONObject e = new JSONObject(true);
                e.put("type", "s");
                e.put("houguestId", h.getString("houseId"));
                e.put("no", h.getString("listingid"));
                e.put("name", h.getString("lpname"));
                e.put("stateName", h.getString("salestatusName"));
                e.put("houseTypeName", h.getString("housetypeName"));
                e.put("floortypeId", h.getString("floortypeId"));
                e.put("area", h.getString("area"));
                e.put("totalprice", h.getString("totalprice"));
                e.put("decorate", h.getString("decorateName"));
                e.put("dkCount", String.valueOf(store.where("callrecords", "houguestid", h.getString("houseId")).size()));
                e.put("ifSealed", "0");
                e.put("createtime", h.getString("createtimestr"));
                out.add(e);
            }
        }
        for (Object o : store.where("guests", "phone", phone)) {
            JSONObject g = (JSONObject) o;
            if (String.valueOf(req.getString("loginUserId")).equals(g.getString("createuserId"))) {
                JSONObject e = new JSONObject(true);
                e.put("type", "1".equals(g.getString("publicState")) ? "k1" : "k0");
                e.put("houguestId", g.getString("guestId"));
                e.put("no", g.getString("kycode"));
                e.put("name", g.getString("username"));
                e.put("area", g.getString("smallsize") + "-" + g.getString("largearea"));
                e.put("totalprice", g.getString("lowprice") + "-" + g.getString("totalpricehigh"));
                e.put("floortypeId", g.getString("floortypeId") == null ? "" : g.getString("floortypeId"));
                e.put("stateName", "1".equals(g.getString("publicState")) ? "公客" : "私客");
                // 带看（daikans）总数和近 30 日的次数
                String monthAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000));
                int all = 0, recent = 0;
                for (Object d : store.where("daikans", "guestId", g.getString("guestId"))) {
                    all++;
                    recent += ((JSONObject) d).getString("createtime").compareTo(monthAgo) >= 0 ? 1 : 0;
                }
                e.put("dkCount", String.valueOf(all));
                e.put("lastDkCount", String.valueOf(recent));
                e.put("ifSealed", "0");
                e.put("createtime", g.getString("createtime"));
                out.add(e);
            }
        }
        return out;
    }

    /** {phone, userId, queryType} → 号码的主人：同事（flag 3）或别人的公客（flag 8）；没有时 data 为空，total 0 */
    private Object phoneOwner(JSONObject req) {
        String phone = req.getString("phone");
        JSONArray out = new JSONArray();
        JSONObject colleague = store.find("users", "workPhone", phone);
        if (colleague != null) {
            JSONObject org = store.find("orgs", "orgId", colleague.getString("orgId"));
            JSONObject c = new JSONObject(true);
            c.put("flag", "3");
            c.put("userId", colleague.getString("userId"));
            c.put("username", colleague.getString("name"));
            c.put("orgName", org == null ? "" : org.getString("orgName"));
            c.put("phone", phone);
            out.add(c);
        }
        for (Object o : store.where("guests", "phone", phone)) {
            JSONObject g = (JSONObject) o;
            if ("1".equals(g.getString("publicState")) && !String.valueOf(req.getString("userId")).equals(g.getString("createuserId"))) {
                JSONObject c = new JSONObject(true);
                c.put("flag", "8");
                c.put("guestId", g.getString("guestId"));
                c.put("username", g.getString("username"));
                c.put("guestCategory", g.getString("guestCategory"));
                c.put("phone", phone);
                out.add(c);
            }
        }
        return new SoapAnswer(out).with("total", String.valueOf(out.size()));
    }

    /** {houseId 房源/客源/同事编号, userId, pageSize, currentPage} → 该用户与之的通话记录，新的在前 */
    private Object callRecords(JSONObject req) {
        List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object o : store.where("callrecords", "houguestid", req.getString("houseId"))) {
            if (((JSONObject) o).getString("userId").equals(req.getString("userId"))) {
                rows.add((JSONObject) o);
            }
        }
        rows.sort(java.util.Comparator.comparing((JSONObject c) -> c.getString("calltime")).reversed());
        JSONArray out = new JSONArray();
        for (Object o : page(rows, Math.max(1, req.getIntValue("currentPage")), Math.max(1, req.getIntValue("pageSize")))) {
            out.add(pick((JSONObject) o, Arrays.asList("recordno", "recordaddress", "calluserphone", "callusername", "callstate",
                    "talktime", "calltime", "tab", "houguestid", "calltype", "housedetails")));
        }
        return out;
    }

    /** {houseId, houseType, userId} → 通话详情页的房源（出售详情），带它的通话次数：recommendCount 打入、noCheckRecommendCount 打出 */
    private Object housePhoneDetail(JSONObject req) {
        Object detail = new ListingServices(store).saleDetail(req);
        if (!(detail instanceof JSONObject)) {
            throw new Refusal("房源不存在");
        }
        int in = 0;
        int out = 0;
        for (Object o : store.where("callrecords", "houguestid", req.getString("houseId"))) {
            if ("1".equals(((JSONObject) o).getString("type"))) {
                out++;
            } else {
                in++;
            }
        }
        JSONObject d = (JSONObject) detail;
        d.put("recommendCount", String.valueOf(in));
        d.put("noCheckRecommendCount", String.valueOf(out));
        return d;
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
