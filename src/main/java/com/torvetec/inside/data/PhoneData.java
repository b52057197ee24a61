/*
 * Wraps the phone-related web service calls in two styles. The static getTelPhoneDetail overloads
 * block on WebService.getSoapObject and either return a CustomerInfo or throw. The instance
 * methods only fill a BaseRequest (server, method name, JSON parameter) and pass it to
 * WebNetUtil.sendRequest, with a response class and the caller's WebCallback. Most requests carry
 * the logged-in user's id, read from DemoApplication.getUserLogin() each time they are built.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.FllowRes;
import com.torvetec.inside.data.res.PhoneRes;
import com.torvetec.inside.entity.FaceResultBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.utils.baiduface.GsonUtils;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class PhoneData {

    private static PhoneData phoneData;

    /**
     * Creates the single instance lazily on first use and returns that same object afterwards.
     */
    public static PhoneData getInstance() {
        if (phoneData == null) {
            phoneData = new PhoneData();
        }
        return phoneData;
    }

    /**
     * 根据电话号码获取客户详情
     * @param telPhone
     * @return
     * @throws Exception
     */
    public static CustomerInfo getTelPhoneDetail(String telPhone) throws Exception {
        // Delegates with an empty queryType, which is still sent to the server as the "queryType"
        // key.
        return getTelPhoneDetail(telPhone, "");
    }

    /**
     * 根据电话号码获取客户详情
     * @param telPhone
     * @return
     * @throws Exception
     */
    public static CustomerInfo getTelPhoneDetail(String telPhone, String queryType) throws Exception {
        // Delegates with a timeout of 3000, the same value the request-based calls below set
        // explicitly.
        return getTelPhoneDetail(telPhone, queryType, 3000);
    }

    /**
     * 根据电话号码获取客户详情
     * @param telPhone
     * @return
     * @throws Exception
     */
    public static CustomerInfo getTelPhoneDetail(String telPhone, String queryType, int timeOut) throws Exception {
        // The number is normalized by CallUtils before any check, so the checks and the request
        // both use the normalized form rather than the raw argument.
        String phoneNumber = CallUtils.getTruePhoneNumber(telPhone);
        if (!StringUtils.isNotEmpty(phoneNumber) || !StringUtils.isNotEmpty(DemoApplication.getUserLogin().getUserId())) {
            throw new Exception("未获取到数据");
        }
        // A normalized number of exactly five digits that begins with 9 or 1 yields null without
        // any network call. Callers therefore get the same null as for "no matching customer" and
        // must handle both the same way.
        if (phoneNumber.length() == 5 && (phoneNumber.startsWith("9") || phoneNumber.startsWith("1"))) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNumber);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("queryType", queryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        // Blocking call; a null SoapObject, for example on timeout or connection failure, is
        // turned into the same exception as a missing user id.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "getTelPhoneDetail", paramJson, timeOut);
        if (soapObject == null) {
            throw new Exception("未获取到数据");
        }
        // The first SOAP property holds a JSON string. Only status "1" counts as success; any
        // other status throws.
        String json = soapObject.getProperty(0).toString();
        JSONObject resultJson = JSONObject.fromObject(json);
        String status = resultJson.getString("status");
        if (!"1".equals(status)) {
            throw new Exception("未获取到数据");
        }
        String total = resultJson.getString("total");
        JSONArray callArray = resultJson.getJSONArray("data");
        // Only the first element of "data" is converted to a CustomerInfo. The separate top-level
        // "total" is copied onto it. An absent or empty array returns null.
        if (callArray != null && callArray.size() > 0) {
            Object callJo = callArray.get(0);
            CustomerInfo customerInfo = GsonUtils.fromJson(callJo.toString(), CustomerInfo.class);
            customerInfo.setTotal(total);
            return customerInfo;
        } else {
            return null;
        }
    }
    
    public void getAllHouseInfoByPhone(String phone, WebCallback<List<HouseEntity>> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.PhoneServer);
        baseRequest.setMethod("getAllHouseInfoByPhone");
        baseRequest.setParam(paramJson);
        // Unlike checkIsBlackPhone and delFace, this request sets its timeout explicitly; the
        // others keep whatever BaseRequest.newInstance provides.
        baseRequest.setTimeout(3000);
        WebNetUtil.sendRequest(baseRequest, FllowRes.AllHouseRes.class, callback);
    }

    /**
     * 检查是否是黑名单
     * @param phone
     */
    public void checkIsBlackPhone(String phone, WebCallback<Boolean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the phone is sent; no user id is attached to this request.
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.PhoneServer);
        baseRequest.setMethod("checkIsBlackPhone");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, PhoneRes.IsBlackPhoneRes.class, callback);
    }

    /**
     * 删除人脸识别中的人脸
     * @param userId
     */
    public void delFace(String userId, String groupName, WebCallback<FaceResultBean> callback) {
        // Uses fastjson's JSONObject instead of net.sf.json. The userId here comes from the
        // argument, not from the logged-in user.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("groupName", groupName);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.PhoneServer);
        baseRequest.setMethod("delFace");
        baseRequest.setParam(json);
        WebNetUtil.sendRequest(baseRequest, PhoneRes.DelFaceRes.class, callback);
    }

}
