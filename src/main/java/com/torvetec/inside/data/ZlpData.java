/*
 * Talks to the ServerConfig.ZlpServer service: it reads key states for a house, fetches key
 * details by house number, and records key lending and key operations. Each method packs its
 * arguments into a JSON object and sends its string form as the single parameter of a named server
 * method. Blocking methods use WebService.getSoapObject and return either a parsed list or a
 * ResultBean wrapping the raw reply. Callback methods hand a BaseRequest to WebNetUtil.sendRequest
 * with a response class that controls how the reply is mapped. The class holds no state besides
 * its lazily created single instance.
 */
package com.torvetec.inside.data;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.data.res.ZlpRes;
import com.torvetec.inside.entity.KeyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZlpStateBean;
import com.torvetec.inside.map.DemoApplication;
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

public class ZlpData {
    private static ZlpData instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ZlpData getInstance() {
        if (instance == null) {
            instance = new ZlpData();
        }
        return instance;
    }

    /**
     * 获取钥匙状态
     * param:estateHouseId
     */
    public List<ZlpStateBean> getZlpTypeState(String estateHouseId) {
        // Returns an empty list for a null reply or a status other than "1"; otherwise every item
        // of data is mapped to a ZlpStateBean with GsonUtils.
        List<ZlpStateBean> lists = new ArrayList<>();
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("estateHouseId", estateHouseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.ZlpServer, "getZlpTypeState", methodParam);
        if (soapObjectZidian != null) {
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            String status = jsonObjectZiDian.getString("status");

            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObjectZiDian.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    ZlpStateBean houseZdBean = GsonUtils.fromJson(jsonArray.get(i).toString(), ZlpStateBean.class);
                    lists.add(houseZdBean);
                }
            }
        }
        return lists;
    }

    /**
     * 根据房源编号获取钥匙详情
     * param:houseNo
     */
    public void getKeysByStore(String houseNo, WebCallback<KeyBean> callback) {
        JSONObject objectZidian = new JSONObject();
        try {
            // The user id comes from the logged-in user, not from the caller. The reply is mapped
            // through ZlpRes.KeyInfoRes and delivered to the callback as a KeyBean.
            objectZidian.put("userId", DemoApplication.getUserLogin().getUserId());
            objectZidian.put("houseNo", houseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();

        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.ZlpServer);
        request.setMethod("getKeyDetailByHouseNo");
        request.setParam(methodParam);
        WebNetUtil.sendRequest(request, ZlpRes.KeyInfoRes.class, callback);
    }

    // 保存借钥匙记录
    public ResultBean addKeyLend(String keyId, String userId) {
        // Unlike getKeysByStore, userId comes from the argument, so the record can name a user
        // other than the logged-in one.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("keyId", keyId);
            objectZidian.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.ZlpServer, "addKeyLend", methodParam);
        return new ResultBean(soapObjectZidian);
    }

    // 还钥匙
    public ResultBean addKeyOpera(String keyid, String reason) {
        // Sends the logged-in user's id with keystate fixed at "0". The overload below sends the
        // same fields but takes userId explicitly and reports through a callback.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("userId", DemoApplication.getUserLogin().getUserId());
            objectZidian.put("keyId", keyid);
            objectZidian.put("reason", reason);
            objectZidian.put("keystate", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.ZlpServer, "addKeyOpera", methodParam);
        return new ResultBean(soapObjectZidian);
    }

    /**
     * 借出
     */
    public void addKeyOpera(String keyId, String userId, String reason, WebCallback<String> callback) {
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("userId", userId);
            objectZidian.put("keyId", keyId);
            objectZidian.put("reason", reason);
            // keystate is the same fixed "0" as in the blocking overload, so both overloads send
            // identical parameters for the same user and key.
            objectZidian.put("keystate", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();

        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.ZlpServer);
        request.setMethod("addKeyOpera");
        request.setParam(methodParam);
        // BaseResponse is the response class here, and the callback is typed on String rather than
        // a parsed bean.
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);
    }
}
