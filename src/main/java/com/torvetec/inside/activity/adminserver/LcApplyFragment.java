/*
 * Lists the kinds of application a user can start, grouped under three fixed categories in an
 * expandable list, and opens the matching apply form for a chosen item. Groups start empty. The
 * first tap on a group fetches its items through JbpmData.findAll, and the handler fills that
 * group and marks it loaded in boolArr, so later taps only expand or collapse it. curGroupId links
 * each tap to its reply by recording which group the handler should fill.
 */
package com.torvetec.inside.activity.adminserver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.applys.LeaveApplyActivity;
import com.torvetec.inside.activity.adminserver.applys.NotSignedApplyActivity;
import com.torvetec.inside.adapter.AdminServerAdapter;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.entity.AdminServerBean;
import com.torvetec.inside.myutils.HintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请流程
 */
public class LcApplyFragment extends AdminBaseFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    @BindView(R.id.adminServerList)
    ExpandableListView adminServerList;

    private View parentView;
    Unbinder unbinder;

    /**
     * typeArr supplies both the group titles and the category name sent to findAll. boolArr runs
     * in parallel with one flag per group, which becomes true once that group's items have
     * arrived.
     */
    private String[] typeArr = {"人事流程", "业务流程", "行政流程"};
    private boolean[] boolArr = {false, false, false};
    /**
     * The group the handler fills when a reply comes in. It holds whichever group was tapped most
     * recently.
     */
    private int curGroupId;
    private List<AdminServerBean> adminList;
    private AdminServerAdapter adminServerAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                // Code 1 is the one passed to findAll in onGroupClick.
                case 1:
                    // The group is marked loaded on reply, not at request time, so a tap before
                    // any reply arrives sends another request.
                    boolArr[curGroupId] = true; //该分组已请求过服务器
                    List<AdminServerBean.AdminServerItemBean> beanList = (List<AdminServerBean.AdminServerItemBean>) msg.obj;
                    // Replaces the group's children outright, so the group shows exactly the items
                    // returned.
                    adminList.get(curGroupId).setChildItemBeans(beanList);
                    adminServerAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_lc_apply, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        initView();

        return parentView;
    }

    private void initView() {
        adminServerList.setOnChildClickListener(this);
        adminServerList.setOnGroupClickListener(this);

        // Builds one AdminServerBean per typeArr entry, in the same order, so group position i
        // matches typeArr[i] and boolArr[i].
        adminList = new ArrayList<>();
        for (int i = 0; i < this.typeArr.length; i++) {
            AdminServerBean adminServerBean = new AdminServerBean();
            adminServerBean.setGroupName(typeArr[i]);
            adminList.add(adminServerBean);
        }

        adminServerAdapter = new AdminServerAdapter(mContext, adminList);
        adminServerList.setAdapter(adminServerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Children exist only for groups the handler has already filled, so this lookup follows a
        // completed findAll reply.
        String lcKeyViewStr = adminList.get(groupPosition).getChildItemBeans().get(childPosition).getLcKeyView();
        AdminServerBean.AdminServerItemBean itemBean = adminList.get(groupPosition).getChildItemBeans().get(childPosition);
        switch (lcKeyViewStr) {
            case "qingjiashenqing": //请假
                Intent leaveIntent = new Intent(mContext, LeaveApplyActivity.class);
                // Both forms receive the item's key, name, id and deploymentId, plus the group
                // title as lcName, under the same extra names.
                leaveIntent.putExtra("key", itemBean.getKey());
                leaveIntent.putExtra("name", itemBean.getName());
                leaveIntent.putExtra("id", itemBean.getId());
                leaveIntent.putExtra("deploymentId", itemBean.getDeploymentId());
                leaveIntent.putExtra("lcName", adminList.get(groupPosition).getGroupName()); //所属流程
                startActivity(leaveIntent);
                break;

            case "yuangongweidakashenqing": //未打卡
                Intent notSignedIntent = new Intent(mContext, NotSignedApplyActivity.class);
                notSignedIntent.putExtra("key", itemBean.getKey());
                notSignedIntent.putExtra("name", itemBean.getName());
                notSignedIntent.putExtra("id", itemBean.getId());
                notSignedIntent.putExtra("deploymentId", itemBean.getDeploymentId());
                notSignedIntent.putExtra("lcName", adminList.get(groupPosition).getGroupName());
                startActivity(notSignedIntent);
                break;

            case "KAOQINGYICHANG": //打卡工作地点
                // This key is recognised but only shows a toast; no screen opens.
                HintUtils.showToast(mContext, "此申请需在打卡界面操作！");
                break;

            default:
                HintUtils.showToast(mContext, "该功能暂不支持！");
                break;
        }

        // Returning false leaves default click handling to the list.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        curGroupId = groupPosition;
        // An already loaded group returns at once without a request. Returning false lets the list
        // expand or collapse it as usual.
        if (boolArr[curGroupId]) {
            return false;
        }

        showLoading();

        // The group's category name is the query. For example, tapping group 1 asks for
        // typeArr[1], and the reply fills adminList.get(1).
        JbpmData.getInstance().findAll(typeArr[groupPosition], handler, 1);
        return false;
    }
}
