/*
 * Lists the YueTan records for the WaiChuBean passed in the intent. It reloads them on
 * pull-to-refresh and whenever YueTanAddActivity returns. initData fetches through
 * WaiChuData.getYueTanList, refills waiChuYueTanBeanList in place and notifies the adapter, which
 * was built over that same list. The refresh header is closed after both success and failure.
 * Tapping an item's btnLook enlarges its picture, using the address passed through
 * MyUtils.getTokenUrl.
 */
package com.torvetec.inside.activity.my.waichu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.WaiChuYueTanAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.WaiChuData;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.entity.WaiChuYueTanBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class YueTanListActivity extends BaseFragmentActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is handed this exact list. It must be changed in place, never reassigned, or the
     * adapter would keep showing the old one.
     */
    private List<WaiChuYueTanBean> waiChuYueTanBeanList = new ArrayList<>();
    private WaiChuYueTanAdapter waiChuYueTanAdapter;
    private WaiChuBean waiChuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waichu_yuetan);
        ButterKnife.bind(this);
        waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waiChuBean");
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        waiChuYueTanAdapter = new WaiChuYueTanAdapter(R.layout.waichu_yuetan_item, waiChuYueTanBeanList);
        // The empty view appears whenever the list has no items, including after a failed load.
        waiChuYueTanAdapter.setEmptyView(View.inflate(mContext, R.layout.emptyview, null));
        waiChuYueTanAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(waiChuYueTanAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setReboundDuration(300);
        // Load-more is off, so only the refresh header and the calls to initData fetch data.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        showLoading();
        // Keyed by the outdetailid of the bean from the intent, so the "waiChuBean" extra is
        // needed at startup.
        WaiChuData.getInstance().getYueTanList(waiChuBean.getOutdetailid(), new WebCallback<List<WaiChuYueTanBean>>() {
            @Override
            public void onSuccess(List<WaiChuYueTanBean> data) {
                hideLoading();
                // Runs on the first load too, when no refresh is in progress. hideLoading pairs
                // with the showLoading above.
                refreshLayout.closeHeaderOrFooter();
                // clear followed by addAll keeps the adapter's list reference while replacing its
                // contents with exactly what the server sent.
                waiChuYueTanBeanList.clear();
                waiChuYueTanBeanList.addAll(data);
                waiChuYueTanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String info) {
                hideLoading();
                refreshLayout.closeHeaderOrFooter();
                HintUtils.showToast(mContext, info);
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvAdd:
                // Passes request code 100, though onActivityResult reloads for any request code.
                startActivityForResult(new Intent(mContext, YueTanAddActivity.class).putExtra("waiChuBean", waiChuBean), 100);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.btnLook:
                String url= waiChuYueTanBeanList.get(position).getPicAddress();
                String tokenUrl= MyUtils.getTokenUrl(url);
                ImgUtils.enlargeImage(mContext,tokenUrl);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of request or result code, so leaving the add screen without saving
        // also refetches the list.
        initData();
    }
}
