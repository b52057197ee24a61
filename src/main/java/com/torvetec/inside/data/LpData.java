/*
 * Client-side wrappers for the property-management SOAP service: each public method packs its
 * arguments into a JSON string, calls one named operation on ServerConfig.LpServer through
 * WebService.getSoapObject, and converts the reply. Write operations (add, update, delete) hand
 * the raw SoapObject to a ResultBean. The list and map queries parse the reply themselves into
 * entity beans using net.sf.json and Gson. Several writes stamp the current user id taken from
 * DemoApplication.getUserLogin(). A login must therefore be present before they are called, or the
 * chained getUserId() call throws a NullPointerException.
 */
package com.torvetec.inside.data;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvetec.inside.entity.BuildingBean;
import com.torvetec.inside.entity.LpMapBean;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.UnitBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.net.webservice.ServerConfig;
import com.torvetec.inside.net.webservice.WebService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.ksoap2.serialization.SoapObject;

public class LpData {

    /**
     * Shared instance handed out by getInstance; it is created lazily on the first call.
     */
    private static LpData lpData;

    /**
     * Set only by the one-argument constructor, and no method here reads it, so instances from
     * getInstance work without a Context.
     */
    private Context context;

    public LpData(Context context) {
        this.context = context;
    }

    public LpData() {}

    public static LpData getInstance() {
        // Creates the instance through the no-argument constructor on first use. Later calls
        // return that same object, whose context stays null.
        if (lpData == null) {
            lpData = new LpData();
        }
        return lpData;
    }

    /**
     * 编辑楼盘
     *
     * <h3>@method:updLoupan</h3>
     */
    public ResultBean updLoupan(ProperyBean propertyBean) {
        // The caller's bean is changed in place before serialization, so the user id becomes part
        // of the Gson JSON payload and stays on the bean after the call.
        propertyBean.setUserid(DemoApplication.getUserLogin().getUserId());
        String json = GsonUtils.toJson(propertyBean);
        // The whole bean is the request body, and the operation name string must match the
        // server-side operation exactly.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "updLoupan", json);
        return new ResultBean(soapObject);
    }

    /**
     * 获取楼栋列表
     *
     * @param propertyId 楼盘ID
     * <h3>@method:getLdList</h3>
     */
    public List<BuildingBean> getLdList(String propertyId) {
        // Starts empty and is returned as is when the SOAP call yields null, so callers get an
        // empty list, not null, on that path.
        List<BuildingBean> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("lpId", propertyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getLdList", json);
        if (soapObject != null) {
            // The first property of the reply is expected to be a JSON text whose "data" member is
            // an array. Each element becomes one BuildingBean, in server order.
            JSONObject status = JSONObject.fromObject(soapObject.getProperty(0).toString());
            JSONArray array = status.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                // Each array element is turned back into a JSON string so Gson can map it onto the
                // bean class.
                BuildingBean bean = GsonUtils.fromJson(array.get(i).toString(), BuildingBean.class);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 新增楼栋
     *
     * @param sNum                楼栋号
     * @param sUnitNum            楼栋单元
     * @param sHousePropertyAddr  房屋物业地址
     * @param sIsUnitRequired     是否需要输入单元
     * @param snumpropertyId      楼盘ID
     * <h3>@method:addLouDong</h3>
     */
    public ResultBean addLouDong(String sNum,String sUnitNum,String sHousePropertyAddr,String sIsUnitRequired,String snumpropertyId) {
        JSONObject object = new JSONObject();
        // StringUtils.isEmpty is true for both null and "", so a blank unit count is sent as "0".
        // For example, addLouDong("3", "", ...) posts unitnum "0".
        if (StringUtils.isEmpty(sUnitNum)) {
            sUnitNum = "0";
        }
        // If a put fails, the exception is only printed, and whatever fields were already added
        // are still sent.
        try {
            object.put("ldnum", sNum);
            object.put("unitnum", sUnitNum);
            object.put("housePropertyAddr", sHousePropertyAddr);
            object.put("isUnitRequired", sIsUnitRequired);
            object.put("realEstateId", snumpropertyId);
            // The creator is the logged-in user, not a parameter, so it cannot be overridden by
            // the caller.
            object.put("createuser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "addLouDong", json);
        return new ResultBean(soapObject);
    }

    /**
     * 编辑楼栋
     *
     * @param building_id         楼栋ID
     * @param sNum                楼栋号
     * @param sHousePropertyAddr  房屋物业地址
     * @param sIsUnitRequired     是否需要输入单元
     * <h3>@method:updLouDong</h3>
     */
    public ResultBean updLouDong(String building_id,String sNum,String sHousePropertyAddr,String sIsUnitRequired) {
        JSONObject object = new JSONObject();
        try {
            // The building is identified by ldId. The building number, address and unit flag are
            // resent with their new values.
            object.put("ldId", building_id);
            object.put("ldnum", sNum);
            object.put("housePropertyAddr", sHousePropertyAddr);
            object.put("isUnitRequired", sIsUnitRequired);
            // Updates record the editor under "updateuser", while creation uses "createuser".
            object.put("updateuser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "updLouDong", json);
        return new ResultBean(soapObject);
    }

    /**
     * 设置楼栋是否单元
     *
     * @param building_id         楼栋ID
     * @param setIsUnitRequired   是否设置为单元
     * <h3>@method:updLouDongSetUnit</h3>
     */
    public ResultBean updLouDongSetUnit(String building_id, String setIsUnitRequired) {
        JSONObject object = new JSONObject();
        try {
            object.put("ldId", building_id);
            // Only the building id and the unit flag are sent, and no user id is attached to this
            // change.
            object.put("isUnitRequired", setIsUnitRequired);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "updLouDongSetUnit", json);
        return new ResultBean(soapObject);
    }

    /**
     * 删除楼栋
     *
     * @param building_id 楼栋ID
     * <h3>@method:delLouDong</h3>
     */
    public ResultBean delLouDong(String building_id) {
        JSONObject object = new JSONObject();
        try {
            // A delete carries only the building id and no user id.
            object.put("ldId", building_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "delLouDong", json);
        return new ResultBean(soapObject);
    }

    /**
     * 获取楼栋单元图数据
     *
     * @param buildingId  楼栋ID
     * <h3>@method:getLdGraphicsData</h3>
     */
    public List<UnitBean> getLdGraphicsData(String buildingId) {
        // Same reply handling as getLdList. A null SOAP reply yields an empty list, and otherwise
        // each "data" element becomes one UnitBean.
        List<UnitBean> list = new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("ldId", buildingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getLdGraphicsData", json);
        if (soapObject != null) {
            JSONObject status = JSONObject.fromObject(soapObject.getProperty(0).toString());
            JSONArray array = status.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                // Elements are converted one at a time, so an element that does not match
                // UnitBean's fields affects only its own bean's values.
                UnitBean bean = GsonUtils.fromJson(array.get(i).toString(), UnitBean.class);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 新增单元
     *
     * @param ldId          楼栋ID
     * @param sUnitNo       单元号
     * @param sElevatorNum  电梯数
     * <h3>@method:addDanYuan</h3>
     */
    public ResultBean addDanYuan(String ldId,String sUnitNo,String sElevatorNum) {
        JSONObject object = new JSONObject();
        try {
            // The new unit is attached to the building given by ldId. The unit number and elevator
            // count are passed through as strings without checks.
            object.put("ldId", ldId);
            object.put("unitNo", sUnitNo);
            object.put("elevatorNum", sElevatorNum);
            object.put("createuser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "addDanYuan", json);
        return new ResultBean(soapObject);
    }

    /**
     * 编辑单元
     * @param unitId          单元ID
     * @param sElevatorNum    电梯数
     * <h3>@method:updDanYuan</h3>
     */
    public ResultBean updDanYuan(String unitId,String sElevatorNum) {
        JSONObject object = new JSONObject();
        try {
            // Only the elevator count can be changed here; the unit number is not part of the
            // update.
            object.put("unitId", unitId);
            object.put("elevatorNum", sElevatorNum);
            object.put("updateuser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "updDanYuan", json);
        return new ResultBean(soapObject);
    }

    /**
     * 删除单元
     *
     * @param unitId 单元ID
     * <h3>@method:delDanYuan</h3>
     */
    public ResultBean delDanYuan(String unitId) {
        JSONObject object = new JSONObject();
        try {
            // Only the unit id is sent, with no user id.
            object.put("unitId", unitId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "delDanYuan", json);
        return new ResultBean(soapObject);
    }

    /**
     * 新增户型
     *
     * @param unitId        单元ID
     * @param sLayoutSeq    户型序号
     * @param sRemark       备注
     * @param sUpFloor      单元户型图上层楼层数
     * @param sDownFloor    单元户型图下层楼层数
     * @param sRoomName     房间号
     * <h3>@method:addHxh</h3>
     */
    public ResultBean addHxh(String unitId,String sLayoutSeq,String sRemark,String sUpFloor,String sDownFloor,String sRoomName) {
        JSONObject object = new JSONObject();
        try {
            // The layout belongs to a unit, identified by unitId.
            object.put("unitId", unitId);
            object.put("buildingLayoutSeq", sLayoutSeq);
            object.put("remark", sRemark);
            // Upper and lower floor counts go out as the caller's strings unchanged, so range
            // checks are left to the server.
            object.put("floorUpNum", sUpFloor);
            object.put("floorDownNum", sDownFloor);
            object.put("roomNumber", sRoomName);
            object.put("createuser", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "addHxh", json);
        return new ResultBean(soapObject);
    }

    /**
     * 查询楼盘百度地图
     * @param propertyId 楼盘ID
     * <h3>@method:getTituBylpId</h3>
     */
    public LpMapBean getTituBylpId(String propertyId) {
        // Default value: an empty bean is returned when the reply is null or its status is not
        // "1", so callers never receive null from this method.
        LpMapBean lpMapBean = new LpMapBean();
        JSONObject object = new JSONObject();
        try {
            object.put("lpid", propertyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getTituBylpId", json);
        if (soapObject != null) {
            JSONObject status = JSONObject.fromObject(soapObject.getProperty(0).toString());
            // Only the status value "1" counts as success; any other status leaves the empty
            // default in place.
            if ("1".equals(status.getString("status"))) {
                // Unlike the list queries, "data" here is a single JSON object mapped onto one
                // LpMapBean.
                lpMapBean = GsonUtils.fromJson(status.getJSONObject("data").toString(), LpMapBean.class);
            }
        }
        return lpMapBean;
    }

    /**
     * 保存楼盘关联百度地图
     *
     * <h3>@method:addLoupanDiTu</h3>
     */
    public ResultBean addLoupanDiTu(String lpid, String objectX, String objectY) {
        JSONObject object = new JSONObject();
        try {
            // The property id is sent under "infoid". The coordinates go out as the given strings,
            // with no parsing or range checks.
            object.put("createuser", DemoApplication.getUserLogin().getUserId());
            object.put("infoid", lpid);
            object.put("x", objectX);
            object.put("y", objectY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "addLoupanDiTu", json);
        return new ResultBean(soapObject);
    }

    /**
     * 编辑楼盘百度地图
     *
     * <h3>@method:updLoupanDiTu</h3>
     */
    public ResultBean updLoupanDiTu(String baiduMapId, String likeId, String objectX, String objectY) {
        JSONObject object = new JSONObject();
        try {
            // The existing map record is chosen by baiduMapId, and infoid and x/y carry the new
            // link and position. No user id is attached.
            object.put("baiduMapId", baiduMapId);
            object.put("infoid", likeId);
            object.put("x", objectX);
            object.put("y", objectY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "updLoupanDiTu", json);
        return new ResultBean(soapObject);
    }

    /**
     * 查询楼盘楼栋地图
     * @param propertyId 楼盘ID
     * <h3>@method:getLpLdMap</h3>
     */
    public ResultBean getLpLdMap(String propertyId) {
        JSONObject object = new JSONObject();
        try {
            // Paging and filter are fixed: page "1" with size "100" and an empty building-number
            // filter. Only that first page is requested.
            object.put("pageNo", "1");
            object.put("pageSize", "100");
            object.put("ldnum", "");
            object.put("lpid", propertyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // The raw reply is wrapped in a ResultBean without parsing, so callers read the building
        // map data from it themselves.
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "getLpLdMap", json);
        return new ResultBean(soapObject);
    }

    /**
     * 删除楼盘楼栋地图
     *
     * <h3>@method:delLpldMap</h3>
     */
    public ResultBean delLpldMap(String baiduMapId) {
        JSONObject object = new JSONObject();
        try {
            // The map record id is sent under the key "bancoorid", and the deleting user's id
            // under "deleteGuestId".
            object.put("bancoorid", baiduMapId);
            object.put("deleteGuestId", DemoApplication.getUserLogin().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        SoapObject soapObject = WebService.getSoapObject(ServerConfig.LpServer, "delLpldMap", json);
        return new ResultBean(soapObject);
    }

}
