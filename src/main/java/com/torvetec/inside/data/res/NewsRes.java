/*
 * Pairs two BaseResponse subtypes over NewsBean: one carries a single item as the payload, the
 * other a list of them.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.NewsBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class NewsRes {
    public class NewsDetailRes extends BaseResponse<NewsBean> {
    }


    public class NewsListRes extends BaseResponse<List<NewsBean>> {
    }


}
