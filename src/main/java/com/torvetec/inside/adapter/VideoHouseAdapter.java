/*
 * Lists video house records, one recycled row per VideoHouseBean. getView reuses or inflates a row
 * and keeps its holder in the view tag. It builds a title line from the building, floor, room and
 * optional unit, with a sale or rent prefix, and fills the other texts. It shows the delete and
 * modify buttons only for users with the matching permit. Button clicks go to the
 * OnChildClickListener set on the adapter, together with the row position.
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
import com.torvetec.inside.entity.VideoHouseBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

public class VideoHouseAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoHouseBean> videoHouseList;
    /**
     * Points at the holder of the row bound most recently; each getView call overwrites it before
     * use.
     */
    private ViewHolder viewHolder = null;

    private OnChildClickListener onChildClickListener;

    public void setChildClickListener(OnChildClickListener listener){
        this.onChildClickListener = listener;
    }

    public interface OnChildClickListener {
        void onDelClick(View view, int position);//删除
        void onModifyClick(View view, int position);//修改
    }

    public VideoHouseAdapter(Context context, List<VideoHouseBean> list) {
        mContext = context;
        videoHouseList = list;
    }

    @Override
    public int getCount() {
        return videoHouseList.size(); //返回数组的长度
    }

    @Override
    public VideoHouseBean getItem(int i) {
        return videoHouseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_video_house, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //房源数据
        VideoHouseBean videoHouseBean = videoHouseList.get(position);

        // For lpname A, floornum 3, roomno 101, unitno 2 and type "s" the title becomes "[售]A
        // 3#101(2单元)"; an empty unit drops the bracket part.
        String houseInfo = videoHouseBean.getLpname() + " " + videoHouseBean.getFloornum() + "#" + videoHouseBean.getRoomno();
        if (StringUtils.isNotEmpty(videoHouseBean.getUnitno())) {
            houseInfo += "(" + videoHouseBean.getUnitno() + "单元)";
        }
        if (StringUtils.isNotEmpty(videoHouseBean.getHouseType())) {
            // The prefix is added only when a type is present; any non-empty value other than "s"
            // is shown as rent.
            String type = ("s".equals(videoHouseBean.getHouseType())) ? "[售]" : "[租]";
            houseInfo = type + houseInfo;
        }
        viewHolder.tvLpName.setText(houseInfo);
        viewHolder.tvFloorType.setText(videoHouseBean.getFloortypeName());
        // Room and hall counts are formatted by WhiteUtils with a fixed third argument of "0".
        viewHolder.tvHouseType.setText(WhiteUtils.getHouseType(videoHouseBean.getRoomNum(), videoHouseBean.getHallNum(), "0"));
        viewHolder.tvArea.setText(videoHouseBean.getArea() + "㎡");
        viewHolder.tvZone.setText(videoHouseBean.getZoneName());

        String timeStr = videoHouseBean.getUpdateDate();
        viewHolder.tvDateTime.setText(timeStr);


        // Each button's visibility is set on every bind, so a recycled row never keeps the other
        // row's permit result.
        if (PermitUtils.checkPermit("1071701")) {
            viewHolder.btnDel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnDel.setVisibility(View.GONE);
        }

        if (PermitUtils.checkPermit("1071702")) {
            viewHolder.btnModify.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnModify.setVisibility(View.GONE);
        }

        // The listeners are replaced on each bind so they capture this call's final position
        // rather than a recycled row's old one.
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildClickListener != null){
                    onChildClickListener.onDelClick(v, position);
                }
            }
        });
        viewHolder.btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildClickListener != null){
                    onChildClickListener.onModifyClick(v, position);
                }
            }
        });

        return view;
    }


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
        @BindView(R.id.btnModify)
        Button btnModify;
        @BindView(R.id.btnDel)
        Button btnDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
