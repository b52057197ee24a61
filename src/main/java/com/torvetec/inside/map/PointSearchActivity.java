package com.torvetec.inside.map;

import android.content.ActivityNotFoundException;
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
 * 公交出行的地点搜索：在当前位置附近按关键字搜索地点，选中的地点通过静态字段交回。
 * searchRes 为 "busRoute" 时（从公交路线页打开，extra "str" 说明是起点还是终点）选中后直接返回，
 * 由 BusRouteActivity.onStart 读取 flag、info、str；否则选中后打开公交路线页，以该地点为终点。
 */
public class PointSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    /**
     * 打开方式，"busRoute" 表示由公交路线页打开
     */
    public static String searchRes = "";
    /**
     * 1：已选中地点；其他值：未选中
     */
    public static int flag;
    /**
     * 本次选择的是 "startPoint" 还是 "endPoint"
     */
    public static String info = "";
    /**
     * 选中的地点名称
     */
    public static String str = "";

    private static final String BUS_ROUTE_ACTIVITY = "com.torvetec.inside.map.BusRouteActivity";

    private EditText mEtSearch;
    private TextView mTvTip;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mNames = new ArrayList<>();
    private List<PoiInfo> mPoiList = new ArrayList<>();
    private PoiSearch mPoiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_search);
        info = getIntent().getStringExtra("str") == null ? "" : getIntent().getStringExtra("str");
        flag = 0;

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
                select(mPoiList.get(position).name);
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

    private void select(String name) {
        str = name;
        flag = 1;
        if (!"busRoute".equals(searchRes)) {
            // 公交路线页以选中的地点为终点。按类名打开：它只从这里进入，
            // 不把它（及其路线类）拉进启动页的编译范围
            Intent intent = new Intent();
            intent.setClassName(mContext, BUS_ROUTE_ACTIVITY);
            intent.putExtra("searchRes", "pointSelf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("公交路线功能不可用");
            }
        }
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
