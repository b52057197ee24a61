package com.torvetec.inside.data;

import com.alibaba.fastjson.JSON;
import com.torvetec.inside.entity.PlanEntity;
import com.torvetec.inside.entity.RQingBean;
import com.torvetec.inside.entity.RQingWorkBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.ZnRiQingBean;
import com.torvetec.inside.entity.ZnRqInfoBean;
import com.torvetec.inside.entity.ZnRqInfoEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 日清（每日工作计划、总结、点评与审批）的接口，走 WaichuServer（日清的计划来自外出计划）。
 * <p>
 * 全部为同步调用，须在子线程执行。应答为 {status, message, data}：
 * 返回 ResultBean 的方法直接交给调用方判断 status；返回列表的方法在 status 不为 "1" 或无应答时返回空列表；
 * 返回单个对象的方法此时返回 null。
 */
public class RiQingData {

    private static RiQingData riQingData;

    public static RiQingData getInstance() {
        if (riQingData == null) {
            riQingData = new RiQingData();
        }
        return riQingData;
    }

    // ---------------------------------------------------------------- 经纪人日清

    /**
     * 经纪人今日/明日计划
     *
     * @param isToday true 今日计划，false 明日计划；结果的每一项都按此设置 isToday
     * @param date    日期，例如 "2021-06-22"
     */
    public List<PlanEntity> getUserPaiMingJinRiJiHua(boolean isToday, String date, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isToday", isToday ? "1" : "0");
            obj.put("date", date);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<PlanEntity> list = getList("getUserPaiMingJinRiJiHua", obj, PlanEntity.class);
        for (PlanEntity planEntity : list) {
            planEntity.setToday(isToday);
        }
        return list;
    }

    /**
     * 经纪人当日日清数据（未签单天数、点评、审批）
     */
    public RQingBean getAgentCheckNissin(String date, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", date);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject("getAgentCheckNissin", obj, RQingBean.class);
    }

    /**
     * 经纪人当日工作量统计
     */
    public List<RQingWorkBean> getAgentTheDayNissinList(String startDate, String endDate, String deptId, String userId) {
        return getList("getAgentTheDayNissinList", workParams(startDate, endDate, deptId, userId), RQingWorkBean.class);
    }

    /**
     * 经纪人当月工作量统计
     */
    public List<RQingWorkBean> getAgentMonthNissinList(String startDate, String endDate, String deptId, String userId) {
        return getList("getAgentMonthNissinList", workParams(startDate, endDate, deptId, userId), RQingWorkBean.class);
    }

    /**
     * 当日感想，data 为文字数组
     */
    public List<String> getTodayIdea(String date, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", date);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> list = new ArrayList<>();
        JSONArray array = getDataArray("getTodayIdea", obj);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    /**
     * 添加今日感想（当前登录用户）
     *
     * @return 应答的 status，成功为 "1"
     */
    public String addGanxiang(String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("addGanxiang", obj).getStatus();
    }

    /**
     * 把一条外出计划加为明日计划（当前登录用户）
     */
    public ResultBean addJihua(WaiChuBean waiChuBean) {
        return call("addJihua", planParams(waiChuBean));
    }

    /**
     * 请假时把外出计划顺延到请假结束之后
     *
     * @param endTime 请假结束时间
     */
    public ResultBean addQingJaiJIHua(WaiChuBean waiChuBean, String endTime) {
        JSONObject obj = planParams(waiChuBean);
        try {
            obj.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("addQingJaiJIHua", obj);
    }

    /**
     * 修改计划状态
     *
     * @param planState  新状态，例如 "3" 不再完成
     * @param note       原因
     * @param workPlanId 计划 id
     * @return 应答的 status，成功为 "1"
     */
    public String updJihua(String planState, String note, String workPlanId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("planState", planState);
            obj.put("operreson", note);
            obj.put("workPlanId", workPlanId);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("updJihua", obj).getStatus();
    }

    /**
     * 点评经纪人当日日清
     */
    public ResultBean updateUserNissinReviewer(String date, String userId, String content) {
        JSONObject obj = checkParams(date, userId, content);
        return call("updateUserNissinReviewer", obj);
    }

    /**
     * 审批经纪人当日日清
     */
    public ResultBean updateAgentCheckNissin(String date, String userId, String content) {
        JSONObject obj = checkParams(date, userId, content);
        return call("updateAgentCheckNissin", obj);
    }

    // ---------------------------------------------------------------- 门店、区域日清

    /**
     * 审批门店当日日清
     *
     * @param userId 店长 id
     */
    public ResultBean updateDeptCheckNissin(String date, String userId, String deptId, String content) {
        JSONObject obj = checkParams(date, userId, content);
        try {
            obj.put("deptId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return call("updateDeptCheckNissin", obj);
    }

    /**
     * 门店当日日清数据（业绩与工作量汇总、审批）
     */
    public RQingBean getStoreCheckNissin(String date, String deptId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", date);
            obj.put("deptId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject("getStoreCheckNissin", obj, RQingBean.class);
    }

    /**
     * 各门店日清列表（分页）
     */
    public List<RQingBean> getStoreTheDayNissinList(String startDate, String endDate, String pageNo, String deptId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", "10");
            obj.put("deptId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getList("getStoreTheDayNissinList", obj, RQingBean.class);
    }

    // ---------------------------------------------------------------- 智能日清（部门）

    /**
     * 本部门人员某日的日清列表（当前登录用户所在部门）
     *
     * @param date 日期，例如 "2021-06-22"
     */
    public List<ZnRiQingBean> getDeptNissinList(String date) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", date);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getList("getDeptNissinList", obj, ZnRiQingBean.class);
    }

    /**
     * 部门日清详情（今日计划、明日计划、审批、点评）
     */
    public ZnRqInfoEntity getDeptNissinDetail(String nissinId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("nissinId", nissinId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getObject("getDeptNissinDetail", obj, ZnRqInfoEntity.class);
    }

    /**
     * 添加部门日清计划项
     */
    public ResultBean addDeptNissinPlan(ZnRqInfoBean bean) {
        return call("addDeptNissinPlan", JSONObject.fromObject(JSON.toJSONString(bean)));
    }

    /**
     * 修改部门日清计划项（bean 带 planId）
     */
    public ResultBean updDeptNissinPlan(ZnRqInfoBean bean) {
        return call("updDeptNissinPlan", JSONObject.fromObject(JSON.toJSONString(bean)));
    }

    /**
     * 审批部门日清（当前登录用户）
     */
    public ResultBean checkDeptNissin(String nissinId, String content) {
        return call("checkDeptNissin", nissinParams(nissinId, content));
    }

    /**
     * 点评部门日清（当前登录用户）
     */
    public ResultBean commentDeptNissin(String nissinId, String content) {
        return call("commentDeptNissin", nissinParams(nissinId, content));
    }

    // ---------------------------------------------------------------- 参数与应答

    private JSONObject workParams(String startDate, String endDate, String deptId, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            obj.put("deptId", deptId);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private JSONObject checkParams(String date, String userId, String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", date);
            obj.put("userId", userId);
            obj.put("content", content);
            obj.put("checkUserId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private JSONObject nissinParams(String nissinId, String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("nissinId", nissinId);
            obj.put("content", content);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 由外出计划生成计划的参数
     */
    private JSONObject planParams(WaiChuBean waiChuBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("outdetailid", waiChuBean.getOutdetailid());
            obj.put("outtypeId", waiChuBean.getOuttypeId());
            obj.put("outtype", waiChuBean.getOuttype());
            obj.put("outdesc", waiChuBean.getOutdesc());
            obj.put("outplace", waiChuBean.getOutplace());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private ResultBean call(String method, JSONObject param) {
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, method, param.toString());
        return new ResultBean(soapObject);
    }

    /**
     * 成功时的 data 数组，否则 null
     */
    private JSONArray getDataArray(String method, JSONObject param) {
        ResultBean resultBean = call(method, param);
        if (!resultBean.isSuccess() || !(resultBean.getObj() instanceof String)) {
            return null;
        }
        String data = (String) resultBean.getObj();
        if (!data.trim().startsWith("[")) {
            return null;
        }
        return JSONArray.fromObject(data);
    }

    private <T> List<T> getList(String method, JSONObject param, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JSONArray array = getDataArray(method, param);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(JSON.parseObject(array.get(i).toString(), clazz));
            }
        }
        return list;
    }

    private <T> T getObject(String method, JSONObject param, Class<T> clazz) {
        ResultBean resultBean = call(method, param);
        if (!resultBean.isSuccess() || !(resultBean.getObj() instanceof String)) {
            return null;
        }
        String data = (String) resultBean.getObj();
        if (!data.trim().startsWith("{")) {
            return null;
        }
        return JSON.parseObject(data, clazz);
    }
}
