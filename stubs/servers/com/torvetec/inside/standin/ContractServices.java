package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server side of the contract and commission jobs.
 * SOAP: contractServer and financeServer (contracts, their steps, annexes and payments),
 * eQianBaoWebService (e-contract review), divideServer (the commission steps a house's staff
 * claim), ZlpServer.getEstateHouseYwState, LpServer.getMyHxtList and FyLpServer.getAllHxt (the
 * houses and floor plans those steps need).
 * HTTP: the ERP contract uploads (/ERP/contract_*), the indoor-photo claim
 * (fileUploadServer/DividPicUpload), the video upload (videoUploadServer/fileUpload) and the
 * e-contract templates, which the app fetches from the fixed host m.econtract.example: a proxy
 * selector sends that host, and only it, to these stand-ins.
 * Collections: contract_types, contract_flows, contracts, contract_steps, contract_annexes,
 * contract_finance, econtracts, econtract_templates, commission_houses (with the listing part's sale and
 * rent houses, the houses whose steps are claimed), commission_divides,
 * commission_floorplans, commission_manyshare; commission_claims is written; callrecords (the
 * calls of every part, with their recordings) is read.
 */
class ContractServices {
    /** 分佣步骤的审核状态：待审核 */
    static final String PENDING = "BBA5EE6520574210B8B6EA1C941ED81E";
    static final String TEMPLATE_HOST = "m.econtract.example";
    private static final Pattern TEMPLATE_PATH = Pattern.compile("/hxt/econtract/([^/]+)/([^/]+)\\.txt");
    private static volatile int templatePort;
    private final Store store;

    ContractServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("contractServer", "getMapConfigList", req -> store.where("contract_types", "valueType", req.getString("valueType")));
        soap.on("contractServer", "getStepInfoList", this::flows);
        soap.on("contractServer", "getMyContractList", req -> contractPage(req, ""));
        soap.on("contractServer", "getContractList", req -> contractPage(req, req.getString("handleType")));
        soap.on("contractServer", "getSellContractById", req -> detail(req, "ht-s"));
        soap.on("contractServer", "getRentContractById", req -> detail(req, "ht-r"));
        soap.on("contractServer", "getAnnexesPicList", this::annexes);
        soap.on("contractServer", "getStepHandleList", req -> steps(contract(req.getString("contractId"))));
        soap.on("contractServer", "updStepHandleById", this::handleStep);
        soap.on("contractServer", "updDueStepHandleList", this::assignSteps);
        soap.on("financeServer", "getFinanceList", this::finance);
        soap.on("eQianBaoWebService", "getEleConshenheList", this::econtractPage);
        soap.on("eQianBaoWebService", "getEleConShenheInfo", req -> econtract(req.getString("checkId")));
        soap.on("eQianBaoWebService", "examineEleContractshenhe", this::examine);
        soap.on("divideServer", "getAllDivideInfo", this::divides);
        soap.on("divideServer", "getNoVerifyInfo", this::lastClaimInfo);
        soap.on("divideServer", "getUserHouseCallRecode", this::calls);
        soap.on("divideServer", "getShowDetailList", this::history);
        soap.on("divideServer", "checkUserIsManyShare", req -> store.where("commission_manyshare", "userId", req.getString("userId")));
        soap.on("divideServer", "addConfirmInfo", this::confirmClaim);
        soap.on("divideServer", "addAssertHouseInfo", this::maintainClaim);
        soap.on("divideServer", "addTalkPriceInfo", this::bargainClaim);
        soap.on("divideServer", "addHouseTypePicFile", this::floorPlanClaim);
        soap.on("divideServer", "addOtherCommInfo", this::otherClaim);
        soap.on("ZlpServer", "getEstateHouseYwState", this::houseStates);
        soap.on("FyLpServer", "getAllHxt", this::estateFloorPlans);
    }

    void register(GroupServer group) {
    }

    /** 上传与模版：在 StandIns 的端口上另开的路径 */
    void register(HttpServer http) {
        http.createContext("/ERP/contract_", ex -> http(ex, this::contractUpload));
        http.createContext("/upload/DividPicUpload", ex -> http(ex, this::indoorPhotos));
        http.createContext("/upload/fileUpload", ex -> http(ex, this::videoUpload));
        http.createContext("/hxt/econtract/", ex -> http(ex, this::template));
        routeTemplateHost(http.getAddress().getPort());
    }

    /****************************************** 合同 ******************************************/

    /** {contractType} → 该类合同的全部步骤，按顺序 */
    private Object flows(JSONObject req) {
        return sorted(store.where("contract_flows", "contractType", req.getString("contractType")), "stepValue", false);
    }

    /**
     * 我的合同（handleType 为空）与审核队列：check 总审，即待审核或待分配办证人的合同；myHandle
     * 我办理，即当前步骤预办理人是登录用户的合同。其余条件为空时不限，每页 pagesize 条。
     */
    private Object contractPage(JSONObject req, String handleType) {
        String user = req.getString("loginUserId");
        String stepIds = req.getString("stepHandleIdList");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows("contracts")) {
            JSONObject c = (JSONObject) o;
            JSONArray steps = steps(c);
            JSONObject current = firstOpen(steps);
            String handler = current == null ? null : current.getString("beforeHandleUserId");
            boolean keep = like(c.getString("houseNo"), req.getString("houseNo"))
                    && like(c.getString("contractNo"), req.getString("contractNo"))
                    && same(c.getString("contractType"), req.getString("contractType"))
                    && same(c.getString("signOrgId"), req.getString("signOrgId"))
                    && same(c.getString("signUserId"), req.getString("signUserId"))
                    && (!notEmpty(stepIds) || current != null && JSON.parseArray(stepIds).contains(current.getString("stepcontigId")))
                    && same(handler, req.getString("stepHandleUserId"))
                    && (!notEmpty(req.getString("stepHandleDeptId")) || handler != null && req.getString("stepHandleDeptId").equals(orgOf(handler)))
                    && (!"check".equals(handleType) || steps.size() > 2 && (isOpen(steps.getJSONObject(1)) || isOpen(steps.getJSONObject(2))))
                    && (!"myHandle".equals(handleType) || user != null && user.equals(handler));
            if (keep) {
                JSONObject row = flat(c);
                row.put("stepName", current == null ? "" : current.getString("stepName"));
                row.put("warnningDateStr", current == null ? "" : current.getString("warnnintDateStr"));
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("signDateStr")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("total", list.size());
        data.put("list", page(list, req.getIntValue("currentpage"), req.getIntValue("pagesize")));
        return data;
    }

    /** {contractId} → 合同详情；出售、出租各用自己的方法 */
    private Object detail(JSONObject req, String type) {
        JSONObject c = contract(req.getString("contractId"));
        if (!type.equals(c.getString("contractType"))) {
            throw new Refusal("合同类型不符");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("htM", flat(c));
        for (String part : Arrays.asList("ownner", "customer", "sellHtInfo", "rentHtInfo", "ownnerMission", "customerMission")) {
            detail.put(part, c.get(part));
        }
        return detail;
    }

    private Object annexes(JSONObject req) {
        JSONObject c = contract(req.getString("contractId"));
        return sorted(store.where("contract_annexes", "contractId", c.getString("contractId")), "picSort", false);
    }

    private Object finance(JSONObject req) {
        JSONObject c = contract(req.getString("contractId"));
        JSONObject data = new JSONObject(true);
        data.put("mission", store.where("contract_finance", "contractId", c.getString("contractId")));
        return data;
    }

    /** 合同的办理步骤，带步骤名、顺序，按顺序 */
    private JSONArray steps(JSONObject contract) {
        List<JSONObject> steps = new ArrayList<>();
        for (Object o : store.where("contract_steps", "contractId", contract.getString("contractId"))) {
            JSONObject step = (JSONObject) ((JSONObject) o).clone();
            JSONObject flow = store.find("contract_flows", "stepcontigId", step.getString("stepcontigId"));
            for (String f : Arrays.asList("stepName", "stepValue", "isfront", "warningDays", "contractType")) {
                step.put(f, flow.get(f));
            }
            steps.add(step);
        }
        return sorted(steps, "stepValue", false);
    }

    /**
     * {stepHandleId, checkState 1 通过 / 2 不通过, messageContent}：办理合同当前的步骤（需 501 权限）。
     * 通过即办结；不通过要理由，步骤留待重办。审核步骤（第二步）的结论也记在合同上。
     */
    private Object handleStep(JSONObject req) {
        JSONObject user = permitted(req, "501");
        JSONObject step = store.find("contract_steps", "stepHandleId", req.getString("stepHandleId"));
        if (step == null) {
            throw new Refusal("办理步骤不存在");
        }
        String state = req.getString("checkState");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new Refusal("审核结论不正确");
        }
        if ("2".equals(state) && !notEmpty(req.getString("messageContent"))) {
            throw new Refusal("请填写不通过的理由");
        }
        JSONObject contract = contract(step.getString("contractId"));
        JSONArray steps = steps(contract);
        JSONObject current = firstOpen(steps);
        if (current == null || !current.getString("stepHandleId").equals(step.getString("stepHandleId"))) {
            throw new Refusal(isOpen(step) ? "前面的步骤尚未办理" : "该步骤已办理");
        }
        step.put("checkState", state);
        step.put("messageContent", req.getString("messageContent"));
        if ("1".equals(state)) {
            step.put("handleUserId", user.getString("userId"));
            step.put("handleDateStr", now().substring(0, 16));
        }
        if (steps.size() > 1 && steps.getJSONObject(1).getString("stepHandleId").equals(step.getString("stepHandleId"))) {
            contract.put("checkState", state);
        }
        return null;
    }

    /**
     * {list: [{stepHandleId, beforeHandleUserId, beforeHandleDateStr}]}：给合同未办的步骤指定预办理人
     * 和日期（需 501 权限，合同已审核通过），并办结"分配办证人"这一步（第三步）。
     */
    private Object assignSteps(JSONObject req) {
        JSONObject user = permitted(req, "501");
        JSONArray list = req.getJSONArray("list");
        if (list == null || list.isEmpty()) {
            throw new Refusal("没有要分配的步骤");
        }
        JSONObject contract = null;
        List<JSONObject> targets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            JSONObject step = store.find("contract_steps", "stepHandleId", item.getString("stepHandleId"));
            if (step == null || contract != null && !contract.getString("contractId").equals(step.getString("contractId"))) {
                throw new Refusal("办理步骤不存在");
            }
            contract = contract(step.getString("contractId"));
            String name = store.find("contract_flows", "stepcontigId", step.getString("stepcontigId")).getString("stepName");
            if (!isOpen(step)) {
                throw new Refusal("【" + name + "】已办理");
            }
            if (store.find("users", "userId", item.getString("beforeHandleUserId")) == null) {
                throw new Refusal("请为【" + name + "】选择预办理人员");
            }
            targets.add(step);
        }
        JSONArray steps = steps(contract);
        if (steps.size() < 3 || isOpen(steps.getJSONObject(1))) {
            throw new Refusal("合同尚未审核通过，不能分配");
        }
        JSONObject allocation = store.find("contract_steps", "stepHandleId", steps.getJSONObject(2).getString("stepHandleId"));
        if (!isOpen(allocation)) {
            throw new Refusal("该合同已分配办证人");
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).put("beforeHandleUserId", list.getJSONObject(i).getString("beforeHandleUserId"));
            targets.get(i).put("beforeHandleDateStr", list.getJSONObject(i).getString("beforeHandleDateStr"));
        }
        allocation.put("handleUserId", user.getString("userId"));
        allocation.put("handleDateStr", now().substring(0, 16));
        allocation.put("checkState", "1");
        return null;
    }

    /*************************************** 电子合同 ****************************************/

    /** 电子合同审核列表，每页 pageSize 条；submitOrgId/submitUserId 为提交人的组织和本人 */
    private Object econtractPage(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.rows("econtracts")) {
            JSONObject e = (JSONObject) o;
            if (like(e.getString("contractNo"), req.getString("contractno"))
                    && like(e.getString("houseNo"), req.getString("houseNo"))
                    && same(e.getString("businessDif"), req.getString("businessDif"))
                    && same(e.getString("approveStatus"), req.getString("approveStatus"))
                    && same(e.getString("creatorId"), req.getString("submitUserId"))
                    && same(orgOf(e.getString("creatorId")), req.getString("submitOrgId"))) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((JSONObject e) -> e.getString("createDate")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", page(list, req.getIntValue("pageNo"), req.getIntValue("pageSize")));
        return data;
    }

    /** {checkId, status 1 不通过 / 2 通过, approveResult}：审核一份未审核的电子合同（需 1072102 权限） */
    private Object examine(JSONObject req) {
        JSONObject user = permitted(req, "1072102");
        JSONObject e = econtract(req.getString("checkId"));
        String status = req.getString("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Refusal("审核结论不正确");
        }
        if (!"0".equals(e.getString("approveStatus"))) {
            throw new Refusal("该电子合同已审核");
        }
        if ("1".equals(status) && !notEmpty(req.getString("approveResult"))) {
            throw new Refusal("请填写不通过的理由");
        }
        e.put("approveStatus", status);
        e.put("approveResult", req.getString("approveResult"));
        e.put("approverId", user.getString("userId"));
        e.put("approverTime", now());
        return null;
    }

    private JSONObject econtract(String checkId) {
        JSONObject e = store.find("econtracts", "checkId", checkId);
        if (e == null) {
            throw new Refusal("电子合同不存在");
        }
        return e;
    }

    /****************************************** 分佣 ******************************************/

    /**
     * {houseId, houseTypeId} → 该类房源的每个分佣步骤（分佣公式）和它现在的分佣人：step 为公式的
     * parentNo，userId 为空表示还没人认领。
     */
    private Object divides(JSONObject req) {
        JSONObject house = house(req.getString("houseId"));
        JSONArray out = new JSONArray();
        List<String> steps = new ArrayList<>();
        for (Object formula : sorted(store.where("fygongshi", "houseTypeId", req.getString("houseTypeId")), "sortNum", false)) {
            JSONObject f = (JSONObject) formula;
            String step = f.getString("parentNo");
            JSONObject holder = null;
            for (Object o : store.where("commission_divides", "houseId", house.getString("houseId"))) {
                if (step.equals(((JSONObject) o).getString("step"))) {
                    holder = (JSONObject) o;
                }
            }
            JSONObject b = new JSONObject(true);
            b.put("step", step);
            b.put("formulaNo", f.getString("formulaNo"));
            b.put("operationName", f.getString("operationName"));
            b.put("ratio", f.getString("ratio"));
            b.put("ysRatio", notEmpty(f.getString("ysRatio")) ? f.getString("ysRatio") : f.getString("ratio"));
            b.put("rule", f.getString("ruleStr"));
            b.put("isManyPeopleShare", f.getString("isManyPeopleShare"));
            b.put("estateHouseId", house.getString("estateHouseId"));
            b.put("userId", holder == null ? "" : holder.getString("userId"));
            b.put("houseShareId", holder == null ? "" : holder.getString("houseShareId"));
            b.put("isHaveCheckRecord", claims(house.getString("houseId"), step).isEmpty() ? "0" : "1");
            out.add(b);
            steps.add(step);
        }
        // 公式里没有的步骤（如独家签署人 7）也答出它的分佣人
        for (Object o : store.where("commission_divides", "houseId", house.getString("houseId"))) {
            JSONObject d = (JSONObject) o;
            if (!steps.contains(d.getString("step"))) {
                JSONObject b = new JSONObject(true);
                b.put("step", d.getString("step"));
                b.put("estateHouseId", house.getString("estateHouseId"));
                b.put("userId", d.getString("userId"));
                b.put("houseShareId", d.getString("houseShareId"));
                out.add(b);
            }
        }
        return out;
    }

    /** {houseId, shareStep} → 该步骤最近一次提交（状态为待审核时 app 不让再提交）；没有提交过则拒绝 */
    private Object lastClaimInfo(JSONObject req) {
        JSONObject last = lastClaim(req.getString("houseId"), req.getString("shareStep"));
        if (last == null) {
            throw new Refusal("没有提交记录");
        }
        JSONObject info = new JSONObject(true);
        for (String f : Arrays.asList("shareWfId", "houseId", "shareStep", "houseTypeId", "createuser", "deptId", "checkState",
                "status", "checkReason", "checkTime", "checkUserId", "callrecordid")) {
            info.put(f, last.getString(f));
        }
        return info;
    }

    /** {userId, houseId（房源或客源）或 estateHouseId（二手房的这套房）, timeFlag?} → 该用户与之通话的录音（RecordBean），新的在前 */
    private Object calls(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("callrecords", "userId", req.getString("userId"))) {
            JSONObject call = (JSONObject) o;
            String houseId = call.getString("houguestid");
            JSONObject house = store.find("commission_houses", "houseId", houseId);
            if ((houseId.equals(req.getString("houseId"))
                    || house != null && house.getString("estateHouseId").equals(req.getString("estateHouseId")))
                    && notEmpty(call.getString("recordaddress"))) {
                JSONObject r = new JSONObject(true);
                r.put("callId", call.getString("callId"));
                r.put("name", call.getString("callusername"));
                r.put("calltime", call.getString("calltime"));
                r.put("talktime", call.getString("talktime"));
                r.put("type", call.getString("type"));
                r.put("recordaddress", call.getString("recordaddress"));
                list.add(r);
            }
        }
        return sorted(list, "calltime", true);
    }

    /** {step, houseId} → 该步骤的提交记录，新的在前；待审的还没有审核时间，答空 */
    private Object history(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : claims(req.getString("houseId"), req.getString("step"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(c);
            row.put("checkTime", nonNull(c.getString("checkTime")));
            list.add(0, row);
        }
        return list;
    }

    /** 第 2 步有效确认：{houseStatus, houseTypeId, expiredate, woSaleDesc, callrecordid …} */
    private Object confirmClaim(JSONObject req) {
        if (!notEmpty(req.getString("houseStatus"))) {
            throw new Refusal("请选择状态");
        }
        // 他租、限售要到期日期
        if (Arrays.asList("3A7A7336D6EB45019BA110C94A736AA3", "10006").contains(req.getString("houseStatus"))
                && !notEmpty(req.getString("expiredate"))) {
            throw new Refusal("请选择到期日期");
        }
        JSONObject claim = claim(req, "2", req.getString("houseId"), req.getString("userId"));
        claim.put("houseStatus", req.getString("houseStatus"));
        claim.put("targetHouseTypeId", req.getString("houseTypeId"));
        claim.put("expiredate", req.getString("expiredate"));
        claim.put("changeDes", nonNull(req.getString("woSaleDesc")));
        return save(claim);
    }

    /** 第 6 步维护房源：{houseDesc, callrecordid …} */
    private Object maintainClaim(JSONObject req) {
        if (!notEmpty(req.getString("houseDesc"))) {
            throw new Refusal("请输入房源描述信息");
        }
        JSONObject claim = claim(req, "6", req.getString("houseId"), req.getString("userId"));
        claim.put("changeDes", req.getString("houseDesc"));
        return save(claim);
    }

    /** 第 8 步有效议价：{bargain 议后价（万）, totalprice 挂牌价, ratio, bargainReason …}，议后价须低于挂牌价 */
    private Object bargainClaim(JSONObject req) {
        BigDecimal bargain = number(req.getString("bargain"));
        BigDecimal total = number(req.getString("totalprice"));
        if (bargain == null || bargain.signum() <= 0) {
            throw new Refusal("议价金额不正确");
        }
        if (total != null && bargain.compareTo(total) >= 0) {
            throw new Refusal("议价须低于挂牌价");
        }
        JSONObject claim = claim(req, "8", req.getString("houseId"), req.getString("userId"));
        claim.put("bargain", req.getString("bargain"));
        claim.put("totalprice", req.getString("totalprice"));
        claim.put("ratio", req.getString("ratio"));
        claim.put("changeDes", nonNull(req.getString("bargainReason")));
        return save(claim);
    }

    /** 第 4 步户型图：{apartmentpicId, ifCommission Y 本人的户型图 / N 楼盘的户型图, reason} */
    private Object floorPlanClaim(JSONObject req) {
        JSONObject plan = store.find("commission_floorplans", "apartmentpicId", req.getString("apartmentpicId"));
        if (plan == null) {
            throw new Refusal("请先选择户型图");
        }
        if ("Y".equals(req.getString("ifCommission")) && !plan.getString("userId").equals(req.getString("userId"))) {
            throw new Refusal("只能选择自己的户型图");
        }
        JSONObject claim = claim(req, "4", req.getString("houseId"), req.getString("userId"));
        claim.put("apartmentpicId", plan.getString("apartmentpicId"));
        claim.put("ifCommission", req.getString("ifCommission"));
        claim.put("changeDes", nonNull(req.getString("reason")));
        return save(claim);
    }

    /** 第 9–13 步：{applyCode, applyPath 视频/委托书图片/VR 地址, applyDescribe, fileId, qzbh, fzxm} */
    private Object otherClaim(JSONObject req) {
        String code = req.getString("applyCode");
        String path = req.getString("applyPath");
        String describe = req.getString("applyDescribe");
        if ("9".equals(code) && !notEmpty(path)) {
            throw new Refusal("请上传视频");
        } else if ("10".equals(code) && !notEmpty(path)) {
            throw new Refusal("请上传委托书照片");
        } else if ("11".equals(code) && !notEmpty(path)) {
            throw new Refusal("请填写VR地址");
        } else if (("11".equals(code) || "13".equals(code)) && !notEmpty(describe)) {
            throw new Refusal("请填写备注");
        } else if (!Arrays.asList("9", "10", "11", "12", "13").contains(code)) {
            throw new Refusal("分佣步骤不正确");
        }
        JSONObject claim = claim(req, code, req.getString("houseId"), req.getString("userId"));
        for (String f : Arrays.asList("applyPath", "fileId", "qzbh", "fzxm")) {
            claim.put(f, req.getString(f));
        }
        claim.put("changeDes", nonNull(describe));
        return save(claim);
    }

    /**
     * 新的提交：房源和用户要存在，该步骤没有待审核的提交；带录音时录音须是该用户打这套房源的。
     * 提交人即目标分佣人（dstUser）。
     */
    private JSONObject claim(JSONObject req, String step, String houseId, String userId) {
        JSONObject house = house(houseId);
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        JSONObject last = lastClaim(houseId, step);
        if (last != null && PENDING.equals(last.getString("checkState"))) {
            throw new Refusal("该步骤正在审核中,不可操作提交");
        }
        JSONObject claim = new JSONObject(true);
        claim.put("shareWfId", "wf-" + (store.rows("commission_claims").size() + 1));
        claim.put("houseId", houseId);
        claim.put("houseNo", house.containsKey("listingid") ? house.getString("listingid") : house.getString("houseNo"));
        claim.put("houseTypeId", house.containsKey("houseTypeId") ? house.getString("houseTypeId") : house.getString("houseType"));
        claim.put("shareStep", step);
        claim.put("createuser", userId);
        claim.put("dstUser", userId);
        claim.put("deptId", user.getString("orgId"));
        claim.put("createtime", now());
        claim.put("checkState", PENDING);
        claim.put("status", "1");
        String callId = req.getString("callrecordid");
        if (notEmpty(callId)) {
            JSONObject call = store.find("callrecords", "callId", callId);
            if (call == null || !userId.equals(call.getString("userId")) || !houseId.equals(call.getString("houguestid"))) {
                throw new Refusal("录音不是该房源的通话");
            }
            claim.put("callrecordid", callId);
            claim.put("callType", req.getString("callType"));
            claim.put("recordaddress", call.getString("recordaddress"));
        }
        return claim;
    }

    private Object save(JSONObject claim) {
        store.add("commission_claims", claim);
        return claim.getString("shareWfId");
    }

    private List<JSONObject> claims(String houseId, String step) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("commission_claims", "houseId", houseId)) {
            if (String.valueOf(step).equals(((JSONObject) o).getString("shareStep"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private JSONObject lastClaim(String houseId, String step) {
        List<JSONObject> list = claims(houseId, step);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** {houseNo} → 与它同一套房屋（estateHouseId）的各条出售、出租房源和它们的状态 */
    private Object houseStates(JSONObject req) {
        JSONObject house = store.find("commission_houses", "listingid", req.getString("houseNo"));
        if (house == null) {
            throw new Refusal("房源不存在");
        }
        JSONArray out = new JSONArray();
        for (Object o : store.where("commission_houses", "estateHouseId", house.getString("estateHouseId"))) {
            JSONObject h = (JSONObject) o;
            JSONObject state = new JSONObject(true);
            for (String f : Arrays.asList("houseId", "listingid", "houseTypeId", "estateHouseId", "lpname", "floornum", "unitno", "roomno")) {
                state.put(f, h.getString(f));
            }
            state.put("houseState", "s".equals(h.getString("houseTypeId")) ? h.getString("salestatusId") : h.getString("rantstate"));
            out.add(state);
        }
        return out;
    }

    /** {lpname, roomNum, toiletNum, area, area1, currentPage, pageSize} → {count, list}：楼盘的户型图 */
    private Object estateFloorPlans(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        BigDecimal min = number(req.getString("area"));
        BigDecimal max = number(req.getString("area1"));
        for (Object o : store.rows("commission_floorplans")) {
            JSONObject p = (JSONObject) o;
            BigDecimal area = number(p.getString("area"));
            if (like(p.getString("lpname"), req.getString("lpname"))
                    && same(p.getString("roomNum"), req.getString("roomNum"))
                    && same(p.getString("toiletNum"), req.getString("toiletNum"))
                    && (min == null || area != null && area.compareTo(min) >= 0)
                    && (max == null || area != null && area.compareTo(max) <= 0)) {
                list.add(p);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("list", page(list, req.getIntValue("currentPage"), req.getIntValue("pageSize")));
        return data;
    }

    /** 佣金房源，再是房源部分登记的出售、出租房源 */
    private JSONObject house(String houseId) {
        JSONObject house = store.find("commission_houses", "houseId", houseId);
        house = house != null ? house : new ListingServices(store).forPublish(houseId, null);
        if (house == null) {
            throw new Refusal("房源不存在");
        }
        return house;
    }

    /***************************************** 上传 *****************************************/

    /**
     * ERP 合同上传（multipart，文件在 filedata）：contract_upLoadAnnexesPic 合同附件 {contractId, picSort,
     * createUserId, picFileName}；contract_upOwnnerCardPic 业主证件 {houseOwnnerId, cardType 1 正面 / 2 反面}；
     * contract_upLoadCustomerCardPic 客户证件 {customerId, cardType}。应答文件地址；拒绝时 HTTP 500。
     */
    private String contractUpload(HttpExchange ex, Multipart form) {
        String path = ex.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        byte[] file = form.file("filedata");
        if (file == null || file.length == 0) {
            throw new Refusal("没有上传文件");
        }
        String address;
        if ("contract_upLoadAnnexesPic".equals(method)) {
            JSONObject c = contract(form.value("contractId"));
            address = "/files/" + store.putFile(form.fileName("filedata"), file);
            JSONObject annex = new JSONObject(true);
            annex.put("annexPicId", "an-" + (store.rows("contract_annexes").size() + 1));
            annex.put("contractId", c.getString("contractId"));
            annex.put("annexPicName", form.value("picFileName"));
            annex.put("picAddress", address);
            annex.put("waterPicAddress", address);
            annex.put("createuserId", form.value("createUserId"));
            annex.put("picSort", number(form.value("picSort")) == null ? 0 : number(form.value("picSort")).intValue());
            store.add("contract_annexes", annex);
            c.put("annexePicNum", String.valueOf(store.where("contract_annexes", "contractId", c.getString("contractId")).size()));
        } else if ("contract_upOwnnerCardPic".equals(method) || "contract_upLoadCustomerCardPic".equals(method)) {
            boolean owner = "contract_upOwnnerCardPic".equals(method);
            JSONObject party = party(owner ? "ownner" : "customer", owner ? "houseOwnnerId" : "customerId",
                    form.value(owner ? "houseOwnnerId" : "customerId"));
            String side = "1".equals(form.value("cardType")) ? "posCardImg" : "2".equals(form.value("cardType")) ? "invCardImg" : null;
            if (side == null) {
                throw new Refusal("证件照类型不正确");
            }
            address = "/files/" + store.putFile(form.fileName("filedata"), file);
            party.put(side, address);
        } else {
            throw new Refusal("未知方法 " + method);
        }
        return JSON.toJSONString(address);
    }

    /** 合同里的业主或客户 */
    private JSONObject party(String list, String idField, String id) {
        for (Object o : store.rows("contracts")) {
            JSONArray parties = ((JSONObject) o).getJSONArray(list);
            for (int i = 0; parties != null && i < parties.size(); i++) {
                if (parties.getJSONObject(i).getString(idField).equals(id)) {
                    return parties.getJSONObject(i);
                }
            }
        }
        throw new Refusal(("ownner".equals(list) ? "业主" : "客户") + "不存在");
    }

    /**
     * 第 3 步室内图片（multipart）：{houseId, houseType, userId 选的分佣人, uploadUserId, desList, message,
     * fendanInfo} 和若干 filedata。图片少于房间数加厅数、或更换已有分佣人时要填理由。应答 {status, message}。
     */
    private String indoorPhotos(HttpExchange ex, Multipart form) {
        JSONObject answer = new JSONObject(true);
        try {
            List<byte[]> files = form.files("filedata");
            if (files.isEmpty()) {
                throw new Refusal("请选择图片");
            }
            String houseId = form.value("houseId");
            JSONObject house = house(houseId);
            int limit = Math.max(1, (int) (value(house.getString("roomNum")) + value(house.getString("hallNum"))));
            boolean held = store.where("commission_divides", "houseId", houseId).stream()
                    .anyMatch(d -> "3".equals(((JSONObject) d).getString("step")));
            if (!notEmpty(form.value("message")) && (held || files.size() < limit)) {
                throw new Refusal(held ? "请填写更换理由" : "图片添加不完整，请填写理由");
            }
            JSONObject req = new JSONObject();
            JSONObject claim = claim(req, "3", houseId, form.value("uploadUserId"));
            if (notEmpty(form.value("userId"))) {
                claim.put("dstUser", form.value("userId"));
            }
            JSONArray desc = notEmpty(form.value("desList")) ? JSON.parseArray(form.value("desList")) : new JSONArray();
            JSONArray pics = new JSONArray();
            for (int i = 0; i < files.size(); i++) {
                JSONObject pic = new JSONObject(true);
                pic.put("picaddress", "/files/" + store.putFile(form.fileNames("filedata").get(i), files.get(i)));
                pic.put("desc", i < desc.size() ? desc.getString(i) : "");
                pics.add(pic);
            }
            claim.put("pics", pics);
            claim.put("fendanInfo", form.value("fendanInfo"));
            claim.put("changeDes", nonNull(form.value("message")));
            save(claim);
            answer.put("status", "1");
            answer.put("message", "上传成功");
        } catch (Refusal r) {
            answer.put("status", "0");
            answer.put("message", r.getMessage());
        }
        return answer.toJSONString();
    }

    /** 视频上传（multipart {filedata, md5, source}）：应答 {status, message, data 视频地址}，md5 不符则 status 0 */
    private String videoUpload(HttpExchange ex, Multipart form) {
        JSONObject answer = new JSONObject(true);
        byte[] file = form.file("filedata");
        String md5 = form.value("md5");
        if (file == null || file.length == 0) {
            answer.put("status", "0");
            answer.put("message", "没有上传文件");
        } else if (notEmpty(md5) && !md5.equalsIgnoreCase(md5(file))) {
            answer.put("status", "0");
            answer.put("message", "文件校验失败");
        } else {
            answer.put("status", "1");
            answer.put("message", "上传成功");
            answer.put("data", "/files/" + store.putFile(form.fileName("filedata"), file));
        }
        return answer.toJSONString();
    }

    /** GET /hxt/econtract/{客户编号}/{s|r}.txt → 模版 "字段数#&勾选数#&正文" */
    private String template(HttpExchange ex, Multipart form) {
        Matcher m = TEMPLATE_PATH.matcher(ex.getRequestURI().getPath());
        JSONObject template = m.matches() && store.customers().contains(m.group(1))
                ? store.find("econtract_templates", "businessDif", m.group(2)) : null;
        if (template == null) {
            throw new Refusal(404, "模版不存在");
        }
        return template.getString("text");
    }

    private interface Upload {
        String handle(HttpExchange ex, Multipart form) throws IOException;
    }

    private void http(HttpExchange ex, Upload upload) throws IOException {
        try {
            String body = upload.handle(ex, "POST".equals(ex.getRequestMethod()) ? new Multipart(ex) : null);
            StandIns.reply(ex, "text/plain;charset=UTF-8", body);
        } catch (Refusal r) {
            StandIns.reply(ex, r.code, "text/plain;charset=UTF-8", r.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 把固定地址 m.econtract.example 的请求经 HTTP 代理送到这些 stand-in（最近启动的那个端口），
     * 其余地址照旧。
     */
    private static synchronized void routeTemplateHost(int port) {
        if (templatePort == 0) {
            final ProxySelector others = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if (TEMPLATE_HOST.equalsIgnoreCase(uri.getHost())) {
                        return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", templatePort)));
                    }
                    return others == null ? Collections.singletonList(Proxy.NO_PROXY) : others.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                    if (others != null) {
                        others.connectFailed(uri, sa, e);
                    }
                }
            });
        }
        templatePort = port;
    }

    /** multipart/form-data 的各部分，按字段名 */
    static class Multipart {
        private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
        private final List<String[]> heads = new ArrayList<>();
        private final List<byte[]> bodies = new ArrayList<>();

        Multipart(HttpExchange ex) throws IOException {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int at = type.indexOf("boundary=");
            byte[] body = StandIns.read(ex.getRequestBody());
            if (at < 0) {
                return;
            }
            String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] text = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), body);
            int pos = indexOf(text, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < text.length && text[start] == '-' && text[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headEnd < 0 ? -1 : indexOf(text, delimiter, headEnd);
                if (next < 0) {
                    break;
                }
                String head = new String(text, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = NAME.matcher(head);
                Matcher fileName = FILE_NAME.matcher(head);
                heads.add(new String[]{name.find() ? name.group(1) : "", fileName.find() ? fileName.group(1) : null});
                bodies.add(Arrays.copyOfRange(text, headEnd + 4, next));
                pos = next;
            }
        }

        String value(String name) {
            byte[] b = file(name);
            return b == null ? null : new String(b, StandardCharsets.UTF_8);
        }

        byte[] file(String name) {
            List<byte[]> all = files(name);
            return all.isEmpty() ? null : all.get(0);
        }

        List<byte[]> files(String name) {
            List<byte[]> out = new ArrayList<>();
            for (int i = 0; i < heads.size(); i++) {
                if (heads.get(i)[0].equals(name)) {
                    out.add(bodies.get(i));
                }
            }
            return out;
        }

        List<String> fileNames(String name) {
            List<String> out = new ArrayList<>();
            for (String[] head : heads) {
                if (head[0].equals(name)) {
                    out.add(head[1] == null ? "file" : head[1].replaceAll("[^\\w.-]", "_"));
                }
            }
            return out;
        }

        String fileName(String name) {
            List<String> names = fileNames(name);
            return names.isEmpty() ? "file" : names.get(0);
        }

        private static byte[] concat(byte[] a, byte[] b) {
            byte[] out = Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, out, a.length, b.length);
            return out;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /******************************************* 工具 *****************************************/

    private JSONObject contract(String contractId) {
        JSONObject c = store.find("contracts", "contractId", contractId);
        if (c == null) {
            throw new Refusal("合同不存在");
        }
        return c;
    }

    /** 登录用户，须有该权限 */
    private JSONObject permitted(JSONObject req, String permit) {
        JSONObject user = store.find("users", "userId", req.getString("loginUserId"));
        if (user == null || user.getJSONArray("permits") == null || !user.getJSONArray("permits").contains(permit)) {
            throw new Refusal("您可能不具备该权限！");
        }
        return user;
    }

    private String orgOf(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        return user == null ? null : user.getString("orgId");
    }

    private static JSONObject firstOpen(JSONArray steps) {
        for (int i = 0; i < steps.size(); i++) {
            if (isOpen(steps.getJSONObject(i))) {
                return steps.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean isOpen(JSONObject step) {
        return !notEmpty(step.getString("handleDateStr"));
    }

    /** 只含文本、数字字段的副本 */
    private static JSONObject flat(JSONObject row) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!(e.getValue() instanceof JSONObject) && !(e.getValue() instanceof JSONArray)) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static JSONArray sorted(List<?> rows, String field, boolean newestFirst) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : rows) {
            list.add((JSONObject) o);
        }
        Comparator<JSONObject> order = Comparator.comparing((JSONObject r) -> r.getString(field),
                Comparator.nullsFirst(Comparator.comparing((String s) -> s.length()).thenComparing(s -> s)));
        list.sort(newestFirst ? order.reversed() : order);
        return new JSONArray(new ArrayList<>(list));
    }

    /** 第 page 页（从 1 起），每页 size 条；size 不大于 0 时全部 */
    private static JSONArray page(List<JSONObject> list, int page, int size) {
        if (size <= 0) {
            return new JSONArray(new ArrayList<>(list));
        }
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * size);
        return new JSONArray(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
    }

    /** 空条件不限，否则相等 */
    private static boolean same(String value, String wanted) {
        return !notEmpty(wanted) || wanted.equals(value);
    }

    /** 空条件不限，否则包含 */
    private static boolean like(String value, String wanted) {
        return !notEmpty(wanted) || value != null && value.contains(wanted);
    }

    private static BigDecimal number(String s) {
        try {
            return notEmpty(s) ? new BigDecimal(s.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double value(String s) {
        BigDecimal n = number(s);
        return n == null ? 0 : n.doubleValue();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
