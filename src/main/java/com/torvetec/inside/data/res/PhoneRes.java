/*
 * Holds two static nested BaseResponse subtypes: one carries a FaceResultBean payload, the other a
 * Boolean payload.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.FaceResultBean;
import com.torvetec.inside.net.webservice.BaseResponse;

public class PhoneRes {
    public static class DelFaceRes extends BaseResponse<FaceResultBean> {
    }

    public static class IsBlackPhoneRes extends BaseResponse<Boolean> {
    }

}
