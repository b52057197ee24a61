/*
 * Shows the applications the user has already approved as a paged pull-to-refresh list and opens
 * the detail screen for a tapped entry. Pages come from JbpmData.getAlreadyapprove, and detail
 * records come from getAppDetails. Both replies arrive as messages on one handler: INIT_DATA
 * carries a page of AdminApplyBean, and GET_DETAIL carries an AdminLcInfoBean that goes to
 * jumpDetails with the tapped bean. The listeners and the handler share currentPage and
 * adminApplyBean.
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
 * 审批记录（已审批）
 */
public class LcVerifiedFragment extends AdminBaseFragment {
    /**
     * Message codes passed with each request so the handler can tell page results from detail
     * results.
     */
    private static final int INIT_DATA = 1;
    private static final int GET_DETAIL = 2;
    @BindView(R.id.listView)
    XListView listView;

    private View parentView;
    Unbinder unbinder;

    private int currentPage = 1;
    private List<AdminApplyBean> lookList;
    private AdminServerLookAdapter adminServerLookAdapter;

    private AdminApplyBean adminApplyBean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // There is no default branch; any other code only hides loading.
            switch (msg.what){
                case INIT_DATA:
                    // listView is null once onDestroyView has unbound the views, so a late page is
                    // dropped. Loading has already been hidden above.
                    if (listView != null) {
                        listView.stopLoadMore();
                        listView.stopRefresh();

                        if (msg.what == INIT_DATA) {
                            List<AdminApplyBean> list = (List<AdminApplyBean>) msg.obj;
                            // Page 1 replaces the list and the adapter, while later pages append.
                            // An empty later page only shows a toast, and currentPage keeps its
                            // incremented value.
                            if (currentPage == 1) {
                                lookList = list;
                                adminServerLookAdapter = new AdminServerLookAdapter(mContext, lookList);
                                listView.setAdapter(adminServerLookAdapter);
                            } else {
                                if (list.size() > 0) {
                                    lookList.addAll(list);
                                    adminServerLookAdapter.notifyDataSetChanged();
                                } else {
                                    // 已加载完毕
                                    showToast("已加载全部");
                                }
                            }

                        }
                    }
                    break;

                case GET_DETAIL:
                    AdminLcInfoBean adminLcInfoBean = (AdminLcInfoBean) msg.obj;
                    // Pairs the fetched process info with the row saved at tap time.
                    jumpDetails(adminLcInfoBean, adminApplyBean);
                    break;
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as the applied-records list, which supplies the listView bound
        // below.
        parentView = inflater.inflate(R.layout.fragment_lc_applied, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        initView();

        initData();
        return parentView;
    }

    private void initView() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next reply replace the list. Clearing first
                // empties the screen while the request runs, and the null check covers a refresh
                // before the first page has arrived.
                currentPage = 1;
                if (lookList != null) {
                    lookList.clear();
                    adminServerLookAdapter.notifyDataSetChanged();
                }
                JbpmData.getInstance().getAlreadyapprove(currentPage, handler, INIT_DATA);
            }

            @Override
            public void onLoadMore() {
                // Advancing before the request asks for the next page, for example 2 after 1. The
                // handler appends because currentPage is no longer 1.
                currentPage++;
                JbpmData.getInstance().getAlreadyapprove(currentPage, handler, INIT_DATA);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position is offset by one from lookList, so position 1 is index 0. Taps here
                // are not throttled, so each quick repeat tap sends its own detail request.
                adminApplyBean = lookList.get(position-1);
                getGetDetail();
            }
        });

    }

    private void initData() {
        // Page 1 makes the first reply build the adapter.
        currentPage = 1;
        JbpmData.getInstance().getAlreadyapprove(currentPage, handler, INIT_DATA);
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
        // Unbinding sets listView to null, which the handler checks before using it.
        unbinder.unbind();
    }
}
