/*
 * Client calls to the web service at ServerConfig.WaichuServer. Each method puts its arguments
 * into a json-lib JSONObject, sends that JSON text as the single parameter of a named server
 * method, and then does one of two things. Some methods call WebService.getSoapObject and return a
 * result directly, so the caller waits for the reply. The rest hand a BaseRequest to
 * WebNetUtil.sendRequest and deliver the parsed reply through a WebCallback. The only shared state
 * is the lazily created singleton. Several methods read the current user id from
 * DemoApplication.getUserLogin().
 */
package com.torvetec.inside.data;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.torvetec.inside.data.res.WaiChuRes;
import com.torvetec.inside.entity.HouseLabelBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.WaiChuEscortBean;
import com.torvetec.inside.entity.WaiChuYueTanBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.BaseResponse;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class WaiChuData {
    /**
     * Singleton instance, created on the first getInstance call and reused afterwards; the class
     * keeps no other fields.
     */
    private static WaiChuData waiChuData;

    public static WaiChuData getInstance() {
        if (waiChuData == null) {
            waiChuData = new WaiChuData();
        }
        return waiChuData;
    }

    /**
     * Sent asynchronously, with the reply parsed as a BaseResponse and passed to the callback. A
     * null homeowner or guest record drops both of its keys from the payload instead of sending
     * empty values.
     */
    public void addTiKan(String waichuId, RecordBean homeownerRecord, RecordBean guestRecord, String userId, WebCallback<String> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("outdetailid", waichuId);
            object.put("tiKanUserId", userId);
            if (homeownerRecord != null) {
                object.put("homeownerCallId", homeownerRecord.getCallId());
                object.put("homeownerCallType", homeownerRecord.getType());
            }
            if (guestRecord != null) {
                object.put("guestCallId", guestRecord.getCallId());
                object.put("guestCallType", guestRecord.getType());
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so the partly filled object is still serialized and
            // sent.
            e.printStackTrace();
        }
        String param = object.toString();


        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WaichuServer);
        request.setMethod("addTiKan");
        request.setParam(param);
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);
    }

    /**
     * Synchronous; outType is always sent as 0. The SoapObject goes to ResultBean unchecked, so a
     * null reply from getSoapObject reaches ResultBean as null.
     */
    public ResultBean updWaiChuImmediatelyOut(String waichuId, String coordinate, RecordBean homeownerRecord, RecordBean guestRecord, String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("outdetailid", waichuId);
            object.put("coordinate", coordinate);
            object.put("outType", 0);
            // an escort user marks the outing as accompanied
            if (StringUtils.isNotEmpty(userId)) {
                // When the check above fails, neither key is sent, so the request carries no
                // isHaveAcco value at all.
                object.put("isHaveAcco", "1");
                object.put("peiKanUserId", userId);
            }
            if (homeownerRecord != null) {
                object.put("homeownerCallId", homeownerRecord.getCallId());
                object.put("homeownerCallType", homeownerRecord.getType());
            }
            if (guestRecord != null) {
                object.put("guestCallId", guestRecord.getCallId());
                object.put("guestCallType", guestRecord.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "updWaiChuImmediatelyOut", param);
        return new ResultBean(soapObject);
    }

    /**
     * Unlike the call-record lookups, the reply status is not checked here. The list is empty when
     * the SOAP reply is null or has no "data" array, and each element is decoded with Gson.
     */
    public List<HouseLabelBean> getHouseLablesByType(String type) {
        JSONObject object = new JSONObject();
        List<HouseLabelBean> data = new ArrayList<>();
        try {
            object.put("lableType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "getHouseLablesByType", param);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // The null test sits in the loop condition, so a missing "data" array yields zero
            // iterations instead of an exception.
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                data.add(new Gson().fromJson(jsonArray.get(i).toString(), HouseLabelBean.class));
            }
        }
        return data;
    }

    /**
     * Every other field is an empty string. Because outResult is "", the full overload omits that
     * key.
     */
    public ResultBean updWaiDaiKanZiKanGuiLaiDaFenNeiRong(String waichuId) {
        return  updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waichuId, "", "", "", "", "", "", "", "", "");
    }
    public ResultBean updWaiDaiKanZiKanGuiLaiDaFenNeiRong(String waichuId,
                                                          String reasonLabelId,
                                                          String reasonTag,
                                                          String jobLableId ,
                                                          String coordinate ,
                                                          String workResult,
                                                          String houseId) {
        // This overload takes coordinate before workResult and houseId, while the full overload
        // takes it after them. The forwarding call reorders the arguments so each value lands on
        // its own parameter. didCustId, outResult and remarks are sent empty.
        return  updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waichuId, reasonLabelId, reasonTag, jobLableId, workResult, houseId, coordinate, "", "", "");
    }

    /**
     * @param waichuId     外出id
     * @param reasonLabelId   原因标签
     * @param houseId      楼盘id
     * @param coordinate   位置信息
     * @param didCustId    客源id
     * @param outResult    外出结果，为空时不提交
     */
    public ResultBean updWaiDaiKanZiKanGuiLaiDaFenNeiRong(String waichuId,
                                                          String reasonLabelId,
                                                          String reasonTag,
                                                          String jobLableId ,
                                                          String workResult,
                                                          String houseId,
                                                          String coordinate,
                                                          String didCustId,
                                                          String outResult,
                                                          String remarks) {
        // score and the fb* fields are never filled from arguments, so every call sends them as
        // empty strings.
        String score = "";
        String fbTotallayer = ""; // 总层数
        String fbBuildno = ""; //楼栋号
        String fbElevnum = ""; //梯号
        String fbUnitname = "";// 室号
        String fbUnitnum = ""; // 单元号
        String[] fbOthers = new String[0];

        JSONObject object = new JSONObject();
        try {
            object.put("outdetailid", waichuId);
            object.put("reasonLabelId", reasonLabelId);
            object.put("jobLableId", jobLableId);
            // The reasonTag argument is sent under the key attitudeLabelId.
            object.put("attitudeLabelId", reasonTag);
            object.put("workresult", workResult);
            object.put("guestid", didCustId);
            // Only the exact empty string suppresses the outResult key; any other value, however
            // short, is sent.
            if (!"".equals(outResult)) {
                object.put("outResult",outResult);
            }
            // The logged-in user's id goes out twice, as updateuser and as userId.
            object.put("updateuser", DemoApplication.getUserLogin().getUserId());
            object.put("userId", DemoApplication.getUserLogin().getUserId());
            object.put("houseid", houseId);
            object.put("coordinate", coordinate);

            object.put("score", score);
            object.put("fbTotallayer", fbTotallayer);
            object.put("fbBuildno", fbBuildno);
            object.put("fbElevnum", fbElevnum);
            object.put("fbUnitname", fbUnitname);
            object.put("fbUnitnum", fbUnitnum);
            object.put("focusFeedback",remarks);

            // The zero-length String[] is converted by json-lib into an empty JSON array in the
            // payload.
            object.put("fbOthers", fbOthers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "updWaiDaiKanZiKanGuiLaiDaFenNeiRong", param);
        return new ResultBean(soapObject);
    }

    /**
     * Synchronous. The content string is sent unchanged, and the raw SoapObject, null included, is
     * wrapped in a ResultBean.
     */
    public ResultBean updWaiGuiLaiJieGuo(String waichuId, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("outdetailid", waichuId);
            object.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "updWaiGuiLaiJieGuo", param);

        return new ResultBean(soapObject);
    }

    /**
     * There is no try block around the puts or parsing because net.sf.json.JSONException is
     * unchecked. A reply without "status" or "data" therefore throws to the caller. The list is
     * empty when the SOAP reply is null or the status is anything but "1".
     */
    public List<RecordBean> getWcGuestCallRecord(String guestId) {
        List<RecordBean> recordBeans = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("userId", DemoApplication.getUserLogin().getUserId());
        object.put("guestId", guestId);
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "getWcGuestCallRecord", param);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // This decodes with GsonUtils, whereas getHouseLablesByType builds a new Gson
                    // per element; both produce one RecordBean per array entry.
                    RecordBean recordBean = GsonUtils.fromJson(jsonArray.get(i).toString(), RecordBean.class);
                    recordBeans.add(recordBean);
                }
            }
        }
        return recordBeans;
    }
/**
 * Mirrors getWcGuestCallRecord, but the houseId argument is sent under the key houseNo and a
 * different server method is called. The same empty-list and exception rules apply.
 */
public List<RecordBean> getWcHomeownerCallRecord(String houseId) {
        List<RecordBean> recordBeans = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("userId", DemoApplication.getUserLogin().getUserId());
        object.put("houseNo", houseId);
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "getWcHomeownerCallRecord", param);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    RecordBean recordBean = GsonUtils.fromJson(jsonArray.get(i).toString(), RecordBean.class);
                    recordBeans.add(recordBean);
                }
            }
        }
        return recordBeans;
    }

    /**
     * The result is true only when status is "1", data contains a non-empty "list" and the first
     * entry's isFocus is "1". For example, {"status":"1","data":{"list":[{"isFocus":"1"}]}} gives
     * true. An empty list, a missing list or isFocus "0" all give false.
     */
    public boolean getWaiChuDaiKanZiKanGuiLaiXinxi(String waichuId) {
        boolean isFollow = false;
        JSONObject object = new JSONObject();
        object.put("outdetailid", waichuId);
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "getWaiChuDaiKanZiKanGuiLaiXinxi", param);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject.getString("status");
            if ("1".equals(status)) {
                // This reuses the same variable, so the data object replaces the outer reply and
                // the status cannot be read again below.
                jsonObject = jsonObject.getJSONObject("data");
                if (jsonObject.containsKey("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Only the first entry is inspected; later entries in the list never
                        // affect the result.
                        JSONObject data = jsonArray.getJSONObject(0);
                        isFollow = "1".equals(data.getString("isFocus"));
                    }
                }
            }
        }
        return isFollow;
    }

    /**
     * Sends an empty JSON object, "{}", as the parameter. WaiChuRes.WaiChuEscortRes turns the
     * reply into the escort list given to the callback.
     */
    public void getPeiKanUserList(WebCallback<List<WaiChuEscortBean>> callback) {
        String param = new JSONObject().toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WaichuServer);
        request.setMethod("getPeiKanUserList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, WaiChuRes.WaiChuEscortRes.class, callback);
    }

    /**
     * Calls the server method getInterviewList. The reply is parsed as WaiChuRes.WaiChuYueTanRes
     * and the resulting list goes to the callback.
     */
    public void getYueTanList(String waichuId, WebCallback<List<WaiChuYueTanBean>> callback){
        JSONObject object = new JSONObject();
        object.put("outdetailid", waichuId);
        String param = object.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WaichuServer);
        request.setMethod("getInterviewList");
        request.setParam(param);
        WebNetUtil.sendRequest(request, WaiChuRes.WaiChuYueTanRes.class, callback);
    }

    /**
     * Sent to the server method addInterview. keyManId is sent as participant, talkTime as
     * interviewTime and content as reason, and the BaseResponse reply goes to the callback.
     */
    public void addYueTan(String outDetailId, String keyManId, String talkAddress,String talkTime ,String picAddress ,String content,WebCallback<String> callback){
        JSONObject object = new JSONObject();
        try {
            object.put("outdetailid",outDetailId);
            object.put("participant",keyManId);
            object.put("address",talkAddress);
            object.put("interviewTime",talkTime);
            object.put("picAddress",picAddress);
            object.put("reason",content);
        } catch (JSONException e) {
            // As in the other writers, a JSONException is only logged and the request is still
            // sent with whatever keys were already added.
            e.printStackTrace();
        }
        String param = object.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WaichuServer);
        request.setMethod("addInterview");
        request.setParam(param);
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);

    }
}
