/*
 * Fetches personal statistics from the class server and forwards either a StatisticalEntity or the
 * server message to the Callback. The class holds no state.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.StatisticalContract;
import com.torvetec.inside.activity.yunclassroom.entity.StatisticalEntity;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;

public class StatisticalModelImpl implements StatisticalContract.Model {
    @Override
    public void onDestroy() {

    }

    @Override
    public void getStatisticalData(HashMap params, final Callback callback) {
        // Passing StatisticalEntityResp makes the helper parse the reply body into that response
        // type.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/statisticsController/getPersonalStatistics",
                YunClassEntityRes.StatisticalEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // Only code 0 counts as success. The data field is cast to StatisticalEntity,
                // which throws ClassCastException if it holds another type, while a null value
                // passes through unchanged.
                if (response.code == 0) {
                    StatisticalEntity data = (StatisticalEntity) response.data;
                    callback.onSuccess(data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }
}
