/*
 * Feeds a list of UnitBean objects into a list-style view, one row per bean. Each row shows the
 * unit number, the lift count, the number of entries in getHxhList and the up and down floor
 * counts. Rows are inflated once and then recycled: the ViewHolder is filled through Butter Knife
 * and kept as the row's tag, and getView reads it back to refill the same text views.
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
import com.torvetec.inside.entity.UnitBean;

import java.util.List;

public class UnitAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnitBean> unitBeanList;
    /**
     * Points at the holder of the row most recently handled by getView; it is reassigned on every
     * call, so it is only meaningful within that call.
     */
    private ViewHolder viewHolder;

    public UnitAdapter(Context mContext, List<UnitBean> unitBeanList) {
        this.unitBeanList = unitBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return unitBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // without adding it to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_unit_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every text view is set on each call, so a recycled row never keeps text from the bean it
        // showed before.
        UnitBean bean = unitBeanList.get(position);
        viewHolder.tvUnitNo.setText(bean.getUnitNo());
        viewHolder.tvLiftNum.setText(bean.getElevatorNum());
        // Appending "" turns the size into a string; a list of 3 entries shows "3".
        viewHolder.tvHxNum.setText(bean.getHxhList().size() + "");
        viewHolder.tvFloorUpNum.setText(bean.getFloorUpNum());
        viewHolder.tvFloorDownNum.setText(bean.getFloorDownNum());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvUnitNo)
        TextView tvUnitNo;
        @BindView(R.id.tvLiftNum)
        TextView tvLiftNum;
        @BindView(R.id.tvHxNum)
        TextView tvHxNum;
        @BindView(R.id.tvFloorUpNum)
        TextView tvFloorUpNum;
        @BindView(R.id.tvFloorDownNum)
        TextView tvFloorDownNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
