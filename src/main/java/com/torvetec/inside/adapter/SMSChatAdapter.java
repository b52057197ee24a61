/*
 * Lays out an SMS conversation as chat bubbles. Each row has a left and a right panel, and the
 * message type decides which one is shown and filled with body and time. Sent messages also
 * display a send status label. A status of 0 then forces the right panel regardless of type. Every
 * call inflates a new row, so no state carries over between rows.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.sms.entity.SMSInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SMSChatAdapter extends BaseAdapter {
   private Context mContext;
   /**
    * Kept by reference, so getCount and getView read the caller's current list.
    */
   private List<SMSInfo> smsInfos;

    public SMSChatAdapter(Context mContext, List<SMSInfo> smsInfos) {
        this.mContext = mContext;
        this.smsInfos = smsInfos;
    }

    @Override
    public int getCount() {
        return smsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return smsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder and row are built on each call, and any convertView passed in is discarded.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.sms_chat_item,
                null, false);
        holder.left = (LinearLayout) convertView.findViewById(R.id.left);
        holder.right = (LinearLayout) convertView.findViewById(R.id.right);
        holder.sms_Body_left = (TextView) convertView.findViewById(R.id.sms_Body_left);
        holder.sms_Body_right = (TextView) convertView.findViewById(R.id.sms_Body_right);
        holder.sms_time_left = (TextView) convertView.findViewById(R.id.sms_time_left);
        holder.sms_time_right = (TextView) convertView.findViewById(R.id.sms_time_right);
        holder.touXiangLeft = (ImageView) convertView.findViewById(R.id.touXiangLeft);
        holder.touXiangRight = (ImageView) convertView.findViewById(R.id.touXiangRight);
        holder.sendProgress = (TextView) convertView.findViewById(R.id.sendProgressBar);

        convertView.setTag(holder);
        //根据telephony的type的状态来判断是接受到的消息还是发送的消息，如果是发送的就将消息内容显示于右边栏
        //表示对方接收状态：发送失败，发送中，已发送
        int type = smsInfos.get(position).getType();

        // getDate() is used as epoch milliseconds.
        Date date = new Date(smsInfos.get(position).getDate());
        // The pattern gives year/month/day with 24-hour time. It formats in the device's default
        // time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        if (type == 1) {//收到的消息显示在左边
            holder.right.setVisibility(View.GONE);
            holder.left.setVisibility(View.VISIBLE);
            holder.sms_Body_left.setText(smsInfos.get(position).getBody());

            // The empty-string prefix only turns the formatted value into a String, which is
            // already its type.
            holder.sms_time_left.setText(""+simpleDateFormat.format(date));
        } else if (type == 2) {//发送的消息显示在右边
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.VISIBLE);
            holder.sms_Body_right.setText(smsInfos.get(position).getBody());
            holder.sms_time_right.setText(""+simpleDateFormat.format(date));

            //刷新发送状态
            holder.sendProgress.setVisibility(View.VISIBLE);
            // For type 2 rows getCustomStatus() must be non-null, since equals is called on it on
            // the next line.
            holder.sendProgress.setText(smsInfos.get(position).getCustomStatus());
            if(smsInfos.get(position).getCustomStatus().equals("发送失败")){
                // The red color is set only for the failure label. Other labels keep the layout's
                // default color, because each row is freshly inflated.
                holder.sendProgress.setTextColor(Color.RED);
            }
        }
        // Applied after the type branches, so a status of 0 shows the right panel even for a type
        // 1 message. In that case only the body is filled and the right time and status keep their
        // layout defaults.
        if (smsInfos.get(position).getStatus() == 0) {
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.VISIBLE);
            holder.sms_Body_right.setText(smsInfos.get(position).getBody());

        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row. The holder is set as the row's tag, though
     * getView here fills it fresh every time.
     */
    class ViewHolder {

        ImageView touXiangLeft;
        ImageView touXiangRight;
        TextView sms_Body_left;
        TextView sms_Body_right;
        TextView sms_time_left;
        TextView sms_time_right;
        TextView sendProgress;
        LinearLayout left;
        LinearLayout right;
    }

}
