/*
 * Decides how much of a house's address, meaning the LpName, floor number, room number and unit, a
 * screen may show. The decision depends on the static isWhite flag, permit checks through
 * PermitUtils, and a code chosen by the caller. Each getHouseDetail overload adapts one entity
 * type. Houses that BizHouseUtil classes as business return a description or type name. The others
 * go through the five-argument getHouseDetail, where the code selects the rule. Helpers also
 * decrypt Base64/DES-encoded address fields and build a layout string from room, hall, toilet,
 * kitchen and balcony counts.
 */
package com.torvetec.inside.myutils;

import android.util.Base64;

import com.torvetec.inside.entity.ContractDetailBean;
import com.torvetec.inside.entity.ContractItemBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.HouseUnFollowBean;
import com.torvetec.inside.entity.PcRequestEntity;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.ZlpBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.phonecall.CustomerInfo;

/**
 * 白名单工具类
 */

public class WhiteUtils {
    /**
     * When true, full room and unit details are shown without any permit check.
     */
    public static boolean isWhite;
    /**
     * showRoomNo allows the detail popup only when whitelisted or while this count is 0.
     */
    public static int lookRoomnoTimes;//查看楼盘表房源详细弹窗查看次数

    /**
     * 显示房源详细
     * @return
     */
    public static boolean showRoomNo() {
        if (isWhite || lookRoomnoTimes == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据设置判断显示实勘名称（楼盘号房号单元号）还是默认名称
     */
    public static boolean isShowRoomNoByCall() {
        // Passes isTel as false, so only the whitelist or permit 11205 can grant the display.
        return isShowRoomNoByCall(false);
    }

    /**
     * 根据设置判断显示实勘名称（楼盘号房号单元号）还是默认名称
     *
     * @param isTel 是否是电话号码查询的过来
     */
    public static boolean isShowRoomNoByCall(boolean isTel) {

        // Any one of the three conditions is enough to show room numbers.
        if (isWhite || isTel || PermitUtils.checkPermit("11205")) {
            return true;
        }
        return false;
    }

    /**
     * 合并实勘字符串
     *
     * @param LpNameT
     * @param floorNumT
     * @param unitNoT
     * @return
     */
    public static String checkListStr(String LpNameT, String floorNumT, String unitNoT, String random) {

        // All three fields share the same random key; a field that is empty or fails to decrypt
        // becomes "" and is left out below.
        LpNameT = decode(LpNameT, random);
        floorNumT = decode(floorNumT, random);
        unitNoT = decode(unitNoT, random);
        String checkListStr = "";
        // Callers that are not whitelisted always get "", even when decryption worked; e.g. "A",
        // "3", "2" give "A#3(2单元)", and an empty name gives "3(2单元)".
        if (WhiteUtils.isWhite) {
            if (StringUtils.isNotEmpty(LpNameT)) {
                checkListStr = LpNameT + "#";
            }
            if (StringUtils.isNotEmpty(floorNumT)) {
                checkListStr = checkListStr + floorNumT;
            }
            if (StringUtils.isNotEmpty(unitNoT)) {
                checkListStr = checkListStr + "(" + unitNoT + "单元)";
            }
        }
        return checkListStr;
    }

    /**
     * Reverses Base64 first, then DESUtils.decrypt with the random key, then reads the bytes as
     * UTF-8; on any exception the stack trace is printed and "" is returned.
     */
    public static String decode(String info, String random) {
        if (StringUtils.isEmpty(info)) {
            return "";
        }
        String str = "";
        try {
            byte[] buf = Base64.decode(info, Base64.DEFAULT);
            byte[] temp = DESUtils.decrypt(buf, random);
            str = new String(temp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取户型
     *
     * @param room
     * @param hall
     * @param toilet
     * @return
     */
    public static String getHouseType(String room, String hall, String toilet) {
        // Kitchen and balcony are passed as empty, so they never appear in the result.
        return getHouseType(room, hall, toilet, "", "");
    }

    public static String getHouseType(String room, String hall, String toilet, String kitchen, String ExtraYard) {

        // Room and hall are appended even when they are "0", but toilet, kitchen and balcony are
        // skipped for "0"; e.g. "3","2","0" gives "3室2厅", and "3","2","1" gives "3室2厅1卫".
        String houseType = "";
        if (StringUtils.isNotEmpty(room)) {
            houseType = room + "室";
        }
        if (StringUtils.isNotEmpty(hall)) {
            houseType = houseType + hall + "厅";
        }
        if (StringUtils.isNotEmpty(toilet) && !"0".equals(toilet)) {
            houseType = houseType + toilet + "卫";
        }
        if (StringUtils.isNotEmpty(kitchen) && !"0".equals(kitchen)) {
            houseType = houseType + kitchen + "厨";
        }
        if (StringUtils.isNotEmpty(ExtraYard) && !"0".equals(ExtraYard)) {
            houseType = houseType + ExtraYard + "阳";
        }
        return houseType;
    }

    /**
     * 显示房号详细
     */
    public static String getHouseDetail(int code, SellDetail sellDetail) {
        // Business houses show their housename as is; all others use the code-based rules.
        if (BizHouseUtil.isBusinessHouse(sellDetail.getFloortypeId())) {
            return sellDetail.getHousename();
        } else {
            return getHouseDetail(code, sellDetail.getLpname(), sellDetail.getFloornum(), sellDetail.getRoomno(), sellDetail.getUnitno());
        }
    }

    /**
     * 显示房号详细
     */
    public static String getHouseDetail(int code, RentalDetail rentalDetail) {
        if (BizHouseUtil.isBusinessHouse(rentalDetail.getFloortypeId())) {
            return rentalDetail.getRentallistingsname();
        } else {
            return getHouseDetail(code, rentalDetail.getLpname(), rentalDetail.getFloornum(), rentalDetail.getHousenum(), rentalDetail.getUnitno());
        }
    }

    /**
     * 现场查勘
     *
     * @param zlpBean
     * @return
     */
    public static String getHouseDetail(int code, ZlpBean zlpBean) {
        if (BizHouseUtil.isBusinessHouse(zlpBean.getFloortypeId())) {
            // Only the type name is shown here, with no description.
            return ZiDianUtils.getInstance().getLouXingName(zlpBean.getFloortypeId());
        } else {
            return getHouseDetail(code, zlpBean.getLpname(), zlpBean.getFloornum(), zlpBean.getRoomno(), zlpBean.getUnitno());
        }
    }

    public static String getHouseDetail(int code, CustomerInfo entity) {
        if (BizHouseUtil.isBusinessHouse(entity.getFloortypeId())) {
            // Gives the type name in brackets followed by the description, e.g. "[T]desc".
            String houseDetail = "[" + ZiDianUtils.getInstance().getLouXingName(entity.getFloortypeId()) + "]";
            return houseDetail + entity.getHousedes();
        } else {
            return getHouseDetail(code, entity.getLpname(), entity.getFloornum(), entity.getRoomno(), entity.getUnitno());
        }
    }

    /**
     * 获取房号详细
     *
     * @return
     */
    public static String getHouseDetail(int code, ContractDetailBean detailBean) {
        // A null bean or null HtM gives ""; with no floor number only the LpName is returned,
        // whatever the permissions.
        if (detailBean == null || detailBean.getHtM() == null) return "";
        if (StringUtils.isEmpty(detailBean.getHtM().getFloorNo())) {
            return detailBean.getHtM().getLpName();
        } else {
            return getHouseDetail(code, detailBean.getHtM().getLpName(), detailBean.getHtM().getFloorNo(), detailBean.getHtM().getRoomNo(), detailBean.getHtM().getUnitNo());
        }
    }

    /**
     * 获取房号详细
     *
     * @return
     */
    public static String getHouseDetail(int code, ContractItemBean detailBean) {
        if (detailBean == null) return "";
        if (StringUtils.isEmpty(detailBean.getFloorNo())) {
            return detailBean.getLpName();
        } else {
            return getHouseDetail(code, detailBean.getLpName(), detailBean.getFloorNo(), detailBean.getRoomNo(), detailBean.getUnitNo());
        }
    }

    /**
     * 显示房号详细
     */
    public static String getHouseDetail(int code, HouseUnFollowBean houseEntity) {
        if (BizHouseUtil.isBusinessHouse(houseEntity.getFloortypeId())) {
            return houseEntity.getHousedes();
        } else {
            return getHouseDetail(code, houseEntity.getLpname(), houseEntity.getFloornum(), houseEntity.getRoomno(), houseEntity.getUnitno());
        }
    }

    /**
     * 显示房号详细
     */
    public static String getHouseDetail(int code, HouseEntity houseEntity) {
        if (BizHouseUtil.isBusinessHouse(houseEntity.getFloortypeId())) {
            String houseDetail = "[" + ZiDianUtils.getInstance().getLouXingName(houseEntity.getFloortypeId()) + "]";
            return houseDetail + houseEntity.getHousedes();
        } else {
            return getHouseDetail(code, houseEntity.getLpname(), houseEntity.getFloornum(), houseEntity.getRoomno(), houseEntity.getUnitno());
        }
    }

    /**
     * 获取房号详细
     *
     * @return
     */
    public static String getHouseDetail(PcRequestEntity.DataBeanX.DataBean dataBean) {
        if (BizHouseUtil.isBusinessHouse(dataBean.getLx())) {
            String houseDetail = "[" + ZiDianUtils.getInstance().getLouXingName(dataBean.getLx()) + "]";
            return houseDetail + dataBean.getMs();
        } else {
            // Code 1 shows the room only when whitelisted or when permit 11205 is held.
            return getHouseDetail(1, dataBean.getLpName(), dataBean.getDh(), dataBean.getFh(), dataBean.getDy());
        }
    }

    /**
     * 获取房号详细
     *
     * @return
     */
    public static String getHouseDetail(VerifyBean verifyBean) {
        if (BizHouseUtil.isBusinessHouse(verifyBean.getFloortypeId())) {
            return ZiDianUtils.getInstance().getLouXingName(verifyBean.getFloortypeId()) + " " + verifyBean.getHouseNo();
        } else {
            // Code 2 sets isTel to true in isShowRoomNoByCall, so room and unit are always
            // appended.
            return getHouseDetail(2, verifyBean.getLpname(), verifyBean.getFloornum(), verifyBean.getRoomno(), verifyBean.getUnitno());
        }
    }


    /**
     * 获取带白名单的楼盘房号
     * 查询详细弹窗显示
     */
    public static String getHouseDetail(int code, String LpName, String floorNum, String roomno, String unitno) {
        // With code 0, a whitelisted user sees "A 5#502(2单元)"; otherwise permit 11210 gives only
        // "A 5#", and without it the bare LpName is returned.
        if (code == 0) {//0初始状态，即打开楼盘表
            if (WhiteUtils.isWhite) {
                LpName = LpName + " " + floorNum + "#" + roomno;
                if (StringUtils.isNotEmpty(unitno)) {
                    LpName = LpName + "(" + unitno + "单元)";
                }
            } else {
                //权限11210
                if (PermitUtils.checkPermit("11210")) {
                    LpName = LpName + " " + floorNum + "#";
                }
            }

        } else if (WhiteUtils.isShowRoomNoByCall(code == 2)) {
            LpName = LpName + " " + floorNum + "#" + roomno;
            if (StringUtils.isNotEmpty(unitno)) {
                LpName = LpName + "(" + unitno + "单元)";
            }
        }
        return LpName;
    }
}
