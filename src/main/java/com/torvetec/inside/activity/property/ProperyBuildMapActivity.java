/*
 * Lets a user place, remove and save building markers on a Baidu map for one property. onCreate
 * reads the property id and its map data from the intent, then initData starts two background
 * loads: saved building points, drawn as faded markers, and the property's building numbers, which
 * fill the picker in the input popup. A long press drops a marker and opens that popup; confirming
 * appends an unsaved BuildingBean, and tapping an unsaved marker can remove it. buildingBeanList
 * is the shared state every redraw reads, and btnOk posts only its unsaved entries. Results from
 * network callbacks and worker threads reach the UI through mHandler.
 */
package com.torvetec.inside.activity.property;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.LpData;
import com.torvetec.inside.entity.BuildingBean;
import com.torvetec.inside.entity.LpMapBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 楼盘楼栋地图标点
 */
public class ProperyBuildMapActivity extends BaseActivity {

    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Map controller taken from mMapView in initView; every overlay and camera change goes through
     * it.
     */
    private BaiduMap mBaiduMap;

    // 定位相关
    private LocationClient mLocClient;

    /**
     * Registered with the location client in initView, but it receives fixes only after btnLoc
     * starts the client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    private float mCurrentAccracy;
    /**
     * Passed as the direction of every fix; nothing in this class changes it from 0.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    /**
     * btnLoc sets this back to true so the next fix recentres the map once.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    private LpMapBean lpMapBean;
    private String property_ID;
    /**
     * Entries drawn by showMarkers: points loaded from the server (isOld true) plus points added
     * on this screen (isOld false). Each point string is "longitude,latitude".
     */
    private List<BuildingBean> buildingBeanList = new ArrayList<>();
    /**
     * Replaced as a whole by the worker thread, then read by GET_BIILDING on the main thread.
     */
    private List<BuildingBean> allbuildingList = new ArrayList<>();
    private BuildingBean buildingBean; //点击删除的楼栋

    /**
     * Message codes for mHandler; background callbacks send these so list and view updates run on
     * the main thread that created the handler.
     */
    private static final int INIT_DATA = 1;
    private static final int UPDATE_MAP = 2;
    private static final int DEL_LD_MAP = 3;
    private static final int GET_BIILDING = 4;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    showMarkers();
                    break;
                case UPDATE_MAP:
                    hideLoading();
                    // msg.obj is either the parsed server reply or the object built in onFailure
                    // with status "0", so both outcomes land here.
                    JSONObject result = (JSONObject) msg.obj;
                    // Status "1" means success; btnOk is hidden until a later add or delete shows
                    // it again.
                    if ("1".equals(result.getString("status"))) {
                        showToast("操作成功");
                        btnOk.setVisibility(View.GONE);
                    } else {
                        showToast(result.getString("message"));
                    }
                    break;
                case DEL_LD_MAP:
                    // Expects a ResultBean; on status "1" the entry is removed and the map is
                    // redrawn from scratch, since clear removes every overlay.
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("1".equals(resultBean.getStatus())) {
                        buildingBeanList.remove(buildingBean);
                        mBaiduMap.clear();
                        showMarkers();
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                case GET_BIILDING:
                    // Keeps only the building numbers; until this runs buildingList is null and
                    // long presses are refused.
                    buildingList = new ArrayList<>();
                    for (int i = 0; i < allbuildingList.size(); i++) {
                        buildingList.add(allbuildingList.get(i).getLdnum());
                    }
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_build_map_edit);
        ButterKnife.bind(this);
        // showLpPos dereferences lpMapBean, so the intent must carry both extras.
        property_ID = getIntent().getStringExtra("property_ID");
        lpMapBean = (LpMapBean) getIntent().getSerializableExtra("lpMapBean"); // 楼盘地图数据
        // initData runs before initView creates mBaiduMap; that works because INIT_DATA is handled
        // on this same thread, which cannot process it until onCreate has returned.
        initData();
        initView();
    }

    private void initData() {

        // 楼栋地图
        String url = ConnectUrl.mainServer + "/ERP/map/getMaps?lpid=" + property_ID;
        // The reply is one JSON object keyed by building number, each value a point string;
        // drawing is handed to the main thread through INIT_DATA.
        HttpUtil.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The body may arrive as a quoted JSON string: the outer quotes are stripped and
                // every backslash removed, so "{\"3\":\"116.4,39.9\"}" becomes {"3":"116.4,39.9"}
                // before parsing.
                if (result.startsWith("\"")) {
                    result = result.substring(1, result.length() - 1);
                }
                result = result.replaceAll("\\\\", "");
                // Cleared so a reload does not duplicate entries.
                buildingBeanList.clear();
                JSONObject jsonObject = JSONObject.fromObject(result);
                Iterator it = jsonObject.keys();
                // 遍历jsonObject数据，添加到楼栋列表
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = jsonObject.getString(key);
                    // Key becomes the building number, value the point; true marks it as already
                    // saved.
                    buildingBeanList.add(new BuildingBean(key, value, true)); // true 代表后台已经标记
                }
                mHandler.obtainMessage(INIT_DATA).sendToTarget();
            }
        });

        // 楼栋列表
        new Thread() {
            @Override
            public void run() {
                // Runs on its own thread; the new list replaces the reference, then GET_BIILDING
                // builds picker entries on the main thread.
                allbuildingList = LpData.getInstance().getLdList(property_ID);
                mHandler.sendEmptyMessage(GET_BIILDING);
            }
        }.start();
    }

    private void initView() {

        mBaiduMap = mMapView.getMap();
        // mBaiduMap是地图控制器对象
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16.0f);
        // Starts at zoom 16; showLpPos then animates to zoom 19 around the property.
        mBaiduMap.setMapStatus(u);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 禁用俯视（3D）手势
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // 禁用旋转手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // The client is configured but not started here; fixes begin only when btnLoc calls start.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Once started, a fix is requested every 1000 ms.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        // 楼盘信息
        showLpPos();
        //地图长按监听事件
        mBaiduMap.setOnMapLongClickListener(onMapLongClickListener);
        //Marker 点击事件
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        // Checks the second button to match the satellite type set next; the change listener is
        // attached afterwards, so this preset does not fire it.
        radioGroup.check(radioGroup.getChildAt(1).getId());
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rbtCurRadioBtn = radioGroup
                        .findViewById(checkedId);
                // The map type follows the checked button's position, not its id: index 0 normal,
                // index 1 satellite, any other index leaves the type unchanged.
                int idx = radioGroup.indexOfChild(rbtCurRadioBtn);
                switch (idx) {
                    case 0:
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        break;
                    case 1:
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        break;

                    default:
                        break;
                }
            }
        });
    }


    // 编辑标点显示楼栋
    private List<String> buildingList;
    /**
     * State for the single popup on screen; selectLdStr is reset each time the popup opens.
     */
    private CustomPopWindow customPopWindow;
    private String selectLdStr;

    /**
     * Opened right after a long press has drawn a temporary marker and set markerPos to the
     * pressed point; the dismiss listener below turns a confirmed input into a list entry.
     */
    private void showInputPopupWindow() {
        selectLdStr = "";
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_add_marker_input)
                .size(MyUtils.dip2px(mContext, 260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final LinearLayout llSelectLd = (LinearLayout) customPopWindow.find(R.id.llSelectLd);
        final LinearLayout llWriteLd = (LinearLayout) customPopWindow.find(R.id.llWriteLd);
        final SelectTextView selectType = (SelectTextView) customPopWindow.find(R.id.selectType);
        final SelectTextView selectLd = (SelectTextView) customPopWindow.find(R.id.selectLd);
        final EditText etLdNo = (EditText) customPopWindow.find(R.id.etLdNo);
        // Two types: index 0 shows the building picker, index 1 a free-text field.
        selectType.setData(mContext, "楼栋,其他");
        // buildingList is non-null here because the long-press handler refuses to open the popup
        // before it is built.
        selectLd.setData(mContext, buildingList);
        selectType.setText("楼栋");

        // 楼栋
        selectType.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int indexPosition, String text, String type) {
                if (indexPosition == 0) {
                    llSelectLd.setVisibility(View.VISIBLE);
                    llWriteLd.setVisibility(View.GONE);
                } else {
                    llSelectLd.setVisibility(View.GONE);
                    llWriteLd.setVisibility(View.VISIBLE);
                }
            }
        });
        selectLd.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int indexPosition, String text, String type) {
                // Keeps the listener's type argument, not text, as the building number.
                selectLdStr = type;
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible section decides which input counts; an empty choice or empty text
                // keeps the popup open with a prompt.
                if (llSelectLd.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isNotEmpty(selectLdStr)) {
                        // clickOk is read by the dismiss listener, which is where the new entry is
                        // actually added.
                        clickOk = true;
                        customPopWindow.dismiss();
                    } else {
                        showToast("请选择楼栋号");
                    }
                } else {
                    if (StringUtils.isNotEmpty(etLdNo.getText().toString())) {
                        selectLdStr = etLdNo.getText().toString();
                        clickOk = true;
                        customPopWindow.dismiss();
                    } else {
                        showToast("请填写楼栋号");
                    }
                }

            }
        });
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        // Runs however the popup closes, confirm or close. The redraw always clears the map, which
        // also drops the temporary placeholder marker, so a cancelled popup leaves nothing behind.
        customPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideSoftKeyboard();
                if (clickOk) {
                    btnOk.setVisibility(View.VISIBLE);
                    // markerPos still holds the long-press point because addMarker was last called
                    // for it; showMarkers below overwrites markerPos, so this add must come first.
                    // Stored as "longitude,latitude", e.g. "116.4,39.9".
                    buildingBeanList.add(new BuildingBean(selectLdStr, markerPos.longitude + "," + markerPos.latitude, false));
                }
                // Reset so the next popup starts unconfirmed.
                clickOk = false;
                mBaiduMap.clear();
                showMarkers();
            }
        });
    }


    // 显示楼盘位置
    private void showLpPos() {
        // LpMapBean's y is used as latitude and x as longitude.
        LatLng point = new LatLng(lpMapBean.getY(), lpMapBean.getX());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(19.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    // 显示楼号位置
    private void showMarkers() {
        for (int i = 0; i < buildingBeanList.size(); i++) {
            // "116.4,39.9" becomes LatLng(39.9, 116.4); entries without a comma are skipped, and a
            // non-numeric part throws NumberFormatException.
            String[] latLngStrArr = buildingBeanList.get(i).getPoint().split(",");
            if (latLngStrArr.length > 1) {
                addMarker(new LatLng(Double.parseDouble(latLngStrArr[1]), Double.parseDouble(latLngStrArr[0])), buildingBeanList.get(i).getLdnum(),
                        buildingBeanList.get(i).isOld());
            }
        }
    }

    private LatLng markerPos;

    /**
     * 添加标点
     *
     * @param latLng 标点坐标
     * @param text   楼号
     * @param isOld  是否已经标点  true  楼号透明  false 楼号正常显示 可以编辑
     */
    private void addMarker(LatLng latLng, String text, boolean isOld) {
        // Every call overwrites markerPos, so after a redraw it holds the last entry drawn.
        markerPos = latLng;
        //构建Marker图标
        View baidu_map_marker = View.inflate(mContext, R.layout.baidu_map_marker, null);
        TextView textView = (TextView) baidu_map_marker.findViewById(R.id.textView);
        textView.setText(text);
        // The icon is a bitmap rendered from the layout. Alpha 0.9 marks a saved point and 1 a new
        // one; the marker tap handler relies on exactly these values, and on the title as the
        // building number.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(baidu_map_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .title(text)
                .alpha(isOld ? 0.9f : 1f)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    //地图长按监听事件
    BaiduMap.OnMapLongClickListener onMapLongClickListener = new BaiduMap.OnMapLongClickListener() {

        @Override
        public void onMapLongClick(LatLng point) {
            // buildingList stays null until GET_BIILDING has run.
            if (buildingList == null) {
                showToast("正在加载楼栋数据");
                return;
            }
            // The placeholder marker sets markerPos to the pressed point for the popup's dismiss
            // handler.
            addMarker(point, "楼栋", false);
            showInputPopupWindow();

        }
    };

    /**
     * Set only by a valid confirm in the popup and reset on every dismiss.
     */
    private boolean clickOk = false;

    // Marker 点击事件
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            String buildingStr = marker.getTitle();
            // Only saved markers are drawn at 0.9 alpha, so any alpha other than 1 means a saved
            // point, which this screen refuses to delete.
            if (marker.getAlpha() != 1) {
                showToast("楼栋" + buildingStr + "为旧标点，手机端暂不支持删除旧标点。");
                return true;
            }
            // Picks the first unsaved entry whose building number equals the title; saved entries
            // with the same number are passed over.
            for (int i = 0; i < buildingBeanList.size(); i++) {
                if (!buildingStr.equals(buildingBeanList.get(i).getLdnum()) || buildingBeanList.get(i).isOld()) {
                    continue;
                }
                buildingBean = buildingBeanList.get(i);
                break;
            }
            HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定删除楼栋" + buildingStr + "标点", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AlertDialog) v.getTag()).dismiss();
                            // Removal only changes the local list; it is sent to the server when
                            // btnOk is pressed, so btnOk is shown again.
                            if (buildingBean != null) {
                                buildingBeanList.remove(buildingBean);
                                mBaiduMap.clear();
                                showMarkers();
                                btnOk.setVisibility(View.VISIBLE);
                            }
                        }
                    }, null, false, null);
            return true; // 不为true 点击 Marker 事件还会继续传递
        }
    };

    @Override
    protected void onResume() {
        // The Baidu MapView needs the activity's lifecycle calls forwarded to it.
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
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The location listener checks for this null to ignore fixes that arrive after
        // destruction.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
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

            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Moves the location dot on every fix; only the first fix after start or btnLoc also
            // moves the camera, to zoom 18.
            mBaiduMap.setMyLocationData(locData);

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

    @OnClick({R.id.btnBack, R.id.btnLoc, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLoc: {
                // Re-arming isFirstLoc makes the next fix recentre the map; start then begins the
                // one-second updates.
                isFirstLoc = true;
                // 开启定位图层
                mBaiduMap.setMyLocationEnabled(true);
                // 定位初始化
                mLocClient.start();
                break;
            }
            case R.id.btnOk: {
                updLouDongDiTu();
                break;
            }
            default:
                break;
        }
    }

    // 保存楼栋坐标
    private void updLouDongDiTu() {

        // Only unsaved entries are sent, each as "ldnum||lng,lat" and joined with "::": two points
        // give "1||116.4,39.9::2||116.5,39.8".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < buildingBeanList.size(); i++) {
            if (buildingBeanList.get(i).isOld())
                continue;
            list.add(buildingBeanList.get(i).getLdnum() + "||" + buildingBeanList.get(i).getPoint());
        }
        // With nothing new, no request is made and no loading indicator is shown.
        if (list.size() == 0) {
            return;
        }
        showLoading();
        String info = org.apache.commons.lang.StringUtils.join(list, "::");
        String url = ConnectUrl.mainServer + "/ERP/map/addmap";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lpid", property_ID);
        hashMap.put("userid", DemoApplication.getUserLogin().getUserId());
        hashMap.put("map", info);
        HttpUtil.doPost(url, hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is shaped like a server reply so UPDATE_MAP handles both the
                // same way.
                JSONObject failure = new JSONObject();
                failure.put("status", "0");
                failure.put("message", "网络异常");
                mHandler.obtainMessage(UPDATE_MAP, failure).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject resultData = JSONObject.fromObject(response.body().string());
                mHandler.obtainMessage(UPDATE_MAP, resultData).sendToTarget();

            }
        });
    }

    private void delLpldMap() {
        new Thread() {
            @Override
            public void run() {
                super.run();

            }
        }.start();
    }
}
