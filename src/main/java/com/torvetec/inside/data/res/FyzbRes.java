/*
 * Names a BaseResponse whose payload is a list of CollectTitleBean; it is static nested, so it
 * needs no FyzbRes instance.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class FyzbRes {

    public static class CollectTitleRes extends BaseResponse<List<CollectTitleBean>> {
    }
}
