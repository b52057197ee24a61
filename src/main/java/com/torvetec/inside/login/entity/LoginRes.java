/*
 * Binds payload types to a BaseResponse wrapper, one inner class per response shape, so a caller
 * names the wrapper type and gets a typed payload. Most extend the imported http BaseResponse; one
 * uses the webservice BaseResponse instead. All are non-static inner classes, so creating one in
 * Java code needs an enclosing LoginRes instance.
 */
package com.torvetec.inside.login.entity;

import com.torvetec.inside.activity.my.vip.entity.OrderEntity;
import com.torvetec.inside.activity.my.vip.entity.OrderNoEntity;
import com.torvetec.inside.net.http.BaseResponse;

import java.util.List;

public class LoginRes {

    public class UserLoginRes extends BaseResponse<UserLogin> {

    }

    public class OrderRes extends BaseResponse<OrderEntity> {

    }

    public class OrderNoRes extends BaseResponse<OrderNoEntity> {

    }

    public class PhoneRegRes extends BaseResponse<PhoneRegData> {

    }

    /**
     * Extends the webservice package's BaseResponse, not the imported http one, so its wrapper
     * fields come from that other class while its payload is a list of PhoneRegBean.
     */
    public class WebPhoneRegRes extends com.torvetec.inside.net.webservice.BaseResponse<List<PhoneRegBean>> {

    }

    public class KanFangRes extends BaseResponse<KfTokenBean> {

    }

    public class PermitEntityRes extends BaseResponse<List<String>> {

    }

    public class CompanyInfoRes extends BaseResponse<CompanyInfo> {

    }

    public class VipApplyListRes extends BaseResponse<List<VipApplyEntity>> {

    }

    public class VipTypeListRes extends BaseResponse<List<VipTypeEntity>> {

    }

    public class PhoneFeeListRes extends BaseResponse<List<PhoneFeeEntity>> {

    }

    /**
     * Pairs a count with a list; count is text kept separately, so nothing here makes it equal
     * list.size().
     */
    public class PhoneRegData {
        private String count;
        /**
         * Package-private, unlike count, so code in this package can reach it directly as well as
         * through the accessors.
         */
        List<PhoneRegBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PhoneRegBean> getList() {
            return list;
        }

        public void setList(List<PhoneRegBean> list) {
            this.list = list;
        }
    }
}
