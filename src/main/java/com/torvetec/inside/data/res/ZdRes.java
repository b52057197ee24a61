/*
 * Names a BaseResponse whose payload is a list of ZdBean entries.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class ZdRes {


    public class ZiDianRes extends BaseResponse<List<ZdBean>> {
    }
}
