/*
 * Shows a paged, filterable list of contracts and opens a contract's detail screen when a row is
 * tapped. Each filter (house number, contract number, type, step, store, signer, handling
 * department and handling person) lives in a string field, and every filter change resets
 * currentpage to 1 and calls initData. initData fetches that page on a worker thread and posts it
 * to mHandler, which replaces or extends contentList on the main thread. Store and department
 * pickers run OrgSelectActivity and return through onActivityResult, while type, step and user
 * choices use full-screen popups set up by popwindow. The login role decides at start which store
 * and signer filters are preset.
 */
package com.torvetec.inside.activity.contract;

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
* @description：工作页面-合同管理
*/
public class ContractFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    @BindView(R.id.rtvGuoHu)
    RTextView rtvGuoHu;
    @BindView(R.id.etHouseNo)
    EditText etHouseNo;
    @BindView(R.id.etContractNo)
    EditText etContractNo;
    @BindView(R.id.rtvState)
    RTextView rtvState;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.tvMenDian)
    TextView tvMenDian;
    @BindView(R.id.rlMenDian)
    RelativeLayout rlMenDian;
    @BindView(R.id.rtvPublisher)
    RTextView rtvPublisher;
    @BindView(R.id.rlPublisher)
    RelativeLayout rlPublisher;
    @BindView(R.id.deptTv)
    TextView deptTv;
    @BindView(R.id.personTv)
    TextView personTv;
    @BindView(R.id.mLoacteLine)
    LinearLayout mLoacteLine;
    Unbinder unbinder;
    private ContractListAdapter adapter;
    /**
     * Backing list of the ContractListAdapter; only mHandler changes it, by clearing or appending,
     * and then notifies the adapter.
     */
    private List<ContractItemBean> contentList = new ArrayList<>();
    /**
     * Page the next request asks for, starting at 1; refresh, search and every filter change set
     * it back to 1, and load-more adds one.
     */
    private int currentpage = 1;
    /**
     * Receives the contract pages posted by initData's worker thread: msg.arg1 is the page that
     * was requested and msg.obj the returned list. hideLoading runs for every message, whatever
     * its what code.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            case INIT_DATA:
                // If the views are gone by the time an answer arrives, the result is dropped and
                // contentList is left as it was.
                if (listView == null) {
                    break;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                List<ContractItemBean> list = (List<ContractItemBean>) msg.obj;
                // Page 1 replaces the whole list, for example after a refresh or a new filter; any
                // later page is appended to what is already shown.
                if (msg.arg1 == 1) {
                    contentList.clear();
                }else {
                    if (list.size() == 0) {
                        // The page counter steps back, so the next load-more asks for this page
                        // again (a failed request also comes back empty).
                        if (currentpage == msg.arg1) {
                            currentpage--;
                        }
                        showToast("已加载全部");
                    }
                }
                contentList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
        }
    }
    };
    private ContractData contraData;
    /**
     * Text filters, copied from the two edit boxes by initData just before each request.
     */
    private String houseNo = "";
    private String contractNo = "";
    /**
     * Store and signer filters; an empty string means no filter, and initView presets them from
     * the login role.
     */
    private String deptId="";
    private String userId = "";
    private List<UserEntity> userBeanList = new ArrayList<>();
    /**
     * Handling department and handling person filters; bzDeptId stays null until a department is
     * picked or Clear runs, and is passed to the request as it is.
     */
    private String bzDeptId;
    private String bzUserId = "";
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private ListView mLIstView;
    private LinearLayout mContactStatus;
    /**
     * Cached contract types; null means the next tap on the type row fetches them again.
     */
    private List<ContractTypeBean> contractTypeList;
    private List<ItemBean> userList;
    private List<ItemBean> stepItemList;
    private ListItemAdapter adapter2;
    /**
     * Cached steps for the current type; choosing a type sets it back to null because steps are
     * fetched per type.
     */
    private List<ContractStepBean> contractStepList;
    /**
     * Selected type and step keys; an empty string matches both the "全部" row and the state after
     * Clear.
     */
    private String contarctType="";
    private String contarctStep="";
    private View contentView;
    private ListView userListView;
    private View choiceView;
    private ListView ChoiceList;
    private List<String> userStrList;
    private List<UserEntity> userBeanList2;
    private List<ItemBean> typeItemList;
    /**
     * Message code for a loaded contract page; GET_USER is sent after a store's staff list loads.
     */
    private static final int INIT_DATA = 1;
    private static final int GET_USER = 3;
    /**
     * Request codes that tell onActivityResult whether a store or a department was picked.
     */
    private static final int STORE_CODE = 100;
    private static final int DEPT_CODE = 101;


    public ContractFragment() {
        // Required empty public constructor
    }

    /**
     * Binds the views before initView and initData, since both read bound fields; initView runs
     * first because it creates contraData and sets the role filters that initData sends.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.contract_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        currentpage = 1;
        initView();
        initData();
        return contentView;
    }

    /**
    * @description：初始化数据
    */
    private void initData() {
        // A blank box sends an empty string rather than the value from an earlier search.
        if (StringUtils.isNotEmpty(etHouseNo.getText().toString())){
            houseNo = etHouseNo.getText().toString();
        }else {
            houseNo = "";
        }
        if (StringUtils.isNotEmpty(etContractNo.getText().toString())){
            contractNo = etContractNo.getText().toString();
        }else {
            contractNo = "";
        }
        showLoading();
        // The page is captured here so the result carries the page it asked for, even if
        // currentpage changes while the request is running.
        final int page = currentpage;
        new Thread(){
            @Override
            public void run() {
                // All nine filters travel as strings, with the page in decimal form, for example
                // "2".
                List<ContractItemBean> myContractList = contraData.getMyContractList(page + "", houseNo, contractNo, contarctType, contarctStep, bzDeptId, bzUserId, deptId, userId);
                // arg1 holds the requested page; the handler uses it to choose replace or append
                // and to check currentpage.
                mHandler.obtainMessage(INIT_DATA, page, 0, myContractList).sendToTarget();
            }
        }.start();

    }

    /**
    * @description：初始化视图
    */
    private void initView() {
        // contraData is created here, so initData must not run before initView.
        contraData = new ContractData();
        adapter = new ContractListAdapter(mContext, contentList);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // Pull-to-refresh reloads page 1; load-more asks for the next page, for example 2 to 3,
        // and the handler steps back if that page comes back empty.
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage = 1;
                initData();
            }
            @Override
            public void onLoadMore() {
                currentpage = currentpage+1;
                initData();
            }
        });
        listView.setOnItemClickListener(this);
        // An agent is pinned to their own store and to themselves as signer. A store manager is
        // pinned to their store, the signer is left open, and the store's staff is loaded for the
        // signer popup. Other roles start with no store or signer filter.
        if (DemoApplication.getUserLogin().isAgent()){
            deptId = DemoApplication.getUserLogin().getDeptId();
            userId = DemoApplication.getUserLogin().getUserId();
            tvMenDian.setText(DemoApplication.getUserLogin().getDeptName());
            rtvPublisher.setText(DemoApplication.getUserLogin().getName());
        }else if (DemoApplication.getUserLogin().isStoreManager()){
            deptId = DemoApplication.getUserLogin().getDeptId();
            tvMenDian.setText(DemoApplication.getUserLogin().getDeptName());
            getUserList();
        }
    }

    /**
    * @description：点击事件
    */
    @OnClick({R.id.rlGuoHu, R.id.rlState, R.id.btnSearch, R.id.rlMenDian, R.id.rlPublisher, R.id.btnClear,R.id.deptTv,R.id.personTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlGuoHu:
                getContarctTypeList();
                break;
            case R.id.rlState:
                getStepInfoList();
                break;
            case R.id.btnSearch:
                currentpage = 1;
                initData();
                break;
            case R.id.rlMenDian:
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                // The picker gets these two extras and reports back under STORE_CODE with orgId
                // and orgName.
                intent.putExtra("orgType", "s");
                intent.putExtra("perms", "ht.list");
                startActivityForResult(intent, STORE_CODE);
                break;
            case R.id.deptTv:
                Intent intent1 = new Intent(mContext, OrgSelectActivity.class);
                intent1.putExtra("orgType", "d");
                startActivityForResult(intent1, DEPT_CODE);
                break;
            case R.id.personTv:
                // userStrList is null while getUserList2 is running, so the person popup opens
                // only once the names for the chosen department have arrived.
                if(userStrList != null && userStrList.size() > 0 && StringUtils.isNotEmpty(bzDeptId)) {
                    showHouseStyle();
                }else {
                    showToast("请先选择办证人部门");
                }
                break;
            case R.id.rlPublisher:
                // The signer popup lists staff of the chosen store, so a store must be set first.
                if (StringUtils.isNotEmpty(deptId) && userBeanList != null) {
                    getDataFromUser(view);
                }else {
                    showToast("请先选择门店");
                }
                break;
            // Type, step, both numbers and the handling filters are reset for every user. A zone
            // manager or a holder of permit "90101" also loses the store and signer filters, a
            // store manager loses only the signer, and an agent keeps both.
            case R.id.btnClear:
                contarctType = "";
                contarctStep = "";
                etContractNo.setText("");
                etHouseNo.setText("");
                bzDeptId = "";
                deptTv.setText("办证人部门");
                bzUserId = "";
                personTv.setText("办证人");
                if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")){
                    deptId = "";
                    userId = "";
                    tvMenDian.setText("门店查询");
                    rtvPublisher.setText("签单人");
                }else if (DemoApplication.getUserLogin().isStoreManager()){
                    userId = "";
                    rtvPublisher.setText("签单人");
                }
                // Reloads from page 1 with the cleared filters.
                currentpage = 1;
                initData();
                break;
        }
        // Runs after every branch, including the ones that only show a toast.
        hideSoftKeyboard(contentView);
    }

    //展开功能
    private void showHouseStyle() {
        // The popup and its list are rebuilt on each open and shown full size below personTv.
        choiceView = LayoutInflater.from(personTv.getContext()).inflate(R.layout.choice_pouple_list, null);
        ChoiceList = (ListView) choiceView.findViewById(R.id.choice_pouple);
        popupWindow2 = new SupportPopupWindow(choiceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setFocusable(true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        //添加pop窗口关闭事件
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow2.showAsDropDown(personTv);
        // Rows are the names in userStrList; a tapped position is looked up in userBeanList2 at
        // the same index.
        TouristScreenAdapter adapter = new TouristScreenAdapter(mContext, userStrList, "userList");
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                personTv.setText(userBeanList2.get(position).getName());
                bzUserId = userBeanList2.get(position).getUserId();
                // Choosing a person reloads from page 1 with the new bzUserId.
                currentpage = 1;
                initData();
                popupWindow2.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves every filter unchanged.
        if (resultCode == Activity.RESULT_OK && data != null){
            String orgId = data.getStringExtra("orgId");
            String orgName = data.getStringExtra("orgName");
            switch (requestCode){
                case STORE_CODE:
                    deptId = orgId;
                    // A signer of the old store is dropped; an agent stays pinned to themselves.
                    if (!DemoApplication.getUserLogin().isAgent()) {
                        userId = "";
                        rtvPublisher.setText("签单人");
                    }
                    if (StringUtils.isNotEmpty(orgName)){
                        tvMenDian.setText(orgName);
                    }else {
                        tvMenDian.setText("签单门店");
                    }
                    // Loads the new store's staff for the signer popup, then reloads contracts
                    // from page 1.
                    getUserList();
                    currentpage = 1;
                    initData();
                    break;
                case DEPT_CODE:
                    bzDeptId = orgId;
                    if (StringUtils.isNotEmpty(orgName)){
                        deptTv.setText(orgName);
                    }else {
                        deptTv.setText("办证人部门");
                    }
                    // The previous handling person is cleared because the department changed.
                    // Contracts are not reloaded here; the new bzDeptId goes out with the next
                    // search, filter change or person pick.
                    personTv.setText("办证人");
                    bzUserId = "";
                    getUserList2();
                    break;

            }
        }
    }

    private void getUserList2() {
        // The department is captured before the thread starts so the answer can be matched against
        // the current bzDeptId when it is posted back.
        final String deptIdForUsers = bzDeptId;
        // Clearing the names makes a tap on personTv show the toast until this load finishes.
        userStrList = null;
        new Thread(){
            @Override
            public void run() {
                super.run();
                List<UserEntity> users = OrgUtil.getUserList(deptIdForUsers);
                // The names are built index for index with the users, so the position picked in
                // the name popup maps to the same UserEntity. Both lists are assigned on the main
                // thread, where the popup reads them, and only for the department still chosen.
                List<String> names = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    names.add(users.get(i).getName());
                }
                mHandler.post(() -> {
                    if (TextUtils.equals(deptIdForUsers, bzDeptId)) {
                        userBeanList2 = users;
                        userStrList = names;
                    }
                });
            }
        }.start();
    }

    /**
     * Loads the staff of the current store on a worker thread and assigns userBeanList there.
     * mHandler's switch only has an INIT_DATA case, so GET_USER just runs hideLoading.
     */
    private void getUserList() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                userBeanList = OrgUtil.getUserList(deptId);
                mHandler.sendEmptyMessage(GET_USER);
            }
        }.start();
    }

    /**
    * @description：获取门店下员工列表
    */
    private void getDataFromUser(View view) {
        // The popup layout is inflated again on each open and assigned to contentView.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        userListView = (ListView) contentView.findViewById(R.id.status_list);
        // Each user becomes an ItemBean keyed by user id and labelled by name, so a pick reads
        // userId straight from the key.
        userList = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            userList.add(new ItemBean(userBeanList.get(i).getUserId(),userBeanList.get(i).getName()));
        }
        adapter2 = new ListItemAdapter(mContext,userList);
        userListView.setAdapter(adapter2);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen signer becomes userId and the list reloads from page 1.
                popupWindow.dismiss();
                adapter2.setSelect(position);
                userId = userList.get(position).getKey();
                currentpage = 1;
                initData();
            }
        });
        // A tap on the dimmed container outside the list closes the popup.
        mContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // popupWindow must be assigned before popwindow runs, because popwindow configures and
        // shows whatever it holds.
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }


    /**
    * @description：获取合同类型列表
    */
    private void getContarctTypeList() {
        // Types are fetched once and then reused. If the fetch fails, contractTypeList stays null
        // and the next tap tries again.
        if (contractTypeList == null){
            typeItemList = new ArrayList<>();
            contraData.getMapConfigList(new WebCallback<List<ContractTypeBean>>() {
                @Override
                public void onSuccess(List<ContractTypeBean> entity) {
                    contractTypeList = entity;
                    // "全部" comes first with an empty key, so picking it clears the type filter;
                    // the server's types follow in order, so two types give three rows.
                    typeItemList.add(new ItemBean("","全部"));
                    for (int i = 0; i < contractTypeList.size(); i++) {
                        typeItemList.add(new ItemBean(contractTypeList.get(i).getValueId(),contractTypeList.get(i).getValueName()));
                    }
                    showContarctTypeList();
                }

                @Override
                public void onFail(String msg) {
                    showToast(msg);
                }
            });
        }else {
            showContarctTypeList();
        }
    }

    /**
    * @description：显示合同类型列表
    */
    private void showContarctTypeList() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        ListView listType = (ListView) contentView.findViewById(R.id.status_list);
        ListItemAdapter adapter1 = new ListItemAdapter(mContext, typeItemList);
        listType.setAdapter(adapter1);
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Steps belong to a type, so the cached steps and the step filter are reset, and
                // the next step tap fetches steps for the new type.
                contractStepList = null;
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
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    private void getStepInfoList(){
        // With no type chosen, including after "全部" is picked, the step row does nothing.
        if (StringUtils.isEmpty(contarctType)){
            return;
        }
        // The step list stays cached until a different type is chosen.
        if (contractStepList == null){
            stepItemList = new ArrayList<>();
            contraData.getStepInfoList(contarctType, new WebCallback<List<ContractStepBean>>() {
                @Override
                public void onSuccess(List<ContractStepBean> entity) {
                    contractStepList = entity;
                    // Same leading "全部" row with an empty key, which clears the step filter.
                    stepItemList.add(new ItemBean("","全部"));
                    for (int i = 0; i < contractStepList.size(); i++) {
                        stepItemList.add(new ItemBean(contractStepList.get(i).getStepcontigId(),contractStepList.get(i).getStepName()));
                    }
                    showStepInfoList();
                }

                @Override
                public void onFail(String msg) {
                    showToast(msg);
                }
            });
        }else {
            showStepInfoList();
        }
    }

    /**
    * @description：合同状态的逻辑处理
    */
    private void showStepInfoList() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView.findViewById(R.id.contarct_status);
        mLIstView = (ListView) contentView.findViewById(R.id.status_list);
        ListItemAdapter adapter3 = new ListItemAdapter(mContext, stepItemList);
        mLIstView.setAdapter(adapter3);
        mLIstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                adapter3.setSelect(position);
                // The chosen step key becomes the filter and the list reloads from page 1.
                contarctStep = stepItemList.get(position).getKey();
                currentpage = 1;
                initData();
            }
        });
        mContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
    * @description：弹框的基础设置
    */
    private void popwindow() {
        // Focusable, outside-touchable and given a background, so a tap outside closes the popup;
        // on dismiss the window alpha goes back to 1, and the popup is shown below mLoacteLine.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAsDropDown(mLoacteLine);
    }

    /**
     * Sets the host window's alpha, where 1f is fully opaque; getActivity must return the attached
     * activity when this runs.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the contentList index, so position 3 opens
        // contentList.get(2); the id and type name of that item go to the detail screen.
        Intent intent = new Intent(mContext,ContractDetailActivity.class);
        intent.putExtra("contractId",contentList.get(position-1).getContractId());
        intent.putExtra("contractType", contentList.get(position-1).getContractTypeName());
        startActivity(intent);
    }
}
