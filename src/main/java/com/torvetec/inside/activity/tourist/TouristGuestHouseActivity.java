/*
 * Shows a list of either guest-house listings or rental listings for one selected record, chosen
 * by the "tourStatus" extra, and lets the user page, refresh, open, collect or delete entries.
 * Background threads call TourData and post their results to the main-thread handler under one of
 * four message codes. The handler then swaps or extends the list and its adapter. A full load
 * always fetches page 1 and resets currentPage, while a load-more fetches currentPage + 1 and
 * advances currentPage only when that page is non-empty. The optional latitude and longitude
 * extras narrow every query to a box around that point.
 */
package com.torvetec.inside.activity.tourist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.RentalAdapter;
import com.torvetec.inside.adapter.TouristsGusethouseAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.RentalBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.TourGuestHouse;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;

/**
 * 客拓房源
 */

public class TouristGuestHouseActivity extends BaseActivity implements
        RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    private RefreshLayout KPF_RefreshLayout;
    /**
     * Message codes for the handler: full reload, collect result, delete result and load-more.
     * Each value is distinct so the handler can tell the results apart.
     */
    private static int KPF_what = 0x1;
    private static int CHECK_SC_SELL = 0x2;
    private static int DELLETE_KPF_what = 0x3;
    private static int ONLOAD_what = 0x4;
    private ListView list_HouseRes;// 房源列表
    private TouristsGusethouseAdapter adapter;
    private RentalAdapter rentAdapter;
    private RelativeLayout mTourHouseBack;
    private Intent intent;
    private TourData tour;
    private String selectID;
    /**
     * "1" selects the guest-house list and its adapter, and any other value selects the rental
     * list, though item clicks only act for "1" and "0". It is read without a null check in many
     * places, so the extra must be supplied.
     */
    private String tourStatus;
    /**
     * Stays 0.0 when the extras are absent, and then no search box is built.
     */
    private double lat = 0.0, lon = 0.0;
    private List<TourGuestHouse> houseList;
    private List<RentalBean> renthouseList;
    private PopupWindow contextPopupWindow;
    private TextView fySC, fyDelete;
    /**
     * Number of the last page appended to the list; it starts at 1 because the first load fetches
     * page 1.
     */
    private int currentPage = 1;
    /**
     * Corners of the search box as "lon,lat", filled in onCreate; both stay empty when no location
     * was given.
     */
    private String minCoordinate = "";
    private String maxCoordinate = "";
    Handler handler = new Handler() {
        // Runs on the main thread and calls hideLoading first for every message, so the loading
        // indicator comes down whichever background call returns.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == KPF_what) {
                // A full reload stops the refresh spinner and resets paging even when the result
                // is null, in which case the current list is kept.
                KPF_RefreshLayout.setRefreshing(false);
                currentPage = 1;
                if (msg.obj == null)
                    return;
                if (tourStatus.equals("1")) {
                    // tourGuest
                    houseList = (List<TourGuestHouse>) msg.obj;
                    // A new adapter is built on each full reload, so the list shows only page 1.
                    // Later pages are appended to this same list object.
                    adapter = new TouristsGusethouseAdapter(
                            getApplicationContext(), houseList);
                    list_HouseRes.setAdapter(adapter);
                } else {
                    renthouseList = (List<RentalBean>) msg.obj;
                    rentAdapter = new RentalAdapter(getApplicationContext(),
                            renthouseList);
                    list_HouseRes.setAdapter(rentAdapter);
                }
                showToast("刷新成功");
            } else if (msg.what == CHECK_SC_SELL) {
                ResultBean result = (ResultBean) msg.obj;
                // Status "1" means success; otherwise the server's message is shown.
                if ("1".equals(result.getStatus())) {
                    showToast("收藏成功");
                } else {
                    showToast(result.getMessage());
                }
            } else if (msg.what == DELLETE_KPF_what) {
                ResultBean result = (ResultBean) msg.obj;
                if ("1".equals(result.getStatus())) {
                    showToast("删除成功");
                    // After a successful delete, the whole list is reloaded from page 1 rather
                    // than the row being removed locally.
                    new MyThread().start();
                } else {
                    showToast(result.getMessage());
                }
            } else if (msg.what == ONLOAD_what) {
                KPF_RefreshLayout.setLoading(false);
                if (msg.obj == null)
                    return;
                if (tourStatus.equals("1")) {
                    // tourGuest
                    List<TourGuestHouse> tempHouseList = (List<TourGuestHouse>) msg.obj;
                    // An empty page means no more data, and currentPage is left unchanged so the
                    // next pull asks for the same page again. Example: after a refresh currentPage
                    // is 1, so onLoad requests "2"; if 5 rows come back they are appended and
                    // currentPage becomes 2, but if 0 rows come back it stays 1.
                    if (tempHouseList.size() == 0) {
                        showToast("已经到底了哦");
                        return;
                    }
                    houseList.addAll(tempHouseList);
                    currentPage++;
                    adapter.notifyDataSetChanged();
                } else {
                    List<RentalBean> tempHouseList = (List<RentalBean>) msg.obj;
                    if (tempHouseList.size() == 0) {
                        showToast("已经到底了哦");
                        return;
                    }
                    renthouseList.addAll(tempHouseList);
                    currentPage++;
                    rentAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_house);
        // Views and listeners are wired before the first load starts, since the handler touches
        // KPF_RefreshLayout and list_HouseRes.
        init();
        intent = getIntent();
        selectID = intent.getStringExtra("selectID");
        tourStatus = intent.getStringExtra("tourStatus");
        lat = intent.getDoubleExtra("lat", 0.0);
        lon = intent.getDoubleExtra("lon", 0.0);
        // Builds a box of plus or minus 0.03 degrees around the point, but only when both values
        // are non-zero. Example: lat 30.0 and lon 120.0 give a minCoordinate of about
        // "119.97,29.97" and a maxCoordinate of about "120.03,30.03".
        if (lat != 0.0 && lon != 0.0) {
            double maxLat = lat + 0.03;
            double minLat = lat - 0.03;
            double maxLon = lon + 0.03;
            double minLon = lon - 0.03;
            minCoordinate = minLon + "," + minLat;
            maxCoordinate = maxLon + "," + maxLat;
        }
        showLoading();
        new MyThread().start();
    }

    private void init() {
        list_HouseRes = (ListView) findViewById(R.id.list_HouseRes);
        mTourHouseBack = (RelativeLayout) findViewById(R.id.tour_guestHouse_back);
        KPF_RefreshLayout = (RefreshLayout) findViewById(R.id.KPF_RefreshLayout);
        KPF_RefreshLayout.setOnLoadListener(this);
        KPF_RefreshLayout.setOnRefreshListener(this);
        mTourHouseBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_HouseRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes straight into the backing list, which lines up because the
                // adapter was built on that same list.
                if (tourStatus.equals("1")
                        && houseList != null) {
                    Intent intent = new Intent(TouristGuestHouseActivity.this,
                            HouseDetailsActivity.class);
                    intent.putExtra("houseImgUrl",
                            "http://c.hiphotos.baidu.com/image/pic/item/b8389b504fc2d5628fbc9038e01190ef77c66caa.jpg");
                    intent.putExtra("HOUSEID", houseList.get(position).getHouseId());
                    intent.putExtra("Flag", houseList.get(position).getFlag());
                    intent.putExtra("collectId", "");
                    intent.putExtra("listingid", houseList.get(position).getListingid());
                    startActivity(intent);
                } else if (tourStatus.equals("0")
                        && renthouseList != null) {
                    Intent intent = new Intent(TouristGuestHouseActivity.this,
                            RentalDetailActivity.class);
                    intent.putExtra("HOUSEID", renthouseList.get(position).getHouseId());
                    intent.putExtra("houseNo", renthouseList.get(position).getHouseNo());
                    startActivity(intent);
                }
            }
        });
        list_HouseRes
                .setOnItemLongClickListener(new ListView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                            View view, int position, long id) {
                        showPopupWindow(view, position);
                        // Returning true consumes the long press, so a normal item click is not
                        // also fired.
                        return true;
                    }
                });
    }

    protected void showPopupWindow(View view, final int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.menu_context_listview, null);
        fySC = (TextView) contentView
                .findViewById(R.id.menu_context_listview_qiang);
        fyDelete = (TextView) contentView
                .findViewById(R.id.menu_context_listview_collect);

        // Flag "1" marks an entry as already collected. In that case the collect item is greyed
        // out and disabled so the entry can't be collected twice.
        if (("1")
                .equals(tourStatus.equals("1") ? houseList.get(position).getFlag() : renthouseList.get(position).getFlag())) {
            fySC.setText("已收藏");
            fySC.setTextColor(Color.parseColor("#808080"));
            fySC.setEnabled(false);
        } else {
            fySC.setText("收藏");
            fySC.setEnabled(true);
        }
        fyDelete.setText("删除");
        fyDelete.setVisibility(View.VISIBLE);
        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            // 点击事件
            @Override
            public void onClick(View v) {
                if (v == fySC) {// 收藏房源
                    showLoading();
                    // Runs the network call off the main thread. On success it sets the flag on
                    // the list entry, so the next popup for that row shows it as collected.
                    new Thread() {
                        public void run() {
                            ResultBean result = null;
                            if (tourStatus.equals("1")) {
                                result = tour.GuestCollet(selectID,
                                        houseList.get(position).getHouseId());
                                if (("1").equals(result.getStatus())) {
                                    houseList.get(position).setFlag("1");
                                }
                            } else {
                                result = tour.GuestCollet(selectID,
                                        renthouseList.get(position).getHouseId());
                                if (("1").equals(result.getStatus())) {
                                    renthouseList.get(position).setFlag("1");
                                }
                            }

                            // The result is posted whether or not the call succeeded, so the
                            // handler hides the loading indicator and shows the outcome.
                            handler.obtainMessage(CHECK_SC_SELL, result)
                                    .sendToTarget();
                        };
                    }.start();
                    contextPopupWindow.dismiss();
                } else if (v == fyDelete) {
                    showLoading();
                    new Thread() {
                        public void run() {
                            // Sends the guid of the entry at this position in houseList; on
                            // success the handler reloads the list.
                            ResultBean result = tour
                                    .GuestDelete(TouristGuestHouseActivity.this,
                                            houseList.get(position).getGuid());
                            handler.obtainMessage(DELLETE_KPF_what, result)
                                    .sendToTarget();
                        };
                    }.start();
                    contextPopupWindow.dismiss();
                }
            }
        };
        // 设置按钮的点击事件
        fySC.setOnClickListener(menuItemOnClickListener);
        fyDelete.setOnClickListener(menuItemOnClickListener);
        // 设置好参数之后再show
        contextPopupWindow = new SupportPopupWindow(contentView,
                MyUtils.dip2px(mContext, 133), MyUtils.dip2px(mContext, 33), true);

        // 获取控件（View）对应的在屏幕中的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup horizontally and shifts it vertically from the screen centre to land
        // on the pressed row. The offset is the row's top on screen plus half its height, minus
        // half of MyUtils.screenPoint.y. Example: with screenPoint.y 1920, row top 600 and height
        // 100, the offset is 600 + 50 - 960 = -310.
        contextPopupWindow.showAtLocation(view, Gravity.CENTER, 0, -(MyUtils.screenPoint.y / 2) + (location[1])
                + view.getMeasuredHeight() / 2);
        contextPopupWindow.setTouchable(true);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch reaching the content view dismisses the popup, and returning false
                // leaves the event for normal handling.
                if (contextPopupWindow.isShowing()) {
                    contextPopupWindow.dismiss();
                }
                return false;
            }
        });
        contextPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means touches are not intercepted and reach the popup as usual.
                return false;
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.fy_tcbj));
        contextPopupWindow.showAsDropDown(view);
    }

    @Override
    public void onLoad() {
        // Requests the page after the last one appended; currentPage itself changes only when the
        // handler receives a non-empty page.
        getTourGuestHouseByCurrentPage(currentPage + 1 + "");
    }

    @Override
    public void onRefresh() {
        new MyThread().start();
    }

    private void getTourGuestHouseByCurrentPage(final String currentPage) {
        new Thread() {
            public void run() {
                // Replaces the shared TourData instance that the collect and delete threads also
                // use.
                tour = new TourData();
                if (tourStatus.equals("1")) {
                    List<TourGuestHouse> tempHouseList = tour.getTourguestHouse(
                            getApplicationContext(), selectID,
                            "TourGuest", currentPage + "",minCoordinate,maxCoordinate);
                    // Both branches post ONLOAD_what, and the handler uses tourStatus to decide
                    // how to cast the list.
                    handler.obtainMessage(ONLOAD_what, tempHouseList)
                            .sendToTarget();
                } else {
                    List<RentalBean> tempHouseList = tour.getRentTourguestHouse(
                            selectID, currentPage + "",minCoordinate,maxCoordinate);
                    handler.obtainMessage(ONLOAD_what, tempHouseList)
                            .sendToTarget();
                }
                super.run();
            }
        }.start();
    }

    /**
     * Full reload: always fetches page 1 and posts KPF_what, so the handler replaces the list and
     * resets paging. It is started from onCreate, onRefresh and after a successful delete.
     */
    class MyThread extends Thread {
        public void run() {
            tour = new TourData();
            if (tourStatus.equals("1")) {
                List<TourGuestHouse> houseList = tour.getTourguestHouse(
                        getApplicationContext(), selectID,
                        "TourGuest", 1 + "",minCoordinate,maxCoordinate);
                handler.obtainMessage(KPF_what, houseList).sendToTarget();
            } else {
                List<RentalBean> houseList = tour.getRentTourguestHouse(selectID, 1
                        + "",minCoordinate,maxCoordinate);
                handler.obtainMessage(KPF_what, houseList).sendToTarget();
            }
        };
    }
}
