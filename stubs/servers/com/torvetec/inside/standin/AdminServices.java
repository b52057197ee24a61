package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server side of the admin and attendance jobs.
 * <ul>
 * <li>The workflow server (ConnectUrl.jbpmServer, POST /myjbpmweb/…, plain form fields, answers
 * {status, message, data}): flows by group (findAll), start, my applications, my tasks, approved
 * by me, details, approve, video upload and the uploaded files. Collections: lcdefs,
 * applications.</li>
 * <li>SOAP: owner labels (Zd1Server; its dictionaries are EstateServices', from zd_values), face
 * library and attendance (PhoneServer, rlService), outings (WaichuServer, UserServer), daily
 * reviews (WaichuServer), business audit (divideServer).</li>
 * </ul>
 */
class AdminServices {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final Store store;

    AdminServices(Store store) {
        this.store = store;
    }

    void register(SoapServer soap) {
        soap.on("rlService", "getUUID", this::kqUuid);
        soap.on("PhoneServer", "checkFace", this::checkFace);
        soap.on("PhoneServer", "regFace", this::regFace);
        soap.on("PhoneServer", "searchFace", this::searchFace);
        soap.on("PhoneServer", "delFace", this::delFace);
        soap.on("rlService", "addKqRecord", this::addKqRecord);
        soap.on("rlService", "addAttendance", this::addAttendance);
        soap.on("Zd1Server", "getHouseLablesByType", this::houseLabels);
        soap.on("WaichuServer", "getWaiChuList", this::outings);
        soap.on("WaichuServer", "addWaiChu", this::addOuting);
        soap.on("WaichuServer", "updWaiChuImmediatelyOut", this::goOut);
        soap.on("WaichuServer", "addTiKan", this::substitute);
        soap.on("UserServer", "updWaichuQueRenYiDao", req -> mark(req, "housecoor", req.getString("map")));
        soap.on("UserServer", "updateWaichuQueRenLiKai", req -> mark(req, "confleavecoor", req.getString("confleavecoor")));
        soap.on("WaichuServer", "getWaiChuDaiKanZiKanGuiLaiXinxi", this::returnInfo);
        soap.on("WaichuServer", "updWaiDaiKanZiKanGuiLaiDaFenNeiRong", this::comeBack);
        soap.on("WaichuServer", "updWaiGuiLaiJieGuo", this::comeBack);
        soap.on("WaichuServer", "getInterviewList", this::interviews);
        soap.on("WaichuServer", "addInterview", this::addInterview);
        soap.on("WaichuServer", "getUserPaiMingJinRiJiHua", this::plans);
        soap.on("WaichuServer", "addJihua", req -> addPlan(req, null));
        soap.on("WaichuServer", "addQingJaiJIHua", req -> addPlan(req, req.getString("endTime")));
        soap.on("WaichuServer", "updJihua", this::updPlan);
        soap.on("WaichuServer", "getTodayIdea", this::ideas);
        soap.on("WaichuServer", "addGanxiang", this::addIdea);
        soap.on("WaichuServer", "getAgentCheckNissin", this::agentNissin);
        soap.on("WaichuServer", "getAgentTheDayNissinList", req -> agentWork(req, false));
        soap.on("WaichuServer", "getAgentMonthNissinList", req -> agentWork(req, true));
        soap.on("WaichuServer", "updateAgentCheckNissin", req -> checkAgent(req, false));
        soap.on("WaichuServer", "updateUserNissinReviewer", req -> checkAgent(req, true));
        soap.on("WaichuServer", "getStoreCheckNissin", this::storeNissin);
        soap.on("WaichuServer", "getStoreTheDayNissinList", this::storeNissins);
        soap.on("WaichuServer", "updateDeptCheckNissin", this::checkStore);
        soap.on("WaichuServer", "getDeptNissinList", this::deptNissins);
        soap.on("WaichuServer", "getDeptNissinDetail", this::deptNissinDetail);
        soap.on("WaichuServer", "addDeptNissinPlan", req -> deptPlan(req, false));
        soap.on("WaichuServer", "updDeptNissinPlan", req -> deptPlan(req, true));
        soap.on("WaichuServer", "checkDeptNissin", req -> deptVerdict(req, "check"));
        soap.on("WaichuServer", "commentDeptNissin", req -> deptVerdict(req, "comment"));
        soap.on("divideServer", "countDivideToBeAudited", this::auditCounts);
        soap.on("divideServer", "getDivideAuditList", this::auditList);
        soap.on("divideServer", "getVerifyInfo", this::auditInfo);
        soap.on("divideServer", "updateVerifyInfo", this::audit);
        soap.on("ZlpServer", "getCallRightApplyList", this::callRightApplies);
        soap.on("ZlpServer", "getCallRightApplyInfo", this::callRightInfo);
        soap.on("ZlpServer", "auditCallRight", this::auditCallRight);
    }

    void register(GroupServer group) {
        group.on("/7/1", (req, user) -> verifyKqLocation(req, user));
    }

    /*************************************** 流程服务 ****************************************/

    /** POST /myjbpmweb/{path}（表单或带文件的 multipart），GET /myjbpmweb/file/{文件名} */
    void jbpm(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/myjbpmweb/".length());
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("file/")) {
            JSONObject file = store.find("jbpmfiles", "name", path.substring("file/".length()));
            if (file == null) {
                StandIns.reply(ex, 404, "text/plain", new byte[0]);
            } else {
                StandIns.reply(ex, 200, "video/mp4", (byte[]) file.get("data"));
            }
            return;
        }
        Map<String, Object> form = form(ex);
        JSONObject answer = new JSONObject(true);
        try {
            Object data;
            switch (path) {
                case "findAll":
                    data = flows(form);
                    break;
                case "start":
                    answer.put("status", "1");
                    answer.put("message", start(form));
                    StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
                    return;
                case "MyApplication":
                    data = myApplications(form);
                    break;
                case "MyTask":
                    data = myTasks(form);
                    break;
                case "getAlreadyapprove":
                    data = approvedByMe(form);
                    break;
                case "getAppDetails":
                    StandIns.reply(ex, "application/json;charset=UTF-8", appDetails(form).toJSONString());
                    return;
                case "approve":
                    answer.put("status", "1");
                    answer.put("message", approve(form));
                    StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
                    return;
                case "fileUpload":
                    data = fileUpload(form);
                    break;
                default:
                    StandIns.reply(ex, 404, "text/plain", new byte[0]);
                    return;
            }
            answer.put("status", "1");
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("status", "0");
            answer.put("message", r.getMessage());
        }
        StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
    }

    /** {loginUserId, lcTypeId 分组名} → 该分组的流程 */
    private Object flows(Map<String, Object> form) {
        JSONArray list = new JSONArray();
        for (Object o : store.where("lcdefs", "lcTypeId", text(form, "lcTypeId"))) {
            list.add(pick((JSONObject) o, "id", "key", "name", "deploymentId", "lcKeyView"));
        }
        return list;
    }

    /**
     * {key, name, applicationkind 流程id, applicationcategoryId 分组名, deploymentId, userId, username,
     * deptId, deptname, reason 表单JSON …} → 新的申请，任务交给申请人所在机构（向上找）里级别更高的最近一人
     */
    private String start(Map<String, Object> form) {
        JSONObject def = store.find("lcdefs", "id", text(form, "applicationkind"));
        if (def == null || !def.getString("key").equals(text(form, "key"))) {
            throw new Refusal("流程不存在或已停用");
        }
        JSONObject applicant = user(text(form, "userId"));
        if (JSON.parseObject(text(form, "reason")) == null) {
            throw new Refusal("申请内容为空");
        }
        JSONObject approver = approverOf(applicant);
        if (approver == null) {
            throw new Refusal("没有找到审批人，请联系管理员");
        }
        JSONObject app = new JSONObject(true);
        String now = now();
        app.put("id", newId());
        app.put("taskId", newId());
        app.put("executeId", newId());
        app.put("lcKeyView", def.getString("lcKeyView"));
        app.put("userId", applicant.getString("userId"));
        app.put("userName", text(form, "username"));
        app.put("deptId", text(form, "deptId"));
        app.put("deptname", text(form, "deptname"));
        app.put("applicationcategoryId", text(form, "applicationcategoryId"));
        app.put("title", def.getString("name"));
        app.put("reason", text(form, "reason"));
        app.put("approverId", approver.getString("userId"));
        app.put("assignee", approver.getString("name"));
        app.put("activityname", def.getString("activityname"));
        app.put("status", "审批中");
        app.put("applyTime", now);
        app.put("applyTimeStr", now.substring(0, 16));
        app.put("history", new JSONArray());
        store.add("applications", app);
        return "申请已提交，等待" + approver.getString("name") + "审批";
    }

    /** {userId, currentPage, pageSize} → 本人的申请，新的在前 */
    private Object myApplications(Map<String, Object> form) {
        String userId = text(form, "userId");
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.rows("applications")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                mine.add(applyBean((JSONObject) o));
            }
        }
        return page(mine, form);
    }

    /** {userId, currentPage, pageSize} → 待本人审批的任务 {id: 任务id, application} */
    private Object myTasks(Map<String, Object> form) {
        String userId = text(form, "userId");
        List<JSONObject> tasks = new ArrayList<>();
        for (Object o : store.rows("applications")) {
            JSONObject app = (JSONObject) o;
            if ("审批中".equals(app.getString("status")) && userId.equals(app.getString("approverId"))) {
                JSONObject task = new JSONObject(true);
                task.put("id", app.getString("taskId"));
                task.put("application", applyBean(app));
                tasks.add(task);
            }
        }
        return page(tasks, form);
    }

    /** {userId, currentPage, pageSize} → 本人审批过的申请 */
    private Object approvedByMe(Map<String, Object> form) {
        String userId = text(form, "userId");
        List<JSONObject> done = new ArrayList<>();
        for (Object o : store.rows("applications")) {
            JSONObject app = (JSONObject) o;
            for (Object h : app.getJSONArray("history")) {
                if (userId.equals(((JSONObject) h).getString("userId"))) {
                    done.add(applyBean(app));
                    break;
                }
            }
        }
        return page(done, form);
    }

    /** {applicationId} → {lcKeyView, reason}（整段应答即详情） */
    private JSONObject appDetails(Map<String, Object> form) {
        JSONObject app = application(text(form, "applicationId"));
        JSONObject details = new JSONObject(true);
        details.put("lcKeyView", app.getString("lcKeyView"));
        details.put("reason", app.getString("reason"));
        return details;
    }

    /**
     * {userId, taskId, applicationId, comment, executeId 通过 | outcome N 驳回} → 审批意见记入历史，
     * 申请变为已通过/未通过。打卡地点异常通过后，对应的打卡记录记为位置已确认。
     */
    private String approve(Map<String, Object> form) {
        JSONObject app = application(text(form, "applicationId"));
        String userId = text(form, "userId");
        if (!"审批中".equals(app.getString("status")) || !app.getString("taskId").equals(text(form, "taskId"))) {
            throw new Refusal("该任务已处理");
        }
        if (!userId.equals(app.getString("approverId"))) {
            throw new Refusal("您不是该任务的审批人");
        }
        boolean pass = !"N".equals(text(form, "outcome"));
        if (pass && !app.getString("executeId").equals(text(form, "executeId"))) {
            throw new Refusal("审批参数错误");
        }
        JSONObject h = new JSONObject(true);
        h.put("userId", userId);
        h.put("comment", text(form, "comment"));
        h.put("outcome", pass ? "Y" : "N");
        h.put("time", now());
        app.getJSONArray("history").add(h);
        app.put("status", pass ? "已通过" : "未通过");
        if (pass && "KAOQINGYICHANG".equals(app.getString("lcKeyView"))) {
            JSONObject kq = JSON.parseObject(JSON.parseObject(app.getString("reason")).getString("kqLocationApply"));
            JSONObject record = store.find("kqrecords", "recordId", kq.getString("kqRecordId"));
            if (record != null) {
                record.put("status", "1");
            }
        }
        return pass ? "审批通过" : "已驳回";
    }

    /** multipart {file, fileName} → 按 fileName 存下，之后 GET file/{fileName} 可取 */
    private Object fileUpload(Map<String, Object> form) {
        Object file = form.get("file");
        String name = text(form, "fileName");
        if (!(file instanceof byte[]) || name.isEmpty()) {
            throw new Refusal("没有收到文件");
        }
        JSONObject row = new JSONObject(true);
        row.put("name", name);
        row.put("size", ((byte[]) file).length);
        row.put("data", file);
        row.put("time", now());
        store.add("jbpmfiles", row);
        return name;
    }

    private JSONObject application(String id) {
        JSONObject app = store.find("applications", "id", id);
        if (app == null) {
            throw new Refusal("申请不存在");
        }
        return app;
    }

    private static JSONObject applyBean(JSONObject app) {
        return pick(app, "id", "taskId", "executeId", "deptId", "deptname", "userName", "applicationcategoryId",
                "title", "assignee", "activityname", "status", "applyTime", "applyTimeStr");
    }

    /** 申请人所在机构起向上，级别数字比申请人小的最近一人（同一机构取级别最高的） */
    private JSONObject approverOf(JSONObject applicant) {
        int level = applicant.getIntValue("managementlevelId");
        JSONObject org = store.find("orgs", "orgId", applicant.getString("orgId"));
        while (org != null) {
            JSONObject best = null;
            for (Object o : store.where("users", "orgId", org.getString("orgId"))) {
                JSONObject u = (JSONObject) o;
                int l = u.getIntValue("managementlevelId");
                if (l < level && "1".equals(u.getString("incumbency")) && (best == null || l < best.getIntValue("managementlevelId"))) {
                    best = u;
                }
            }
            if (best != null) {
                return best;
            }
            org = store.find("orgs", "orgId", org.getString("superOrgId"));
        }
        return null;
    }

    /************************************** 人脸与考勤 ***************************************/

    /** {userId, snId} → {uuid}：一次考勤的编号，打卡时随 uid 交回 */
    private Object kqUuid(JSONObject req) {
        user(req.getString("userId"));
        JSONObject row = new JSONObject(true);
        row.put("uuid", newId());
        row.put("userId", req.getString("userId"));
        row.put("time", now());
        store.add("kquuids", row);
        return pick(row, "uuid");
    }

    /** 人脸库的应答（以文本放在 data 中，客户端按 JSON 文本读） */
    private static String faceResult(int code, String msg, JSONObject extra) {
        JSONObject r = new JSONObject(true);
        r.put("error_code", code);
        r.put("error_msg", msg);
        if (extra != null) {
            r.putAll(extra);
        }
        return r.toJSONString();
    }

    private JSONObject face(String userId, String group) {
        for (Object o : store.where("faces", "userId", userId)) {
            if (String.valueOf(group).equals(((JSONObject) o).getString("groupName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** {userId, groupName} → 该用户在该分组是否有人脸 */
    private Object checkFace(JSONObject req) {
        JSONObject f = face(req.getString("userId"), req.getString("groupName"));
        return f == null ? faceResult(223103, "user not exist", null) : faceResult(0, "SUCCESS", pick(f, "userId"));
    }

    /** {image, userId, userName, groupName} → 注册（已有则替换图片） */
    private Object regFace(JSONObject req) {
        if (req.getString("image") == null || req.getString("image").isEmpty()) {
            return faceResult(222200, "image is empty", null);
        }
        JSONObject f = face(req.getString("userId"), req.getString("groupName"));
        if (f == null) {
            f = new JSONObject(true);
            f.put("userId", req.getString("userId"));
            f.put("userName", req.getString("userName"));
            f.put("groupName", req.getString("groupName"));
            store.add("faces", f);
        }
        f.put("image", req.getString("image"));
        f.put("time", now());
        return faceResult(0, "SUCCESS", null);
    }

    /** {image, groupName} → 分组里与之最相似的人（同一张图 100 分，否则 0 分） */
    private Object searchFace(JSONObject req) {
        for (Object o : store.rows("faces")) {
            JSONObject f = (JSONObject) o;
            if (String.valueOf(req.getString("groupName")).equals(f.getString("groupName"))
                    && String.valueOf(req.getString("image")).equals(f.getString("image"))) {
                JSONObject hit = pick(f, "userId");
                hit.put("score", 100);
                return faceResult(0, "SUCCESS", hit);
            }
        }
        return faceResult(222207, "match user is not found", null);
    }

    /** {userId, groupName} → FaceResultBean {error_code, error_msg} */
    private Object delFace(JSONObject req) {
        JSONObject f = face(req.getString("userId"), req.getString("groupName"));
        JSONObject r = new JSONObject(true);
        if (f == null) {
            r.put("error_code", 223103);
            r.put("error_msg", "user not exist");
        } else {
            store.rows("faces").remove(f);
            r.put("error_code", 0);
            r.put("error_msg", "SUCCESS");
        }
        return r;
    }

    /** 坐标 "经度,纬度" 与用户门店考勤点的距离（米），无考勤点为 -1 */
    private double distance(JSONObject user, String coordinate) {
        JSONObject place = store.find("kqplaces", "orgId", user.getString("orgId"));
        if (place == null || coordinate == null || !coordinate.contains(",")) {
            return -1;
        }
        String[] a = coordinate.split(",");
        String[] b = place.getString("coordinate").split(",");
        double lat1 = Math.toRadians(Double.parseDouble(a[1]));
        double lat2 = Math.toRadians(Double.parseDouble(b[1]));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private boolean inPlace(JSONObject user, String coordinate) {
        double d = distance(user, coordinate);
        JSONObject place = store.find("kqplaces", "orgId", user.getString("orgId"));
        return d >= 0 && d <= place.getDoubleValue("radius");
    }

    /** group /7/1 {coordinate}：登录用户是否在门店考勤范围内 */
    private Object verifyKqLocation(JSONObject req, JSONObject user) {
        if (user == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        if (!inPlace(user, req.getString("coordinate"))) {
            throw new Refusal("不在考勤范围内");
        }
        return null;
    }

    /** {userId, coordinate} → 打卡记录；位置不符时 status 2，可提交打卡地点异常申请 */
    private Object addKqRecord(JSONObject req) {
        JSONObject user = user(req.getString("userId"));
        boolean ok = inPlace(user, req.getString("coordinate"));
        JSONObject record = new JSONObject(true);
        record.put("recordId", newId());
        record.put("userId", user.getString("userId"));
        record.put("coordinate", req.getString("coordinate"));
        record.put("status", ok ? "1" : "2");
        record.put("time", now());
        store.add("kqrecords", record);
        JSONObject data = pick(record, "status", "recordId");
        data.put("info", ok ? "打卡成功" : "位置验证失败");
        return data.toJSONString();
    }

    /** {userid, uid, isSuccess, workstate 0上班/1下班, falsestate, coordinate …} → 记一次考勤，message 为结果 */
    private Object addAttendance(JSONObject req) {
        JSONObject user = user(req.getString("userid"));
        if (store.find("kquuids", "uuid", req.getString("uid")) == null) {
            throw new Refusal("考勤二维码已失效，请重新获取");
        }
        JSONObject row = pick(req, "uid", "isSuccess", "workstate", "falsestate", "coordinate", "ifwearingoveralls", "ifsweep");
        row.put("userId", user.getString("userId"));
        row.put("time", now());
        store.add("attendance", row);
        if (!req.getBooleanValue("isSuccess")) {
            throw new Refusal("2".equals(req.getString("falsestate")) ? "打卡失败：位置验证不通过" : "打卡失败：人脸验证不通过");
        }
        return ("1".equals(req.getString("workstate")) ? "下班" : "上班") + "打卡成功";
    }

    /***************************************** 外出 ******************************************/

    private static final List<String> OUTING_FIELDS = java.util.Arrays.asList("code", "outdetailid", "userid", "jobname",
            "deptname", "workplanid", "outtypeId", "outtype", "outdesc", "outplace", "genusarea", "genusareaname", "pkUserId",
            "tkUserId", "confleavecoor", "housecoor", "isInterview", "isReplace", "outlevelname", "companyname", "outTimeStr",
            "returnTimeStr", "ifout", "ifreturn", "houseNo", "houseType", "buildno", "guestid", "houseid", "guesphone");

    /**
     * {loginUserId, userId?（只看自己）, outtype 类型id, outlevelid, ifreturn, isInterview, outtime~outtime2,
     * ifJiHuaSelect（选计划：本人未归的）, currentPage, pageSize} → 外出记录。经纪人看本人（含陪看、替看本人的），
     * 其他人看本机构及下级机构人员的。
     */
    private Object outings(JSONObject req) {
        JSONObject viewer = user(req.getString("loginUserId"));
        String only = req.getString("userId");
        boolean plan = "1".equals(req.getString("ifJiHuaSelect"));
        List<String> orgs = orgTree(viewer.getString("orgId"));
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.rows("waichus")) {
            JSONObject w = (JSONObject) o;
            String owner = w.getString("userid");
            boolean visible;
            if (notEmpty(only) || plan) {
                visible = viewer.getString("userId").equals(owner);
            } else if ("40".equals(viewer.getString("managementlevelId"))) {
                visible = viewer.getString("userId").equals(owner) || viewer.getString("userId").equals(w.getString("pkUserId"))
                        || viewer.getString("userId").equals(w.getString("tkUserId"));
            } else {
                JSONObject u = store.find("users", "userId", owner);
                visible = u != null && orgs.contains(u.getString("orgId"));
            }
            if (!visible || (plan && !"0".equals(w.getString("ifreturn")))
                    || !matches(req.getString("outtype"), w.getString("outtypeId"))
                    || !matches(req.getString("outlevelid"), w.getString("outlevelid"))
                    || !matches(req.getString("ifreturn"), w.getString("ifreturn"))
                    || !matches(req.getString("isInterview"), w.getString("isInterview"))
                    || (notEmpty(req.getString("outtime")) && w.getString("outtime").compareTo(req.getString("outtime")) < 0)
                    || (notEmpty(req.getString("outtime2")) && w.getString("outtime").substring(0, 10).compareTo(req.getString("outtime2")) > 0)) {
                continue;
            }
            rows.add(w);
        }
        rows.sort(Comparator.comparing((JSONObject w) -> w.getString("outtime")).reversed());
        JSONArray out = new JSONArray();
        for (Object o : page(rows, parseInt(req.getString("currentPage"), 1), parseInt(req.getString("pageSize"), 10))) {
            out.add(pick((JSONObject) o, OUTING_FIELDS.toArray(new String[0])));
        }
        return out;
    }

    /** 机构及其全部下级机构的 id */
    private List<String> orgTree(String orgId) {
        List<String> ids = new ArrayList<>();
        ids.add(orgId);
        for (int i = 0; i < ids.size(); i++) {
            for (Object o : store.where("orgs", "superOrgId", ids.get(i))) {
                ids.add(((JSONObject) o).getString("orgId"));
            }
        }
        return ids;
    }

    /** {userid, outtype 类型id, outtypename, outdesc, outplace, outlevelid, outlevelname, createtuser} → 新外出计划 */
    private Object addOuting(JSONObject req) {
        JSONObject u = user(req.getString("userid"));
        if (!notEmpty(req.getString("outplace")) || !notEmpty(req.getString("outdesc"))) {
            throw new Refusal("外出地点和外出内容不能为空");
        }
        JSONObject org = store.find("orgs", "orgId", u.getString("orgId"));
        JSONObject w = new JSONObject(true);
        w.put("outdetailid", newId());
        w.put("code", "");
        w.put("userid", u.getString("userId"));
        w.put("jobname", u.getString("jobName"));
        w.put("deptname", org == null ? "" : org.getString("orgName"));
        w.put("outtypeId", req.getString("outtype"));
        w.put("outtype", req.getString("outtypename"));
        w.put("outdesc", req.getString("outdesc"));
        w.put("outplace", req.getString("outplace"));
        w.put("outlevelid", req.getString("outlevelid"));
        w.put("outlevelname", req.getString("outlevelname"));
        w.put("createuser", req.getString("createtuser"));
        w.put("outtime", now());
        w.put("outTimeStr", "");
        w.put("returnTimeStr", "");
        w.put("ifout", "0");
        w.put("ifreturn", "0");
        w.put("isInterview", "0");
        w.put("isReplace", "0");
        store.add("waichus", w);
        return w.getString("outdetailid");
    }

    private JSONObject outing(String id, String userId) {
        JSONObject w = store.find("waichus", "outdetailid", id);
        if (w == null) {
            throw new Refusal("外出记录不存在");
        }
        if (userId != null && !userId.equals(w.getString("userid"))) {
            throw new Refusal("只能操作本人的外出");
        }
        return w;
    }

    /** {outdetailid, coordinate, isHaveAcco, peiKanUserId, 录音…} → 开始外出 */
    private Object goOut(JSONObject req) {
        JSONObject w = outing(req.getString("outdetailid"), req.getString("loginUserId"));
        if ("1".equals(w.getString("ifout")) || "1".equals(w.getString("ifreturn"))) {
            throw new Refusal("该外出已开始");
        }
        w.put("ifout", "1");
        w.put("outTimeStr", now().substring(0, 16));
        w.put("outcoor", req.getString("coordinate"));
        if (notEmpty(req.getString("peiKanUserId"))) {
            w.put("pkUserId", req.getString("peiKanUserId"));
        }
        return null;
    }

    /** {outdetailid, tiKanUserId, 录音…} → 由同事替看 */
    private Object substitute(JSONObject req) {
        JSONObject w = outing(req.getString("outdetailid"), req.getString("loginUserId"));
        user(req.getString("tiKanUserId"));
        if ("1".equals(w.getString("isReplace"))) {
            throw new Refusal("该外出已有替看");
        }
        w.put("isReplace", "1");
        w.put("tkUserId", req.getString("tiKanUserId"));
        return null;
    }

    /** 确认到达 / 确认离开：记下坐标（须已外出、未归来） */
    private Object mark(JSONObject req, String field, String coordinate) {
        JSONObject w = outing(req.getString("outdetailid"), req.getString("loginUserId"));
        if (!"1".equals(w.getString("ifout")) || "1".equals(w.getString("ifreturn"))) {
            throw new Refusal("外出未开始或已归来");
        }
        w.put(field, coordinate);
        return null;
    }

    /** {outdetailid} → {list: [{isFocus}]}：带看的房源是否为聚焦房源 */
    private Object returnInfo(JSONObject req) {
        JSONObject w = outing(req.getString("outdetailid"), null);
        JSONObject item = new JSONObject(true);
        item.put("isFocus", "1".equals(w.getString("isFocus")) ? "1" : "0");
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(java.util.Collections.singletonList(item)));
        return data;
    }

    /** 归来：{outdetailid, workresult/content, 评价标签…, coordinate} → 记下结果，外出结束 */
    private Object comeBack(JSONObject req) {
        JSONObject w = outing(req.getString("outdetailid"), req.getString("loginUserId"));
        if (!"1".equals(w.getString("ifout"))) {
            throw new Refusal("尚未开始外出");
        }
        if ("1".equals(w.getString("ifreturn"))) {
            throw new Refusal("该外出已归来");
        }
        for (String f : new String[]{"workresult", "content", "reasonLabelId", "jobLableId", "attitudeLabelId", "outResult", "focusFeedback", "coordinate"}) {
            if (notEmpty(req.getString(f))) {
                w.put("back_" + f, req.getString(f));
            }
        }
        w.put("ifreturn", "1");
        w.put("returnTimeStr", now().substring(0, 16));
        return null;
    }

    /** {outdetailid} → 约谈记录 */
    private Object interviews(JSONObject req) {
        outing(req.getString("outdetailid"), null);
        JSONArray list = new JSONArray();
        for (Object o : store.where("interviews", "outdetailid", req.getString("outdetailid"))) {
            list.add(pick((JSONObject) o, "participant", "interviewTime", "address", "reason", "picAddress"));
        }
        return list;
    }

    /** {outdetailid, participant, address, interviewTime, picAddress, reason} → 新约谈，外出记为有约谈 */
    private Object addInterview(JSONObject req) {
        JSONObject w = outing(req.getString("outdetailid"), null);
        JSONObject row = pick(req, "outdetailid", "participant", "address", "interviewTime", "picAddress", "reason");
        row.put("userId", req.getString("loginUserId"));
        row.put("time", now());
        store.add("interviews", row);
        w.put("isInterview", "1");
        return null;
    }

    /** {lableType} → 房主评价等标签 */
    private Object houseLabels(JSONObject req) {
        JSONArray list = new JSONArray();
        for (Object o : store.where("houselabels", "lableType", req.getString("lableType"))) {
            list.add(pick((JSONObject) o, "lableType", "lableId", "lableValue"));
        }
        return list;
    }

    /**
     * 推送服务 POST /push/house/share/weapp/evaluate/wxcode，表单 param = 客户编号-g|h-外出业务标识：
     * 外出存在且有业务标识时答评价小程序码（image/jpeg，二维码内容为 param），否则答 {message}。
     */
    void evaluateCode(HttpExchange ex) throws IOException {
        Map<String, Object> form = form(ex);
        String param = text(form, "param");
        String[] parts = param.split("-");
        JSONObject w = parts.length == 3 ? store.find("waichus", "code", parts[2]) : null;
        if (w == null || !store.customers().contains(parts[0]) || !("g".equals(parts[1]) || "h".equals(parts[1]))) {
            JSONObject answer = new JSONObject(true);
            answer.put("message", "二维码参数错误");
            StandIns.reply(ex, "application/json;charset=UTF-8", answer.toJSONString());
            return;
        }
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(param, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            JSONObject row = new JSONObject(true);
            row.put("param", param);
            row.put("time", now());
            store.add("evaluatecodes", row);
            StandIns.reply(ex, 200, "image/jpeg", out.toByteArray());
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static boolean matches(String filter, String value) {
        return !notEmpty(filter) || filter.equals(value);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /***************************************** 日清 ******************************************/

    private static String day(String date) {
        return date == null ? "" : date.replace('/', '-').trim().substring(0, Math.min(10, date.trim().length()));
    }

    private static String addDays(String date, int days) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DAY).parse(day(date)));
            c.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat(DAY).format(c.getTime());
        } catch (ParseException e) {
            throw new Refusal("日期格式错误");
        }
    }

    /** {isToday 1/0, date, userId} → 该日（今日）或次日（明日）的计划 */
    private Object plans(JSONObject req) {
        String date = "1".equals(req.getString("isToday")) ? day(req.getString("date")) : addDays(req.getString("date"), 1);
        JSONArray list = new JSONArray();
        for (Object o : store.where("rqplans", "userId", req.getString("userId"))) {
            if (date.equals(((JSONObject) o).getString("plandate"))) {
                list.add(pick((JSONObject) o, "workplanid", "plantimestr", "outtype", "outdesc", "outplace", "outdetailid",
                        "planstate", "plantype", "operreson"));
            }
        }
        return list;
    }

    /** 外出计划加为计划：明日（或请假结束后的第一天），同一外出不重复加 */
    private Object addPlan(JSONObject req, String leaveEnd) {
        JSONObject u = user(req.getString("userId"));
        String date = addDays(leaveEnd == null ? today() : leaveEnd, 1);
        for (Object o : store.where("rqplans", "outdetailid", req.getString("outdetailid"))) {
            if (date.equals(((JSONObject) o).getString("plandate"))) {
                throw new Refusal("该外出已在" + date + "的计划中");
            }
        }
        JSONObject p = pick(req, "outdetailid", "outtype", "outdesc", "outplace");
        p.put("workplanid", newId());
        p.put("userId", u.getString("userId"));
        p.put("plandate", date);
        p.put("plantimestr", date);
        p.put("planstate", "0");
        p.put("plantype", "1");
        p.put("operreson", "");
        store.add("rqplans", p);
        return null;
    }

    /** {workPlanId, planState, operreson, userId}：只能改本人的待开始计划 */
    private Object updPlan(JSONObject req) {
        JSONObject p = store.find("rqplans", "workplanid", req.getString("workPlanId"));
        if (p == null || !p.getString("userId").equals(req.getString("userId"))) {
            throw new Refusal("计划不存在");
        }
        if (!"0".equals(p.getString("planstate"))) {
            throw new Refusal("该计划已不能修改");
        }
        p.put("planstate", req.getString("planState"));
        p.put("operreson", req.getString("operreson"));
        return null;
    }

    /** {date, userId} → 当日感想（文字） */
    private Object ideas(JSONObject req) {
        JSONArray list = new JSONArray();
        for (Object o : store.where("rqideas", "userId", req.getString("userId"))) {
            if (day(req.getString("date")).equals(((JSONObject) o).getString("date"))) {
                list.add(((JSONObject) o).getString("content"));
            }
        }
        return list;
    }

    /** {userId, content} → 今日感想 */
    private Object addIdea(JSONObject req) {
        user(req.getString("userId"));
        if (!notEmpty(req.getString("content"))) {
            throw new Refusal("感想内容不能为空");
        }
        JSONObject row = pick(req, "userId", "content");
        row.put("date", today());
        row.put("time", now());
        store.add("rqideas", row);
        return null;
    }

    private static boolean onDay(JSONObject w, String date, boolean month) {
        String t = String.valueOf(w.getString("outtime"));
        return month ? t.startsWith(date.substring(0, 7)) : t.startsWith(date);
    }

    /** 若干人某日（或该月）的工作量：由外出和计划算出 */
    private JSONObject work(List<String> userIds, String date, boolean month) {
        int dkS = 0, dkR = 0, dkHouses = 0, zkS = 0, zkR = 0, pk = 0, yest = 0, yestDone = 0, tomorrow = 0;
        java.util.Set<String> houses = new java.util.HashSet<>();
        for (Object o : store.rows("waichus")) {
            JSONObject w = (JSONObject) o;
            if (!userIds.contains(w.getString("userid")) || !onDay(w, date, month)) {
                continue;
            }
            String type = w.getString("outtype");
            boolean rent = "r".equals(w.getString("houseType"));
            if ("带看".equals(type)) {
                if (rent) {
                    dkR++;
                } else {
                    dkS++;
                }
                if (notEmpty(w.getString("houseid"))) {
                    houses.add(w.getString("houseid"));
                }
            } else if ("自看".equals(type)) {
                if (rent) {
                    zkR++;
                } else {
                    zkS++;
                }
            } else if ("陪看".equals(type)) {
                pk++;
            }
        }
        dkHouses = houses.size();
        for (Object o : store.rows("rqplans")) {
            JSONObject p = (JSONObject) o;
            if (!userIds.contains(p.getString("userId"))) {
                continue;
            }
            if (date.equals(p.getString("plandate"))) {
                yest++;
                yestDone += "1".equals(p.getString("planstate")) || "7".equals(p.getString("planstate")) ? 1 : 0;
            } else if (addDays(date, 1).equals(p.getString("plandate"))) {
                tomorrow++;
            }
        }
        JSONObject b = new JSONObject(true);
        for (String zero : new String[]{"todaysignnum", "todaysignnumnewhouse", "todaysignnumrent", "todaysigncomm",
                "todaysigncommnewhouse", "todaysigncommrent", "todayunplancomp", "todayunplannum", "todaylookguenumnewhouse",
                "todaylookhounumnewhouse", "todaynewguenum", "todaynewguenumnewhouse", "todaynewguenumrent", "todaygrabhounum",
                "todayprosgrabhounum", "todayprosgrabhounumrent", "todaynewhounum", "todaynewhounumrent", "todaynewkeyhou",
                "todaynewkeyhourent", "todayhoudialnum", "todayguedialnum", "monthtasksign", "monthtaskcomm", "intentnum",
                "intentnumrent", "monthsigncomm", "monthsigncommnewhouse", "monthsigncommrent", "monthsignnum",
                "monthsignnumnewhouse", "monthsignnumrent"}) {
            b.put(zero, "0");
        }
        b.put("todaylookguenum", String.valueOf(dkS));
        b.put("todaylookguenumrent", String.valueOf(dkR));
        b.put("todaylookhounum", String.valueOf(dkHouses));
        b.put("todaylookhounumrent", String.valueOf(dkR));
        b.put("todaylooknum", String.valueOf(dkS));
        b.put("todaylooknumrent", String.valueOf(dkR));
        b.put("todayseehounum", String.valueOf(zkS));
        b.put("todayseehounumrent", String.valueOf(zkR));
        b.put("accompanynum", String.valueOf(pk));
        b.put("accompanynumrent", "0");
        b.put("yestplannum", String.valueOf(yest));
        b.put("yestcompplannum", String.valueOf(yestDone));
        b.put("tomorrowplannum", String.valueOf(tomorrow));
        b.put("staDate", date);
        return b;
    }

    private JSONObject check(String collection, String key, String id, String date) {
        for (Object o : store.where(collection, key, id)) {
            if (date.equals(((JSONObject) o).getString("date"))) {
                return (JSONObject) o;
            }
        }
        JSONObject c = new JSONObject(true);
        c.put(key, id);
        c.put("date", date);
        c.put("checkstate", "0");
        store.add(collection, c);
        return c;
    }

    /** 距最近一次签单的天数（agentstats.lastSignDate），没有记录为 0 */
    private String unsignDays(String userId, String date) {
        JSONObject s = store.find("agentstats", "userId", userId);
        if (s == null || !notEmpty(s.getString("lastSignDate"))) {
            return "0";
        }
        try {
            long d = new SimpleDateFormat(DAY).parse(date).getTime() - new SimpleDateFormat(DAY).parse(s.getString("lastSignDate")).getTime();
            return String.valueOf(Math.max(0, d / 86400000L));
        } catch (ParseException e) {
            return "0";
        }
    }

    /** {date, userId} → 经纪人当日日清（工作量、审批、点评、未签单天数） */
    private Object agentNissin(JSONObject req) {
        JSONObject u = user(req.getString("userId"));
        String date = day(req.getString("date"));
        JSONObject b = work(java.util.Collections.singletonList(u.getString("userId")), date, false);
        b.putAll(pick(check("rqchecks", "userId", u.getString("userId"), date), "checkstate", "checkconte", "checkuserid",
                "checktime", "reviewerid", "reviewconte", "reviewtime"));
        b.put("userid", u.getString("userId"));
        b.put("userfullname", u.getString("name"));
        b.put("deptid", u.getString("orgId"));
        b.put("unsignday", unsignDays(u.getString("userId"), date));
        return b.toJSONString();
    }

    /** 机构里的在职人员（经纪人在前） */
    private List<JSONObject> staff(String orgId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.where("users", "orgId", orgId)) {
            if ("1".equals(((JSONObject) o).getString("incumbency"))) {
                list.add((JSONObject) o);
            }
        }
        list.sort(Comparator.comparing((JSONObject u) -> -u.getIntValue("managementlevelId")));
        return list;
    }

    /** {startDate, endDate, deptId, userId?} → 每人一行工作量（给了 userId 只算此人） */
    private Object agentWork(JSONObject req, boolean month) {
        String date = day(req.getString("startDate"));
        List<JSONObject> people = new ArrayList<>();
        if (notEmpty(req.getString("userId"))) {
            people.add(user(req.getString("userId")));
        } else {
            people.addAll(staff(req.getString("deptId")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject u : people) {
            JSONObject b = work(java.util.Collections.singletonList(u.getString("userId")), date, month);
            b.put("userid", u.getString("userId"));
            b.put("userfullname", u.getString("name"));
            b.put("userphone", u.getString("workPhone"));
            b.put("checkstate", check("rqchecks", "userId", u.getString("userId"), date).getString("checkstate"));
            list.add(b);
        }
        return list;
    }

    /** {date, userId 被审人, content, checkUserId}：审批或点评经纪人当日日清（同店、级别更高者） */
    private Object checkAgent(JSONObject req, boolean review) {
        JSONObject u = user(req.getString("userId"));
        JSONObject by = user(req.getString("checkUserId"));
        if (by.getIntValue("managementlevelId") >= u.getIntValue("managementlevelId")) {
            throw new Refusal("您无权审批该日清");
        }
        if (!notEmpty(req.getString("content"))) {
            throw new Refusal("填写内容不能为空");
        }
        JSONObject c = check("rqchecks", "userId", u.getString("userId"), day(req.getString("date")));
        if (review) {
            c.put("reviewerid", by.getString("userId"));
            c.put("reviewconte", req.getString("content"));
            c.put("reviewtime", now().substring(0, 16));
        } else {
            if ("1".equals(c.getString("checkstate"))) {
                throw new Refusal("该日清已审批");
            }
            c.put("checkstate", "1");
            c.put("checkuserid", by.getString("userId"));
            c.put("checkconte", req.getString("content"));
            c.put("checktime", now().substring(0, 16));
        }
        return null;
    }

    private JSONObject storeBean(JSONObject org, String date) {
        List<String> ids = new ArrayList<>();
        JSONObject manager = null;
        for (JSONObject u : staff(org.getString("orgId"))) {
            ids.add(u.getString("userId"));
            if (manager == null || u.getIntValue("managementlevelId") < manager.getIntValue("managementlevelId")) {
                manager = u;
            }
        }
        JSONObject b = work(ids, date, false);
        b.putAll(pick(check("rqdeptchecks", "deptId", org.getString("orgId"), date), "checkstate", "checkconte", "checkuserid", "checktime"));
        b.put("deptid", org.getString("orgId"));
        b.put("deptname", org.getString("orgName"));
        b.put("manageid", manager == null ? "" : manager.getString("userId"));
        b.put("managename", manager == null ? "" : manager.getString("name"));
        b.put("managephone", manager == null ? "" : manager.getString("workPhone"));
        b.put("unsignday", manager == null ? "0" : unsignDays(manager.getString("userId"), date));
        return b;
    }

    /** {date, deptId} → 门店当日日清 */
    private Object storeNissin(JSONObject req) {
        JSONObject org = store.find("orgs", "orgId", req.getString("deptId"));
        if (org == null) {
            throw new Refusal("机构不存在");
        }
        return storeBean(org, day(req.getString("date"))).toJSONString();
    }

    /** {startDate, endDate, pageNo, pageSize, deptId} → 该机构下各门店的当日日清 */
    private Object storeNissins(JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : orgTree(notEmpty(req.getString("deptId")) ? req.getString("deptId") : user(req.getString("loginUserId")).getString("orgId"))) {
            JSONObject org = store.find("orgs", "orgId", id);
            if (org != null && "s".equals(org.getString("orgType"))) {
                rows.add(storeBean(org, day(req.getString("startDate"))));
            }
        }
        return page(rows, parseInt(req.getString("pageNo"), 1), parseInt(req.getString("pageSize"), 10));
    }

    /** {date, userId 店长, deptId, content, checkUserId}：审批门店当日日清 */
    private Object checkStore(JSONObject req) {
        JSONObject by = user(req.getString("checkUserId"));
        JSONObject org = store.find("orgs", "orgId", req.getString("deptId"));
        if (org == null) {
            throw new Refusal("机构不存在");
        }
        if (orgTree(by.getString("orgId")).contains(org.getString("orgId")) && !by.getString("orgId").equals(org.getString("orgId"))) {
            JSONObject c = check("rqdeptchecks", "deptId", org.getString("orgId"), day(req.getString("date")));
            c.put("checkstate", "1");
            c.put("checkuserid", by.getString("userId"));
            c.put("checkconte", req.getString("content"));
            c.put("checktime", now().substring(0, 16));
            return null;
        }
        throw new Refusal("只有上级机构可以审批门店日清");
    }

    /** 某人某日的智能日清（没有则建一条空的） */
    private JSONObject deptNissin(String userId, String date) {
        for (Object o : store.where("deptnissins", "userId", userId)) {
            if (date.equals(((JSONObject) o).getString("nissinDate"))) {
                return (JSONObject) o;
            }
        }
        JSONObject n = new JSONObject(true);
        n.put("nissinId", newId());
        n.put("userId", userId);
        n.put("nissinDate", date);
        n.put("today", new JSONArray());
        n.put("tomorrow", new JSONArray());
        store.add("deptnissins", n);
        return n;
    }

    private static int done(JSONArray plans) {
        int n = 0;
        for (Object o : plans) {
            n += "1".equals(((JSONObject) o).getString("planState")) ? 1 : 0;
        }
        return n;
    }

    /** {date, loginUserId} → 本机构人员当日的智能日清 */
    private Object deptNissins(JSONObject req) {
        JSONObject viewer = user(req.getString("loginUserId"));
        String date = day(req.getString("date"));
        JSONArray list = new JSONArray();
        for (JSONObject u : staff(viewer.getString("orgId"))) {
            JSONObject n = deptNissin(u.getString("userId"), date);
            JSONObject b = new JSONObject(true);
            b.put("nissinId", n.getString("nissinId"));
            b.put("nissinDate", date);
            b.put("userId", u.getString("userId"));
            b.put("job", u.getString("jobName"));
            int today = n.getJSONArray("today").size();
            b.put("total", String.valueOf(today + n.getJSONArray("tomorrow").size()));
            b.put("total1", String.valueOf(today));
            b.put("finish1", String.valueOf(done(n.getJSONArray("today"))));
            b.put("total2", String.valueOf(n.getJSONArray("tomorrow").size()));
            b.put("finish2", String.valueOf(done(n.getJSONArray("tomorrow"))));
            b.put("checkstate", n.containsKey("check") ? "1" : "0");
            b.put("commentState", n.containsKey("comment") ? "1" : "0");
            list.add(b);
        }
        return list;
    }

    /** {nissinId} → 今日总结、明日计划、审批、点评 */
    private Object deptNissinDetail(JSONObject req) {
        JSONObject n = store.find("deptnissins", "nissinId", req.getString("nissinId"));
        if (n == null) {
            throw new Refusal("日清不存在");
        }
        return n.toJSONString();
    }

    /** 新增（或按 planId 修改）本人今日智能日清的计划项，planType 1 今日总结、0 明日计划 */
    private Object deptPlan(JSONObject req, boolean update) {
        JSONObject n = deptNissin(user(req.getString("loginUserId")).getString("userId"), today());
        JSONArray list = n.getJSONArray("1".equals(req.getString("planType")) ? "today" : "tomorrow");
        if (update) {
            for (Object o : list) {
                JSONObject p = (JSONObject) o;
                if (p.getString("planId").equals(req.getString("planId"))) {
                    p.put("remark", req.getString("remark"));
                    p.put("planState", req.getString("planState"));
                    return null;
                }
            }
            throw new Refusal("计划项不存在");
        }
        if (!notEmpty(req.getString("planItem")) || !notEmpty(req.getString("planContent"))) {
            throw new Refusal("事项和内容不能为空");
        }
        JSONObject p = pick(req, "planItem", "planContent", "remark", "planState", "planType");
        p.put("planId", newId());
        list.add(p);
        return null;
    }

    /** {nissinId, content, userId}：审批（本机构负责人，不能审本人）或点评（一条） */
    private Object deptVerdict(JSONObject req, String kind) {
        JSONObject n = store.find("deptnissins", "nissinId", req.getString("nissinId"));
        JSONObject by = user(req.getString("userId"));
        if (n == null) {
            throw new Refusal("日清不存在");
        }
        if (n.containsKey(kind)) {
            throw new Refusal("check".equals(kind) ? "该日清已审批" : "该日清已点评");
        }
        if ("check".equals(kind) && (!"1".equals(by.getString("head")) || by.getString("userId").equals(n.getString("userId"))
                || !by.getString("orgId").equals(user(n.getString("userId")).getString("orgId")))) {
            throw new Refusal("只有部门负责人可以审批");
        }
        JSONObject v = new JSONObject(true);
        if ("check".equals(kind)) {
            v.put("checkContent", req.getString("content"));
            v.put("checkTime", now().substring(0, 16));
            v.put("checker", by.getString("name"));
        } else {
            v.put("comments", req.getString("content"));
            v.put("commentTime", now().substring(0, 16));
            v.put("commentator", by.getString("name"));
        }
        n.put(kind, v);
        return null;
    }

    private static String today() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /*************************************** 业务审核 ****************************************/

    // 审核的是分佣各步骤提交的申领（commission_claims，由分佣部分写入），房源见 commission_houses，再是房源部分的出售、出租房源；
    // 审核历史（getShowDetailList）由分佣部分按房源和步骤列出这些申领。
    private static final String PASSED = "E46D6B8B9FA14C2883CA48193B7AD349";
    private static final String REFUSED = "D8ECFAA89A6441FBB9C52D4394B671F2";

    /** 审核人能看的待审申领：本机构及下级机构人员提交的（deptId 给出时只看该机构），新的在前 */
    private List<JSONObject> audits(JSONObject req, String step) {
        JSONObject viewer = user(req.getString("loginUserId"));
        List<String> orgs = orgTree(notEmpty(req.getString("deptId")) ? req.getString("deptId") : viewer.getString("orgId"));
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.rows("14".equals(step) ? "callrightapplies" : "commission_claims")) {
            JSONObject c = (JSONObject) o;
            if (orgs.contains(c.getString("deptId")) && ContractServices.PENDING.equals(c.getString("checkState"))
                    && (step == null || step.equals(c.getString("shareStep")))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createtime")).reversed());
        return rows;
    }

    /** {loginUserId} → {list: 各标签的待审数}，标签顺序同审核页：出售分佣步骤按 parentNo，再加 14、15、16 */
    private Object auditCounts(JSONObject req) {
        List<JSONObject> steps = new ArrayList<>();
        for (Object o : store.where("fygongshi", "houseTypeId", "s")) {
            steps.add((JSONObject) o);
        }
        steps.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("parentNo")));
        JSONArray counts = new JSONArray();
        for (JSONObject g : steps) {
            counts.add(audits(req, g.getString("parentNo")).size());
        }
        for (String step : new String[]{"14", "15", "16"}) {
            counts.add(audits(req, step).size());
        }
        JSONObject data = new JSONObject(true);
        data.put("list", counts);
        return data.toJSONString();
    }

    /** {shareStep, checkState 待审, deptId, currentPage, pageSize} → 待审的申领，带房源（佣金房源，再是房源部分的出售、出租房源）的楼盘、楼层、室号 */
    private Object auditList(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : page(audits(req, req.getString("shareStep")), parseInt(req.getString("currentPage"), 1), parseInt(req.getString("pageSize"), 10))) {
            JSONObject c = (JSONObject) o;
            JSONObject house = store.find("commission_houses", "houseId", c.getString("houseId"));
            house = house != null ? house : new ListingServices(store).forPublish(c.getString("houseId"), null);
            JSONObject row = house == null ? new JSONObject(true)
                    : pick(house, "estateHouseId", "lpname", "lpid", "floornum", "floortypeId", "unitno", "roomno", "zoneName");
            row.putAll(pick(c, "shareWfId", "houseId", "houseNo", "createtime", "checkState", "houseStatus", "allocateRatio"));
            row.put("shareStep", c.getIntValue("shareStep"));
            row.put("houseType", c.getString("houseTypeId"));
            row.put("sourceHouseTypeId", c.getString("houseTypeId"));
            row.put("zlpZoneName", row.getString("zoneName"));
            row.put("userId", c.getString("createuser"));
            out.add(row);
        }
        return out;
    }

    /** {shareStep 14, checkState 待审, deptId, currentPage, pageSize} → 待审的拨号申请（callrightapplies），带资料盘的楼盘、楼层、室号 */
    private Object callRightApplies(JSONObject req) {
        JSONArray out = new JSONArray();
        for (Object o : page(audits(req, "14"), parseInt(req.getString("currentPage"), 1), parseInt(req.getString("pageSize"), 10))) {
            JSONObject a = (JSONObject) o;
            JSONObject house = store.find("zlps", "estateHouseId", a.getString("estateHouseId"));
            JSONObject row = house == null ? new JSONObject(true)
                    : pick(house, "houseNo", "lpname", "lpid", "floornum", "floortypeId", "unitno", "roomno", "zoneName");
            row.putAll(pick(a, "id", "estateHouseId", "createtime", "checkState"));
            row.put("shareStep", 14);
            row.put("zlpZoneName", row.getString("zoneName"));
            row.put("userId", a.getString("createuser"));
            out.add(row);
        }
        return out;
    }

    private JSONObject callRightOf(String id) {
        JSONObject a = store.find("callrightapplies", "id", id);
        if (a == null) {
            throw new Refusal("申请记录不存在");
        }
        return a;
    }

    /** {id} → 申请人写的理由 */
    private Object callRightInfo(JSONObject req) {
        JSONObject a = callRightOf(req.getString("id"));
        JSONObject info = pick(a, "id", "createtime", "applyReason");
        info.put("userId", a.getString("createuser"));
        return info;
    }

    /** {id, userId 申请人, auditorid, status 2 通过 / 0 不通过, reasonOfRefusal} → 申请审核完，不再待审 */
    private Object auditCallRight(JSONObject req) {
        JSONObject a = callRightOf(req.getString("id"));
        if (!ContractServices.PENDING.equals(a.getString("checkState"))) {
            throw new Refusal("该记录已审核");
        }
        boolean pass = "2".equals(req.getString("status"));
        if (!pass && !"0".equals(req.getString("status"))) {
            throw new Refusal("审核状态错误");
        }
        if (!pass && !notEmpty(req.getString("reasonOfRefusal"))) {
            throw new Refusal("审核不通过请填写理由");
        }
        JSONObject by = user(req.getString("auditorid"));
        req.put("loginUserId", by.getString("userId"));
        if (!audits(req, "14").contains(a)) {
            throw new Refusal("您无权审核该记录");
        }
        a.put("checkState", pass ? PASSED : REFUSED);
        a.put("reasonOfRefusal", req.getString("reasonOfRefusal"));
        a.put("auditorid", by.getString("userId"));
        a.put("checkTime", now());
        return null;
    }

    private JSONObject claimOf(String shareWfId) {
        JSONObject c = store.find("commission_claims", "shareWfId", shareWfId);
        if (c == null) {
            throw new Refusal("审核记录不存在");
        }
        return c;
    }

    /** {shareWfId, shareStep} → 提交的内容 */
    private Object auditInfo(JSONObject req) {
        JSONObject c = claimOf(req.getString("shareWfId"));
        JSONObject info = new JSONObject(true);
        info.put("id", c.getString("shareWfId"));
        info.put("createtime", c.getString("createtime"));
        info.put("userId", c.getString("createuser"));
        JSONObject submit = pick(c, "checkState", "houseId", "homeOwnersName", "newContact", "houseStatus", "deptId");
        submit.put("userId", c.getString("createuser"));
        submit.put("houseTypeId", c.getString("houseTypeId"));
        info.put("submit", submit);
        return info;
    }

    /** {shareStep, shareWfId, checkState 通过/不通过, checkReason, checkUserId} → 申领审核完，历史里可见 */
    private Object audit(JSONObject req) {
        JSONObject c = claimOf(req.getString("shareWfId"));
        if (!ContractServices.PENDING.equals(c.getString("checkState"))) {
            throw new Refusal("该记录已审核");
        }
        String state = req.getString("checkState");
        if (!PASSED.equals(state) && !REFUSED.equals(state)) {
            throw new Refusal("审核状态错误");
        }
        if (REFUSED.equals(state) && !notEmpty(req.getString("checkReason"))) {
            throw new Refusal("审核不通过请填写理由");
        }
        JSONObject by = user(req.getString("checkUserId"));
        if (!audits(req, c.getString("shareStep")).contains(c)) {
            throw new Refusal("您无权审核该记录");
        }
        c.put("checkState", state);
        c.put("checkReason", req.getString("checkReason"));
        c.put("checkUserId", by.getString("userId"));
        c.put("checkTime", now());
        if (notEmpty(req.getString("allocateRatio"))) {
            c.put("allocateRatio", req.getString("allocateRatio"));
        }
        return null;
    }

    /******************************************* 工具 *****************************************/

    /** 表单字段：urlencoded 的值为 String，multipart 的文件为 byte[] */
    private static Map<String, Object> form(HttpExchange ex) throws IOException {
        Map<String, Object> form = new HashMap<>();
        byte[] body = StandIns.read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            for (byte[] part : split(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
                int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (headEnd < 0) {
                    continue;
                }
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                int nameAt = head.indexOf("name=\"");
                if (nameAt < 0) {
                    continue;
                }
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                int end = part.length;
                if (end >= 2 && part[end - 2] == '\r' && part[end - 1] == '\n') {
                    end -= 2;
                }
                byte[] value = java.util.Arrays.copyOfRange(part, headEnd + 4, end);
                form.put(name, head.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return form;
    }

    private static List<byte[]> split(byte[] body, byte[] sep) {
        List<byte[]> parts = new ArrayList<>();
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            if (body.length > start + 1 && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            parts.add(java.util.Arrays.copyOfRange(body, start, next));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, Object> form, String key) {
        Object v = form.get(key);
        return v instanceof String ? (String) v : "";
    }

    /** 第 currentPage 页（从 1 起），每页 pageSize 条，按 applyTime 新的在前 */
    private static JSONArray page(List<JSONObject> rows, Map<String, Object> form) {
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.containsKey("application")
                ? r.getJSONObject("application").getString("applyTime") : r.getString("applyTime"))).reversed());
        return page(rows, parseInt(text(form, "currentPage"), 1), parseInt(text(form, "pageSize"), 10));
    }

    private static JSONArray page(List<JSONObject> rows, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(rows.size(), (page - 1) * size);
        return new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private JSONObject user(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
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

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
