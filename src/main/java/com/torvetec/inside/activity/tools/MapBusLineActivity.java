/*
 * Shows a Baidu map centered on the device's position, with zoom, re-locate, search and bus-line
 * buttons. onCreate wires the views first, then registers a callback on the shared LocationUtils
 * instance and starts locating. Each fix turns on the location layer, sets zoom to 17 and animates
 * the map there. The zoom field is the only zoom state: the buttons change it through setZoom,
 * which rejects out-of-range values, and setMapStauts pushes it to the map. The activity forwards
 * its own lifecycle calls to the map view.
 */
package com.torvetec.inside.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.BarUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.PointSearchActivity;
import com.torvetec.inside.utils.LocationUtils;

public class MapBusLineActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = MapBusLineActivity.class.getSimpleName();

    private MapView mapBusLineMapView;
    private ImageButton mapBusLineBack;
    private ImageButton mapBusLineZoomPro;
    private ImageButton mapBusLineZoomCut;
    private ImageButton mapBusLineLocation;
    private EditText mapBusLineTopSearch;
    private LinearLayout mapBusLineBottomLine;
    private BaiduMap mBaiduMap;

    /**
     * Starting zoom. setZoom accepts only values strictly between 11 and 20, so stepping by 1 from
     * here the reachable range is 12 to 19.
     */
    private float zoom = 12f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_bus_line);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.color_33bb77));
        // initViews must run first, because the location callback registered in initDatas uses
        // mBaiduMap, which initViews assigns.
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapBusLineMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.getInstance().release();
        mapBusLineMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapBusLineMapView.onPause();
    }

    private void initViews() {
        mapBusLineMapView = (MapView) findViewById(R.id.mapBusLineMapView);
        mapBusLineBack = (ImageButton) findViewById(R.id.mapBusLineBack);
        mapBusLineZoomPro = (ImageButton) findViewById(R.id.mapBusLineZoomPro);
        mapBusLineZoomCut = (ImageButton) findViewById(R.id.mapBusLineZoomCut);
        mapBusLineLocation = (ImageButton) findViewById(R.id.mapBusLineLocation);
        mapBusLineTopSearch = (EditText) findViewById(R.id.mapBusLineTopSearch);
        mapBusLineBottomLine = (LinearLayout) findViewById(R.id.mapBusLineBottomLine);

        mBaiduMap = mapBusLineMapView.getMap();

        mapBusLineTopSearch.setOnClickListener(this);
        mapBusLineZoomPro.setOnClickListener(this);
        mapBusLineZoomCut.setOnClickListener(this);
        mapBusLineLocation.setOnClickListener(this);
        mapBusLineBottomLine.setOnClickListener(this);
        mapBusLineBack.setOnClickListener(this);

        // The built-in zoom controls are hidden because the zoom buttons here drive the zoom field
        // instead.
        mapBusLineMapView.showZoomControls(false);
    }

    private void initDatas() {

        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {

            @Override
            public void onLocationResult(final double latitude, final double longitude, final String city, String address) {
                LatLng latLng = new LatLng(latitude, longitude);
                mBaiduMap.setMyLocationEnabled(true);
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(latitude)
                        .longitude(longitude).build();
                mBaiduMap.setMyLocationData(locData);
                setZoom(17f);
                setMapStauts(latLng, getZoom());
            }
        });
        LocationUtils.getInstance().startLocation(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mapBusLineTopSearch:
                startActivity(new Intent(mContext, PointSearchActivity.class));
                break;
            case R.id.mapBusLineZoomPro:
                // Example: at 19, 19 + 1 = 20 fails the strict < 20 check, so zoom stays 19 and
                // the map re-animates to the same level.
                setZoom(getZoom() + 1);
                setMapStauts(null, getZoom());
                break;
            case R.id.mapBusLineZoomCut:
                // Example: at 12, 12 - 1 = 11 fails the strict > 11 check, so zoom stays 12.
                setZoom(getZoom() - 1);
                setMapStauts(null, getZoom());
                break;
            case R.id.mapBusLineLocation:
                // This only restarts locating. The map moves when the callback set in initDatas
                // receives the fix.
                LocationUtils.getInstance().startLocation(mContext);
                break;
            case R.id.mapBusLineBottomLine:
                startActivity(new Intent(mContext, MapBusLineNActivity.class));
                break;
            case R.id.mapBusLineBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * With a null latLng no target is set, so the map keeps its current center and only the zoom
     * animates; the zoom buttons rely on this.
     */
    private void setMapStauts(LatLng latLng, float zoom) {
        MapStatus.Builder mapStatus = new MapStatus.Builder();
        if (latLng != null) {
            mapStatus.target(latLng);
        }
        mapStatus.zoom(zoom);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mapStatus.build());
        mBaiduMap.animateMapStatus(msu);
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Values outside the range are ignored rather than clamped, so the previous zoom stays in
     * place.
     */
    public void setZoom(float zoom) {
        if (zoom < 20f && zoom > 11f) {
            this.zoom = zoom;
        }
    }

}
