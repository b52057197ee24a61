/*
 * Shows a house's surroundings on a map: it reads the house's stored coordinates, runs a nearby
 * place search around them, and draws one marker per result. init looks up the coordinates and
 * starts the search. The SDK then calls back into onGetPoiResult, which places the markers and
 * centres the map. A marker tap starts a detail search, and onGetPoiDetailResult shows that result
 * as a toast. onDestroy releases the search objects and the map view.
 */
package com.torvetec.inside.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import org.apache.commons.lang.StringUtils;

public class HouseDetailMap extends BaseFragmentActivity implements
        OnGetPoiSearchResultListener {
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    private BaiduMap mBaiduMap = null;
    private RelativeLayout mBack;
    TextView edutitude;
    GeoCoder mSearch;

    /**
     * Holds the house point split on the comma: index 0 is passed to LatLng as latitude and index
     * 1 as longitude. onGetPoiResult reads it again to re-centre the map.
     */
    String[] strpoint = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_map);

        init();

    }

    /**
     * Called once from onCreate after the layout is set, so every findViewById here resolves
     * against house_map.
     */
    private void init() {
        Intent intent = getIntent();
        String lpid = intent.getStringExtra("lpid");
        Logger.d("lpid", lpid);
        // The house id comes from the launching intent's "lpid" extra. Its point string is
        // expected as "lat,lng", so for example "30.5,114.3" splits into two parts.
        String str = new GetDate(this).getLpPoint(lpid);
        strpoint = str.split(",");
        edutitude = (TextView) findViewById(R.id.edutitude);
        mBack = (RelativeLayout) findViewById(R.id.map_rl_lineBack);
        MapView mMapView = (MapView) findViewById(R.id.map_View);

        mBaiduMap = mMapView.getMap();

        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSearch = GeoCoder.newInstance();
        // The search runs only when both parts exist and are non-blank. A string with no comma
        // yields a one-element array, which goes to the toast branch instead.
        if (strpoint.length > 1 && StringUtils.isNotBlank(strpoint[0].toString()) && StringUtils.isNotBlank(strpoint[1].toString())) {
            // Searches for the fixed keyword within radius 5000 of the house point; the results
            // arrive asynchronously in onGetPoiResult.
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(
                            new LatLng(Double.parseDouble(strpoint[0]
                                    .toString()), Double
                                    .parseDouble(strpoint[1].toString())))
                    .radius(5000).keyword("教育"));
            mMapView.showZoomControls(false);
        } else
            showToast("该房源暂无位置信息！");

        // The back bar just closes the activity; cleanup happens in onDestroy.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Reached only from the marker click handler below, which passes the tapped place's uid.
     */
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
        } else {
            showToast(result.getName() + ": " + result.getAddress());
        }
    }

    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }


    /**
     * A null result and "not found" share one toast. Other error codes that are neither success
     * nor an ambiguous keyword fall through and do nothing.
     */
    public void onGetPoiResult(PoiResult result) {
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showToast("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clears any earlier overlays before drawing, so a repeated callback does not stack
            // duplicate markers.
            mBaiduMap.clear();
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo info = result.getAllPoi().get(i);
                LatLng l = info.location;

                LatLng point = new LatLng(l.latitude, l.longitude);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.education);

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(point)
                        .title(i + "").icon(bitmap).zIndex(i);

                // The marker title is the place's list index as text, for example "3". The click
                // handler parses it back to look up the same PoiInfo, and zIndex(i) draws later
                // places above earlier ones.
                mBaiduMap.addOverlay(option);
            }
            // Centres on the house rather than on the results; strpoint is safe to parse here
            // because a search is only started after the blank check in init.
            LatLng cenpt = new LatLng(Double.parseDouble(strpoint[0].toString()), Double.parseDouble(strpoint[1].toString()));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLng(cenpt);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13.5f));
            mBaiduMap
                    .setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        // The handler keeps the captured result list, so indexes always refer to
                        // the most recent successful search.
                        public boolean onMarkerClick(final Marker marker) {
                            int index = Integer.parseInt(marker.getTitle()
                                    .toString().trim());
                            PoiInfo info = result.getAllPoi().get(index);
                            mPoiSearch
                                    .searchPoiDetail(new PoiDetailSearchOption()
                                            .poiUid(info.uid));
                            return false;
                        }
                    });

            return;
        }
        // Builds the message from each suggested city followed by a comma, so cities A and B give
        // "A,B," between the fixed prefix and suffix.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            HintUtils.showToast(this, strInfo);

            return;
        }

    }

    /**
     * The two searches and the map view are released before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        mPoiSearch.destroy();
        mSearch.destroy();
        ((MapView) findViewById(R.id.map_View)).onDestroy();
        super.onDestroy();
    }
}
