/*
 * Wraps the app's calls to several SOAP web-service endpoints for house listings. Each method
 * builds a JSON request string from its arguments and, in most cases, the id of the user returned
 * by DemoApplication.getUserLogin(). It then turns the first property of the SOAP reply into a
 * bean, a list, a boolean, a string or a ResultBean. getHouseAddBusiness sends its request through
 * WebNetUtil and gets its answer in a callback, while every other method waits on
 * WebService.getSoapObject for its return value. Most readers follow one pattern: a null reply
 * gives an empty default, and only a reply status of "1" leads to parsing "data".
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.entity.AddQzFollowBean;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.HouseVideoBean;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.InvalidPhoneBean;
import com.torvetec.inside.entity.JuJiaoBean;
import com.torvetec.inside.entity.OldHouseBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.VerifyInfoBean;
import com.torvetec.inside.entity.ZlpBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.BaseResponse;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

/**
 * 楼盘
 */
public class FyData {

    private Context context;

    public FyData(Context context) {
        this.context = context;
    }

    public FyData() {
    }

    /**
     * Shared instance handed out by getInstance; it is built with the no-argument constructor, so
     * its context field stays null.
     */
    private static FyData fyData;

    /**
     * Lazily creates the shared instance on first call and returns that same object on every later
     * call.
     */
    public static FyData getInstance() {
        if (null == fyData) {
            fyData = new FyData();
        }
        return fyData;
    }


    /**
     * 获取增量数据
     */
    public void getHouseAddBusiness(WebCallback<String> callback) {
        // Unlike the other methods, this one does not block: the request is queued through
        // WebNetUtil and the reply reaches the caller only through the callback.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyServer);
        request.setMethod("getHouseAddBusiness");
        request.setParam(params);
        // The reply is mapped with BaseResponse.class and passed to the callback, so callers read
        // the result there and not from a return value.
        WebNetUtil.sendRequest(request, BaseResponse.class, callback);
    }

    /**
     * 获取是否可以出售出租
     *
     * @return 请求失败时为true
     */
    public boolean getHouseUnitIfWrite(String cityId, String ldid) {
        JSONObject object = new JSONObject();
        try {
            object.put("cityId", cityId);
            object.put("ldid", ldid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        // This is a blocking call; a null result means no reply was obtained.
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getHouseUnitIfWrite", params);
        if (result == null) {
            // A failed request counts as permitted, so callers treat "no answer" the same as
            // "allowed".
            return true;
        } else {
            String content = result.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(content);
            String afterRequestStatus = jsonObject.getString("data");
            // Only the exact string "false" gives false; "true", "0", "" or any other value gives
            // true. Because net.sf.json getString throws when the key is absent, a reply without
            // "data" raises an exception instead of returning a value.
            return !"false".equals(afterRequestStatus);
        }
    }

    /**
     * 添加带看记录
     */
    public void addFyCkjl(String houseId) {

        JSONObject object = new JSONObject();
        try {
            object.put("houseId", houseId);
            object.put("viewuserUser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        // This call works as fire-and-forget: nothing is returned, so the caller cannot tell
        // whether the record was added.
        SoapObject result = WebService.getSoapObject(ServerConfig.FyZbServer, "addFyCkjl", params);
        if (null == result) {
            return;
        }
        JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
        // The status is only logged when present, and a missing key is silently ignored.
        if (jsonObject.has("status")) {
            String content = jsonObject.getString("status");
            Logger.d("addFyCkjl", content);
        }
    }

    /**
     * 获取分丁信息
     *
     * @param houseTypeId 1:二手，2：在售，3：出租
     */
    public List<FdBean> getAllDivideInfo(String houseId, String houseTypeId) {
        // The list is returned empty, never null, when there is no reply or the status is anything
        // other than "1".
        List<FdBean> divideInfoBeens = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("houseId", houseId);
            object.put("houseTypeId", houseTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.DividServer, "getAllDivideInfo", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            // getString throws if "status" is absent, so a reply without it propagates an
            // exception to the caller rather than yielding an empty list.
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                net.sf.json.JSONArray jsonArray = resultObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is turned back into a JSON string and parsed separately
                    // with fastjson, so one malformed element throws and aborts the whole list.
                    FdBean divideInfoBean = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.get(i).toString()
                            , FdBean.class);
                    divideInfoBeens.add(divideInfoBean);
                }
            }
        }
        return divideInfoBeens;
    }

    /**
     * 获取没有核验处理的数量，0是没数据，1是有数据
     *
     * @param shareStep 爬楼 ：14 跟进 ：15 变跟 ： 16
     */
    public String getNoVerifyInfo(String key, String shareStep) {
        JSONObject object = new JSONObject();
        try {
            object.put("houseId", key);
            object.put("shareStep", shareStep);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.DividServer, "getNoVerifyInfo", params);
        // The method returns the reply's status field, not a data field, and returns "" when there
        // is no reply or no status key, so callers must handle "" as well as the server's values.
        String data = "";
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            if (resultObject.containsKey("status")) {
                data = resultObject.getString("status");
            }
        }
        return data;
    }

    /**
     * 爬楼核验
     *
     * @param shareStep 爬楼 ：14 跟进 ：15 变跟 ： 16
     */
    public List<VerifyBean> getApplyList(int shareStep, int pageIndex, String deptId) {
        List<VerifyBean> verifyBeens = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            // A fixed checkState value is sent with every list request, whichever shareStep is
            // used.
            object.put("checkState", "BBA5EE6520574210B8B6EA1C941ED81E");
            object.put("shareStep", shareStep);
            object.put("currentPage", pageIndex);
            // The page size is fixed at 10, and pageIndex is passed straight through as
            // currentPage.
            object.put("pageSize", 10);
            // All remaining filters go out as empty strings; from this side only shareStep, the
            // page and deptId narrow the query.
            object.put("userName", "");
            object.put("houseType", "");
            object.put("lpname", "");
            object.put("zlpZoneId", "");
            object.put("floornum", "");
            object.put("startTime", "");
            object.put("endTime", "");
            object.put("roomno", "");
            object.put("shsj1", "");
            object.put("shsj2", "");
            object.put("deptId", deptId);// 部门ID
            object.put("userId", "");
            object.put("homeownersphone", "");
            object.put("zlpStreetId", "");
            object.put("floortypeId", "");
            object.put("housetypeId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = null;
        // shareStep picks the endpoint: 14 calls getCallRightApplyList on ZlpServer, 15 calls
        // fyGengJinShenHe and 16 calls getFangzhuBianGenList on FyServer. Any other value sends no
        // request, leaves result null and returns an empty list.
        if (shareStep == 14) {
            result = WebService.getSoapObject(ServerConfig.ZlpServer, "getCallRightApplyList", params);
        } else if (shareStep == 15) {
            result = WebService.getSoapObject(ServerConfig.FyServer, "fyGengJinShenHe", params);
        } else if (shareStep == 16) {
            result = WebService.getSoapObject(ServerConfig.FyServer, "getFangzhuBianGenList", params);
        }
        if (result != null) {
            JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
            if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                net.sf.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    VerifyBean verifyBean = JSON.parseObject(jsonArray.get(i).toString(), VerifyBean.class);
                    // Each bean is stamped with the shareStep it was fetched for, so the item
                    // itself carries which of the three lists it came from.
                    verifyBean.setShareStep(shareStep);
                    verifyBeens.add(verifyBean);
                }
            }
        }
        return verifyBeens;
    }


    /**
     * 获取爬楼核验信息
     */
    public VerifyInfoBean getCallRightApplyInfo(String verifyId) {
        // A fresh empty bean is returned, never null, when there is no reply or the status is not
        // "1".
        VerifyInfoBean verifyInfoBean = new VerifyInfoBean();
        JSONObject object = new JSONObject();
        try {
            object.put("id", verifyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.ZlpServer, "getCallRightApplyInfo", params);
        if (result != null) {
            JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
            if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                verifyInfoBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), VerifyInfoBean.class);
            }
        }
        return verifyInfoBean;
    }

    /**
     * 爬楼核验
     *
     * @param isPass 是否审核通过，通过传"2"，不通过传"0"
     */
    public ResultBean auditCallRight(String verifyId, String userId, boolean isPass, String reasonOfRefusal) {
        // net.sf.json JSONException is unchecked, which is why this method can put values without
        // the try block the others use.
        JSONObject object = new JSONObject();
        object.put("auditorid", DemoApplication.getUserLogin().getUserId());
        object.put("id", verifyId);
        object.put("reasonOfRefusal", reasonOfRefusal);
        object.put("userId", userId);
        // The flag maps to the server's codes: true sends "2" and false sends "0", as the method's
        // comment states.
        object.put("status", isPass ? "2" : "0");
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.ZlpServer, "auditCallRight", params);
        // The raw reply, possibly null, is handed to ResultBean unparsed; interpreting it is left
        // to that class.
        return new ResultBean(result);
    }

    /**
     * 跟进审核通过拒绝
     *
     * @param isPass 是否通过
     */
    public ResultBean updateCheckGenjinShen(String id, boolean isPass) {
        JSONObject object = new JSONObject();
        object.put("checkId", id);
        object.put("checkUserId", DemoApplication.getUserLogin().getUserId());
        // One of two fixed values is sent as checkResult depending on isPass;
        // updateCheckFangzhuBianGen sends the same pair.
        object.put("checkResult", isPass ? "E46D6B8B9FA14C2883CA48193B7AD349" : "D8ECFAA89A6441FBB9C52D4394B671F2");
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "updateCheckGenjinShen", params);
        return new ResultBean(result);
    }


    /**
     * 房主变跟审核
     */
    public ResultBean updateCheckFangzhuBianGen(String bgId, boolean isPass) {
        // This mirrors updateCheckGenjinShen but keys the record as bgId and calls
        // updateCheckFangzhuBianGen.
        JSONObject object = new JSONObject();
        object.put("bgId", bgId);
        object.put("checkUserId", DemoApplication.getUserLogin().getUserId());
        object.put("checkResult", isPass ? "E46D6B8B9FA14C2883CA48193B7AD349" : "D8ECFAA89A6441FBB9C52D4394B671F2");
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "updateCheckFangzhuBianGen", params);
        return new ResultBean(result);
    }

    /**
     * @param key 楼幢id
     */
    public ZlpBean getZlpInfo(String key) {
        // Defaults checkShow to "1", so this overload always asks for the check time and content
        // as well.
        return getZlpInfo(key, "1");
    }

    public ZlpBean getZlpInfo(String key, String isGetShenHeInfo) {
        // The empty bean is the result for a null reply or a status other than "1", so callers
        // never receive null.
        ZlpBean zlpBean = new ZlpBean();
        JSONObject object = new JSONObject();
        object.put("estateHouseId", key);
        object.put("checkShow", isGetShenHeInfo);// 是否是核验查看，0：否，1：是（是否获取楼盘核验的时间和内容）
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.ZlpServer, "getZlpInfo", params);
        if (result != null) {
            JSONObject jsonObject = JSONObject.fromObject(result.getProperty(0).toString());
            if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                zlpBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ZlpBean.class);
            }
        }
        return zlpBean;
    }

    /**
     * Sends the current user as viewuserUser together with the house id, type and number, and
     * returns the raw reply wrapped in a ResultBean.
     */
    public ResultBean getRoomnoPermission(String houseId, String houseType, String houseNo) {
        JSONObject object = new JSONObject();
        object.put("viewuserUser", DemoApplication.getUserLogin().getUserId());
        object.put("houseId", houseId);
        object.put("houseType", houseType);
        object.put("houseNo", houseNo);
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyZbServer, "getRoomnoPermission", params);
        return new ResultBean(result);
    }

    /**
     * Field names change on the way out: unitName is sent as unitno, roomNo as roomno and ldnum as
     * floornum. The city comes from the logged-in user's default city, not from the bean.
     */
    public ResultBean getFangYuanInfoList(SearchLpResultBean bean) {
        JSONObject object = new JSONObject();
        object.put("userId", DemoApplication.getUserLogin().getUserId());
        // getConfig() must be non-null on the logged-in user, since getDefaultCityId is called on
        // it directly.
        object.put("cityId", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
        object.put("lpid", bean.getLpid());
        object.put("lpname", bean.getLpname());
        object.put("ldid", bean.getLdid());
        object.put("unitno", bean.getUnitName());
        object.put("roomno", bean.getRoomNo());
        object.put("floornum", bean.getLdnum());
        object.put("floortypeId", bean.getFloorTypeId());
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getFangYuanInfoList", params);
        return new ResultBean(result);
    }

    /**
     * 获取在售在租房源视频信息
     */
    public HouseVideoBean getFyVideo(String houseNo) {
        // Unlike the bean-returning readers that start from an empty default, this one returns
        // null on a missing reply or a status other than "1", so callers must null-check.
        JSONObject object = new JSONObject();
        try {
            object.put("houseNo", houseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyZbServer, "getFyVideo", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                HouseVideoBean videoBean = JSON.parseObject(resultObject.getJSONObject("data").toString()
                        , HouseVideoBean.class);
                return videoBean;
            }
        }
        return null;
    }

    /**
     * 户型图信息
     *
     * @param apartmentpicId id
     */
    public HxtEntity getHouseHxtInfo(String apartmentpicId) {
        // This also returns null, not an empty entity, when the reply is missing or its status is
        // not "1".
        JSONObject object = new JSONObject();
        try {
            object.put("apartmentpicId", apartmentpicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyLpServer, "getHouseHxtInfo", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                HxtEntity detailBean = JSON.parseObject(resultObject.getJSONObject("data").toString()
                        , HxtEntity.class);
                return detailBean;
            }
        }
        return null;
    }

    /**
     * The key is sent as houseNo. Elements are parsed with GsonUtils rather than fastjson, and the
     * list comes back empty on failure.
     */
    public List<HouseEntity> getEstateHouseYwState(String key) {
        List<HouseEntity> list = new ArrayList<>();

        JSONObject object = new JSONObject();
        try {
            object.put("houseNo", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.ZlpServer, "getEstateHouseYwState", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                net.sf.json.JSONArray jsonArray = resultObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    HouseEntity houseListBean = GsonUtils.fromJson(jsonArray.get(i).toString(), HouseEntity.class);
                    list.add(houseListBean);
                }
            }
        }
        return list;
    }


    /**
     * 获取二手房详情信息
     *
     * @param oid 房源编号
     */
    public OldHouseBean getOldInfoToBusiness(String oid, String type) {
        // The empty bean stands in for every failure; on success it is replaced by the Gson-parsed
        // "data" object.
        OldHouseBean inHouseBean = new OldHouseBean();
        JSONObject object = new JSONObject();
        try {
            object.put("houseNo", oid);
            object.put("houseTypeId", type);
            object.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getOldInfoToBusiness", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                inHouseBean = GsonUtils.fromJson(resultObject.getJSONObject("data").toString(), OldHouseBean.class);
            }
        }
        return inHouseBean;
    }

    /**
     * 添加钱置跟进记录
     *
     * @param isEmpty 为true时房源类型和编号传空
     */
    public AddQzFollowBean addQianzhiGenjin(PhoneCallLogEntity callLogEntity, boolean isEmpty) {
        JSONObject object = new JSONObject();
        try {
            // A callType of exactly "1" records a house follow-up. Any other value, null included,
            // takes the guest branch, because "1".equals(null) is false.
            if ("1".equals(callLogEntity.getCallType())) {
                object.put("followType", "house");//电话类型 house 房源  guest 客源
                // isEmpty only matters in the house branch, where it blanks houseType and
                // recordno; the guest branch ignores it.
                if (isEmpty) {
                    object.put("houseType", "");// 房源类型（二手住宅：1，二手商铺：2，二手写字楼：3，租房住宅：4，租房商铺：5，租房写字楼：6，配套信息：7）
                    object.put("recordno", "");//房源，客源编号
                } else {
                    object.put("houseType", callLogEntity.getHouseType());// 房源类型（二手住宅：1，二手商铺：2，二手写字楼：3，租房住宅：4，租房商铺：5，租房写字楼：6，配套信息：7）
                    object.put("recordno", callLogEntity.getRecordno());//房源，客源编号
                }
            } else {
                object.put("followType", "guest");//电话类型 house 房源  guest 客源
                object.put("guestId", callLogEntity.getHouguestid());//客源id
            }
            // These fields are added for both house and guest follow-ups, after the type-specific
            // ones.
            object.put("coordinate", callLogEntity.getCoordinate());//经纬度
            object.put("brokercallid", callLogEntity.getRecordId());//录音表recordid
            object.put("calluserphone", callLogEntity.getCallUserPhone());//拨打电话
            object.put("userid", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "addQianzhiGenjin", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            // The whole reply object, not just "data", is mapped to AddQzFollowBean, and status is
            // not checked here, so failure replies are returned too. Only a null reply returns
            // null.
            return GsonUtils.fromJson(resultObject.toString(), AddQzFollowBean.class);
        }
        return null;
    }

    /**
     * 获取房源居较信息
     */
    public JuJiaoBean getFangyuanJujiao(String houseId) {
        // Queries FyJuJiaoServer and returns an empty bean instead of null when the reply is
        // missing or unsuccessful.
        JuJiaoBean juJiaoBean = new JuJiaoBean();
        JSONObject object = new JSONObject();
        try {
            object.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyJuJiaoServer, "getFangyuanJujiao", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                juJiaoBean = GsonUtils.fromJson(resultObject.getJSONObject("data").toString(), JuJiaoBean.class);
            }
        }
        return juJiaoBean;
    }

    /**
     * 获取房源无效电话
     *
     * @param houseNo 房源编号
     */
    public List<InvalidPhoneBean> getHouseInvalidPhones(String houseNo) {
        // Same list pattern as getEstateHouseYwState, using the imported net.sf.json JSONArray and
        // Gson for each element.
        List<InvalidPhoneBean> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("houseNo", houseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getHouseInvalidPhones", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = resultObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    InvalidPhoneBean invalidPhoneBean = GsonUtils.fromJson(jsonArray.get(i).toString(), InvalidPhoneBean.class);
                    list.add(invalidPhoneBean);
                }
            }
        }
        return list;
    }

    /**
     * 电话记录
     */
    public ResultBean getHomeOwnersCall(String houseNo, String houseTypeId) {
        // The houseTypeId parameter is sent under the key "houseType", and the reply is wrapped in
        // a ResultBean without parsing.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", DemoApplication.getUserLogin().getUserId());
            object.put("houseNo", houseNo);
            object.put("houseType", houseTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getHomeOwnersCall", params);
        return new ResultBean(result);
    }

    /**
     * 获取房主电话
     *
     * @param homeOwnersId 房主id
     */
    public List<PhoneBean> getHomeOwnersPhone(String homeOwnersId) {
        List<PhoneBean> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("homeownersId", homeOwnersId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        SoapObject result = WebService.getSoapObject(ServerConfig.FyServer, "getHomeOwnersPhone", params);
        if (result != null) {
            JSONObject resultObject = JSONObject.fromObject(result.getProperty(0).toString());
            String status = resultObject.getString("status");
            // Here "data" is checked before it is read, and it is an object that holds the array
            // under "list", not an array itself.
            if ("1".equals(status) && resultObject.containsKey("data")) {
                JSONObject data = resultObject.getJSONObject("data");
                // Guards against a null data object. A present data without a "list" key still
                // makes getJSONArray throw.
                if (null != data) {
                    JSONArray jsonArray = data.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        PhoneBean phoneBean = GsonUtils.fromJson(jsonArray.get(i).toString(),
                                PhoneBean.class);
                        list.add(phoneBean);
                    }
                }
            }
        }
        // The result is empty, never null, when anything along the way is missing or the status is
        // not "1".
        return list;
    }
}
