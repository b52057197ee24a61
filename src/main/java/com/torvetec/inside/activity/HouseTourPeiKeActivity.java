/*
 * Shows the clients matched to the house whose id arrives as the "HOUSEID" extra. onCreate starts
 * a background thread that calls TourData.getHouseKeYuanList and posts the result as message 1 to
 * mHandler. mHandler replaces list and builds an adapter with the logged-in user's id. Tapping a
 * row opens TouristDetailActivity for that client. Pull-to-refresh is turned off, so the list
 * loads once per onCreate.
 */
package com.torvetec.inside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.tourist.TouristDetailActivity;
import com.torvetec.inside.adapter.TouristFpkAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 文 件 名: HouseTourPeiKeActivity
 * 类名描述：房源匹配客源
 **/
public class HouseTourPeiKeActivity extends BaseActivity {
    private RefreshLayout swipe_refresh;
    private TextView title;
    private RelativeLayout back;
    private ListView listview;
    private List<KeYuan> list = new ArrayList<KeYuan>();
    private TouristFpkAdapter adapter;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the main thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The loading indicator is hidden for any message, before the switch looks at its
            // code.
            hideLoading();
            switch (msg.what) {
                case 1:
                    // Replaces list with the loaded result, which the row click handler later
                    // indexes.
                    list = (List<KeYuan>) msg.obj;
                    adapter = new TouristFpkAdapter(DemoApplication.getUserLogin().getUserId(), HouseTourPeiKeActivity.this,list);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_tui_more_activity);
        swipe_refresh = (RefreshLayout) findViewById(R.id.swipeRefresh);
        swipe_refresh.setEnabled(false);
        title = (TextView) findViewById(R.id.tv_name_chat);
        title.setText("匹配客源");
        listview = (ListView) findViewById(R.id.zxfy_list);
        back = (RelativeLayout) findViewById(R.id.today_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.today_zxfy_list);//匹配客源
        final String hosueId = getIntent().getStringExtra("HOUSEID");
        // A blank id skips the loading indicator and the thread, leaving the list empty.
        if (StringUtils.isNotBlank(hosueId)) {
            showLoading();
            new Thread(){
                public void run() {
                    list = new TourData().getHouseKeYuanList(hosueId);
                    mHandler.obtainMessage(1, list).sendToTarget();
                };
            }.start();
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Requires a logged-in user id and a non-null list, and uses the row index i
                // directly as an index into list.
                if (DemoApplication.getUserLogin().getUserId() != null && list !=null) {
                    Intent it = new Intent(HouseTourPeiKeActivity.this, TouristDetailActivity.class);
                    it.putExtra("houguestid", list.get(i).getGuestId());
                    it.putExtra("tourStatus", "1");
                    it.putExtra("isMySelf", true);
                    startActivity(it);
                }
            }
        });
    }
}
