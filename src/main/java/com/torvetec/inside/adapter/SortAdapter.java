/*
 * Feeds a list of SortModel rows, showing each name and tagging the title with the user id
 * followed by ",1". As a SectionIndexer it maps a position to the character code of its sort
 * letter and maps a code back to the first row that has it, so an index can jump to a letter.
 * updateListView swaps in a new list and redraws.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;
    private PopupWindow popupWindow;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        // Keeps the caller's list reference as the adapter's data; later changes to that list
        // appear on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when none is recycled; otherwise the holder is read back from
        // the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // The tag is the user id followed by ",1"; for example, id 42 gives "42,1".
        viewHolder.tvTitle.setTag(this.list.get(position).getUserId().toString() + "," + 1);
        return view;

    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter; for example, "A…" gives 65.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first sort letter equals
        // section, so 66 finds the first row starting with "B" or "b". Returns -1 when no row
        // matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

}
