/*
 * Feeds a ListView with one row per BusLine transit option. Each row inflates map_route_item once,
 * and its child views are cached in a ViewHolder stored as the row's tag, so recycled rows skip
 * the lookups. getView shows or hides three badges from the line's fastest, less-walking and
 * nonstop flags. It then fills in the line name, time, total distance, walking length and stop
 * count. The list given to the constructor is read directly by every call, so after it changes the
 * adapter needs notifyDataSetChanged.
 */
package com.torvetec.inside.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.BusLine;

import java.util.List;

/**
 * 本类功能：公交换乘线路列表listview的适配器
 *
 */
public class BusRouteListAdapter2 extends BaseAdapter {
    private String TAG = "BusRouteListAdapter2";
    private Context mContext;

    /**
     * Kept by reference, not copied. getCount, getItem and getView index straight into it, so it
     * must be non-null and each position must be below its size.
     */
    private List<BusLine> busLineList;

    public BusRouteListAdapter2(Context context, List<BusLine> list){
        this.mContext = context;
        this.busLineList = list;
    }

    @Override
    public int getCount() { 
        return busLineList.size();
    }

    @Override
    public Object getItem(int position) {
        return busLineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        // A new row inflates the layout and looks up each child once. A recycled row takes the
        // holder back from its tag, so every view written below must be set on both paths.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.map_route_item,null);
            viewHolder.mBusName = convertView.findViewById(R.id.busName);
            viewHolder.mNeedTime = convertView.findViewById(R.id.needTime);
            viewHolder.mDistance = convertView.findViewById(R.id.distance);
            viewHolder.mWorkDistance = convertView.findViewById(R.id.workDistance);
            viewHolder.mStationNum = convertView.findViewById(R.id.stationNum);
            viewHolder.mMapTvLittleWalk = convertView.findViewById(R.id.map_tv_littleWalk);
            viewHolder.mMapTvDirect = convertView.findViewById(R.id.map_tv_direct);
            viewHolder.mMapTvQuickly = convertView.findViewById(R.id.map_tv_quickly);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Each badge is set in both branches because a recycled row still carries the previous
        // item's visibility. INVISIBLE, not GONE, keeps the badge's space in the layout so the
        // other views do not move.
        if (busLineList.get(position).isFastest()) {
            viewHolder.mMapTvQuickly.setVisibility(View.VISIBLE);
            // The cast requires the badge's parent in map_route_item to be a RelativeLayout, or it
            // throws ClassCastException. The width is reset to WRAP_CONTENT each time the badge is
            // shown.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mMapTvQuickly.getLayoutParams();//map_tv_quickly为顶部"耗时最短"
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.mMapTvQuickly.setLayoutParams(lp);
        }else {
            viewHolder.mMapTvQuickly.setVisibility(View.INVISIBLE);
        }
        if (busLineList.get(position).isLessStep()) {
            viewHolder.mMapTvLittleWalk.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mMapTvLittleWalk.getLayoutParams();//map_tv_littleWalk为顶部"步行少"
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.mMapTvLittleWalk.setLayoutParams(lp);
        }else {
            viewHolder.mMapTvLittleWalk.setVisibility(View.INVISIBLE);
        }
        if (busLineList.get(position).isNonstop()) {
            viewHolder.mMapTvDirect.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mMapTvDirect.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.mMapTvDirect.setLayoutParams(lp);
        }else {
            viewHolder.mMapTvDirect.setVisibility(View.INVISIBLE);
        }
        viewHolder.mBusName.setText(busLineList.get(position).getBusNo());
        // The value is treated as seconds and divided by 60, so 1500 shows "大约需要25分钟".
        viewHolder.mNeedTime.setText("大约需要" + busLineList.get(position).getBusLineTime()/60 + "分钟");
        // Metres are divided by 1000 for kilometres; for example, 12000 shows as 12 followed by
        // 千米.
        viewHolder.mDistance.setText(busLineList.get(position).getBusLineLength()/1000 + "千米");
        viewHolder.mWorkDistance.setText(busLineList.get(position).getStepLength() + "米");
        // The stop count is shown with 站 appended; the walking length above is shown in 米
        // unchanged.
        viewHolder.mStationNum.setText(busLineList.get(position).getBusStation() + "站");
        return convertView;
    }

    /**
     * Child views of one inflated row, kept as the row's tag so getView can reuse them.
     */
    class ViewHolder{
        //线路的名称
        private TextView mBusName;
        //需要的时间
        private TextView mNeedTime;
        //总的行程
        private TextView mDistance;
        //需要步行的距离
        private TextView mWorkDistance;
        //需要经过的站数
        private TextView mStationNum;
        private LinearLayout map_test;
        private RelativeLayout mMapStyle;

        private TextView mMapTvLittleWalk;
        private TextView mMapTvQuickly;
        private TextView mMapTvDirect;
    }
}
