/*
 * Lists announcements, showing title, department, publisher, publish time and a status label on
 * each row. The status depends on whether the user holds a permission code checked through
 * PermitUtils. Users with it see the review state together with the read flag, and users without
 * it see only read or unread. Row views are reused through a hand-filled ViewHolder stored in the
 * view tag.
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
import com.torvetec.inside.entity.GgBean;
import com.torvetec.inside.login.PermitUtils;

import java.util.List;

public class GgListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GgBean> datas;

    public GgListAdapter(Context context, List<GgBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the GgBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This field holds the holder bound most recently and is overwritten on each getView call.
     */
    private ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gg_list_item, parent, false);
            viewHolder.waichu_tv_title = (TextView) convertView.findViewById(R.id.waichu_tv_title);//标题
            viewHolder.waichu_tv_dept = (TextView) convertView.findViewById(R.id.waichu_tv_dept);//部门
            viewHolder.waichu_tv_isread = (TextView) convertView.findViewById(R.id.waichu_tv_isread);//状态
            viewHolder.waichu_tv_name = (TextView) convertView.findViewById(R.id.waichu_tv_name);
            viewHolder.waichu_tv_publish = (TextView) convertView.findViewById(R.id.waichu_tv_publish);//时间
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GgBean bean = datas.get(position);
        viewHolder.waichu_tv_title.setText(bean.getAnnotitle());
        viewHolder.waichu_tv_dept.setText(bean.getDeptname());
        // The permission check runs on every row bind.
        if (PermitUtils.checkPermit("1050204")) {
            // "1" counts as read, and any other value, null included, counts as unread. The suffix
            // uses full-width parentheses.
            String read = "";
            if ("1".equals(bean.getRead())) {
                read = "（已读）";
            } else {
                read = "（未读）";
            }
            // Review state codes: "n" is shown as not reviewed, "u" as rejected, "c" as approved.
            // For any other code only read or unread is shown.
            if ("n".equals(bean.getIfcheck())) {
                viewHolder.waichu_tv_isread.setText("未审核" + read);
                viewHolder.waichu_tv_isread.setTextColor(Color.parseColor("#ff8800"));
            } else if ("u".equals(bean.getIfcheck())) {
                viewHolder.waichu_tv_isread.setText("审核未通过" + read);
                viewHolder.waichu_tv_isread.setTextColor(Color.parseColor("#808080"));
            } else if ("c".equals(bean.getIfcheck())) {
                viewHolder.waichu_tv_isread.setText("审核通过" + read);
                viewHolder.waichu_tv_isread.setTextColor(Color.parseColor("#33bb77"));
            } else {
                // The color repeats the read-state colors used without the permission: green for
                // read, orange for unread.
                viewHolder.waichu_tv_isread.setText(read);
                viewHolder.waichu_tv_isread.setTextColor(Color.parseColor(("1".equals(bean.getRead())) ? "#33bb77" : "#ff8800"));
            }
        } else {
            // Example: getRead() "1" shows "已读" in green, and "0" or null shows "未读" in orange.
            viewHolder.waichu_tv_isread.setText(("1".equals(bean.getRead())) ? "已读" : "未读");
            viewHolder.waichu_tv_isread.setTextColor(Color.parseColor(("1".equals(bean.getRead())) ? "#33bb77" : "#ff8800"));
        }
        viewHolder.waichu_tv_name.setText(bean.getPublishername());
        viewHolder.waichu_tv_publish.setText(bean.getPublishtime());
        return convertView;
    }

    private class ViewHolder {
        private TextView waichu_tv_title, waichu_tv_dept, waichu_tv_isread, waichu_tv_name, waichu_tv_publish;
    }
}
