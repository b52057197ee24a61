/*
 * Shows the courses the user is studying in a paged list with pull-to-refresh, and opens a
 * course's detail screen when an item is tapped. initData asks the presenter for page 1. onRefresh
 * starts again at page 1. onLoadMore moves pageNo forward and stops once it passes the page count
 * derived from the last reported total. The presenter replies through showStudySuccess or
 * showStudyFail. Both close the animation chosen by isLoadMore; on success the adapter's list is
 * replaced or extended, depending on the page the response reports. Any CourseEvents on the event
 * bus reloads from page 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.activity.CourseDetailActivity;
import com.torvetec.inside.activity.yunclassroom.adapter.MyVideoAdapter;
import com.torvetec.inside.activity.yunclassroom.contract.MyStudyContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEvents;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseFragment;
import com.torvetec.inside.activity.yunclassroom.presenter.MyStudyPresenter;
import com.torvetec.inside.activity.yunclassroom.utils.JumpUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的学习
 */
@BindEventBus
public class MyStudyFragment extends BaseFragment<MyStudyPresenter> implements MyStudyContract.View, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyVideoAdapter mAdapter;
    /**
     * Null when initUi creates the adapter; later it holds each response's list, which is appended
     * to the adapter's own data.
     */
    private List<CourseEntity.ListBean> listBeans;
    private int pageSize = 10;
    /**
     * One-based page; raised by onLoadMore and overwritten by each successful response.
     */
    private int pageNo = 1;
    /**
     * Item count from the last response, 0 before one arrives, used for the page count in
     * onLoadMore.
     */
    private int total;
    /**
     * Set by onLoadMore and cleared by onRefresh; it picks the animation a response closes and
     * whether a failure steps pageNo back.
     */
    private boolean isLoadMore;

    public static Fragment getInstance() {
        return new MyStudyFragment();
    }

    @Override
    public MyStudyPresenter createPresenter() {
        return new MyStudyPresenter();
    }

    @Override
    protected View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_study, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUi();
    }

    @Override
    protected void initData() {
        initMyStudyData(pageNo);
    }

    /**
     * Creates mAdapter, which showStudySuccess and onItemClick both use, and registers this
     * fragment for load-more, refresh and item clicks.
     */
    protected void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyVideoAdapter(R.layout.item_my_study, listBeans);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        pageNo++;
        // Ceiling division: with a total of 31 and a page size of 10, 31 % 10 is 1, so there are 3
        // + 1 = 4 pages; with a total of 0 there are none, and the first load more stops
        // immediately.
        int pageCount = (total) % pageSize == 0 ? (total / pageSize) : (total / pageSize) + 1;
        // When this stops, pageNo stays past the last page until a refresh, an event or a response
        // resets it.
        if (pageNo > pageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        initMyStudyData(pageNo);
    }

    private void initMyStudyData(int pageNo) {
        // The result arrives later through showStudySuccess or showStudyFail.
        mPresenter.getMyStudyData(pageNo, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh closes the refresh animation, and a response reporting page 1 clears the list
        // first.
        isLoadMore = false;
        pageNo = 1;
        initMyStudyData(pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The id is passed on unchanged, so a null id gives a null extra.
        String collectionId = mAdapter.getData().get(position).getCollectionId();
        bundle.putString("courseId", mAdapter.getData().get(position).getCourseId());
        bundle.putString("collect_id", collectionId);
        // The course and collection ids travel in the bundle that opens CourseDetailActivity.
        JumpUtil.overlay(mContext, CourseDetailActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CourseEvents event) {
        pageNo = 1;
        initMyStudyData(pageNo);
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
    public void showStudySuccess(CourseEntity entity) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        listBeans = entity.getList();
        // The page and total come from the response, so the server's page number decides whether
        // the list is replaced: page 1 clears and then adds, and page 3 appends after the items
        // already shown.
        pageNo = entity.getPageNo();
        total = entity.getTotal();
        if (pageNo == 1) {
            mAdapter.getData().clear();
        }
        // Adds at the current size, keeping the new items at the end.
        mAdapter.addData(mAdapter.getData().size(), listBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStudyFail(String msg) {
        // The failed page is asked for again on the next load more.
        if (isLoadMore && pageNo > 1) {
            // Example: a failed load more for page 4 puts pageNo back to 3.
            pageNo -= 1;
        }
        // Both animations are stopped, because a failure may answer either a refresh or a load
        // more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


}
