/*
 * Binds KeyuanGenjinContentBean follow-up entries to the fllow_item row layout, showing the user
 * name, follow time string and follow text. Rows are recycled through a ViewHolder kept in the
 * row's tag. A sound button appears when an entry has a recording address; pressing it passes the
 * address through MyUtils.getTokenUrl and plays it on the shared Mp3Player.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.KeyuanGenjinContentBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class KeyuanGenJinAdapter extends BaseAdapter {
    private Context context;
    private List<KeyuanGenjinContentBean> list;

    public KeyuanGenJinAdapter(Context context, List<KeyuanGenjinContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the boxed position, not the entry.
        return arg0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fllow_item, null);
            holder.creatName = convertView.findViewById(R.id.tvTitle);
            holder.creatTime = convertView.findViewById(R.id.hosue_detail_genTime2);
            holder.creatContent = convertView.findViewById(R.id.hosue_detail_genContent2);
            holder.state = convertView.findViewById(R.id.tvName);
            holder.soundBtn = convertView.findViewById(R.id.sound_btn);
            // Hidden once at inflation. Nothing here shows it again, so recycled rows keep it
            // hidden too.
            holder.state.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set in both branches because a recycled row may carry the previous entry's visibility.
        if(StringUtils.isNotEmpty(list.get(position).getRecordaddress())){
            holder.soundBtn.setVisibility(View.VISIBLE);
        }else {
            holder.soundBtn.setVisibility(View.GONE);
        }
        // The entry is looked up at click time by the captured position, so the address played is
        // whatever the list holds at that index when pressed.
        holder.soundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tokenUrl = MyUtils.getTokenUrl(list.get(position).getRecordaddress());
                Mp3Player.getInstance().playMp3(tokenUrl);
            }
        });
        holder.creatName.setText(list.get(position).getUserName());
        holder.creatTime.setText(list.get(position).getFollowtimestr());
        holder.creatContent.setText(list.get(position).getFollowlanguage());
        return convertView;
    }

    class ViewHolder {
        private TextView state;
        private TextView creatName;
        private TextView creatTime;
        private TextView creatContent;
        private ImageView soundBtn;
    }
}
