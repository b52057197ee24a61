/*
 * Lists missed-call entries, each row showing the entry's title, its time formatted by
 * DateUtils.getChatDate, and call and delete buttons. Button taps are passed, with the row
 * position, to the single OnCallClickListener set through setCallClickListener. Taps made while no
 * listener is set do nothing.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.MissCallEntity;
import com.torvetec.inside.myutils.DateUtils;

import java.util.List;

public class MissCallListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MissCallEntity> missCallEntityList;

    private OnCallClickListener onCallClickListener;

    public MissCallListAdapter(Context mContext, List<MissCallEntity> missCallEntityList) {
        this.mContext = mContext;
        this.missCallEntityList = missCallEntityList;
    }

    @Override
    public int getCount() {
        return missCallEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return missCallEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused but carry no holder, so the three views are looked up by id on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_misscall_list, null);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(missCallEntityList.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tvDateTime)).setText(DateUtils.getChatDate(missCallEntityList.get(position).getDateTime()));

        // Both listeners are replaced on every call because a recycled row may now show another
        // position. Each listener captures this call's final position, so a tap reports the row's
        // current index.
        convertView.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after the rows were
                // drawn still receives taps.
                if (onCallClickListener != null) {
                    onCallClickListener.onCallClick(view, position);
                }
            }
        });
        convertView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallClickListener != null) {
                    onCallClickListener.onDelClick(view, position);
                }
            }
        });

        return convertView;
    }

    public void setCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public interface OnCallClickListener {
        void onCallClick(View view, int position);
        void onDelClick(View view, int position);
    }
}
