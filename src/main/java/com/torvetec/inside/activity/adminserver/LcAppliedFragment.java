/*
 * Shows the user's own submitted applications as a paged pull-to-refresh list and opens the detail
 * screen for a tapped entry. Every request goes through JbpmData with this fragment's handler and
 * a message code. INIT_DATA messages carry a page of AdminApplyBean; GET_DETAIL messages carry an
 * AdminLcInfoBean. The listeners and the handler share currentPage, which decides replace versus
 * append. They also share adminApplyBean, set at tap time and read when jumping to details.
 */
package com.torvetec.inside.activity.adminserver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.AdminServerLookAdapter;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.entity.AdminApplyBean;
import com.torvetec.inside.entity.AdminLcInfoBean;
import com.torvetec.inside.view.XListView;

import java.util.List;

/**
 * 申请记录
 */
public class LcAppliedFragment extends AdminBaseFragment {

    /**
     * Message codes passed with each request so the single handler can tell page results from
     * detail results.
     */
    private static final int INIT_DATA = 1;
    private static final int GET_DETAIL = 2;
    @BindView(R.id.listView)
    XListView listView;

    private View parentView;
    Unbinder unbinder;

    private int currentPage = 1;
    private List<AdminApplyBean> lookList;  //申请记录list
    private AdminServerLookAdapter adminServerLookAdapter;

    private AdminApplyBean adminApplyBean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every message, whatever its code.
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    // A result can arrive after onDestroyView has unbound the views and set
                    // listView to null. In that case the page is discarded.
                    if (listView == null) {
                        break;
                    }
                    listView.stopLoadMore();
                    listView.stopRefresh();

                    List<AdminApplyBean> list = (List<AdminApplyBean>) msg.obj;
                    //第一页时初始化Adapter
                    if (currentPage == 1) {
                        // Page 1 replaces the whole list and builds a new adapter, so a refresh
                        // drops everything loaded before. lookList becomes the list object carried
                        // by the message.
                        lookList = list;
                        adminServerLookAdapter = new AdminServerLookAdapter(mContext, lookList);
                        listView.setAdapter(adminServerLookAdapter);
                    } else {
                        // 加载更多的时候list不为空
                        if (list.size() > 0) {
                            //若是上拉 则给lookList添加更多的数据   调用notifyDataSetChanged()方法
                            lookList.addAll(list);
                            // Later pages append, so 10 rows plus a page of 10 gives 20. An empty
                            // later page only shows a toast, and currentPage keeps its incremented
                            // value, so the next load-more asks for the page after it.
                            adminServerLookAdapter.notifyDataSetChanged();
                        } else {
                            // 已加载完毕
                            showToast("已加载全部");
                        }
                    }
                    break;

                case GET_DETAIL:
                    AdminLcInfoBean adminLcInfoBean = (AdminLcInfoBean) msg.obj;
                    // Pairs the fetched process info with the row saved by the most recent tap.
                    jumpDetails(adminLcInfoBean, adminApplyBean);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_lc_applied, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        initView();

        initData();

        return parentView;
    }

    /**
     * 初始化视图
     */
    private void initView() {

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request makes the handler replace the list rather
                // than append to it.
                currentPage = 1;
                if (lookList != null) {
                    // Old rows are cleared at once, so the list is empty while the refresh runs.
                    // lookList is null until the first page arrives, which is why it is checked.
                    lookList.clear();
                    adminServerLookAdapter.notifyDataSetChanged();
                }

                //再查询一遍，刷新data
                JbpmData.getInstance().lookAll(currentPage, handler, INIT_DATA);
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request, so page n+1 is requested. The
                // handler then sees currentPage above 1 and appends.
                currentPage++;
                JbpmData.getInstance().lookAll(currentPage, handler, INIT_DATA);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by one from lookList, so the first data row, at
                // position 1, maps to index 0.
                adminApplyBean = lookList.get(position - 1);
                //防止重复点击
                listView.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView != null) {
                            listView.setEnabled(true);
                        }
                    }
                }, 1500);

                getGetDetail();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starting at page 1 makes the first reply build the adapter.
        currentPage = 1;
        JbpmData.getInstance().lookAll(currentPage, handler, INIT_DATA);
    }

    /**
     * 获取详情
     */
    private void getGetDetail() {
        String id = adminApplyBean.getId();
        JbpmData.getInstance().getAppDetails(id, handler, GET_DETAIL);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, and the handler's null check relies on that.
        unbinder.unbind();
    }

}
