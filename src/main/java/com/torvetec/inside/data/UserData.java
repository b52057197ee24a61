/*
 * Groups user-level server calls. Some block on WebService.getSoapObject and return a ResultBean,
 * a status string, an id or a list. Others build a BaseRequest and pass it to
 * WebNetUtil.sendRequest with a WebCallback. Most requests include the logged-in user's id from
 * DemoApplication. getConfig also writes its result back into that user object. Empty strings
 * stand for failure in addSelfBeiwang and getUUID.
 */
package com.torvetec.inside.data;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.data.res.RecordRes;
import com.torvetec.inside.entity.CallLogEntity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.PhoneRegBean;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

public class UserData {

    private static UserData userData;

    /**
     * Lazily created singleton; the object holds no fields of its own beyond this reference.
     */
    public static UserData getInstance() {
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }

    public ResultBean delSelfBeiwang(String memoId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memoId", memoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "delSelfBeiwang", paramJson);
        // The raw SoapObject, which may be null, is handed straight to ResultBean. How success or
        // failure is read from it is decided there.
        return new ResultBean(soapObject);
    }

    public String addSelfBeiwang(String selectTime, String note) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("remindertime", selectTime);
            jsonObject.put("note", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "addSelfBeiwang", paramJson);
        // Starts as "", so a null response or a reply without a "status" key both return an empty
        // string instead of throwing.
        String status = "";
        if (soapObject != null) {
            String json = soapObject.getProperty(0).toString();
            JSONObject jsonObject1 = JSONObject.fromObject(json);
            if (jsonObject1.containsKey("status")) {
                status = jsonObject1.getString("status");
            }
        }
        return status;
    }

    /**
     * Builds each result in its own local list. A list returned earlier is not cleared by a later
     * call.
     */
    public ArrayList<HashMap<String, Object>> getSelfBwList(String type, String page) {
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("status", type);
            jsonObject.put("currentPage", page);
            jsonObject.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "getSelfBwList", paramJson);
        if (soapObject != null) {
            String json = soapObject.getProperty(0).toString();
            JSONObject jsonObject1 = JSONObject.fromObject(json);
            // "data" is itself a JSON text. A blank value or the literal "[null]" leaves the list
            // empty.
            String data = jsonObject1.optString("data");
            if (StringUtils.isNotBlank(data) && !data.equals("[null]")) {
                jsonObject1 = JSONObject.fromObject(data);
                if (!jsonObject1.containsKey("bwList")) {
                    // A "data" object without "bwList" returns null. A missing response or empty
                    // data returns an empty list, so callers must handle both.
                    return null;
                }
                JSONArray bwAry = JSONArray.fromObject(jsonObject1.getString("bwList"));
                for (int i = 0; i < bwAry.size(); i++) {
                    JSONObject bwJO = bwAry.getJSONObject(i);
                    HashMap<String, Object> bw = new HashMap<String, Object>();
                    if (bwJO.containsKey("memoId")) {
                        bw.put("memoId", bwJO.getString("memoId"));
                    }
                    if (bwJO.containsKey("note")) {
                        bw.put("note", bwJO.getString("note"));
                    }
                    if (bwJO.containsKey("remindertimeStr")) {
                        bw.put("remindertimeStr", bwJO.getString("remindertimeStr"));
                    }
                    if (bwJO.containsKey("actualHour")) {
                        // "actualHour" is read as a total number of minutes and split into days,
                        // remaining hours and remaining minutes. For example, 1565 gives 1565/60 =
                        // 26 hours, so farDays = 26/24 = 1, actualHour = 26 - 24 = 2, and min =
                        // 1565 % 60 = 5. The stored "actualHour" value therefore replaces the
                        // server's total with the hour remainder.
                        Integer min = bwJO.getInt("actualHour");
                        bw.put("farDays", min / 60 / 24);
                        bw.put("actualHour", min/60 - ((min / 60 / 24) * 24));
                        bw.put("min", min%60);
                    }
                    listItems.add(bw);
                }
            }
        }
        return listItems;
    }

    /**
     * 获取txzId
     * @return
     */
    public String getUUID() {
        String txzId = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // snId is the current time in milliseconds as a string, so each call sends a different
            // value.
            jsonObject.put("snId", "" + System.currentTimeMillis());
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.RlServer, "getUUID", paramJson);
        if (soapObject != null) {
            String json = soapObject.getProperty(0).toString();
            JSONObject jsonObject1 = JSONObject.fromObject(json);
            String status = jsonObject1.getString("status");
            // The uuid is taken only when status is "1" and data holds a "uuid" key; otherwise the
            // empty string is returned.
            if ("1".equals(status) && jsonObject1.containsKey("data")) {
                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                if (jsonObject2.containsKey("uuid")) {
                    txzId = jsonObject2.getString("uuid");
                }
            }
        }
        return txzId;
    }

    /**
     * 查询电话机绑定情况
     * @param phone
     * @param callback
     */
    public void getTeleRegList(String phone, WebCallback<List<PhoneRegBean>> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("phone", phone);
            // Name filter is sent empty and paging is fixed to the first 20 entries.
            jsonObject.put("name", "");
            jsonObject.put("curPage", "1");
            jsonObject.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.PhoneServer);
        baseRequest.setMethod("getTeleRegList");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, LoginRes.WebPhoneRegRes.class, callback);
    }

    /**
     * 二号卡开通申请
     * @param code
     * @param sim
     * @param userPhone
     * @param usage
     * @return
     */
    public ResultBean addSecondSimcardApply(String code, String sim, String userPhone, String usage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teleuniqcode", code);
            jsonObject.put("telesimcode", sim);
            jsonObject.put("userphone", userPhone);
            jsonObject.put("secondSimUse", usage);
            jsonObject.put("loginUserId", DemoApplication.getUserLogin().getUserId());
            // The reason field is always sent empty from here.
            jsonObject.put("reason", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.PhoneServer, "addSecondSimcardApply", paramJson);
        return new ResultBean(soapObject);
    }

    /**
     * 获取电话号码关联的楼盘或者客源
     * @param phone
     * @param callback
     */
    public void getRelaHouseAndGuest(String phone, WebCallback<List<CallLogEntity>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.PhoneServer);
        baseRequest.setMethod("getRelaHouseAndGuest");
        baseRequest.setParam(paramJson);
        // Response parsing is done by RecordRes.CallLogEntityRes, which must produce a list of
        // CallLogEntity for the callback.
        WebNetUtil.sendRequest(baseRequest, RecordRes.CallLogEntityRes.class, callback);
    }

    /**
     * 二号卡通知
     * @param time
     * @return
     */
    public ResultBean addSecondSimcardNotice(String time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.PhoneServer, "addSecondSimcardNotice", paramJson);
        // As with the other ResultBean methods, a null SoapObject is passed through unchanged.
        return new ResultBean(soapObject);
    }

    /**
     * 验证是否能拨打业主电话
     * @param phone
     * @return
     */
    public ResultBean checkCallHomeowner(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "checkCallHomeowner", paramJson);
        // Blocking call; the caller learns whether the call is permitted only by interpreting the
        // returned ResultBean.
        return new ResultBean(soapObject);
    }

    /**
     * 获取系统配置
     */
    public void getConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "getConfig", paramJson);
        if (soapObject != null) {
            String json = soapObject.getProperty(0).toString();
            JSONObject jsonObject1 = JSONObject.fromObject(json);
            String status = jsonObject1.getString("status");
            // Only a status of "1" with a "data" key changes anything; in every other case the
            // stored config stays as it was and nothing signals the failure. Parsing uses blankj's
            // GsonUtils, not the one used in PhoneData.
            if ("1".equals(status) && jsonObject1.containsKey("data")) {
                UserLogin.ConfigData configData = GsonUtils.fromJson(jsonObject1.getString("data"), UserLogin.ConfigData.class);
                // The config is set on the user object first and the same object is then passed to
                // setUserLogin, so the setter receives the user with the new config already in
                // place.
                DemoApplication.getUserLogin().setConfig(configData);
                DemoApplication.setUserLogin(DemoApplication.getUserLogin());
            }
        }
    }

}
