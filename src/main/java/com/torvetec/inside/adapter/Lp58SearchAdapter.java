/*
 * Shows a list of Lp58Bean search results, one row per bean, with the values of getCommunityName,
 * getMianShangquanName and getMainShangquanDistrictName. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag. The holder's TextViews are filled by ButterKnife through the
 * generated binding class.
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
import com.torvetec.inside.activity.onekeypublish.entity.Lp58Bean;

import java.util.List;

public class Lp58SearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter reads this list on every call, so the caller must call notifyDataSetChanged
     * after changing it.
     */
    private List<Lp58Bean> lpTbBeanList;

    public Lp58SearchAdapter(Context context, List<Lp58Bean> lpTbBeanList) {
        this.context = context;
        this.lpTbBeanList = lpTbBeanList;
    }

    @Override
    public int getCount() {
        return lpTbBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return lpTbBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the tag holds the holder made when that row was
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_tb_search_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvLpName.setText(lpTbBeanList.get(position).getCommunityName());
        viewHolder.tvStreetName.setText(lpTbBeanList.get(position).getMianShangquanName());
        viewHolder.tvZoneName.setText(lpTbBeanList.get(position).getMainShangquanDistrictName());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tvLpName)
        TextView tvLpName;
        @BindView(R.id.tvStreetName)
        TextView tvStreetName;
        @BindView(R.id.tvZoneName)
        TextView tvZoneName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
