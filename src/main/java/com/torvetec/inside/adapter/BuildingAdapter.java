/*
 * Feeds a ListView with one row per BuildingBean, showing its building number, unit count, address
 * and a checkbox tied to the bean's unit-required flag. Rows are recycled through convertView,
 * with a ViewHolder kept in the view's tag whose fields ButterKnife fills. Checkbox clicks do not
 * change the beans here. They are only reported to an optional OnCheckChangeListener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.BuildingBean;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

/**
 * 功能描述：<br/>
 * 多选列表adapter
 */
public class BuildingAdapter extends BaseAdapter {

    private List<BuildingBean> buildingBeanList;
    private Context mContext;
    /**
     * Holds the holder of whichever row was bound last; getView overwrites it on every call, so it
     * is not tied to any one row.
     */
    private ViewHolder viewHolder;
    private OnCheckChangeListener onCheckChangeListener;

    public BuildingAdapter(Context context, List<BuildingBean> buildingBeanList) {
        this.buildingBeanList = buildingBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return buildingBeanList.size();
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
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_building_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BuildingBean buildingBean = buildingBeanList.get(position);
        viewHolder.tvLdName.setText(buildingBean.getLdnum());

        // An empty unit count shows as "0", so a recycled row never keeps the previous row's
        // count.
        if (StringUtils.isNotEmpty(buildingBean.getUnitnum())) {
            viewHolder.tvUnitNum.setText(buildingBean.getUnitnum());
        } else {
            viewHolder.tvUnitNum.setText("0");
        }

        viewHolder.tvLdAddress.setText(buildingBean.getHousePropertyAddr());
        // Checked only when the flag is exactly "1"; null or any other value shows unchecked.
        viewHolder.checkbox.setChecked("1".equals(buildingBean.getIsUnitRequired()));

    // A new listener replaces the old one on every bind, so a click on a recycled row always
    // refers to the bean now shown.
    viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCheckChangeListener != null) {
                // The reported state comes from the bean's flag, not from the CheckBox, so a flag
                // of "1" sends false. The bean keeps its flag until the listener changes it.
                boolean isChecked = "1".equals(buildingBean.getIsUnitRequired());
                onCheckChangeListener.onCheckChanged(!isChecked, buildingBean);
            }
        }
    });
        return convertView;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener{
        void onCheckChanged(boolean isChecked, BuildingBean buildingBean);
    }

    static class ViewHolder {
        @BindView(R.id.tvLdName)
        TextView tvLdName;//栋名称
        @BindView(R.id.tvUnitNum)
        TextView tvUnitNum;//单元数量
        @BindView(R.id.tvLdAddress)
        TextView tvLdAddress;//栋地址
        @BindView(R.id.checkbox)
        CheckBox checkbox;// 选择框

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
