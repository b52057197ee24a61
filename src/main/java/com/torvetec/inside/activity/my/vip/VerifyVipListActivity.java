/*
 * Shows a paged list of VIP applications filtered by review state, and lets the viewer open one
 * for review or edit the admin phone number. A tab selection, pull-to-refresh or load-more sets
 * currentPage and checkState, and then getDataList fetches that page. Each request takes a
 * sequence number, so only the newest response changes the list. Opening a row stores its position
 * in currentPos, and the review screen's result writes the new check state back into that row.
 * VerifyVipAdapter draws each entry with a status label and color taken from its check state.
 */
package com.torvetec.inside.activity.my.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.TabEntity;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.VipApplyEntity;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifyVipListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.comm_tab_layout)
    CommonTabLayout commTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tab labels, matched by index to checkStates; both arrays must keep the same length and
     * order.
     */
    private String[] tabList = new String[]{"全部", "未审核", "已通过", "未通过"};
    /**
     * Check-state filter sent with the list request for each tab. Index 0 is an empty filter, so
     * selecting tab 2 sends "1".
     */
    private String[] checkStates = new String[]{"", "0", "1", "2"};
    /**
     * Current filter. It starts as checkStates[0] and is replaced on each tab selection.
     */
    private String checkState = "";
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * 1-based page of the list last requested. Load-more raises it before fetching, and a failed
     * request above page 1 lowers it again.
     */
    private int currentPage;
    /**
     * Incremented for every list request, so only the latest request's response is applied.
     */
    private int requestSeq;
    private VerifyVipAdapter verifyVipAdapter;
    /**
     * Adapter position of the row last opened. onActivityResult updates this row when the review
     * screen returns.
     */
    private int currentPos;
    private CustomPopWindow customPopWindow;
    private EditText etPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_vip);
        ButterKnife.bind(this);

        // 通用选项卡 数据设置
        for (String tab : tabList) {
            mTabEntities.add(new TabEntity(tab, 0, 0));
        }
        commTabLayout.setTabData(mTabEntities);
        commTabLayout.setOnTabSelectListener(tabSelectListener);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive only through getDataList.
        verifyVipAdapter = new VerifyVipAdapter(R.layout.item_verify_vip, null);
        verifyVipAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(verifyVipAdapter);

        // The first load starts at page 1, so a successful response fills an empty list.
        currentPage = 1;
        getDataList();
    }


    private OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Changing the filter restarts at page 1, so rows from the old filter are cleared when
            // the new response succeeds.
            checkState = checkStates[position];
            currentPage = 1;
            getDataList();
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before fetching. If the request fails, getDataList's error branch steps it
        // back, e.g. a failed page 3 returns currentPage to 2.
        currentPage++;
        getDataList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        getDataList();
    }

    private void getDataList() {
        // Captured so the callback knows which page this request asked for, even after currentPage
        // has moved on.
        final int requestPage = currentPage;
        // Raising the sequence number makes any earlier request still in flight stale, so its
        // response is ignored.
        final int requestId = ++requestSeq;

        LoginApi.getInstance().getApplyVipList(currentPage, checkState, new CallBack() {
            @Override
            public void onComplete(BaseResponse baseResponse) {
                if (requestId != requestSeq) {
                    // A newer load replaced this one; only its load-more indicator is stopped.
                    if (requestPage > 1) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (baseResponse.isSuccess()) {
                    LoginRes.VipApplyListRes loginRes = (LoginRes.VipApplyListRes) baseResponse;
                    // Page 1 replaces the adapter's rows; later pages are appended to them.
                    if (currentPage == 1) {
                        refreshLayout.finishRefresh();
                        verifyVipAdapter.getData().clear();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    verifyVipAdapter.addData(loginRes.getData());
                } else {
                    HintUtils.showToast(mContext, baseResponse.msg);
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both indicators are finished because the failed request may have started
                    // from either a refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPos = position;
        Intent intent = new Intent(mContext, VipApplyInoActivity.class);
        // The row's entry travels as a Serializable extra under "vipApplyEntity". The cast throws
        // at runtime if VipApplyEntity does not implement Serializable.
        intent.putExtra("vipApplyEntity", (Serializable) verifyVipAdapter.getData().get(position));
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The new state from the review screen changes and redraws only the row at
                // currentPos, without a reload. This local variable shadows the filter field, so
                // the active filter stays the same.
                String checkState = data.getStringExtra("checkState");

                verifyVipAdapter.getData().get(currentPos).setCheckState(checkState);
                verifyVipAdapter.notifyItemChanged(currentPos);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tvAdminPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tvAdminPhone:
                showAdminPhone();
                break;

        }
    }

    private void showAdminPhone() {
        // Builds a new centered popup on each tap of the admin phone label, filled in from the
        // cached system config.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_admin_phone)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        etPhone = (EditText) customPopWindow.find(R.id.etPhone);
        etPhone.setText(SysConfigUtils.getSysConfig().getAdminPhone());
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the popup is dismissed, so the typed value is kept for the
                // background update.
                String phone = etPhone.getText().toString();
                customPopWindow.dismiss();

                // updCnfpropertys returns its result directly, so it runs on a separate thread.
                // The toast and the cache update are posted back to the UI thread.
                new Thread() {
                    public void run() {
                        super.run();
                        final ResultBean resultBean = LoginData.getInstance().updCnfpropertys("admin.phone", phone);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultBean.isSuccess()) {
                                    // The cached config changes only after the server reports
                                    // success; on failure the old number stays.
                                    SysConfigUtils.getSysConfig().setAdminPhone(phone);
                                    HintUtils.showToast(mContext, "操作成功");
                                } else {
                                    HintUtils.showToast(mContext, "操作失败");
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }

    /**
     * Draws each application row with its name, account phone, creation time and review status.
     */
    public class VerifyVipAdapter extends BaseQuickAdapter<VipApplyEntity, BaseViewHolder> {

        public VerifyVipAdapter(int layoutResId, @Nullable List<VipApplyEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipApplyEntity item) {

            helper.setText(R.id.tv_name, item.getNewName());
            helper.setText(R.id.tv_phone, item.getAccountPhone());
            helper.setText(R.id.tv_time, item.getCreatetimeStr());

            // Check states "0", "1" and "2" each set their own status text and color. They use the
            // same codes as the checkStates filter values.
            if ("0".equals(item.getCheckState())) {
                helper.setText(R.id.tv_status, "未审核");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            } else if ("1".equals(item.getCheckState())) {
                helper.setText(R.id.tv_status, "审核通过");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#33bb77"));
            } else if ("2".equals(item.getCheckState())) {
                helper.setText(R.id.tv_status, "审核不通过");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#ff6600"));
            }


        }
    }

}
