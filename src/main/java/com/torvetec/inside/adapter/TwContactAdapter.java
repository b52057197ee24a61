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
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.tortanix.taowulibrary.entity.TwListMsg;

import java.util.List;

public class TwContactAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private List<TwListMsg> listItems;
    private Context mContext;
    private ListView listView;
    private ViewHolder viewHolder = null;

    public TwContactAdapter(Context mContext, List<TwListMsg> listItems, ListView listView) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_list_style, null);
        viewHolder.message_pic = view.findViewById(R.id.message_pic);
        viewHolder.tv_message_name = view.findViewById(R.id.tv_message_name);
        viewHolder.tv_message_time = view.findViewById(R.id.tv_message_time);
        viewHolder.tv_message_info = view.findViewById(R.id.tv_message_info);
        viewHolder.tv_message_count = view.findViewById(R.id.tv_message_count);
        viewHolder.closePushMessage = view.findViewById(R.id.closePushMessage);
        viewHolder.ll_message_layout = view.findViewById(R.id.ll_message_layout);
        viewHolder.switchFL = view.findViewById(R.id.switchFL);

        viewHolder.switchFL.setVisibility(View.GONE);
        // The position is stored in the tag because the click handlers parse it back to report
        // which row was tapped.
        viewHolder.ll_message_layout.setTag(position);
        viewHolder.closePushMessage.setTag(position);
        viewHolder.ll_message_layout.setOnClickListener(this);
        viewHolder.ll_message_layout.setOnLongClickListener(this);
        view.setTag(viewHolder);
        TwListMsg twListMsg = listItems.get(position);
        // A null entry leaves the row with the layout's defaults.
        if (twListMsg != null) {
            viewHolder.tv_message_name.setText(getShowName(twListMsg));
            viewHolder.tv_message_time.setText(DateUtils.date2Str(twListMsg.getLastTime(), "MM/dd HH:mm"));
            // getLastMessage must be non-null. Text messages show their content, and other types
            // show a fixed bracketed label, e.g. "house", "second_hand" and "rent" all show [房源].
            if ("text".equals(twListMsg.getLastMessage().getType())) {
                viewHolder.tv_message_info.setText(twListMsg.getLastMessage().getMessage());
            } else if ("img".equals(twListMsg.getLastMessage().getType())) {
                viewHolder.tv_message_info.setText("[图片]");
            } else if ("audio".equals(twListMsg.getLastMessage().getType())) {
                viewHolder.tv_message_info.setText("[语音]");
            } else if ("house".equals(twListMsg.getLastMessage().getType())
                    || "second_hand".equals(twListMsg.getLastMessage().getType())
                    || "rent".equals(twListMsg.getLastMessage().getType())) {
                viewHolder.tv_message_info.setText("[房源]");
            } else {
                viewHolder.tv_message_info.setText("[暂不支持该消息]");
            }
            // The unread badge is hidden at zero; otherwise it shows the count.
            if (listItems.get(position).getUnreadnum() == 0) {
                viewHolder.tv_message_count.setVisibility(View.GONE);
            } else {
                viewHolder.tv_message_count.setText(listItems.get(position).getUnreadnum() + "");
                viewHolder.tv_message_count.setVisibility(View.VISIBLE);
            }
            // The same default avatar is used both while the image loads and when it fails.
            Glide.with(mContext).load(listItems.get(position).getHeadUrl()).placeholder(R.drawable.iconfont_morentouxiang).error(R.drawable.iconfont_morentouxiang).into(viewHolder.message_pic);
        }

        return view;
    }

    /**
     * Prefers userName. Otherwise user is shown, with characters 3 to 6 masked once it is longer
     * than 7, e.g. "abcdefghijk" becomes "abc****hijk". Returns "" when both are empty.
     */
    private String getShowName(TwListMsg twListMsg) {
        String name = "";
        if (StringUtils.isNotEmpty(twListMsg.getUserName())) {
            name = twListMsg.getUserName();
        } else if (StringUtils.isNotEmpty(twListMsg.getUser())) {
            name = twListMsg.getUser().length() > 7 ? twListMsg.getUser().substring(0, 3) + "****" + twListMsg.getUser().substring(7) : twListMsg.getUser();
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_message_layout) {
            if (listView != null) {
                // Forwards to the ListView's item click listener, which must be set. The position
                // is the tag's counted as the ListView counts it (header rows first), and the view
                // id is passed as the id.
                listView.getOnItemClickListener().onItemClick(listView, v, Integer.parseInt(v.getTag().toString()) + listView.getHeaderViewsCount(), v.getId());
            }
        }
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

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.ll_message_layout) {
            if (listView != null) {
                listView.getOnItemLongClickListener().onItemLongClick(listView, v, Integer.parseInt(v.getTag().toString()), v.getId());
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
