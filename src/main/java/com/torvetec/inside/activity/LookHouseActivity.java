/*
 * Shows a paged, filterable feed of houses with their comments, replies and likes, and lets the
 * user like, comment, reply and open a house. Filter choices come from four dropdown popups, a
 * room-layout picker and a search screen, and are kept in fields. getDataFromServer copies them
 * into one shared filter bean and starts a LookHouseDataThread for one page. That thread gathers
 * each house's comments, replies and likes off the main thread and posts the list to mHandler,
 * whose message flag decides whether the feed is replaced or extended. Like, comment and reply
 * actions also run on plain threads and post a row position back to the same handler, so that only
 * that row is redrawn.
 */
package com.torvetec.inside.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.adapter.LookHouseAdapter;
import com.torvetec.inside.adapter.MoreChoiceCheckAdapter;
import com.torvetec.inside.adapter.MyChoiceAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.DianZanEntity;
import com.torvetec.inside.entity.ImageReview;
import com.torvetec.inside.entity.LookHouseFilterBean;
import com.torvetec.inside.entity.RelayReview;
import com.torvetec.inside.entity.ShiJinKanFangBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, pull-to-refresh and adapter listener, so every user action in the feed
 * and the filter bar arrives at a method of this class.
 */
public class LookHouseActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
        , LookHouseAdapter.OnDianZanClickListener, LookHouseAdapter.OnPingLunSendClickListener, LookHouseAdapter.OnItemClickListener{
    private String TAG = LookHouseActivity.class.getSimpleName();

    private RelativeLayout lookHouseBack;

    private SwipeRefreshLayout lookHouseRefresh;

    private RecyclerView lookHouseList;
    /**
     * Backing list owned by this activity and handed to LookHouseAdapter, which is why the handler
     * fills it with clear/addAll rather than replacing the reference.
     */
    private List<ShiJinKanFangBean> imgHouseLoadList;
    private LookHouseAdapter lookHouseAdapter;
    /**
     * Most recently started page request. The scroll listener reads its page number to work out
     * the next page, so it must point to the latest request.
     */
    private LookHouseDataThread lookHouseDataThread;

    /**
     * Footer shown while a next page loads. Its visibility also serves as the "page request in
     * flight" flag checked by the scroll listener.
     */
    private LinearLayout lookHouseLoadMore;

    /**
     * Message codes for mHandler. A page message carries a List<ShiJinKanFangBean> in obj, while a
     * like or comment message carries the row position as an Integer.
     */
    private final int INIT_DATA_WHAT = 0, LOAD_NEXT_WHAT = 1, ADD_ZAN_WHAT = 2, ADD_PINGLUN_HUIFU_WHAT = 3;
    /**
     * Shares the same handler switch as the codes above, so its value has to stay distinct from 0
     * to 3.
     */
    private static final int INIT_ZONE_CHOICE = 7;
    private static final int INIT_HX_CHOCIE = 10;

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread.
     * Background threads post here so that the list and views are only touched on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, including filter-list replies, ends the loading indicator and any
            // pull-to-refresh spinner, whatever its code.
            hideLoading();

            if(lookHouseRefresh != null && lookHouseRefresh.isRefreshing()){
                lookHouseRefresh.setRefreshing(false);
            }

            switch (msg.what){
                case INIT_DATA_WHAT:
                    if(imgHouseLoadList != null && lookHouseAdapter != null && msg.obj != null){
                        // A next page that this first page superseded never hid the footer.
                        lookHouseLoadMore.setVisibility(View.GONE);
                        // Replaces the feed in place. For example, a 10-item feed followed by a
                        // first page of 6 items leaves 6 items, not 16.
                        imgHouseLoadList.clear();
                        imgHouseLoadList.addAll((List<ShiJinKanFangBean>) msg.obj);
                        lookHouseAdapter.notifyDataSetChanged();
                    }
                    break;
                case LOAD_NEXT_WHAT:
                    if(msg.obj != null){
                        // Hiding the footer re-enables the scroll listener, so the next time the
                        // list reaches the bottom it can request another page.
                        lookHouseLoadMore.setVisibility(View.GONE);

                            imgHouseLoadList.addAll((List<ShiJinKanFangBean>) msg.obj);

                        lookHouseAdapter.notifyDataSetChanged();
                    }
                    break;
                case ADD_ZAN_WHAT:
                case ADD_PINGLUN_HUIFU_WHAT:
                    if(msg.obj != null){
                        // The boxed row position is unboxed here, and only that row is rebound
                        // rather than the whole list.
                        lookHouseAdapter.notifyItemChanged((int) msg.obj);
                    }
                    break;
                case INIT_ZONE_CHOICE:
                    initZoneChoiceData((List<Map<String, String>>) msg.obj);
                    break;
                case INIT_HX_CHOCIE:
                    initHXChoiceData((List<Map<String, String>>) msg.obj);
                    break;
            }

        }
    };
    /**
     * Used by the page thread and by the like, comment and reply threads. The LookHouseDataThread
     * constructor creates it if it is null.
     */
    private GetDate getDate;
   /**
    * Separate instance used by the zone popup loader; the price and area popups recreate it on
    * each open.
    */
   private GetDate  getdate;
    /**
     * Key of the last dropdown tapped, set by onClick just before showChoice reads it.
     */
    private String result = "";
    private RelativeLayout rl_spinner1;
    private RelativeLayout rl_spinner2;
    private RelativeLayout rl_spinner3;
    private RelativeLayout rl_spinner4;
    private PopupWindow popupWindow   ;
    private View contentView;
    private TextView houseres_tv_area;
    private TextView houseres_tv_jiage;
    private TextView houseres_tv_huxing;
    private TextView houseres_tv_mianji;
    /**
     * Lower and upper price bounds sent with every page request. An empty string means no price
     * bound.
     */
    private String totalprice ="" ;
    private String totalprice1 = "";
    /**
     * Lower and upper area bounds, with the same empty-means-unbounded rule as the price pair.
     */
    private String area = "";
    private String area1 = "";
    private ListView ChoiceList;
    /**
     * Zone entries loaded by the zone popup thread. Each map's first value is compared with the
     * zone label to mark the current choice.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private Map<String, String> choiceMap;
    private MyChoiceAdapter adapter;
    /**
     * Filter ids taken from the tag of the tapped row. Empty means no filter, which is what the
     * "all" row resets them to.
     */
    private String zoneId = "";
    private String housetypeId = "";
    private TextView textview;
    private TextView searchLpname;

    private HuXingView huXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getDate and the filter bean are created before initData runs, because initData
        // immediately calls getDataFromServer, which writes into the bean.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_look_house2);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.color_33bb77));

        getDate=new GetDate(mContext);
        lookHouseFilterBean = new LookHouseFilterBean();

        initViews();

        initData();
    }

    /**
     * Called on back press, on pause and from the back button. It ends the loading indicator so it
     * does not outlive the screen.
     */
    private void clear(){
        hideLoading();
        if(lookHouseDataThread != null && lookHouseDataThread.getState().name().equals(Thread.State.TERMINATED.name())){
            lookHouseDataThread.interrupt();
        }
    }

    @Override
    public void onBackPressed() {
        clear();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        clear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once the activity has been torn down.
        PhoneUtils.gc_system();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews(){
        lookHouseBack = (RelativeLayout) findViewById(R.id.lookHouseBack);

        lookHouseRefresh = (SwipeRefreshLayout) findViewById(R.id.lookHouseRefresh);

        lookHouseList = (RecyclerView) findViewById(R.id.lookHouseList);

        lookHouseLoadMore = (LinearLayout) findViewById(R.id.lookHouseLoadMore);
        // Starts hidden so that the first scroll to the bottom is allowed to request page 2.
        lookHouseLoadMore.setVisibility(View.GONE);

        rl_spinner1=(RelativeLayout) findViewById(R.id.houseres_rl_spinner1);
        rl_spinner2=(RelativeLayout) findViewById(R.id.houseres_rl_spinner2);
        rl_spinner3=(RelativeLayout) findViewById(R.id.houseres_rl_spinner3);
        rl_spinner4=(RelativeLayout) findViewById(R.id.houseres_rl_spinner4);
        rl_spinner1.setOnClickListener(this);
        rl_spinner2.setOnClickListener(this);
        rl_spinner3.setOnClickListener(this);
        rl_spinner4.setOnClickListener(this);

        houseres_tv_area=(TextView) findViewById(R.id.houseres_tv_area);
        houseres_tv_jiage=(TextView) findViewById(R.id.houseres_tv_jiage);
        houseres_tv_huxing=(TextView) findViewById(R.id.houseres_tv_huxing);
        houseres_tv_mianji=(TextView) findViewById(R.id.houseres_tv_more);
        searchLpname = (TextView) findViewById(R.id.houseres_edit_search);


        // A single-column vertical staggered grid, which lays the feed out as a plain vertical
        // list.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        lookHouseList.setLayoutManager(layoutManager);

        lookHouseRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        lookHouseBack.setOnClickListener(this);
        lookHouseRefresh.setOnRefreshListener(this);

        lookHouseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Logger.d("onScrollStateChanged: " + newState + " " + ViewCompat.canScrollVertically(recyclerView, 1));

                // Reached the bottom: load the next page unless one is already loading
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)){
                    // A null thread means no page has been requested yet. A visible footer means a
                    // next page is already loading, so repeated idle events at the bottom do not
                    // pile up requests.
                    if(lookHouseDataThread != null && lookHouseLoadMore.getVisibility() == View.GONE){
                        // The next page is the latest request's page plus one: after page 1 the
                        // new thread holds 2, and the next bottom reach asks for 3. That new
                        // thread becomes lookHouseDataThread in getDataFromServer.
                        getDataFromServer("loadNext", mHandler, LOAD_NEXT_WHAT, lookHouseDataThread.getCurrentPage() + 1);
                        lookHouseLoadMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.houseres_edit_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivityCS.class);
                intent.putExtra("requestCode", 0);
                // The search screen is started with request code 0, which onActivityResult matches
                // to apply the returned text.
                startActivityForResult(intent, 0);
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 0:
                    // Reads the text under the key "searchCotent". The bean's name filter is only
                    // overwritten when the text is not null, but the feed reloads from page 1 in
                    // either case.
                    String searchContent = data.getStringExtra("searchCotent");
                    searchLpname.setText(searchContent);
                    if(searchContent != null){
                        lookHouseFilterBean.setLpname(searchContent);
                    }
                    getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                    break;
            }
        }
    }

    private void initData(){
        showLoading();
        // The request is started before the list and adapter exist. Its reply can only be handled
        // after initData returns, because it is posted to the main-thread handler, so both exist
        // by then.
        getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);

        if(imgHouseLoadList == null){
            imgHouseLoadList = new ArrayList<>();
        }

        // The adapter and its listeners are wired only once, so calling initData again would not
        // attach duplicate listeners.
        if(lookHouseAdapter == null){
            lookHouseAdapter = new LookHouseAdapter(mContext, imgHouseLoadList);
            lookHouseList.setAdapter(lookHouseAdapter);
            lookHouseAdapter.setOnItemClickListener(this);
            lookHouseAdapter.setOnDianZanClickListener(this);
            lookHouseAdapter.setOnPingLunSendClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lookHouseBack:
                // The back button runs the same teardown as the system back key before finishing.
                clear();
                finish();
                break;
            case R.id.houseres_rl_spinner1:
                result = "quyu";
                // Any popup already open is closed before the chosen one opens, so only one
                // dropdown is shown at a time.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner2:
                result = "price";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner3:
                result = "huxing";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner4:
                result = "mianji";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            default:
        }
    }

    private void showChoice(View v, String result2) {
        if (result2 == "quyu") {
            showZoneChoiceList(v);
        }else if (result2 == "price") {
            showPriceChoicList(v);
        }else if (result2 == "huxing") {
            showHuxingChoiceList(v);
        }else if (result2 == "mianji") {
            showAreaChoiceList(v);
        }
    }
    private void showHuxingChoiceList(View v) {
        // The picker is built once, anchored to the first view clicked, and reused on later taps,
        // so earlier selections stay with the same instance.
        if (huXingView == null) {
            huXingView = new HuXingView(v);
            huXingView.setSelectListener(new HuXingView.SelectListener() {
                @Override
                public void onSelect(String roomLimitStr, String hallLimitStr, String toiletLimitStr, String kitchenLimitStr, String balconyLimiStr) {
                    Logger.d(roomLimitStr + "-" + hallLimitStr + "-" + toiletLimitStr + "-" + kitchenLimitStr + "-" + balconyLimiStr);

                    // Room, hall, toilet, kitchen and balcony limits go straight into the shared
                    // bean. Unlike the other filters they are not copied again by
                    // getDataFromServer, and they persist across later requests.
                    lookHouseFilterBean.setRoomNum(roomLimitStr);
                    lookHouseFilterBean.setHallNum(hallLimitStr);
                    lookHouseFilterBean.setToiletNum(toiletLimitStr);
                    lookHouseFilterBean.setKitchenNum(kitchenLimitStr);
                    lookHouseFilterBean.setBalconyNum(balconyLimiStr);

                    getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                }
            });
        }
        huXingView.show();
    }

    private void showPriceChoicList(View v) {
        getdate=new GetDate(mContext);
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView)contentView.findViewById(R.id.mychoice_pouple);
        List<String> list = new ArrayList<String>();
        list.add("全部");
        list.add("50万以下");
        list.add("50-80万");
        list.add("80-100万");
        list.add("100-120万");
        list.add("120-150万");
        list.add("150万以上");
        // Entry positions line up with the switch below: position 0 clears the filter, and
        // positions 1 to 6 map to the price ranges in the order listed.
        MoreChoiceCheckAdapter adapter=new MoreChoiceCheckAdapter(mContext, list);;
        // Marks the entry whose text equals the current price label, so reopening the popup shows
        // the previous choice. After a reset the label is the header text, which matches no entry.
        for (int i1 = 0; i1 < list.size(); i1++) {
            if (list.get(i1).toString().equals(houseres_tv_jiage.getText().toString())) {
                adapter.changeSelected(i1);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                textview = (TextView) view.findViewById(R.id.choice_tv_title);
                houseres_tv_jiage.setText(textview.getText().toString());
                // Picking the first entry, or anything that reads as the header label, clears both
                // bounds and restores the header text.
                if (houseres_tv_jiage.getText().toString().equals("价格")||houseres_tv_jiage.getText().toString().equals("全部")) {
                    totalprice = "";
                    totalprice1 ="";
                    houseres_tv_jiage.setText("价格");
                }else {
                    // For example, position 3 sets the bounds to "80" and "100". Position 6 uses
                    // "9999" as the upper bound, so the last range is closed on the request side.
                    switch (position) {
                        case 1:
                            totalprice = "0";
                            totalprice1 ="50";
                            break;
                        case 2:
                            totalprice = "50";
                            totalprice1 ="80";
                            break;
                        case 3:
                            totalprice = "80";
                            totalprice1 ="100";
                            break;
                        case 4:
                            totalprice = "100";
                            totalprice1 ="120";
                            break;
                        case 5:
                            totalprice = "120";
                            totalprice1 ="150";
                            break;
                        case 6:
                            totalprice ="150";
                            totalprice1 ="9999";
                            break;
                    }
                }
                // Any new filter reloads from page 1, which also supersedes a request that is
                // still running.
                getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                popupWindow.dismiss();
            }
        });
        {
            // Built fresh on every open with width and height of -1, the MATCH_PARENT value, and
            // dropped below the tapped filter cell. The rl_close area and any outside touch
            // dismiss it.
            popupWindow = new SupportPopupWindow(contentView, -1, -1);
            RelativeLayout r = (RelativeLayout) contentView.findViewById(R.id.rl_close);
            r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setFocusable(true);
            // A background drawable is set together with outside touch, so that a tap outside the
            // popup dismisses it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(v);

        }
    }
    private void showAreaChoiceList(View v) {
        getdate=new GetDate(mContext);
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView)contentView.findViewById(R.id.mychoice_pouple);
        List<String> list = new ArrayList<String>();
        list.add("全部");
        list.add("50平以下");
        list.add("50-70平");
        list.add("70-90平");
        list.add("90-110平");
        list.add("110-130平");
        list.add("130-150平");
        list.add("150-200平");
        list.add("200平以上");
        // Positions 0 to 8 line up with the switch below in the same way as the price list.
        MoreChoiceCheckAdapter adapter = new MoreChoiceCheckAdapter(mContext, list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).toString().equals(houseres_tv_mianji.getText().toString())) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                textview = (TextView) view.findViewById(R.id.choice_tv_title);
                houseres_tv_mianji.setText(textview.getText().toString());
                if (houseres_tv_mianji.getText().toString().equals("面积")||houseres_tv_mianji.getText().toString().equals("全部")) {
                    area = "";
                    area1 = "";
                    houseres_tv_mianji.setText("面积");
                }else {
                    // For example, position 2 sets "50" and "70". Position 8 uses "99999" as the
                    // upper bound for the last range.
                    switch (position) {
                        case 1:
                            area = "0";
                            area1 = "50";
                            break;
                        case 2:
                            area = "50";
                            area1 ="70";
                            break;
                        case 3:
                            area = "70";
                            area1 ="90";
                            break;
                        case 4:
                            area = "90";
                            area1 ="110";
                            break;
                        case 5:
                            area = "110";
                            area1 ="130";
                            break;
                        case 6:
                            area = "130";
                            area1 ="150";
                            break;
                        case 7:
                            area = "150";
                            area1 ="200";
                            break;
                        case 8:
                            area = "200";
                            area1 ="99999";
                            break;
                    }
                }
                getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                popupWindow.dismiss();
            }
        });

        {
            popupWindow = new SupportPopupWindow(contentView, -1, -1);
            RelativeLayout r = (RelativeLayout) contentView.findViewById(R.id.rl_close);
            r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(v);

        }
    }
    private void showZoneChoiceList(View v) {
        // The popup opens right away with an empty list. Its rows are filled in when
        // INIT_ZONE_CHOICE arrives at the handler.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView)contentView.findViewById(R.id.mychoice_pouple);

        showLoading();
        if (getdate == null) {
            getdate=new GetDate(mContext);
        }
        // The zone list is fetched off the main thread and handed to the handler, which calls
        // initZoneChoiceData on the main thread.
        new Thread() {
            @Override
            public void run() {
                list = getdate.getChoiceArea();
                mHandler.obtainMessage(INIT_ZONE_CHOICE, list).sendToTarget();
            }
        }.start();

        popupWindow = new SupportPopupWindow(contentView, -1, -1);
        RelativeLayout r = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    private void initZoneChoiceData(List<Map<String, String>> list) {
        // The adapter is built from the posted list, while the selection loop reads the field
        // list. The loader thread assigned the field to the same list it posted.
        adapter=new MyChoiceAdapter(mContext, list);
        for (int i = 0; i < this.list.size(); i++) {
            choiceMap=this.list.get(i);
            String value=null;
            // Only the first value of each map is compared with the current zone label. A map with
            // no values gets null, which never matches.
            if(choiceMap.values().iterator().hasNext()){
                value=choiceMap.values().iterator().next();
            }

            if (houseres_tv_area.getText().toString()
                    .equals(value)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                textview = (TextView) view.findViewById(R.id.choice_tv_title);
                // The row's tag carries the zone id. "all" clears the filter and restores the
                // header label; any other id shows the row's text as the label.
                zoneId = textview.getTag().toString();
                if (zoneId.equals("all")) {
                    zoneId = "";
                    houseres_tv_area.setText("区域");
                }else {
                    houseres_tv_area.setText(textview.getText().toString());
                }
                getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                popupWindow.dismiss();
            }
        });
    }

    private void initHXChoiceData(List<Map<String, String>> list) {
        // Fills the list for INIT_HX_CHOCIE messages, in the same way as the zone list but for
        // room-type ids.
        adapter=new MyChoiceAdapter(mContext, list);
        for (int i = 0; i < this.list.size(); i++) {
            choiceMap=this.list.get(i);
            String value=null;
            if(choiceMap.values().iterator().hasNext()){
                value=choiceMap.values().iterator().next();
            }

            if (houseres_tv_huxing.getText().toString()
                    .equals(value)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {
                textview = (TextView) view.findViewById(R.id.choice_tv_title);
                // The tag is the room-type id. "all" means no room-type filter.
                housetypeId = textview.getTag().toString();
                if (housetypeId.equals("all")) {
                    housetypeId = "";
                    houseres_tv_huxing.setText("户型");
                }else {
                    houseres_tv_huxing.setText(textview.getText().toString());
                }
                getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull always restarts from page 1 with the current filters. The handler stops the
        // spinner when the reply arrives.
        getDataFromServer("init", mHandler, INIT_DATA_WHAT, 1);
    }


    /**
     * Single filter object read by every LookHouseDataThread. The search text and room limits are
     * written into it directly, and the fields above are copied into it on each request.
     */
    private LookHouseFilterBean lookHouseFilterBean;
    private void getDataFromServer(String type, Handler handler, int flag, int currentPage){
        showLoading();

        // Copying the filter fields right before starting the thread means each request uses the
        // filter state at the moment it was made.
        lookHouseFilterBean.setZoneId(zoneId);
        lookHouseFilterBean.setHousetypeId(housetypeId);
        lookHouseFilterBean.setTotalprice(totalprice);
        lookHouseFilterBean.setTotalprice1(totalprice1);
        lookHouseFilterBean.setArea(area);
        lookHouseFilterBean.setArea1(area1);

        // A new first page supersedes a request still running: it is interrupted, so its reply
        // for the old filters is dropped. A next page leaves a running request alone.
        if(flag == INIT_DATA_WHAT && lookHouseDataThread != null && !lookHouseDataThread.getState().name().equals(Thread.State.TERMINATED.name())){
            lookHouseDataThread.interrupt();
            lookHouseDataThread = null;
        }

        // The new thread always becomes lookHouseDataThread. For a next page, any earlier thread
        // keeps running, but the scroll listener now reads this thread's page number.
        lookHouseDataThread = new LookHouseDataThread(type, handler, flag, currentPage);
        lookHouseDataThread.start();
    }
    private class LookHouseDataThread extends Thread{
        private String type;
        private Handler mHandler;
        private int flag;
        private int currentPage;

        /**
         * Holds the page number, the reply flag and the handler to post to. getDate is created
         * here if it is null, so it exists before run uses it.
         */
        public LookHouseDataThread(String type, Handler handler, int flag, int currentPage){
            this.type = type;
            this.mHandler = handler;
            this.flag = flag;
            this.currentPage = currentPage;

            if(getDate == null){
                getDate = new GetDate(mContext);
            }
        }

        public int getCurrentPage() {
            return currentPage;
        }

        @Override
        public void run() {
            super.run();

            // The page number is sent as a string, together with the shared filter bean.
            List<ShiJinKanFangBean> mList = getDate.getShiJinKanFang(currentPage + "", lookHouseFilterBean);

            // For each house on the page this makes sequential calls for its comments, then the
            // replies of each comment, then its likes, all before anything is posted. A page of n
            // houses therefore costs at least 2n + 1 calls.
            for (ShiJinKanFangBean shiJinKanFangBean : mList) {
                List<ImageReview> pingLunList = getDate.getPingLunByHouseId(shiJinKanFangBean.getHouse().getHouseId());

                // A house with no comment list skips the reply lookups and keeps a null comment
                // list.
                if(pingLunList != null){
                    for (ImageReview imageReview : pingLunList) {
                        imageReview.setRrList(getDate.getHuiFuByReviewId(imageReview.getReviewId()));
                    }
                }

                shiJinKanFangBean.setImgReviews(pingLunList);

                shiJinKanFangBean.setDianZanEntities(getDate.getFyDianZanEntityList(shiJinKanFangBean.getHouse().getHouseId()));
            }


            // The flag picks the handler branch: INIT_DATA_WHAT replaces the list, LOAD_NEXT_WHAT
            // appends to it. A request superseded by a newer first page posts nothing.
            if(mHandler != null && !isInterrupted()){
                mHandler.obtainMessage(flag, mList).sendToTarget();
            }
        }
    }

    /**
     * Runs on the caller's background thread after a comment or reply is sent. It refetches the
     * house's comments and their replies, then posts the row position for a single-row redraw.
     */
    private void getPingLunAndHuifu(final int position, final ShiJinKanFangBean shiJinKanFangBean){
        List<ImageReview> imgReviewList = getDate.getPingLunByHouseId(shiJinKanFangBean.getHouse().getHouseId());
        for (int i = 0; i < imgReviewList.size(); i++) {
            List<RelayReview> huiFuList = getDate.getHuiFuByReviewId(imgReviewList.get(i).getReviewId());
            // Reply lists that already exist are refilled in place rather than replaced, and
            // likewise for the house's comment list below.
            if(imgReviewList.get(i).getRrList() != null){
                imgReviewList.get(i).getRrList().clear();
                imgReviewList.get(i).getRrList().addAll(huiFuList);
            }else{
                imgReviewList.get(i).setRrList(huiFuList);
            }
        }

        if(shiJinKanFangBean.getImgReviews() != null){
            shiJinKanFangBean.getImgReviews().clear();
            shiJinKanFangBean.getImgReviews().addAll(imgReviewList);
        }else{
            shiJinKanFangBean.setImgReviews(imgReviewList);
        }

        mHandler.obtainMessage(ADD_PINGLUN_HUIFU_WHAT, position).sendToTarget();
    }

    @Override
    public void onDianZanClick(final int position) {
        new Thread(){
            @Override
            public void run() {

                String addFyDianZanResult = getDate.addFyDianZan(imgHouseLoadList.get(position).getHouse().getHouseId(), DemoApplication.getUserLogin().getUserId());

                // Any result other than "0" is taken as success. A like entry holding the current
                // user's id is then appended, and the row is redrawn.
                if(!"0".equals(addFyDianZanResult)){
                    DianZanEntity dianZanEntity = new DianZanEntity();
                    dianZanEntity.setPraisId(DemoApplication.getUserLogin().getUserId());

                    List<DianZanEntity> dianZanEntityList = imgHouseLoadList.get(position).getDianZanEntities();
                    // A house without a like list gets a new one holding just this entry.
                    if(dianZanEntityList != null){
                        imgHouseLoadList.get(position).getDianZanEntities().add(dianZanEntity);
                    }else{
                        dianZanEntityList = new ArrayList<>();
                        dianZanEntityList.add(dianZanEntity);
                        imgHouseLoadList.get(position).setDianZanEntities(dianZanEntityList);
                    }

                    mHandler.obtainMessage(ADD_ZAN_WHAT, position).sendToTarget();

                }
                super.run();
            }
        }.start();
    }

    @Override
    public void onPingLunSendClick(final int position, final String houseId, final String pingLunContent) {
        // Empty or null text is ignored, so no request is made and nothing is redrawn.
        if(pingLunContent == null || pingLunContent.length() == 0){
            return;
        }
        new Thread(){
            @Override
            public void run() {
                getDate.addFyPingLun(houseId, pingLunContent, DemoApplication.getUserLogin().getUserId());
                // After the comment is stored, the whole comment-and-reply set for the row is
                // reloaded, so the new comment shows in server order.
                getPingLunAndHuifu(position, imgHouseLoadList.get(position));
            }
        }.start();
    }

    @Override
    public void onHuiFuSendClick(final int position, final String reviewId, final String repliedUserId, final String huiFuContent) {
        // A blank reply is dropped before any thread is started.
        if(huiFuContent == null || huiFuContent.length() == 0){
            return;
        }
        new Thread(){
            @Override
            public void run() {
                // Sends the reply with the id of the replied-to user, then reloads the row's
                // comments and replies as for a new comment.
                getDate.addFyHuiFu(reviewId, repliedUserId, DemoApplication.getUserLogin().getUserId(), huiFuContent);
                getPingLunAndHuifu(position, imgHouseLoadList.get(position));
            }
        }.start();
    }

    @Override
    public void onItemClick(int position) {
        // The details screen receives the house's id and listing id under the keys "HOUSEID" and
        // "listingid".
        String HOUSEID = imgHouseLoadList.get(position).getHouse().getHouseId();
        String listingid = imgHouseLoadList.get(position).getHouse().getListingid();
        Intent intent = new Intent(mContext, HouseDetailsActivity.class);
        intent.putExtra("listingid",listingid);
        intent.putExtra("HOUSEID",HOUSEID);
        mContext.startActivity(intent);
    }
}
