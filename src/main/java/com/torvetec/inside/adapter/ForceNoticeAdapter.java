/*
 * Lists force-notice messages, showing a one-line preview of the message body and its creation
 * time on each row, with a delete button. Rows reuse the inflated layout but look up their widgets
 * with findViewById on every bind. A delete click passes the row position to the listener
 * registered through setCallClickListener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.myutils.StringUtils;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;

import java.util.List;

public class ForceNoticeAdapter extends BaseAdapter {

    private OnCallClickListener onCallClickListener;

    private Context mContext;
    private List<ForceNoticeBean> forceNoticeBeanList;

    public ForceNoticeAdapter(Context context, List<ForceNoticeBean> forceNoticeBeanList) {
        mContext = context;
        this.forceNoticeBeanList = forceNoticeBeanList;
    }

    @Override
    public int getCount() {
        return forceNoticeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return forceNoticeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated without a parent, so its layout parameters come from the
            // ListView rather than from the layout's root attributes.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_force_notice, null);
        }

        // The title is set from the message body when it has content, and cleared otherwise.
        // A null message body throws here.
        if (StringUtils.isNotEmpty(forceNoticeBeanList.get(position).getMsgBody().getConent())) {
            String conent = forceNoticeBeanList.get(position).getMsgBody().getConent();
            // For image and video messages, a fixed placeholder replaces the content. Any other
            // type shows the content itself, parsed as HTML by Html.fromHtml.
            if ("image".equals(forceNoticeBeanList.get(position).getMsgBody().getType())) {
                conent = "[图片]点击查看详情";
            } else if ("video".equals(forceNoticeBeanList.get(position).getMsgBody().getType())) {
                conent = "[视频]点击查看详情";
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvTitle.setText(Html.fromHtml(conent));
        } else {
            ((TextView) convertView.findViewById(R.id.tvTitle)).setText("");
        }

        TextView tvDateTime = (TextView) convertView.findViewById(R.id.tvDateTime);
        tvDateTime.setText(forceNoticeBeanList.get(position).getCreatetime());

        View btnDel = convertView.findViewById(R.id.btnDel);
        // The click handler is replaced on every bind, so a recycled row reports its current
        // position.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallClickListener != null) {
                    onCallClickListener.onDelClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    /**
     * A delete click passes the clicked view and the row position.
     */
    public interface OnCallClickListener {
        void onDelClick(View v, int position);
    }
}
