/*
 * Lets the user view and set the map position of one property record on a Baidu map, then saves
 * that position to the server. onCreate reads the property id and an LpMapBean from the intent.
 * initView then sets up the map and the location client, and showMarker centres on any stored
 * coordinates. A long press replaces the marker and shows the save button. Saving runs an LpData
 * call on a worker thread and passes the ResultBean to mHandler on the UI thread. Location
 * tracking starts only when the locate button is pressed and stops in onDestroy.
 */
package com.torvetec.inside.activity.property;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.LpData;
import com.torvetec.inside.entity.LpMapBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.myutils.StringUtils;

public class ProperyMapActivity extends BaseActivity {
    private static final int INIT_DATA = 0X001;
    private static final int UPDATE_MAP = 0X002;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private BaiduMap mBaiduMap;
    // UI相关
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    private LocationClient mLocClient;
    // 定位相关
    private float mCurrentAccracy;// 当前定位精度
    private int mCurrentDirection = 0;// 当前定位方向
    private double mCurrentLat = 0.0;// 当前纬度
    private double mCurrentLon = 0.0;// 当前经度
    /**
     * The coordinate last passed to addMarker, and the value the save sends; it stays null until a
     * stored position is shown or the user long-presses the map.
     */
    private LatLng markerPos;
    /**
     * Set to true again on every locate-button press, so only the first fix after each press moves
     * the camera; later fixes only update the location dot.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    private String property_ID;
    private LpMapBean lpMapBean;

    /**
     * Created as a field while the activity is constructed on the UI thread, so the Handler uses
     * the main looper and handleMessage may touch views even though results come from worker
     * threads.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MAP:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("操作成功");
                        // Hiding the button means another save needs a new long press first.
                        btnOk.setVisibility(View.GONE);
                        // Storing the id the server returned makes the next save take the update
                        // branch in updLoupanDiTu instead of adding a second record.
                        lpMapBean.setBaiduMapId((String) resultBean.getObj());
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_map_edit);
        ButterKnife.bind(this);
        property_ID = getIntent().getStringExtra("property_ID");
        lpMapBean = (LpMapBean) getIntent().getSerializableExtra("lpMapBean");
        initView();
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        //设置初始缩放比例
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
        mBaiduMap.setMapStatus(msu);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //不能倾斜
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //不能旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered here, but no fixes arrive until mLocClient.start() is called
        // from onViewClicked.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Once started, the client is asked for a new fix every 1000 ms, so onReceiveLocation runs
        // repeatedly.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // Uses the intent's LpMapBean directly, so that extra must be present or this call fails.
        showMarker(lpMapBean);
        BaiduMap.OnMapLongClickListener onMapLongClickListener = new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // clear removes every overlay, so at most one marker is on the map after a long
                // press.
                mBaiduMap.clear();
                addMarker(latLng);
                btnOk.setVisibility(View.VISIBLE);
            }

        };

        mBaiduMap.setOnMapLongClickListener(onMapLongClickListener);

        // The first child is checked before the listener is attached, so this initial check does
        // not trigger a map-type change.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = radioGroup
                        .findViewById(checkedId);
                // Index 0 selects the normal map and index 1 the satellite map; any other index
                // leaves the type unchanged.
                int position = radioGroup.indexOfChild(rb);
                if (position == 0) {
                    //普通地图
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

                } else if (position == 1) {
                    //卫星地图
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
            }
        });

    }

    private void showMarker(LpMapBean lpMapBean) {
        // The bean's Y is used as latitude and its X as longitude; for X = 116.4 and Y = 39.9 the
        // centre is LatLng(39.9, 116.4).
        LatLng center = new LatLng(lpMapBean.getY(), lpMapBean.getX());
        // Both coordinates being exactly zero means "not yet marked": a toast is shown, the camera
        // keeps the zoom-14 default and markerPos stays unset.
        if (lpMapBean.getX() == 0 && lpMapBean.getY() == 0) {
            showToast("该楼盘尚未标记");
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        addMarker(center);
    }

    private void addMarker(LatLng center) {
        // Remembering the position here ties the visible marker to the value updLoupanDiTu sends.
        markerPos = center;
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MarkerOptions options = new MarkerOptions().position(center).icon(bitmap);
        mBaiduMap.addOverlay(options);
    }

    @OnClick({R.id.btnOk, R.id.btnBack, R.id.btnLoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                updLoupanDiTu();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLoc:
                // Resetting the flag lets the next fix recentre the camera even if tracking
                // already ran earlier.
                isFirstLoc = true;
                mBaiduMap.setMyLocationEnabled(true);
                mLocClient.start();                //开启定位
                break;
        }
    }

    private void updLoupanDiTu() {
        showLoading();
        new Thread() {
            public void run() {
                super.run();
                ResultBean resultBean;
                // A non-empty baiduMapId means a map record already exists, so it is updated by
                // that id; otherwise a new record is added for property_ID. Longitude and latitude
                // are sent as decimal strings taken from markerPos.
                if (StringUtils.isNotEmpty(lpMapBean.getBaiduMapId())) {
                    resultBean = LpData.getInstance().updLoupanDiTu(lpMapBean.getBaiduMapId(), property_ID, markerPos.longitude + "", markerPos.latitude + "");
                } else {
                    resultBean = LpData.getInstance().addLoupanDiTu(property_ID, markerPos.longitude + "", markerPos.latitude + "");
                }
                // The result is posted back instead of handled here because toasts and view
                // changes must happen on the UI thread.
                mHandler.obtainMessage(UPDATE_MAP, resultBean).sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        // The MapView must receive the activity's resume and pause calls to keep its own lifecycle
        // in step.
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        mLocClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes onReceiveLocation ignore any fix delivered after destruction.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * An inner class, so it can read mMapView and write the map and the current-location fields.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The heading passed is mCurrentDirection, which stays at its initial 0 in this class.
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix after a locate press moves the camera, zooming to 18 around the
            // fix; later fixes leave the view wherever the user panned it.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
