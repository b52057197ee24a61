/*
 * Shows one customer record on a three-tab screen (customer info, call records, related listings)
 * and starts calls, messages, edits and follow-ups from it. The intent extras houguestid,
 * tourStatus, isMySelf and publicGuest choose the backend path. Status "2" loads through
 * NewPropertyData into newGuestBean, and other statuses load through TourData into tourDetail.
 * Fetches run on plain worker threads that post typed Messages to the handler, which applies the
 * results to views on the main thread; call records and related listings load when their tab is
 * opened and nothing is cached yet. Calling runs getGuestPhoneRemarks, then the showHouseStyle
 * popup, then callToTour and showPhoneNumbers, which either dials directly or first asks
 * CallPhoneApi for a private number, with sellDetail holding the call context.
 */
package com.torvetec.inside.activity.tourist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.CustomCallsAdapter;
import com.torvetec.inside.adapter.DaikanRecordAdapter;
import com.torvetec.inside.adapter.KeyuanGenJinAdapter;
import com.torvetec.inside.adapter.NewHouseAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.RecordData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.res.RecordRes;
import com.torvetec.inside.entity.DkRecordBean;
import com.torvetec.inside.entity.KeyuanGenjinContentBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TourDetailData;
import com.torvetec.inside.entity.TourRecordBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.widget.ListViewNesting;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristDetailActivity extends BaseActivity implements TabHost.OnTabChangeListener, View.OnClickListener {
    private TabHost tabHost;
    private RelativeLayout mLoanBack;
    private TextView mTourNum;
    private TextView mTourUserName, mTourUserLevel, mTourUserPhone, tourDetrail_tv_street, mTourSchoolHouse;
    private TextView mTourZhuangHuanng, mTourExcLp, mTourArea, mTourPrice, mTourDanJia, mTourKeHuJi;
    private TextView mTourPay, mTourHouseTime, mTourBeiZhu, mTourHouseStyle, mTourHouseFloor, mTourFloorType;
    /**
     * Holds the consult popup built by showHouseStyle; onClick's close and message cases and
     * callToTour call dismiss on it, so those paths run only after that popup has been shown.
     */
    private PopupWindow popupWindow;
    private TextView mTourZone;
    private TextView tourDetrail_tv_Age;
    private TextView tourDetrail_type, tvPhones, tvCopy, tvExport;

    private RefreshLayout tourGuestHouseRefresh;
    private ListView tourguestHouse;
    private TextView noHouse;
    private DaikanRecordAdapter tGAdapter;
    private String houguestid;
    private String currentSex;
    private RelativeLayout rlTourEdit;
    private RelativeLayout mAskCustom;
    private RelativeLayout mGenJin;
    private RelativeLayout totalPriceLayout;
    private ListViewNesting listview;
    private RelativeLayout rl13, llBaoBei, llTransfer;
    /**
     * Loaded record for statuses other than "2"; for status "2" it stays null and newGuestBean
     * holds the record instead.
     */
    private TourDetailData tourDetail;
    /**
     * Stays null until call records arrive, and doubles as the flag that stops onTabChanged from
     * fetching them again.
     */
    private List<TourRecordBean> listRecoInfo;
    /**
     * Rows of the related-listing tab for statuses other than "2"; the adapters wrap this same
     * list, so appending to it is what makes more rows appear.
     */
    private List<DkRecordBean> dkRecordBeans;
    /**
     * Ownership flag from the intent; it decides whether the number is shown, whether edit and
     * transfer appear, and how dialing is routed.
     */
    private boolean isMySelf;
    /**
     * Public-record flag from the intent; it drops the third tab, can hide the follow-up button,
     * and changes the call type and the call-blocking rule.
     */
    private boolean publicGuest;
    /**
     * Describes the call in progress; each callToTour recreates it, and the picked number and
     * remark are written into it before dialing.
     */
    private SellDetail sellDetail;
    private NewGuestBean newGuestBean;
    /**
     * Chooses data source and layout throughout: "2" takes the NewPropertyData path, while "1" and
     * "0" take the TourData path and open different listing screens.
     */
    private String tourStatus;
    /**
     * Numbers offered in the picker; loaded and decoded once for non-"2" records, and rebuilt from
     * the phone field on each use for status "2".
     */
    private List<PhoneBean> phoneBeanList;
    private DaikanRecordAdapter rentAdapter;
    private TextView payTypeTv, buildYearTv;
    /**
     * Last page merged into the related-listing tab; each first-page result resets it to 1.
     */
    private int currentPage = 1;
    private List<NewPropertyBean> newHouseBeanList;
    private NewHouseAdapter newHouseAdapter;

    /**
     * Message codes for the handler; every worker thread or callback result is posted with one of
     * these and its payload in obj.
     */
    private final int INIT_TD_LOAD = 0;
    private final int RECOINFO_LOAD = 1;
    private final int TOURGUESTHOUS_LOAD = 2;
    private final int TOURGUESTHOUS_ADD = 3;
    private final int NEWGUEST_LOAD = 4;
    private final int NEWGUEST_HOUSE_LIST = 5;
    private final int NEWGUEST_HOUSE_LIST_MORE = 6;
    private final int GET_GENJIN = 7;
    private final int ADD_REPORT = 8;
    private final int GET_PHONE = 9;
    private final int RECORD_ERROR = 10;
    /**
     * Starts true so the consult button stays blocked until a loaded record clears it.
     */
    private boolean isForbidCall = true;

    /**
     * Builds the views and reads the intent extras only; data loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_tour_main);
        initView();
    }

    /**
     * Each resume fetches the record and follow-up list again, so changes made in screens started
     * from here appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Shows the loading indicator, then on one worker thread loads the record and then the
     * follow-up list, posting each as its own message. Because handleMessage hides the indicator
     * for every message, the first result to arrive clears it.
     */
    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // For "2" the local newGuestBean shadows the field, which is set only when the
                // handler gets NEWGUEST_LOAD. For other statuses tourDetail is assigned on this
                // worker thread and again by the handler from INIT_TD_LOAD.
                if ("2".equals(tourStatus)) {
                    NewGuestBean newGuestBean = NewPropertyData.getInstance().getGuestInfo(houguestid);
                    handler.obtainMessage(NEWGUEST_LOAD, newGuestBean).sendToTarget();
                } else {
                    tourDetail = (new TourData()).getKeYuanDetail(houguestid, publicGuest);
                    handler.obtainMessage(INIT_TD_LOAD, tourDetail).sendToTarget();
                }

                // The follow-up list is fetched for every status and always posted as GET_GENJIN,
                // even when the result is null or empty.
                List<KeyuanGenjinContentBean> list2 = (new GetDate(
                        TouristDetailActivity.mContext)).getKeYuanFollow(houguestid, TouristDetailActivity.mContext);
                handler.obtainMessage(GET_GENJIN, list2).sendToTarget();
            }
        }.start();
    }

    private void initView() {
        Intent intent = getIntent();
        // houguestid identifies the record for every fetch in this screen. tourStatus is compared
        // as a string, so a missing extra leaves it null, every equals check fails, and the else
        // branches run.
        houguestid = intent.getStringExtra("houguestid");
        tourStatus = intent.getStringExtra("tourStatus");
        isMySelf = intent.getBooleanExtra("isMySelf", false);
        publicGuest = intent.getBooleanExtra("publicGuest", false);
        tabHost = (TabHost) findViewById(R.id.call_tabhost);
        tabHost.setup();
        LayoutInflater inflater = LayoutInflater.from(this);// 创建tabhost的LayoutInflater
        inflater.inflate(R.layout.callrecord_tour_one, tabHost.getTabContentView());
        inflater.inflate(R.layout.callrecord_tour_two, tabHost.getTabContentView());
        inflater.inflate(R.layout.callrecord_tour_three, tabHost.getTabContentView());
        TabHost.TabSpec baseInformat = tabHost.newTabSpec("callrecord_tour_one").setContent(R.id.call_tour_layoutOne)
                .setIndicator("客户");
        TabHost.TabSpec call = tabHost.newTabSpec("callrecord_tour_two").setContent(R.id.call_tour_layoutTwo)
                .setIndicator("通话");
        TabHost.TabSpec rent = tabHost.newTabSpec("callrecord_tour_three").setContent(R.id.call_tour_layoutThree)
                .setIndicator("相关房源");
        // Status "2" only relabels the third tab; its content layout is the same either way.
        if ("2".equals(tourStatus)) {
            rent.setIndicator("相关楼盘");
        }

        tabHost.addTab(baseInformat);
        tabHost.addTab(call);
        // Public records get no third tab, so onTabChanged never reaches case 2 for them and the
        // related-listing views are never looked up.
        if (!publicGuest) {
            tabHost.addTab(rent);
        }

        tabHost.setOnTabChangedListener(this);
        // Called here so the initially selected first tab is painted before any change event
        // fires.
        updateTabBackground(tabHost);// 使用自定义的方法更新当前标签的背景，未选中的背景
        mLoanBack = (RelativeLayout) findViewById(R.id.loan_back);
        mLoanBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListViewNesting) findViewById(R.id.genjinList);
        mTourUserName = (TextView) findViewById(R.id.tourDetrail_user_name);
        mTourUserLevel = (TextView) findViewById(R.id.tourDetrail_user_level);
        tourDetrail_tv_Age = (TextView) findViewById(R.id.tourDetrail_tv_Age);
        tourDetrail_type = (TextView) findViewById(R.id.tourDetrail_type);
        mTourNum = (TextView) findViewById(R.id.tourDetrail_tv_No);
        mTourZone = (TextView) findViewById(R.id.tourDetrail_tv_zone);
        tourDetrail_tv_street = (TextView) findViewById(R.id.tourDetrail_tv_street);
        mTourExcLp = (TextView) findViewById(R.id.tourDetrail_tv_lp);
        mTourArea = (TextView) findViewById(R.id.tourDetail_tv_area);
        mTourPrice = (TextView) findViewById(R.id.tourDetail_tv_price);
        mTourDanJia = (TextView) findViewById(R.id.tourDetail_tv_danjia);
        mTourPay = (TextView) findViewById(R.id.tourDetail_tv_pay);
        mTourHouseStyle = (TextView) findViewById(R.id.tourDetail_tv_houseStyle);
        mTourHouseFloor = (TextView) findViewById(R.id.tourDetail_tv_hosueFloor);
        mTourFloorType = (TextView) findViewById(R.id.tourDetail_tv_floorType);
        mTourSchoolHouse = (TextView) findViewById(R.id.tourDetail_tv_schoolHouse);
        mTourHouseTime = (TextView) findViewById(R.id.tourDetail_tv_hosueTime);
        mTourUserPhone = (TextView) findViewById(R.id.tourDetail_tv_phone);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvExport = (TextView) findViewById(R.id.tvExport);
        mTourZhuangHuanng = (TextView) findViewById(R.id.tourDetail_tv_zhuangHuang);
        mTourBeiZhu = (TextView) findViewById(R.id.tourDetail_tv_beiZhu);
        mTourKeHuJi = (TextView) findViewById(R.id.tourDetail_tv_kehuJibie);
        tvPhones = (TextView) findViewById(R.id.tvPhones);

        tvCopy.setVisibility(View.VISIBLE);
        tvExport.setVisibility(View.GONE);
        mAskCustom = (RelativeLayout) findViewById(R.id.call_rl_butn);
        rlTourEdit = (RelativeLayout) findViewById(R.id.rl_tour_edit);
        mGenJin = (RelativeLayout) findViewById(R.id.call_rl_butn2);
        // Status "2" hides the edit control; setInfo, which can show it again, runs only when
        // tourDetail is loaded, and that never happens for status "2".
        if ("2".equals(tourStatus)) {
            rlTourEdit.setVisibility(View.INVISIBLE);
        }
        totalPriceLayout = (RelativeLayout) findViewById(R.id.rl6);
        llBaoBei = findViewById(R.id.llBaoBei);
        llTransfer = findViewById(R.id.llTransfer);
        rl13 = findViewById(R.id.rl13);
        rl13.setOnClickListener(this);

        payTypeTv = findViewById(R.id.tv_No2);
        buildYearTv = findViewById(R.id.tv_No8);
        // For "2" a caption is hidden, buildYearTv is relabelled as a down-payment amount, and
        // llBaoBei opens the project search; otherwise llBaoBei is hidden and setInfo may relabel
        // the captions again.
        if ("2".equals(tourStatus)) {
            findViewById(R.id.tv_No9).setVisibility(View.GONE);
            buildYearTv.setText("首付金额：");
            llBaoBei.setVisibility(View.VISIBLE);
            llBaoBei.setOnClickListener(this);
        } else {
            llBaoBei.setVisibility(View.GONE);
            // The transfer entry appears only for the user's own non-public record; otherwise it
            // keeps its layout default.
            if (isMySelf && !publicGuest) {
                llTransfer.setVisibility(View.VISIBLE);
                llTransfer.setOnClickListener(this);
            }
        }
    }

    /**
     * Repaints the tab colours, clears any indicator left from another tab, then loads the
     * selected tab's data if it is not cached. Case 0 refills the info views from tourDetail;
     * status "2" relies on showNewGuestInfo having run from the handler instead.
     */
    @Override
    public void onTabChanged(String arg0) {
        updateTabBackground(tabHost);// 使用自定义的方法更新当前标签的背景
        hideLoading();
        switch (tabHost.getCurrentTab()) {
            case 0:
                if (tourDetail != null) {
                    setInfo();
                }
                break;
            case 1:
                // 获取提通话记录信息
                if (listRecoInfo == null) {
                    showLoading();
                    // A failure, or a successful call with a null list, leaves listRecoInfo null,
                    // so coming back to this tab fetches again. The callback posts to the handler
                    // rather than touching views itself.
                    RecordData.getTourPhoneRecordDetail(houguestid, "2".equals(tourStatus), new WebCallback<RecordRes.TourRecordData>() {
                        @Override
                        public void onSuccess(RecordRes.TourRecordData data) {
                            listRecoInfo = data.getList();
                            handler.obtainMessage(RECOINFO_LOAD, listRecoInfo).sendToTarget();
                        }

                        @Override
                        public void onFail(String msg) {
                            handler.obtainMessage(RECORD_ERROR, msg).sendToTarget();
                        }
                    });
                }
                break;
            case 2:
                // For status "2" dkRecordBeans is never assigned, so every visit to this tab
                // reloads page 1 and wires the listeners again.
                if (dkRecordBeans == null) {
                    showLoading();
                    getTourGuest("1");
                    // These views are looked up only here, so the TOURGUESTHOUS_* and
                    // NEWGUEST_HOUSE_* handler cases depend on this tab having been opened first.
                    // Starting getTourGuest before these lookups works because its result is
                    // handled on the main thread only after this method returns.
                    tourguestHouse = (ListView) findViewById(R.id.tourguestHouse);
                    noHouse = (TextView) findViewById(R.id.callrecord_tour_three_textview);
                    tourGuestHouseRefresh = (RefreshLayout) findViewById(R.id.tourGuestHouseRefresh);
                    tourGuestHouseRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            getTourGuest("1");
                        }
                    });
                    tourGuestHouseRefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {

                        @Override
                        public void onLoad() {
                            // Asks for the page after currentPage. currentPage only moves forward
                            // when a non-empty page arrives.
                            getTourGuest((currentPage + 1) + "");
                        }
                    });
                    // Rows are indexed into dkRecordBeans by position, which matches what is shown
                    // because the adapter wraps that same list; status "2" rows take no action.
                    tourguestHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                                long arg3) {
                            // "1" opens HouseDetailsActivity and "0" opens RentalDetailActivity,
                            // each passing the row's house id and number.
                            if ("1".equals(tourStatus) && dkRecordBeans != null) {
                                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                                intent.putExtra("HOUSEID", dkRecordBeans.get(arg2).getHouseId());
                                intent.putExtra("listingid", dkRecordBeans.get(arg2).getHouseno());
                                mContext.startActivity(intent);
                            } else if ("0".equals(tourStatus) && dkRecordBeans != null) {
                                Intent intent = new Intent(mContext, RentalDetailActivity.class);
                                intent.putExtra("HOUSEID", dkRecordBeans.get(arg2).getHouseId());
                                intent.putExtra("houseNo", dkRecordBeans.get(arg2).getHouseno());
                                mContext.startActivity(intent);
                            }

                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * @param page
     * @return void
     * @Title: getTourGuest
     * @Description: 获取相关房源列表
     */
    private void getTourGuest(final String page) {
        // Fetches one page of related listings on a worker thread. Page "1" is posted as a replace
        // message and any other page as an append message, so the caller chooses the behaviour
        // through the page string. For example, pull-to-refresh always sends "1", and the list is
        // rebuilt even after several pages were loaded.
        new Thread() {
            @Override
            public void run() {
                try {
                    if ("2".equals(tourStatus)) {// 新房
                        List<NewPropertyBean> list = NewPropertyData.getInstance().getLpAboutInfoByGuest(houguestid, page);
                        if ("1".equals(page)) {
                            handler.obtainMessage(NEWGUEST_HOUSE_LIST, list).sendToTarget();
                        } else {
                            handler.obtainMessage(NEWGUEST_HOUSE_LIST_MORE, list).sendToTarget();
                        }
                    } else {
                        // Any status other than "1" or "2", including a missing one, queries with
                        // "r".
                        String houseType = "1".equals(tourStatus) ? "s" : "r"; // 二手房"s"，租房"r"
                        List<DkRecordBean> list = new TourData().getKyLookHouseList(houseType, houguestid, page);
                        if ("1".equals(page)) {
                            handler.obtainMessage(TOURGUESTHOUS_LOAD, list).sendToTarget();
                        } else {
                            handler.obtainMessage(TOURGUESTHOUS_ADD, list).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    // An exception on either branch and any page is reported as TOURGUESTHOUS_ADD
                    // with no list. The handler then stops the load-more spinner and shows the
                    // end-of-list toast, leaving the current rows untouched.
                    handler.obtainMessage(TOURGUESTHOUS_ADD, null).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * @Title: showNewGuestInfo
     * @Description: 展示新房客户信息
     * @return void
     */
    private void showNewGuestInfo() {
        // Fills the info tab from newGuestBean for status "2" records, mostly mapping blank values
        // to "无"; it runs only after NEWGUEST_LOAD has set newGuestBean. The sex suffix is added
        // only for "F" or "M"; any other value leaves the name bare.
        mTourNum.setText(newGuestBean.getGuestNo());
        currentSex = "";
        if ("F".equals(newGuestBean.getSex())) {
            currentSex = "（女）";
        } else if ("M".equals(newGuestBean.getSex())) {
            currentSex = "（男）";
        }
        mTourUserName.setText(newGuestBean.getGuestName() + currentSex);
        tourDetrail_type.setText(newGuestBean.getGuestorigin());
        String zone = newGuestBean.getZoneName();
        if (zone == null || "".equals(zone)) {
            mTourZone.setText("无");
        } else {
            mTourZone.setText(zone);
        }
        if (StringUtils.isNotBlank(newGuestBean.getStreetName())) {
            tourDetrail_tv_street.setText(newGuestBean.getStreetName());
        } else {
            tourDetrail_tv_street.setText("无");
        }
        String lpName = newGuestBean.getLpname();
        if (lpName == null || "".equals(lpName)) {
            mTourExcLp.setText("无");
        } else {
            mTourExcLp.setText(lpName);
        }

        // Area needs both bounds: "80" and "120" give "80-120 m²", and a single bound shows "无".
        if (StringUtils.isNotBlank(newGuestBean.getSmallsize()) && StringUtils.isNotBlank(newGuestBean.getLargearea())) {
            mTourArea.setText(newGuestBean.getSmallsize() + "-" + newGuestBean.getLargearea() + " m²");
        } else {
            mTourArea.setText("无");
        }
        totalPriceLayout.setVisibility(View.VISIBLE);
        // The price text depends on which bounds are present. Low "30" alone gives "30 万以上", high
        // "40" alone gives "40 万以内", both give "30-40 万", and neither gives "无".
        if (StringUtils.isNotBlank(newGuestBean.getLowprice()) && StringUtils.isBlank(newGuestBean.getTotalpricehigh())) {// 30万以上
            mTourPrice.setText(newGuestBean.getLowprice() + " 万以上");
        } else if (StringUtils.isBlank(newGuestBean.getLowprice()) && StringUtils.isNotBlank(newGuestBean.getTotalpricehigh())) {// 30万以下
            mTourPrice.setText(newGuestBean.getTotalpricehigh() + " 万以内");
        } else if (StringUtils.isNotBlank(newGuestBean.getLowprice()) && StringUtils.isNotBlank(newGuestBean.getTotalpricehigh())) {// 30-40万
            mTourPrice.setText(newGuestBean.getLowprice() + "-" + newGuestBean.getTotalpricehigh() + " 万");
            mTourPrice.setText(newGuestBean.getLowprice() + "-" + newGuestBean.getTotalpricehigh() + " 万");
        } else {
            mTourPrice.setText("无");
        }
        if (StringUtils.isBlank(newGuestBean.getLowprice()) && StringUtils.isBlank(newGuestBean.getTotalpricehigh())) {
            mTourPrice.setText("无");
        }
        if (StringUtils.isNotBlank(newGuestBean.getPrice())) {
            mTourDanJia.setText(newGuestBean.getPrice() + " 元/m²");
        } else {
            mTourDanJia.setText("无");
        }
        if (StringUtils.isNotBlank(newGuestBean.getDecorateName())) {
            mTourZhuangHuanng.setText(newGuestBean.getDecorateName());
        } else {
            mTourZhuangHuanng.setText("无");
        }
        if (StringUtils.isNotBlank(newGuestBean.getRemarks())) {
            mTourBeiZhu.setText(newGuestBean.getRemarks());
        } else {
            mTourBeiZhu.setText("无");
        }
        if (StringUtils.isNotBlank(newGuestBean.getHousetypeName())) {
            mTourHouseStyle.setText(newGuestBean.getHousetypeName());
        } else {
            mTourHouseStyle.setText("无");
        }
        // Floors are compared as numbers here: a zero in either bound shows "无", while 3 and 10
        // give "3-10 层".
        if (0 == (newGuestBean.getLowfloor()) || 0 == (newGuestBean.getHighfloor())) {
            mTourHouseFloor.setText("无");
        } else {
            mTourHouseFloor.setText(newGuestBean.getLowfloor() + "-" + newGuestBean.getHighfloor() + " 层");
        }
        if (StringUtils.isNotBlank(newGuestBean.getFloortypeName())) {
            mTourFloorType.setText(newGuestBean.getFloortypeName());
        } else {
            mTourFloorType.setText("无");
        }
        // Only two empty strings count as no school; otherwise the two names are joined with three
        // spaces.
        if ("".equals(newGuestBean.getHighschoolName()) && "".equals(newGuestBean.getPrimaryschoolName())) {
            mTourSchoolHouse.setText("无");
        } else {
            mTourSchoolHouse.setText(newGuestBean.getHighschoolName() + "   " + newGuestBean.getPrimaryschoolName());
        }

        // An ifHouseConvert of "1" or a publicState of "3" is shown instead of the number, and
        // neither case attaches a copy action to tvCopy.
        if ("1".equals(newGuestBean.getIfHouseConvert())) {
            mTourUserPhone.setText("此客户为房转客");
            tvPhones.setText("此客户为房转客");
        } else if ("3".equals(newGuestBean.getPublicState())) {
            mTourUserPhone.setText("此客户为公客");
            tvPhones.setText("此客户为公客");
        } else if (StringUtils.isNotBlank(newGuestBean.getPhone())) {
            // The comma-separated value is shown whole if at least one part is non-blank; a value
            // of only commas and spaces leaves both fields as they were.
            String[] phone = newGuestBean.getPhone().split(",");
            for (int i = 0; i < phone.length; i++) {
                if (StringUtils.isNotBlank(phone[i])) {
                    mTourUserPhone.setText(newGuestBean.getPhone());
                    tvPhones.setText(newGuestBean.getPhone());
                    break;
                }
            }
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextUtil.copyText(mContext, newGuestBean.getPhone());
                }
            });
        }

        if (StringUtils.isNotBlank(newGuestBean.getPaymentmethodName())) {
            mTourPay.setText(newGuestBean.getPaymentmethodName());
        } else {
            mTourPay.setText("无");
        }
        if (StringUtils.isNotBlank(newGuestBean.getPaymentAmount())) {
            mTourHouseTime.setText(newGuestBean.getPaymentAmount() + "万");
        } else {
            mTourHouseTime.setText("无");
        }

        // A View keeps only its last click listener, so setOnClickListener(this) two lines below
        // replaces this one, and follow-up clicks reach the call_rl_butn2 case of onClick.
        mGenJin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext,
                        TouristFllowActivity.class);
                intent.putExtra("guestId", tourDetail.getGuestId());
                intent.putExtra("tourStatus", tourStatus);
                startActivity(intent);
            }
        });
        mAskCustom.setOnClickListener(this);
        mGenJin.setOnClickListener(this);
        // isForbidCall is cleared when the record is not public, its disablePhone is not "1", or
        // the user holds the checked permission; nothing in this activity sets it back to true. A
        // public record with disablePhone "1" and no permission stays blocked, so onClick shows a
        // toast instead of loading phones.
        if (!publicGuest || !"1".equals(tourDetail.getDisablePhone()) || PermitUtils.checkPermit("11216")) {
            isForbidCall = false;
            mAskCustom.setBackgroundResource(R.drawable.userask);
        }
    }

    /**
     * 设置客户详情页面
     */
    private void setInfo() {
        // Fills the info tab from tourDetail for non-"2" records and sets which actions are
        // available. It runs on each INIT_TD_LOAD and again whenever the first tab is reselected,
        // so any field it leaves unset keeps its text from the previous call.
        currentSex = "";
        // Any non-blank value other than "F" is shown as male.
        if (StringUtils.isNotBlank(tourDetail.getSex())) {
            if ("F".equals(tourDetail.getSex())) {
                currentSex = "（女）";
            } else {
                currentSex = "（男）";
            }
        }
        if ("".equals(tourDetail.getUsername()) || tourDetail.getUsername() == null) {
            mTourUserName.setText("无");
        } else {
            mTourUserName.setText(tourDetail.getUsername() + currentSex);
        }

        // The score goes to mTourKeHuJi with a "分" suffix, for example "85" becomes "85分", while
        // the level view is always cleared.
        if (StringUtils.isNotBlank(tourDetail.getScore())) {
            mTourUserLevel.setText("");
            mTourKeHuJi.setText(tourDetail.getScore() + "分");
        } else {
            mTourUserLevel.setText("");
            mTourKeHuJi.setText("无");
        }
        if (StringUtils.isNotBlank(tourDetail.getAge())) {
            tourDetrail_tv_Age.setText(tourDetail.getAge() + "岁");
        } else {
            tourDetrail_tv_Age.setText("");
        }
        tourDetrail_type.setText(tourDetail.getGuestoriginName());
        if ("".equals(tourDetail.getKycode()) || tourDetail.getKycode() == null) {
            mTourNum.setText("无");
        } else {
            mTourNum.setText(tourDetail.getKycode());
        }

        String zone = tourDetail.getZonename();
        if (zone == null || "".equals(zone)) {
            mTourZone.setText("无");
        } else {
            mTourZone.setText(zone);
        }
        if (StringUtils.isNotBlank(tourDetail.getSteetName())) {
            tourDetrail_tv_street.setText(tourDetail.getSteetName());
        } else {
            tourDetrail_tv_street.setText("无");
        }
        String lpName = tourDetail.getLpname();
        if (lpName == null || "".equals(lpName)) {
            mTourExcLp.setText("无");
        } else {
            mTourExcLp.setText(lpName);
        }

        // Area is suppressed when the lower bound is blank or "0"; "50" and "90" give "50-90 m²".
        if (!StringUtils.isNotBlank(tourDetail.getSmallsize()) || "0".equals(tourDetail.getSmallsize())) {
            mTourArea.setText("无");
        } else {
            mTourArea.setText(tourDetail.getSmallsize() + "-" + tourDetail.getLargearea() + " m²");
        }
        // Only "1" shows the total-price row and the year range. Every other status hides that row
        // and relabels the two captions as rent and rental mode.
        if ("1".equals(tourStatus)) {// 二手房
            totalPriceLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(tourDetail.getLowprice()) && StringUtils.isBlank(tourDetail.getTotalpricehigh())) {// 30万以上
                mTourPrice.setText(tourDetail.getLowprice() + " 万以上");
            } else if (StringUtils.isBlank(tourDetail.getLowprice()) && StringUtils.isNotBlank(tourDetail.getTotalpricehigh())) {// 30万以下
                mTourPrice.setText(tourDetail.getTotalpricehigh() + " 万以内");
            } else if (StringUtils.isNotBlank(tourDetail.getLowprice()) && StringUtils.isNotBlank(tourDetail.getTotalpricehigh())) {// 30-40万
                mTourPrice.setText(tourDetail.getLowprice() + "-" + tourDetail.getTotalpricehigh() + " 万");
                mTourPrice.setText(tourDetail.getLowprice() + "-" + tourDetail.getTotalpricehigh() + " 万");
            } else {
                mTourPrice.setText("无");
            }
            if (StringUtils.isBlank(tourDetail.getLowprice()) && StringUtils.isBlank(tourDetail.getTotalpricehigh())) {
                mTourPrice.setText("无");
            }
            if (StringUtils.isNotBlank(tourDetail.getYearagoName()) && StringUtils.isNotBlank(tourDetail.getAfteryearsName())) {
                mTourHouseTime.setText(tourDetail.getYearagoName() + "-" + tourDetail.getAfteryearsName() + " 年");
            } else {
                mTourHouseTime.setText("无");
            }
        } else {// 租房
            totalPriceLayout.setVisibility(View.GONE);
            payTypeTv.setText("租金：");
            buildYearTv.setText("出租方式：");
            if (StringUtils.isNotBlank(tourDetail.getRentalinfoIdName())) {
                mTourHouseTime.setText(tourDetail.getRentalinfoIdName());
            } else {
                mTourHouseTime.setText("无");
            }
        }
        // A unit price of "0" counts as absent.
        if (StringUtils.isNotBlank(tourDetail.getPrice()) && !"0".equals(tourDetail.getPrice())) {
            mTourDanJia.setText(tourDetail.getPrice() + " 元/m²");
        } else {
            mTourDanJia.setText("无");
        }
        // The down payment only gates this field and is not shown itself. Status "1" shows the
        // payment method name; other statuses show the rent range, for example "2000" and "3000"
        // give "2000-3000 元".
        if (StringUtils.isNotBlank(tourDetail.getDownpayment())) {
            if ("1".equals(tourStatus)) { // 二手房
                mTourPay.setText(tourDetail.getPaymentmethodIdName());
            } else { // 出租
                mTourPay.setText(tourDetail.getMinRent() + "-" + tourDetail.getMaxRent() + " 元");
            }
        } else {
            mTourPay.setText("无");
        }
        if (StringUtils.isNotBlank(tourDetail.getDecoratename())) {
            mTourZhuangHuanng.setText(tourDetail.getDecoratename());
        } else {
            mTourZhuangHuanng.setText("无");
        }
        if (StringUtils.isNotBlank(tourDetail.getRemarks())) {
            mTourBeiZhu.setText(tourDetail.getRemarks());
        } else {
            mTourBeiZhu.setText("无");
        }
        // WhiteUtils builds the layout text from the room and hall counts; a blank result shows
        // "无".
        String houseType = WhiteUtils.getHouseType(tourDetail.getRoomNums(), tourDetail.getHallNums(), "");
        if (StringUtils.isNotBlank(houseType)) {
            mTourHouseStyle.setText(houseType);
        } else {
            mTourHouseStyle.setText("无");
        }
        // Both floor bounds must be non-empty strings before the range is shown.
        if (!StringUtils.isNotEmpty(tourDetail.getLowfloor()) || !StringUtils.isNotEmpty(tourDetail.getHighfloor())) {
            mTourHouseFloor.setText("无");
        } else {
            mTourHouseFloor.setText(tourDetail.getLowfloor() + "-" + tourDetail.getHighfloor() + " 层");
        }
        if (StringUtils.isNotBlank(tourDetail.getFloortypeName())) {
            mTourFloorType.setText(tourDetail.getFloortypeName());
        } else {
            mTourFloorType.setText("无");
        }
        // If any school name is non-empty, all three are joined by commas, empty ones included;
        // only a primary school "A" gives ",,A".
        if (!"".equals(tourDetail.getChildSchoolName())
                || !"".equals(tourDetail.getHighSchoolName())
                || !"".equals(tourDetail.getPrimarySchoolName())) {
            mTourSchoolHouse.setText(
                    tourDetail.getChildSchoolName() + "," + tourDetail.getHighSchoolName() + "," + tourDetail.getPrimarySchoolName());
        } else {
            mTourSchoolHouse.setText("无");
        }

        // The whole value is shown if any comma-separated part is non-blank.
        if (StringUtils.isNotBlank(tourDetail.getPhone())) {
            String[] phone = tourDetail.getPhone().split(",");
            for (int i = 0; i < phone.length; i++) {
                if (StringUtils.isNotBlank(phone[i])) {
                    mTourUserPhone.setText(tourDetail.getPhone());
                    break;
                }
            }
        }
        // Another user's record shows a fixed notice and no copy button. The user's own record
        // shows the number with a copy action unless publicState is "1" or ifHouseConvert is "1".
        if (isMySelf) {
            if (!publicGuest) {
                rlTourEdit.setVisibility(View.VISIBLE);
            } else {
                rlTourEdit.setVisibility(View.INVISIBLE);
            }
            if ("1".equals(tourDetail.getPublicState())) { //公客（抢客）
                tvPhones.setText("此客户为公客");
                tvCopy.setVisibility(View.GONE);
            } else if (!"1".equals(tourDetail.getIfHouseConvert())) {
                tvPhones.setText(tourDetail.getPhone());
                tvCopy.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextUtil.copyText(mContext, tourDetail.getPhone());
                    }
                });
            } else {
                tvPhones.setText("此客户为房转客");
                tvCopy.setVisibility(View.GONE);
            }
        } else {
            tvPhones.setText("非本人客户不显示号码");
            rlTourEdit.setVisibility(View.INVISIBLE);
            tvCopy.setVisibility(View.GONE);
        }

        // Public records hide the follow-up button unless the user holds the checked permission.
        if (publicGuest && !PermitUtils.checkPermit("11215")) {
            mGenJin.setVisibility(View.INVISIBLE);
        } else {
            mGenJin.setVisibility(View.VISIBLE);
        }
        mGenJin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext,
                        TouristFllowActivity.class);
                intent.putExtra("guestId", tourDetail.getGuestId());
                intent.putExtra("tourStatus", tourStatus);
                startActivity(intent);
            }
        });
        // Both buttons go through onClick, which reads isForbidCall at click time, so the flag set
        // below applies to every later click.
        mAskCustom.setOnClickListener(this);
        mGenJin.setOnClickListener(this);
        // Same unblock rule as in showNewGuestInfo, checked against this record's flags.
        if (!publicGuest || !"1".equals(tourDetail.getDisablePhone()) || PermitUtils.checkPermit("11216")) {
            isForbidCall = false;
            mAskCustom.setBackgroundResource(R.drawable.userask);
        }
    }

    // 更新标签的颜色，以提示用户
    private void updateTabBackground(TabHost tabHost) {
        // The selected tab gets a white background with green text and the others the reverse. The
        // title is looked up as android.R.id.title, the label view that setIndicator with a plain
        // string provides.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            if (tabHost.getCurrentTab() == i) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                ((TextView) v.findViewById(android.R.id.title)).setTextColor(
                        Color.parseColor("#39ac6a"));
            } else {
                v.setBackgroundColor(Color.parseColor("#39ac6a"));
                ((TextView) v.findViewById(android.R.id.title)).setTextColor(
                        Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * 消息处理器
     */
    private Handler handler = new Handler() {
        // This Handler is created with the no-argument constructor while the activity is built on
        // the main thread, so it binds to the main looper and every branch below runs on the UI
        // thread and may touch views.
        @Override
        public void handleMessage(Message msg) {
            // Hiding on every message means the first result or error clears the indicator even if
            // another request is still running.
            hideLoading();
            if (msg.what == INIT_TD_LOAD) {
                tourDetail = (TourDetailData) msg.obj;
                if (tourDetail != null) {
                    setInfo();
                }
            } else if (msg.what == RECOINFO_LOAD) {
                listRecoInfo = (List<TourRecordBean>) msg.obj;
                ListView listview = (ListView) findViewById(R.id.custom_list);
                TextView calltextView = (TextView) findViewById(R.id.callrecord_tour_two_textview);
                // A null list shows the empty-state text; an empty non-null list shows the list
                // with no rows.
                if (listRecoInfo != null) {
                    listview.setVisibility(View.VISIBLE);
                    calltextView.setVisibility(View.GONE);
                    listview.setAdapter(new CustomCallsAdapter(mContext, listRecoInfo));
                } else {
                    listview.setVisibility(View.GONE);
                    calltextView.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == RECORD_ERROR) {
                showToast("获取通话记录失败." + msg.obj);
            } else if (msg.what == TOURGUESTHOUS_LOAD) {
                // A first-page result resets currentPage to 1 and creates a new adapter. Status
                // "1" and the other statuses keep separate adapter fields, and TOURGUESTHOUS_ADD
                // notifies whichever one was created here.
                tourGuestHouseRefresh.setRefreshing(false);
                currentPage = 1;
                if (msg.obj == null) {
                    noHouse.setVisibility(View.VISIBLE);
                    tourGuestHouseRefresh.setVisibility(View.GONE);
                } else {
                    noHouse.setVisibility(View.GONE);
                    tourGuestHouseRefresh.setVisibility(View.VISIBLE);
                    dkRecordBeans = (List<DkRecordBean>) msg.obj;
                    if ("1".equals(tourStatus)) {
                        tGAdapter = new DaikanRecordAdapter(mContext, dkRecordBeans);
                        tourguestHouse.setAdapter(tGAdapter);
                    } else {
                        rentAdapter = new DaikanRecordAdapter(mContext, dkRecordBeans);
                        tourguestHouse.setAdapter(rentAdapter);
                    }

                }
            } else if (msg.what == TOURGUESTHOUS_ADD) {
                // This branch also receives getTourGuest's error case, where obj is null. An empty
                // page shows the end-of-list toast and leaves currentPage alone, so the next pull
                // asks for the same page again.
                tourGuestHouseRefresh.setLoading(false);
                if (msg.obj == null) {
                    HintUtils.showToast(mContext, "已经到底了哦");
                } else {
                    List<DkRecordBean> list = (List<DkRecordBean>) msg.obj;
                    if (list.size() == 0) {
                        HintUtils.showToast(mContext, "已经到底了哦");
                        return;
                    }
                    // The adapter holds dkRecordBeans, so appending and notifying shows the new
                    // rows. Page 2 with 10 rows grows a 10-row list to 20 and sets currentPage to
                    // 2.
                    currentPage++;
                    dkRecordBeans.addAll(list);
                    if ("1".equals(tourStatus)) {
                        tGAdapter.notifyDataSetChanged();
                    } else {
                        rentAdapter.notifyDataSetChanged();
                    }
                }
            } else if (msg.what == NEWGUEST_LOAD) {
                newGuestBean = (NewGuestBean) msg.obj;
                showNewGuestInfo();
            } else if (msg.what == NEWGUEST_HOUSE_LIST) {
                // The same reset as TOURGUESTHOUS_LOAD, but for status "2" the rows live in
                // newHouseBeanList and dkRecordBeans stays null.
                tourGuestHouseRefresh.setRefreshing(false);
                currentPage = 1;
                newHouseBeanList = (List<NewPropertyBean>) msg.obj;
                newHouseAdapter = new NewHouseAdapter(mContext, newHouseBeanList);
                tourguestHouse.setAdapter(newHouseAdapter);
            } else if (msg.what == NEWGUEST_HOUSE_LIST_MORE) {
                tourGuestHouseRefresh.setLoading(false);
                List<NewPropertyBean> list = (List<NewPropertyBean>) msg.obj;
                // Only a non-empty page advances currentPage. newHouseAdapter was built over
                // newHouseBeanList, so adding to that list and notifying shows the rows.
                if (list.size() > 0) {
                    currentPage++;
                    newHouseBeanList.addAll(list);
                    newHouseAdapter.notifyDataSetChanged();
                } else {
                    HintUtils.showToast(mContext, "已经到底了哦");
                }
            } else if (msg.what == GET_GENJIN) {
                // The follow-up list from initData gets a new adapter on every resume.
                List<KeyuanGenjinContentBean> list = (List<KeyuanGenjinContentBean>) msg.obj;
                KeyuanGenJinAdapter apadter = new KeyuanGenJinAdapter(mContext, list);
                listview.setAdapter(apadter);
            } else if (msg.what == ADD_REPORT) {
                // A status of "1" from the report save is shown as accepted and awaiting review;
                // any other status shows the server message.
                ResultBean resultBean = (ResultBean) msg.obj;
                if ("1".equals(resultBean.getStatus())) {
                    showToast("操作成功,等待审核");
                } else {
                    showToast(resultBean.getMessage());
                }
            } else if (msg.what == GET_PHONE) {
                // Sent after the phone list has been fetched and decoded, so the consult popup
                // opens only once phoneBeanList is ready.
                showHouseStyle();
            }
        }
    };

    /**
     * @param v
     * @return void
     * @Title: editClick
     * @Description: 编辑客户信息
     */
    public void editClick(View v) {
        // Acts only once tourDetail is loaded, so status "2" records, which fill only
        // newGuestBean, never open the edit screen here. The phone may be edited only within three
        // days of creation.
        if (tourDetail != null) {
            boolean canEditPhone = true;    // 大于三天不能修改号码
            try {
                long createTime = DateUtils.parseDatetime(tourDetail.getCreatetimeName()).getTime();
                // Three days is 24*60*60*1000*3 = 259,200,000 ms, which fits in an int, so the int
                // product does not overflow before the long comparison. If the creation time
                // cannot be parsed, the catch leaves canEditPhone true.
                if ((System.currentTimeMillis() - createTime) > (24 * 60 * 60 * 1000 * 3)) {
                    canEditPhone = false;
                    Logger.d("客源创建时间大于3天，无法修改号码");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(mContext, TourRegActivity.class);
            intent.putExtra("toEdit", true);
            intent.putExtra("canEditPhone", canEditPhone);
            intent.putExtra("guestId", tourDetail.getGuestId());
            intent.putExtra("tourType", tourStatus);
            startActivity(intent);
        }
    }

    /**
     * Handles the info-tab buttons, the transfer and project-report entries, and the consult
     * popup's buttons from showHouseStyle; the popup cases rely on popupWindow having been set by
     * that popup.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.call_rl_butn:// 咨询客户
                // The flag is read at click time, so the button stays blocked until setInfo or
                // showNewGuestInfo clears it.
                if (isForbidCall) {
                    showToast("该客源已被禁播");
                } else {
                    getGuestPhoneRemarks();
                }
                break;
            case R.id.call_rl_butn2:// 客源跟进
                // This path passes houguestid from the intent, so it works before the record has
                // loaded.
                Intent intent = new Intent(this, TouristFllowActivity.class);
                intent.putExtra("guestId", houguestid);
                intent.putExtra("tourStatus", tourStatus);
                intent.putExtra("publicGuest", publicGuest);
                startActivity(intent);
                break;
            case R.id.user_img_close:
                popupWindow.dismiss();
                break;
            case R.id.user_img_chat:
                HintUtils.showToast(mContext, "模块开发中");
                break;
            case R.id.user_img_phone:
                callToTour();
                break;
            case R.id.user_img_message:
                popupWindow.dismiss();
                sendMessageToTour();
                break;
            case R.id.llBaoBei:
                // searchList is static and outlives each launch, so it is cleared before every
                // search; the selection comes back through onActivityResult.
                SearchLpActivity.searchList.clear();
                Intent intent3 = new Intent(mContext, SearchLpActivity.class);
                intent3.putExtra("searchNew", true);
                startActivityForResult(intent3, 100);
                break;
            case R.id.llTransfer:
                Intent intent4 = new Intent(mContext, TourRegActivity.class);
                intent4.putExtra("toRegNew", true);
                intent4.putExtra("canEditPhone", true);
                intent4.putExtra("guestId", houguestid);
                startActivity(intent4);
                break;
            //跟进
            case R.id.rl13:
                // Takes the id from whichever record has loaded, checking tourDetail first; with
                // neither loaded the id stays empty and nothing opens.
                String id = "";
                if (tourDetail != null) {
                    id = tourDetail.getGuestId();
                } else if (newGuestBean != null) {
                    id = newGuestBean.getGuestId();
                }
                if (StringUtils.isNotEmpty(id)) {
                    Intent intentGenJin = new Intent(mContext, KeYuanGenJinActivity.class);
                    intentGenJin.putExtra("guestId", id);
                    startActivity(intentGenJin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A result code of 100 carries the chosen project ids in "lpIds". They are saved as reports
     * for newGuestBean on a worker thread, and the outcome returns as ADD_REPORT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            String ids = data.getStringExtra("lpIds");
            data.getStringExtra("lpNames");
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    ResultBean resultBean = NewPropertyData.getInstance()
                            .saveReports(newGuestBean.getGuestId(), ids);
                    handler.obtainMessage(ADD_REPORT, resultBean).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * Lets the user pick one entry from phoneBeanList; callIt true dials it and false opens the
     * SMS screen. Dialing writes to sellDetail, which callToTour creates before calling this with
     * true.
     */
    private void showPhoneNumbers(boolean callIt) {
        CallUtils.showSelectPhoneNumber(mContext, phoneBeanList, new CallUtils.SelectCallListener() {
            @Override
            public void onSelectCall(String number, String remark) {
                if (callIt) {//拨打电话
                    // Direct dialing is used when DeviceApi.isDzDevice is set or for status "2".
                    // The chosen number and remark are recorded on sellDetail, and the guest id is
                    // passed along when tourDetail exists.
                    if (DeviceApi.isDzDevice || "2".equals(tourStatus)) {
                        sellDetail.setPhoneNumber(number);
                        sellDetail.setPhoneRemark(remark);
                        if (tourDetail != null) {
                            CallUtils.call(mContext, number, tourDetail.getGuestId());
                        } else {
                            CallUtils.call(mContext, number);
                        }
                    } else {
                        if (isMySelf) {
                            String boDianQuanXian = SysConfigUtils.getAppConfig().getNotRecord();
                            // For the user's own records the app config decides: "0" and "1" both
                            // go through a private number, "2" shows a toast, and any other value
                            // does nothing.
                            if ("0".equals(boDianQuanXian)) {
                                getPrivateNumber(number, remark);
                            } else if ("1".equals(boDianQuanXian)) {
                                getPrivateNumber(number, remark);
                            } else if ("2".equals(boDianQuanXian)) {
                                HintUtils.showToast(DemoApplication.getContext(), "未开通拨号功能！");
                            }
                        } else {
                            // Records that are not the user's own always go through a private
                            // number.
                            getPrivateNumber(number, remark);
                        }
                    }
                } else {
                    sendMsg(number);
                }
            }
        });
    }

    /**
     * Offers a plain call or a private-number call for one number in a centred popup over a dimmed
     * background; each button dismisses the popup after starting its call.
     */
    private void showSelectPopup(String phoneNumber, String phoneRemark) {
        View contentView = View.inflate(mContext, R.layout.view_call_type, null);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)            //弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        mCustomPopWindow.find(R.id.nomal_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tourDetail != null) {
                    CallUtils.call(mContext, phoneNumber, tourDetail.getGuestId());
                } else {
                    CallUtils.call(mContext, phoneNumber);
                }
                mCustomPopWindow.dismiss();
            }
        });
        mCustomPopWindow.find(R.id.pri_number_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrivateNumber(phoneNumber, phoneRemark);
                mCustomPopWindow.dismiss();
            }
        });
    }

    /**
     * 获取隐私号码
     */
    public void getPrivateNumber(String number, String remark) {
        // Asks CallPhoneApi for a number to dial in place of the real one, tagged with this
        // record's id and the guest customer type. On success the returned number is dialed while
        // sellDetail keeps the real number and remark; an empty reply does nothing, and a failure
        // shows the server message.
        String customerType = CustomerType.guest.getKey();
        CallPhoneApi.getInstance().getPrivateNumber(number, houguestid, customerType,
                "", new CallBack() {
                    @Override
                    public void onComplete(BaseResponse response) {
                        if (response.isSuccess()) {
                            String result = (String) response.data;
                            if (!TextUtils.isEmpty(result)) {
                                sellDetail.setPhoneNumber(number);
                                sellDetail.setPhoneRemark(remark);
                                CallUtils.call(mContext, result);
                            }
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * @return void
     * @Title: callToTour
     * @Description: 打电话给客户
     */
    private void callToTour() {
        // With neither record loaded, this method only closes the popup; otherwise it builds a new
        // SellDetail for this call and opens the number picker.
        if (newGuestBean != null || tourDetail != null) {
            sellDetail = new SellDetail();
            // Status "2" builds the picker list from the comma-separated phone field with blank
            // remarks, so "A,B" gives two entries. Other statuses reuse phoneBeanList from
            // getGuestPhoneRemarks.
            if ("2".equals(tourStatus)) {
                phoneBeanList = new ArrayList<PhoneBean>();
                String[] phone = newGuestBean.getPhone().split(",");
                for (int i = 0; i < phone.length; i++) {
                    phoneBeanList.add(new PhoneBean(phone[i], ""));
                }
                sellDetail.setHousedetails(newGuestBean.getGuestNo());
                sellDetail.setHouseId(newGuestBean.getGuestId());
                sellDetail.setHomeownersName(newGuestBean.getGuestName());
                sellDetail.setListingid(newGuestBean.getGuestNo());
                sellDetail.setSysCallOut(false);
                sellDetail.setCalltype("7");// 房源-打给客户
            } else {
                // Call type follows the record: "7" for status "2", "8" for public records and "2"
                // otherwise.
                if (publicGuest) {
                    sellDetail.setCalltype("8");// 房源-打给客户
                } else {
                    sellDetail.setCalltype("2");// 房源-打给客户
                }
                sellDetail.setHousedetails(tourDetail.getUsername() + " " + tourDetail.getKycode());
                sellDetail.setHouseId(tourDetail.getGuestId());
                sellDetail.setHomeownersName(tourDetail.getUsername());
                sellDetail.setListingid(tourDetail.getKycode());
                sellDetail.setSysCallOut(false);
            }
            showPhoneNumbers(true);
        }
        // The consult popup closes whether or not the picker opened.
        popupWindow.dismiss();
    }

    /**
     * @return void
     * @Title: sendMessageToTour
     * @Description: 发送短信给客户
     */
    private void sendMessageToTour() {
        // Nothing happens until a record has loaded. Status "2" rebuilds the number list as
        // callToTour does; other statuses reuse the decoded list.
        if (newGuestBean == null && tourDetail == null) {
            return;
        }
        if ("2".equals(tourStatus)) {
            phoneBeanList = new ArrayList<PhoneBean>();
            String[] phone = newGuestBean.getPhone().split(",");
            for (int i = 0; i < phone.length; i++) {
                phoneBeanList.add(new PhoneBean(phone[i], ""));
            }
        }
        showPhoneNumbers(false);
    }

    /**
     * Opens the SMS screen addressed to the chosen number.
     */
    private void sendMsg(String address) {
        Intent intent = new Intent(mContext, SMSChatActivity.class);
        // The record is handed over through a static field on SMSChatActivity rather than the
        // intent, and is assigned before startActivity.
        SMSChatActivity.tourDetail = tourDetail;
        intent.putExtra("address", address);
        startActivity(intent);
    }

    /**
     * 获取客户加密后电话
     */
    private void getGuestPhoneRemarks() {
        // For non-"2" records the numbers are fetched only while phoneBeanList is still null;
        // later clicks, and status "2" records, go straight to the popup.
        if (phoneBeanList == null && !"2".equals(tourStatus)) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    phoneBeanList = TourData.instanceTourData().getGuestPhoneRemarks(tourDetail.getGuestId());
                    // Each number is decoded with JiaMiUtils in place on the worker thread before
                    // GET_PHONE is sent, so the picker only ever sees decoded numbers.
                    for (int i = 0; i < phoneBeanList.size(); i++) {
                        phoneBeanList.get(i).setPhoneNumber(JiaMiUtils.decode(phoneBeanList.get(i).getPhoneNumber()));
                    }
                    handler.sendEmptyMessage(GET_PHONE);
                }
            }.start();
        } else {
            showHouseStyle();
        }
    }

    /**
     * Builds the consult popup with the customer's name and sex and routes its call, message and
     * close buttons to onClick. It assigns popupWindow, which those onClick cases and callToTour
     * dismiss.
     */
    private void showHouseStyle() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View pop = inflater.inflate(R.layout.consulting_clients, null);
        RelativeLayout mHouseImgClose;
        RelativeLayout mHouseImgQq;
        LinearLayout mHouseImgPhone;
        RelativeLayout mHouseImgMessage;
        TextView tvName;
        TextView tvSex;
        mHouseImgClose = (RelativeLayout) pop.findViewById(R.id.user_img_close);
        mHouseImgQq = (RelativeLayout) pop.findViewById(R.id.user_img_chat);
        mHouseImgPhone = pop.findViewById(R.id.user_img_phone);
        mHouseImgMessage = pop.findViewById(R.id.user_img_message);
        // The message button keeps its space but is hidden unless DeviceApi.isDzDevice is set; the
        // chat button is removed entirely.
        if (!DeviceApi.isDzDevice) {
            mHouseImgMessage.setVisibility(View.INVISIBLE);
        }
        mHouseImgQq.setVisibility(View.GONE);
        tvName = (TextView) pop.findViewById(R.id.tv_name);
        tvSex = (TextView) pop.findViewById(R.id.tv_sex_detail);

        mHouseImgClose.setOnClickListener(this);
        mHouseImgPhone.setOnClickListener(this);
        mHouseImgMessage.setOnClickListener(this);
        // Name and sex come from newGuestBean for status "2" and from tourDetail otherwise; a
        // blank sex leaves the layout's default text.
        if ("2".equals(tourStatus)) {
            if (StringUtils.isNotBlank(newGuestBean.getSex())) {
                if ("F".equals(newGuestBean.getSex())) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("男");
                }
            }
            if (!"".equals(newGuestBean.getGuestName()) && newGuestBean.getGuestName() != null) {
                tvName.setText(newGuestBean.getGuestName());
            } else {
                tvName.setText("无");
            }
        } else {
            if (StringUtils.isNotBlank(tourDetail.getSex())) {
                if ("F".equals(tourDetail.getSex())) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("男");
                }
            }
            if (!"".equals(tourDetail.getUsername()) && tourDetail.getUsername() != null) {
                tvName.setText(tourDetail.getUsername());
            } else {
                tvName.setText("无");
            }
        }
        // The popup is focusable, takes outside touches and has a background drawable, so a tap
        // outside or the back key dismisses it and fires the dismiss listener.
        popupWindow = new SupportPopupWindow(pop,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.zx_bj));
        popupWindow.setOutsideTouchable(true);
        // Dims the activity window to 0.7 opacity while the popup is open; poponDismissListener
        // restores 1.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(pop, Gravity.CENTER, 0, 0);
    }

    /**
     * Restores full window opacity whenever the consult popup closes, however it was closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置背景颜色变化
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque and 0.7f dims it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
