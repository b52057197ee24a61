package com.torvetec.inside.activity.anoucement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.NewsListAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.NewsData;
import com.torvetec.inside.entity.NewsBean;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告页第一个标签：最新资讯列表（NewsServer.queryNews），下拉刷新、上拉加载下一页
 */
public class NewsFragment extends BaseFragment implements XListView.IXListViewListener {

    private View contentView;
    private XListView listView;
    private NewsListAdapter adapter;
    private final List<NewsBean> newsList = new ArrayList<>();
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 切换标签时视图会重建，已加载的列表保留
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_news, container, false);
            listView = contentView.findViewById(R.id.listView);
            adapter = new NewsListAdapter(mContext, newsList);
            listView.setAdapter(adapter);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            currentPage = 1;
            getNewsList();
        }
        return contentView;
    }

    private void getNewsList() {
        final int page = currentPage;
        NewsData.getInstance().getNewsList(page, new WebCallback<List<NewsBean>>() {
            @Override
            public void onSuccess(List<NewsBean> list) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (page == 1) {
                    newsList.clear();
                }
                if (list != null) {
                    newsList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                if (page > 1 && currentPage == page) {
                    currentPage--;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getNewsList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getNewsList();
    }
}
