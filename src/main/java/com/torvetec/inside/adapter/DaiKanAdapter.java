/*
 * Lists DkKeYuan entries, each with a checkbox, and stores the checked state on the entries
 * themselves through setChecked and isChecked. The constructor clears every entry's flag,
 * initCheck sets all at once, and setCheck changes one and refreshes the list. getView reuses row
 * views through a ViewHolder kept in the view's tag and fills the name, code, visit count, area,
 * price, floor and date texts. Ticking a box goes through onCheckedChanged to setCheck, with the
 * position stored in the checkbox tag.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.DkKeYuan;
import com.torvetec.inside.myutils.DateUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DaiKanAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private List<DkKeYuan> keYuanList;
    /**
     * Holds only the holder of the row most recently bound by getView; each row's own holder lives
     * in its view tag.
     */
    private ViewHolder viewHolder;

    public DaiKanAdapter(Context mContext, List<DkKeYuan> keYuanList) {
        this.mContext = mContext;
        this.keYuanList = keYuanList;
        initCheck(false);
    }

    public void setCheck(boolean isCheck,int position){
        keYuanList.get(position).setChecked(isCheck);
        notifyDataSetChanged();
    }

    /**
     * Changes the entries but does not call notifyDataSetChanged, so visible rows keep their old
     * boxes until the list is refreshed.
     */
    public void initCheck(boolean isCheck){
        for (int i=0;i<keYuanList.size();i++){
            keYuanList.get(i).setChecked(isCheck);
        }
    }

    @Override
    public int getCount() {
        return keYuanList.size();
    }

    @Override
    public Object getItem(int i) {
        return keYuanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.daikan_select_item, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DkKeYuan keYuan = keYuanList.get(i);
        viewHolder.tvGuestName.setText(keYuan.getUsername());
        viewHolder.tvGuestNo.setText(keYuan.getKycode());
        viewHolder.tvDaikan.setText("带看"+keYuan.getDkcount()+"次");
        // The text is blank only when both ends are blank; otherwise both values are joined, e.g.
        // smallsize "80" and largearea "120" give "80-120m²". The same rule applies to price and
        // floor below.
        if (!StringUtils.isNotBlank(keYuan.getSmallsize())&&!StringUtils.isNotBlank(keYuan.getLargearea())){
            viewHolder.tvGuestArea.setText("");
        }else {
            viewHolder.tvGuestArea.setText(keYuan.getSmallsize()+"-"+keYuan.getLargearea()+"m²");
        }
        if (!StringUtils.isNotBlank(keYuan.getLowprice())&&!StringUtils.isNotBlank(keYuan.getTotalpricehigh())){
            viewHolder.tvGuestPrice.setText("");
        }else {
            viewHolder.tvGuestPrice.setText(keYuan.getLowprice()+"-"+keYuan.getTotalpricehigh());
        }
        if (!StringUtils.isNotBlank(keYuan.getLowfloor())&&!StringUtils.isNotBlank(keYuan.getHighfloor())){
            viewHolder.tvGuestFloor.setText("");
        }else {
            viewHolder.tvGuestFloor.setText(keYuan.getLowfloor()+"-"+keYuan.getHighfloor()+"层");
        }
        if (StringUtils.isNotBlank(keYuan.getCreatetime())) {
            viewHolder.tvCreateTime.setText(DateUtils.deleteSecond(keYuan.getCreatetime()));
        }else {
            viewHolder.tvCreateTime.setText("");
        }
        // With no follow-up time the row shows the 暂无 text instead of an empty field.
        if (StringUtils.isNotBlank(keYuan.getLastFollowTime())){
            viewHolder.tvGenJinTime.setText(DateUtils.deleteSecond(keYuan.getLastFollowTime()));
        }else {
            viewHolder.tvGenJinTime.setText("暂无");
        }
        // Tag and listener are set before setChecked. When a reused checkbox flips to this entry's
        // state, onCheckedChanged reads tag i and stores the same value back on entry i, so the
        // entry of the row's previous position is not touched.
        viewHolder.selectDaiKan.setTag(i);
        viewHolder.selectDaiKan.setOnCheckedChangeListener(this);
        viewHolder.selectDaiKan.setChecked(keYuanList.get(i).isChecked());
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setCheck(isChecked, (Integer) buttonView.getTag());
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.selectDaiKan)
        CheckBox selectDaiKan;
        @BindView(R.id.tvGuestName)
        TextView tvGuestName;
        @BindView(R.id.tvGuestNo)
        TextView tvGuestNo;
        @BindView(R.id.tvDaikan)
        TextView tvDaikan;
        @BindView(R.id.tvGuestArea)
        TextView tvGuestArea;
        @BindView(R.id.tvGuestFloor)
        TextView tvGuestFloor;
        @BindView(R.id.tvGuestPrice)
        TextView tvGuestPrice;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvGenJinTime)
        TextView tvGenJinTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
