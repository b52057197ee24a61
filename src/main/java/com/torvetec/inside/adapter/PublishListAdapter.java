/*
 * Shows published-listing records as rows of list_publish_house with a title, platform name,
 * publisher and publish time, plus a delete button for some platforms. Row views are reused
 * through a ButterKnife-bound ViewHolder kept in the view tag. Delete taps are passed on, with the
 * row position, to the OnChildClickListener registered through setChildClickListener; before one
 * is registered they are ignored.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.PlatformConstant;
import com.torvetec.inside.activity.onekeypublish.entity.PublishListBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

public class PublishListAdapter extends BaseAdapter {
    /**
     * Receives the tapped delete button and the position of its row in the list given to the
     * constructor.
     */
    public interface OnChildClickListener {
        void onDelClick(View view, int i);
    }

    private Context mContext;
    private ViewHolder viewHolder = null;
    private OnChildClickListener onChildClickListener;

    private List<PublishListBean> publishListBeanList;

    public PublishListAdapter(Context context, List<PublishListBean> publishListBeanList) {
        this.mContext = context;
        this.publishListBeanList = publishListBeanList;
    }

    @Override
    public int getCount() {
        return publishListBeanList.size();
    }

    @Override
    public PublishListBean getItem(int position) {
        return publishListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_publish_house, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PublishListBean publishListBean = publishListBeanList.get(position);
        // roomNo is built by WhiteUtils.checkListStr from floor, room, unit and estate house id,
        // and placed after the building name with a space between.
        String roomNo = WhiteUtils.checkListStr(publishListBean.getFloornum(), publishListBean.getRoomno(),
                publishListBean.getUnitno(), publishListBean.getEstateHouseId());
        String houseInfo = publishListBean.getLpname() + " " + roomNo;
        // House type "s" prefixes [售]; any other non-empty type, such as "r", prefixes [租]; an
        // empty type leaves the title without a prefix.
        if (StringUtils.isNotEmpty(publishListBean.getHouseType())) {
            if ("s".equals(publishListBean.getHouseType())) {
                houseInfo = "[售]" + houseInfo;
            } else {
                houseInfo = "[租]" + houseInfo;
            }
        }
        viewHolder.tvLpName.setText(houseInfo);

        String platform = publishListBean.getPlatform();
        viewHolder.tvPlatform.setText(PlatformConstant.getPlatformName(platform));
        viewHolder.tvPublisher.setText(publishListBean.getUserName());
        viewHolder.tvDateTime.setText(publishListBean.getPublishTime());

        // Platform codes 2, 1, 3, 5, 6, 9 and 12 show the delete button and any other code hides
        // it; switching on a null platform string throws NullPointerException.
        switch (publishListBean.getPlatform()) {
            case "2":
                viewHolder.btnDel.setVisibility(View.VISIBLE);
                // A new listener is set on every bind so the captured position matches the row now
                // shown, even when the view is recycled.
                viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildClickListener != null) {
                            onChildClickListener.onDelClick(v, position);
                        }
                    }
                });
                break;
            case "1":
            case "3":
            case "5":
            case "6":
            case "9":
            case "12":
                viewHolder.btnDel.setVisibility(View.VISIBLE);
                viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildClickListener != null) {
                            onChildClickListener.onDelClick(v, position);
                        }
                    }
                });
                break;
            default:
                // GONE also hides a button left visible by an earlier item in a recycled row.
                viewHolder.btnDel.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvLpName)
        TextView tvLpName;
        @BindView(R.id.tvPlatform)
        TextView tvPlatform;
        @BindView(R.id.tvPublisher)
        TextView tvPublisher;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;
        @BindView(R.id.btnDel)
        Button btnDel;

        /**
         * Fills the annotated fields through the matching view-binding class; ids missing from the
         * layout make binding fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }
}
