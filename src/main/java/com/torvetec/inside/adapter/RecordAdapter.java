package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 通话录音选择列表：勾选状态、通话人、呼叫方向、通话时间和时长，有录音的可试听。
 * 勾选由调用方在点击行时改 RecordBean.checked 后刷新
 */
public class RecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecordBean> dataList;

    public RecordAdapter(Context context, List<RecordBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.checkBox);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvType = convertView.findViewById(R.id.tvType);
            holder.tvCallTime = convertView.findViewById(R.id.tvCallTime);
            holder.tvTalkTime = convertView.findViewById(R.id.tvTalkTime);
            holder.btnPlay = convertView.findViewById(R.id.btnPlay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecordBean bean = dataList.get(position);
        holder.checkBox.setChecked(bean.isChecked());
        holder.tvName.setText(bean.getName());
        // "1" 为打出，其他为打入
        if (StringUtils.isNotEmpty(bean.getType())) {
            holder.tvType.setText("1".equals(bean.getType()) ? "打出" : "打入");
        } else {
            holder.tvType.setText("");
        }
        holder.tvCallTime.setText(bean.getCalltime());
        holder.tvTalkTime.setText(StringUtils.isEmpty(bean.getTalktime()) ? "" : bean.getTalktime() + "秒");
        if (StringUtils.isEmpty(bean.getRecordaddress())) {
            holder.btnPlay.setVisibility(View.GONE);
            holder.btnPlay.setOnClickListener(null);
        } else {
            holder.btnPlay.setVisibility(View.VISIBLE);
            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Mp3Player.getInstance().playMp3(MyUtils.getTokenUrl(bean.getRecordaddress()));
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        CheckBox checkBox;
        TextView tvName, tvType, tvCallTime, tvTalkTime, btnPlay;
    }
}
