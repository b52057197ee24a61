/*
 * Wraps the app's remote calls for sale and rental house listings, memos, follow-up records,
 * favourites, comments, likes, dictionary lookups, building, floor and room pickers, attendance,
 * outings and phone settings. Nearly every public method builds a json-lib JSONObject and turns it
 * into one string. It passes that string, a ServerConfig endpoint and an operation name to
 * WebService.getSoapObject, then reads property 0 of the returned SoapObject as JSON text whose
 * status or data field decides the outcome. Replies become maps, beans parsed with fastjson or
 * Gson, plain strings, or a ResultBean built from the SoapObject. A null SoapObject counts as no
 * reply and usually gives an empty list, null or a default value, and several methods overwrite
 * shared fields such as listItems, result and tuiSongTotalCount, which therefore reflect only the
 * latest call.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.entity.BJZSEntity;
import com.torvetec.inside.entity.CanInstallApkEntityAll;
import com.torvetec.inside.entity.CsFySource;
import com.torvetec.inside.entity.DanYuanEntity;
import com.torvetec.inside.entity.DianZanEntity;
import com.torvetec.inside.entity.FaceKQBean;
import com.torvetec.inside.entity.FllowData;
import com.torvetec.inside.entity.GuestoriginJsonBean;
import com.torvetec.inside.entity.HomeOwnerBean;
import com.torvetec.inside.entity.HousePicture;
import com.torvetec.inside.entity.ImageReview;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.entity.KeyuanGenjinContentBean;
import com.torvetec.inside.entity.LookHouseFilterBean;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RegSellBean;
import com.torvetec.inside.entity.RelayReview;
import com.torvetec.inside.entity.RentFollowBean;
import com.torvetec.inside.entity.RentalBeanList;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.RentalRegister;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.SellListBean;
import com.torvetec.inside.entity.ShiJinKanFangBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.WaiChuInfoEntity;
import com.torvetec.inside.entity.WaiChuListBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;
import com.torvetec.inside.utils.CacheUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.ksoap2.serialization.SoapObject;

/**
 * Keeps no connection or session state of its own; each method builds a fresh JSONObject for its
 * request, so no method needs another one to have run first. The only state carried between calls
 * lives in the shared fields declared between the methods, and each of those is rewritten by the
 * methods that use it.
 */
public class GetDate {

    /**
     * Filled by the first getInstance call and returned by every later one. The constructor is
     * public, so code that calls it directly gets a separate instance whose shared fields are not
     * this one's.
     */
    private static GetDate instance;

    /**
     * Static, so it is shared across every instance. Only getHouseTodayTui writes it, copying the
     * reply's totalCount text when that key is present; a later reply without the key leaves the
     * previous value in place. Until the first such reply it holds the empty string.
     */
    public static String tuiSongTotalCount = "";

    public ArrayList<String> list = new ArrayList<>();

    /**
     * Only stores the context in the public context field; no network or cache work happens here,
     * so a new instance is usable at once.
     */
    public GetDate(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached instance and creates it on the first call only. Any context passed after
     * that is ignored: after getInstance(a) and then getInstance(b), the returned object still
     * holds context a.
     */
    public static GetDate getInstance(Context context) {

        if (instance == null) {
            instance = new GetDate(context);
        }
        return instance;
    }

    /**
     * 获取外出类型
     *
     * @return
     */
    public List<Map<String, String>> getWaiChuType() {
        // Asks the Zd1Server dictionary operation getZdValue for the values of one fixed type id
        // with an empty parentid. Each returned row becomes its own single-entry map keyed by the
        // display name valuename and holding valueId. That is the reverse of getCZFS, getFkfs and
        // getZone, which key by id, so callers must not mix the two shapes.
        JSONObject obj = new JSONObject();
        List<Map<String, String>> listData = new ArrayList<>();

        try {
            obj.put("typeid", "4BAF0D6C1DAD75C4E0530100007FB53F");
            obj.put("parentid", "");
            String param = obj.toString();
            SoapObject soapObject = WebService
                    .getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
            // With no reply the list stays empty and is returned as is; only a JSONException turns
            // the result into null.
            if (soapObject != null) {
                String resultStr = soapObject.getProperty(0).toString();
                JSONObject object = JSONObject.fromObject(resultStr);
                String data = object.getString("data");
                // A blank data field, or the literal text [null], leaves the list empty instead of
                // trying to parse it as an array.
                if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

                } else {
                    JSONArray jsonArray = JSONArray.fromObject(data);
                    Map<String, String> map;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        map = new HashMap<>();
                        JSONObject childObj = jsonArray.getJSONObject(i);
                        String valuename = childObj.getString("valuename");
                        String valueId = childObj.getString("valueId");

                        // Because every row goes into a fresh map, two rows with the same
                        // valuename stay separate entries in the list instead of overwriting each
                        // other.
                        map.put(valuename, valueId);

                        listData.add(map);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the method returns null and drops any rows already collected, so
            // callers have to handle null as well as an empty list.
            return null;
        }

        return listData;
    }

    /**
     * 提交外出记录
     */
    public int updateWaiFbInfo(WaiChuInfoEntity waiChuInfoEntity) {

        // Stays 0 when there is no reply or when reading the reply fails; otherwise it takes the
        // integer status the server sends back.
        int status = 0;

        JSONObject obj = new JSONObject();
        try {

            // Each building detail from the entity is copied under the same key the server reads,
            // with outdetailid linking the update to an existing outing record.
            obj.put("fbBuildno", waiChuInfoEntity.getFbBuildno());
            obj.put("fbTotallayer", waiChuInfoEntity.getFbTotallayer());
            obj.put("fbUnitnum", waiChuInfoEntity.getFbUnitnum());
            obj.put("fbUnitname", waiChuInfoEntity.getFbUnitname());
            obj.put("fbElevnum", waiChuInfoEntity.getFbElevnum());
            obj.put("fbOthers", waiChuInfoEntity.getFbOthers());
            obj.put("outdetailid", waiChuInfoEntity.getOutdetailid());
            String param = obj.toString();
            SoapObject soapObject = WebService
                    .getSoapObject(ServerConfig.UserServer, "updateWaiFbInfo", param);
            // The whole SoapObject is logged before its first property is parsed.
            if (soapObject != null) {
                Logger.d("updateWaiFbInfo---get---->:" + soapObject.toString());
                String soapObjectProperty = soapObject.getProperty(0).toString();
                JSONObject jsonObject = JSONObject.fromObject(soapObjectProperty);
                if (jsonObject != null) {
                    // json-lib getInt throws a JSONException when status is missing or not
                    // numeric; the catch below logs it and the method returns the default 0.
                    status = jsonObject.getInt("status");
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * 注册电话
     *
     * @param telesimcode 电话卡
     * @param teleuniqcode    电话
     */
    public ResultBean updatePhone(String userId, String userphone, String telesimcode, String teleuniqcode) {
        JSONObject obj = new JSONObject();
        try {

            // A JSONException while filling the object is only logged, so the request is still
            // sent with whatever fields were added before the failure.
            obj.put("userid", userId);
            obj.put("userphone", userphone);
            obj.put("telesimcode", telesimcode);
            obj.put("teleuniqcode", teleuniqcode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        // The ResultBean is built from the SoapObject even when it is null, so judging success or
        // failure of the call is left to ResultBean.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "updatePhone", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;
    }

    /**
     * 注册电话
     *
     * @param telesimcode 电话卡
     * @param teleuniqcode    电话
     */
    public ResultBean changeUser(String userId, String userphone, String telesimcode, String teleuniqcode) {
        // Builds exactly the same four-field payload as updatePhone, but sends it to the
        // updFixTeleRegister operation instead of updatePhone.
        JSONObject obj = new JSONObject();
        try {

            obj.put("userid", userId);
            obj.put("userphone", userphone);
            obj.put("telesimcode", telesimcode);
            obj.put("teleuniqcode", teleuniqcode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.UserServer, "updFixTeleRegister", param);
        return new ResultBean(soapObject);
    }

    /**
     * Working variable for getHuiFuByReviewId; it holds the last reply parsed by that method's
     * loop and is not read by any other method.
     */
    private RelayReview relayreview;

    /**
     * Replaced by a new list at the start of each getHuiFuByReviewId call, so a list returned by
     * an earlier call is not changed by later calls.
     */
    private List<RelayReview> relayreviewlist = new ArrayList<RelayReview>();

    /**
     * 删除备忘录
     *
     * @param memoId 备忘录id
     */
    public ResultBean delBeiWanglu(String memoId) {
        JSONObject obj = new JSONObject();
        try {

            // Only the memo id is sent; the FyLpServer delBeiWanglu operation receives nothing
            // else.
            obj.put("memoId", memoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer, "delBeiWanglu", param);
        return new ResultBean(soapObject);
    }

    /**
     * 点击获取我的备忘列表数据
     *
     * @param userId               用户id
     * @param creatTime            数据建立时间
     * @param status               用户持有状态
     * @param lastTimeOrder        跟进时间排序
     * @param currentPage          当前页数
     * @param houseTypeId          房源类型
     * @return 备忘列表
     */
    public ArrayList<HashMap<String, Object>> getMyBeiWlList(String userId, String creatTime, String status,
                                                             String lastTimeOrder, String currentPage, String houseTypeId) {
        // Fetches one page of the user's memo list from FyLpServer getMyBeiWlList and flattens
        // each memo into a map of display fields. A blank userId skips the request entirely and
        // returns an empty list.
        JSONObject obj = new JSONObject();
        // Replaces the shared listItems field, which is also the list returned here, so listItems
        // always refers to the result of this call until another method replaces it.
        listItems = new ArrayList<HashMap<String, Object>>();
        if (!StringUtils.isBlank(userId)) {
            try {
                obj.put("userId", userId);
                obj.put("creatTime", creatTime);
                obj.put("status", status);
                obj.put("lastTimeOrder", lastTimeOrder);
                obj.put("currentPage", currentPage);
                obj.put("houseTypeId", houseTypeId);
                // The page size is fixed at 20 rows; callers only choose currentPage.
                obj.put("pageSize", "20");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String param = obj.toString();

            SoapObject soapObject = WebService
                    .getSoapObject(ServerConfig.FyLpServer, "getMyBeiWlList", param);
            // Logs the raw SoapObject before the null check, so a missing reply appears in the log
            // as null.
            Logger.d("getMyBeiWlList: " + soapObject);
            if(soapObject != null) {
                String strResult = soapObject.getProperty(0).toString();
                JSONObject jsonObjectData = JSONObject.fromObject(strResult);
                String status_1 = jsonObjectData.getString("status");
                // Any status other than the text "1" ends the call with the empty list.
                if (!"1".equals(status_1)) {
                    return listItems;
                }
                String data = jsonObjectData.getString("data");
                if (!StringUtils.isNotBlank(data)) {
                    return listItems;
                }
                // The literal text [null] is treated the same as blank data.
                if (data.equals("[null]")) {
                    return listItems;
                }

                JSONObject jsonObject = JSONObject.fromObject(data);
                if (!jsonObject.containsKey("bwlList")) {
                    // A data object without bwlList returns null, unlike the other early exits,
                    // which return an empty list; callers must handle both.
                    return null;
                }
                JSONArray jsonArray = JSONArray
                        .fromObject(jsonObject.getString("bwlList"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList = jsonArray
                            .getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Keys are copied only when present, so a consumer of a map must expect any of
                    // these entries to be missing.
                    if (jsonObjectJyTaskList.containsKey("fyno")) {
                        map.put("fyno", jsonObjectJyTaskList.getString("fyno"));
                    }
                    if (jsonObjectJyTaskList.containsKey("memoId")) {
                        map.put("memoId", jsonObjectJyTaskList.getString("memoId"));
                    }
                    if (jsonObjectJyTaskList.containsKey("remindedcontent")) {
                        map.put("remindedcontent", jsonObjectJyTaskList.getString("remindedcontent"));
                    }
                    if (jsonObjectJyTaskList.containsKey("remindertimeStr")) {
                        map.put("remindertimeStr", jsonObjectJyTaskList.getString("remindertimeStr"));
                    }
                    if (jsonObjectJyTaskList.containsKey("houseId")) {
                        map.put("houseId", jsonObjectJyTaskList.getString("houseId"));
                    }
                    if (jsonObjectJyTaskList.containsKey("lpname")) {
                        map.put("lpname", jsonObjectJyTaskList.getString("lpname").replace("\ufffd", "·"));
                    }
                    if (jsonObjectJyTaskList.containsKey("roomno")) {
                        map.put("roomno", jsonObjectJyTaskList.getString("roomno"));
                    }
                    if (jsonObjectJyTaskList.containsKey("floornum")) {
                        map.put("floornum", jsonObjectJyTaskList.getString("floornum"));
                    }

                    if (jsonObjectJyTaskList.containsKey("actualHour")) {
                        // actualHour is a count of minutes split into days, hours and minutes. For
                        // 1505: 1505/60 = 25 whole hours, 25/24 = 1 day, 25 - 1*24 = 1 hour and
                        // 1505 % 60 = 5 minutes. A non-numeric value makes getInt throw a
                        // JSONException, which is not caught in this method.
                        Integer actualHour = jsonObjectJyTaskList. getInt("actualHour");
                        map.put("farDays", actualHour/60 / 24);//几天
                        map.put("actualHour", actualHour/60 - (actualHour/60 / 24) * 24);//几小时
                        map.put("min", actualHour % 60);//几分
                    }
                    if (jsonObjectJyTaskList.containsKey("iftwoyears")) {
                        // Only the exact value "Y" gets the label "满二唯一"; any other present value
                        // is stored as an empty string, and an absent key leaves the entry out
                        // altogether.
                        if (jsonObjectJyTaskList.getString("iftwoyears").equals("Y")) {
                            map.put("iftwoyears", "满二唯一");
                        }else {
                            map.put("iftwoyears", "");
                        }
                    }
                    if (jsonObjectJyTaskList.containsKey("houseTypeId")) {
                        map.put("houseTypeId", jsonObjectJyTaskList.getString("houseTypeId"));
                    }

                    listItems.add(map);
                }
            }

        }

        return listItems;
    }


    /**
     * 点击添加公盘售房
     *
     * @param obj 信息
     * @return ResultBean
     */

    public ResultBean addFyChuShou(RegSellBean obj) {
        // Registers a sale listing directly, without the confirm step: isQueren is false and every
        // confirm argument is null.
        return addFyChuShou(obj, false, null, null, null, null, null);
    }

    public ResultBean addFyChuShou(RegSellBean obj, boolean isQueren, RentalDetail rentalDetail,
                                   RecordBean recordBean, String rlRecordId, String rlRecordIdAgent, String rlHouseRecordId) {
        // Builds the sale registration payload from the bean. When isQueren is true the payload
        // goes to DividData.addConfirmInfo with the rental detail and record ids instead of being
        // sent to FyServer.
        JSONObject object = new JSONObject();
        try {

            object.put("lpname", obj.getLpname());
            object.put("lpaddress", obj.getLpaddress());
            object.put("lpid", obj.getLpid());
            object.put("floornum", obj.getFloornum());
            object.put("roomno", obj.getRoomno());
            // salestatusId and genesource are sent as fixed values whatever the bean holds.
            object.put("salestatusId", "10001");
            object.put("genesource", "3");
            object.put("zoneId", obj.getZoneId());
            object.put("currentfloor", obj.getCurrentfloor());
            object.put("totallayer", obj.getTotallayer());
            object.put("floortypeId", obj.getFloortypeId());
            object.put("totalprice", obj.getTotalprice());
            object.put("area", obj.getArea());
            object.put("housetypeId", obj.getHousetypeId());
            object.put("roomNum", obj.getRoomNum());
            object.put("hallNum", obj.getHallNum());
            object.put("toiletNum", obj.getToiletNum());
            object.put("kitchenNum", obj.getKitchenNum());
            object.put("balconyNum", obj.getBalconyNum());
            object.put("decorateId", obj.getDecorateId());
            object.put("homeownersName", obj.getHomeownersName());
            // A blank construction year is sent as the empty string, so the key is always present,
            // even when the bean holds null.
            if (StringUtils.isNotBlank(obj.getBuildingsYear())) {
                object.put("buildingsYear", obj.getBuildingsYear());
            } else {
                object.put("buildingsYear", "");
            }
            // The owner's phone number is passed through JiaMiUtils.encode before sending; when it
            // is blank, the phoneNumber key is left out altogether.
            if (StringUtils.isNotBlank(obj.getPhoneNumber())) {
                object.put("phoneNumber", JiaMiUtils.encode(obj.getPhoneNumber()));
            }
            object.put("remarks", obj.getRemarks());
            object.put("parking", obj.getParking());
            // Both display flags are forced to "N" for every sale registration, regardless of the
            // bean.
            object.put("ifdisplayroomnum", "N");
            object.put("ifdisplayownersnum", "N");
            object.put("housename", obj.getHousename());
            // DemoApplication.getUserLogin() must already return a logged-in user; its id is
            // recorded as the creator of the listing.
            object.put("createuserId", DemoApplication.getUserLogin().getUserId());
            object.put("comprisingarea", obj.getComprisingarea());
            object.put("roomyears", obj.getRoomyears());
            object.put("mortgageinfo", obj.getMortgageinfo());
            object.put("propertyowned", obj.getPropertyowned());

            object.put("iftwoyears", obj.getIftwoyears());
            object.put("ifwithlift", obj.getIfwithlift());
            object.put("ladderhouseprop", obj.getLadderhouseprop());
            object.put("tradingownership", obj.getTradingownership());
            object.put("ifPrivateHouse", "");
            object.put("streetId", obj.getStreetId());

            object.put("dyid", obj.getDyid());
            object.put("unitno", obj.getUnitno());
            object.put("ldid", obj.getLdid());
            object.put("directionId", obj.getDirectionId());
            // The confirm flag is sent as "1" when confirming and as the empty string otherwise,
            // never as a boolean.
            object.put("isQueren", isQueren ? "1" : "");//是否确认录入
            // The bean's phone list is serialized with Gson into a JSON string, and that string is
            // placed as the value of phoneRemarks, so the server gets nested JSON text rather than
            // an array.
            object.put("phoneRemarks", GsonUtils.toJson(obj.getPhoneBeanList()));
            // The fee method and land nature keys are sent only when non-blank, so the server
            // never receives them as empty strings.
            if (StringUtils.isNotBlank(obj.getFeeMethodId())) {
                object.put("feeMethodId", obj.getFeeMethodId());
            }
            if (StringUtils.isNotBlank(obj.getNatureLandId())) {
                object.put("natureLandId", obj.getNatureLandId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        if (isQueren) {//是否确认录入
            // In the confirm path the sale payload is passed as the last argument and the argument
            // before it is empty; addFychuzu passes its rental payload one position earlier and
            // leaves the last argument empty, so the position tells addConfirmInfo which kind of
            // listing it got.
            return DividData.getInstance().addConfirmInfo(rentalDetail, recordBean, rlRecordId,
                    rlRecordIdAgent, rlHouseRecordId, "", param);
        }
        // Direct path: the same payload goes to FyServer addFyChuShou, and the reply is wrapped in
        // a ResultBean.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addFyChuShou", param);
        return new ResultBean(soapObject);
    }

    /**
     * Shared result list reassigned by getMyBeiWlList, getPicByHouseId, getFyLpZoneAvgPrice,
     * getLoupanTuPian and getFychuzuList; it holds the list made by whichever of them ran last.
     */
    private ArrayList<HashMap<String, Object>> listItems;

    /**
     * 获取房源相关图片
     *
     * @param houseId 房源ID
     * @return 图片列表
     */
    public ArrayList<HashMap<String, Object>> getPicByHouseId(String houseId, String listingid) {
        // Returns the listing's pictures as maps with picId and picaddress, read from the picList
        // array inside the data object. The list is also stored in the shared listItems field.
        listItems = new ArrayList<HashMap<String, Object>>();
        JSONObject obj = new JSONObject();
        try {

            obj.put("houseId", houseId);
            obj.put("listingid", listingid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer, "getPicByHouseId", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject11 = JSONObject.fromObject(strOfResponse);
            String data = jsonObject11.getString("data");
            // Blank data or the exact text null, not [null] as in most other methods, leaves the
            // list empty.
            if (!StringUtils.isNotBlank(data) || "null".equals(data)) {

            } else {
                jsonObject11 = JSONObject.fromObject(data);
                JSONArray jsonArray = JSONArray
                        .fromObject(jsonObject11.get("picList"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject15 = jsonArray.getJSONObject(i);
                    HashMap<String, Object> objmap = new HashMap<String, Object>();
                    // A row missing picId or picaddress throws inside getString; the empty catch
                    // then drops only that row, and the rows after it are still read.
                    try {
                        objmap.put("picId", jsonObject15.getString("picId"));
                        objmap.put("picaddress",
                                jsonObject15.getString("picaddress"));

                        listItems.add(objmap);
                    } catch (Exception e) {
                    }

                }

            }
        }
        return listItems;
    }

    // 新增获取房源相关图片数据
    public List<HousePicture> getHousePictures(String houseId, String listingid) {
        // Calls the same getPicByHouseId operation but checks status first and maps every picList
        // entry straight to a HousePicture with Gson. Each missing layer of the reply returns the
        // empty list instead of throwing.
        List<HousePicture> housePictures = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {

            obj.put("houseId", houseId);
            obj.put("listingid", listingid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer, "getPicByHouseId", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(strOfResponse);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return housePictures;
            }
            if (!jsonObject.containsKey("data")) {
                return housePictures;
            }

            JSONObject jsonObject11 = jsonObject.getJSONObject("data");
            // Guards the case where the data value comes back as null; the method then returns the
            // empty list.
            if (jsonObject11 == null) {
                return housePictures;
            }

            if (!jsonObject11.containsKey("picList")) {
                return housePictures;
            }

            JSONArray jsonArray = jsonObject11.getJSONArray("picList");
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each array element is turned back into JSON text and parsed by Gson, so
                // HousePicture's field names must match the reply's keys.
                housePictures.add(GsonUtils.fromJson(jsonArray.get(i).toString(), HousePicture.class));
            }
        }
        return housePictures;

    }

    /**
     * Sends the sale-listing search to FyServer getAndroidFyList, reading every filter from
     * MapHouseResInput, fixing the page size at 10 and parsing data with fastjson into a
     * SellListBean whose fyList becomes the result. A reply whose status is not "1" gives an empty
     * list.
     */
    @SuppressWarnings("deprecation")
    public List<Sell> getHouseNewInfo(String currentPage, String salestatusId,
                                      String checkstatus, MapHouseResInput mapInput) {

        JSONObject obj = new JSONObject();
        List<Sell> listSell = new ArrayList<Sell>();
        try {
            // The logged-in user's id is sent three times, as userId, grabuserId and nowUserId;
            // every one needs an active login.
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("grabuserId", DemoApplication.getUserLogin().getUserId());
            // Both creation-time bounds are always sent as empty strings, so this search never
            // limits by creation date.
            obj.put("createtime1","");
            obj.put("createtime", "");
            obj.put("buildingsYear1", mapInput.getBuildingsYear1());
            obj.put("buildingsYear", mapInput.getBuildingsYear());
            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);
            obj.put("lpname", mapInput.getLpname());
            obj.put("zoneId", mapInput.getZoneId());
            obj.put("streetId", mapInput.getStreetId());
            obj.put("totalprice", mapInput.getTotalprice());
            obj.put("totalprice1", mapInput.getTotalprice1());
            obj.put("floortypeId", mapInput.getFloorTypeId());
            obj.put("housetypeId", mapInput.getHousetypeId());
            obj.put("shareSetp", mapInput.getShareStep());
            // listingsId is added only when non-blank, so the server does not receive an empty
            // listing-grade filter.
            if (StringUtils.isNotBlank(mapInput.getListingsId())) {
                obj.put("listingsId", mapInput.getListingsId());
            }
            obj.put("nowUserId", DemoApplication.getUserLogin().getUserId());
            obj.put("ifXuequ", mapInput.getIfXuequ());
            obj.put("priceLow", mapInput.getPriceLow());
            obj.put("priceHigh", mapInput.getPriceHigh());
            obj.put("areaHigh", mapInput.getAreaHigh());
            obj.put("areaLow", mapInput.getAreaLow());
            obj.put("unitPriceHigh", mapInput.getUnitPriceHigh());
            obj.put("unitPriceLow", mapInput.getUnitPriceLow());
            obj.put("decorateId", mapInput.getDecorateId());
            obj.put("area", mapInput.getArea());
            obj.put("area1", mapInput.getArea1());
            obj.put("currentfloor", mapInput.getCurrentfloor());
            obj.put("currentfloor1", mapInput.getCurrentfloor1());
            obj.put("salestatusId", salestatusId);
            obj.put("checkstatus", checkstatus);
            // 手机号按电话查询，否则按房源编号查询
            if (MathUitls.isMobileNO(mapInput.getListingid())) {
                obj.put("phoneNumber", mapInput.getListingid());
            } else {
                // Only one of phoneNumber and listingid is ever present in the request, never
                // both.
                obj.put("listingid", mapInput.getListingid());
            }
            obj.put("floornum", mapInput.getFloornum());
            obj.put("roomno", mapInput.getRoomno());
            obj.put("childSchoolId", mapInput.getChildSchoolId());
            obj.put("primarySchoolId", mapInput.getPrimarySchoolId());
            obj.put("highSchoolId", mapInput.getHighSchoolId());
            obj.put("createuserId", mapInput.getCreateuserId());
            obj.put("parking", mapInput.getParking());
            obj.put("ishavevr", mapInput.getIshavevr());
            obj.put("ishave3d", mapInput.getIshave3d());
            // Several keys differ from the bean's getter names: wxPublishable comes from
            // getIsTaoWu, ifFyPic from getIshaveimg and jj from getIsjj. Renaming a key here
            // changes what the server filters on.
            obj.put("wxPublishable", mapInput.getIsTaoWu());
            obj.put("ishavevideo", mapInput.getIshavevideo());
            obj.put("ishavekey", mapInput.getIshavekey());
            obj.put("ifFyPic", mapInput.getIshaveimg());
            obj.put("jj", mapInput.getIsjj());
            obj.put("ifexclusive", mapInput.getIfexclusive());
            obj.put("ifGrab", mapInput.getIfGrab());
            obj.put("isFocus", mapInput.getIsfocus());
            obj.put("lookCountDesc", mapInput.getLookCountDesc());//带看降序
            obj.put("collectCountDesc", mapInput.getCollectCountDesc());//收藏降序
            obj.put("createTimeDesc", mapInput.getCreateTimeDesc());//委托降序
            obj.put("lastGjTimeDesc", mapInput.getLastGjTimeDesc());//跟进降序
            obj.put("lastGjTimeAsc", mapInput.getLastGjTimeAsc());//跟进升序
            // Room counts are sent under plural keys such as roomNums and hallNums, unlike the
            // singular keys used when registering a listing.
            obj.put("roomNums", mapInput.getRoomNum());// 几室
            obj.put("hallNums", mapInput.getHallNum());
            obj.put("toiletNums", mapInput.getToiletNum());
            obj.put("kitchenNums", mapInput.getKitchenNum());
            obj.put("balconyNums", mapInput.getBalconyNum());
            if (StringUtils.isNotBlank(mapInput.getLookCountDesc())) {
                // lookDays is sent only together with the viewing-count sort, so it has no effect
                // unless lookCountDesc is non-blank.
                obj.put("lookDays", mapInput.getLookdays());
            }
            obj.put("shareDeptId", mapInput.getShareDeptId());
            // The key is spelled shareUerId, exactly as it is sent; changing the spelling changes
            // the request the server receives.
            obj.put("shareUerId", mapInput.getShareUerId());
            if (StringUtils.isNotBlank(mapInput.getCollectTypeId())) {
                obj.put("collectTypeId", mapInput.getCollectTypeId());//收藏意愿
            }
            if (StringUtils.isNotBlank(mapInput.getCollectTitleId())) {
                // The collected-title filter goes out under the key titleId, not under the
                // getter's name.
                obj.put("titleId", mapInput.getCollectTitleId());//职务
            }
            if (StringUtils.isNotBlank(mapInput.getCollectDesc())) {
                obj.put("collectDesc", mapInput.getCollectDesc());
            }
            if (StringUtils.isNotBlank(mapInput.getRemarkSearch())) {
                obj.put("remarks", mapInput.getRemarkSearch());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.FyServer, "getAndroidFyList", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);

            String status_1 = jsonObjectData.getString("status");
            // A status other than "1" returns the empty list without reading data.
            if (!"1".equals(status_1)) {
                return listSell;
            }

            String data = jsonObjectData.getString("data");

            SellListBean sellListBean = null;

            sellListBean = JSON.parseObject(data, SellListBean.class);
            if (sellListBean != null) {
                // The result becomes whatever getFyList returns, so this method can hand back null
                // when the parsed bean has no list, even though it started with an empty one.
                listSell = sellListBean.getFyList();
            }
        }

        return listSell;
    }

    /**
     * 获取房源是否有VR图片
     *
     * @param lpname                 楼盘名称
     * @param zoneId                 区域
     * @param totalprice             总价--上限
     * @param totalprice1            总价--下限
     * @param housetypeId            房型
     * @param listingsId             房源等级
     * @param nowUserId              当前用户编号
     * @param priceHigh              价格--上限
     * @param priceLow               价格--下限
     * @param areaHigh               面积--上限
     * @param areaLow                面积--下限
     * @param area                   面积--上限
     * @param area1                  面积--下限
     * @param ifXuequ                是否学区
     * @param currentfloor           所在楼层--上限
     * @param currentfloor1          所在楼层--下限
     * @param decorateId             装修程度
     * @param buildingsYear          建筑年代--上限
     * @param buildingsYear1         建筑年代--下限
     * @param currentPage            当前页数
     * @param salestatusId           上下架状态
     * @param ifGrab                 当前是否抓取
     * @param checkstatus            房源状态
     * @param floortypeId            未使用
     * @param listingid              房源编号
     * @param floornum               楼栋号
     * @param roomno                 房号
     * @return getHouseOfVR
     */
    @SuppressWarnings("deprecation")
    public SellListBean getHouseOfVR(String lpname, String zoneId, String totalprice, String totalprice1,
                                     String housetypeId, String listingsId, String nowUserId, String priceHigh,
                                     String priceLow, String areaHigh, String areaLow, String area, String area1,
                                     String ifXuequ, String currentfloor, String currentfloor1, String decorateId,
                                     String buildingsYear, String buildingsYear1, String currentPage,
                                     String salestatusId, String ifGrab, String checkstatus, String floortypeId,
                                     String listingid, String floornum, String roomno) {

        // Runs the same getAndroidFyList search from positional arguments and returns the whole
        // SellListBean, paging data included, rather than only its list. It returns null when
        // there is no reply or data is blank or [null].
        JSONObject obj = new JSONObject();
        try {
            // Unlike getHouseNewInfo, no grabuserId is sent; nowUserId comes from the argument
            // rather than from the login.
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("createtime1", "");
            obj.put("createtime", "");
            obj.put("buildingsYear1", buildingsYear1);
            obj.put("buildingsYear", buildingsYear);
            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);
            obj.put("lpname", lpname);
            obj.put("zoneId", zoneId);
            obj.put("totalprice", totalprice);
            obj.put("totalprice1", totalprice1);
            obj.put("housetypeId", housetypeId);
            obj.put("listingsId", listingsId);
            obj.put("nowUserId", nowUserId);
            obj.put("ifXuequ", ifXuequ);
            obj.put("priceLow", priceLow);
            obj.put("priceHigh", priceHigh);
            obj.put("areaHigh", areaHigh);
            obj.put("areaLow", areaLow);
            obj.put("decorateId", decorateId);
            obj.put("area", area);
            obj.put("area1", area1);
            obj.put("currentfloor", currentfloor);
            obj.put("currentfloor1", currentfloor1);
            obj.put("salestatusId", salestatusId);
            obj.put("ifGrab", ifGrab);
            obj.put("checkstatus", checkstatus);
            obj.put("listingid", listingid);
            obj.put("floornum", floornum);
            obj.put("roomno", roomno);
            // The share step is always sent empty here.
            obj.put("shareSetp", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.FyServer, "getAndroidFyList", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            Logger.d("getHouseOfVR: " + data);
            if (StringUtils.isNotBlank(data) && !data.equals("[null]")) {
                // No status check is made; any non-blank data other than [null] is parsed by
                // fastjson.
                return JSON.parseObject(data, SellListBean.class);
            }
        }

        return null;
    }

    /**
     * Loads today's pushed listings from FyZbServer getFpkFylList. The result has three cases: a
     * blank user id or no reply gives null, blank data or the text null gives an empty list, and
     * otherwise the parsed rows.
     */
    public List<Sell> getHouseTodayTui() {
        List<Sell> listSell = new ArrayList<Sell>();
        String userId = DemoApplication.getUserLogin().getUserId();
        if (StringUtils.isNotBlank(userId)) {

            JSONObject obj = new JSONObject();
            // These puts are outside any try, unlike most methods, so a JSONException from them
            // reaches the caller.
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            String param = obj.toString();
            SoapObject soapObject = WebService
                    .getSoapObject(ServerConfig.FyZbServer, "getFpkFylList", param);
            if (soapObject == null) {
                return null;
            }

            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            Logger.d("getHouseTodayTui: " + jsonObjectData);
            // data is expected to be an object holding totalCount and fyList.
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("null")) {
                return listSell;
            }

            JSONObject jsonObject = null;
            // Text that cannot be parsed as an object is only logged; jsonObject stays null and no
            // count or rows are read.
            try {
                jsonObject = JSONObject.fromObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null && jsonObject.containsKey("totalCount")) {
                // The total goes into the static tuiSongTotalCount field as text, not into the
                // returned list.
                tuiSongTotalCount = jsonObject.getString("totalCount");
            }

            String listDataString = null;
            if (jsonObject != null && jsonObject.containsKey("fyList")) {
                listDataString = jsonObject.getString("fyList");
            }

            JSONArray jsonArray = null;
            try {
                // If parsing fyList throws, the exception is logged, jsonArray stays null, and an
                // empty list is returned.
                jsonArray = JSONArray.fromObject(listDataString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    // Each row goes to Gson through its JSON text; getHouseTodayTuiMore parses the
                    // same rows with fastjson instead.
                    Sell sell = GsonUtils.fromJson(jObj.toString(), Sell.class);
                    listSell.add(sell);
                }
            }

            return listSell;
        }

        return null;
    }

    // 获取更多今日推送数据
    public List<Sell> getHouseTodayTuiMore(String currentPage) {
        // Fetches a further page of the same pushed-listing list with a page size of 10 and the
        // given page number. Failures while building the request are swallowed without logging.
        JSONObject obj = new JSONObject();
        List<Sell> listSell = new ArrayList<Sell>();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);

        } catch (Exception e) {
        }

        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.FyZbServer, "getFpkFylList", param);
        if (soapObject != null) {

            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject11 = JSONObject.fromObject(strOfResponse);
            String data = jsonObject11.getString("data");
            // Blank data or the text null gives an empty list.
            if (!StringUtils.isNotBlank(data) || data.equals("null")) {

            } else {
                JSONObject jsonObject = JSONObject.fromObject(data);

                // A data object without fyList makes json-lib getString throw a JSONException;
                // nothing in this method catches it, so it reaches the caller.
                JSONArray jsonArray = JSONArray.fromObject(jsonObject
                        .getString("fyList"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList = jsonArray
                            .getJSONObject(i);
                    Sell sell = com.alibaba.fastjson.JSONObject.parseObject(
                            jsonObjectJyTaskList.toString(), Sell.class);
                    listSell.add(sell);
                }
            }

        }

        return listSell;
    }

    // 个人 测评
    public BJZSEntity getFyLpZoneAvgPrice(String houseid, String lpid, String zoneid) {
        // Sends house, building and zone ids to FyServer getFyLpZoneAvgPrice. The entire reply
        // text, not just its data field, is parsed by Gson into a BJZSEntity.
        JSONObject obj = new JSONObject();
        listItems = new ArrayList<HashMap<String, Object>>();
        try {
            obj.put("houseid", houseid);
            obj.put("lpid", lpid);
            obj.put("zoneid", zoneid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer,
                "getFyLpZoneAvgPrice", param);
        // 通过getProperty方法来接收从服务断发回的参数
        BJZSEntity bjpgEntity = null;
        if (soapObject != null) {
            String strOfResponse = soapObject.getProperty(0).toString();
            // With no reply the method returns null; otherwise it returns whatever Gson produces
            // from the reply.
            bjpgEntity = GsonUtils.fromJson(strOfResponse, BJZSEntity.class);
        }

        return bjpgEntity;
    }

    /**
     * Shared text result. getUserDaiKanInfo, addBeiWangLu, updBeiWanglu, addFyHuiFu, addFyDianZan,
     * getPingLunByHouseIdCount and getFyDianZanCount write it, and all of them except
     * getUserDaiKanInfo also return it. delCsShouCang and addAttendance declare their own local
     * result instead.
     */
    private String result;
    /**
     * Holds the SellDetail from the most recent getCsDetail call, the same object that call
     * returned.
     */
    private SellDetail selldetail;

    /**
     * 获取个人带看信息
     *
     * @param houseid        房源编号
     * @param guestId        客源编号
     * @param showingstypeId 记录来源
     * @return JSONObject
     */

    public JSONObject getUserDaiKanInfo(String houseid, String guestId,
                                        String showingstypeId) {
        // Returns the whole parsed reply object, or null when there was no reply. When data is
        // non-blank and not [null], it also copies the reply's message into the shared result
        // field, which this method itself never reads.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseid);
            obj.put("guestId", guestId);
            obj.put("showingstypeId", showingstypeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer,
                "getUserDaiKanInfo", param);
        // 通过getProperty方法来接收从服务断发回的参数
        JSONObject jsonObjectData = null;
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {
            } else {
                result = jsonObjectData.getString("message");
            }

        }
        return jsonObjectData;
    }

    /**
     * 添加带看
     *
     * @param houseId        房源编号
     * @param showingstypeId 记录来源
     * @param guestAr        客源集合
     * @param coordinate     坐标
     * @return ResultBean
     */
    public ResultBean addDaiKan(String userid, String lpname, String lpid,
                                String floornum, String roomno,
                                String houseId, String houseType,
                                boolean isGuestLevel, String coordinate,
                                String showingstypeId, JSONArray guestAr) {
        // Records a viewing against a listing. guestAr is put into the request as a real JSON
        // array, not as text, and the reply is wrapped in a ResultBean.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", userid);
            obj.put("lpname", lpname);
            obj.put("lpid", lpid);
            obj.put("floornum", floornum);
            obj.put("showingstypeId", showingstypeId);
            obj.put("roomno", roomno);
            obj.put("houseId", houseId);
            obj.put("houseType", houseType);
            obj.put("guestAr", guestAr);
            obj.put("coordinate", coordinate);
            // The android marker is always sent as "1".
            obj.put("android", "1");
            // showingstypeId must not be null, since equals is called on it. For one fixed
            // record-source id, guestId is sent explicitly as the empty string.
            if (showingstypeId.equals("9FAE525C056346869EEA42F8E61E9F59")) {
                obj.put("guestId", "");
            }
            if (isGuestLevel) {
                // flag "0" is sent only when isGuestLevel is true; otherwise the key is absent.
                obj.put("flag", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.FyLpServer, "addDaiKan", param);
        return new ResultBean(soapObject);
    }

    /**
     * 添加备忘
     *
     * @param houseId          房源编号
     * @param remindedcontent  内容
     * @param createuserId     用户编号
     * @param remindertimeStr1 时间
     * @return 提示信息
     */

    public String addBeiWangLu(String houseId, String remindedcontent,
                               String createuserId, String remindertimeStr1) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("remindedcontent", remindedcontent);
            obj.put("createuserId", createuserId);
            // The time string argument is sent under the key remindertime.
            obj.put("remindertime", remindertimeStr1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        // Cleared first so that a call without a reply returns null instead of an earlier call's
        // message.
        result = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "addBeiWangLu", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status = jsonObjectData.getString("status");
            // Success is judged on the status field only: any status other than blank or the text
            // [null] returns the confirmation text, and otherwise the method returns null.
            if (!StringUtils.isNotBlank(status) || status.equals("[null]")) {
            } else {
                result = "备忘信息已经添加到备忘列表";
            }

        }
        return result;
    }

    /**
     * 修改备忘
     *
     * @param memoId 备忘编号
     * @return 提示信息
     */

    public String updBeiWanglu(String memoId, String houseId, String remindedcontent,
                               String remindertimeStr1) {

        // Updates a memo through FyLpServer, while addBeiWangLu uses FyZbServer. It returns the
        // success text when data is non-blank and not [null], and null otherwise.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memoId", memoId);
            obj.put("houseId", houseId);
            obj.put("remindedcontent", remindedcontent);
            obj.put("remindertime", remindertimeStr1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        // Reset so a missing reply gives null rather than a message left by an earlier call.
        result = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer,
                "updBeiWanglu", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {
            } else {
                result = "修改备忘信息成功";
            }

        }
        return result;
    }

    /**
     * 添加房源进展
     *
     * @param houseId                    房源编号
     * @param followupcomments           记录备注
     * @param status                     记录状态
     * @param isPublic                   是否公开
     * @param callrecordid               记录编号
     * @param invalid                    无效联系
     * @param newPhone                   新电话
     * @param newPhoneRemark             新电话备注
     * @param isDisablePhone             禁用电话
     * @param disablePhoneEndDate 禁用截止日期
     */
    public ResultBean addGenJin(String houseId, String followupcomments, String status,
                                String isPublic, String callrecordid, boolean invalid,
                                String newPhone, String newPhoneRemark, boolean isDisablePhone,
                                String disablePhoneEndDate) {
        // Adds a follow-up record for a sale listing to FyZbServer addGenJin, with the logged-in
        // user as creator. The optional keys are included only when their flags or values call for
        // them.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("callrecordid", callrecordid);
            obj.put("followupcomments", followupcomments);
            obj.put("status", status);
            obj.put("createuserId", DemoApplication.getUserLogin().getUserId());
            obj.put("isPublic", isPublic);
            if (invalid) {
                // invalid is sent as the number 1 only when the flag is true; otherwise the key is
                // absent.
                obj.put("invalid", 1);
            }
            if (StringUtils.isNotBlank(newPhone)) {
                // The new phone and its remark are each sent only when non-blank.
                obj.put("newPhone", newPhone);
            }
            if (StringUtils.isNotBlank(newPhoneRemark)) {
                obj.put("newPhoneRemark", newPhoneRemark);
            }
            if (isDisablePhone) {
                // Disabling sends disablePhone "0". endDate is checked with isNotEmpty rather than
                // isNotBlank, so a value of only spaces is still sent.
                obj.put("disablePhone", "0");//禁用电话 0
                if (StringUtils.isNotEmpty(disablePhoneEndDate)) {
                    obj.put("endDate", disablePhoneEndDate);
                }
            }

            // 表示 安卓
            obj.put("sourceOp", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "addGenJin", param);
        return new ResultBean(soapObject);
    }

    /**
     * @param houseId 出租房源Id
     * @param memo 小记
     * @param rlCallRecordId 电话Id
     * @param noLpCall 非楼盘联系
     * @return
     */
    public ResultBean addCzGenJin(String houseId, String memo,
                                  String rlCallRecordId, boolean noLpCall) {
        // Convenience form that sends empty strings for the agent memo, the new phone and the
        // no-call reason.
        return addCzGenJin(houseId, memo, "", rlCallRecordId, noLpCall, "", "");
    }

    /**
     * @param houseId 出租房源Id
     * @param memo 小记
     * @param agentMemo
     * @param rlCallRecordId 电话Id
     * @param noLpCall 非楼盘联系
     * @param newPhone
     * @param noPhoneCallReason
     * @return
     */
    public ResultBean addCzGenJin(String houseId, String memo,
                                  String agentMemo, String rlCallRecordId, boolean noLpCall,
                                  String newPhone,
                                  String noPhoneCallReason) {
        // Adds a follow-up for a rental listing to FyCzServer addCzGenjin. It sends the logged-in
        // user's id and department id and marks the source as Android.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("followupcomments", memo);
            obj.put("createuserId", DemoApplication.getUserLogin().getUserId());
            obj.put("createdeptId", DemoApplication.getUserLogin().getDeptId());
            obj.put("callrecordid", rlCallRecordId);
            obj.put("sourceOp", "Android");
            if (noLpCall) {
                // Only a true noLpCall adds the invalid flag.
                obj.put("invalid", 1);//无效联系：1
            }
            if (StringUtils.isNotBlank(newPhone)) {
                obj.put("newPhone", newPhone);
            }
            if (StringUtils.isNotBlank(noPhoneCallReason)) {
                // The no-call reason is sent under the key newPhoneRemark.
                obj.put("newPhoneRemark", noPhoneCallReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer,
                "addCzGenjin", param);
        return new ResultBean(soapObject);
    }

    /**
     * 获取房源详情信息
     *
     * @param houseId 房源编号
     * @return SellDetail
     */
    public SellDetail getCsDetail(String houseId) {
        // Uses checkShow "1" by default.
        return getCsDetail(houseId, "1");
    }

    public SellDetail getCsDetail(String houseId, String checkShow) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("checkShow", checkShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer,
                "getAndroidCsDetail", param);
        // There are three outcomes: no reply gives null, blank or [null] data gives this empty
        // SellDetail, and otherwise fastjson fills a new one. The result is also kept in the
        // selldetail field.
        selldetail = new SellDetail();
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {
            } else {
                // data is parsed with json-lib and turned back into text before fastjson reads it,
                // so fastjson always gets the object form of data.
                selldetail = com.alibaba.fastjson.JSONObject.parseObject(
                        JSONObject.fromObject(data).toString(), SellDetail.class);
            }
        } else {
            selldetail = null;
        }

        return selldetail;
    }

    /**
     * Reads the whole stream as UTF-8 and joins its lines with nothing between them, so "a\nb"
     * becomes "ab". An IOException gives the empty string. The reader is not closed here, so the
     * caller keeps ownership of the stream and must close it.
     */
    public String getString(InputStream inputStream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer sb = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * The context given to the constructor, which for the shared instance is the first context
     * passed to getInstance.
     */
    public Context context;


    /**
     * 获取楼盘坐标
     *
     * @param lpId 楼盘编号
     */
    public String getLpPoint(String lpId) {
        // Looks up a building complex's coordinates from LpServer getTituBylpId. It returns them
        // as "y,x", so data {"x":"120.1","y":"30.2"} becomes "30.2,120.1".
        JSONObject obj = new JSONObject();
        try {
            obj.put("lpid", lpId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getTituBylpId", param);
        // 通过getProperty方法来接收从服务断发回的参数
        String strResponse = "";
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            // No reply or an empty data field returns the empty string; a data value without x or
            // y makes getString throw, uncaught.
            if (data != null && !"".equals(data)) {
                jsonObjectData = JSONObject.fromObject(data);
                strResponse = jsonObjectData.getString("y") + "," + jsonObjectData.getString("x");
            }
        }
        return strResponse;
    }

    /**
     * @param houseId                 房源编号
     * @param collectUserId           用户编号
     */
    public ResultBean addCsShouCang(String houseId, String collectUserId) {

        // Simple favourite with no type, description or title.
        return addCsShouCang(houseId, collectUserId, "", "", "");
    }

    /**
     * @param houseId                 房源编号
     * @param collectUserId           用户编号
     * @param collectTypeId           收藏类型
     * @param collectDesc             委托人
     * @param titleId                 职务
     */
    public ResultBean addCsShouCang(String houseId, String collectUserId,
                                    String collectTypeId, String collectDesc, String titleId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("collectUserId", collectUserId);
            // The type, description and title are sent only when a type id is given; in that case
            // the description and title go out even when blank.
            if (StringUtils.isNotBlank(collectTypeId)) {
                obj.put("collectTypeId", collectTypeId);
                obj.put("collectDesc", collectDesc);
                obj.put("titleId", titleId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer,
                "addCsShouCang", param);
        return new ResultBean(soapObject);
    }

    /**
     * 取消收藏
     *
     * @param collectUserId 收藏用户编号
     * @param houseId       房源编号
     * @return String
     */
    public String delCsShouCang(String collectUserId, String houseId) {
        // A local variable that hides the shared result field, so this method leaves that field
        // untouched.
        String result = "";
        JSONObject obj = new JSONObject();

        try {
            // The collector's id is sent under the key userId.
            obj.put("userId", collectUserId);
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyServer,
                "delCsShouCang", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status = jsonObjectData.getString("status");
            // The return value has three cases: "1" when status is "1", "0" for any other status,
            // and the empty string when there was no reply.
            if (StringUtils.isNotBlank(status) && "1".equals(status)) {
                result = "1";
            } else {
                result = "0";
            }

        }
        return result;
    }

    /**
     * 获取房源状态
     */
    public List<Map<String, String>> getCheckstatus() {
        // Fetches one dictionary type from getZdValue. Each entry becomes a two-key map of
        // valuename and valueid, note the lowercase id, instead of the single id-to-name entry the
        // other dictionary lookups build.
        JSONObject obj = new JSONObject();

        List<Map<String, String>> checkStatusList = new ArrayList<Map<String, String>>();
        try {
            obj.put("typeid", "DDB39F580C0A4D3CA67ECE45B8211A9C");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList1 = jsonArray.getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    taskMap.put("valuename",
                            jsonObjectJyTaskList1.getString("valuename"));
                    taskMap.put("valueid",
                            jsonObjectJyTaskList1.getString("valueId"));
                    checkStatusList.add(taskMap);
                }
            }

        }

        return checkStatusList;
    }

    /**
     * 获取实景看房数据
     *
     * @param currentPage            分页
     * @param lookHouseFilterBean    查询项
     */
    public List<ShiJinKanFangBean> getShiJinKanFang(String currentPage, LookHouseFilterBean lookHouseFilterBean) {
        // Loads one page of five on-site viewing records from FyZbServer getShiJinKanFang for the
        // logged-in user. Each filter is added only when non-blank, so an empty filter bean sends
        // just the user and paging keys.
        List<ShiJinKanFangBean> shiJinKanFangBeenList = new ArrayList<ShiJinKanFangBean>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("pageSize", "5");
            obj.put("currentPage", currentPage);
            if (StringUtils.isNotBlank(lookHouseFilterBean.getZoneId())) {
                obj.put("zoneId", lookHouseFilterBean.getZoneId());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getArea())) {
                obj.put("area", lookHouseFilterBean.getArea());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getArea1())) {
                obj.put("area1", lookHouseFilterBean.getArea1());
            }

            if (StringUtils.isNotBlank(lookHouseFilterBean.getTotalprice())) {
                obj.put("totalprice", lookHouseFilterBean.getTotalprice());
            }

            if (StringUtils.isNotBlank(lookHouseFilterBean.getTotalprice1())) {
                obj.put("totalprice1", lookHouseFilterBean.getTotalprice1());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getHousetypeId())) {
                obj.put("housetypeId", lookHouseFilterBean.getHousetypeId());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getLpname())) {
                obj.put("lpname", lookHouseFilterBean.getLpname());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getLpid())) {
                obj.put("lpid", lookHouseFilterBean.getLpid());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getLpname())) {
                obj.put("lpname", lookHouseFilterBean.getLpname());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getRoomNum())) {
                // Room counts go out under plural keys, such as roomNums for getRoomNum.
                obj.put("roomNums", lookHouseFilterBean.getRoomNum());
            }

            if (StringUtils.isNotBlank(lookHouseFilterBean.getHallNum())) {
                obj.put("hallNums", lookHouseFilterBean.getHallNum());
            }

            if (StringUtils.isNotBlank(lookHouseFilterBean.getToiletNum())) {
                obj.put("toiletNums", lookHouseFilterBean.getToiletNum());
            }

            if (StringUtils.isNotBlank(lookHouseFilterBean.getKitchenNum())) {
                obj.put("kitchenNums", lookHouseFilterBean.getKitchenNum());
            }
            if (StringUtils.isNotBlank(lookHouseFilterBean.getBalconyNum())) {
                obj.put("balconyNums", lookHouseFilterBean.getBalconyNum());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.FyZbServer, "getShiJinKanFang", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            // Blank data, [null] or null all return the empty list.
            if (!StringUtils.isNotBlank(data) || data.equals("[null]") || data.equals("null")) {
                return shiJinKanFangBeenList;
            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    // Each row is parsed by fastjson through its JSON text.
                    ShiJinKanFangBean shiJinKanFangBean = com.alibaba.fastjson.JSONObject.parseObject(
                            jo.toString(), ShiJinKanFangBean.class);
                    shiJinKanFangBeenList.add(shiJinKanFangBean);

                }
            }

        }
        return shiJinKanFangBeenList;
    }

    /**
     * @param review        评论编号
     * @param reviewuserId  评论用户编号
     * @param replyuserId   回复对象
     * @param reply         回复内容
     */
    public String addFyHuiFu(String review, String reviewuserId, String replyuserId, String reply) {
        JSONObject obj = new JSONObject();
        try {
            // The review argument is sent under the key reviewId.
            obj.put("reviewId", review);
            obj.put("reviewuserId", reviewuserId);
            obj.put("replyuserId", replyuserId);
            obj.put("reply", reply);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        // Reset first, so the method returns null unless data comes back non-blank and not [null],
        // in which case it returns the reply-success text.
        result = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "addFyHuiFu", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                result = "回复成功";
            }
        }
        return result;
    }

    /**
     * 获取评论回复列表
     *
     * @param reviewId 评论编号
     */
    public List<RelayReview> getHuiFuByReviewId(String reviewId) {
        // Replaces the shared reply list and fills it with the replies to one review, each parsed
        // by fastjson. Blank data or the text [] leaves the list empty.
        relayreviewlist = new ArrayList<RelayReview>();
        JSONObject obj = new JSONObject();

        try {

            obj.put("reviewId", reviewId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getHuiFuByReviewId", param);

        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            Logger.d("getHuiFuByReviewId: " + data);
            if (!StringUtils.isNotBlank(data) || data.equals("[]")) {
            } else {
                JSONArray jsonArray = null;
                // Any exception while parsing ends the loop and is only logged, so the method
                // returns the replies read before the failure.
                try {
                    jsonArray = JSONArray.fromObject(data);

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsObject = jsonArray.getJSONObject(i);
                        relayreview = new RelayReview();
                        relayreview = com.alibaba.fastjson.JSONObject.parseObject(
                                jsObject.toString(), RelayReview.class);

                        relayreviewlist.add(relayreview);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        return relayreviewlist;
    }

    /**
     * 添加房源评论
     *
     * @param houseId      房源编号
     * @param review       评论内容
     * @param reviewuserId 评论用户编号
     */
    public String addFyPingLun(String houseId, String review, String reviewuserId) {
        JSONObject obj = new JSONObject();
        // Three results: null when there is no reply, "0" when data is blank or [null], and "1"
        // otherwise.
        String addFyPingLun = null;
        try {
            obj.put("houseId", houseId);
            obj.put("review", review);
            obj.put("reviewuserId", reviewuserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "addFyPingLun", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {
                addFyPingLun = "0";
            } else {
                addFyPingLun = "1";
            }
        }
        return addFyPingLun;
    }

    /**
     * 判断是否数字
     *
     * @param str 字符
     */
    private boolean isNum(String str) {
        // True only when Integer.parseInt accepts the whole string. For example "12" and "-5" are
        // numbers, while "12.5", "3000000000" (too large for an int) and null all give false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }

    }

    /**
     * 获取房源评论列表
     *
     * @param houseId 房源编号
     */
    public List<ImageReview> getPingLunByHouseId(String houseId) {
        // Fetches a listing's comments from FyZbServer getPingLunByHouseId. No reply, or a data
        // value that is an integer, returns the empty list. Blank data, [], or null returns null.
        // Any other data is parsed as an array of ImageReview objects.
        List<ImageReview> imageReviewlist = new ArrayList<ImageReview>();

        JSONObject obj = new JSONObject();

        try {

            obj.put("houseId", houseId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getPingLunByHouseId", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            Logger.d("getPingLunByHouseId: " + data);
            if (data != null) {
                // A numeric data value, for example "0", skips parsing and returns the empty list.
                if (!isNum(data)) {
                    if (!StringUtils.isNotBlank(data) || data.equals("[]")
                            || "null".equals(data)) {
                        // These empty forms give null, not an empty list, so callers must check
                        // for both.
                        imageReviewlist = null;
                    } else {
                        JSONArray jsonArray = JSONArray.fromObject(data);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsObject = jsonArray.getJSONObject(i);
                            ImageReview review = com.alibaba.fastjson.JSONObject.parseObject(
                                    jsObject.toString(), ImageReview.class);
                            imageReviewlist.add(review);
                        }
                    }
                }
            }
        }
        return imageReviewlist;
    }

    /**
     * @param houseId 房源编号
     * @param userId  点赞用户编号
     */
    public String addFyDianZan(String houseId, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            // The user's id is sent under the key praisId.
            obj.put("praisId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        // Preset to "0", so a missing reply also returns "0".
        result = "0";
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "addFyDianZan", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status = jsonObjectData.getString("status");
            if (!StringUtils.isNotBlank(status) || !status.equals("1")) {
                result = "0";//取消点赞
            } else {
                result = "1";//点赞
            }
        }
        return result;
    }

    /**
     * 获取评论列表数量
     *
     * @param houseId 房源编号
     */
    public String getPingLunByHouseIdCount(String houseId) {
        // Builds the comment-count label shown to the user. If there is no reply, returns null; if
        // data is blank or the text null, returns "评论(0)"; otherwise wraps data, so "7" gives
        // "评论(7)".
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        result = null;
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getPingLunByHouseIdCount", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("null")) {
                result = "评论(0)";
            } else {
                result = "评论("
                        + jsonObjectData.getString("data").toString() + ")";

            }
        }
        return result;
    }

    /**
     * 获取房源点赞数
     *
     * @param houseId 房源编号
     */
    public String getFyDianZanCount(String houseId) {
        // Returns the like count as text. No reply, blank data, null, or [] all give "0". Any
        // other data is returned unchanged. The shared result field is set on every path.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getFyDianZanCount", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(status) || status.equals("null") || status.equals("[]")) {
                result = "0";
            } else {
                result = jsonObjectData.getString("data").toString();
            }
        } else {
            result = "0";
        }
        return result;
    }

    //获取点赞列表
    public List<DianZanEntity> getFyDianZanEntityList(String houseId) {
        // Fetches the list of users who liked a listing. No reply, or blank or null data, returns
        // null. Otherwise each non-null row is parsed by fastjson into a DianZanEntity.
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getFyDianZanList", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String dataStr = jsonObjectData.getString("data");
            Logger.d("getFyDianZanList: " + dataStr);
            if (!StringUtils.isNotBlank(dataStr) || dataStr.equals("null")) {
                return null;
            }
            JSONArray listDataJSONArray = JSONArray.fromObject(dataStr);
            JSONObject dataJSONObject = null;
            List<DianZanEntity> list = new ArrayList<DianZanEntity>();
            for (int index = 0; index < listDataJSONArray.size(); index++) {
                dataJSONObject = listDataJSONArray.getJSONObject(index);
                if (dataJSONObject == null) {
                    // Rows that come back as null are skipped instead of being added to the list.
                    continue;
                }
                list.add(com.alibaba.fastjson.JSONObject.parseObject(
                        dataJSONObject.toString(), DianZanEntity.class));
            }
            return list;

        }
        return null;
    }

    /**
     * Lists the buildings of a complex from FyLpServer getLdListByLpId. A missing status, or any
     * status other than "1", returns the empty list. data must be an array of objects with ldId,
     * ldnum and isSure.
     */
    public List<SearchLpResultBean> getLdListByLpId(String lpid) {
        List<SearchLpResultBean> searchLpResultBeans = new ArrayList<SearchLpResultBean>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("lpid", lpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyLpServer,
                "getLdListByLpId", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            if (!jsonObjectData.containsKey("status")) {
                return searchLpResultBeans;
            }

            String status = jsonObjectData.getString("status");

            if (!"1".equals(status)) {
                return searchLpResultBeans;
            }
            JSONArray jsonArray = jsonObjectData.getJSONArray("data");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                SearchLpResultBean searchLpResultBean = new SearchLpResultBean();
                // The reply's ldId key is stored through setLdid; the three values are copied one
                // by one, not parsed as a bean.
                searchLpResultBean.setLdid(jsonObject1.getString("ldId"));
                searchLpResultBean.setLdnum(jsonObject1.getString("ldnum"));
                searchLpResultBean.setIsSure(jsonObject1.getString("isSure"));
                searchLpResultBeans.add(searchLpResultBean);
            }
        }
        return searchLpResultBeans;
    }

    /**
     * Builds the floor labels for one building from LpServer getTotalFloorNum. Basement floors
     * come first as negatives, then the floors above ground. A missing status or any status other
     * than "1" gives an empty list.
     */
    public List<String> getTotalFloorNum(String ldid) {
        List<String> totalfloor = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("ldId", ldid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getTotalFloorNum", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            if (!jsonObjectData.containsKey("status")) {
                return totalfloor;
            }

            String status = jsonObjectData.getString("status");

            if (!"1".equals(status)) {
                return totalfloor;
            }
            JSONObject data = jsonObjectData.getJSONObject("data");
            // Both counts must be integer text, otherwise parseInt throws NumberFormatException,
            // which is not caught. For floorDownNum 2 and floorUpNum 3 the list is -1, -2, 1, 2,
            // 3, and a count of 0 adds nothing for that side.
            int floorDownNum = Integer.parseInt(data.getString("floorDownNum"));
            int floorUpNum = Integer.parseInt(data.getString("floorUpNum"));
            for (int i = 1; i <= floorDownNum; i++) {
                totalfloor.add("-" + i);
            }
            for (int i = 1; i <= floorUpNum; i++) {
                totalfloor.add(i + "");
            }


        }
        return totalfloor;
    }

    /**
     * Lists the rooms on one floor of a building from LpServer getRoomNoList. Each array element
     * is parsed by Gson into a HomeOwnerBean. A missing status or any status other than "1" gives
     * an empty list.
     */
    public List<HomeOwnerBean> getRoomNoList(String ldid, String floor) {
        List<HomeOwnerBean> houmes = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("ldId", ldid);
            obj.put("floor", floor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getRoomNoList", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            if (!jsonObjectData.containsKey("status")) {
                return houmes;
            }

            String status = jsonObjectData.getString("status");

            if (!"1".equals(status)) {
                return houmes;
            }
            JSONArray jsonArray = jsonObjectData.getJSONArray("data");
            for (int i = 0; i < jsonArray.size(); i++) {
                HomeOwnerBean homeOwnerBean = GsonUtils.fromJson(jsonArray.getString(i), HomeOwnerBean.class);
                houmes.add(homeOwnerBean);
            }
        }
        return houmes;
    }

    /**
     * Lists the units of a building from LpServer getDyListByLdId. Each unit becomes a map with
     * unitNumber and housenumber. The list is also kept in the shared listld field.
     */
    public ArrayList<HashMap<String, String>> getDyListByLdId(String ldid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ldId", ldid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        // A new list is created on every call, so a list returned earlier is not touched by later
        // calls.
        listld = new ArrayList<HashMap<String, String>>();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getDyListByLdId", param);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (StringUtils.isNotBlank(data) && !data.equals("[null]")) {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj2 = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("unitNumber", obj2.getString("unitNumber"));
                    map.put("housenumber", obj2.getString("housenumber"));
                    listld.add(map);
                }
            }
        }
        return listld;
    }

    /**
     * Holds the unit list built by the latest getDyListByLdId call; it starts empty.
     */
    private ArrayList<HashMap<String, String>> listld = new ArrayList<HashMap<String, String>>();

    /**
     * Searches building complexes with LpServer getLpList, 10 per page, and parses each lpList
     * entry with fastjson into a ProperyBean. Each failed check along the way returns the empty
     * list.
     */
    public List<ProperyBean> getPropery(String zoneId, String infoId, String buildingsYear,
                                        String buildingsYear1, String lpName, String totalprice,
                                        String totalprice1, String currentPage, String streetId) {
        List<ProperyBean> properyBeans = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);
            obj.put("lpname", lpName);
            obj.put("zoneId", zoneId);
            obj.put("streetId", streetId);
            obj.put("infoId", infoId);

            obj.put("buildingsYear", buildingsYear);
            obj.put("buildingsYear1", buildingsYear1);

            // The two total-price arguments are sent as averagePrice and averagePrice1, so they
            // filter by average price.
            obj.put("averagePrice", totalprice);
            obj.put("averagePrice1", totalprice1);

            obj.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getLpList", param);

        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status_1 = jsonObjectData.getString("status");
            if (!"1".equals(status_1)) {
                return properyBeans;
            }
            // If the status is "1" but data or lpList is missing, an empty list is returned
            // instead of an exception being thrown.
            if (!jsonObjectData.containsKey("data")) {
                return properyBeans;
            }
            JSONObject data = jsonObjectData.getJSONObject("data");
            if (!data.containsKey("lpList")) {
                return properyBeans;
            }

            JSONArray jsonArray = data.getJSONArray("lpList");
            for (int i = 0; i < jsonArray.size(); i++) {
                ProperyBean bean = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.get(i).toString(), ProperyBean.class);
                properyBeans.add(bean);
            }
        }
        return properyBeans;


    }


    /**
     * Loads one complex's details from LpServer getLpDetailById. With no reply or blank data it
     * returns an empty ProperyBean, never null.
     */
    public ProperyBean getProperyInfo(String  lpId) {
        ProperyBean properyBean = new ProperyBean();
        JSONObject obj = new JSONObject();
        try {
            obj.put("lpid", lpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getLpDetailById", param);
        if(soapObject != null){
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if(StringUtils.isNotBlank(data)){
                // data is parsed with fastjson without checking status.
                properyBean = com.alibaba.fastjson.JSONObject.parseObject(data, ProperyBean.class);
            }
        }
        return properyBean ;

    }

    /**
     * 获取楼盘图片
     *
     * @param lpid 楼盘编号
     * @return 图片列表
     */

    public ArrayList<HashMap<String, Object>> getLoupanTuPian(String lpid) {
        // Lists a complex's pictures as maps with picId and picaddress, and also stores them in
        // the shared listItems field. Blank data or [null] gives an empty list.
        JSONObject obj = new JSONObject();
        listItems = new ArrayList<HashMap<String, Object>>();
        try {
            obj.put("lpid", lpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer,
                "getLoupanTuPian", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(strOfResponse);
            String data = jsonObject.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Unlike getPicByHouseId there is no catch per row, so a row missing either
                    // key throws a JSONException out of the method.
                    map.put("picId", jsonObject1.getString("picId"));
                    map.put("picaddress", jsonObject1.getString("picaddress"));
                    listItems.add(map);
                }
            }
        }
        return listItems;
    }

    public ResultBean addFychuzu(RentalRegister rentalRegister) {
        // Registers a rental listing directly, with no confirm step and all confirm arguments
        // null.
        return addFychuzu(rentalRegister, false, null, null, null, null);
    }

    public ResultBean addFychuzu(RentalRegister rentalRegister, boolean isQueren, SellDetail sellDetail,
                                 RecordBean recordBean, String recordId, String recordAgentId) {
        // Builds the rental registration payload. When isQueren is true it goes to
        // DividData.addConfirmInfo with the sale detail and record ids; otherwise it goes to
        // FyCzServer addFychuzu.
        JSONObject obj = new JSONObject();
        try {
            obj.put("lpname", rentalRegister.getLpname());
            obj.put("lpaddress", rentalRegister.getLpaddress());
            obj.put("lpid", rentalRegister.getLpid());
            obj.put("floornum", rentalRegister.getFloornum());
            obj.put("housenum", rentalRegister.getHousenum());
            obj.put("unitno", rentalRegister.getUnitno());
            obj.put("currentfloor", rentalRegister.getCurrentfloor());
            obj.put("totallayer", rentalRegister.getTotallayer());
            obj.put("buildingsYear", rentalRegister.getBuildingsYear());
            obj.put("rent", rentalRegister.getRent());
            obj.put("area", rentalRegister.getArea());
            obj.put("rantalinfoId", rentalRegister.getRantalinfoId());
            // The rental state is always a fixed id, whatever the bean holds.
            obj.put("rantstate", "7A3C08AD69BD4B1182791220569ED87F");
            obj.put("zoneId", rentalRegister.getZoneId());
            obj.put("floortypeId", rentalRegister.getFloortypeId());
            obj.put("housetypeId", rentalRegister.getHousetypeId());
            obj.put("roomNum", rentalRegister.getRoomNum());
            obj.put("hallNum", rentalRegister.getHallNum());
            obj.put("toiletNum", rentalRegister.getToiletNum());
            obj.put("kitchenNum", rentalRegister.getKitchenNum());
            obj.put("balconyNum", rentalRegister.getBalconyNum());
            obj.put("decorateId", rentalRegister.getDecorateId());
            obj.put("homeownersname", rentalRegister.getHomeownersname());


            if (StringUtils.isNotBlank(rentalRegister.getHomeownersphone())) {
                // The owner's phone is encoded with JiaMiUtils.encode and sent only when
                // non-blank; a blank phone leaves the key out.
                obj.put("homeownersphone", JiaMiUtils.encode(rentalRegister.getHomeownersphone()));
            }
            obj.put("remarks", rentalRegister.getRemarks());
            obj.put("parking", rentalRegister.getParking());
            obj.put("ifdisplayroomnum",
                    rentalRegister.getIfdisplayroomnum());
            obj.put("ifdisplayownersnum",
                    rentalRegister.getIfdisplayownersnum());
            obj.put("rentallistingsname",
                    rentalRegister.getRentallistingsname());
            obj.put("paymentmethodId",
                    rentalRegister.getPaymentmethodId());

            obj.put("ifbed", rentalRegister.getIfbed());
            obj.put("iffurniture", rentalRegister.getIffurniture());
            obj.put("ifgas", rentalRegister.getIfgas());
            obj.put("ifheater", rentalRegister.getIfheater());
            obj.put("ifbroadband", rentalRegister.getIfbroadband());
            obj.put("iftv", rentalRegister.getIftv());
            obj.put("ifaircondition",
                    rentalRegister.getIfaircondition());
            obj.put("ifrefrigerator",
                    rentalRegister.getIfrefrigerator());
            obj.put("ifwashingmachine",
                    rentalRegister.getIfwashingmachine());
            obj.put("ifwaterheater",
                    rentalRegister.getIfwaterheater());
            // The creator is the logged-in user; genesource below is fixed at "3", the same value
            // the sale registration sends.
            obj.put("createuserId", DemoApplication.getUserLogin().getUserId());
            obj.put("streetId", rentalRegister.getStreetId());
            obj.put("genesource", "3");
            obj.put("depositamount",
                    rentalRegister.getDepositamount());
            obj.put("housesourceId",
                    rentalRegister.getHousesourceId());
            obj.put("unitno",
                    rentalRegister.getUnitno());

            obj.put("dyid",
                    rentalRegister.getDyid());
            obj.put("ldid",
                    rentalRegister.getLdid());
            obj.put("directionId",
                    rentalRegister.getDirectionId());
            // The confirm flag is sent as "1" when confirming and as the empty string otherwise.
            obj.put("isQueren", isQueren ? "1" : "");
            // The phone list is sent as Gson JSON text nested inside the request.
            obj.put("phoneRemarks", GsonUtils.toJson(rentalRegister.getPhoneBeanList()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        if (isQueren) {
            // The rental payload goes in the sixth argument with the fifth and seventh left empty;
            // addFyChuShou puts its sale payload in the seventh instead.
            return DividData.getInstance().addConfirmInfo(sellDetail, recordBean, recordId,
                    recordAgentId, "", param, "");
        }
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.FyCzServer, "addFychuzu", param);
        return new ResultBean(soapObject);

    }

    /**
     * 获取出租方式
     *
     * @return List<Map<String, String>>
     */
    public List<Map<String, String>> getCZFS() {
        // Fetches one dictionary type from getZdValue and keys each single-entry map by valueId,
        // holding valuename. getRentType asks for the same type id but returns GuestoriginJsonBean
        // objects instead.
        JSONObject obj = new JSONObject();
        List<Map<String, String>> listExist = new ArrayList<Map<String, String>>();
        try {
            obj.put("typeid", "CC03E64515E744DA8482967BA6E23DD4");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            // Blank data or [null] returns the empty list.
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList1 = jsonArray.getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valuename = jsonObjectJyTaskList1.getString("valuename");
                    String valueId = jsonObjectJyTaskList1.getString("valueId");
                    taskMap.put(valueId, valuename);
                    listExist.add(taskMap);
                }
            }

        }

        return listExist;
    }

    /**
     * 获取租房区域
     *
     * @return List<Map<String, String>>
     */
    public List<Map<String, String>> getChoiceArea() {
        // Returns zone options for the user's default city. The raw reply is cached under zd_zone,
        // and later calls read the cache instead of the network. When data is present the list
        // starts with an {"all":"不限制"} entry, followed by one id-to-name map per zone.
        JSONObject obj = new JSONObject();
        JSONObject jsonObject = null;
        String strResult = CacheUtils.getCacheZDJsonStr("zd_zone");
        List<Map<String, String>> listExist = new ArrayList<Map<String, String>>();
        // A cache miss builds the request with the default city id from the login config as
        // parentid.
        if(strResult == null){
            try {
                obj.put("typeid", "97099EE6CA3F43DCBB41F248A1E5E074");
                obj.put("parentid", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String param = obj.toString();

            SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,"getZdValue", param);
            // 通过getProperty方法来接收从服务断发回的参数
            if(soapObject != null){
                strResult = soapObject.getProperty(0).toString();
                jsonObject = JSONObject.fromObject(strResult);
                // The raw reply text is saved without checking status, so a failed reply also
                // stays cached and is served by later calls.
                CacheUtils.saveZDCacheJsonStr(strResult, "zd_zone");
            }
        }else{
            jsonObject = JSONObject.fromObject(strResult);
        }
        if(jsonObject == null){
            // No cache and no reply gives an empty list without the leading "all" entry.
            return listExist;
        }
        String data = jsonObject.getString("data");
        if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

        } else {

            JSONArray jsonArray = JSONArray.fromObject(data);
            Map<String, String> map = new HashMap<String, String>();
            // The "all" key marks the no-limit choice; callers must handle this entry as well as
            // real zone ids.
            map.put("all", "不限制");
            listExist.clear();
            listExist.add(map);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObjec = jsonArray.getJSONObject(i);
                Map<String, String> taskMap = new HashMap<String, String>();
                String valueName = jsonObjec.getString("valuename");
                String valueId = jsonObjec.getString("valueId");
                taskMap.put(valueId, valueName);
                listExist.add(taskMap);
            }
        }
        return listExist;
    }

    /**
     * Fetches one dictionary type as id-to-name maps. When from is exactly "regist", an
     * {"noSele":"不选择"} entry is put first; any other value, including null, gives only the
     * server's entries.
     */
    public List<Map<String, String>> getZHUANGID(String from) {

        List<Map<String, String>> listExist = new ArrayList<Map<String, String>>();

        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "A74AD356689A452B872700630BC8D43E");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                Map<String, String> map1 = new HashMap<String, String>();
                // The sentinel is added only when data is present, so an empty reply never returns
                // a list with only the sentinel.
                if (StringUtils.isNotBlank(from) && "regist".equals(from)) {
                    map1.put("noSele", "不选择");
                    listExist.add(map1);
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject_2 = jsonArray.getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valueName = jsonObject_2.getString("valuename");
                    String valueId = jsonObject_2.getString("valueId");
                    taskMap.put(valueId, valueName);
                    listExist.add(taskMap);
                }
            }
        }
        return listExist;

    }

    /**
     * 获取租房来源
     *
     * @return List<CsFySource>
     */
    public List<CsFySource> getCzfySource() {
        // Sends an empty JSON object to FyCzServer getCzfySource and parses each data element with
        // fastjson into a CsFySource. Blank data or [null] gives an empty list.
        List<CsFySource> csfySourcelist = new ArrayList<CsFySource>();
        JSONObject obj = new JSONObject();
        String params = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer,
                "getCzfySource", params);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (data != null && StringUtils.isNotBlank(data)
                    && !data.equals("[null]")) {

                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    CsFySource source = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.getString(i).toString(), CsFySource.class);
                    csfySourcelist.add(source);
                }
            }

        }
        return csfySourcelist;
    }

    /**
     * 获取付款方式
     *
     * @return codeList
     */
    public List<Map<String, String>> getFkfs() {
        // Fetches one dictionary type as single-entry maps from valueId to valuename. An empty
        // reply gives an empty list.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "F611E51495BB41E1B662530976DF855A");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        List<Map<String, String>> codeList = new ArrayList<Map<String, String>>();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList1 = jsonArray
                            .getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valuename = jsonObjectJyTaskList1
                            .getString("valuename");
                    String valueId = jsonObjectJyTaskList1.getString("valueId");
                    taskMap.put(valueId, valuename);
                    codeList.add(taskMap);
                }
            }

        }
        return codeList;
    }

    /**
     * 获取客源来源
     *
     * @return List<GuestoriginJsonBean>
     */
    public List<GuestoriginJsonBean> getGuestorigin(String dvalue) {
        // Fetches one dictionary type, filtered by dvalue, and parses each entry with Gson into a
        // GuestoriginJsonBean. Any status other than "1" gives an empty list.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "41904959C1B25A2DE0530100007F24D5");
            obj.put("parentid", "");
            obj.put("dvalue", dvalue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<GuestoriginJsonBean> guestoriginJsonBeanList = new ArrayList<GuestoriginJsonBean>();
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String getStatus = jsonObjectData.getString("status");
            if (!"1".equals(getStatus)) {
                return guestoriginJsonBeanList;
            }
            // After a successful status, data is parsed as an array directly; there is no check
            // for blank or [null] here, unlike the sibling methods below.
            JSONArray jsonArray = JSONArray.fromObject(jsonObjectData.getString("data"));

            for (int i = 0; i < jsonArray.size(); i++) {

                GuestoriginJsonBean guestoriginJsonBean = GsonUtils.fromJson(jsonArray.get(i).toString(), GuestoriginJsonBean.class);

                guestoriginJsonBeanList.add(guestoriginJsonBean);
            }

        }
        return guestoriginJsonBeanList;
    }


    /**
     * 获取分销渠道
     *
     * @return List<GuestoriginJsonBean>
     */
    public List<GuestoriginJsonBean> getTourPortList() {
        // Fetches one dictionary type and parses each entry with Gson into a GuestoriginJsonBean.
        // Blank data or [null] gives an empty list; the parsed array is logged.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "4A5F6AAD826B53DAE0530100007F090F");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<GuestoriginJsonBean> guestoriginJsonBeanList = new ArrayList<GuestoriginJsonBean>();
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String dataStr = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(dataStr) || dataStr.equals("[null]")) {
                return guestoriginJsonBeanList;
            }
            JSONArray jsonArray = JSONArray.fromObject(dataStr);
            Logger.d("getGuestorigin: " + jsonArray.toString());
            for (int i = 0; i < jsonArray.size(); i++) {

                GuestoriginJsonBean guestoriginJsonBean = GsonUtils.fromJson(jsonArray.get(i).toString(), GuestoriginJsonBean.class);

                guestoriginJsonBeanList.add(guestoriginJsonBean);
            }

        }
        return guestoriginJsonBeanList;
    }

    /**
     * 获取租房方式
     *
     * @return List<GuestoriginJsonBean>
     */
    public List<GuestoriginJsonBean> getRentType() {
        // Same shape as getTourPortList, for the dictionary type that getCZFS also reads; this one
        // returns beans instead of maps.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "CC03E64515E744DA8482967BA6E23DD4");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<GuestoriginJsonBean> guestoriginJsonBeanList = new ArrayList<GuestoriginJsonBean>();
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String dataStr = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(dataStr) || dataStr.equals("[null]")) {
                return guestoriginJsonBeanList;
            }
            JSONArray jsonArray = JSONArray.fromObject(dataStr);
            Logger.d("getRentType: " + jsonArray.toString());
            for (int i = 0; i < jsonArray.size(); i++) {

                GuestoriginJsonBean guestoriginJsonBean = GsonUtils.fromJson(jsonArray.get(i).toString(), GuestoriginJsonBean.class);

                guestoriginJsonBeanList.add(guestoriginJsonBean);
            }

        }
        return guestoriginJsonBeanList;
    }

    /**
     * 获取付款方式
     *
     * @return List<GuestoriginJsonBean>
     */
    public List<GuestoriginJsonBean> getPayforType() {
        // Same shape as getTourPortList, for a different fixed dictionary type.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "21F4BF0E3CBD29A7E0530100007FB43B");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<GuestoriginJsonBean> guestoriginJsonBeanList = new ArrayList<GuestoriginJsonBean>();
        String param = obj.toString();
        SoapObject soapObject = WebService
                .getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String dataStr = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(dataStr) || dataStr.equals("[null]")) {
                return guestoriginJsonBeanList;
            }
            JSONArray jsonArray = JSONArray.fromObject(dataStr);
            Logger.d("getPayforType: " + jsonArray.toString());
            for (int i = 0; i < jsonArray.size(); i++) {

                GuestoriginJsonBean guestoriginJsonBean = GsonUtils.fromJson(jsonArray.get(i).toString(), GuestoriginJsonBean.class);

                guestoriginJsonBeanList.add(guestoriginJsonBean);
            }

        }
        return guestoriginJsonBeanList;
    }

    /**
     * 获取地铁线路
     *
     * @return ItemBean
     */
    public List<ItemBean> getSubwayLine() {
        // Lists subway lines from Zd2Server getDiTieXianList, with an empty JSON object as the
        // request. Each line becomes an ItemBean built with the id first and the name second.
        List<ItemBean> listitem = new ArrayList<ItemBean>();
        JSONObject obj = new JSONObject();
        String subwaylineName = "";
        String subwaylineId = "";
        String params = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd2Server,
                "getDiTieXianList", params);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (data != null && StringUtils.isNotBlank(data)
                    && !data.equals("[null]")) {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    subwaylineName = object.getString("subwaylinename");
                    subwaylineId = object.getString("subwaylineId");
                    listitem.add(new ItemBean(subwaylineId, subwaylineName));
                }
            }

        }
        return listitem;
    }

    /**
     * 获取地铁站
     *
     * @return ItemBean
     */
    public List<ItemBean> getSubwayStation(String id) {
        // Lists the stations of one subway line from Zd2Server getDiTieZhanById. Each station
        // becomes an ItemBean built with the id first and the name second. Blank data or [null]
        // gives an empty list.
        List<ItemBean> listitemBeans = new ArrayList<ItemBean>();
        JSONObject obj = new JSONObject();
        String substatId = "";
        String substatname = "";
        try {
            obj.put("subwaylineId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd2Server,
                "getDiTieZhanById", params);
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (data != null && StringUtils.isNotBlank(data)
                    && !data.equals("[null]")) {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    substatname = object.getString("substatname");
                    substatId = object.getString("substatId");
                    listitemBeans.add(new ItemBean(substatId, substatname));
                }
            }

        }
        return listitemBeans;
    }

    /**
     * 获取所属区域
     *
     * @return Map<String, String>
     */
    public List<Map<String, String>> getZone() {
        // Sends the same zone request as getChoiceArea but always goes to the network, never
        // caches, and adds no leading "all" entry; the result is one id-to-name map per zone.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "97099EE6CA3F43DCBB41F248A1E5E074");
            obj.put("parentid", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        List<Map<String, String>> listExist = new ArrayList<Map<String, String>>();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList1 = jsonArray
                            .getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valuename = jsonObjectJyTaskList1
                            .getString("valuename");
                    String valueId = jsonObjectJyTaskList1.getString("valueId");
                    taskMap.put(valueId, valuename);
                    listExist.add(taskMap);
                }
            }

        }
        return listExist;
    }

    /**
     * 获取所属板块
     *
     * @param zoneId 区域编号
     * @return Map<String, String>
     */

    public List<Map<String, String>> getStreet(String zoneId) {
        // Sends the same dictionary type as getZone but with the given zone id as parentid, so the
        // reply holds the entries below that zone, one id-to-name map each.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "97099EE6CA3F43DCBB41F248A1E5E074");
            obj.put("parentid", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        List<Map<String, String>> listExist1 = new ArrayList<Map<String, String>>();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            // The raw reply is logged before parsing.
            Logger.d("getStreet: " + strResult);
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {
                JSONArray jsonArray = JSONArray.fromObject(data);
                Map<String, String> taskMap = null;
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObjectJyTaskList1 = jsonArray.getJSONObject(i);
                    taskMap = new HashMap<String, String>();
                    String valuename = jsonObjectJyTaskList1.getString("valuename");
                    String valueId = jsonObjectJyTaskList1.getString("valueId");
                    taskMap.put(valueId, valuename);
                    listExist1.add(taskMap);
                }
            }
        }
        return listExist1;
    }

    /**
     * @param typeId 类型Id
     * @param parentId 父Id
     * @return DanYuanEntity
     */
    public DanYuanEntity getZiDian(String typeId, String parentId){
        // Generic dictionary lookup by type id and parent id. The entire reply text is parsed by
        // Gson into a DanYuanEntity, and the method returns null when there is no reply.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", typeId);
            obj.put("parentid", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server, "getZdValue", param);
        DanYuanEntity danYuanEntity = null;

        if(soapObject != null){
            String strResult = soapObject.getProperty(0).toString();
            Logger.d("getZiDian: " + strResult);
            danYuanEntity = GsonUtils.fromJson(strResult, DanYuanEntity.class);
        }

        return danYuanEntity;

    }

    /**
     * 更新出租房源列表
     *
     * @param currentPage    分页当前页
     * @param rantstate      出租状态
     * @param checkstatus    房源状态
     * @param mapInputBean   输入框集合
     */
    public RentalBeanList getFychuzuList(String currentPage, String rantstate, String checkstatus, MapHouseResInput mapInputBean) {

        // Searches rental listings from FyCzServer getFychuzuList, 10 per page, with filters from
        // MapHouseResInput. A status of "1" returns the RentalBeanList parsed by fastjson from
        // data; no reply or any other status returns null. The call also replaces listItems with a
        // new empty list.
        JSONObject obj = new JSONObject();
        listItems = new ArrayList<HashMap<String, Object>>();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("createtime1","");
            obj.put("createtime", "");
            obj.put("zoneId", mapInputBean.getZoneId());
            obj.put("streetId", mapInputBean.getStreetId());
            obj.put("rent", mapInputBean.getRent());
            obj.put("rent1", mapInputBean.getRent1());
            obj.put("housetypeId", mapInputBean.getHousetypeId());
            obj.put("floortypeId", mapInputBean.getFloorTypeId());

            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);
            // The search text from getFySearch is sent as lpname.
            obj.put("lpname", mapInputBean.getFySearch());

            obj.put("priceHigh", mapInputBean.getPriceHigh());
            obj.put("priceLow", mapInputBean.getPriceLow());
            obj.put("areaHigh", mapInputBean.getAreaHigh());
            obj.put("areaLow", mapInputBean.getAreaLow());
            obj.put("area", mapInputBean.getArea());
            obj.put("area1", mapInputBean.getArea1());
            obj.put("ifXuequ", mapInputBean.getIfXuequ());
            obj.put("currentfloor", mapInputBean.getCurrentfloor());
            obj.put("currentfloor1", mapInputBean.getCurrentfloor1());
            obj.put("decorateId", mapInputBean.getDecorateId());
            obj.put("buildingsYear", mapInputBean.getBuildingsYear());
            obj.put("buildingsYear1", mapInputBean.getBuildingsYear1());
            obj.put("createuserId", DemoApplication.getUserLogin().getUserId());

            obj.put("rantstate", rantstate);
            obj.put("checkstatus", checkstatus);
            obj.put("primarySchoolId", mapInputBean.getPrimarySchoolId());
            obj.put("highSchoolId", mapInputBean.getHighSchoolId());
            obj.put("floornum", mapInputBean.getFloornum());
            // The room number is sent under the rental key housenum.
            obj.put("housenum", mapInputBean.getRoomno());
            if (MathUitls.isMobileNO(mapInputBean.getListingid())) {
                // Text that isMobileNO accepts is sent as phoneNumber; anything else is sent as
                // houseNo, the rental counterpart of listingid.
                obj.put("phoneNumber", mapInputBean.getListingid());
            } else {
                obj.put("houseNo", mapInputBean.getListingid());
            }
            // The listing grade is sent under the key listingshome.
            obj.put("listingshome", mapInputBean.getListingsId());
            obj.put("shareSetp", mapInputBean.getShareStep());
            obj.put("ishavevideo", mapInputBean.getIshavevideo());
            obj.put("ishavekey", mapInputBean.getIshavekey());
            obj.put("ifFyPic", mapInputBean.getIshaveimg());

            obj.put("roomNums", mapInputBean.getRoomNum());// 几室
            obj.put("hallNums", mapInputBean.getHallNum());
            obj.put("toiletNums", mapInputBean.getToiletNum());
            obj.put("kitchenNums", mapInputBean.getKitchenNum());
            obj.put("balconyNums", mapInputBean.getBalconyNum());
            obj.put("wxPublishable", mapInputBean.getIsTaoWu());
            obj.put("shareDeptId", mapInputBean.getShareDeptId());
            obj.put("shareUerId", mapInputBean.getShareUerId());
            if (StringUtils.isNotBlank(mapInputBean.getCollectTypeId())) {
                obj.put("collectTypeId", mapInputBean.getCollectTypeId());//收藏意愿
            }
            if (StringUtils.isNotBlank(mapInputBean.getCollectTitleId())) {
                obj.put("titleId", mapInputBean.getCollectTitleId());//职务
            }
            if (StringUtils.isNotBlank(mapInputBean.getCollectDesc())) {
                obj.put("collectDesc", mapInputBean.getCollectDesc());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer, "getFychuzuList", param);
        RentalBeanList rentalBeanList = null;
        if (soapObject != null) {
            // The full SoapObject is logged with a fixed tag before parsing.
            Logger.d("tortanix", soapObject.toString());
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String getStatus = jsonObjectData.getString("status");
            if (!"1".equals(getStatus)) {
                return rentalBeanList;
            }
            rentalBeanList = com.alibaba.fastjson.JSONObject.parseObject(jsonObjectData.getString("data"), RentalBeanList.class);
        }
        return rentalBeanList;
    }

    /**
     * 获取出租房源详情
     *
     * @param houseId 房屋编号
     * @return RentalDetail
     */
    public RentalDetail getCzFyDetail(String houseId) {
        // Uses checkShow "1" by default.
        return getCzFyDetail(houseId, "1");
    }

    /**
     * Loads a rental listing's detail from FyCzServer getCzFyDetail. No reply or any status other
     * than "1" returns null; otherwise data goes through json-lib to normalise it and then
     * fastjson parses it into a RentalDetail.
     */
    public RentalDetail getCzFyDetail(String houseId, String checkShow) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("checkShow", checkShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer, "getCzFyDetail", param);
        RentalDetail rentalDetail = null;
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);

            String status = jsonObjectData.getString("status");
            if (!"1".equals(status)) {
                return rentalDetail;
            }

            String data = jsonObjectData.getString("data");
            rentalDetail = com.alibaba.fastjson.JSONObject.parseObject(JSONObject.fromObject(data).toString(), RentalDetail.class);

        }
        return rentalDetail;
    }

    /**
     * @param houseId 房源编号
     * @param collectUserId 收藏用户编号
     */
    public ResultBean addCzShouCang(String houseId, String collectUserId, String collectTitleId) {

        // Favourite without a type id, so the guard in the five-argument form adds no optional
        // keys.
        return addCzShouCang(houseId, collectUserId, "", "", collectTitleId);
    }

    public ResultBean addCzShouCang(String houseId, String collectUserId, String collectTypeId,
                                    String collectDesc, String collectTitleId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("collectUserId", collectUserId);
            // The description and title are sent only together with a non-blank type id.
            if (StringUtils.isNotBlank(collectTypeId)) {
                obj.put("collectTypeId", collectTypeId);
                obj.put("collectDesc", collectDesc);
                obj.put("titleId", collectTitleId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer,
                "addCzShouCang", param);
        return new ResultBean(soapObject);
    }

    /**
     * 取消收藏
     *
     * @param collectUserId 收藏用户编号
     * @param houseId       房源编号
     * @return ResultBean
     */
    public ResultBean delCzShouCang(String collectUserId, String houseId) {
        JSONObject obj = new JSONObject();
        try {
            // The userId sent is always the logged-in user's id.
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            obj.put("houseId", houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();

        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer,
                "delCzShouCang", param);
        return new ResultBean(soapObject);
    }

    /**
     * 获取房屋类型
     *
     * @return List<Map<String, String>>
     */
    public List<Map<String, String>> getChoiceHouseType() {
        // Returns house-type options for listing forms. The raw reply of getZdCode is cached under
        // zd_houseType and reused on later calls. When data is present the list starts with an
        // {"all":"不选择"} entry, followed by one id-to-name map per type.
        List<Map<String, String>> listExist = new ArrayList<Map<String, String>>();
        String houseType = CacheUtils.getCacheZDJsonStr("zd_houseType");
        JSONObject jsonObject = null;
        if(houseType == null){
            JSONObject param = new JSONObject();
            try {
                // getZdCode takes the key typeId, with a capital I, while getZdValue requests use
                // typeid.
                param.put("typeId", "D1832702F3E246589A4CF00D4EF3FED6");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String obj = param.toString();

            SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server, "getZdCode", obj);
            // 通过getProperty方法来接收从服务断发回的参数
            if(soapObject != null){
                houseType = soapObject.getProperty(0).toString();
                jsonObject = JSONObject.fromObject(houseType);
                // The reply is cached whatever its status, so later calls return the cached result
                // without asking the server again.
                CacheUtils.saveZDCacheJsonStr(houseType, "zd_houseType");
            }
        }else{
            jsonObject = JSONObject.fromObject(houseType);
        }

        if(jsonObject != null){
            String data = jsonObject.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {

                JSONArray jsonArray = JSONArray.fromObject(data);
                Map<String, String> map = new HashMap<String, String>();
                map.put("all", "不选择");
                listExist.add(map);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valueName = object.getString("valuename");
                    String valueId = object.getString("valueId");
                    taskMap.put(valueId, valueName);
                    listExist.add(taskMap);
                }
            }
        }
        return listExist;
    }

    /**
     * 获取楼盘类别
     */
    public List<Map<String, String>> getChoiceProType() {
        // Fetches complex categories as id-to-name maps. When data is present the list starts with
        // an {"all":"全部"} entry.
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeid", "11988D6E9FC14BBAA012E1691A4CD447");
            obj.put("parentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        List<Map<String, String>> listProType = new ArrayList<Map<String, String>>();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.Zd1Server,
                "getZdValue", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String data = jsonObjectData.getString("data");
            if (!StringUtils.isNotBlank(data) || data.equals("[null]")) {

            } else {

                JSONArray jsonArray = JSONArray.fromObject(data);
                Map<String, String> map = new HashMap<String, String>();
                map.put("all", "全部");
                listProType.add(map);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject_1 = jsonArray.getJSONObject(i);
                    Map<String, String> taskMap = new HashMap<String, String>();
                    String valuename = jsonObject_1.getString("valuename");
                    String valueId = jsonObject_1.getString("valueId");
                    taskMap.put(valueId, valuename);
                    listProType.add(taskMap);
                }
            }

        }
        return listProType;
    }

    public List<FllowData> getHouseFollow(String houseId, int currentPage) {
        // Date-ordered page of follow-ups.
        return getHouseFollow(houseId, currentPage, false);

    }

    /**
     * 获取进展更多
     *
     * @param houseId     房源编号
     * @param currentPage 分页当前页
     */
    public List<FllowData> getHouseFollow(String houseId, int currentPage, boolean isEssence) {
        // Fetches one page of 10 sale follow-up records from FyZbServer getGjListByFy. order is
        // "essence" or "date", and each data entry is parsed by fastjson into a FllowData. Any
        // status other than "1" gives an empty list.
        List<FllowData> listFllows = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("pageSize", "10");
            // currentPage goes out as a JSON number here, while most other paged calls send it as
            // text.
            obj.put("currentPage", currentPage);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            if (isEssence) {
                obj.put("order", "essence");
            } else {
                obj.put("order", "date");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyZbServer,
                "getGjListByFy", param);
        if (soapObject != null) {
            // 通过getProperty方法来接收从服务断发回的参数
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(strOfResponse);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return listFllows;
            }
            // data must be an array; another type makes getJSONArray throw a JSONException that is
            // not caught.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    FllowData fllow = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.getJSONObject(i).toString(), FllowData.class);
                    listFllows.add(fllow);
                }
            }
        }
        return listFllows;
    }

    /**
     * Fetches one page of 10 rental follow-up records from FyCzServer getCzGenJin and parses each
     * with Gson into a RentFollowBean. Any status other than "1" gives an empty list.
     */
    public List<RentFollowBean> getRentHouseFollow(String houseId, String currentPage, boolean isEssence) {
        List<RentFollowBean> listFllows = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            obj.put("pageSize", "10");
            obj.put("currentPage", currentPage);
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            if (isEssence) {
                // Only the essence order is sent; otherwise the order key is left out, unlike
                // getHouseFollow, which sends "date".
                obj.put("order", "essence");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.FyCzServer,
                "getCzGenJin", param);
        if (soapObject != null) {
            // 通过getProperty方法来接收从服务断发回的参数
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(strOfResponse);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return listFllows;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    RentFollowBean fllow = GsonUtils.fromJson(jsonArray.get(i).toString(), RentFollowBean.class);
                    listFllows.add(fllow);
                }
            }
        }
        return listFllows;
    }

    /**
     * Fetches a guest's follow-up records from KyServer findkyFollowUp and copies four fields of
     * each row into a KeyuanGenjinContentBean. Any status other than "1" gives an empty list.
     */
    public List<KeyuanGenjinContentBean> getKeYuanFollow(String guestId, Context context) {
        List<KeyuanGenjinContentBean> listFllows = new ArrayList<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.KyServer,
                "findkyFollowUp", param);
        if (soapObject != null) {
            String strOfResponse = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(strOfResponse);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return listFllows;
            }
            JSONArray jsonArray = JSONArray.fromObject(jsonObject.getString("data"));
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    KeyuanGenjinContentBean fllow = new KeyuanGenjinContentBean();
                    JSONObject childJsonObject = jsonArray.getJSONObject(i);
                    String str_followlanguage = childJsonObject.getString("followlanguage");
                    String str_followtimestr1 = childJsonObject.getString("followtimestr");
                    // The followuser id is passed to OrgUtil.getUserName, and that call's result
                    // is stored as the row's user name.
                    String user = OrgUtil.getUserName(childJsonObject.getString("followuser"));
                    String str_recordaddress = childJsonObject.getString("recordaddress");
                    fllow.setFollowlanguage(str_followlanguage);
                    fllow.setFollowtimestr(str_followtimestr1);
                    fllow.setUserName(user);
                    fllow.setRecordaddress(str_recordaddress);
                    listFllows.add(fllow);
                }
            }
        }
        return listFllows;
    }

    /**
     * Submits a face-attendance record to RlServer addAttendance. It returns the reply's message,
     * or the empty string when there is no reply or no message; the local result hides the shared
     * field.
     */
    public String addAttendance(FaceKQBean faceKQBean) {
        String result = "";
        JSONObject object = new JSONObject();
        try {
            object.put("userid", faceKQBean.getUserId());
            // isSuccess is put as a boolean, not as text.
            object.put("isSuccess", faceKQBean.isSuccess());
            object.put("uid", faceKQBean.getUid());
            object.put("coordinate", faceKQBean.getCoordinate());
            object.put("storecoor", faceKQBean.getStorecoor());
            object.put("workstate", faceKQBean.getWorkstate());
            object.put("ifwearingoveralls", faceKQBean.getIfwearingoveralls());
            object.put("ifsweep", faceKQBean.getIfsweep());
            // 拍照状态
            object.put("falsestate", faceKQBean.getFalsestate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.RlServer, "addAttendance", param);
        // 通过getProperty方法来接收从服务断发回的参数
        if (soapObject != null) {
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            if (jsonObjectData.containsKey("message")) {
                result = jsonObjectData.getString("message");
            }
        }
        return result;
    }

    /**
     * Sends only the user id and coordinate to RlServer addKqRecord and wraps the reply in a
     * ResultBean.
     */
    public ResultBean addKqRecord(FaceKQBean faceKQBean) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", faceKQBean.getUserId());
            object.put("coordinate", faceKQBean.getCoordinate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.RlServer, "addKqRecord", param);
        return new ResultBean(soapObject);
    }

    /**
     * Fetches outing records from WaichuServer getWaiChuList. The whole reply is parsed with Gson
     * into a WaiChuListBean and its data list is returned. A blank reply returns null. With no
     * reply, or on a JSONException, the method returns the empty list.
     */
    public List<WaiChuBean> getWaiChuList(String outType, String outLevel, String ifReturn,
                                          String startDate, String endDate, String currentPage, String pageSize,
                                          String isJiHua, String informationBroker, String isFaceresultSwitchopen) {
        List<WaiChuBean> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            if ("1".equals(isJiHua) || "1".equals(informationBroker)) {
                // The user id is sent only when isJiHua or informationBroker is "1"; otherwise the
                // request has no userId key at all.
                object.put("userId", DemoApplication.getUserLogin().getUserId());
            }
            object.put("outtype", outType);
            object.put("outlevelid", outLevel);
            // The face-result switch argument is sent under the key isInterview.
            object.put("isInterview", isFaceresultSwitchopen);
            object.put("ifJiHuaSelect", isJiHua);
            object.put("ifreturn", ifReturn);
            object.put("outtime", startDate);
            object.put("outtime2", endDate);
            object.put("currentPage", currentPage);
            object.put("pageSize", pageSize);

            String param = object.toString();
            SoapObject soapObject = WebService.getSoapObject(ServerConfig.WaichuServer, "getWaiChuList", param); // 获取外出记录
            // 通过getProperty方法来接收从服务断发回的参数
            if (soapObject != null) {// 外出列表
                String strResult = soapObject.getProperty(0).toString();
                if (StringUtils.isBlank(strResult)) {
                    return null;
                }
                JSONObject jsonObjectData = JSONObject.fromObject(strResult);
                WaiChuListBean waiChuListBean = GsonUtils.fromJson(jsonObjectData.toString(), WaiChuListBean.class);
                // The result is whatever getData returns, so it can be null even though the list
                // started empty.
                list = waiChuListBean.getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //点击访客记录更新记录访客确认到达
    public ResultBean updWaichuQueRenYiDao(String outdetailid, String confarrcoor) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("outdetailid", outdetailid);
            // The arrival coordinate is sent under the key map.
            obj.put("map", confarrcoor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.UserServer, "updWaichuQueRenYiDao", param);
        return new ResultBean(soapObject);
    }

    /**
     * 获取业主信息
     *
     * @param houseNum  房屋ID
     * @param houseType 房源类型
     * @return HomeOwnerBean
     */
    public HomeOwnerBean getSeeFyHomeowners(String houseNum, String houseType) {
        // Fetches owner details for a listing from UserServer getSeeFyHomeowners. No reply or any
        // status other than "1" returns an empty HomeOwnerBean, never null; otherwise data is
        // parsed with Gson.
        HomeOwnerBean homeOwnerBean = new HomeOwnerBean();
        JSONObject obj = new JSONObject();
        try {
            // The house number argument is sent under the key houseNo.
            obj.put("houseNo", houseNum);
            obj.put("houseType", houseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.UserServer, "getSeeFyHomeowners", param);
        if (soapObject != null) {// 业主信息
            String strResult = soapObject.getProperty(0).toString();
            JSONObject jsonObjectData = JSONObject.fromObject(strResult);
            String status = jsonObjectData.getString("status");
            if (!"1".equals(status)) {
                return homeOwnerBean;
            }
            homeOwnerBean = GsonUtils.fromJson(jsonObjectData.getJSONObject("data").toString(), HomeOwnerBean.class);
        }
        return homeOwnerBean;
    }

    //点击接待返回更新确认离开
    public ResultBean updateWaichuQueRenLiKai(String outdetailid, String confleavecoor) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("outdetailid", outdetailid);
            // Sends the outing detail id and the leave coordinate to UserServer
            // updateWaichuQueRenLiKai.
            obj.put("confleavecoor", confleavecoor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.UserServer, "updateWaichuQueRenLiKai", param);
        return new ResultBean(soapObject);
    }

    //添加外出。
    public int addWaiChu(Map<String, String> map) {
        // Returns the server's integer status, or 0 when there is no reply or a JSONException
        // occurs.
        int flag = 0;
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < map.size(); i++) {
                // Every entry of the map is copied under its own key, with non-null values
                // converted to strings.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        obj.put(entry.getKey(), entry.getValue().toString());
                    } else {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Added after the map's entries, so a showid key in the map is always overwritten with
            // "android".
            obj.put("showid", "android");
            String param = obj.toString();

            SoapObject soapObject = WebService.getSoapObject(
                    ServerConfig.WaichuServer, "addWaiChu", param);
            if (soapObject != null) {
                String status = soapObject.getProperty(0).toString();
                JSONObject jsonObject = JSONObject.fromObject(status);
                // getInt throws a JSONException when status is missing or not numeric; the catch
                // then leaves flag at 0.
                flag = jsonObject.getInt("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 添加白名单
     *
     * @param itemname         设备名称
     * @param applicationnotes 申请事由
     */
    public String addPhoneWhite(String itemname, String applicationnotes) {
        //响应结果
        String result = null;
        JSONObject obj = new JSONObject();
        try {
            // Applicant and store names and ids come from the logged-in user; only the item name
            // and notes come from the caller.
            obj.put("applicantId", DemoApplication.getUserLogin().getUserId());
            obj.put("applicantname", DemoApplication.getUserLogin().getName());
            obj.put("viewstoreId", DemoApplication.getUserLogin().getDeptId());
            obj.put("viewstorename", DemoApplication.getUserLogin().getDeptName());
            obj.put("itemname", itemname);
            obj.put("applicationnotes", applicationnotes);
            String param = obj.toString();
            SoapObject soapObject = WebService.getSoapObject(
                    ServerConfig.UserServer, "addPhoneWhite", param);
            if (soapObject != null) {
                // The raw reply text is returned without parsing; null means there was no reply or
                // a JSONException occurred.
                result = soapObject.getProperty(0).toString();
                Logger.d("addPhoneWhite: get--> " + result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取白名单列表
     */
    public CanInstallApkEntityAll getPhoneWhiteList() {
        //响应结果
        CanInstallApkEntityAll result = null;
        // Fetches the phone whitelist from PhoneServer getPhoneWhiteList and parses it with the
        // Gson instance from InsideNettyUtils. It returns null when there is no reply or the reply
        // is blank.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", DemoApplication.getUserLogin().getUserId());
            obj.put("software", "");
            // Asks for page 1 with a page size of 1000, so only the first 1000 entries are ever
            // received.
            obj.put("pageSize", 1000);
            obj.put("currentPage", 1);
            String param = obj.toString();
            SoapObject soapObject = WebService.getSoapObject(
                    ServerConfig.PhoneServer, "getPhoneWhiteList", param);
            if (soapObject != null) {
                String resultStr = soapObject.getProperty(0).toString();
                Logger.d("getPhoneWhiteList: get--> " + resultStr);
                if (StringUtils.isNotBlank(resultStr)) {
                    result = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(resultStr, CanInstallApkEntityAll.class);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the other methods, a JSONException is logged and then rethrown to the caller.
            throw e;
        }
        return result;
    }

    /**
     * 添加任务通话记录
     *
     * @param phoneCallLogEntity 通话日志
     */
    public ResultBean addTaskCallRecord(PhoneCallLogEntity phoneCallLogEntity) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", DemoApplication.getUserLogin().getUserId());
            // Entity fields are renamed for the server: getHouguestid becomes houseId and
            // getRecordId becomes callId.
            obj.put("houseId", phoneCallLogEntity.getHouguestid());
            obj.put("houseType", phoneCallLogEntity.getHouseType());
            obj.put("callId", phoneCallLogEntity.getRecordId());
            obj.put("talktime", phoneCallLogEntity.getTalkTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(
                ServerConfig.ReportServer, "addTaskCallRecord", param);
        return new ResultBean(soapObject);
    }

    /**
     * 根据房源编号获取物理房源ID
     */
    public String getPhysicsHouseId(String houseId) {
        // Looks up the physical house id behind a sale listing from ZlpServer getZlpIdByHouseId.
        // No reply or a JSONException returns the empty string.
        String physicsHouseId = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            String param = obj.toString();
            SoapObject soapObject = WebService.getSoapObject(
                    ServerConfig.ZlpServer, "getZlpIdByHouseId", param);
            if (soapObject != null) {
                JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
                // data is cast to a JSONObject; a data value of another type throws
                // ClassCastException, which the JSONException catch does not handle.
                physicsHouseId = ((JSONObject) jsonObject.get("data")).getString("estateHouseId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is logged even when it is the empty string.
        Logger.d("getPhysicsHouseId:", physicsHouseId);
        return physicsHouseId;
    }

    /**
     * 根据出租房源编号获取物理房源ID
     */
    public String getZlpIdByRentHouseId(String houseId) {
        // Same lookup as getPhysicsHouseId, through the rental operation getZlpIdByRentHouseId and
        // without logging the result.
        String physicsHouseId = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("houseId", houseId);
            String param = obj.toString();
            SoapObject soapObject = WebService.getSoapObject(
                    ServerConfig.ZlpServer, "getZlpIdByRentHouseId", param);
            if (soapObject != null) {
                JSONObject jsonObject = JSONObject.fromObject(soapObject.getProperty(0).toString());
                physicsHouseId = ((JSONObject) jsonObject.get("data")).getString("estateHouseId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return physicsHouseId;
    }

    /**
     * 获取录音权限设置
     */
    public boolean getRecordingPermission() {
        // Reads the recording-permission setting from MessageServer getRecordingPermissionConf and
        // returns true only when data contains Recording equal to 1. No reply, a missing key or
        // any other value returns false.
        JSONObject obj = new JSONObject();
        String params = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.MessageServer, "getRecordingPermissionConf", params);
        boolean result = false;
        if (soapObject != null) {
            String resultStr = soapObject.getProperty(0).toString();
            JSONObject jsonObject = JSONObject.fromObject(resultStr);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            // containsKey is checked first, so a missing Recording key gives false without getInt
            // throwing; a non-numeric value still throws.
            if (jsonObjectData.containsKey("Recording") && jsonObjectData.getInt("Recording") == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 修改录音权限设置
     *
     * @param status
     * @return
     */
    public ResultBean updateRecordingPermission(String status) {
        JSONObject obj = new JSONObject();
        // Built outside any try, so a JSONException from put reaches the caller.
        obj.put("status", status);
        String param = obj.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.MessageServer, "updateRecordingPermission", param);
        return new ResultBean(soapObject);
    }
}
