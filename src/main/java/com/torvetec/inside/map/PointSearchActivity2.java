package com.torvetec.inside.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交出行（MapBusLineNActivity）的起点/终点选择：在当前位置附近按关键字搜索地点，
 * 选中后以 startActivityForResult 的结果交回：result（显示的名称）、latitude、longitude、
 * result_city_name（所在城市）、result_key_key（规划路线用的地点名）。
 */
public class PointSearchActivity2 extends BaseActivity implements OnGetPoiSearchResultListener {

    private EditText mEtSearch;
    private TextView mTvTip;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mNames = new ArrayList<>();
    private List<PoiInfo> mPoiList = new ArrayList<>();
    private PoiSearch mPoiSearch;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_search);
        mEtSearch = findViewById(R.id.etSearch);
        mTvTip = findViewById(R.id.tvTip);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        ListView listView = findViewById(R.id.lvResult);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(mPoiList.get(position));
            }
        });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void search() {
        final String keyword = mEtSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showToast("请输入地点");
            return;
        }
        mTvTip.setText("正在定位...");
        // 先取当前位置，再搜索附近的地点；定位失败时 LocationUtils 自己提示
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(double latitude, double longitude, String city, String address) {
                mCity = city;
                mTvTip.setText("正在搜索...");
                mPoiSearch.searchNearby(new PoiNearbySearchOption()
                        .keyword(keyword)
                        .location(new LatLng(latitude, longitude))
                        .radius(50000)
                        .pageCapacity(20)
                        .pageNum(0));
            }
        });
        LocationUtils.getInstance().startLocation(mContext);
    }

    private void select(PoiInfo poi) {
        Intent data = new Intent();
        data.putExtra("result", poi.name);
        if (poi.location != null) {
            data.putExtra("latitude", poi.location.latitude);
            data.putExtra("longitude", poi.location.longitude);
        }
        data.putExtra("result_city_name", StringUtils.isEmpty(poi.city) ? mCity : poi.city);
        data.putExtra("result_key_key", poi.name);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        mNames.clear();
        mPoiList = new ArrayList<>();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAllPoi() == null) {
            mTvTip.setText(result != null && result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED
                    ? "地图服务未授权，无法搜索地点" : "未找到相关地点");
        } else {
            mPoiList = result.getAllPoi();
            for (PoiInfo poiInfo : mPoiList) {
                mNames.add(poiInfo.name + (StringUtils.isEmpty(poiInfo.address) ? "" : "\n" + poiInfo.address));
            }
            mTvTip.setText("");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    protected void onDestroy() {
        LocationUtils.getInstance().setOnLocationResultListener(null);
        mPoiSearch.destroy();
        super.onDestroy();
    }
}
