/*
 * Lists maps as selectable rows, showing each map's first value and tagging the title with its
 * first key. The selected row is not stored in the adapter. strName picks which static field on
 * another screen holds it, and getView highlights the row whose position matches that field.
 * changeSelected writes a new position into the field chosen by its type and redraws only when the
 * value changed. Callers must use the same key string in both places for the highlight to follow
 * the selection.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.tourist.PublicTourListFragment;
import com.torvetec.inside.activity.tourist.TourListFragment;
import com.torvetec.inside.utils.TourRegistAreaActivity;
import com.torvetec.inside.utils.TourRegistHouseStyleActivity;
import com.torvetec.inside.utils.TourRegistRenovationActivity;

import java.util.List;
import java.util.Map;

public class TourStateAdapter extends BaseAdapter {
    Context context;
    /**
     * Only the first entry each map's iteration yields is used. A map with several entries shows
     * whichever entry its iteration order puts first.
     */
    List<Map<String, String>> message;
    /**
     * getView calls strName.equals on this, so it must be non-null.
     */
    String strName;
    class ViewHolder {
        private TextView mTvTitle;
        private ImageView mImgStatePic;
    }

    public TourStateAdapter(Context cx, List<Map<String, String>> message, String strName) {
        context = cx;
        this.message = message;
        this.strName = strName;
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the map itself, unlike getItemId, which returns the position.
        return message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder caching its two views as the tag, and a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_state_content, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mImgStatePic = (ImageView) convertView
                    .findViewById(R.id.img_state_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTitle.setText(message.get(position)
                .toString());

        Map<String, String> mMap = message.get(position);
        // The first key becomes the title's tag and the first value its text. An empty map gives
        // null for both.
        holder.mTvTitle.setTag(mMap.keySet().iterator().hasNext() ? mMap
                .keySet().iterator().next() : null);
        holder.mTvTitle.setText(mMap.values().iterator().hasNext() ? mMap
                .values().iterator().next() : null);

        // Each branch sets both visibility and colour in both outcomes, because a recycled row
        // keeps whatever an earlier position set.
        if (strName.equals("area")) {
            if (TourRegistAreaActivity.areaSelect == position) {
                holder.mImgStatePic.setVisibility(View.VISIBLE);
                holder.mTvTitle
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.mImgStatePic.setVisibility(View.GONE);
                holder.mTvTitle.setTextColor(Color.parseColor("#000000"));
            }
        }else if (strName.equals("renvo")) {
            if (TourRegistRenovationActivity.renvoationSelect == position) {
                holder.mImgStatePic.setVisibility(View.VISIBLE);
                holder.mTvTitle
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.mImgStatePic.setVisibility(View.GONE);
                holder.mTvTitle.setTextColor(Color.parseColor("#000000"));
            }
        } else if (strName.equals("house")) {
            if (TourRegistHouseStyleActivity.houseSelect == position) {
                holder.mImgStatePic.setVisibility(View.VISIBLE);
                holder.mTvTitle
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.mImgStatePic.setVisibility(View.GONE);
                holder.mTvTitle.setTextColor(Color.parseColor("#000000"));
            }
        } else if (strName.equals("KyZone")) {
            // The zone list marks the selection with green text and a grey row background instead
            // of the check image, and this branch leaves the image's visibility untouched.
            if (TourListFragment.kyZoneSelect == position) {
                holder.mTvTitle.setTextColor(Color.parseColor("#33bb77"));
                convertView.setBackgroundColor(Color.parseColor("#e5e5e5"));
            } else {
                holder.mTvTitle.setTextColor(Color.parseColor("#000000"));
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            // "PubKyZone" marks the row selected in the public list. Any other strName always
            // marks the first row, whatever is selected.
            if (strName.equals("PubKyZone") ? PublicTourListFragment.kyZoneSelect == position
                    : position == 0) {
                holder.mImgStatePic.setVisibility(View.VISIBLE);
                holder.mTvTitle
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.mImgStatePic.setVisibility(View.GONE);
                holder.mTvTitle.setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

    String strType;
    /**
     * @param type 可区分不同的页面
     */
    public void changeSelected(int pos, String type) {
        // type may be null here, since each literal's equals is called. An unknown type changes
        // nothing.
        if ("area".equals(type)) {
            strType = type;
            // Only a new position is stored and redrawn; e.g. areaSelect 2 with pos 2 does
            // nothing, while pos 4 stores 4 and refreshes every visible row.
            if (pos != TourRegistAreaActivity.areaSelect) {
                // These fields are static, so the selection is shared by every adapter built with
                // the same key.
                TourRegistAreaActivity.areaSelect = pos;
                notifyDataSetChanged();
            }
        } else if("renvo".equals(type)){
            if (pos != TourRegistRenovationActivity.renvoationSelect) {
                TourRegistRenovationActivity.renvoationSelect = pos;
                notifyDataSetChanged();
            }
        } else if ("house".equals(type)) {
            if (pos != TourRegistHouseStyleActivity.houseSelect) {
                TourRegistHouseStyleActivity.houseSelect = pos;
                notifyDataSetChanged();
            }
        } else if("KyZone".equals(type)){
            if (pos != TourListFragment.kyZoneSelect) {
                TourListFragment.kyZoneSelect = pos;
                notifyDataSetChanged();
            }
        } else if("PubKyZone".equals(type)){
            if (pos != PublicTourListFragment.kyZoneSelect) {
                PublicTourListFragment.kyZoneSelect = pos;
                notifyDataSetChanged();
            }
        }
    }
}
