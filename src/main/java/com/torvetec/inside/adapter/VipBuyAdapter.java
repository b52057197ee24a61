/*
 * Shows the VIP purchase plans, one row per VipTypeEntity. Each row gives the plan name with its
 * day count, the price, an optional note and a check image taken from the entity's checked flag.
 * The row is tagged with its index, so a click handler can read the position back from the view.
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
import com.torvetec.inside.login.entity.VipTypeEntity;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

/**
 * VIP 购买套餐 适配器
 */
public class VipBuyAdapter extends BaseAdapter {
    private Context mContext;
    private List<VipTypeEntity> dataList;

    public VipBuyAdapter(Context context, List<VipTypeEntity> list) {
        this.mContext = context;
        this.dataList = list;
    }

    @Override
    public VipTypeEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and finds its views, so this holder only lives for the
        // call and the passed-in view is not used.
        ViewHolder holder = new ViewHolder();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_buy, null);

        holder.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        holder.tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        holder.tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
        holder.imageView = (ImageView) itemView.findViewById(R.id.imageView);

        // The title joins type and day count, e.g. a type of 月卡 with 30 days shows "月卡(30天）".
        holder.tvTitle.setText(dataList.get(i).getRechargeType() + "(" + dataList.get(i).getRechargeDay() + "天）");
        holder.tvMoney.setText(dataList.get(i).getRechargeMoney() + "元");
        if (StringUtils.isNotEmpty(dataList.get(i).getRemark())) {
            holder.tvRemark.setText("注：" + dataList.get(i).getRemark());
        } else {
            // An empty note is set explicitly so the text never shows leftover content.
            holder.tvRemark.setText("");
        }

        // The image reflects the entity's checked flag at bind time, so the list must be redrawn
        // after that flag changes.
        if (dataList.get(i).isChecked()) {
            holder.imageView.setImageResource(R.drawable.pictures_selected);
        } else {
            holder.imageView.setImageResource(R.drawable.picture_unselected);
        }


        itemView.setTag(i);
        return itemView;
    }

    class ViewHolder {
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvRemark;
        private ImageView imageView;
    }
}
