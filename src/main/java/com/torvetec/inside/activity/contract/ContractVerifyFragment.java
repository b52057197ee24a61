/*
 * Shows a paged, filterable list of contracts for review and lets the user open one. Any filter
 * change resets the page to 1 and calls initData, which reads the filter fields, fetches the page
 * on a worker thread and posts the rows to mHandler. mHandler either replaces or appends to
 * contentList depending on the page that was requested. Contract types load once when the view is
 * created, and that first load is what triggers the first query. The three filter popups share the
 * popupWindow, contentView and mContactStatus fields, so only the most recently built popup is
 * held.
 */
package com.torvetec.inside.activity.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.ContractListAdapter;
import com.torvetec.inside.adapter.ListItemAdapter;
import com.torvetec.inside.adapter.TouristScreenAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractItemBean;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.entity.ContractTypeBean;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the contract rows; a tap opens the detail screen for the
 * tapped contract.
 */
public class ContractVerifyFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    private View contentView;
    @BindView(R.id.etHouseNo)
    EditText etHouseNo;
    @BindView(R.id.etContractNo)
    EditText etContractNo;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rtvPublisher)
    RTextView rtvPublisher;
    @BindView(R.id.rtvGuoHu)
    RTextView rtvGuoHu;
    @BindView(R.id.rtvState)
    RTextView rtvState;
    @BindView(R.id.mLoacteLine)
    LinearLayout mLoacteLine;
    @BindView(R.id.tvMenDian)
    TextView tvMenDian;//门店
    @BindView(R.id.cbWB)
    CheckBox cbWB;//我办理
    @BindView(R.id.cbZS)
    CheckBox cbZS;//总审
    @BindView(R.id.deptTv)
    TextView deptTv;//办证人部门
    @BindView(R.id.personTv)
    TextView personTv;//办证人
    @BindView(R.id.rlPublisher)
    RelativeLayout rlPublisher;
    @BindView(R.id.rlMenDian)
    RelativeLayout rlMenDian;
    private ListView userListView;
    private ListView mLIstView;
    private ListView ChoiceList;
    private LinearLayout mContactStatus;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private ContractListAdapter adapter;
    private ListItemAdapter adapter2;//签单人
    /**
     * Released in onDestroyView. After that the ButterKnife-bound fields are null, and the null
     * checks on listView and etHouseNo depend on that.
     */
    Unbinder unbinder;
    private View choiceView;
    /**
     * Request codes separate results coming back from the same OrgSelectActivity: one is for
     * picking the signing store, the other for picking the certificate handler's department.
     */
    private static final int STORE_CODE = 100;
    private static final int DEPT_CODE = 101;//办证人部门
    /**
     * Request code for the detail screen. onActivityResult tests the literal 102, which is the
     * same value.
     */
    private static final int VERIFY_CODE = 102;//审核已审核
    private ContractData contraData;
    private List<ContractItemBean> contentList = new ArrayList<>();
    private List<ContractTypeBean> contractTypeList;//合同类型列表
    private List<ContractStepBean> contractStepList;//流程状态列表
    private List<ItemBean> typeItemList;//合同类型列表
    private List<ItemBean> stepItemList;//流程状态列表
    private List<ItemBean> userList;
    /**
     * Kept index-aligned with userStrList, so position n in the handler popup maps to
     * userBeanList2.get(n).
     */
    private List<UserEntity> userBeanList2;//办证人
    private List<String> userStrList;
    private String bzDeptId;//办证人部门
    /**
     * 1-based page of the last request. Filter changes and pull-down reset it to 1, and load-more
     * increments it.
     */
    private int currentpage = 1;
    private String houseNo = "";//房源编号
    private String contractNo = "";//合同编号
    /**
     * Either "check" or "myHandle", chosen by the cbZS/cbWB pair. It is passed to the query and
     * decides the detail screen's isCheck flag.
     */
    private String handleType = "check";//处理类型
    private static final int INIT_DATA = 1;
    private static final int GET_USER = 3;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread, and every message hides the loading indicator first. Only
        // INIT_DATA changes the list, so a GET_USER message just hides the indicator.
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    // The reply can arrive after onDestroyView has unbound the views. In that case
                    // it is dropped.
                    if (listView == null) {
                        break;
                    }
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    List<ContractItemBean> request = (List<ContractItemBean>) msg.obj;
                    // arg1 carries the page that was requested. Page 1 replaces the list and later
                    // pages append to it.
                    if (msg.arg1 == 1) {
                        contentList.clear();
                    } else if (request.size() == 0) {
                        // The page counter steps back, so the next load-more asks for this page
                        // again (a failed request also comes back empty).
                        if (currentpage == msg.arg1) {
                            currentpage--;
                        }
                        showToast("已加载全部");
                    }
                    contentList.addAll(request);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    //门店部门ID
    private String deptId = "";
    //签单人ID
    private String userId = "";

    //办证人id
    private String bzUserId = "";

    private List<UserEntity> userBeanList = new ArrayList<>();
    private String contarctType = "";
    private String contarctStep = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list layout and binds views. The first search is not started here; it
        // starts once the contract types have loaded.
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.contract_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        getContarctTypeList();
        return contentView;
    }

    private void initView() {
        // Sets up the adapter over contentList, the pull-to-refresh callbacks, and the role-based
        // defaults for the store and signer filters.
        contraData = new ContractData();
        adapter = new ContractListAdapter(mContext, contentList);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);//上拉加载
        listView.setPullRefreshEnable(true);//下拉刷新
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, and pull-up asks for the next page. The handler
                // decides whether to replace or append based on the page that was requested.
                currentpage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                currentpage++;
                initData();
            }
        });
        listView.setOnItemClickListener(this);

        // Agents are locked to their own store and their own user id. Store managers are locked to
        // their own store and get its signer list. Other roles start with both filters empty.
        if (DemoApplication.getUserLogin().isAgent()) {//经纪人,经纪人只能搜索到自己发布的
            deptId = DemoApplication.getUserLogin().getDeptId();
            userId = DemoApplication.getUserLogin().getUserId();
            tvMenDian.setText(DemoApplication.getUserLogin().getDeptName());
            rtvPublisher.setText(DemoApplication.getUserLogin().getName());
        } else if (DemoApplication.getUserLogin().isStoreManager()) {//店长
            deptId = DemoApplication.getUserLogin().getDeptId();
            tvMenDian.setText(DemoApplication.getUserLogin().getDeptName());
            getUserList();
        }

        // cbZS and cbWB behave like a radio pair. Checking one unchecks the other and makes the
        // checked one unclickable, so it can't be unchecked by tapping it again. cbZS starts
        // checked, so the default mode is "check".
        cbZS.setVisibility(View.VISIBLE);
        cbZS.setClickable(false);//已默认选中
        cbZS.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbZS.setClickable(false);
                cbWB.setClickable(true);
                cbWB.setChecked(false);
                handleType = "check";
                currentpage = 1;
                initData();
            }
        });

        cbWB.setVisibility(View.VISIBLE);
        cbWB.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbWB.setClickable(false);
                cbZS.setClickable(true);
                cbZS.setChecked(false);
                handleType = "myHandle";
                currentpage = 1;
                initData();
            }
        });
    }

    /**
     * Runs only while contractTypeList is null, so the type list is fetched once per fragment
     * instance.
     */
    private void getContarctTypeList() {//合同类型
        if (contractTypeList == null) {
            typeItemList = new ArrayList<>();
            contraData.getMapConfigList(new WebCallback<List<ContractTypeBean>>() {

                @Override
                public void onSuccess(List<ContractTypeBean> json) {
                    contractTypeList = json;
                    // The picker's first row is a "全部" entry, followed by one ItemBean per type
                    // with the type id as key and its name as value.
                    typeItemList.add(new ItemBean("", "全部"));
                    for (int i = 0; i < contractTypeList.size(); i++) {
                        typeItemList.add(new ItemBean(contractTypeList.get(i).getValueId(),
                                contractTypeList.get(i).getValueName()));
                    }
                    // This first successful load starts the initial query. Because of that,
                    // getContractTypeName has type names to look up for the first page.
                    currentpage = 1;
                    initData();
                }

                @Override
                public void onFail(String error) {
                    // On failure no initial query runs; the list stays empty until the user
                    // refreshes or searches.
                    showToast(error);
                }
            });
        }
    }

    /**
     * Snapshots the text fields into houseNo and contractNo, then queries on a new thread with
     * every filter field. Nothing runs when the views are unbound, since etHouseNo is null then.
     */
    private void initData() {
        if (etHouseNo != null) {
            if (StringUtils.isNotEmpty(etHouseNo.getText().toString())) {
                houseNo = etHouseNo.getText().toString();
            } else {
                houseNo = "";
            }
            if (StringUtils.isNotEmpty(etContractNo.getText().toString())) {
                contractNo = etContractNo.getText().toString();
            } else {
                contractNo = "";
            }
            showLoading();
            // The page is copied at request time. A later refresh or load-more can change
            // currentpage before the reply arrives, and the handler compares against this copy.
            final int page = currentpage;
            Thread thread = new Thread() {

                @Override
                public void run() {
                    List<ContractItemBean> list = contraData.getContractList(page + "", houseNo, contractNo,
                            contarctType, contarctStep, bzDeptId, bzUserId, deptId, userId, handleType);
                    // Each row gets a display name for its type, resolved through typeItemList on
                    // the worker thread before the rows go to the handler.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setContractTypeName(getContractTypeName(list.get(i).getContractType()));
                    }
                    // Sends the page number as arg1 and the rows as obj. The handler uses arg1 to
                    // decide between replacing and appending.
                    mHandler.obtainMessage(INIT_DATA, page, 0, list).sendToTarget();
                }
            };
            thread.start();
        }
    }

    /*获取合同类型名称*/
    private String getContractTypeName(String type) {
        for (int i = 0; i < typeItemList.size(); i++) {
            if (typeItemList.get(i).getKey().equals(type)) {
                return typeItemList.get(i).getValue();
            }
        }
        return "";
    }

    @OnClick({R.id.btnClear, R.id.btnSearch, R.id.rlPublisher, R.id.rlGuoHu, R.id.rlState,
            R.id.rlMenDian, R.id.deptTv, R.id.personTv})
    public void onViewClicked(View view) {
        // Each case updates one filter and usually restarts from page 1. The soft keyboard is
        // hidden after every click.
        switch (view.getId()) {
            case R.id.btnClear:
                contarctType = "";
                contarctStep = "";
                etContractNo.setText("");
                etHouseNo.setText("");
                bzDeptId = "";
                deptTv.setText("办证人部门");
                bzUserId = "";
                personTv.setText("办证人");
                // Region managers and users holding permit 90101 get the store and signer reset as
                // well. Store managers only get the signer reset, and agents keep both, matching
                // the defaults set in initView.
                if (DemoApplication.getUserLogin().isZoneManager()
                        || PermitUtils.checkPermit("90101")) {//区域经理,有全公司权限的人
                    deptId = "";
                    userId = "";
                    tvMenDian.setText("门店查询");
                    rtvPublisher.setText("签单人");
                } else if (DemoApplication.getUserLogin().isStoreManager()) {//店长
                    userId = "";
                    rtvPublisher.setText("签单人");
                }
                // Either branch leads to exactly one reload. If cbZS is already checked, the
                // reload is started here; otherwise checking it fires its listener, which reloads.
                if (cbZS.isChecked()) {
                    currentpage = 1;
                    initData();
                } else {
                    cbZS.setChecked(true);
                }
                break;
            case R.id.btnSearch:
                currentpage = 1;
                initData();
                break;
            case R.id.rlPublisher://选择签单人
                // Signers are listed per store, so a store must be chosen before the signer popup
                // can open.
                if (StringUtils.isEmpty(deptId) || userBeanList == null) {
                    showToast("请先选择门店");
                } else {
                    getDataFromUser(view);
                }
                break;
            case R.id.rlGuoHu://选择合同类型
                showContarctTypeList();
                break;
            // Does nothing until a contract type is chosen, since steps are fetched per type.
            case R.id.rlState:
                getStepInfoList();
                break;
            case R.id.rlMenDian://门店
                Intent intent = new Intent(mContext, OrgSelectActivity.class);//选择门店ID
                intent.putExtra("orgType", "s");
                intent.putExtra("perms", "ht.list");
                startActivityForResult(intent, STORE_CODE);
                break;
            case R.id.deptTv://办证人部门
                Intent intent2 = new Intent(mContext, OrgSelectActivity.class);//选择部门ID
                intent2.putExtra("orgType", "d");
                startActivityForResult(intent2, DEPT_CODE);
                break;
            case R.id.personTv://办证人
                // The handler popup needs the name list for the chosen department. getUserList2
                // clears that list while the fetch is running, so the popup can't open during the
                // fetch.
                if (userStrList != null && userStrList.size() > 0) {//选择办证人
                    if (StringUtils.isNotEmpty(bzDeptId)) {
                        showHouseStyle();
                    } else {
                        showToast("请先选择办证人部门");
                    }

                } else {
                    showToast("请先选择办证人部门");
                }
                break;
            default:
                break;
        }

        hideSoftKeyboard(contentView);

    }

    /**
     * Builds a full-screen popup below personTv that lists userStrList. Picking a row sets the
     * handler filter from the matching UserEntity and reloads page 1.
     */
    private void showHouseStyle() {//选择办证人
        choiceView = LayoutInflater.from(personTv.getContext()).inflate(
                R.layout.choice_pouple_list, null);
        ChoiceList = (ListView) choiceView.findViewById(R.id.choice_pouple);
        // 创建一个PopuWidow对象
        popupWindow2 = new SupportPopupWindow(choiceView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow2.setFocusable(true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow2.showAsDropDown(personTv);
        // This local adapter shadows the contract list adapter field; it only serves the popup.
        TouristScreenAdapter adapter = new TouristScreenAdapter(mContext, userStrList, "userList");
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes userBeanList2 directly. This relies on userStrList having
                // been built from that list in the same order.
                personTv.setText(userBeanList2.get(position).getName());
                bzUserId = userBeanList2.get(position).getUserId();
                currentpage = 1;
                initData();
                popupWindow2.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // A result from the detail screen reloads page 1, so reviewed items show their new
            // state.
            if (102 == requestCode) {//更新审核条目
                currentpage = 1;
                initData();
            } else if (data != null) {
                String orgId = data.getStringExtra("orgId");
                String orgName = data.getStringExtra("orgName");
                switch (requestCode) {
                    case STORE_CODE://选中门店
                        // A new store makes the old signer invalid, except for agents, who stay
                        // fixed to themselves. The store's signers are reloaded and the list is
                        // restarted.
                        deptId = orgId;
                        if (!DemoApplication.getUserLogin().isAgent()) {
                            userId = "";
                            rtvPublisher.setText("签单人");
                        }
                        if (StringUtils.isNotEmpty(orgName)) {
                            tvMenDian.setText(orgName);
                        } else {
                            tvMenDian.setText("签单门店");
                        }
                        getUserList();
                        currentpage = 1;
                        initData();
                        break;
                    case DEPT_CODE://选中的部门
                        // A new department clears the chosen handler and fetches that department's
                        // users. The contract list is not reloaded until a handler is picked.
                        bzDeptId = orgId;
                        if (StringUtils.isNotEmpty(orgName)) {
                            deptTv.setText(orgName);//部门名称
                        } else {
                            deptTv.setText("办证人部门");
                        }
                        personTv.setText("办证人");
                        bzUserId = "";
                        getUserList2();
                        break;
                }
            }
        }
    }

    /**
     * Fetches users of bzDeptId off the main thread and publishes their names for the handler
     * popup.
     */
    private void getUserList2() {//获取办证人
        final String deptIdForUsers = bzDeptId;
        // Setting the list to null blocks the handler popup until the new list has arrived.
        userStrList = null;
        new Thread() {
            public void run() {
                super.run();
                // Both lists are built on the worker thread and assigned on the main thread, where
                // the handler popup reads them.
                List<UserEntity> users = OrgUtil.getUserList(deptIdForUsers);
                List<String> names = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    names.add(users.get(i).getName());
                }
                mHandler.post(() -> {
                    // If the department changed again while this fetch was running, the stale
                    // result is discarded. TextUtils.equals also treats two nulls as equal.
                    if (TextUtils.equals(deptIdForUsers, bzDeptId)) {
                        userBeanList2 = users;
                        userStrList = names;
                    }
                });
            }
        }.start();

    }

    /**
     * Replaces userBeanList with the signers of the current store on a worker thread, then posts
     * GET_USER.
     */
    private void getUserList() {//获取签单人
        new Thread() {
            public void run() {
                super.run();
                userBeanList = OrgUtil.getUserList(deptId);
                mHandler.sendEmptyMessage(GET_USER);
            }
        }.start();

    }

    private void getDataFromUser(View v) {//获取签单人
        // Reassigns contentView to the popup layout, the same way the other two popups do.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);

        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        userListView = (ListView) contentView.findViewById(R.id.status_list);

        userList = new ArrayList<>();
        // Converts signers into picker items, with the user id as key and the name as value.
        for (int i = 0; i < userBeanList.size(); i++) {
            userList.add(new ItemBean(userBeanList.get(i).getUserId(), userBeanList.get(i).getName()));
        }
        adapter2 = new ListItemAdapter(mContext, userList);
        userListView.setAdapter(adapter2);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                popupWindow.dismiss();
                adapter2.setSelect(position);
                // The chosen key becomes the signer filter, and the list restarts from page 1.
                userId = userList.get(position).getKey();
                currentpage = 1;
                initData();
            }
        });
        // The popup's outer layout acts as a backdrop: a tap on it closes the popup without
        // changing the filter.
        mContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new SupportPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    private void showContarctTypeList() {//选择合同类型
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        ListView statusList = (ListView) contentView.findViewById(R.id.status_list);
        ListItemAdapter adapter1 = new ListItemAdapter(mContext, typeItemList);
        statusList.setAdapter(adapter1);
        statusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                // Steps belong to a contract type. Clearing the cached list and the chosen step
                // makes the next step popup fetch steps for the new type.
                contractStepList = null;//每次切换合同类型，状态也跟着切换
                contarctStep = "";
                popupWindow.dismiss();
                adapter1.setSelect(position);
                contarctType = typeItemList.get(position).getKey();
                currentpage = 1;
                initData();
            }
        });
        mContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new SupportPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
     * Fetches steps for the chosen type on first use and caches them in contractStepList. Later
     * calls reuse the cache until the type changes.
     */
    private void getStepInfoList() {
        if (StringUtils.isEmpty(contarctType)) {
            return;
        }
        if (contractStepList == null) {
            stepItemList = new ArrayList<>();
            contraData.getStepInfoList(contarctType, new WebCallback<List<ContractStepBean>>() {

                @Override
                public void onSuccess(List<ContractStepBean> json) {
                    // The step picker is built only after this list arrives, so the first tap on
                    // the step filter opens the popup once the fetch completes.
                    contractStepList = json;
                    stepItemList.add(new ItemBean("", "全部"));
                    for (int i = 0; i < contractStepList.size(); i++) {
                        // Step items are keyed by step config id, and that key becomes the
                        // contarctStep filter.
                        stepItemList.add(new ItemBean(contractStepList.get(i).getStepcontigId(),
                                contractStepList.get(i).getStepName()));
                    }
                    showStepInfoList();
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        } else {
            showStepInfoList();
        }
    }

    /**
     * Shows stepItemList in the shared popup. Choosing a step sets contarctStep and reloads page
     * 1.
     */
    private void showStepInfoList() {//流程状态列表
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        mLIstView = (ListView) contentView.findViewById(R.id.status_list);

        ListItemAdapter adapter3 = new ListItemAdapter(mContext, stepItemList);
        mLIstView.setAdapter(adapter3);
        mLIstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                popupWindow.dismiss();
                adapter3.setSelect(position);
                contarctStep = stepItemList.get(position).getKey();
                currentpage = 1;
                initData();
            }
        });

        mContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new SupportPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
     * Settings shared by the three filter popups. They are focusable, close on an outside touch,
     * and open below mLoacteLine.
     */
    private void popwindow() {// 设置popwindow参数
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing a popup resets the window alpha to full opacity.
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAsDropDown(mLoacteLine);
    }

    /**
     * Changes the host activity's whole window alpha, so the fragment must still be attached when
     * this is called.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, ContractDetailActivity.class);
        // The detail screen opens in review mode only when the current mode is "check".
        intent.putExtra("isCheck", "check".equals(handleType));
        // Subtracts one from the list position before indexing contentList, so the row at position
        // 1 maps to contentList index 0.
        intent.putExtra("contractId", contentList.get(position - 1).getContractId());
        intent.putExtra("contractType", contentList.get(position - 1).getContractTypeName());
        // Opening with VERIFY_CODE means a RESULT_OK from the detail screen reloads page 1 in
        // onActivityResult.
        startActivityForResult(intent, VERIFY_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null. Late replies in mHandler and calls to
        // initData check for this and skip their work.
        unbinder.unbind();
    }
}
