/*
 * Shows one transit route chosen in BusRouteActivity on a map, together with its summary. initDate
 * binds the views and fills the time, distance, walking distance and stop text from intent extras,
 * parsing the first step's instructions. onCreate then shows the fastest, nonstop and less-walking
 * badges and repeats the transit search with the Parcelable start and end nodes. The result
 * callback draws the first returned route through a TransitRouteOverlay subclass with app marker
 * icons, and the detail area forwards the route JSON to BusRouteLineDetailActivity.
 */
package com.torvetec.inside.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BusLine;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MapUtils;
import com.torvetec.inside.utils.TransitRouteOverlay;

import java.util.HashMap;
import java.util.List;

/**
 * 公交线路展示界面
 */
public class BusRouteExhibitionDemo extends BaseActivity implements OnGetRoutePlanResultListener {
    private String TAG = "BusRouteExhibitionDemo";
    MapView mMapView;
    BaiduMap mBaiduMap;
    private TextView mNeedTime;
    private TextView mBusName;
    private TextView mDistance;
    private TextView mWorkDistance;
    private TextView mStationNum;
    private LinearLayout mMapLlDetail;
    String busName;
    String distance;
    String needTime;
    String workDistance;
    String stationNum;
    TransitRouteLine routeLine;
    TransitRouteLine.TransitStep step;
    /**
     * Static, so the 1 written by the back button stays readable after this activity has finished.
     */
    static int index;
    private RelativeLayout mMapBack;
    /**
     * initDate fills these from JSON string extras, then onCreate assigns them again from the
     * Parcelable extras. Those later values feed the search.
     */
    public static PlanNode stNode;
    public static PlanNode enNode;
    private TextView map_tv_quickly;
    private TextView map_tv_direct;
    private TextView map_tv_littleWalk;
    private boolean isFast;
    private boolean isSt;
    private boolean isLitterStep;


    // 搜索模块
    RoutePlanSearch mSearch = null;
    /**
     * Set to true just before the overlay is built, so its marker getters return the app icons.
     * While it is false they return null.
     */
    boolean useDefaultIcon = false;
    HashMap<String, List<String>> selectMap = new HashMap<String, List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_line);
        // initDate must run first, because it binds the badge TextViews that the intent flags
        // below toggle.
        initDate();
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.b_map_View2);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);    //不显示默认的放大缩小图标
        // This search only redraws the chosen route, and its result arrives in
        // onGetTransitRouteResult.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            stNode = intent.getParcelableExtra("startStation");
            enNode = intent.getParcelableExtra("endStation");
            isFast = intent.getBooleanExtra("isFast", false);
            isSt = intent.getBooleanExtra("isSt", false);
            isLitterStep = intent.getBooleanExtra("isLitterStep", false);
            Logger.d("onCreate: "+isFast+" "+isSt+" "+isLitterStep);
            // A badge is hidden with INVISIBLE, which keeps its layout space, when its flag is
            // false or missing.
            if (isFast){
                map_tv_quickly.setVisibility(View.VISIBLE);
            }else {
                map_tv_quickly.setVisibility(View.INVISIBLE);
            }
            if (isSt){
                map_tv_direct.setVisibility(View.VISIBLE);
            }else {
                map_tv_direct.setVisibility(View.INVISIBLE);
            }
            if (isLitterStep){
                map_tv_littleWalk.setVisibility(View.VISIBLE);
            }else {
                map_tv_littleWalk.setVisibility(View.INVISIBLE);
            }
            // Repeats the list screen's search in 合肥, and the overlay then draws route 0 of this
            // new result.
            mSearch.transitSearch((new TransitRoutePlanOption())
                    .from(stNode).city("合肥").to(enNode));
        }

        //跳转公交详情页
        mMapLlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On each click the route JSON is read from the launching intent and passed on
                // unchanged as info, together with the bus name from initDate.
                Intent intent = getIntent();
                Intent intent1 = new Intent(getApplicationContext(),BusRouteLineDetailActivity.class);
                intent1.putExtra("info",intent.getStringExtra("routeLines"));
                intent1.putExtra("busName",busName);
                startActivity(intent1);
            }
        });
        mMapBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusRouteExhibitionDemo.index = 1;
                finish();
            }
        });


    }

    private void initDate() {
        mNeedTime = (TextView) this.findViewById(R.id.bus_needTimeinfo);
        mBusName = (TextView) this.findViewById(R.id.busName_detail);
        mDistance = (TextView) this.findViewById(R.id.bus_distanceInfo);
        mWorkDistance = (TextView) this.findViewById(R.id.bus_workDistanceInfo);
        mStationNum = (TextView) this.findViewById(R.id.bus_stationNumInfo);
        mMapLlDetail = (LinearLayout) this.findViewById(R.id.map_ll_detail);
        mMapBack = (RelativeLayout) this.findViewById(R.id.map_rl_lineBack);
        map_tv_quickly = (TextView) this.findViewById(R.id.map_tv_quickly);
        map_tv_direct = (TextView) this.findViewById(R.id.map_tv_direct);
        map_tv_littleWalk = (TextView) this.findViewById(R.id.map_tv_littleWalk);


        Intent intent = getIntent();
        stNode = JSONObject.parseObject(intent.getStringExtra("startStation"), PlanNode.class);
        enNode = JSONObject.parseObject(intent.getStringExtra("endStation"), PlanNode.class);

        String info = intent.getStringExtra("routeLines");
        // The routeLines JSON is rebuilt into a BusLine so that its first step's instructions can
        // fill the walking and stop texts.
        BusLine busLine = MapUtils.getmGson().fromJson(info, BusLine.class);
        busName = intent.getStringExtra("busNameAdapter");
        workDistance = intent.getStringExtra("workDistanceAdapter");
        stationNum = intent.getStringExtra("stationNumAdapter");


        mBusName.setText(busName);
        // Time is divided by 60 for minutes and distance by 1000 for kilometres, both with integer
        // division. So 1750 shows 29 and 2900 shows 2, and a missing extra shows 0.
        mNeedTime.setText("大约需要"+intent.getIntExtra("needTimeAdapter",0)/60+"分钟");
        mDistance.setText(intent.getIntExtra("distanceAdapter",0)/1000+"千米");
        // The first step's full text is shown first and stays if the parse below throws.
        mWorkDistance.setText(busLine.getStepList().get(0).getInstructions() + "米");
        //从描述信息中解析步行距离和站点信息设置到相应的TextView上

        try {
            String instructions = busLine.getStepList().get(0).getInstructions();

            int walkIndex = instructions.indexOf("步行");     //在描述信息中获取 步行的下标
            int meterIndex = instructions.indexOf("米");     //在描述信息中获取 米的下标

            // Example: for '步行350米到达X站', 步行 is at index 0 and 米 at index 5, so substring(2, 5)
            // gives 350. 到达 is at index 6, so the stop text is everything from index 8, which is
            // 'X站'.
            String workDistanceInfo = instructions.substring(walkIndex+2,meterIndex);
            mWorkDistance.setText(workDistanceInfo+"米");
            int n = instructions.indexOf("到达");
            String stationNumInfo = instructions.substring(n+2 , instructions.length());
            mStationNum.setText(stationNumInfo);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 公交车路线规划结果回调
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

        // A null result only shows the toast and returns. An error result also shows the toast,
        // then falls through to the checks below, which draw only on NO_ERROR.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            HintUtils.showToast(BusRouteExhibitionDemo.this, "抱歉，未找到结果");
            if (result == null) {
                return;
            }
        }

        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            useDefaultIcon = true;
            TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line of the result is drawn, and the map then zooms to fit it.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }


    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    protected void onDestroy() {
        // Releases the search object and the map view, calling the map view's onDestroy before the
        // activity's own.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Supplies app drawables as the start and end markers once useDefaultIcon is true, and null
     * before that.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        BaiduMap baiduMap;
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }
}
