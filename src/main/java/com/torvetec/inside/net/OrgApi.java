/*
 * Wraps organization endpoints. Each method builds a parameter map and passes it to
 * BaseRequest.newInstance with a path under ConnectUrl.groupServer and a response class. The
 * request then goes to HttpUtil.sendRequest, so results reach the caller only through its
 * CallBack. getAllGroup alone reads shared state, the timestamp held by OrgUtil, and sends it as
 * updatetime when present.
 */
package com.torvetec.inside.net;

import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.OrgEntityRes;
import com.torvetec.inside.activity.my.organize.entity.OrgRes;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;
import java.util.Map;

public class OrgApi {
    /**
     * Created on the first getInstance call, then shared by every caller.
     */
    private static OrgApi instance;

    public static OrgApi getInstance() {
        if (instance == null) {
            instance = new OrgApi();
        }
        return instance;
    }

    /**
     * 获取门店详情
     *
     * @param callBack
     */
    public void getStoreDetail(String orgId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/13/13", OrgRes.StoreEntityRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取更新日期后的全部组织结构信息
     */
    public void getAllGroup(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // With no stored timestamp the key is left out and the map stays empty; with one, it is
        // sent under the key updatetime.
        String updatetime = OrgUtil.getUpdatetime();
        if (StringUtils.isNotEmpty(updatetime)) {
            params.put("updatetime", updatetime);
        }
        // Logs the outgoing parameters through the error log, for example "getAllGroup:{}" when no
        // timestamp is stored.
        Logger.writeErrLog("getAllGroup:" + params.toString());
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/13/17", OrgEntityRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取名片信息
     *
     * @param callBack
     */
    public void getCard(String userId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/13/19", OrgRes.UserCardEntityRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    /**
     * 获取公司电子印章
     */
    public void getCompanySeal(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/13/33", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getVrPathKanfang123(String taskId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // taskId is sent as given, and the reply is read as a plain BaseResponse.
        params.put("taskId", taskId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/13/43", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
}
