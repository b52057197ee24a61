package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The server side of the estate part's jobs: SOAP LpServer (estates, their map positions,
 * buildings, units and layouts), Zd1Server (dictionaries and schools), the new-home services
 * under /NewHouse/ (lpWebService, albumWebService, aroundWebService, reportWebService,
 * outWebService), and the plain HTTP paths of the building map (/ERP/map/…) and of the estate
 * picture upload (/upload/LpPicUpload).
 * Collections: estates, estate_pics, estate_maps, buildings, units, layouts, building_maps,
 * zd_values, schools, newhomes, newhome_pics, newhome_contacts, newhome_dynamics,
 * newhome_reports, newhome_outs; users, orgs and an estate's approved listings on sale
 * (ListingServices) are read.
 * These are every part's estates, new homes, dictionary (zones, streets, the guest, home and admin
 * dictionaries too) and schools: LpServer.getLpNamesAndriod, lpWebService.findLpname and Zd1Server
 * are answered here only.
 */
class EstateServices {
    private static final String ZD_ZONE = "97099EE6CA3F43DCBB41F248A1E5E074";
    private static final String ZD_FLOOR_TYPE = "11988D6E9FC14BBAA012E1691A4CD447";
    private static final String ZD_BUILD_STRUCTURE = "87866770729C42E0A1297D5D8BF3AA60";
    private static final String SCHOOL_CHILD = "1279C62419DD44E7B35A62595DF5E22D";
    private static final String SCHOOL_PRIMARY = "4F16E95109234EA3A9023C4BE5FE43C9";
    private static final String SCHOOL_HIGH = "8979C62419DD44E7B35A62595DF5E22D";
    /** updLoupan 可改的字段；buildingsYear（编辑页的竣工年份）存为 buildingsDate */
    private static final List<String> ESTATE_FIELDS = Arrays.asList("lpname", "alias", "averagePrice", "zoneId", "streetId",
            "detailedAddress", "infoId", "totalArea", "pool", "green", "totalBuildings", "totalSet", "developersName",
            "buildingtypeId", "propertyCompany", "propertyCharges", "volumerate", "propertyage", "parkingsituation", "bus",
            "childSchoolId", "primarySchoolId", "highSchoolId");
    private final Store store;

    EstateServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("LpServer", "getLpList", this::lpList);
        soap.on("LpServer", "getLpDetailById", req -> estateOut(estate(req.getString("lpid"))));
        soap.on("LpServer", "getLoupanTuPian", req -> pictures(req.getString("lpid")));
        soap.on("LpServer", "updLoupan", this::updLoupan);
        soap.on("LpServer", "getLpNamesAndriod", this::lpNames);
        soap.on("LpServer", "getTituBylpId", this::estatePosition);
        soap.on("LpServer", "addLoupanDiTu", this::addPosition);
        soap.on("LpServer", "updLoupanDiTu", this::updPosition);
        soap.on("LpServer", "getLdList", req -> buildings(req.getString("lpId")));
        soap.on("LpServer", "addLouDong", this::addBuilding);
        soap.on("LpServer", "updLouDong", this::updBuilding);
        soap.on("LpServer", "updLouDongSetUnit", this::setUnitRequired);
        soap.on("LpServer", "delLouDong", this::delBuilding);
        soap.on("LpServer", "getLdGraphicsData", req -> units(req.getString("ldId")));
        soap.on("LpServer", "addDanYuan", this::addUnit);
        soap.on("LpServer", "updDanYuan", this::updUnit);
        soap.on("LpServer", "delDanYuan", this::delUnit);
        soap.on("LpServer", "addHxh", this::addLayout);
        soap.on("Zd1Server", "getZdValue", this::zdValues);
        soap.on("Zd1Server", "getZdMiniValue", this::zdMiniValues);
        soap.on("Zd1Server", "getZdCode", req -> zdValues(req.getString("typeId"), null, null));
        soap.on("Zd1Server", "getXueQuMini", this::schools);
        soap.on("lpWebService", "findLpListFromPhone", this::newHomeList);
        soap.on("lpWebService", "getLpInfo4Phone", req -> newHomeOut(newHome(req.getString("lpid"))));
        soap.on("lpWebService", "getLoupanContacts", this::newHomeContacts);
        soap.on("lpWebService", "findLpname", this::newHomeNames);
        soap.on("albumWebService", "getLpImgByLpid", this::newHomePictures);
        soap.on("aroundWebService", "getLpDynamicList", this::newHomeDynamics);
        soap.on("reportWebService", "listReports", this::reports);
        soap.on("reportWebService", "regReportResult", this::checkReport);
        soap.on("outWebService", "getOutRecordsList", this::outRecords);
        soap.on("outWebService", "doRecordInfo", this::checkOutRecord);
        soap.on("outWebService", "addOutInfo", this::addOut);
    }

    void register(GroupServer group) {
    }

    void register(PlainHttp http) {
        http.on("/ERP/map/getMaps", this::buildingMarks);
        http.on("/ERP/map/addmap", this::addBuildingMarks);
        http.on("/upload/LpPicUpload", this::uploadPicture);
    }

    /********************************************* 楼盘 *******************************************/

    /**
     * {currentPage, pageSize, lpname, zoneId, streetId, infoId, buildingsYear(1), averagePrice(1)}
     * → {lpList, total}：名称或别名含 lpname，竣工年份、均价在区间内（空端不限）
     */
    private Object lpList(JSONObject req) {
        String name = str(req, "lpname");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : all("estates")) {
            if ((name.isEmpty() || e.getString("lpname").contains(name) || str(e, "alias").contains(name))
                    && matches(e, "zoneId", req) && matches(e, "streetId", req) && matches(e, "infoId", req)
                    && within(str(e, "buildingsDate"), str(req, "buildingsYear"), str(req, "buildingsYear1"))
                    && within(str(e, "averagePrice"), str(req, "averagePrice"), str(req, "averagePrice1"))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparing((JSONObject e) -> e.getString("lpno")));
        JSONArray page = new JSONArray();
        for (JSONObject e : page(found, req.getIntValue("currentPage"), req.getIntValue("pageSize"))) {
            page.add(estateOut(e));
        }
        JSONObject data = new JSONObject(true);
        data.put("lpList", page);
        data.put("total", found.size());
        return data;
    }

    /** 楼盘连同由各 id 得出的名称（区域、板块、楼型、建筑类型、学校）和主图 */
    private JSONObject estateOut(JSONObject e) {
        JSONObject out = (JSONObject) e.clone();
        out.put("zoneName", zdName(ZD_ZONE, e.getString("zoneId")));
        out.put("streetName", zdName(ZD_ZONE, e.getString("streetId")));
        out.put("infoName", zdName(ZD_FLOOR_TYPE, e.getString("infoId")));
        out.put("buildName", zdName(ZD_BUILD_STRUCTURE, e.getString("buildingtypeId")));
        out.put("childSchoolName", schoolNames(e.getString("childSchoolId")));
        out.put("primarySchoolName", schoolNames(e.getString("primarySchoolId")));
        out.put("highSchoolName", schoolNames(e.getString("highSchoolId")));
        JSONArray pics = pictures(e.getString("lpid"));
        out.put("picAddress", pics.isEmpty() ? "" : ((JSONObject) pics.get(0)).getString("picaddress"));
        out.put("ifMap", store.find("estate_maps", "infoid", e.getString("lpid")) == null ? "0" : "1");
        return out;
    }

    /** 楼盘图片，主图在前 */
    private JSONArray pictures(String lpid) {
        List<JSONObject> pics = new ArrayList<>();
        for (Object o : store.where("estate_pics", "lpid", lpid)) {
            pics.add((JSONObject) o);
        }
        pics.sort(Comparator.comparing((JSONObject p) -> !"1".equals(p.getString("isMain"))));
        JSONArray out = new JSONArray();
        for (JSONObject p : pics) {
            JSONObject bean = new JSONObject(true);
            bean.put("picId", p.getString("picId"));
            bean.put("picaddress", p.getString("picaddress"));
            out.add(bean);
        }
        return out;
    }

    /**
     * 编辑页发来整个楼盘对象：名称必填、不与同城其他楼盘重名，均价为整数；板块不属于所选区域时清空。
     */
    private Object updLoupan(JSONObject req) {
        JSONObject e = estate(req.getString("lpid"));
        String name = str(req, "lpname").trim();
        if (name.isEmpty()) {
            throw new Refusal("楼盘名称不能为空");
        }
        for (JSONObject other : all("estates")) {
            if (!other.getString("lpid").equals(e.getString("lpid")) && other.getString("lpname").equals(name)
                    && str(other, "cityId").equals(str(e, "cityId"))) {
                throw new Refusal("已有同名楼盘：" + name);
            }
        }
        String price = str(req, "averagePrice").trim();
        if (!price.isEmpty() && !price.matches("\\d{1,9}")) {
            throw new Refusal("参考均价须为整数（元/平米）");
        }
        for (String f : ESTATE_FIELDS) {
            if (req.containsKey(f)) {
                e.put(f, str(req, f).trim());
            }
        }
        if (req.containsKey("buildingsYear")) {
            e.put("buildingsDate", str(req, "buildingsYear").trim());
        }
        JSONObject street = zd(ZD_ZONE, e.getString("streetId"));
        if (street == null || !street.getString("parentid").equals(e.getString("zoneId"))) {
            e.put("streetId", "");
        }
        e.put("updateuser", req.getString("userid"));
        e.put("updatetime", now());
        return e.getString("lpid");
    }

    /**
     * {lpname, cityId, userId, zoneId} → 名称、别名或其简拼含所输文字（不分大小写）的楼盘（限城市，给了片区时限片区，
     * 最多 20 个），带在售房源数
     */
    private Object lpNames(JSONObject req) {
        String text = str(req, "lpname").trim().toLowerCase();
        JSONArray out = new JSONArray();
        if (text.isEmpty()) {
            return out;
        }
        for (JSONObject e : all("estates")) {
            if ((str(req, "cityId").isEmpty() || str(req, "cityId").equals(e.getString("cityId"))) && matches(e, "zoneId", req)
                    && namedBy(e, text) && out.size() < 20) {
                JSONObject bean = new JSONObject(true);
                for (String f : Arrays.asList("lpid", "lpname", "lpno", "alias", "aliasAbbreviation", "zoneId", "streetId", "detailedAddress",
                        "nameAbbreviation")) {
                    bean.put(f, str(e, f));
                }
                bean.put("zoneName", zdName(ZD_ZONE, e.getString("zoneId")));
                bean.put("buildingsDate", str(e, "buildingsDate"));
                bean.put("buildingsYear", str(e, "buildingsDate"));
                bean.put("buildingsYear1", str(e, "buildingsDate"));
                bean.put("saleHouseNum", String.valueOf(new ListingServices(store).listingsOf(e.getString("lpid"), "s").size()));
                out.add(bean);
            }
        }
        return out;
    }

    private static boolean namedBy(JSONObject e, String lowerText) {
        for (String f : Arrays.asList("lpname", "alias", "nameAbbreviation", "aliasAbbreviation")) {
            if (str(e, f).toLowerCase().contains(lowerText)) {
                return true;
            }
        }
        return false;
    }

    /******************************************* 楼盘位置 *****************************************/

    /** {lpid} → 楼盘的地图标点；未标记时没有标点：status 0，data 为空 */
    private Object estatePosition(JSONObject req) {
        JSONObject e = estate(req.getString("lpid"));
        JSONObject map = store.find("estate_maps", "infoid", e.getString("lpid"));
        if (map == null) {
            return new SoapAnswer("").with("status", 0).with("message", "该楼盘尚未标记");
        }
        JSONObject out = new JSONObject(true);
        out.put("infoid", e.getString("lpid"));
        out.put("lpname", e.getString("lpname"));
        out.put("x", map.getDoubleValue("x"));
        out.put("y", map.getDoubleValue("y"));
        for (String f : Arrays.asList("baiduMapId", "typeId", "createuser", "createtime")) {
            out.put(f, map.getString(f));
        }
        return out;
    }

    /** {createuser, infoid, x, y}（x 经度，y 纬度）→ 新标点的 baiduMapId；已标记过的楼盘要用 updLoupanDiTu */
    private Object addPosition(JSONObject req) {
        JSONObject e = estate(req.getString("infoid"));
        if (store.find("estate_maps", "infoid", e.getString("lpid")) != null) {
            throw new Refusal("该楼盘已有标点，请修改原标点");
        }
        JSONObject map = new JSONObject(true);
        map.put("baiduMapId", newId("map"));
        map.put("infoid", e.getString("lpid"));
        putCoordinates(map, req);
        map.put("typeId", "lp");
        map.put("createuser", req.getString("createuser"));
        map.put("createtime", now());
        store.add("estate_maps", map);
        return map.getString("baiduMapId");
    }

    /** {baiduMapId, infoid, x, y} → baiduMapId */
    private Object updPosition(JSONObject req) {
        JSONObject map = store.find("estate_maps", "baiduMapId", req.getString("baiduMapId"));
        if (map == null || !map.getString("infoid").equals(req.getString("infoid"))) {
            throw new Refusal("标点不存在");
        }
        putCoordinates(map, req);
        map.put("updatetime", now());
        return map.getString("baiduMapId");
    }

    private static void putCoordinates(JSONObject map, JSONObject req) {
        double x;
        double y;
        try {
            x = Double.parseDouble(str(req, "x"));
            y = Double.parseDouble(str(req, "y"));
        } catch (NumberFormatException ex) {
            throw new Refusal("坐标不正确");
        }
        if (Math.abs(x) > 180 || Math.abs(y) > 90 || (x == 0 && y == 0)) {
            throw new Refusal("坐标不正确");
        }
        map.put("x", x);
        map.put("y", y);
    }

    /** GET ?lpid= → {楼栋号: "经度,纬度"} */
    private Object buildingMarks(PlainHttp.Request req) {
        JSONObject out = new JSONObject(true);
        for (Object o : store.where("building_maps", "lpid", req.param("lpid"))) {
            out.put(((JSONObject) o).getString("ldnum"), ((JSONObject) o).getString("point"));
        }
        return out;
    }

    /** POST lpid, userid, map = "楼栋号||经度,纬度::…" → {status, message}；同一楼栋号再标即移到新位置 */
    private Object addBuildingMarks(PlainHttp.Request req) {
        JSONObject answer = new JSONObject(true);
        JSONObject e = store.find("estates", "lpid", req.param("lpid"));
        List<String[]> marks = new ArrayList<>();
        for (String item : req.param("map").split("::")) {
            String[] parts = item.split("\\|\\|");
            if (parts.length != 2 || parts[0].trim().isEmpty() || !parts[1].matches("-?[\\d.]+,-?[\\d.]+")) {
                marks = null;
                break;
            }
            marks.add(parts);
        }
        if (e == null || marks == null) {
            answer.put("status", "0");
            answer.put("message", e == null ? "楼盘不存在" : "标点数据不正确");
            return answer;
        }
        for (String[] m : marks) {
            JSONObject row = null;
            for (Object o : store.where("building_maps", "lpid", e.getString("lpid"))) {
                row = m[0].equals(((JSONObject) o).getString("ldnum")) ? (JSONObject) o : row;
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("lpid", e.getString("lpid"));
                row.put("ldnum", m[0]);
                store.add("building_maps", row);
            }
            row.put("point", m[1]);
            row.put("createuser", req.param("userid"));
        }
        answer.put("status", "1");
        answer.put("message", "保存成功");
        return answer;
    }

    /***************************************** 楼栋、单元、户型 ****************************************/

    /** {lpId} → 楼栋（按楼栋号排），unitnum 为现有单元数；楼盘不存在时为空 */
    private Object buildings(String lpid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("buildings", "lpid", lpid)) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparing((JSONObject b) -> naturalKey(b.getString("ldnum"))));
        JSONArray out = new JSONArray();
        for (JSONObject b : list) {
            JSONObject bean = new JSONObject(true);
            for (String f : Arrays.asList("ldId", "ldnum", "housePropertyAddr", "isUnitRequired")) {
                bean.put(f, str(b, f));
            }
            bean.put("unitnum", String.valueOf(store.where("units", "ldId", b.getString("ldId")).size()));
            out.add(bean);
        }
        return out;
    }

    /** {ldnum, unitnum, housePropertyAddr, isUnitRequired, realEstateId, createuser}：楼栋号在楼盘内唯一，建楼栋并建 1..unitnum 单元 */
    private Object addBuilding(JSONObject req) {
        JSONObject e = estate(req.getString("realEstateId"));
        String ldnum = str(req, "ldnum").trim();
        checkBuildingNumber(e.getString("lpid"), ldnum, null);
        String count = str(req, "unitnum").trim();
        if (!count.matches("\\d{1,2}")) {
            throw new Refusal("单元数须为0到99的整数");
        }
        JSONObject b = new JSONObject(true);
        b.put("ldId", newId("ld"));
        b.put("lpid", e.getString("lpid"));
        b.put("ldnum", ldnum);
        b.put("housePropertyAddr", str(req, "housePropertyAddr").trim());
        b.put("isUnitRequired", "1".equals(req.getString("isUnitRequired")) ? "1" : "0");
        b.put("createuser", req.getString("createuser"));
        b.put("createtime", now());
        store.add("buildings", b);
        for (int i = 1; i <= Integer.parseInt(count); i++) {
            newUnit(b.getString("ldId"), String.valueOf(i), "", req.getString("createuser"));
        }
        return b.getString("ldId");
    }

    /** {ldId, ldnum, housePropertyAddr, isUnitRequired, updateuser} */
    private Object updBuilding(JSONObject req) {
        JSONObject b = building(req.getString("ldId"));
        String ldnum = str(req, "ldnum").trim();
        checkBuildingNumber(b.getString("lpid"), ldnum, b.getString("ldId"));
        b.put("ldnum", ldnum);
        b.put("housePropertyAddr", str(req, "housePropertyAddr").trim());
        b.put("isUnitRequired", "1".equals(req.getString("isUnitRequired")) ? "1" : "0");
        b.put("updateuser", req.getString("updateuser"));
        return b.getString("ldId");
    }

    private void checkBuildingNumber(String lpid, String ldnum, String self) {
        if (ldnum.isEmpty()) {
            throw new Refusal("请填写楼栋号");
        }
        for (Object o : store.where("buildings", "lpid", lpid)) {
            JSONObject other = (JSONObject) o;
            if (ldnum.equals(other.getString("ldnum")) && !other.getString("ldId").equals(self)) {
                throw new Refusal("楼栋号" + ldnum + "已存在");
            }
        }
    }

    /** {ldId, isUnitRequired} */
    private Object setUnitRequired(JSONObject req) {
        JSONObject b = building(req.getString("ldId"));
        b.put("isUnitRequired", "1".equals(req.getString("isUnitRequired")) ? "1" : "0");
        return b.getString("ldId");
    }

    /** {ldId}：连同其单元、户型一起删除 */
    private Object delBuilding(JSONObject req) {
        JSONObject b = building(req.getString("ldId"));
        for (Object u : store.where("units", "ldId", b.getString("ldId"))) {
            store.rows("layouts").removeAll(store.where("layouts", "unitId", ((JSONObject) u).getString("unitId")));
            store.rows("units").remove(u);
        }
        store.rows("buildings").remove(b);
        return b.getString("ldId");
    }

    /** {ldId} → 单元（按单元号排），带户型列表，上、下层数取其户型中的最大值 */
    private Object units(String ldId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("units", "ldId", ldId)) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparing((JSONObject u) -> naturalKey(u.getString("unitNo"))));
        JSONArray out = new JSONArray();
        for (JSONObject u : list) {
            JSONObject bean = new JSONObject(true);
            bean.put("unitId", u.getString("unitId"));
            bean.put("unitNo", u.getString("unitNo"));
            bean.put("elevatorNum", str(u, "elevatorNum"));
            JSONArray layouts = new JSONArray();
            int up = 0;
            int down = 0;
            for (Object o : store.where("layouts", "unitId", u.getString("unitId"))) {
                JSONObject l = (JSONObject) o;
                JSONObject hx = new JSONObject(true);
                for (String f : Arrays.asList("buildingLayoutId", "buildingLayoutSeq", "remark", "floorUpNum", "floorDownNum", "roomNumber")) {
                    hx.put(f, str(l, f));
                }
                layouts.add(hx);
                up = Math.max(up, intOf(str(l, "floorUpNum")));
                down = Math.max(down, intOf(str(l, "floorDownNum")));
            }
            bean.put("floorUpNum", up == 0 ? "" : String.valueOf(up));
            bean.put("floorDownNum", down == 0 ? "" : String.valueOf(down));
            bean.put("hxhList", layouts);
            out.add(bean);
        }
        return out;
    }

    /** {ldId, unitNo, elevatorNum, createuser}：单元号在楼栋内唯一 */
    private Object addUnit(JSONObject req) {
        JSONObject b = building(req.getString("ldId"));
        String unitNo = str(req, "unitNo").trim();
        if (unitNo.isEmpty()) {
            throw new Refusal("请填写单元号");
        }
        for (Object o : store.where("units", "ldId", b.getString("ldId"))) {
            if (unitNo.equals(((JSONObject) o).getString("unitNo"))) {
                throw new Refusal(unitNo + "单元已存在");
            }
        }
        return newUnit(b.getString("ldId"), unitNo, elevators(req), req.getString("createuser")).getString("unitId");
    }

    private JSONObject newUnit(String ldId, String unitNo, String elevatorNum, String user) {
        JSONObject u = new JSONObject(true);
        u.put("unitId", newId("dy"));
        u.put("ldId", ldId);
        u.put("unitNo", unitNo);
        u.put("elevatorNum", elevatorNum);
        u.put("createuser", user);
        store.add("units", u);
        return u;
    }

    /** {unitId, elevatorNum, updateuser} */
    private Object updUnit(JSONObject req) {
        JSONObject u = unit(req.getString("unitId"));
        u.put("elevatorNum", elevators(req));
        u.put("updateuser", req.getString("updateuser"));
        return u.getString("unitId");
    }

    private static String elevators(JSONObject req) {
        String n = str(req, "elevatorNum").trim();
        if (!n.isEmpty() && !n.matches("\\d{1,2}")) {
            throw new Refusal("电梯数须为整数");
        }
        return n;
    }

    /** {unitId}：有户型的单元不能删 */
    private Object delUnit(JSONObject req) {
        JSONObject u = unit(req.getString("unitId"));
        if (!store.where("layouts", "unitId", u.getString("unitId")).isEmpty()) {
            throw new Refusal("该单元下已有户型，不能删除");
        }
        store.rows("units").remove(u);
        return u.getString("unitId");
    }

    /** {unitId, buildingLayoutSeq, remark, floorUpNum, floorDownNum, roomNumber, createuser}：户型名在单元内唯一，层数为整数 */
    private Object addLayout(JSONObject req) {
        JSONObject u = unit(req.getString("unitId"));
        String seq = str(req, "buildingLayoutSeq").trim();
        if (seq.isEmpty()) {
            throw new Refusal("请填写户型名");
        }
        for (Object o : store.where("layouts", "unitId", u.getString("unitId"))) {
            if (seq.equals(((JSONObject) o).getString("buildingLayoutSeq"))) {
                throw new Refusal("户型" + seq + "已存在");
            }
        }
        for (String f : Arrays.asList("floorUpNum", "floorDownNum")) {
            if (!str(req, f).trim().isEmpty() && !str(req, f).trim().matches("\\d{1,3}")) {
                throw new Refusal("楼层数须为整数");
            }
        }
        JSONObject l = new JSONObject(true);
        l.put("buildingLayoutId", newId("hx"));
        l.put("unitId", u.getString("unitId"));
        l.put("buildingLayoutSeq", seq);
        for (String f : Arrays.asList("remark", "floorUpNum", "floorDownNum", "roomNumber")) {
            l.put(f, str(req, f).trim());
        }
        l.put("createuser", req.getString("createuser"));
        store.add("layouts", l);
        return l.getString("buildingLayoutId");
    }

    /******************************************* 楼盘图片 *****************************************/

    /** multipart lpId, isMain, userId, filedata → {status, message}；文件存到文件服务，isMain 为 1 时设为主图 */
    private Object uploadPicture(PlainHttp.Request req) {
        JSONObject answer = new JSONObject(true);
        JSONObject e = store.find("estates", "lpid", req.param("lpId"));
        byte[] file = req.files.get("filedata");
        if (e == null || file == null || file.length == 0) {
            answer.put("status", "0");
            answer.put("message", e == null ? "楼盘不存在" : "没有图片");
            return answer;
        }
        String name = store.putFile(String.valueOf(req.fileNames.get("filedata")).replaceAll("[^\\w.-]", "_"), file);
        if ("1".equals(req.param("isMain"))) {
            for (Object o : store.where("estate_pics", "lpid", e.getString("lpid"))) {
                ((JSONObject) o).put("isMain", "");
            }
        }
        JSONObject pic = new JSONObject(true);
        pic.put("picId", newId("pic"));
        pic.put("lpid", e.getString("lpid"));
        pic.put("picaddress", "/" + name);
        pic.put("isMain", "1".equals(req.param("isMain")) ? "1" : "");
        pic.put("createuser", req.param("userId"));
        pic.put("createtime", now());
        store.add("estate_pics", pic);
        answer.put("status", "1");
        answer.put("message", "上传成功");
        return answer;
    }

    /********************************************* 字典 *******************************************/

    /** {typeid, parentid, dvalue?} → 该类型下父级为 parentid（空为顶级）的字典项；dvalue（逗号分隔）限定取值 */
    private Object zdValues(JSONObject req) {
        JSONArray values = zdValues(req.getString("typeid"), str(req, "parentid"), null);
        if (!str(req, "dvalue").isEmpty()) {
            List<String> wanted = Arrays.asList(str(req, "dvalue").split(","));
            values.removeIf(v -> !wanted.contains(str((JSONObject) v, "dvalue")));
        }
        return values;
    }

    /** {typeid, parentid 或 parentcode} → {valueId, valuename, code} */
    private Object zdMiniValues(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : zdValues(req.getString("typeid"), req.containsKey("parentcode") ? null : str(req, "parentid"), req.getString("parentcode"))) {
            JSONObject v = (JSONObject) o;
            JSONObject bean = new JSONObject(true);
            bean.put("valueId", v.getString("valueId"));
            bean.put("valuename", v.getString("valuename"));
            bean.put("code", str(v, "code"));
            out.add(bean);
        }
        return out;
    }

    private JSONArray zdValues(String typeid, String parentid, String parentcode) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("zd_values", "typeid", typeid)) {
            JSONObject v = (JSONObject) o;
            if ((parentid == null || parentid.equals(str(v, "parentid"))) && (parentcode == null || parentcode.equals(str(v, "parentcode")))) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("sortnum")));
        JSONArray out = new JSONArray();
        for (JSONObject v : list) {
            JSONObject bean = (JSONObject) v.clone();
            bean.remove("sortnum");
            out.add(bean);
        }
        return out;
    }

    /** {typeid, zoneId, streetId} → 该类学校（区域、板块为空时不限）{schoolId, schoolname} */
    private Object schools(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("schools", "typeid", req.getString("typeid"))) {
            JSONObject s = (JSONObject) o;
            if (matches(s, "zoneId", req) && matches(s, "streetId", req)) {
                JSONObject bean = new JSONObject(true);
                bean.put("schoolId", s.getString("schoolId"));
                bean.put("schoolname", s.getString("schoolname"));
                out.add(bean);
            }
        }
        return out;
    }

    /********************************************* 新房 *******************************************/

    /**
     * {pageNo, pageSize, zoneId, streetId, lpid, loupanType, storeysType, price} → {list, total}；
     * price 为 "低,高" 或 "低"（以上），按均价筛选
     */
    private Object newHomeList(JSONObject req) {
        String[] price = str(req, "price").split(",");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : all("newhomes")) {
            if (matches(h, "zoneId", req) && matches(h, "streetId", req) && matches(h, "lpid", req)
                    && matches(h, "loupanType", req) && matches(h, "storeysType", req)
                    && within(h.getString("price"), price[0], price.length > 1 ? price[1] : "")) {
                found.add(h);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject h : page(found, req.getIntValue("pageNo"), req.getIntValue("pageSize"))) {
            list.add(newHomeOut(h));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("total", found.size());
        return data;
    }

    private JSONObject newHomeOut(JSONObject h) {
        JSONObject out = (JSONObject) h.clone();
        out.put("zoneName", zdName(ZD_ZONE, h.getString("zoneId")));
        out.put("streetName", zdName(ZD_ZONE, h.getString("streetId")));
        return out;
    }

    /** {lpid} → {contacts}：公开的联系人 */
    private Object newHomeContacts(JSONObject req) {
        JSONObject h = newHome(req.getString("lpid"));
        JSONArray contacts = new JSONArray();
        for (Object o : store.where("newhome_contacts", "businessId", h.getString("lpid"))) {
            if (((JSONObject) o).getBooleanValue("publish")) {
                contacts.add(o);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("contacts", contacts);
        return data;
    }

    /** {name} → {list}：名称或别名含 name 的新房 */
    private Object newHomeNames(JSONObject req) {
        String text = str(req, "name").trim();
        JSONArray list = new JSONArray();
        for (JSONObject h : all("newhomes")) {
            if (!text.isEmpty() && (h.getString("lpname").contains(text) || str(h, "alias").contains(text))) {
                JSONObject bean = new JSONObject(true);
                bean.put("lpid", h.getString("lpid"));
                bean.put("lpname", h.getString("lpname"));
                bean.put("zoneId", h.getString("zoneId"));
                bean.put("zoneName", zdName(ZD_ZONE, h.getString("zoneId")));
                bean.put("detailedAddress", str(h, "address"));
                list.add(bean);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /** {lpid} → [{photoId, waterMakePhotoPath}] */
    private Object newHomePictures(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : store.where("newhome_pics", "lpid", newHome(req.getString("lpid")).getString("lpid"))) {
            JSONObject bean = new JSONObject(true);
            bean.put("photoId", ((JSONObject) o).getString("photoId"));
            bean.put("waterMakePhotoPath", ((JSONObject) o).getString("waterMakePhotoPath"));
            out.add(bean);
        }
        return out;
    }

    /** {lpid, isPublic, pageNo, pageSize} → {list, total}：新的在前 */
    private Object newHomeDynamics(JSONObject req) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.where("newhome_dynamics", "lpid", req.getString("lpid"))) {
            if (matches((JSONObject) o, "isPublic", req)) {
                found.add((JSONObject) o);
            }
        }
        found.sort(Comparator.comparing((JSONObject d) -> d.getString("dynamicDate")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(found, req.getIntValue("pageNo"), req.getIntValue("pageSize")))));
        data.put("total", found.size());
        return data;
    }

    /** {reporterId（空为全部）, reportStatus, currentPage, pageSize} → {list, total}：新的在前 */
    private Object reports(JSONObject req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : all("newhome_reports")) {
            if (matches(r, "reporterId", req) && matches(r, "reportStatus", req)) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((JSONObject r) -> r.getString("reportDateStr")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(found, req.getIntValue("currentPage"), req.getIntValue("pageSize")))));
        data.put("total", found.size());
        return data;
    }

    /** {reportId, reportStatus 1 有效 / 2 无效, userId}：只审核未核实的报备 */
    private Object checkReport(JSONObject req) {
        JSONObject r = store.find("newhome_reports", "reportId", req.getString("reportId"));
        if (r == null) {
            throw new Refusal("报备不存在");
        }
        if (!"0".equals(r.getString("reportStatus"))) {
            throw new Refusal("该报备已审核过");
        }
        if (!Arrays.asList("1", "2").contains(req.getString("reportStatus"))) {
            throw new Refusal("审核结果不正确");
        }
        r.put("reportStatus", req.getString("reportStatus"));
        r.put("checkUserId", req.getString("userId"));
        r.put("checkTime", now());
        return r.getString("reportId");
    }

    /** {userid（空为全部）, recordstatus, pageNo, pageSize} → {list, total}：新的在前 */
    private Object outRecords(JSONObject req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : all("newhome_outs")) {
            if (matches(o, "recordstatus", req) && (str(req, "userid").isEmpty() || str(req, "userid").equals(o.getString("userId")))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getString("outtime")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(found, req.getIntValue("pageNo"), req.getIntValue("pageSize")))));
        data.put("total", found.size());
        return data;
    }

    /** {outdetailid, recordstatus, userid}：只核实未核实的带看记录，结果为 3–6 */
    private Object checkOutRecord(JSONObject req) {
        JSONObject o = store.find("newhome_outs", "outdetailid", req.getString("outdetailid"));
        if (o == null) {
            throw new Refusal("带看记录不存在");
        }
        if (!"0".equals(o.getString("recordstatus"))) {
            throw new Refusal("该记录已审核过");
        }
        if (!Arrays.asList("3", "4", "5", "6").contains(req.getString("recordstatus"))) {
            throw new Refusal("请选择一个审核结果");
        }
        o.put("recordstatus", req.getString("recordstatus"));
        o.put("recordUserId", req.getString("userid"));
        o.put("recordUserName", userName(req.getString("userid")));
        o.put("recordtime", now());
        return o.getString("outdetailid");
    }

    /**
     * {createuser, userid, guestId, lpid, outplace, outtype}：报备人对有效、尚未带看的报备登记一次带看，
     * 该报备记下带看时间和带看人
     */
    private Object addOut(JSONObject req) {
        JSONObject report = null;
        for (JSONObject r : all("newhome_reports")) {
            if (r.getString("guestId").equals(req.getString("guestId")) && r.getString("lpid").equals(req.getString("lpid"))
                    && r.getString("reporterId").equals(req.getString("userid"))) {
                report = r;
            }
        }
        if (report == null || !"1".equals(report.getString("reportStatus"))) {
            throw new Refusal("只有有效的报备才能添加带看");
        }
        if (!str(report, "dateForTakingToSeeStr").isEmpty()) {
            throw new Refusal("该报备已添加过带看");
        }
        JSONObject user = store.find("users", "userId", req.getString("userid"));
        JSONObject org = user == null ? null : store.find("orgs", "orgId", user.getString("orgId"));
        JSONObject o = new JSONObject(true);
        o.put("outdetailid", newId("nho"));
        o.put("lpid", report.getString("lpid"));
        o.put("lpname", report.getString("lpName"));
        o.put("guestId", report.getString("guestId"));
        o.put("guestName", report.getString("guestName"));
        o.put("guestPhone", report.getString("tel"));
        o.put("userId", req.getString("userid"));
        o.put("name", user == null ? "" : user.getString("name"));
        o.put("jobName", user == null ? "" : str(user, "jobName"));
        o.put("deptId", org == null ? "" : org.getString("orgId"));
        o.put("deptname", org == null ? "" : org.getString("orgName"));
        o.put("outtype", String.valueOf(req.get("outtype")));
        o.put("outplace", str(req, "outplace"));
        o.put("outtime", now());
        o.put("recordstatus", "0");
        o.put("outstatus", "1");
        store.add("newhome_outs", o);
        report.put("dateForTakingToSeeStr", o.getString("outtime"));
        report.put("takeToSeeUserId", o.getString("userId"));
        report.put("takeToSeeUserName", o.getString("name"));
        return o.getString("outdetailid");
    }

    /********************************************* 工具 *******************************************/

    private List<JSONObject> all(String collection) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows(collection)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private JSONObject estate(String lpid) {
        JSONObject e = store.find("estates", "lpid", lpid);
        if (e == null) {
            throw new Refusal("楼盘不存在");
        }
        return e;
    }

    private JSONObject building(String ldId) {
        JSONObject b = store.find("buildings", "ldId", ldId);
        if (b == null) {
            throw new Refusal("楼栋不存在");
        }
        return b;
    }

    private JSONObject unit(String unitId) {
        JSONObject u = store.find("units", "unitId", unitId);
        if (u == null) {
            throw new Refusal("单元不存在");
        }
        return u;
    }

    private JSONObject newHome(String lpid) {
        JSONObject h = store.find("newhomes", "lpid", lpid);
        if (h == null) {
            throw new Refusal("新房楼盘不存在");
        }
        return h;
    }

    private JSONObject zd(String typeid, String valueId) {
        for (Object o : store.where("zd_values", "valueId", valueId)) {
            if (typeid.equals(((JSONObject) o).getString("typeid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String zdName(String typeid, String valueId) {
        JSONObject v = zd(typeid, valueId);
        return v == null ? "" : v.getString("valuename");
    }

    /** 逗号分隔的学校 id → 逗号分隔的校名 */
    private String schoolNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : str(ids).split(",")) {
            JSONObject s = store.find("schools", "schoolId", id.trim());
            if (s != null) {
                names.add(s.getString("schoolname"));
            }
        }
        return String.join(",", names);
    }

    private String userName(String userId) {
        JSONObject u = store.find("users", "userId", userId);
        return u == null ? "" : u.getString("name");
    }

    /** 请求里该字段为空或 "all" 时不限，否则须相等 */
    private static boolean matches(JSONObject row, String field, JSONObject req) {
        String want = str(req, field);
        return want.isEmpty() || "all".equals(want) || want.equals(str(row, field));
    }

    /** 数值 value 在 [low, high] 内，空端不限；要限时 value 须为数字 */
    private static boolean within(String value, String low, String high) {
        if (str(low).isEmpty() && str(high).isEmpty()) {
            return true;
        }
        try {
            double v = Double.parseDouble(value);
            return (str(low).isEmpty() || v >= Double.parseDouble(low)) && (str(high).isEmpty() || v <= Double.parseDouble(high));
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static List<JSONObject> page(List<JSONObject> rows, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * size);
        return rows.subList(Math.min(rows.size(), from), Math.min(rows.size(), from + size));
    }

    /** 楼栋号、单元号按其中的数字排（"2栋" 在 "10栋" 前） */
    private static String naturalKey(String s) {
        String digits = str(s).replaceAll("\\D", "");
        return String.format("%09d", digits.isEmpty() || digits.length() > 9 ? 0 : Integer.parseInt(digits)) + str(s);
    }

    private static int intOf(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    private static String str(JSONObject o, String key) {
        Object v = o.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String newId(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
