/*
 * Renders a message list. Each row shows number, description, a scrolling title, a status label
 * and a formatted date. Rows are recycled by keeping a ViewHolder in the view's tag, so every
 * getView resets the status text and color before choosing them again from the type, read and sent
 * flags.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.SMSParentBean;
import com.torvetec.inside.view.ScrollingTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SMSListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SMSParentBean> list;

    public SMSListAdapter(Context mContext, List<SMSParentBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;

        // Only a new row gets a holder. A recycled row returns the holder stored earlier by
        // setTag, so both branches end with viewHolder filled.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sms_list_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.imageTouXiang = (ImageView) view.findViewById(R.id.imageTouXiang);
            viewHolder.smsNumber = (TextView) view.findViewById(R.id.smsNumber);
            // The cast must match the layout's view class. The field is declared as TextView,
            // which compiles only because ScrollingTextView extends it.
            viewHolder.smsTitle = (ScrollingTextView) view.findViewById(R.id.smsTitle);
            viewHolder.smsStaus = (TextView) view.findViewById(R.id.smsStaus);
            viewHolder.smsBody = (TextView) view.findViewById(R.id.smsBody);
            viewHolder.smsData = (TextView) view.findViewById(R.id.smsData);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.smsNumber.setText(list.get(position).getNumber());
        viewHolder.smsBody.setText(list.get(position).getDescription());
        viewHolder.smsTitle.setSelected(true);//让TextView获取焦点
        viewHolder.smsTitle.setText(list.get(position).getSmsTitle());
        // Reset first because a recycled row still has the previous item's label and color, and
        // the type 2 branch sets text but not color.
        viewHolder.smsStaus.setText("");
        viewHolder.smsStaus.setTextColor(Color.parseColor("#B5B5B5"));
        // getType(), getIsReaded() and getIsSended() must be non-null, since equals is called on
        // each. Types other than "1" and "2" leave the label empty.
        if (list.get(position).getType().equals("1")) {
            if (list.get(position).getIsReaded().equals("1")) {
                viewHolder.smsStaus.setText("已读");
                viewHolder.smsStaus.setTextColor(Color.parseColor("#B5B5B5"));
            } else {
                //如果收件箱中的信息未读，修改该信息显示为红颜色
                viewHolder.smsStaus.setText("未读");
                viewHolder.smsStaus.setTextColor(Color.RED);
            }
        } else if (list.get(position).getType().equals("2")) {
            viewHolder.smsStaus.setText("已发送");
        }
        // Checked last, so it replaces any label set above while keeping that label's color. An
        // unread type 1 row with isSended "0" shows the failure text in red, and a type 2 row
        // shows it in grey.
        if (list.get(position).getIsSended().equals("0")) {
            viewHolder.smsStaus.setText("发送失败");
        }
        Date date = new Date(list.get(position).getDate());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // A date of 0 gives a blank label rather than the epoch. Any other value is read as
        // milliseconds and formatted in the default time zone.
        if (list.get(position).getDate() == 0) {
            viewHolder.smsData.setText("");
        } else {
            viewHolder.smsData.setText(simpleDateFormat.format(date));
        }
        return view;
    }

    class ViewHolder {
        ImageView imageTouXiang;
        TextView smsNumber;
        TextView smsTitle;
        TextView smsBody;
        TextView smsData;
        TextView smsStaus;
    }
}
