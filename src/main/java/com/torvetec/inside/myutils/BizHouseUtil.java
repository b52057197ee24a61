package com.torvetec.inside.myutils;

import com.torvetec.inside.data.FyData;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * 商业房源（商铺、写字楼等）的楼型。
 * 登录后从服务(FyServer.getHouseAddBusiness)获取商业楼型id列表，商业房源显示房源名称而不是楼号房号。
 */
public class BizHouseUtil {

    private static final Set<String> businessTypeIds = new HashSet<>();

    /**
     * 获取商业楼型id，返回以逗号分隔的id（如 "4,5,7"）
     */
    public static void getBusinessHouse() {
        FyData.getInstance().getHouseAddBusiness(new WebCallback<String>() {
            @Override
            public void onFail(String msg) {
                Logger.writeErrLog("getBusinessHouse失败:" + msg);
            }

            @Override
            public void onSuccess(String data) {
                Set<String> ids = new HashSet<>();
                if (data != null) {
                    for (String id : data.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                        if (id.length() > 0) {
                            ids.add(id);
                        }
                    }
                }
                synchronized (businessTypeIds) {
                    businessTypeIds.clear();
                    businessTypeIds.addAll(ids);
                }
                Logger.d("getBusinessHouse:" + ids);
            }
        });
    }

    /**
     * 楼型是否是商业房源
     *
     * @param floortypeId 楼型id
     */
    public static boolean isBusinessHouse(String floortypeId) {
        if (floortypeId == null) {
            return false;
        }
        synchronized (businessTypeIds) {
            return businessTypeIds.contains(floortypeId.trim());
        }
    }
}
