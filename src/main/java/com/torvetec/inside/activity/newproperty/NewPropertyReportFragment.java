/*
 * Shows a paged list of new-property reports with pull-to-refresh, load-more, a status filter and
 * a review action. Every fetch runs on a new background thread that calls NewPropertyData and
 * posts the result to handler, which updates the list on the main thread. The shared state is
 * currentPage, bbStatus (the filter) and datas2 (the list the adapter displays); loadGen tags each
 * reload so that late results from a superseded request are dropped. A long press on an unverified
 * report, by a user who passes the permit check, opens a Yes/No popup that sends the review result
 * and then reloads page 1. Choosing a status in the dropdown sets bbStatus and reloads.
 */
package com.torvetec.inside.activity.newproperty;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.BaoBeiListAdapter;
import com.torvetec.inside.adapter.KeyValueAdapter;
import com.torvetec.inside.adapter.ReportListAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.KeyValueBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.newproperty.NewReportBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新房报备列表
 *
 */
public class NewPropertyReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {

    private final String TAG = NewPropertyReportFragment.class.getSimpleName();


    private View parentView;
    public static ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();

    /**
     * These are the Message.what codes that handler switches on; each background thread tags its
     * result with one of them.
     */
    private static final int INIT_DATA = 2;
    private static final int ONREFRESH_WHAT = 5;
    private static final int ONLOAD_WHAT = 10;
    private static final int ADD_WAI_CHU = 1;
    private static final int SHEN_HE_RESULT = 3;
    private ListView listview;
    private RefreshLayout see_refreshLayout;

    /**
     * This is the list currently backing reportListAdapter. It is replaced on init and refresh and
     * appended to on load-more. It stays null until the first page arrives, or when listReports
     * returns null.
     */
    private List<NewReportBean> datas2;
    /**
     * This holds the page most recently fetched by onLoad, before it is appended to datas2.
     */
    private List<NewReportBean> loadDatas2;
    private ReportListAdapter reportListAdapter;// 报备列表的适配器
    private BaoBeiListAdapter baoBeiListAdapter;
    /**
     * The review popup is rebuilt on every qualifying long press.
     */
    private PopupWindow operatePW;

    private TextView mytosee_tv_status;
    private RelativeLayout mytosee_rl_status;

    /**
     * This dropdown content is inflated once in initView, and each SupportPopupWindow created in
     * showHouseStyle reuses it.
     */
    private View view;
    private PopupWindow popupWindow;
    private ListView ChoiceList;
    private RelativeLayout mytosee_back;
    public LocationClient mLocationClient = null;// 百度定位
    private KeyValueAdapter choiceadapter;// 状态的adapter适配器
    /**
     * These are the status options for the dropdown; the key "all" is turned into an empty
     * bbStatus, meaning no filter.
     */
    private List<KeyValueBean> listStatus = new ArrayList<KeyValueBean>();
    /**
     * This status filter is passed to every listReports call; an empty string applies no status
     * filter.
     */
    private String bbStatus = "";// 报备的状态
    /**
     * The id of the report picked by the last long press; regReportResult reads it later on its
     * worker thread.
     */
    private String outdetailid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData uses listview, which initView
        // assigns.
        parentView = inflater.inflate(R.layout.new_property_report, container, false);
        initView();
        initData();
        initBaobeiStatusData();
        return parentView;
    }

    @Override
    public void onDestroy() {
        LocationUtils.getInstance().release();
        super.onDestroy();
    }

    public void initView() {

        mLocationClient = new LocationClient(mContext);
        // 初始化报备列表的listview
        listview = (ListView) parentView.findViewById(R.id.mytosee_list);
        mytosee_rl_status = (RelativeLayout) parentView.findViewById(R.id.mytosee_rl_status);
        mytosee_tv_status = (TextView) parentView.findViewById(R.id.mytosee_tv_status);
        // The view is inflated with no parent because it becomes the content of a PopupWindow, not
        // part of this fragment's layout.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView) view.findViewById(R.id.mychoice_pouple);
        mytosee_back = (RelativeLayout) parentView.findViewById(R.id.mytosee_back);
        see_refreshLayout = (RefreshLayout) parentView.findViewById(R.id.see_refreshLayout);
        see_refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        mytosee_back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);
        see_refreshLayout.setOnRefreshListener(this);
        see_refreshLayout.setOnLoadListener(this);
        mytosee_rl_status.setOnClickListener(this);
    }

    /**
     * Pages are 1-based: init and refresh reset this to 1, and onLoad increments it before each
     * request.
     */
    private int currentPage = 1;// 分页的当前页
    /**
     * Init and refresh each increment this; onLoad reuses the current value. handler discards any
     * result whose arg1 differs. For example, a load tagged 3 is still pending when the user picks
     * a new status, so initData makes loadGen 4 and the late page tagged 3 is ignored.
     */
    private int loadGen;
    private void initData() {
        showLoading();
        // The adapter is cleared first, so the list shows nothing until the new page arrives.
        listview.setAdapter(null);
        currentPage = 1;
        // The page and generation are copied into final locals, so the thread uses the values from
        // the moment of the call even if the fields change while it runs.
        final int page = currentPage;
        final int gen = ++loadGen;
        new Thread() {
            public void run() {
                String userId = DemoApplication.getUserLogin().getUserId();
                // When this permit check passes, an empty userId is sent instead of the logged-in
                // user's id.
                if (PermitUtils.checkPermit("4070101")) {
                    userId = "";
                }
                List<NewReportBean> list2 = NewPropertyData.getInstance().listReports(userId, bbStatus, page + "");
                // The page travels in msg.obj and becomes datas2 on the main thread.
                handler.obtainMessage(INIT_DATA, gen, 0, list2).sendToTarget();
            };
        }.start();
    }

    // 选择搜索状态的下拉框
    public void showHouseStyle(View view) {
        // Any dropdown that is still showing is closed, so that only one popup at a time is
        // attached to the reused content view.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // A new popup is built on each call around the same content view, sized MATCH_PARENT in
        // both directions.
        popupWindow = new SupportPopupWindow(this.view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout mDismiss = (RelativeLayout) this.view.findViewById(R.id.rl_close);
        mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 注意要加这句代码，否则window点击不消失
        popupWindow.setOutsideTouchable(true);// 加这句代码后window获得触摸会消失
        popupWindow.showAsDropDown(view);
    }

    /**
     * 报备审核操作的PopupWindow
     */

    private void initOperatePW(View view, final int height) {

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_bb_shenhe, null, false);
        // The width is 266dp and the height is height/3 dp with integer division; the call from
        // onItemLongClick passes 400, which gives 133dp.
        operatePW = new SupportPopupWindow(contentView, MyUtils.dip2px(mContext, 266),MyUtils.dip2px(mContext, height / 3));
        operatePW.setFocusable(true);
        // The whole activity window is dimmed to 0.7 while the popup is open, and the dismiss
        // listener below sets it back to 1.
        backgroundAlpha(0.7f); // 设置其背景透明变暗
        operatePW.setOutsideTouchable(false);
        operatePW.setFocusable(true);
        operatePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        operatePW.showAtLocation(view, Gravity.CENTER, 0, 0);
        LinearLayout neLl = (LinearLayout) contentView.findViewById(R.id.newLL);
        Button btnYes = (Button) contentView.findViewById(R.id.btnYes);
        Button btnNo = (Button) contentView.findViewById(R.id.btnNo);
        RadioGroup rg1 = (RadioGroup) contentView.findViewById(R.id.group1);
        RadioGroup rg2 = (RadioGroup) contentView.findViewById(R.id.group2);
        Button btn_callin_ok = (Button) contentView
                .findViewById(R.id.btn_callin_ok);
        // The inflated layout also holds two radio groups and a confirm button; hiding them leaves
        // only the Yes/No choice.
        btn_callin_ok.setVisibility(View.GONE);
        rg1.setVisibility(View.GONE);
        rg2.setVisibility(View.GONE);
        neLl.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        // Both buttons go through onClick, which maps Yes to regReportResult("1") and No to
        // regReportResult("2").
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);


    }


    // 报备列表长按事件--审核为有效或无效
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning false leaves the long press unconsumed when the user lacks the permit.
        if (!PermitUtils.checkPermit(mContext, "4070101")) {
            return false;
        }

        // Only reports with status "0", the "未核实" key in listStatus, can be reviewed. The id is
        // stored before the popup opens because the Yes/No handlers read it later.
        if ("0".equals(datas2.get(position).getReportStatus())) {
            outdetailid = datas2.get(position).getReportId();
            initOperatePW(view, 400);

        } else {
            showToast("该记录已审核过");

        }
        // Returning true marks the long press as handled.
        return true;
    }

    /*
     * 所有控件的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mytosee_back:// 点击返回
                getActivity().finish();
                break;

            case R.id.mytosee_rl_status:// 状态下拉列表
                // The adapter is detached and listStatus is cleared so initWaiChuStatus can
                // rebuild both before the dropdown is shown.
                ChoiceList.setAdapter(null);
                listStatus.clear();
                initWaiChuStatus();
                showHouseStyle(v);
                break;

            case R.id.btnYes:
                regReportResult("1");
                break;
            case R.id.btnNo:
                regReportResult("2");
                break;

            default:
                break;
        }

    }

    /**
     * 转为无效有效
     *
     * @param recordstatus
     */
    private void doRecordInfo(final String recordstatus) {
        if (operatePW != null) {
            operatePW.dismiss();
        }
        new Thread() {
            public void run() {
                super.run();
                ResultBean result = NewPropertyData.getInstance().doRecordInfo(
                        outdetailid, recordstatus);
                handler.obtainMessage(SHEN_HE_RESULT, result).sendToTarget();
            };
        }.start();
    }

    /**
     * 管理员对报备的审核结果
     *
     * @param recordstatus
     *            审核结果，1是通过，2是不通过
     */

    private void regReportResult(final String recordstatus) {
        // Dismissing the popup also fires its dismiss listener, which restores the window alpha.
        if (operatePW != null) {
            operatePW.dismiss();
        }
        new Thread() {
            public void run() {
                super.run();
                ResultBean result = NewPropertyData.getInstance().regReportResult(outdetailid, recordstatus);
                // The SHEN_HE_RESULT handler shows the server message and then reloads from page
                // 1, so the reviewed item shows its new status.
                handler.obtainMessage(SHEN_HE_RESULT, result).sendToTarget();
            }
        }.start();

    }
    /**
     * 初始化报备状态的列表
     */

    private void initBaobeiStatusData() {
        // The list is cleared first, so repeated calls (each dropdown open calls this again) do
        // not duplicate the options.
        listStatus.clear();
        listStatus.add(new KeyValueBean("all", "全部"));
        listStatus.add(new KeyValueBean("0", "未核实"));
        listStatus.add(new KeyValueBean("1", "有效报备"));
        listStatus.add(new KeyValueBean("2", "无效报备"));

    }

    /**
     * 报备状态--通过value找key值得方法
     */
    private String getKeyByValue(String value) {
        // The method returns an empty string when no entry's value matches.
        String key = "";
        for (int i = 0; i < listStatus.size(); i++) {
            if (value.equals(listStatus.get(i).getValue())) {
                key = listStatus.get(i).getKey();
                break;
            }
        }
        return key;
    };

    /**
     * 设置下拉列表的状态--你现在状态
     */
    private void initWaiChuStatus() {
        initBaobeiStatusData();
        choiceadapter = new KeyValueAdapter(mContext, listStatus);
        // The option whose label equals the current status text is marked selected; if none
        // matches, no option is marked.
        for (int i = 0; i < listStatus.size(); i++) {
            if (listStatus.get(i).getValue().equals(mytosee_tv_status.getText().toString())) {
                choiceadapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(choiceadapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The key of the tapped option becomes the filter, and "all" is turned into an
                // empty string.
                bbStatus = listStatus.get(position).getKey();// 获取下拉列表的报备状态的值
                if ("all".equals(bbStatus)) {
                    bbStatus = "";
                }
                mytosee_tv_status.setText(listStatus.get(position).getValue());
                choiceadapter.changeSelected(position);// 显示checbox选中状态
                // initData increments loadGen, so any page still pending under the old filter is
                // dropped when it arrives.
                initData();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // onRefresh repeats initData's steps but tags the result ONREFRESH_WHAT, so the handler
        // stops the refresh spinner even when the result turns out to be stale.
        see_refreshLayout.setRefreshing(true);
        showLoading();
        listview.setAdapter(null);
        currentPage = 1;
        final int page = currentPage;
        final int gen = ++loadGen;
        new Thread() {
            public void run() {
                String userId = DemoApplication.getUserLogin().getUserId();
                if (PermitUtils.checkPermit("4070101")) {
                    userId = "";
                }
                List<NewReportBean> list2 = NewPropertyData.getInstance().listReports(userId, bbStatus, page + "");
                handler.obtainMessage(ONREFRESH_WHAT, gen, 0, list2).sendToTarget();
            }

            ;
        }.start();
    }

    @Override
    public void onLoad() {
        // With no first page loaded there is nothing to append to, so the load indicator is
        // stopped and no request is made.
        if (datas2 == null) {
            see_refreshLayout.setLoading(false);
            return;
        }
        showLoading();
        currentPage++;
        final int page = currentPage;
        // loadGen is not incremented here because load-more extends the current list. If a refresh
        // starts before this page returns, loadGen moves on and the handler drops this page.
        final int gen = loadGen;
        new Thread() {
            public void run() {
                String userId = DemoApplication.getUserLogin().getUserId();
                if (PermitUtils.checkPermit("4070101")) {
                    userId = "";
                }
                List<NewReportBean> list2 = NewPropertyData.getInstance().listReports(userId, bbStatus, page + "");
                handler.obtainMessage(ONLOAD_WHAT, gen, 0, list2).sendToTarget();
            }

            ;
        }.start();
    }

    private void setData() {
        // The refresh spinner is stopped here too, so it does not stay on after the list is
        // rebuilt.
        if (see_refreshLayout.isRefreshing()) {
            see_refreshLayout.setRefreshing(false);
        }
        // When datas2 is null the list stays empty, because the adapter was already cleared before
        // the request.
        if (datas2 != null) {
            reportListAdapter = new ReportListAdapter(mContext, datas2);
            // 添加外出监听
            reportListAdapter.setOnWaiChuListener(new ReportListAdapter.OnWaiChuListener() {
                @Override
                public void onAddWaiChu(int position) {
                    // The position indexes datas2, which is the same list the adapter shows, so
                    // rows from appended pages map to the right report.
                    addOutInfo(datas2.get(position));
                }
            });
            listview.setAdapter(reportListAdapter);
        }
    }

    /**
     * This Handler uses the looper of the thread that creates the fragment, so its messages run on
     * the main thread, where views can be changed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every message, including stale ones that are then ignored.
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    if (msg.arg1 != loadGen) break;
                    datas2 = (List<NewReportBean>) msg.obj;
                    setData();
                    break;

                case ONREFRESH_WHAT:
                    // The spinner is stopped before the generation check, so a superseded refresh
                    // does not leave it spinning.
                    see_refreshLayout.setRefreshing(false);
                    if (msg.arg1 != loadGen) break;
                    datas2 = (List<NewReportBean>) msg.obj;
                    setData();
                    break;

                case ONLOAD_WHAT:
                    see_refreshLayout.setLoading(false);
                    // A page is appended only if it belongs to the current generation and a list
                    // and adapter already exist to hold it.
                    if (msg.arg1 != loadGen || datas2 == null || reportListAdapter == null) break;
                    loadDatas2 = (List<NewReportBean>) msg.obj;
                    if (loadDatas2 == null || loadDatas2.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        // The page is appended in place to the list the adapter holds, so
                        // notifyDataSetChanged is enough to show the new rows.
                        datas2.addAll(loadDatas2);
                        reportListAdapter.notifyDataSetChanged();
                    }

                    break;

                case SHEN_HE_RESULT:
                    ResultBean r = (ResultBean) msg.obj;
                    showToast(r.getMessage());
                    initData();
                    break;

                // ADD_WAI_CHU is the reply to addOutInfo; like a review result, it shows the
                // message and reloads from page 1.
                case ADD_WAI_CHU:
                    ResultBean r2 = (ResultBean) msg.obj;
                    showToast(r2.getMessage());
                    initData();
                    break;

            }

        }

    };

    private void addOutInfo(final NewReportBean dlistItme) {
        new Thread() {
            public void run() {
                super.run();
                // The call sends the guest id, lpid and lpName of the report whose row triggered
                // it.
                ResultBean result = NewPropertyData.getInstance().addOutInfo(dlistItme.getGuestId(), dlistItme.getLpid(), dlistItme.getLpName());
                handler.obtainMessage(ADD_WAI_CHU, result).sendToTarget();
            }
        }.start();
    }


    /*
     * 设置屏幕背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.7 dims it behind the review popup and
        // 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
