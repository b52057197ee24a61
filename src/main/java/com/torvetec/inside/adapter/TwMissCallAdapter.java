/*
 * Lists missed calls from TaowuCallEntity records, each row showing a listing title or a fixed
 * fallback line, plus a formatted time and call and delete buttons. Clicks go to the
 * OnCallClickListener set through setCallClickListener, together with the row's position. The
 * adapter itself neither dials nor removes anything.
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
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

/**
 * 未接来电的适配器
 */
public class TwMissCallAdapter extends BaseAdapter {
    private Context context;
    private List<TaowuCallEntity> taowuCallEntityList;
    /**
     * Optional. While it is null, taps on either button do nothing.
     */
    private OnCallClickListener onCallClickListener;

    public void setCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public TwMissCallAdapter(Context context, List<TaowuCallEntity> taowuCallEntityList) {
        this.context = context;
        this.taowuCallEntityList = taowuCallEntityList;
    }

    @Override
    public int getCount() {
        return taowuCallEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the TaowuCallEntity, so callers must read the entity from
        // their list by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated, and its holder attached as the view's tag, only when there is no
        // recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.miss_call_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_house = convertView.findViewById(R.id.tv_house);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.btn_del = convertView.findViewById(R.id.btn_del);
            viewHolder.btn_call = convertView.findViewById(R.id.btn_call);
            // The listeners are attached only when a row is first inflated. They read the row's
            // current position from the button's tag, which every bind sets.
            viewHolder.btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallClickListener != null) {
                        // The tag is an Integer boxed from the bound position, and it is unboxed
                        // here for the callback.
                        onCallClickListener.onCallClick(v, (Integer) v.getTag());
                    }
                }
            });
            viewHolder.btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallClickListener != null) {
                        onCallClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This must run on every bind, recycled or not, so that a reused row reports its new
        // position rather than the one it was first built for.
        viewHolder.btn_call.setTag(position);
        viewHolder.btn_del.setTag(position);
        String type = "";
        // Type r marks a rental ([租]) and s a sale ([售]); any other type adds no prefix.
        if ("r".equals(taowuCallEntityList.get(position).getType())) {
            type = "[租]";
        } else if ("s".equals(taowuCallEntityList.get(position).getType())) {
            type = "[售]";
        }
        // When the house number is empty, the title is ignored and a fixed message is shown
        // instead. Otherwise the prefix goes before the title: type s with title X gives [售]X.
        String tvHouse = StringUtils.isNotEmpty(taowuCallEntityList.get(position).getHouseNo()) ? type + taowuCallEntityList.get(position).getTitle() : "[淘屋网]通过信任经纪人联系您";
        viewHolder.tv_house.setText(tvHouse);
        // The raw time value goes through DateUtils.getChatListDate before it is shown.
        viewHolder.tv_time.setText(DateUtils.getChatListDate(taowuCallEntityList.get(position).getTime()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_house;
        TextView tv_time;
        Button btn_call;
        Button btn_del;
    }

    /**
     * Each callback receives the clicked button and the position it was last bound to, which
     * indexes the list given to the adapter.
     */
    public interface OnCallClickListener {
        void onCallClick(View v, int pos);

        void onDeleteClick(View v, int pos);
    }
}
