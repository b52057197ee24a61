/*
 * Fills a ListView of conversation summaries from TaowuIMBean items. Each row shows the partner
 * name, last-message time, a preview of the last message by type, an unread badge and an avatar.
 * getView builds a fresh row on every call and tags the row's clickable layout with its position.
 * Taps and long presses on that layout are forwarded to the ListView's own item click and
 * long-click listeners, so the screen that owns the ListView handles them as ordinary item events.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.TaowuIMBean;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.List;

/**
 * My IM 聊天列表适配器
 */
public class WebIQAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private List<TaowuIMBean> listItems;
    /**
     * The ListView these rows belong to. Clicks are relayed to its listeners, and if it is null,
     * taps do nothing.
     */
    private ListView listView;

    public WebIQAdapter(Context mContext, List<TaowuIMBean> list, ListView listView) {
        super();
        this.mContext = mContext;
        this.listItems = list;
        this.listView = listView;
    }


    class ViewHolder {
        ImageView message_pic;
        TextView tv_message_name;
        TextView tv_message_time;
        TextView tv_message_info;
        TextView tv_message_count;
        Switch closePushMessage;
        LinearLayout ll_message_layout;
        FrameLayout switchFL;
    }

    /**
     * Holder field shared across calls. getView is synchronized and replaces it on every call.
     */
    private ViewHolder viewHolder = null;

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public synchronized View getView(final int position, View view, ViewGroup parent) {
        // The view passed in for reuse is discarded; each call inflates a new row.
        viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.message_list_style, null);
        viewHolder.message_pic = (ImageView) view.findViewById(R.id.message_pic);
        viewHolder.tv_message_name = (TextView) view.findViewById(R.id.tv_message_name);
        viewHolder.tv_message_time = (TextView) view.findViewById(R.id.tv_message_time);
        viewHolder.tv_message_info = (TextView) view.findViewById(R.id.tv_message_info);
        viewHolder.tv_message_count = (TextView) view.findViewById(R.id.tv_message_count);
        viewHolder.closePushMessage = (Switch) view.findViewById(R.id.closePushMessage);
        viewHolder.ll_message_layout = (LinearLayout) view.findViewById(R.id.ll_message_layout);
        viewHolder.switchFL = (FrameLayout) view.findViewById(R.id.switchFL);
        // The push toggle area is always hidden in this list.
        viewHolder.switchFL.setVisibility(View.GONE);

        // The position tag is read back in onClick and onLongClick as the item position.
        viewHolder.ll_message_layout.setTag(position);
        viewHolder.closePushMessage.setTag(position);
        viewHolder.ll_message_layout.setOnClickListener(this);
        viewHolder.ll_message_layout.setOnLongClickListener(this);
        view.setTag(viewHolder);
        TaowuIMBean listdata = listItems.get(position);

        if (listdata != null) {
            if (StringUtils.isNotEmpty(listdata.getCustomer())) {
                // 较长的名称只显示首尾，中间用 xxxx 遮挡
                if (listdata.getCustomer().length() > 10) {
                    // Example: the 11-character name ABCDEFGHIJK becomes ABC + xxxx + HIJK, so
                    // characters at indexes 3 to 6 are replaced.
                    viewHolder.tv_message_name.setText(listdata.getCustomer().substring(0, 3) + "xxxx" + listdata.getCustomer().substring(7));
                } else {
                    viewHolder.tv_message_name.setText(listdata.getCustomer());

                }
            }
            viewHolder.tv_message_time.setText(DateUtils.getChatListDate(listdata.getTime()));
            // Only text previews go through emoji parsing. Image and voice show fixed labels, and
            // any other type shows an unsupported-message label.
            if ("text".equals(listdata.getCtype())) {
                viewHolder.tv_message_info.setText(InsideNettyUtils.getInsideNettyUtils().praseTaowuFace(mContext, viewHolder.tv_message_info, listdata.getValue()));
            } else if ("image".equals(listdata.getCtype())) {
                viewHolder.tv_message_info.setText("[图片]");
            } else if ("voice".equals(listdata.getCtype())) {
                viewHolder.tv_message_info.setText("[语音]");
            } else {
                viewHolder.tv_message_info.setText("[暂不支持该消息]");
            }
            // Zero unread hides the badge; otherwise the count is shown as text.
            if (listItems.get(position).getUnreadnum() == 0) {
                viewHolder.tv_message_count.setVisibility(View.GONE);
            } else {
                viewHolder.tv_message_count.setText(listItems.get(position).getUnreadnum() + "");
                viewHolder.tv_message_count.setVisibility(View.VISIBLE);
            }

            // The avatar path is appended to the main server address, with the default portrait
            // used as placeholder and on error.
            Glide.with(mContext)
                    .load(ConnectUrl.mainServer + listItems.get(position).getAvatarurl())
                    .placeholder(R.drawable.iconfont_morentouxiang)
                    .error(R.drawable.iconfont_morentouxiang)
                    .into(viewHolder.message_pic);

        }
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message_layout:
                if (null != listView) {
                    // Needs an OnItemClickListener set on the ListView. The position comes from
                    // the tag, and the row layout's id is passed as the item id.
                    listView.getOnItemClickListener().onItemClick(listView, view, (int) view.getTag(), view.getId());
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message_layout:
                if (null != listView) {
                    listView.getOnItemLongClickListener().onItemLongClick(listView, view, (int) view.getTag(), view.getId());
                }
                break;
        }
        // Always consumes the long press, so no normal click follows it.
        return true;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

}
