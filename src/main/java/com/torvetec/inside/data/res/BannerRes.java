/*
 * Names a BaseResponse typed to carry one YunClassEntity as its payload.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.YunClassEntity;
import com.torvetec.inside.net.webservice.BaseResponse;

public class BannerRes {

    public class YunClassResp extends BaseResponse<YunClassEntity> {
    }
}
