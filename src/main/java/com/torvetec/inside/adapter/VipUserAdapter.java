/*
 * Shows VIP users, one row per VipUserEntity. Each row gives the user name looked up through
 * OrgUtil by user id, the account phone, start and end times, the remaining days and the order
 * amount. The row is tagged with its index.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.vip.entity.VipUserEntity;

import java.util.List;

/**
 * vip用户列表 适配器
 */
public class VipUserAdapter extends BaseAdapter {
    private Context mContext;
    private List<VipUserEntity> dataList;

    public VipUserAdapter(Context context, List<VipUserEntity> list) {
        this.mContext = context;
        this.dataList = list;
    }

    @Override
    public Object getItem(int i) {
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
        // A new row is inflated and looked up on every call; the holder only groups the views for
        // this call.
        ViewHolder holder = new ViewHolder();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_user, null);

        holder.tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
        holder.tvStartTime = (TextView) itemView.findViewById(R.id.tvStartTime);
        holder.tvEndTime = (TextView) itemView.findViewById(R.id.tvEndTime);
        holder.tvDays = (TextView) itemView.findViewById(R.id.tvDays);
        holder.tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);


        VipUserEntity vipUserEntity = dataList.get(i);
        // The name comes from OrgUtil by user id, followed by two spaces and the account phone.
        holder.tvUserName.setText(OrgUtil.getUserName(vipUserEntity.getUserId()) + "  " + vipUserEntity.getAccountPhone());
        holder.tvStartTime.setText(vipUserEntity.getCreatetimeStr());
        holder.tvEndTime.setText(vipUserEntity.getEndtimeStr());
        // Remaining days and the amount get 天 and 元 appended, e.g. 12 gives "12天".
        holder.tvDays.setText(vipUserEntity.getSurplusDays() + "天");
        holder.tvMoney.setText(vipUserEntity.getOrderMoney() + "元");

        itemView.setTag(i);
        return itemView;
    }

    class ViewHolder {
        private TextView tvUserName, tvStartTime, tvEndTime, tvDays, tvMoney;
    }
}
