/*
 * Lists KeYuan entries with a checkbox and a play button, keeping the checked state on each entry.
 * initCheck sets every flag, setCheck changes one and refreshes, and onCheckedChanged maps a
 * checkbox back to its entry through the position in its tag. The play button turns the entry's
 * record address into a URL with MyUtils.getTokenUrl and hands it to the shared Mp3Player
 * instance.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class DaiKanPublicAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private List<KeYuan> keYuanList;
    private ViewHolder viewHolder;

    public DaiKanPublicAdapter(Context mContext, List<KeYuan> keYuanList) {
        this.mContext = mContext;
        this.keYuanList = keYuanList;
        // Every entry starts unchecked, whatever flag it held before the adapter was built.
        initCheck(false);
    }

    public void setCheck(boolean isCheck,int position){
        keYuanList.get(position).setChecked(isCheck);
        notifyDataSetChanged();
    }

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
            view = LayoutInflater.from(mContext).inflate(R.layout.daikan_public_select_item, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // final lets the click listener below capture this row's entry; a new listener is set on
        // each bind, so a reused row plays the entry it currently shows.
        final KeYuan dkKeYuan = keYuanList.get(i);
        viewHolder.tvGuestName.setText(dkKeYuan.getUsername());
        viewHolder.tvGuestNo.setText(dkKeYuan.getKycode());
        viewHolder.tvCallTime.setText(dkKeYuan.getCalltime());
        // Tag and listener come before setChecked, so any callback it fires writes the entry's own
        // value back to position i.
        viewHolder.selectDaiKan.setTag(i);
        viewHolder.selectDaiKan.setOnCheckedChangeListener(this);
        viewHolder.selectDaiKan.setChecked(dkKeYuan.isChecked());
        viewHolder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is turned into a URL only at click time, not when the row is bound.
                String dkurl = MyUtils.getTokenUrl(dkKeYuan.getRecordaddress());
                Mp3Player.getInstance().playMp3(dkurl);
            }
        });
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
        @BindView(R.id.tvCallTime)
        TextView tvCallTime;
        @BindView(R.id.btnPlay)
        ImageView btnPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
