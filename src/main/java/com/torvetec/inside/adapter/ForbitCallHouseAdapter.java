/*
 * Shows a list of houses marked as "no call" in a ListView, one row per ForbidCallHouseBean, with
 * a delete button on each row. getView reuses row views through a ViewHolder kept in the view tag,
 * then fills the widgets from the bean at that position. The delete button passes the row's
 * position to the listener that was registered through setChildClickListener. The list is read on
 * each call, so changes to it appear after the owner refreshes the view.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ForbidCallHouseBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;

import java.util.List;

public class ForbitCallHouseAdapter extends BaseAdapter {

    private OnChildClickListener onChildClickListener;

    private Context mContext;
    /**
     * The constructor stores the caller's list reference, and getCount, getItem and getView read
     * it directly.
     */
    private List<ForbidCallHouseBean> sellList;


    public ForbitCallHouseAdapter(Context context, List<ForbidCallHouseBean> sellList) {
        mContext = context;
        this.sellList = sellList;
    }

    @Override
    public int getCount() {
        return sellList.size();
    }

    @Override
    public ForbidCallHouseBean getItem(int position) {
        return sellList.get(position);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * This field holds the holder of the row bound most recently; each getView call overwrites it
     * before use.
     */
    private ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when ListView has none to recycle. A recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_forbidcall_house, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ForbidCallHouseBean bean = sellList.get(position);
        //楼盘名+楼号+房号
        String lpName = bean.getLpname() + " " + bean.getFloornum() + "#" + bean.getRoomno();
        // Example: lpname "A", floornum "3", roomno "501" and unitno "2" give "A 3#501(2单元)". An
        // empty unitno leaves out the bracketed part.
        if (StringUtils.isNotEmpty(bean.getUnitno())) {
            lpName += "(" + bean.getUnitno() + "单元)";
        }
        // When a sale status is present, the text from ZiDianUtils.getHouseStatus is added in
        // square brackets before the whole name, for example "[...]A 3#501(2单元)".
        if (StringUtils.isNotEmpty(bean.getSalestatusName())) {
            String houseStatus = "[" + ZiDianUtils.getInstance().getHouseStatus(bean.getSalestatusName()) + "]";
            lpName = houseStatus + lpName;
        }

        viewHolder.tvLpName.setText(lpName);

        viewHolder.tvFloorType.setText(bean.getFloortypeName());

        viewHolder.tvHouseType.setText(WhiteUtils.getHouseType(bean.getRoomNum(), bean.getHallNum(), "0"));

        viewHolder.tvArea.setText(bean.getArea() + "㎡");

        viewHolder.tvZone.setText(bean.getZoneName());

        viewHolder.tvDateTime.setText(bean.getNocallTime());

        // Both branches set the visibility, because a recycled row may still show the end date of
        // the house it showed before.
        if (StringUtils.isNotEmpty(bean.getNocallEndDate())) {
            viewHolder.llEndDateTime.setVisibility(View.VISIBLE);
            viewHolder.tvEndDateTime.setText(bean.getNocallEndDate());
        } else {
            viewHolder.llEndDateTime.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a recycled button reports its current
        // position and not the one it was first created for. A null listener makes the click do
        // nothing.
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onDelClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching generated binding class. They
     * must stay non-private so that class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tvLpName)
        TextView tvLpName;
        @BindView(R.id.tvFloorType)
        TextView tvFloorType;
        @BindView(R.id.tvHouseType)
        TextView tvHouseType;
        @BindView(R.id.tvArea)
        TextView tvArea;
        @BindView(R.id.tvZone)
        TextView tvZone;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;
        @BindView(R.id.tvEndDateTime)
        TextView tvEndDateTime;
        @BindView(R.id.llEndDateTime)
        LinearLayout llEndDateTime;
        @BindView(R.id.btnDel)
        Button btnDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callers receive the clicked button view and the list position it belongs to.
     */
    public interface OnChildClickListener {
        void onDelClick(View v, int position);
    }
}
