/*
 * Wraps the dictionary web service at ServerConfig.Zd1Server. It holds the dictionary type ids
 * that callers pass in, looks up dictionary entries, house labels and shared videos, and sends
 * video add, review, delete and view-count requests. Every request method builds a small JSON
 * object and sends its string form as the single parameter of a named server method. Blocking
 * calls go through WebService.getSoapObject, read the JSON text in the reply's first property and
 * map it with Gson. The callback variant hands a BaseRequest to WebNetUtil.sendRequest instead.
 * The class keeps no state besides its lazily created single instance.
 */
package com.torvetec.inside.data;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.torvetec.inside.activity.share.entity.ShareVideoBean;
import com.torvetec.inside.data.res.ZdRes;
import com.torvetec.inside.entity.HouseLabelBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.BaseRequest;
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
 * No instance fields exist, so the instance from getInstance and any other instance behave exactly
 * alike.
 */
public class ZdData {
    // ============================================= 跟进状态 ============================================
    //带看
    public static final String DAI_KAN = "423520C4846F4707A66509E97A64BA10";

    // ============================================= 房源数据类型 =========================================
    // 无效出售
    public static final String WU_XIAO_SELL = "00000";
    // 无效租赁
    public static final String WU_XIAO_RENT = "6905107EBB644444935232093BWQ9122";
    // 已租 已定
    public static final String YI_ZU = "3A7A7336D6EB45019BA110C94A736AA3";
    // 招租
    public static final String ZAI_ZU = "7A3C08AD69BD4B1182791220569ED87F";
    // 抵押
    public static final String DI_YA = "l";

    // ============================================= 房源跟进信息 ========================================
    // 待审核
    public static final String WEI_SHEN = "BBA5EE6520574210B8B6EA1C941ED81E";
    // 审核通过
    public static final String SHEN_HE_TONG_GUO = "E46D6B8B9FA14C2883CA48193B7AD349";
    // 审核未通过
    public static final String SHEN_HE_WEI_GUO = "D8ECFAA89A6441FBB9C52D4394B671F2";
    // 挂牌审核重盘
    public static final String CHONG_PAN = "10005";

    // ============================================= 房源 =================================================
    // 出售状态
    public static final String ZI_KAN = "9FAE525C056346869EEA42F8E61E9F59";                   // 自看
    /**
     * These sale-state values are short numeric strings rather than the 32-character ids used by
     * most constants here, so code handling these constants cannot assume a fixed length.
     */
    public static final String TING_SHOU = "10003";                   // 停售
    public static final String WO_SHOU = "10004";                   // 我售
    public static final String XIAN_SHOU = "10006";                   // 限售
    public static final String ZAI_SHOU = "10001";                   // 在售
    public static final String YI_SHOU = "10002";                   // 已售

    // 租赁字典
    public static final String TING_ZU = "7289DEF098AB404C89C988BE19B402B8";
    public static final String WO_ZU = "7289DEF098AB404C89C988BE19B402B6";

    public static final String ZD_DAN_YUAN = "56B348FB140572BBE053A501A8C06A89";           //单元
    public static final String ZD_LIFT_NUM = "56B33ED19AC0724DE053A501A8C0AA46";           //住户/梯
    public static final String ZD_FLOOR_TYPE = "11988D6E9FC14BBAA012E1691A4CD447";           //楼层
    /**
     * Holds the same value as ZD_HOUSE_TYPE, so passing either constant to getZiDian takes the
     * house-type branch, which uses the key typeId and the method getZdCode.
     */
    public static final String ZD_FLOOR_TYPE2 = "D1832702F3E246589A4CF00D4EF3FED6";           //楼层2(户型)
    public static final String ZD_RANGE = "20EFBDF11BE14EDC8DE6E5F4F478C924";           //一手房-朝向

    public static final String ZD_BUILD_TYPE = "24558A2C73EA4390B984BEA8E5C5DD8F";             //建筑类型

    public static final String ZD_SELL_STATE = "90848C68CBB3424FB273AE9A6C5F6120";           //卖方状态

    public static final String ZD_CHECK_STATUS = "DDB39F580C0A4D3CA67ECE45B8211A9C";           //审核状态

    public static final String ZD_HOUSE_TYPE = "D1832702F3E246589A4CF00D4EF3FED6";          //户型
    public static final String ZD_DECORATION = "A74AD356689A452B872700630BC8D43E";            //装修
    public static final String ZD_RENT_WAY = "CC03E64515E744DA8482967BA6E23DD4";        //租赁方式
    public static final String ZD_RENT_STATE = "CD1E00AE20984338BC5B2F50752E0A9E";        //出租状态
    public static final String ZD_RENT_PAY_WAY = "F611E51495BB41E1B662530976DF855A";        //付款方式

    public static final String ZD_TOUR_SOURCE = "41904959C1B25A2DE0530100007F24D5";           //客源-看房-来源
    public static final String ZD_TOTAL_PRICE_TYPE = "C84C3536E2304A479F38862A752FECE3";           //客源-资料完善-总价

    //外出登记
    public static final String ZD_WAI_CHU = "4BAF0D6C1DAD75C4E0530100007FB53F";           //外出登记类型

    //通话记录
    public static final String ZD_FOCUS_EVALUATE = "63A6DB7F194E2DB4E0539C38BF3D1F05";           //通话记录评价

    //租金类型
    public static final String RENT_ZHENG_ZU = "CEDAD51C323744A18E06EBBBE90492E5";
    public static final String RENT_HE_ZU = "F45E72B2DD2F4502B24A406FF3E14569";
    public static final String RENT_DAN_JIAN_ZU = "07D8DDD62C024432AE712D309E0A9758";

    public static final String ZD_BUILD_STRUSTURE = "87866770729C42E0A1297D5D8BF3AA60";

    public static final String ZD_LAND_NATURE = "7425662E318D7621E050A8C063012123";      //土地性质
    public static final String ZD_ZONE = "97099EE6CA3F43DCBB41F248A1E5E074";      //最新区域

    //学校
    public static final String ZD_XX_SCHOOL = "4F16E95109234EA3A9023C4BE5FE43C9";
    public static final String ZD_YEY_SCHOOL = "1279C62419DD44E7B35A62595DF5E22D";
    public static final String ZD_GZ_SCHOOL = "8979C62419DD44E7B35A62595DF5E22D";
    public static final String ZD_TOUR_PORT_SOURCE = "4A5F6AAD826B53DAE0530100007F090F";         //带看来源
    public static final String ZD_TOUR_PAY_TYPE = "21F4BF0E3CBD29A7E0530100007FB43B";//带看付款方式

    /**
     * Created by the first getInstance call and reused afterwards; nothing resets it.
     */
    private static ZdData zdData;

    /**
     * Lazily creates the shared instance on the first call; every later call returns that same
     * object.
     */
    public static ZdData getInstance() {
        if (zdData == null) {
            zdData = new ZdData();
        }
        return zdData;
    }

    /**
     * 获取字典
     */
    public ZiDianEntity getZiDian(String typeid) {
        // The request key defaults to lower-case typeid, and only ZD_HOUSE_TYPE switches it to
        // typeId. For ZD_DECORATION the parameter becomes {"typeid":"<id>","parentid":""} and goes
        // to getZdValue. ZD_HOUSE_TYPE yields {"typeId":"<id>"} and goes to getZdCode.
        String strTypeid = "typeid";

        JSONObject objectZidian = new JSONObject();
        ZiDianEntity result = new ZiDianEntity();
        try {
            // typeid is dereferenced here, and only JSONException is caught, so a null argument
            // throws NullPointerException before any request is sent.
            if (typeid.equals(ZD_HOUSE_TYPE)) {
                strTypeid = "typeId";
            }
            objectZidian.put(strTypeid, typeid);
            // The house-type request carries no parentid key at all; every other type sends
            // parentid as an empty string.
            if (!typeid.equals(ZD_HOUSE_TYPE)) {
                objectZidian.put("parentid", "");
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever keys were
            // already added.
            e.printStackTrace();
        }

        String method = "getZdValue";
        // The server method choice must stay in step with the key choice above: getZdCode for
        // house type, getZdValue for everything else.
        if (typeid.equals(ZD_HOUSE_TYPE)) {
            method = "getZdCode";
        }
        String methodParam = objectZidian.toString();
        // The result is read synchronously; a null reply leaves the empty ZiDianEntity created
        // above as the return value.
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, method, methodParam);
        if (soapObjectZidian != null) {
            // The reply's first property carries JSON text. It is parsed with json-lib and
            // serialised again, and Gson then maps the whole object onto ZiDianEntity, so no
            // status check happens here.
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            result = new Gson().fromJson(jsonObjectZiDian.toString(), ZiDianEntity.class);
        }

        return result;
    }

    /**
     * 获取字典
     */
    public void getZdMiniValue(String typeId, String parentid, WebCallback<List<ZdBean>> callback) {
        // Callback form of getZdMiniValue. It builds the same typeid/parentid parameter as the
        // blocking version but hands the request to WebNetUtil.sendRequest with ZdRes.ZiDianRes as
        // the response type, so the result reaches the caller only through callback.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("typeid", typeId);
            // A null parentid omits the key, while an empty string is still sent as parentid.
            if (parentid != null) {
                objectZidian.put("parentid", parentid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();

        // A fresh BaseRequest is built per call, and its server bean, method name and parameter
        // are all set before sendRequest.
        BaseRequest request = BaseRequest.newInstance();
        request.setServerBean(ServerConfig.Zd1Server);
        request.setMethod("getZdMiniValue");
        request.setParam(methodParam);
        WebNetUtil.sendRequest(request, ZdRes.ZiDianRes.class, callback);
    }

    /**
     * 获取字典
     */
    public List<ZdBean> getZdMiniValue(String typeId) {
        // Delegates with an empty parentid, so this overload's request always contains a parentid
        // key.
        return getZdMiniValue(typeId, "");
    }

    public List<ZdBean> getZdMiniValue(String typeId, String parentid) {
        // Blocking lookup of the entries for one dictionary type, optionally under a parent entry.
        // It returns a list that is never null, and the list is empty on a null reply.
        JSONObject objectZidian = new JSONObject();
        List<ZdBean> lists = new ArrayList<>();
        try {
            objectZidian.put("typeid", typeId);
            if (parentid != null) {
                objectZidian.put("parentid", parentid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "getZdMiniValue", methodParam);
        if (soapObjectZidian != null) {
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            String status = jsonObjectZiDian.getString("status");
            // Only status "1" counts as success; any other value leaves the list empty.
            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObjectZiDian.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is serialised back to text and mapped on its own, with a
                    // new Gson built per element.
                    ZdBean houseZdBean = new Gson().fromJson(jsonArray.get(i).toString(), ZdBean.class);
                    lists.add(houseZdBean);
                }
            }
        }
        return lists;
    }

    public List<ZdBean> getZdMiniValue2(String typeId, String parentid) {
        // Same request, parsing and server method as getZdMiniValue(typeId, parentid), except that
        // the parent value goes under the key parentcode instead of parentid.
        JSONObject objectZidian = new JSONObject();
        List<ZdBean> lists = new ArrayList<>();
        try {
            objectZidian.put("typeid", typeId);
            if (parentid != null) {
                objectZidian.put("parentcode", parentid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "getZdMiniValue", methodParam);
        if (soapObjectZidian != null) {
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            String status = jsonObjectZiDian.getString("status");
            if ("1".equals(status)) {
                JSONArray jsonArray = jsonObjectZiDian.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    ZdBean houseZdBean = new Gson().fromJson(jsonArray.get(i).toString(), ZdBean.class);
                    lists.add(houseZdBean);
                }
            }
        }
        return lists;
    }

    /**
     * 获取房源标签
     */
    public List<HouseLabelBean> getHouseLablesByType(String lableType) {
        // Returns an empty list on a null reply. Unlike getZdMiniValue, it reads data straight
        // away without looking at status.
        List<HouseLabelBean> result = new ArrayList<>();
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("lableType", lableType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "getHouseLablesByType", methodParam);
        if (soapObjectZidian != null) {
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            JSONArray jsonArray = jsonObjectZiDian.getJSONArray("data");
            for (int i = 0; i < jsonArray.size(); i++) {
                HouseLabelBean bean = new Gson().fromJson(jsonArray.get(i).toString(), HouseLabelBean.class);
                result.add(bean);
            }

        }
        return result;
    }

    //添加分享视频
    public ResultBean addVideoShare(String url, String title, String showType) {
        // Publishes a video share as the logged-in user: createuser comes from
        // DemoApplication.getUserLogin(), and coverPath is always sent empty.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("videoPath", url);
            objectZidian.put("createuser", DemoApplication.getUserLogin().getUserId());
            objectZidian.put("title", title);
            objectZidian.put("showType", showType);
            objectZidian.put("coverPath", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "addVideoShare", methodParam);
        // Hands the raw SoapObject, which may be null, to ResultBean to interpret; no parsing
        // happens here.
        return new ResultBean(soapObjectZidian);
    }

    //获取分享视频列表
    public List<ShareVideoBean> getVideoShareList(int curPage, String checkStatus, String videoType, String showType, boolean isMy) {
        // Fetches one page of shares with pageSize fixed at 10, so only curPage moves through the
        // results.
        List<ShareVideoBean> lists = new ArrayList<>();
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("curPage", curPage);
            objectZidian.put("pageSize", 10);
            objectZidian.put("checkStatus", checkStatus);   //审核状态
            objectZidian.put("showType", showType);
            objectZidian.put("videoType", videoType);       //视频类型
            // With isMy, the logged-in user's id is added as userId; otherwise the key is omitted
            // entirely.
            if (isMy) {
                objectZidian.put("userId", DemoApplication.getUserLogin().getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "getVideoShareList", methodParam);
        if (soapObjectZidian != null) {
            JSONObject jsonObjectZiDian = JSONObject.fromObject(soapObjectZidian.getProperty(0).toString());
            // data is read as an object holding a list array; when list is absent the method
            // returns an empty list rather than failing.
            JSONObject dataObject = jsonObjectZiDian.getJSONObject("data");
            if (dataObject.containsKey("list")) {
                JSONArray jsonArray = dataObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Items are mapped with GsonUtils here, not with a fresh Gson as in the other
                    // methods of this class.
                    ShareVideoBean houseZdBean = GsonUtils.fromJson(jsonArray.get(i).toString(), ShareVideoBean.class);
                    lists.add(houseZdBean);
                }
            }
        }
        return lists;
    }

    //分享视频审核
    public ResultBean checkVideoShare(String shareId, String checkType, String videoType, String checkReason) {
        JSONObject objectZidian = new JSONObject();
        try {
            // checkUser is always the logged-in user, and checkType is sent under checkStatus, the
            // same key getVideoShareList sends as its filter.
            objectZidian.put("checkUser", DemoApplication.getUserLogin().getUserId());
            objectZidian.put("checkStatus", checkType);
            objectZidian.put("shareId", shareId);
            objectZidian.put("videoType", videoType);
            objectZidian.put("checkReason", checkReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "checkVideoShare", methodParam);
        return new ResultBean(soapObjectZidian);
    }

    //删除视频
    public ResultBean delVideoShare(String shareId) {
        // Sends only {"shareId":...} and returns the raw reply wrapped in ResultBean.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("shareId", shareId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "delVideoShare", methodParam);
        return new ResultBean(soapObjectZidian);
    }

    //视频浏览量
    public ResultBean incrementVideoShare(String shareId) {
        // Same parameter shape as delVideoShare; only the server method name differs.
        JSONObject objectZidian = new JSONObject();
        try {
            objectZidian.put("shareId", shareId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String methodParam = objectZidian.toString();
        SoapObject soapObjectZidian = WebService.getSoapObject(ServerConfig.Zd1Server, "incrementVideoShare", methodParam);
        return new ResultBean(soapObjectZidian);
    }

    /**
     * 根据楼型字典类型取对应的父级
     *
     * @param buildType 楼型字典类型
     * @return 父类型
     */
    public String getLouXingParentId(String buildType) {
        // Maps a building-type code to its parent code. For example, "7" falls through to parentId
        // "1" and "11" to "10", while a code with no case, such as "13", returns the empty
        // default.
        String parentId = "";
        // A switch on a null String throws NullPointerException, so buildType must be non-null.
        switch (buildType) {
            case "1":
            case "2":
            case "3":
            case "7":
            case "8":
                parentId = "1";
                break;
            case "4":
            case "5":
                parentId = "2";
                break;
            case "6":
                parentId = "3";
                break;
            case "9":
                parentId = "9";
                break;
            case "10":
            case "11":
                parentId = "10";
                break;
            case "12":
                parentId = "12";
                break;
        }
        return parentId;
    }

}
