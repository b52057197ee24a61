/*
 * Wraps SOAP calls for floor-plan images and their drafts. Each method packs its arguments into a
 * JSON string and sends it through WebService.getSoapObject to LpServer or FyLpServer. It then
 * reads the first property of the reply as JSON. List methods copy selected keys of each array
 * item into HxtEntity objects and store the reported total in a static counter, which callers read
 * after the call returns. Results are returned directly, and a null reply yields an empty list or
 * empty string rather than an exception.
 */
package com.torvetec.inside.data;

import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class HxtData {
    /**
     * Built once when the class loads, so they keep whatever value ConnectUrl.mainServer had at
     * that moment.
     */
    public static String draftUrl = ConnectUrl.mainServer + "/ERP/lp_addDraftHxt";
    public static String hxtUrl = ConnectUrl.mainServer + "/ERP/lp_addHouseImg";

    /**
     * These hold the totals reported by the last list call. Both getMyHxtList and getXiaoQuHxtList
     * write hxtTotalCount, so whichever ran last wins. Being static, the values are shared by
     * every instance, and both stay at zero until a list call gets a reply.
     */
    public static int hxtTotalCount = 0;
    public static int draftTotalCount = 0;



    /**
     * Sends {"draftId": ...} to delHxtDraft and wraps the raw reply in a ResultBean, which is left
     * to decide what success means.
     */
    public ResultBean delHxtDraft(String draftId) {
        JSONObject param = new JSONObject();
        try {
            param.put("draftId", draftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "delHxtDraft", jp);
        return new ResultBean(soapObject);
    }

    /**
     * pageNo and pageSize are passed through unchanged, so paging is done entirely by the server.
     */
    public List<HxtEntity> getMyHxtDraftList(String userId, int pageNo, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("pageNo", pageNo);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getMyHxtDraftList", jp);
        List<HxtEntity> res = new ArrayList<>();
        if (soapObject != null) {
            // The reply's first property holds a JSON string shaped like
            // {"data":{"totalCount":n,"hxtList":[...]}}; getJSONObject and getInt throw if data or
            // totalCount is missing.
            String s = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            // The count reflects the server total, not the size of this page. For example,
            // totalCount 23 with pageSize 10 stores 23 here while the list holds at most ten
            // entries.
            draftTotalCount = jsonObject1.getInt("totalCount");
            JSONArray hxtList = jsonObject1.getJSONArray("hxtList");
            for (int i = 0; i < hxtList.size(); i++) {
                JSONObject jsonObject2 = JSONObject.fromObject(hxtList.get(i));
                HxtEntity hxtEntity = new HxtEntity();
                // Draft items use their own key names, mapped onto the same HxtEntity fields as
                // published images: draftId goes into apartmentpicId, draftSource into hxtSource
                // and draftPicaddress into waterpicaddress. An absent key leaves its field at the
                // default.
                if (jsonObject2.has("apartdesc")) hxtEntity.apartdesc = jsonObject2.getString("apartdesc");
                if (jsonObject2.has("draftId")) hxtEntity.apartmentpicId = jsonObject2.getString("draftId");
                if (jsonObject2.has("draftSource")) hxtEntity.hxtSource = jsonObject2.getString("draftSource");
                if (jsonObject2.has("draftPicaddress"))
                    hxtEntity.waterpicaddress = jsonObject2.getString("draftPicaddress");
                res.add(hxtEntity);
            }
        }
        return res;
    }

    /**
     * Same request shape as the draft list, but reads published items, which also carry isBinding
     * and apartmentnum.
     */
    public List<HxtEntity> getMyHxtList(String userId, int pageNo, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("pageNo", pageNo);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getMyHxtList", jp);
        List<HxtEntity> res = new ArrayList<>();
        if (soapObject != null) {
            String s = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            hxtTotalCount = jsonObject1.getInt("totalCount");
            JSONArray hxtList = jsonObject1.getJSONArray("hxtList");
            for (int i = 0; i < hxtList.size(); i++) {
                JSONObject jsonObject2 = JSONObject.fromObject(hxtList.get(i));
                HxtEntity hxtEntity = new HxtEntity();
                if (jsonObject2.has("apartdesc")) hxtEntity.apartdesc = jsonObject2.getString("apartdesc");
                if (jsonObject2.has("apartmentpicId"))
                    hxtEntity.apartmentpicId = jsonObject2.getString("apartmentpicId");
                if (jsonObject2.has("hxtSource")) hxtEntity.hxtSource = jsonObject2.getString("hxtSource");
                if (jsonObject2.has("waterpicaddress"))
                    hxtEntity.waterpicaddress = jsonObject2.getString("waterpicaddress");
                if (jsonObject2.has("isBinding"))
                    hxtEntity.isBinding = jsonObject2.getString("isBinding");
                if (jsonObject2.has("apartmentnum"))
                    hxtEntity.apartmentnum = jsonObject2.getString("apartmentnum");
                res.add(hxtEntity);
            }
        }
        return res;
    }

    /**
     * Searches images by complex name and layout filters on FyLpServer. The user id comes from
     * DemoApplication.getUserLogin() rather than a parameter, so a user must be logged in before
     * this is called.
     */
    public List<HxtEntity> getXiaoQuHxtList(String lpname, String roomNum, String toiletNum,
                                            String roomdirect, String parlordirect,
                                            String area, String area1, int currentPage, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", DemoApplication.getUserLogin().getUserId());
            param.put("currentPage", currentPage);
            param.put("pageSize", pageSize);
            param.put("lpname", lpname);
            param.put("roomNum", roomNum);
            param.put("toiletNum", toiletNum);
            param.put("roomdirect", roomdirect);
            param.put("parlordirect", parlordirect);
            param.put("area", area);
            param.put("area1", area1);
            // flag is always sent as 1, and the paging key here is currentPage rather than the
            // pageNo used by the other list calls.
            param.put("flag", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer, "getAllHxt", jp);
        List<HxtEntity> res = new ArrayList<>();
        if (soapObject != null) {
            String s = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            // This endpoint names its total count and its array list instead of totalCount and
            // hxtList. The total goes into the same hxtTotalCount as getMyHxtList.
            hxtTotalCount = jsonObject1.getInt("count");
            JSONArray hxtList = jsonObject1.getJSONArray("list");
            for (int i = 0; i < hxtList.size(); i++) {
                JSONObject jsonObject2 = JSONObject.fromObject(hxtList.get(i));
                HxtEntity hxtEntity = new HxtEntity();
                if (jsonObject2.has("apartdesc")) hxtEntity.apartdesc = jsonObject2.getString("apartdesc");
                if (jsonObject2.has("apartmentpicId"))
                    hxtEntity.apartmentpicId = jsonObject2.getString("apartmentpicId");
                if (jsonObject2.has("hxtSource")) hxtEntity.hxtSource = jsonObject2.getString("hxtSource");
                if (jsonObject2.has("waterpicaddress"))
                    hxtEntity.waterpicaddress = jsonObject2.getString("waterpicaddress");
                if (jsonObject2.has("isBinding"))
                    hxtEntity.isBinding = jsonObject2.getString("isBinding");
                if (jsonObject2.has("apartmentnum"))
                    hxtEntity.apartmentnum = jsonObject2.getString("apartmentnum");
                res.add(hxtEntity);
            }
        }
        return res;
    }

    /**
     * Returns the draft's draftContent string unparsed, or an empty string when no reply comes
     * back.
     */
    public String getHxtDraftById(String draftId) {
        JSONObject param = new JSONObject();
        try {
            param.put("draftId", draftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getHxtDraftById", jp);
        String res = "";
        if (soapObject != null) {
            String s = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            res = jsonObject1.getString("draftContent");
        }
        return res;
    }

    public ResultBean delHxt(String apartmentpicId) {
        JSONObject param = new JSONObject();
        try {
            param.put("apartmentpicId", apartmentpicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "delHxt", jp);
        return new ResultBean(soapObject);
    }

    /**
     * Unlike delHxt, this lookup goes to FyLpServer. It returns data.apartdescData as a raw
     * string, or an empty string when the reply is null.
     */
    public String getHxtById(String apartmentpicId) {
        JSONObject param = new JSONObject();
        try {
            param.put("apartmentpicId", apartmentpicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jp = param.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer, "getHxtById", jp);
        String res = "";
        if (soapObject != null) {
            String s = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            res = jsonObject1.getString("apartdescData");
        }
        return res;
    }

}
