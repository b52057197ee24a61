/*
 * Displays one chosen transit route on a Baidu map with a summary of its bus names, travel time,
 * distance, walking distance and stop text. onCreate first calls initDate, which binds views,
 * registers this activity as the route-search listener, reads the summary extras and draws the
 * route held by MapBusLineNActivity. It then reads three label flags from the intent and shows or
 * hides the matching labels. Tapping the summary opens BusRouteLineDetailActivity with the stored
 * route JSON, and the back area sets the static index before finishing. Transit search results
 * that arrive in onGetTransitRouteResult draw their first route line the same way.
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
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.tools.MapBusLineNActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.TransitRouteOverlay;

import java.util.HashMap;
import java.util.List;

public class BusRouteExhibitionDemo2 extends BaseActivity implements OnGetRoutePlanResultListener {

    private String TAG = "BusRouteExhibitionDemo";

    private RelativeLayout mMapBack;
    MapView mMapView;
    BaiduMap mBaiduMap;

    RoutePlanSearch mSearch = null;   
    /**
     * MyTransitRouteOverlay reads this each time it is asked for start and end markers, so it must
     * be true before addToMap for the custom icons to be returned.
     */
    boolean useDefaultIcon = false;
    String busName;
    String distance;
    String needTime;
    String workDistance;
    String stationNum;
    TransitRouteLine.TransitStep step;
    TransitRouteLine routeLine;
    /**
     * Static, so the last values assigned by any instance stay visible to other classes; initDate
     * sets them from JSON strings, and onCreate then assigns them again from Parcelable extras
     * under the same keys.
     */
    public static PlanNode stNode;
    public static PlanNode enNode;
    /**
     * Static and set to 1 when the user leaves through the back area, so the value outlives this
     * activity.
     */
    static int index;
    private LinearLayout mMapLlDetail;
    HashMap<String, List<String>> selectMap = new HashMap<>();
    private TextView mBusName;
    private TextView mDistance;
    private TextView mNeedTime;
    private TextView mWorkDistance;
    private TextView mStationNum;
    private TextView map_tv_quickly;
    private TextView map_tv_direct;
    private TextView map_tv_littleWalk;
    private boolean isFast;
    private boolean isSt;
    private boolean isLitterStep;
    private TransitRouteLine transitRouteLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_line);

        // This must run before the intent block below, because the three label views used there
        // are looked up inside initDate.
        initDate();

        //读取数值，由此我们可以知道该路线是最快，直达，还是最省步行里程
        Intent intent = getIntent();
        if (intent != null) {
            stNode = intent.getParcelableExtra("startStation");
            enNode = intent.getParcelableExtra("endStation");
            isFast = intent.getBooleanExtra("isFast", false);
            isSt = intent.getBooleanExtra("isSt", false);
            isLitterStep = intent.getBooleanExtra("isLitterStep", false);
            Logger.d("onCreate: " + isFast + " " + isSt + " " + isLitterStep);
            // Each flag was computed by the list adapter for the tapped row. A false or missing
            // flag makes the label INVISIBLE, which hides it but keeps its layout space.
            if (isFast) {
                map_tv_quickly.setVisibility(View.VISIBLE);
            } else {
                map_tv_quickly.setVisibility(View.INVISIBLE);
            }
            if (isSt) {
                map_tv_direct.setVisibility(View.VISIBLE);
            } else {
                map_tv_direct.setVisibility(View.INVISIBLE);
            }
            if (isLitterStep) {
                map_tv_littleWalk.setVisibility(View.VISIBLE);
            } else {
                map_tv_littleWalk.setVisibility(View.INVISIBLE);
            }
        }

        //线路详细界面
        mMapLlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the activity's own starting intent, not the new one, to forward the
                // route JSON that the adapter stored under routeLines.
                Intent intent1 = getIntent();
                Intent intent = new Intent(getApplicationContext(), BusRouteLineDetailActivity.class);
                intent.putExtra("info", intent1.getStringExtra("routeLines"));
                intent.putExtra("busName", busName);
                startActivity(intent);
            }
        });

        //返回按钮
        mMapBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it; onResume, onPause and onDestroy
        // each pass the matching call on.
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in initDate before the map view is torn down.
        mSearch.destroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Overlay whose start and terminal markers come from the icon_st and icon_en drawables only
     * while useDefaultIcon is true; otherwise both getters return null.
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

    /**
     * Every lookup here needs setContentView to have run first, since all views come from the
     * bus_route_line layout.
     */
    private void initDate() {

        mNeedTime = findViewById(R.id.bus_needTimeinfo);
        mBusName = findViewById(R.id.busName_detail);
        mDistance = findViewById(R.id.bus_distanceInfo);
        mWorkDistance = findViewById(R.id.bus_workDistanceInfo);
        mStationNum = findViewById(R.id.bus_stationNumInfo);

        mMapLlDetail = findViewById(R.id.map_ll_detail);
        mMapBack = findViewById(R.id.map_rl_lineBack);

        // 标签
        map_tv_quickly = findViewById(R.id.map_tv_quickly);
        map_tv_direct = findViewById(R.id.map_tv_direct);
        map_tv_littleWalk = findViewById(R.id.map_tv_littleWalk);


        mMapView = findViewById(R.id.b_map_View2);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // From here on, the result of any route search made on mSearch is delivered to the
        // on...Result methods of this activity.
        mSearch.setOnGetRoutePlanResultListener(this);

        Intent intent = getIntent();
        // fastjson parses the start and end extras, read as JSON strings, into PlanNode objects.
        stNode = JSONObject.parseObject(intent.getStringExtra("startStation"), PlanNode.class);

        enNode = JSONObject.parseObject(intent.getStringExtra("endStation"), PlanNode.class);

        //一系列数值的读取，并加以设定
        busName = intent.getStringExtra("busNameAdapter");
        workDistance = intent.getStringExtra("workDistanceAdapter");
        stationNum = intent.getStringExtra("stationNumAdapter");

        mBusName.setText(busName);
        // 总时长
        mNeedTime.setText("大约需要" + intent.getIntExtra("needTimeAdapter", 0) / 60 + "分钟");
        mDistance.setText(intent.getIntExtra("distanceAdapter", 0)/1000 + "千米");

        //以下主要为画出地图路线
        if (MapBusLineNActivity.getMapBusLineNActivity().getTransitRouteLine() != null) {
            transitRouteLine = MapBusLineNActivity.getMapBusLineNActivity().getTransitRouteLine();
            // Set before the overlay is built so that the custom start and end icons are used.
            useDefaultIcon = true;
            MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
            // Marker taps on the map are handed to the overlay itself.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(transitRouteLine);
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        try {
            // 因为我们此时主要是想获取？米步行到达？站 ，所以从第一步的说明中取数据。
            // 先截取“步行”到“米”之间的数字，再截取“到达”之后的内容。
            String s = transitRouteLine.getAllStep().get(0).getInstructions();
            // For an instruction such as 步行300米到达某站, the text between 步行 and the first 米 gives
            // 300, and everything after 到达 gives 某站. A null route line, or an index that ends out
            // of range (for example when there is no 米), throws into the catch below and leaves
            // both labels unset.
            mWorkDistance.setText(s.substring(s.indexOf("步行") + 2, s.indexOf("米")) + "米");
            mStationNum.setText(s.substring(s.indexOf("到达") + 2, s.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Walking, driving and biking results are ignored here; only transit results are handled.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

        // The toast covers every failure, including the ambiguous-address case that returns just
        // below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            HintUtils.showToast(this, "抱歉，未找到结果");
        }
        // Returning here on null also keeps the result.error read below from being made on a null
        // result.
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }

        // Any other error code ends after the toast with nothing drawn. On success only the first
        // returned route line is shown.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            useDefaultIcon = true;
            MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }


    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {


    }

}
