/*
 * Shows one row per map in listItems, recycling row views and keeping their lookups in a
 * ViewHolder stored as the view's tag. getView either inflates and fills a new holder or takes one
 * back from a recycled view. It then calls setinfo, which reads the shared viewHolder field and
 * fills each text view from a fixed key. A view whose value is blank is hidden, and a non-blank
 * value makes it visible again, so recycled rows do not keep another row's state.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyToSeeChoiceAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context mContext;
    private int mScreentWidth;
    private ViewHolder viewHolder = null;
    private ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
    int startX = 0;
    int endX = 0;
    List<String> list;

    public MyToSeeChoiceAdapter(ArrayList<HashMap<String, Object>> listItems,
                                Context context, int screenWidth) {
        this.listItems = listItems;
        this.mContext = context;
        mScreentWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return listItems.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled view to offer; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.my_tosee_list, parent,
                    false);
            viewHolder.mytosee_rl_address = (TextView) convertView.findViewById(R.id.mytosee_rl_address);
            viewHolder.mytosee_tv_fangling = (TextView) convertView
                    .findViewById(R.id.mytosee_tv_fangling);
            viewHolder.mytosee_tv_ok = (TextView) convertView
                    .findViewById(R.id.mytosee_tv_ok);
            viewHolder.mytosee_tv_timeinfo = (TextView) convertView.findViewById(R.id.mytosee_tv_timeinfo);
            viewHolder.mytosee_tv_huxing = (TextView) convertView.findViewById(R.id.mytosee_tv_huxing);
            viewHolder.mytosee_tv_area = (TextView) convertView.findViewById(R.id.mytosee_tv_area);
            viewHolder.mytosee_tv_fangwei = (TextView) convertView.findViewById(R.id.mytosee_tv_fangwei);
            viewHolder.mytosee_tv_smalladdress = (TextView) convertView.findViewById(R.id.mytosee_tv_smalladdress);
            viewHolder.mytosee_tv_kehuName = (TextView) convertView.findViewById(R.id.mytosee_tv_kehuname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setinfo works on the viewHolder field set just above, so the two must stay in this
        // order.
        setinfo(position, listItems);
        return convertView;

    }

    /**
     * Every key must be present with a non-null value, because toString runs before
     * StringUtils.isNotBlank, which also treats whitespace-only text as blank. Each branch sets
     * visibility both ways, since a recycled row may arrive with views hidden by an earlier
     * position.
     */
    public void setinfo(final int posotion,
                        ArrayList<HashMap<String, Object>> items) {
        // The building name fills two views, and both are shown or hidden together.
        if (StringUtils.isNotBlank(items.get(posotion).get("lpname").toString())) {
            viewHolder.mytosee_rl_address.setVisibility(View.VISIBLE);
            viewHolder.mytosee_tv_smalladdress.setVisibility(View.VISIBLE);
            viewHolder.mytosee_rl_address.setText(items.get(posotion).get("lpname").toString());
            viewHolder.mytosee_tv_smalladdress.setText(items.get(posotion).get("lpname").toString());
        } else {
            viewHolder.mytosee_rl_address.setVisibility(View.GONE);
            viewHolder.mytosee_tv_smalladdress.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(items.get(posotion).get("valuename").toString())) {
            viewHolder.mytosee_tv_ok.setVisibility(View.VISIBLE);
            viewHolder.mytosee_tv_ok.setText(items.get(posotion).get("valuename").toString());
        } else {
            viewHolder.mytosee_tv_ok.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(items.get(posotion).get("starttimeName").toString())) {
            viewHolder.mytosee_tv_timeinfo.setVisibility(View.VISIBLE);
            viewHolder.mytosee_tv_timeinfo.setText(items.get(posotion).get("starttimeName").toString());
        } else {
            viewHolder.mytosee_tv_timeinfo.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(items.get(posotion).get("housetypeIdName").toString())) {
            viewHolder.mytosee_tv_huxing.setVisibility(View.VISIBLE);
            viewHolder.mytosee_tv_huxing.setText(items.get(posotion).get("housetypeIdName").toString());
        } else {
            viewHolder.mytosee_tv_huxing.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(items.get(posotion).get("area").toString())) {
            viewHolder.mytosee_tv_area.setVisibility(View.VISIBLE);
            // Adds a square-metre suffix: area "89" is shown as "89㎡".
            viewHolder.mytosee_tv_area.setText(items.get(posotion).get("area").toString() + "㎡");
        } else {
            viewHolder.mytosee_tv_area.setVisibility(View.GONE);
        }
        // The customer name view is never hidden; a blank name clears the text so a recycled row
        // does not show the previous customer.
        if (StringUtils.isNotBlank(items.get(posotion).get("username").toString())) {
            viewHolder.mytosee_tv_kehuName.setText(items.get(posotion).get("username").toString());
        } else {
            viewHolder.mytosee_tv_kehuName.setText("");
        }
        // Codes 1, 2 and 3 map to the three house-age labels. Any other non-blank value makes the
        // view visible but sets no text, so it keeps whatever text the view already held.
        if (StringUtils.isNotBlank(items.get(posotion).get("iftwoyears").toString())) {
            viewHolder.mytosee_tv_fangling.setVisibility(View.VISIBLE);
            if (items.get(posotion).get("iftwoyears").toString().equals("1")) {
                viewHolder.mytosee_tv_fangling.setText("未满两年");
            }
            if (items.get(posotion).get("iftwoyears").toString().equals("2")) {
                viewHolder.mytosee_tv_fangling.setText("满两年");
            }
            if (items.get(posotion).get("iftwoyears").toString().equals("3")) {
                viewHolder.mytosee_tv_fangling.setText("满五唯一");
            }
        } else {
            viewHolder.mytosee_tv_fangling.setVisibility(View.GONE);
        }
    }

    class ViewHolder {
        TextView mytosee_rl_address, mytosee_tv_fangwei,
                mytosee_tv_fangling, mytosee_tv_ok, mytosee_tv_timeinfo, mytosee_tv_huxing, mytosee_tv_area, mytosee_tv_smalladdress, mytosee_tv_kehuName;
    }
}
