package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server side of the listing part's jobs: sale and rent listings (list, detail, collect,
 * follow-ups, viewings, registration), the buildings, floors and rooms the registration check
 * walks, the listing dictionaries, and the private-number binding on the file server.
 * Own collections: sale_houses, rent_houses, owners, followups, collects, floorplans, rentsources;
 * written by the calls: houseviews, viewings, roomviews, phonebindings. Read from the estate part:
 * the dictionary (zd_values), estates, estate_maps (coordinates), buildings, units, layouts (a
 * building with layouts has a room table: it is locked to its floors and rooms), building_maps; from
 * the customer part: houses and rentals (its match houses also show in the lists) and blackphones.
 * Keys, collect titles, dictionaries, estate names and schools are answered by the home, estate and
 * customer parts; a self-viewing comes here through the customer part's addDaiKan; the commission,
 * publish and share parts read these houses (forPublish); collecting and pictures of a house that is
 * not a listing go on to the home part.
 * Floor, unit and room numbers go out DES-encrypted with the house id (WhiteUtils.decode), owner
 * phones Base64-encoded (JiaMiUtils).
 */
class ListingServices {
    static final String APPROVED = "E46D6B8B9FA14C2883CA48193B7AD349";
    static final String UNCHECKED = "BBA5EE6520574210B8B6EA1C941ED81E";
    static final String ON_SALE = "10001";
    static final String ON_RENT = "7A3C08AD69BD4B1182791220569ED87F";
    static final String SELF_VIEWING = "9FAE525C056346869EEA42F8E61E9F59";
    private static final String ZONE_TYPE = "97099EE6CA3F43DCBB41F248A1E5E074";
    private static final String CHECK_TYPE = "DDB39F580C0A4D3CA67ECE45B8211A9C";
    private static final String DECORATE_TYPE = "A74AD356689A452B872700630BC8D43E";
    private static final String DIRECTION_TYPE = "20EFBDF11BE14EDC8DE6E5F4F478C924";
    private static final String HOUSE_TYPE = "D1832702F3E246589A4CF00D4EF3FED6";
    private static final String RENT_WAY_TYPE = "CC03E64515E744DA8482967BA6E23DD4";
    private static final String PAY_TYPE = "F611E51495BB41E1B662530976DF855A";
    private static final String COLLECT_TYPE = "house_collect_type";
    /** 出售、出租房源：本部分登记的，再加客源部分用来配房的（字段较少，没有审核、业务状态） */
    private static final String[] SALE = {"sale_houses", "houses"};
    private static final String[] RENT = {"rent_houses", "rentals"};
    /** 首页部分的今日推荐、实景看房房源：只答详情，不进列表 */
    private static final String[] HOME = {"recommends", "scenehouses"};
    private static final Map<String, String> STATES = new LinkedHashMap<>();
    private static final Map<String, String> FLOOR_TYPES = new LinkedHashMap<>();

    static {
        String[] states = {"10001", "在售", "10002", "他售", "10003", "停售", "10004", "我售", "10005", "重盘", "10006", "限售",
                "00000", "无效", ON_RENT, "在租", "3A7A7336D6EB45019BA110C94A736AA3", "他租",
                "7289DEF098AB404C89C988BE19B402B6", "我租", "7289DEF098AB404C89C988BE19B402B8", "停租"};
        for (int i = 0; i < states.length; i += 2) {
            STATES.put(states[i], states[i + 1]);
        }
        String[] types = {"低层", "高层", "小高层", "门面", "商铺", "别墅", "写字楼", "公寓", "车库", "厂房", "仓库", "土地", "储藏室"};
        for (int i = 0; i < types.length; i++) {
            FLOOR_TYPES.put(String.valueOf(i + 1), types[i]);
        }
    }

    private final Store store;

    ListingServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {

        soap.on("FyServer", "getAndroidFyList", this::saleList);
        soap.on("FyServer", "getAndroidCsDetail", this::saleDetail);
        soap.on("FyServer", "getPicByHouseId", req -> anyListing(req.getString("houseId"), req.getString("listingid")) != null
                || store.find("publish_houses", "houseId", req.getString("houseId")) != null
                || empty(req.getString("houseId")) ? pictures(req) : new HomeServices(store).pictures(req));
        soap.on("FyServer", "getFyLpZoneAvgPrice", this::priceTrend);
        soap.on("FyServer", "getHouseInvalidPhones", this::invalidPhones);
        soap.on("FyServer", "getHomeOwnersCall", this::ownersCall);
        soap.on("FyServer", "getHomeOwnersPhone", this::ownersPhone);
        soap.on("FyServer", "addCsShouCang", req -> isListing(req.getString("houseId")) ? collect(req, "s") : new HomeServices(store).collect(req));
        soap.on("FyServer", "delCsShouCang", req -> uncollect(req, "s"));
        soap.on("FyServer", "getHouseUnitIfWrite", this::unitRequired);
        soap.on("FyServer", "getFangYuanInfoList", this::preCheck);
        soap.on("FyServer", "addFyChuShou", this::registerSale);

        soap.on("FyCzServer", "getFychuzuList", this::rentList);
        soap.on("FyCzServer", "getCzFyDetail", this::rentDetail);
        soap.on("FyCzServer", "addCzShouCang", req -> collect(req, "r"));
        soap.on("FyCzServer", "delCzShouCang", req -> uncollect(req, "r"));
        soap.on("FyCzServer", "getCzGenJin", req -> followups(req, "r"));
        soap.on("FyCzServer", "addCzGenjin", req -> addFollowup(req, "r"));
        soap.on("FyCzServer", "addFychuzu", this::registerRent);
        soap.on("FyCzServer", "getCzfySource", req -> store.rows("rentsources"));

        soap.on("FyZbServer", "addFyCkjl", this::viewed);
        soap.on("FyZbServer", "getGjListByFy", req -> followups(req, "s"));
        soap.on("FyZbServer", "addGenJin", req -> addFollowup(req, "s"));
        soap.on("FyZbServer", "getRoomnoPermission", this::roomnoPermission);
        soap.on("FyZbServer", "getFyVideo", this::video);
        soap.on("FyZbServer", "getGeneralEntrustmentById", this::entrust);
        soap.on("FyJuJiaoServer", "getFangyuanJujiao", this::focus);
        soap.on("wxsxjServer", "isPublishedHouse", this::published);
        soap.on("FyLpServer", "getHouseHxtInfo", req -> found(store.find("floorplans", "apartmentpicId", req.getString("apartmentpicId")), "户型图不存在"));
        soap.on("FyLpServer", "getLdListByLpId", this::buildingsOf);
        soap.on("ZlpServer", "getZlpTypeState", this::businessStates);

        soap.on("LpServer", "getTotalFloorNum", this::floors);
        soap.on("LpServer", "getRoomNoList", this::rooms);
        soap.on("LpServer", "getDiTuLoupanInfo", req -> zoneCounts(req, "s"));
        soap.on("LpServer", "getDiTuLoupanInfoForRent", req -> zoneCounts(req, "r"));
        soap.on("LpServer", "getDiTuLoupan", req -> estatesOnMap(req, "s"));
        soap.on("LpServer", "getDiTuLoupanForRent", req -> estatesOnMap(req, "r"));
    }

    void register(GroupServer group) {
    }

    void register(PlainHttp http) {
        http.on("/upload/bindCustomerYwtPhone", this::privateNumber);
    }

    /***************************************** 字典 *****************************************/

    /** 字典（楼盘部分的 zd_values）中某类、某上级的项 */
    private JSONArray dictionary(String typeId, String parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject row : list("zd_values")) {
            if (typeId.equals(row.getString("typeid")) && (empty(parentId) || parentId.equals(row.getString("parentid")))) {
                out.add(pick(row, "valueId", "valuename", "code", "dvalue"));
            }
        }
        return out;
    }

    /** 字典项名称 */
    private String dictName(String typeId, String valueId) {
        for (JSONObject row : list("zd_values")) {
            if (typeId.equals(row.getString("typeid")) && String.valueOf(valueId).equals(row.getString("valueId"))) {
                return row.getString("valuename");
            }
        }
        return "";
    }

    /*************************************** 出售房源 ***************************************/

    /** 出售列表：条件筛选、排序、分页 → {fyList, totalCount} */
    private Object saleList(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : list(SALE)) {
            if (saleMatches(h, req, userId)) {
                found.add(h);
            }
        }
        found.sort(order(req, "totalprice"));
        JSONArray page = new JSONArray();
        for (JSONObject h : page(found, req)) {
            page.add(saleItem(h, userId));
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", page);
        data.put("totalCount", found.size());
        return data;
    }

    private boolean saleMatches(JSONObject h, JSONObject req, String userId) {
        JSONObject lp = estate(h);
        String search = req.getString("lpname");
        return (empty(search) || contains(lpname(h), search) || contains(h.getString("housename"), search)
                || contains(h.getString("listingid"), search) || contains(lp.getString("alias"), search))
                && same(req, "zoneId", zoneId(h)) && same(req, "streetId", streetId(h))
                && same(req, "salestatusId", h.getString("salestatusId")) && same(req, "checkstatus", h.getString("checkstatus"))
                && same(req, "listingid", h.getString("listingid")) && same(req, "floornum", h.getString("floornum"))
                && same(req, "roomno", h.getString("roomno")) && same(req, "floortypeId", h.getString("floortypeId"))
                && same(req, "housetypeId", h.getString("housetypeId")) && same(req, "createuserId", h.getString("createuserId"))
                && same(req, "primarySchoolId", h.getString("primarySchoolId")) && same(req, "highSchoolId", h.getString("highSchoolId"))
                && anyOf(req, "decorateId", h.getString("decorateId")) && anyOf(req, "roomNums", h.getString("roomNum"))
                && anyOf(req, "hallNums", h.getString("hallNum")) && anyOf(req, "toiletNums", h.getString("toiletNum"))
                && between(req, "totalprice", "totalprice1", h.getString("totalprice")) && between(req, "area", "area1", h.getString("area"))
                && between(req, "currentfloor", "currentfloor1", h.getString("currentfloor"))
                && between(req, "buildingsYear", "buildingsYear1", lp.getString("buildingsDate"))
                && (empty(req.getString("phoneNumber")) || ownerPhones(h.getString("homeownersId")).contains(req.getString("phoneNumber")))
                && (empty(req.getString("ishavekey")) || hasKey(h.getString("keyStatus")))
                && flag(req, "ishavevideo", h.getString("ishavevideo")) && (empty(req.getString("ifFyPic")) || !pics(h).isEmpty())
                && (empty(req.getString("isFocus")) || notEmpty(h.getString("focusId")))
                && (empty(req.getString("remarks")) || contains(h.getString("remarks"), req.getString("remarks")))
                && shared(req, h.getString("createuserId"))
                && collected(req, h.getString("houseId"), "s", userId);
    }

    /** 列表一行（Sell） */
    private JSONObject saleItem(JSONObject h, String userId) {
        JSONObject out = common(h);
        JSONObject collect = collectOf(h.getString("houseId"), "s", userId);
        out.put("flag", collect == null ? "" : collect.getString("collectId"));
        putCollect(out, collect);
        out.put("checkName", nz(h.getString("checkstatus")));
        out.put("roomno", enc(h.getString("roomno"), h));
        out.put("totalprice", h.getString("totalprice"));
        out.put("unitprice", unitPrice(h));
        out.put("salestatusName", nz(h.getString("salestatusId")));
        out.put("keyStatus", h.getString("keyStatus"));
        out.put("ishavekey", hasKey(h.getString("keyStatus")) ? "1" : "0");
        out.put("zhaoxiang", dictName(DIRECTION_TYPE, h.getString("directionId")));
        out.put("guid", pics(h).isEmpty() ? "" : pics(h).getJSONObject(0).getString("picaddress"));
        out.put("dkCount", String.valueOf(store.where("viewings", "houseId", h.getString("houseId")).size()));
        JSONArray quotes = h.getJSONArray("quotes");
        if (quotes != null && quotes.size() > 1) {
            out.put("priceChangeTrend", quotes.getJSONObject(quotes.size() - 2).getString("totalprice"));
        }
        return out;
    }

    /** {houseId, userId} → 出售详情（SellDetail）：本部分和客源部分的房源，再是首页部分的推荐、实景房源，发布部分的房源 */
    Object saleDetail(JSONObject req) {
        JSONObject h = find(SALE, "houseId", req.getString("houseId"));
        h = h == null ? find(HOME, "houseId", req.getString("houseId")) : h;
        h = h == null ? published(req.getString("houseId"), "s") : h;
        if (h == null) {
            return "";
        }
        String userId = req.getString("userId");
        JSONObject out = saleItem(h, userId);
        JSONObject owner = owner(h.getString("homeownersId"));
        JSONObject creator = user(h.getString("createuserId"));
        out.put("flag", empty(h.getString("matchCount")) ? "0" : h.getString("matchCount"));
        out.put("collectId", out.getString("collectId") == null ? "" : out.getString("collectId"));
        out.put("salestatusId", h.getString("salestatusId"));
        out.put("salestatusName", nz(STATES.get(h.getString("salestatusId"))));
        out.put("checkstatus", h.getString("checkstatus"));
        out.put("directionId", h.getString("directionId"));
        out.put("directionName", dictName(DIRECTION_TYPE, h.getString("directionId")));
        out.put("homeownersId", h.getString("homeownersId"));
        out.put("homeownersName", owner.getString("name"));
        out.put("homeownerschat", nz(h.getString("homeownerschat")));
        out.put("phoneNumber", phone(String.join(",", ownerPhones(h.getString("homeownersId")))));
        out.put("createuserId", h.getString("createuserId"));
        out.put("createuserPhone", creator == null ? "" : creator.getString("workPhone"));
        out.put("deptid", creator == null ? "" : creator.getString("orgId"));
        out.put("remarks", nz(h.getString("remarks")));
        out.put("apartmentpicId", nz(h.getString("apartmentpicId")));
        out.put("exclusivepic", nz(h.getString("entrustPic")));
        out.put("erweima", "");
        out.put("showType", "");
        out.put("vrPath", nz(h.getString("vrPath")));
        out.put("primarySchoolName", nz(h.getString("primarySchoolName")));
        out.put("highSchoolName", nz(h.getString("highSchoolName")));
        return out;
    }

    /** 出售、出租共有的字段：楼盘、区域、楼层户型、编码后的楼栋单元号 */
    private JSONObject common(JSONObject h) {
        JSONObject lp = estate(h);
        JSONObject out = new JSONObject(true);
        for (String f : Arrays.asList("houseId", "lpid", "estateHouseId", "housename", "floortypeId", "housetypeId", "decorateId",
                "currentfloor", "totallayer", "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum", "area",
                "iftwoyears", "ifexclusive", "ishavevideo", "ishavevr", "parking", "focusId", "primarySchoolId", "highSchoolId",
                "listingid", "houseNo", "ldid", "dyid")) {
            if (h.containsKey(f)) {
                out.put(f, nz(h.getString(f)));
            }
        }
        out.put("lpname", lpname(h));
        out.put("lpaddress", notEmpty(lp.getString("detailedAddress")) ? lp.getString("detailedAddress") : nz(h.getString("lpaddress")));
        out.put("zoneId", zoneId(h));
        out.put("zoneName", or(dictName(ZONE_TYPE, zoneId(h)), h.getString("zoneName")));
        out.put("streetName", dictName(ZONE_TYPE, streetId(h)));
        out.put("floortypeName", or(FLOOR_TYPES.get(h.getString("floortypeId")), h.getString("floortypeName")));
        out.put("housetypeName", or(dictName(HOUSE_TYPE, h.getString("housetypeId")), h.getString("housetypeName")));
        out.put("decorateName", or(dictName(DECORATE_TYPE, h.getString("decorateId")), h.getString("decorateName")));
        out.put("floornum", enc(h.getString("floornum"), h));
        out.put("unitno", enc(h.getString("unitno"), h));
        out.put("buildingsYearStr", nz(lp.getString("buildingsDate")));
        out.put("listingshome", notEmpty(lp.getString("x")) ? lp.getString("x") + "," + lp.getString("y") : "");
        out.put("floorCoordinate", "");
        for (Object o : store.where("building_maps", "lpid", h.getString("lpid"))) {
            if (((JSONObject) o).getString("ldnum").equals(h.getString("floornum"))) {
                out.put("floorCoordinate", ((JSONObject) o).getString("point"));
            }
        }
        out.put("createtimestr", nz(h.getString("createtime")).length() >= 10 ? h.getString("createtime").substring(0, 10) : "");
        return out;
    }

    /** {houseId | listingid} → {picList} ，出售和出租的房源（再是发布部分的）都找 */
    private Object pictures(JSONObject req) {
        JSONObject h = anyListing(req.getString("houseId"), req.getString("listingid"));
        h = h == null ? published(req.getString("houseId"), "s") : h;
        h = h == null ? published(req.getString("houseId"), "r") : h;
        JSONObject data = new JSONObject(true);
        data.put("picList", h == null ? new JSONArray() : pics(h));
        return data;
    }

    /** {houseid, lpid, zoneid} → 房源、楼盘、区域每月的挂牌单价 */
    private Object priceTrend(JSONObject req) {
        JSONObject h = saleHouse(req.getString("houseid"));
        Map<String, List<Double>> lpMonths = new LinkedHashMap<>();
        Map<String, List<Double>> zoneMonths = new LinkedHashMap<>();
        for (JSONObject other : list(SALE)) {
            for (JSONObject q : quotes(other)) {
                double price = q.getDoubleValue("totalprice") * 10000 / other.getDoubleValue("area");
                if (notEmpty(req.getString("lpid")) && req.getString("lpid").equals(other.getString("lpid"))) {
                    lpMonths.computeIfAbsent(q.getString("month"), k -> new ArrayList<>()).add(price);
                }
                if (notEmpty(req.getString("zoneid")) && req.getString("zoneid").equals(zoneId(other))) {
                    zoneMonths.computeIfAbsent(q.getString("month"), k -> new ArrayList<>()).add(price);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        JSONArray house = new JSONArray();
        for (JSONObject q : quotes(h)) {
            house.add(month(q.getString("month"), "houunitprice", Math.round(q.getDoubleValue("totalprice") * 10000 / h.getDoubleValue("area"))));
        }
        data.put("house", house);
        data.put("loupan", averages(lpMonths, "commavgprice"));
        data.put("zone", averages(zoneMonths, "zoneavgprice"));
        return data;
    }

    private JSONArray averages(Map<String, List<Double>> months, String field) {
        JSONArray out = new JSONArray();
        months.keySet().stream().sorted().forEach(m ->
                out.add(month(m, field, Math.round(months.get(m).stream().mapToDouble(Double::doubleValue).average().orElse(0)))));
        return out;
    }

    private static JSONObject month(String month, String field, long price) {
        JSONObject o = new JSONObject(true);
        o.put("statimonth", month);
        o.put(field, price);
        return o;
    }

    /** {houseNo} → 房主的无效号码 */
    private Object invalidPhones(JSONObject req) {
        JSONObject h = anyListing(null, req.getString("houseNo"));
        JSONArray out = new JSONArray();
        if (h != null) {
            for (Object o : owner(h.getString("homeownersId")).getJSONArray("invalidPhones")) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                p.put("houseNo", req.getString("houseNo"));
                out.add(p);
            }
        }
        return out;
    }

    /**
     * {userId, houseNo, houseType}：能否咨询房主（在售/在租、有号码，未审核按系统配置）。没有类型的（通话详情的房源）
     * 同 getHousePhoneDetail 按出售答，也找首页部分的房源（它们的房主也在 owners 里）；发布部分的房源没有本部分的房主
     */
    private Object ownersCall(JSONObject req) {
        boolean sale = "s".equals(req.getString("houseType")) || empty(req.getString("houseType"));
        JSONObject h = sale ? find(SALE, "listingid", req.getString("houseNo")) : find(RENT, "houseNo", req.getString("houseNo"));
        h = h == null && sale ? find(HOME, "listingid", req.getString("houseNo")) : h;
        JSONObject p = store.find("publish_houses", sale ? "listingid" : "houseNo", req.getString("houseNo"));
        h = h == null && p != null ? published(p.getString("houseId"), sale ? "s" : "r") : h;
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        String state = sale ? h.getString("salestatusId") : h.getString("rantstate");
        if (!(sale ? ON_SALE : ON_RENT).equals(state)) {
            throw new Refusal("该房源为" + STATES.get(state) + "房源，不能咨询房主");
        }
        if (UNCHECKED.equals(h.getString("checkstatus")) && "1".equals(store.object("sysconfig").getString("house.uncheck.call"))) {
            throw new Refusal("该房源未审核，不能咨询房主");
        }
        if (ownerPhones(h.getString("homeownersId")).isEmpty()) {
            throw new Refusal("该房源没有有效的房主号码");
        }
        return "1";
    }

    /** {homeownersId} → {list: 编码后的号码和备注} */
    private Object ownersPhone(JSONObject req) {
        JSONArray list = new JSONArray();
        for (Object o : owner(req.getString("homeownersId")).getJSONArray("phones")) {
            JSONObject p = (JSONObject) o;
            JSONObject bean = new JSONObject(true);
            bean.put("phoneNumber", phone(p.getString("phoneNumber")));
            bean.put("remark", nz(p.getString("remark")));
            list.add(bean);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /** POST /upload/bindCustomerYwtPhone（JSON）→ {code, msg, data: 隐私号} */
    private Object privateNumber(PlainHttp.Request http) {
        JSONObject answer = new JSONObject(true);
        try {
            answer.put("data", bindPrivateNumber(new JSONObject(new LinkedHashMap<>(http.params))));
            answer.put("code", 200);
            answer.put("msg", "成功");
        } catch (Refusal r) {
            answer.put("code", r.code);
            answer.put("msg", r.getMessage());
        }
        return answer;
    }

    /** {workPhone, customerType s/r/g, businessId, dstPhone}：为拨打房主（出售的也有首页部分的房源）或客源（g：客源的号码）分配（或沿用）一个隐私号 */
    private String bindPrivateNumber(JSONObject req) {
        JSONObject user = store.find("users", "workPhone", req.getString("workPhone"));
        if (user == null) {
            throw new Refusal("外呼号码未登记");
        }
        String type = req.getString("customerType");
        JSONObject h = "s".equals(type) ? find(SALE, "houseId", req.getString("businessId"))
                : "r".equals(type) ? find(RENT, "houseId", req.getString("businessId"))
                : "g".equals(type) ? store.find("guests", "guestId", req.getString("businessId")) : null;
        h = h == null && "s".equals(type) ? find(HOME, "houseId", req.getString("businessId")) : h;
        if (h == null) {
            throw new Refusal("业务不存在，无法分配隐私号");
        }
        String dst = req.getString("dstPhone");
        boolean known = false;
        if ("g".equals(type)) {
            known = Arrays.asList(nz(h.getString("phone")).split(",")).contains(dst);
            for (Object o : h.getJSONArray("phoneRemarks") == null ? new JSONArray() : h.getJSONArray("phoneRemarks")) {
                known |= dst != null && dst.equals(unphone(((JSONObject) o).getString("phoneNumber")));
            }
        } else {
            JSONObject owner = owner(h.getString("homeownersId"));
            known = ownerPhones(h.getString("homeownersId")).contains(dst);
            for (Object o : owner.getJSONArray("invalidPhones")) {
                known |= dst != null && dst.equals(((JSONObject) o).getString("invalidPhone"));
            }
        }
        if (!known) {
            throw new Refusal("号码与房源不符");
        }
        for (JSONObject b : list("phonebindings")) {
            if (b.getString("workPhone").equals(user.getString("workPhone")) && b.getString("dstPhone").equals(dst)) {
                return b.getString("privateNumber");
            }
        }
        JSONObject bind = new JSONObject(true);
        bind.put("workPhone", user.getString("workPhone"));
        bind.put("dstPhone", dst);
        bind.put("privateNumber", String.format("170%08d", store.rows("phonebindings").size() + 1));
        bind.put("customerType", type);
        bind.put("businessId", req.getString("businessId"));
        bind.put("time", now());
        store.add("phonebindings", bind);
        return bind.getString("privateNumber");
    }

    /*************************************** 出租房源 ***************************************/

    /** 出租列表 → {fyList, totalCount} */
    private Object rentList(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : list(RENT)) {
            if (rentMatches(r, req, userId)) {
                found.add(r);
            }
        }
        found.sort(order(req, "rent"));
        JSONArray page = new JSONArray();
        for (JSONObject r : page(found, req)) {
            page.add(rentItem(r, userId));
        }
        JSONObject data = new JSONObject(true);
        data.put("fyList", page);
        data.put("totalCount", found.size());
        return data;
    }

    private boolean rentMatches(JSONObject r, JSONObject req, String userId) {
        JSONObject lp = estate(r);
        String search = req.getString("lpname");
        return (empty(search) || contains(lpname(r), search) || contains(r.getString("rentallistingsname"), search)
                || contains(r.getString("houseNo"), search) || contains(lp.getString("alias"), search))
                && same(req, "zoneId", zoneId(r)) && same(req, "streetId", streetId(r))
                && same(req, "rantstate", r.getString("rantstate")) && same(req, "checkstatus", r.getString("checkstatus"))
                && same(req, "houseNo", r.getString("houseNo")) && same(req, "floornum", r.getString("floornum"))
                && same(req, "housenum", r.getString("housenum")) && same(req, "floortypeId", r.getString("floortypeId"))
                && same(req, "housetypeId", r.getString("housetypeId"))
                && anyOf(req, "decorateId", r.getString("decorateId")) && anyOf(req, "roomNums", r.getString("roomNum"))
                && between(req, "rent", "rent1", r.getString("rent")) && between(req, "area", "area1", r.getString("area"))
                && between(req, "currentfloor", "currentfloor1", r.getString("currentfloor"))
                && between(req, "buildingsYear", "buildingsYear1", lp.getString("buildingsDate"))
                && (empty(req.getString("phoneNumber")) || ownerPhones(r.getString("homeownersId")).contains(req.getString("phoneNumber")))
                && (empty(req.getString("ishavekey")) || hasKey(r.getString("ishavekey")))
                && flag(req, "ishavevideo", r.getString("ishavevideo")) && (empty(req.getString("ifFyPic")) || !pics(r).isEmpty())
                && shared(req, r.getString("createuserId"))
                && collected(req, r.getString("houseId"), "r", userId);
    }

    private JSONObject rentItem(JSONObject r, String userId) {
        JSONObject out = common(r);
        for (String f : Arrays.asList("rent", "rentallistingsname", "ishavekey", "ifbed", "iffurniture", "ifgas", "ifheater",
                "ifbroadband", "iftv", "ifaircondition", "ifrefrigerator", "ifwashingmachine", "ifwaterheater", "housesourceId",
                "rantstate", "depositamount", "rantalinfoId", "paymentmethodId", "directionId")) {
            out.put(f, nz(r.getString(f)));
        }
        out.put("housenum", enc(r.getString("housenum"), r));
        out.put("checkName", dictName(CHECK_TYPE, r.getString("checkstatus")));
        out.put("stateName", STATES.get(r.getString("rantstate")));
        out.put("rantName", dictName(RENT_WAY_TYPE, r.getString("rantalinfoId")));
        out.put("pic", pics(r).isEmpty() ? "" : pics(r).getJSONObject(0).getString("picaddress"));
        JSONObject collect = collectOf(r.getString("houseId"), "r", userId);
        out.put("collectId", collect == null ? "" : collect.getString("collectId"));
        putCollect(out, collect);
        return out;
    }

    /** {houseId, userId} → 出租详情（RentalDetail）；本部分、客源部分的，再是发布部分的房源；checkName 为审核状态 id，与 checkstatus 相同 */
    private Object rentDetail(JSONObject req) {
        JSONObject r = find(RENT, "houseId", req.getString("houseId"));
        r = r == null ? published(req.getString("houseId"), "r") : r;
        if (r == null) {
            throw new Refusal("房源不存在");
        }
        JSONObject out = rentItem(r, req.getString("userId"));
        JSONObject owner = owner(r.getString("homeownersId"));
        out.put("checkName", r.getString("checkstatus"));
        out.put("checkstatus", r.getString("checkstatus"));
        out.put("homeownersId", r.getString("homeownersId"));
        out.put("homeownersname", owner.getString("name"));
        out.put("homeownersphone", phone(String.join(",", ownerPhones(r.getString("homeownersId")))));
        out.put("directionName", dictName(DIRECTION_TYPE, r.getString("directionId")));
        out.put("paymentName", dictName(PAY_TYPE, r.getString("paymentmethodId")));
        out.put("buildYearStr", out.getString("buildingsYearStr"));
        JSONObject source = store.find("rentsources", "networkId", r.getString("housesourceId"));
        out.put("housesourceName", source == null ? "" : source.getString("networkname"));
        out.put("remarks", nz(r.getString("remarks")));
        out.put("apartmentpicId", nz(r.getString("apartmentpicId")));
        out.put("erweima", "");
        out.put("showType", "");
        return out;
    }

    /*************************************** 收藏 *****************************************/

    /** {houseId, collectUserId, collectTypeId, collectDesc, titleId} → 收藏 id；出售房源须审核通过 */
    private Object collect(JSONObject req, String type) {
        JSONObject h = "s".equals(type) ? saleHouse(req.getString("houseId")) : find(RENT, "houseId", req.getString("houseId"));
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        if ("s".equals(type) && !APPROVED.equals(h.getString("checkstatus"))) {
            throw new Refusal("房源未审核通过，不能收藏");
        }
        if (empty(req.getString("collectTypeId"))) {
            throw new Refusal("请选择收藏类型");
        }
        String userId = req.getString("collectUserId");
        if (collectOf(h.getString("houseId"), type, userId) != null) {
            throw new Refusal("已收藏该房源");
        }
        JSONObject row = new JSONObject(true);
        row.put("collectId", "sc-" + (store.rows("collects").size() + 1) + "-" + System.nanoTime() % 100000);
        row.put("houseId", h.getString("houseId"));
        row.put("houseType", type);
        row.put("userId", userId);
        row.put("collectTypeId", req.getString("collectTypeId"));
        row.put("collectDesc", nz(req.getString("collectDesc")));
        row.put("titleId", nz(req.getString("titleId")));
        row.put("createtime", now());
        store.add("collects", row);
        return row.getString("collectId");
    }

    /** {userId, houseId} 取消收藏 */
    private Object uncollect(JSONObject req, String type) {
        JSONObject row = collectOf(req.getString("houseId"), type, req.getString("userId"));
        if (row == null) {
            throw new Refusal("没有收藏该房源");
        }
        store.rows("collects").remove(row);
        return "1";
    }

    private JSONObject collectOf(String houseId, String type, String userId) {
        for (JSONObject c : list("collects")) {
            if (c.getString("houseId").equals(houseId) && c.getString("houseType").equals(type) && c.getString("userId").equals(userId)) {
                return c;
            }
        }
        return null;
    }

    private void putCollect(JSONObject out, JSONObject collect) {
        if (collect != null) {
            out.put("collectId", collect.getString("collectId"));
            out.put("collectDesc", collect.getString("collectDesc"));
            out.put("collectTypeId", collect.getString("collectTypeId"));
            out.put("collectTypeName", dictName(COLLECT_TYPE, collect.getString("collectTypeId")));
        }
    }

    /** 列表的收藏条件：listingsId 5 只要本人收藏的，另可按收藏类型、标题、备注 */
    private boolean collected(JSONObject req, String houseId, String type, String userId) {
        boolean only = "5".equals(req.getString("listingsId"));
        if (!only && empty(req.getString("collectTypeId")) && empty(req.getString("titleId")) && empty(req.getString("collectDesc"))) {
            return true;
        }
        JSONObject c = collectOf(houseId, type, userId);
        return c != null && same(req, "collectTypeId", c.getString("collectTypeId")) && same(req, "titleId", c.getString("titleId"))
                && (empty(req.getString("collectDesc")) || contains(c.getString("collectDesc"), req.getString("collectDesc")));
    }

    /*************************************** 跟进 *****************************************/

    /** {houseId, currentPage, pageSize, order essence|date} → 跟进列表，最新的在前，精华排序时精华在前 */
    private Object followups(JSONObject req, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : list("followups")) {
            if (f.getString("houseId").equals(req.getString("houseId")) && f.getString("houseType").equals(type)) {
                found.add(f);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing((JSONObject f) -> f.getString("followtime")).reversed();
        if ("essence".equals(req.getString("order"))) {
            byTime = Comparator.comparing((JSONObject f) -> !"1".equals(f.getString("isEssence"))).thenComparing(byTime);
        }
        found.sort(byTime);
        JSONArray out = new JSONArray();
        for (JSONObject f : page(found, req)) {
            JSONObject bean = pick(f, "followupId", "houseId", "createuserId", "followtime", "followupcomments", "isEssence", "status");
            JSONObject u = user(f.getString("createuserId"));
            JSONObject org = u == null ? null : store.find("orgs", "orgId", u.getString("orgId"));
            bean.put("followtimeStr", f.getString("followtime").substring(0, 16));
            bean.put("followTimeStr", bean.getString("followtimeStr"));
            bean.put("createuserName", u == null ? "" : u.getString("name"));
            bean.put("deptName", org == null ? "" : org.getString("orgName"));
            bean.put("recordaddress", "");
            out.add(bean);
        }
        return out;
    }

    /**
     * {houseId, followupcomments, createuserId, isPublic, status?, newPhone?, newPhoneRemark?,
     * invalid?, disablePhone?, endDate?} → 跟进 id。新号码记到房主名下。
     */
    private Object addFollowup(JSONObject req, String type) {
        JSONObject h = "s".equals(type) ? saleHouse(req.getString("houseId")) : find(RENT, "houseId", req.getString("houseId"));
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        if (empty(req.getString("followupcomments"))) {
            throw new Refusal("跟进内容不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.put("followupId", "gj-" + (store.rows("followups").size() + 1) + "-" + System.nanoTime() % 100000);
        row.put("houseId", h.getString("houseId"));
        row.put("houseType", type);
        row.put("createuserId", req.getString("createuserId"));
        row.put("followtime", now());
        row.put("followupcomments", req.getString("followupcomments"));
        row.put("isPublic", nz(req.getString("isPublic")));
        row.put("isEssence", "0");
        row.put("status", nz(req.getString("status")));
        row.put("invalid", req.containsKey("invalid") ? "1" : "0");
        row.put("callrecordid", nz(req.getString("callrecordid")));
        if ("0".equals(req.getString("disablePhone"))) {
            row.put("disablePhone", "0");
            row.put("endDate", nz(req.getString("endDate")));
        }
        if (notEmpty(req.getString("newPhone"))) {
            JSONObject phone = new JSONObject(true);
            phone.put("phoneNumber", req.getString("newPhone"));
            phone.put("remark", nz(req.getString("newPhoneRemark")));
            owner(h.getString("homeownersId")).getJSONArray("phones").add(phone);
            row.put("newPhone", req.getString("newPhone"));
        }
        store.add("followups", row);
        h.put("lastGjTime", row.getString("followtime"));
        return row.getString("followupId");
    }

    /*************************************** 房号、钥匙、带看 ***************************************/

    /**
     * {viewuserUser, houseId, houseType, houseNo}：查看房号，每人每天的次数受登录配置
     * lookRoomnoTimes 限制（0 为不限）；同一房源当天重复查看不再计数。
     */
    private Object roomnoPermission(JSONObject req) {
        String userId = req.getString("viewuserUser");
        JSONObject h = anyListing(req.getString("houseId"), req.getString("houseNo"));
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        String today = now().substring(0, 10);
        int used = 0;
        for (JSONObject v : list("roomviews")) {
            if (v.getString("userId").equals(userId) && v.getString("time").startsWith(today)) {
                if (v.getString("houseId").equals(h.getString("houseId"))) {
                    return "1";
                }
                used++;
            }
        }
        int limit = store.object("loginconfig").getIntValue("lookRoomnoTimes");
        if (limit > 0 && used >= limit) {
            throw new Refusal("今日查看房号次数已用完（" + limit + "次）");
        }
        JSONObject v = new JSONObject(true);
        v.put("userId", userId);
        v.put("houseId", h.getString("houseId"));
        v.put("houseType", req.getString("houseType"));
        v.put("time", now());
        store.add("roomviews", v);
        return "1";
    }

    /**
     * {userid, houseId, houseType, showingstypeId, coordinate, ...}：自看登记。只有在售/在租、
     * 审核通过的房源可以带看；带看记一条外出，返回外出明细 id。客源部分的 addDaiKan 把不带客户的自看转到这里。
     */
    Object selfViewing(JSONObject req) {
        boolean sale = "s".equals(req.getString("houseType"));
        JSONObject h = find(sale ? SALE : RENT, "houseId", req.getString("houseId"));
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        if (!APPROVED.equals(h.getString("checkstatus")) || !(sale ? ON_SALE : ON_RENT).equals(sale ? h.getString("salestatusId") : h.getString("rantstate"))) {
            throw new Refusal("该房源为非在售/在租或未通过审核房源，不允许带看");
        }
        JSONObject row = new JSONObject(true);
        row.put("outdetailid", "wc-" + (store.rows("viewings").size() + 1) + "-" + System.nanoTime() % 100000);
        row.put("houseId", h.getString("houseId"));
        row.put("houseType", req.getString("houseType"));
        row.put("userId", req.getString("userid"));
        row.put("showingstypeId", req.getString("showingstypeId"));
        row.put("coordinate", nz(req.getString("coordinate")));
        row.put("time", now());
        store.add("viewings", row);
        return row.getString("outdetailid");
    }

    /** {houseId, viewuserUser}：浏览记录 */
    private Object viewed(JSONObject req) {
        JSONObject row = new JSONObject(true);
        row.put("houseId", req.getString("houseId"));
        row.put("userId", req.getString("viewuserUser"));
        row.put("time", now());
        store.add("houseviews", row);
        return "1";
    }

    /*************************************** 详情的其他数据 ***************************************/

    private Object video(JSONObject req) {
        JSONObject h = anyListing(null, req.getString("houseNo"));
        return found(h == null ? null : h.getJSONObject("video"), "该房源没有视频");
    }

    /** {houseId} 普通委托：有委托书图片才算 */
    private Object entrust(JSONObject req) {
        JSONObject h = saleHouse(req.getString("houseId"));
        if (empty(h.getString("entrustPic"))) {
            throw new Refusal("该房源没有普通委托");
        }
        return h.getString("entrustPic");
    }

    /** {houseId} 聚焦标签 */
    private Object focus(JSONObject req) {
        JSONObject h = saleHouse(req.getString("houseId"));
        if (empty(h.getString("focusId"))) {
            throw new Refusal("该房源不是聚焦房源");
        }
        JSONObject out = new JSONObject(true);
        out.put("realestate", nz(h.getString("focusTags")));
        out.put("yzdkCount", String.valueOf(store.where("viewings", "houseId", h.getString("houseId")).size()));
        return out;
    }

    /** 发布、分享、分佣读的房源（按 id 或编号）：houseType s 出售 / r 出租，楼盘名、片区，明文的楼栋单元房号，图片地址，带看次数；没有为 null */
    JSONObject forPublish(String houseId, String houseNo) {
        JSONObject h = anyListing(houseId, houseNo);
        if (h == null) {
            return null;
        }
        JSONObject out = (JSONObject) h.clone();
        out.put("houseType", h.containsKey("listingid") ? "s" : "r");
        out.put("lpname", lpname(h));
        out.put("zoneId", zoneId(h));
        out.put("zoneName", or(dictName(ZONE_TYPE, zoneId(h)), h.getString("zoneName")));
        out.put("floornum", nz(h.getString("floornum")));
        out.put("unitno", nz(h.getString("unitno")));
        out.put("roomno", or(h.getString("roomno"), h.getString("housenum")));
        JSONArray pics = new JSONArray();
        for (Object p : pics(h)) {
            pics.add(((JSONObject) p).getString("picaddress"));
        }
        out.put("pics", pics);
        out.put("dkCount", String.valueOf(store.where("viewings", "houseId", h.getString("houseId")).size()));
        return out;
    }

    /** {houseNo, houseType, platformType 3}：是否已发布到淘屋网（房源的 wxPublishable，或发布中的记录），"true"/"false" */
    private Object published(JSONObject req) {
        for (Object o : store.where("publish_records", "houseNo", req.getString("houseNo"))) {
            JSONObject r = (JSONObject) o;
            if (r.getString("houseType").equals(req.getString("houseType")) && r.getString("platformType").equals(req.getString("platformType"))) {
                return "true";
            }
        }
        JSONObject h = anyListing(null, req.getString("houseNo"));
        return String.valueOf(h != null && "1".equals(h.getString("wxPublishable")));
    }

    /** {estateHouseId} 同一套房子的出售、出租业务状态（房源部分的，再是发布部分的房源） */
    private Object businessStates(JSONObject req) {
        JSONArray out = new JSONArray();
        String id = req.getString("estateHouseId");
        for (JSONObject h : list(SALE)) {
            if (notEmpty(id) && id.equals(h.getString("estateHouseId"))) {
                out.add(state(h, "s", h.getString("salestatusId")));
            }
        }
        for (JSONObject r : list(RENT)) {
            if (notEmpty(id) && id.equals(r.getString("estateHouseId"))) {
                out.add(state(r, "r", r.getString("rantstate")));
            }
        }
        // 发布部分的房源（在别处登记、发布出去的）：在售、在租
        for (Object o : notEmpty(id) ? store.where("publish_houses", "estateHouseId", id) : new JSONArray()) {
            JSONObject h = (JSONObject) o;
            out.add(state(h, h.getString("houseType"), "s".equals(h.getString("houseType")) ? ON_SALE : ON_RENT));
        }
        return out;
    }

    private static JSONObject state(JSONObject h, String type, String state) {
        JSONObject o = new JSONObject(true);
        o.put("estateHouseId", h.getString("estateHouseId"));
        o.put("houseId", h.getString("houseId"));
        o.put("houseTypeId", type);
        o.put("houseState", state);
        return o;
    }

    /*************************************** 楼盘、楼栋 ***************************************/

    /** {lpid} → 楼栋；有户型（楼盘表）的楼栋已确权（isSure 1），只能按楼层、房号选 */
    private Object buildingsOf(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("buildings", "lpid", req.getString("lpid"))) {
            JSONObject ld = pick((JSONObject) o, "ldId", "ldnum");
            ld.put("isSure", layouts(ld.getString("ldId")).isEmpty() ? "0" : "1");
            out.add(ld);
        }
        return out;
    }

    /** {cityId, ldid}：该楼栋登记时是否要填单元，"true"/"false" */
    private Object unitRequired(JSONObject req) {
        JSONObject ld = store.find("buildings", "ldId", req.getString("ldid"));
        return String.valueOf(ld != null && "1".equals(ld.getString("isUnitRequired")));
    }

    /** {ldId} → 楼盘表的地上、地下层数 */
    private Object floors(JSONObject req) {
        List<JSONObject[]> table = layouts(req.getString("ldId"));
        if (table.isEmpty()) {
            throw new Refusal("该楼栋没有楼盘表");
        }
        JSONObject out = new JSONObject(true);
        out.put("floorUpNum", String.valueOf(table.stream().mapToInt(l -> l[1].getIntValue("floorUpNum")).max().getAsInt()));
        out.put("floorDownNum", String.valueOf(table.stream().mapToInt(l -> l[1].getIntValue("floorDownNum")).max().getAsInt()));
        return out;
    }

    /** {ldId, floor} → 该层各单元的房号：层号加户型的房号尾数（如 5 层 01 户为 501） */
    private Object rooms(JSONObject req) {
        JSONArray out = new JSONArray();
        String floor = req.getString("floor");
        int f = Integer.parseInt(floor);
        for (JSONObject[] l : layouts(req.getString("ldId"))) {
            if (f > 0 ? f <= l[1].getIntValue("floorUpNum") : -f <= l[1].getIntValue("floorDownNum")) {
                JSONObject o = new JSONObject(true);
                o.put("roomno", floor + l[1].getString("roomNumber"));
                o.put("unitno", l[0].getString("unitNo"));
                o.put("dyid", l[0].getString("unitId"));
                o.put("floornum", floor);
                out.add(o);
            }
        }
        return out;
    }

    /** 楼栋的楼盘表：各单元的户型，[单元, 户型] */
    private List<JSONObject[]> layouts(String ldId) {
        List<JSONObject[]> out = new ArrayList<>();
        for (Object u : store.where("units", "ldId", ldId)) {
            for (Object l : store.where("layouts", "unitId", ((JSONObject) u).getString("unitId"))) {
                out.add(new JSONObject[]{(JSONObject) u, (JSONObject) l});
            }
        }
        return out;
    }

    /** 地图：各区域的房源数与区域中心（其标点楼盘的平均位置） */
    private Object zoneCounts(JSONObject req, String type) {
        JSONArray out = new JSONArray();
        for (Object z : dictionary(ZONE_TYPE, req.getString("cityId"))) {
            String zoneId = ((JSONObject) z).getString("valueId");
            if (notEmpty(req.getString("zoneId")) && !req.getString("zoneId").equals(zoneId)) {
                continue;
            }
            int count = 0;
            double x = 0;
            double y = 0;
            int points = 0;
            for (JSONObject lp : estates()) {
                if (zoneId.equals(lp.getString("zoneId")) && notEmpty(lp.getString("x"))) {
                    count += listingsOf(lp.getString("lpid"), type).size();
                    x += lp.getDoubleValue("x");
                    y += lp.getDoubleValue("y");
                    points++;
                }
            }
            // 没有标点楼盘的区域没有位置，不在地图上
            if (points == 0) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("zoneId", zoneId);
            o.put("zoneName", ((JSONObject) z).getString("valuename"));
            o.put("count", String.valueOf(count));
            o.put("x", String.format("%.6f", x / points));
            o.put("y", String.format("%.6f", y / points));
            out.add(o);
        }
        return out;
    }

    /** 地图：可见范围（和区域、名称）内有在售/在租房源的楼盘，带数目和均价 */
    private Object estatesOnMap(JSONObject req, String type) {
        JSONArray out = new JSONArray();
        for (JSONObject lp : estates()) {
            List<JSONObject> listings = listingsOf(lp.getString("lpid"), type);
            if (listings.isEmpty() || empty(lp.getString("x")) || !same(req, "zoneId", lp.getString("zoneId"))
                    || (notEmpty(req.getString("lpname")) && !contains(lp.getString("lpname"), req.getString("lpname")))
                    || !between(req, "minLat", "maxLat", lp.getString("y")) || !between(req, "minLng", "maxLng", lp.getString("x"))) {
                continue;
            }
            JSONObject o = pick(lp, "lpid", "lpname", "x", "y");
            o.put("count", String.valueOf(listings.size()));
            o.put("averagePrice", String.valueOf(Math.round(listings.stream()
                    .mapToDouble(h -> "s".equals(type) ? Double.parseDouble(unitPrice(h)) : h.getDoubleValue("rent")).average().orElse(0))));
            out.add(o);
        }
        return out;
    }

    /** 楼盘下在售（或在租）且审核通过的房源 */
    List<JSONObject> listingsOf(String lpid, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : list("s".equals(type) ? SALE : RENT)) {
            String state = "s".equals(type) ? h.getString("salestatusId") : h.getString("rantstate");
            if (lpid.equals(h.getString("lpid")) && APPROVED.equals(h.getString("checkstatus"))
                    && ("s".equals(type) ? ON_SALE : ON_RENT).equals(state)) {
                out.add(h);
            }
        }
        return out;
    }

    /*************************************** 登记 ***************************************/

    /**
     * 登记前检索 {lpid, ldid, floornum, unitno, roomno}：同一楼盘、楼栋、单元、房号已有的出售/出租业务。
     * 没有时 {result: "0"}，有时 {result: "1", data: [{houseId, houseNo, houseTypeId, fyState}]}。
     */
    private Object preCheck(JSONObject req) {
        if (empty(req.getString("lpid"))) {
            throw new Refusal("请选择楼盘");
        }
        JSONObject ld = store.find("buildings", "ldId", req.getString("ldid"));
        String floornum = ld != null ? ld.getString("ldnum") : req.getString("floornum");
        JSONArray found = new JSONArray();
        for (JSONObject h : list(SALE)) {
            if (sameRoom(h, req.getString("lpid"), floornum, req.getString("unitno"), h.getString("roomno"), req.getString("roomno"))) {
                found.add(record(h, "s", h.getString("listingid"), h.getString("salestatusId")));
            }
        }
        for (JSONObject r : list(RENT)) {
            if (sameRoom(r, req.getString("lpid"), floornum, req.getString("unitno"), r.getString("housenum"), req.getString("roomno"))) {
                found.add(record(r, "r", r.getString("houseNo"), r.getString("rantstate")));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("result", found.isEmpty() ? "0" : "1");
        if (!found.isEmpty()) {
            data.put("data", found);
        }
        return data;
    }

    private static boolean sameRoom(JSONObject h, String lpid, String floornum, String unitno, String roomno, String wanted) {
        return lpid.equals(h.getString("lpid")) && nz(floornum).equals(nz(h.getString("floornum")))
                && (empty(unitno) || unitno.equals(h.getString("unitno"))) && nz(wanted).equals(nz(roomno));
    }

    private static JSONObject record(JSONObject h, String type, String no, String state) {
        JSONObject o = new JSONObject(true);
        o.put("houseId", h.getString("houseId"));
        o.put("houseNo", no);
        o.put("houseTypeId", type);
        o.put("fyState", STATES.get(state));
        o.put("estateHouseId", nz(h.getString("estateHouseId")));
        return o;
    }

    /** 出售登记：新房源为在售、未审核；同一房间已有在售业务时拒绝 */
    private Object registerSale(JSONObject req) {
        checkRegistration(req, "totalprice");
        for (JSONObject h : list(SALE)) {
            if (notEmpty(req.getString("lpid")) && ON_SALE.equals(h.getString("salestatusId"))
                    && sameRoom(h, req.getString("lpid"), req.getString("floornum"), req.getString("unitno"), h.getString("roomno"), req.getString("roomno"))) {
                throw new Refusal("该房源已存在在售业务（" + h.getString("listingid") + "）");
            }
        }
        int n = store.rows("sale_houses").size() + 1;
        JSONObject h = new JSONObject(true);
        h.put("houseId", String.format("s%07d", 100 + n));
        h.put("listingid", String.format("CS%06d", 249000 + n));
        copy(req, h, "lpid", "floornum", "unitno", "roomno", "ldid", "dyid", "floortypeId", "housetypeId", "decorateId", "directionId",
                "currentfloor", "totallayer", "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum", "area", "totalprice",
                "iftwoyears", "parking", "remarks", "housename", "zoneId", "streetId", "lpaddress", "feeMethodId", "natureLandId");
        h.put("estateHouseId", "");
        h.put("ifexclusive", "N");
        h.put("keyStatus", "0");
        h.put("ishavevideo", "0");
        h.put("ishavevr", "0");
        h.put("homeownersId", newOwner(req.getString("homeownersName"), req.getString("phoneNumber"), req.getString("phoneRemarks")));
        h.put("homeownerschat", "");
        h.put("salestatusId", req.getString("salestatusId"));
        h.put("checkstatus", UNCHECKED);
        h.put("createuserId", req.getString("createuserId"));
        h.put("createtime", now());
        h.put("matchCount", "0");
        h.put("pics", new JSONArray());
        h.put("quotes", new JSONArray());
        store.add("sale_houses", h);
        return h.getString("houseId");
    }

    /** 出租登记：新房源为在租、未审核；同一房间已有在租业务时拒绝 */
    private Object registerRent(JSONObject req) {
        checkRegistration(req, "rent");
        for (JSONObject r : list(RENT)) {
            if (notEmpty(req.getString("lpid")) && ON_RENT.equals(r.getString("rantstate"))
                    && sameRoom(r, req.getString("lpid"), req.getString("floornum"), req.getString("unitno"), r.getString("housenum"), req.getString("housenum"))) {
                throw new Refusal("该房源已存在在租业务（" + r.getString("houseNo") + "）");
            }
        }
        int n = store.rows("rent_houses").size() + 1;
        JSONObject r = new JSONObject(true);
        r.put("houseId", String.format("r%07d", 100 + n));
        r.put("houseNo", String.format("CZ%06d", 249000 + n));
        copy(req, r, "lpid", "floornum", "unitno", "housenum", "ldid", "dyid", "floortypeId", "housetypeId", "decorateId", "directionId",
                "currentfloor", "totallayer", "roomNum", "hallNum", "toiletNum", "kitchenNum", "balconyNum", "area", "rent", "depositamount",
                "rantalinfoId", "paymentmethodId", "housesourceId", "rentallistingsname", "ifbed", "iffurniture", "ifgas", "ifheater",
                "ifbroadband", "iftv", "ifaircondition", "ifrefrigerator", "ifwashingmachine", "ifwaterheater", "parking", "remarks",
                "zoneId", "streetId", "lpaddress");
        r.put("estateHouseId", "");
        r.put("ishavekey", "0");
        r.put("ishavevideo", "0");
        r.put("homeownersId", newOwner(req.getString("homeownersname"), req.getString("homeownersphone"), req.getString("phoneRemarks")));
        r.put("rantstate", req.getString("rantstate"));
        r.put("checkstatus", UNCHECKED);
        r.put("createuserId", req.getString("createuserId"));
        r.put("createtime", now());
        r.put("pics", new JSONArray());
        store.add("rent_houses", r);
        return r.getString("houseId");
    }

    private void checkRegistration(JSONObject req, String priceField) {
        if (empty(req.getString("area")) || empty(req.getString(priceField))) {
            throw new Refusal("面积和价格不能为空");
        }
        if (empty(req.getString("lpid")) && empty(req.getString("housename")) && empty(req.getString("rentallistingsname"))) {
            throw new Refusal("请选择楼盘");
        }
        for (String p : decodePhones(req.getString("phoneNumber") != null ? req.getString("phoneNumber") : req.getString("homeownersphone"))) {
            if (store.find("blackphones", "phone", p) != null) {
                throw new Refusal("房主号码" + p + "为黑名单号码，禁止录入");
            }
        }
    }

    /** 新房主：号码取 phoneRemarks（编码的号码和备注），没有时取编码的 "号码1,号码2" */
    private String newOwner(String name, String encodedPhones, String phoneRemarks) {
        JSONArray phones = new JSONArray();
        JSONArray remarks = empty(phoneRemarks) ? new JSONArray() : JSON.parseArray(phoneRemarks);
        if (!remarks.isEmpty()) {
            for (Object o : remarks) {
                JSONObject p = new JSONObject(true);
                p.put("phoneNumber", unphone(((JSONObject) o).getString("phoneNumber")));
                p.put("remark", nz(((JSONObject) o).getString("remark")));
                phones.add(p);
            }
        } else {
            for (String n : decodePhones(encodedPhones)) {
                JSONObject p = new JSONObject(true);
                p.put("phoneNumber", n);
                p.put("remark", "");
                phones.add(p);
            }
        }
        JSONObject owner = new JSONObject(true);
        owner.put("homeownersId", "ho-" + (store.rows("owners").size() + 1) + "-" + System.nanoTime() % 100000);
        owner.put("name", nz(name));
        owner.put("phones", phones);
        owner.put("invalidPhones", new JSONArray());
        store.add("owners", owner);
        return owner.getString("homeownersId");
    }

    private static List<String> decodePhones(String encoded) {
        List<String> out = new ArrayList<>();
        for (String p : unphone(encoded).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /******************************************* 工具 *****************************************/

    private List<JSONObject> list(String... collections) {
        List<JSONObject> out = new ArrayList<>();
        for (String collection : collections) {
            for (Object o : store.rows(collection)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /**
     * 发布部分的这类房源（在别处登记、发布出去的），按本部分房源的样子：图片为 {picId, picaddress}，已审核，在售或在租，
     * 非独家，房主不在本部分
     */
    private JSONObject published(String houseId, String type) {
        JSONObject p = store.find("publish_houses", "houseId", houseId);
        if (p == null || !type.equals(p.getString("houseType"))) {
            return null;
        }
        JSONObject h = (JSONObject) p.clone();
        JSONArray pics = new JSONArray();
        for (Object o : p.getJSONArray("pics")) {
            JSONObject pic = new JSONObject(true);
            pic.put("picId", houseId + "-" + (pics.size() + 1));
            pic.put("picaddress", o);
            pics.add(pic);
        }
        h.put("pics", pics);
        h.put("s".equals(type) ? "salestatusId" : "rantstate", "s".equals(type) ? ON_SALE : ON_RENT);
        h.put("checkstatus", APPROVED);
        h.put("ifexclusive", "N");
        h.put("homeownersId", "");
        h.put("homeownerschat", "");
        return h;
    }

    private JSONObject find(String[] collections, String field, String value) {
        for (String collection : collections) {
            JSONObject row = store.find(collection, field, value);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private boolean isListing(String houseId) {
        return find(SALE, "houseId", houseId) != null;
    }

    private JSONObject saleHouse(String houseId) {
        JSONObject h = find(SALE, "houseId", houseId);
        if (h == null) {
            throw new Refusal("房源不存在");
        }
        return h;
    }

    /** 按房源 id 或编号在出售、出租里找 */
    private JSONObject anyListing(String houseId, String houseNo) {
        JSONObject h = notEmpty(houseId) ? find(SALE, "houseId", houseId) : null;
        h = h == null && notEmpty(houseId) ? find(RENT, "houseId", houseId) : h;
        h = h == null && notEmpty(houseNo) ? find(SALE, "listingid", houseNo) : h;
        return h == null && notEmpty(houseNo) ? find(RENT, "houseNo", houseNo) : h;
    }

    private JSONObject estate(JSONObject h) {
        return estateView(store.find("estates", "lpid", h.getString("lpid")));
    }

    /** 楼盘及其地图坐标（estate_maps 中的 x 经度、y 纬度，没有标注时为空） */
    private JSONObject estateView(JSONObject lp) {
        JSONObject out = lp == null ? new JSONObject() : (JSONObject) lp.clone();
        JSONObject map = lp == null ? null : store.find("estate_maps", "infoid", lp.getString("lpid"));
        out.put("x", map == null ? "" : map.getString("x"));
        out.put("y", map == null ? "" : map.getString("y"));
        return out;
    }

    private List<JSONObject> estates() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject lp : list("estates")) {
            out.add(estateView(lp));
        }
        return out;
    }

    private String lpname(JSONObject h) {
        String name = estate(h).getString("lpname");
        return notEmpty(name) ? name : or(h.getString("lpname"), h.getString("housename"));
    }

    private String zoneId(JSONObject h) {
        return notEmpty(h.getString("zoneId")) ? h.getString("zoneId") : nz(estate(h).getString("zoneId"));
    }

    private String streetId(JSONObject h) {
        return notEmpty(h.getString("streetId")) ? h.getString("streetId") : nz(estate(h).getString("streetId"));
    }

    private JSONObject owner(String id) {
        JSONObject o = store.find("owners", "homeownersId", id);
        if (o == null) {
            o = new JSONObject();
            o.put("name", "");
            o.put("phones", new JSONArray());
            o.put("invalidPhones", new JSONArray());
        }
        return o;
    }

    private List<String> ownerPhones(String ownerId) {
        List<String> out = new ArrayList<>();
        for (Object o : owner(ownerId).getJSONArray("phones")) {
            out.add(((JSONObject) o).getString("phoneNumber"));
        }
        return out;
    }

    private JSONObject user(String userId) {
        return empty(userId) ? null : store.find("users", "userId", userId);
    }

    private static JSONArray pics(JSONObject h) {
        JSONArray p = h.getJSONArray("pics");
        return p == null ? new JSONArray() : p;
    }

    private static List<JSONObject> quotes(JSONObject h) {
        List<JSONObject> out = new ArrayList<>();
        if (h.getJSONArray("quotes") != null) {
            for (Object o : h.getJSONArray("quotes")) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static String unitPrice(JSONObject h) {
        double area = h.getDoubleValue("area");
        return area <= 0 ? "" : String.valueOf(Math.round(h.getDoubleValue("totalprice") * 10000 / area));
    }

    private static boolean hasKey(String keyStatus) {
        return "1".equals(keyStatus) || "2".equals(keyStatus);
    }

    /** 本店/本人房源：shareDeptId 为登记人的组织，shareUerId 为登记人 */
    private boolean shared(JSONObject req, String createuserId) {
        JSONObject creator = user(createuserId);
        return same(req, "shareUerId", createuserId) && same(req, "shareDeptId", creator == null ? "" : creator.getString("orgId"));
    }

    /** 排序：与列表的排序项对应，默认按登记时间倒序 */
    private Comparator<JSONObject> order(JSONObject req, String priceField) {
        Comparator<JSONObject> byTime = Comparator.comparing((JSONObject h) -> nz(h.getString("createtime"))).reversed();
        Map<String, Comparator<JSONObject>> sorts = new LinkedHashMap<>();
        sorts.put("priceHigh", Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue(priceField)).reversed());
        sorts.put("priceLow", Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue(priceField)));
        sorts.put("unitPriceHigh", Comparator.comparingDouble((JSONObject h) -> number(unitPrice(h))).reversed());
        sorts.put("unitPriceLow", Comparator.comparingDouble((JSONObject h) -> number(unitPrice(h))));
        sorts.put("areaHigh", Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue("area")).reversed());
        sorts.put("areaLow", Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue("area")));
        sorts.put("lastGjTimeDesc", Comparator.comparing((JSONObject h) -> nz(h.getString("lastGjTime"))).reversed());
        sorts.put("lastGjTimeAsc", Comparator.comparing((JSONObject h) -> nz(h.getString("lastGjTime"))));
        sorts.put("collectCountDesc", Comparator.comparingInt((JSONObject h) -> store.where("collects", "houseId", h.getString("houseId")).size()).reversed());
        sorts.put("lookCountDesc", Comparator.comparingInt((JSONObject h) -> store.where("viewings", "houseId", h.getString("houseId")).size()).reversed());
        for (Map.Entry<String, Comparator<JSONObject>> e : sorts.entrySet()) {
            if ("1".equals(req.getString(e.getKey()))) {
                return e.getValue().thenComparing(byTime);
            }
        }
        return byTime;
    }

    private static List<JSONObject> page(List<JSONObject> rows, JSONObject req) {
        int size = Math.max(1, req.getIntValue("pageSize"));
        int page = Math.max(1, req.getIntValue("currentPage"));
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    /** 条件为空时不限，否则与值相等 */
    private static boolean same(JSONObject req, String key, String value) {
        return empty(req.getString(key)) || req.getString(key).equals(value);
    }

    /** 条件为逗号分隔的多选 */
    private static boolean anyOf(JSONObject req, String key, String value) {
        return empty(req.getString(key)) || Arrays.asList(req.getString(key).split(",")).contains(value);
    }

    /** 条件为 "1" 时要求值也为 "1" */
    private static boolean flag(JSONObject req, String key, String value) {
        return empty(req.getString(key)) || req.getString(key).equals(value);
    }

    /** [low, high] 区间，任一端为空时不限 */
    private static boolean between(JSONObject req, String lowKey, String highKey, String value) {
        Predicate<String> set = k -> notEmpty(req.getString(k)) && number(req.getString(k)) != null;
        if (!set.test(lowKey) && !set.test(highKey)) {
            return true;
        }
        Double v = number(value);
        return v != null && (!set.test(lowKey) || v >= number(req.getString(lowKey))) && (!set.test(highKey) || v <= number(req.getString(highKey)));
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Object found(Object row, String refusal) {
        if (row == null) {
            throw new Refusal(refusal);
        }
        return row;
    }

    private static void copy(JSONObject from, JSONObject to, String... fields) {
        for (String f : fields) {
            to.put(f, nz(from.getString(f)));
        }
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            if (row.containsKey(f)) {
                out.put(f, row.get(f));
            }
        }
        return out;
    }

    /** 楼栋、单元、房号按房源 id 加密（WhiteUtils.decode 的另一端）；DES 的钥匙要 8 字节，更短的 id 不发 */
    static String enc(String text, JSONObject h) {
        String key = h.getString("houseId");
        return empty(text) || key.getBytes(StandardCharsets.UTF_8).length < 8 ? "" : Des.encrypt(text, key);
    }

    /** 号码编码（JiaMiUtils.encode 的同一编码） */
    private static String phone(String plain) {
        return empty(plain) ? "" : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    private static String unphone(String encoded) {
        if (empty(encoded)) {
            return "";
        }
        try {
            return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part.trim());
    }

    private static String or(String value, String otherwise) {
        return notEmpty(value) ? value : nz(otherwise);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean notEmpty(String s) {
        return !empty(s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
