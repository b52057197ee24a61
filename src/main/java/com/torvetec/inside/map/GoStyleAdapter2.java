package com.torvetec.inside.map;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.torvetec.inside.R;

import org.apache.commons.lang.StringUtils;

import java.util.List;

/**
 * 公交详情页的换乘步骤列表：每段一行，步行段显示步行图标，乘车段显示公交图标，
 * 站名用蓝色标出。与 GoStyleAdapter 不同，站名直接取自步骤的上下车点，不再查公交线路。
 */
public class GoStyleAdapter2 extends BaseAdapter {

    private static final int STATION_COLOR = Color.parseColor("#235fac");

    private Context context;
    private List<TransitRouteLine.TransitStep> stepList;

    public GoStyleAdapter2(Context context, List<TransitRouteLine.TransitStep> stepList) {
        this.context = context;
        this.stepList = stepList;
    }

    @Override
    public int getCount() {
        return stepList == null ? 0 : stepList.size();
    }

    @Override
    public Object getItem(int position) {
        return stepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_detail_item, parent, false);
            viewHolder.mPeopleWalk = convertView.findViewById(R.id.route_state_walk);
            viewHolder.mPeopleBus = convertView.findViewById(R.id.route_state_bus);
            viewHolder.mBusStyle = convertView.findViewById(R.id.bus_style);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TransitRouteLine.TransitStep step = stepList.get(position);
        String instructions = StringUtils.defaultString(step.getInstructions());
        String exitName = title(step.getExit());
        SpannableStringBuilder style;

        if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
            viewHolder.mPeopleWalk.setVisibility(View.VISIBLE);
            viewHolder.mPeopleBus.setVisibility(View.GONE);
            if (position == 0) {//起点
                style = new SpannableStringBuilder("从起点" + instructions);
                // “起点”两个字
                style.setSpan(new ForegroundColorSpan(STATION_COLOR), 1, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                markStation(style, exitName, 3);
            } else {//中转或终点：从上一段的下车站走
                String fromName = title(stepList.get(position - 1).getExit());
                style = new SpannableStringBuilder("从" + fromName + instructions);
                markStation(style, fromName, 1);
                markStation(style, exitName, 1 + fromName.length());
            }
        } else {
            viewHolder.mPeopleBus.setVisibility(View.VISIBLE);
            viewHolder.mPeopleWalk.setVisibility(View.GONE);
            String entranceName = title(step.getEntrance());
            style = new SpannableStringBuilder("在" + entranceName + instructions);
            markStation(style, entranceName, 1);
            markStation(style, exitName, 1 + entranceName.length());
        }
        viewHolder.mBusStyle.setText(style);
        return convertView;
    }

    /**
     * 站点名称，没有时为 ""
     */
    private static String title(RouteNode node) {
        if (node == null || node.getTitle() == null) {
            return "";
        }
        return node.getTitle();
    }

    /**
     * 从 from 起找到站名并染色；站名为空或找不到时不动
     */
    private static void markStation(SpannableStringBuilder style, String name, int from) {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        int start = style.toString().indexOf(name, from);
        if (start < 0) {
            return;
        }
        style.setSpan(new ForegroundColorSpan(STATION_COLOR), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    class ViewHolder {
        private RelativeLayout mPeopleWalk;
        private RelativeLayout mPeopleBus;
        private TextView mBusStyle;
    }
}
