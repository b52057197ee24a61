/*
 * Reads and updates configuration properties and checks for client updates through SOAP calls to
 * LoginServer. The property calls return their result directly, while the update check goes
 * through WebNetUtil and reports back via a callback.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.UpdateRes;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.UpdateBean;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

/**
 * 读取字典表数据
 */

public class LoginData {
    private static LoginData loginData;

    public static LoginData getInstance() {
        if (loginData == null) {
            loginData = new LoginData();
        }
        return loginData;
    }

    /**
     * Sends an empty JSON object and returns the data object of the reply, or null when no reply
     * arrives.
     */
    public JSONObject getCnfpropertys() {
        String res = "";
        String jp = new JSONObject().toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LoginServer, "getCnfpropertys", jp);

        if (soapObject != null) {
            res = soapObject.getProperty(0).toString();
            JSONObject resJson = JSONObject.fromObject(res);
            return resJson.getJSONObject("data");
        }
        return null;
    }

    public JSONObject getCnfproperty(String key) {
        String res = "";
        // The key is sent as the raw parameter string, not wrapped in a JSON object as the other
        // calls do.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LoginServer, "getCnfproperty", key);

        if (soapObject != null) {
            res = soapObject.getProperty(0).toString();
            JSONObject resJson = JSONObject.fromObject(res);
            return resJson.getJSONObject("data");
        }
        return null;
    }

    /**
     * Sends key and value together in one JSON object and wraps the reply in a ResultBean.
     */
    public ResultBean updCnfpropertys(String key, String value) {
        JSONObject param = new JSONObject();
        try {
            param.put("value", value);
            param.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LoginServer, "updCnfpropertys", jp);
        return new ResultBean(soapObject);
    }

    public void getClientUpdate(WebCallback<UpdateBean> webCallback) {
        JSONObject param = new JSONObject();
        try {
            // The client tag depends on DeviceApi.isDzDevice: Android when it is set, APP
            // otherwise.
            if (DeviceApi.isDzDevice) {
                param.put("client", "Android");
            } else {
                param.put("client", "APP");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();

        // Server, method and JSON parameter are all set on the request before sending. WebNetUtil
        // then parses the reply as UpdateRes and passes the result to webCallback.
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.LoginServer);
        request.setMethod("getClientUpdate");
        request.setParam(jp);

        //解析
        WebNetUtil.sendRequest(request, UpdateRes.class, webCallback);
    }

}
