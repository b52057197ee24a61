/*
 * Lists call-log entries linked to contracts, choosing one of three row layouts from the entry's
 * type code. "s" and "r" rows show house type, floor type with area, total price and decoration.
 * Any other type shows a number and viewing counts instead. Rows are recycled through convertView
 * with a ButterKnife-filled ViewHolder in the tag, and name and creation time are set the same way
 * for every type.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.CallLogEntity;

import java.util.List;

/**
 * 通话记录 -- 关联合同Adapter
 */
public class CallLogContractAdapter extends BaseAdapter {
    private List<CallLogEntity> entityList;
    private Context mContext;

    public CallLogContractAdapter(Context context, List<CallLogEntity> entityList) {
        this.entityList = entityList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return entityList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reusing the holder from the tag skips the view lookups for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_callloglist_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CallLogEntity entity = entityList.get(position);
        // Every branch sets the same views, including the label colour and the decoration text, so
        // a recycled row keeps nothing from an entry of another type.
        if("s".equals(entity.getType())){//出售
            viewHolder.tvType.setText("[" + entity.getStateName() + "]");
            viewHolder.tvType.setTextColor(Color.parseColor("#33bb77"));

            viewHolder.tvHouguestType.setText(entity.getHouseTypeName());
            // Floor type and area are joined by two spaces, e.g. floor type X and area 89 give "X
            // 89㎡".
            viewHolder.tvRecentArea.setText(entity.getFloortypeName() + "  " + entity.getArea() + "㎡");
            // The total price is appended as given, e.g. 120 shows as "120万"; the "r" branch uses
            // 元 instead.
            viewHolder.tvTotalPrice.setText(entity.getTotalprice() +"万");
            viewHolder.tvDecorate.setText(entity.getDecorate());

            viewHolder.tvTimeTitle.setText("发布时间：");
        }else if("r".equals(entity.getType())){
            viewHolder.tvType.setText("[" + entity.getStateName() + "]");
            viewHolder.tvType.setTextColor(Color.parseColor("#33bb77"));

            viewHolder.tvHouguestType.setText(entity.getHouseTypeName());
            viewHolder.tvRecentArea.setText(entity.getFloortypeName() + "  " + entity.getArea() + "㎡");
            viewHolder.tvTotalPrice.setText(entity.getTotalprice() +"元");
            viewHolder.tvDecorate.setText(entity.getDecorate());

            viewHolder.tvTimeTitle.setText("发布时间：");
        }else{//求租
            viewHolder.tvType.setText("[" + entity.getStateName() + "]");
            viewHolder.tvType.setTextColor(Color.parseColor("#ff6600"));

            viewHolder.tvHouguestType.setText(entity.getNo());
            viewHolder.tvRecentArea.setText("总带看" + entity.getDkCount() +"次");
            // These two views hold the total and recent viewing counts instead of area and price,
            // e.g. counts 12 and 3 give "总带看12次" and "近30日带看3次".
            viewHolder.tvTotalPrice.setText("近30日带看" + entity.getLastDkCount() +"次");
            viewHolder.tvDecorate.setText("");

          viewHolder.tvTimeTitle.setText("登记时间：");
        }
        viewHolder.tvHouguestName.setText(entity.getName());
        viewHolder.tvDateTime.setText(entity.getCreatetime());
        return convertView;
    }

    static class ViewHolder {
        //房盘/求租
        @BindView(R.id.tvType)
        TextView tvType;
        // 房盘名称/客户姓名
        @BindView(R.id.tvHouguestName)
        TextView tvHouguestName;
        // 房盘类型/出售类型/客户编号
        @BindView(R.id.tvHouguestType)
        TextView tvHouguestType;
        // 装修
        @BindView(R.id.tvDecorate)
        TextView tvDecorate;
        // 最新面积/总带看
        @BindView(R.id.tvRecentArea)
        TextView tvRecentArea;
        // 出售总价/近期带看
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;
        // 发布时间/登记时间
        @BindView(R.id.tvTimeTitle)
        TextView tvTimeTitle;
        //发布时间/登记时间的value
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
