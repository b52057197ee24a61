/*
 * Lists call records from TourRecordBean. Each row shows an icon picked from getDrdc, the user
 * name, department, call time, talk time in seconds, and a play button. Tapping play turns the
 * record's address into a token URL with MyUtils.getTokenUrl and hands it to the shared Mp3Player
 * instance. Rows are recycled through a ViewHolder kept in the view's tag, so every view is reset
 * on each bind, including the blank cases.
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
import com.torvetec.inside.entity.TourRecordBean;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CustomCallsAdapter extends BaseAdapter {
    Context mContext;
    List<TourRecordBean> listRecoInfo;

    public CustomCallsAdapter(Context context, List<TourRecordBean> listRecoInfo) {
        this.mContext = context;
        this.listRecoInfo = listRecoInfo;
    }

    @Override
    public int getCount() {
        return listRecoInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // findViewById runs only when a row is inflated. Recycled rows take the cached views from
        // the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_calls, null);
            holder = new ViewHolder();
            holder.tour_imgtype = (ImageView) convertView.findViewById(R.id.tour_imgtype);
            holder.custom_level = (TextView) convertView.findViewById(R.id.custom_level);
            holder.custom_name = (TextView) convertView.findViewById(R.id.custom_name);
            holder.tour_callsTime = (TextView) convertView.findViewById(R.id.tour_callsTime);
            holder.tvTalkTime = (TextView) convertView.findViewById(R.id.tvTalkTime);

            holder.btnPlay = (ImageView) convertView.findViewById(R.id.btnPlay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 每次绑定时更新播放按钮对应的行
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read from the list when the button is tapped, not when the row is
                // bound.
                String addressUrl = listRecoInfo.get(position).getRecordaddress();

                String tokenUrl = MyUtils.getTokenUrl(addressUrl);
                Mp3Player.getInstance().playMp3(tokenUrl);
            }
        });
        // getDrdc "1" shows ico_bc and any other non-blank value shows ico_br. A blank value
        // clears the image.
        if (StringUtils.isNotBlank(listRecoInfo.get(position).getDrdc())) {
            if ("1".equals(listRecoInfo.get(position).getDrdc())) {
                holder.tour_imgtype.setImageResource(R.drawable.ico_bc);
            } else {
                holder.tour_imgtype.setImageResource(R.drawable.ico_br);
            }

        } else {
            holder.tour_imgtype.setImageDrawable(null);
        }

        // Each text is set only for a non-blank value. A blank field clears the view.
        if (StringUtils.isNotBlank(listRecoInfo.get(position).getUsername())) {
            holder.custom_name.setText(listRecoInfo.get(position).getUsername());
        } else {
            holder.custom_name.setText("");
        }
        // 重新设置TextView的值
        if (StringUtils.isNotBlank(listRecoInfo.get(position).getDeptName())) {
            holder.custom_level.setText(listRecoInfo.get(position).getDeptName());
        } else {
            holder.custom_level.setText("");
        }

        // 重新设置TextView的值
        if (StringUtils.isNotBlank(listRecoInfo.get(position).getCallTime())) {
            holder.tour_callsTime.setText(listRecoInfo.get(position).getCallTime());
        } else {
            holder.tour_callsTime.setText("");
        }
        if (StringUtils.isNotBlank(listRecoInfo.get(position).getTalktime())) {
            // The unit is appended to the raw value, so a talk time of "35" shows as "35秒".
            holder.tvTalkTime.setText(listRecoInfo.get(position).getTalktime() + "秒");
        } else {
            holder.tvTalkTime.setText("");
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row. The row's tag keeps the holder so later binds
     * skip the lookups.
     */
    class ViewHolder {
        private ImageView tour_imgtype;
        private TextView custom_level, custom_name, tour_callsTime, tvTalkTime;
        private ImageView btnPlay;//播放
    }


}
