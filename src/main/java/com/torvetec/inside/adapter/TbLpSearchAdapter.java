/*
 * Lists LpTbBean search results, showing getName, getPianqu and getChengqu in three text views per
 * row. A row is inflated from list_tb_search_item only when none is recycled, and its ViewHolder,
 * filled by ButterKnife from the @BindView ids, is kept in the row's tag. getItem returns the bean
 * itself.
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
import com.torvetec.inside.activity.onekeypublish.entity.LpTbBean;

import java.util.List;

public class TbLpSearchAdapter extends BaseAdapter {

    private Context context;
    private List<LpTbBean> lpTbBeanList;

    public TbLpSearchAdapter(Context context, List<LpTbBean> lpTbBeanList) {
        this.context = context;
        this.lpTbBeanList = lpTbBeanList;
    }

    @Override
    public int getCount() {
        return lpTbBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return lpTbBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Binding runs only for a new row view; a recycled view keeps its holder in the tag and
        // only gets new text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_tb_search_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvLpName.setText(lpTbBeanList.get(position).getName());
        viewHolder.tvStreetName.setText(lpTbBeanList.get(position).getPianqu());
        viewHolder.tvZoneName.setText(lpTbBeanList.get(position).getChengqu());
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tvZoneName)
        TextView tvZoneName;
        @BindView(R.id.tvStreetName)
        TextView tvStreetName;
        @BindView(R.id.tvLpName)
        TextView tvLpName;

        ViewHolder(View view) {
            // Fills the annotated fields from view using their ids, which is why the fields must
            // not be private.
            ButterKnife.bind(this, view);
        }
    }
}
