/*
 * Lists RecorderInfo entries as either messages or contacts, depending on addType, and lets the
 * user tick entries by tapping their row. Selected entries are collected in the public mSelectInfo
 * list, which outlives row recycling and from which each row's checkbox state is restored on every
 * bind. Views are looked up again on every getView call instead of through a holder.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.RecorderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecorderInfoAdapter extends BaseAdapter {

    private List<RecorderInfo> recorderInfos;
    private Context mContext;
    private String addType;
    /**
     * Membership is checked through contains and remove, which use RecorderInfo.equals, so equal
     * entries count as one selection.
     */
    public List<RecorderInfo> mSelectInfo = new ArrayList<RecorderInfo>();

    public RecorderInfoAdapter(Context mContext, List<RecorderInfo> recorderInfos, String addType) {
        this.mContext = mContext;
        this.recorderInfos = recorderInfos;
        this.addType = addType;
    }

    @Override
    public int getCount() {
        return this.recorderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.recorderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recorder_info, null);
        }
        RelativeLayout recorderInfoRl = (RelativeLayout) convertView.findViewById(R.id.item_recorder_info_rl);
        final TextView content = (TextView) convertView.findViewById(R.id.item_recorder_info_phoneNum);
        final TextView title = (TextView) convertView.findViewById(R.id.item_recorder_info_name);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_recorder_info_select);
        TextView recrdDateInfo = (TextView) convertView.findViewById(R.id.item_recorder_info_date);
        final RecorderInfo recorderInfo = recorderInfos.get(position);
        // addType must not be null. With "sms" the title is the phone number and the second line
        // the message text; otherwise the title is the name, or 陌生人 when the name is empty, and
        // the second line the phone number.
        if (addType.equals("sms")) {
            if (!TextUtils.isEmpty(recorderInfo.getName())) {
                title.setText(recorderInfo.getPhoneNum());
            } else {
                title.setText(recorderInfo.getPhoneNum());
            }
            content.setText(recorderInfo.getContent());
        } else {
            if (!TextUtils.isEmpty(recorderInfo.getName())) {
                title.setText(recorderInfo.getName());
            } else {
                title.setText("陌生人");
            }
            content.setText(recorderInfo.getPhoneNum());
        }

        checkBox.setChecked(false);
        // getDate is read as epoch milliseconds and formatted as year-month-day in the device's
        // default time zone; 0 gives 1970-01-01 when that zone is UTC.
        recrdDateInfo.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(recorderInfo.getDate())));
        // Tapping toggles the entry in mSelectInfo and sets the checkbox to match, without
        // refreshing the whole list.
        recorderInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelectInfo.contains(recorderInfo)) {
                    mSelectInfo.add(recorderInfo);
                    checkBox.setChecked(true);
                } else {
                    mSelectInfo.remove(recorderInfo);
                    checkBox.setChecked(false);
                }
            }
        });
        // Applied after the listener so a recycled row shows this entry's own selection rather
        // than the previous one's.
        if (mSelectInfo.contains(recorderInfo)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        return convertView;
    }
}
