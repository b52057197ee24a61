/*
 * Shows the full breakdown of one bus route: its name, time, length, walking length, station
 * count, start and end places, and a list of steps. onCreate binds views in initView, converts the
 * info extra from JSON into a BusLine, and fills every view from that object. The bus name is the
 * only value taken directly from the busName extra.
 */
package com.torvetec.inside.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BusLine;
import com.torvetec.inside.myutils.MapUtils;

public class BusRouteLineDetailActivity extends BaseActivity {
    private RelativeLayout mMapBack;
    private TextView mDetailBusName;
    private TextView mDetailNeedTime;
    private TextView mDetailDistance;
    private TextView mDetailWalkDistance;
    private TextView mDetailStationNum;
    private ListView mListStyle;
    private TextView mTvPosition;
    private TextView mTvSearchPositionEnd;
    RouteLineInfo routeLineInfo;
    private BusLine busLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_detail);
        // This has to follow setContentView, since it looks views up from bus_route_detail, and it
        // has to come before the setText calls below.
        initView();

        //返回按键
        mMapBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        //上一个页面传递过来的数据，Json转换并保存为BusLine对象
        busLine = MapUtils.getmGson().fromJson(intent.getStringExtra("info"), BusLine.class);

        //这里主要是实现总公交名，距离和时间的赋值，其中单位有些许改变。
        mDetailBusName.setText(intent.getStringExtra("busName"));
        // Time is in seconds and length in metres, and integer division truncates: 3599 seconds
        // shows 59 minutes and 1999 metres shows 1 km.
        mDetailNeedTime.setText("大约需要" + busLine.getBusLineTime() / 60 + "分钟");
        mDetailDistance.setText(busLine.getBusLineLength() / 1000 + "千米");
        mDetailWalkDistance.setText(busLine.getStepLength() + "米");
        mDetailStationNum.setText(busLine.getBusLineCount() + "站");
        // 起始站
        mTvPosition.setText(busLine.getStartLocationStr());
        // 结束站
        mTvSearchPositionEnd.setText(busLine.getEndLocationStr());
        // 下面步骤的样式adapter
        GoStyleAdapter2 goStyleAdapter2 = new GoStyleAdapter2(this, busLine.getStepList());
        mListStyle.setAdapter(goStyleAdapter2);

    }

    private void initView() {
        mMapBack = findViewById(R.id.map_rl_detailBack);
        mDetailBusName = findViewById(R.id.detail_busName);
        mDetailNeedTime = findViewById(R.id.detail_needTime);
        mDetailDistance = findViewById(R.id.detail_distance);
        mDetailWalkDistance = findViewById(R.id.deatil_walkDistance);
        mDetailStationNum = findViewById(R.id.detail_stationNum);
        mListStyle = findViewById(R.id.bus_list_style);

        mTvPosition = findViewById(R.id.map_tv_position);
        mTvSearchPositionEnd = findViewById(R.id.map_tv_searchPositionEnd);
    }
}
