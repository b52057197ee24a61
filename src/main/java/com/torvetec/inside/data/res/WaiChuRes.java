/*
 * Defines two non-static inner BaseResponse subtypes whose payloads are lists of WaiChuEscortBean
 * and WaiChuYueTanBean respectively.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.WaiChuEscortBean;
import com.torvetec.inside.entity.WaiChuYueTanBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class WaiChuRes {
    public class WaiChuEscortRes extends BaseResponse<List<WaiChuEscortBean>> {

    }

    public class WaiChuYueTanRes extends BaseResponse<List<WaiChuYueTanBean>> {

    }

}
