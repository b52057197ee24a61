package com.torvetec.inside.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

/**
 * 单次定位（百度定位 SDK，bd09ll 坐标）。
 * <p>
 * 先设置监听再调用 startLocation：拿到一次结果后自动停止定位。两种监听同一时间只保留一个，设置其中一个会清掉另一个。
 * 回调在定位 SDK 的回调线程（主线程）上执行。
 */
public class LocationUtils {

    private static LocationUtils instance;
    private Context mContext;
    private LocationClient mLocationClient;
    private OnLocationResultListener onLocationResultListener;
    private OnLocationListener onLocationListener;

    /**
     * 只关心成功结果的监听：定位失败时不回调，只提示
     */
    public interface OnLocationResultListener {
        void onLocationResult(double latitude, double longitude, String city, String address);
    }

    /**
     * 区分定位方式的监听，失败时回调 onLocationFail
     */
    public interface OnLocationListener {
        void onLocationSuccessOnGps(BDLocation bdLocation);

        void onLocationSuccessOnNetWork(BDLocation bdLocation);

        void onLocationSuccessOnNoNetWork(BDLocation bdLocation);

        void onLocationFail(String result);
    }

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 单次定位：收到结果就停止
            stop();
            handleLocation(location);
        }
    };

    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void setOnLocationResultListener(OnLocationResultListener listener) {
        this.onLocationResultListener = listener;
        this.onLocationListener = null;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.onLocationListener = listener;
        this.onLocationResultListener = null;
    }

    /**
     * 开始一次定位。定位客户端第一次使用时创建，之后复用。
     */
    public void startLocation(Context context) {
        mContext = context.getApplicationContext();
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(mContext);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
        }
        // 上一次未结束的定位先停掉，再重新开始
        stop();
        mLocationClient.registerLocationListener(mListener);
        mLocationClient.start();
    }

    /**
     * 停止定位并释放监听，界面销毁时调用
     */
    public void release() {
        stop();
        onLocationResultListener = null;
        onLocationListener = null;
        mLocationClient = null;
    }

    private void stop() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
        }
    }

    private void handleLocation(BDLocation location) {
        int locType = location == null ? 0 : location.getLocType();
        boolean success = locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
        if (!success) {
            String msg = "定位失败，请检查定位权限和网络（错误码：" + locType + "）";
            Logger.writeErrLog(msg);
            if (onLocationListener != null) {
                onLocationListener.onLocationFail(msg);
            } else if (mContext != null) {
                HintUtils.showToast(mContext, msg);
            }
            return;
        }
        if (onLocationResultListener != null) {
            onLocationResultListener.onLocationResult(location.getLatitude(), location.getLongitude(),
                    location.getCity(), location.getAddrStr());
        }
        if (onLocationListener != null) {
            if (locType == BDLocation.TypeGpsLocation) {
                onLocationListener.onLocationSuccessOnGps(location);
            } else if (locType == BDLocation.TypeNetWorkLocation) {
                onLocationListener.onLocationSuccessOnNetWork(location);
            } else {
                onLocationListener.onLocationSuccessOnNoNetWork(location);
            }
        }
    }
}
