/*
 * Wraps remote SOAP operations that check, publish, list and remove property listings on external
 * platforms. Each method builds a JSON object from its arguments, and often from the logged-in
 * user's id. It serializes that object to a string and passes it, with an operation name, to
 * WebService.getSoapObject against the YjfbServer, FyServer or FybqServer endpoint. Calls that
 * only report an outcome wrap the raw SoapObject in a ResultBean. Calls that return data read
 * property 0 of the reply as JSON, require "status" to equal "1", and turn "data" into beans with
 * GsonUtils. The methods keep no state between calls, so they can be called in any order.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.activity.onekeypublish.entity.Company58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.Flag58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.Lp58Bean;
import com.torvetec.inside.activity.onekeypublish.entity.PublishListBean;
import com.torvetec.inside.activity.onekeypublish.entity.Submit58Entity;
import com.torvetec.inside.activity.onekeypublish.entity.SubmitFangTXEntity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.TaoWuFlagBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class YjfbData {

    /**
     * Shared instance handed out by getInstance; it is built with the no-argument constructor, so
     * its context stays null.
     */
    private static YjfbData yjfbData;
    /**
     * Set only by the one-argument constructor; it stays null for instances from getInstance or
     * the no-argument constructor.
     */
    private Context context;

    public YjfbData(Context context) {
        this.context = context;
    }


    public YjfbData() {
    }


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static YjfbData getInstance() {
        if (yjfbData == null)
            yjfbData = new YjfbData();
        return yjfbData;
    }

    /**
     * 判断房源是否已经发布到平台
     */
    public ResultBean isPublishedHouse(String houseNo, String platformType) {

        SoapObject soapObject;
        // The caller's platformType is sent under the "houseType" key, while "platformType" always
        // carries the constant "3"; e.g. isPublishedHouse("A1","s") sends
        // {"houseNo":"A1","houseType":"s","platformType":"3"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("houseType", platformType);
            jsonObject.put("platformType", "3"); //固定传3

        } catch (JSONException e) {
            // net.sf.json's JSONException is unchecked; if a put fails, the trace is printed and
            // the request still goes out with only the keys added before the failure.
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, "isPublishedHouse", param);

        // The reply goes straight into ResultBean without the null check used by the
        // list-returning methods, so ResultBean receives whatever getSoapObject returned.
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 判断房源是否有待看权限,有待看则返回data中flag对应的值
     */
    public String hasDaikan(String houseNo, String flag) {
        // The empty string is returned whenever there is no reply, status is not "1", or data is
        // null, so callers cannot tell those cases apart from a server value of "".
        String result = "";
        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            // The user id is read from the logged-in user; if getUserLogin() returns null, the
            // NullPointerException is not caught here, because only JSONException is handled.
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, "hasDaikan", param);
        if (soapObject != null) {
            // The first property of the reply holds JSON text, which must parse into an object
            // with a "status" key, e.g. {"status":"1","data":{"x":"..."}}.
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                JSONObject data = jsonObjectResult.getJSONObject("data");
                if (data != null) {
                    // flag chooses which key of data to return, so hasDaikan("A1","x") on the
                    // reply above yields the value stored under "x".
                    result = data.getString(flag);
                }
            }
        }
        return result;
    }

    //获取房源标签
    public List<TaoWuFlagBean> getFyFlag(int flagtype) {
        // Returned empty rather than null when there is no reply or status is not "1", so callers
        // can iterate without a null check.
        List<TaoWuFlagBean> list = new ArrayList<>();
        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // flagtype is put in as a number, while fybqType is always the string "2" and fybqName
            // is always empty.
            jsonObject.put("fybqBusinessType", flagtype);
            jsonObject.put("fybqName", "");
            jsonObject.put("fybqType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Tag lookups go to FybqServer, unlike the other methods here, which use YjfbServer or
        // FyServer.
        soapObject = WebService.getSoapObject(ServerConfig.FybqServer, "findBiaoqian", param);
        if (soapObject != null) {
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                JSONArray data = jsonObjectResult.getJSONArray("data");
                // Each array element is turned back into a string and parsed by Gson into a bean,
                // so a three-element data array yields three beans in the same order.
                for (int i = 0; i < data.size(); i++) {
                    TaoWuFlagBean bean = GsonUtils.fromJson(data.get(i).toString(), TaoWuFlagBean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }


    /**
     * 获取默认发布信息:默认发布类型
     */
    public ResultBean getConfigByUserId() {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Only a placeholder "value" key is sent; nothing from the caller or the logged-in
            // user goes into this request.
            jsonObject.put("value", "empty parameter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // The reply is wrapped without parsing, so reading the default publish type is left to the
        // caller through ResultBean.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "getConfigByUserId", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 获取58发布管理下的公司
     */
    public List<Company58Bean> getConfig58Publish() {
        List<Company58Bean> list = new ArrayList<>();
        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", "empty parameter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "getConfig58Publish", param);

        // Parsing follows getFyFlag: a null reply or a status other than "1" gives an empty list.
        if (soapObject != null) {
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                JSONArray data = jsonObjectResult.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    Company58Bean bean = GsonUtils.fromJson(data.get(i).toString(), Company58Bean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 获取58标签
     */
    public List<Flag58Bean> get58Tags() {
        List<Flag58Bean> list = new ArrayList<>();
        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();

        // Nothing is put into the object, so the parameter sent is the text "{}" and no
        // JSONException handling is needed.
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "get58Tags", param);
        if (soapObject != null) {
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                JSONArray data = jsonObjectResult.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    Flag58Bean bean = GsonUtils.fromJson(data.get(i).toString(), Flag58Bean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 根据小区名称获取58公司小区Id
     */
    public List<Lp58Bean> get58XiaoquId(String lpname, String cid) {
        List<Lp58Bean> list = new ArrayList<>();

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // lpname and cid are passed through unchanged under "lpname" and "cId".
            jsonObject.put("lpname", lpname);
            jsonObject.put("cId", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "get58XiaoquId", param);
        if (soapObject != null) {
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                // Here data is an object, not an array; the beans come from its "communities"
                // array.
                JSONObject jObject = jsonObjectResult.getJSONObject("data");
                // A data object without "communities" yields an empty list instead of reaching
                // getJSONArray on a missing key.
                if (jObject.containsKey("communities")) {
                    JSONArray data = jObject.getJSONArray("communities");
                    for (int i = 0; i < data.size(); i++) {
                        Lp58Bean bean = GsonUtils.fromJson(data.get(i).toString(), Lp58Bean.class);
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }


    /**
     * 发布淘屋租赁房源
     */
    public ResultBean publishRentHouse(String houseId, String title, String targs) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // publishSecondHandHouse sends the same four keys; only the operation name differs, so
            // the method chosen decides which kind of listing is published.
            jsonObject.put("targs", targs);
            jsonObject.put("title", title);
            jsonObject.put("houseId", houseId);
            jsonObject.put("userId",DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Goes to YjfbServer, while the addSyncHouseInfo* methods below send their listings to
        // FyServer.
        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, "publishRentHouse", param);

        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;
    }

    /**
     * 发布淘屋二手房房源
     */
    public ResultBean publishSecondHandHouse(String houseId, String title, String targs) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("targs", targs);
            jsonObject.put("title", title);
            jsonObject.put("houseId", houseId);
            jsonObject.put("userId",DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, "publishSecondHandHouse", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;
    }

    /**
     * 添加租赁房源信息
     */
    public ResultBean addSyncHouseInfoRent(String houseNo, String title, String desc, String tag, String mj, String time,String platformType) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // platformType comes from the caller here; area and date go under rental_area and
            // release_date, two keys that the second-hand variant addSyncHouseInfo does not send.
            jsonObject.put("platformType", platformType);
            jsonObject.put("houseId", houseNo);
            jsonObject.put("house_desc", desc);
            jsonObject.put("tags", tag);
            jsonObject.put("listing_name", title);
            jsonObject.put("rental_area", mj);
            jsonObject.put("release_date", time);
            jsonObject.put("userId",DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Same endpoint as addSyncHouseInfo; the operation name and the two extra keys are all
        // that distinguish a rental submission.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfoRent", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 添加二手房源信息
     */
    public ResultBean addSyncHouseInfo(String houseNo, String title, String desc, String tag,String platformType) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Same keys as addSyncHouseInfoRent except rental_area and release_date, with title
            // under listing_name and tag under tags.
            jsonObject.put("platformType", platformType);
            jsonObject.put("houseId", houseNo);
            jsonObject.put("house_desc", desc);
            jsonObject.put("tags", tag);
            jsonObject.put("listing_name", title);
            jsonObject.put("userId",DemoApplication.getUserLogin().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfo", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    //发布房产通(同质好房精选)
    public ResultBean addSyncHouseInfoTzHaofang(String houseNo, String title, String desc) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // desc is sent under "jieshao" and the title argument under "area_id"; no title key is
            // sent.
            jsonObject.put("jieshao", desc);
            jsonObject.put("houseId", houseNo);
            jsonObject.put("area_id", title);
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfoTzHaofang", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 发布58二手房源
     */
    public ResultBean addSyncHouseInfo_58(Submit58Entity entity) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value comes from the entity, including userId and deptId, rather than from
            // DemoApplication as in the methods above.
            jsonObject.put("title", entity.getTitle()); //小区，楼层，房型
            jsonObject.put("plats", entity.getPlats()); //58，SY，ZH
            jsonObject.put("xiaoquId", entity.getXiaoquId());
            jsonObject.put("houseId", entity.getHouseId()); //公盘编号
            jsonObject.put("fangyuantag", entity.getFangyuantag()); //编号tag，标签id
            jsonObject.put("chanquannianxian", entity.getChanquannianxian());
            jsonObject.put("chanquanleixing", entity.getChanquanleixing());
            jsonObject.put("jianzhuxingshi", entity.getJianzhuxingshi());
            jsonObject.put("yezhuxintai", entity.getYezhuxintai());
            jsonObject.put("fuwujieshao", entity.getFuwujieshao());
            jsonObject.put("fangyuanxiangqing", entity.getFangyuanxiangqing());
            jsonObject.put("cId", entity.getcId());
            jsonObject.put("userId", entity.getUserId()); //当前登录用户id
            jsonObject.put("deptId", entity.getDeptId()); //当前登录用户所属部门id


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Uses the same payload shape as addSyncHouseInfoRent_58 only in part; the server tells
        // the two apart by operation name.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfo_58", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;
    }

    /**
     * 发布58租赁房源
     */
    public ResultBean addSyncHouseInfoRent_58(Submit58Entity entity) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", entity.getTitle()); //小区，楼层，房型
            jsonObject.put("plats", entity.getPlats()); //58，SY，ZH
            jsonObject.put("xiaoquId", entity.getXiaoquId());
            jsonObject.put("houseId", entity.getHouseId()); //公盘编号
            // The rent variant sends a smaller set: earliestMoveInTime stands in place of the
            // ownership, building, owner and service fields, and cId and deptId are not sent.
            jsonObject.put("earliestMoveInTime", entity.getEarliestMoveInTime()); //最早入住时间
            jsonObject.put("fangyuanxiangqing", entity.getFangyuanxiangqing());
            jsonObject.put("userId", entity.getUserId()); //当前登录用户id

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfoRent_58", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;
    }

    /**
     * 上传中介二手房信息
     */
    public ResultBean postBrokerHouse(Submit58Entity entity) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", entity.getTitle()); //小区，楼层，房型
            // The listing is identified by houseNo rather than houseId, and houseType comes from
            // the entity; no xiaoquId or plats are sent.
            jsonObject.put("houseNo", entity.getHouseNo());
            jsonObject.put("yezhuxintai", entity.getYezhuxintai());
            jsonObject.put("fuwujieshao", entity.getFuwujieshao());
            jsonObject.put("fangyuanxiangqing", entity.getFangyuanxiangqing());
            jsonObject.put("cId", entity.getcId());
            jsonObject.put("houseType", entity.getHouseType());
            jsonObject.put("userId", entity.getUserId()); //当前登录用户id
            jsonObject.put("deptId", entity.getDeptId()); //当前登录用户所属部门id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "postBrokerHouse", param);

        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 添加房创二手房源信息(共用发布的参数)
     */
    public ResultBean addSyncHouseInfo_Fang(SubmitFangTXEntity entity) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // No userId or deptId key is put in this request, unlike the 58 submissions above.
            jsonObject.put("houseId", entity.getHouseId());
            jsonObject.put("title", entity.getTitle());
            jsonObject.put("content", entity.getContent());
            jsonObject.put("ptype", entity.getPtype());
            jsonObject.put("buildingtype", entity.getBuildingtype());
            jsonObject.put("payinfo", entity.getPayinfo());//付款方式
            jsonObject.put("landuseyear", entity.getLanduseyear());//土地使用年限
            jsonObject.put("commissionRatio", entity.getCommissionRatio());//佣金比
            jsonObject.put("subtype", entity.getSubtype());//子类型 存的是type字段
            jsonObject.put("propfee", entity.getPropfee());//物业费
            jsonObject.put("propertygrade", entity.getPropertygrade());//物业等级

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Returns the wrapped reply directly; the null case is handled, if at all, inside
        // ResultBean.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfo_Fang", param);
        return new ResultBean(soapObject);
    }


    /**
     * 添加房创租赁房源信息(共用发布的参数)
     */
    public ResultBean addSyncHouseInfoRent_Fang(SubmitFangTXEntity entity) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Starts with eight of the eleven keys of addSyncHouseInfo_Fang, leaving out payinfo,
            // landuseyear and commissionRatio, then adds the shared-rental fields below.
            jsonObject.put("houseId", entity.getHouseId());
            jsonObject.put("title", entity.getTitle());
            jsonObject.put("content", entity.getContent());
            jsonObject.put("ptype", entity.getPtype());//type标签
            jsonObject.put("buildingtype", entity.getBuildingtype()); //整体卧室
            jsonObject.put("subtype", entity.getSubtype()); //原始subtype字段
            jsonObject.put("propfee", entity.getPropfee());//物业费
            jsonObject.put("propertygrade", entity.getPropertygrade());//物业等级

            // These seven keys exist only in the rental submission; each is copied from the entity
            // as it is, with no range check on the coded values.
            jsonObject.put("isincludfee", entity.getIsincludfee()); //是否包含物业费
            jsonObject.put("pricetype", entity.getPricetype());//价格类别   0：元/㎡/月，1：元/月，2：元/间/月，3：万/月
            jsonObject.put("roommatecount", entity.getRoommatecount());//	合租单间合租情况 水电物业费  0=不包含水电费；1=包含水费；2=包含电费；3=包含水电费
            jsonObject.put("leaseroomtype", entity.getLeaseroomtype());//合租整体卧室中的租房类型
            jsonObject.put("leasedetail", entity.getLeasedetail());//合租描述
            jsonObject.put("roomarea", entity.getRoomarea());//合租房间面积
            jsonObject.put("roomforward", entity.getRoomforward());//合租单间朝向

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "addSyncHouseInfoRent_Fang", param);
        return new ResultBean(soapObject);
    }

    /**
     * 获取淘屋房源发布列表
     */
    public List<PublishListBean> publishHouseList(String currentPage, String houseNo, String title, String type, String house_type) {
        List<PublishListBean> list = new ArrayList<>();
        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Everything except page, house number, platform, house type and estate name is sent
            // blank; currentPage is passed through as given, so the caller decides the page
            // numbering.
            jsonObject.put("userId", "");
            jsonObject.put("deptId", "");
            jsonObject.put("currentPage", currentPage);
            // The page size is fixed at "10", so a full page returns at most ten beans if the
            // server honours it.
            jsonObject.put("pageSize", "10"); //页面大小
            jsonObject.put("publishTimeStart", "");
            jsonObject.put("publishTimeEnd", "");
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("platform", type); //1 信达,2 头条,3 淘屋,4 链家,5 贝壳,10 58列表搜索
            jsonObject.put("houseType", house_type); //s二手房,r租赁
            jsonObject.put("lpname", title);
            jsonObject.put("publishStatus", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // List queries go to YjfbServer; the reply is parsed like getFyFlag, with an empty list on
        // a null reply or a status other than "1".
        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, "publishHouseList", param);
        if (soapObject != null) {
            JSONObject jsonObjectResult = JSONObject.fromObject(soapObject.getProperty(0).toString());
            String status = jsonObjectResult.getString("status");
            if ("1".equals(status)) {
                JSONArray data = jsonObjectResult.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    PublishListBean bean = GsonUtils.fromJson(data.get(i).toString(), PublishListBean.class);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 删除58房源信息
     */
    public ResultBean delSyncHouseInfo_58(String houseNo, String houseType) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("houseType", houseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // Only houseNo and houseType are sent; unlike delSyncHouseInfo_Fang, no user id is added.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "delSyncHouseInfo_58", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }


    /**
     * 删除淘屋房源
     */
    public ResultBean delTaoWuHouse(String houseNoStr,String houseNo, String houseType,String dispublishReason) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // houseNoStr goes under "houseId" and houseNo under "houseShowId", so the two
            // identifiers must be passed in that order.
            jsonObject.put("houseId", houseNoStr);
            jsonObject.put("houseShowId", houseNo);
            jsonObject.put("dispublishReason", dispublishReason);
            jsonObject.put("userId",DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        // houseType only picks the operation and is not put in the payload: "s" calls
        // dispublishSecondHandHouse, and any other value, null included, calls
        // dispublishRentHouse. For example, delTaoWuHouse("101","A1","r","sold") sends houseId 101
        // and houseShowId A1 to dispublishRentHouse.
        String methodName="s".equals(houseType)?"dispublishSecondHandHouse":"dispublishRentHouse";

        soapObject = WebService.getSoapObject(ServerConfig.YjfbServer, methodName, param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 删除头条房源信息
     */
    public ResultBean delTouTiaoHouse(String houseNo, String houseType,String dispublishReason) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("houseType", houseType); // s二手，r租赁，sy上岳，zh汇盈
            jsonObject.put("dispublishReason", dispublishReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        // delTouTiaoHouse, delZhuGeHouse and delFcxxw all call delSyncHouseInfo and differ only in
        // payload: this one passes the caller's houseType, while the other two send a fixed
        // platformType and no houseType.
        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "delSyncHouseInfo", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 删除诸葛房源信息
     */
    public ResultBean delZhuGeHouse(String houseNo,String dispublishReason) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("dispublishReason", dispublishReason);
            // The constant "6" is sent as platformType, alongside the caller's reason, in place of
            // a houseType.
            jsonObject.put("platformType", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "delSyncHouseInfo", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 删除房创信息网房源
     */
    public ResultBean delFcxxw(String houseNo) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseNo", houseNo);
            // Sends the constant "12" as platformType and, unlike delZhuGeHouse and
            // delTouTiaoHouse, no dispublishReason.
            jsonObject.put("platformType", "12");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "delSyncHouseInfo", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }

    /**
     * 删除房创房源信息
     */
    public ResultBean delSyncHouseInfo_Fang(String houseNo, String houseType) {

        SoapObject soapObject;
        JSONObject jsonObject = new JSONObject();
        try {
            // Adds the logged-in user's id, which delSyncHouseInfo_58 does not send; a null login
            // object fails here with an uncaught NullPointerException.
            jsonObject.put("userId", DemoApplication.getUserLogin().getUserId());
            jsonObject.put("houseNo", houseNo);
            jsonObject.put("houseType", houseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();

        soapObject = WebService.getSoapObject(ServerConfig.FyServer, "delSyncHouseInfo_Fang", param);
        ResultBean resultBean = new ResultBean(soapObject);

        return resultBean;

    }
}
