/*
 * Fetches the cloud-class list through the web-service helper, which parses the reply as
 * YunClassResp and reports straight to the caller's WebCallback.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.YunClassContract;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;

public class YunClassModelImpl implements YunClassContract.Model {
    @Override
    public void onDestroy() {

    }

    @Override
    public void getYunClassList(BaseRequest request, WebCallback webCallback) {
        // No result handling happens here; the given callback is handed to the helper unchanged.
        WebNetUtil.sendRequest(request, YunClassEntityRes.YunClassResp.class, webCallback);
    }
}
