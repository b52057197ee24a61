/*
 * Stateless static helpers that fetch call records. Each builds a JSON parameter string, wraps it
 * in a BaseRequest aimed at one of three servers (UserServer, FyServer, KyServer), and hands it to
 * WebNetUtil.sendRequest. The response class given there determines how the reply reaches the
 * caller's WebCallback. Every request asks for page 1 only, with page size and page number sent as
 * strings.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.RecordRes;
import com.torvetec.inside.entity.RecordEntity;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

import java.util.List;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class RecordData {

    public static void getAllPhoneRecord(WebCallback<List<RecordEntity>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This method uses all-lowercase keys ("userid", "curpage", "pagesize") and a page
            // size of 50, while the other methods use camelCase and 20. The server method here
            // expects this spelling.
            jsonObject.put("userid", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("curpage", "1");
            jsonObject.put("pagesize", "50");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.UserServer);
        baseRequest.setMethod("getPhoneRecord");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, RecordRes.RecordEntityListRes.class, callback);
    }

    /**
     * The callback receives a SellDetail, but parsing goes through RecordRes.RecordEntityRes, so
     * that class must yield a SellDetail.
     */
    public static void getHousePhoneDetail(String houserId, String houseType, WebCallback<SellDetail> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("houseId", houserId);
            jsonObject.put("houseType", houseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.FyServer);
        baseRequest.setMethod("getHousePhoneDetail");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, RecordRes.RecordEntityRes.class, callback);
    }

    public static void getPhoneRecordDetail(String houserId, WebCallback<List<RecordEntity>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseId", houserId);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            // Fixed to the first page of 20 records for this house. Later pages cannot be
            // requested through this method.
            jsonObject.put("pageSize", "20");
            jsonObject.put("currentPage", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.FyServer);
        baseRequest.setMethod("getPhoneRecordDetail");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, RecordRes.RecordEntityListRes.class, callback);
    }

    public static void getTourPhoneRecordDetail(String houserId, boolean isNewHouse, WebCallback<RecordRes.TourRecordData> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", "20");
            jsonObject.put("currentPage", "1");
            // The houserId argument is sent as "guestId". No user id is included.
            jsonObject.put("guestId", houserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = jsonObject.toString();
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.KyServer);
        // The flag only switches the remote method name; parameters, server and response class are
        // the same for both branches.
        baseRequest.setMethod(isNewHouse ? "getNewHouseGuestCallList" : "getCallList");
        baseRequest.setParam(paramJson);
        WebNetUtil.sendRequest(baseRequest, RecordRes.TourRecordEntityListRes.class, callback);
    }

}
