/*
 * Shows the signed-in user's call records in a pull-to-refresh XListView and opens a detail screen
 * or a card for a tapped record. initData fetches one page on a worker thread and posts it to
 * mHandler. mHandler appends it to listRecoInfo, the same list the adapter was built with, and
 * refreshes the adapter. Each fetch takes a new requestId, and only the reply to the newest
 * request is applied. Refresh clears the list and restarts at page 1, while load-more advances
 * currentPage.
 */
package com.torvetec.inside.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.BarUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.tourist.TouristDetailActivity;
import com.torvetec.inside.adapter.CallRecodYktAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 通话记录
 */
public class CallRecordYktActivity extends BaseActivity implements View.OnClickListener {

    private XListView callList;
    private CallRecodYktAdapter adapter;
    /**
     * Holds every page received since the last refresh; the adapter reads from it and tap
     * positions index into it.
     */
    List<VoiceAnalysisBean> listRecoInfo = new ArrayList<VoiceAnalysisBean>();
    /**
     * One-based page number sent with each fetch; refresh resets it to 1 and load-more adds one.
     */
    private int currentPage = 1;
    /**
     * Sequence number of the newest fetch; a reply whose arg1 differs from it is stale and
     * dropped.
     */
    private int requestId = 0;
    /**
     * True from the start of a fetch until its matching reply arrives; load-more is ignored while
     * it is set.
     */
    private boolean loading = false;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Drops replies from superseded fetches. For example, page 3 is in flight as id 3
                // when a refresh issues id 4 and clears the list. When page 3 lands with arg1 3,
                // it is ignored instead of being appended after the new page 1.
                if (msg.arg1 != requestId) {
                    return;
                }
                loading = false;
                List<VoiceAnalysisBean> listrs = (List<VoiceAnalysisBean>) msg.obj;
                // A null or empty page leaves the list as it was, but the adapter is still rebound
                // and refreshed.
                if (listrs != null && listrs.size() > 0) {
                    listRecoInfo.addAll(listrs);
                }
                adapter.setDate(listRecoInfo);
                adapter.notifyDataSetChanged();
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_record_ykt);

        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, android.R.color.white));
        // Passing true adds LIGHT_STATUS_BAR, so the status-bar icons draw dark on the white bar
        // colour set just above.
        setAndroidNativeLightStatusBar(this, true);

        initView();
        // The first page loads at once; later pages come only from the list's pull gestures.
        initData(currentPage);
        setOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Both branches keep LAYOUT_FULLSCREEN, so content is laid out under the status bar; only
        // the second flag differs.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void setOnClick() {
        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list position runs one ahead of the data index, so tapping position 1 reads
                // listRecoInfo entry 0.
                VoiceAnalysisBean voiceAnalysis = listRecoInfo.get(position - 1);
                // A record with a blank call type, or with a type other than 1, 2, 3 or 8, does
                // nothing when tapped.
                if (StringUtils.isNotBlank(voiceAnalysis.getCalltype())) {
                    if ("1".equals(voiceAnalysis.getCalltype())) {//跳转房源详情
                        // House type "s" opens HouseDetailsActivity with the record number as
                        // "listingid". Type "r" opens RentalDetailActivity with it as "houseNo".
                        // Any other type falls back to CallRecordDetailActivity keyed by
                        // houguestid.
                        if ("s".equals(voiceAnalysis.getHouseType())) {
                            Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                            intent.putExtra("HOUSEID", voiceAnalysis.getHouseId());
                            intent.putExtra("listingid", voiceAnalysis.getRecordno());
                            startActivity(intent);
                        } else if ("r".equals(voiceAnalysis.getHouseType())) {
                            Intent intent = new Intent(mContext, RentalDetailActivity.class);
                            intent.putExtra("HOUSEID", voiceAnalysis.getHouseId());
                            intent.putExtra("houseNo", voiceAnalysis.getRecordno());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CallRecordDetailActivity.class);
                            intent.putExtra("houguestid", voiceAnalysis.getHouguestid());
                            intent.putExtra("houseType", voiceAnalysis.getHouseType());
                            startActivity(intent);
                        }
                    } else if ("2".equals(voiceAnalysis.getCalltype())) {//跳转旅客详情
                        Intent intent = new Intent(mContext, TouristDetailActivity.class);
                        intent.putExtra("houguestid", voiceAnalysis.getHouguestid());
                        intent.putExtra("isMySelf", true);
                        intent.putExtra("tourStatus", "1");
                        startActivity(intent);
                    } else if ("8".equals(voiceAnalysis.getCalltype())) {//跳转公客旅客详情
                        Intent intent = new Intent(mContext, TouristDetailActivity.class);
                        intent.putExtra("houguestid", voiceAnalysis.getHouguestid());
                        intent.putExtra("isMySelf", true);
                        intent.putExtra("tourStatus", "1");
                        // This extra is the only difference from call type 2.
                        intent.putExtra("publicGuest", true);
                        startActivity(intent);
                    } else if ("3".equals(voiceAnalysis.getCalltype())) {//跳转名片
                        CardView.getInstance().show(voiceAnalysis.getHouguestid());
                    }
                }

            }
        });
    }

    private void initView() {
        callList = (XListView) findViewById(R.id.call_list);
        callList.setDivider(null);
        callList.setPullLoadEnable(true);
        callList.setPullRefreshEnable(true);
        adapter = new CallRecodYktAdapter(mContext, listRecoInfo);
        callList.setAdapter(adapter);
        callList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The refresh header is closed by a timer one second later, not when the reply
                // arrives.
                stopLoad(0);
                currentPage = 1;
                // Clearing before the fetch, together with the new requestId, makes page 1 replace
                // the old rows instead of joining them.
                listRecoInfo.clear();
                initData(currentPage);
            }

            @Override
            public void onLoadMore() {
                stopLoad(1);
                // Skips load-more while a fetch is pending, so the same page is not requested
                // twice; the footer is still closed by stopLoad above.
                if (loading) {
                    return;
                }
                currentPage = currentPage + 1;
                initData(currentPage);
            }
        });
    }

    //停止加载
    private void stopLoad(final int type) {
        // Type 0 stops the refresh header, and any other value stops the load-more footer, in both
        // cases 1000 ms after the call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    callList.stopRefresh();
                } else {
                    callList.stopLoadMore();
                }
            }
        }, 1000);
    }

    private void initData(int currPage) {
        // The user id is read on the calling thread before the worker starts; every other filter
        // argument to getAllPhoneRecord is an empty string.
        String userId = DemoApplication.getUserLogin().getUserId();
        // Pre-incrementing gives this fetch a fresh id, which the reply carries in arg1 so
        // mHandler can match it.
        int id = ++requestId;
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VoiceAnalysisBean> listrs = FyzbData.getInstance().getAllPhoneRecord(currPage + "", "", userId, "", "", "", "", "");
                // Returns the page to mHandler, which was created with the activity on the main
                // thread, so the list and adapter change only there.
                mHandler.obtainMessage(0, id, 0, listrs).sendToTarget();
            }
        }).start();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Raising requestId makes any reply still in flight fail the id check in mHandler.
        requestId++;
        listRecoInfo = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Only the back view's id finishes the screen; other ids are ignored.
        switch (v.getId()) {
            case R.id.call_ykt_back:
                finish();
                break;
            default:
                break;
        }
    }

}
