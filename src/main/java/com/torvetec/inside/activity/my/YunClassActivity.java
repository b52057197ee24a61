/*
 * Shows study videos in a two-column grid, loaded page by page from BannerData.getStudyVideo and
 * filtered by the text in the search box, and opens a tapped video in VideoPlayerActivity. Typing,
 * pull-to-refresh and load-more each change pageNo or title and then call initData. Each request
 * is tagged with a sequence number, so only the newest reply touches the list. A first page
 * replaces the adapter's items, later pages append, and an empty page marks the list as having no
 * more data.
 */
package com.torvetec.inside.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.YunAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.data.BannerData;
import com.torvetec.inside.entity.YunClassEntity;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 云课堂
 */
public class YunClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.yun_secrch)
    EditText yunSecrch;
    @BindView(R.id.yun_recycle)
    RecyclerView yunRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter's own data list holds every shown item; listBeans only keeps the most recent
     * page.
     */
    private YunAdapter yunAdapter;
    /**
     * 1-based page to request. Load-more increments it before asking, and a failed later page
     * rolls it back.
     */
    private int pageNo = 1;
    /**
     * Search text sent with every request; empty until the user types.
     */
    private String title = "";
    private List<YunClassEntity.ListBean> listBeans;
    /**
     * Raised once per request. A callback whose captured number no longer matches has been
     * superseded and is dropped: typing "a" then "ab" sends requests 1 and 2, so a late reply to
     * request 1 is ignored.
     */
    private int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_class);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        yunRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        // listBeans is still unset here, so the adapter starts with no items and shows the empty
        // view until the first page arrives.
        yunAdapter = new YunAdapter(R.layout.yun_adapter_item, listBeans);
        View view = View.inflate(mContext, R.layout.emptyview, null);
        yunAdapter.setEmptyView(view);
        yunRecycle.setAdapter(yunAdapter);
        yunAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setReboundDuration(500);

        //实时监听文字的变化
        yunSecrch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the one made by btnClear, restarts at page 1. It also
                // re-enables load-more, because the earlier no-more-data state belonged to the old
                // filter.
                title = s.toString();
                pageNo = 1;
                refreshLayout.resetNoMoreData();
                initData();
            }
        });
    }

    private void initData() {
        // Capture the sequence and page now, because pageNo may change again before the reply
        // comes back.
        final int seq = ++requestSeq;
        final int requestPage = pageNo;
        BannerData.getInstance().getStudyVideo(pageNo + "",title,  new WebCallback<YunClassEntity>() {
            @Override
            public void onSuccess(YunClassEntity yunClassEntity) {
                if (seq != requestSeq) {
                    return;
                }
                // Ends whichever refresh or load-more animation started this request.
                refreshLayout.closeHeaderOrFooter();
                // A page-1 reply replaces the current results; later pages are appended below
                // them.
                if(requestPage == 1){
                    yunAdapter.getData().clear();
                }
                listBeans = yunClassEntity.getList();
                // An empty page stops further load-more attempts, for example after page 3 returns
                // nothing, until a refresh or a new search calls resetNoMoreData.
                if(listBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    yunAdapter.getData().addAll(listBeans);
                }
                yunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
                // Undo the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 was never incremented, so it needs no rollback.
                if (requestPage > 1) {
                    pageNo = requestPage - 1;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's video path is turned into a token URL, which the player receives as the
        // "path" extra.
        String tokenUrl = MyUtils.getTokenUrl(yunAdapter.getData().get(position).getVideo());
        startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", tokenUrl));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the current search text and reloads from page 1.
        pageNo = 1;
        refreshLayout.resetNoMoreData();
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        initData();
    }

    @OnClick({R.id.back_iv, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btnClear:
                // Clearing the box fires afterTextChanged, which reloads page 1 with no filter;
                // the check skips this when the box is already empty.
                if(StringUtils.isNotEmpty(yunSecrch.getText().toString())) {
                    yunSecrch.setText("");
                }
                break;
        }
    }
}
