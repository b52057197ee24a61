/*
 * Sends a getFyGongshi request to ServerConfig.CwServer for one house type and delivers the
 * decoded list to a callback instead of returning it. The request body is a small JSON object with
 * companyId and houseTypeId.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.CwRes;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

import java.util.List;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class CwData {

    private static CwData instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static CwData getInstance() {
        if (instance == null) {
            instance = new CwData();
        }
        return instance;
    }

    public void getFyGongshi(String houseTypeId, final WebCallback<List<FenYongGsBean>> webCallback) {
        JSONObject json=new JSONObject();
        try {
            json.put("companyId","");
            json.put("houseTypeId",houseTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        // The request is sent to ServerConfig.CwServer under the method getFyGongshi, with the
        // JSON text as its parameter.
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.CwServer);
        request.setMethod("getFyGongshi");
        request.setParam(jsonString);
        // WebNetUtil decodes the reply as CwRes.FyGongShiRes, and the outcome reaches webCallback
        // rather than the caller.
        WebNetUtil.sendRequest(request, CwRes.FyGongShiRes.class, webCallback);
    }
}
