/*
 * Gathers BaseResponse subtypes for record payloads, each binding a concrete type argument. Most
 * carry a list directly. RecordEntityRes carries one SellDetail, and TourRecordEntityListRes
 * carries a TourRecordData object that wraps its list in a field named list.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.CallLogEntity;
import com.torvetec.inside.entity.RecordEntity;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TourRecordBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class RecordRes {
    public class RecordEntityListRes extends BaseResponse<List<RecordEntity>> {
    }

    public class RecordEntityRes extends BaseResponse<SellDetail> {
    }

    public class CallLogEntityRes extends BaseResponse<List<CallLogEntity>> {

    }

    public class TourRecordEntityListRes extends BaseResponse<TourRecordData> {
    }

    public class TourRecordData {
        private List<TourRecordBean> list;

        /**
         * Returns the field as held, which is null if setList was never called.
         */
        public List<TourRecordBean> getList() {
            return list;
        }

        public void setList(List<TourRecordBean> list) {
            this.list = list;
        }

    }
}
