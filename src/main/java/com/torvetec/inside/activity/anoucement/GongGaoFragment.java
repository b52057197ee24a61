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
import com.torvetec.inside.adapter.GgListAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.entity.GgBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告页第三个标签：公告列表（GongwenServer.getGsGongGaoList），点击打开公告详情。
 * 有审核权限（1050204）的看全部公告及审核状态，其他人只看审核通过的
 */
public class GongGaoFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final int INIT_DATA = 1;

    private View contentView;
    private XListView listView;
    private GgListAdapter adapter;
    private final List<GgBean> ggList = new ArrayList<>();
    private int currentPage = 1;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INIT_DATA) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (msg.arg1 == 1) {
                    ggList.clear();
                }
                List<GgBean> list = (List<GgBean>) msg.obj;
                // 取不到（失败或已到底）时页码退回，再上拉仍取这一页
                if (msg.arg1 > 1 && list.isEmpty() && currentPage == msg.arg1) {
                    currentPage--;
                }
                ggList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_gong_gao, container, false);
            listView = contentView.findViewById(R.id.listView);
            adapter = new GgListAdapter(mContext, ggList);
            listView.setAdapter(adapter);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setOnItemClickListener(this);
            currentPage = 1;
            getGongGaoList();
        }
        return contentView;
    }

    private void getGongGaoList() {
        final int page = currentPage;
        // 审核状态：空为全部，"c" 为审核通过
        final String ifcheck = PermitUtils.checkPermit("1050204") ? "" : "c";
        new Thread() {
            @Override
            public void run() {
                List<GgBean> list = GongWenData.getInstance().getGongGaoList(String.valueOf(page), ifcheck);
                handler.obtainMessage(INIT_DATA, page, 0, list).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= ggList.size()) {
            return;
        }
        GgBean bean = ggList.get(index);
        bean.setRead("1");
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, AnnounceInfoActivity.class);
        intent.putExtra("docType", "gonggao");
        intent.putExtra("docId", bean.getAnnounceid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getGongGaoList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getGongGaoList();
    }
}
