/*
 * Shows a Baidu map at coordinates passed in the launching Intent, with a horizontal strip of
 * surroundings categories built from two parallel string arrays. The category named by the
 * "circumType" extra starts selected and is run as a POI search. Tapping another category clears
 * the map and then either runs a POI search for that category or, for the first entry, plots
 * building markers fetched from the server. Building points come back on an OkHttp thread and
 * reach the main thread through a Handler message. MapView lifecycle calls follow the activity's
 * own.
 */
package com.torvetec.inside.activity.house;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.CircumTypeAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BuildingBean;
import com.torvetec.inside.entity.CircumBean;
import com.torvetec.inside.myutils.MapUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HouseAroundActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;



    private static final int GET_LD_POS = 1;
    @BindArray(R.array.circum_type)
    String[] circumTypeArr;
    @BindArray(R.array.circum_type_icon)
    String[] circumTypeIcon;

    private List<BuildingBean> buildingBeanList;
    private MapUtils mapUtils;
    private CircumTypeAdapter circumTypeAdapter;
    private ArrayList<CircumBean> circumBeans;
    private BaiduMap mBaiduMap;
    /**
     * -1 means no category is selected; it changes only when a category name equals the extra or
     * an item is tapped.
     */
    private int selectPos = -1;
    private String lpId;
    private String circumType;
    private String lat;
    private String lng;
    private String houseInfo;

    /**
     * Created as a field on the main thread, so showLdPos runs there even when the HTTP callback
     * posts from a worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==GET_LD_POS)
                showLdPos();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction_circum);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // circumBeans is still null here; initData later fills the adapter through addData, so
        // initView has to run first.
        circumTypeAdapter = new CircumTypeAdapter(R.layout.item_circum_type,circumBeans);
        recyclerView.setAdapter(circumTypeAdapter);


        mBaiduMap = mMapView.getMap();
        circumTypeAdapter.setOnItemClickListener(this);

        // Checked before the listener is attached, so the map keeps its default type at start.
        radioGroup.check(radioGroup.getChildAt(0).getId());// 设置第一个为默认选中

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Child position picks the map type: 0 is normal, 1 is satellite, and any other
                // child is ignored.
                int position = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));

                if (position == 0) {// 下标从0开始

                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

                } else if (position == 1) {

                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

                }
            }

        });
    }

    protected void initData() {
        circumType = getIntent().getStringExtra("circumType");
        houseInfo = getIntent().getStringExtra("houseInfo");
        lpId = getIntent().getStringExtra("lpId");
        // lat and lng must be numeric strings, because they are parsed with Double.parseDouble
        // below.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");


        circumBeans = initCircumTypeData();
        circumTypeAdapter.addData(circumBeans);


        // The loop has no break, so every matching entry is marked selected and selectPos ends on
        // the last match.
        for (int i = 0; i < circumBeans.size(); i++) {
            if (circumBeans.get(i).name.equals(circumType)){
                circumBeans.get(i).isSelect = true;
                selectPos = i;
            }
                
        }
        circumTypeAdapter.notifyDataSetChanged();

        mapUtils = MapUtils.getInstance();
        mapUtils.setMapViewBaiduMap(mMapView, mBaiduMap);
        mapUtils.setCoord(Double.parseDouble(lat), Double.parseDouble(lng));
        // The first search uses the extra as given, even when no category matched it.
        mapUtils.startPOI(circumType);


    }

    /**
     * 获取楼栋坐标点
     */
    private void getLdPos(){
        if (buildingBeanList == null){
            // The list is created before the request returns, so later calls skip the request and
            // draw whatever the list holds. A failed request drops it, so the next call asks again.
            buildingBeanList = new ArrayList<>();
            // 获取楼栋坐标点
            HttpUtil.doGet(ConnectUrl.mainServer + "/ERP/map/getMaps?lpid=" + lpId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    buildingBeanList = null;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body sent as a quoted JSON string is unwrapped before parsing; for example
                    // "{\"3\":\"120.1,30.2\"}" loses its outer quotes and backslashes and becomes
                    // {"3":"120.1,30.2"}.
                    String res = response.body().string();
                    if (res.startsWith("\""))
                        res = res.substring(1, res.length() - 1);
                    res = res.replaceAll("\\\\", "");
                    buildingBeanList.clear();//先清空避免数据重复

                    JSONObject fromObject = JSONObject.fromObject(res);

                    Iterator<String> it = fromObject.keys();

                    while (it.hasNext()) {
                        // 获得key
                        String key = it.next();
                        String value = fromObject.getString(key);
                        // One BuildingBean is made per top-level key, from the key, its value read
                        // as a string, and true.
                        buildingBeanList.add(new BuildingBean(key, value, true));
                    }

                    // Drawing is handed to the main thread, because map markers are added there.
                    mHandler.obtainMessage(GET_LD_POS).sendToTarget();
                }
            });
        }else {
            showLdPos();
        }
    }

    /**
     * 地图显示楼栋坐标
     */
    private void showLdPos() {
        // Each point string is read as "longitude,latitude": "120.15,30.28" becomes LatLng(30.28,
        // 120.15). Strings without a comma are skipped.
        for (int j = 0; j < buildingBeanList.size(); j++) {
            String[] pos = buildingBeanList.get(j).getPoint().split(",");
            if (pos.length > 1) {// 有可能坐标点没设置
                LatLng point = new LatLng(Double.parseDouble(pos[1]), Double.parseDouble(pos[0]));
                mapUtils.addMarker(mContext, point, buildingBeanList.get(j).getLdnum());
            }

        }
    }



    /**
     * 初始化周边类型数据
     * @return 周边类型数据
     */
    private ArrayList<CircumBean> initCircumTypeData() {
        ArrayList<CircumBean> circumTypeBeans = new ArrayList<>();
        // The icon array is indexed in step with the name array, so it must hold at least as many
        // entries.
        for (int i = 0; i < circumTypeArr.length; i++) {
            circumTypeBeans.add(new CircumBean(circumTypeIcon[i],circumTypeArr[i]));
        }
        return circumTypeBeans;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the POI search held by the shared MapUtils instance when this screen goes away.
        mapUtils.mPoiSearch.destroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the category that is already selected does nothing, so the map is not cleared
        // and reloaded.
        if (selectPos == position){
            return;
        }
        selectPos = position;
        unSelectAll();
        CircumBean carItemBean = circumBeans.get(position);
        carItemBean.isSelect = true;
        circumTypeAdapter.notifyDataSetChanged();
        // All markers and overlays are removed before the new category is drawn.
        mBaiduMap.clear();
        // Position 0 shows the building markers at zoom 19. Every other position runs a POI search
        // by the category name at zoom 16.
        if (selectPos == 0) {
            mapUtils.zoom(19);
            getLdPos();
        } else {
            mapUtils.zoom(16);
            mapUtils.startPOI(carItemBean.name);
        }

    }

    /**
     * 全部设置为非选中状态
     */
    private void unSelectAll() {
        for (CircumBean circumBean : circumBeans) {
            circumBean.isSelect = false;
        }
    }

    @OnClick({R.id.btnBack, R.id.btnNavigate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNavigate:
                // Coordinates are passed on as the original extra strings, together with the
                // houseInfo extra.
                MapUtils.navigation(mContext,lat,lng,houseInfo);
                break;
        }
    }
}
