/*
 * Asks the Zd1Server service for houses and for guests whose call records still need follow-up by
 * the logged-in user. Both methods build the same {"userId":...} parameter and differ only in the
 * server method and the FllowRes response class used to map the reply for the callback. When the
 * user id is null, empty or whitespace, nothing is sent.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.data.res.FllowRes;
import com.torvetec.inside.entity.GuestUnFollowBean;
import com.torvetec.inside.entity.HouseUnFollowBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

import java.util.List;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class ZdData1 {
    /**
     * Lazily created by getInstance and reused for every later call.
     */
    private static ZdData1 zdData1;

    public static ZdData1 getInstance() {
        if (zdData1 == null) {
            zdData1 = new ZdData1();
        }
        return zdData1;
    }

    // 获取房源未跟进
    public void checkNewFllowHouse(WebCallback<List<HouseUnFollowBean>> callback) {
        // Guard: a request is built only when isNotBlank passes, so for a blank id the callback is
        // never invoked and callers must not wait on it.
        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getUserId())) {
            JSONObject objectZidian = new JSONObject();
            try {
                objectZidian.put("userId", DemoApplication.getUserLogin().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String methodParam = objectZidian.toString();

            BaseRequest request = BaseRequest.newInstance();
            request.setServerBean(ServerConfig.Zd1Server);
            request.setMethod("getCallRecordsFollowUp");
            request.setParam(methodParam);
            WebNetUtil.sendRequest(request, FllowRes.HouseUnFollowRes.class, callback);
        }
    }

    // 获取客源未跟进
    public void checkNewFllowGuest(WebCallback<List<GuestUnFollowBean>> callback) {
        // Same guard as checkNewFllowHouse; only the server method and response class differ.
        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getUserId())) {
            JSONObject objectZidian = new JSONObject();
            try {
                objectZidian.put("userId", DemoApplication.getUserLogin().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String methodParam = objectZidian.toString();

            BaseRequest request = BaseRequest.newInstance();
            request.setServerBean(ServerConfig.Zd1Server);
            request.setMethod("getGuestCallRecordsFollowUp");
            request.setParam(methodParam);
            WebNetUtil.sendRequest(request, FllowRes.GuestUnFollowRes.class, callback);
        }
    }
}
