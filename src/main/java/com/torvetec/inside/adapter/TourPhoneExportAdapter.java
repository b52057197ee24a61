/*
 * Shows each KeYuan as a row with its buy or rent type, its name, and up to three masked phone
 * numbers, each noted when already in the contacts. getView reuses rows through a ViewHolder
 * stored as the row's tag. For each comma-separated phone, it reads the contact flag at the same
 * index of getInContactList. setFilterInContact switches on hiding numbers already in the
 * contacts, and it does not redraw the list by itself.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class TourPhoneExportAdapter extends BaseAdapter {
    private List<KeYuan> keYuanList;
    private Context mContext;

    /**
     * Takes effect on the next getView call, so rows already on screen change only after the list
     * is redrawn.
     */
    public void setFilterInContact(boolean filterInContact) {
        this.filterInContact = filterInContact;
    }

    /**
     * When true, a number whose contact flag is true is hidden instead of shown with its note.
     */
    private boolean filterInContact;// 只看未添加电话

    public TourPhoneExportAdapter(Context context, List<KeYuan> keyuanList) {
        mContext = context;
        keYuanList = keyuanList;
    }

    @Override
    public int getCount() {
        return keYuanList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single shared field that each getView call reassigns, so it only holds the holder of the
     * row being filled.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView gets a newly inflated row with its holder stored as the tag, while a
        // recycled row hands back its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.list_tour_phone_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A tourType of "1" shows [求购], and anything else, including null, shows [求租].
        viewHolder.tvTourType.setText("1".equals(keYuanList.get(position).getTourType()) ? "[求购]" : "[求租]");
        viewHolder.tvTourName.setText(keYuanList.get(position).getUsername());
        // 先设置为不可见，在判断
        viewHolder.tvTourPhone2.setVisibility(View.GONE);
        viewHolder.tvContent2.setVisibility(View.GONE);
        viewHolder.tvTourPhone3.setVisibility(View.GONE);
        viewHolder.tvContent3.setVisibility(View.GONE);
        // The phone string is split on commas, e.g. "111,222" gives two entries. getInContactList
        // needs at least as many flags, or get(i) throws, and only indexes 0 to 2 reach a slot.
        String[] tourPhones = keYuanList.get(position).getPhone().split(",");
        for (int i = 0; i < tourPhones.length; i++) {
            String phone = tourPhones[i];
            String content = "";
            // The flag at index i picks the note text, and the same flag decides hiding when the
            // filter is on.
            if (keYuanList.get(position).getInContactList().get(i)) {
                content = "通讯录已存在";
            } else {
                content = "";
            }
            // 电话号码处理
            if (StringUtils.isNotEmpty(phone) && phone.length() > 7) {
                phone = phone.substring(0, 7) + "****";
            }
            if (i == 0) {
                // With the filter on, a number already in the contacts hides both its number and
                // its note in this slot.
                if (filterInContact && keYuanList.get(position).getInContactList().get(i)) {
                    viewHolder.tvTourPhone1.setVisibility(View.GONE);
                    viewHolder.tvContent1.setVisibility(View.GONE);
                } else {
                    viewHolder.tvTourPhone1.setText(phone);
                    viewHolder.tvContent1.setText(content);
                    viewHolder.tvTourPhone1.setVisibility(View.VISIBLE);
                    viewHolder.tvContent1.setVisibility(View.VISIBLE);
                }
            } else if (i == 1) {
                if (filterInContact && keYuanList.get(position).getInContactList().get(i)) {
                    viewHolder.tvTourPhone2.setVisibility(View.GONE);
                    viewHolder.tvContent2.setVisibility(View.GONE);
                } else {
                    viewHolder.tvTourPhone2.setVisibility(View.VISIBLE);
                    viewHolder.tvContent2.setVisibility(View.VISIBLE);
                    viewHolder.tvTourPhone2.setText(phone);
                    viewHolder.tvContent2.setText(content);
                }
            } else if (i == 2) {
                if (filterInContact && keYuanList.get(position).getInContactList().get(i)) {
                    viewHolder.tvTourPhone3.setVisibility(View.GONE);
                    viewHolder.tvContent3.setVisibility(View.GONE);
                } else {
                    viewHolder.tvTourPhone3.setVisibility(View.VISIBLE);
                    viewHolder.tvContent3.setVisibility(View.VISIBLE);
                    viewHolder.tvTourPhone3.setText(phone);
                    viewHolder.tvContent3.setText(content);

                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTourType)
        TextView tvTourType;
        @BindView(R.id.tvTourName)
        TextView tvTourName;
        @BindView(R.id.tvTourPhone1)
        TextView tvTourPhone1;
        @BindView(R.id.tvTourPhone2)
        TextView tvTourPhone2;
        @BindView(R.id.tvTourPhone3)
        TextView tvTourPhone3;
        @BindView(R.id.tvContent1)
        TextView tvContent1;
        @BindView(R.id.tvContent2)
        TextView tvContent2;
        @BindView(R.id.tvContent3)
        TextView tvContent3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
