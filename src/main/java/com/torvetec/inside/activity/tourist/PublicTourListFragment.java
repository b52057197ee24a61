/*
 * Shows a paged list of public guest records (KeYuan) and lets the user narrow it by store,
 * employee, zone, room and hall count, extra "more" criteria, search text and the buy/rent toggle.
 * Every filter writes its value into the single query object kyi and then starts a background
 * Thread that asks TourData for one page. The result comes back to the UI thread as a Message to
 * handler, whose what code decides whether the adapter is replaced, a page is appended, or the
 * employee name list is rebuilt. The page number lives in the static currentPage: fresh queries
 * set it to 1, and a load-more raises it only when rows actually arrive. Tapping a row opens its
 * detail screen, and a long press opens a small menu for converting the guest to private or
 * toggling its dial block.
 */
package com.torvetec.inside.activity.tourist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.TourStateAdapter;
import com.torvetec.inside.adapter.TouristPublicAdapter;
import com.torvetec.inside.adapter.TouristScreenAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.entity.KeYuanInput;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.view.TourMoreSelect;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公客列表
 */

public class PublicTourListFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Static filter state, so these values are shared by every instance and outlive a single view;
     * onCreateView resets the three select indexes, and the clear button also empties zoneId.
     */
    public static String zoneId;
    public static int kyAreaSelect;
    public static int kyZoneSelect;
    public static int kyPaySelect;
    public static String userId;
    public static String houseType;
    public static String strArea;
    /**
     * Gate for the "more" popup. It is set back to true in onCreateView and by
     * poponDismissListener, and set to false right after the popup is shown.
     */
    public static Boolean canShowMorePopup = true;
    /**
     * Last page that has been loaded (1-based). initData, showTourList, onRefresh and the filter
     * handlers set it to 1. Only the ONLOAD_what branch raises it, and only when the new page is
     * non-empty: after page 1 loads, a load-more asks for page 2 and sets this to 2 if rows come
     * back, or leaves it at 1 if none do.
     */
    public static int currentPage = 1;
    private View parentView;
    private LinearLayout backGroud;
    private PopupWindow popupWindow;
    private HuXingView huXingView;// 户型选择
    private ListView ChoiceList;
    private String TAG = "TourListFragment";
    private ImageView mImgZone, mImgArea, mImgHouseType, mImgMore;
    private RadioButton radioButtonQz, radioButtonQg;
    private RelativeLayout mTourMianji, mTourHouseType, mTourArea, mTourMore;
    private TextView mAreaText;// 区域
    private TextView mTourMianjiText;
    /**
     * One mutable object shared by the UI thread and every worker thread. Each query path first
     * writes its page, tour type, store and employee fields, then passes the whole object to
     * getPubicKyList, so filters set earlier stay in effect until cleared.
     */
    private KeYuanInput kyi;// 请求服务传递对象
    private List<Map<String, String>> areaItem;
    private TouristScreenAdapter adapter2;
    private TouristPublicAdapter adapter;
    private TouristScreenAdapter adapter5;// 员工筛选
    private TourStateAdapter adapterQY;
    /**
     * Rows behind the current adapter. Full loads replace the list, load-more appends to it, and
     * long-press and click both index into it.
     */
    private List<KeYuan> keYuanList = new ArrayList<>();
    private LinearLayout mMoreLine;
    private List<NewGuestBean> newKeYuanList = new ArrayList<>();
    private RelativeLayout mMainji;
    private TourMoreSelect moreSelect;
    private List<ZdBean> zdGuestStatusList = new ArrayList<>();
    private List<String> zdGuestStatusStrList = new ArrayList<>();
    private List<ZdBean> zdGuestStatusRentList = new ArrayList<>();
    private List<String> zdGuestStatusStrRentList = new ArrayList<>();
    private View choiceView;
    private Message msgThread;
    private String maxStr, minStr;
    private String tourStatus;
    private XListView listview;
    private View mFootLayout;
    /**
     * what codes that handleMessage dispatches on. Each query path posts one of them, and any
     * other value falls through to the final else branch, so the codes must stay distinct.
     */
    private static int QU_what = 1;
    private static int ZD_what = 2;
    private static int MJ_what = 3;
    private static int GET_USER = 4;
    private static int ONREFERSH_what = 5;
    private static int ONLOAD_what = 6;
    private PopupWindow contextPopupWindow;

    /**
     * Views bound by ButterKnife in onCreateView, so they are null until that bind runs; initview
     * uses deptSpinner and personSpinner and must therefore run after it.
     */
    @BindView(R.id.deptSpinner)
    TextView deptSpinner;
    @BindView(R.id.personSpinner)
    TextView personSpinner;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDetach.
     */
    Unbinder unbinder;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llSearch)
    RelativeLayout llSearch;
    @BindView(R.id.llDept)
    LinearLayout llDept;
    /**
     * Stays null until a store is picked in OrgSelectActivity. personSpinner refuses to open its
     * list while this is empty, and the clear button sets it to "".
     */
    private String currentDeptId;
    /**
     * Selected employee id. It starts as "" and goes back to "" whenever the store changes or the
     * filters are cleared.
     */
    private String currentUserId = "";

    /**
     * Created on the thread that builds the fragment, the UI thread, so every result posted by the
     * worker threads is applied here on that thread. hideLoading runs first for each message.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg){
            super .handleMessage(msg);
            hideLoading();
            // Full first-page result. The buy/rent radio buttons, disabled in initview or in
            // onClick while a load is in flight, are enabled again here.
            if (msg.what == QU_what) {// 列表数据
                radioButtonQg.setEnabled(true);
                radioButtonQz.setEnabled(true);
                keYuanList = (List<KeYuan>) msg.obj;
                if (keYuanList.size() > 0) {
                    adapter = new TouristPublicAdapter(userId,mContext, keYuanList);
                    listview.setAdapter(adapter);
                }else {
                    showTip("当前没有数据存在");
                    adapter = new TouristPublicAdapter(userId,mContext, keYuanList);
                    listview.setAdapter(adapter);
                }

            } else if (msg.what == ZD_what) {// 区域筛选
                popupWindow.showAsDropDown(mMoreLine);
                adapterQY = new TourStateAdapter(getActivity(), areaItem, "PubKyZone");
                ChoiceList.setAdapter(adapterQY);
                ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                        popupWindow.dismiss();
                        // Row 0 clears the zone filter. Other rows carry the zone id in the tag of
                        // their tv_title view and the zone name in its text.
                        if (position == 0) {
                            zoneId = "";
                            strArea = "";
                        } else {
                            TextView mText;
                            mText = (TextView) view.findViewById(R.id.tv_title);
                            zoneId = mText.getTag().toString();
                            strArea = mText.getText().toString();
                        }
                        adapterQY.changeSelected(position, "PubKyZone");
                        kyi.setZoneId(zoneId);
                        // initData resets the page to 1, so a new zone always starts from the
                        // first page.
                        initData();
                    }
                });

            } else if (msg.what == MJ_what) {// 客源状态筛选
                keYuanList = (List<KeYuan>) msg.obj;
                adapter = new TouristPublicAdapter(userId,mContext, keYuanList);
                listview.setAdapter(adapter);
                if (keYuanList.size() == 0) {
                    listview.setAdapter(adapter);
                    showTip("当前没有数据存在");
                }

            } else if (msg.what == ONREFERSH_what) {// 下拉刷新
                radioButtonQg.setEnabled(true);
                radioButtonQz.setEnabled(true);
                keYuanList = (List<KeYuan>) msg.obj;
                adapter = new TouristPublicAdapter(userId,mContext, keYuanList);
                listview.setAdapter(adapter);
                resetLoadUI();
            } else if (msg.what == ONLOAD_what) {// 加载更多
                // This local list hides the field of the same name and holds only the newly
                // fetched page.
                List<KeYuan> newKeYuanList = (List<KeYuan>) msg.obj;
                // Rows are appended only if some arrived and an adapter already exists. With 10
                // rows, keYuanList grows by 10 and currentPage goes from 1 to 2; with 0 rows,
                // currentPage stays the same and a "no more" toast is shown.
                if (newKeYuanList.size() != 0 && adapter != null) {
                    keYuanList.addAll(newKeYuanList);
                    adapter.notifyDataSetChanged();
                    currentPage = currentPage + 1;
                } else {
                    showTip("对不起没有更多了");
                }

                // Writes the page back into kyi so the next request starts from the page actually
                // loaded.
                kyi.setCurrentPage(currentPage + "");
                resetLoadUI();
            } else if (msg.what == GET_USER){
                showUserList();
            } else {
                kyi.setCreateuserId(currentUserId);
                kyi.setOrgId(currentDeptId);
                keYuanList = new TourData().getPubicKyList(kyi);
                listview.setAdapter(new TouristPublicAdapter(userId,mContext, keYuanList));
                popupWindow.dismiss();
            }
        }

    };
    /**
     * Created in getZone and read by its worker thread to fetch the zone choices.
     */
    GetDate getData = null;
    TourData td;




    @Override
    public void onCreate(Bundle savedInstanceState){
        // SOFT_INPUT_ADJUST_PAN makes the window pan, rather than resize, when the keyboard opens
        // over the search box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        getGuestStatusZd();
        getGuestStatusZdRent();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The login user id is read again on every view creation and passed to each
        // TouristPublicAdapter.
        userId = DemoApplication.getUserLogin().getUserId();
        Logger.d("onCreateView: " + userId);

        // The inflated view is cached, so ButterKnife binding and initview, including the first
        // data load, run only on the first onCreateView. Later calls reuse the same views and
        // list.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.tourists_tab_public_list, container, false);
            unbinder = ButterKnife.bind(this,parentView);
            initview();
        }
        // The static paging and selection state is reset each time the view is handed out.
        currentPage = 1;
        canShowMorePopup = true;
        kyAreaSelect = 0;
        kyZoneSelect = 0;
        kyPaySelect = 0;
        // A cached view may still be attached to its old container. Detaching it here avoids the
        // IllegalStateException that ViewGroup throws when a child that already has a parent is
        // added again.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    /**
     * Finds the filter bar and list views, wires the listeners, fills kyi with its starting values
     * (buy side "1", page 1, page size 10, empty date fields) and starts the first load. The radio
     * buttons stay disabled until that load answers with QU_what.
     */
    @TargetApi (21)
    public void initview(){
        // The footer is inflated on its own and is not attached to the list; onRefresh only
        // changes its content visibility.
        mFootLayout = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
        radioButtonQg = (RadioButton) parentView.findViewById(R.id.rb_qg);
        radioButtonQz = (RadioButton) parentView.findViewById(R.id.rb_qz);
        radioButtonQg.setOnClickListener(this);
        radioButtonQz.setOnClickListener(this);
        radioButtonQg.setEnabled(false);
        radioButtonQz.setEnabled(false);
        mImgZone = (ImageView) parentView.findViewById(R.id.img_sanj_zone); // 区域
        mImgArea = (ImageView) parentView.findViewById(R.id.img_sanj_area); // 区域
        mImgHouseType = (ImageView) parentView.findViewById(R.id.img_sanj_housetype); // 户型
        mImgMore = (ImageView) parentView.findViewById(R.id.img_sanj_more); // 更多

        mTourArea = (RelativeLayout) parentView.findViewById(R.id.tourist_rl_area);
        mAreaText = (TextView) parentView.findViewById(R.id.tourist_tv_area);
        mTourMianji = (RelativeLayout) parentView.findViewById(R.id.tourist_rl_mianji);
        mTourMianjiText = (TextView) parentView.findViewById(R.id.tourist_tv_mianji);
        mTourHouseType = (RelativeLayout) parentView.findViewById(R.id.tourist_rl_housetype);
        mTourMore = (RelativeLayout) parentView.findViewById(R.id.tourist_rl_more);
        mMoreLine = (LinearLayout) parentView.findViewById(R.id.ll_moreLine);
        listview = (XListView) parentView.findViewById(R.id.list_new);
        listview.setPullLoadEnable(true);
        listview.setOnItemClickListener(this);
        listview.setXListViewListener(this);
        listview.setOnItemLongClickListener(this);
        mTourArea.setOnClickListener(this);
        mTourMianji.setOnClickListener(this);
        mTourHouseType.setOnClickListener(this);
        mTourMore.setOnClickListener(this);
        deptSpinner.setOnClickListener(this);
        personSpinner.setOnClickListener(this);
        // "1" matches rb_qg and "0" matches rb_qz; onClick compares against these same strings.
        tourStatus = "1";// 页面的租/购问题;
        kyi = new KeYuanInput();
        kyi.setTourType(tourStatus);
        kyi.setCurrentPage("1");
        kyi.setPageSize("10");
        kyi.setAfteryears("");//弹窗初始化
        kyi.setCreatetime("");
        kyi.setCreatetime1("");
        kyi.setYearago("");

        initData();
    }



    /**
     * Shows the loading state, fetches the zone choices on a worker thread into areaItem, then
     * posts ZD_what so the UI thread can open the popup. popupWindow must already exist, which
     * showHouseStyle ensures by building it before calling here.
     */
    private void getZone(){
        showLoading();
        getData = new GetDate(getActivity());
        new Thread(){
            public void run(){
                areaItem = getData.getChoiceArea();
                handler.obtainMessage(ZD_what).sendToTarget();
            }
        }.start();
    }

    /**
     * The room and hall picker is created once and reused, so its last selection stays until the
     * clear button calls huXingView.clear(). Only the room and hall values from onSelect go into
     * kyi, and each pick reloads from page 1.
     */
    private void getHouseType(View v){
        if (huXingView == null) {
            huXingView = new HuXingView(v);
            huXingView.showOnlyRoomHall();
            huXingView.setSelectListener(new HuXingView.SelectListener() {

                public void onSelect(String roomNum, String hallNum, String yangtai, String rest, String all) {
                    Logger.d(roomNum + "-" + hallNum + "-" + yangtai + "-" + rest + "-" + all);
                    kyi.setRoomNum(roomNum);
                    kyi.setHallNum(hallNum);
                    currentPage = 1;
                    initData();
                }
            });
        }
        huXingView.show();
    }




    // 接口 接口启动第一界面数据
    private void initData(){

        showLoading();
        // The user id is read again so adapters built from this result use the current login.
        userId = DemoApplication.getUserLogin().getUserId();
        kyi.setCreateuserId(currentUserId);
        kyi.setOrgId(currentDeptId);
        currentPage = 1;
        kyi.setCurrentPage(currentPage + "");
        new Thread() {
            public void run(){
                List<KeYuan> pubicKyList = TourData.instanceTourData().getPubicKyList(kyi);
                msgThread = new Message();
                msgThread.what = QU_what;
                msgThread.obj = pubicKyList;
                handler.sendMessage(msgThread);
            }
        }.start();
    }

    /**
     * Builds the employee names in the same order as userBeanList, so a row position in the
     * employee popup is also an index into userBeanList.
     */
    private void showUserList(){
        userStrList = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++){
            userStrList.add(userBeanList.get(i).getName());
        }
    }






    /**
     * Null until the first GET_USER message, which is sent after a store is chosen.
     */
    private List<String> userStrList;
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rb_qg:
                // Switches to the buy list only if it is not already showing and no load is
                // running. The other radio button stays disabled until ONREFERSH_what enables both
                // again, which blocks a second switch mid-load. For example, tapping rb_qz while
                // tourStatus is "1" sets it to "0", reloads, and disables rb_qg until the result
                // arrives.
                if (!tourStatus.equals("1")&& !isLoading()) {
                    parentView.findViewById(R.id.rl_selection).setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.VISIBLE);
                    tourStatus = "1";
                    showTourList();
                    radioButtonQz.setEnabled(false);
                }
                break;
            case R.id.rb_qz:
                if (!tourStatus.equals("0")&&!isLoading()) {
                    parentView.findViewById(R.id.rl_selection).setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.VISIBLE);
                    tourStatus = "0";
                    showTourList();
                    radioButtonQg.setEnabled(false);
                }
                break;
            case R.id.deptSpinner:
                // Opens the store picker with these extras. The result comes back in
                // onActivityResult under request code 10001.
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                intent.putExtra("orgType", "s");
                intent.putExtra("perms", "public.ky.list");
                startActivityForResult(intent, 10001);
                break;
            case R.id.personSpinner:
                // The employee list depends on a chosen store, so without one a toast asks the
                // user to pick a store first.
                if (StringUtils.isNotEmpty(currentDeptId)) {
                    showHouseStyle(personSpinner);
                }else {
                    showToast("请先选择门店");
                }
                break;
            case R.id.tourist_rl_area:
                // showHouseStyle overwrites popupWindow with a new instance, so the old one is
                // dismissed first or it would stay open with no reference left.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showHouseStyle(v);
                break;
            case R.id.tourist_rl_mianji:
                showToast("");
                break;
            case R.id.tourist_rl_housetype:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The up arrow marks the open filter; changeSanJiaoPic sets all arrows back when
                // the popup closes.
                mImgHouseType.setBackgroundResource(R.drawable.ico_sanjheiup);
                showHouseStyle(v);
                break;
            case R.id.tourist_rl_more:
                // canShowMorePopup stays false after the more popup opens until poponDismissListener sets it
                // back. A second tap in between does not open another one.
                if (canShowMorePopup) {
                    showpPMorePopwindow(v);
                    canShowMorePopup = false;
                }
                mImgMore.setBackgroundResource(R.drawable.ico_sanjheiup);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10001){
            if (data == null){
                return;
            }
            String orgId = data.getStringExtra("orgId");
            String orgName = data.getStringExtra("orgName");
            currentDeptId = orgId;
            deptSpinner.setText(StringUtils.isNotEmpty(orgName) ? orgName : "请选择门店");
            personSpinner.setText("请选择员工");
            currentUserId = "";


            initData();
            getUserList();
        }
    }

    /**
     * Replaced by the worker thread in getUserList and read on the UI thread once GET_USER has
     * been handled.
     */
    private List<UserEntity> userBeanList = new ArrayList<>();
    /**
     * Fetches the employees of currentDeptId off the UI thread, then posts GET_USER so the name
     * list is rebuilt on the UI thread.
     */
    private void getUserList(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                userBeanList = OrgUtil.getUserList(currentDeptId);
                handler.sendEmptyMessage(GET_USER);
            }
        }.start();
    }
    
    private TouristScreenAdapter adapter4;
    
    /**
     * Builds a new full-screen popup on each call and stores it in popupWindow, then fills or
     * shows it according to the id of the tapped view. The zone case opens it later from ZD_what,
     * and the room and hall case uses HuXingView and never shows this popup. The tap handler for
     * the popup's background dismisses it and resets the arrows.
     */
    private void showHouseStyle(View v){
        choiceView = LayoutInflater.from(v.getContext()).inflate(R.layout.choice_pouple_list, null);
        ChoiceList = (ListView) choiceView.findViewById(R.id.choice_pouple);
        backGroud = (LinearLayout) choiceView.findViewById(R.id.backGroud);
        mMainji = (RelativeLayout) choiceView.findViewById(R.id.tour_mianji);
        popupWindow = new SupportPopupWindow(choiceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable together with a background drawable let a tap outside or
        // the back key dismiss the popup; each dismissal runs poponDismissListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new poponDismissListener());
        switch (v.getId()) {
            case R.id.tourist_rl_area:
                getZone();
                break;
            case R.id.tourist_rl_housetype:
                getHouseType(mTourHouseType);
                break;
            case R.id.tourist_rl_mianji:
                popupWindow.showAsDropDown(mMoreLine);
                // The buy side ("1") and the rent side use separate status lists.
                if ("1".equals(tourStatus)) {
                    adapter2 = new TouristScreenAdapter(getActivity(), zdGuestStatusStrList, "");
                }else {
                    adapter2 = new TouristScreenAdapter(getActivity(), zdGuestStatusStrRentList, "");
                }
                
                ChoiceList.setAdapter(adapter2);
                mMainji.setVisibility(View.VISIBLE);
                
                ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id){
                        adapter2.changeSelected(position, "");
                        currentPage = 1;
                        kyi.setCurrentPage(currentPage + "");
                        showLoading();
                        new Thread(){
                            public void run(){
                                kyi.setCreateuserId(currentUserId);
                                kyi.setOrgId(currentDeptId);
                                if ("1".equals(tourStatus)) {
                                    kyi.setInvalidType(zdGuestStatusList.get(position).getValueId());
                                } else {
                                    kyi.setInvalidType(zdGuestStatusRentList.get(position).getValueId());
                                }
                                List<KeYuan> pubicKyList = TourData.instanceTourData().getPubicKyList(kyi);
                                handler.obtainMessage(MJ_what, pubicKyList).sendToTarget();
                            }
                        }.start();
                        // The popup is closed right away, without waiting for the query to finish.
                        popupWindow.dismiss();
                        
                        
                    }
                    
                });
                break;
            case R.id.personSpinner:
                // Anchored under the employee field. The rows come from userStrList, so a tapped
                // position maps straight to the same entry in userBeanList.
                popupWindow.showAsDropDown(personSpinner);
                adapter5 = new TouristScreenAdapter(getActivity(), userStrList, "userList");
                ChoiceList.setAdapter(adapter5);
                ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                        personSpinner.setText(userBeanList.get(position).getName());
                        currentUserId = userBeanList.get(position).getUserId();
                        initData();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        backGroud.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                popupWindow.dismiss();
                changeSanJiaoPic();
            }
        });
    }




    // 设置弹出框背景透明度
    public void backgroundAlpha(float bgAlpha){

        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        unbinder.unbind();
    }

    @OnClick({R.id.btnClear, R.id.btnSearch})
    public void onViewClicked(View view){
        switch (view.getId()){
            // Clears the search text, store and employee labels, static selections, picker states
            // and most kyi filters, then reloads page 1. tourStatus and the invalid-type filter
            // set from the status popup are left as they are.
            case R.id.btnClear:
                editSearch.setText("");
                deptSpinner.setText("请选择门店");
                personSpinner.setText("请选择员工");
                zoneId = "";
                kyAreaSelect = 0;
                kyZoneSelect = 0;
                kyPaySelect = 0;
                if (huXingView != null)
                    huXingView.clear();
                if (adapterQY != null)
                    adapterQY.notifyDataSetChanged();
                if (adapter2 != null)
                    adapter2.notifyDataSetChanged();
                if (moreSelect != null)
                    moreSelect.clearSelect();
                
                kyi.setSmallsize("");
                kyi.setLargearea("");
                kyi.setYearago("");
                kyi.setAfteryears("");
                kyi.setLowfloor("");
                kyi.setHighfloor("");
                kyi.setFloortypeId("");
                kyi.setDecorateId("");
                kyi.setZoneId("");
                kyi.setRoomNum("");
                kyi.setHallNum("");

                kyi.setGuestName("");
                kyi.setGuestPhone("");

                kyi.setOrderByCol("");
                kyi.setCreateuserId("");
                kyi.setOrgId("");

                this.currentUserId = "";
                this.currentDeptId = "";
                currentPage = 1;
                initData();
                break;
            case R.id.btnSearch:
                String searchContent = editSearch.getText().toString();
                // A mobile number is searched as a phone and anything else as a name. The other
                // field is emptied so only one applies, and an empty box sends an empty name.
                if (MathUitls.isMobileNO(searchContent)){
                    kyi.setGuestPhone(searchContent);
                    kyi.setGuestName("");
                }else {
                    kyi.setGuestName(searchContent);
                    kyi.setGuestPhone("");
                }
                currentPage = 1;
                initData();
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard once the search has started.
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(btnSearch.getWindowToken(), 0); //强制隐藏键盘
                }
                break;
        }
    }

    /**
     * Sets all four filter arrows back to their down icon, whichever filter was open.
     */
    private void changeSanJiaoPic(){
        mImgZone.setBackgroundResource(R.drawable.ico_sanjhei);
        mImgArea.setBackgroundResource(R.drawable.ico_sanjhei);
        mImgHouseType.setBackgroundResource(R.drawable.ico_sanjhei);
        mImgMore.setBackgroundResource(R.drawable.ico_sanjhei);
    }

    // 筛选更多条件
    private void showpPMorePopwindow(View v){
        kyi.setTourType(tourStatus);
        kyi.setCurrentPage(currentPage + "");
        kyi.setCreateuserId(currentUserId);
        kyi.setOrgId(currentDeptId);
        
        if (moreSelect == null) {
            moreSelect = new TourMoreSelect(getActivity());
            
            moreSelect.setEventListener(new TourMoreSelect.TourMoreListener() {
                
                public void onSearch(KeYuanInput kyMoreInput){
                    kyi.setSmallsize(kyMoreInput.getSmallsize());
                    kyi.setLargearea(kyMoreInput.getLargearea());
                    kyi.setYearago(kyMoreInput.getYearago());
                    kyi.setAfteryears(kyMoreInput.getAfteryears());
                    kyi.setLowfloor(kyMoreInput.getLowfloor());
                    kyi.setHighfloor(kyMoreInput.getHighfloor());
                    kyi.setFloortypeId(kyMoreInput.getFloortypeId());
                    kyi.setDecorateId(kyMoreInput.getDecorateId());
                    showTourList();
                }
            });
            
        } else {
            moreSelect.initMemery();
        }
        moreSelect.showAsDropDown(mMoreLine, tourStatus);
    }

    @Override
    public void onRefresh(){
        RelativeLayout layout = (RelativeLayout) mFootLayout.findViewById(R.id.xlistview_footer_content);
        layout.setVisibility(View.VISIBLE);
        new Thread() {

            public void run(){
                currentPage = 1;
                kyi.setCurrentPage(currentPage + "");
                kyi.setPageSize("10");
                kyi.setCreateuserId(currentUserId);
                kyi.setOrgId(currentDeptId);
                List<KeYuan> pubicKyList = new TourData().getPubicKyList(kyi);
                handler.obtainMessage(ONREFERSH_what, pubicKyList).sendToTarget();
                super.run();
            }
        }.start();
    }

    /**
     * Reloads page 1 for the current tourStatus. currentPage is set here on the UI thread, and the
     * worker copies it and the filters into kyi before posting ONREFERSH_what.
     */
    private void showTourList(){
        showLoading();
        currentPage = 1;
        new Thread(){

            public void run(){
                super.run();
                kyi.setTourType(tourStatus);
                kyi.setCurrentPage(currentPage + "");
                kyi.setCreateuserId(currentUserId);
                kyi.setOrgId(currentDeptId);
                List<KeYuan> pubicKyList = new TourData().getPubicKyList(kyi);
                handler.obtainMessage(ONREFERSH_what, pubicKyList).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onLoadMore(){
        new Thread() {

            public void run(){
                super.run();
                kyi.setTourType(tourStatus);
                kyi.setCurrentPage((currentPage + 1) + "");
                kyi.setCreateuserId(currentUserId);
                kyi.setOrgId(currentDeptId);
                List<KeYuan> pubicKyList = new TourData().getPubicKyList(kyi);
                handler.obtainMessage(ONLOAD_what, pubicKyList).sendToTarget();
            }
        }.start();

    }

    /**
     * Ends both the pull-refresh and load-more indicators and sets the refresh time label.
     */
    private void resetLoadUI(){
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime("刚刚");
    }

    /**
     * Skips the toast when the fragment is no longer attached to an activity.
     */
    private void showTip(String content){
        if (getActivity() != null)
        HintUtils.showToast(getActivity(), content);
    }

    /**
     * Returning true consumes the long press, so onItemClick does not also fire for the same
     * touch.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id){
        // 解决HeaderView不计算问题
        showPopupWindow(view, position-1);
        return true;
    }

    /**
     * position is already an index into keYuanList. The convert entry is always shown; the
     * dial-block entry appears only with permit "11216", and its label shows the opposite of the
     * row's current disablePhone value. contextPopupWindow is assigned below, before any of these
     * listeners can fire.
     */
    protected void showPopupWindow(View view, final int position){
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.menu_context_listview, null, false);
        TextView mTextPhoneCall = (TextView) popupWindow_view.findViewById(R.id.menu_context_listview_qiang);
        mTextPhoneCall.setText("转私客");
        mTextPhoneCall.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v){
                if (contextPopupWindow.isShowing()) {
                    // popupWindow隐藏
                    contextPopupWindow.dismiss();
                    whetherConvertPersonal(position);
                }
            }
        });

        if (PermitUtils.checkPermit("11216")) {
            TextView mTextCollect = (TextView) popupWindow_view.findViewById(R.id.menu_context_listview_collect);
            mTextCollect.setVisibility(View.VISIBLE);
            if ("1".equals(keYuanList.get(position).getDisablePhone())) {
                mTextCollect.setText("取消禁拨");
            }else {
                mTextCollect.setText("禁止拨打");
            }
            mTextCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    String guestId = keYuanList.get(position).getGuestId();
                    // The new value is the opposite of the current one: a row with "1" sends "0",
                    // and any other value sends "1".
                    String disablePhone = "1".equals(keYuanList.get(position).getDisablePhone()) ? "0" : "1" ;
                    TourData.instanceTourData().updatePublicKyDisablePhone(guestId, disablePhone, new WebCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The row and list are updated only if the menu is still showing when
                            // the callback runs.
                            if (contextPopupWindow.isShowing()) {
                                // popupWindow隐藏
                                contextPopupWindow.dismiss();
                                keYuanList.get(position).setDisablePhone(disablePhone);
                                adapter.notifyDataSetChanged();
                                showToast("1".equals(disablePhone) ? "禁拨成功" : "取消成功");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (contextPopupWindow.isShowing()) {
                                // popupWindow隐藏
                                contextPopupWindow.dismiss();
                                showToast(msg);
                            }
                        }
                    });

                }
            });
        }



        // Width wraps the content; height is 33dp converted to pixels. The last argument makes the
        // popup focusable.
        contextPopupWindow = new SupportPopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, MyUtils.dip2px(mContext, 33), true);

        // 在所点击条目的位置显示
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Offset from screen center that puts the popup on the row's vertical center. With the row
        // top at y=900, screen height 1920 (half is 960) and row height 120 (half is 60), degit =
        // 900 - 960 + 60 = 0, which is exactly the center, where that row's middle lies.
        int degit = location[1] - MyUtils.screenPoint.y / 2 + view.getMeasuredHeight() / 2;
        contextPopupWindow.showAtLocation(view, Gravity.CENTER, 0, degit);
        
        contextPopupWindow.setTouchable(true);
        // 自定义view添加触摸事件
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event){
                if (contextPopupWindow.isShowing()) {
                    // 隐藏窗口，所以popWindow退出
                    contextPopupWindow.dismiss();
                }
                return false;
            }
        });
        // Returning false lets every touch pass through to normal popup handling.
        contextPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event){
                return false;
            }
        });

        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj)); //设置popWindow弹出窗体的背景
        contextPopupWindow.showAsDropDown(view);
    }

    /**
     * 点击“转私客”按钮，判断该客源能否转成私客。
     * 可以则跳转到信息登记页面，否则弹窗提示原因。
     * @param position 客源在列表中的位置
     */
    private void whetherConvertPersonal(final int position){
        new Thread(){
            public void run(){
                super.run();
                final ResultBean resultBean = TourData.instanceTourData().whetherConvertPersonal(keYuanList.get(position).getGuestId());
                mContext.runOnUiThread(new Runnable() {

                    public void run(){
                        if (resultBean.isSuccess()) {
                            KeYuan keYuan = keYuanList.get(position);
                            Intent intent = new Intent(mContext, TourRegActivity.class);
                            intent.putExtra("toEditReg", true);
                            intent.putExtra("guestId", keYuan.getGuestId());
                            intent.putExtra("tourType", keYuan.getGuestCategory());
                            mContext.startActivity(intent);
                        } else {
                            HintUtils.showDialog(mContext, resultBean.getMessage());
                        }
                    }
                });
            }
        }.start();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        // Taps are ignored while a load is running, so a click cannot land on a list that is about
        // to be replaced.
        if (isLoading()) {
            return;
        }
        if ((keYuanList == null || keYuanList.size() < position)) {
            return;
        }

        Intent intent = new Intent(getActivity(), TouristDetailActivity.class);
        // position counts the header row, so position-1 is the index into keYuanList.
        intent.putExtra("houguestid", keYuanList.get(position-1).getGuestId());
        // "isMySelf" is true when the row's business name equals the logged-in user's name.
        intent.putExtra("isMySelf", keYuanList.get(position-1).getBusinessName().equals(DemoApplication.getUserLogin().getName()));
        intent.putExtra("tourStatus", tourStatus);
        intent.putExtra("publicGuest", true);
        getActivity().startActivity(intent);
    }

    private void getGuestStatusZd() {
    }

    private void getGuestStatusZdRent() {
    }

    /**
     * Attached to each popup built by showHouseStyle. On dismissal it reopens the "more" gate,
     * resets all arrow icons and restores full window opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {


        public void onDismiss(){
            canShowMorePopup = true;
            changeSanJiaoPic();
            backgroundAlpha(1f);
        }
    }

}
