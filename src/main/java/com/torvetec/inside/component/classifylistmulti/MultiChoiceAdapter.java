/*
 * Backs a list whose rows are maps, showing each map's first value as the title next to a check
 * box. A parallel list of Boolean flags, one per row, records which rows are checked. Tapping a
 * row flips its flag, redraws the list, then reports the new state to the listener. getSelectIds
 * joins the first key of each checked row with commas, in row order. The flags are sized once in
 * the constructor, so the row list must not change size afterwards.
 */
package com.torvetec.inside.component.classifylistmulti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiChoiceAdapter extends BaseAdapter {
    private List<Map<String, String>> message = new ArrayList<>();
    /**
     * Index i holds the check state of row i.
     */
    private List<Boolean> cbList = new ArrayList<>();
    private Context context;
    private int mSelect = 0;
    private MultiChoiceAdapter.OnListener onListener;

    public MultiChoiceAdapter(Context context, List<Map<String, String>> message) {
        this.context = context;
        // Keeps a reference to the caller's list, and the flag count is fixed from its size at
        // this point.
        this.message = message;
        for (int i = 0; i < message.size(); i++) {
            cbList.add(false);
        }
    }

    public String getItemKey(int pos) {
        // Returns the first key in the map's iteration order. A one-entry map gives its only key,
        // and an empty map gives "".
        return message.get(pos).keySet().iterator().hasNext() ? message.get(pos).keySet().iterator().next() : "";
    }

    public String getItemValue(int pos) {
        return message.get(pos).values().iterator().hasNext() ? message.get(pos).values().iterator().next() : "";
    }

    public void changeSelected(int positon) {
        // Redraws only on a real change: changeSelected(3) while mSelect is already 3 does
        // nothing.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: flags [true, false, true] for rows keyed "5", "7", "9" give "5,9". No rows checked
     * gives "".
     */
    public String getSelectIds() {
        String ids = "";
        for (int i = 0; i < cbList.size(); i++) {
            if (cbList.get(i)) {
                Map<String, String> map = message.get(i);
                if (ids.length() > 0) {
                    ids += ",";
                }
                // Unlike getItemKey there is no hasNext check here, so a checked row whose map is
                // empty throws NoSuchElementException.
                ids += map.keySet().iterator().next();
            }
        }
        return ids;
    }

    public boolean getChecked(int pos) {
        return cbList.get(pos);
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int arg0) {
        return message.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the item ID.
        return arg0;
    }

    /**
     * Unchecks every row but keeps the flag count unchanged.
     */
    public void clearSelect() {
        for (int i = 0; i < cbList.size(); i++) {
            cbList.set(i, false);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_title;
        CheckBox cb_choice;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycles row views through the ViewHolder tag, so the child views are looked up only
        // when a row is newly inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_choice_multi, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.choice_tv_title);
            holder.cb_choice = (CheckBox) convertView.findViewById(R.id.choice_cb);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        Map<String, String> map = message.get(position);
        // Stores the row key as the title's tag. An empty map leaves both the tag and the text
        // null.
        holder.tv_title.setTag(map.keySet().iterator().hasNext() ? map.keySet().iterator().next() : null);
        holder.tv_title.setText(map.values().iterator().hasNext() ? map.values().iterator().next() : null);
        holder.cb_choice.setChecked(cbList.get(position));
        // The click handler is set again on every bind because a recycled view may now show a
        // different row. The handler captures this call's position.
        convertView.findViewById(R.id.choice_rl_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so getChecked calls from inside
                // the callback see the new state.
                MultiChoiceAdapter.this.cbList.set(position, !cbList.get(position));
                MultiChoiceAdapter.this.notifyDataSetChanged();
                if (MultiChoiceAdapter.this.onListener != null) {
                    MultiChoiceAdapter.this.onListener.onClick(position, cbList.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {
        void onClick(int pos, boolean isSelect);
    }

}
