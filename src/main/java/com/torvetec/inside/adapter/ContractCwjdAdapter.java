package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ContractCwjdBean;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

/**
 * 合同财务进度：每行一项款项，显示应收、已收、未收、已交金额和备注
 */
public class ContractCwjdAdapter extends BaseAdapter {

    private Context mContext;
    private List<ContractCwjdBean> dataList;

    public ContractCwjdAdapter(Context context, List<ContractCwjdBean> dataList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_cwjd, parent, false);
            holder = new ViewHolder();
            holder.tvMissionType = convertView.findViewById(R.id.tvMissionType);
            holder.tvShould = convertView.findViewById(R.id.tvShould);
            holder.tvRec = convertView.findViewById(R.id.tvRec);
            holder.tvNoRec = convertView.findViewById(R.id.tvNoRec);
            holder.tvSub = convertView.findViewById(R.id.tvSub);
            holder.tvRemark = convertView.findViewById(R.id.tvRemark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractCwjdBean bean = dataList.get(position);
        holder.tvMissionType.setText(bean.getMissionType());
        holder.tvShould.setText("应收：" + money(bean.getShouldMission()));
        holder.tvRec.setText("已收：" + money(bean.getRecMission()));
        holder.tvNoRec.setText("未收：" + money(bean.getNoRecMission()));
        holder.tvSub.setText("已交：" + money(bean.getSubMission()));
        if (StringUtils.isNotEmpty(bean.getRemark())) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText("备注：" + bean.getRemark());
        } else {
            holder.tvRemark.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String money(String value) {
        return StringUtils.isEmpty(value) ? "0元" : value + "元";
    }

    private static class ViewHolder {
        TextView tvMissionType, tvShould, tvRec, tvNoRec, tvSub, tvRemark;
    }
}
