package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

/**
 * 合同办证进度：每行一个步骤，显示办理状态、办理人和时间，未办理的显示预办理人和提醒时间
 */
public class ContractBzjdAdapter extends BaseAdapter {

    private Context mContext;
    private List<ContractStepBean> dataList;

    public ContractBzjdAdapter(Context context, List<ContractStepBean> dataList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_bzjd, parent, false);
            holder = new ViewHolder();
            holder.tvStepName = convertView.findViewById(R.id.tvStepName);
            holder.tvState = convertView.findViewById(R.id.tvState);
            holder.tvHandle = convertView.findViewById(R.id.tvHandle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractStepBean bean = dataList.get(position);
        holder.tvStepName.setText((position + 1) + "." + bean.getStepName());
        // 处理时间为空即未办理
        if (StringUtils.isNotEmpty(bean.getHandleDateStr())) {
            holder.tvState.setText("已办理");
            holder.tvState.setTextColor(Color.parseColor("#33bb77"));
            holder.tvHandle.setText("办理人：" + userName(bean.getHandleUserId()) + "  " + bean.getHandleDateStr());
        } else {
            holder.tvState.setText("未办理");
            holder.tvState.setTextColor(Color.parseColor("#ff8800"));
            StringBuilder text = new StringBuilder();
            if (StringUtils.isNotEmpty(bean.getBeforeHandleUserId())) {
                text.append("预办理人：").append(userName(bean.getBeforeHandleUserId()));
                if (StringUtils.isNotEmpty(bean.getBeforeHandleDateStr())) {
                    text.append("  ").append(bean.getBeforeHandleDateStr());
                }
            }
            if (StringUtils.isNotEmpty(bean.getWarnnintDateStr())) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append("提醒时间：").append(bean.getWarnnintDateStr());
            }
            holder.tvHandle.setText(text.toString());
        }
        return convertView;
    }

    /**
     * 组织架构中找得到就显示姓名，否则原样显示
     */
    private String userName(String userId) {
        String name = OrgUtil.getUserName(userId);
        return StringUtils.isNotEmpty(name) ? name : (userId == null ? "" : userId);
    }

    private static class ViewHolder {
        TextView tvStepName, tvState, tvHandle;
    }
}
