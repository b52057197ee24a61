package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server side of the customer part's jobs (客源): SOAP KyService (guest lists, detail,
 * registration, matching, collections, follow-ups, reviews, viewings' guest list; delRoom also
 * drops a house from today's recommendations), Zd2Server subway lines, PhoneServer
 * checkIsBlackPhone, FyLpServer viewings (getUserDaiKanInfo, addDaiKan) and the new-home guest
 * services (guestWebService, outWebService getLpAboutInfoByGuest, reportWebService saveReports).
 * The dictionaries, schools and estate names the guest screens read are EstateServices' (Zd1Server,
 * LpServer, lpWebService).
 * Collections: guests, guestfollows, guestcalls, guestapplies, guestinvalidchecks, guestcollects,
 * guesthidden, daikans, newguests, newreports, subways, blackphones, houses, rentals, recommends
 * (delRoom); read: zd_values, schools, newhomes, users, orgs, loginconfig.
 * Replies whose reader is json-lib and reads "data" before (or without) the status never
 * refuse: the client would fail on a reply without data.
 */
class CustomerServices {
    /** 审核状态：未审核、审核通过、审核未通过 */
    static final String CHECK_WAIT = "BBA5EE6520574210B8B6EA1C941ED81E";
    static final String CHECK_OK = "E46D6B8B9FA14C2883CA48193B7AD349";
    static final String CHECK_NO = "D8ECFAA89A6441FBB9C52D4394B671F2";
    /** 字典类型 */
    private static final String ZD_ZONE = "97099EE6CA3F43DCBB41F248A1E5E074";
    private static final String ZD_ORIGIN = "41904959C1B25A2DE0530100007F24D5";
    private static final String ZD_RENT_WAY = "CC03E64515E744DA8482967BA6E23DD4";
    private static final String ZD_PAY = "21F4BF0E3CBD29A7E0530100007FB43B";
    private static final String ZD_DECORATE = "A74AD356689A452B872700630BC8D43E";
    private static final String ZD_FLOOR_TYPE = "guest_floortype";
    /** 公私状态：0 私客，1 公客，2 公客已转私 */
    private static final String PRIVATE = "0", PUBLIC = "1", CONVERTED = "2";
    private static final String MANAGER_REVIEW = "1";
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;
    /** 客源的求购、求租筛选项（与登记页的计数一致） */
    private static final List<String> RANGE_FIELDS = Arrays.asList("lpid", "zoneId", "primarySchoolId", "highSchoolId",
            "substatId", "smallsize", "floortypeId", "lowfloor", "roomNums", "decorateId");
    private final Store store;

    CustomerServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        // 客源列表、详情、登记
        soap.on("KyService", "getAndriodKyList", this::myGuests);
        soap.on("KyService", "getPubicKyList", this::publicGuests);
        soap.on("KyService", "getKy", this::guestDetail);
        soap.on("KyService", "isCheckNumber", this::checkScore);
        soap.on("KyService", "addky", this::addGuest);
        soap.on("KyService", "updateKy", this::updateGuest);
        soap.on("KyService", "updateKyRent", this::updateGuest);
        soap.on("KyService", "whetherConvertPersonal", this::canConvert);
        soap.on("KyService", "updatePublicKyDisablePhone", this::disablePhone);
        soap.on("KyService", "getGuestPhoneRemarks", this::phoneRemarks);
        soap.on("KyService", "getGuestsCall", this::mayCall);
        // 跟进、通话、带看记录
        soap.on("KyService", "findkyFollowUp", this::follows);
        soap.on("KyService", "addkyFollowUp", this::addFollow);
        soap.on("KyService", "addInvalidKeyuanShenhe", this::applyInvalid);
        soap.on("KyService", "getCallList", this::calls);
        soap.on("KyService", "getNewHouseGuestCallList", this::calls);
        soap.on("KyService", "getKyLookHouseList", this::viewedHouses);
        // 客配房和收藏
        soap.on("KyService", "getRoom", this::matchSale);
        soap.on("KyService", "getRentKyMatchHouse", this::matchRent);
        soap.on("KyService", "addcollectRoom", this::collect);
        soap.on("KyService", "delRoom", this::dropMatch);
        soap.on("KyService", "findStoreRoom", this::collected);
        soap.on("KyService", "cancelPiPeiroom", this::cancelCollect);
        soap.on("KyService", "delPiPeiroom", this::deleteCollect);
        // 审核
        soap.on("KyService", "getConvertPersonalList", this::convertApplies);
        soap.on("KyService", "checkConvertPersonal", this::checkConvert);
        soap.on("KyService", "getInvalidCheckList", this::invalidChecks);
        soap.on("KyService", "updInvalidCheckResult", this::checkInvalid);
        // 带看
        soap.on("KyService", "getKeYuanList", this::viewingGuests);
        soap.on("KyService", "getRecentCallPublicGuest", this::recentPublicGuests);
        soap.on("FyLpServer", "getUserDaiKanInfo", this::viewingCheck);
        soap.on("FyLpServer", "addDaiKan", this::addViewing);
        // 地铁、黑名单（字典、学校和楼盘名称由 EstateServices 应答）
        soap.on("Zd2Server", "getDiTieXianList", req -> subwayLines());
        soap.on("Zd2Server", "getDiTieZhanById", this::subwayStations);
        soap.on("PhoneServer", "checkIsBlackPhone", req -> isBlack(req.getString("phone")));
        // 新房客源
        soap.on("guestWebService", "addGuestInfo", this::addNewGuest);
        soap.on("guestWebService", "getGuestPageList", this::newGuests);
        soap.on("guestWebService", "getGuestInfo", this::newGuestDetail);
        soap.on("outWebService", "getLpAboutInfoByGuest", this::reportedEstates);
        soap.on("reportWebService", "saveReports", this::saveReports);
    }

    void register(GroupServer group) {
    }

    /***************************************** 客源列表 *****************************************/

    /** 本人或所选门店、员工的私客；经纪人只看本人的 */
    private Object myGuests(JSONObject req) {
        JSONObject caller = user(req.getString("loginUserId"));
        Set<String> owners = owners(caller, req.getString("userId"), req.getString("orgId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : rows("guests")) {
            if (owners.contains(g.getString("createuserId")) && PRIVATE.equals(g.getString("publicState")) && matches(g, req)) {
                list.add(g);
            }
        }
        sort(list, req.getString("orderBy"));
        List<JSONObject> page = page(list, req.getString("currentPage"), req.getString("pageSize"));
        JSONArray out = new JSONArray();
        int pages = (list.size() + size(req.getString("pageSize")) - 1) / size(req.getString("pageSize"));
        for (JSONObject g : page) {
            JSONObject k = listItem(g);
            k.put("totalPage", String.valueOf(pages));
            out.add(k);
        }
        return out;
    }

    /** 公客池：{kylist, count} */
    private Object publicGuests(JSONObject req) {
        String owner = req.getString("userId");
        Set<String> owners = notEmpty(owner) ? Collections.singleton(owner)
                : notEmpty(req.getString("orgId")) ? orgUsers(req.getString("orgId")) : null;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : rows("guests")) {
            if (PUBLIC.equals(g.getString("publicState")) && (owners == null || owners.contains(g.getString("createuserId")))
                    && matches(g, req) && contains(g.getString("kycode"), req.getString("kycode"))) {
                list.add(g);
            }
        }
        sort(list, "");
        JSONArray kylist = new JSONArray();
        for (JSONObject g : page(list, req.getString("currentPage"), req.getString("pageSize"))) {
            JSONObject k = listItem(g);
            k.put("businessName", userName(g.getString("createuserId")));
            kylist.add(k);
        }
        JSONObject data = new JSONObject(true);
        data.put("kylist", kylist);
        data.put("count", String.valueOf(list.size()));
        return data;
    }

    /** 列表的筛选条件：类别、区域、装修、楼型、户型、无效类型、姓名、电话、面积和楼层区间 */
    private boolean matches(JSONObject g, JSONObject req) {
        if (notEmpty(req.getString("guestCategory")) && !req.getString("guestCategory").equals(g.getString("guestCategory"))) {
            return false;
        }
        for (String f : Arrays.asList("zoneId", "decorateId", "floortypeId", "roomNums", "hallNums", "invalidType")) {
            if (notEmpty(req.getString(f)) && !req.getString(f).equals(g.getString(f))) {
                return false;
            }
        }
        return contains(g.getString("username"), req.getString("username"))
                && contains(g.getString("phone"), req.getString("phone"))
                && overlaps(g, "smallsize", "largearea", req.getString("smallsize"), req.getString("largearea"))
                && overlaps(g, "lowfloor", "highfloor", req.getString("lowfloor"), req.getString("highfloor"));
    }

    /** 客源要求的区间与所查区间相交；客源没填或没查时不限 */
    private static boolean overlaps(JSONObject g, String lowField, String highField, String low, String high) {
        if (!notEmpty(low) && !notEmpty(high)) {
            return true;
        }
        double gl = num(g.getString(lowField), 0), gh = num(g.getString(highField), Double.MAX_VALUE);
        return gh >= num(low, 0) && gl <= num(high, Double.MAX_VALUE);
    }

    /** orderBy：createtime / dkcount / followtime，可带 desc；默认录入时间倒序 */
    private static void sort(List<JSONObject> list, String orderBy) {
        String by = notEmpty(orderBy) ? orderBy : "createtime desc";
        String field = by.startsWith("dkcount") ? "dkCount" : by.startsWith("followtime") ? "followtime" : "createtime";
        Comparator<JSONObject> c = field.equals("dkCount")
                ? Comparator.comparingDouble((JSONObject g) -> num(g.getString("dkCount"), 0))
                : Comparator.comparing((JSONObject g) -> String.valueOf(g.getString(field)));
        list.sort(by.endsWith("desc") ? c.reversed() : c);
    }

    /** 列表一行（KeYuan） */
    private JSONObject listItem(JSONObject g) {
        JSONObject k = pick(g, "guestId", "kycode", "username", "sex", "age", "phone", "score", "createuserId", "guestCategory",
                "guestorigin", "smallsize", "largearea", "lowprice", "totalpricehigh", "minRent", "maxRent", "roomNums", "hallNums",
                "lowfloor", "highfloor", "createtime", "followtime", "ifHouseConvert", "parentId", "publicState", "disablePhone");
        k.put("zoneName", zdName(ZD_ZONE, g.getString("zoneId")));
        k.put("lpName", g.getString("lpname"));
        k.put("primaryschoolName", schoolName(g.getString("primarySchoolId")));
        k.put("highschoolName", schoolName(g.getString("highSchoolId")));
        k.put("floortypeName", zdName(ZD_FLOOR_TYPE, g.getString("floortypeId")));
        k.put("decoratename", zdName(ZD_DECORATE, g.getString("decorateId")));
        k.put("createtimeName", date(g.getString("createtime")));
        k.put("dkCount", String.valueOf(viewings(g.getString("guestId")).size()));
        String monthAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000));
        int recent = 0;
        for (JSONObject v : viewings(g.getString("guestId"))) {
            recent += v.getString("createtime").compareTo(monthAgo) >= 0 ? 1 : 0;
        }
        k.put("lastDkCount", String.valueOf(recent));
        return k;
    }

    /***************************************** 客源详情 *****************************************/

    /** {guestId} → 客源详情（TourDetailData） */
    private Object guestDetail(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        JSONObject d = pick(g, "guestId", "kycode", "username", "sex", "age", "phone", "score", "guestorigin", "zoneId", "streetId",
                "lpid", "lpname", "smallsize", "largearea", "lowprice", "totalpricehigh", "price", "paymentmethodId", "minRent",
                "maxRent", "rentalinfoId", "lowfloor", "highfloor", "floortypeId", "roomNums", "hallNums", "decorateId", "yearago",
                "afteryears", "remarks", "publicState", "disablePhone", "ifHouseConvert", "childSchoolId", "primarySchoolId",
                "highSchoolId", "substatId", "ifaircondition", "ifrefrigerator", "iftv", "ifbroadband", "ifgas", "ifwaterheater",
                "ifwashingmachine", "ifbed", "ifheater", "iffurniture");
        d.put("guestoriginName", zdName(ZD_ORIGIN, g.getString("guestorigin")));
        d.put("zonename", zdName(ZD_ZONE, g.getString("zoneId")));
        d.put("steetName", zdName(ZD_ZONE, g.getString("streetId")));
        d.put("rentalinfoIdName", zdName(ZD_RENT_WAY, g.getString("rentalinfoId")));
        d.put("paymentmethodIdName", zdName(ZD_PAY, g.getString("paymentmethodId")));
        d.put("decoratename", zdName(ZD_DECORATE, g.getString("decorateId")));
        d.put("floortypeName", zdName(ZD_FLOOR_TYPE, g.getString("floortypeId")));
        d.put("housetypename", notEmpty(g.getString("roomNums")) ? g.getString("roomNums") + "室" + str(g, "hallNums") + "厅" : "");
        d.put("yearagoName", str(g, "yearago"));
        d.put("afteryearsName", str(g, "afteryears"));
        d.put("childSchoolName", schoolName(g.getString("childSchoolId")));
        d.put("primarySchoolName", schoolName(g.getString("primarySchoolId")));
        d.put("highSchoolName", schoolName(g.getString("highSchoolId")));
        d.put("substatName", stationName(g.getString("substatId")));
        // 首付栏：求购为付款方式，求租为租金区间
        d.put("downpayment", "1".equals(g.getString("guestCategory")) ? zdName(ZD_PAY, g.getString("paymentmethodId"))
                : notEmpty(g.getString("minRent")) ? g.getString("minRent") + "-" + str(g, "maxRent") : "");
        d.put("createtimeName", g.getString("createtime"));
        d.put("countdk", String.valueOf(viewings(g.getString("guestId")).size()));
        return d;
    }

    /** {guestId} → {list: 号码（编码后）和备注} */
    private Object phoneRemarks(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        checkNotBlocked(g, req.getString("loginUserId"));
        JSONObject data = new JSONObject(true);
        data.put("list", g.getJSONArray("phoneRemarks") == null ? new JSONArray() : g.getJSONArray("phoneRemarks"));
        return data;
    }

    /** {userId, guestId}：能否拨打该客户 */
    private Object mayCall(JSONObject req) {
        checkNotBlocked(guest(req.getString("guestId")), req.getString("userId"));
        return null;
    }

    /** 禁播的公客只有 11216 权限的人能拨打 */
    private void checkNotBlocked(JSONObject g, String userId) {
        if (PUBLIC.equals(g.getString("publicState")) && "1".equals(g.getString("disablePhone")) && !hasPermit(userId, "11216")) {
            throw new Refusal("该客源已被禁播");
        }
    }

    /***************************************** 登记和修改 ***************************************/

    /** 客源信息度得分：姓名和电话 40 分，每个筛选项 10 分，满分 100 */
    private static int score(JSONObject g) {
        int filters = 0;
        boolean sale = "1".equals(g.getString("guestCategory"));
        for (String f : RANGE_FIELDS) {
            filters += notEmpty(g.getString(f)) ? 1 : 0;
        }
        if (sale) {
            filters += notEmpty(g.getString("lowprice")) || notEmpty(g.getString("totalpricehigh")) ? 1 : 0;
            filters += notEmpty(g.getString("price")) ? 1 : 0;
            filters += notEmpty(g.getString("yearago")) || notEmpty(g.getString("afteryears")) ? 1 : 0;
            filters += notEmpty(g.getString("paymentmethodId")) ? 1 : 0;
        } else {
            filters += notEmpty(g.getString("rentalinfoId")) ? 1 : 0;
            filters += notEmpty(g.getString("minRent")) ? 1 : 0;
        }
        return Math.min(100, 40 + 10 * filters);
    }

    /** 登记前的评分，data 为分数（客户端按逗号拆 status,message,data） */
    private Object checkScore(JSONObject req) {
        return String.valueOf(score(req));
    }

    /** 登记客源；带 parentId 时是公客转私客 → 新客源的 {guestId, kycode}（转私客待审时是申请 id） */
    private Object addGuest(JSONObject req) {
        String userId = req.getString("createuserId");
        JSONObject owner = user(userId);
        requireBasics(req);
        String parentId = req.getString("parentId");
        JSONObject parent = notEmpty(parentId) ? guest(parentId) : null;
        if (parent != null) {
            checkConvertible(parent);
        }
        checkPhones(req.getString("phone"), req.getString("guestCategory"), null);
        JSONObject g = newGuestRow(req, owner);
        if (parent != null && MANAGER_REVIEW.equals(store.object("loginconfig").getString("kyConvertPersonalCheck"))) {
            // 转私客须经审核：登记内容随申请保存，审核通过后再建客源
            JSONObject apply = new JSONObject(true);
            apply.put("applyId", nextId("ap", "guestapplies", "applyId"));
            apply.put("guestId", parentId);
            apply.put("userId", userId);
            apply.put("applyReason", "");
            apply.put("applyTime", now());
            apply.put("checkState", CHECK_WAIT);
            apply.put("guest", g);
            store.add("guestapplies", apply);
            return apply.getString("applyId");
        }
        if (parent != null) {
            parent.put("publicState", CONVERTED);
        }
        store.add("guests", g);
        JSONObject added = new JSONObject(true);
        added.put("guestId", g.getString("guestId"));
        added.put("kycode", g.getString("kycode"));
        return added;
    }

    private JSONObject newGuestRow(JSONObject req, JSONObject owner) {
        JSONObject g = new JSONObject(true);
        g.put("guestId", nextId("g", "guests", "guestId"));
        g.put("kycode", String.format("KY%06d", rows("guests").size() + 1));
        copyGuestFields(req, g);
        g.put("createuserId", owner.getString("userId"));
        g.put("orgId", owner.getString("orgId"));
        g.put("parentId", str(req, "parentId"));
        g.put("ifHouseConvert", "1".equals(req.getString("ifHouseConvert")) ? "1" : "0");
        g.put("publicState", PRIVATE);
        g.put("disablePhone", "0");
        g.put("invalidType", "");
        g.put("createtime", now());
        g.put("followtime", "");
        g.put("score", String.valueOf(score(g)));
        if (notEmpty(req.getString("callRecordId"))) {
            g.put("callRecordId", req.getString("callRecordId"));
        }
        return g;
    }

    /** 修改客源（updateKy 求购、updateKyRent 求租）：只能改自己的，录入超过三天不能改号码 */
    private Object updateGuest(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        if (!String.valueOf(req.getString("userId")).equals(g.getString("createuserId"))) {
            throw new Refusal("只能修改自己的客源");
        }
        requireBasics(req);
        if (!samePhones(g.getString("phone"), req.getString("phone"))) {
            if (age(g.getString("createtime")) > THREE_DAYS) {
                throw new Refusal("客源录入超过3天，不能修改号码");
            }
            checkPhones(req.getString("phone"), req.getString("guestCategory"), g.getString("guestId"));
        }
        copyGuestFields(req, g);
        g.put("score", String.valueOf(score(g)));
        return g.getString("guestId");
    }

    private void requireBasics(JSONObject req) {
        if (!notEmpty(req.getString("username"))) {
            throw new Refusal("客户姓名不能为空");
        }
        if (phones(req.getString("phone")).isEmpty()) {
            throw new Refusal("客户电话不能为空");
        }
        if (!notEmpty(req.getString("guestorigin"))) {
            throw new Refusal("请选择来源");
        }
    }

    /** 黑名单号码不能录入；同类别的私客里号码不能重复 */
    private void checkPhones(String phone, String category, String exceptGuestId) {
        for (String p : phones(phone)) {
            if ((Boolean) isBlack(p)) {
                throw new Refusal("号码" + p + "为黑名单号码，禁止录入");
            }
            for (JSONObject other : rows("guests")) {
                if (!other.getString("guestId").equals(exceptGuestId) && PRIVATE.equals(other.getString("publicState"))
                        && String.valueOf(category).equals(other.getString("guestCategory")) && phones(other.getString("phone")).contains(p)) {
                    throw new Refusal("号码" + p + "已登记为客源（" + other.getString("kycode") + "）");
                }
            }
        }
    }

    private static void copyGuestFields(JSONObject req, JSONObject g) {
        for (String f : Arrays.asList("username", "sex", "age", "guestCategory", "guestorigin", "lpid", "lpname", "zoneId", "streetId",
                "smallsize", "largearea", "lowprice", "totalpricehigh", "price", "minRent", "maxRent", "rentalinfoId", "paymentmethodId",
                "lowfloor", "highfloor", "floortypeId", "roomNums", "hallNums", "decorateId", "yearago", "afteryears", "remarks",
                "childSchoolId", "primarySchoolId", "highSchoolId", "substatId", "ifbed", "iffurniture", "ifgas", "ifheater",
                "ifbroadband", "iftv", "ifaircondition", "ifrefrigerator", "ifwashingmachine", "ifwaterheater")) {
            if (req.containsKey(f)) {
                g.put(f, str(req, f));
            }
        }
        g.put("phone", String.join(",", phones(req.getString("phone"))));
        JSONArray remarks = notEmpty(req.getString("phoneRemarks")) ? JSON.parseArray(req.getString("phoneRemarks")) : null;
        if (remarks == null || remarks.isEmpty()) {
            remarks = new JSONArray();
            for (String p : phones(req.getString("phone"))) {
                JSONObject r = new JSONObject(true);
                r.put("phoneNumber", encode(p));
                r.put("remark", "");
                remarks.add(r);
            }
        }
        g.put("phoneRemarks", remarks);
    }

    /************************************** 公客：转私客、禁拨 **********************************/

    /** {userId, guestId}：公客能否转私客 */
    private Object canConvert(JSONObject req) {
        checkConvertible(guest(req.getString("guestId")));
        return null;
    }

    private void checkConvertible(JSONObject g) {
        if (!PUBLIC.equals(g.getString("publicState"))) {
            throw new Refusal("该客源已不是公客");
        }
        for (JSONObject a : rows("guestapplies")) {
            if (g.getString("guestId").equals(a.getString("guestId")) && CHECK_WAIT.equals(a.getString("checkState"))) {
                throw new Refusal("该客源已有转私客申请待审核");
            }
        }
    }

    /** {guestId, disablePhone}：有 11216 权限的人禁拨或取消禁拨公客 */
    private Object disablePhone(JSONObject req) {
        if (!hasPermit(req.getString("loginUserId"), "11216")) {
            throw new Refusal("没有禁拨公客的权限");
        }
        JSONObject g = guest(req.getString("guestId"));
        if (!PUBLIC.equals(g.getString("publicState"))) {
            throw new Refusal("只能禁拨公客");
        }
        g.put("disablePhone", "1".equals(req.getString("disablePhone")) ? "1" : "0");
        return null;
    }

    /***************************************** 跟进和通话 ***************************************/

    /** {guestId} → 跟进记录，新的在前 */
    private Object follows(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : rows("guestfollows")) {
            if (String.valueOf(req.getString("guestId")).equals(f.getString("guestId"))) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparing((JSONObject f) -> f.getString("followtime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject f : list) {
            JSONObject o = pick(f, "followlanguage", "followuser", "recordaddress");
            o.put("followtimestr", f.getString("followtime"));
            out.add(o);
        }
        return out;
    }

    /** {guestId, followlanguage, followuser, callrecordid}：公客跟进须有 11215 权限 */
    private Object addFollow(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        String userId = req.getString("followuser");
        if (!notEmpty(req.getString("followlanguage"))) {
            throw new Refusal("跟进内容不能为空");
        }
        if (PUBLIC.equals(g.getString("publicState")) && !hasPermit(userId, "11215")) {
            throw new Refusal("没有跟进公客的权限");
        }
        JSONObject call = notEmpty(req.getString("callrecordid")) ? store.find("guestcalls", "recordId", req.getString("callrecordid")) : null;
        JSONObject f = new JSONObject(true);
        f.put("followId", nextId("f", "guestfollows", "followId"));
        f.put("guestId", g.getString("guestId"));
        f.put("followlanguage", req.getString("followlanguage"));
        f.put("followuser", userId);
        f.put("callrecordid", str(req, "callrecordid"));
        f.put("recordaddress", call == null ? "" : str(call, "recordaddress"));
        f.put("followtime", now());
        store.add("guestfollows", f);
        g.put("followtime", f.getString("followtime"));
        return f.getString("followId");
    }

    /** {guestId, createuser, callRecordId, invalidType}：跟进状态变更申请，须附该客户的录音 */
    private Object applyInvalid(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        JSONObject call = store.find("guestcalls", "recordId", req.getString("callRecordId"));
        if (call == null || !g.getString("guestId").equals(call.getString("guestId"))) {
            throw new Refusal("请选择该客户的通话录音");
        }
        if (!notEmpty(zdName("invalid_type", req.getString("invalidType"))) && !notEmpty(zdName("rent_guest_type", req.getString("invalidType")))) {
            throw new Refusal("跟进状态不存在");
        }
        for (JSONObject c : rows("guestinvalidchecks")) {
            if (g.getString("guestId").equals(c.getString("guestId")) && CHECK_WAIT.equals(c.getString("checkState"))) {
                throw new Refusal("该客源已有待审核的状态申请");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("checkId", nextId("iv", "guestinvalidchecks", "checkId"));
        c.put("guestId", g.getString("guestId"));
        c.put("createuser", req.getString("createuser"));
        c.put("callRecordId", req.getString("callRecordId"));
        c.put("invalidType", req.getString("invalidType"));
        c.put("checkState", CHECK_WAIT);
        c.put("createtime", now());
        store.add("guestinvalidchecks", c);
        return c.getString("checkId");
    }

    /** {guestId, currentPage, pageSize} → {list: 通话记录} */
    private Object calls(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("guestcalls")) {
            if (String.valueOf(req.getString("guestId")).equals(c.getString("guestId"))) {
                JSONObject o = pick(c, "recordId", "houseNo", "recording", "callTime", "userid", "talktime", "drdc", "recordaddress");
                o.put("username", userName(c.getString("userid")));
                JSONObject u = store.find("users", "userId", c.getString("userid"));
                JSONObject org = u == null ? null : store.find("orgs", "orgId", u.getString("orgId"));
                o.put("deptName", org == null ? "" : org.getString("orgName"));
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("callTime")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(list, req.getString("currentPage"), req.getString("pageSize")))));
        return data;
    }

    /** {houseType s/r, kyId, currentPage} → 该客户带看过的房源，每页 10 条 */
    private Object viewedHouses(JSONObject req) {
        JSONArray out = new JSONArray();
        String type = req.getString("houseType");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : viewings(req.getString("kyId"))) {
            if (String.valueOf(type).equals(v.getString("houseType"))) {
                list.add(v);
            }
        }
        for (JSONObject v : page(list, req.getString("currentPage"), req.getString("pageSize"))) {
            JSONObject h = house(type, v.getString("houseId"));
            JSONObject o = new JSONObject(true);
            o.put("houseId", v.getString("houseId"));
            o.put("houseno", h == null ? "" : "s".equals(type) ? h.getString("listingid") : h.getString("houseNo"));
            o.put("lpname", v.getString("lpname"));
            o.put("outplace", v.getString("lpname"));
            o.put("floornum", ListingServices.enc(v.getString("floornum"), v));
            o.put("roomno", ListingServices.enc(v.getString("roomno"), v));
            o.put("area", h == null ? "" : h.getString("area"));
            o.put("totalprice", h == null ? "" : "s".equals(type) ? h.getString("totalprice") : h.getString("rent"));
            o.put("housetypeName", h == null ? "" : h.getString("housetypeName"));
            o.put("lasttime", v.getString("createtime"));
            int times = 0;
            for (JSONObject w : viewings(req.getString("kyId"))) {
                times += v.getString("houseId").equals(w.getString("houseId")) ? 1 : 0;
            }
            o.put("dkCount", String.valueOf(times));
            o.put("picaddr", h == null ? "" : str(h, "picaddress"));
            out.add(o);
        }
        return out;
    }

    /***************************************** 客配房 *******************************************/

    /** {guestId, currentPage, minCoordinate, maxCoordinate} → {fyList: 匹配的出售房源} */
    private Object matchSale(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : rows("houses")) {
            if (saleMatches(g, h) && inBox(h, req) && !hidden(g, h.getString("houseId"))) {
                list.add(h);
            }
        }
        JSONArray fyList = new JSONArray();
        for (JSONObject h : page(list, req.getString("currentPage"), req.getString("pageSize"))) {
            JSONObject o = pick(h, "houseId", "listingid", "lpid", "lpname", "zoneName", "area", "totalprice",
                    "unitprice", "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum", "housetypeName", "decorateName",
                    "directionName", "floortypeName", "currentfloor", "totallayer", "primarySchoolId", "highSchoolId", "iftwoyears",
                    "keyStatus", "picaddress", "createtime");
            o.put("floornum", ListingServices.enc(h.getString("floornum"), h));
            o.put("roomno", ListingServices.enc(h.getString("roomno"), h));
            o.put("guid", matchId(g, h.getString("houseId")));
            o.put("flag", collectOf(g.getString("guestId"), h.getString("houseId")) == null ? "0" : "1");
            fyList.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", fyList);
        return data;
    }

    /** {guestId, currentPage, minCoordinate, maxCoordinate} → {list: 匹配的出租房源} */
    private Object matchRent(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : rows("rentals")) {
            if (rentMatches(g, h) && inBox(h, req) && !hidden(g, h.getString("houseId"))) {
                list.add(h);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject h : page(list, req.getString("currentPage"), req.getString("pageSize"))) {
            JSONObject o = pick(h, "houseId", "houseNo", "lpname", "zoneName", "area", "picaddress",
                    "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum");
            o.put("floornum", ListingServices.enc(h.getString("floornum"), h));
            o.put("housenum", ListingServices.enc(h.getString("housenum"), h));
            o.put("rentPirce", h.getString("rent"));
            o.put("housetypeId", h.getString("housetypeName"));
            o.put("decorateId", h.getString("decorateName"));
            o.put("flag", collectOf(g.getString("guestId"), h.getString("houseId")) == null ? "0" : "1");
            out.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", out);
        return data;
    }

    /** 求购：楼盘、区域、面积、总价、室数都按客户填了的项比对 */
    private static boolean saleMatches(JSONObject g, JSONObject h) {
        return inList(g.getString("lpid"), h.getString("lpid")) && same(g.getString("zoneId"), h.getString("zoneId"))
                && within(h.getString("area"), g.getString("smallsize"), g.getString("largearea"))
                && within(h.getString("totalprice"), g.getString("lowprice"), g.getString("totalpricehigh"))
                && same(g.getString("roomNums"), h.getString("roomNum"));
    }

    /** 求租：楼盘、区域、面积、租金、室数 */
    private static boolean rentMatches(JSONObject g, JSONObject h) {
        return inList(g.getString("lpid"), h.getString("lpid")) && same(g.getString("zoneId"), h.getString("zoneId"))
                && within(h.getString("area"), g.getString("smallsize"), g.getString("largearea"))
                && within(h.getString("rent"), g.getString("minRent"), g.getString("maxRent"))
                && same(g.getString("roomNums"), h.getString("roomNum"));
    }

    /** 附近房源：坐标框 "经度,纬度"，空时不限 */
    private static boolean inBox(JSONObject h, JSONObject req) {
        String min = req.getString("minCoordinate"), max = req.getString("maxCoordinate");
        if (!notEmpty(min) || !notEmpty(max)) {
            return true;
        }
        String[] a = min.split(","), b = max.split(",");
        double x = num(h.getString("x"), 0), y = num(h.getString("y"), 0);
        return x >= num(a[0], 0) && x <= num(b[0], 0) && y >= num(a[1], 0) && y <= num(b[1], 0);
    }

    /** 匹配行的 guid：客源 id 和房源 id */
    private static String matchId(JSONObject g, String houseId) {
        return g.getString("guestId") + "_" + houseId;
    }

    private boolean hidden(JSONObject g, String houseId) {
        return store.find("guesthidden", "guid", matchId(g, houseId)) != null;
    }

    /** {guestId, houseId, createuser}：为客户收藏房源 */
    private Object collect(JSONObject req) {
        JSONObject g = guest(req.getString("guestId"));
        String houseId = req.getString("houseId");
        String type = house("s", houseId) != null ? "s" : house("r", houseId) != null ? "r" : null;
        if (type == null) {
            throw new Refusal("房源不存在");
        }
        if (collectOf(g.getString("guestId"), houseId) != null) {
            throw new Refusal("该房源已收藏");
        }
        JSONObject c = new JSONObject(true);
        c.put("guid", nextId("col", "guestcollects", "guid"));
        c.put("guestId", g.getString("guestId"));
        c.put("houseId", houseId);
        c.put("houseType", type);
        c.put("createuser", req.getString("createuser"));
        c.put("createtime", now());
        store.add("guestcollects", c);
        return c.getString("guid");
    }

    /**
     * {guid, proFlag}：删除一条推荐的房源。今日推荐的一条（recommends 的 guid，须是登录用户的）删掉；
     * 客配房的一条（guid 为 客源 id_房源 id）记入 guesthidden，以后不再配出
     */
    private Object dropMatch(JSONObject req) {
        String guid = req.getString("guid");
        JSONObject recommended = notEmpty(guid) ? store.find("recommends", "guid", guid) : null;
        if (recommended != null) {
            if (!recommended.getString("userId").equals(req.getString("loginUserId"))) {
                throw new Refusal("推荐记录不存在");
            }
            store.rows("recommends").remove(recommended);
            return null;
        }
        if (!notEmpty(guid) || !guid.contains("_")) {
            throw new Refusal("匹配记录不存在");
        }
        if (store.find("guesthidden", "guid", guid) == null) {
            JSONObject h = new JSONObject(true);
            h.put("guid", guid);
            h.put("createtime", now());
            store.add("guesthidden", h);
        }
        return null;
    }

    /** {guestId} → {fyList: 该客户收藏的出售房源} */
    private Object collected(JSONObject req) {
        JSONArray fyList = new JSONArray();
        for (JSONObject c : rows("guestcollects")) {
            JSONObject h = "s".equals(c.getString("houseType")) ? house("s", c.getString("houseId")) : null;
            if (h == null || !String.valueOf(req.getString("guestId")).equals(c.getString("guestId"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            for (String f : Arrays.asList("decorateName", "area", "totalprice", "primarySchoolId", "highSchoolId", "lpname", "houseId",
                    "housetypeName", "keyStatus", "iftwoyears", "directionName", "listingid", "roomNum", "hallNum", "toiletNum")) {
                o.put(f, str(h, f));
            }
            o.put("guid", c.getString("guid"));
            o.put("flag", "1");
            fyList.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", fyList);
        return data;
    }

    /** {guid}：取消收藏 */
    private Object cancelCollect(JSONObject req) {
        JSONObject c = store.find("guestcollects", "guid", req.getString("guid"));
        if (c != null) {
            store.rows("guestcollects").remove(c);
        }
        return c == null ? "0" : "1";
    }

    /** {guid, guestId, houseId}：删除收藏并不再为该客户配出这套房 */
    private Object deleteCollect(JSONObject req) {
        cancelCollect(req);
        JSONObject h = new JSONObject(true);
        h.put("guid", req.getString("guestId") + "_" + req.getString("houseId"));
        h.put("createtime", now());
        if (store.find("guesthidden", "guid", h.getString("guid")) == null) {
            store.add("guesthidden", h);
        }
        return null;
    }

    private JSONObject collectOf(String guestId, String houseId) {
        for (JSONObject c : rows("guestcollects")) {
            if (guestId.equals(c.getString("guestId")) && houseId.equals(c.getString("houseId"))) {
                return c;
            }
        }
        return null;
    }

    /******************************************* 审核 *******************************************/

    /** 转私客申请列表（按审核状态、电话、姓名） */
    private Object convertApplies(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : rows("guestapplies")) {
            JSONObject g = store.find("guests", "guestId", a.getString("guestId"));
            JSONObject data = a.getJSONObject("guest") == null ? new JSONObject() : a.getJSONObject("guest");
            if (g == null || notEmpty(req.getString("checkState")) && !req.getString("checkState").equals(a.getString("checkState"))
                    || !contains(g.getString("phone"), req.getString("phone")) || !contains(g.getString("username"), req.getString("guestName"))) {
                continue;
            }
            JSONObject o = pick(a, "applyId", "applyReason", "applyTime", "checkState", "checkTime", "checkUserId", "checkReason", "userId");
            o.put("checkStateName", checkStateName(a.getString("checkState")));
            o.put("guestId", g.getString("guestId"));
            o.put("guestName", g.getString("username"));
            o.put("sex", g.getString("sex"));
            o.put("age", g.getString("age"));
            o.put("kycode", g.getString("kycode"));
            o.put("guestCategory", g.getString("guestCategory"));
            o.put("guestorigin", g.getString("guestorigin"));
            o.put("guestoriginName", zdName(ZD_ORIGIN, notEmpty(data.getString("guestorigin")) ? data.getString("guestorigin") : g.getString("guestorigin")));
            o.put("score", g.getString("score"));
            o.put("createtime", g.getString("createtime"));
            o.put("dkCount", String.valueOf(viewings(g.getString("guestId")).size()));
            o.put("recordCount", String.valueOf(store.where("guestcalls", "guestId", g.getString("guestId")).size()));
            list.add(o);
        }
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("applyTime")).reversed());
        return new JSONArray(new ArrayList<>(page(list, req.getString("curPage"), req.getString("pageSize"))));
    }

    /** {userId, applyId, checkState, reason}：通过时建申请人的私客，公客转为已转私 */
    private Object checkConvert(JSONObject req) {
        String checker = req.getString("userId");
        if (!hasPermit(checker, "30401")) {
            throw new Refusal("没有审核转私客的权限");
        }
        JSONObject a = store.find("guestapplies", "applyId", req.getString("applyId"));
        if (a == null) {
            throw new Refusal("申请不存在");
        }
        if (!CHECK_WAIT.equals(a.getString("checkState"))) {
            throw new Refusal("该申请已审核");
        }
        String state = req.getString("checkState");
        if (CHECK_NO.equals(state) && !notEmpty(req.getString("reason"))) {
            throw new Refusal("请填写不通过理由");
        }
        if (CHECK_OK.equals(state)) {
            JSONObject parent = guest(a.getString("guestId"));
            JSONObject data = a.getJSONObject("guest") == null ? new JSONObject() : a.getJSONObject("guest");
            data.put("parentId", parent.getString("guestId"));
            checkPhones(data.getString("phone"), data.getString("guestCategory"), null);
            store.add("guests", newGuestRow(data, user(a.getString("userId"))));
            parent.put("publicState", CONVERTED);
        } else if (!CHECK_NO.equals(state)) {
            throw new Refusal("审核状态不正确");
        }
        a.put("checkState", state);
        a.put("checkReason", str(req, "reason"));
        a.put("checkUserId", checker);
        a.put("checkTime", now());
        return null;
    }

    /** 跟进状态审核列表：{kylist, count} */
    private Object invalidChecks(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("guestinvalidchecks")) {
            JSONObject g = store.find("guests", "guestId", c.getString("guestId"));
            if (g == null || notEmpty(req.getString("checkState")) && !req.getString("checkState").equals(c.getString("checkState"))
                    || !contains(g.getString("phone"), req.getString("phone")) || !contains(g.getString("username"), req.getString("username"))) {
                continue;
            }
            JSONObject o = listItem(g);
            o.putAll(pick(c, "checkId", "checkState", "checkTime", "checkUserId", "createtime"));
            o.put("createuserId", c.getString("createuser"));
            o.put("checkState", checkStateName(c.getString("checkState")));
            String type = "1".equals(g.getString("guestCategory")) ? "invalid_type" : "rent_guest_type";
            // 失效转移：现状态（无跟进状态为有效）→ 申请的状态，均为名称；委托、维护为天数
            o.put("invalidType", zdName(type, c.getString("invalidType")));
            o.put("invalidTypeStr", zdName(type, c.getString("invalidType")));
            o.put("nowState", notEmpty(g.getString("invalidType")) ? zdName(type, g.getString("invalidType")) : "有效");
            o.put("guestState", o.getString("nowState"));
            o.put("guestoriginName", zdName(ZD_ORIGIN, g.getString("guestorigin")));
            o.put("createtimeName", String.valueOf(age(g.getString("createtime")) / (24L * 60 * 60 * 1000)));
            JSONObject call = store.find("guestcalls", "recordId", c.getString("callRecordId"));
            o.put("callRecordAddress", call == null ? "" : str(call, "recordaddress"));
            o.put("isPublic", PUBLIC.equals(g.getString("publicState")) ? "1" : "0");
            o.put("recentContactTime", notEmpty(g.getString("followtime")) ? String.valueOf(age(g.getString("followtime")) / (24L * 60 * 60 * 1000)) : "");
            list.add(o);
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("createtime")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("kylist", new JSONArray(new ArrayList<>(page(list, req.getString("currentPage"), req.getString("pageSize")))));
        data.put("count", String.valueOf(list.size()));
        return data;
    }

    /** {checkUserId, checkId, checkState, checkReason}：通过时客源的跟进状态改为申请的状态 */
    private Object checkInvalid(JSONObject req) {
        String checker = req.getString("checkUserId");
        if (!hasPermit(checker, "30402")) {
            throw new Refusal("没有审核客源状态的权限");
        }
        JSONObject c = store.find("guestinvalidchecks", "checkId", req.getString("checkId"));
        if (c == null) {
            throw new Refusal("申请不存在");
        }
        if (!CHECK_WAIT.equals(c.getString("checkState"))) {
            throw new Refusal("该申请已审核");
        }
        String state = req.getString("checkState");
        if (CHECK_OK.equals(state)) {
            guest(c.getString("guestId")).put("invalidType", c.getString("invalidType"));
        } else if (!CHECK_NO.equals(state)) {
            throw new Refusal("审核状态不正确");
        } else if (!notEmpty(req.getString("checkReason"))) {
            throw new Refusal("请填写不通过理由");
        }
        c.put("checkState", state);
        c.put("checkReason", str(req, "checkReason"));
        c.put("checkUserId", checker);
        c.put("checkTime", now());
        return null;
    }

    /******************************************* 带看 *******************************************/

    /** 带看选客：本人的私客 {list}；orderByCol 1-8 为带看次数、录入时间、带看时间、跟进时间的倒序/正序 */
    private Object viewingGuests(JSONObject req) {
        String owner = notEmpty(req.getString("createuserId")) ? req.getString("createuserId") : req.getString("loginUserId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : rows("guests")) {
            if (owner.equals(g.getString("createuserId")) && PRIVATE.equals(g.getString("publicState"))
                    && (!notEmpty(req.getString("guestCategory")) || req.getString("guestCategory").equals(g.getString("guestCategory")))
                    && contains(g.getString("username"), req.getString("username")) && contains(g.getString("phone"), req.getString("phone"))
                    && (!notEmpty(req.getString("lpid")) || inList(req.getString("lpid"), g.getString("lpid")) && notEmpty(g.getString("lpid")))
                    && contains(g.getString("lpname"), req.getString("lpname"))) {
                list.add(g);
            }
        }
        String code = str(req, "orderByCol");
        String[] orders = {"createtime desc", "dkcount desc", "dkcount", "createtime desc", "createtime", "dktime desc", "dktime", "followtime desc", "followtime"};
        int i = code.matches("[1-8]") ? Integer.parseInt(code) : 0;
        if (orders[i].startsWith("dktime")) {
            Comparator<JSONObject> c = Comparator.comparing((JSONObject g) -> lastViewing(g.getString("guestId")));
            list.sort(orders[i].endsWith("desc") ? c.reversed() : c);
        } else {
            sort(list, orders[i]);
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : page(list, req.getString("currentPage"), req.getString("pageSize"))) {
            JSONObject o = pick(g, "guestId", "createtime", "kycode", "lowfloor", "highfloor", "guestorigin", "largearea", "smallsize",
                    "totalpricehigh", "lowprice", "username");
            o.put("guesphone", g.getString("phone"));
            o.put("lastFollowTime", str(g, "followtime"));
            o.put("dkcount", String.valueOf(viewings(g.getString("guestId")).size()));
            o.put("downpayment", "");
            o.put("customerlevel", "");
            out.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", out);
        return data;
    }

    /** 公客带看：本人通过话的公客，最近的在前 */
    private Object recentPublicGuests(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> calls = new ArrayList<>();
        for (JSONObject c : rows("guestcalls")) {
            if (String.valueOf(userId).equals(c.getString("userid"))) {
                calls.add(c);
            }
        }
        calls.sort(Comparator.comparing((JSONObject c) -> c.getString("callTime")).reversed());
        JSONArray out = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject c : calls) {
            JSONObject g = store.find("guests", "guestId", c.getString("guestId"));
            if (g != null && PUBLIC.equals(g.getString("publicState")) && seen.add(g.getString("guestId"))
                    && (!notEmpty(req.getString("guestCategory")) || req.getString("guestCategory").equals(g.getString("guestCategory")))) {
                JSONObject k = listItem(g);
                k.put("calltime", c.getString("callTime"));
                k.put("recordaddress", str(c, "recordaddress"));
                out.add(k);
            }
        }
        return out;
    }

    /** {houseId, guestId, showingstypeId} → 该客户此前对这套房的带看（客户端据 status 勾选） */
    private Object viewingCheck(JSONObject req) {
        JSONArray earlier = new JSONArray();
        for (JSONObject v : viewings(req.getString("guestId"))) {
            if (String.valueOf(req.getString("houseId")).equals(v.getString("houseId"))) {
                earlier.add(v.getString("createtime"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("times", earlier.size());
        data.put("earlier", earlier);
        return data;
    }

    /** 登记带看：每个所选客户一条；data 为第一条的 id（简易外出上传图片用） */
    private Object addViewing(JSONObject req) {
        JSONArray guests = req.getJSONArray("guestAr");
        // 不带客户的自看由房源部分登记
        if ((guests == null || guests.isEmpty()) && ListingServices.SELF_VIEWING.equals(req.getString("showingstypeId"))) {
            return new ListingServices(store).selfViewing(req);
        }
        if (guests == null || guests.isEmpty()) {
            throw new Refusal("请选择带看的客户");
        }
        String type = "s".equals(req.getString("houseType")) ? "s" : "r";
        if (house(type, req.getString("houseId")) == null) {
            throw new Refusal("房源不存在");
        }
        List<JSONObject> added = new ArrayList<>();
        for (Object o : guests) {
            JSONObject g = guest(((JSONObject) o).getString("guestId"));
            if (PRIVATE.equals(g.getString("publicState")) && !String.valueOf(req.getString("userid")).equals(g.getString("createuserId"))) {
                throw new Refusal("只能带看自己的客户：" + g.getString("username"));
            }
            JSONObject v = new JSONObject(true);
            v.put("daikanId", nextId("dk", "daikans", "daikanId"));
            v.put("houseId", req.getString("houseId"));
            v.put("houseType", type);
            v.put("guestId", g.getString("guestId"));
            v.put("userid", req.getString("userid"));
            v.put("lpid", str(req, "lpid"));
            v.put("lpname", str(req, "lpname"));
            v.put("floornum", str(req, "floornum"));
            v.put("roomno", str(req, "roomno"));
            v.put("showingstypeId", str(req, "showingstypeId"));
            v.put("coordinate", str(req, "coordinate"));
            v.put("createtime", now());
            store.add("daikans", v);
            added.add(v);
        }
        return added.get(0).getString("daikanId");
    }

    private List<JSONObject> viewings(String guestId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : rows("daikans")) {
            if (String.valueOf(guestId).equals(v.getString("guestId"))) {
                list.add(v);
            }
        }
        return list;
    }

    private String lastViewing(String guestId) {
        String last = "";
        for (JSONObject v : viewings(guestId)) {
            last = v.getString("createtime").compareTo(last) > 0 ? v.getString("createtime") : last;
        }
        return last;
    }

    /***************************************** 地铁、黑名单 **************************************/

    private Object subwayLines() {
        JSONArray out = new JSONArray();
        for (JSONObject l : rows("subways")) {
            out.add(pick(l, "subwaylineId", "subwaylinename"));
        }
        return out;
    }

    private Object subwayStations(JSONObject req) {
        JSONObject line = store.find("subways", "subwaylineId", req.getString("subwaylineId"));
        return line == null ? new JSONArray() : line.getJSONArray("stations");
    }

    private Object isBlack(String phone) {
        return notEmpty(phone) && store.find("blackphones", "phone", phone.trim()) != null;
    }

    /***************************************** 新房客源 *****************************************/

    /** 登记新房客户（也用于二手客源转新房客户） */
    private Object addNewGuest(JSONObject req) {
        JSONObject owner = user(req.getString("createuser"));
        if (!notEmpty(req.getString("guestName"))) {
            throw new Refusal("客户姓名不能为空");
        }
        List<String> phones = phones(req.getString("phone"));
        if (phones.isEmpty()) {
            throw new Refusal("客户电话不能为空");
        }
        for (String p : phones) {
            if ((Boolean) isBlack(p)) {
                throw new Refusal("号码" + p + "为黑名单号码，禁止录入");
            }
            for (JSONObject other : rows("newguests")) {
                if (phones(other.getString("phone")).contains(p)) {
                    throw new Refusal("号码" + p + "已是新房客户（" + other.getString("guestNo") + "）");
                }
            }
        }
        JSONObject g = new JSONObject(true);
        g.put("guestId", nextId("ng", "newguests", "guestId"));
        g.put("guestNo", String.format("XF%06d", rows("newguests").size() + 1));
        for (String f : Arrays.asList("guestName", "sex", "guestorigin", "zoneId", "streetId", "lpid", "lpname", "smallsize", "largearea",
                "lowprice", "totalpricehigh", "price", "decorateId", "housetypeId", "floortypeId", "lowfloor", "highfloor",
                "paymentmethodId", "paymentAmount", "remarks", "primaryschoolId", "highschoolId")) {
            g.put(f, str(req, f));
        }
        g.put("phone", String.join(",", phones));
        g.put("userId", owner.getString("userId"));
        g.put("createtime", now());
        store.add("newguests", g);
        return g.getString("guestId");
    }

    /** 本人的新房客户 {list} */
    private Object newGuests(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : rows("newguests")) {
            if (String.valueOf(req.getString("loginUserId")).equals(g.getString("userId"))
                    && contains(g.getString("guestName"), req.getString("guestName")) && contains(g.getString("phone"), req.getString("phone"))) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparing((JSONObject g) -> g.getString("createtime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject g : page(list, req.getString("pageNo"), req.getString("pageSize"))) {
            out.add(newGuestBean(g));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", out);
        data.put("count", list.size());
        return data;
    }

    private Object newGuestDetail(JSONObject req) {
        JSONObject g = store.find("newguests", "guestId", req.getString("guestId"));
        return g == null ? null : newGuestBean(g);
    }

    private JSONObject newGuestBean(JSONObject g) {
        JSONObject o = pick(g, "guestId", "guestNo", "guestName", "sex", "phone", "userId", "lpname", "smallsize", "largearea",
                "lowprice", "totalpricehigh", "price", "remarks", "paymentAmount");
        o.put("guestorigin", zdName(ZD_ORIGIN, g.getString("guestorigin")));
        o.put("zoneName", zdName(ZD_ZONE, g.getString("zoneId")));
        o.put("streetName", zdName(ZD_ZONE, g.getString("streetId")));
        o.put("decorateName", zdName(ZD_DECORATE, g.getString("decorateId")));
        o.put("floortypeName", zdName(ZD_FLOOR_TYPE, g.getString("floortypeId")));
        o.put("paymentmethodName", zdName(ZD_PAY, g.getString("paymentmethodId")));
        o.put("housetypeName", str(g, "housetypeId"));
        o.put("lowfloor", (int) num(g.getString("lowfloor"), 0));
        o.put("highfloor", (int) num(g.getString("highfloor"), 0));
        o.put("primaryschoolName", schoolName(g.getString("primaryschoolId")));
        o.put("highschoolName", schoolName(g.getString("highschoolId")));
        o.put("ifHouseConvert", "0");
        o.put("publicState", "0");
        return o;
    }

    /** {guestId, lpids, userId}：报备新房客户到楼盘，待审核 */
    private Object saveReports(JSONObject req) {
        JSONObject g = store.find("newguests", "guestId", req.getString("guestId"));
        if (g == null) {
            throw new Refusal("新房客户不存在");
        }
        if (!notEmpty(req.getString("lpids"))) {
            throw new Refusal("请选择报备楼盘");
        }
        List<JSONObject> estates = new ArrayList<>();
        for (String lpid : req.getString("lpids").split(",")) {
            JSONObject e = store.find("newhomes", "lpid", lpid.trim());
            if (e == null) {
                throw new Refusal("楼盘不存在或不是新房楼盘");
            }
            for (JSONObject r : rows("newreports")) {
                if (g.getString("guestId").equals(r.getString("guestId")) && e.getString("lpid").equals(r.getString("lpid"))) {
                    throw new Refusal("该客户已报备过" + e.getString("lpname"));
                }
            }
            estates.add(e);
        }
        for (JSONObject e : estates) {
            JSONObject r = new JSONObject(true);
            r.put("reportId", nextId("rp", "newreports", "reportId"));
            r.put("guestId", g.getString("guestId"));
            r.put("lpid", e.getString("lpid"));
            r.put("lpname", e.getString("lpname"));
            r.put("reporterId", req.getString("userId"));
            r.put("reportStatus", "0");
            r.put("createtime", now());
            store.add("newreports", r);
        }
        return null;
    }

    /** {guestId, pageNo, pageSize} → {list: 该客户报备过的楼盘} */
    private Object reportedEstates(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : rows("newreports")) {
            JSONObject e = store.find("newhomes", "lpid", r.getString("lpid"));
            if (e != null && String.valueOf(req.getString("guestId")).equals(r.getString("guestId"))) {
                JSONObject o = pick(e, "lpid", "lpname", "address", "loupanType", "developerName", "labelName", "coverImgPath");
                o.put("zoneName", zdName(ZD_ZONE, e.getString("zoneId")));
                o.put("streetName", zdName(ZD_ZONE, e.getString("streetId")));
                o.put("price", e.getIntValue("price"));
                list.add(o);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(list, req.getString("pageNo"), req.getString("pageSize")))));
        return data;
    }

    /******************************************* 工具 *******************************************/

    private List<JSONObject> rows(String collection) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows(collection)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private JSONObject guest(String guestId) {
        JSONObject g = store.find("guests", "guestId", guestId);
        if (g == null) {
            throw new Refusal("客源不存在");
        }
        return g;
    }

    /** 配房的房源，再找房源部分登记的出售、出租房源 */
    private JSONObject house(String type, String houseId) {
        JSONObject h = store.find("s".equals(type) ? "houses" : "rentals", "houseId", houseId);
        return h != null ? h : store.find("s".equals(type) ? "sale_houses" : "rent_houses", "houseId", houseId);
    }

    private JSONObject user(String userId) {
        JSONObject u = store.find("users", "userId", userId);
        if (u == null) {
            throw new Refusal("用户不存在");
        }
        return u;
    }

    private String userName(String userId) {
        JSONObject u = store.find("users", "userId", userId);
        return u == null ? "" : u.getString("name");
    }

    /** 权限码在用户的权限表里，或是督导（identify 2） */
    private boolean hasPermit(String userId, String code) {
        JSONObject u = store.find("users", "userId", userId);
        return u != null && (u.getJSONArray("permits") != null && u.getJSONArray("permits").contains(code) || "2".equals(u.getString("identify")));
    }

    /** 列表可看的员工：经纪人只能看本人；否则所选员工、所选门店（含下级）或本人 */
    private Set<String> owners(JSONObject caller, String userId, String orgId) {
        if ("40".equals(caller.getString("managementlevelId"))) {
            return Collections.singleton(caller.getString("userId"));
        }
        if (notEmpty(userId)) {
            return Collections.singleton(userId);
        }
        return notEmpty(orgId) ? orgUsers(orgId) : Collections.singleton(caller.getString("userId"));
    }

    private Set<String> orgUsers(String orgId) {
        Set<String> orgs = new HashSet<>(Collections.singleton(orgId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject o : rows("orgs")) {
                if (orgs.contains(o.getString("superOrgId")) && orgs.add(o.getString("orgId"))) {
                    grew = true;
                }
            }
        }
        Set<String> users = new HashSet<>();
        for (JSONObject u : rows("users")) {
            if (orgs.contains(u.getString("orgId"))) {
                users.add(u.getString("userId"));
            }
        }
        return users;
    }

    private String zdName(String typeid, String valueId) {
        if (!notEmpty(valueId)) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String id : valueId.split(",")) {
            for (JSONObject z : rows("zd_values")) {
                if (typeid.equals(z.getString("typeid")) && id.trim().equals(z.getString("valueId"))) {
                    names.add(z.getString("valuename"));
                }
            }
        }
        return String.join(",", names);
    }

    private String schoolName(String schoolId) {
        JSONObject s = notEmpty(schoolId) ? store.find("schools", "schoolId", schoolId) : null;
        return s == null ? "" : s.getString("schoolname");
    }

    private String stationName(String stationId) {
        for (JSONObject l : rows("subways")) {
            for (Object o : l.getJSONArray("stations")) {
                if (((JSONObject) o).getString("substatId").equals(stationId)) {
                    return ((JSONObject) o).getString("substatname");
                }
            }
        }
        return "";
    }

    private static String checkStateName(String state) {
        return CHECK_OK.equals(state) ? "审核通过" : CHECK_NO.equals(state) ? "审核未通过" : "未审核";
    }

    private String nextId(String prefix, String collection, String field) {
        int max = 0;
        for (JSONObject r : rows(collection)) {
            String id = String.valueOf(r.getString(field));
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + String.format("%04d", max + 1);
    }

    private static <T> List<T> page(List<T> list, String currentPage, String pageSize) {
        int size = size(pageSize);
        int page = Math.max(1, (int) num(currentPage, 1));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    private static int size(String pageSize) {
        return Math.max(1, (int) num(pageSize, 10));
    }

    /** 逗号分隔的号码，去掉空的 */
    private static List<String> phones(String phone) {
        List<String> list = new ArrayList<>();
        for (String p : String.valueOf(phone == null ? "" : phone).split(",")) {
            if (!p.trim().isEmpty() && !"null".equals(p.trim())) {
                list.add(p.trim());
            }
        }
        return list;
    }

    private static boolean samePhones(String a, String b) {
        return new HashSet<>(phones(a)).equals(new HashSet<>(phones(b)));
    }

    /** 号码的传输编码：UTF-8 文本的 Base64（与客户端 JiaMiUtils 一致） */
    private static String encode(String phone) {
        return Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            out.put(f, str(row, f));
        }
        return out;
    }

    private static String str(JSONObject row, String field) {
        String s = row.getString(field);
        return s == null ? "" : s;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static boolean contains(String value, String word) {
        return !notEmpty(word) || value != null && value.contains(word.trim());
    }

    /** 客户没填时不限 */
    private static boolean same(String wanted, String actual) {
        return !notEmpty(wanted) || wanted.equals(actual);
    }

    private static boolean inList(String wanted, String actual) {
        return !notEmpty(wanted) || Arrays.asList(wanted.split(",")).contains(actual);
    }

    private static boolean within(String value, String low, String high) {
        double v = num(value, Double.NaN);
        return Double.isNaN(v) || v >= num(low, 0) && v <= num(high, Double.MAX_VALUE);
    }

    private static double num(String s, double otherwise) {
        try {
            return notEmpty(s) ? Double.parseDouble(s.trim()) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String date(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    private static long age(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
