/*
 * Shows second-hand or rental listings on a map screen at three depths: district markers with
 * listing counts, community markers inside the visible map area, and a paged list of listings for
 * one tapped community. Each network request runs on a plain background thread and posts its
 * result to the shared handler under a message code. The handler does all map and view updates on
 * the main thread. Filter popups for district, price, layout, size and more options write into two
 * shared request objects, mapHouseInput for map queries and mapHouseListSelect for the list, then
 * query again. The flags ifZoom and ifComm decide whether districts or communities are drawn, and
 * houseType "s" or "r" switches every request, sort and adapter between sale and rent.
 */
package com.torvetec.inside.map;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MySearchActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.HouseAdapter;
import com.torvetec.inside.adapter.MoreChoiceCheckAdapter;
import com.torvetec.inside.adapter.MyChoiceAdapter;
import com.torvetec.inside.adapter.RentalAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.MapHouseListSelect;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.MapZone;
import com.torvetec.inside.entity.MapZoneaLp;
import com.torvetec.inside.entity.RentalBean;
import com.torvetec.inside.entity.RentalBeanList;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.entity.SellListBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.view.MyMoreSelect;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 地图找房
 */
public class MapSelectHouse extends BaseActivity implements View.OnClickListener {

    private RelativeLayout        mSelectBack, mMapMore;
    private LinearLayout          mListClose;
    public  TextView              tourist_tv_area;
    private TextView              mComName, mContextNum, mTextZoneName, houseres_tv_my;
    public TextView               map_tourist_tv_price, map_tourist_tv_hosueStyle;
    private RelativeLayout        mMapPrice, mMapHosueStyle, mMapArea, map_tourist_rl_mianji;
    private LinearLayout          mSelect;
    private RelativeLayout        mMapRl;
    private EditText              mSelectSearch;
    /**
     * Assigned in mapLoad. communityDetail, showMarker and the handler branches call it without a
     * null check, so they must only run after mapLoad.
     */
    public  BaiduMap              mBaiduMap;
    private LocationClient        mLocClient;
    /**
     * Registered with the location client in mapLoad. It is unregistered after the first location
     * result, or in onDestroy.
     */
    public  MyLocationListenner   myListener         = new MyLocationListenner();
    private MapView               mMapView;
    private GeoCoder              mSearch;
    private RelativeLayout        mMapSelectInfo;
    /**
     * Rows shown by sellAdapter. The LP_what branch either replaces this list with a fresh page or
     * appends a load-more page to it. The sale sort methods reorder it in place and then notify
     * the adapter.
     */
    private List<Sell>            getMapAllLpHouse   = new ArrayList<>();
    /**
     * Rows shown by rentAdapter, replaced or appended by the LP_what branch exactly as the sale
     * list is, and reordered in place by the rent sort methods.
     */
    private List<RentalBean>      getMapAllRentLpHouse = new ArrayList<>();
    /**
     * Zone id of the district last drilled into; empty means none. It is copied into
     * mapHouseListSelect before each list request. Closing the panel or switching type resets it
     * to empty.
     */
    private String                selectZoneId       = "";

    private MyChoiceAdapter       adapter;
    private ListView              ChoiceList, mMapHouseList;
    private View                  contentView;
    public PopupWindow            popupWindow;
    private TextView              textview, tipOfNoHouse;
    private SellListBean          sellListBean;
    /**
     * District choices for the district filter. Each row is a map whose first value is the display
     * name; it is compared with tourist_tv_area to preselect a row.
     */
    private List<Map<String, String>> list               = new ArrayList<>();
    private BitmapDescriptor      bitmap;
    private String                result               = null;
    GetDate                       getdate;
    private OverlayOptions        optionZone;
    private String                lpId;
    private LatLng                point;
    /**
     * Filters and visible bounds for the district and community queries. A JSON Result extra in
     * onCreate, or a search result in onActivityResult, replaces the whole object, which drops any
     * filters set on the old one.
     */
    public  MapHouseResInput      mapHouseInput        = new MapHouseResInput();
    private MyMoreSelect          moreSelect;
    private String                zoneId               = "";
    /**价格范围-低*/
    String                        totalprice           = "";
    /**价格范围-高*/
    String                        totalprice1          = "";
    String                        housetypeId          = "";
    /**
     * priceHigh, priceLow, areaHigh and areaLow act as sort switches from the more-options popup.
     * At most one of them is set to "1"; the rest stay empty.
     */
    private String                priceHigh            = "";
    String                        priceLow             = "";
    String                        areaHigh             = "";
    String                        areaLow              = "";
    /**面积_低*/
    String                        area                 = "";
    /**面积_高*/
    String                        area1                = "";
    /**楼层_低*/
    private String                currentfloor         = "";
    String                        currentfloor1        = "";
    /**装修*/
    String                        decorateId           = "";
    /**建筑年代_低*/
    String                        buildingsYear        = "";
    /**建筑年代_高*/
    private String                buildingsYear1       = "";
    /**
     * Sale price bounds. Row k of the price list (1 to 6) maps to totalPriceArr[k-1] and
     * totalPriceArr[k]. For example, row 2, labelled 50-80万, gives 50 to 80, and row 6 gives 150
     * to 9999999 as an open top.
     */
    private String[]              totalPriceArr        = new String[]{"0", "50", "80", "100", "120", "150", "9999999"};
    /**
     * Rent price bounds, paired the same way: row 1 gives 0 to 1000, row 3 gives 1500 to 2000, and
     * row 6 gives 3000 to 9999999.
     */
    private String[]              rentPriceArr         = new String[]{"0", "1000", "1500", "2000", "2500", "3000", "9999999"};
    /**
     * area_list and area1_list pair by one shared index. Row k of the size list (1 to 8) uses
     * area_list[k-1] and area1_list[k-1], so row 3 gives 70 to 90 and row 8 gives 200 to 999999.
     */
    private String[]              area_list            = new String[]{"0", "50", "70", "90", "110", "130", "150", "200"};
    private String[]              area1_list           = new String[]{"50", "70", "90", "110", "130", "150", "200", "999999"};
    /**
     * Centre to open at when the launch flags equal ZHOUBIAN_WHAT. getDoubleExtra leaves both at 0
     * when the extras are absent.
     */
    private double                lat;
    private double                lng;
    /**
     * Raw Result extra. A non-blank value other than SellRes is parsed as a MapHouseResInput.
     * communityDetail resets selectZoneId for a null list only while this is blank.
     */
    private String                strRes;
    private String cityId, userId;
    private CustomPopWindow customPopWindow;
    private TourData       tourData;
    private HuXingView     huXingView;
    private View           sortView;
    private ImageView      btnSort;
    private TextView       map_type_tv;
    private String         childSchoolId        = "";
    private String         primarySchoolId      = "";
    private String         highSchoolId         = "";
    /**
     * Recreated for every outline request in showDistrict; destroyed there before the next request
     * and in onDestroy.
     */
    private DistrictSearch mDistrictSearch;

    /**
     * Zone list taken from a tapped district marker's extras. The filter handlers set it to null
     * so communityDetail keeps the current zone instead of reading a row from it.
     */
    private List<MapZone> info;

    /**
     * First location result, stored once. When it carries a city, a district tap looks up the
     * outline in that city; otherwise the default city from the login config is used.
     */
    private BDLocation location;

    /**
     * Community list from a tapped community marker's extras. lpPosition indexes into it for every
     * list, paging and filter refresh, so those requests depend on a community having been tapped.
     */
    private List<MapZoneaLp> lpDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch extras, the parsed filter, the user and city ids and houseType are all set
        // before initView wires the controls and mapLoad starts the first map queries.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_selsect_house);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.color_33bb77));
        // The keyboard stays hidden on entry. Tapping the search field opens a separate search
        // screen instead of typing here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AnimationUtils.loadAnimation(this, R.anim.translate);
        Gson gson = new Gson();
        Intent intent = getIntent();
        intent.getExtras();
        // In ZHOUBIAN_WHAT mode the district list is fetched into mapZoneList without posting to
        // the handler, so no district markers are drawn from it. The map instead opens at the
        // passed position and queries communities once it has loaded.
        if (intent.getFlags() == ZHOUBIAN_WHAT) {
            new Thread() {
                @Override
                public void run() {
                    tourData = new TourData();
                    mapZoneList = tourData.getZoneAndNum(mapHouseInput, houseType);
                }
            }.start();
        }
        /* 接受前页面值*/
        lat = intent.getDoubleExtra("Lat", 0);
        lng = intent.getDoubleExtra("Lng", 0);
        // When opened in ZHOUBIAN_WHAT mode, showMarker compares this id with each community id to
        // pick the highlighted marker.
        lpId = intent.getStringExtra("lpId");
        strRes = intent.getStringExtra("Result");
        // The second-hand marker "SellRes" is no JSON filter, so only another value is parsed.
        if (StringUtils.isNotBlank(strRes) && !strRes.equals("SellRes")) {
            // Gson builds a fresh MapHouseResInput from the JSON, replacing the default instance.
            // info is nulled so communityDetail keeps that input's zone instead of indexing a
            // list.
            mapHouseInput = gson.fromJson(strRes, MapHouseResInput.class);
            info = null;
            communityDetail(info, 0);
        }
        // An explicit houseType extra overrides the default "s". Every request that branches on
        // the type reads this field afterwards.
        if (intent.hasExtra("houseType")) houseType = intent.getStringExtra("houseType");
        // The user and city ids are sent with every sale list request.
        userId = DemoApplication.getUserLogin().getUserId();
        cityId = DemoApplication.getUserLogin().getConfig().getDefaultCityId();
        initView();
        mapLoad();
        // Launch flag 12 queries communities for the current filter right after setup. The
        // onMapLoaded callback does nothing further for this flag, and the first location result
        // queries again around the user.
        if (getIntent().getFlags() == 12) {
            communityDetail(info, 0);
        }
    }

    /**
     * 弹出下拉列表
     *
     * @param parent
     */
    public void showpouple(View parent) {
        // Both rows switch houseType, discard every overlay and redraw districts, so no markers of
        // the old type remain. They also hide the list panel and reset the zone and page, so the
        // next list starts at page 1 with no district.
        View view = LayoutInflater.from(mContext).inflate(R.layout.extended2, null);
        TextView tv_ershou = (TextView)view.findViewById(R.id.tv_ershou);
        TextView tv_chuzu = (TextView)view.findViewById(R.id.tv_chuzu);
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        tv_ershou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 二手房 */
                map_type_tv.setText("二手房");
                houseType = "s";
                popupWindow.setOutsideTouchable(true);
                MapSelectHouse.this.popupWindow.dismiss();
                mBaiduMap.clear();
                drawableZone();
                mMapSelectInfo.setVisibility(View.GONE);
                selectZoneId = "";
                currentPage = 1;

            }
        });
        tv_chuzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 出租房 */
                map_type_tv.setText("出租房");
                houseType = "r";
                popupWindow.setOutsideTouchable(true);
                MapSelectHouse.this.popupWindow.dismiss();
                mBaiduMap.clear();
                drawableZone();
                mMapSelectInfo.setVisibility(View.GONE);
                selectZoneId = "";
                currentPage = 1;

            }
        });

        // A touch outside the dropdown dismisses it. Returning false in both cases lets the touch
        // continue to normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        // Any exception from showing the dropdown is swallowed, and the screen then simply has no
        // type popup.
        try {
            popupWindow.showAsDropDown(parent, 0, 30);
        } catch (Exception e) {}

    }

    /**
     * Moves the map centre without changing the zoom. It is called only for the first location
     * result under launch flag 12.
     */
    private void setStatus(Double lat2, Double lng2) {
        // 定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat2, lng2));
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Geocoder callbacks. A null or failed forward result returns at once, and the reverse result
     * is ignored.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        @SuppressLint("NewApi")
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                /** 地理编码或逆地理编码失败 */
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        }
    };

    /**
     * Removes each marker from the map and recycles its single icon and any icon list. Null slots
     * are skipped; they occur wherever no marker was drawn for an index. It then asks the runtime
     * for a garbage collection and a finalization run.
     */
    private void gc_marker(Marker[] allMarker) {
        if (allMarker != null) {
            for (Marker m : allMarker) {
                if (m != null) {
                    m.remove();
                    if (m.getIcon() != null) {
                        m.getIcon().recycle();
                    }
                    if (m.getIcons() != null) {
                        for (BitmapDescriptor b : m.getIcons()) {
                            b.recycle();
                        }
                    }
                }
            }
        }
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();

    }

    /**
     * 储存小区点Marker
     */
    private Marker[] xqMarker;
    /** 显示小区的点 */
    @SuppressLint("WrongConstant")
    public void showMarker() {
        // Draws one marker per community in mapLpDetail. Slot i of xqMarker matches row i of
        // mapLpDetail, which the click handler relies on. A community with a blank Y gets no
        // marker and leaves its slot null. Every marker carries the whole list in its extras, so a
        // tap can look up its row by index.
        if (xqMarker != null) {
            gc_marker(xqMarker);
        }
        xqMarker = new Marker[mapLpDetail.size()];
        if (xqMarker != null) {
            for (int i = 0; i < mapLpDetail.size(); i++) {
                if (StringUtils.isNotBlank(mapLpDetail.get(i).getY())) {
                    // Y is parsed as latitude and X as longitude, both trimmed first. Only Y is
                    // checked for blank, so a blank or non-numeric X throws NumberFormatException
                    // here.
                    LatLng point2 = new LatLng(Double.parseDouble(mapLpDetail.get(i).getY().toString().trim()), Double.parseDouble(mapLpDetail.get(i
                            ).getX().toString().trim()));
                    // 构建小区标注信息布局
                    View view = LayoutInflater.from(this).inflate(R.layout.zone_detail, null);
                    // 初始化标题及文字说明
                    mComName = (TextView)view.findViewById(R.id.mComName);
                    mComName.setAlpha(1);
                    // Label is the name followed by the count in parentheses. A community named A
                    // with count 12 shows A(12).
                    mComName.setText(mapLpDetail.get(i).getLpname() + "(" + mapLpDetail.get(i).getCount() + ")");
                    ImageView mComNameDown = (ImageView)view.findViewById(R.id.mComNameDown);

                    // 传入的楼盘ID和列表楼盘ID相同时 换用另一种标注背景
                    if (getIntent().getFlags() == ZHOUBIAN_WHAT && lpId.equals(mapLpDetail.get(i).getLpid())) {
                        mComNameDown.setImageResource(R.drawable.map_house_bg_bottom2);
                        mComName.setBackgroundResource(R.drawable.map_house_bg_up2);
                    }
                    mComNameDown.setAlpha(1);
                    // The inflated view is rendered into a bitmap here, so later changes to that
                    // view never reach the marker.
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
                    // zIndex i stacks later rows above earlier ones. The marker click handler uses
                    // the title lpDetail to tell community markers from district markers titled
                    // zone.
                    OverlayOptions optionStyle = new MarkerOptions().position(point2).icon(descriptor).title("lpDetail").zIndex(i)
                            .perspective(true);
                    // If adding the overlay throws, the slot stays null and the error is only
                    // printed.
                    try {
                        xqMarker[i] = (Marker)mBaiduMap.addOverlay(optionStyle);
                        Bundle b = new Bundle();
                        b.putSerializable("lpDetail", (Serializable)mapLpDetail);
                        xqMarker[i].setExtraInfo(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /** 装修选项列表 */
    private List<Map<String, String>> zhuangHuangList;

    /**
     * Name of the last tapped district. Every community reply redraws this district's outline.
     */
    private String nowDistrict = "";
    /**
     * Sets up the map, its gestures and the first view for the launch mode, then installs the
     * load, zoom and marker listeners. Overlook and rotation gestures are turned off, so the
     * top-left and bottom-right screen corners always give the map's north-west and south-east
     * bounds. The bounds code in searchLpMap and communityDetail depends on this.
     */
    @SuppressLint("WrongConstant")
    private void mapLoad() {

        /** 地理查询 */
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);

        // 获取地图控件引用
        mMapView = (MapView)findViewById(R.id.b_map_View3);
        // Every later map call goes through mBaiduMap, so getMap must follow the view lookup
        // before anything else touches the map.
        mBaiduMap = mMapView.getMap();
        // 设置放大缩小按钮显示
        mMapView.showZoomControls(true);
        // 显示3D楼层地图
        mBaiduMap.setBuildingsEnabled(true);
        // 禁用俯视和旋转手势
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 显示3D楼层地图
        mBaiduMap.setBuildingsEnabled(true);
        // 关闭实时路况图
        mBaiduMap.setTrafficEnabled(false);
        // 显示室内图
        mBaiduMap.setIndoorEnable(true);
        // Launch mode comes from the intent flags. ZHOUBIAN_WHAT centres on the passed coordinates
        // at zoom 16.5 and starts no location client. Any other value starts location and draws
        // districts at the default zoom.
        if (getIntent().getFlags() == ZHOUBIAN_WHAT) {
            /** 周边进入时 地图缩放比例设为16.5 并定位到传入的经纬度 */
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.5f));
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
            mBaiduMap.setMapStatus(mMapStatusUpdate);

        } else {
            /** 地图初始默认缩放比例 */
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13.530399f));
            /** 定位初始化 通过GPS定位 定位到当前位置 */
            mLocClient = new LocationClient(this);
            // The listener stops and unregisters the client after its first non-null result, so
            // the 1000 ms scan span only matters until that first result arrives.
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            // 打开gps
            option.setOpenGps(true);
            // 设置坐标类型
            option.setCoorType("bd09ll");
            // 设置扫描时间
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();

            /** 第一次默认绘制区域框+数目 */
            drawableZone();
        }

        // isLoaded lets the delayed query in communityDetail read the projection only after the
        // map has loaded. In ZHOUBIAN_WHAT mode, the first community query waits for this
        // callback.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                isLoaded = true;
                if (getIntent().getFlags() == ZHOUBIAN_WHAT) {
                    // With ifComm false, searchLpMap clears the map and switches to community
                    // drawing before querying the visible bounds.
                    ifZoom = true;
                    ifComm = false;
                    searchLpMap();
                } else if (getIntent().getFlags() == 12) {
                } else {
                    // Other modes animate to the city position stored on the login user. The zoom
                    // set earlier is kept.
                    MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(DemoApplication.getUserLogin().getCityLatLng());
                    //这里直接改变地图状态
                    mBaiduMap.animateMapStatus(status);
                }
            }
        });
        /** 地图点击事件处理 */
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // This empty listener is replaced after the first community tap by one that hides the
            // list panel on any map tap.
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        /**
         * 地图缩放处理
         */
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Zoom bands drive what is drawn. Between 11.1 and 16, districts are redrawn once
            // whenever ifZoom is false, and ifZoom then becomes true. Below 11.1, the map is
            // cleared only while both flags are true. Above 16, every finished pan or zoom queries
            // communities again. For example, zooming from 17 to 14 finds ifZoom false and redraws
            // districts. drawableZone then sets zoom 13.53, which lands in the band with ifZoom
            // already true, so nothing repeats.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                /** 当地图缩放等级在11.1到16之间 显示区名 */
                if (11.1 <= mapStatus.zoom && mapStatus.zoom <= 16) {
                    if (!ifZoom) {
                        ifZoom = true;
                        // 第二次感应
                        ifComm = false;
                        mBaiduMap.clear();
                        drawableZone();
                    }
                    /** 当地图缩放等级<11.1 清除地图上的标注 */
                } else if (mapStatus.zoom < 11.1) {
                    if (ifZoom && ifComm) {
                        ifZoom = false;
                        // 第一次感应
                        ifComm = false;
                        mBaiduMap.clear();
                    }
                    /**  当地图缩放等级>16查找所在范围以及等级的数据 */
                } else if (mapStatus.zoom > 16) {
                    searchLpMap();
                }
            }
        });
        /**
         * 点击 小区/区名 显示当前小区/区名下的所有二手、出租房
         */
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Any marker tap first hides the list panel. It reappears only when an LP_what
                // reply arrives.
                if (mMapSelectInfo != null) {
                    mMapSelectInfo.setVisibility(View.GONE);
                }
                // 当点击 区名 的点
                if (marker.getTitle().toString().equals("zone")) {
                    // allMarker[i] was built from row i of the same zone list stored in the
                    // extras, so the matching slot index also indexes info. The zone id is set on
                    // every match. The drill-down below runs only while ifComm is false.
                    info = (List<MapZone>)marker.getExtraInfo().get("info");
                    for (int i = 0; i < allMarker.length; i++) {
                        if (allMarker[i] == marker) {
                            mapHouseInput.setZoneId(info.get(i).getZoneId());
                            // 清楚地图上所有的marker
                            if (ifComm == false) {
                                ifZoom = false;
                                // 第二次感应
                                ifComm = true;
                                mBaiduMap.clear();
                                // 重新设置地图状态
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.5304f));
                                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(info.get(i).getY().toString().trim()), Double.parseDouble((info.get(i)).getX().toString().trim())));
                                mBaiduMap.setMapStatus(mMapStatusUpdate);
                                // 获取小区详情
                                communityDetail(info, i);

                                nowDistrict = info.get(i).getZoneName();
                                /* 地图拉线 */
                                if (location != null && location.getCity() != null)
                                    showDistrict(location.getCity(), info.get(i).getZoneName());
                                else showDistrict(DemoApplication.getUserLogin().getConfig().getDefaultCityName(), info.get(i).getZoneName());
                            }
                        }
                    }
                /**
                 * 处理小区的点击时间
                 */
                } else if (marker.getTitle().toString().equals("lpDetail")) {
                    // Slot i of xqMarker matches row i of the community list in the extras. A
                    // match starts the list request and fills the panel header from that row.
                    for (int i = 0; i < xqMarker.length; i++) {
                        lpDetail = (List<MapZoneaLp>)marker.getExtraInfo().get("lpDetail");
                        if (xqMarker[i] == marker) {
                            /** 获取标注的楼盘 ID */
                            showLoading();
                            // The tapped index is copied into a final local for the worker thread.
                            // The thread stores it in lpPosition, so paging and filter refreshes
                            // keep using this community.
                            final int finalI = i;
                            new Thread() {

                                @Override
                                public void run() {
                                    lpPosition = finalI;
                                    mapHouseListSelect.setLpname(lpDetail.get(lpPosition).getLpname());
                                    // The page sent is whatever currentPage holds at that moment.
                                    // Closing the panel, switching type or applying a filter
                                    // resets it to 1.
                                    mapHouseListSelect.setCurrentPage("" + currentPage);
                                    mapHouseListSelect.setZoneId(selectZoneId);
                                    if ("s".equals(houseType)) {
                                         // For sale, a non-null reply replaces getMapAllLpHouse on
                                         // the worker thread, and sellListBean keeps the total
                                         // count for the handler. A null reply posts the previous
                                         // list again.
                                         sellListBean = TourData.getHouseInfoOfMap(mapHouseListSelect, userId, cityId);
                                        if (sellListBean != null) getMapAllLpHouse = sellListBean.getFyList();
                                        if (handler != null)
                                            handler.obtainMessage(LP_what, getMapAllLpHouse).sendToTarget();
                                    } else {
                                        // For rent, the list is posted without being stored here;
                                        // the handler replaces or appends to getMapAllRentLpHouse.
                                        // A null reply posts no message.
                                        RentalBeanList rentalBeanList = TourData.instanceTourData().getRentHouseInfoOfMap(mapHouseListSelect);
                                        if (rentalBeanList != null && handler != null)
                                            handler.obtainMessage(LP_what, rentalBeanList.getFyList()).sendToTarget();
                                    }
                                }

                            }.start();
                            /** 地图点击 */
                            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                                // Installed on each community tap, replacing the empty listener
                                // from mapLoad. From then on, a plain map tap hides the list
                                // panel.
                                @Override
                                public void onMapClick(LatLng latLng) {

                                    if (mMapSelectInfo != null) {
                                        mMapSelectInfo.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public boolean onMapPoiClick(MapPoi mapPoi) {

                                    return false;
                                }
                            });
                            /** 获取 布局 实例化控件 */
                            mMapHouseList = (ListView)findViewById(R.id.map_houseList);
                            tipOfNoHouse = (TextView)findViewById(R.id.tipOfNoHouse);
                            mlpName = (TextView)findViewById(R.id.community_name);
                            mlpNum = (TextView)findViewById(R.id.all_houseNum);
                            mlpAvreagePrice = (TextView)findViewById(R.id.house_averagePrice);
                            swipe_refresh_houseList = (RefreshLayout)findViewById(R.id.swipe_refresh_houseList);
                            // The header starts with the marker's own count and average price. The
                            // reply then overwrites them: the sale reply writes its total count
                            // and an average of the loaded rows, and the rent reply clears the
                            // price.
                            mlpName.setText(lpDetail.get(i).getLpname());
                            mlpNum.setText("在售" + lpDetail.get(i).getCount() + "套房源");
                            mlpAvreagePrice.setText("均价" + lpDetail.get(i).getAveragePrice() + "元/平米");
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * 缩小放大
     * 绘制小区范围以上的
     */
    private  void searchLpMap() {
        // Switches to community drawing if not already there, clearing the districts. It then
        // queries communities inside the current screen bounds and posts them as XQ_what. It runs
        // above zoom 16 and, in ZHOUBIAN_WHAT mode, once the map has loaded.
        if (ifComm == false) {
            ifZoom = false;
            // 第二次感应 小区绘制
            ifComm = true;
            mBaiduMap.clear();
        }
        /** 根据缩放以及拖动手势设置范围经纬度 */
        LatLng northeast = mBaiduMap.getProjection().fromScreenLocation(new Point(0, 0));
        LatLng southwest = mBaiduMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth(), mMapView.getHeight()));

            /** 最大纬度 */
            mapHouseInput.setMaxLat(northeast.latitude + "");
            /** 最小纬度 */
            mapHouseInput.setMinLat(southwest.latitude + "");
            /** 最大经度 */
            mapHouseInput.setMaxLng(southwest.longitude + "");
            /** 最小经度 */
            mapHouseInput.setMinLng(northeast.longitude + "");
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    // A new TourData is made for each request. The reply is written to mapLpDetail
                    // on the worker thread and stored again when the handler receives it.
                    tourData = new TourData();
                    mapLpDetail = tourData.getMapHouseList(mapHouseInput, houseType, "", "");
                    if (handler != null)
                        handler.obtainMessage(XQ_what, mapLpDetail).sendToTarget();
                }
            }.start();
    }

    /**
     * 获取地图上方设置页面实例
     */
    private void initView() {
        // Binds the filter bar and the list panel. If the login user has a zone and
        // FlavorUtils.isLimitZone is true, the district label is fixed to the user's zone name and
        // its click listener is never attached, so the district popup cannot open.
        mSelectBack = (RelativeLayout)findViewById(R.id.house_select_back);
        mListClose = (LinearLayout)findViewById(R.id.map_list_colse);
        tourist_tv_area = (TextView)findViewById(R.id.tourist_tv_area);
        map_tourist_tv_price = (TextView)findViewById(R.id.map_tourist_tv_price);
        map_tourist_tv_hosueStyle = (TextView)findViewById(R.id.map_tourist_tv_hosueStyle);
        mSelect = (LinearLayout)findViewById(R.id.rl_selection);
        mMapRl = (RelativeLayout)findViewById(R.id.map_selectHouse_rl);
        mSelectSearch = (EditText)findViewById(R.id.map_key_search);
        mMapArea = (RelativeLayout)findViewById(R.id.map_tourist_rl_area);
        mMapPrice = (RelativeLayout)findViewById(R.id.map_tourist_rl_price);
        mMapHosueStyle = (RelativeLayout)findViewById(R.id.map_tourist_rl_hosueStyle);
        mMapMore = (RelativeLayout)findViewById(R.id.map_tourist_rl_more);
        map_tourist_rl_mianji = (RelativeLayout)findViewById(R.id.map_tourist_rl_mianji);
        map_type_tv = (TextView)findViewById(R.id.map_type_tv);
        houseres_tv_my = (TextView)this.findViewById(R.id.houseres_tv_my);
        btnSort = (ImageView)findViewById(R.id.btnSort);
        mMapSelectInfo = (RelativeLayout)findViewById(R.id.map_select_info);
        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
            tourist_tv_area.setText(DemoApplication.getUserLogin().getZoneName() + "");
        } else {
            mMapArea.setOnClickListener(this);
        }
        mMapPrice.setOnClickListener(this);
        mMapHosueStyle.setOnClickListener(this);
        mMapMore.setOnClickListener(this);
        map_tourist_rl_mianji.setOnClickListener(this);
        btnSort.setOnClickListener(this);
        mMapRl.setOnClickListener(this);
        mSelectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        /** 控件点击后返回布局 */
        mListClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closing the panel clears the selected zone and page, so the next community tap
                // lists from page 1 with an empty zone id.
                mMapSelectInfo.setVisibility(View.GONE);
                selectZoneId = "";
                currentPage = 1;

            }
        });
        /** 点击搜索跳转 */
        mSelectSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The search screen's text comes back under the search extra key in
                // onActivityResult. That method does not check the request code.
                Intent intent = new Intent(MapSelectHouse.this, MySearchActivity.class);
                intent.putExtra("result", "MapSelectHouse");
                startActivityForResult(intent, resultReq);
                MapSelectHouse.mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCodee, Intent data) {
        // Any result with a non-blank search string restarts the community query with a fresh
        // MapHouseResInput that holds only that name. Earlier price, size and layout filters
        // therefore no longer apply to the map. Setting ifComm false lets the XQ_what reply centre
        // on the first community with coordinates, while isNeedShowLastOne is true.
        if (data != null && StringUtils.isNotBlank(data.getStringExtra("search"))) {
            mapHouseInput = new MapHouseResInput();
            mapHouseInput.setLpname(data.getStringExtra("search"));
            ifComm = false;
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    tourData = new TourData();
                    mapLpDetail = tourData.getMapHouseList(mapHouseInput, houseType, "", "");
                    if (handler != null)
                        handler.obtainMessage(XQ_what, mapLpDetail).sendToTarget();
                }
            }.start();
            // The list filter keeps its other fields and takes only the new name. setFyListView
            // runs only while the panel is visible.
            mapHouseListSelect.setLpname(data.getStringExtra("search"));
            if (mMapSelectInfo != null && mMapSelectInfo.getVisibility() == View.VISIBLE) {
                mMapSelectInfo.setVisibility(View.GONE);
            }
            setFyListView();
        }
        super.onActivityResult(requestCode, resultCodee, data);
    }

    /**
     * 根据区域范围绘制 区名 +数目
     **/
    public  void drawableZone() {
        // Fetches district counts for the current filter and type and posts them as ALLQY_what.
        // The zoom reset to 13.530399 happens at once, before the reply, and falls inside the 11.1
        // to 16 band where districts are shown.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                tourData = new TourData();
                mapZoneList = tourData.getZoneAndNum(mapHouseInput, houseType);
                if (handler != null)
                    handler.obtainMessage(ALLQY_what, mapZoneList).sendToTarget();
            }
        }.start();
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13.530399f));
        }
    }

    /**
     * 点击 区名 获取详情
     **/
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void communityDetail(List<MapZone> info, int index) {
        // Picks the zone, zooms to 17, then waits 500 ms on a worker thread before reading the
        // projection, so the bounds describe the zoomed view. Given a list, row index supplies the
        // zone. Given null, the zone already in mapHouseInput stays; only when there is no Result
        // extra and that zone is blank is selectZoneId reset to empty.
        if (info != null) {
            selectZoneId = info.get(index).getZoneId();
            mapHouseInput.setZoneId(selectZoneId);
        } else {
            if (StringUtils.isBlank(strRes)) {
                if (StringUtils.isBlank(mapHouseInput.getZoneId())) {
                    selectZoneId = "";
                    mapHouseInput.setZoneId(selectZoneId);
                }
            }
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        new Thread() {

            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // isLoaded is set only in onMapLoaded. Before that, the thread ends after the
                // sleep without sending any request.
                if (isLoaded) {

                    LatLng northeast = mBaiduMap.getProjection().fromScreenLocation(new Point(0, 0));
                    LatLng southwest = mBaiduMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth(), mMapView.getHeight()));

                    /** 最大纬度 */
                    mapHouseInput.setMaxLat(northeast.latitude + "");
                    /** 最小纬度 */
                    mapHouseInput.setMinLat(southwest.latitude + "");
                    /** 最大经度 */
                    mapHouseInput.setMaxLng(southwest.longitude + "");
                    /** 最小经度 */
                    mapHouseInput.setMinLng(northeast.longitude + "");

                        // Size bounds are copied from the fields again, so the map query uses the
                        // latest size choice even when a filter set only the list object.
                        mapHouseInput.setArea(area);
                        mapHouseInput.setArea1(area1);

                        tourData = new TourData();
                        mapLpDetail = tourData.getMapHouseList(mapHouseInput, houseType, "", "");
                        if (handler != null)
                            handler.obtainMessage(XQ_what, mapLpDetail).sendToTarget();

                    }

            }

        }.start();
    }
    /**
     * 把地图中心移动到指定位置
     * @param p1 纬度
     * @param p2 经度
     * */
    private void showDiTu(String p1, String p2) {
        // 地图
        if (p2 != null && p1 != null) {
            // p1 is latitude and p2 longitude. A non-numeric value throws NumberFormatException to
            // the caller; the district branch of the handler catches it around its own call.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(p1), Double.parseDouble(p2)));
            if (update != null) {
                if (mBaiduMap != null)
                    mBaiduMap.setMapStatus(update);
            }
        }
    }

    /** 点击时间处理 */
    @Override
    public void onClick(View view) {
        /**点击的时候处理View事件*/
        switch (view.getId()) {
            case R.id.map_selectHouse_rl:
            /** 二手房、租房*/
                showpouple(view);
                break;
            // result records which filter was tapped. showChoice branches on it, and the district
            // branch fills its list later from the SX_QY_what reply.
            case R.id.map_tourist_rl_area:
                /** 城区 */
                result = "quyu";
                showChoice(view);
                break;
            case R.id.map_tourist_rl_price:
                /** 价格 */
                result = "price";
                showChoice(view);
                break;
            case R.id.map_tourist_rl_hosueStyle:
                /** 户型 */
                result = "huxing";
                showChoice(view);
                break;
            case R.id.map_tourist_rl_mianji:
                /** 面积 */
                result = "area";
                showChoice(view);
                break;
            case R.id.map_tourist_rl_more:
                /** 更多 */
                result = "more";
                showpPMorePopwindow(view);
                break;

            case R.id.btnSort:
                // Sorting only reorders rows already loaded for the tapped community. It needs the
                // adapter for the current type to have been created by an LP_what reply.
                showSortPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showSortPopupWindow() {
      // Inflates the sale or rent sort sheet each time and shows it at the bottom with a dimmed
      // background. Picking a radio button sorts the loaded rows in place and dismisses the sheet.
      if ("s".equals(houseType)) {
            sortView = View.inflate(mContext, R.layout.filter_sort_list_sell_collect, null);
        } else {
            sortView = View.inflate(mContext, R.layout.filter_sort_list_rent, null);
        }
        RadioGroup radioGroup = (RadioGroup)sortView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioBtn = group.findViewById(checkedId);
                // A click listener on the checked button lets a second tap on the already checked
                // option close the sheet. RadioGroup fires no change event when the same button is
                // checked again.
                radioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopWindow.dismiss();
                    }
                });

                int index = group.indexOfChild(radioBtn);
                // Position 0 reloads the list in server order. For sell: 1/2 total price up/down,
                // 3/4 unit price up/down, 5/6 area up/down. For rent: 1/2 rent down/up and 3/4
                // area down/up, while 5 and 6 do nothing. The layouts must keep their buttons in
                // this order.
                switch (index) {
                    case 0:
                        setFyListView();
                        break;
                    case 1:
                       if ("s".equals(houseType)) sortSellPrice12();
                       else sortRentPrice21();
                        break;
                    case 2:
                       if ("s".equals(houseType)) sortSellPrice21();
                       else sortRentPrice12();
                        break;
                    case 3:
                        if ("s".equals(houseType)) sortSellUnitPrice12();
                        else sortRentArea21();
                        break;
                    case 4:
                        if ("s".equals(houseType)) sortSellUnitPrice21();
                        else sortRentArea12();
                        break;
                    case 5:
                        if ("s".equals(houseType)) sortSellArea12();
                        break;
                    case 6:
                        if ("s".equals(houseType)) sortSellArea21();
                        break;
                }
                customPopWindow.dismiss();
            }
        });
        // customPopWindow is the field the listeners dismiss, so it is assigned from the builder
        // chain before any radio can be tapped.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(sortView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void sortSellPrice12() {
        // Ascending by total price: the comparator returns 1 when the first price is larger. For
        // 120, 80 and 95 the order becomes 80, 95, 120. Each row's totalprice must parse as a
        // number, or the sort throws.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getTotalprice());
                double price2 = Double.parseDouble(o2.getTotalprice());
                if(price1 > price2){
                    return 1;
                }else if(price1 < price2) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }
    private void sortSellPrice21() {
        // The same comparison with the signs swapped gives descending total price. 120, 80 and 95
        // become 120, 95, 80.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getTotalprice());
                double price2 = Double.parseDouble(o2.getTotalprice());
                if(price1 > price2){
                    return -1;
                }else if(price1 < price2) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }
    private void sortSellUnitPrice12() {
        // Ascending by unit price, with the same parse requirement on unitprice.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getUnitprice());
                double price2 = Double.parseDouble(o2.getUnitprice());
                if(price1 > price2){
                    return 1;
                }else if(price1 < price2) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }
    private void sortSellUnitPrice21() {
        // Descending by unit price.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getUnitprice());
                double price2 = Double.parseDouble(o2.getUnitprice());
                if(price1 > price2){
                    return -1;
                }else if(price1 < price2) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }
    private void sortSellArea12() {
        // Ascending by area; each row's area string must parse as a number.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getArea());
                double price2 = Double.parseDouble(o2.getArea());
                if(price1 > price2){
                    return 1;
                }else if(price1 < price2) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }
    private void sortSellArea21() {
        // Descending by area.
        getMapAllLpHouse.sort(new Comparator<Sell>() {
            @Override
            public int compare(Sell o1, Sell o2) {
                double price1 = Double.parseDouble(o1.getArea());
                double price2 = Double.parseDouble(o2.getArea());
                if(price1 > price2){
                    return -1;
                }else if(price1 < price2) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        sellAdapter.notifyDataSetChanged();
    }


    private void sortRentPrice12() {
        // Ascending by rent. Sort index 2 on the rent sheet calls this.
        getMapAllRentLpHouse.sort(new Comparator<RentalBean>() {
            @Override
            public int compare(RentalBean o1, RentalBean o2) {
                double price1 = Double.parseDouble(o1.getRent());
                double price2 = Double.parseDouble(o2.getRent());
                if(price1 > price2){
                    return 1;
                }else if(price1 < price2) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        rentAdapter.notifyDataSetChanged();
    }
    private void sortRentPrice21() {
        // Descending by rent. Sort index 1 on the rent sheet calls this.
        getMapAllRentLpHouse.sort(new Comparator<RentalBean>() {
            @Override
            public int compare(RentalBean o1, RentalBean o2) {
                double price1 = Double.parseDouble(o1.getRent());
                double price2 = Double.parseDouble(o2.getRent());
                if(price1 > price2){
                    return -1;
                }else if(price1 < price2) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        rentAdapter.notifyDataSetChanged();
    }
    private void sortRentArea12() {
        // Ascending rent area, chosen by index 4.
        getMapAllRentLpHouse.sort(new Comparator<RentalBean>() {
            @Override
            public int compare(RentalBean o1, RentalBean o2) {
                double price1 = Double.parseDouble(o1.getArea());
                double price2 = Double.parseDouble(o2.getArea());
                if(price1 > price2){
                    return 1;
                }else if(price1 < price2) {
                    return -1;
                }else {
                    return 0;
                }
            }
        });
        rentAdapter.notifyDataSetChanged();
    }
    private void sortRentArea21() {
        // Descending rent area, chosen by index 3.
        getMapAllRentLpHouse.sort(new Comparator<RentalBean>() {
            @Override
            public int compare(RentalBean o1, RentalBean o2) {
                double price1 = Double.parseDouble(o1.getArea());
                double price2 = Double.parseDouble(o2.getArea());
                if(price1 > price2){
                    return -1;
                }else if(price1 < price2) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        rentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle only through these forwards; onDestroy
        // forwards the destroy call.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /** 筛选弹出框 */
    public void showChoice(View view) {
        // Builds one of four filter popups, depending on result. The district branch fetches
        // choices on a worker thread and fills the list in the SX_QY_what reply, after the popup
        // below is already showing. The price and size branches fill their lists at once. The
        // layout branch shows its own HuXingView and returns before the shared popup code.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView)contentView.findViewById(R.id.mychoice_pouple);
        /** 进度对话框**/
        showLoading();
        /** 地理位置分类 */
        if (this.result.equals("quyu")) {
            new Thread() {
                @Override
                public void run() {
                    getdate = new GetDate(MapSelectHouse.this);
                    list = getdate.getChoiceArea();
                    if (handler != null)
                        handler.obtainMessage(SX_QY_what, list).sendToTarget();
                }
            }.start();
        }
        /** 价格分类 */
        if (this.result == "price") {
            // The price popup adds a custom range row. Its hint units follow houseType.
            hideLoading();
            getdate = new GetDate(view.getContext());
            contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
            final EditText et_low = (EditText)contentView.findViewById(R.id.et_low);
            final EditText et_high = (EditText)contentView.findViewById(R.id.et_high);
            if (!"s".equals(houseType)) {
                et_low.setHint("元");
                et_high.setHint("元");
            }
            Button btn_ok = (Button)contentView.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Custom range: at least one bound must be entered. A blank low becomes 0 and
                    // a blank high 999999999, so entering only 80 as the high bound filters 0 to
                    // 80 and labels it 80万以下 for sale. The same pair goes into the rent and total
                    // price fields of both request objects.
                    if (StringUtils.isNotBlank(et_low.getText().toString()) || StringUtils.isNotBlank(et_high.getText().toString())) {
                        String low = et_low.getText().toString();
                        String high = et_high.getText().toString();
                        String unit;
                        if ("s".equals(houseType)) unit = "万";
                        else unit = "元";
                        if (StringUtils.isBlank(et_low.getText().toString())) {
                            low = "0";
                            map_tourist_tv_price.setText(high + unit + "以下");
                        } else if (StringUtils.isBlank(et_high.getText().toString())) {
                            high = "999999999";
                            map_tourist_tv_price.setText(low + unit + "以上");
                        } else map_tourist_tv_price.setText(low + "-" + high);
                        totalprice = low;
                        totalprice1 = high;
                        mapHouseInput.setRent(totalprice);
                        mapHouseInput.setRent1(totalprice1);
                        mapHouseInput.setTotalprice(totalprice);
                        mapHouseInput.setTotalprice1(totalprice1);
                        info = null;
                        mapHouseListSelect.setRent(totalprice);
                        mapHouseListSelect.setRent1(totalprice1);
                        mapHouseListSelect.setTotalprice(totalprice);
                        mapHouseListSelect.setTotalprice1(totalprice1);
                        setFyListView();
                        communityDetail(info, 0);
                        popupWindow.dismiss();
                        showLoading();
                        ChoiceList.clearChoices();
                    }
                }
            });

            List<String> priceLabels = new ArrayList<String>();
            if ("s".equals(houseType)) {
                priceLabels.add("全部");
                priceLabels.add("50万以下");
                priceLabels.add("50-80万");
                priceLabels.add("80-100万");
                priceLabels.add("100-120万");
                priceLabels.add("120-150万");
                priceLabels.add("150万以上");
            } else {
                priceLabels.add("全部");
                priceLabels.add("1000以下");
                priceLabels.add("1000-1500");
                priceLabels.add("1500-2000");
                priceLabels.add("2000-2500");
                priceLabels.add("2500-3000");
                priceLabels.add("3000以上");
            }
            MoreChoiceCheckAdapter adapter = new MoreChoiceCheckAdapter(view.getContext(), priceLabels);
            for (int i = 0; i < priceLabels.size(); i++) {
                // The row whose label equals the current button text is preselected. After
                // choosing 50-80万, reopening the popup marks that row.
                if (priceLabels.get(i).toString().equals(map_tourist_tv_price.getText().toString())) adapter.changeSelected(i);
            }

            ChoiceList.setAdapter(adapter);
            ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    // Row 0 clears the price on both request objects and refreshes the list; the
                    // label check that follows clears the fields again for 全部. Any other row k
                    // takes bounds k-1 and k from the type's price array. communityDetail receives
                    // info as null, so arg2 is not used as an index there.
                    currentPage = 1;
                    textview = (TextView)arg1.findViewById(R.id.choice_tv_title);
                    map_tourist_tv_price.setText(textview.getText().toString());
                    if (arg2 == 0) {
                        totalprice = "";
                        totalprice1 = "";
                        mapHouseInput.setRent(totalprice);
                        mapHouseInput.setRent1(totalprice1);
                        mapHouseInput.setTotalprice(totalprice);
                        mapHouseInput.setTotalprice1(totalprice1);
                        mapHouseListSelect.setRent(totalprice);
                        mapHouseListSelect.setRent1(totalprice1);
                        mapHouseListSelect.setTotalprice(totalprice);
                        mapHouseListSelect.setTotalprice1(totalprice1);
                        setFyListView();
                    }
                    if (map_tourist_tv_price.getText().toString().equals("价格") || map_tourist_tv_price.getText().toString().equals("全部")) {
                        totalprice = "";
                        totalprice1 = "";
                        map_tourist_tv_price.setText("价格");
                        // Clearing overlays here leaves the map empty until the community reply
                        // from communityDetail redraws it.
                        mBaiduMap.clear();
                    } else {
                        if ("s".equals(houseType)) {
                            totalprice = totalPriceArr[arg2 - 1];
                            totalprice1 = totalPriceArr[arg2];
                        } else {
                            totalprice = rentPriceArr[arg2 - 1];
                            totalprice1 = rentPriceArr[arg2];
                        }
                        mapHouseInput.setRent(totalprice);
                        mapHouseInput.setRent1(totalprice1);
                        mapHouseInput.setTotalprice(totalprice);
                        mapHouseInput.setTotalprice1(totalprice1);
                        info = null;
                        mapHouseListSelect.setRent(totalprice);
                        mapHouseListSelect.setRent1(totalprice1);
                        mapHouseListSelect.setTotalprice(totalprice);
                        mapHouseListSelect.setTotalprice1(totalprice1);
                        setFyListView();
                    }
                    showLoading();
                    communityDetail(info, arg2);
                    popupWindow.dismiss();
                }
            });
        }
        /** 户型分类 */
        if (this.result == "huxing") {
            hideLoading();
            // HuXingView is created once and reused, so its listener is attached only on first
            // open. A selection writes the room, hall, toilet, kitchen and balcony counts to both
            // request objects and queries again. communityDetail then sets zoom 17 itself, after
            // the zoom to 18.
            if (huXingView == null) {
                huXingView = new HuXingView(view);
                huXingView.setSelectListener(new HuXingView.SelectListener() {
                    @Override
                    public void onSelect(String room, String hall, String toilet, String kitchen, String balcony) {
                        Logger.d(room + "-" + hall + "-" + toilet + "-" + kitchen + "-" + balcony);
                        mapHouseListSelect.setRoomNum(room);
                        mapHouseListSelect.setHallNum(hall);
                        mapHouseListSelect.setToiletNum(toilet);
                        mapHouseListSelect.setKitchenNum(kitchen);
                        mapHouseListSelect.setBalconyNum(balcony);
                        mapHouseInput.setRoomNum(room);
                        mapHouseInput.setHallNum(hall);
                        mapHouseInput.setToiletNum(toilet);
                        mapHouseInput.setKitchenNum(kitchen);
                        mapHouseInput.setBalconyNum(balcony);
                        info = null;
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
                        currentPage = 1;
                        communityDetail(info, 0);
                        showLoading();
                        setFyListView();
                    }
                });
            }
            huXingView.show();
            // Returns before the shared popup setup, which serves only the district, price and
            // size filters.
            return;
        }

        if (this.result == "area") {
            hideLoading();
            getdate = new GetDate(mContext);
            // The size branch inflates its own content view and list, replacing the ones made at
            // the top, so the shared popup below wraps this fresh view.
            contentView = LayoutInflater.from(mContext).inflate(R.layout.mychoice_pouple_list, null);
            contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
            ChoiceList = (ListView)contentView.findViewById(R.id.mychoice_pouple);
            final EditText et_low = (EditText)contentView.findViewById(R.id.et_low);
            final EditText et_high = (EditText)contentView.findViewById(R.id.et_high);
            Button btn_ok = (Button)contentView.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A blank low becomes 0 and a blank high 999999. Entering only 60 as low
                    // filters 60 to 999999 and labels it 60平以上. Unlike the price confirm, this
                    // does not dismiss the popup.
                    if (StringUtils.isNotBlank(et_low.getText().toString()) || StringUtils.isNotBlank(et_high.getText().toString())) {
                        String low = et_low.getText().toString();
                        String high = et_high.getText().toString();
                        if (StringUtils.isBlank(et_low.getText().toString())) {
                            low = "0";
                            houseres_tv_my.setText(high + "平以下");
                        } else if (StringUtils.isBlank(et_high.getText().toString())) {
                            high = "999999";
                            houseres_tv_my.setText(low + "平以上");
                        } else houseres_tv_my.setText(low + "-" + high + "平");

                        area = low;
                        area1 = high;
                        mapHouseInput.setArea(area);
                        mapHouseInput.setArea1(area1);
                        mapHouseListSelect.setArea(area);
                        mapHouseListSelect.setArea1(area1);
                        info = null;
                        setFyListView();
                        ChoiceList.clearChoices();
                        communityDetail(info, 0);
                    }
                }
            });
            final List<String> areaLabels = new ArrayList<String>();
            areaLabels.add("全部");
            areaLabels.add("50平以下");
            areaLabels.add("50-70平");
            areaLabels.add("70-90平");
            areaLabels.add("90-110平");
            areaLabels.add("110-130平");
            areaLabels.add("130-150平");
            areaLabels.add("150-200平");
            areaLabels.add("200平以上");
            MoreChoiceCheckAdapter adapter = new MoreChoiceCheckAdapter(mContext, areaLabels);
            for (int i = 0; i < areaLabels.size(); i++) {
                /**选中当前值*/
                if (areaLabels.get(i).equals(houseres_tv_my.getText().toString())) {
                    adapter.changeSelected(i);
                }
            }

            ChoiceList.setAdapter(adapter);
            ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    // Row 0 resets the label and clears both bounds; other rows use the paired
                    // arrays and the label from areaLabels. The label set first is overwritten in
                    // both branches.
                    currentPage = 1;
                    textview = (TextView)arg1.findViewById(R.id.choice_tv_title);
                    houseres_tv_my.setText(textview.getText().toString());
                    if (arg2 == 0) {
                        houseres_tv_my.setText("面积");
                        area = "";
                        area1 = "";
                    } else {
                        // The label is set from areaLabels, not from the row view, so it always
                        // matches an entry for preselection next time.
                        houseres_tv_my.setText(areaLabels.get(arg2));
                        area = area_list[arg2 - 1];
                        area1 = area1_list[arg2 - 1];
                    }
                    info = null;
                    popupWindow.dismiss();
                    showLoading();
                    mapHouseInput.setArea(area);
                    mapHouseInput.setArea1(area1);
                    mapHouseListSelect.setArea(area);
                    mapHouseListSelect.setArea1(area1);
                    communityDetail(info, arg2);
                    setFyListView();
                }
            });
        }
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout _closeView = (RelativeLayout)contentView.findViewById(R.id.rl_close);
        _closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
    }

    public void showpPMorePopwindow(View view) {
        // Decoration options are fetched once per screen and cached in zhuangHuangList by the
        // ZHUANGHUANG_LIST_WHAT reply. The submit handler maps ticked decoration indices through
        // that list, so the options must arrive before submit is pressed.
        View mMoreSelect = LayoutInflater.from(view.getContext()).inflate(R.layout.rentalres_more_choice, null);
        if (zhuangHuangList == null) {
            showLoading();
            final GetDate getdate = new GetDate(view.getContext());
            new Thread() {
                @Override
                public void run() {
                    List<Map<String, String>> zhuangid = getdate.getZHUANGID("");
                    if (handler != null)
                        handler.obtainMessage(ZHUANGHUANG_LIST_WHAT, zhuangid).sendToTarget();
                }

            }.start();

        }
        popupWindow = new SupportPopupWindow(mMoreSelect, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.bs_bj));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
        // A new MyMoreSelect is made each time the popup opens and given this activity. Its
        // selections are read back through static fields on submit.
        moreSelect = new MyMoreSelect(this);
        moreSelect.setMSH(this);
        moreSelect.init(mMoreSelect, "map");
        moreSelect.setSubmitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // paixuTag picks one sort switch: 0 sets priceHigh, 1 priceLow, 2 areaHigh and 3
                // areaLow to "1", and the other three are cleared. A negative tag leaves the
                // previous switches as they were.
                if (MyMoreSelect.paixuTag >= 0) {
                    priceHigh = "";
                    priceLow = "";
                    areaHigh = "";
                    areaLow = "";
                    switch (MyMoreSelect.paixuTag) {
                        case 0:
                            priceHigh = "1";
                            break;
                        case 1:
                            priceLow = "1";
                            break;
                        case 2:
                            areaHigh = "1";
                            break;
                        case 3:
                            areaLow = "1";
                            break;
                        default:
                            break;
                    }
                }
                currentfloor = MyMoreSelect.louceng1;
                currentfloor1 = MyMoreSelect.louceng2;
                // yearTag indexes both arrays at once. Tag 2 gives 1995 to 2000, and tag 6 gives
                // 2015 with an empty upper bound. A negative tag clears both.
                String[] year = {"1985", "1990", "1995", "2000", "2005", "2010", "2015"};
                String[] year1 = {"1990", "1995", "2000", "2005", "2010", "2015", ""};
                if (MyMoreSelect.yearTag >= 0) {
                    buildingsYear = year[MyMoreSelect.yearTag];
                    buildingsYear1 = year1[MyMoreSelect.yearTag];
                } else {
                    buildingsYear = "";
                    buildingsYear1 = "";
                }
                childSchoolId = MyMoreSelect.selectYeyId;
                primarySchoolId = MyMoreSelect.selectXxId;
                highSchoolId = MyMoreSelect.selectGzId;
                decorateId = "";
                // zhuanghTag is a comma-separated list of row indices into zhuangHuangList. The
                // first key of each row's map is joined with commas and the trailing comma
                // trimmed, so indices 0,2 with first keys a and c give a,c. Negative indices are
                // skipped.
                if (StringUtils.isNotBlank(MyMoreSelect.zhuanghTag)) {
                    String[] eaceZH = MyMoreSelect.zhuanghTag.split(",");
                    for (int i = 0; i < eaceZH.length; i++) {
                        int listSpace = Integer.parseInt(eaceZH[i]);
                        if (listSpace >= 0) {
                            Map<String, String> zhuangHuangMap = zhuangHuangList.get(listSpace);
                            decorateId += (zhuangHuangMap.keySet().iterator().hasNext() ? zhuangHuangMap.keySet().iterator().next() : null) + ",";
                        }
                    }
                    if (decorateId.contains(",")) {
                        decorateId = decorateId.substring(0, decorateId.length() - 1);
                    }
                }
                currentPage = 1;
                // The map query gets the full set, including floors, years and sort switches. The
                // list filter gets only schools, size and decoration.
                mapHouseInput.setChildSchoolId(childSchoolId);
                mapHouseInput.setPrimarySchoolId(primarySchoolId);
                mapHouseInput.setHighSchoolId(highSchoolId);
                mapHouseInput.setArea(area);
                mapHouseInput.setArea1(area1);
                mapHouseInput.setPriceLow(priceLow);
                mapHouseInput.setPriceHigh(priceHigh);
                mapHouseInput.setAreaHigh(areaHigh);
                mapHouseInput.setAreaLow(areaLow);
                mapHouseInput.setCurrentfloor(currentfloor);
                mapHouseInput.setCurrentfloor1(currentfloor1);
                mapHouseInput.setDecorateId(decorateId);
                mapHouseInput.setBuildingsYear(buildingsYear);
                mapHouseInput.setBuildingsYear1(buildingsYear1);

                mapHouseListSelect.setChildSchoolId(childSchoolId);
                mapHouseListSelect.setPrimarySchoolId(primarySchoolId);
                mapHouseListSelect.setHighSchoolId(highSchoolId);
                mapHouseListSelect.setArea(area);
                mapHouseListSelect.setArea1(area1);
                mapHouseListSelect.setDecorateId(decorateId);
                info = null;
                // Clears the map and redraws districts, then communityDetail also queues a
                // community query. The zoom that drawableZone sets is replaced at once by
                // communityDetail's 17.
                mBaiduMap.clear();
                drawableZone();
                communityDetail(info, 0);
                popupWindow.dismiss();
                /** 更多搜索选项 获取房源列表 */
                setFyListView();
            }
        });
    }

    /**
     * 画区域轮廓
     *
     * @param cityName
     * @param districtName
     */
    private void showDistrict(String cityName, final String districtName) {

        // Only one district search exists at a time: the previous one is destroyed before a new
        // search starts. A successful reply draws the district's boundary as a polygon overlay; a
        // failed one draws nothing.
        if (mDistrictSearch != null) mDistrictSearch.destroy();
        mDistrictSearch = DistrictSearch.newInstance();
        DistrictSearchOption districtSearchOption = new DistrictSearchOption().cityName(cityName).districtName(districtName);
        mDistrictSearch.searchDistrict(districtSearchOption);
        mDistrictSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            @Override
            public void onGetDistrictResult(DistrictResult districtResult) {
                // The error is compared by its enum name, so only NO_ERROR draws. The points of
                // every polyline are concatenated into a single polygon.
                if (districtResult.error.toString().equals("NO_ERROR")) {
                    List<LatLng> points = new ArrayList<LatLng>();
                    for (int i = 0; i < districtResult.getPolylines().size(); i++) {
                        points.addAll(districtResult.getPolylines().get(i));
                    }
                    OverlayOptions mPolygon = new PolygonOptions().points(points).stroke(new Stroke(5, 0xAA00FF00)).fillColor(0);
                    /** 地图上添加XX市 XX行政区的轮廓 */
                    mBaiduMap.addOverlay(mPolygon);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // The client may already have stopped after the first location result. Stopping and
            // unregistering again here covers the case where no result ever came.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Overlays are cleared before the map view is destroyed. mMapView is then nulled, and the
        // location listener checks it before touching the map.
        mBaiduMap.clear();
        mMapView.removeAllViews();
        mMapView.onDestroy();
        mMapView = null;
        // Nulling the handler makes worker threads that are still running skip their post, since
        // each one checks handler before obtainMessage.
        handler = null;
        bitmap = null;
        listener = null;
        if (mSearch != null) mSearch.destroy();
        mSearch = null;
        if (mDistrictSearch != null) {
            mDistrictSearch.destroy();
            mDistrictSearch = null;
        }
        // Marker icons are recycled before the arrays are dropped. The shared lists are cleared
        // afterwards, and MyMoreSelect is detached from this screen.
        if (xqMarker != null) {
            for (Marker m : xqMarker) {
                if (m != null && m.getIcons() != null) {
                    for (BitmapDescriptor b : m.getIcons()) {
                        b.recycle();
                    }
                }
                if (m != null && m.getIcon() != null) {
                    m.getIcon().recycle();
                    m.remove();
                }
            }
            xqMarker = null;
        }
        if (allMarker != null) {
            for (Marker m : allMarker) {
                if (m != null && m.getIcons() != null) {
                    for (BitmapDescriptor b : m.getIcons()) {
                        b.recycle();
                    }
                }
                if (m != null && m.getIcon() != null) {
                    m.getIcon().recycle();
                    m.remove();
                }
            }
            allMarker = null;
        }
        if (mapZoneList != null)
            mapZoneList.clear();
        if (mapLpDetail != null)
            mapLpDetail.clear();
        if (info != null)
            info.clear();
        if (lpDetail != null)
            lpDetail.clear();
        if (getMapAllLpHouse != null)
            getMapAllLpHouse.clear();
        if (choiceMap != null)
            choiceMap.clear();
        if (list != null)
            list.clear();
        if (zhuangHuangList != null)
            zhuangHuangList.clear();
        if (moreSelect != null) {
            moreSelect.setMSH(null);
            moreSelect.clearSearchOptions();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();

    }
    /**定位*/
    public class MyLocationListenner implements BDLocationListener {
        /**
         * The client is stopped and unregistered on the first non-null result, and that result is
         * stored in the activity's location field. Only with launch flag 12 does it also centre
         * the map, post LOCATION_what and show the location dot.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            // 停止定位
            mLocClient.stop();
            // 取消注册定位监听
            mLocClient.unRegisterLocationListener(myListener);
            new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // A result arriving after one is already stored changes nothing.
            if (MapSelectHouse.this.location == null) {
                MapSelectHouse.this.location = location;
                if (getIntent().getFlags() == 12) {
                    MapSelectHouse.this.setStatus(location.getLatitude(), location.getLongitude());
                    if (handler != null)
                        handler.obtainMessage(LOCATION_what, location).sendToTarget();
                    // 设置定位数据
                    MyLocationData locData2 = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData2);
                    MyLocationConfiguration config = new MyLocationConfiguration(null, false, null);
                    Logger.d("tag", "定位到了" + "    " + location.getCity() + "     纬度：" + location.getLatitude() + "    经度：" + location.getLongitude());
                    mBaiduMap.setMyLocationConfigeration(config);
                }
            }
            location.getLatitude();
        }
    }

    /**
     * ifZoom is set while districts are drawn in the middle zoom band; ifComm is set while
     * communities are drawn. The zoom and marker listeners, searchLpMap and onActivityResult
     * update them.
     */
    private Boolean ifZoom = false;
    private Boolean ifComm = false;
    /**
     * Last district reply; row i matches allMarker[i]. The district filter searches it for the
     * chosen zone's coordinates.
     */
    private List<MapZone>                    mapZoneList;
    /**
     * Last community reply; row i matches xqMarker[i].
     */
    private List<MapZoneaLp>                 mapLpDetail;
    private TextView                         mlpName, mlpNum, mlpAvreagePrice;
    /**
     * Index of the tapped community in lpDetail, used by setFyListView and paging.
     */
    private int                              lpPosition;
    /** 储存Zone点Marker */
    private Marker[]                         allMarker;
    /**
     * Handler message codes: LP_what carries a listing page, XQ_what communities, ALLQY_what
     * districts, SX_QY_what district filter choices, QU_what communities to centre on,
     * LOCATION_what a location result, and ZHUANGHUANG_LIST_WHAT decoration options.
     */
    private int                              LP_what = 1;
    private int                              XQ_what = 2;
    private int                              ALLQY_what = 3;
    private int                              SX_QY_what = 4;
    private int                              QU_what = 5;
    private int                              LOCATION_what = 6;
    private int                              ZHUANGHUANG_LIST_WHAT = 8;
    /**
     * Request code used when starting the search screen.
     */
    public static int                        resultReq = 3;
    public static int                        resultRes = 123;
    /**
     * Compared with the launch intent's flags rather than used as a message code. 12 is the other
     * flags value the screen checks.
     */
    private int                              ZHOUBIAN_WHAT = 10;
    private RefreshLayout swipe_refresh_houseList;
    /**
     * Set once in onMapLoaded and read from the communityDetail worker thread.
     */
    private boolean isLoaded = false;
    /**
     * Both adapters are created by the LP_what branch; the sort methods notify them after
     * reordering.
     */
    private RentalAdapter rentAdapter;
    private HouseAdapter sellAdapter;

    private Map<String, String>              choiceMap;
    /**
     * Static, so it is shared by every instance of this screen and survives between openings. It
     * starts at 1, load-more advances it, and filters, type changes and panel close reset it.
     */
    public static int                        currentPage = 1;
    /**
     * "s" means sale; every check uses "s".equals, so any other value is treated as rent.
     */
    private String                           houseType = "s";
    /**
     * The sale LP_what branch attaches this only while fewer rows are held than the total count.
     * It requests the next page of the same community with the current filter.
     */
    private RefreshLayout.OnLoadListener mOnLoadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            new Thread() {

                @Override
                public void run() {
                    // Set before the request is posted. The handler treats the next LP_what reply
                    // as an append while this is true, then resets it; no reply resets it here.
                    flag = true;
                    // currentPage is advanced before the request, so the first load-more after a
                    // fresh list asks for page 2.
                    currentPage++;
                    mapHouseListSelect.setZoneId(selectZoneId);
                    mapHouseListSelect.setLpname(lpDetail.get(lpPosition).getLpname());
                    mapHouseListSelect.setCurrentPage(currentPage + "");
                    if ("s".equals(houseType)) {
                        sellListBean = TourData.getHouseInfoOfMap(mapHouseListSelect, userId, cityId);
                        if (sellListBean != null && handler != null)
                            handler.obtainMessage(LP_what, sellListBean.getFyList()).sendToTarget();
                        else flag = false;
                    } else {
                        RentalBeanList rentalBeanList = TourData.instanceTourData().getRentHouseInfoOfMap(mapHouseListSelect);
                        if (rentalBeanList != null && handler != null)
                            handler.obtainMessage(LP_what, rentalBeanList.getFyList()).sendToTarget();
                        else flag = false;
                    }
                }

            }.start();
        }
    };
    /**
     * True only between a load-more request and its reply. The handler clears it when it appends.
     */
    boolean flag = false;
    /**
     * 地图下方列表页面数据过滤
     */
    public MapHouseListSelect mapHouseListSelect = new MapHouseListSelect();
    /**
     * 是否需要把地图移动到列表中的小区
     */
    private boolean isNeedShowLastOne = true;
    /**
     * Runs every reply on the main thread. It hides the loading indicator first for every message
     * code, then dispatches on what.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler           = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<Sell> sellList = null;
            List<RentalBean> rentalBeanList = null;
            hideLoading();
            if (msg.what == LP_what) {

                // An empty or null page shows the no-listings tip and hides the list.
                int houseListSize = 0;
                if ("s".equals(houseType)) {
                    sellList = (List<Sell>)msg.obj;
                    if (sellList != null) houseListSize = sellList.size();
                } else {
                    rentalBeanList = (List<RentalBean>)msg.obj;
                    if (rentalBeanList != null) houseListSize = rentalBeanList.size();
                }
                if (houseListSize == 0) {
                    tipOfNoHouse.setVisibility(View.VISIBLE);
                    swipe_refresh_houseList.setVisibility(View.GONE);
                } else {
                    tipOfNoHouse.setVisibility(View.GONE);
                    swipe_refresh_houseList.setVisibility(View.VISIBLE);
                }
                if ("s".equals(houseType)) {
                    // When the held sale list is empty while past page 1, the page counter steps
                    // back by one, so the next load-more asks for the same page again.
                    if ((getMapAllLpHouse == null || getMapAllLpHouse.size() == 0) && currentPage > 1) currentPage--;
                        // A load-more reply is appended to the held list. Any other reply replaces
                        // the list and gets a new adapter, which the sorts and later appends then
                        // work on.
                        if (flag) {
                            swipe_refresh_houseList.setLoading(false);
                            flag = false;
                            getMapAllLpHouse.addAll(sellList);
                            sellAdapter.notifyDataSetChanged();
                        } else {
                            getMapAllLpHouse = sellList;
                            sellAdapter = new HouseAdapter(getMapAllLpHouse, MapSelectHouse.this);
                            mMapHouseList.setAdapter(sellAdapter);
                        }
                    if (sellListBean != null) {
                        // Load-more stays on while fewer rows are held than the reply's total.
                        // With 20 of 45 loaded it stays attached; at 45 of 45 it is removed.
                        if (getMapAllLpHouse.size() == sellListBean.getTotalCount()) {
                            swipe_refresh_houseList.setOnLoadListener(null);
                        } else {
                            swipe_refresh_houseList.setOnLoadListener(mOnLoadListener);
                        }
                        mlpNum.setText("在售" + sellListBean.getTotalCount() + "套房源");
                    }
                    // Average unit price over the loaded rows. Blank prices add nothing but still
                    // count in the divisor, so 10000, 12000 and one blank give 22000 / 3, shown as
                    // 7333.33 with the #.00 pattern.
                    if (mlpAvreagePrice != null && getMapAllLpHouse.size() > 0) {
                        double totalprice = 0;
                        for (int i = 0; i < getMapAllLpHouse.size(); i++) {
                            if (StringUtils.isNotBlank(getMapAllLpHouse.get(i).getUnitprice().toString()))
                                totalprice += Double.parseDouble(getMapAllLpHouse.get(i).getUnitprice().toString());
                        }
                        double average = totalprice / getMapAllLpHouse.size();
                        mlpAvreagePrice.setText("均价" + new DecimalFormat("#.00").format(average) + "元/平米");
                    } else mlpAvreagePrice.setText("均价0.00元/平米");
                } else {

                    if(flag) {
                        swipe_refresh_houseList.setLoading(false);
                        flag = false;
                        getMapAllRentLpHouse.addAll(rentalBeanList);
                        rentAdapter.notifyDataSetChanged();
                    } else {
                        getMapAllRentLpHouse = rentalBeanList;
                        rentAdapter = new RentalAdapter(mContext,getMapAllRentLpHouse);
                        mMapHouseList.setAdapter(rentAdapter);
                    }
                    // Rent shows the count from the tapped community's marker data and no average
                    // price.
                    mlpNum.setText("在租" + lpDetail.get(lpPosition).getCount() + "套房源");
                    mlpAvreagePrice.setText("");
                }
                    // Either type ends with the panel and filter bar visible, which also lets
                    // setFyListView run on later filter changes.
                    mMapSelectInfo.setVisibility(View.VISIBLE);
                    mSelect.setVisibility(View.VISIBLE);

                // Item taps open the sale or rent detail screen for that row. For sale, the extras
                // are added only when the position lies inside the held list.
                mMapHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        Intent intent;
                        if ("s".equals(houseType)) {
                            intent = new Intent(MapSelectHouse.this, HouseDetailsActivity.class);
                            if (getMapAllLpHouse != null && getMapAllLpHouse.size() > 0 && arg2 < getMapAllLpHouse.size()) {
                                intent.putExtra("HOUSEID", getMapAllLpHouse.get(arg2).getHouseId());
                                intent.putExtra("listingid", getMapAllLpHouse.get(arg2).getListingid());
                                intent.putExtra("Flag", getMapAllLpHouse.get(arg2).getFlag());
                                intent.putExtra("collectId", getMapAllLpHouse.get(arg2).getCollectId());
                            }
                        } else {
                            intent = new Intent(MapSelectHouse.this, RentalDetailActivity.class);
                            intent.putExtra("HOUSEID", getMapAllRentLpHouse.get(arg2).getHouseId());
                            intent.putExtra("houseNo", getMapAllRentLpHouse.get(arg2).getHouseNo());
                            intent.putExtra("ishavekey", getMapAllRentLpHouse.get(arg2).getIshavekey());
                        }
                        startActivity(intent);
                    }
                });

                swipe_refresh_houseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh only ends the spinner and fetches nothing.
                        swipe_refresh_houseList.setRefreshing(false);
                    }
                });
            } else if (msg.what == XQ_what) {
                // Clears all overlays, including district markers and the outline, before drawing
                // the new community set. While ifComm is false and isNeedShowLastOne is true, the
                // map centres on the first community with a non-empty Y. The outline for
                // nowDistrict is then requested against the default city, and showMarker redraws
                // the communities.
                mBaiduMap.clear();
                mapLpDetail = (List<MapZoneaLp>)msg.obj;
                if (ifComm == false) {
                    if (isNeedShowLastOne) {
                        isNeedShowLastOne = true;
                        // 移动到列表中第一个有坐标的小区
                        for (int i = 0; i < mapLpDetail.size(); i++) {
                            if (!"".equals(mapLpDetail.get(i).getY())) {
                                double y = Double.parseDouble(mapLpDetail.get(i).getY());
                                double x = Double.parseDouble(mapLpDetail.get(i).getX());
                                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(y, x));
                                mBaiduMap.setMapStatus(msu);
                                break;
                            }
                        }
                    }
                }
                if (xqMarker != null) {
                    gc_marker(xqMarker);
                }
                xqMarker = new Marker[mapLpDetail.size()];
                showDistrict(DemoApplication.getUserLogin().getConfig().getDefaultCityName(),nowDistrict);

                showMarker();
                // 2级显示所有的ZOOM区域
            } else if (msg.what == ALLQY_what) {
                // A null or empty reply shows a toast and returns, leaving allMarker as it was.
                mapZoneList = (List<MapZone>)msg.obj;
                if (mapZoneList == null || mapZoneList.size() == 0) {
                    showToast("地图未获取到数据!");
                    return;
                }
                if (allMarker != null) {
                    gc_marker(allMarker);
                }
                allMarker = new Marker[mapZoneList.size()];
                // 地图绘制区域点
                for (int i = 0; i < mapZoneList.size(); i++) {
                    point = new LatLng(Double.valueOf(mapZoneList.get(i).getY().toString().trim()), Double.valueOf(mapZoneList.get(i).getX().toString()
							.trim()));
                    // 构建小区标注信息布局
                    View view = LayoutInflater.from(MapSelectHouse.this).inflate(R.layout.map_info_window, null);
                    // 初始化标题及文字说明
                    mContextNum = (TextView)view.findViewById(R.id.textNum);
                    mTextZoneName = (TextView)view.findViewById(R.id.textZone);
                    mContextNum.setAlpha(1);
                    // 数量不为"0"时添加
                    if (!StringUtils.isNotBlank(mapZoneList.get(i).getCount()) || !mapZoneList.get(i).getCount().equals("0")) {
                        mContextNum.setText(mapZoneList.get(i).getCount() + "套");
                        mTextZoneName.setText(mapZoneList.get(i).getZoneName());
                        mTextZoneName.setAlpha(1);

                        bitmap = BitmapDescriptorFactory.fromView(view);
                        optionZone = new MarkerOptions().position(point).title("zone").icon(bitmap).zIndex(i);
                        allMarker[i] = (Marker)mBaiduMap.addOverlay(optionZone);
                        Bundle b = new Bundle();
                        b.putSerializable("info", (Serializable)mapZoneList);
                        allMarker[i].setExtraInfo(b);
                        // 城市定位判断
                        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneName())) {
                            if (DemoApplication.getUserLogin().getZoneName().contains("青阳")) {
                                if (mapZoneList.get(i).getZoneName().contains("青阳")) {
                                    if(mapZoneList.get(i).getY() != null && mapZoneList.get(i).getX() != null) {
                                        try {
                                            showDiTu(mapZoneList.get(i).getY() + "", mapZoneList.get(i).getX() + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // 市区
            } else if (msg.what == SX_QY_what) {
                // Fills the district popup opened by showChoice. The row whose first map value
                // equals the current district label is preselected.
                adapter = new MyChoiceAdapter(MapSelectHouse.this, list);
                for (int i = 0; i < list.size(); i++) {
                    choiceMap = list.get(i);
                    String str = null;
                    if (choiceMap.values().iterator().hasNext()) {
                        str = choiceMap.values().iterator().next();
                    }
                    if (tourist_tv_area.getText().toString().equals(str)) {
                        adapter.changeSelected(i);
                    }
                }
                ChoiceList.setAdapter(adapter);
                ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                        currentPage = 1;
                        textview = (TextView)arg1.findViewById(R.id.choice_tv_title);
                        // Each row's tag holds its zone id, and the tag all means no district.
                        // That choice resets the label, clears the zone in both request objects
                        // and redraws districts.
                        zoneId = textview.getTag().toString();
                        if (zoneId.equals("all")) {
                            zoneId = "";
                            mapHouseInput.setZoneId("");
                            mapHouseListSelect.setZoneId("");
                            tourist_tv_area.setText("区域");
                            mBaiduMap.clear();
                            drawableZone();
                        } else {
                            mapHouseListSelect.setZoneId(zoneId);
                            mapHouseInput.setZoneId(zoneId);
                            tourist_tv_area.setText(textview.getText().toString());
                        }
                        /**
                         * 选择项的点击时间收集所有的zone 并判断与点击项zoneId相同将地图定位到相同区域
                         */
                        for (int i = 0; i < mapZoneList.size(); i++) {
                            if (mapZoneList.get(i).getZoneId().equals(zoneId)) {
                                // 重新设置地图状态
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
                                showDiTu(mapZoneList.get(i).getY(), mapZoneList.get(i).getX());
                                communityDetail(mapZoneList, i);
                            }
                        }
                        info = null;
                        popupWindow.dismiss();
                        setFyListView();
                    }
                });
            } else if (msg.what == QU_what) {
                // Centres on the first community with non-blank coordinates, then draws every
                // community. An empty list also shows a toast.
                mapLpDetail = (List<MapZoneaLp>)msg.obj;
                if (mapLpDetail.size() == 0) showToast("未获取到数据!");
                // 4级获取点、缩放显示所有点
                for (int i = 0; i < mapLpDetail.size(); i++) {
                    if (StringUtils.isNotBlank(mapLpDetail.get(i).getY().toString().trim()) && StringUtils.isNotBlank(mapLpDetail.get(i).getX().toString().trim())) {
                        double latitude = Double.parseDouble(mapLpDetail.get(i).getY().toString().trim());
                        double longitude = Double.parseDouble(mapLpDetail.get(i).getX().toString().trim());
                        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
                        mBaiduMap.setMapStatus(mapStatus);
                        break;
                    }
                }
                showMarker();
            } else if (msg.what == LOCATION_what) {
                // With launch flag 12 the map moves to the location and isNeedShowLastOne is
                // cleared, so the following community reply keeps the map there instead of jumping
                // to the first community. Other flags keep the jump.
                location = (BDLocation)msg.obj;
                /** 标记为12时 把地图定位到当前位置 之后查询所在范围的小区数据 */
                if (getIntent().getFlags() == 12) {
                    showDiTu(location.getLatitude() + "", location.getLongitude() + "");
                    isNeedShowLastOne = false;
                } else {
                    isNeedShowLastOne = true;
                }
                communityDetail(info, 0);
            } else if (msg.what == ZHUANGHUANG_LIST_WHAT) {
                // Caches the decoration options. If decorations are already ticked, their first
                // keys are appended to decorateId the same way the submit handler builds it.
                zhuangHuangList = (List<Map<String, String>>)msg.obj;
                if (StringUtils.isNotBlank(MyMoreSelect.zhuanghTag)) {
                String[] eaceZH = MyMoreSelect.zhuanghTag.split(",");
                    for (int i = 0; i < eaceZH.length; i++) {
                        int listSpace = Integer.parseInt(eaceZH[i]);
                        if (listSpace >= 0) {
                            Map<String, String> zhuangHuangMap = zhuangHuangList.get(listSpace);
                            decorateId += (zhuangHuangMap.keySet().iterator().hasNext() ? zhuangHuangMap.keySet().iterator().next() : null) + ",";
                    }
                    }
                    if (decorateId.contains(",")) {
                        decorateId = decorateId.substring(0, decorateId.length() - 1);
                }
            }
        }
        }

    };

    /**
     * Fetches the current page of the tapped community again with the latest filters. It does
     * nothing while the list panel is hidden. The sale branch stores the result before posting;
     * the rent branch posts only a non-null reply.
     */
    private void setFyListView() {
        if (getFyListViewVis())
        new Thread() {

            @Override
            public void run() {
                mapHouseListSelect.setLpname(lpDetail.get(lpPosition).getLpname());
                mapHouseListSelect.setCurrentPage(currentPage + "");
                mapHouseListSelect.setZoneId(selectZoneId);
                mapHouseListSelect.setArea(area);
                mapHouseListSelect.setArea1(area1);
                if ("s".equals(houseType)) {
                    sellListBean = TourData.getHouseInfoOfMap(mapHouseListSelect, userId, cityId);
                    if (sellListBean != null) getMapAllLpHouse = sellListBean.getFyList();
                    if (handler != null)
                        handler.obtainMessage(LP_what, getMapAllLpHouse).sendToTarget();
                } else {
                    RentalBeanList rentalBeanList = TourData.instanceTourData().getRentHouseInfoOfMap(mapHouseListSelect);
                    if (rentalBeanList != null && handler != null)
                        handler.obtainMessage(LP_what, rentalBeanList.getFyList()).sendToTarget();
                }
                // Thread.run with no Runnable target returns without doing anything.
                super.run();
            }

        }.start();
    }

    /**
     * True only when the list panel exists and is VISIBLE; a null panel counts as hidden.
     */
    private boolean getFyListViewVis() {
        boolean isViVisible = false;
        if (mMapSelectInfo!=null) {
            isViVisible = (mMapSelectInfo.getVisibility()==View.VISIBLE);
        }
        return isViVisible;
    }

}
