package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.torvetec.inside.myutils.DESUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * The server side of the info and my part's jobs: announcements (newsServer, GongwenServer, the
 * company seal), urgent notices (WarnService.readForceMsg), memos, floor plans, call records, the
 * org picker (/7/4), VIP applications, plans, orders and phone fees (/6/31…/6/50, the WeChat order
 * is made here and stays unpaid), system switches, no-dial houses, house videos, training videos,
 * the identity-card upload (/ERP/contract_uploadAccountUser) and the cloud classroom's class server
 * (/class/…, answering {code: 0, msg, data}).
 * Collections: news, gongwen, gonggao, seals, memos, hxts, phonerecords (a seed with daysAgo and time
 * gets its CALLTIME counted back from the day the servers start), vipapplies, viptypes,
 * viporders, phonefees, callcharges, phonebalances, paylogs, jinbofy, videohouses, studyvideos,
 * courses, coursecollects, courselearns, coursecomments; objects: vipsettings,
 * recordingconf; sysconfig (LoginServices') is read and written by the switches.
 */
class MyServices {
    private static final String ROLE_APPLYING = "b0f8936d36034bb3917e7e64c5e83933";
    private static final String ROLE_PASSED = "D4FA6CC4478F43F7832F470012315BD8";
    private final Store store;
    private final Map<String, BiFunction<JSONObject, String, Object>> classPaths = new HashMap<>();

    MyServices(Store store) {
        this.store = store;
        datePhoneRecords();
        classPaths.put("/cloudCourseController/pagePhoneCloudCourse", (req, u) -> coursePage(req));
        classPaths.put("/cloudCourseCollectController/getCollectCoursePageListPhone", (req, u) -> collectPage(req));
        classPaths.put("/cloudCourseCollectController/collectCourse", (req, u) -> collect(req));
        classPaths.put("/cloudCourseCollectController/cancelCollectCourse", (req, u) -> uncollect(req));
        classPaths.put("/cloudCourseLearnController/getLearnCoursePageListPhone", (req, u) -> learnPage(req));
        classPaths.put("/cloudCourseLearnController/playCourseLearnPhone", (req, u) -> playCourse(req));
        classPaths.put("/cloudCourseLearnController/getCoursePlayPlace", (req, u) -> playPlace(req));
        classPaths.put("/cloudCourseLearnController/closeVideoPlay", (req, u) -> closeVideo(req));
        classPaths.put("/cloudEvaluateController/getEvaluateAll", (req, u) -> comments(req));
        classPaths.put("/cloudEvaluateController/addEvaluate", (req, u) -> addComment(req));
        classPaths.put("/statisticsController/getPersonalStatistics", (req, u) -> statistics(req));
    }

    void register(SoapServer soap) {
        // 公告
        soap.on("newsServer", "queryNews", this::news);
        soap.on("GongwenServer", "getGsGongWenList", req -> docList("gongwen", req, "releasetime", "documentid", null));
        soap.on("GongwenServer", "getGsGongWenDetail", req -> docDetail("gongwen", "documentid", req.getString("documentid"), req));
        soap.on("GongwenServer", "getGsGongGaoList", req -> docList("gonggao", req, "publishtime", "announceid", req.getString("ifcheck")));
        soap.on("GongwenServer", "getGsGongGaoDetail", req -> docDetail("gonggao", "announceid", req.getString("announceid"), req));
        soap.on("WarnService", "readForceMsg", this::readForceMsg);
        // 备忘
        soap.on("UserServer", "getSelfBwList", req -> memoList("qt", req, "bwList", 20));
        soap.on("UserServer", "addSelfBeiwang", this::addMemo);
        soap.on("UserServer", "delSelfBeiwang", req -> delMemo("qt", req));
        soap.on("FyLpServer", "getMyBeiWlList", req -> memoList("fy", req, "bwlList", 20));
        soap.on("FyLpServer", "delBeiWanglu", req -> delMemo("fy", req));
        soap.on("KyService", "getKeyuanBeiWang", req -> memoList("ky", req, "list", 20));
        soap.on("KyService", "delKyYuanBeiWang", req -> delMemo("ky", req));
        // 户型图
        soap.on("LpServer", "getMyHxtList", req -> hxtList(req, false));
        soap.on("LpServer", "getMyHxtDraftList", req -> hxtList(req, true));
        soap.on("FyLpServer", "getHxtById", req -> hxtContent(req.getString("apartmentpicId"), false));
        soap.on("LpServer", "getHxtDraftById", req -> hxtContent(req.getString("draftId"), true));
        soap.on("LpServer", "delHxt", req -> delHxt(req.getString("apartmentpicId"), false));
        soap.on("LpServer", "delHxtDraft", req -> delHxt(req.getString("draftId"), true));
        // 通话记录、语音分析
        soap.on("FyZbServer", "getAllPhoneRecord", this::phoneRecords);
        // 系统设置
        soap.on("LoginServer", "getCnfpropertys", req -> allConfig());
        soap.on("LoginServer", "updCnfpropertys", this::updConfig);
        soap.on("MessageServer", "getRecordingPermissionConf", req -> store.object("recordingconf"));
        soap.on("MessageServer", "updateRecordingPermission", this::updRecording);
        // 禁拨房源
        soap.on("FyZbServer", "getJinBoFyList", this::jinboList);
        soap.on("FyZbServer", "updFyHmd", this::unblock);
        // 房源视频
        soap.on("FyZbServer", "getFyVideoManageList", this::videoHouses);
        soap.on("FyZbServer", "delFyVideo", this::delVideo);
        soap.on("FyZbServer", "updFyVideo", this::updVideo);
        soap.on("FyZbServer", "getUploadSignature", req -> uploadSignature());
        // 培训视频、课程类别
        soap.on("bannerServer", "getStudyVideo", this::studyVideos);
    }

    void register(GroupServer group) {
        group.on("/13/33", (req, user) -> seal(loggedIn(user)));
        group.on("/7/4", (req, user) -> orgSearch(req));
        group.on("/6/31", (req, user) -> applyVip(req));
        group.on("/6/32", (req, user) -> vipApplies(req));
        group.on("/6/33", (req, user) -> verifyVip(req));
        group.on("/6/37", (req, user) -> vipTypes(req));
        group.on("/6/38", (req, user) -> saveVipType(req));
        group.on("/6/42", (req, user) -> store.object("vipsettings").getString("agreement"));
        group.on("/6/43", (req, user) -> saveAgreement(req));
        group.on("/6/getOrderPayNo", (req, user) -> orderNo(req));
        group.on("/6/wxOrderPay", (req, user) -> wxOrder(req, "vip", req.getString("out_trade_no"), req.getString("rechargeId")));
        group.on("/6/46", (req, user) -> phoneFees(req));
        group.on("/6/47", (req, user) -> wxOrder(req, "phonefee", req.getString("phonefeeNo"), req.getString("phonefeeId")));
        group.on("/6/40", (req, user) -> payLog(req));
        group.on("/6/44", (req, user) -> vipUsers(req));
        group.on("/6/41", (req, user) -> changeVipDays(req));
        group.on("/6/49", (req, user) -> searchAgent(req));
        group.on("/6/50", (req, user) -> callCharges(req));
    }

    /*************************************** 公告 *******************************************/

    /** {currentPage, pageSize} → 已发布的资讯，置顶在前、新的在前 */
    private Object news(JSONObject req) {
        List<JSONObject> list = rows("news", n -> true);
        list.sort(Comparator.comparing((JSONObject n) -> !n.getBooleanValue("isTop"))
                .thenComparing(Comparator.comparing((JSONObject n) -> str(n.getString("publishTime"))).reversed()));
        return page(list, req.getIntValue("currentPage"), req.getIntValue("pageSize"));
    }

    /** 公文/公告一页，新的在前；read 为登录用户是否已读 */
    private Object docList(String collection, JSONObject req, String timeField, String idField, String ifcheck) {
        String userId = userIdOf(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject doc : rows(collection, d -> ifcheck == null || ifcheck.isEmpty() || ifcheck.equals(d.getString("ifcheck")))) {
            JSONObject out = withRead(doc, userId);
            out.remove("piclist");
            list.add(out);
        }
        list.sort(Comparator.comparing((JSONObject d) -> str(d.getString(timeField))).reversed());
        return page(list, req.getIntValue("currentPage"), req.getIntValue("pageSize"));
    }

    /** 公文/公告详情，看过即记为该用户已读 */
    private Object docDetail(String collection, String idField, String id, JSONObject req) {
        JSONObject doc = store.find(collection, idField, id);
        if (doc == null) {
            throw new Refusal("文档不存在");
        }
        String userId = userIdOf(req);
        if (notEmpty(userId)) {
            array(doc, "readBy").add(userId);
        }
        return withRead(doc, userId);
    }

    private JSONObject withRead(JSONObject doc, String userId) {
        JSONObject out = copy(doc);
        out.remove("readBy");
        out.put("read", array(doc, "readBy").contains(userId) ? "1" : "0");
        return out;
    }

    /** 登录用户所在公司的公章图片路径 */
    private Object seal(JSONObject user) {
        JSONObject org = store.find("orgs", "orgId", user.getString("orgId"));
        while (org != null && !"c".equals(org.getString("orgType"))) {
            org = store.find("orgs", "orgId", org.getString("superOrgId"));
        }
        JSONObject seal = org == null ? null : store.find("seals", "companyId", org.getString("orgId"));
        if (seal == null) {
            throw new Refusal("公司未上传公章");
        }
        return seal.getString("path");
    }

    /** {msgId, loginUserId}：强制消息记为已读 */
    private Object readForceMsg(JSONObject req) {
        JSONObject msg = store.find("forcemsgs", "msgId", req.getString("msgId"));
        if (msg == null) {
            throw new Refusal("消息不存在");
        }
        String userId = userIdOf(req);
        JSONArray readBy = array(msg, "readBy");
        if (!readBy.contains(userId)) {
            readBy.add(userId);
            msg.put("readTimes", msg.getIntValue("readTimes") + 1);
        }
        return null;
    }

    /*************************************** 备忘 *******************************************/

    /** 登录用户某类备忘一页；status "" 全部，"0" 未提醒，"1" 已提醒；actualHour 为距提醒时间的分钟数 */
    private Object memoList(String kind, JSONObject req, String listName, int pageSize) {
        String userId = notEmpty(req.getString("userid")) ? req.getString("userid") : userIdOf(req);
        String status = req.getString("status");
        String guestType = req.getString("guestCategory");
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject m : rows("memos", m -> kind.equals(m.getString("kind")) && str(userId).equals(m.getString("userId")))) {
            JSONObject out = copy(m);
            long minutes = (time(m.getString("remindertimeStr")) - now) / 60000;
            boolean reminded = minutes <= 0;
            if ("0".equals(status) && reminded || "1".equals(status) && !reminded) {
                continue;
            }
            if (notEmpty(guestType) && !guestType.equals(m.getString("guestCategory"))) {
                continue;
            }
            out.put("actualHour", Math.max(0, minutes));
            if ("ky".equals(kind)) {
                out.put("remindertimestr", m.getString("remindertimeStr"));
            }
            list.add(out);
        }
        list.sort(Comparator.comparing((JSONObject m) -> str(m.getString("remindertimeStr"))));
        int page = Math.max(1, intOf(req.getString("currentPage")));
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put(listName, slice(list, page, pageSize));
        return data;
    }

    /** {userId, remindertime, note}：新的个人备忘 */
    private Object addMemo(JSONObject req) {
        if (!notEmpty(req.getString("note"))) {
            throw new Refusal("备忘内容不能为空");
        }
        JSONObject memo = new JSONObject(true);
        memo.put("memoId", UUID.randomUUID().toString().replace("-", ""));
        memo.put("kind", "qt");
        memo.put("userId", req.getString("userId"));
        memo.put("note", req.getString("note"));
        memo.put("remindertimeStr", req.getString("remindertime"));
        store.add("memos", memo);
        return memo.getString("memoId");
    }

    private Object delMemo(String kind, JSONObject req) {
        JSONObject memo = store.find("memos", "memoId", req.getString("memoId"));
        if (memo == null || !kind.equals(memo.getString("kind"))) {
            throw new Refusal("备忘不存在");
        }
        store.rows("memos").remove(memo);
        return null;
    }

    /************************************** 户型图 ******************************************/

    /** {userId, pageNo, pageSize} → {totalCount, hxtList}；草稿的字段名不同 */
    private Object hxtList(JSONObject req, boolean draft) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : rows("hxts", h -> str(req.getString("userId")).equals(h.getString("userId")) && draft == h.getBooleanValue("draft"))) {
            JSONObject out = new JSONObject(true);
            out.put("apartdesc", h.getString("apartdesc"));
            if (draft) {
                out.put("draftId", h.getString("id"));
                out.put("draftSource", h.getString("source"));
                out.put("draftPicaddress", h.getString("picaddress"));
            } else {
                out.put("apartmentpicId", h.getString("id"));
                out.put("hxtSource", h.getString("source"));
                out.put("waterpicaddress", h.getString("picaddress"));
                out.put("isBinding", h.getString("isBinding"));
                out.put("apartmentnum", h.getString("apartmentnum"));
            }
            out.put("createtime", h.getString("createtime"));
            list.add(out);
        }
        list.sort(Comparator.comparing((JSONObject h) -> str(h.getString("createtime"))).reversed());
        JSONObject data = new JSONObject(true);
        data.put("totalCount", list.size());
        data.put("hxtList", slice(list, Math.max(1, req.getIntValue("pageNo")), Math.max(1, req.getIntValue("pageSize"))));
        return data;
    }

    private Object hxtContent(String id, boolean draft) {
        JSONObject h = hxt(id, draft);
        JSONObject data = new JSONObject(true);
        data.put(draft ? "draftContent" : "apartdescData", h.getString("content"));
        return data;
    }

    private Object delHxt(String id, boolean draft) {
        JSONObject h = hxt(id, draft);
        if ("1".equals(h.getString("isBinding"))) {
            throw new Refusal("户型图已挂到房源，不能删除");
        }
        store.rows("hxts").remove(h);
        return null;
    }

    private JSONObject hxt(String id, boolean draft) {
        JSONObject h = store.find("hxts", "id", id);
        if (h == null || draft != h.getBooleanValue("draft")) {
            throw new Refusal("户型图不存在");
        }
        return h;
    }

    /************************************ 通话记录 ******************************************/

    /** 种子里按天数（daysAgo）记的通话，时间算到开服这天之前几天（time 为当天的时分秒） */
    private void datePhoneRecords() {
        for (JSONObject r : rows("phonerecords", p -> p.containsKey("daysAgo"))) {
            long day = new java.util.Date().getTime() - r.getLongValue("daysAgo") * 24L * 60 * 60 * 1000;
            r.put("CALLTIME", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day)) + " " + r.getString("time"));
            r.remove("daysAgo");
            r.remove("time");
        }
    }

    /** 一页通话记录 {phoneList, count}，按 userid/deptid/calltype/tab/日期（yyyy-MM-dd 或选过后的 yyyy/MM/dd）过滤，新的在前 */
    private Object phoneRecords(JSONObject req) {
        String from = str(req.getString("callDate")).replace('/', '-');
        String to = str(req.getString("callDate1")).replace('/', '-');
        List<JSONObject> list = rows("phonerecords", r ->
                matches(req, r, "userid") && matches(req, r, "deptid") && matches(req, r, "calltype") && matches(req, r, "tab")
                        && matches(req, r, "recordno")
                        && (!notEmpty(from) || str(r.getString("CALLTIME")).compareTo(from) >= 0)
                        && (!notEmpty(to) || str(r.getString("CALLTIME")).substring(0, Math.min(10, str(r.getString("CALLTIME")).length())).compareTo(to) <= 0));
        list.sort(Comparator.comparing((JSONObject r) -> str(r.getString("CALLTIME"))).reversed());
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("phoneList", slice(list, Math.max(1, intOf(req.getString("currentPage"))), Math.max(1, intOf(req.getString("pageSize")))));
        return data;
    }

    /************************************ 组织选择 ******************************************/

    /** {orgType: "d,s,r", orgName?} → 这些类型的组织（名称含 orgName），superOrg 为从公司到该组织的路径（列表只显示它） */
    private Object orgSearch(JSONObject req) {
        List<String> types = Arrays.asList(str(req.getString("orgType")).split(","));
        String name = req.getString("orgName");
        JSONArray out = new JSONArray();
        for (JSONObject org : rows("orgs", o -> "1".equals(o.getString("status")))) {
            if (notEmpty(req.getString("orgType")) && !types.contains(org.getString("orgType"))) {
                continue;
            }
            if (notEmpty(name) && !str(org.getString("orgName")).contains(name)) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("orgId", org.getString("orgId"));
            e.put("superOrg", path(org));
            out.add(e);
        }
        return out.isEmpty() ? null : out;
    }

    private String path(JSONObject org) {
        List<String> names = new ArrayList<>();
        JSONObject o = org;
        while (o != null) {
            names.add(0, o.getString("orgName"));
            o = store.find("orgs", "orgId", o.getString("superOrgId"));
        }
        return String.join("/", names);
    }

    /*************************************** VIP ********************************************/

    /** {userId, newName, posCardImg, invCardImg, businessCardImg}：提交认证申请，用户转为申请中 */
    private Object applyVip(JSONObject req) {
        JSONObject user = user(req.getString("userId"));
        JSONArray roles = array(user, "roleIdSet");
        if (roles.contains(ROLE_PASSED)) {
            throw new Refusal("您已通过认证");
        }
        if (roles.contains(ROLE_APPLYING) && "1".equals(user.getString("incumbency"))) {
            throw new Refusal("您已提过申请，请耐心等待审核");
        }
        for (String f : Arrays.asList("posCardImg", "invCardImg", "businessCardImg")) {
            if (!notEmpty(req.getString(f))) {
                throw new Refusal("请上传身份证和名片");
            }
        }
        JSONObject apply = new JSONObject(true);
        apply.put("regUserId", user.getString("userId"));
        apply.put("userId", user.getString("userId"));
        apply.put("oldName", user.getString("name"));
        apply.put("newName", req.getString("newName"));
        apply.put("createuserId", user.getString("userId"));
        apply.put("createtimeStr", now());
        apply.put("posCardImg", req.getString("posCardImg"));
        apply.put("invCardImg", req.getString("invCardImg"));
        apply.put("businessCardImg", req.getString("businessCardImg"));
        apply.put("accountPhone", user.getString("workPhone"));
        apply.put("checkState", "0");
        store.add("vipapplies", apply);
        roles.add(ROLE_APPLYING);
        user.put("incumbency", "1");
        return null;
    }

    /** {curPage, pageSize, checkState} → 申请列表，新的在前 */
    private Object vipApplies(JSONObject req) {
        String state = req.getString("checkState");
        List<JSONObject> list = rows("vipapplies", a -> !notEmpty(state) || state.equals(a.getString("checkState")));
        list.sort(Comparator.comparing((JSONObject a) -> str(a.getString("createtimeStr"))).reversed());
        return slice(list, Math.max(1, req.getIntValue("curPage")), Math.max(1, req.getIntValue("pageSize")));
    }

    /** {regUserId, loginUserId, checkState} 1 通过（用户得到认证角色），2 驳回 */
    private Object verifyVip(JSONObject req) {
        JSONObject apply = null;
        for (JSONObject a : rows("vipapplies", a -> str(req.getString("regUserId")).equals(a.getString("regUserId")) && "0".equals(a.getString("checkState")))) {
            apply = a;
        }
        if (apply == null) {
            throw new Refusal("该申请已审核");
        }
        String state = req.getString("checkState");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new Refusal("审核结果不正确");
        }
        apply.put("checkState", state);
        apply.put("checkUserId", req.getString("loginUserId"));
        apply.put("checktimeStr", now());
        JSONObject user = user(apply.getString("regUserId"));
        JSONArray roles = array(user, "roleIdSet");
        roles.remove(ROLE_APPLYING);
        if ("1".equals(state)) {
            roles.add(ROLE_PASSED);
            user.put("name", apply.getString("newName"));
        }
        return null;
    }

    /** {state} → 充值类型，按 rechargeSort 排；state 为空时全部 */
    private Object vipTypes(JSONObject req) {
        String state = req.getString("state");
        List<JSONObject> list = rows("viptypes", t -> !notEmpty(state) || state.equals(t.getString("state")));
        list.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("rechargeSort")));
        return new JSONArray(new ArrayList<>(list));
    }

    /** 新增（无 rechargeId）或修改充值类型 */
    private Object saveVipType(JSONObject req) {
        if (!notEmpty(req.getString("rechargeType")) || !notEmpty(req.getString("rechargeMoney"))) {
            throw new Refusal("请填写类型名称和金额");
        }
        JSONObject type = notEmpty(req.getString("rechargeId")) ? store.find("viptypes", "rechargeId", req.getString("rechargeId")) : null;
        if (type == null) {
            type = new JSONObject(true);
            type.put("rechargeId", UUID.randomUUID().toString().replace("-", ""));
            type.put("rechargeSort", store.rows("viptypes").size() + 1);
            store.add("viptypes", type);
        } else if (req.containsKey("rechargeSort")) {
            type.put("rechargeSort", req.getIntValue("rechargeSort"));
        }
        for (String f : Arrays.asList("rechargeType", "rechargeDay", "rechargeMoney", "givePhonefee", "remark", "state")) {
            if (req.containsKey(f)) {
                type.put(f, req.getString(f));
            }
        }
        return null;
    }

    private Object saveAgreement(JSONObject req) {
        store.object("vipsettings").put("agreement", req.getString("agreement"));
        return null;
    }

    /** {userId} → 新订单号 */
    private Object orderNo(JSONObject req) {
        JSONObject user = user(req.getString("userId"));
        JSONObject order = new JSONObject(true);
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", store.rows("viporders").size() + 1));
        order.put("userId", user.getString("userId"));
        order.put("state", "new");
        store.add("viporders", order);
        JSONObject data = new JSONObject(true);
        data.put("orderNo", order.getString("orderNo"));
        return data;
    }

    /**
     * 为订单下微信预支付单：订单记下商品和金额，状态为未支付（这里没有微信支付，订单不会变成已支付）；
     * 返回客户端调起支付所需的参数。
     */
    private Object wxOrder(JSONObject req, String kind, String orderNo, String itemId) {
        JSONObject order = store.find("viporders", "orderNo", orderNo);
        if (order == null || !str(req.getString("userId")).equals(order.getString("userId"))) {
            throw new Refusal("订单不存在");
        }
        if (!"new".equals(order.getString("state"))) {
            throw new Refusal("订单已下单");
        }
        JSONObject item = "vip".equals(kind) ? store.find("viptypes", "rechargeId", itemId) : store.find("phonefees", "phonefeeId", itemId);
        if (item == null || !"1".equals(item.getString("vip".equals(kind) ? "state" : "phonefeeState"))) {
            throw new Refusal("充值类型不存在或已停用");
        }
        JSONObject settings = store.object("vipsettings");
        order.put("kind", kind);
        order.put("itemId", itemId);
        order.put("money", item.getString("vip".equals(kind) ? "rechargeMoney" : "phonefeeMoney"));
        order.put("state", "unpaid");
        order.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        order.put("createTimeStr", now());
        JSONObject pay = new JSONObject(true);
        pay.put("appId", settings.getString("wxAppId"));
        pay.put("partnerId", settings.getString("wxPartnerId"));
        pay.put("prepayId", order.getString("prepayId"));
        pay.put("packageValue", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", Integer.toHexString((order.getString("prepayId") + pay.getString("nonceStr")).hashCode()).toUpperCase());
        return pay;
    }

    /** {state} → 话费充值档位 */
    private Object phoneFees(JSONObject req) {
        String state = req.getString("state");
        List<JSONObject> list = rows("phonefees", t -> !notEmpty(state) || state.equals(t.getString("phonefeeState")));
        list.sort(Comparator.comparingInt((JSONObject t) -> intOf(t.getString("phonefeeSort"))));
        return new JSONArray(new ArrayList<>(list));
    }

    /** {orderUserId, curPage, pageSize} → 该用户已支付的会员充值 */
    private Object payLog(JSONObject req) {
        String userId = req.getString("orderUserId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows("viporders", o -> "vip".equals(o.getString("kind")) && "paid".equals(o.getString("state"))
                && (!notEmpty(userId) || userId.equals(o.getString("userId"))))) {
            JSONObject type = store.find("viptypes", "rechargeId", o.getString("itemId"));
            JSONObject e = new JSONObject(true);
            e.put("orderUserId", o.getString("userId"));
            e.put("accountPhone", user(o.getString("userId")).getString("workPhone"));
            e.put("rechargeType", type == null ? "" : type.getString("rechargeType"));
            e.put("rechargeDay", type == null ? "" : type.getString("rechargeDay"));
            e.put("rechargeMoney", o.getString("money"));
            e.put("createTimeStr", o.getString("createTimeStr"));
            list.add(e);
        }
        list.sort(Comparator.comparing((JSONObject e) -> str(e.getString("createTimeStr"))).reversed());
        return countList(list, req);
    }

    /** {accountName, accountPhone, curPage, pageSize} → 会员（认证通过或购买过的用户）及剩余天数 */
    private Object vipUsers(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : rows("users", u -> array(u, "roleIdSet").contains(ROLE_PASSED) || array(u, "roleIdSet").contains("58d6b9fdd37947a798d2832176d89a25"))) {
            if (notEmpty(req.getString("accountName")) && !str(u.getString("name")).contains(req.getString("accountName"))
                    || notEmpty(req.getString("accountPhone")) && !str(u.getString("workPhone")).contains(req.getString("accountPhone"))) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("userId", u.getString("userId"));
            e.put("accountName", u.getString("name"));
            e.put("accountPhone", u.getString("workPhone"));
            e.put("createtimeStr", u.getString("regitertimeStr"));
            e.put("endtimeStr", u.getString("endtimeStr"));
            long days = (time(u.getString("endtimeStr") + " 23:59:59") - System.currentTimeMillis()) / 86400000L;
            e.put("surplusDays", String.valueOf(Math.max(0, days)));
            double money = 0;
            for (JSONObject o : rows("viporders", o -> u.getString("userId").equals(o.getString("userId")) && "paid".equals(o.getString("state")))) {
                money += Double.parseDouble(str(o.getString("money")).isEmpty() ? "0" : o.getString("money"));
            }
            e.put("orderMoney", String.valueOf(money));
            list.add(e);
        }
        return countList(list, req);
    }

    /** {loginUserId, addUserId, endtimeStr}：改会员到期日 */
    private Object changeVipDays(JSONObject req) {
        JSONObject user = user(req.getString("addUserId"));
        String end = req.getString("endtimeStr");
        if (!notEmpty(end) || !end.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Refusal("到期日期格式不正确");
        }
        user.put("endtimeStr", end);
        return null;
    }

    /** {accountName?, accountPhone?, curPage, pageSize} → 在职经纪人 */
    private Object searchAgent(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : rows("users", u -> "1".equals(u.getString("status")))) {
            if (notEmpty(req.getString("accountName")) && !str(u.getString("name")).contains(req.getString("accountName"))
                    || notEmpty(req.getString("accountPhone")) && !str(u.getString("workPhone")).contains(req.getString("accountPhone"))) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("userId", u.getString("userId"));
            e.put("accountName", u.getString("name"));
            e.put("accountPhone", u.getString("workPhone"));
            list.add(e);
        }
        return countList(list, req);
    }

    /** {userId, curPage, pageSize} → 该用户的话费清单、合计（计费时长按分，每通开始的一分钟整算）和余额 */
    private Object callCharges(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> list = rows("callcharges", c -> !notEmpty(userId) || userId.equals(c.getString("userId")));
        list.sort(Comparator.comparing((JSONObject c) -> str(c.getString("calltime"))).reversed());
        double cost = 0;
        int bill = 0;
        for (JSONObject c : list) {
            cost += Double.parseDouble(str(c.getString("callCost")).isEmpty() ? "0" : c.getString("callCost"));
            bill += (intOf(c.getString("billDuration")) + 59) / 60;
        }
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(list.size()));
        data.put("totalBill", String.valueOf(bill));
        data.put("totalCost", String.format("%.2f", cost));
        JSONObject balance = store.find("phonebalances", "userId", userId);
        // 只有查某个人时才有余额
        data.put("surplusMoney", !notEmpty(userId) ? "" : balance == null ? "0.00" : balance.getString("money"));
        data.put("list", slice(list, Math.max(1, intOf(req.getString("curPage"))), Math.max(1, intOf(req.getString("pageSize")))));
        return data;
    }

    /************************************* 系统设置 *****************************************/

    /** 全部系统配置（对象值按配置表的文本发出，与 getCnfproperty 相同） */
    private Object allConfig() {
        JSONObject data = new JSONObject(true);
        for (Map.Entry<String, Object> e : store.object("sysconfig").entrySet()) {
            data.put(e.getKey(), e.getValue() instanceof JSONObject ? JSON.toJSONString(e.getValue()) + "\n" : e.getValue());
        }
        return data;
    }

    /** {key, value} */
    private Object updConfig(JSONObject req) {
        if (!notEmpty(req.getString("key"))) {
            throw new Refusal("配置项不能为空");
        }
        store.object("sysconfig").put(req.getString("key"), req.getString("value"));
        return null;
    }

    /** {status} 1 开启录音限制，0 关闭 */
    private Object updRecording(JSONObject req) {
        String status = req.getString("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Refusal("参数错误");
        }
        store.object("recordingconf").put("Recording", Integer.parseInt(status));
        return null;
    }

    /************************************ 禁拨房源 ******************************************/

    /** 禁拨中的房源一页 {fyList, count}，按楼盘/楼层/室号/房源编号、状态（salestatusId，行的 salestatusName 为状态 id）过滤 */
    private Object jinboList(JSONObject req) {
        List<JSONObject> list = rows("jinbofy", h -> "1".equals(h.getString("blocked"))
                && (!notEmpty(req.getString("salestatusId")) || req.getString("salestatusId").equals(h.getString("salestatusName")))
                && contains(h, "lpname", req.getString("lpname")) && contains(h, "floornum", req.getString("floornum"))
                && contains(h, "roomno", req.getString("roomno")) && contains(h, "houseShowId", req.getString("houseNo")));
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("fyList", slice(list, Math.max(1, intOf(req.getString("currentPage"))), Math.max(1, intOf(req.getString("pageSize")))));
        return data;
    }

    /** {userId, houseId}：解除禁拨 */
    private Object unblock(JSONObject req) {
        JSONObject house = store.find("jinbofy", "houseId", req.getString("houseId"));
        if (house == null || !"1".equals(house.getString("blocked"))) {
            throw new Refusal("该房源未禁拨");
        }
        house.put("blocked", "0");
        house.put("unblockedBy", req.getString("userId"));
        return null;
    }

    /************************************ 房源视频 ******************************************/

    /** 有视频的房源一页 {list, count} */
    private Object videoHouses(JSONObject req) {
        List<JSONObject> list = rows("videohouses", h -> notEmpty(h.getString("videoId"))
                && contains(h, "lpname", req.getString("lpname")) && contains(h, "floornum", req.getString("floornum"))
                && contains(h, "roomno", req.getString("roomno")) && contains(h, "houseNo", req.getString("houseNo")));
        list.sort(Comparator.comparing((JSONObject h) -> str(h.getString("updateDate"))).reversed());
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("list", slice(list, Math.max(1, intOf(req.getString("pageNo"))), Math.max(1, intOf(req.getString("pageSize")))));
        return data;
    }

    /** {deleteUserId, houseNo}：删除房源视频 */
    private Object delVideo(JSONObject req) {
        JSONObject house = store.find("videohouses", "houseNo", req.getString("houseNo"));
        if (house == null || !notEmpty(house.getString("videoId"))) {
            throw new Refusal("该房源没有视频");
        }
        house.put("videoId", "");
        house.put("videoPath", "");
        house.put("updateDate", now());
        return null;
    }

    /** {creator, videoId, videoPath, fileId, videoType}：替换该视频 */
    private Object updVideo(JSONObject req) {
        JSONObject house = store.find("videohouses", "videoId", req.getString("videoId"));
        if (house == null) {
            throw new Refusal("视频不存在");
        }
        if (!notEmpty(req.getString("videoPath"))) {
            throw new Refusal("视频地址不能为空");
        }
        house.put("videoPath", req.getString("videoPath"));
        house.put("fileId", req.getString("fileId"));
        house.put("videoType", req.getString("videoType"));
        house.put("creator", req.getString("creator"));
        house.put("updateDate", now());
        return null;
    }

    private Object uploadSignature() {
        return "sig-" + UUID.randomUUID().toString().replace("-", "");
    }

    /************************************ 培训视频 ******************************************/

    /** {pageNo, pageSize, title} → {list}：标题含 title 的培训视频一页 */
    private Object studyVideos(JSONObject req) {
        String title = req.getString("title");
        List<JSONObject> list = rows("studyvideos", v -> !notEmpty(title) || str(v.getString("title")).contains(title));
        JSONObject data = new JSONObject(true);
        data.put("list", slice(list, Math.max(1, intOf(req.getString("pageNo"))), Math.max(1, req.getIntValue("pageSize"))));
        return data;
    }

    /**
     * POST /ERP/contract_uploadAccountUser，multipart 表单（idCardType, picFileName, filedata）：
     * 证件照存到文件服务，应答为文件路径的纯文本
     */
    void uploadAccountUser(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandIns.read(ex.getRequestBody());
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] file = at < 0 ? null : part(body, ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), "filedata");
        if (file == null || file.length == 0) {
            StandIns.reply(ex, 400, "text/plain;charset=UTF-8", "没有图片".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandIns.reply(ex, "text/plain;charset=UTF-8", "\"/files/" + store.putFile("card.jpg", file) + "\"");
    }

    /** multipart 中名为 name 的部分的内容 */
    private static byte[] part(byte[] body, byte[] boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String p : text.split(java.util.regex.Pattern.quote(b))) {
            int head = p.indexOf("\r\n\r\n");
            if (head > 0 && p.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = p.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /************************************* 云课堂 *******************************************/

    /** POST /class/{controller}/{method}，表单 params 为 DES 加密的请求 JSON；应答 {code: 0 成功, msg, data} */
    void classServer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/class".length());
        BiFunction<JSONObject, String, Object> handler = classPaths.get(path);
        if (handler == null) {
            StandIns.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JSONObject request = new JSONObject();
        String form = new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && "params".equals(kv[0])) {
                request = JSON.parseObject(Des.decrypt(URLDecoder.decode(kv[1], "UTF-8"), DESUtils.PARAMS_KEY));
            }
        }
        JSONObject answer = new JSONObject(true);
        try {
            Object data = handler.apply(request, path);
            answer.put("code", 0);
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", 1);
            answer.put("msg", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /** {courseCategory?, courseName?, isCollection "1" 只看收藏, pageNo, pageSize, userId} → 一页课程 */
    private Object coursePage(JSONObject req) {
        String userId = req.getString("userId");
        String category = req.getString("courseCategory");
        String name = req.getString("courseName");
        boolean onlyCollected = "1".equals(req.getString("isCollection"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("courses", c -> true)) {
            JSONObject collect = collectOf(userId, c.getString("courseId"));
            if (notEmpty(category) && !category.equals(c.getString("courseCategory"))
                    || notEmpty(name) && !str(c.getString("courseName")).contains(name)
                    || onlyCollected && collect == null) {
                continue;
            }
            list.add(courseRow(c, collect));
        }
        return coursePageOf(list, req);
    }

    private Object collectPage(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject col : rows("coursecollects", col -> str(req.getString("userId")).equals(col.getString("userId")))) {
            JSONObject c = store.find("courses", "courseId", col.getString("courseId"));
            if (c != null) {
                list.add(courseRow(c, col));
            }
        }
        return coursePageOf(list, req);
    }

    private Object learnPage(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : rows("courselearns", l -> str(userId).equals(l.getString("userId")))) {
            JSONObject c = store.find("courses", "courseId", l.getString("courseId"));
            if (c != null) {
                list.add(courseRow(c, collectOf(userId, c.getString("courseId"))));
            }
        }
        return coursePageOf(list, req);
    }

    /** {courseId, userId}：收藏 → {collectionId} */
    private Object collect(JSONObject req) {
        JSONObject course = course(req.getString("courseId"));
        if (collectOf(req.getString("userId"), course.getString("courseId")) != null) {
            throw new Refusal("已收藏该课程");
        }
        JSONObject col = new JSONObject(true);
        col.put("collectionId", UUID.randomUUID().toString().replace("-", ""));
        col.put("courseId", course.getString("courseId"));
        col.put("userId", req.getString("userId"));
        store.add("coursecollects", col);
        JSONObject data = new JSONObject(true);
        data.put("collectionId", col.getString("collectionId"));
        return data;
    }

    /** {collectionId}：取消收藏 */
    private Object uncollect(JSONObject req) {
        JSONObject col = store.find("coursecollects", "collectionId", req.getString("collectionId"));
        if (col == null) {
            throw new Refusal("未收藏该课程");
        }
        store.rows("coursecollects").remove(col);
        return new JSONObject();
    }

    /** {courseId, userId}：开始学习（记学习记录、观看人数）→ 课程详情、章节视频和上次看到的位置 */
    private Object playCourse(JSONObject req) {
        JSONObject course = course(req.getString("courseId"));
        String userId = req.getString("userId");
        JSONObject learn = null;
        for (JSONObject l : rows("courselearns", l -> str(userId).equals(l.getString("userId")) && course.getString("courseId").equals(l.getString("courseId")))) {
            learn = l;
        }
        if (learn == null) {
            learn = new JSONObject(true);
            learn.put("courseLearnId", UUID.randomUUID().toString().replace("-", ""));
            learn.put("courseId", course.getString("courseId"));
            learn.put("userId", userId);
            learn.put("places", new JSONObject(true));
            learn.put("learnDuration", 0);
            store.add("courselearns", learn);
            course.put("lookingNumber", String.valueOf(intOf(course.getString("lookingNumber")) + 1));
        }
        JSONObject data = new JSONObject(true);
        data.put("courseId", course.getString("courseId"));
        data.put("courseLearnId", learn.getString("courseLearnId"));
        data.put("couurseName", course.getString("courseName"));
        data.put("describe", course.getString("describe"));
        data.put("lookingNumber", course.getString("lookingNumber"));
        data.put("commentNumber", String.valueOf(store.where("coursecomments", "courseId", course.getString("courseId")).size()));
        JSONObject category = store.find("zd_values", "valueId", course.getString("courseCategory"));
        data.put("courseCategory", category == null ? "" : category.getString("valuename"));
        data.put("publishTime", time(course.getString("publishTime")));
        data.put("cloudChapterPlayList", course.getJSONArray("chapters"));
        JSONObject record = new JSONObject(true);
        record.put("learnDuration", learn.getIntValue("learnDuration"));
        record.put("mediaId", learn.getString("lastMediaId"));
        record.put("currentPlace", learn.getJSONObject("places").getIntValue(str(learn.getString("lastMediaId"))));
        data.put("cloudLearnRecordVO", record);
        return data;
    }

    /** {courseLearnId, mediaId, userId} → 该视频上次看到的位置（秒） */
    private Object playPlace(JSONObject req) {
        JSONObject learn = learn(req.getString("courseLearnId"));
        JSONObject data = new JSONObject(true);
        data.put("courseLearnId", learn.getString("courseLearnId"));
        data.put("mediaId", req.getString("mediaId"));
        data.put("currentLookPlace", String.valueOf(learn.getJSONObject("places").getIntValue(str(req.getString("mediaId")))));
        data.put("finishState", "0");
        return data;
    }

    /** {courseLearnId, mediaId, currentPlace, userId}：关掉视频时保存位置 */
    private Object closeVideo(JSONObject req) {
        JSONObject learn = learn(req.getString("courseLearnId"));
        int place = intOf(req.getString("currentPlace"));
        JSONObject places = learn.getJSONObject("places");
        int before = places.getIntValue(str(req.getString("mediaId")));
        places.put(str(req.getString("mediaId")), place);
        learn.put("lastMediaId", req.getString("mediaId"));
        learn.put("learnDuration", learn.getIntValue("learnDuration") + Math.max(0, place - before));
        learn.put("updatetime", now());
        return null;
    }

    /** {courseId, pageNo, pageSize} → 评论，新的在前 */
    private Object comments(JSONObject req) {
        List<JSONObject> list = rows("coursecomments", c -> str(req.getString("courseId")).equals(c.getString("courseId")));
        list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createtime")).reversed());
        return slice(list, Math.max(1, intOf(req.getString("pageNo"))), Math.max(1, intOf(req.getString("pageSize"))));
    }

    /** {courseId, evaluateDetail, userId} */
    private Object addComment(JSONObject req) {
        JSONObject course = course(req.getString("courseId"));
        if (!notEmpty(req.getString("evaluateDetail")) || req.getString("evaluateDetail").trim().isEmpty()) {
            throw new Refusal("评论内容不能为空");
        }
        JSONObject learner = store.find("classusers", "userId", req.getString("userId"));
        JSONObject c = new JSONObject(true);
        c.put("evaluateId", UUID.randomUUID().toString().replace("-", ""));
        c.put("courseId", course.getString("courseId"));
        c.put("evaluateDetail", req.getString("evaluateDetail"));
        c.put("name", learner == null ? "" : learner.getString("name"));
        c.put("createtime", System.currentTimeMillis());
        store.add("coursecomments", c);
        return null;
    }

    /** {userId} → 学过的课数、本周学的课数、总时长和周平均时长（分钟） */
    private Object statistics(JSONObject req) {
        List<JSONObject> learns = rows("courselearns", l -> str(req.getString("userId")).equals(l.getString("userId")));
        String weekStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 7L * 86400000L));
        int seconds = 0;
        int week = 0;
        for (JSONObject l : learns) {
            seconds += l.getIntValue("learnDuration");
            week += str(l.getString("updatetime")).compareTo(weekStart) >= 0 ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("courseTotalNum", learns.size());
        data.put("courseNum", week);
        data.put("allDuration", seconds / 60);
        data.put("averageDuration", learns.isEmpty() ? 0 : Math.round(seconds / 60.0 / learns.size() * 10) / 10.0);
        return data;
    }

    private JSONObject courseRow(JSONObject c, JSONObject collect) {
        JSONObject out = new JSONObject(true);
        for (String f : Arrays.asList("courseId", "courseName", "describe", "courseCover", "lookingNumber")) {
            out.put(f, c.getString(f));
        }
        out.put("commentNumber", String.valueOf(store.where("coursecomments", "courseId", c.getString("courseId")).size()));
        out.put("collectNumber", String.valueOf(store.where("coursecollects", "courseId", c.getString("courseId")).size()));
        out.put("collectionId", collect == null ? null : collect.getString("collectionId"));
        return out;
    }

    private Object coursePageOf(List<JSONObject> list, JSONObject req) {
        int page = Math.max(1, intOf(req.getString("pageNo")));
        int size = Math.max(1, (int) Math.min(Integer.MAX_VALUE, Long.parseLong(str(req.getString("pageSize")).isEmpty() ? "10" : req.getString("pageSize"))));
        JSONObject data = new JSONObject(true);
        data.put("pageNo", page);
        data.put("pageSize", size);
        data.put("total", list.size());
        data.put("list", slice(list, page, size));
        return data;
    }

    private JSONObject collectOf(String userId, String courseId) {
        for (JSONObject col : rows("coursecollects", col -> str(userId).equals(col.getString("userId")) && str(courseId).equals(col.getString("courseId")))) {
            return col;
        }
        return null;
    }

    private JSONObject course(String id) {
        JSONObject c = store.find("courses", "courseId", id);
        if (c == null) {
            throw new Refusal("课程不存在");
        }
        return c;
    }

    private JSONObject learn(String id) {
        JSONObject l = store.find("courselearns", "courseLearnId", id);
        if (l == null) {
            throw new Refusal("学习记录不存在");
        }
        return l;
    }

    /******************************************* 工具 *****************************************/

    private List<JSONObject> rows(String collection, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.rows(collection)) {
            if (keep.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONArray slice(List<JSONObject> list, int page, int size) {
        int from = (int) Math.min(list.size(), (long) (page - 1) * size);
        int to = (int) Math.min(list.size(), (long) page * size);
        return new JSONArray(new ArrayList<>(list.subList(from, to)));
    }

    private static JSONArray page(List<JSONObject> list, int page, int size) {
        return slice(list, Math.max(1, page), Math.max(1, size));
    }

    private static JSONObject countList(List<JSONObject> list, JSONObject req) {
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(list.size()));
        data.put("list", slice(list, Math.max(1, intOf(req.getString("curPage"))), Math.max(1, intOf(req.getString("pageSize")))));
        return data;
    }

    private JSONObject user(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    /** 行里的数组字段，没有时建一个空的放进去 */
    private static JSONArray array(JSONObject row, String key) {
        JSONArray array = row.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            row.put(key, array);
        }
        return array;
    }

    private static JSONObject loggedIn(JSONObject user) {
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    private static String userIdOf(JSONObject req) {
        return notEmpty(req.getString("userId")) ? req.getString("userId") : req.getString("loginUserId");
    }

    private static boolean matches(JSONObject req, JSONObject row, String field) {
        return !notEmpty(req.getString(field)) || req.getString(field).equals(row.getString(field));
    }

    private static boolean contains(JSONObject row, String field, String value) {
        return !notEmpty(value) || str(row.getString(field)).contains(value);
    }

    private static JSONObject copy(JSONObject row) {
        return JSON.parseObject(row.toJSONString(), com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(str(text).length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(str(text)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
