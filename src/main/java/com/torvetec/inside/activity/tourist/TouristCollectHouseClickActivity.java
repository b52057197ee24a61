/*
 * Shows a guest's collected houses for the colGuestId extra. A worker thread loads them and posts
 * the list to a main-thread handler, which stores it in houseCollectList and sets a new adapter.
 * Tapping a row opens HouseDetailsActivity with that entry's ids. A long press shows a two-item
 * popup: cancel and delete each call TourData on a new thread, then post a message that shows a
 * toast and starts another load. The click handlers and the worker threads all read
 * houseCollectList, so a row position is resolved against whatever list the last load stored.
 */
package com.torvetec.inside.activity.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.adapter.TouristsCollGusetHouseClickAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.TourGuestHouse;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;

public class TouristCollectHouseClickActivity extends BaseActivity {
    private RelativeLayout tour_collect_back;
    private ListView list_HouseRes; // 客户收藏房源列表
    TourData tour; // 前端业务类

    List<TourGuestHouse> houseCollectList;
    private PopupWindow contextPopupWindow;
    /**
     * Static, so every instance of this screen shares one value, and each onCreate overwrites it
     * with the current extra; it is passed to the adapter and to the delete call.
     */
    public static String colGuestId;
    Intent intent;
    TextView fyQXSC;
    TextView fyDelete;

    // ===========================================================
    // 公用属性 仅供比较
    private int KPF_what = 0x0001;
    /**
     * Codes for handleMessage: 1 carries a loaded list, 2 follows a cancel and 3 follows a delete;
     * the last two only trigger a reload.
     */
    private int KPFQX_what = 0x0002;
    private int DELLETE_KPF_what = 0x0003;
    /**
     * Loads the list off the main thread. It posts the result to the handler as KPF_what, which
     * stores it in houseCollectList, the list the click handlers index.
     */
    private class MyThread extends Thread { // 获取房源
        @Override
        public void run() {
            // Reads colGuestId from the intent field, so onCreate must assign intent before this
            // thread starts.
            List<TourGuestHouse> result = tour.getTourcollectguestHouse(TouristCollectHouseClickActivity.this, intent.getStringExtra("colGuestId"));
            // The list travels as msg.obj and is cast back to List<TourGuestHouse> in
            // handleMessage.
            handler.obtainMessage(KPF_what,result).sendToTarget();
            super.run();
        }
    }
    /**
     * Created on the main thread without a Looper argument, so messages posted from the worker
     * threads run here, where views may be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The spinner is hidden for every message code, including the two that start a reload
            // without showing it again.
            TouristCollectHouseClickActivity.this.hideLoading();
            if (msg.what == KPF_what) {
                List<TourGuestHouse> houseRes = (List<TourGuestHouse>) msg.obj;
                // Kept so the click and long-press handlers index the same list the adapter
                // displays.
                houseCollectList = houseRes;
                TouristsCollGusetHouseClickAdapter adaKPF = new TouristsCollGusetHouseClickAdapter(houseRes,TouristCollectHouseClickActivity.this, 720,colGuestId);
                list_HouseRes.setAdapter(adaKPF);
            } else if (msg.what == KPFQX_what) {
                HintUtils.showToast(TouristCollectHouseClickActivity.this, "已取消收藏");
                new MyThread().start();
            }else if (msg.what == DELLETE_KPF_what) {
                HintUtils.showToast(TouristCollectHouseClickActivity.this, "已删除");
                new MyThread().start();
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_guesthouse_click);
        initView();
        intent = getIntent();
        tour = new TourData();
        colGuestId = intent.getStringExtra("colGuestId");
        // The loading indicator is cleared by the first message handleMessage receives.
        showLoading();
        new MyThread().start(); // 获取房源
        tour_collect_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list_HouseRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local Intent shadows the field, which still holds the Intent that started
                // this screen.
                Intent intent = new Intent(TouristCollectHouseClickActivity.this,HouseDetailsActivity.class);
                intent.putExtra("houseImgUrl",
                        "http://c.hiphotos.baidu.com/image/pic/item/b8389b504fc2d5628fbc9038e01190ef77c66caa.jpg");
                // Relies on houseCollectList having been set by a completed load, and position
                // indexes it directly.
                intent.putExtra("HOUSEID",houseCollectList.get(position).getHouseId());
                intent.putExtra("Flag",houseCollectList.get(position).getFlag());
                intent.putExtra("collectId", "");
                intent.putExtra("listingid",houseCollectList.get(position).getListingid());
                startActivity(intent);
            }
        });

        list_HouseRes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                showPopupWindow(view, position);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Both menu actions capture position and read houseCollectList.get(position) later, on a
     * background thread. The popup is dismissed at once, and the toast and reload arrive
     * afterwards through handler.
     */
    protected void showPopupWindow(View v, final int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View myView = layoutInflater.inflate(R.layout.menu_context_listview, null);

        fyQXSC = (TextView) myView.findViewById(R.id.menu_context_listview_qiang);
        fyDelete = (TextView) myView.findViewById(R.id.menu_context_listview_collect);
        myView.findViewById(R.id.menu_context_listview_line);
        LinearLayout menu_LinearLayout = myView.findViewById(R.id.menu_LinearLayout);
        // LayoutParams takes raw pixels, so 70 by 40 are not scaled for screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(70, 40);
        menu_LinearLayout.setLayoutParams(layoutParams);
        fyQXSC.setText("取消收藏");
        fyDelete.setText("删除");
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == fyQXSC) {
                    // Only the cancel path shows loading; delete still reaches the hideLoading
                    // call in handleMessage.
                    showLoading();
                    new Thread(){
                        @Override
                        public void run() {
                            // Cancelling needs only the entry's guid.
                            tour.cancle(TouristCollectHouseClickActivity.this, houseCollectList.get(position).getGuid());
                            handler.obtainMessage(KPFQX_what).sendToTarget();
                        }
                    }.start();
                    contextPopupWindow.dismiss();
                } else if (v == fyDelete) {
                    new Thread(){ // 删除关联关系
                        @Override
                        public void run() {
                            // Delete sends the guest id together with the entry's guid and house
                            // id.
                            tour.detele(TouristCollectHouseClickActivity.this, colGuestId, houseCollectList.get(position).getGuid(), houseCollectList.get(position).getHouseId());
                            handler.obtainMessage(DELLETE_KPF_what).sendToTarget();
                            super.run();
                        }
                    }.start();
                    contextPopupWindow.dismiss();
                }
            }
        };
        fyQXSC.setOnClickListener(onClick);
        fyDelete.setOnClickListener(onClick);

        // Width 133dp and height 33dp are converted to pixels; the final true makes the window
        // focusable.
        contextPopupWindow = new SupportPopupWindow(myView, MyUtils.dip2px(mContext, 133), MyUtils.dip2px(mContext, 33), true);
        // 显示PopupWindow
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The y offset is measured from screen centre: the row's top minus half of screenPoint.y
        // plus half the row height. For example, top 900, screenPoint.y 1920 and row 120 give 900
        // - 960 + 60 = 0.
        contextPopupWindow.showAtLocation(v, Gravity.CENTER, 0, location[1] - MyUtils.screenPoint.y / 2 + v.getMeasuredHeight()/2);
        contextPopupWindow.setTouchable(true);
        myView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch on the menu's root view closes the popup; returning false leaves the
                // event unconsumed.
                if (contextPopupWindow.isShowing()) {
                    contextPopupWindow.dismiss();
                }
                return false;
            }
        });
        contextPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
        contextPopupWindow.showAsDropDown(v);
    }

    /**
     * Must run after setContentView, because onCreate attaches listeners to these two views right
     * after.
     */
    private void initView() {
        list_HouseRes = (ListView) findViewById(R.id.list_HouseRes);
        tour_collect_back = (RelativeLayout) findViewById(R.id.tour_collect_back);
    }
}
