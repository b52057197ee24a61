/*
 * Lists organisation search results, one row per OrgSearchEntity, showing its getSuperOrg text in
 * tvDept.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.OrgSearchEntity;

import java.util.List;

public class OrgSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrgSearchEntity> orgEntityList;

    public OrgSearchAdapter(Context context, List<OrgSearchEntity> orgEntityList) {
        this.mContext = context;
        this.orgEntityList = orgEntityList;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is used as given, with no check.
        return orgEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return orgEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so the tag is always
        // null and a new holder is created each time. Inflating without a parent drops the root
        // layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_org_search_list, null);
        ViewHolder tag = (ViewHolder) inflate.getTag();
        if (tag == null) {
            tag = new ViewHolder();
            tag.tvDept = (TextView) inflate.findViewById(R.id.tvDept);
            inflate.setTag(tag);
        }
        tag.tvDept.setText(orgEntityList.get(position).getSuperOrg());
        return inflate;
    }

    private class ViewHolder {
        private TextView tvDept;
    }
}
