/*
 * Backs an auto-complete list of search results from the bean list given at construction. getView
 * fills each row with a name and a house count, and getItem returns the name string for a
 * position. getFilter creates one ArrayFilter on first use and then reuses it. On its first run,
 * performFiltering copies every name into messageStr and then returns that list, with a count
 * equal to the bean list's size; publishResults stores the list back and refreshes or invalidates
 * the view.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.SearchLpResultBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAdapterOfAutoComplete extends BaseAdapter implements Filterable {

    // 存放搜索结果数据的数组
    List<SearchLpResultBean> message;
    Context context;
    /**
     * Created on the first getFilter call and reused after that, so every filtering pass goes
     * through the same instance.
     */
    ArrayFilter mFilter;
    /**
     * Name list that the filter fills from message on its first pass; later passes reuse it
     * without reading message again.
     */
    List<String> messageStr;

    public SearchAdapterOfAutoComplete(Context context, List<SearchLpResultBean> message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the name string rather than the bean, so whatever reads the selected item gets
        // getLpname's value.
        return message.get(position).getLpname();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        String lpName = "";
        // Inflating and looking up the two TextViews happens only for a new row; a recycled row
        // takes back the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_search_item, null);
            holder.serach_context = (TextView) view.findViewById(R.id.tvLpName);
            holder.house_num = (TextView) view.findViewById(R.id.tvHouseNum);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null, empty or whitespace-only name is shown as an empty string; for example "  "
        // displays as "".
        if (StringUtils.isNotBlank(message.get(position).getLpname())) {
            lpName = message.get(position).getLpname();
        }
        holder.serach_context.setText(lpName);
        // Appends the 套 unit to the count; for example, a count of 3 displays as "3套".
        holder.house_num.setText(message.get(position).getSaleHouseNum()+"套");
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    class ViewHolder {
        // 显示的内容
        TextView serach_context;
        // 显示房源套数
        TextView house_num;
        //显示删除
        TextView de_history;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Built only while messageStr is still null, which means only on the first filtering
            // pass.
            if (messageStr == null) {
                messageStr = new ArrayList<>();
                for (int i = 0; i < message.size(); i++) {
                    messageStr.add(message.get(i).getLpname());
                }
            }

            results.values = messageStr;
            // The count comes from the bean list, not from messageStr, so it matches the number of
            // rows getCount reports.
            results.count = message.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            messageStr = (List<String>) results.values;//得到过滤后的数据
            // A positive count redraws the rows; a zero count marks the data as invalid instead.
            if (results.count > 0) {
                notifyDataSetChanged();//通知数据变化
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
