package com.torvetec.inside.utils;

import com.baidu.location.BDLocation;
import com.torvetec.inside.map.DemoApplication;

/**
 * 考勤打卡用的单次定位：结果总是回调，定位失败时经纬度为 0。
 * <p>
 * 基于 LocationUtils 的定位，使用应用级 Context。
 */
public class LocationUtil {

    private static LocationUtil instance;
    private OnLocationResultListener onLocationResultListener;

    public interface OnLocationResultListener {
        /**
         * @param lat     纬度，失败时为 0
         * @param lon     经度，失败时为 0
         * @param city    城市，失败时为空串
         * @param address 详细地址，失败时为空串
         */
        void onLocationResult(double lat, double lon, String city, String address);
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void setOnLocationResultListener(OnLocationResultListener listener) {
        this.onLocationResultListener = listener;
    }

    public void startLocation() {
        LocationUtils.getInstance().setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccessOnGps(BDLocation bdLocation) {
                deliver(bdLocation);
            }

            @Override
            public void onLocationSuccessOnNetWork(BDLocation bdLocation) {
                deliver(bdLocation);
            }

            @Override
            public void onLocationSuccessOnNoNetWork(BDLocation bdLocation) {
                deliver(bdLocation);
            }

            @Override
            public void onLocationFail(String result) {
                if (onLocationResultListener != null) {
                    onLocationResultListener.onLocationResult(0, 0, "", "");
                }
            }
        });
        LocationUtils.getInstance().startLocation(DemoApplication.getContext());
    }

    private void deliver(BDLocation bdLocation) {
        if (onLocationResultListener != null) {
            onLocationResultListener.onLocationResult(bdLocation.getLatitude(), bdLocation.getLongitude(),
                    bdLocation.getCity(), bdLocation.getAddrStr());
        }
    }
}
