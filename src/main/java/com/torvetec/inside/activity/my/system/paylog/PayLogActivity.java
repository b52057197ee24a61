package com.torvetec.inside.activity.my.system.paylog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.entity.PayLogRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

import java.util.List;

/**
 * 充值记录：当前用户的VIP充值记录（/6/40），下拉刷新，上拉加载下一页
 */
public class PayLogActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    private TextView mTvTotal;
    private SmartRefreshLayout mRefreshLayout;
    private PayLogAdapter mAdapter;
    private int mCurPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_log);
        ((TextView) findViewById(R.id.tvTitle)).setText("充值记录");
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTotal = findViewById(R.id.tvTotal);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new PayLogAdapter(R.layout.item_pay_log, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        mCurPage = 1;
        initData();
    }

    private void initData() {
        LoginApi.getInstance().getPayLog(DemoApplication.getUserLogin().getUserId(), mCurPage, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (!response.isSuccess()) {
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                    HintUtils.showToast(mContext, response.getMsg());
                    return;
                }
                PayLogRes.DataEntity data = ((PayLogRes) response).getData();
                // 第1页替换列表，之后的页追加
                if (mCurPage == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (data != null) {
                    mTvTotal.setText("共" + (data.getCount() == null ? "0" : data.getCount()) + "条");
                    if (data.getList() != null) {
                        mAdapter.addData(data.getList());
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurPage = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCurPage++;
        initData();
    }

    /**
     * 充值记录适配器
     */
    private static class PayLogAdapter extends BaseQuickAdapter<PayLogRes.PayLogEntity, BaseViewHolder> {

        PayLogAdapter(int layoutResId, @Nullable List<PayLogRes.PayLogEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayLogRes.PayLogEntity item) {
            helper.setText(R.id.tvType, item.getRechargeType());
            helper.setText(R.id.tvMoney, item.getRechargeMoney() + "元");
            helper.setText(R.id.tvDays, item.getRechargeDay() + "天");
            helper.setText(R.id.tvDate, item.getCreateTimeStr());
        }
    }
}
