/*
 * Shared base for the approval fragments that turns a fetched process-info record into navigation.
 * jumpDetails reads the record's process key, picks one of four detail activities, and passes the
 * record's reason along with the list item being viewed. Subclasses call it after their detail
 * request answers, so both arguments must already be loaded.
 */
package com.torvetec.inside.activity.adminserver;

import android.content.Intent;

import com.torvetec.inside.activity.adminserver.details.KqLocationDetailActivity;
import com.torvetec.inside.activity.adminserver.details.LeaveDetailActivity;
import com.torvetec.inside.activity.adminserver.details.NotSignedDetailActivity;
import com.torvetec.inside.activity.adminserver.details.SituationDetailActivity;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.entity.AdminApplyBean;
import com.torvetec.inside.entity.AdminLcInfoBean;
import com.torvetec.inside.myutils.HintUtils;

public class AdminBaseFragment extends BaseFragment {

    /**
     * 根据流程类型跳转到对应的详情页面
     *
     * @param adminLcInfoBean  审核人信息
     * @param adminApplyBean   当前审核的item
     */
    protected void jumpDetails(AdminLcInfoBean adminLcInfoBean, AdminApplyBean adminApplyBean) {
        // Matching is exact and case-sensitive. A null key makes a String switch throw
        // NullPointerException, so callers must pass a record whose key is set.
        switch (adminLcInfoBean.getLcKeyView()) {
            case "qingjiashenqing": //请假
                // Each branch sends the same two extras, "reason" and "adminApplyBean", so every
                // detail activity reads the same keys. Passing the bean as an Intent extra
                // requires AdminApplyBean to be Serializable or Parcelable.
                Intent leaveIntent = new Intent(mContext, LeaveDetailActivity.class);
                leaveIntent.putExtra("reason", adminLcInfoBean.getReason());
                leaveIntent.putExtra("adminApplyBean", adminApplyBean);
                startActivity(leaveIntent);
                break;

            case "yuangongweidakashenqing": //未打卡
                Intent notSignedIntent = new Intent(mContext, NotSignedDetailActivity.class);
                notSignedIntent.putExtra("reason", adminLcInfoBean.getReason());
                notSignedIntent.putExtra("adminApplyBean", adminApplyBean);
                startActivity(notSignedIntent);
                break;

            case "qingkuangshuoming": //情况说明
                Intent situationIntent = new Intent(mContext, SituationDetailActivity.class);
                situationIntent.putExtra("reason", adminLcInfoBean.getReason());
                situationIntent.putExtra("adminApplyBean", adminApplyBean);
                startActivity(situationIntent);
                break;

            case "KAOQINGYICHANG": //打卡工作地点异常
                Intent kqLocationIntent = new Intent(mContext, KqLocationDetailActivity.class);
                kqLocationIntent.putExtra("reason", adminLcInfoBean.getReason());
                kqLocationIntent.putExtra("adminApplyBean", adminApplyBean);
                startActivity(kqLocationIntent);
                break;

            // Any key not listed, including an empty one, leaves the user on the current screen
            // and only shows a hint dialog.
            default:
                HintUtils.showDialog(mContext, "温馨提示", "手机端目前仅支持‘请假、未打卡、情况说明’的流程审批", "", null);
                break;
        }
    }


}
