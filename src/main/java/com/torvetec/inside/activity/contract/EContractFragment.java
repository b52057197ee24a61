/*
 * Shows a paged list of electronic contracts that the user can filter and then open one by one.
 * The filters are the two text boxes, three popup pickers (contract type, review status, person)
 * and an organization chosen in another activity. initData sends all of them with the page number
 * to ContractData.getEleConshenheList. Each filter change resets the page to 1 and calls initData
 * again. A page-1 reply replaces the list and later pages are appended. The person picker needs a
 * department first, and that department's users are fetched on a background thread once the
 * organization result arrives.
 */
package com.torvetec.inside.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.torvetec.inside.adapter.EContractListAdapter;
import com.torvetec.inside.adapter.ListItemAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.data.res.ContractRes;
import com.torvetec.inside.entity.EContractBean;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class EContractFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Request codes that onActivityResult uses to tell the organization picker's result from the
     * detail screen's result.
     */
    private static final int STORE_CODE = 100;
    private static final int CHECK_RESULT = 101;
    /**
     * Index into dataList of the contract last opened, kept so that row can be removed when the
     * detail screen returns RESULT_OK.
     */
    private int clickPos;

    /**
     * One-based page number sent to the server. Load-more increments it; refresh, search, clear
     * and every filter pick reset it to 1.
     */
    private int currentpage = 1;
    private EContractListAdapter eContractListAdapter;
    private String houseNo = "";
    private String contractNo = "";
    private View contentView;
    /**
     * Shared with eContractListAdapter and changed in place, so notifyDataSetChanged is enough to
     * show new rows.
     */
    private List<EContractBean> dataList = new ArrayList<>();
    private PopupWindow popupWindow;
    private ContractData contraData;
    private ListView mLIstView;
    private LinearLayout mContactStatus;
    private List<ItemBean> statusList;
    private List<ItemBean> typeItemList;
    private ListItemAdapter adapter2;
    /**
     * Department and person filters, empty when unset; both go into the query exactly as stored.
     */
    private String deptId = "";
    private String userId = "";
    private ListView userListView;
    /**
     * Replaced by the background thread in getUserList and read by getDataFromUser to build the
     * person picker.
     */
    private List<UserEntity> userBeanList = new ArrayList<>();
    private List<ItemBean> userList;

    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.rtvGuoHu)
    RTextView rtvGuoHu;
    @BindView(R.id.rtvPublisher)
    RTextView rtvPublisher;
    @BindView(R.id.mLoacteLine)
    LinearLayout mLoacteLine;
    @BindView(R.id.etContractNo)
    EditText etContractNo;
    @BindView(R.id.etHouseNo)
    EditText etHouseNo;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.tvMenDian)
    TextView tvMenDian;
    @BindView(R.id.rtvState)
    RTextView rtvState;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.contract_e_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // A recreated view starts again from the first page.
        currentpage = 1;
        initView();
        initData();
        return contentView;
    }

    private void initView() {
        contraData = new ContractData();
        eContractListAdapter = new EContractListAdapter(mContext, dataList);
        listView.setAdapter(eContractListAdapter);
        // Both pull gestures are on: refresh reloads page 1, load-more asks for currentpage + 1.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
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
    }


    private String contarctType = "";
    private String selectStatus = "";

    /**
     * Empty text boxes become empty strings, so initData always sends all seven query values; the
     * loading indicator is hidden on both success and failure.
     */
    private void initData() {
        showLoading();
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

        // The page is captured so the callback knows which request it answers even if currentpage
        // moved meanwhile; for example, an empty page 3 steps currentpage back to 2 only if it is
        // still 3.
        final int page = currentpage;
        contraData.getEleConshenheList(page + "", contractNo,
                houseNo, contarctType, selectStatus, deptId, userId, new WebCallback<ContractRes.EContractItemData>() {
                    @Override
                    public void onSuccess(ContractRes.EContractItemData data) {
                        hideLoading();
                        // listView is null once the bindings have been cleared, so a reply
                        // arriving after that stops here without touching views.
                        if (listView == null) {
                            return;
                        }
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // Page 1 replaces the list, while later pages append; an empty later page
                        // adds nothing and only shows the all-loaded toast.
                        if (page == 1) {
                            dataList.clear();
                        } else {
                            if (data.getList().size() == 0) {
                                // The page counter steps back, so the next load-more asks for this page again.
                                if (currentpage == page) {
                                    currentpage--;
                                }
                                EContractFragment.this.showToast("已加载全部");
                            }
                        }

                        dataList.addAll(data.getList());
                        eContractListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        // The list is left unchanged on failure; only the pull indicators stop and
                        // the message is shown.
                        hideLoading();
                        if (listView == null) {
                            return;
                        }
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // A failed later page steps the counter back, so the next load-more asks for it again.
                        if (page > 1 && currentpage == page) {
                            currentpage--;
                        }
                        showToast(message);
                    }
                });
    }

    @OnClick({R.id.btnClear, R.id.btnSearch, R.id.rlState, R.id.rlPublisher, R.id.rlMenDian, R.id.rlGuoHu})
    public void onViewClicked(View view) {
        // Every branch, including the default, ends by hiding the soft keyboard.
        switch (view.getId()) {
            case R.id.btnSearch:
                currentpage = 1;
                initData();
                break;
            case R.id.btnClear:
                selectStatus = "";
                contarctType = "";
                etContractNo.setText("");
                etHouseNo.setText("");
                // Zone managers and holders of this permit code also reset the organization and
                // person. Store managers reset only the person. Any other user keeps both.
                if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")) {
                    deptId = "";
                    userId = "";
                    tvMenDian.setText("选择组织");
                    rtvPublisher.setText("姓名");
                } else if (DemoApplication.getUserLogin().isStoreManager()) {
                    userId = "";
                    rtvPublisher.setText("姓名");
                }
                currentpage = 1;
                initData();
                break;
            case R.id.rlState:
                showStatusList();
                break;
            case R.id.rlPublisher:
                // The person picker is refused until a department is set, because its entries come
                // from that department's users.
                if (!StringUtils.isNotEmpty(deptId) || userBeanList == null) {
                    showToast("请先选择门店");
                } else {
                    getDataFromUser(view);
                }
                break;
            case R.id.rlMenDian:
                // The picked organization comes back in onActivityResult under STORE_CODE as the
                // orgId and orgName extras.
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                intent.putExtra("orgType", "s");
                intent.putExtra("perms", "ht.list");
                startActivityForResult(intent, STORE_CODE);
                break;
            case R.id.rlGuoHu:
                showContarctTypeList();
                break;
            default:
                break;
        }

        hideSoftKeyboard(contentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing, so a cancelled picker keeps the current
        // filters and rows.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case STORE_CODE:
                    if (data != null) {
                        String orgId = data.getStringExtra("orgId");
                        String orgName = data.getStringExtra("orgName");
                        deptId = orgId;
                        if (StringUtils.isNotEmpty(orgName)) {
                            tvMenDian.setText(orgName);
                        } else {
                            tvMenDian.setText("选择组织");
                        }
                        // A person of the old store is dropped; the new store's person list load
                        // starts before the reload.
                        userId = "";
                        rtvPublisher.setText("姓名");
                        getUserList();
                        currentpage = 1;
                        initData();
                    }
                    break;
                case CHECK_RESULT:
                    // Drops the contract opened in onItemClick from the visible list without
                    // reloading from the server.
                    dataList.remove(clickPos);
                    eContractListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The fetch runs off the main thread and replaces the userBeanList reference when it finishes;
     * until then the person picker is built from the previous department's list.
     */
    private void getUserList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                userBeanList = OrgUtil.getUserList(deptId);
            }
        }.start();

    }

    /**
     * A fresh popup is built on every opening from the current userBeanList, mapping each user's
     * id and name to an ItemBean. Picking one sets userId and reloads from page 1, and tapping the
     * surrounding container just dismisses the popup.
     */
    private void getDataFromUser(View view) {
        // 一个自定义的布局，作为显示的内容
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView
                .findViewById(R.id.contarct_status);

        userListView = (ListView) contentView
                .findViewById(R.id.status_list);

        userList = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            userList.add(new ItemBean(userBeanList.get(i).getUserId(), userBeanList.get(i).getName()));
        }
        adapter2 = new ListItemAdapter(mContext, userList);
        userListView.setAdapter(adapter2);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                adapter2.setSelect(position);
                userId = userList.get(position).getKey();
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
        popupWindow = new SupportPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
     * Type picker: the keys are empty for all, "s" and "r". The chosen key becomes contarctType
     * and the list reloads from page 1.
     */
    private void showContarctTypeList() {
        // 一个自定义的布局，作为显示的内容
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView
                .findViewById(R.id.contarct_status);
        ListView mLIstView = (ListView) contentView
                .findViewById(R.id.status_list);
        // The option list is built once and reused on later openings, but the adapter and popup
        // are created anew each time.
        if (typeItemList == null) {
            typeItemList = new ArrayList<>();
            typeItemList.add(new ItemBean("", "全部"));
            typeItemList.add(new ItemBean("s", "出售"));
            typeItemList.add(new ItemBean("r", "出租"));
        }
        ListItemAdapter adapter1 = new ListItemAdapter(mContext, typeItemList);
        mLIstView.setAdapter(adapter1);
        mLIstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        popupWindow = new SupportPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
     * Status picker: the keys are empty for all, "0", "1" and "2". The chosen key becomes
     * selectStatus and the list reloads from page 1.
     */
    private void showStatusList() {
        // 一个自定义的布局，作为显示的内容
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.status_pupwindow, null);
        mContactStatus = (LinearLayout) contentView
                .findViewById(R.id.contarct_status);
        mLIstView = (ListView) contentView
                .findViewById(R.id.status_list);
        if (statusList == null) {
            statusList = new ArrayList<>();
            statusList.add(new ItemBean("", "全部"));
            statusList.add(new ItemBean("0", "未审核"));
            statusList.add(new ItemBean("1", "审核未通过"));
            statusList.add(new ItemBean("2", "审核通过"));
        }
        ListItemAdapter adapter3 = new ListItemAdapter(mContext, statusList);
        mLIstView.setAdapter(adapter3);
        mLIstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                adapter3.setSelect(position);
                selectStatus = statusList.get(position).getKey();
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
        popupWindow = new SupportPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow();
    }

    /**
     * 显示popupWindow
     */
    private void popwindow() {
        // 设置popWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // With focus, a background drawable and outside touch set together, a tap outside the
        // popup or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal always puts the activity window back to full opacity.
                backgroundAlpha(1f);
            }
        });
        // The full-size popup is placed below mLoacteLine, so the filter bar above stays visible.
        popupWindow.showAsDropDown(mLoacteLine);
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 1f is opaque; it needs the
        // fragment to be attached so getActivity is not null.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted down by one before indexing dataList, so position 1 opens
        // the first loaded contract.
        clickPos = position - 1;
        Intent intent = new Intent(mContext, EContractDetailActivity.class);
        intent.putExtra("EContractBean", dataList.get(clickPos));
        intent.putExtra("houseType", dataList.get(clickPos).getBusinessDif());
        intent.putExtra("checkId", dataList.get(clickPos).getCheckId());
        startActivityForResult(intent, CHECK_RESULT);
    }
}
