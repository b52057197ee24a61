/*
 * Shows one row per map in listItems. getView inflates a fresh row on every call and fills it
 * through setInfo, which reads the shared viewHolder field. That field is set by the getView call
 * just before, so setInfo only works right after it. backgroundAlpha dims or restores the host
 * window, and poponDismissListener sets the window back to fully opaque when a popup closes.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MySqingAdapter extends BaseAdapter {

    String[] result;
    PopupWindow popupWindow;
    private ViewHolder viewHolder = null;
    private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
    private int mScreentWidth;
    private Context mContext;
    private View view;

    public MySqingAdapter(ArrayList<HashMap<String, Object>> listItems,
                          Context context, int screenWidth) {
        this.listItems = listItems;
        this.mContext = context;
        this.mScreentWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return this.listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's map, so callers get an Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call inflates a new row. This is why the ViewHolder
        // lint warning is suppressed.
        viewHolder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        convertView = inflater.inflate(R.layout.myshenqing_list, parent, false);

        viewHolder.myshenqing_tv_title = (TextView) convertView.findViewById(R.id.myshenqing_tv_titleinfo);
        viewHolder.myshenqing_tv_shenhestatus = (TextView) convertView.findViewById(R.id.myshenqing_tv_shenhestatus);
        viewHolder.myshenqing_tv_time = (TextView) convertView.findViewById(R.id.myshenqing_tv_time);
        viewHolder.myshenqing_tv_leixinginfo = (TextView) convertView.findViewById(R.id.myshenqing_tv_leixinginfo);
        viewHolder.myshenqing_tv_info = (TextView) convertView.findViewById(R.id.myshenqing_tv_info);
        viewHolder.myshenqing_rl_allmain = (RelativeLayout) convertView.findViewById(R.id.myshenqing_rl_allmain);
        viewHolder.mysqpop_tv_shenheinfo = (TextView) convertView.findViewById(R.id.mysqpop_tv_shenheinfo);
        convertView.setTag(viewHolder);
        // setInfo writes through the viewHolder field assigned above, so it must run after the
        // holder's views are looked up.
        setInfo(position, listItems);
        return convertView;
    }

    /**
     * Each key's value has toString called on it, so a missing key or a null value throws
     * NullPointerException. The row container's tag joins two ids with a comma; for example,
     * applicationid 12 and applicationkindid 3 give "12,3".
     */
    public void setInfo(final int posotion, ArrayList<HashMap<String, Object>> items) {

        String applydata = items.get(posotion).get("applicationid").toString() + "," + items.get(posotion).get("applicationkindid").toString();
        viewHolder.myshenqing_rl_allmain.setTag(applydata);
        viewHolder.myshenqing_tv_title.setText(items.get(posotion).get("applicationkind").toString());
        viewHolder.myshenqing_tv_shenhestatus.setText(items.get(posotion).get("status").toString());
        viewHolder.myshenqing_tv_time.setText(items.get(posotion).get("applicationDate").toString());
        viewHolder.myshenqing_tv_leixinginfo.setText(items.get(posotion).get("applicationcategory").toString());
        viewHolder.myshenqing_tv_info.setText(items.get(posotion).get("operreson").toString());
        // The auditor name is stored both as a tag on the info view and as visible text in the
        // popup text view.
        viewHolder.myshenqing_tv_info.setTag(items.get(posotion).get("curAuditorName").toString());
        viewHolder.mysqpop_tv_shenheinfo.setText(items.get(posotion).get("curAuditorName").toString());
    }

    /**
     * mContext must be an Activity or the cast throws ClassCastException; bgAlpha 1f is fully
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    class ViewHolder {
        TextView myshenqing_tv_title, myshenqing_tv_shenhestatus,
                myshenqing_tv_time, myshenqing_tv_leixinginfo, myshenqing_tv_info,mysqpop_tv_shenheinfo;
        RelativeLayout myshenqing_rl_allmain;
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Sets the alpha back to 1 so any dimming applied while the popup was shown is
            // removed.
            backgroundAlpha(1f);
        }

    }

    /**
     * Does not call notifyDataSetChanged; the list view picks up the new row only after the caller
     * does so.
     */
    public void addItem(HashMap<String, Object> item) {
        listItems.add(item);
    }

}
