/*
 * Fills a list with one row per repayment period from a list of DengEBenJinEntity objects. Each
 * row shows the period number, the interest repaid, the amount paid that month and the principal
 * still owed. getView inflates and styles a row only when no recycled view is passed in, and
 * caches the row's four TextViews in a ViewHolder stored as the view's tag. Every call then writes
 * fresh text into those views. Amounts print with two decimals and the suffix 元, and switch to
 * units of ten thousand (万元) once a value exceeds 100000.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.DengEBenJinEntity;

import java.util.List;

public class DengEBenJinAdapter extends BaseAdapter {

    private Context mContext;
    private List<DengEBenJinEntity> list;

    /**
     * Keeps the caller's list itself, so later changes to that list show up once the adapter is
     * told the data changed.
     */
    public DengEBenJinAdapter(List<DengEBenJinEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Color and text size are applied only when a row is first created; a recycled row
            // keeps them, so they are not set again on later calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_dengebenjin_list_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.qiCi = (TextView) convertView.findViewById(R.id.qiCi);
            viewHolder.qiCi.setTextColor(Color.parseColor("#787878"));
            viewHolder.changHuanLiXi = (TextView) convertView.findViewById(R.id.changHuanLiXi);
            viewHolder.changHuanLiXi.setTextColor(Color.parseColor("#787878"));
            viewHolder.huangKuangByEveryMonth = (TextView) convertView.findViewById(R.id.huangKuangByEveryMonth);
            viewHolder.huangKuangByEveryMonth.setTextColor(Color.parseColor("#787878"));
            viewHolder.shengYuBenJin = (TextView) convertView.findViewById(R.id.shengYuBenJin);
            viewHolder.shengYuBenJin.setTextColor(Color.parseColor("#787878"));
            viewHolder.changHuanLiXi.setTextSize(13);
            viewHolder.huangKuangByEveryMonth.setTextSize(13);
            viewHolder.shengYuBenJin.setTextSize(13);
            viewHolder.qiCi.setTextSize(13);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Appending "" turns a numeric period into text, so setText does not treat it as a string
        // resource id.
        viewHolder.qiCi.setText(list.get(position).getMonth() + "");
        // %.2f needs a floating-point value and rounds to two places, so 1234.5 prints as
        // "1234.50元". String.format without a locale uses the device default, which also decides
        // the decimal separator.
        viewHolder.changHuanLiXi.setText(String.format("%.2f", list.get(position).getChangHuanLiXi()) + "元");
        viewHolder.huangKuangByEveryMonth.setText(String.format("%.2f", list.get(position).getHuangKuangOfEveryMonth()) + "元");
        viewHolder.shengYuBenJin.setText(String.format("%.2f", list.get(position).getShengYuBenJin()) + "元");

        // Values above 100000 overwrite the text set just above. For example, 123456.78 divided by
        // 10000 prints "12.35万元", while exactly 100000 keeps "100000.00元".
        if (list.get(position).getChangHuanLiXi() > 100000) {
            viewHolder.changHuanLiXi.setText(String.format("%.2f", list.get(position).getChangHuanLiXi() / 10000) + "万元");
        }
        if (list.get(position).getHuangKuangOfEveryMonth() > 100000) {
            viewHolder.huangKuangByEveryMonth.setText(String.format("%.2f", list.get(position).getHuangKuangOfEveryMonth() / 10000) + "万元");
        }
        if (list.get(position).getShengYuBenJin() > 100000) {
            viewHolder.shengYuBenJin.setText(String.format("%.2f", list.get(position).getShengYuBenJin() / 10000) + "万元");
        }


        return convertView;
    }


    class ViewHolder {
        //期次、偿还利息、每月还款、剩余本金
        TextView qiCi;
        TextView changHuanLiXi;
        TextView huangKuangByEveryMonth;
        TextView shengYuBenJin;

    }

    
}
