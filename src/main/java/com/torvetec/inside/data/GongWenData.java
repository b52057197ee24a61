/*
 * Fetches company documents and announcements from ServerConfig.GongwenServer, and notices and
 * forced system messages from ServerConfig.WarnServer. Each method either builds a JSON parameter
 * object or delegates to an overload that does. Some methods call WebService.getSoapObject
 * directly, read the first SOAP property as JSON and accept only status "1". Others hand a
 * BaseRequest to WebNetUtil.sendRequest, which passes the decoded reply to a WebCallback. On
 * failure, list methods return an empty list and detail and notice methods return null, while the
 * handle methods wrap the raw reply in a ResultBean.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.data.res.WarnRes;
import com.torvetec.inside.entity.GgBean;
import com.torvetec.inside.entity.GwBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.BaseResponse;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;
import com.tortanix.nettylibrary.entity.NoticeBeanRes;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class GongWenData {
    /**
     * Set only by the one-argument constructor; the instance from getInstance leaves it null.
     */
    private Context context;

    public GongWenData(Context context) {
        this.context = context;
    }

    public GongWenData() {
    }

    private static GongWenData gongWenData;

    /**
     * 单例模式
     *
     * @return
     */
    public static GongWenData getInstance() {
        // Created on first use with the empty constructor and reused on every later call.
        if (gongWenData == null) {
            gongWenData = new GongWenData();
        }
        return gongWenData;
    }

    /**
     * 获取公文列表
     *
     * @param currentPage
     * @return
     */
    public List<GwBean> getGongwenList(String currentPage) {
        // The empty list also serves as the failure result: no reply, a status other than "1" or
        // no data key.
        List<GwBean> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // The document type is always the literal "全部公文" and the keyword is always empty, so
            // only the page number varies, with 10 items per page.
            jsonObject.put("documenttype", "全部公文");
            jsonObject.put("keyword", "");
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.GongwenServer, "getGsGongWenList", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                if (object.containsKey("data")) {
                    // Here data is itself the array of documents, each mapped onto GwBean with
                    // fastjson.
                    JSONArray datas = object.getJSONArray("data");
                    for (int i = 0; i < datas.size(); i++) {
                        list.add(JSON.parseObject(datas.get(i).toString(), GwBean.class));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 获取公文详情
     *
     * @param documentId
     * @return
     */
    public GwBean getGongwenInfo(String documentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Looks up one document by documentid and returns null on any failure, so callers must
            // check the result.
            jsonObject.put("documentid", documentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.GongwenServer, "getGsGongWenDetail", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                if (object.containsKey("data")) {
                    // data is read as a string and mapped straight onto GwBean.
                    return JSON.parseObject(object.getString("data"), GwBean.class);
                }
            }
        }

        return null;
    }

    /**
     * 获取公告列表
     *
     * @param currentPage
     * @param ifcheck
     * @return
     */
    public List<GgBean> getGongGaoList(String currentPage, String ifcheck) {
        List<GgBean> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the page and ifcheck vary; the title, name and time-range filters are always
            // sent empty.
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "10");
            jsonObject.put("title", "");
            jsonObject.put("ifcheck", ifcheck);
            jsonObject.put("starttime", "");
            jsonObject.put("endtime", "");
            jsonObject.put("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.GongwenServer, "getGsGongGaoList", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                if (object.containsKey("data")) {
                    // Announcements sit directly in data as an array and are mapped onto GgBean
                    // with fastjson.
                    JSONArray datas = object.getJSONArray("data");
                    for (int i = 0; i < datas.size(); i++) {
                        list.add(JSON.parseObject(datas.get(i).toString(), GgBean.class));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 获取公告详情
     *
     * @param announceid
     * @return
     */
    public GgBean getGongGaoInfo(String announceid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("announceid", announceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.GongwenServer, "getGsGongGaoDetail", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                if (object.containsKey("data")) {
                    // Same shape as getGongwenInfo: null unless status is "1" and data is present.
                    return JSON.parseObject(object.getString("data"), GgBean.class);
                }
            }
        }

        return null;
    }

    //处理公告
    public ResultBean handleNotice(String sysnotiid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Marks one notice, identified by sysnotiid, for the logged-in user on the warning
            // server; the reply goes unchecked into ResultBean.
            jsonObject.put("sysnotiid", sysnotiid);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.WarnServer, "handleNotice", param);
        return new ResultBean(soapOb);
    }

    //处理全部公告
    public ResultBean handleAllNotice() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Like handleNotice but without a notice id, so the request names only the user.
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        SoapObject soapOb = WebService.getSoapObject(ServerConfig.WarnServer, "handleAllNotice", param);
        return new ResultBean(soapOb);
    }

    //获取通知列表
    public NoticeBeanRes getNoticeList() {
        // Asks for page 1 with a page size of 1 and no module filter.
        return getNoticeList(1, 1, "");
    }

    public NoticeBeanRes getNoticeList(int curPage) {
        // The page size defaults to 10, with no module filter.
        return getNoticeList(curPage, 10, "");
    }

    public NoticeBeanRes getNoticeList(int curPage, int pageSize, String module) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            // Numbers are sent as strings, so a curPage of 3 becomes "3".
            jsonObject.put("curPage", "" + curPage);
            jsonObject.put("pageSize", "" + pageSize);
            jsonObject.put("module", module);
            // isHistory is always sent empty.
            jsonObject.put("isHistory", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        SoapObject soapOb = WebService.getSoapObject(ServerConfig.WarnServer, "getNoticeList", param);
        if (soapOb != null) {
            JSONObject object = JSONObject.fromObject(soapOb.getProperty(0).toString());
            if ("1".equals(object.getString("status"))) {
                if (object.containsKey("data")) {
                    // Unlike the list methods, the whole data object is mapped onto NoticeBeanRes
                    // with Gson, and null signals failure.
                    return GsonUtils.fromJson(object.getString("data"), NoticeBeanRes.class);
                }
            }
        }

        return null;
    }


    /**
     * 获取未读系统强制消息列表
     *
     * @param callBack
     */
    public void getUnReadForceMsg(final WebCallback<List<ForceNoticeBean>> callBack) {
        // No arguments are needed, so an empty JSON object is sent; the reply is decoded as
        // WarnRes.UnReadForceMsgRes.
        String param = new JSONObject().toString();

        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WarnServer);
        request.setMethod("getUnReadForceMsg");
        request.setParam(param);

        WebNetUtil.sendRequest(request, WarnRes.UnReadForceMsgRes.class, callBack);
    }


    /**
     * 获取系统强制消息信息
     *
     * @param msgId
     * @param callBack
     */
    public void getForceMsg(String msgId, final WebCallback<ForceNoticeBean> callBack) {
        JSONObject jo = new JSONObject();
        try {
            // Requests one forced message by msgId; the reply is decoded as WarnRes.ForceMsgRes,
            // and its ForceNoticeBean is passed to callBack.
            jo.put("msgId", msgId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();

        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WarnServer);
        request.setMethod("getForceMsg");
        request.setParam(param);

        WebNetUtil.sendRequest(request, WarnRes.ForceMsgRes.class, callBack);
    }

    /**
     * 标记系统强制消息为已阅
     *
     * @param msgId
     * @param callBack
     */
    public void readForceMsg(String msgId, final WebCallback<String> callBack) {
        JSONObject jo = new JSONObject();
        try {
            // Uses the same msgId key as getForceMsg, but decodes the reply as a plain
            // BaseResponse for a String callback.
            jo.put("msgId", msgId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String param = jo.toString();

        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.WarnServer);
        request.setMethod("readForceMsg");
        request.setParam(param);

        WebNetUtil.sendRequest(request, BaseResponse.class, callBack);
    }
}
