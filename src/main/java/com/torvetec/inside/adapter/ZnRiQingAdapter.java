/*
 * Shows a list of ZnRiQingBean records, one row per bean, with name, department, job, totals, date
 * and two status tags. getView inflates view_item_znrq only for a new row and stores a ViewHolder
 * in the view's tag. Recycled rows get that holder back, so the id lookups run only on inflation.
 * The constructor stores the bean list by reference.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ZnRiQingBean;

import java.util.ArrayList;
import java.util.List;

public class ZnRiQingAdapter extends BaseAdapter {


    /**
     * The constructor always overwrites this empty list with the caller's list, and a null
     * argument is stored as null.
     */
    private List<ZnRiQingBean> datas = new ArrayList<>();
    private Context mContext;
    /**
     * Shared across calls, this holds the holder of whichever row was bound most recently and is
     * reassigned at the start of every getView.
     */
    private ViewHolder viewHolder = null;


    @Override
    public int getCount() {
        return datas.size();
    }


    @Override
    public ZnRiQingBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ZnRiQingAdapter(Context mContext, List<ZnRiQingBean> datas) {
        this.datas = datas;
        this.mContext = mContext;

    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDept)
        TextView tvDept;
        @BindView(R.id.tvJob)
        TextView tvJob;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvFinish1)
        TextView tvFinish1;
        @BindView(R.id.tvFinish2)
        TextView tvFinish2;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvShenpi)
        TextView tvShenpi;
        @BindView(R.id.tvDianping)
        TextView tvDianping;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it, because the ListView adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.view_item_znrq, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ZnRiQingBean bean = datas.get(i);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvJob.setText(bean.getJob());
        viewHolder.tvDept.setText(bean.getDeptname());
        viewHolder.tvTotal.setText(bean.getTotal());
        // Counts show as done over total, for example finish1 3 and total1 5 give "3/5".
        viewHolder.tvFinish1.setText(bean.getFinish1() + "/" + bean.getTotal1());
        viewHolder.tvFinish2.setText(bean.getFinish2() + "/" + bean.getTotal2());
        viewHolder.tvDate.setText(bean.getNissinDate());
        // Only a checkstate of exactly "1" gets the first label in green (#33bb77), and anything
        // else, null included, gets the second label in red. Calling equals on the literal keeps a
        // null state from throwing.
        if ("1".equals(bean.getCheckstate())) {
            viewHolder.tvShenpi.setText("[已审]");
            viewHolder.tvShenpi.setTextColor(Color.parseColor("#33bb77"));
        } else {
            viewHolder.tvShenpi.setText("[未审]");
            viewHolder.tvShenpi.setTextColor(Color.parseColor("#ff0000"));
        }
        // The comment state uses the same rule as the check state above, with "1" as the only
        // green case.
        if ("1".equals(bean.getCommentState())) {
            viewHolder.tvDianping.setText("[已点评]");
            viewHolder.tvDianping.setTextColor(Color.parseColor("#33bb77"));
        } else {
            viewHolder.tvDianping.setText("[未点评]");
            viewHolder.tvDianping.setTextColor(Color.parseColor("#ff0000"));
        }

        return view;
    }


}
