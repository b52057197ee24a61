/*
 * Shows course videos in a two-column grid, loaded page by page through BannerData.getStudyVideo
 * using the current pageNo and the search text in title. Typing in the search box or pulling to
 * refresh resets to page 1, and load-more increments pageNo before requesting. Each reply is
 * checked against the page and title it was requested with. Page 1 replaces the list, later pages
 * append, and an empty page ends load-more. Tapping a tile opens VideoPlayerActivity with the
 * item's video URL passed through MyUtils.getTokenUrl.
 */
package com.torvetec.inside.activity.yunclassroom.activity;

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

public class YunClassActivity extends BaseActivity
    implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.yun_secrch) EditText yunSecrch;
  @BindView(R.id.yun_recycle) RecyclerView yunRecycle;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  /**
   * The page is 1-based. It is raised before a load-more request and lowered again in onFail, so
   * it always names the page last asked for.
   */
  private int pageNo = 1;
  /**
   * The current search text; every reply is compared against it to discard stale results.
   */
  private String title = "";
  private YunAdapter yunAdapter;
  /**
   * Null when handed to the adapter and later set to the most recent page's items only; the
   * adapter's own list holds everything shown.
   */
  private List<YunClassEntity.ListBean> listBeans;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yun_class);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initView() {
    yunRecycle.setLayoutManager(new GridLayoutManager(this, 2));
    yunAdapter = new YunAdapter(R.layout.yun_adapter_item, listBeans);
    // Shown by the adapter whenever its list is empty, for example when a search matches nothing.
    yunAdapter.setEmptyView(View.inflate(mContext, R.layout.emptyview, null));
    yunRecycle.setAdapter(yunAdapter);
    yunAdapter.setOnItemClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.setReboundDuration(500);
    yunSecrch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Every edit fires a request at once with no delay; stale replies from earlier keystrokes
      // are dropped by the check in initData.
      @Override public void afterTextChanged(Editable s) {
        title = s.toString();
        pageNo = 1;
        // Re-enables load-more in case a previous search had already reached its last page.
        refreshLayout.resetNoMoreData();
        initData();
      }
    });
  }

  private void initData() {
    // Copies of the page and title are captured so the callback can tell whether its reply still
    // matches the screen's state. For example, if page 2 is loading and the user types "a", pageNo
    // becomes 1 and title "a", so the late page-2 reply is ignored.
    final int requestPage = pageNo;
    final String requestTitle = title;
    BannerData.getInstance().getStudyVideo(pageNo + "", title, new WebCallback<YunClassEntity>() {
      @Override public void onSuccess(YunClassEntity data) {
        // Replies to a page or title that is no longer current are dropped.
        if (requestPage != pageNo || !requestTitle.equals(title)) {
          return;
        }
        refreshLayout.closeHeaderOrFooter();
        // The first page replaces the list, and later pages append to it.
        if (pageNo == 1) {
          yunAdapter.getData().clear();
        }
        listBeans = data.getList();
        // An empty page means the end was reached: load-more is switched off and nothing is
        // appended.
        if (listBeans.size() == 0) {
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          yunAdapter.getData().addAll(listBeans);
        }
        yunAdapter.notifyDataSetChanged();
      }

      @Override public void onFail(String msg) {
        // Stale failures are ignored too, so they cannot roll back the page number of a newer
        // request.
        if (requestPage != pageNo || !requestTitle.equals(title)) {
          return;
        }
        refreshLayout.closeHeaderOrFooter();
        // Rolls back the increment from onLoadMore, so the next load-more asks for the same page
        // again; for example, page 3 fails, pageNo returns to 2 and the next attempt asks for 3.
        // Page 1 is never lowered.
        if (pageNo > 1) {
          pageNo--;
        }
      }
    });
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    YunClassEntity.ListBean item =
        (YunClassEntity.ListBean) yunAdapter.getData().get(position);
    String url = MyUtils.getTokenUrl(item.getVideo());
    startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("path", url));
  }

  @OnClick({ R.id.back_iv, R.id.btnClear }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        finish();
        break;
      case R.id.btnClear:
        // Clearing only non-empty text avoids a redundant reload; setText("") fires
        // afterTextChanged, which reloads page 1 with an empty title.
        if (StringUtils.isNotEmpty(yunSecrch.getText().toString())) {
          yunSecrch.setText("");
        }
        break;
    }
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNo = 1;
    refreshLayout.resetNoMoreData();
    initData();
  }

  /**
   * The page is incremented before the request; onFail undoes it if the request fails.
   */
  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    pageNo++;
    initData();
  }
}
