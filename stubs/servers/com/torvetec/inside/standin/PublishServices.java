package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server side of the share and one-key publish jobs.
 * <ul>
 * <li>SOAP: the publish status of a house (htServer getOneKeyPublic / getJinRiTouTiaoPublic),
 * 淘屋 (wxsxjServer publish… / dispublish… / hasDaikan / publishHouseList, fyBqService
 * findBiaoqian), 58 and Anjuke, Fang.com, Toutiao, ZhuGe, TaiBao and the info site (FyServer
 * addSyncHouseInfo…, get58…, getTzhfXiaoquId, delSyncHouseInfo…), the share-video library
 * (Zd1Server …VideoShare…).</li>
 * <li>The group server: /inside/createPlatformToken (the picture token a share carries).</li>
 * <li>The push service (ConnectUrl.pushService, pointed at /push/ by the start and the tests;
 * plain form fields or a query, answers {code, message, data}): the 淘屋 id of a published house
 * (house/share/weapp/getShareInfo), its mini-program code as a JPEG (…/wxacode), the 微通知 share
 * records (house/share/syn/second|rent) and the WeChat account of a mobile
 * (public/account/getAccountByMobile).</li>
 * </ul>
 * Collections: publish_houses (sale rows "s" with listingid, rent rows "r" with houseNo; the listing
 * part's sale and rent houses are published and shared too),
 * publish_records (one row per house and platform while it is published), publish_withdrawals,
 * publish_tags, publish_tbestates, publish_videos, publish_wxaccounts, publish_shares,
 * publish_pictokens; object publish_58 (tags, companies, communities). publish_permits grants
 * the publish permits to seeded users (added to their "permits" when the servers start).
 */
class PublishServices {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** 58 接口的平台代码（plats：1 58同城，2 安居客）对应发布记录的 platformType */
    private static final Map<String, String> PLATS = new LinkedHashMap<>();

    static {
        PLATS.put("1", "2");
        PLATS.put("2", "1");
    }

    private final Store store;

    PublishServices(Store store) {
        this.store = store;
        grantPermits();
    }

    void register(SoapServer soap) {
        soap.on("htServer", "getOneKeyPublic", this::publishStatus);
        soap.on("htServer", "getJinRiTouTiaoPublic", this::touTiaoAllowed);
        soap.on("wxsxjServer", "hasDaikan", this::hasDaikan);
        soap.on("fyBqService", "findBiaoqian", this::tags);
        soap.on("wxsxjServer", "publishSecondHandHouse", req -> publishTaoWu(req, "s"));
        soap.on("wxsxjServer", "publishRentHouse", req -> publishTaoWu(req, "r"));
        soap.on("FyServer", "getConfigByUserId", req -> defaultCompany());
        soap.on("FyServer", "getConfig58Publish", req -> store.object("publish_58").getJSONArray("companies"));
        soap.on("FyServer", "get58Tags", req -> store.object("publish_58").getJSONArray("tags"));
        soap.on("FyServer", "get58XiaoquId", this::communities58);
        soap.on("FyServer", "addSyncHouseInfo_58", req -> publish58(req, "s"));
        soap.on("FyServer", "addSyncHouseInfoRent_58", req -> publish58(req, "r"));
        soap.on("FyServer", "postBrokerHouse", this::claim58);
        soap.on("FyServer", "addSyncHouseInfo_Fang", req -> publishFang(req, "s"));
        soap.on("FyServer", "addSyncHouseInfoRent_Fang", req -> publishFang(req, "r"));
        soap.on("FyServer", "addSyncHouseInfo", req -> publishSync(req, "s"));
        soap.on("FyServer", "addSyncHouseInfoRent", req -> publishSync(req, "r"));
        soap.on("FyServer", "getTzhfXiaoquId", req -> store.rows("publish_tbestates"));
        soap.on("FyServer", "addSyncHouseInfoTzHaofang", this::publishTaiBao);
        soap.on("wxsxjServer", "publishHouseList", this::publications);
        soap.on("FyServer", "delSyncHouseInfo_58", req -> withdraw(req, req.getString("houseType"), "1", "2"));
        soap.on("FyServer", "delSyncHouseInfo_Fang", req -> withdraw(req, req.getString("houseType"), "9"));
        soap.on("FyServer", "delSyncHouseInfo", req -> withdraw(req, req.getString("houseType"),
                notEmpty(req.getString("platformType")) ? req.getString("platformType") : "5"));
        soap.on("wxsxjServer", "dispublishSecondHandHouse", req -> withdrawTaoWu(req, "s"));
        soap.on("wxsxjServer", "dispublishRentHouse", req -> withdrawTaoWu(req, "r"));
        soap.on("Zd1Server", "getVideoShareList", this::videos);
        soap.on("Zd1Server", "incrementVideoShare", this::videoUsed);
        soap.on("Zd1Server", "addVideoShare", this::addVideo);
        soap.on("Zd1Server", "checkVideoShare", this::checkVideo);
        soap.on("Zd1Server", "delVideoShare", req -> {
            store.rows("publish_videos").remove(video(req.getString("shareId")));
            return null;
        });
    }

    void register(GroupServer group) {
        group.on("/inside/createPlatformToken", (req, user) -> pictureToken());
    }

    /** 推送服务 /push/…：按路径分派，表单字段和查询参数一起读 */
    void push(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/push/".length());
        Map<String, String> in = params(ex);
        if ("house/share/weapp/wxacode".equals(path)) {
            miniProgramCode(ex, in);
            return;
        }
        JSONObject answer = new JSONObject(true);
        try {
            Object data;
            switch (path) {
                case "house/share/weapp/getShareInfo":
                    data = shareInfo(in);
                    break;
                case "house/share/syn/second":
                    data = shareRecord(in, "s");
                    break;
                case "house/share/syn/rent":
                    data = shareRecord(in, "r");
                    break;
                case "public/account/getAccountByMobile":
                    data = account(in);
                    break;
                default:
                    StandIns.reply(ex, 404, "text/plain", new byte[0]);
                    return;
            }
            answer.put("code", 1);
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", 0);
            answer.put("message", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue));
    }

    /****************************************** 发布状态 ******************************************/

    /** {houseNo, houseType, userId} → 该房源在各平台的发布记录 */
    private Object publishStatus(JSONObject req) {
        JSONArray out = new JSONArray();
        for (JSONObject r : records(req.getString("houseNo"), req.getString("houseType"), null)) {
            JSONObject bean = new JSONObject(true);
            bean.put("syncId", r.getString("syncId"));
            bean.put("houseNo", r.getString("houseNo"));
            bean.put("houseType", r.getString("houseType"));
            bean.put("platformType", r.getString("platformType"));
            bean.put("houseShowId", r.getString("houseShowId"));
            bean.put("platformHouseNo", r.getString("platformHouseNo"));
            bean.put("platformHouseTitle", r.getString("platformHouseTitle"));
            bean.put("platformPublishStatus", r.getString("publishStatus"));
            bean.put("status", r.getString("publishStatus"));
            bean.put("publishType", r.getString("publishType"));
            bean.put("createUserId", r.getString("createUserId"));
            out.add(bean);
        }
        return out;
    }

    /** 今日头条：一套房源只能发一次 */
    private Object touTiaoAllowed(JSONObject req) {
        if (!records(req.getString("houseNo"), req.getString("houseType"), "5").isEmpty()) {
            throw new Refusal("该房源已发布到今日头条");
        }
        return null;
    }

    /** {houseNo, userId} → {s|r: 该房源的带看次数}，客户端按房源类型取值 */
    private Object hasDaikan(JSONObject req) {
        JSONObject house = houseByNo(req.getString("houseNo"));
        JSONObject data = new JSONObject(true);
        data.put(house.getString("houseType"), house.getString("dkCount") == null ? "0" : house.getString("dkCount"));
        return data;
    }

    /** {fybqBusinessType 1 出售 / 2 出租, fybqName, fybqType} → 房源标签，按 fybqOrder 排 */
    private Object tags(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        String name = req.getString("fybqName");
        for (Object o : store.rows("publish_tags")) {
            JSONObject t = (JSONObject) o;
            if (req.getIntValue("fybqBusinessType") == t.getIntValue("fybqBusinessType")
                    && (!notEmpty(name) || t.getString("fybqName").contains(name))) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingInt(t -> t.getIntValue("fybqOrder")));
        return new JSONArray(new ArrayList<>(list));
    }

    /******************************************** 发布 ********************************************/

    /** 淘屋 {houseId, title, targs, userId} → 淘屋房源 id */
    private Object publishTaoWu(JSONObject req, String houseType) {
        JSONObject house = house(req.getString("houseId"), houseType);
        if (!notEmpty(req.getString("title")) || !notEmpty(req.getString("targs"))) {
            throw new Refusal("标题和标签不能为空");
        }
        JSONObject r = publish(house, "3", req.getString("userId"), req.getString("title"));
        r.put("houseShowId", r.getString("platformHouseNo"));
        r.put("tags", req.getString("targs"));
        return r.getString("houseShowId");
    }

    /** 58 的发布账号：只有一个公司时就用它（status 1），有几个时答 0，由经纪人选择 */
    private Object defaultCompany() {
        JSONArray companies = store.object("publish_58").getJSONArray("companies");
        if (companies.size() != 1) {
            throw new Refusal("请选择发布的分公司");
        }
        return companies.getJSONObject(0).getString("CId");
    }

    /** {lpname, cId} → {communities: 名称含 lpname 的 58 小区（给了 cId 时只要该公司的）} */
    private Object communities58(JSONObject req) {
        String name = req.getString("lpname");
        String cId = req.getString("cId");
        JSONArray list = new JSONArray();
        for (Object o : store.object("publish_58").getJSONArray("communities")) {
            JSONObject c = (JSONObject) o;
            if (notEmpty(name) && c.getString("communityName").contains(name)
                    && (!notEmpty(cId) || cId.equals(c.getString("cId")))) {
                JSONObject bean = new JSONObject(true);
                for (String f : new String[]{"communityId", "communityName", "mainShangquanName", "mainShangquanDistrictName"}) {
                    bean.put(f, c.getString(f));
                }
                list.add(bean);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("communities", list);
        return data;
    }

    /** 58 / 安居客 {title, plats 1|2, xiaoquId, houseId, …, userId} → 每个平台一条发布记录 */
    private Object publish58(JSONObject req, String houseType) {
        JSONObject house = house(req.getString("houseId"), houseType);
        if (community58(req.getString("xiaoquId")) == null) {
            throw new Refusal("58小区不存在，请重新选择小区");
        }
        List<String> platforms = plats(req.getString("plats"));
        for (String p : platforms) {
            if (!records(houseNo(house), houseType, p).isEmpty()) {
                throw new Refusal("该房源已发布到" + platformName(p));
            }
        }
        List<String> ids = new ArrayList<>();
        for (String p : platforms) {
            JSONObject r = publish(house, p, req.getString("userId"), req.getString("title"));
            r.put("xiaoquId", req.getString("xiaoquId"));
            r.put("cId", req.getString("cId"));
            r.put("tags", req.getString("fangyuantag"));
            ids.add(r.getString("syncId"));
        }
        return String.join(",", ids);
    }

    /** 认领 {houseNo, houseType, userId, …}：别人发到 58 / 安居客的这套房源改由认领人维护 */
    private Object claim58(JSONObject req) {
        String userId = req.getString("userId");
        int n = 0;
        for (String p : PLATS.values()) {
            for (JSONObject r : records(req.getString("houseNo"), req.getString("houseType"), p)) {
                if (!String.valueOf(userId).equals(r.getString("createUserId"))) {
                    r.put("publishedBy", r.getString("createUserId"));
                    r.put("createUserId", userId);
                    r.put("platformHouseTitle", req.getString("title"));
                    r.put("claimTime", now());
                    n++;
                }
            }
        }
        if (n == 0) {
            throw new Refusal("该房源没有可认领的58/安居客房源");
        }
        return n;
    }

    /** 房天下 {houseId, title, content, ptype, …}（请求不带发布人） */
    private Object publishFang(JSONObject req, String houseType) {
        JSONObject house = house(req.getString("houseId"), houseType);
        if (!notEmpty(req.getString("ptype"))) {
            throw new Refusal("请选择发布类型");
        }
        if (!records(houseNo(house), houseType, "9").isEmpty()) {
            throw new Refusal("该房源已发布到房天下");
        }
        JSONObject r = publish(house, "9", "", req.getString("title"));
        r.put("publishType", req.getString("ptype"));
        r.put("content", req.getString("content"));
        return r.getString("syncId");
    }

    /** 今日头条（5）、诸葛找房（6）、房产信息网（12）{platformType, houseId, listing_name, house_desc, tags, userId} */
    private Object publishSync(JSONObject req, String houseType) {
        JSONObject house = house(req.getString("houseId"), houseType);
        String platform = req.getString("platformType");
        if (!"12".equals(platform) && !notEmpty(req.getString("listing_name"))) {
            throw new Refusal("标题不能为空");
        }
        if (!records(houseNo(house), houseType, platform).isEmpty()) {
            throw new Refusal("该房源已发布到" + platformName(platform));
        }
        JSONObject r = publish(house, platform, req.getString("userId"),
                notEmpty(req.getString("listing_name")) ? req.getString("listing_name") : house.getString("lpname"));
        r.put("content", req.getString("house_desc"));
        r.put("tags", req.getString("tags"));
        if ("r".equals(houseType)) {
            r.put("rentalArea", req.getString("rental_area"));
            r.put("releaseDate", req.getString("release_date"));
        }
        return r.getString("syncId");
    }

    /** 泰报好房 {houseId, area_id 泰报楼盘 id, jieshao, userId} */
    private Object publishTaiBao(JSONObject req) {
        JSONObject house = house(req.getString("houseId"), "s");
        JSONObject estate = store.find("publish_tbestates", "id", req.getString("area_id"));
        if (estate == null) {
            throw new Refusal("泰报楼盘不存在");
        }
        if (!records(houseNo(house), "s", "7").isEmpty()) {
            throw new Refusal("该房源已发布到泰报好房");
        }
        JSONObject r = publish(house, "7", req.getString("userId"), estate.getString("name") + " " + house.getString("lpname"));
        r.put("content", req.getString("jieshao"));
        r.put("tbEstateId", estate.getString("id"));
        return r.getString("syncId");
    }

    private JSONObject publish(JSONObject house, String platform, String userId, String title) {
        int n = store.rows("publish_records").size() + store.rows("publish_withdrawals").size() + 1;
        JSONObject r = new JSONObject(true);
        r.put("syncId", String.format("sync-%04d", n));
        r.put("platformType", platform);
        r.put("houseId", house.getString("houseId"));
        r.put("houseNo", houseNo(house));
        r.put("estateHouseId", house.getString("estateHouseId"));
        r.put("houseType", house.getString("houseType"));
        r.put("platformHouseNo", ("3".equals(platform) ? "tw" : "p" + platform + "-") + String.format("%05d", n));
        r.put("platformHouseTitle", title);
        r.put("publishType", "1");
        r.put("publishStatus", "1");
        r.put("createUserId", userId == null ? "" : userId);
        r.put("publishTime", now());
        store.add("publish_records", r);
        return r;
    }

    /******************************************** 管理 ********************************************/

    /** {currentPage, pageSize, houseNo, platform, houseType, lpname, …} → 发布记录，新的在前 */
    private Object publications(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows("publish_records")) {
            JSONObject r = (JSONObject) o;
            JSONObject house = house(r.getString("houseId"), r.getString("houseType"));
            if (matches(req.getString("platform"), r.getString("platformType"))
                    && matches(req.getString("houseType"), r.getString("houseType"))
                    && (!notEmpty(req.getString("houseNo")) || r.getString("houseNo").contains(req.getString("houseNo")))
                    && (!notEmpty(req.getString("lpname")) || house.getString("lpname").contains(req.getString("lpname")))) {
                JSONObject bean = new JSONObject(true);
                String key = house.getString("estateHouseId");
                bean.put("houseShowId", r.getString("houseShowId"));
                bean.put("houseNo", r.getString("houseNo"));
                bean.put("estateHouseId", key);
                bean.put("lpname", house.getString("lpname"));
                bean.put("floornum", Des.encrypt(house.getString("floornum"), key));
                bean.put("unitno", Des.encrypt(house.getString("unitno"), key));
                bean.put("roomno", Des.encrypt(house.getString("roomno"), key));
                bean.put("houseType", r.getString("houseType"));
                bean.put("fypiccount", String.valueOf(house.getJSONArray("pics") == null ? 0 : house.getJSONArray("pics").size()));
                bean.put("platform", r.getString("platformType"));
                bean.put("platformHouseNo", r.getString("platformHouseNo"));
                bean.put("publishStatus", r.getString("publishStatus"));
                bean.put("publishType", r.getString("publishType"));
                bean.put("publishTime", r.getString("publishTime"));
                bean.put("userId", r.getString("createUserId"));
                list.add(bean);
            }
        }
        list.sort(Comparator.comparing((JSONObject b) -> b.getString("publishTime")).reversed());
        int page = Math.max(1, req.getIntValue("currentPage"));
        int size = Math.max(1, req.getIntValue("pageSize"));
        return new JSONArray(new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
    }

    /** 下架 {houseNo, houseType?, dispublishReason?}：该房源在这些平台的发布记录移到下架记录 */
    private Object withdraw(JSONObject req, String houseType, String... platforms) {
        int n = 0;
        for (String p : platforms) {
            for (JSONObject r : records(req.getString("houseNo"), houseType, p)) {
                moveToWithdrawals(r, req.getString("dispublishReason"), req.getString("userId"));
                n++;
            }
        }
        if (n == 0) {
            throw new Refusal("该房源不在发布中");
        }
        return n;
    }

    /** 淘屋下架 {houseId 楼盘房屋 id, houseShowId 淘屋房源 id, dispublishReason, userId} */
    private Object withdrawTaoWu(JSONObject req, String houseType) {
        if (!notEmpty(req.getString("dispublishReason"))) {
            throw new Refusal("请填写下架理由");
        }
        for (Object o : store.rows("publish_records")) {
            JSONObject r = (JSONObject) o;
            if ("3".equals(r.getString("platformType")) && houseType.equals(r.getString("houseType"))
                    && String.valueOf(req.getString("houseShowId")).equals(r.getString("houseShowId"))
                    && String.valueOf(req.getString("houseId")).equals(r.getString("estateHouseId"))) {
                moveToWithdrawals(r, req.getString("dispublishReason"), req.getString("userId"));
                return null;
            }
        }
        throw new Refusal("该房源不在淘屋网发布中");
    }

    private void moveToWithdrawals(JSONObject r, String reason, String userId) {
        store.rows("publish_records").remove(r);
        r.put("publishStatus", "0");
        r.put("dispublishReason", reason == null ? "" : reason);
        r.put("dispublishUserId", userId == null ? "" : userId);
        r.put("dispublishTime", now());
        store.add("publish_withdrawals", r);
    }

    /******************************************** 分享 ********************************************/

    /** 分享图片里的地址要带的令牌 */
    private Object pictureToken() {
        JSONObject row = new JSONObject(true);
        row.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        row.put("time", now());
        store.add("publish_pictokens", row);
        return row.getString("token");
    }

    /** {type second|rent|new, originId 内部房源 id（新房为楼盘 id）} → {info: 该房源（楼盘）在淘屋网的房源}，没发布时拒绝 */
    private Object shareInfo(Map<String, String> in) {
        JSONObject r = taoWuRecord(in);
        if ("n".equals(r.getString("houseType"))) {
            // 新房答淘屋网的楼盘（TwNewHouseBean）
            JSONObject home = store.find("newhomes", "lpid", r.getString("houseId"));
            JSONObject info = new JSONObject(true);
            info.put("id", r.getString("houseShowId"));
            info.put("name", home.getString("lpname"));
            info.put("alias", home.getString("alias"));
            info.put("housesCover", home.getString("coverImgPath"));
            info.put("averagePrice", home.getString("price"));
            info.put("housesAddress", home.getString("address"));
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            return data;
        }
        JSONObject house = house(r.getString("houseId"), r.getString("houseType"));
        JSONObject info = new JSONObject(true);
        info.put("id", r.getString("houseShowId"));
        info.put("originId", house.getString("houseId"));
        info.put("type", "s".equals(r.getString("houseType")) ? "second_hand" : "rent");
        info.put("title", r.getString("platformHouseTitle"));
        JSONArray pics = house.getJSONArray("pics");
        info.put("cover", pics == null || pics.isEmpty() ? "" : pics.getString(0));
        info.put("communityName", house.getString("lpname"));
        info.put("acreage", house.getString("area"));
        info.put("total", house.getString("totalprice"));
        info.put("price", house.getString("rent"));
        info.put("housetype", house.getString("roomNum") + "室" + house.getString("hallNum") + "厅");
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return data;
    }

    /** {type, originId, mobile} → 淘屋小程序里该房源详情页的小程序码（JPEG），没发布时答 JSON 的 message */
    private void miniProgramCode(HttpExchange ex, Map<String, String> in) throws IOException {
        String page;
        try {
            JSONObject r = taoWuRecord(in);
            page = ("s".equals(r.getString("houseType")) ? "pages/second/secondDetail" : "pages/rent/rentDetail")
                    + "?id=" + r.getString("houseShowId") + "&shareMobile=" + in.get("mobile");
        } catch (Refusal refusal) {
            JSONObject answer = new JSONObject(true);
            answer.put("code", 0);
            answer.put("message", refusal.getMessage());
            StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
            return;
        }
        try {
            int size = 280;
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(page, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            StandIns.reply(ex, 200, "image/jpeg", out.toByteArray());
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private JSONObject taoWuRecord(Map<String, String> in) {
        if ("new".equals(in.get("type"))) {
            // 新房：楼盘上记着它在淘屋网的楼盘 id（taowuId）
            JSONObject home = store.find("newhomes", "lpid", in.get("originId"));
            if (home == null || !notEmpty(home.getString("taowuId"))) {
                throw new Refusal("该楼盘尚未发布到淘屋网");
            }
            JSONObject r = new JSONObject(true);
            r.put("houseType", "n");
            r.put("houseId", home.getString("lpid"));
            r.put("houseShowId", home.getString("taowuId"));
            return r;
        }
        String houseType = "rent".equals(in.get("type")) ? "r" : "s";
        for (Object o : store.rows("publish_records")) {
            JSONObject r = (JSONObject) o;
            if ("3".equals(r.getString("platformType")) && houseType.equals(r.getString("houseType"))
                    && String.valueOf(in.get("originId")).equals(r.getString("houseId"))) {
                return r;
            }
        }
        throw new Refusal("该房源尚未发布到淘屋网");
    }

    /** 微通知分享 {originId, mobile, communityName, title, …, indoor_paths, family_paths} → 分享记录 id */
    private Object shareRecord(Map<String, String> in, String houseType) {
        house(in.get("originId"), houseType);
        if (account(in) == null) {
            throw new Refusal("请先到公众号完善个人信息");
        }
        JSONObject row = new JSONObject(true);
        row.put("shareId", String.format("sh%05d", store.rows("publish_shares").size() + 1));
        row.put("houseType", houseType);
        row.putAll(in);
        row.put("time", now());
        store.add("publish_shares", row);
        return row.getString("shareId");
    }

    /** {mobile, appId?} → 该手机号关注公众号的账号（openId），没有时 data 为 null */
    private Object account(Map<String, String> in) {
        for (Object o : store.where("publish_wxaccounts", "mobile", in.get("mobile"))) {
            JSONObject a = (JSONObject) o;
            if (!notEmpty(in.get("appId")) || in.get("appId").equals(a.getString("appId"))) {
                JSONObject data = new JSONObject(true);
                data.put("openId", a.getString("openId"));
                data.put("nickName", a.getString("nickName"));
                data.put("mobile", a.getString("mobile"));
                return data;
            }
        }
        return null;
    }

    /******************************************** 视频库 ********************************************/

    /** {curPage, pageSize, checkStatus, showType, videoType, userId?} → {total, list}，新的在前 */
    private Object videos(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows("publish_videos")) {
            JSONObject v = (JSONObject) o;
            if (matches(req.getString("checkStatus"), v.getString("checkStatus"))
                    && matches(req.getString("showType"), v.getString("showType"))
                    && matches(req.getString("videoType"), v.getString("videoType"))
                    && matches(req.getString("userId"), v.getString("createuser"))) {
                JSONObject bean = new JSONObject(true);
                for (String f : new String[]{"shareId", "title", "videoPath", "showType", "videoType", "checkStatus", "useCount", "createtime"}) {
                    bean.put(f, v.get(f));
                }
                JSONObject user = store.find("users", "userId", v.getString("createuser"));
                JSONObject org = user == null ? null : store.find("orgs", "orgId", user.getString("orgId"));
                bean.put("createName", user == null ? "" : user.getString("name"));
                bean.put("createDeptName", org == null ? "" : org.getString("orgName"));
                list.add(bean);
            }
        }
        list.sort(Comparator.comparing((JSONObject b) -> b.getString("createtime")).reversed());
        int page = Math.max(1, req.getIntValue("curPage"));
        int size = Math.max(1, req.getIntValue("pageSize"));
        JSONObject data = new JSONObject(true);
        data.put("total", list.size());
        data.put("list", new JSONArray(new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)))));
        return data;
    }

    /** {shareId}：视频被选用一次 */
    private Object videoUsed(JSONObject req) {
        JSONObject v = video(req.getString("shareId"));
        v.put("useCount", v.getIntValue("useCount") + 1);
        return v.getIntValue("useCount");
    }

    /** {videoPath, createuser, title, showType, coverPath} → 新视频，等待审核 */
    private Object addVideo(JSONObject req) {
        if (!notEmpty(req.getString("videoPath")) || !notEmpty(req.getString("title"))) {
            throw new Refusal("视频地址和标题不能为空");
        }
        JSONObject v = new JSONObject(true);
        v.put("shareId", String.format("vs%04d", store.rows("publish_videos").size() + 1));
        v.put("title", req.getString("title"));
        v.put("videoPath", req.getString("videoPath").startsWith("/") ? req.getString("videoPath") : "/" + req.getString("videoPath"));
        v.put("showType", req.getString("showType"));
        v.put("videoType", "");
        v.put("checkStatus", "0");
        v.put("useCount", 0);
        v.put("createuser", req.getString("createuser"));
        v.put("createtime", now());
        store.add("publish_videos", v);
        return v.getString("shareId");
    }

    /** {shareId, checkStatus 1 通过 / 2 不通过, videoType, checkReason, checkUser} */
    private Object checkVideo(JSONObject req) {
        JSONObject v = video(req.getString("shareId"));
        if ("2".equals(req.getString("checkStatus")) && !notEmpty(req.getString("checkReason"))) {
            throw new Refusal("不通过时请填写理由");
        }
        v.put("checkStatus", req.getString("checkStatus"));
        v.put("videoType", req.getString("videoType"));
        v.put("checkReason", req.getString("checkReason"));
        v.put("checkUser", req.getString("checkUser"));
        return null;
    }

    private JSONObject video(String shareId) {
        JSONObject v = store.find("publish_videos", "shareId", shareId);
        if (v == null) {
            throw new Refusal("视频不存在");
        }
        return v;
    }

    /******************************************** 工具 ********************************************/

    /** publish_permits 里给用户的发布权限，加到用户的 permits（重复启动不重复加） */
    private void grantPermits() {
        for (Object o : store.rows("publish_permits")) {
            JSONObject grant = (JSONObject) o;
            JSONObject user = store.find("users", "userId", grant.getString("userId"));
            if (user == null) {
                continue;
            }
            JSONArray permits = user.getJSONArray("permits");
            if (permits == null) {
                permits = new JSONArray();
                user.put("permits", permits);
            }
            for (Object p : grant.getJSONArray("permits")) {
                if (!permits.contains(p)) {
                    permits.add(p);
                }
            }
        }
    }

    /** 出售房源按 houseId，出租房源按 houseId：publish_houses 里的，再是房源部分的出售、出租房源 */
    private JSONObject house(String houseId, String houseType) {
        for (Object o : store.where("publish_houses", "houseId", houseId)) {
            JSONObject h = (JSONObject) o;
            if (houseType == null || houseType.equals(h.getString("houseType"))) {
                return h;
            }
        }
        JSONObject h = new ListingServices(store).forPublish(houseId, null);
        if (h != null && (houseType == null || houseType.equals(h.getString("houseType")))) {
            return h;
        }
        throw new Refusal("房源不存在");
    }

    /** 按房源编号（出售的 listingid、出租的 houseNo） */
    private JSONObject houseByNo(String houseNo) {
        for (Object o : store.rows("publish_houses")) {
            JSONObject h = (JSONObject) o;
            if (String.valueOf(houseNo).equals(houseNo(h))) {
                return h;
            }
        }
        JSONObject h = new ListingServices(store).forPublish(null, houseNo);
        if (h != null) {
            return h;
        }
        throw new Refusal("房源不存在");
    }

    private static String houseNo(JSONObject house) {
        return "s".equals(house.getString("houseType")) ? house.getString("listingid") : house.getString("houseNo");
    }

    /** 该房源编号（和类型、平台，给了时）在发布中的记录 */
    private List<JSONObject> records(String houseNo, String houseType, String platform) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.rows("publish_records")) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(houseNo).equals(r.getString("houseNo")) && matches(houseType, r.getString("houseType"))
                    && matches(platform, r.getString("platformType"))) {
                out.add(r);
            }
        }
        return out;
    }

    private JSONObject community58(String id) {
        for (Object o : store.object("publish_58").getJSONArray("communities")) {
            if (String.valueOf(id).equals(((JSONObject) o).getString("communityId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<String> plats(String plats) {
        List<String> out = new ArrayList<>();
        for (String p : String.valueOf(plats).split("\\|")) {
            if (PLATS.containsKey(p)) {
                out.add(PLATS.get(p));
            }
        }
        if (out.isEmpty()) {
            throw new Refusal("请选择平台");
        }
        return out;
    }

    private static String platformName(String platform) {
        switch (String.valueOf(platform)) {
            case "1":
                return "安居客";
            case "2":
                return "58同城";
            case "3":
                return "淘屋网";
            case "5":
                return "今日头条";
            case "6":
                return "诸葛找房";
            case "7":
                return "泰报好房";
            case "9":
                return "房天下";
            case "12":
                return "房产信息网";
            default:
                return "该平台";
        }
    }

    /** 查询参数和表单字段（application/x-www-form-urlencoded） */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(StandIns.read(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : new String[]{query, body}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            for (String pair : part.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].isEmpty()) {
                    continue;
                }
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    private static boolean matches(String filter, String value) {
        return !notEmpty(filter) || filter.equals(value);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
