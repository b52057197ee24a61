/*
 * Wraps the account, VIP, phone-fee, login and organization endpoints of the group server as
 * one-shot calls. Each method fills a fresh parameter map and passes it to BaseRequest.newInstance
 * with a path appended to ConnectUrl.groupServer and a response class. It then hands the request
 * to HttpUtil.sendRequest, so results reach the caller only through the supplied CallBack. The
 * shared instance keeps no state between calls. Several methods read the signed-in user's id from
 * DemoApplication.getUserLogin() at the moment they build the map, so they depend on a login
 * already being stored.
 */
package com.torvetec.inside.net;

import com.torvetec.inside.activity.my.organize.entity.OrgRes;
import com.torvetec.inside.login.entity.CallChargeRes;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.PayLogRes;
import com.torvetec.inside.login.entity.PhoneFeeLogRes;
import com.torvetec.inside.login.entity.SearchAgentRes;
import com.torvetec.inside.login.entity.VipUserRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the lazily created singleton; every method returns void and reports its
 * outcome only through the callback it is given.
 */
public class LoginApi {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static LoginApi instance;

    public static LoginApi getInstance() {
        // Lazy creation: the first caller builds the instance, and later callers receive that same
        // object.
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    /**
     * 注册手机验证码
     *
     * @param loginPhone
     * @param type       1注册；2找回密码；3添加账号验证
     * @param callBack
     */
    public void sendRegVerifyCode(String loginPhone, String type, CallBack callBack) {
        // The phone number is sent under the key username, the same key reg uses for the number
        // being registered.
        Map<String, String> params = new HashMap<>();
        params.put("username", loginPhone);
        params.put("type", type);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/30", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 注册用户
     *
     * @param name
     * @param loginPhone
     * @param loginPwd
     * @param verifyCode
     * @param callBack
     */
    public void reg(String name, String loginPhone, String loginPwd, String verifyCode, CallBack callBack) {
        // All four values are sent as given, with no empty check; verifyCode is the code obtained
        // through sendRegVerifyCode with type 1, per that method's documented types.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("username", loginPhone);
        params.put("password", loginPwd);
        params.put("verifyCode", verifyCode);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/29", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void loginVip(String username, String password, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Unlike login and loginYkt, which identify the device by phoneid, this login sends an
        // account phone and a password.
        params.put("accountPhone", username);
        params.put("password", password);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/34", LoginRes.UserLoginRes.class);
        // The only call in this class that passes a third argument, 5L, to HttpUtil.sendRequest;
        // every other method uses the two-argument form.
        HttpUtil.sendRequest(request, callBack, 5L);
    }

    public void applyVip(String newName,String posCardImg,String invCardImg,String businessCardImg, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // userId is read from DemoApplication.getUserLogin() when the map is built, so a signed-in
        // user must be stored before this runs.
        params.put("userId",DemoApplication.getUserLogin().getUserId());
        params.put("newName", newName);
        params.put("posCardImg", posCardImg);
        params.put("invCardImg", invCardImg);
        params.put("businessCardImg", businessCardImg);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/31", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void getApplyVipList(int curPage, String checkState, CallBack callBack) {
        // A raw Map is used so the int curPage and pageSize go in as Integer values, whereas
        // getPayLog and similar calls convert them to strings first; the page size is fixed at 10.
        Map params = new HashMap<>();
        params.put("curPage",curPage);
        params.put("pageSize",10);
        params.put("checkState", checkState);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/32", LoginRes.VipApplyListRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    /**
     *
     * @param userId
     * @param checkState 1 通过 0 不通过
     * @param callBack
     */
    public void verifyVip(String userId, String checkState, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The user under review goes as regUserId and the reviewer, the signed-in user, as
        // loginUserId; checkState carries the decision.
        params.put("regUserId",userId);
        params.put("loginUserId",DemoApplication.getUserLogin().getUserId());
        params.put("checkState", checkState);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/33", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getVipOrderNo( CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Only the signed-in user's id is sent; the reply is typed LoginRes.OrderNoRes.
        params.put("userId",DemoApplication.getUserLogin().getUserId());
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/getOrderPayNo", LoginRes.OrderNoRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void orderPayVip(String out_trade_no,String rechargeId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // out_trade_no and rechargeId are sent unchecked along with the signed-in user's id; the
        // reply type LoginRes.OrderRes is shared with orderPayPhoneFee.
        params.put("out_trade_no",out_trade_no);
        params.put("rechargeId",rechargeId);
        params.put("userId",DemoApplication.getUserLogin().getUserId());
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/wxOrderPay", LoginRes.OrderRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void changePassword(String oldPwd, String newPwd, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The account is taken from the stored login rather than passed in, so this call always
        // targets the current user.
        params.put("loginUserId",DemoApplication.getUserLogin().getUserId());
        params.put("newPwd",newPwd);
        params.put("oldPwd", oldPwd);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/36", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getVipTypeList(String destns, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The argument is sent under the key state, the same key getPhoneFeeList uses for its
        // filter.
        params.put("state",destns);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/37", LoginRes.VipTypeListRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void changeVipAmount(String rechargeId,String rechargeType,String rechargeDay,String rechargeMoney,String givePhonefee,String remark,String state,int rechargeSort, CallBack callBack) {
        Map params = new HashMap<>();
        params.put("loginUserId",DemoApplication.getUserLogin().getUserId());
        // Exactly one of rechargeId or rechargeSort is sent. For example, rechargeId "" and
        // rechargeSort 3 yield rechargeSort=3 as an Integer, with no rechargeId key, because the
        // raw Map takes the int directly.
        if(StringUtils.isNotEmpty(rechargeId)){
            params.put("rechargeId",rechargeId);
        }else{
            params.put("rechargeSort",rechargeSort);
        }
        // givePhonefee is left out entirely when empty rather than sent as an empty value.
        if(StringUtils.isNotEmpty(givePhonefee)){
            params.put("givePhonefee",givePhonefee);
        }
        // The remaining five fields are sent unconditionally, even when empty or null.
        params.put("rechargeMoney",rechargeMoney);
        params.put("rechargeType", rechargeType);
        params.put("rechargeDay", rechargeDay);
        params.put("remark", remark);
        params.put("state", state);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/38", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void findPassword(String loginPhone, String newPwd, String verifyCode, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Needs no signed-in user, since the account is named by loginPhone. verifyCode pairs with
        // a sendRegVerifyCode call made with type 2, per that method's documented types.
        params.put("loginPhone",loginPhone);
        params.put("newPwd",newPwd);
        params.put("verifyCode",verifyCode);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/39", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getPayLog(String orderUserId,int curPage, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("orderUserId",orderUserId);
        // curPage is turned into a string by concatenation, so 2 becomes "2"; the page size is
        // fixed at "10".
        params.put("curPage",""+curPage);
        params.put("pageSize","10");
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/40", PayLogRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getPhoneFeeLog(String orderUserId,int curPage, CallBack callBack) {
        // Same paging scheme as getPayLog, against a different path and with PhoneFeeLogRes as the
        // reply type.
        Map<String, String> params = new HashMap<>();
        params.put("orderUserId",orderUserId);
        params.put("curPage",""+curPage);
        params.put("pageSize","10");
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/48", PhoneFeeLogRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void getVipProtocol( CallBack callBack) {
        // An empty map is sent; getCompanyInfo, getKanfangToken, getWxCardImg and getYYAble do the
        // same.
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/42", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void updateVipProtocol(String agreement, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The agreement value travels in a single parameter; the reply is typed PayLogRes.
        params.put("agreement",agreement);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/43", PayLogRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getTeleRegStatusYkt(String phoneId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The key is lowercase phoneid, as in login and loginYkt.
        params.put("phoneid",phoneId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/23", LoginRes.UserLoginRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void updatePhoneYkt(String code,String phoneId,String userId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Uses an explicit userId from the caller instead of the stored login, sent alongside
        // phoneid and code.
        params.put("phoneid",phoneId);
        params.put("userId",userId);
        params.put("code",code);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/24", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void changeVipDays(String addUserId,String endtimeStr, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // endtimeStr is forwarded exactly as the caller formatted it; nothing here parses or
        // checks it.
        params.put("loginUserId",DemoApplication.getUserLogin().getUserId());
        params.put("addUserId",addUserId);
        params.put("endtimeStr",endtimeStr);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/41", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getVipUserList(String accountName,String accountPhone,String curPage, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Both filters are sent even when empty, unlike searchAgent, which drops empty ones;
        // curPage arrives already as a string.
        params.put("accountName",accountName);
        params.put("accountPhone",accountPhone);
        params.put("curPage",curPage);
        params.put("pageSize","10");
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/44", VipUserRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void changePhoneFee(String phonefeeId,String phonefeeMoney,String phonefeeRemark, String phonefeeState,int phonefeeSort, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Mirrors changeVipAmount, but sends no user id. Because this map is typed Map<String,
        // String>, the sort is stringified, so 4 becomes "4".
        if(StringUtils.isNotEmpty(phonefeeId)){
            params.put("phonefeeId",phonefeeId);
        }else{
            params.put("phonefeeSort",""+phonefeeSort);
        }
        params.put("phonefeeMoney",phonefeeMoney);
        params.put("phonefeeState",phonefeeState);
        params.put("phonefeeRemark",phonefeeRemark);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/45", VipUserRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void getPhoneFeeList(String state, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The state filter is sent as given, under the same key getVipTypeList uses.
        params.put("state",state);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/46", LoginRes.PhoneFeeListRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void orderPayPhoneFee(String phonefeeNo,String phonefeeId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Sends the caller's phonefeeNo and phonefeeId together with the signed-in user's id.
        params.put("phonefeeNo",phonefeeNo);
        params.put("phonefeeId",phonefeeId);
        params.put("userId",DemoApplication.getUserLogin().getUserId());
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/47", LoginRes.OrderRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void searchAgent(String accountName,String accountPhone,String curPage, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Each filter is added only when non-empty, so with both empty the request carries just
        // curPage and pageSize.
        if(StringUtils.isNotEmpty(accountName)){
            params.put("accountName",accountName);
        }
        if(StringUtils.isNotEmpty(accountPhone)){
            params.put("accountPhone",accountPhone);
        }
        params.put("curPage",curPage);
        // The page size here is "15", not the "10" used by the other paged lists in this class.
        params.put("pageSize","15");
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/49", SearchAgentRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    public void getPhoneFeePageList(String userId, String curPage,CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Paged by a caller-given userId and string curPage, at "10" per page.
        params.put("userId",userId);
        params.put("curPage",curPage);
        params.put("pageSize","10");
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/50", CallChargeRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    /**
     * 登录
     *
     * @param phoneId
     * @param callBack
     */
    public void login(String phoneId, String simId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Identifies the caller by device id and SIM id only; no password is sent, unlike
        // loginVip.
        params.put("phoneid", phoneId);
        params.put("phonesimid", simId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/2", LoginRes.UserLoginRes.class);
        HttpUtil.sendRequest(request, callBack);
    }
    /**
     * 登录
     *
     * @param phoneId
     * @param callBack
     */
    public void loginYkt(String phoneId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Same reply type as login, but sends no SIM id and uses a different path.
        params.put("phoneid", phoneId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/3", LoginRes.UserLoginRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取权限
     *
     * @param loginUserId
     * @param callBack
     */
    public void getPermission(String loginUserId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The argument travels under the key userId, even though the parameter is named
        // loginUserId.
        params.put("userId", loginUserId);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/10", LoginRes.PermitEntityRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取上次的扫描信息
     *
     * @param uid
     * @param callBack
     */
    public void scanLogin(String uid, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The uid is sent as given, and the reply is read as a plain BaseResponse.
        params.put("uid", uid);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/16", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取已绑定的电话注册列表
     *
     * @param name
     * @param callBack
     */
    public void getTeleRegList(String name, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The filters are fixed: ifBind "1", curPage "1" and pageSize "20", so this method only
        // ever requests the first page of 20.
        params.put("ifBind", "1");
        params.put("pageSize", "20");
        params.put("curPage", "1");
        params.put("name", name);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/6/25", LoginRes.PhoneRegRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void verifyKqLocation(String coordinate, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The location travels as one string, so the caller formats it before calling.
        params.put("coordinate", coordinate);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/1", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取公司信息
     *
     * @param callBack
     */
    public void getCompanyInfo(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/2", LoginRes.CompanyInfoRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取看房的token
     *
     * @param callBack
     */
    public void getKanfangToken(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/10", LoginRes.KanFangRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 获取微店名片图
     *
     * @param callBack
     */
    public void getWxCardImg(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/3", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * @param orgType 1公司 2门店
     * @param orgName
     * @param perms
     * @param callBack
     */
    public void getOrgTree(String orgType, String orgName, String containsLower, String perms, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // containsLower, orgName and orgType are optional and omitted when empty. perms is always
        // put, even when empty or null, which a HashMap accepts.
        if (StringUtils.isNotEmpty(containsLower)) {
            params.put("containsLower", containsLower);
        }
        if (StringUtils.isNotEmpty(orgName)) {
            params.put("orgName", orgName);
        }
        if (StringUtils.isNotEmpty(orgType)) {
            params.put("orgType", orgType);
        }
        params.put("perms", perms);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/4", OrgRes.OrgSearchRes.class);
        HttpUtil.sendRequest(request, callBack);
    }

    /**
     * 更改极信可拨打状态，手动还是自动
     *
     * @param isavaiphone
     * @param callBack
     */
    public void updateUserPoneAble(String isavaiphone, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The chosen mode travels as the single string isavaiphone.
        params.put("isavaiphone", isavaiphone);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/5", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void getYYAble(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/8", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }

    public void changeSimPin(String telePinCode,String teleSimCode,CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Both codes are sent as given, under lowercase keys.
        params.put("telesimcode", teleSimCode);
        params.put("telepincode", telePinCode);
        BaseRequest request = BaseRequest.newInstance(params, ConnectUrl.groupServer + "/7/9", BaseResponse.class);
        HttpUtil.sendRequest(request, callBack);
    }
}
