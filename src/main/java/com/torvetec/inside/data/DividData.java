/*
 * Wraps the DividServer SOAP methods used for verification and commission-sharing steps. Each
 * method builds a JSON object of parameters, serialises it to a string and passes it with a server
 * method name to WebService.getSoapObject, whose reply comes straight back to the caller. Write
 * calls wrap the raw SoapObject in a ResultBean. Read calls parse the reply's first property as
 * JSON and decode its "data" member only when "status" is "1"; otherwise they return an empty bean
 * or list, or null from getNoVerifyInfo. Many calls read the current user's id from
 * DemoApplication.getUserLogin(), so they expect a logged-in user.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.ManyShareConfigBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.VerifyCountBean;
import com.torvetec.inside.entity.VerifyHistoryBean;
import com.torvetec.inside.entity.VerifyInfoBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

/**
 * 验证、分佣通用请求
 */
public class DividData {

    /**
     * Shared instance built by getInstance with no Context; the public constructors create
     * separate instances.
     */
    private static DividData dividData;
    /**
     * Set only by the one-argument constructor and stays null for instances from getInstance or
     * the no-argument constructor.
     */
    private Context context;

    public DividData(Context context) {
        this.context = context;
    }

    public DividData() {
    }

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static DividData getInstance() {
        if (dividData == null) {
            dividData = new DividData();
        }
        return dividData;
    }

    /**
     * 统计待审核分佣
     *
     * @return
     */
    public VerifyCountBean countDivideToBeAudited() {

        // Starts as an empty bean, so a null reply or a status other than "1" still gives the
        // caller a non-null result.
        VerifyCountBean bean = new VerifyCountBean();
        JSONObject json = new JSONObject();
        // The request carries no parameters; its body is just the serialised empty object.
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "countDivideToBeAudited", jsonString);
        if (soapObject != null) {
            // The reply's first property holds the JSON text that fromObject parses.
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            // Checks that "status" is present before reading it, so a reply without that key falls
            // back to the empty bean.
            if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                // fastjson maps the "data" text onto VerifyCountBean and replaces the empty
                // default.
                bean = JSON.parseObject(jsonObject.getString("data"), VerifyCountBean.class);
            }
        }
        return bean;
    }

    /**
     * 获取待审核分佣列表
     *
     * @param shareStep   分佣步骤
     * @param currentPage 页码
     * @param deptId      部门ID、店ID
     * @return
     */
    public List<VerifyBean> getDivideAuditList(int shareStep, int currentPage, String deptId) {
        // Stays empty unless a reply arrives with status "1".
        List<VerifyBean> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        // Only deptId, shareStep and currentPage vary between calls; every other filter key below
        // is sent with a blank value.
        json.put("deptId", deptId);
        json.put("zlpZoneId", "");
        json.put("zlpStreetId", "");
        json.put("houseType", "");
        json.put("shsj1", "");
        json.put("shsj2", "");
        json.put("housetypeId", "");
        json.put("startTime", "");
        json.put("endTime", "");

        json.put("homeownersphone", "");
        json.put("houseNo", "");
        json.put("userId", "");
        json.put("userName", "");
        json.put("floornum", "");
        json.put("floortypeId", "");
        json.put("roomno", "");
        json.put("lpname", "");

        json.put("shareStep", shareStep);
        // checkState is a fixed identifier sent on every list request.
        json.put("checkState", "BBA5EE6520574210B8B6EA1C941ED81E");
        json.put("currentPage", currentPage);
        // The page size is fixed at 10 and sent as a string, while currentPage goes as a number.
        json.put("pageSize", "10");
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getDivideAuditList", jsonString);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            if (jsonObject.containsKey("status") && "1".equals(jsonObject.getString("status"))) {
                JSONArray datasArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < datasArray.size(); i++) {
                    // Each array element is converted back to text and parsed on its own by
                    // fastjson, keeping the server's order.
                    VerifyBean bean = JSON.parseObject(datasArray.get(i).toString(), VerifyBean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 获取待审核信息
     *
     * @param shareStep   分佣步骤   （2--分佣账套录入   4---分佣终端确认   6---权证信息录入   8---分佣账套确认    9--业绩认定信息录入）
     * @param shareWfId   分佣主键Id
     * @return
     */
    public VerifyInfoBean getVerifyInfo(int shareStep, String shareWfId) {
        // Returned unchanged as an empty bean when the reply is null or its status is not "1".
        VerifyInfoBean bean = new VerifyInfoBean();
        JSONObject json = new JSONObject();
        json.put("shareWfId", shareWfId);
        json.put("shareStep", shareStep);
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getVerifyInfo", jsonString);
        if (soapObject != null) {
            JSONObject object = JSONObject.fromObject(soapObject.getProperty(0).toString());
            if (object.containsKey("status") && "1".equals(object.getString("status"))) {
                //status = 1才解析
                JSONObject obj = object.getJSONObject("data");
                if (obj.containsKey("oldHXT") && "".equals(obj.get("oldHXT"))) {
                    //oldHXT的级别账套为{}，和终端其他的不一致，为了fastjson做解析处理，做一个判断改成{}
                    obj.put("oldHXT", "{}");
                }
                // oldPic and newPic are list fields, so an empty string is replaced with "[]" so
                // that fastjson can read them as empty arrays.
                if (obj.containsKey("oldPic") && "".equals(obj.get("oldPic"))) {
                    obj.put("oldPic", "[]");
                }
                if (obj.containsKey("newPic") && "".equals(obj.get("newPic"))) {
                    obj.put("newPic", "[]");
                }
                if (obj.containsKey("OldTpInfo") && "".equals(obj.get("OldTpInfo"))) {
                    //OldTpInfo的级别账套为{}，和终端其他的不一致，为了fastjson做解析处理，做一个判断改成{}
                    obj.put("OldTpInfo", "{}");
                }
                // Reads "data" from object again instead of using obj, so the substitutions above
                // take effect only because obj is the same instance held under "data".
                String data = object.getJSONObject("data").toString();
                bean = JSON.parseObject(data, VerifyInfoBean.class);
            }
        }
        return bean;
    }

    /**
     * 修改待审核信息
     *
     * @param shareStep     分佣步骤   （2--分佣账套录入   4---分佣终端确认   6---权证信息录入   8---分佣账套确认    9--业绩认定信息录入）
     * @param shareWfId     分佣主键Id
     * @param isPass        是否通过
     * @param checkReason   不通过原因
     * @param decorateId    新账套中效果图的Id（多个传"," 隔开）
     * @param addOrReplace  1,2,3(认定为增加证书或者 2替换样式  3全部替换样式。如果房产证不在需要传None)        current_productcard_imageurl    房产证图片id 老的权证附件
     * @param isComminsion  公摊共有 是否公摊共有    是否公摊共有（0否 或空为不公摊共有 1是）
     * @param allocateRatio 分配共摊分配指标
     * @return
     */
    public ResultBean updateVerifyInfo(int shareStep, String shareWfId, boolean isPass, String checkReason, String decorateId,
                                       String addOrReplace, String isComminsion, String allocateRatio) {
        // Builds the review decision for one shareWfId at the given step.
        JSONObject json = new JSONObject();
        json.put("callType", "");
        json.put("shareStep", shareStep);
        json.put("checkCallRecordId", "");
        json.put("shareWfId", shareWfId);
        // isPass picks one of two fixed checkState identifiers: the first when passed, the second
        // when rejected.
        json.put("checkState", isPass ? "E46D6B8B9FA14C2883CA48193B7AD349" : "D8ECFAA89A6441FBB9C52D4394B671F2");
        json.put("checkReason", checkReason);
        // The reviewer is recorded as the logged-in user, not passed in by the caller.
        json.put("checkUserId", DemoApplication.getUserLogin().getUserId());
        json.put("decorateId", decorateId);
        // The three optional fields are added only when StringUtils.isNotEmpty accepts them, so
        // blank values can be left out of the request.
        if (StringUtils.isNotEmpty(addOrReplace)) {
            json.put("addOrReplace", addOrReplace);
        }
        if (StringUtils.isNotEmpty(isComminsion)) {
            json.put("isComminsion", isComminsion);
        }
        if (StringUtils.isNotEmpty(allocateRatio)) {
            json.put("allocateRatio", allocateRatio);
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "updateVerifyInfo", jsonString);
        // ResultBean receives the raw SoapObject, which may be null, and is left to interpret it.
        return new ResultBean(soapObject);
    }

    /**
     * 删除图片
     *
     * @param shareIndoorImageId
     * @return
     */
    public ResultBean delFyCommPic(String shareIndoorImageId) {
        JSONObject json = new JSONObject();
        // Only the image id is sent; the server method delFyCommPic does the deletion.
        json.put("shareIndoorImageId", shareIndoorImageId);
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "delFyCommPic", jsonString);
        return new ResultBean(soapObject);
    }

    public List<RecordBean> getUserHouseCallRecode(String houseId) {
        // Delegates with "" as timeFlag and leaves it to the two-argument overload's isNotEmpty
        // check whether the key is sent.
        return getUserHouseCallRecode(houseId, "");
    }

    /**
     * 获取通话信息
     *
     * @param houseId
     * @param timeFlag
     * @return
     */
    public List<RecordBean> getUserHouseCallRecode(String houseId, String timeFlag) {
        List<RecordBean> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        // The lookup is for the logged-in user and the given houseId.
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("houseId", houseId);
        if (StringUtils.isNotEmpty(timeFlag)) {
            json.put("timeFlag", timeFlag);
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getUserHouseCallRecode", jsonString);
        if (soapObject != null) {
            JSONObject object = JSONObject.fromObject(soapObject.getProperty(0).toString());
            // Unlike countDivideToBeAudited and getDivideAuditList, this reads "status" without
            // checking that the key exists.
            if ("1".equals(object.getString("status"))) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.size(); i++) {
                    // Records are parsed with GsonUtils here, while the audit methods above use
                    // fastjson.
                    RecordBean recordBean = GsonUtils.fromJson(array.get(i).toString(), RecordBean.class);
                    list.add(recordBean);
                }
            }
        }
        return list;
    }

    /**
     * 获取通话信息（当要选择二手房的通话信息时，传estateHouseId，用户登录的ID）
     */
    public List<RecordBean> getUserHouseCallRecode2(String estateHouseId, String timeFlag) {
        // Calls the same server method as getUserHouseCallRecode but sends estateHouseId in place
        // of houseId, so the server receives a different lookup key.
        List<RecordBean> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("estateHouseId", estateHouseId);
        if (StringUtils.isNotEmpty(timeFlag)) {
            json.put("timeFlag", timeFlag);
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getUserHouseCallRecode", jsonString);
        if (soapObject != null) {
            JSONObject object = JSONObject.fromObject(soapObject.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.size(); i++) {
                    RecordBean recordBean = GsonUtils.fromJson(array.get(i).toString(), RecordBean.class);
                    list.add(recordBean);
                }
            }
        }
        return list;
    }

    /**
     * 添加证实房源信息
     *
     * @param sellDetail
     * @param recordBean
     * @param houseStatus   证实成真实跟随页面
     * @param houseTypeId   房源类型   1-新房 2-二手房 3-租房
     * @param woSaleDesc    跟进内容
     * @param expiredate  失效时间
     * @return
     */
    public ResultBean addConfirmInfo(SellDetail sellDetail, RecordBean recordBean,String houseStatus, String houseTypeId,String woSaleDesc, String expiredate) {
        // Passes null as woUnKeepAloneResonId so the longer overload's isNotEmpty check decides
        // whether houseInfo is sent.
        return addConfirmInfo(sellDetail, recordBean, houseStatus, houseTypeId, woSaleDesc,null, expiredate);
    }

    /**
     * 添加证实房源信息
     *
     * @param sellDetail
     * @param recordBean
     * @param houseStatus   证实成真实跟随页面
     * @param houseTypeId
     * @param woSaleDesc    跟进内容
     * @param woUnKeepAloneResonId 原因
     * @param expiredate  失效时间
     * @return
     */
    public ResultBean addConfirmInfo(SellDetail sellDetail, RecordBean recordBean, String houseStatus, String houseTypeId, String woSaleDesc, String woUnKeepAloneResonId, String expiredate ) {
        JSONObject json = new JSONObject();
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        // The call type and call record id are sent only when a recordBean is given; without one
        // the request carries no call link.
        if (recordBean != null) {
            json.put("callType", recordBean.getType());
            json.put("callrecordid", recordBean.getCallId());
        }
        // For a sell listing houseNo comes from getListingid.
        json.put("houseNo", sellDetail.getListingid());
        json.put("houseId", sellDetail.getHouseId());
        json.put("houseStatus", houseStatus);
        json.put("houseTypeId", houseTypeId);
        json.put("expiredate", expiredate);
        // "s" marks a sell-listing source, as opposed to "r" in the rental overload, and
        // sourceHouseStatus carries the listing's current sale status.
        json.put("sourceHouseTypeId", "s");
        json.put("sourceHouseStatus", sellDetail.getSalestatusId());
        if (StringUtils.isNotEmpty(woUnKeepAloneResonId)) {
            // The reason is sent under the key houseInfo, not under a key of its own.
            json.put("houseInfo", woUnKeepAloneResonId);//未证实原因
        }

        if (StringUtils.isNotEmpty(woSaleDesc)) {
            json.put("woSaleDesc", woSaleDesc);
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addConfirmInfo", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 添加证实房源信息
     *
     * @param rentalDetail
     * @param recordBean
     * @param houseStatus   证实成真实跟随页面
     * @param expiredate  失效时间
     * @param houseTypeId
     * @param woSaleDesc    跟进内容
     * @return
     */
    public ResultBean addConfirmInfo(RentalDetail rentalDetail, RecordBean recordBean, String houseStatus, String expiredate, String houseTypeId, String woSaleDesc) {
        // Argument order differs from the sell overloads: expiredate comes before houseTypeId
        // here, and since both are strings, swapped arguments compile and send the wrong values.
        return addConfirmInfo(rentalDetail, recordBean, houseStatus, expiredate, houseTypeId, woSaleDesc, null);
    }

    /**
     * 添加证实房源信息
     *
     * @param rentalDetail
     * @param recordBean
     * @param houseStatus   证实成真实跟随页面
     * @param expiredate  失效时间
     * @param houseTypeId
     * @param woSaleDesc    跟进内容
     * @param woUnKeepAloneResonId 原因
     * @return
     */
    public ResultBean addConfirmInfo(RentalDetail rentalDetail, RecordBean recordBean, String houseStatus, String expiredate, String houseTypeId, String woSaleDesc, String woUnKeepAloneResonId) {
        JSONObject json = new JSONObject();
        if (recordBean != null) {
            json.put("callType", recordBean.getType());
            json.put("callrecordid", recordBean.getCallId());
        }
        // For a rental listing houseNo comes from getHouseNo rather than a listing id.
        json.put("houseNo", rentalDetail.getHouseNo());
        json.put("expiredate", expiredate);
        json.put("houseId", rentalDetail.getHouseId());
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("houseStatus", houseStatus);
        json.put("houseTypeId", houseTypeId);
        // "r" marks a rental source, and sourceHouseStatus is taken from getRantstate.
        json.put("sourceHouseTypeId", "r");
        json.put("sourceHouseStatus", rentalDetail.getRantstate());
        if (StringUtils.isNotEmpty(woUnKeepAloneResonId)) {
            json.put("houseInfo", woUnKeepAloneResonId);//未证实原因
        }

        if (StringUtils.isNotEmpty(woSaleDesc)) {
            json.put("woSaleDesc", woSaleDesc);
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addConfirmInfo", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 添加验证信息做对比记录
     *
     * @param sellDetail
     * @param houseDesc  描述
     * @param recordBean
     * @return
     */
    public ResultBean addAssertHouseInfo(SellDetail sellDetail, String houseDesc, RecordBean recordBean) {
        JSONObject json = new JSONObject();
        // shareStep is fixed at "6" and houseTypeId at "s", so this call always records against
        // step 6 for a sell listing.
        json.put("shareStep", "6");
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("deptId", DemoApplication.getUserLogin().getDeptId());
        json.put("houseId", sellDetail.getHouseId());
        json.put("houseNo", sellDetail.getListingid());
        // houseShareId is always sent blank.
        json.put("houseShareId", "");
        json.put("houseTypeId", "s");
        json.put("houseDesc", houseDesc);
        if (recordBean != null) {
            json.put("callrecordid", recordBean.getCallId());
            json.put("callType", recordBean.getType());
        }
        String jsonString = json.toString();
        // The server method addAssertHouseInfo receives the user's deptId as well as userId, both
        // read from the login.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addAssertHouseInfo", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 添加议价信息
     *
     * @param sellDetail
     * @param bargain       议价金额
     * @param ratio         业主佣金
     * @param bargainReason 业主接受原因
     * @return
     */
    public ResultBean addTalkPriceInfo(SellDetail sellDetail, RecordBean recordBean, String bargain, String ratio,String bargainReason) {
        JSONObject json = new JSONObject();
        // The bargain amount goes alongside the listing's totalprice and feeMethodId, which are
        // copied from sellDetail rather than passed in.
        json.put("bargain", bargain);
        json.put("houseNo", sellDetail.getListingid());
        json.put("ratio", ratio);
        json.put("totalprice", sellDetail.getTotalprice());
        json.put("feeMethodId", sellDetail.getFeeMethodId());
        // houseTypeId is fixed to "s", so this request is always for a sell listing.
        json.put("houseTypeId", "s");
        json.put("houseId", sellDetail.getHouseId());
        if (recordBean != null) {
            json.put("callrecordid", recordBean.getCallId());
            json.put("callType", recordBean.getType());
        }
        // The userId is taken from the logged-in user, like the other write calls.
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("bargainReason", bargainReason);
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addTalkPriceInfo", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 获取无需验证房源
     *
     * @param houseId
     * @param shareStep 分佣步骤
     * @return
     */
    public FdInfoBean getNoVerifyInfo(String houseId, String shareStep) {
        // Unlike the other getters, this one returns null when the reply is missing or its status
        // is not "1", so callers must check for null.
        JSONObject json = new JSONObject();
        json.put("shareStep", shareStep);
        json.put("houseId", houseId);
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getNoVerifyInfo", jsonString);
        if (soapObject != null) {
            JSONObject object = JSONObject.fromObject(soapObject.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONObject o = object.getJSONObject("data");
                // The "data" object is serialised again and decoded by GsonUtils into FdInfoBean.
                return GsonUtils.fromJson(o.toString(), FdInfoBean.class);
            }
        }
        return null;
    }

    /**
     * @param houseTypeId   房源类型  1，2，3
     * @param apartmentpicId 图片id
     * @param houseId
     * @param houseNo
     * @return
     */
    public ResultBean addHouseTypePicFile(String houseTypeId, String apartmentpicId, String houseId, String houseNo, String ifCommission, String reason) {
        // Sends the picture id with its house, the ifCommission flag and a reason for the
        // logged-in user.
        JSONObject json = new JSONObject();
        json.put("userId", DemoApplication.getUserLogin().getUserId());
        json.put("ifCommission", ifCommission);
        json.put("houseTypeId", houseTypeId);
        json.put("apartmentpicId", apartmentpicId);
        json.put("houseId", houseId);
        // uploadMode is always "2" for this request.
        json.put("uploadMode", "2");
        json.put("houseNo", houseNo);
        json.put("reason", reason);
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addHouseTypePicFile", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 获取历史信息
     *
     * @param step
     * @param houseId
     * @param estateHouseId
     * @param houseTypeId
     * @return
     */
    public List<VerifyHistoryBean> getHistoryList(int step, String houseId, String estateHouseId, String houseTypeId) {
        List<VerifyHistoryBean> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        // step is sent as a string, so 6 becomes "6".
        json.put("step", step + "");
        json.put("houseId", houseId);
        json.put("estateHouseId", estateHouseId);
        json.put("houseTypeId", houseTypeId);
        String jsonString = json.toString();
        // The server method name getShowDetailList differs from this Java method's name.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "getShowDetailList", jsonString);
        if (soapObject != null) {
            JSONObject object = JSONObject.fromObject(soapObject.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.size(); i++) {
                    VerifyHistoryBean bean = GsonUtils.fromJson(array.get(i).toString(), VerifyHistoryBean.class);
                    list.add(bean);
                }
            }
        }
        // Empty when the reply is null or its status is not "1".
        return list;
    }

    /**
     * 添加房源非分佣共有信息
     */
    public ResultBean addOtherCommInfo(String applyCode, String houseId, String houseNo, String houseTypeId, String applyPath, String appalyDescribe, String fileId) {
        // Passes null for qzbh and fzxm, which the longer overload reads only when applyCode is
        // "10".
        return addOtherCommInfo(applyCode, houseId, houseNo, houseTypeId, applyPath, appalyDescribe, fileId, null, null);
    }

    /**
     * 添加房源非分佣共有信息
     */
    public ResultBean addOtherCommInfo(String applyCode, String houseId, String houseNo, String houseTypeId, String applyPath, String appalyDescribe, String fileId, String qzbh, String fzxm) {
        JSONObject json = new JSONObject();
        try {
            json.put("houseNo", houseNo);
            json.put("houseId", houseId);
            json.put("applyCode", applyCode);
            json.put("houseTypeId", houseTypeId);
            json.put("userId", DemoApplication.getUserLogin().getUserId());
            json.put("applyPath", applyPath);
            // The parameter appalyDescribe is sent under the key applyDescribe.
            json.put("applyDescribe", appalyDescribe);
            // qzbh and fzxm are sent only when applyCode is "10"; for any other code they are left
            // out even if given.
            if ("10".equals(applyCode)) {
                json.put("qzbh", qzbh);
                json.put("fzxm", fzxm);
            }
            // A non-empty fileId also adds videoType "1" to the request.
            if (StringUtils.isNotEmpty(fileId)) {
                json.put("videoType", "1");
                json.put("fileId", fileId);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "addOtherCommInfo", jsonString);
        return new ResultBean(soapObject);
    }

    /**
     * 查询当前用户的多人分佣配置
     */
    public List<ManyShareConfigBean> checkUserIsManyShare() {
        List<ManyShareConfigBean> list = new ArrayList<>();
        JSONObject json = new JSONObject();
        try {
            // The only parameter is the logged-in user's id.
            json.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.DividServer, "checkUserIsManyShare", jsonString);
        if (soapObject != null) {
            JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            // Reads "status" without a containsKey guard, and only "1" leads to decoding.
            if ("1".equals(jsonObject.getString("status"))) {
                JSONArray array = jsonObject.getJSONArray("data");
                // Checks the "data" array for null before looping, so the method falls back to an
                // empty list.
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        // Each configuration entry is decoded by GsonUtils, in the server's order.
                        ManyShareConfigBean bean = GsonUtils.fromJson(array.get(i).toString(), ManyShareConfigBean.class);
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }
}
