/*
 * Shows the user's collected courses in a paged list with pull-to-refresh, and opens a course's
 * detail screen when an item is tapped. initData asks the presenter for page 1. onRefresh starts
 * again at page 1. onLoadMore moves pageNo forward and stops once it passes the page count worked
 * out from the last reported total. The presenter answers through showMyCollectData or
 * showMyCollectFail. Both close the refresh or load-more animation chosen by isLoadMore; on
 * success the adapter's list is then replaced or extended. Any CourseEvents on the event bus
 * reloads page 1.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.activity.CourseDetailActivity;
import com.torvetec.inside.activity.yunclassroom.adapter.MyVideoAdapter;
import com.torvetec.inside.activity.yunclassroom.contract.MyCollectContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEvents;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseFragment;
import com.torvetec.inside.activity.yunclassroom.presenter.MyCollectPresenter;
import com.torvetec.inside.activity.yunclassroom.utils.JumpUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
@BindEventBus
public class MyCollectFragment extends BaseFragment<MyCollectPresenter> implements MyCollectContract.View, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;

    private MyVideoAdapter mAdapter;
    /**
     * Null when initUi hands it to the adapter; afterwards it holds the latest response's list,
     * which is appended to the adapter's own data rather than used as that data.
     */
    private List<CourseEntity.ListBean> listBeans;
    /**
     * One-based page number; onLoadMore raises it before asking, and showMyCollectData overwrites
     * it with the page the response reports.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Item count from the last successful response, 0 before the first one, used only to derive
     * the page count in onLoadMore.
     */
    private int total;
    /**
     * True when the pending request came from onLoadMore and false after onRefresh; it picks which
     * animation a response closes and whether a failure rolls pageNo back.
     */
    private boolean isLoadMore;
    private String collectionId;

    public static Fragment getInstance() {
        return new MyCollectFragment();
    }

    @Override
    public MyCollectPresenter createPresenter() {
        return new MyCollectPresenter();
    }

    /**
     * Inflates without attaching to container and returns the root view to the base class.
     */
    @Override
    protected View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_collect, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUi();
    }

    @Override
    protected void initData() {
        initCollectData(pageNo);
    }


    /**
     * Builds the list and registers this fragment as the load-more, refresh and item-click
     * listener; showMyCollectData and onItemClick both rely on the mAdapter created here.
     */
    protected void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyVideoAdapter(R.layout.item_my_study, listBeans);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 列表查询
     */
    private void initCollectData(int pageNo) {
        // Sends the requested page with the fixed size of 10; the answer comes back through
        // showMyCollectData or showMyCollectFail.
        mPresenter.getMyCollectData(pageNo, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        pageNo++;
        // Ceiling division: with a total of 25, 25 % 10 is 5, so the count is 2 + 1 = 3 pages;
        // with 20 it is exactly 2; with 0 it is 0, so the first load more (page 2) stops at once.
        int pageCount = (total) % pageSize == 0 ? (total / pageSize) : (total / pageSize) + 1;
        // When this stops the request, pageNo stays past the last page until onRefresh, the event
        // handler or a later response resets it.
        if (pageNo > pageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        initCollectData(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the flag makes the response close the refresh animation, and a response
        // reporting page 1 empties the list before adding to it.
        isLoadMore = false;
        pageNo = 1;
        initCollectData(pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // String concatenation turns the id into text, and a null id becomes the text null.
        collectionId = mAdapter.getData().get(position).getCollectionId() + "";
        bundle.putString("courseId", mAdapter.getData().get(position).getCourseId());
        bundle.putString("collect_id", collectionId);
        // Both values travel in the bundle that JumpUtil.overlay passes along when it opens
        // CourseDetailActivity.
        JumpUtil.overlay(mContext, CourseDetailActivity.class, bundle);
    }

    /**
     * Delivered on the main thread. It resets to page 1 but leaves isLoadMore as it was, so the
     * response closes whichever animation that flag names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CourseEvents event) {
        pageNo = 1;
        initCollectData(pageNo);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showMyCollectData(CourseEntity entity) {
        // Stops the animation that matches the request being answered.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        listBeans = entity.getList();
        // A null list empties the screen and returns before pageNo and total are updated, so the
        // next load more still uses the previous total.
        if (listBeans == null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        // The server's reported page decides what happens next: a response for page 1 clears the
        // list and then adds, for example, 10 items, while a page 2 response appends its items
        // after those 10.
        pageNo = entity.getPageNo();
        total = entity.getTotal();
        if (pageNo == 1) {
            mAdapter.getData().clear();
        }
        // Inserts at the current size, so new items always go to the end.
        mAdapter.addData(mAdapter.getData().size(), listBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyCollectFail(String msg) {
        // The failed page is asked for again on the next load more.
        if (isLoadMore && pageNo > 1) {
            // Example: a load more moved pageNo from 2 to 3 and failed, so pageNo goes back to 2
            // and the next load more asks for 3 again.
            pageNo -= 1;
        }
        // Both calls run whichever request failed, so any showing animation is stopped.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

}
