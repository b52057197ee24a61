/*
 * Names a BaseResponse carrying one KeyBean as its payload.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.KeyBean;
import com.torvetec.inside.net.webservice.BaseResponse;

public class ZlpRes {
    public class KeyInfoRes extends BaseResponse<KeyBean> {
    }

}
