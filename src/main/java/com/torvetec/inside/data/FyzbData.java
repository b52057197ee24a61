/*
 * Wraps the remote house-listing service at ServerConfig.FyZbServer, with one method for each
 * remote operation. Each method packs its arguments into a JSON object, usually with the logged-in
 * user's id from DemoApplication, and sends its string form under a fixed remote method name.
 * Methods that return a value call WebService.getSoapObject directly and read the reply as JSON
 * from the first SOAP property, where status "1" means success. On any other outcome, list methods
 * return an empty list and detail methods return null; update and delete methods pass the raw
 * reply to ResultBean. The void methods instead hand a BaseRequest to WebNetUtil.sendRequest,
 * which decodes the reply as the given response class and reports to the caller's WebCallback.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.data.res.FyzbRes;
import com.torvetec.inside.data.res.RecordRes;
import com.torvetec.inside.entity.ChangePriceBean;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.entity.ForbidCallHouseBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.entity.VideoHouseBean;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.map.DemoApplication;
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

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

public class FyzbData {
    /**
     * Set only by the one-argument constructor; the shared instance from getInstance is built with
     * the empty constructor, so its context is null.
     */
    private Context context;

    public FyzbData(Context context) {
        this.context = context;
    }

    public FyzbData() {
    }

    /**
     * Shared instance, filled lazily by getInstance and then kept for the life of the class.
     */
    private static FyzbData fyzbData;

    /**
     * 单例模式
     *
     * @return
     */
    public static FyzbData getInstance() {
        // Builds the instance only on the first call; every later call returns that same object.
        if (fyzbData == null) {
            fyzbData = new FyzbData();
        }
        return fyzbData;
    }

    /**
     * 获取调盘率
     *
     * @param currentPage
     * @return
     */
    public List<Sell> getPriceChangedHouseList(String zoneId, String streetId, String lowPrice, String highPrice, String houseTypeId, String lowArea, String highArea, String currentPage) {
        // Starts empty, so a missing reply, a status other than "1" or an absent data array all
        // give an empty list rather than null.
        List<Sell> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request is tied to the logged-in user; filter arguments are passed through
            // unchanged, so empty strings reach the server as empty values.
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("zoneId", zoneId);
            jsonObject.put("streetId", streetId);
            jsonObject.put("lowPrice", lowPrice);
            jsonObject.put("highPrice", highPrice);
            jsonObject.put("houseTypeId", houseTypeId);
            jsonObject.put("lowArea", lowArea);
            jsonObject.put("highArea", highArea);
            jsonObject.put("currentPage", currentPage);
            // Page size is fixed at 15 here, while the other paged calls in this class use 10;
            // callers step currentPage to reach later pages.
            jsonObject.put("pageSize", "15");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        // A null SoapObject is treated as no reply and leaves the list empty.
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getPriceChangedHouseList", param);
        if (soapOb != null) {
            // The service returns its JSON answer as the first property of the SOAP object; that
            // text is parsed again to read status and data.
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            // Only status "1" counts as success; any other value skips parsing and returns the
            // empty list.
            if ("1".equals(object.getString("status"))) {
                JSONArray datas = object.getJSONArray("data");
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        // Each element is turned back into JSON text and mapped onto Sell with
                        // fastjson, keeping the server's order.
                        list.add(JSON.parseObject(datas.get(i).toString(), Sell.class));
                    }
                }

            }
        }

        return list;
    }

    /**
     * 获取调盘率详情
     *
     * @param houseId
     * @return
     */
    public ChangePriceBean getHousePriceChangedDetail(String houseId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getHousePriceChangedDetail", param);
        // Returns null when there is no reply or the status is not "1", so callers must check for
        // null before using the bean.
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONObject data = object.getJSONObject("data");
                // The data object is turned back into text and mapped onto ChangePriceBean with
                // fastjson.
                return JSON.parseObject(data.toString(), ChangePriceBean.class);
            }
        }

        return null;
    }

    /**
     * 更新房源视频
     *
     * @param videoId
     * @param videoPath
     * @param fileId
     * @param videoType
     * @return
     */
    public ResultBean updFyVideo(String videoId, String videoPath, String fileId, String videoType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The logged-in user is sent as creator of the video entry; the other fields pass
            // through as given.
            jsonObject.put("creator", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("videoId", videoId);
            jsonObject.put("videoPath", videoPath);
            jsonObject.put("fileId", fileId);
            jsonObject.put("videoType", videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "updFyVideo", param);
        // The SOAP object, which may be null, goes straight to ResultBean; this method makes no
        // status check of its own.
        return new ResultBean(soapOb);
    }

    /**
     * 获取房源视频列表
     *
     * @param pageNo
     * @param lpname
     * @param floornum
     * @param roomno
     * @param houseNo
     * @return
     */
    public List<VideoHouseBean> getFyVideoManageList(String pageNo, String lpname, String floornum, String roomno, String houseNo) {
        List<VideoHouseBean> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            // Page size is fixed at 10, and unitno is always sent empty, so unit number is never a
            // filter from this method.
            jsonObject.put("pageSize", "10");
            jsonObject.put("lpname", lpname);
            jsonObject.put("floornum", floornum);
            jsonObject.put("unitno", "");
            jsonObject.put("roomno", roomno);
            jsonObject.put("houseNo", houseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getFyVideoManageList", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONObject datas = object.getJSONObject("data");
                // Here data is an object with the rows under list; if that key is absent the
                // result stays empty.
                if (datas.containsKey("list")) {
                    JSONArray dataList = datas.getJSONArray("list");
                    for (int i = 0; i < dataList.size(); i++) {
                        // Rows are parsed with Gson through GsonUtils, unlike the fastjson parsing
                        // in the price-change methods.
                        list.add(GsonUtils.fromJson(dataList.get(i).toString(), VideoHouseBean.class));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 删除房源视频
     *
     * @param houseNo
     * @return
     */
    public ResultBean delFyVideo(String houseNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The deletion is attributed to the logged-in user under deleteUserId; the house is
            // identified by houseNo alone.
            jsonObject.put("deleteUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("houseNo", houseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "delFyVideo", param);
        // As in updFyVideo, interpreting the reply, including a null one, is left to ResultBean.
        return new ResultBean(soapOb);
    }

    /**
     * 获取上传签名
     *
     * @return
     */
    public String getUploadSignature() {
        // The call takes no arguments, so an empty JSON object is sent.
        String param = new JSONObject().toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getUploadSignature", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                // The signature comes back as the raw string under data; null covers no reply, a
                // failure status and a missing data key.
                if (object.containsKey("data")) {
                    return object.getString("data");
                }
            }
        }

        return null;
    }



    /**
     * 添加跟进
     *
     * @param houseId
     * @param followupcomments
     * @param status
     * @param isPublic
     * @param invalid
     * @param callBack
     */
    public static void addGenJin(String houseId, String followupcomments, String status, String isPublic, String callRecordId, boolean invalid, final WebCallback<BaseResponse> callBack) {
        // Delegates with empty newPhone and newPhoneRemark and false disablePhone and hasVr, so
        // the full overload leaves all four keys out of the request; invalid is passed through.
        addGenJin(houseId, followupcomments, status, isPublic, callRecordId, invalid, "", "", false, false, callBack);
    }

    /**
     * 添加跟进
     *
     * @param houseId
     * @param followupcomments
     * @param status
     * @param isPublic
     * @param callRecordId
     * @param invalid
     * @param newPhone
     * @param newPhoneRemark
     * @param disablePhone
     * @param callBack
     */
    public static void addGenJin(String houseId, String followupcomments, String status, String isPublic, String callRecordId, boolean invalid, String newPhone, String newPhoneRemark, boolean disablePhone, boolean hasVr, final WebCallback<BaseResponse> callBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("houseId", houseId);// 房源编码
            jo.put("callrecordid", callRecordId);
            jo.put("followupcomments", followupcomments);// 跟进描述
            jo.put("status", status);// 跟进状态
            // The follow-up is attributed to the logged-in user.
            jo.put("createuserId", DemoApplication.getUserLogin().getUserId());// 跟进人编码
            jo.put("isPublic", isPublic);// 是否公开跟进记录
            // Optional keys are added only when set, so the server sees them as absent rather than
            // empty or false; invalid is sent as the number 1.
            if (invalid) {
                jo.put("invalid", 1);
            }
            // isNotBlank rejects null, empty and whitespace-only strings, so a newPhone of "  "
            // adds no key.
            if (StringUtils.isNotBlank(newPhone)) {
                jo.put("newPhone", newPhone);
            }
            if (StringUtils.isNotBlank(newPhoneRemark)) {
                jo.put("newPhoneRemark", newPhoneRemark);
            }
            // When true, disablePhone is sent as the string "0" and hasVr as "1"; when false,
            // neither key is sent.
            if (disablePhone) {
                jo.put("disablePhone", "0");
            }
            if (hasVr) {
                jo.put("hasVr", "1");
            }

            // Every follow-up from this method is tagged with the Android source.
            jo.put("sourceOp", "Android");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();

        // Unlike the value-returning methods, this call goes through WebNetUtil, which decodes the
        // reply as RecordRes.RecordEntityListRes and passes the outcome to callBack.
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyZbServer);
        request.setMethod("addGenJin");
        request.setParam(param);

        WebNetUtil.sendRequest(request, RecordRes.RecordEntityListRes.class, callBack);
    }

    /**
     * 获取禁播房源列表
     *
     * @param currentPage
     * @param lpname
     * @param floornum
     * @param roomno
     * @param houseNo
     * @param salestatusId
     * @return
     */
    public List<ForbidCallHouseBean> getJinBoFyList(String currentPage, String lpname, String floornum, String roomno, String houseNo, String salestatusId) {
        List<ForbidCallHouseBean> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
            // Page size is fixed at 10; the house filters pass through as given, and nowUserId
            // ties the query to the logged-in user.
            jsonObject.put("pageSize", "10");
            jsonObject.put("lpname", lpname);
            jsonObject.put("floornum", floornum);
            jsonObject.put("roomno", roomno);
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("nowUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("salestatusId", salestatusId);
            // checkstatus is always sent with this fixed identifier, and callers cannot change it.
            jsonObject.put("checkstatus", "E46D6B8B9FA14C2883CA48193B7AD349");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getJinBoFyList", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONObject datas = object.getJSONObject("data");
                // Houses are read from data.fyList with Gson; an absent key leaves the list empty.
                if (datas.containsKey("fyList")) {
                    JSONArray dataList = datas.getJSONArray("fyList");
                    for (int i = 0; i < dataList.size(); i++) {
                        list.add(GsonUtils.fromJson(dataList.get(i).toString(), ForbidCallHouseBean.class));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 更新禁播房源
     *
     * @param houseId
     * @return
     */
    public ResultBean updFyHmd(String houseId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the user id and house id; the reply goes unchecked into ResultBean, as in the
            // other update methods.
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "updFyHmd", param);
        return new ResultBean(soapOb);
    }

    /**
     * 获取录音列表
     *
     * @param currentPage
     * @param userId
     * @return
     */
    public List<VoiceAnalysisBean> getAllPhoneRecord(String currentPage, String userId) {
        // Shorthand that filters by user only: department, record number, call type, tab and both
        // dates are sent as empty strings.
        return getAllPhoneRecord(currentPage, "", userId, "", "", "", "", "");
    }

    /**
     * 获取录音列表
     *
     * @param currentPage
     * @param deptId
     * @param userId
     * @param recordNo
     * @param callType
     * @param tab
     * @param callDate
     * @param callDate1
     * @return
     */
    public List<VoiceAnalysisBean> getAllPhoneRecord(String currentPage, String deptId, String userId, String recordNo, String callType, String tab, String callDate, String callDate1) {
        List<VoiceAnalysisBean> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "10");
            // jobid, talktime and talktime1 are always sent empty, so neither overload filters on
            // job or talk time.
            jsonObject.put("jobid", "");
            jsonObject.put("deptid", deptId);
            jsonObject.put("userid", userId);
            jsonObject.put("recordno", recordNo);
            jsonObject.put("tab", tab);
            jsonObject.put("calltype", callType);
            jsonObject.put("talktime", "");
            jsonObject.put("talktime1", "");
            // The two call dates pass through as given and bound the record range together with
            // the other filters.
            jsonObject.put("callDate", callDate);
            jsonObject.put("callDate1", callDate1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.FyZbServer, "getAllPhoneRecord", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                JSONObject datas = object.getJSONObject("data");
                // Records come from data.phoneList and are mapped with Gson; an absent key gives
                // an empty list.
                if (datas.containsKey("phoneList")) {
                    JSONArray arr = datas.getJSONArray("phoneList");
                    for (int i = 0; i < arr.size(); i++) {
                        list.add(GsonUtils.fromJson(arr.get(i).toString(), VoiceAnalysisBean.class));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 获取收藏标题
     *
     * @param callBack
     */
    public void getShoucangTitle(final WebCallback<List<CollectTitleBean>> callBack) {
        JSONObject jo = new JSONObject();
        try {
            // Titles are requested for the logged-in user only.
            jo.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();


        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyZbServer);
        request.setMethod("getShoucangTitle");
        request.setParam(param);

        // The reply is decoded as FyzbRes.CollectTitleRes, and the resulting title list is
        // delivered through callBack.
        WebNetUtil.sendRequest(request, FyzbRes.CollectTitleRes.class, callBack);
    }

    /**
     * 添加收藏标题
     *
     * @param title
     * @param callBack
     */
    public void addShoucangTitle(String title, final WebCallback<String> callBack) {
        JSONObject jo = new JSONObject();
        try {
            // Only the title is sent; unlike getShoucangTitle, no user id is added here.
            jo.put("title", title);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();


        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyZbServer);
        request.setMethod("addShoucangTitle");
        request.setParam(param);

        // Decoded as a plain BaseResponse, with callBack typed for a String result.
        WebNetUtil.sendRequest(request, BaseResponse.class, callBack);
    }


    /**
     * 删除收藏标题
     *
     * @param titleId
     * @param callBack
     */
    public void delShoucangTitle(String titleId, final WebCallback<String> callBack) {
        JSONObject jo = new JSONObject();
        try {
            // The title is identified by titleId alone, with no user id in the request.
            jo.put("titleId", titleId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();


        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyZbServer);
        request.setMethod("delShoucangTitle");
        request.setParam(param);

        WebNetUtil.sendRequest(request, BaseResponse.class, callBack);
    }

    /**
     * 验证是否普委
     *
     * @param houseId
     * @param callBack
     */
    public void checkNormalTrush(String houseId, final WebCallback<String> callBack) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("houseId", houseId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();


        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.FyZbServer);
        // The remote method called is getGeneralEntrustmentById, with the house id as its only
        // parameter; the BaseResponse outcome goes to callBack.
        request.setMethod("getGeneralEntrustmentById");
        request.setParam(param);

        WebNetUtil.sendRequest(request, BaseResponse.class, callBack);
    }

}
