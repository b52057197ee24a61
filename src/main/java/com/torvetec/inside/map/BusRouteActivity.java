/*
 * Plans transit routes between two places that the user types or picks, and lists the bus options.
 * The start and end fields are filled from PointSearchActivity, whose static flag, info and str
 * fields onStart reads, or from a position fix whose description marks a field as the user's
 * location. initMapData chooses between starting location updates, refusing when both ends are
 * that location, and searching by place name, and the location listener can also run the search.
 * Each transit result becomes a BusLine list for the adapter, and tapping an item sends that line
 * and the static start and end nodes to BusRouteExhibitionDemo.
 */
package com.torvetec.inside.map;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BusLine;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MapUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 显示公交线路list界面
 */
public class BusRouteActivity extends BaseActivity implements OnGetRoutePlanResultListener, AdapterView.OnItemClickListener {

    private ListView mBusName;
    private BusRouteListAdapter2 adapter2;
    /**
     * Static, so the endpoints of the last search stay reachable: onItemClick hands them to the
     * next screen and onDestroy resets them to null.
     */
    public static PlanNode stNode;
    public static PlanNode enNode;
    public MyLocationListenner myListener = new MyLocationListenner();
    private TextView mStrNode;
    private TextView mEndNode;
    private RelativeLayout mMapBusBack;
    private LocationClient mLocationClient;
    List<RouteLines> routeLinesList = new ArrayList<>();
    /**
     * Description text of the latest position fix, or empty before any fix. A field whose trimmed
     * text equals it is treated as the user's own location.
     */
    private String locationStr = "";
    private ImageView mStationChange;
    private RoutePlanSearch mSearch;
    /**
     * Replaced by each transit result and null until the first one arrives, which is why
     * onItemClick checks it.
     */
    private List<BusLine> busLineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_bus_route);

        initView();
        initMapData();

    }

    @Override
    protected void onDestroy() {
        // The location client and the search object may never have been created, hence the null
        // checks before releasing them.
        if (mLocationClient != null) {
            //如果客户端存在则取消注册
            mLocationClient.unRegisterLocationListener(myListener);
            // 停止定位
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        stNode = null;
        enNode = null;
        super.onDestroy();
    }

    private void initView() {

        mBusName = (ListView) this.findViewById(R.id.map_list_busRouteName);
        mStrNode = (TextView) this.findViewById(R.id.map_tv_position);
        mEndNode = (TextView) this.findViewById(R.id.map_tv_endPoint);
        mMapBusBack = (RelativeLayout) this.findViewById(R.id.map_rl_back);
        mStationChange = (ImageView) this.findViewById(R.id.point_img_change);
        mBusName.setOnItemClickListener(this);//设置子条目点击事件
        mMapBusBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets PointSearchActivity's shared flag to 2 before closing, and onStart only
                // copies picked text into a field when that flag is 1.
                PointSearchActivity.flag = 2;
                finish();
            }
        });
        mStationChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two fields while keeping each placeholder in its own field. With start
                // 'A' and end showing 输入终点, start becomes 输入起点 and end becomes 'A'. With two real
                // places the texts simply trade places.
                if ("输入终点".equals(mEndNode.getText())) {
                    String s = mStrNode.getText().toString();
                    mStrNode.setText("输入起点");
                    mEndNode.setText(s);
                }else if("输入起点".equals(mStrNode.getText())){
                    mStrNode.setText(mEndNode.getText().toString());
                    mEndNode.setText("输入终点");
                }else {
                    String s = mStrNode.getText().toString();
                    mStrNode.setText(mEndNode.getText().toString());
                    mEndNode.setText(s);

                }

                // Searches again only when both fields hold a real place, meaning non-blank and
                // not a placeholder. The same test guards the call in onStart.
                if (StringUtils.isNotBlank(mEndNode.getText().toString()) &&
                        StringUtils.isNotBlank(mStrNode.getText().toString()) &&
                        !"输入起点".equals(mStrNode.getText().toString())&&
                        !"输入终点".equals(mEndNode.getText().toString())) {
                    initMapData();
                }

            }

        });
        mStrNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the place search for the start field. The choice comes back through
                // PointSearchActivity's static fields, which onStart reads when this screen
                // returns.
                Intent intent = new Intent(BusRouteActivity.this,PointSearchActivity.class);
                PointSearchActivity.searchRes = "busRoute";
                intent.putExtra("str","startPoint");
                startActivity(intent);
            }
        });
        mEndNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusRouteActivity.this,PointSearchActivity.class);
                PointSearchActivity.searchRes = "busRoute";
                intent.putExtra("str","endPoint");
                startActivity(intent);

            }
        });
    }

    /**
     * Until a location arrives, locationStr is empty, so a blank field also takes the location
     * branch. A field equal to the location description triggers a position fix first, unless both
     * are. The search then starts from the location listener instead of here.
     */
    public void initMapData() {
        //判断输入的是否为当前位置
        if ((mStrNode.getText().toString().trim().equals(locationStr)||
                mEndNode.getText().toString().trim().equals(locationStr)) &&
                !(StringUtils.isNotEmpty(locationStr) &&
                mStrNode.getText().toString().trim().equals(locationStr) &&
                mEndNode.getText().toString().trim().equals(locationStr))){
            // Example: after a fix with locationStr 'Near A', a start of 'Near A' and an end of
            // 'B' make the first test true and the exclusion false. A new fix is then requested,
            // and the listener runs the search.
            initLocation();
        }else if (mStrNode.getText().toString().trim().equals(locationStr)&&
                mEndNode.getText().toString().trim().equals(locationStr)){
            // Reached only when locationStr is non-empty and both fields equal it, such as both
            // showing 'Near A'. An empty locationStr with both fields blank takes the location
            // branch instead.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("亲，起点和终点不能都是“我的位置”哦*_*!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        }else {
            // Both ends are resolved by place name in the fixed city 合肥, replacing any coordinate
            // node that a previous fix left in the static fields.
            stNode = PlanNode.withCityNameAndPlaceName("合肥", mStrNode.getText().toString());
            enNode = PlanNode.withCityNameAndPlaceName("合肥", mEndNode.getText().toString());
            Logger.d("搜索公交线路: stNode= " + stNode.getName() + " enNode= " + enNode.getName());
            // 初始化搜索模块，注册事件监听
            if (mSearch != null) {
                mSearch.destroy();
            }
            // A fresh RoutePlanSearch is made for each search after the old one is destroyed, and
            // its result comes back to onGetTransitRouteResult on this activity.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
            mSearch.transitSearch((new TransitRoutePlanOption())
                    .from(stNode).city("合肥").to(enNode));
            //展示进度条
            showLoading();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (busLineList!=null){    //避免空指针异常
            Intent intent = new Intent(this,BusRouteExhibitionDemo.class);
            // The whole selected BusLine goes as Gson JSON under routeLines, and some of its
            // fields also go singly. The position indexes busLineList directly, the same list the
            // adapter was built from.
            intent.putExtra("routeLines",MapUtils.getmGson().toJson(busLineList.get(position)));

            intent.putExtra("busNameAdapter",busLineList.get(position).getBusNo());
            intent.putExtra("distanceAdapter",busLineList.get(position).getBusLineLength());
            intent.putExtra("needTimeAdapter",busLineList.get(position).getBusLineTime());
            intent.putExtra("workDistanceAdapter",busLineList.get(position).getStepLength());
            intent.putExtra("stationNumAdapter",busLineList.get(position).getBusStation());
            intent.putExtra("isFast",busLineList.get(position).isFastest());
            intent.putExtra("isSt",busLineList.get(position).isNonstop());
            intent.putExtra("isLitterStep",busLineList.get(position).isLessStep());


            // The start and end nodes from the static fields are passed so that the next screen
            // can repeat the same transit search and draw the route.
            intent.putExtra("startStation",stNode);
            intent.putExtra("endStation",enNode);
            startActivity(intent);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

         // MapUtils.getBusLine converts the SDK result. When it yields null, the loading indicator
         // stays up, the old list stays shown, and item taps do nothing because busLineList is now
         // null.
         busLineList = MapUtils.getBusLine(result);
        if (busLineList != null) {
            hideLoading();
            routeLinesList.clear();
        }
        if (busLineList != null) {
            for (BusLine busLine : busLineList) {
                // Each line records the field texts as they stand when the result arrives, as its
                // start and end labels.
                busLine.setStartLocationStr(mStrNode.getText().toString());
                busLine.setEndLocationStr(mEndNode.getText().toString());
            }
            adapter2 = new BusRouteListAdapter2(this,busLineList);
            mBusName.setAdapter(adapter2);
        }

    }

    private void busScreen() {
        int i = 0;
        while (i < routeLinesList.size()) {
            int needTime = routeLinesList.get(i).getNeedTime2();
            i++;
            if (needTime >= routeLinesList.get(i).getNeedTime2()) {
                RouteLines temRoute = routeLinesList.get(i);
            }
        }

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        //判断是否点击输入起点或者输入终点，确定输入的起点终点，设置不为空则调用该方法
        if (PointSearchActivity.flag == 1 && "startPoint".equals(PointSearchActivity.info)) {
            // Flag 1 with info startPoint or endPoint tells which field PointSearchActivity
            // filled, and str holds the chosen text.
            mStrNode.setText(PointSearchActivity.str);
        }
        if (PointSearchActivity.flag == 1 && "endPoint".equals(PointSearchActivity.info)) {
            mEndNode.setText(PointSearchActivity.str);
        }
        // A searchRes extra of pointSelf on this activity's intent also puts
        // PointSearchActivity.str into the end field, on every onStart.
        if (StringUtils.isNotBlank(getIntent().getStringExtra("searchRes"))) {
            if (getIntent().getStringExtra("searchRes").equals("pointSelf")){
                mEndNode.setText(PointSearchActivity.str);
            }
        }
        // onStart follows onCreate, so a launch where both fields already hold real places calls
        // initMapData twice. In the named-place branch the second call destroys the first search
        // object.
        if (StringUtils.isNotBlank(mEndNode.getText().toString()) &&
                StringUtils.isNotBlank(mStrNode.getText().toString())&&
                !"输入起点".equals(mStrNode.getText().toString())&&
                !"输入终点".equals(mEndNode.getText().toString())) {
            initMapData();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initLocation() {
        // The client is created and its listener registered on the first call only. Later calls
        // reuse it, and onDestroy releases it.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);
            //注册监听函数
        }

        // A new option set is applied on each call. The listener needs the location description
        // these options request, and the 1000 ms scan span keeps fixes coming until the listener
        // stops the client.
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标

        option.setScanSpan(1000);
        //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);
        //设置使用地址信息
        option.setOpenGps(true);
        //设置使用gps
        option.setLocationNotify(true);
        //设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //需要位置描述信息
        option.setIsNeedLocationPoiList(true);
        //设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位服务进程

        option.SetIgnoreCacheException(false);
        //是否收集Crash信息
        option.setEnableSimulateGps(false);
        //是否允许模拟GPS结果
        mLocationClient.setLocOption(option);
        //将配置好的LocationClientOption对象传递给LocationClient对象使用

        mLocationClient.start();
        //发起定位请求

        showLoading();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    /**
     * Turns a position fix into a search. It writes the fix's description into one field and
     * records it in locationStr. It then builds a coordinate node for the field showing that
     * description and a named node in 合肥 for the other field.
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * 接收定位的位置信息
         */
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null) {
                // With no location, the user can only confirm, and the screen then closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(BusRouteActivity.this);
                builder.setTitle("提示");
                builder.setMessage("获取位置失败！");
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BusRouteActivity.this.finish();
                    }
                });
                builder.create().show();
                return;
            }
            // A fix without a location description stops the client and starts it again, so the
            // search waits for a usable fix.
            if (location.getLocationDescribe() != null) {
                // The end field receives the description only when it still shows the text of an
                // earlier fix. Otherwise the start field gets it, so while locationStr is empty
                // the start field always gets it.
                if (StringUtils.isNotEmpty(locationStr)
                        && mEndNode.getText().toString().trim().equals(locationStr)) {
                    mEndNode.setText(location.getLocationDescribe());
                } else {
                    mStrNode.setText(location.getLocationDescribe());
                }
                locationStr = location.getLocationDescribe();
                hideLoading();
                stNode = PlanNode.withLocation(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                mLocationClient.stop();
            }else {
                mLocationClient.stop();
                initLocation();
            }
            // Example: start shows 'Near A' and end shows 'B', so start becomes this fix's
            // coordinates and end becomes the place 'B' in 合肥. The mirrored case puts the
            // coordinates at the end.
            if (mStrNode.getText().toString().trim().equals(locationStr)){
                stNode = PlanNode.withLocation(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                enNode = PlanNode.withCityNameAndPlaceName("合肥", mEndNode.getText().toString());
            }else if (mEndNode.getText().toString().trim().equals(locationStr)){
                enNode = PlanNode.withLocation(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                stNode = PlanNode.withCityNameAndPlaceName("合肥", mStrNode.getText().toString());
            }

            // A blank field nulls its node, so no search starts until both ends are filled.
            if (StringUtils.isBlank(mStrNode.getText().toString().trim())){
                stNode = null;
            }
            if (StringUtils.isBlank(mEndNode.getText().toString().trim())){
                enNode = null;
            }

            // Same teardown and search as the named-place branch of initMapData, except that one
            // end may be a coordinate.
            if (stNode != null && enNode != null) {
                // 初始化搜索模块，注册事件监听
                if (mSearch != null) {
                    mSearch.destroy();
                }
                mSearch = RoutePlanSearch.newInstance();
                mSearch.setOnGetRoutePlanResultListener(BusRouteActivity.this);

                mSearch.transitSearch((new TransitRoutePlanOption())
                        .from(stNode).city("合肥").to(enNode));
                showLoading();
            }
        }
    }


}
