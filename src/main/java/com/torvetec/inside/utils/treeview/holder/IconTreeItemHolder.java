/*
 * Builds the row for a department tree node and its expand arrow. createNodeView sets the row's
 * text and icon and always hides the add and delete buttons. It shows a locate button only for org
 * type s. That button calls navigationStore, which fetches the store detail and, after the user
 * confirms a dialog, opens map navigation; a missing coordinate or a failed request ends in a
 * toast.
 */
package com.torvetec.inside.utils.treeview.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.OrgRes;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MapUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.OrgApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.treeview.IconTreeItem;

/**
 * 部门树节点
 */

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItem> {
    /**
     * Both fields point into the view from this holder's latest createNodeView call. toggle uses
     * arrowView, so createNodeView must run first.
     */
    private TextView tvValue;
    private PrintView arrowView;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);

        view.findViewById(R.id.btn_addFolder).setVisibility(View.GONE);
        view.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        // equals is called on the literal, so a null org type takes the hidden branch.
        if ("s".equals(value.getOrgType())){
            view.findViewById(R.id.btn_locate).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_locate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigationStore(value.getId());
                }
            });
        }else {
            view.findViewById(R.id.btn_locate).setVisibility(View.GONE);
        }

        return view;
    }

    private void navigationStore(String id){
        OrgApi.getInstance().getStoreDetail(id, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // The response is cast to StoreEntityRes, so getStoreDetail must deliver that
                // type.
                OrgRes.StoreEntityRes res = (OrgRes.StoreEntityRes) response;
                if (res.isSuccess()){
                    if (StringUtils.isNotEmpty(res.data.getCoordinate())){
                        // For 121.47,31.23, index 1 (31.23) is passed to MapUtils.navigation
                        // before index 0 (121.47).
                        String[] lpLanLng = res.data.getCoordinate().split(",");
                        // The dialog title comes from the locally held org for id, looked up
                        // before the length check.
                        String mapTitle = OrgUtil.getStoreOrg(id).getOrgName();
                        // A coordinate with no comma gives one part and ends in the same toast as
                        // an empty coordinate.
                        if (lpLanLng.length > 1){
                            // Confirming dismisses the AlertDialog kept in the clicked view's tag,
                            // then starts navigation; cancel has no handler.
                            HintUtils.showDialog(ActivityUtils.getTopActivity(), "确定", "取消", "温馨提示", "是否导航去该门店？", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((AlertDialog) view.getTag()).dismiss();
                                    MapUtils.navigation(DemoApplication.getContext(), lpLanLng[1], lpLanLng[0], mapTitle);
                                }
                            }, null, false, null);
                        }else {
                            HintUtils.showToast(DemoApplication.getContext(), "该门店没有标记坐标，暂不支持导航");
                        }
                    }else {
                        HintUtils.showToast(DemoApplication.getContext(), "该门店没有标记坐标，暂不支持导航");
                    }
                }else {
                    HintUtils.showToast(DemoApplication.getContext(), res.getMsg());
                }
            }
        });
    }

    @Override
    public void toggle(boolean active) {
        // active picks the down arrow, otherwise the right arrow.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }
}
