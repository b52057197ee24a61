/*
 * Shows a paged list of call charges with header totals. Each load asks LoginApi for one page,
 * using personId and curPage. The callback posts the outcome to mHandler, which updates the
 * totals, fills the adapter and stops the refresh indicators. Pull to refresh, picking or clearing
 * a person, and a successful OrderResult event all set curPage to 1 before loading, while
 * load-more increments it first. onCreate sets the person filter from a permit check, and EventBus
 * registration lasts from onCreate until onDestroy.
 */
package com.torvetec.inside.activity.my.system.callcharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.system.AgentSearchActivity;
import com.torvetec.inside.activity.my.vip.entity.OrderResult;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.entity.CallChargeEntity;
import com.torvetec.inside.login.entity.CallChargeRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话费清单
 */
public class CallChargeLogActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These are the what codes mHandler switches on: initData sends INIT_DATA with the response
     * data and INIT_FAIL with the error message.
     */
    private static final int INIT_FAIL = 0;
    private static final int INIT_DATA = 2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotal1)
    TextView tvTotal1;
    @BindView(R.id.tvTotal2)
    TextView tvTotal2;
    @BindView(R.id.tvTotal3)
    TextView tvTotal3;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with a null list, which BaseQuickAdapter treats as empty, so rows arrive only
     * through mHandler.
     */
    private CallChargeLogAdapter chargeLogAdapter;

    /**
     * The 1-based page sent to the server; every reload resets it to 1 and load-more raises it
     * before the request.
     */
    private int curPage;
    /**
     * Static and shared by all instances of this activity; it is set again whenever the screen opens. An
     * empty value means no person is selected.
     */
    public static String personId = "";

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity, the same thread that owns the views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Both indicators are stopped for every result, success or failure, because one
            // handler serves both refresh and load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case INIT_DATA:
                    CallChargeRes.DataEntity dataEntity = (CallChargeRes.DataEntity) msg.obj;
                    // The header totals come from the latest response and are overwritten on every
                    // page, later pages included.
                    tvTotal1.setText("总计费时长：" + dataEntity.getTotalBill() + "分");
                    tvTotal2.setText("合计通话费用：" + dataEntity.getTotalCost() + "元");
                    if (StringUtils.isNotEmpty(dataEntity.getSurplusMoney())) {
                        tvTotal3.setText("话费余额：" + dataEntity.getSurplusMoney() + "元");
                    } else {
                        tvTotal3.setText("话费余额：--");
                    }
                    // Page 1 replaces the rows and later pages append. For example, refreshing
                    // after three pages sets curPage to 1, clears the old rows and then adds page
                    // 1.
                    if (curPage == 1) {
                        chargeLogAdapter.getData().clear();
                    }
                    chargeLogAdapter.addData(dataEntity.getList());
                    break;

                case INIT_FAIL:
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. For example, a failed load of page 3 moves curPage back to 2,
                    // while page 1 stays at 1.
                    if (curPage > 1) {
                        curPage--;
                    }
                    HintUtils.showToast(mContext, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * POSTING mode runs this on the posting thread; it only starts a request, and the views are
     * updated later through mHandler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevOrderPay(OrderResult orderResult) {
        if (orderResult.getErrCode() == 0) {  // 成功
            // Reloads from the first page; any other error code leaves the list as it is.
            curPage = 1;
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_charge_log);
        ButterKnife.bind(this);
        tvTitle.setText("话费清单");
        // The check avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With permit 11219 the filter row is shown and personId starts empty. Without
        // it the list is fixed to the logged-in user.
        if (PermitUtils.checkPermit("11219")) {
            llFilter.setVisibility(View.VISIBLE);
            personId = "";
        } else {
            personId = DemoApplication.getUserLogin().getUserId();
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        chargeLogAdapter = new CallChargeLogAdapter(R.layout.item_call_charge, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(chargeLogAdapter);

        // The first load must come after personId is set above, because the request reads it.
        curPage = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initData() {
        // curPage is sent as text, so page 2 goes out as "2".
        LoginApi.getInstance().getPhoneFeePageList(personId, curPage + "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    CallChargeRes res = (CallChargeRes) response;
                    // A success response is cast to CallChargeRes, and only its data part is
                    // handed to the handler.
                    mHandler.obtainMessage(INIT_DATA, res.getData()).sendToTarget();
                } else {
                    mHandler.obtainMessage(INIT_FAIL, response.getMsg()).sendToTarget();
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnPhoneFee, R.id.tvPerson, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:  // 返回
                finish();
                break;

            case R.id.btnPhoneFee:  // 购买话费
                startActivity(new Intent(mContext, PhoneFeeBuyActivity.class));
                break;

            case R.id.tvPerson:  // 选择人员
                // The request code 1000 is matched in onActivityResult to read the chosen person.
                startActivityForResult(new Intent(mContext, AgentSearchActivity.class), 1000);
                break;

            case R.id.btnClear:   // 清除人员
                // Drops the person filter and reloads from page 1 with no person selected.
                personId = "";
                tvPerson.setText("");
                curPage = 1;
                initData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing intent leaves the filter and the
        // list untouched.
        if (resultCode == RESULT_OK && requestCode == 1000 && null != data) {
            String id = data.getStringExtra("userId");
            String name = data.getStringExtra("userName");
            // Stored as received, so an absent extra makes personId null rather than empty.
            personId = id;
            tvPerson.setText(name);
            curPage = 1;
            initData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        curPage = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, and mHandler undoes this if the load fails.
        curPage++;
        initData();
    }

    /**
     * 话费清单适配器
     */
    public class CallChargeLogAdapter extends BaseQuickAdapter<CallChargeEntity, BaseViewHolder> {

        public CallChargeLogAdapter(int layoutResId, @Nullable List<CallChargeEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CallChargeEntity item) {
            // Fills one row. The direction "o" shows as outgoing and any other value, null
            // included, as incoming; the per-call duration is labelled in seconds while the header
            // total uses minutes.
            helper.setText(R.id.tvUserName, item.getUsername());
            helper.setText(R.id.tvName, item.getHousedetails());
            helper.setText(R.id.tvCallType, "o".equals(item.getDirection()) ? "打出" : "打入");
            helper.setText(R.id.tvDate, item.getCalltime());
            helper.setText(R.id.tvTime, item.getBillDuration() + "秒");
            helper.setText(R.id.tvMoney, item.getCallCost() + "元");
        }
    }
}
