package com.torvetec.inside.activity.anoucement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.GwListAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.entity.GwBean;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告页第二个标签：公文列表（GongwenServer.getGsGongWenList），点击打开公文详情
 */
public class GongWenFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final int INIT_DATA = 1;

    private View contentView;
    private XListView listView;
    private GwListAdapter adapter;
    private final List<GwBean> gwList = new ArrayList<>();
    private int currentPage = 1;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INIT_DATA) {
                listView.stopRefresh();
                listView.stopLoadMore();
                // msg.arg1 为请求的页码，第1页替换列表
                if (msg.arg1 == 1) {
                    gwList.clear();
                }
                List<GwBean> list = (List<GwBean>) msg.obj;
                // 取不到（失败或已到底）时页码退回，再上拉仍取这一页
                if (msg.arg1 > 1 && list.isEmpty() && currentPage == msg.arg1) {
                    currentPage--;
                }
                gwList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_gong_wen, container, false);
            listView = contentView.findViewById(R.id.listView);
            adapter = new GwListAdapter(mContext, gwList);
            listView.setAdapter(adapter);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setOnItemClickListener(this);
            currentPage = 1;
            getGongWenList();
        }
        return contentView;
    }

    private void getGongWenList() {
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                List<GwBean> list = GongWenData.getInstance().getGongwenList(String.valueOf(page));
                handler.obtainMessage(INIT_DATA, page, 0, list).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉头，位置要减去头部数
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= gwList.size()) {
            return;
        }
        GwBean bean = gwList.get(index);
        // 详情页会记为已读
        bean.setRead("1");
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, AnnounceInfoActivity.class);
        intent.putExtra("docType", "gongwen");
        intent.putExtra("docId", bean.getDocumentid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getGongWenList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getGongWenList();
    }
}
