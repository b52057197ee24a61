/*
 * Feeds a ListView with one row per TaowuCallEntity, filling in a title, an address and a
 * formatted time, and passes taps on each row's button to a listener registered through
 * setCallClickListener. The list given to the constructor is stored by reference, not copied, so
 * the count and items follow whatever that list holds when the view asks.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.myutils.DateUtils;

import java.util.List;

public class WebIQCallListAdapter extends BaseAdapter {
    private List<TaowuCallEntity> webIQCallEntities;
    private Context mContext;
    private OnCallClickListener onCallClickListener;

    public WebIQCallListAdapter(Context mContext, List<TaowuCallEntity> webIQCallEntities) {
        this.mContext = mContext;
        this.webIQCallEntities = webIQCallEntities;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return this.webIQCallEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return this.webIQCallEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id does not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. Every field below is rewritten on each call, so
            // no text is left over from the row it showed before.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_webiq_list, null);
        }
        ((TextView) convertView.findViewById(R.id.webIqTv1)).setText(webIQCallEntities.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.webIqTv2)).setText(webIQCallEntities.get(position).getAddress());
        ((TextView) convertView.findViewById(R.id.webIqTime)).setText(DateUtils.getChatListDate(webIQCallEntities.get(position).getTime()));
        ((Button) convertView.findViewById(R.id.btn_look)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the rows are
                // drawn still gets clicks, and taps do nothing while none is set. A new handler
                // replaces the old one on each bind, so a recycled row reports its current
                // position.
                if (onCallClickListener != null) {
                    onCallClickListener.onCallClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    public void setCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

}
