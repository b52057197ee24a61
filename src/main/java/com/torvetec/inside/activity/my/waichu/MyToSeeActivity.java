/*
 * Shows a paged list of outing records, either the resale and rental list (tourType "1") or the
 * new-property list (tourType "2"), with type, talk and return-status filters, pull-to-refresh and
 * load-more. Network calls run on plain threads, and each posts a Message code to handler. The
 * handler hides the loading view and then updates the views on the main thread. Tapping a row
 * action stores that row in waiChuBean and the fields beside it, and the later steps read them
 * back: user pickers, recording choice, location fix, server call and handler result. The path for
 * starting an outing depends on system config values and the row's outing type.
 */
package com.torvetec.inside.activity.my.waichu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.newproperty.NewPropertyDetailActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.MyToSeeChoiceAdapter;
import com.torvetec.inside.adapter.MyWaiChuAdapter;
import com.torvetec.inside.adapter.MyWaiChuChoiceAdapter;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.WaiChuData;
import com.torvetec.inside.entity.HomeOwnerBean;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TourPhoneBean;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.entity.newproperty.NewOutBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.SoundManager;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The activity is its own listener for refresh, load-more, view clicks and adapter row actions, so
 * the single onClick and onItemClick below serve several views, including the buttons of the call
 * dialog built in showCallView.
 */
public class MyToSeeActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener,
        MyWaiChuAdapter.WaiChuItemClick {

    /**
     * Bound by ButterKnife in onCreate. Resale-list fetches send its checked state as "1", or ""
     * when unchecked. It is shown only to users whose login reports isNotAgent.
     */
    @BindView(R.id.lookMySelf)
    CheckBox lookMySelf;

    /**
     * Message codes for handler. Each worker thread posts one of these when its call returns, and
     * handleMessage switches on them.
     */
    private static final int INIT_DAIKAN_LOAD = 0;
    private static final int INIT_WAICHU_TYPE_DATA = 1;
    private static final int INIT_DATA = 2;
    private static final int INIT_WAICHU_LEVEL_DATA = 3;
    private static final int INIT_GET_PHONE = 4;
    private static final int ONREFRESH_WHAT = 5;
    private static final int GET_RECORD = 6;
    private static final int BACK_RESULT = 7;
    //client location
    public LocationClient mLocationClient = null;


    private static final int QUEREN_DINGWEI_WHAT = 9;
    private static final int ONLOAD_WHAT = 10;
    private static final int QUEREN_DINGWEI_LIKAI_WHAT = 11;
    private static final int RIGTH_NOW_OUT = 12;
    private static final int NOTHASINFO = 13;
    private static final int LEAVE_RESULT = 14;
    /**
     * The last location fix as "lat,lon", for example "30.1,120.2". Worker threads write it, and
     * the handler copies it onto waiChuBean when an arrive or leave call succeeds.
     */
    private String coordinate;

    private TextView mytosee_tv_type, mytosee_tv_status;

    private RefreshLayout see_refreshLayout;

    private ListView ChoiceList;
    private MyWaiChuChoiceAdapter choiceadapter;
    private List<Map<String, String>> listzone = new ArrayList<Map<String, String>>();
    /**
     * Filter options. Each map pairs a shown label with the value sent to the server, and a click
     * copies that value into the matching request field below.
     */
    private List<Map<String, String>> listType = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> listLevel = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> listStatus = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> listYueTan = new ArrayList<Map<String, String>>();

    /**
     * Request filters sent with every list fetch. An empty string means no filter; pageSize
     * travels as text.
     */
    private String outtype = "", outlevelid = "", ifreturn = "", ifYuetan = "",
            outtime = "", outtime2 = "", outdetailid = "", pageSize = "10";
    public static ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
    public static MyToSeeChoiceAdapter mytoseeadapetr;
    /**
     * Static, so every instance of this screen shares it. It holds the last page fetched: a full
     * reload resets it to 1 and a delivered load-more page sets it to that page's number.
     */
    public static int currentPage = 1;
    /**
     * Set at the start of a full reload and cleared when its list arrives. While it is set, onLoad
     * stops at once, so a load-more cannot start against a list that is about to be replaced.
     */
    private boolean reloading;
    /**
     * Raised by each full reload. A load-more stamps the value it started with, and handler drops
     * any page whose stamp no longer matches.
     */
    private int loadGeneration;

    /**
     * True only after the "替看" choice. After the recording step, the flow then calls addTiKan
     * instead of confirmStartWaiChu. startWaiChu resets it to false.
     */
    private boolean isReplace;
    /**
     * tourType picks the list: "1" for resale and rental, "2" for new property. waichuStatus and
     * waichuType are copied from the tapped row in onWaiChuItemClick and read by the recording and
     * upload steps.
     */
    private String tourType = "1", waichuStatus = "", waichuType = "";
    private RelativeLayout mytosee_back, mytosee_rl_type, mytosee_rl_level, mytosee_rl_status;
    private View view;
    private ListView listview;
    private Map<String, String> choiceMap;
    private CustomPopWindow popupWindow;
    /**
     * The row currently acted on. The start, arrive, leave and return flows, the handler results
     * and onActivityResult all change this bean and then refresh myWaiChuAdapter to redraw it.
     */
    private WaiChuBean waiChuBean;
    /**
     * Backing list of myWaiChuAdapter. A full reload replaces it on a worker thread, load-more
     * appends to it on the main thread, and list row clicks index into it by position.
     */
    private List<WaiChuBean> waiChuBeanList;
    private GetDate getData;
    /**
     * User ids taken from the escort or substitute popup. startWaiChu clears both, so an empty
     * value means nobody was picked for this start.
     */
    private String peiKanUserId = "", tiKanUserId = "";
    /**
     * The page from the last accepted load-more. Null makes setLoadData show a toast instead of
     * appending.
     */
    private List<WaiChuBean> loadDatas;
    private MyWaiChuAdapter myWaiChuAdapter;

    private AlertDialog alertDialog;
    /**
     * Phone data loaded by onClickListItem for the call dialog. homeOwnerBean is filled only on
     * the resale path.
     */
    private HomeOwnerBean homeOwnerBean;
    /**
     * Set to null at each row tap, so the guest call button does nothing until the new guest
     * phones have loaded.
     */
    private TourPhoneBean tourPhoneBean;
    private AlertDialog.Builder builder;
    private SellDetail sellDetail;

    /**
     * Both buttons start disabled in initView. INIT_DATA enables them again, so the list type
     * cannot be switched during a full reload.
     */
    private RadioButton radioButtonEs;
    private RadioButton radioButtonXf;

    /**
     * Recordings picked in the recording popup; null means none. showSelectRecord clears both each
     * time it opens, and the start and substitute calls send them.
     */
    private RecordBean selectFzRecordBean;
    private RecordBean selectKyRecordBean;
    private CustomPopWindow selecrRecordWindow;

    /**
     * Views of whichever user-picker popup opened last. They are kept as fields so
     * onActivityResult can fill the person list after OrgSelectActivity returns.
     */
    private SelectTextView selectOrg;
    private SelectTextView selectPerson;

    /**
     * Runs on the main thread and calls hideLoading before any case. Every worker that posts here
     * therefore ends the spinner its caller started, even when the result is a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            hideLoading();
            switch (message.what) {
                case INIT_DAIKAN_LOAD:
                    listItems = (ArrayList<HashMap<String, Object>>) message.obj;
                    mytoseeadapetr = new MyToSeeChoiceAdapter(listItems, listview.getContext(), 720);
                    listview.setAdapter(mytoseeadapetr);
                    currentPage++;
                    break;
                case INIT_WAICHU_TYPE_DATA:
                    initWaiChuTypeData();
                    break;
                case INIT_WAICHU_LEVEL_DATA:
                    initWaiChuLevelData();
                    break;
                case INIT_DATA: // 初始化列表
                    // Enables the type buttons again, clears reloading so load-more works, then
                    // builds a fresh adapter over the new list.
                    radioButtonEs.setEnabled(true);
                    radioButtonXf.setEnabled(true);
                    reloading = false;
                    setData();
                    break;
                case INIT_GET_PHONE:
                    // The phone lookup can finish after the screen has started closing. The dialog
                    // is not shown on a finishing activity.
                    if (!isFinishing()) {
                        WaiChuBean waiChuBean = (WaiChuBean) message.obj;
                        showCallView(mContext, waiChuBean);
                    }
                    break;
                case ONREFRESH_WHAT:
                    // Same as INIT_DATA for a pull-to-refresh, but it also stops the top spinner
                    // and leaves the radio buttons as they are.
                    see_refreshLayout.setRefreshing(false);
                    reloading = false;
                    setData();
                    break;
                case GET_RECORD:
                    // Posted by getRecord once both record lists are filled. The popup reads
                    // fzRecordList and kyRecordList directly.
                    if (!isFinishing()) {
                        showSelectRecord();
                    }
                    break;
                case BACK_RESULT:
                    hideLoading();
                    ResultBean resultBack = (ResultBean) message.obj;
                    HintUtils.showToast(MyToSeeActivity.mContext, resultBack.getMessage());
                    // Only a successful return marks the row as returned, but the server message
                    // is shown in both cases.
                    if (resultBack.isSuccess()) {
                        waiChuBean.setIfreturn("1");
                        myWaiChuAdapter.notifyDataSetChanged();
                    }
                    break;
                case QUEREN_DINGWEI_WHAT:
                    ResultBean resultBean = (ResultBean) message.obj;
                    // On success the fix is stored as the arrival coordinate, and the adapter
                    // redraws the row from it.
                    if (resultBean.isSuccess()) {
                        showToast("确认到达目的地成功");
                        waiChuBean.setHousecoor(coordinate);
                        myWaiChuAdapter.notifyDataSetChanged();
                    } else {
                        showToast("有异常，请联系相关人员");
                    }
                    break;
                case ONLOAD_WHAT:
                    // Example: a load-more stamped with generation 3 asks for page 2. The user
                    // then changes a filter, and initData raises loadGeneration to 4. When the
                    // page-2 reply arrives, arg1 is 3 and no longer matches, so the page is not
                    // appended, currentPage is left to the reload, and only the footer spinner is
                    // stopped.
                    if (message.arg1 == loadGeneration) {
                        loadDatas = (List<WaiChuBean>) message.obj;
                        // arg2 carries the page number the request was made for, so the counter
                        // moves to it even when the page came back empty.
                        currentPage = message.arg2;
                        setLoadData();
                    } else {
                        see_refreshLayout.setLoading(false);
                    }
                    break;
                case QUEREN_DINGWEI_LIKAI_WHAT:
                    ResultBean resultBean1 = (ResultBean) message.obj;
                    // On success the fix is stored as the leave coordinate on the current row.
                    if (resultBean1.isSuccess()) {
                        showToast("确认离开目的地成功");
                        waiChuBean.setConfleavecoor(coordinate);
                        myWaiChuAdapter.notifyDataSetChanged();
                    } else {
                        showToast("有异常，请联系相关人员");
                    }
                    break;
                case RIGTH_NOW_OUT:
                    hideLoading();
                    ResultBean resultNowOut = (ResultBean) message.obj;
                    // ifout "1" marks the row as out. The toast below shows the server message
                    // whether or not the call succeeded.
                    if (resultNowOut.isSuccess()) {
                        waiChuBean.setIfout("1");
                        myWaiChuAdapter.notifyDataSetChanged();
                    }

                    HintUtils.showToast(MyToSeeActivity.mContext, resultNowOut.getMessage());
                    break;
                case NOTHASINFO:
                    showDialogOfIntentWaiChuInfo(null, outdetailid + "," + coordinate);
                    break;
                case LEAVE_RESULT:
                    if ((int) message.obj == 1) {
                        showToast("离开成功");
                    } else {
                        showToast("离开失败，请联系管理员");
                    }
                    break;

            }
        }
    };

    /**
     * Replaced by new empty lists in getRecord before each fetch, then filled on the worker thread
     * and read by showSelectRecord.
     */
    private List<RecordBean> fzRecordList = new ArrayList<>();
    private List<RecordBean> kyRecordList = new ArrayList<>();

    private void showDialogOfIntentWaiChuInfo(String noinfo, String coordinate) {


        Intent intent = new Intent(MyToSeeActivity.mContext, WaiChuQueRenDaoDaActivity.class);
        if (StringUtils.isNotBlank(noinfo)) {
            intent.putExtra("data", waiChuBean.getBuildno() + "," + outdetailid);
        } else {
            intent.putExtra("data", waiChuBean.getBuildno() + "," + coordinate);
        }

        mContext.startActivity(intent);
    }

    /**
     * A null page shows "暂无更多". An empty page appends nothing and shows no toast. The page counter
     * has already advanced either way.
     */
    private void setLoadData() {
        // The footer spinner is stopped first, so it also stops when the page is null.
        see_refreshLayout.setLoading(false);
        if (loadDatas != null) {
            // The rows are appended to the same list the adapter holds, so notifyDataSetChanged
            // shows them without building a new adapter.
            waiChuBeanList.addAll(loadDatas);
            myWaiChuAdapter.notifyDataSetChanged();
        } else {
            showToast("暂无更多");
        }
    }

    private void setData() {
        // A refresh may still show its spinner when the data arrives; it is stopped here before
        // the adapter is rebuilt.
        if (see_refreshLayout.isRefreshing()) {
            see_refreshLayout.setRefreshing(false);
        }

        // If the fetch returned null, the list stays empty, because the reload already set the
        // adapter to null.
        if (waiChuBeanList != null) {
            //list列表数据填充
            myWaiChuAdapter = new MyWaiChuAdapter(mContext, waiChuBeanList, tourType);
            myWaiChuAdapter.setOnWaiChuItemClick(this);
            listview.setAdapter(myWaiChuAdapter);
        }
    }

    private void initWaiChuLevelData() {

        choiceadapter = new MyWaiChuChoiceAdapter(mContext, listLevel);
        ChoiceList.setAdapter(choiceadapter);

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                for (Map.Entry<String, String> entry : listLevel.get(position).entrySet()) {
                    outlevelid = entry.getValue();
                }
                showLoading();
                initData();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Runs on the main thread after initWaiChuType has replaced listType with the server's
     * options. It puts a "全部" option whose value is "" (no filter) at the front.
     */
    private void initWaiChuTypeData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("全部", "");
        listType.add(0, map);

        choiceadapter = new MyWaiChuChoiceAdapter(mContext, listType);
        ChoiceList.setAdapter(choiceadapter);

        // Marks as selected the option whose value text equals the type label now shown.
        for (int i = 0; i < listType.size(); i++) {
            choiceMap = listType.get(i);
            // Reads the map's first value. An empty map gives null, which never equals the label
            // text.
            String s = choiceMap.values().iterator().hasNext() ? choiceMap.values().iterator().next() : null;
            if (mytosee_tv_type.getText().toString().equals(s)) {
                choiceadapter.changeSelected(i);
            }
        }

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // The loop leaves the last entry's value in outtype. The "全部" map holds a single
                // entry, so choosing it sets "".
                for (Map.Entry<String, String> entry : listType.get(position).entrySet()) {
                    outtype = entry.getValue();
                }
                showLoading();
                initData();
                popupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tosee_layout);
        ButterKnife.bind(this);

        // The sound plays at most once a day. Hawk keeps the date string of the last play under
        // "colorBallSound", and a value equal to today's string means it has already played.
        String dateString = DateUtils.getDate(System.currentTimeMillis());
        boolean todayAppOncePlayColorBall = dateString.equals(Hawk.get("colorBallSound"));
        // System sound counts as on when nothing is stored.
        boolean isOpen = Hawk.get("openSysSound", true);
        if (!todayAppOncePlayColorBall && isOpen) {
            SoundManager.getInstance().playSound(R.raw.colorball);
            Hawk.put("colorBallSound", dateString);
        }

        // initView must run first, because initData uses listview and lookMySelf.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the LocationUtils singleton that the start, arrive and leave flows register
        // listeners on.
        LocationUtils.getInstance().release();
        super.onDestroy();
    }

    public void initView() {


        // Used for the resale list fetch, the outing-type options and the resale arrive and leave
        // calls.
        getData = new GetDate(mContext);

        mLocationClient = new LocationClient(mContext);

        // Shows the radio group only with permit "406".
        if (PermitUtils.checkPermit("406")) {
            findViewById(R.id.rg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rg).setVisibility(View.GONE);
        }


        listview = (ListView) findViewById(R.id.mytosee_list);
        mytosee_rl_type = (RelativeLayout) findViewById(R.id.mytosee_rl_type);
        mytosee_rl_level = (RelativeLayout) findViewById(R.id.mytosee_rl_level);
        mytosee_rl_status = (RelativeLayout) findViewById(R.id.mytosee_rl_status);

        mytosee_tv_type = (TextView) findViewById(R.id.mytosee_tv_type);
        mytosee_tv_status = (TextView) findViewById(R.id.mytosee_tv_status);

        // The filter popup content is inflated once and reused by every filter; each filter only
        // swaps the adapter and click listener of ChoiceList.
        view = LayoutInflater.from(this).inflate(R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView) view.findViewById(R.id.mychoice_pouple);

        mytosee_back = (RelativeLayout) findViewById(R.id.mytosee_back);
        see_refreshLayout = (RefreshLayout) findViewById(R.id.see_refreshLayout);
        see_refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);

        radioButtonEs = (RadioButton) findViewById(R.id.rb_ershou);
        radioButtonXf = (RadioButton) findViewById(R.id.rb_xf);

        radioButtonEs.setOnClickListener(this);
        radioButtonXf.setOnClickListener(this);

        // Kept disabled until the first list arrives in INIT_DATA.
        radioButtonEs.setEnabled(false);
        radioButtonXf.setEnabled(false);

        mytosee_back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        see_refreshLayout.setOnRefreshListener(this);
        see_refreshLayout.setOnLoadListener(this);
        mytosee_rl_type.setOnClickListener(this);
        mytosee_rl_level.setOnClickListener(this);
        mytosee_rl_status.setOnClickListener(this);
        // The self-only switch exists only for this user group, and every toggle starts a full
        // reload with the new flag.
        if (DemoApplication.getUserLogin().isNotAgent()) {
            lookMySelf.setVisibility(View.VISIBLE);
            lookMySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    initData();
                }
            });
        }
    }


    /**
     * Starts a full reload. loadGeneration and reloading change before the thread starts, so a
     * load-more already running is discarded and no new one starts until INIT_DATA.
     */
    private void initData() {
        showLoading();
        reloading = true;
        loadGeneration++;
        // Clears the old rows while the new ones load.
        listview.setAdapter(null);
        new Thread() {
            @Override
            public void run() {
                // Reset on the worker thread before the fetch. onLoad reads currentPage + 1 only
                // after reloading is cleared.
                currentPage = 1;
                // The new-property request takes only the type, return-status and page filters;
                // level, talk, date, page size and the self-only flag are not sent.
                if ("2".equals(tourType)) {
                    List<NewOutBean> outBeans = NewPropertyData.getInstance().getOutPageList(outtype, ifreturn, currentPage + "");
                    waiChuBeanList = getWaiChuListWith(outBeans);
                } else {
                    waiChuBeanList = getData.getWaiChuList(outtype,
                            outlevelid, ifreturn, outtime,
                            outtime2, currentPage + "", pageSize, "", lookMySelf.isChecked() ? "1" : "", ifYuetan);
                }
                // waiChuBeanList is assigned on this thread before the message is posted, so the
                // handler sees the new list.
                handler.obtainMessage(INIT_DATA).sendToTarget();
            }
        }.start();
    }

    /**
     * Converts new-property outings into WaiChuBean rows so one adapter serves both lists;
     * houseType "n" marks them. outstatus becomes a pair of flags: "0" gives not out and not back,
     * "1" gives out and not back, "2" gives out and back. Any other value leaves both flags unset.
     */
    private List<WaiChuBean> getWaiChuListWith(List<NewOutBean> outBeans) {
        List<WaiChuBean> waiChuBeanList = new ArrayList<>();
        for (int i = 0; i < outBeans.size(); i++) {
            WaiChuBean wcBean = new WaiChuBean();
            wcBean.setHouseType("n");
            wcBean.setOutdetailid(outBeans.get(i).getOutdetailid());
            wcBean.setUserid(outBeans.get(i).getUserId());
            wcBean.setJobname(outBeans.get(i).getJobName());
            wcBean.setOuttype(outBeans.get(i).getOuttype());
            // The description is built from the guest name, for example guest name "X" gives
            // "带X看".
            wcBean.setOutdesc("带" + outBeans.get(i).getGuestName() + "看");
            wcBean.setOutplace(outBeans.get(i).getLpname());
            wcBean.setHousecoor(outBeans.get(i).getHousecoor());
            wcBean.setConfleavecoor(outBeans.get(i).getLeavecoor());
            wcBean.setHouseid(outBeans.get(i).getLpid());
            wcBean.setGuestid(outBeans.get(i).getGuestId());
            wcBean.setGuesphone(outBeans.get(i).getGuestPhone());
            if ("0".equals(outBeans.get(i).getOutstatus())) {
                wcBean.setIfout("0");
                wcBean.setIfreturn("0");
            } else if ("1".equals(outBeans.get(i).getOutstatus())) {
                wcBean.setIfout("1");
                wcBean.setIfreturn("0");
            } else if ("2".equals(outBeans.get(i).getOutstatus())) {
                wcBean.setIfout("1");
                wcBean.setIfreturn("1");
            }
            waiChuBeanList.add(wcBean);
        }
        return waiChuBeanList;
    }

    /**
     * Shows the shared filter popup under the tapped bar. Its rl_close view only dismisses it; the
     * filter is not changed.
     */
    public void showHouseStyle(View view) {
        popupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(this.view)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view);

        popupWindow.find(R.id.rl_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //显示同事陪看
    private void showIsHaveEscort() {
        // Three choices: "有" opens the escort picker, "无" goes straight to the recording check,
        // and "替看" switches to the substitute path.
        HintUtils.showDialog(MyToSeeActivity.mContext, "有", "无", "替看", "温馨提示", "是否有同事陪同", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();
                showSelectEscort();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();
                checkIfNeedRecord();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();
                // Set before the picker opens, so the recording step that follows ends in
                // addTiKan.
                isReplace = true;
                showSelectTiKan();
            }
        });
    }

    /**
     * A 280 dp centered picker. The org field opens OrgSelectActivity with request code 1000, and
     * onActivityResult then fills selectPerson with that org's users.
     */
    private void showSelectEscort() {
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_waichu_select_user)
                .enableBackgroundDark(true)
                .size(MyUtils.dip2px(mContext, 280), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        selectOrg = (SelectTextView) customPopWindow.find(R.id.selectOrg);
        selectPerson = (SelectTextView) customPopWindow.find(R.id.selectPerson);
        selectOrg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK moves on only after a person is picked; the id becomes peiKanUserId, which
                // the start call sends.
                if (StringUtils.isNotBlank(selectPerson.selectKey)) {
                    customPopWindow.dismiss();
                    peiKanUserId = selectPerson.selectKey;
                    checkIfNeedRecord();
                } else {
                    showToast("请选择同事");
                }
            }
        });
    }

    /**
     * Same picker as the escort one, on a different layout. The picked id goes to tiKanUserId for
     * addTiKan.
     */
    private void showSelectTiKan() {
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_waichu_select_user2)
                .enableBackgroundDark(true)
                .size(MyUtils.dip2px(mContext, 280), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        selectOrg = (SelectTextView) customPopWindow.find(R.id.selectOrg);
        selectPerson = (SelectTextView) customPopWindow.find(R.id.selectPerson);
        selectOrg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(selectPerson.selectKey)) {
                    customPopWindow.dismiss();
                    tiKanUserId = selectPerson.selectKey;
                    checkIfNeedRecord();
                } else {
                    showToast("请选择同事");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both return screens are started with request code 100 and report success through the
        // "succ" extra, which marks the row returned.
        if (requestCode == 100 && resultCode == 100) {
            if (intent != null) {
                if (intent.getBooleanExtra("succ", false)) {
                    waiChuBean.setIfreturn("1");
                    myWaiChuAdapter.notifyDataSetChanged();
                }
            }
        }

        // Request code 1000 is the org chooser opened from either user picker.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                if (requestCode == 1000) {
                    String orgId = intent.getStringExtra("orgId");
                    String orgName = intent.getStringExtra("orgName");
                    selectOrg.setText(orgName);
                    // A new org makes the earlier person choice invalid, so it is cleared before
                    // the list is filled again.
                    selectPerson.clear();
                    selectPerson.setText("请选择同事");
                    // Turns the org's users into name and id pairs for the person selector.
                    List<UserEntity> userEntityList = OrgUtil.getUserList(orgId);
                    List<ZdBean> zdBeanList = new ArrayList<>();
                    for (int i = 0; i < userEntityList.size(); i++) {
                        zdBeanList.add(new ZdBean(userEntityList.get(i).getName(), userEntityList.get(i).getUserId()));
                    }
                    selectPerson.setData(mContext, zdBeanList, true);
                }
            }
        }

    }

    /**
     * Skips the recording popup only when both "带看" recording configs are "0". Otherwise it
     * fetches recordings first. Both paths end in addTiKan when isReplace is set, and in
     * confirmStartWaiChu when it is not.
     */
    private void checkIfNeedRecord() {

        if ("0".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall()) &&
                "0".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
            //无需录音
            if (isReplace) {
                addTiKan();
            } else {
                confirmStartWaiChu();
            }
        } else {
            getRecord(waiChuBean);
        }
    }

    /**
     * 获取最新录音
     */
    private void getRecord(final WaiChuBean wcBean) {
        // Reset on the main thread, so an outing type that fetches nothing opens the popup with
        // empty lists instead of the previous row's records.
        fzRecordList = new ArrayList<>();
        kyRecordList = new ArrayList<>();
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // "自看" loads homeowner recordings only. "带看" loads each kind only when its config
                // is not "0", and other types load nothing.
                if ("自看".equals(waichuType)) {
                    fzRecordList = WaiChuData.getInstance().getWcHomeownerCallRecord(wcBean.getHouseNo());
                }

                if ("带看".equals(waichuType)) {
                    if (!"0".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall())) {
                        fzRecordList = WaiChuData.getInstance().getWcHomeownerCallRecord(wcBean.getHouseNo());
                    }
                    if (!"0".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
                        kyRecordList = WaiChuData.getInstance().getWcGuestCallRecord(wcBean.getGuestid());
                    }
                }
                handler.sendEmptyMessage(GET_RECORD);
            }
        }.start();
    }

    /**
     * 显示选择录音
     */
    private void showSelectRecord() {

        // Clears the previous picks, so the checks on OK apply only to rows chosen in this popup.
        selectFzRecordBean = null;
        selectKyRecordBean = null;
        selecrRecordWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_select_record)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView tvFz = (TextView) selecrRecordWindow.find(R.id.tvFz);
        TextView tvKy = (TextView) selecrRecordWindow.find(R.id.tvKy);

        XListView fzList = (XListView) selecrRecordWindow.find(R.id.fzList);
        XListView kyList = (XListView) selecrRecordWindow.find(R.id.kyList);


        // Config values: "0" hides a list, "1" labels it as required, "2" labels it as optional.
        // For "自看" the guest list is always hidden.
        if ("自看".equals(waichuType)) {
            tvKy.setVisibility(View.GONE);
            kyList.setVisibility(View.GONE);
            if ("1".equals(SysConfigUtils.getSysConfig().getZkFzRequireCall())) {
                tvFz.setText("请选择房主录音(必选)");
            } else if ("2".equals(SysConfigUtils.getSysConfig().getZkFzRequireCall())) {
                tvFz.setText("请选择房主录音(非必选)");
            }
        }

        if ("带看".equals(waichuType)) {



            if ("0".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall())) {

                tvFz.setVisibility(View.GONE);
                fzList.setVisibility(View.GONE);
            } else {
                tvFz.setVisibility(View.VISIBLE);
                fzList.setVisibility(View.VISIBLE);



                if ("1".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall())) {
                    tvFz.setText("请选择房主录音(必选)");
                } else if ("2".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall())) {
                    tvFz.setText("请选择房主录音(非必选)");
                }
            }

            if ("0".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
                tvKy.setVisibility(View.GONE);
                kyList.setVisibility(View.GONE);
            } else {
                tvKy.setVisibility(View.VISIBLE);
                kyList.setVisibility(View.VISIBLE);
                if ("1".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
                    tvKy.setText("请选择客源录音(必选)");
                } else if ("2".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
                    tvKy.setText("请选择客源录音(非必选)");
                }
            }
        }


        // Pull-to-load and pull-to-refresh are switched off; the lists show only the records
        // already fetched.
        fzList.setPullLoadEnable(false);
        fzList.setPullRefreshEnable(false);
        kyList.setPullLoadEnable(false);
        kyList.setPullRefreshEnable(false);

        RecordAdapter fzRecordAdapter = new RecordAdapter(mContext, fzRecordList);
        RecordAdapter kyRecordAdapter = new RecordAdapter(mContext, kyRecordList);

        fzList.setAdapter(fzRecordAdapter);
        kyList.setAdapter(kyRecordAdapter);


        fzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list index is position minus one. Tapping an unchecked row unchecks every
                // row and then checks it, keeping a single pick. Tapping the checked row changes
                // nothing, so a pick cannot be undone by tapping it again.
                if (!fzRecordList.get(position - 1).isChecked()) {
                    for (int i = 0; i < fzRecordList.size(); i++) {
                        fzRecordList.get(i).setChecked(false);
                    }
                    fzRecordList.get(position - 1).setChecked(true);
                    selectFzRecordBean = fzRecordList.get(position - 1);
                    fzRecordAdapter.notifyDataSetChanged();
                }
            }
        });

        kyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!kyRecordList.get(position - 1).isChecked()) {
                    for (int i = 0; i < kyRecordList.size(); i++) {
                        kyRecordList.get(i).setChecked(false);
                    }
                    kyRecordList.get(position - 1).setChecked(true);
                    selectKyRecordBean = kyRecordList.get(position - 1);
                    kyRecordAdapter.notifyDataSetChanged();
                }
            }
        });

        selecrRecordWindow.find(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // For "带看", each recording whose config is "1" must be picked, and the first one
                // missing stops OK with a toast.
                if ("带看".equals(waichuType)) {
                    if ("1".equals(SysConfigUtils.getSysConfig().getDkFzRequireCall())) {
                        //需房主录音
                        if (selectFzRecordBean == null) {
                            showToast("请选择房主录音");
                            return;
                        }
                    }

                    if ("1".equals(SysConfigUtils.getSysConfig().getDkKyRequireCall())) {
                        //需客源录音
                        if (selectKyRecordBean == null) {
                            showToast("请选择客源录音");
                            return;
                        }
                    }

                    //任意录音
                    if ("1".equals(SysConfigUtils.getSysConfig().getDkFzRequireAnyCall())) {
                        if (selectFzRecordBean == null && selectKyRecordBean == null) {
                            showToast("请选择房主录音或客源录音");
                            return;
                        }
                    }
                }


                if ("自看".equals(waichuType)) {
                    if ("1".equals(SysConfigUtils.getSysConfig().getZkFzRequireCall())) {
                        //需房主录音
                        if (selectFzRecordBean == null) {
                            showToast("请选择房主录音");
                            return;
                        }
                    }
                }


                // Runs only once every check has passed. The picks stay in the fields for the
                // start or substitute call.
                selecrRecordWindow.dismiss();
                if (isReplace) {
                    addTiKan();
                } else {
                    confirmStartWaiChu();
                }
            }
        });

        // Cancel only closes the popup; the outing is not started.
        selecrRecordWindow.find(R.id.btnCancel).setOnClickListener(v -> selecrRecordWindow.dismiss());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mytosee_back:
                finish();
                break;

            case R.id.mytosee_rl_type:
                // The old options are removed first, because the type options arrive later from
                // the server.
                ChoiceList.setAdapter(null);
                initWaiChuType();
                showHouseStyle(v);
                break;

            case R.id.mytosee_rl_level:
                ChoiceList.setAdapter(null);
                // initWaiChuYueTan appends its three options, so the list is emptied first to
                // avoid duplicates on every open.
                listYueTan.clear();
                initWaiChuYueTan();
                showHouseStyle(v);
                break;

            case R.id.mytosee_rl_status:
                ChoiceList.setAdapter(null);
                listStatus.clear();
                initWaiChuStatus();
                showHouseStyle(v);
                break;

            case R.id.rb_ershou:
                // The switch is ignored while myDialog is showing.
                if (!myDialog.isShowing()) {
                    tourType = "1";
                    mytosee_rl_type.setVisibility(View.VISIBLE);
                    initData();
                    // The tapped button stays disabled until INIT_DATA enables both buttons again.
                    radioButtonEs.setEnabled(false);
                }
                break;
            case R.id.rb_xf:
                if (!myDialog.isShowing()) {
                    tourType = "2";
                    // The type filter bar is hidden for the new-property list, but outtype is
                    // still sent with its request.
                    mytosee_rl_type.setVisibility(View.GONE);
                    initData();
                    radioButtonXf.setEnabled(false);
                }
                break;
            // These ids belong to the buttons of the call dialog built in showCallView.
            case R.id.toSeeCallOfCancel:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.toSeeCallOfGuest:
                callFyKyPhone(false);
                break;
            case R.id.toSeeCallOfHouseOwn:
                callFyKyPhone(true);
                break;
            default:
                break;
        }
    }

    /**
     * The position indexes waiChuBeanList directly.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        //获取打电话的各类号码
        onClickListItem(waiChuBeanList.get(position));

    }

    /**
     * Keeps the row in waiChuBean for the call buttons. Accompanied and substitute outings load
     * phone numbers, then post INIT_GET_PHONE to open the call dialog; "自看" opens the house detail
     * screen.
     */
    private void onClickListItem(final WaiChuBean waiChuBean) {
        this.waiChuBean = waiChuBean;
        tourPhoneBean = null;
        // Outing type "带看", "1" or "替看" opens the call dialog.
        if ("带看".equals(waiChuBean.getOuttype()) || "1".equals(waiChuBean.getOuttype()) ||
                "替看".equals(waiChuBean.getOuttype())) {


            // New-property outings load only guest data, which fits showCallView hiding the
            // homeowner row for this list.
            if ("2".equals(tourType)) { //新盘
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        NewGuestBean guestInfo = NewPropertyData.getInstance().getGuestInfo(waiChuBean.getGuestid());
                        tourPhoneBean = new TourPhoneBean();
                        // The phone field is split on commas, so "a,b" gives two PhoneBean
                        // entries.
                        String[] split = guestInfo.getPhone().split(",");
                        List<PhoneBean> phoneBeans = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            PhoneBean phoneBean = new PhoneBean(split[i]);
                            phoneBeans.add(phoneBean);
                        }
                        tourPhoneBean.setPhoneList(phoneBeans);
                        tourPhoneBean.setKycode(guestInfo.getGuestNo());
                        tourPhoneBean.setGuestName(guestInfo.getGuestName());
                        handler.obtainMessage(INIT_GET_PHONE, waiChuBean).sendToTarget();
                    }
                }.start();

            } else {
                showLoading();

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        GetDate getDate = new GetDate(mContext);
                        // The homeowner is looked up by house number and house type.
                        homeOwnerBean = getDate.getSeeFyHomeowners(waiChuBean.getHouseNo(), waiChuBean.getHouseType());


                        if (homeOwnerBean.getPhoneList() != null) {
                            for (int i = 0; i < homeOwnerBean.getPhoneList().size(); i++) {
                                // Each number is decoded in place by JiaMiUtils.decode before the
                                // call dialog lists it.
                                homeOwnerBean.getPhoneList().get(i).setPhoneNumber(JiaMiUtils.decode(homeOwnerBean.getPhoneList().get(i).getPhoneNumber()));
                            }
                        }

                        // The guest numbers are decoded the same way below.
                        tourPhoneBean = TourData.instanceTourData().getGuestPhoneBean(waiChuBean.getGuestid());

                        if (tourPhoneBean.getPhoneList() != null) {
                            for (int i = 0; i < tourPhoneBean.getPhoneList().size(); i++) {
                                tourPhoneBean.getPhoneList().get(i).setPhoneNumber(JiaMiUtils.decode(tourPhoneBean.getPhoneList().get(i).getPhoneNumber()));
                            }
                        }

                        handler.obtainMessage(INIT_GET_PHONE, waiChuBean).sendToTarget();
                    }
                }.start();
            }
        } else if ("自看".equals(waiChuBean.getOuttype())) {
            String houseid = waiChuBean.getHouseid();
            String houseNo = waiChuBean.getHouseNo();
            Intent intent;

            // House type "r" opens the rental detail screen with "houseNo". Any other type opens
            // the house detail screen with the number under "listingid". Both get "HOUSEID".
            if ("r".equals(waiChuBean.getHouseType())) { //出租
                intent = new Intent(mContext, RentalDetailActivity.class);
                intent.putExtra("houseNo", houseNo);
            } else {
                intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("listingid", houseNo);
            }

            intent.putExtra("HOUSEID", houseid);

            mContext.startActivity(intent);
        }
    }

    // 点击外出后过后列表的功能显示
    @Override
    public void onWaiChuItemClick(String type, WaiChuBean waiChuBean) {
        // Once a row has a substitute, only the call and talk actions still work; every other
        // action is refused with a dialog.
        if (("1".equals(waiChuBean.getIsReplace())) && !"打电话".equals(type) && !"约谈".equals(type)) {
            HintUtils.showDialog(mContext, "该外出已有替看,不允许操作");
            return;
        }

        // These fields carry the row to the later steps: uploads, recording choice, location calls
        // and handler results.
        this.waiChuBean = waiChuBean;
        outdetailid = waiChuBean.getOutdetailid();
        waichuStatus = waiChuBean.getIfreturn();
        waichuType = waiChuBean.getOuttype();

        Logger.writeErrLog("onWaiChuItemClick:"+type + outdetailid);


        switch (type) {
            case "其他":
                startActivity(new Intent(mContext, AddWaiChuPlanActivity.class));
                break;
            case "开始外出":
                // Starting is allowed only when ifout is "0" or empty and ifreturn is "0". In any
                // other state the tap does nothing.
                if (("0".equals(waiChuBean.getIfout()) || "".equals(waiChuBean.getIfout())) && "0".equals(waiChuBean.getIfreturn())) {
                    startWaiChu();
                }
                break;
            case "上传材料":
                uploadHelpInfo();
                break;
            case "归来":
                waichuBack();
                break;
            case "确认到达":
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
                        "是否确认到达？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认到达
                        ((AlertDialog) v.getTag()).dismiss();
                        confirmDaoDaLeave(true);
                    }
                }, null, false, null);
                break;
            case "确认离开":
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
                        "是否确认离开？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认离开
                        ((AlertDialog) v.getTag()).dismiss();
                        confirmDaoDaLeave(false);
                    }
                }, null, false, null);
                break;
            case "客户评价":
                startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("waiChuBean", waiChuBean));
                break;
            case "打电话":
                //获取电话
                onClickListItem(waiChuBean);
                break;
            case "约谈":
                startActivity(new Intent(mContext, YueTanListActivity.class).putExtra("waiChuBean", waiChuBean));
                break;
        }
    }

    /**
     * 上传带看资料
     */
    private void uploadHelpInfo() {
        // Passes the row's id, return flag and outing type. Place and house id are added only when
        // a row is stored.
        Intent intent = new Intent(mContext, MyToSeeUploadPictureActivity.class);
        intent.putExtra("outdetailid", outdetailid);
        intent.putExtra("waichuStatus", waichuStatus);
        intent.putExtra("waichuType", waichuType);
        if (waiChuBean != null) {
            intent.putExtra("outPlace", waiChuBean.getOutplace());
            intent.putExtra("houseid", waiChuBean.getHouseid());
        }
        startActivity(intent);
    }


    /**
     * Asks first, then picks the path. New-property outings start at once. "带看" asks about an
     * escort, "自看" needs recordings unless its config is "0", and other types start at once.
     */
    private void startWaiChu() {
        HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "", "是否现在外出？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears picks left by an earlier start, so this start sends only what is chosen
                // now.
                peiKanUserId = "";
                tiKanUserId = "";
                isReplace = false;
                ((AlertDialog) v.getTag()).dismiss();
                if ("2".equals(tourType)) {
                    //直接进行确认外出
                    confirmStartWaiChu();
                } else {
                    if ("带看".equals(waichuType)) {
                        showIsHaveEscort();
                    } else if ("自看".equals(waichuType)) {
                        if (!"0".equals(SysConfigUtils.getSysConfig().getZkFzRequireCall())) {
                            showLoading();
                            getRecord(waiChuBean);
                        } else {
                            confirmStartWaiChu();
                        }
                    } else {
                        confirmStartWaiChu();
                    }
                }

            }
        }, null, false, null);
    }

    //确认外出
    private void confirmStartWaiChu() {
        // The listener must be set before startLocation so the fix reaches it. Setting it replaces
        // any listener left on the singleton by an earlier flow.
        showLoading();
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(final double lat, final double lon, String cityCode, String addrStr) {

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The fix is joined as "lat,lon", for example 30.1 and 120.2 give
                        // "30.1,120.2".
                        coordinate = lat + "," + lon;
                        ResultBean resultBean;
                        if ("2".equals(tourType)) {
                            resultBean = NewPropertyData.getInstance().doOutNow(waiChuBean.getOutdetailid());
                        } else {
                            // The resale start also sends the picked recordings and the escort id.
                            resultBean = WaiChuData.getInstance().updWaiChuImmediatelyOut(waiChuBean.getOutdetailid(), coordinate, selectFzRecordBean, selectKyRecordBean, peiKanUserId);

                        }

                        // The result goes to RIGTH_NOW_OUT, which marks the row as out on success.
                        if (handler != null) {
                            handler.obtainMessage(RIGTH_NOW_OUT, resultBean).sendToTarget();
                        }
                    }
                }.start();

            }
        });

        LocationUtils.getInstance().startLocation(mContext);
    }


    /**
     * Unlike the other calls, the result arrives through a callback. On success the row is marked
     * with a substitute, and onWaiChuItemClick then refuses most actions on it.
     */
    private void addTiKan() {
        showLoading();
        WaiChuData.getInstance().addTiKan(waiChuBean.getOutdetailid(), selectFzRecordBean, selectKyRecordBean, tiKanUserId, new WebCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                showToast("操作成功");
                waiChuBean.setIsReplace("1");
                myWaiChuAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String reason) {
                hideLoading();
                showToast(reason);
            }
        });
    }

    /**
     * 确认离开/到达
     */
    private void confirmDaoDaLeave(final boolean isQuerenDaoDa) {
        // Gets a fresh fix and sends it as the arrival or the leave coordinate, depending on the
        // flag.
        showLoading();
        LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(double lat, double lon, String cityCode, String addrStr) {
                Logger.d("confirmDaoDaLeave-onLocationResult:"+isQuerenDaoDa+" "+lat+","+lon+" "+cityCode+" "+addrStr);
                uploadLocation(lat, lon, isQuerenDaoDa);
            }
        });
        LocationUtils.getInstance().startLocation(mContext);
    }

    /**
     * Four cases: arrive or leave, for the new-property list or the resale list. Arrive results go
     * to QUEREN_DINGWEI_WHAT and leave results to QUEREN_DINGWEI_LIKAI_WHAT.
     */
    private void uploadLocation(final double lat, final double lon, boolean isQuerenDaoDa) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                coordinate = lat + "," + lon;

                Logger.d("uploadLocation:"+coordinate+"-"+isQuerenDaoDa+"-"+tourType);


                if (isQuerenDaoDa) {
                    if ("2".equals(tourType)) {
                        // The new-property call takes the arrival coordinate first and the leave
                        // coordinate second, leaving the unused one as "".
                        ResultBean resultBean = NewPropertyData.getInstance().confirmArriveOrLeave(coordinate, "", outdetailid);
                        handler.obtainMessage(QUEREN_DINGWEI_WHAT, resultBean).sendToTarget();
                    } else {
                        Logger.d("uploadLocation:updWaichuQueRenYiDao");
                        ResultBean resultBean = getData.updWaichuQueRenYiDao(outdetailid, coordinate);
                        handler.obtainMessage(QUEREN_DINGWEI_WHAT, resultBean).sendToTarget();
                    }
                } else {
                    if ("2".equals(tourType)) {
                        // The leave fix goes in the second argument.
                        ResultBean resultBean = NewPropertyData.getInstance().confirmArriveOrLeave("", coordinate, outdetailid);
                        handler.obtainMessage(QUEREN_DINGWEI_LIKAI_WHAT, resultBean).sendToTarget();
                    } else {
                        Logger.d("uploadLocation:updateWaichuQueRenLiKai");
                        ResultBean resultBean = getData.updateWaichuQueRenLiKai(outdetailid, coordinate);
                        handler.obtainMessage(QUEREN_DINGWEI_LIKAI_WHAT, resultBean).sendToTarget();
                    }

                }
            }
        }.start();
    }

    //跳转到归来的页面
    private void waichuBack() {

        // New-property returns open their own screen with request code 100, and onActivityResult
        // handles the reply.
        if ("2".equals(tourType)) {
            //跳到新盘的归来页面
            Intent intent = new Intent(this, WaiChuBackNewActivity.class);
            intent.putExtra("waichuBean", waiChuBean);
            startActivityForResult(intent, 100);
        } else {
            // A "陪看" row returns at once after a confirm, with no form; BACK_RESULT shows the
            // server's message.
            if ("陪看".equals(waiChuBean.getOuttype())) {
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
                        "是否确定归来？", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //直接确认归来
                                ((AlertDialog) v.getTag()).dismiss();

                                showLoading();
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        ResultBean resultBean = WaiChuData.getInstance().updWaiDaiKanZiKanGuiLaiDaFenNeiRong(waiChuBean.getOutdetailid());
                                        if (handler != null) {
                                            handler.obtainMessage(BACK_RESULT, resultBean).sendToTarget();
                                        }
                                    }
                                }.start();
                            }
                        }, null, false, null);
            } else {
                // Other resale rows fill in a return form; a reply with "succ" true marks the row
                // returned.
                Intent intent = new Intent(this, WaiChuBackActivity.class);
                intent.putExtra("waichuBean", waiChuBean);
                startActivityForResult(intent, 100);
            }
        }


    }

    /**
     * Three fixed options: "全部" sends "", "有" sends "1", "无" sends "0". A pick sets ifYuetan and
     * starts a full reload.
     */
    private void initWaiChuYueTan() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("全部", "");
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("有", "1");
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("无", "0");

        listYueTan.add(map);
        listYueTan.add(map1);
        listYueTan.add(map2);

        choiceadapter = new MyWaiChuChoiceAdapter(mContext, listYueTan);
        ChoiceList.setAdapter(choiceadapter);

        for (int i = 0; i < listYueTan.size(); i++) {
            choiceMap = listYueTan.get(i);
            String s = choiceMap.values().iterator().hasNext() ? choiceMap.values().iterator().next() : null;
            // Compares each option value with the status label text to mark the selection.
            if (mytosee_tv_status.getText().toString().equals(s)) {
                choiceadapter.changeSelected(i);
            }
        }

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                for (Map.Entry<String, String> entry : listYueTan.get(position).entrySet()) {
                    ifYuetan = entry.getValue();
                }
                initData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Three fixed options: "全部" sends "", "已归" sends "1", "未归" sends "0". The list type decides
     * the value actually sent.
     */
    private void initWaiChuStatus() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("全部", "");
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("已归", "1");
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("未归", "0");

        listStatus.add(map);
        listStatus.add(map1);
        listStatus.add(map2);

        choiceadapter = new MyWaiChuChoiceAdapter(mContext, listStatus);
        ChoiceList.setAdapter(choiceadapter);

        for (int i = 0; i < listStatus.size(); i++) {
            choiceMap = listStatus.get(i);
            String s = choiceMap.values().iterator().hasNext() ? choiceMap.values().iterator().next() : null;
            if (mytosee_tv_status.getText().toString().equals(s)) {
                choiceadapter.changeSelected(i);
            }
        }

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                for (Map.Entry<String, String> entry : listStatus.get(position).entrySet()) {
                    ifreturn = entry.getValue();
                    // The new-property list uses other codes: "1" becomes "2", and then "0"
                    // becomes "1". The order matters, because checking "0" first would turn "0"
                    // into "1" and the next check would turn it into "2".
                    if ("2".equals(tourType)) {
                        //选择未归修改为1
                        if ("1".equals(ifreturn)) {
                            ifreturn = "2";
                        }
                        if ("0".equals(ifreturn)) {
                            ifreturn = "1";
                        }
                    }
                }
                initData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Loads the type options off the main thread, replaces listType, and then posts
     * INIT_WAICHU_TYPE_DATA to show them.
     */
    private void initWaiChuType() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                listType = getData.getWaiChuType();
                handler.sendEmptyMessage(INIT_WAICHU_TYPE_DATA);
            }
        }.start();
    }

    /**
     * Does the same reload as initData but reports through ONREFRESH_WHAT, which also stops the
     * refresh spinner and leaves the radio buttons alone.
     */
    @Override
    public void onRefresh() {
        see_refreshLayout.setRefreshing(true);
        showLoading();
        reloading = true;
        loadGeneration++;
        listview.setAdapter(null);
        new Thread() {
            @Override
            public void run() {
                currentPage = 1;
                if ("2".equals(tourType)) { //新盘
                    List<NewOutBean> newOutBeans = NewPropertyData.getInstance().getOutPageList(outtype, ifreturn, currentPage + "");
                    List<WaiChuBean> waiChuBeanList = getWaiChuListWith(newOutBeans);
                    // The local list shadows the field, so it is assigned through the outer
                    // instance.
                    MyToSeeActivity.this.waiChuBeanList = waiChuBeanList;
                } else {
                    waiChuBeanList = getData.getWaiChuList(outtype,
                            outlevelid, ifreturn, outtime, outtime2,
                            currentPage + "", pageSize, "",
                            lookMySelf.isChecked() ? "1" : "", ifYuetan);
                }
                handler.sendEmptyMessage(ONREFRESH_WHAT);
            }
        }.start();
    }

    @Override
    public void onLoad() {
        // A full reload is under way, so this pull is ended without a fetch.
        if (reloading) {
            see_refreshLayout.setLoading(false);
            return;
        }
        // Stamped now, so the handler can tell whether a reload started while this page was being
        // fetched.
        final int generation = loadGeneration;
        // Example: after the first page currentPage is 1, so this pull asks for page 2; once page
        // 2 is delivered the counter is 2 and the next pull asks for page 3.
        final int page = currentPage + 1;
        new Thread() {
            @Override
            public void run() {
                // The next page is chosen before the fetch and kept once delivered, so each pull
                // asks for the next page even if the last one was empty.
                List<WaiChuBean> loadDatas;
                if ("2".equals(tourType)) {
                    List<NewOutBean> newOutBeans = NewPropertyData.getInstance().getOutPageList(outtype, ifreturn, page + "");
                    loadDatas = getWaiChuListWith(newOutBeans);
                } else {
                    loadDatas = getData.getWaiChuList(outtype,
                            outlevelid, ifreturn, outtime, outtime2,
                            page + "", pageSize, "", lookMySelf.isChecked() ? "1" : "", ifYuetan);
                }
                // arg1 carries the stamp and arg2 the page number; the handler sets currentPage
                // from arg2 only when the stamp still matches.
                handler.obtainMessage(ONLOAD_WHAT, generation, page, loadDatas).sendToTarget();
            }
        }.start();
    }


    /**
     * true dials the homeowner and false the guest. Both fill a new sellDetail, show a phone
     * picker, and call with the chosen number.
     */
    private void callFyKyPhone(boolean isFilterAgent) {

        // Closes the call dialog before the phone picker opens.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (isFilterAgent) {
            sellDetail = new SellDetail();
            // A non-empty floor number sets floortypeId "-1" and copies the estate name; an empty
            // one sets "0".
            if (StringUtils.isNotEmpty(homeOwnerBean.getFloornum())) {
                sellDetail.setLpname(homeOwnerBean.getLpname());
                sellDetail.setFloortypeId("-1");
            } else {
                sellDetail.setFloortypeId("0");
            }
            sellDetail.setHousename(waiChuBean.getOutplace());
            sellDetail.setHomeownersName(homeOwnerBean.getHomeownersname());
            sellDetail.setFloornum(homeOwnerBean.getFloornum());
            sellDetail.setUnitno(homeOwnerBean.getUnitno());
            sellDetail.setRoomno(homeOwnerBean.getRoomno());
            sellDetail.setHouseId(waiChuBean.getHouseid());
            sellDetail.setListingid(waiChuBean.getHouseNo());

            CallUtils.showSelectPhoneNumber(mContext, homeOwnerBean.getPhoneList(), new CallUtils.SelectCallListener() {
                @Override
                public void onSelectCall(final String phoneNumber, String remark) {
                    sellDetail.setPhoneRemark(remark);
                    call(phoneNumber, isFilterAgent);
                }
            });

        } else if (tourPhoneBean != null) {
            // The guest branch runs only after onClickListItem has loaded the guest phones.
            sellDetail = new SellDetail();
            CallUtils.showSelectPhoneNumber(mContext, tourPhoneBean.getPhoneList(), new CallUtils.SelectCallListener() {
                @Override
                public void onSelectCall(final String phoneNumber, String remark) {
                    sellDetail.setPhoneRemark(remark);
                    call(phoneNumber, isFilterAgent);
                }
            });
        }
    }

    /**
     * Picks the number type and record id for the call and fills sellDetail with the call details.
     */
    private void call(final String phone, boolean isFilterAgent) {
        String phoneType = "";
        String id = "";
        String guestId = "";
        // Homeowner calls use the row's house type, "s" or "r", as the number type; any other
        // house type leaves it "". Call type is "1".
        if (isFilterAgent) {
            String houseType = waiChuBean.getHouseType();
            if ("s".equals(houseType)) { //二手房
                phoneType = "s";
            } else if ("r".equals(houseType)) { //租房
                phoneType = "r";
            }
            id = waiChuBean.getHouseid();
            // 记录外出的房源详情
            sellDetail.setHousedetails(WhiteUtils.getHouseDetail(1, sellDetail));
            sellDetail.setCalltype("1");
            sellDetail.setSysCallOut(false);
            sellDetail.setPhoneNumber(phone);
        } else if (tourPhoneBean != null) {
            // Guest calls use the guest key as the number type and the guest id as the record id.
            // Call type is "7" for the new-property list and "2" otherwise.
            phoneType = CustomerType.guest.getKey();
            id = waiChuBean.getGuestid();
            guestId = waiChuBean.getGuestid();
            // 记录外出的客源详情
            sellDetail.setHousedetails(tourPhoneBean.getKycode());
            sellDetail.setHouseId(waiChuBean.getGuestid());
            sellDetail.setHomeownersName(tourPhoneBean.getGuestName());
            sellDetail.setListingid(tourPhoneBean.getKycode());
            sellDetail.setSysCallOut(false);

            if ("2".equals(tourType)) {
                sellDetail.setCalltype("7");
            } else {
                sellDetail.setCalltype("2");
            }

            sellDetail.setPhoneNumber(phone);
        }
        // On this device type the real number is dialed directly with the guest id. Otherwise a
        // private number is requested first.
        if (DeviceApi.isDzDevice) {
            CallUtils.call(mContext, phone, guestId);
        } else {
            getPrivateNumber(phone, phoneType, id);
        }

    }

    /**
     * Asks the server for a private number that stands for realNumber and dials it.
     */
    public void getPrivateNumber(String realNumber, String phoneType, String id) {
        CallPhoneApi.getInstance().getPrivateNumber(realNumber, id, phoneType, "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // A successful reply with an empty number places no call and shows nothing. A
                // failed reply shows its message.
                if (response.isSuccess()) {
                    String secretNumber = (String) response.data;
                    if (!TextUtils.isEmpty(secretNumber)) {
                        CallUtils.call(mContext, secretNumber);
                    }
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });

    }


    // 展示带看外出打电话的情况:房主和客户
    private void showCallView(Context context, final WaiChuBean waiChuBean) {
        /*唤出弹窗*/
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert);
        // The title opens the property's detail screen. The homeowner, guest and cancel views send
        // their clicks to this activity's onClick.
        View callView = LayoutInflater.from(context).inflate(R.layout.view_to_see_call, null);

        /*对控件进行初始化*/
        RelativeLayout layoutCancel = (RelativeLayout) callView.findViewById(R.id.toSeeCallOfCancel);
        TextView callTitleText = (TextView) callView.findViewById(R.id.toSeeCallOfTitle);
        LinearLayout houseOwn = (LinearLayout) callView.findViewById(R.id.toSeeCallOfHouseOwn);
        LinearLayout guest = (LinearLayout) callView.findViewById(R.id.toSeeCallOfGuest);
        // New-property outings have no homeowner to call, so that row and its divider are hidden.
        if ("2".equals(tourType)) { //如果是新盘
            houseOwn.setVisibility(View.GONE);
            callView.findViewById(R.id.line_out_call).setVisibility(View.GONE);
        }
        // The place name is underlined through Html to show that the title is tappable.
        callTitleText.setText(Html.fromHtml("<u>" + waiChuBean.getOutplace() + "</u>"));

        callTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(tourType)) {
                    Intent intent = new Intent(view.getContext(), NewPropertyDetailActivity.class);
                    intent.putExtra("lpId", waiChuBean.getHouseid());
                    context.startActivity(intent);
                } else {
                    Intent intent;
                    if ("r".equals(waiChuBean.getHouseType())) { //出租
                        intent = new Intent(context, RentalDetailActivity.class);
                        intent.putExtra("houseNo", waiChuBean.getHouseNo());
                    } else {
                        intent = new Intent(context, HouseDetailsActivity.class);
                        intent.putExtra("listingid", waiChuBean.getHouseNo());
                    }
                    intent.putExtra("HOUSEID", waiChuBean.getHouseid());
                    context.startActivity(intent);
                }
            }
        });

        /*设置监听事件*/
        layoutCancel.setOnClickListener(this);
        // These clicks reach onClick, where the toSeeCallOf ids pick the homeowner or the guest.
        houseOwn.setOnClickListener(this);
        guest.setOnClickListener(this);

        builder.setCancelable(true);
        alertDialog = builder.create();
        // The dialog is shown first, and its window is then resized and given callView as content;
        // setContentView on the window after show replaces the default dialog layout.
        if (houseOwn != null && guest != null) {
            /*显示弹窗*/
            alertDialog.show();
            // 设置弹出框的宽度
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            // The width becomes the screen width in pixels minus 20.
            params.width = context.getResources().getDisplayMetrics().widthPixels - 20;

            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.getWindow().setAttributes(params); // 设置生效
            alertDialog.getWindow().setContentView(callView);
        }
    }

}
