/*
 * Shows a paged list of records filtered by status, loaded on worker threads and delivered through
 * a Handler. initData and pull-to-refresh fetch page 1 under a new load generation, and pull-up
 * fetches the next page under the current one. Any reply whose generation is no longer current is
 * dropped. A popup list sets the status filter and reloads. Users with permit 40702 can long-press
 * an unreviewed record to open a review dialog; the chosen label is turned back into a status key,
 * sent, and the list reloads.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.BaoBeiListAdapter;
import com.torvetec.inside.adapter.KeyValueAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.KeyValueBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.newproperty.NewOutBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//待看房
public class NewPropertyDaiKanFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemLongClickListener,RefreshLayout.OnLoadListener {


    private String TAG = NewPropertyDaiKanFragment.class.getSimpleName();
    private RelativeLayout mytosee_back;
    private ListView listview, ChoiceList;
    private BaoBeiListAdapter baoBeiListAdapter;
    private KeyValueAdapter choiceadapter;
    private View parentView;
    private View view;
    private PopupWindow popupWindow;
    public static ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
    public LocationClient mLocationClient = null;
    private RelativeLayout mytosee_rl_status;
    private List<KeyValueBean> listStatus = new ArrayList<KeyValueBean>();
    private TextView mytosee_tv_status;
    private RefreshLayout see_refreshLayout;
    /**
     * Status key sent as the filter; an empty string stands for all statuses, because choosing
     * "all" in the popup is stored as "".
     */
    private String bbStatus = "";
    private PopupWindow operatePW;
    /**
     * Id of the record picked by long-press; set before the review dialog opens and read by
     * doRecordInfo on its worker thread.
     */
    private String outdetailid = "";
    /**
     * 1-based page number: reset to 1 by initData and onRefresh, increased by onLoad.
     */
    private int currentPage = 1;
    /**
     * Load generation, changed only on the main thread. initData and onRefresh increment it so
     * replies to earlier loads are dropped; onLoad reuses it so its page is appended only if no
     * reset happened meanwhile. Example: page 2 is requested under gen 3, then a refresh makes gen
     * 4; the page-2 reply carries 3 and is ignored.
     */
    private int loadGen;
    /**
     * datas is the list the adapter shows and grows as pages are appended; loadDatas holds only
     * the last appended page.
     */
    private List<NewOutBean> loadDatas,datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This sets the host activity's window, so pan mode applies to every tab, not just this
        // one.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.new_property_daikan, container, false);

        // initView must come first because initData clears listview; the status list is filled
        // afterwards for getKeyByValue and the filter popup.
        initView();
        initData();
        initBaobeiStatusData();
        return parentView;
    }

    /**
     * Runs on the main thread when a first page arrives. It stops the pull spinner and builds a
     * new adapter around datas, so later appends must add to that same list object. A null reply
     * leaves the list without an adapter, which initData or onRefresh had already cleared.
     */
    private void setData() {
        if (see_refreshLayout.isRefreshing()) {
            see_refreshLayout.setRefreshing(false);
        }
        if (datas != null) {
            baoBeiListAdapter = new BaoBeiListAdapter(mContext, datas);
            listview.setAdapter(baoBeiListAdapter);
        }



    }

    @Override
    public void onDestroy() {
        LocationUtils.getInstance().release();
        super.onDestroy();
    }

    public void initView() {

        mLocationClient = new LocationClient(mContext);
        listview = (ListView) parentView.findViewById(R.id.mytosee_list);
        mytosee_rl_status = (RelativeLayout) parentView.findViewById(R.id.mytosee_rl_status);
        mytosee_tv_status = (TextView) parentView.findViewById(R.id.mytosee_tv_status);

        // The filter popup content is inflated once and reused; each showHouseStyle wraps it in a
        // new window.
        view = LayoutInflater.from(getActivity()).inflate(
                R.layout.mychoice_pouple_list, null);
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
     * Starts a fresh page-1 load: clears the list, increments the generation, fetches on a worker
     * thread and posts INIT_DATA with the generation in arg1. page and gen are copied into finals
     * so the thread uses this call's values even if the fields change later.
     */
    private void initData() {

        showLoading();
        listview.setAdapter(null);
        currentPage = 1;
        final int page = currentPage;
        final int gen = ++loadGen;

        new Thread() {
            @Override
            public void run() {
                String arylst_user = DemoApplication.getUserLogin().getUserId();
                // Holders of permit 40702 send an empty user id instead of their own; the same
                // permit gates the review long-press.
                if (PermitUtils.checkPermit("40702")) {
                    arylst_user = "";
                }
                List<NewOutBean> pageDatas = NewPropertyData.getInstance().getOutRecordsList(arylst_user, bbStatus, page + "");
                handler.obtainMessage(INIT_DATA, gen, 0, pageDatas).sendToTarget();
            }
        }.start();

    }

    /**
     * Opens the status filter below the given anchor, closing any window still showing first so
     * only one filter window exists at a time.
     */
    public void showHouseStyle(View view) {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new SupportPopupWindow(this.view, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        RelativeLayout rl_close = (RelativeLayout) this.view.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        // A background drawable is needed for outside touches and the back key to close the window
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);

    }

    /**
     * Builds and shows the review dialog. It is 266 dp wide and height/3 dp tall, using integer
     * division, so 800 gives 266 dp. The activity is dimmed to 0.7 until dismissed. The two radio
     * groups act as one choice, with an OK button; other buttons and two options in the shared
     * layout are hidden.
     */
    private void initOperatePW(View view, int height) {
        final View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_bb_shenhe, null, false);
        operatePW = new SupportPopupWindow(contentView, MyUtils.dip2px(mContext, 266), MyUtils.dip2px(mContext, height / 3));
        operatePW.setFocusable(true);
        backgroundAlpha(0.7f);
        operatePW.setOutsideTouchable(false);
        operatePW.setFocusable(true);
        operatePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                NewPropertyDaiKanFragment.this.backgroundAlpha(1f);

            }
        });
        operatePW.showAtLocation(view, Gravity.CENTER, 0, 0);


        final LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.newLL);
        final Button bYes = (Button) contentView.findViewById(R.id.btnYes);
        final Button bNo = (Button) contentView.findViewById(R.id.btnNo);
        final RadioGroup group1 = (RadioGroup) contentView.findViewById(R.id.group1);
        final RadioGroup group2 = (RadioGroup) contentView.findViewById(R.id.group2);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_callin_ok);

        bYes.setVisibility(View.GONE);
        bNo.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);

        contentView.findViewById(R.id.rbYx).setVisibility(View.GONE);
        contentView.findViewById(R.id.rbWx).setVisibility(View.GONE);

        btnOk.setVisibility(View.VISIBLE);
        group1.setVisibility(View.VISIBLE);
        group2.setVisibility(View.VISIBLE);

        group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two groups act as one choice: checking in one clears the other. Clearing
                // fires the other group's listener, and crossClearEnabled, off for 100 ms, makes that
                // listener return so the new check stays.
                if (group2.getCheckedRadioButtonId() != -1) {
                    if (crossClearEnabled == false) return;
                    delayFun();
                    group2.clearCheck();
                }
            }
        });

        group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group1.getCheckedRadioButtonId() != -1) {
                    if (crossClearEnabled == false) return;
                    delayFun();
                    group1.clearCheck();
                }
            }
        });


        // group1 is checked first; because the listeners keep only one group checked, at most one
        // button is found. Its label is turned back into a status key, so labels in the layout
        // must match values in listStatus; a label with no match gives an empty key.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton rb;
                if (group1.getCheckedRadioButtonId() != -1) {
                    rb = (RadioButton) contentView.findViewById(group1.getCheckedRadioButtonId());

                } else {
                    if (group2.getCheckedRadioButtonId() != -1) {
                        rb = (RadioButton) contentView.findViewById(group2.getCheckedRadioButtonId());
                    } else {
                        HintUtils.showToast(DemoApplication.getContext(), "请选择一个选项");
                        return;
                    }
                }
                String typeValue = rb.getText().toString();
                String typeKey = getKeyByValue(typeValue);
                doRecordInfo(typeKey);
            }
        });
    }

    private boolean crossClearEnabled = true;

    /**
     * Blocks cross-clearing for 100 ms. The Handler is created on the calling UI thread, so the
     * flag is reset on that thread too.
     */
    private void delayFun() {
        crossClearEnabled = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                crossClearEnabled = true;
            }
        }, 100);
    }


    /**
     * Without permit 40702 it returns false, leaving the long press unhandled. With it, only
     * records with status "0" open the dialog; others get a toast, and true consumes the press.
     * position indexes datas directly, so the list must have no header views.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(!PermitUtils.checkPermit(mContext,"40702")){
            return false;
        }
        
        if("0".equals(datas.get(position).getRecordstatus())){
            outdetailid = datas.get(position).getOutdetailid();
            // A height of 800 makes the dialog 800 / 3 = 266 dp tall.
            initOperatePW(view, 800);
        }else {
            showToast("该记录已审核过");
        }

        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mytosee_back:
                getActivity().finish();
                break;
            case R.id.mytosee_rl_status:
                // Each time, the adapter and status list are rebuilt before the filter window
                // opens, so the current selection is marked again.
                ChoiceList.setAdapter(null);
                listStatus.clear();
                initWaiChuStatus();
                showHouseStyle(v);
                break;

        }
    }


    /**
     * Closes the dialog and sends the review on a worker thread; outdetailid is read when that
     * thread runs.
     */
    private void doRecordInfo(final String typeKey) {
        if(operatePW != null){
            operatePW.dismiss();
        }
        
        new Thread(){
            @Override
            public void run() {
                super.run();

                ResultBean resultBean = NewPropertyData.getInstance().doRecordInfo(outdetailid, typeKey);

                handler.obtainMessage(SHEN_HE_RESULT,resultBean).sendToTarget();

            }
        }.start();
    }


    /**
     * Keys are the status codes sent as filters or review results, and values are the labels
     * shown. "all" is a local marker that becomes an empty filter. The list is cleared first so
     * repeated calls add no duplicates.
     */
    private void initBaobeiStatusData() {
        listStatus.clear();
        listStatus.add(new KeyValueBean("all", "全部"));
        listStatus.add(new KeyValueBean("0", "未核实"));
        listStatus.add(new KeyValueBean("3", "无信息"));
        listStatus.add(new KeyValueBean("4", "已认筹"));
        listStatus.add(new KeyValueBean("5", "已认购"));
        listStatus.add(new KeyValueBean("6", "已签约"));
    }



    /**
     * Marks the entry whose label equals the status text on screen, so the popup opens with the
     * current filter selected; if no label matches, nothing is marked.
     */
    private void initWaiChuStatus() {
        initBaobeiStatusData();
        choiceadapter = new KeyValueAdapter(mContext, listStatus);

        for (int i = 0; i < listStatus.size(); i++) {
            if(listStatus.get(i).getValue().equals(mytosee_tv_status.getText().toString())){
                choiceadapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(choiceadapter);

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                bbStatus = listStatus.get(position).getKey();
                if("all".equals(bbStatus)){
                    bbStatus = "";
                }
                mytosee_tv_status.setText(listStatus.get(position).getValue());

                choiceadapter.changeSelected(position);
                // initData runs before dismiss and starts a new generation, so any load still
                // running under the old filter is dropped when it replies.
                initData();
                popupWindow.dismiss();
            }

        });
    }

    /**
     * Linear search for the first entry with an equal label; returns "" when none matches.
     */
    private String getKeyByValue(String typeValue) {
        String typeKey = "";
        for (int i = 0; i < listStatus.size(); i++) {
            if (typeValue.equals(listStatus.get(i).getValue())) {
                typeKey = listStatus.get(i).getKey();
                break;
            }
        }
        return typeKey;
    }

    //下拉刷新
    @Override
    public void onRefresh() {

        see_refreshLayout.setRefreshing(true);
        listview.setAdapter(null);
        showLoading();
        currentPage = 1;
        final int page = currentPage;
        final int gen = ++loadGen;

        new Thread() {
            @Override
            public void run() {

                String arylst_user = DemoApplication.getUserLogin().getUserId();
                if (PermitUtils.checkPermit("40702")) {
                    arylst_user = "";
                }
                List<NewOutBean> pageDatas = NewPropertyData.getInstance().getOutRecordsList(arylst_user, bbStatus, page + "");
                handler.obtainMessage(ONREFRESH_WHAT, gen, 0, pageDatas).sendToTarget();
            }
        }.start();

    }

    //上拉加载
    @Override
    public void onLoad() {
        if (datas == null) {
            see_refreshLayout.setLoading(false);
            return;
        }
        showLoading();
        currentPage += 1;
        final int page = currentPage;
        final int gen = loadGen;

        new Thread() {
            @Override
            public void run() {
                String arylst_user = DemoApplication.getUserLogin().getUserId();
                if (PermitUtils.checkPermit("40702")) {
                    arylst_user = "";
                }

                List<NewOutBean> pageDatas = NewPropertyData.getInstance().
                        getOutRecordsList(arylst_user,bbStatus,  page + "");

                handler.obtainMessage(ONLOAD_WHAT, gen, 0, pageDatas).sendToTarget();

            }
        }.start();

    }


    /**
     * item监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    /**
     * Bound to the looper of the thread that builds the fragment. Loading is hidden for every
     * message, stale ones included.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();

            switch (msg.what) {
                case INIT_DATA:
                    if (msg.arg1 != loadGen) break;
                    datas = (List<NewOutBean>) msg.obj;
                    setData();
                    break;
                case ONREFRESH_WHAT:
                    // The spinner is stopped before the generation check, so a dropped reply still
                    // ends the pull gesture.
                    see_refreshLayout.setRefreshing(false);
                    if (msg.arg1 != loadGen) break;
                    datas = (List<NewOutBean>) msg.obj;
                    setData();
                    break;
                case ONLOAD_WHAT:
                    see_refreshLayout.setLoading(false);
                    // An appended page needs a list and adapter already in place; without them the
                    // reply is dropped. A null or empty page shows "no more".
                    if (msg.arg1 != loadGen || datas == null || baoBeiListAdapter == null) break;
                    loadDatas = (List<NewOutBean>) msg.obj;
                    if (loadDatas == null || loadDatas.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        datas.addAll(loadDatas);
                        baoBeiListAdapter.notifyDataSetChanged();
                    }
                    break;
                case SHEN_HE_RESULT:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    showToast(resultBean.getMessage());
                    // A finished review reloads from page 1 so the record shows its new status.
                    initData();
                    break;
            }

        }
    };

    /**
     * Dims the whole activity window: 0.7 while the review dialog is open, and the dialog's
     * dismiss listener sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Handler message codes; each load path has its own so the handler knows whether to replace
     * the list or append to it.
     */
    private final static int INIT_DATA = 2;
    private final static int ONREFRESH_WHAT = 5;
    private final static int ONLOAD_WHAT = 10;
    private final static int SHEN_HE_RESULT = 3;
    private final static int ADD_DAIKAN = 11;//待看房添加
}
