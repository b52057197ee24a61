/*
 * Lists documents, showing title, type, read state, reference number and the date part of the
 * release time on each row. Row views are recycled through a ViewHolder kept in the view tag, and
 * each bind fills the widgets from the GwBean at that position.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.GwBean;

import java.util.List;

public class GwListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GwBean> datas;

    public GwListAdapter(Context context, List<GwBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position as an Integer, not the GwBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This field is overwritten on each getView call with the holder of the row being bound.
     */
    private ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gw_list_item, parent, false);
            viewHolder.waichu_tv_title = (TextView) convertView.findViewById(R.id.waichu_tv_title);//标题
            viewHolder.waichu_tv_type = (TextView) convertView.findViewById(R.id.waichu_tv_type);//种类
            viewHolder.waichu_tv_isread = (TextView) convertView.findViewById(R.id.waichu_tv_isread);//状态
            viewHolder.waichu_tv_codeno = (TextView) convertView.findViewById(R.id.waichu_tv_codeno);//文号
            viewHolder.waichu_tv_publish = (TextView) convertView.findViewById(R.id.waichu_tv_publish);//时间
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GwBean bean = datas.get(position);
        viewHolder.waichu_tv_title.setText(bean.getTitle());
        viewHolder.waichu_tv_type.setText(bean.getDocumenttype());
        // Only the string "1" counts as read. Read shows green and anything else shows orange, so
        // the text and color always agree.
        viewHolder.waichu_tv_isread.setText(("1".equals(bean.getRead()))?"已读":"未读");
        viewHolder.waichu_tv_isread.setTextColor(Color.parseColor(("1".equals(bean.getRead()))?"#33bb77":"#ff8800"));
        viewHolder.waichu_tv_codeno.setText(bean.getCodeno());
        // This keeps only the text before the first space: "A B" gives "A", and a value with no
        // space is shown whole. A null release time throws here.
        viewHolder.waichu_tv_publish.setText(bean.getReleasetime().split(" ")[0]);
        return convertView;
    }

    private class ViewHolder {
        private TextView waichu_tv_title, waichu_tv_type, waichu_tv_isread, waichu_tv_codeno, waichu_tv_publish;
    }
}
