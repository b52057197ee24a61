/*
 * Lists search results by their lp name and can show a delete button for each row. Rows are
 * recycled through a ViewHolder kept in the view's tag. The button is shown only when an
 * OnDeleteListener was supplied, and clicking it passes the row's bean and position to that
 * listener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.SearchLpResultBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAdapter extends BaseAdapter {
    private Context context;

    private List<SearchLpResultBean> searchLpResultBeanList;

    private OnDeleteListener onDeleteListener;


    /**
     * Without a listener, every row hides its delete button.
     */
    public SearchAdapter(Context context, List<SearchLpResultBean> searchLpResultBeanList) {
        this.context = context;
        this.searchLpResultBeanList = searchLpResultBeanList;
    }


    public SearchAdapter(Context context, List<SearchLpResultBean> searchLpResultBeanList,
                         OnDeleteListener onDeleteListener){
        this.context = context;
        this.searchLpResultBeanList = searchLpResultBeanList;
        this.onDeleteListener = onDeleteListener;
    }


    @Override
    public int getCount() {
        return searchLpResultBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchLpResultBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated with its holder stored as tag. A recycled row returns that holder,
        // so holder and view are both set past the branch.
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_search_item, null);

            holder.btnDelate = (ImageView) view.findViewById(R.id.btnDelate);
            holder.tvHouseNum = (TextView) view.findViewById(R.id.tvHouseNum);
            holder.tvLpName = (TextView) view.findViewById(R.id.tvLpName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Commons-lang treats null, empty and whitespace-only names as blank, so a name such as "
        // " is shown as an empty label.
        String lpname = StringUtils.isNotBlank(searchLpResultBeanList.get(position).getLpname())?
                searchLpResultBeanList.get(position).getLpname():"";

        holder.tvLpName.setText(lpname);
        // Always cleared, so a recycled row never keeps a house number from an earlier item.
        holder.tvHouseNum.setText("");

        if (onDeleteListener != null){
            holder.btnDelate.setVisibility(View.VISIBLE);

            // A new listener is set on each bind and replaces the old one on a recycled view, so
            // the captured final position is always this row's.
            holder.btnDelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用删除方法
                    onDeleteListener.onDelete(searchLpResultBeanList.get(position),position);
                }
            });
        }else {
            holder.btnDelate.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * An inner, non-static class so it can reach the adapter's list and notifyDataSetChanged.
     */
    class ViewHolder {
        ImageView btnDelate;
        TextView tvLpName;
        TextView tvHouseNum;

        public void changeData() {
            // Swapping a null list for an empty one keeps getCount from throwing when the list
            // redraws.
            if (searchLpResultBeanList == null) {
                searchLpResultBeanList = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The implementer decides what deleting means. The adapter only forwards the bean and its
     * position.
     */
    public interface OnDeleteListener {
        void onDelete(SearchLpResultBean bean,int position);
    }
}
