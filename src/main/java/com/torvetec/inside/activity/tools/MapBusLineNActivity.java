/*
 * Plans public-transit routes between two places and lists them. On create, a Baidu LocationClient
 * takes one fix, which becomes locationNode and the default start. Tapping the start or end field
 * opens a picker, and every pick or swap calls searchTransitRoute, which searches only once both
 * stNode and enNode are set. The route listener stores the raw result, re-searches with suggested
 * addresses when the address is ambiguous, turns the result into BusLine rows for the list, and a
 * row tap opens the detail screen. A static field exposes the live instance from onCreate until
 * onDestroy.
 */
package com.torvetec.inside.activity.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.torvetec.inside.map.BusRouteExhibitionDemo2;
import com.torvetec.inside.map.BusRouteListAdapter2;
import com.torvetec.inside.map.PointSearchActivity2;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MapUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MapBusLineNActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String TAG = MapBusLineNActivity.class.getSimpleName();
    private RelativeLayout map_rl_back;
    private ImageView startImageView;
    private ImageView endImageView;
    private ImageView pointChangeImageView;
    private TextView startLocationTextView;
    private TextView endLocationTextView;
    private ListView busLineListView;
    private LocationClient mLocationClient = null;
    private BDLocationListener bdLocationListener = null;
    /**
     * Holds the last fix. setStNode and setEnNode read its location description when they show
     * locationNode.
     */
    private BDLocation mBDLocation;
    private RoutePlanSearch mSearch;
    private OnGetRoutePlanResultListener onGetRoutePlanResultListener;
    private List<BusLine> busLineList;
    private BusRouteListAdapter2 busRouteListAdapter2;

    public PlanNode stNode = null;
    public PlanNode enNode = null;
    /**
     * Node built from the device fix. The setters compare against it by reference, so only this
     * object gets the highlighted current-position styling, even after a swap moves it to the end.
     */
    public PlanNode locationNode = null;
    private String cityName;
    private TransitRouteLine transitRouteLine;
    /**
     * Set in onCreate and cleared in onDestroy, so getMapBusLineNActivity returns null once the
     * screen is gone.
     */
    private static MapBusLineNActivity mapBusLineNActivity;

    private TransitRouteResult transitRouteResult;

    /**
     * Request codes sent to the picker. onActivityResult uses them to decide whether the picked
     * place fills the start or the end.
     */
    private final int REQUESTCODE_START = 0;
    private final int REQUESTCODE_END = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_bus_route);
        mapBusLineNActivity = this;
        initViews();
        initDatas();
    }

    private void initViews() {
        map_rl_back = findViewById(R.id.map_rl_back);
        startImageView = findViewById(R.id.route_img_locate1);
        endImageView = findViewById(R.id.route_img_locate2);
        pointChangeImageView = findViewById(R.id.point_img_change);
        startLocationTextView = findViewById(R.id.map_tv_position);
        endLocationTextView = findViewById(R.id.map_tv_endPoint);
        busLineListView = findViewById(R.id.map_list_busRouteName);

        startLocationTextView.setOnClickListener(this);
        endLocationTextView.setOnClickListener(this);
        pointChangeImageView.setOnClickListener(this);
        map_rl_back.setOnClickListener(this);
        busLineListView.setOnItemClickListener(this);

    }

    /**
     * Applied in initDatas right after the client is created and before start(). The address, city
     * and location-description options matter because onReceiveLocation and setStNode read those
     * fields.
     */
    private void initLocation(LocationClient mLocationClient) {

        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //需要地址信息
        option.setIsNeedAddress(true);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //需要位置描述和周边POI
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    private void initDatas() {
        // The null checks stop a repeat call from creating a second client or listener, but
        // registration and start still run each time.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(mContext);
            initLocation(mLocationClient);
        }
        if (bdLocationListener == null) {
            bdLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Unregisters and stops on the first fix, so locating happens once per
                    // initDatas call. After that, the start changes only through the picker, a
                    // swap or an ambiguous-address suggestion.
                    mLocationClient.unRegisterLocationListener(this);
                    mLocationClient.stop();
                    mBDLocation = bdLocation;
                    // Built from city and street address rather than coordinates, so the route
                    // search resolves it by name.
                    locationNode = PlanNode.withCityNameAndPlaceName(mBDLocation.getCity(), mBDLocation.getAddress().address);
                    Logger.d("onReceiveLocation: " + JSONObject.toJSONString(mBDLocation));
                    // Passing null as the name makes setStNode show the location description.
                    // mBDLocation, which that branch reads, is assigned just above.
                    setStNode(locationNode, null);
                }
            };
        }
        mLocationClient.registerLocationListener(bdLocationListener);
        mLocationClient.start();
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
        }
        if (onGetRoutePlanResultListener == null) {
            onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                    Logger.d("onGetTransitRouteResult: " + JSONObject.toJSONString(transitRouteResult));
                    // Stored first so that onItemClick can later index this result's route lines
                    // by the tapped position.
                    setTransitRouteResult(transitRouteResult);
                    if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        // For an ambiguous address, the first suggested start and end replace the
                        // current nodes and a new search is sent. This result is still listed
                        // below, and the new search's result replaces it when it arrives.
                        ambiguousSearch(transitRouteResult);
                    }
                    busLineList = MapUtils.getBusLine(transitRouteResult);
                    if (busLineList != null) {
                        for (BusLine busLine : busLineList) {
                            // Each row carries the start and end labels as currently shown, which
                            // can be a picker name or the location description rather than the
                            // node's own name.
                            busLine.setStartLocationStr(startLocationTextView.getText().toString());
                            busLine.setEndLocationStr(endLocationTextView.getText().toString());
                        }
                        busRouteListAdapter2 = new BusRouteListAdapter2(mContext, busLineList);
                        busLineListView.setAdapter(busRouteListAdapter2);
                        Logger.d("onGetTransitRouteResult: 设置列表完成");
                    }
                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

                }
            };
        }
        mSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.map_rl_back:
                finish();
                break;
            case R.id.point_img_change:
                // Swaps through a temporary. Example: start = locationNode and end = X becomes
                // start = X and end = locationNode; setEnNode then shows the location description
                // in the end field, and the search reruns in the new direction.
                PlanNode startNodeCache = getEnNode();
                setEnNode(getStNode(), null);
                setStNode(startNodeCache, null);
                searchTransitRoute();
                break;
            case R.id.map_tv_position:
                startActivityForResult(new Intent(this, PointSearchActivity2.class), REQUESTCODE_START);
                break;
            case R.id.map_tv_endPoint:
                startActivityForResult(new Intent(this, PointSearchActivity2.class), REQUESTCODE_END);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached before destroy, so no result reaches this finished screen.
        mSearch.setOnGetRoutePlanResultListener(null);
        mSearch.destroy();
        mSearch = null;
        onGetRoutePlanResultListener = null;
        // The location listener may already have unregistered itself after its fix; this also
        // covers the case where no fix arrived.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(bdLocationListener);
        mLocationClient = null;
        bdLocationListener = null;
        mBDLocation = null;
        mapBusLineNActivity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String cityName = data.getStringExtra("result_city_name");
            String key = data.getStringExtra("result_key_key");
            Logger.d("onActivityResult: " + result + " " + latitude + " " + longitude + " " + cityName + " " + key);
            // The node is built from the picker's city and key extras, while the "result" extra
            // becomes only the shown label. Latitude and longitude are only logged.
            PlanNode pickedNode = PlanNode.withCityNameAndPlaceName(cityName, key);
            switch (requestCode) {
                case REQUESTCODE_START:
                    setStNode(pickedNode, result);
                    break;
                case REQUESTCODE_END:
                    setEnNode(pickedNode, result);
                    break;
            }
            // Runs for both request codes; searchTransitRoute itself returns early until both ends
            // are set.
            searchTransitRoute();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (busLineList == null) {
            return;
        }
        Intent intent = new Intent(this, BusRouteExhibitionDemo2.class);
        // Stored so other screens can read the selected line through getTransitRouteLine, reached
        // via the static instance accessor.
        transitRouteLine = getTransitRouteResult().getRouteLines().get(position);
        // Passes the row as Gson JSON, along with its individual fields and both plan nodes.
        intent.putExtra("routeLines", MapUtils.getmGson().toJson(busLineList.get(position)));
        intent.putExtra("busNameAdapter", busLineList.get(position).getBusNo());
        intent.putExtra("distanceAdapter", busLineList.get(position).getBusLineLength());
        intent.putExtra("needTimeAdapter", busLineList.get(position).getBusLineTime());
        intent.putExtra("workDistanceAdapter", busLineList.get(position).getStepLength());
        intent.putExtra("stationNumAdapter", busLineList.get(position).getBusStation());
        intent.putExtra("isFast", busLineList.get(position).isFastest());
        intent.putExtra("isSt", busLineList.get(position).isNonstop());
        intent.putExtra("isLitterStep", busLineList.get(position).isLessStep());
        intent.putExtra("startStation", getStNode());
        intent.putExtra("endStation", getEnNode());
        startActivity(intent);
    }

    private void searchTransitRoute() {
        // Skips the search when mSearch is gone after onDestroy or when either end is still unset.
        // getCityName below depends on the start node being non-null.
        if (mSearch == null || getStNode() == null || getEnNode() == null) {
            return;
        }
        TransitRoutePlanOption option = new TransitRoutePlanOption();
        Logger.d("searchTransitRoute: " + getStNode().getCity() + " " + getStNode().getName() + " " + getEnNode().getName());
        // The city comes from getCityName, and the transit policy leaves out subway lines.
        option.city(getCityName()).from(getStNode()).to(getEnNode()).policy(TransitRoutePlanOption.TransitPolicy.EBUS_NO_SUBWAY);
        mSearch.transitSearch(option);
    }

    /**
     * Takes only the first suggestion for each end and keeps the current node where there is no
     * suggestion. Nodes are rebuilt with getCityName's city, and the search is sent again.
     */
    private void ambiguousSearch(TransitRouteResult result) {
        if (result.getSuggestAddrInfo() != null) {
            if (result.getSuggestAddrInfo().getSuggestStartNode() != null && result.getSuggestAddrInfo().getSuggestStartNode().size() != 0) {
                setStNode(PlanNode.withCityNameAndPlaceName(getCityName(), result.getSuggestAddrInfo().getSuggestStartNode().get(0).address), null);
            }
            if (result.getSuggestAddrInfo().getSuggestEndNode() != null && result.getSuggestAddrInfo().getSuggestEndNode().size() != 0) {
                setEnNode(PlanNode.withCityNameAndPlaceName(getCityName(), result.getSuggestAddrInfo().getSuggestEndNode().get(0).address), null);
            }
            searchTransitRoute();
        }
    }

    public String getCityName() {
        // Prefers the start's city, then the end's, then a fixed default. stNode is always
        // dereferenced, and enNode is dereferenced when the start city is blank, so callers need
        // those nodes set.
        if (StringUtils.isNotBlank(getStNode().getCity())) {
            cityName = getStNode().getCity();
        } else if (StringUtils.isNotBlank(getEnNode().getCity())) {
            cityName = getEnNode().getCity();
        } else {
            cityName = "合肥";
        }
        return cityName;
    }

    public static MapBusLineNActivity getMapBusLineNActivity() {
        return mapBusLineNActivity;
    }

    public TransitRouteLine getTransitRouteLine() {
        return transitRouteLine;
    }

    public PlanNode getEnNode() {
        return enNode;
    }

    public PlanNode getStNode() {
        return stNode;
    }

    public TransitRouteResult getTransitRouteResult() {
        return transitRouteResult;
    }

    public void setTransitRouteResult(TransitRouteResult transitRouteResult) {
        this.transitRouteResult = transitRouteResult;
    }

    /**
     * A non-null mapName overrides the label. Otherwise the node's name is shown, or an empty
     * label when the node is null.
     */
    public void setStNode(PlanNode stNode, String mapName) {
        this.stNode = stNode;
        if (stNode != null) {
            Logger.d("setStNode: " + stNode.getName());
        } else {
            Logger.d("setStNode: " + null);
        }
        // This is a reference comparison, so a different PlanNode for the same place takes the
        // plain branch.
        if (stNode != null && stNode == locationNode) {
            startImageView.setImageResource(R.drawable.map_picture);
            endImageView.setImageResource(R.drawable.map_end_point);
            // Falls back to a fixed label when the fix has no location description.
            if (mBDLocation.getLocationDescribe() != null) {
                startLocationTextView.setText(mBDLocation.getLocationDescribe());
            } else {
                startLocationTextView.setText("我的位置");
            }
            startLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_33bb77));
        } else {
            // endImageView is left untouched here; it keeps whatever icon the last setter that
            // handled locationNode gave it.
            startImageView.setImageResource(R.drawable.map_end_point);
            startLocationTextView.setTextColor(Color.BLACK);
            if (mapName != null) {
                startLocationTextView.setText(mapName);
            } else if(stNode!= null) {
                startLocationTextView.setText(stNode.getName());
            }else {
                startLocationTextView.setText("");
            }
        }
    }

    public void setEnNode(PlanNode enNode, String mapName) {
        this.enNode = enNode;
        if (enNode != null) {
            Logger.d("setEnNode: " + enNode.getName());
        } else {
            Logger.d("setEnNode: " + null);
        }
        // Mirrors setStNode for the end field. The start icon is also reset here, because the
        // location marker has moved to the end.
        if (enNode != null && enNode == locationNode) {
            startImageView.setImageResource(R.drawable.map_end_point);
            endImageView.setImageResource(R.drawable.map_picture);
            if (mBDLocation.getLocationDescribe() != null) {
                endLocationTextView.setText(mBDLocation.getLocationDescribe());
            } else {
                endLocationTextView.setText("我的位置");
            }
            endLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_33bb77));
        } else {
            endLocationTextView.setTextColor(Color.BLACK);
            endImageView.setImageResource(R.drawable.map_end_point);
            if (mapName != null) {
                endLocationTextView.setText(mapName);
            } else if(enNode != null){
                endLocationTextView.setText(enNode.getName());
            }else {
                endLocationTextView.setText("");
            }
        }
    }

}
