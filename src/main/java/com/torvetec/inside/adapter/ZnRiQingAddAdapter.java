/*
 * Lists ZnRqInfoBean plan entries, showing item, content and remark, a result label derived from
 * the plan state, a marker shown only for plan type "1", and an edit control. Edit mode is fixed
 * at construction, and the two-argument constructor leaves isEdit false, which hides the edit
 * controls. In edit mode a tap calls the OnEditListener with the bean and its position. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ZnRqInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ZnRiQingAddAdapter extends BaseAdapter {


    private List<ZnRqInfoBean> datas = new ArrayList<>();
    private Context mContext;
    private ViewHolder viewHolder = null;
    /**
     * This stays false unless the three-argument constructor passes true, and nothing changes it
     * afterwards.
     */
    private boolean isEdit;

    @Override
    public int getCount() {
        return datas.size();
    }


    @Override
    public ZnRqInfoBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ZnRiQingAddAdapter(Context mContext, List<ZnRqInfoBean> datas) {
        this.datas = datas;
        this.mContext = mContext;

    }

    public ZnRiQingAddAdapter(Context mContext, List<ZnRqInfoBean> datas, boolean isEdit) {
        this.datas = datas;
        this.mContext = mContext;
        this.isEdit = isEdit;

    }

    public interface OnEditListener {
        void onEdit(ZnRqInfoBean app, int position);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * Read at click time, so a listener set after the rows are drawn still takes effect, and while
     * it is null, edit taps are ignored.
     */
    private OnEditListener onEditListener;

    static class ViewHolder {
        @BindView(R.id.tvPlanItem)
        TextView tvPlanItem;
        @BindView(R.id.tvPlanContent)
        TextView tvPlanContent;
        @BindView(R.id.tvPlanResult)
        TextView tvPlanResult;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvPlanWai)
        TextView tvPlanWai;
        @BindView(R.id.tvEdit)
        TextView tvEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_item_znrq_info, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ZnRqInfoBean znRqInfoBean = datas.get(position);
        viewHolder.tvPlanItem.setText(znRqInfoBean.getPlanItem());
        viewHolder.tvPlanContent.setText(znRqInfoBean.getPlanContent());
        viewHolder.tvRemark.setText(znRqInfoBean.getRemark());
        // Plan states "1", "0" and "2" map to three labels, and anything else, null included,
        // clears the text so a recycled row does not keep its previous label.
        if ("1".equals(znRqInfoBean.getPlanState())) {
            viewHolder.tvPlanResult.setText("完成");
        } else if ("0".equals(znRqInfoBean.getPlanState())) {
            viewHolder.tvPlanResult.setText("未完成");
        } else if ("2".equals(znRqInfoBean.getPlanState())) {
            viewHolder.tvPlanResult.setText("不再完成");
        } else {
            viewHolder.tvPlanResult.setText("");
        }
        // GONE rather than INVISIBLE, so a hidden marker takes up no space in the row.
        if ("1".equals(znRqInfoBean.getPlanType())) {
            viewHolder.tvPlanWai.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPlanWai.setVisibility(View.GONE);
        }
        if (isEdit) {
            viewHolder.tvEdit.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so the bean and position captured here are
            // always those of the row now shown.
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEditListener != null) {
                        onEditListener.onEdit(znRqInfoBean, position);
                    }
                }
            });
        } else {
            // A recycled row may still hold a listener from an earlier bind, but it cannot be
            // tapped while the view is GONE.
            viewHolder.tvEdit.setVisibility(View.GONE);
        }
        return view;
    }


}
