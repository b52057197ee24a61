/*
 * Shows a paged list of today's recommended houses, fetching each page through GetDate on a
 * background thread and returning results to the UI thread through one of two Handlers. handle
 * replaces the list and the adapter with page 1, both on the first load and on pull-to-refresh.
 * mHandler appends later pages requested by onLoad, and also applies the result of a delete. A
 * long press opens a popup to collect or delete the pressed item; selectPos, houseId and guid
 * remember which item it acts on. currentPage is shared between loader threads and guarded by the
 * activity's monitor.
 */
package com.torvetec.inside.activity;

import android.content.Intent;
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
import com.torvetec.inside.adapter.HouseAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.CollectHouseView;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日推荐更多房源
 */
public class TodayTuiMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener {

    private RelativeLayout back;
    private ListView listview;

    /**
     * Lets MyThread run its loop body once per start; onRefresh sets it back to true before
     * starting a new thread.
     */
    private boolean flag = true;
    private GetDate getdate;
    private HouseAdapter houseAdapter;
    /**
     * handle assigns a new list and builds a new adapter over it, so appends and removals through
     * mHandler change the list the adapter currently shows.
     */
    private List<Sell> list = new ArrayList<>();
    private List<Sell> listLoad = null;
    private RefreshLayout swipeLayout;
    private PopupWindow qiangAndCangHouse;
    private int selectPos;
    private String houseId;
    private String guid;
    /**
     * This is the what-code for the delete result on mHandler. handle also uses 0 for a load
     * failure, but each handler only receives its own messages.
     */
    private int QIANG_HOUSE_RES = 0;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            hideLoading();
            // what 1 carries a further page from onLoad. An empty page stops the loading footer,
            // adds nothing and shows a "no more" toast.
            if (msg.what == 1) {
                swipeLayout.setLoading(false);
                listLoad = (List<Sell>) msg.obj;
                if (listLoad.size() != 0) {
                    list.addAll(listLoad);
                    houseAdapter.notifyDataSetChanged();
                } else {
                    HintUtils.showToast(TodayTuiMoreActivity.this, "没有更多的了");
                }
            } else if (msg.what == QIANG_HOUSE_RES) {
                ResultBean resultBean = (ResultBean) msg.obj;
                if (resultBean.isSuccess()) {
                    showToast("操作成功");
                    // After a successful delete, the item at selectPos is removed. selectPos was
                    // set by the long press that opened the popup.
                    list.remove(selectPos);
                    houseAdapter.notifyDataSetChanged();
                } else {
                    showToast(resultBean.getMessage());
                }
            }
        }
    };
    /**
     * Holds the last requested page. MyThread resets it to 1 and onLoad increments it, both while
     * holding a lock on the activity.
     */
    private int currentPage = 1;

    Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            // what 1 always carries a non-null page-1 list from MyThread. Any other code (MyThread
            // sends 0) stops the refresh spinner and shows a failure toast.
            if (msg.what == 1) {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                list = (List<Sell>) msg.obj;
                houseAdapter = new HouseAdapter(list, TodayTuiMoreActivity.this);
                listview.setAdapter(houseAdapter);
            } else {
                swipeLayout.setRefreshing(false);
                HintUtils.showToast(TodayTuiMoreActivity.this, "加载失败");
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_tui_more_activity);
        back = findViewById(R.id.today_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initview();
        showLoading();
        // The first page is fetched off the UI thread, and the loading indicator stays until
        // handle receives the result.
        new Thread(new MyThread()).start();
        initLinstener();
    }

    public void initview() {
        listview = (ListView) this.findViewById(R.id.today_zxfy_list);
        swipeLayout = (RefreshLayout) this.findViewById(R.id.swipeRefresh);
        // 设置刷新颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);
    }

    private void initLinstener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                selectPos = postion;
                // The size check skips the tap while the list is still empty.
                if (list.size() > 0) {
                    Intent intent = new Intent(TodayTuiMoreActivity.this, HouseDetailsActivity.class);
                    intent.putExtra("houseImgUrl", "http://c.hiphotos.baidu.com/image/pic/item/b8389b504fc2d5628fbc9038e01190ef77c66caa.jpg");
                    intent.putExtra("HOUSEID", list.get(postion).getHouseId());
                    intent.putExtra("Flag", list.get(postion).getFlag());
                    intent.putExtra("collectId", list.get(postion).getCollectId());
                    intent.putExtra("listingid", list.get(postion).getListingid());
                    startActivity(intent);
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectPos = position;
                // The pressed item's houseId and guid are kept for the popup actions; guid is the
                // key sent by the delete request.
                houseId = list.get(position).getHouseId();
                guid = list.get(position).getGuid();
                initPopWindow(view, position);
                return true;
            }
        });
    }

    @Override

    public void onRefresh() {
        flag = true;
        new Thread(new MyThread()).start();
    }

    @Override
    public void onLoad() {
        new Thread() {
            @Override
            public void run() {
                int page;
                synchronized (TodayTuiMoreActivity.this) {
                    // The pre-increment under the lock gives each load thread its own page number.
                    // Starting from 1, the first onLoad asks for page 2 and the next for page 3.
                    page = ++currentPage;
                }
                List<Sell> list2 = new ArrayList<>();
                // The result is posted even when empty, and mHandler treats an empty list as the
                // end of the data.
                list2 = getdate.getHouseTodayTuiMore(page + "");
                mHandler.obtainMessage(1, list2).sendToTarget();
            }
        }.start();
    }

    class MyThread implements Runnable {
        @Override
        public void run() {
            // The loop body runs once, because flag is cleared at its end; each started thread
            // loads page 1 a single time.
            while (flag) {
                List<Sell> list1 = null;
                // A fresh GetDate is stored in getdate on every full load, and onLoad reuses it
                // for later pages.
                getdate = new GetDate(listview.getContext());
                synchronized (TodayTuiMoreActivity.this) {
                    // Resetting to 1 means the next onLoad after a refresh fetches page 2 again.
                    currentPage = 1;
                }
                // Any exception leaves list1 null, which is reported to handle as what 0, a load
                // failure.
                try {
                    list1 = getdate.getHouseTodayTuiMore("1");
                } catch (Exception e) {
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list1;
                if (null != list1) {
                    handle.sendMessage(msg);
                } else {
                    handle.sendEmptyMessage(0);
                }
                flag = false;
            }
        }
    }

    /**
     * 初始化弹出收藏和删除的PopWindow
     */
    private void initPopWindow(View parentV, int pos) {
        View contextView = LayoutInflater.from(this).inflate(R.layout.menu_context_listview, null);
        TextView qiang = (TextView) contextView.findViewById(R.id.menu_context_listview_qiang);
        TextView cang = (TextView) contextView.findViewById(R.id.menu_context_listview_collect);
        qiang.setOnClickListener(this);
        cang.setOnClickListener(this);
        cang.setText("删除");
        cang.setVisibility(View.VISIBLE);
        // An empty flag means the house is not collected yet, so the collect entry stays enabled.
        // Otherwise it reads as collected and is not clickable.
        if (list.get(pos).getFlag().equals("")) {
            qiang.setText("收藏");
            qiang.setClickable(true);
        } else {
            qiang.setText("已收藏");
            qiang.setClickable(false);
        }

        // The popup is 133 by 33 dp. Its y offset from the screen centre, location[1] −
        // screenPoint.y/2 + rowHeight/2, lines it up with the pressed row. Example: a row top at
        // 900, screenPoint.y 1920 and a row height of 120 give 900 − 960 + 60 = 0, so the popup
        // sits at the exact centre.
        qiangAndCangHouse = new SupportPopupWindow(contextView, MyUtils.dip2px(mContext, 133), MyUtils.dip2px(mContext, 33), true);
        int[] location = new int[2];
        parentV.getLocationOnScreen(location);// 用于获取控件在屏幕中的位置
        qiangAndCangHouse.showAtLocation(parentV, Gravity.CENTER, 0, location[1] - MyUtils.screenPoint.y / 2 + parentV.getMeasuredHeight() / 2);
        qiangAndCangHouse.setTouchable(true);
        // A touch that reaches the popup's content view dismisses the popup; returning false
        // leaves the event unconsumed.
        contextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (qiangAndCangHouse.isShowing()) {
                    qiangAndCangHouse.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_context_listview_qiang:
                if (qiangAndCangHouse.isShowing()) {
                    qiangAndCangHouse.dismiss();
                }
                // On success, the returned flag is written into the selected item so its row, and
                // any later popup, show it as collected.
                CollectHouseView.getInstance().show(mContext, "s", list.get(selectPos).getHouseId(), new WebCallback<String>() {
                    @Override
                    public void onSuccess(String collectFlag) {
                        list.get(selectPos).setFlag(collectFlag);
                        houseAdapter.notifyDataSetChanged();
                        HintUtils.showToast(mContext, "收藏房源成功");
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }
                });
                break;
            case R.id.menu_context_listview_collect:
                if (qiangAndCangHouse.isShowing()) {
                    qiangAndCangHouse.dismiss();
                }
                // 删除请求
                showLoading();
                new Thread() {
                    @Override
                    public void run() {
                        // The delete runs on a worker thread, and its ResultBean returns to
                        // mHandler under QIANG_HOUSE_RES, where the row is removed on success.
                        ResultBean bean = TourData.instanceTourData().GuestDelete(TodayTuiMoreActivity.this, guid);
                        mHandler.obtainMessage(QIANG_HOUSE_RES, bean).sendToTarget();
                    }
                }.start();

                break;
            default:
                break;
        }
    }


}
