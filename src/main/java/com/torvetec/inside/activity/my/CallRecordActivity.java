/*
 * Shows the user's call records in a paged pull-to-refresh list and opens a matching screen when a
 * record is tapped. initData fetches one page from FyzbData on a worker thread and posts it to
 * mHandler. The handler stops the list's refresh and load-more indicators, replaces the rows for
 * page 1 or appends them for later pages, and refreshes the adapter. Refresh resets currentPage to
 * 1 and load-more increments it before each fetch. onItemClick picks the target screen from the
 * record's call type and house type.
 */
package com.torvetec.inside.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.tourist.TouristDetailActivity;
import com.torvetec.inside.adapter.CallRecodListAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：通话记录
 */

public class CallRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    XListView listView;

    /**
     * Message type the worker thread uses to deliver a fetched page to mHandler.
     */
    private static final int INIT_DATA = 1;

    private CallRecodListAdapter callRecodListAdapter;
    /**
     * Backing list shared with the adapter; it is changed only inside mHandler on the UI thread,
     * and onItemClick indexes into it.
     */
    private List<VoiceAnalysisBean> recordAllList;
    /**
     * Page number used by the next fetch; it starts at 1.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_record);
        ButterKnife.bind(this);
        currentPage = 1;
        initView();
        initData();
    }

    private void initView(){
        recordAllList = new ArrayList<>();
        callRecodListAdapter = new CallRecodListAdapter(mContext, recordAllList);
        listView.setAdapter(callRecodListAdapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the following page, so after pages 1 and 2 this requests page
                // 3, and its rows are appended rather than replacing the list.
                currentPage ++;
                initData();
            }
        });
    }

    private void initData() {
        showLoading();
        // The page is copied into a final local so the worker uses the value current at this call.
        // It is also sent as arg1 so the handler knows whether to clear the list.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the UI thread; the user id comes from the logged-in user held by
                // DemoApplication.
                List<VoiceAnalysisBean> recordList = FyzbData.getInstance().getAllPhoneRecord(page + "", DemoApplication.getUserLogin().getUserId());
                mHandler.obtainMessage(INIT_DATA, page, 0, recordList).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and can touch the views and the adapter's list.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type){
                case INIT_DATA:
                    hideLoading();
                    // Both indicators are stopped whatever triggered the fetch, since either a
                    // refresh or a load-more may be pending.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    List<VoiceAnalysisBean> recordList = (List<VoiceAnalysisBean>) msg.obj;
                    // arg1 of 1 marks a fresh first page, so the old rows are dropped before
                    // adding; any other page is appended.
                    if (msg.arg1 == 1){
                        recordAllList.clear();
                    }
                    recordAllList.addAll(recordList);
                    callRecodListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 从 1 开始，第 0 项为列表头
        VoiceAnalysisBean voiceAnalysisBean = recordAllList.get(position - 1);
        // Records with a blank call type do nothing when tapped.
        if (StringUtils.isNotBlank(voiceAnalysisBean.getCalltype())) {
            // Call type "1" opens a house screen chosen by house type, falling back to
            // CallRecordDetailActivity for any other house type.
            if ("1".equals(voiceAnalysisBean.getCalltype())) {
                if ("s".equals(voiceAnalysisBean.getHouseType())) { //跳转到出售详情界面
                    Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                    intent.putExtra("HOUSEID", voiceAnalysisBean.getHouseId());
                    intent.putExtra("listingid", voiceAnalysisBean.getRecordno());
                    startActivity(intent);
                } else if ("r".equals(voiceAnalysisBean.getHouseType())) { //跳转到出租详情界面
                    Intent intent = new Intent(mContext, RentalDetailActivity.class);
                    intent.putExtra("HOUSEID", voiceAnalysisBean.getHouseId());
                    intent.putExtra("houseNo", voiceAnalysisBean.getRecordno());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CallRecordDetailActivity.class);
                    intent.putExtra("houguestid", voiceAnalysisBean.getHouguestid());
                    startActivity(intent);
                }
            } else if ("2".equals(voiceAnalysisBean.getCalltype())) {
                Intent intent = new Intent(mContext, TouristDetailActivity.class);
                intent.putExtra("houguestid", voiceAnalysisBean.getHouguestid());
                intent.putExtra("isMySelf", true);
                intent.putExtra("tourStatus", "1");
                startActivity(intent);
            } else if ("8".equals(voiceAnalysisBean.getCalltype())) {
                Intent intent = new Intent(mContext,
                        TouristDetailActivity.class);
                intent.putExtra("houguestid", voiceAnalysisBean.getHouguestid());
                intent.putExtra("isMySelf", true);
                intent.putExtra("tourStatus", "1");
                intent.putExtra("publicGuest", true);
                startActivity(intent);
            } else if ("3".equals(voiceAnalysisBean.getCalltype())) {
                // "3" shows a card through the shared CardView instance instead of starting an
                // activity; any other call type is ignored.
                CardView.getInstance().show(voiceAnalysisBean.getHouguestid());
            }
        }
    }
}
