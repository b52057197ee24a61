/*
 * Names a BaseResponse whose payload is a list of FenYongGsBean items.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class CwRes {

    public class FyGongShiRes extends BaseResponse<List<FenYongGsBean>> {

    }
}
