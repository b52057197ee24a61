/*
 * Wraps a set of web-service calls: each request method fills a net.sf.json JSONObject with
 * request keys, turns it into one string and sends it as the single parameter of a named remote
 * method on one of the ServerConfig servers. Most methods call WebService.getSoapObject, which
 * hands back the reply directly, and read property 0 of that SoapObject as a JSON envelope with
 * status, message and data keys. They then map data into entity objects with Gson, GsonUtils,
 * fastjson or field-by-field copying, or return the raw reply wrapped in a ResultBean. The methods
 * from getGuestsCall onward instead pass a BaseRequest to WebNetUtil.sendRequest and report only
 * through a WebCallback. Many requests read the logged-in user from DemoApplication.getUserLogin()
 * without a null check, and state is shared through the instanceTourData singleton and the
 * listItems field.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.torvetec.inside.activity.onekeypublish.entity.LpTbBean;
import com.torvetec.inside.data.res.TourRes;
import com.torvetec.inside.entity.DanYuanEntity;
import com.torvetec.inside.entity.DianTiEntity;
import com.torvetec.inside.entity.DkKeYuan;
import com.torvetec.inside.entity.DkRecordBean;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.entity.KeYuanInput;
import com.torvetec.inside.entity.MapHouseListSelect;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.MapZone;
import com.torvetec.inside.entity.MapZoneaLp;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RentalBean;
import com.torvetec.inside.entity.RentalBeanList;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.SellListBean;
import com.torvetec.inside.entity.TaowuKyBean;
import com.torvetec.inside.entity.TourConvertVerifyBean;
import com.torvetec.inside.entity.TourDetailData;
import com.torvetec.inside.entity.TourGuestHouse;
import com.torvetec.inside.entity.TourPhoneBean;
import com.torvetec.inside.entity.TourRegistraSubmitEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.BaseResponse;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.FlavorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

/**
 * Keeps no per-request state: every call builds its own JSONObject and result object, and only
 * listItems carries data from one call to the next. Instances come from instanceTourData or from
 * the implicit public constructor, while getHouseInfoOfMap is static and needs neither.
 */
public class TourData {

    /**
     * Memo rows handed out by getKeyuanBeiWang, which replaces this field with a new list on every
     * call and returns that same list object, so a list returned earlier is not altered by later
     * calls. getRentHouseInfoOfMap only creates it when it is still null.
     */
    private ArrayList<HashMap<String, Object>> listItems;
    /**
     * Shared instance, created on the first call to instanceTourData and returned to every later
     * caller.
     */
    private static TourData mTourData;


    /**
     * Asks getKyLookHouseList on the KyServer for one page of records tied to kyId, sending
     * guestCategory under the houseType key. The data array is read before status is checked, so a
     * reply with no data key makes json-lib throw even when status is not "1". Items are kept only
     * when status is "1", and a missing reply gives an empty list.
     */
    public List<DkRecordBean> getKyLookHouseList(
            String guestCategory, String kyId, String currentPage) {
        List<DkRecordBean> listView = new ArrayList<DkRecordBean>();
        String method = "getKyLookHouseList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseType", guestCategory);
            jsonObject.put("kyId", kyId);
            jsonObject.put("currentPage", currentPage);
        } catch (JSONException e) {
            // A JSONException while filling the object is only printed, and the request is still
            // sent with whatever keys were put before the failure. Every method in this class
            // handles fill errors the same way.
            e.printStackTrace();
        }
        // The whole parameter object travels as a single JSON string argument to the named remote
        // method.
        String json = jsonObject.toString();

        // A null SoapObject, which is checked next, leaves the list empty instead of raising an
        // error.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            // Property 0 of the SOAP reply holds the JSON envelope text, and every step below
            // reads from it.
            JSONObject resultObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            JSONArray mapArray = resultObject.getJSONArray("data");
            if ("1".equals(resultObject.getString("status")) && mapArray != null) {
                Gson gson = new Gson();
                for (int i = 0; i < mapArray.size(); i++) {
                    DkRecordBean item = gson.fromJson(mapArray.getString(i), DkRecordBean.class);
                    // The category comes from the argument, not from the reply, so every item from
                    // one call carries the same value.
                    item.setGuestCategory(guestCategory);
                    listView.add(item);
                }
            }
        }
        return listView;
    }

    /**
     * Lists the logged-in user's KeYuan records of one tourType through getAndriodKyList. It asks
     * for page 1 with pageSize 1000, so one call requests up to a thousand rows instead of paging.
     * Only a status of "1" fills the list, and any other status or a missing reply returns it
     * empty.
     */
    public List<KeYuan> getMyKyList(String tourType) {
        String method = "getAndriodKyList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestCategory", tourType);
            jsonObject.put("createuserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("pageSize", "1000");
            jsonObject.put("currentPage", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        List<KeYuan> listView = new ArrayList<KeYuan>();
        if (soapObject != null) {
            JSONObject resultObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                // When status is "1", data must be an array, because getJSONArray throws for a
                // missing key or a non-array value.
                JSONArray mapArray = resultObject.getJSONArray("data");
                for (int i = 0; i < mapArray.size(); i++) {
                    KeYuan item = GsonUtils.fromJson(mapArray.getString(i), KeYuan.class);
                    // As in getKyLookHouseList, the type is stamped from the argument onto every
                    // parsed item.
                    item.setTourType(tourType);
                    listView.add(item);
                }
            }
        }
        return listView;
    }
    /**
     * Uses the same getAndriodKyList endpoint as getMyKyList, but the request is built from the
     * filter fields of a KeYuanInput. Unlike getMyKyList, it does not stamp tourType onto the
     * parsed items. The isMy flag and the input's owner fields decide which scope key, if any, the
     * request carries.
     */
    public List<KeYuan> getKeYuanList2(KeYuanInput input, boolean isMy) {
        String method = "getAndriodKyList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestCategory", input.getTourType());
            jsonObject.put("zoneId", input.getZoneId());
            jsonObject.put("decorateId", input.getDecorateId());
            jsonObject.put("smallsize", input.getSmallsize());
            jsonObject.put("largearea", input.getLargearea());
            jsonObject.put("lowfloor", input.getLowfloor());
            jsonObject.put("highfloor", input.getHighfloor());
            jsonObject.put("floortypeId", input.getFloortypeId());
            jsonObject.put("yearago", input.getYearago());
            jsonObject.put("afteryears", input.getAfteryears());
            jsonObject.put("pageSize", input.getPageSize());
            jsonObject.put("currentPage", input.getCurrentPage());
            jsonObject.put("housetypeId", input.getHousetypeId());
            jsonObject.put("username", input.getGuestName());
            jsonObject.put("phone", input.getGuestPhone());
            jsonObject.put("orderBy", input.getOrderByCol());
            jsonObject.put("roomNums", input.getRoomNum());
            jsonObject.put("hallNums", input.getHallNum());
            jsonObject.put("invalidType", input.getInvalidType());

            // Scope order: isMy wins and sends the logged-in user as userId. Otherwise a non-blank
            // createuserId goes out as userId, and failing that a non-blank orgId goes out as
            // orgId. When both are blank, neither key is sent. Example: isMy false, createuserId
            // "" and orgId "A1" produce only orgId=A1.
            if(isMy){
                jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            }else {
                if(StringUtils.isNotBlank(input.getCreateuserId())){
                    jsonObject.put("userId", input.getCreateuserId());
                }else if(StringUtils.isNotBlank(input.getOrgId())){
                    jsonObject.put("orgId", input.getOrgId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        List<KeYuan> listView = new ArrayList<KeYuan>();
        if (soapObject != null) {
            JSONObject resultObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                JSONArray mapArray = resultObject.getJSONArray("data");
                for (int i = 0; i < mapArray.size(); i++) {
                    KeYuan item = GsonUtils.fromJson(mapArray.getJSONObject(i).toString(), KeYuan.class);
                    listView.add(item);
                }
            }
        }
        return listView;
    }
    /**
     * Calls getKeYuanList on the KyServer. Here data is an object holding a list array, not a bare
     * array. That data object is read before status is checked, so a reply without a data key
     * throws from json-lib even when status is not "1". Each list element becomes a DkKeYuan
     * through GsonUtils.
     */
    public List<DkKeYuan> getKeYuanList(KeYuanInput input) {
        String method = "getKeYuanList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestCategory", input.getTourType());
            jsonObject.put("username", input.getUsername());
            jsonObject.put("phone", input.getPhone());

            jsonObject.put("createuserId", input.getCreateuserId());
            jsonObject.put("customerlevel", input.getCustomerlevel());
            jsonObject.put("orderByCol", input.getOrderByCol());
            jsonObject.put("lpname", input.getLpname());
            jsonObject.put("lpid", input.getLpid());
            jsonObject.put("floornum", input.getFloornum());
            jsonObject.put("roomno", input.getRoomno());
            jsonObject.put("pageSize", input.getPageSize());
            jsonObject.put("currentPage", input.getCurrentPage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        List<DkKeYuan> listView = new ArrayList<DkKeYuan>();
        if (soapObject != null) {
            JSONObject resultObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            JSONObject date = resultObject.getJSONObject("data");
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                // The rows sit one level down, under data.list, unlike the getAndriodKyList
                // replies where data is the array itself.
                JSONArray mapArray = date.getJSONArray("list");
                for (int i = 0; i < mapArray.size(); i++) {
                    DkKeYuan item = GsonUtils.fromJson(mapArray.getString(i), DkKeYuan.class);
                    listView.add(item);
                }
            }
        }
        return listView;
    }

    //房源匹配客源
    public List<KeYuan> getHouseKeYuanList(String houseId) {
        // Sends the house id and the logged-in user to findHoseMatchGuest on FyLpServer. The data
        // text is checked for blankness before status is looked at. It is then parsed again as an
        // object, whose kyList string is parsed as an array, and each element becomes a KeYuan
        // through Gson. A blank data, a non-"1" status or a missing reply returns an empty list.
        String method = "findHoseMatchGuest";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseId", houseId);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer, method, json);
        List<KeYuan> listView = new ArrayList<KeYuan>();
        if (soapObject != null) {
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String data = mapResult.getString("data");
            Logger.d("HouseTourData", data);
            if (StringUtils.isNotBlank(data)) {
                String status = mapResult.getString("status");
                if ("1".equals(status)) {
                    // data arrives as text, so it is parsed a second time into an object before
                    // kyList is pulled out as its own string and parsed as an array.
                    JSONObject jsonObject2 = JSONObject.fromObject(data);
                    String kyList = jsonObject2.getString("kyList");
                    JSONArray jsonArray = JSONArray.fromObject(kyList);
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        listView.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), KeYuan.class));
                    }
                }
            }
        }
        return listView;
    }

    /**
     * Shortcut for the detail fetch without the userId key, that is needRefresh false.
     */
    public TourDetailData getKeYuanDetail(String guestId) {
        return getKeYuanDetail(guestId, false);
    }

    /**
     * Fetches one guest's detail from getKy. With needRefresh true, the logged-in user's id is
     * added to the request, and otherwise only guestId is sent. A missing reply or a status other
     * than "1" returns the empty TourDetailData created up front, so callers cannot rely on null
     * to spot a failed load.
     */
    public TourDetailData getKeYuanDetail(String guestId, boolean needRefresh) {
        TourDetailData data = new TourDetailData();
        String method = "getKy";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            if (needRefresh) {
                jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            Logger.d("getKeYuanDetail: " + soapObject.toString());
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = mapResult.getString("status");
            if ("1".equals(status)) {
                // On success the whole data object is converted by Gson, so its field names must
                // match those of TourDetailData.
                JSONObject jsonObject1 = mapResult.getJSONObject("data");
                Gson gson = new Gson();
                data = gson.fromJson(jsonObject1.toString(), TourDetailData.class);
            }
        }
        return data;
    }

    /**
     * Saves edits to an existing guest record. The tour type picks both the remote method and the
     * price fields. "1" sends updateKy with lowprice, totalpricehigh and price. Any other value,
     * null included, sends updateKyRent with the rent range, rental type id, the ten amenity flags
     * and substatId. The shared fields follow in both cases, and the raw reply goes back in a
     * ResultBean.
     */
    public ResultBean updateKy(TourRegistraSubmitEntity entity) {
        JSONObject jsonObject = new JSONObject();
        String method = "";
        try {
            jsonObject.put("guestId", entity.getGuestId());
            jsonObject.put("guestCategory", entity.getTourType());
            jsonObject.put("age", entity.getAge());

            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            // Null or any text other than "1" falls into the rent branch, because the literal is
            // the receiver of equals and cannot throw.
            if ("1".equals(entity.getTourType())) {
                method = "updateKy";
                jsonObject.put("lowprice", entity.getLowprice());
                jsonObject.put("totalpricehigh", entity.getTotalpricehigh());
                jsonObject.put("price", entity.getPrice());
            } else {
                method = "updateKyRent";
                jsonObject.put("minRent", entity.minRent);
                jsonObject.put("maxRent", entity.maxRent);
                jsonObject.put("rentalinfoId", entity.getRentTypeId());
                jsonObject.put("ifbed", entity.ifbed);
                jsonObject.put("iffurniture", entity.iffurniture);
                jsonObject.put("ifgas", entity.ifgas);
                jsonObject.put("ifheater", entity.ifheater);
                jsonObject.put("ifbroadband", entity.ifbroadband);
                jsonObject.put("iftv", entity.iftv);
                jsonObject.put("ifaircondition", entity.ifaircondition);
                jsonObject.put("ifrefrigerator", entity.ifrefrigerator);
                jsonObject.put("ifwashingmachine", entity.ifwashingmachine);
                jsonObject.put("ifwaterheater", entity.ifwaterheater);
                jsonObject.put("substatId", entity.stationId);
            }
            // The keys from here on are sent for both branches.
            jsonObject.put("smallsize", entity.getSmallsize());
            jsonObject.put("largearea", entity.getLargearea());
            jsonObject.put("paymentmethodId", entity.getPayforTypeId());
            jsonObject.put("zoneId", entity.getZoneId());
            jsonObject.put("lowfloor", entity.getLowfloor());
            jsonObject.put("highfloor", entity.getHighfloor());
            jsonObject.put("floortypeId", entity.getFloortypeId());
            jsonObject.put("housetypeId", entity.getHousetypeId());
            jsonObject.put("yearago", entity.getYearago());
            jsonObject.put("afteryears", entity.getAfteryears());
            jsonObject.put("decorateId", entity.getDecorateId());
            jsonObject.put("username", entity.getUsername());
            jsonObject.put("phone", entity.getPhone());
            jsonObject.put("remarks", entity.getRemarks());
            jsonObject.put("sex", entity.getSex());
            jsonObject.put("buildYear", entity.getBuildYear());
            // A blank genesource is sent as "0", so the key is always present; tourRegist applies
            // the same default.
            if (StringUtils.isNotBlank(entity.getGenesource())) {
                jsonObject.put("genesource", entity.getGenesource());
            } else {
                jsonObject.put("genesource", "0");
            }
            jsonObject.put("guestorigin", entity.getGuestorigin());
            jsonObject.put("lpid", entity.getLpid());
            jsonObject.put("lpname", entity.getLpname());
            jsonObject.put("childSchoolName", entity.getChildSchoolName());
            jsonObject.put("primarySchoolName", entity.getPrimarySchoolName());
            jsonObject.put("highSchoolName", entity.getHighSchoolName());
            jsonObject.put("childSchoolId", entity.getChildSchoolId());
            jsonObject.put("primarySchoolId", entity.getPrimarySchoolId());
            jsonObject.put("highSchoolId", entity.getHighSchoolId());
            jsonObject.put("streetId", entity.getStreetId());
            // createuserId and custareatype come from the logged-in user, not from the entity, as
            // does userId above.
            jsonObject.put("createuserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("custareatype", DemoApplication.getUserLogin().getDeptType());
            jsonObject.put("roomNums", entity.getRoomNum());
            jsonObject.put("hallNums", entity.getHallNum());

            // Here the phone list is passed through GsonUtils.toJson on every call, whereas
            // tourRegist adds phoneRemarks only when the list is non-null.
            jsonObject.put("phoneRemarks", GsonUtils.toJson(entity.getPhoneBeanList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    //客源跟进
    public ResultBean addTourGenJin(String guestId, String followlanguage
            , String followuser, String callrecordid) {
        // Posts one follow-up entry to addkyFollowUp. followuser comes from the argument, not from
        // the logged-in user, and the unparsed reply goes back as a ResultBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("followlanguage", followlanguage);
            jsonObject.put("followuser", followuser);
            jsonObject.put("callrecordid", callrecordid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, "addkyFollowUp", json);
        return new ResultBean(soapObject);
    }

    //客源无效申请
    public ResultBean addInvalidKeyuanShenhe(String guestId, String followlanguage, String invalidType) {
        // Files an invalid-record request through addInvalidKeyuanShenhe. The followlanguage
        // argument travels under the callRecordId key, and createuser is the logged-in user.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("createuser", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("callRecordId", followlanguage);
            jsonObject.put("invalidType", invalidType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, "addInvalidKeyuanShenhe", json);
        return new ResultBean(soapObject);
    }


    /**
     * Pages through rooms matched to a guest through getRoom, ten rows per page. delStatus must
     * not be null, because equals is called on it. The exact text "TourGuestDel" sends proFlag
     * "1", and any other value sends "0".
     */
    public List<TourGuestHouse> getTourguestHouse(Context context,
                                                  String guestId, String delStatus, String currentPage, String longtitude,
                                                  String latitude) {
        String method = "getRoom";
        JSONObject jsonObject = new JSONObject();
        List<TourGuestHouse> tGuestHouse = new ArrayList<TourGuestHouse>();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            if (delStatus.equals("TourGuestDel")) {
                jsonObject.put("proFlag", "1");
            } else {
                jsonObject.put("proFlag", "0");
            }
            jsonObject.put("pageSize", "10");
            jsonObject.put("currentPage", currentPage);
            // The longitude argument is sent under minCoordinate and the latitude argument under
            // maxCoordinate.
            jsonObject.put("minCoordinate", longtitude);
            jsonObject.put("maxCoordinate", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject0 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            // A reply without a data key leaves the list empty. When data is present, it must
            // contain fyList, because getString throws without it. Each element is converted by
            // Gson into a TourGuestHouse.
            if (jsonObject0.containsKey("data")) {
                String data = jsonObject0.getString("data");
                Logger.d("getRoom", data);
                JSONObject jsonObject1 = JSONObject.fromObject(data);
                if (jsonObject1 != null) {
                    String data1 = jsonObject1.getString("fyList");
                    JSONArray jsonArray = JSONArray.fromObject(data1);

                    Gson gson = new Gson();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        tGuestHouse.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), TourGuestHouse.class));
                    }
                }
            }
        }
        return tGuestHouse;
    }

    /**
     * Rental counterpart of getTourguestHouse: it calls getRentKyMatchHouse with delStatus fixed
     * at "1" and ten rows per page. Rows are copied into RentalBean key by key, and each setter
     * runs only when its key exists, so a missing key leaves the bean's default instead of
     * throwing. No status check is made.
     */
    public List<RentalBean> getRentTourguestHouse(
            String guestId, String currentPage,
            String longtitude, String latitude) {
        List<RentalBean> list = new ArrayList<RentalBean>();
        String method = "getRentKyMatchHouse";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("delStatus", "1");
            jsonObject.put("pageSize", "10");
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("minCoordinate", longtitude);
            jsonObject.put("maxCoordinate", latitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            // When data reads as the text null, the method returns null instead of an empty list.
            // Callers must therefore handle both an empty list and null.
            if (mapResult.equals("null")) {
                return null;
            }
            JSONObject jsonObject1 = JSONObject.fromObject(mapResult);
            if (jsonObject1 != null) {
                // data must hold a list key here, because getString throws without it.
                JSONArray jsonArray = JSONArray.fromObject(jsonObject1.getString("list"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    RentalBean bean = new RentalBean();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The rent is read from the key rentPirce exactly as spelled.
                    if (object.containsKey("rentPirce")) {
                        bean.setRent(object.getString("rentPirce"));
                    }
                    if (object.containsKey("area")) {
                        bean.setArea(object.getString("area"));
                    }
                    if (object.containsKey("lpname")) {
                        bean.setRentallistingsname(object.getString("lpname"));
                    }
                    if (object.containsKey("zoneName")) {
                        bean.setLpname(object.getString("zoneName"));
                    }
                    if (object.containsKey("houseId")) {
                        bean.setHouseId(object.getString("houseId"));
                    }
                    if (object.containsKey("zoneName")) {
                        bean.setZoneName(object.getString("zoneName"));
                    }
                    if (object.containsKey("housetypeId")) {
                        bean.setHousetypeName(object.getString("housetypeId"));
                    }
                    if (object.containsKey("decorateId")) {
                        bean.setDecorateName(object.getString("decorateId"));
                    }
                    if (object.containsKey("floornum")) {
                        bean.setFloornum(object.getString("floornum"));
                    }
                    if (object.containsKey("housenum")) {
                        bean.setHousenum(object.getString("housenum"));
                    }
                    if (object.containsKey("picaddress")) {
                        bean.setPic(object.getString("picaddress"));
                    }
                    if (object.containsKey("flag")) {
                        bean.setFlag(object.getString("flag"));
                    }
                    if (object.containsKey("roomNum")) {
                        bean.setRoomNum(object.getString("roomNum"));
                    }
                    if (object.containsKey("hallNum")) {
                        bean.setHallNum(object.getString("hallNum"));
                    }
                    if (object.containsKey("toiletNum")) {
                        bean.setToiletNum(object.getString("toiletNum"));
                    }
                    if (object.containsKey("kitchenNum")) {
                        bean.setKitchenNum(object.getString("kitchenNum"));
                    }
                    if (object.containsKey("balconyNum")) {
                        bean.setBalconyNum(object.getString("balconyNum"));
                    }
                    if (object.containsKey("houseNo")) {
                        bean.setHouseNo(object.getString("houseNo"));
                    }


                    list.add(bean);
                }

            }

        }
        return list;
    }

    /**
     * Links a house to a guest through addcollectRoom. The guid argument is sent as houseId, and
     * the logged-in user as createuser.
     */
    public ResultBean GuestCollet(String guestId, String guid) {
        String method = "addcollectRoom";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("houseId", guid);
            jsonObject.put("createuser", DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    /**
     * Removes a room entry through delRoom with proFlag "1", the same flag getTourguestHouse sends
     * for "TourGuestDel". Only status is copied into the returned bean. With no reply, the bean
     * comes back as freshly constructed.
     */
    public ResultBean GuestDelete(Context context, String guid) {
        ResultBean bean = new ResultBean();
        String method = "delRoom";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guid", guid);
            jsonObject.put("proFlag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = mapResult.getString("status");
            bean.setStatus(status);
        }
        return bean;
    }

    /**
     * Loads collected rooms for a guest from findStoreRoom. No status check is made, and data must
     * hold an object with an fyList. Every key is read without a presence check, and json-lib's
     * getString throws for a missing key. Each row must therefore carry all thirteen fields copied
     * below, unlike the optional copying in getRentTourguestHouse.
     */
    public List<TourGuestHouse> getTourcollectguestHouse(Context context, String guestId) {
        List<TourGuestHouse> list = new ArrayList<TourGuestHouse>();
        String method = "findStoreRoom";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);

        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            Logger.d("data5", mapResult);
            JSONObject jsonObject1 = JSONObject.fromObject(mapResult);
            JSONArray jsonArray = JSONArray.fromObject(jsonObject1.getString("fyList"));

            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject0 = jsonArray.getJSONObject(i);
                TourGuestHouse bean = new TourGuestHouse();
                bean.setDecorateName(jsonObject0.getString("decorateName"));
                bean.setArea(jsonObject0.getString("area"));
                bean.setTotalprice(jsonObject0.getString("totalprice"));
                bean.setPrimarySchoolId(jsonObject0.getString("primarySchoolId"));
                bean.setHighSchoolId(jsonObject0
                        .getString("highSchoolId"));
                bean.setLpname(jsonObject0.getString("lpname"));
                bean.setHouseId(jsonObject0.getString("houseId"));
                bean.setGuid(jsonObject0.getString("guid"));
                bean.setHousetypeName((jsonObject0.getString("housetypeName")));
                bean.setKeyStatus(jsonObject0.getString("keyStatus"));
                bean.setIftwoyears((jsonObject0
                        .getString("iftwoyears")));
                bean.setDirectionName(jsonObject0
                        .getString("directionName"));
                bean.setFlag(jsonObject0.getString("flag"));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Sends guid to cancelPiPeiroom and only logs the data field of the reply. Nothing tells the
     * caller whether it worked, and a reply without a data key makes getString throw.
     */
    public void cancle(Context context, String guid) {
        String method = "cancelPiPeiroom";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guid", guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String data = mapResult.getString("data");
            Logger.d("data12", data);
        }
    }

    /**
     * Removes a match by guid, guestId and houseId through delPiPeiroom. It returns the reply's
     * status text, or an empty string when no SOAP reply comes back.
     */
    public String detele(Context context, String guestId, String guid,
                         String houseId) {
        String method = "delPiPeiroom";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guid", guid);
            jsonObject.put("guestId", guestId);
            jsonObject.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        String status = "";
        if (soapObject != null) {
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            status = mapResult.getString("status");
            Logger.d("data12", status);
        }
        return status;
    }

    /**
     * Fetches one dictionary list from getZdValue on Zd1Server, using a fixed typeid and an empty
     * parentid. The reply text is mapped straight onto DanYuanEntity with Gson, without reading a
     * status envelope. It returns null when no reply arrives or property 0 is blank. getDianTiShu
     * follows the same path with a different typeid.
     */
    public DanYuanEntity getDanYuanZiDian() {
        String method = "getZdValue";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeid", "56B348FB140572BBE053A501A8C06A89");
            jsonObject.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        DanYuanEntity keYuanData = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server, method, json);
        if (soapObject == null) {
            return null;
        }
        // When the SoapObject prints as blank, parsing is skipped and the null initial value is
        // returned.
        if (StringUtils.isNotBlank(soapObject.toString())) {
            String data1 = soapObject.getProperty(0).toString();
            if (StringUtils.isBlank(data1)) {
                return null;
            }
            keYuanData = new Gson().fromJson(data1, DanYuanEntity.class);
        }
        Logger.d("getDanYuanZiDian: " + soapObject.toString());
        return keYuanData;
    }

    /**
     * Same flow as getDanYuanZiDian with its own fixed typeid: Gson maps property 0 onto a
     * DianTiEntity, and a missing or blank reply gives null.
     */
    public DianTiEntity getDianTiShu() {
        String method = "getZdValue";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeid", "56B33ED19AC0724DE053A501A8C0AA46");
            jsonObject.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        DianTiEntity keYuanData = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server, method, json);
        if (soapObject == null) {
            return null;
        }
        if (StringUtils.isNotBlank(soapObject.toString())) {
            String data1 = soapObject.getProperty(0).toString();
            if (StringUtils.isBlank(data1)) {
                return null;
            }
            keYuanData = new Gson().fromJson(data1, DianTiEntity.class);
        }
        Logger.d("getDianTiShu: " + soapObject.toString());
        return keYuanData;
    }
    /**
     * Runs a pre-check on a registration through isCheckNumber and returns status, message and
     * data joined with commas. The tour type must be non-null, because equals is called on it. "1"
     * adds the sale fields. Any other value adds the rent fields together with paymentmethodId,
     * which the sale branch leaves out in this method.
     */
    public String tourRegistCheckScore(TourRegistraSubmitEntity entity) {
        String method = "isCheckNumber";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("guestCategory", entity.getTourType());

            if (entity.getTourType().equals("1")) {
                jsonObject.put("smallsize", entity.getSmallsize());
                jsonObject.put("largearea", entity.getLargearea());
                jsonObject.put("lowprice", entity.getLowprice());
                jsonObject.put("totalpricehigh", entity.getTotalpricehigh());
                jsonObject.put("price", entity.getPrice());

            } else {
                jsonObject.put("minRent", entity.minRent);
                jsonObject.put("maxRent", entity.maxRent);
                jsonObject.put("rentalinfoId", entity.getRentTypeId());
                jsonObject.put("ifbed", entity.ifbed);
                jsonObject.put("iffurniture", entity.iffurniture);
                jsonObject.put("ifgas", entity.ifgas);
                jsonObject.put("ifheater", entity.ifheater);
                jsonObject.put("ifbroadband", entity.ifbroadband);
                jsonObject.put("iftv", entity.iftv);
                jsonObject.put("ifaircondition", entity.ifaircondition);
                jsonObject.put("ifrefrigerator", entity.ifrefrigerator);
                jsonObject.put("ifwashingmachine", entity.ifwashingmachine);
                jsonObject.put("ifwaterheater", entity.ifwaterheater);
                jsonObject.put("paymentmethodId", entity.getPayforTypeId());
                jsonObject.put("substatId", entity.stationId);
            }

            jsonObject.put("zoneId", entity.getZoneId());
            jsonObject.put("lowfloor", entity.getLowfloor());
            jsonObject.put("highfloor", entity.getHighfloor());
            jsonObject.put("floortypeId", entity.getFloortypeId());
            jsonObject.put("housetypeId", entity.getHousetypeId());
            jsonObject.put("yearago", entity.getYearago());
            jsonObject.put("afteryears", entity.getAfteryears());
            jsonObject.put("decorateId", entity.getDecorateId());
            jsonObject.put("username", entity.getUsername());
            // The phone is sent with two commas appended, so "123" goes out as "123,,". genesource
            // below is always "0", whatever the entity holds.
            jsonObject.put("phone", entity.getPhone() + ",,");

            jsonObject.put("remarks", entity.getRemarks());
            jsonObject.put("sex", entity.getSex());
            jsonObject.put("buildYear", entity.getBuildYear());
            jsonObject.put("genesource", "0");

            jsonObject.put("roomNums", entity.getRoomNum());
            jsonObject.put("hallNums", entity.getHallNum());


            jsonObject.put("guestorigin", entity.getGuestorigin());
            jsonObject.put("lpid", entity.getLpid());
            jsonObject.put("lpname", entity.getLpname());
            jsonObject.put("childSchoolName", entity.getChildSchoolName());
            jsonObject.put("primarySchoolName", entity.getPrimarySchoolName());
            jsonObject.put("highSchoolName", entity.getHighSchoolName());
            jsonObject.put("childSchoolId", entity.getChildSchoolId());
            jsonObject.put("primarySchoolId", entity.getPrimarySchoolId());
            jsonObject.put("highSchoolId", entity.getHighSchoolId());
            jsonObject.put("streetId", entity.getStreetId());
            jsonObject.put("createuserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("custareatype", DemoApplication.getUserLogin().getDeptType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String status = "";
        String data = "";
        String message = "";

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            status = mapResult.getString("status");
            message = mapResult.getString("message");
            data = mapResult.getString("data");
        }
        // With no reply, all three parts stay empty and the result is ",,". The parts are joined
        // without escaping, so a message that contains a comma yields extra pieces for a caller
        // that splits on commas. Example: status 1, message ok and data 5 give "1,ok,5".
        return status + "," + message + "," + data;
    }

    /**
     * Creates a guest record through addky. The ifHouseConvert, houseNo and houseType arguments
     * are sent as given. The body otherwise mirrors updateKy without guestId and userId, including
     * the same "1"-versus-rent branching and the genesource default.
     */
    public ResultBean tourRegist(TourRegistraSubmitEntity entity, String ifHouseConvert
            , String houseNo, String houseType, String parentId) {
        String method = "addky";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ifHouseConvert", ifHouseConvert);
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("houseType", houseType);

            jsonObject.put("guestCategory", entity.getTourType());
            jsonObject.put("age", entity.getAge());
            if ("1".equals(entity.getTourType())) {
                jsonObject.put("lowprice", entity.getLowprice());
                jsonObject.put("totalpricehigh", entity.getTotalpricehigh());
                jsonObject.put("price", entity.getPrice());
            } else {
                jsonObject.put("minRent", entity.minRent);
                jsonObject.put("maxRent", entity.maxRent);
                jsonObject.put("rentalinfoId", entity.getRentTypeId());
                jsonObject.put("ifbed", entity.ifbed);
                jsonObject.put("iffurniture", entity.iffurniture);
                jsonObject.put("ifgas", entity.ifgas);
                jsonObject.put("ifheater", entity.ifheater);
                jsonObject.put("ifbroadband", entity.ifbroadband);
                jsonObject.put("iftv", entity.iftv);
                jsonObject.put("ifaircondition", entity.ifaircondition);
                jsonObject.put("ifrefrigerator", entity.ifrefrigerator);
                jsonObject.put("ifwashingmachine", entity.ifwashingmachine);
                jsonObject.put("ifwaterheater", entity.ifwaterheater);
                jsonObject.put("substatId", entity.stationId);
            }
            jsonObject.put("smallsize", entity.getSmallsize());
            jsonObject.put("largearea", entity.getLargearea());
            jsonObject.put("paymentmethodId", entity.getPayforTypeId());
            jsonObject.put("zoneId", entity.getZoneId());
            jsonObject.put("lowfloor", entity.getLowfloor());
            jsonObject.put("highfloor", entity.getHighfloor());
            jsonObject.put("floortypeId", entity.getFloortypeId());
            jsonObject.put("housetypeId", entity.getHousetypeId());
            jsonObject.put("yearago", entity.getYearago());
            jsonObject.put("afteryears", entity.getAfteryears());
            jsonObject.put("decorateId", entity.getDecorateId());
            jsonObject.put("username", entity.getUsername());
            jsonObject.put("phone", entity.getPhone());
            jsonObject.put("remarks", entity.getRemarks());
            jsonObject.put("sex", entity.getSex());
            jsonObject.put("buildYear", entity.getBuildYear());
            if (StringUtils.isNotBlank(entity.getGenesource())) {
                jsonObject.put("genesource", entity.getGenesource());
            } else {
                jsonObject.put("genesource", "0");
            }

            // 来电记录
            if (StringUtils.isNotBlank(entity.getCallRecordId())) {
                jsonObject.put("callRecordId", entity.getCallRecordId());
                jsonObject.put("callRecordAddress", entity.getCallRecordAddress());
            }

            jsonObject.put("guestorigin", entity.getGuestorigin());
            jsonObject.put("lpid", entity.getLpid());
            jsonObject.put("lpname", entity.getLpname());
            jsonObject.put("childSchoolName", entity.getChildSchoolName());
            jsonObject.put("primarySchoolName", entity.getPrimarySchoolName());
            jsonObject.put("highSchoolName", entity.getHighSchoolName());
            jsonObject.put("childSchoolId", entity.getChildSchoolId());
            jsonObject.put("primarySchoolId", entity.getPrimarySchoolId());
            jsonObject.put("highSchoolId", entity.getHighSchoolId());
            jsonObject.put("streetId", entity.getStreetId());
            jsonObject.put("createuserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("custareatype", DemoApplication.getUserLogin().getDeptType());

            jsonObject.put("roomNums", entity.getRoomNum());
            jsonObject.put("hallNums", entity.getHallNum());
            // Optional keys are left out entirely instead of being sent empty: phoneRemarks only
            // when a list exists, and parentId only when it is non-blank.
            if(entity.getPhoneBeanList()!=null){
                jsonObject.put("phoneRemarks", GsonUtils.toJson(entity.getPhoneBeanList()));
            }
            if(StringUtils.isNotBlank(parentId)){
                jsonObject.put("parentId",parentId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    /**
     * Sends a phone number and guest category to getCheckKy for the logged-in user. The phone goes
     * under the capitalised key KyPhone, and the reply is returned raw in a ResultBean.
     */
    public ResultBean getCheckKy(String phone, String guestCategory) {
        String method = "getCheckKy";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("KyPhone", phone);
            jsonObject.put("guestCategory", guestCategory);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    /**
     * 地图-小区地图
     */
    public List<MapZone> getZoneAndNum(MapHouseResInput mapHouseResInput, String type) {
        // Loads per-zone counts and map positions from LpServer. Many filter keys are sent as
        // empty strings. Only the zone, decoration, area, total price, floor, school and
        // room-count values come from the input, and the city and user ids come from the logged-in
        // user.
        String method;

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("listingid", "");
            jsonObject.put("lpname", "");
            jsonObject.put("floornum", "");
            jsonObject.put("roomno", "");
            jsonObject.put("phoneNumber", "");

            jsonObject.put("zoneId", mapHouseResInput.getZoneId());
            jsonObject.put("decorateId", mapHouseResInput.getDecorateId());
            jsonObject.put("floortypeId", "");
            jsonObject.put("housetypeId", "");
            jsonObject.put("listingsId", "");
            jsonObject.put("checkstatus", "");
            jsonObject.put("salestatusId", "");
            jsonObject.put("ifGrab", "");
            jsonObject.put("ifrecommend", "");

            jsonObject.put("area", mapHouseResInput.getArea());
            jsonObject.put("area1", mapHouseResInput.getArea1());
            jsonObject.put("totalprice", mapHouseResInput.getTotalprice());
            jsonObject.put("totalprice1", mapHouseResInput.getTotalprice1());
            jsonObject.put("ifGrab", "");
            jsonObject.put("unitprice", "");
            jsonObject.put("unitprice1", "");
            jsonObject.put("currentfloor", mapHouseResInput.getCurrentfloor());
            jsonObject.put("currentfloor1", mapHouseResInput.getCurrentfloor1());
            jsonObject.put("primarySchoolId", mapHouseResInput.getPrimarySchoolId());
            jsonObject.put("highSchoolId", mapHouseResInput.getHighSchoolId());

            jsonObject.put("deptList", "");
            jsonObject.put("createuserId", "");
            jsonObject.put("salestatusId", "");
            jsonObject.put("buildingsYear", "");
            jsonObject.put("buildingsYear1", "");
            jsonObject.put("createtime", "");
            jsonObject.put("createtime1", "");
            jsonObject.put("cityId", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
            jsonObject.put("nowUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());

            jsonObject.put("roomNums", mapHouseResInput.getRoomNum());
            jsonObject.put("hallNums", mapHouseResInput.getHallNum());
            jsonObject.put("toiletNums", mapHouseResInput.getToiletNum());
            jsonObject.put("kitchenNums", mapHouseResInput.getKitchenNum());
            jsonObject.put("balconyNums", mapHouseResInput.getBalconyNum());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A type of "s" selects getDiTuLoupanInfo, and any other value, null included, selects
        // getDiTuLoupanInfoForRent. The request body is the same for both.
        if ("s".equals(type)) {
            method = "getDiTuLoupanInfo";
        } else {
            method = "getDiTuLoupanInfoForRent";
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, method, json);
        List<MapZone> list = new ArrayList<>();
        if (soapObject != null) {
            JSONObject jsonObject1 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject1.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = JSONArray.fromObject(jsonObject1.getString("data"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    MapZone zone = new MapZone();
                    // Every row must carry count, zoneId, zoneName, x and y, because getString
                    // throws on a missing key.
                    zone.setCount(object.getString("count"));
                    zone.setZoneId(object.getString("zoneId"));
                    zone.setZoneName(object.getString("zoneName"));
                    zone.setX(object.getString("x"));
                    zone.setY(object.getString("y"));
                    list.add(zone);
                }

            }
        }

        return list;
    }

    /**
     * Sale-map shortcut: type "s" with blank video and key filters.
     */
    public List<MapZoneaLp> getMapHouseList(MapHouseResInput mapHouseResInput) {
        return getMapHouseList(mapHouseResInput, "s", "", "");
    }

    /**
     * Loads building markers for the visible map area from LpServer. Paging is fixed at page 1
     * with ten rows, whatever the input holds. The type picks the sale or rent method by the same
     * "s" rule as getZoneAndNum. ishavevideo and ishavekey are sent exactly as passed.
     */
    public List<MapZoneaLp> getMapHouseList(MapHouseResInput mapHouseResInput, String type, String ishavevideo, String ishavekey) {
        String method;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            // The logged-in user's zone replaces the input zone only when it is non-blank and
            // FlavorUtils.isLimitZone() is true. Otherwise the input's zone is sent, even if it is
            // blank.
            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                jsonObject.put("zoneId", DemoApplication.getUserLogin().getZoneId());
            } else {
                jsonObject.put("zoneId", mapHouseResInput.getZoneId());
            }
            // Null becomes an empty string for the housetype, create-time and build-year keys.
            // Other getters are put as they return.
            jsonObject.put("housetypeId", mapHouseResInput.getHousetypeId() == null ? "" : mapHouseResInput.getHousetypeId());
            jsonObject.put("totalprice", mapHouseResInput.getTotalprice());//售价
            jsonObject.put("rent", mapHouseResInput.getRent());//租金
            jsonObject.put("rent1", mapHouseResInput.getRent1());//租金
            jsonObject.put("totalprice1", mapHouseResInput.getTotalprice1());//售价
            jsonObject.put("lpname", mapHouseResInput.getLpname());
            jsonObject.put("createtime1", mapHouseResInput.getCreatetime1() == null ? "" : mapHouseResInput.getCreatetime1());
            jsonObject.put("createtime", mapHouseResInput.getCreatetime() == null ? "" : mapHouseResInput.getCreatetime());
            jsonObject.put("buildingsYear", mapHouseResInput.getBuildingsYear() == null ? "" : mapHouseResInput.getBuildingsYear());//建成年代（从)
            jsonObject.put("buildingsYear1", mapHouseResInput.getBuildingsYear1() == null ? "" : mapHouseResInput.getBuildingsYear1());//建成年代（到)

            jsonObject.put("pageSize", "10");
            jsonObject.put("currentPage", "1");

            jsonObject.put("listingshome", mapHouseResInput.getListingshome());//推荐
            jsonObject.put("nowUserId", mapHouseResInput.getNowUserId());
            jsonObject.put("ifXuequ", mapHouseResInput.getIfXuequ());//是否学区
            jsonObject.put("priceLow", mapHouseResInput.getPriceLow());  //售价（总价）
            jsonObject.put("priceHigh", mapHouseResInput.getPriceHigh());//--
            jsonObject.put("areaHigh", mapHouseResInput.getAreaHigh());//面积
            jsonObject.put("areaLow", mapHouseResInput.getAreaLow());//--
            jsonObject.put("decorateId", mapHouseResInput.getDecorateId());//装饰程度
            jsonObject.put("area", mapHouseResInput.getArea());//面积
            jsonObject.put("area1", mapHouseResInput.getArea1());//面积
            jsonObject.put("currentfloor", mapHouseResInput.getCurrentfloor());//楼层
            jsonObject.put("currentfloor1", mapHouseResInput.getCurrentfloor1());//楼层
            jsonObject.put("infoId", mapHouseResInput.getInfoId());

            //校区id
            jsonObject.put("childSchoolId", mapHouseResInput.getChildSchoolId());
            jsonObject.put("primarySchoolId", mapHouseResInput.getPrimarySchoolId());
            jsonObject.put("highSchoolId", mapHouseResInput.getHighSchoolId());

            jsonObject.put("averagePrice", mapHouseResInput.getAveragePrice());
            jsonObject.put("averagePrice1", mapHouseResInput.getAveragePrice1());
            jsonObject.put("cityId", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
            //地图显示的范围
            jsonObject.put("minLat", mapHouseResInput.getMinLat());
            jsonObject.put("minLng", mapHouseResInput.getMinLng());
            jsonObject.put("maxLng", mapHouseResInput.getMaxLng());
            jsonObject.put("maxLat", mapHouseResInput.getMaxLat());

            jsonObject.put("ishavevideo",ishavevideo);
            jsonObject.put("ishavekey",ishavekey);

            jsonObject.put("roomNums", mapHouseResInput.getRoomNum());
            jsonObject.put("hallNums", mapHouseResInput.getHallNum());
            jsonObject.put("toiletNums", mapHouseResInput.getToiletNum());
            jsonObject.put("kitchenNums", mapHouseResInput.getKitchenNum());
            jsonObject.put("balconyNums", mapHouseResInput.getBalconyNum());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("s".equals(type)) {
            method = "getDiTuLoupan";
        } else {
            method = "getDiTuLoupanForRent";
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, method, json);
        Logger.d("getMapHouseList: get----> " + soapObject);
        List<MapZoneaLp> list = new ArrayList<>();
        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            // data is parsed only when its text is longer than 20 characters. An empty array "[]"
            // has 2 characters, so it is skipped and the list stays empty.
            if (mapResult.length() > 20) {
                JSONArray jsonArray = JSONArray.fromObject(mapResult);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    MapZoneaLp zoneaLp = new MapZoneaLp();
                    // Each row must carry averagePrice, count, lpid, lpname, x and y, because
                    // getString throws on a missing key.
                    zoneaLp.setAveragePrice(object.getString("averagePrice"));
                    zoneaLp.setCount(object.getString("count"));
                    zoneaLp.setLpid(object.getString("lpid"));
                    zoneaLp.setLpname(object.getString("lpname"));
                    zoneaLp.setX(object.getString("x"));
                    zoneaLp.setY(object.getString("y"));
                    list.add(zoneaLp);
                }

            }

        }

        return list;
    }


    /**
     * 模糊搜索小区
     */
    public List<SearchLpResultBean> getExceptLpNames(String lpname, String zoneId) {
        // Looks up building names matching lpname within a zone and the user's default city
        // through getLpNamesAndriod. No status check is made. data is skipped when it is blank or
        // exactly "[null]", and otherwise each element is converted with fastjson into a
        // SearchLpResultBean.
        List<SearchLpResultBean> list = new ArrayList<SearchLpResultBean>();
        String method = "getLpNamesAndriod";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lpname", lpname);
            jsonObject.put("cityId", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("zoneId", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, method, json);
        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            Logger.d("exceptLp", mapResult);
            if (StringUtils.isNotBlank(mapResult) && !mapResult.equals("[null]")) {
                JSONArray jsonArray = JSONArray.fromObject(mapResult);
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(com.alibaba.fastjson.JSONObject.parseObject(jsonArray.getJSONObject(i).toString(), SearchLpResultBean.class));
                }
            }

        }
        return list;
    }

    /**
     * Calls getTzhfXiaoquId on FyServer with an empty JSON object as its parameter. When status is
     * "1", each element of the data array is mapped to an LpTbBean with fastjson. Otherwise the
     * list is empty.
     */
    public List<LpTbBean> getTzhfXiaoquId() {
        List<LpTbBean> lpTbBeanList = new ArrayList<>();
        String method = "getTzhfXiaoquId";
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject2 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject2.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObject2.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    LpTbBean lpTbBean = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.getJSONObject(i).toString(), LpTbBean.class);
                    lpTbBeanList.add(lpTbBean);

                }
            }

        }
        return lpTbBeanList;
    }

    /**
     * 地图-获取租房信息
     */
    public RentalBeanList getRentHouseInfoOfMap(MapHouseListSelect mapHouseListSelect) {
        // Fetches the rental listing for the map through getFychuzuList on FyCzServer. A pageSize
        // of 9999 asks for everything in one page, and the whole data text is mapped onto a
        // RentalBeanList with fastjson. It returns null when no reply arrives or data is blank.
        RentalBeanList rentalBeanList = null;
        String method = "getFychuzuList";
        JSONObject jsonObject = new JSONObject();
        if (listItems == null) {
            listItems = new ArrayList<HashMap<String, Object>>();
        }
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("createtime1", "");
            jsonObject.put("createtime", "");

            jsonObject.put("zoneId", mapHouseListSelect.getZoneId());
            // The input's total-price pair is sent as the rent range, rent and rent1.
            jsonObject.put("rent", mapHouseListSelect.getTotalprice());//租金
            jsonObject.put("rent1", mapHouseListSelect.getTotalprice1());//租金
            jsonObject.put("housetypeId", mapHouseListSelect.getHousetypeId());
            jsonObject.put("pageSize", "9999");
            jsonObject.put("currentPage", mapHouseListSelect.getCurrentPage());
            jsonObject.put("lpname", mapHouseListSelect.getLpname());
            jsonObject.put("areaHigh", mapHouseListSelect.getAreaHigh());//面积
            jsonObject.put("areaLow", mapHouseListSelect.getAreaLow());//--
            jsonObject.put("area", mapHouseListSelect.getArea());//面积
            jsonObject.put("area1", mapHouseListSelect.getArea1());//面积
            jsonObject.put("ifXuequ", mapHouseListSelect.getIfXuequ());//是否学区
            jsonObject.put("currentfloor", mapHouseListSelect.getCurrentfloor());//楼层
            jsonObject.put("currentfloor1", mapHouseListSelect.getCurrentfloor1());//楼层
            jsonObject.put("decorateId", mapHouseListSelect.getDecorateId());
            jsonObject.put("buildingsYear", mapHouseListSelect.getBuildingsYear());
            jsonObject.put("buildingsYear1", mapHouseListSelect.getBuildingsYear1());
            // rantstate and checkstatus are fixed identifiers sent as given. checkstatus carries
            // the same value that getHouseInfoOfMap sends.
            jsonObject.put("rantstate", "7A3C08AD69BD4B1182791220569ED87F");
            jsonObject.put("checkstatus", "E46D6B8B9FA14C2883CA48193B7AD349");
            jsonObject.put("cityId", DemoApplication.getUserLogin().getConfig().getDefaultCityId());

            jsonObject.put("roomNums", mapHouseListSelect.getRoomNum());
            jsonObject.put("hallNums", mapHouseListSelect.getHallNum());
            jsonObject.put("toiletNums", mapHouseListSelect.getToiletNum());
            jsonObject.put("kitchenNums", mapHouseListSelect.getKitchenNum());
            jsonObject.put("balconyNums", mapHouseListSelect.getBalconyNum());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer, method, json);
        if (soapObject != null) {
            Logger.d("tortanix", soapObject.toString());
            JSONObject jsonObject2 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String data = jsonObject2.getString("data");
            if (StringUtils.isNotBlank(data)) {
                rentalBeanList = com.alibaba.fastjson.JSONObject.parseObject(data, RentalBeanList.class);
            }
        } else {
            return null;
        }
        return rentalBeanList;
    }

    /**
     * 地图-获取二手房房源信息
     */
    public static SellListBean getHouseInfoOfMap(MapHouseListSelect mapHouseListSelect, String nowUserId, String timeOrder) {
        // Static, so it reads no instance state. It fetches the sale listing through
        // getAndroidFyList on FyServer with pageSize 9999 and maps data onto a SellListBean with
        // fastjson. nowUserId comes from the argument and userId from the logged-in user. It
        // returns null when no reply arrives or data is blank.
        SellListBean sellListBean = null;
        String method = "getAndroidFyList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createtime1", "");
            jsonObject.put("createtime", "");
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("buildingsYear1", mapHouseListSelect.getBuildingsYear1());
            jsonObject.put("buildingsYear", mapHouseListSelect.getBuildingsYear());
            jsonObject.put("pageSize", "9999");
            // Concatenating with "" turns whatever getCurrentPage returns into text, so a number 2
            // is sent as "2".
            jsonObject.put("currentPage", "" + mapHouseListSelect.getCurrentPage());
            jsonObject.put("lpname", mapHouseListSelect.getLpname());
            jsonObject.put("zoneId", mapHouseListSelect.getZoneId());
            jsonObject.put("totalprice", mapHouseListSelect.getTotalprice());//售价
            jsonObject.put("totalprice1", mapHouseListSelect.getTotalprice1());//售价
            jsonObject.put("housetypeId", mapHouseListSelect.getHousetypeId());

            jsonObject.put("listingsId", "");

            jsonObject.put("nowUserId", nowUserId);
            jsonObject.put("ifXuequ", mapHouseListSelect.getIfXuequ());//是否学区
            jsonObject.put("priceLow", mapHouseListSelect.getPriceLow());  //售价（总价）
            jsonObject.put("priceHigh", mapHouseListSelect.getPriceHigh());//--
            jsonObject.put("areaHigh", mapHouseListSelect.getAreaHigh());//面积
            jsonObject.put("areaLow", mapHouseListSelect.getAreaLow());//--

            jsonObject.put("decorateId", mapHouseListSelect.getDecorateId());
            jsonObject.put("area", mapHouseListSelect.getArea());//面积
            jsonObject.put("area1", mapHouseListSelect.getArea1());//面积
            jsonObject.put("currentfloor", mapHouseListSelect.getCurrentfloor());//楼层
            jsonObject.put("currentfloor1", mapHouseListSelect.getCurrentfloor1());//楼层

            jsonObject.put("salestatusId", mapHouseListSelect.getStatus());//房源可售状态

            jsonObject.put("ifGrab", "");
            jsonObject.put("checkstatus", "E46D6B8B9FA14C2883CA48193B7AD349");

            // cityId goes out empty here, unlike the map queries above that send the user's
            // default city.
            jsonObject.put("cityId", "");


            jsonObject.put("shareSetp", "");


            jsonObject.put("roomNums", mapHouseListSelect.getRoomNum());
            jsonObject.put("hallNums", mapHouseListSelect.getHallNum());
            jsonObject.put("toiletNums", mapHouseListSelect.getToiletNum());
            jsonObject.put("kitchenNums", mapHouseListSelect.getKitchenNum());
            jsonObject.put("balconyNums", mapHouseListSelect.getBalconyNum());

            //校区id
            jsonObject.put("childSchoolId", mapHouseListSelect.getChildSchoolId());
            jsonObject.put("primarySchoolId", mapHouseListSelect.getPrimarySchoolId());
            jsonObject.put("highSchoolId", mapHouseListSelect.getHighSchoolId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject2 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String data = jsonObject2.getString("data");
            if (StringUtils.isNotBlank(data)) {
                sellListBean = JSON.parseObject(data, SellListBean.class);
            }
        } else {
            return null;
        }
        return sellListBean;
    }

    /**
     * 房源详情-学区信息
     */
    public List<SchoolData> getSchoolInfo(String typeId) {
        // Shortcut that sends blank zoneId and streetId.
        return getSchoolInfo(typeId, "", "");
    }

    /**
     * 房源详情-学区信息
     */
    public List<SchoolData> getSchoolInfo(String typeId, String zoneId, String streetId) {
        // Fetches school entries for a typeid, optionally narrowed by zone and street, from
        // getXueQuMini on Zd1Server. No status check is made. data is skipped when it is blank or
        // "[null]", and otherwise each array element is parsed into a SchoolData with GsonUtils.
        // Every other path returns an empty list.
        String method1 = "getXueQuMini";
        JSONObject jsonObject = new JSONObject();
        List<SchoolData> stringList = new ArrayList<>();
        try {
            jsonObject.put("typeid", typeId);
            jsonObject.put("zoneId", zoneId);
            jsonObject.put("streetId", streetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server, method1, json);
        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            Logger.d("schoolInfo", mapResult);
            if (StringUtils.isNotBlank(mapResult) && !mapResult.equals("[null]")) {
                JSONArray jsonArray = JSONArray.fromObject(mapResult);
                for (int i = 0; i < jsonArray.size(); i++) {
                    stringList.add(GsonUtils.fromJson(jsonArray.getString(i), SchoolData.class));
                }
            }

        }
        return stringList;
    }

    /**
     * 上传个人经纬度信息
     *
     * @param phonecoor
     */
    public void addShoujiPosition(String phonecoor) {
        // Sends phonecoor to addShoujiPosition on UserServer. The reply is parsed and thrown away,
        // so the caller learns nothing of the outcome, and a reply that is not JSON surfaces only
        // as an exception from fromObject.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phonecoor", phonecoor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "addShoujiPosition", json);
        if (soapObject != null) {
            JSONObject.fromObject(soapObject.getProperty(0).toString());
        }
    }

    //客源备忘
    public ArrayList<HashMap<String, Object>> getKeyuanBeiWang(String guestStatus, String remindStatus, String currentPage) {
        // Loads one page of memos for the logged-in user through getKeyuanBeiWang, asking for 20
        // rows, and flattens each row into a HashMap. listItems is replaced before the request, so
        // even an early return leaves the field holding a new empty list.
        String method = "getKeyuanBeiWang";
        JSONObject jsonObject = new JSONObject();
        listItems = new ArrayList<HashMap<String, Object>>();
        try {
            jsonObject.put("userid", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("guestCategory", guestStatus);
            jsonObject.put("status", remindStatus);
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        Logger.d("getKeyuanBeiWang: " + soapObject);
        if (soapObject != null) {
            String mapResult = JSONObject.fromObject(soapObject.getProperty(0).toString()).getString("data");
            if (StringUtils.isNotBlank(mapResult) && !mapResult.equals("[null]")) {
                JSONObject jsonObject2 = JSONObject.fromObject(mapResult);
                // A data object without a list key returns null, unlike the empty list returned
                // when there is no reply or data is blank or "[null]".
                if (!jsonObject2.containsKey("list")) {
                    return null;
                }
                JSONArray jsonArray = JSONArray.fromObject(jsonObject2.getString("list"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    if (jsonObject1.containsKey("memoId")) {
                        map.put("memoId", jsonObject1.getString("memoId"));
                    }
                    if (jsonObject1.containsKey("remindedcontent")) {
                        map.put("remindedcontent", jsonObject1.getString("remindedcontent"));
                    }
                    if (jsonObject1.containsKey("remindertimestr")) {
                        // The value read from remindertimestr is stored under remindertimeStr, so
                        // readers of the map must use that casing.
                        map.put("remindertimeStr", jsonObject1.getString("remindertimestr"));
                    }
                    if (jsonObject1.containsKey("guestCode")) {
                        map.put("guestCode", jsonObject1.getString("guestCode"));
                    }
                    if (jsonObject1.containsKey("guestName")) {
                        map.put("guestName", jsonObject1.getString("guestName"));
                    }
                    if (jsonObject1.containsKey("guestCategory")) {
                        map.put("guestCategory", jsonObject1.getString("guestCategory"));
                    }
                    // actualHour is treated as minutes and split with integer division into days,
                    // leftover hours and minutes. Example: 1530 gives farDays 1530/60/24 = 1,
                    // actualHour 25 - 24 = 1 and min 1530 % 60 = 30. A negative value keeps its
                    // sign in each part, because Java division truncates toward zero.
                    if (jsonObject1.containsKey("actualHour")) {
                        Integer actualHour = jsonObject1.getInt("actualHour");
                        map.put("farDays", actualHour / 60 / 24);
                        map.put("actualHour", actualHour / 60 - (actualHour / 60 / 24) * 24);
                        map.put("min", actualHour % 60);
                    }
                    listItems.add(map);
                }
            }
        }
        return listItems;
    }

    //客源备忘-删除
    public ResultBean delKyYuanBeiWang(String memoId) {
        // Deletes one memo by memoId through delKyYuanBeiWang and returns the raw reply in a
        // ResultBean.
        String method = "delKyYuanBeiWang";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memoId", memoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    //根据电话号码查找客源信息
    public TaowuKyBean getAndroidKyByPhone(String phoneNumnber) {
        // Looks up a record by phone number for the logged-in user through getAndroidKyByPhone. A
        // non-blank data text is mapped onto a TaowuKyBean with fastjson. Otherwise the empty bean
        // created up front is returned, never null from a missing reply.
        TaowuKyBean bean = new TaowuKyBean();
        String method = "getAndroidKyByPhone";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("phoneNo", phoneNumnber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject1 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String keyuan = jsonObject1.getString("data");
            if (StringUtils.isNotBlank(keyuan)) {
                bean = com.alibaba.fastjson.JSONObject.parseObject(keyuan, TaowuKyBean.class);
            }

        }

        return bean;
    }

    /**
     * 判断该客源是否有可转换的房源信息
     *
     * @param guestId
     */
    public ResultBean whetherConvertPersonal(String guestId) {
        // Sends the guest and the logged-in user to whetherConvertPersonal. The caller reads the
        // outcome from the returned ResultBean.
        String method = "whetherConvertPersonal";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        return new ResultBean(soapObject);
    }

    /**
     * Queries getPubicKyList with the KeYuanInput filters. Many keys are sent as fixed empty
     * strings, and status is always "1". Results come from data.kylist, and the list stays empty
     * when that key is absent, status is not "1" or no reply arrives.
     */
    public List<KeYuan> getPubicKyList(KeYuanInput input) {
        String method = "getPubicKyList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("streetId", "");
            jsonObject.put("createtime1", input.getCreatetime1());
            jsonObject.put("decorateId", input.getDecorateId());
            jsonObject.put("guestState", "");
            jsonObject.put("kycode", input.getGuestNo());
            jsonObject.put("smallsize", input.getSmallsize());
            jsonObject.put("purchasePurpose", "");
            jsonObject.put("hallNums", input.getHallNum());
            jsonObject.put("dkCountEnd", "");
            jsonObject.put("downpaymentName", input.getDownpayment());
            jsonObject.put("guestorigin", "");
            jsonObject.put("lowprice", input.getLowprice());

            jsonObject.put("roomNums", input.getRoomNum());
            jsonObject.put("totalpricehigh", input.getTotalpricehigh());
            jsonObject.put("price", input.getPrice());
            jsonObject.put("largearea", input.getLargearea());
            jsonObject.put("floortypeId", input.getFloortypeId());
            jsonObject.put("lpname", "");
            jsonObject.put("housetypeId", input.getHousetypeId());
            jsonObject.put("price1", input.getPrice1());

            jsonObject.put("countdk", "");
            jsonObject.put("phone", input.getGuestPhone());
            jsonObject.put("downpayment", "");
            jsonObject.put("recentContactTimeEnd", "");

            jsonObject.put("username", input.getGuestName());
            jsonObject.put("lowfloor", input.getLowfloor());
            jsonObject.put("paymentmethodId", "");
            jsonObject.put("status", "1");

            jsonObject.put("pageSize", input.getPageSize());
            jsonObject.put("recentContactTime", "");

            jsonObject.put("highfloor", input.getHighfloor());
            jsonObject.put("guestCategory", input.getTourType());
            jsonObject.put("zoneId", input.getZoneId());

            jsonObject.put("ifHouseConvert", "");
            jsonObject.put("currentPage", input.getCurrentPage());
            // userId is put even when blank, so the request always carries it, next to an orgId
            // that appears only in the blank case.
            jsonObject.put("userId", input.getCreateuserId());

            // 未指定 userId 时按 orgId 查询
            if(StringUtils.isBlank(input.getCreateuserId())){
                jsonObject.put("orgId", input.getOrgId());
            }

            jsonObject.put("customerlevel", "");

            jsonObject.put("createtime", input.getCreatetime());
            jsonObject.put("invalidType", input.getInvalidType());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        List<KeYuan> listView = new ArrayList<KeYuan>();
        if (soapObject != null) {
            JSONObject resultObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = resultObject.getString("status");
            if ("1".equals(status)) {
                JSONObject dataObj = resultObject.getJSONObject("data");
                if(dataObj.containsKey("kylist")){
                    JSONArray mapArray = dataObj.getJSONArray("kylist");
                    for (int i = 0; i < mapArray.size(); i++) {
                        KeYuan item = GsonUtils.fromJson(mapArray.getJSONObject(i).toString(), KeYuan.class);
                        listView.add(item);
                    }
                }
            }
        }
        return listView;
    }

    //获取当前员工最近跟进过的公盘客源
    public List<KeYuan> getRecentCallPublicGuest(String guestCategory) {
        // Calls getRecentCallPublicGuest for the logged-in user and one guestCategory. Here data
        // is a bare array, and each element is parsed with GsonUtils into a KeYuan when status is
        // "1".
        List<KeYuan> keYuanList = new ArrayList<>();
        String method = "getRecentCallPublicGuest";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestCategory", guestCategory);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            String resultObject = soapObject.getProperty(0).toString();
            JSONObject jsonObject1 = JSONObject.fromObject(resultObject);
            String status = jsonObject1.getString("status");
            if ("1".equals(status)) {
                JSONArray dataArray = jsonObject1.getJSONArray("data");
                for (int i = 0; i < dataArray.size(); i++) {
                    KeYuan keYuan = GsonUtils.fromJson(dataArray.getJSONObject(i).toString(), KeYuan.class);
                    keYuanList.add(keYuan);
                }
            }
        }
        return keYuanList;
    }

    /**
     * Reads a guest's phone list from getGuestPhoneRemarks, taking the rows from data.list.
     * getGuestPhoneBean calls the same method but maps the whole data object. The list is empty on
     * a missing reply, a non-"1" status or an absent data key.
     */
    public List<PhoneBean> getGuestPhoneRemarks(String guestId) {
        List<PhoneBean> list = new ArrayList<>();
        String method = "getGuestPhoneRemarks";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject1 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject1.getString("status");
            if ("1".equals(status)) {
                if (jsonObject1.containsKey("data")) {
                    JSONObject dataObj = jsonObject1.getJSONObject("data");
                    if (dataObj != null) {
                        // data.list must be an array, because getJSONArray throws otherwise.
                        JSONArray dataArray = dataObj.getJSONArray("list");
                        for (int i = 0; i < dataArray.size(); i++) {
                            list.add(GsonUtils.fromJson(dataArray.get(i).toString(), PhoneBean.class));
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Same request as getGuestPhoneRemarks, but the whole data object becomes one TourPhoneBean.
     * On any miss, the empty bean created up front is returned.
     */
    public TourPhoneBean getGuestPhoneBean(String guestId) {
        TourPhoneBean tourPhoneBean = new TourPhoneBean();
        String method = "getGuestPhoneRemarks";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer, method, json);
        if (soapObject != null) {
            JSONObject jsonObject1 = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObject1.getString("status");
            if ("1".equals(status)) {
                if (jsonObject1.containsKey("data")) {
                    JSONObject dataObj = jsonObject1.getJSONObject("data");
                    tourPhoneBean = GsonUtils.fromJson(dataObj.toString(), TourPhoneBean.class);
                }
            }
        }
        return tourPhoneBean;
    }

    /**
     * This method and the ones after it return nothing. They pack server, method name and JSON
     * into a BaseRequest and pass it to WebNetUtil.sendRequest together with the response class to
     * parse into, and the result reaches the caller only through webCallback.
     */
    public void getGuestsCall(String guestId, WebCallback<Object> webCallback) {
        String method = "getGuestsCall";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("guestId", guestId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        // BaseResponse is the parse target, and the callback is typed Object, so no typed payload
        // is extracted here.
        WebNetUtil.sendRequest(request, BaseResponse.class, webCallback);
    }

    /**
     * Lists conversion requests, 20 per page, parsed as TourRes.TourConvertVerifyRes. The page
     * number goes under curPage instead of the currentPage key used elsewhere, and kycode is
     * always empty.
     */
    public void getConvertPersonalList(String curPage, String phone, String guestName
            , String checkState, WebCallback<List<TourConvertVerifyBean>> webCallback) {
        String method = "getConvertPersonalList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("guestName", guestName);
            jsonObject.put("kycode", "");
            jsonObject.put("checkState", checkState);
            jsonObject.put("curPage", curPage);
            jsonObject.put("pageSize", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        WebNetUtil.sendRequest(request, TourRes.TourConvertVerifyRes.class, webCallback);
    }

    /**
     * Lists invalid-record checks, 20 per page, parsed as TourRes.TourInvalidCheckRes. guestName
     * travels under the username key, while kycode and isPublic are sent empty.
     */
    public void getInvalidCheckList(String currentPage, String phone, String guestName
            , String checkState, WebCallback<TourRes.TouInvalidCheckData> webCallback) {
        String method = "getInvalidCheckList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("username", guestName);
            jsonObject.put("kycode", "");
            jsonObject.put("checkState", checkState);
            jsonObject.put("isPublic", "");
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        WebNetUtil.sendRequest(request, TourRes.TourInvalidCheckRes.class, webCallback);
    }

    /**
     * @param applyId    转换申请id
     * @param checkState 审核状态码
     * @param reason     原因
     */
    public void checkConvertPersonal(String applyId, String checkState, String reason, WebCallback<Object> webCallback) {
        // Submits a decision on a conversion request, with the logged-in user as userId. The reply
        // is parsed as BaseResponse and reported through the callback.
        String method = "checkConvertPersonal";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("applyId", applyId);
            jsonObject.put("checkState", checkState);
            jsonObject.put("reason", reason);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        WebNetUtil.sendRequest(request, BaseResponse.class, webCallback);
    }

    /**
     * Records the result of an invalid-record check, sending the logged-in user as checkUserId
     * along with the check id, state and reason.
     */
    public void updInvalidCheckResult(String checkId, String checkState, String checkReason, WebCallback<Object> webCallback) {
        String method = "updInvalidCheckResult";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkUserId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("checkId", checkId);
            jsonObject.put("checkState", checkState);
            jsonObject.put("checkReason", checkReason);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        WebNetUtil.sendRequest(request, BaseResponse.class, webCallback);
    }

    /**
     * Sends guestId and the phone id, the latter under the disablePhone key, to
     * updatePublicKyDisablePhone. The reply is parsed as BaseResponse and reported through the
     * callback.
     */
    public void updatePublicKyDisablePhone(String guestId, String phoneId, WebCallback<Object> webCallback) {
        String method = "updatePublicKyDisablePhone";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guestId", guestId);
            jsonObject.put("disablePhone", phoneId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.KyServer);
        request.setMethod(method);
        request.setParam(json);
        WebNetUtil.sendRequest(request, BaseResponse.class, webCallback);
    }

    /**
     * Creates the shared instance on first use and returns that same instance on later calls.
     */
    public static TourData instanceTourData(){
        if(mTourData == null){
            mTourData = new TourData();
        }
        return  mTourData;
    }
}
