/*
 * Declares BaseResponse subtypes for tour checks. One carries a plain list. The other carries
 * TouInvalidCheckData, an object holding a count and a list under kylist, matching the key names
 * in the sample shown on its fields.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.TourConvertVerifyBean;
import com.torvetec.inside.entity.TourInvalidCheckBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class TourRes {
    public class TourConvertVerifyRes extends BaseResponse<List<TourConvertVerifyBean>> {
    }


    public class TourInvalidCheckRes extends BaseResponse<TouInvalidCheckData> {

    }

    public class TouInvalidCheckData {
        /**
         * kylist : []
         * count : 0
         */

        private String count;
        private List<TourInvalidCheckBean> kylist;

        /**
         * Count stays the String it was set with and is never parsed here, so callers needing a
         * number must convert it; it is null until set.
         */
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<TourInvalidCheckBean> getKylist() {
            return kylist;
        }

        public void setKylist(List<TourInvalidCheckBean> kylist) {
            this.kylist = kylist;
        }
    }
}
