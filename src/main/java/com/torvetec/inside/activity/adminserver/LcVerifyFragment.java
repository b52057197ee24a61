/*
 * Lists the current user's workflow tasks awaiting review in a paged, pull-to-refresh list, and
 * opens the details of a tapped task. Resume, refresh and load-more each ask JbpmData for the page
 * in currentPage. The replies come back to the shared handler, which replaces the list for page 1
 * and appends any later page. A tap marks the task's application as under review and stores the
 * task. It then requests the details, which the handler passes to jumpDetails together with that
 * application.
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
import com.torvetec.inside.adapter.AdminTaskAdapter;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.entity.AdminLcInfoBean;
import com.torvetec.inside.entity.AdminTaskBean;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class LcVerifyFragment extends AdminBaseFragment {
    private static final int INIT_DATA = 1;
    private static final int GET_DETAIL = 2;
    @BindView(R.id.listView)
    XListView listView;
    /**
     * Released in onDestroyView, which clears the bound listView; the handler checks for that null
     * because replies can still arrive after the view is gone.
     */
    Unbinder unbinder;
    private View parentView;
    /**
     * 1-based page index sent to getMyTask; the handler reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private int currentPage = 1;
    private List<AdminTaskBean> lookList; // 工作流程列表数据
    private AdminTaskAdapter adminServerLookAdapter; // adapter
    /**
     * Task tapped last; the GET_DETAIL reply is paired with this task's application.
     */
    private AdminTaskBean adminTaskBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_lc_applied, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        initView();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from a detail screen shows the list fetched
        // again.
        initData();
    }

    private void initView() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Clears the shown rows before the request, so stale tasks disappear while page 1
                // loads; the reply then installs a fresh adapter.
                currentPage = 1;
                if (lookList != null) {
                    lookList.clear();
                    adminServerLookAdapter.notifyDataSetChanged();
                }
                JbpmData.getInstance().getMyTask(currentPage, handler, INIT_DATA);
            }

            @Override
            public void onLoadMore() {//加载更多
                currentPage++;
                JbpmData.getInstance().getMyTask(currentPage, handler, INIT_DATA);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions are one ahead of lookList indexes here, so the row at position
                // 1 reads element 0.
                adminTaskBean = lookList.get(position - 1);
                // Flags the application for review and records the task id on it before fetching
                // details, so the detail screen receives both.
                adminTaskBean.getApplication().setReview(true);//动态设置是审核的
                adminTaskBean.getApplication().setTaskId(adminTaskBean.getId());
                getGetDetail();
            }
        });
    }

    private void initData() {
        currentPage = 1;
        JbpmData.getInstance().getMyTask(currentPage, handler, INIT_DATA);
    }

    //获取详情
    private void getGetDetail() {
        String id = adminTaskBean.getApplication().getId();
        JbpmData.getInstance().getAppDetails(id, handler, GET_DETAIL);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every reply, including GET_DETAIL ones.
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    if (listView == null) {
                        break;
                    }
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    List<AdminTaskBean> list = (List<AdminTaskBean>) msg.obj;
                    // Page 1 swaps in a new list and adapter; a later page is appended, and an
                    // empty later page only shows a toast saying everything is loaded.
                    if (currentPage == 1) {
                        lookList = list;
                        adminServerLookAdapter = new AdminTaskAdapter(mContext, lookList);
                        listView.setAdapter(adminServerLookAdapter);
                    } else {
                        if (list.size() > 0) {
                            lookList.addAll(list);
                            adminServerLookAdapter.notifyDataSetChanged();
                        } else {
                            showToast("已加载全部");
                        }
                    }
                    break;
                case GET_DETAIL: //申请详情
                    AdminLcInfoBean adminLcInfoBean = (AdminLcInfoBean) msg.obj;
                    jumpDetails(adminLcInfoBean, adminTaskBean.getApplication());
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
