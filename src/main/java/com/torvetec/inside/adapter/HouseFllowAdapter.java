/*
 * Binds follow-up records to rows of the fllow_item layout, reusing inflated rows through a
 * ViewHolder kept in each row's tag. For every row, getView shows the sound button only when the
 * record has a recording address; pressing it passes that address through MyUtils.getTokenUrl and
 * plays the result on the shared Mp3Player. The marker text is shown when isEssence is "1", and
 * the creator name is masked unless ConnectUrl.isManager is set. The adapter holds the list it was
 * given, so it sees changes made to that list by its owner.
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
import com.torvetec.inside.entity.FllowData;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 楼盘跟进记录的适配器
 */
public class HouseFllowAdapter extends BaseAdapter {

    List<FllowData> fllowList;
    Context context;

    public HouseFllowAdapter(List<FllowData> fllowList, Context context) {
        this.fllowList = fllowList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fllowList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the boxed position, not the record, so callers that need the data must index the
        // list themselves.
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
            holder.sale_state = convertView.findViewById(R.id.tvName);
            holder.creatName = convertView.findViewById(R.id.tvTitle);
            holder.creatTime = convertView.findViewById(R.id.hosue_detail_genTime2);
            holder.creatContent = convertView.findViewById(R.id.hosue_detail_genContent2);
            holder.tvJingHua =convertView.findViewById(R.id.tvJingHua);
            holder.soundBtn = convertView.findViewById(R.id.sound_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still show the previous
        // record's state.
        if(StringUtils.isNotEmpty(fllowList.get(position).getRecordaddress())){
            holder.soundBtn.setVisibility(View.VISIBLE);
        }else {
            holder.soundBtn.setVisibility(View.GONE);
        }
        // A fresh listener is attached on each bind so the captured position matches the record
        // shown now. The record is read again at click time.
        holder.soundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tokenUrl = MyUtils.getTokenUrl(fllowList.get(position).getRecordaddress());
                Mp3Player.getInstance().playMp3(tokenUrl);
            }
        });
        if("1".equals(fllowList.get(position).getIsEssence())){
            holder.tvJingHua.setVisibility(View.VISIBLE);
        }else {
            holder.tvJingHua.setVisibility(View.GONE);
        }
        // The tvName view is cleared on each bind, so a recycled row never keeps older text there.
        holder.sale_state.setText("");
        String createuserName = fllowList.get(position).getCreateuserName();
        // Masking keeps only the first character, so "Alex" becomes "A**" and a one-letter name
        // "B" becomes "B**". The isNotEmpty check keeps substring(0,1) from failing on an empty
        // name.
        if(!ConnectUrl.isManager && StringUtils.isNotEmpty(createuserName)){
            createuserName = createuserName.substring(0,1)+"**";
        }
        // String concatenation turns a null department into the text "null" before the two spaces
        // and the name.
        holder.creatName.setText(fllowList.get(position).getDeptName()+"  "+createuserName);
        holder.creatTime.setText(fllowList.get(position).getFollowtimeStr());
        holder.creatContent.setText(fllowList.get(position).getFollowupcomments());
        return convertView;
    }

    class ViewHolder {
        private TextView sale_state;
        private TextView creatName;
        private TextView creatTime;
        private TextView creatContent;
        private TextView tvJingHua;
        private ImageView soundBtn;
    }
}
