/*
 * Shows phone-credit packages as rows: the amount as a title ("N元话费") and as a price ("N元"), an
 * optional remark, and a selected or unselected icon taken from each entity's checked flag. The
 * adapter only reads the flag; whoever owns the list changes it and refreshes. Each getView
 * inflates a new row and ignores convertView.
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
import com.torvetec.inside.login.entity.PhoneFeeEntity;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class PhoneFeeBuyAdapter extends BaseAdapter {

    private List<PhoneFeeEntity> dataList;
    private Context mContext;

    public PhoneFeeBuyAdapter(Context context, List<PhoneFeeEntity> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * Returns the entity type, so callers need no cast.
     */
    @Override
    public PhoneFeeEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is used only within this call and never attached to the row.
        ViewHolder viewHolder = new ViewHolder();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_vip_buy, null);
        viewHolder.tvTitle = inflate.findViewById(R.id.tvTitle);
        viewHolder.tvMoney = inflate.findViewById(R.id.tvMoney);
        viewHolder.tvRemark = inflate.findViewById(R.id.tvRemark);
        viewHolder.imageView = inflate.findViewById(R.id.imageView);
        viewHolder.tvTitle.setText(dataList.get(position).getPhonefeeMoney() + "元话费");
        viewHolder.tvMoney.setText(dataList.get(position).getPhonefeeMoney() + "元");
        // A non-empty remark is shown with a "注：" prefix; otherwise the text is cleared.
        if (StringUtils.isNotEmpty(dataList.get(position).getPhonefeeRemark())) {
            viewHolder.tvRemark.setText("注：" + dataList.get(position).getPhonefeeRemark());
        } else {
            viewHolder.tvRemark.setText("");
        }

        // The icon reflects only the entity's isChecked state at bind time.
        if (dataList.get(position).isChecked()) {
            viewHolder.imageView.setImageResource(R.drawable.pictures_selected);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.picture_unselected);
        }

        // The row's position is stored as its tag, as an Integer, for code that later reads it
        // back.
        inflate.setTag(position);


        return inflate;
    }

    class ViewHolder {
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvRemark;
        private ImageView imageView;
    }

}
