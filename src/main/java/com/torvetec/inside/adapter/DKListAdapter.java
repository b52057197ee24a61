/*
 * Shows DKHouseEntity rows with a checkbox each and keeps the checked state in a map from row
 * position to Boolean instead of on the entities. Callers fill the map with setCheckMap() or
 * setCheckMap(boolean) and read it with getCheck or getCheckMap, while ticking a box writes into
 * the same map through onCheckedChanged. setCheckMap() must run before the first getView, since
 * getView unboxes checkMap.get(i) and a missing key throws a NullPointerException.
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

import com.torvetec.inside.R;
import com.torvetec.inside.entity.DKHouseEntity;
import com.torvetec.inside.myutils.Logger;

import java.util.HashMap;
import java.util.List;

public class DKListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    private List<DKHouseEntity> dKHouseEntitys;
    private Context mContext;
    /**
     * Keyed by position, so it has to be rebuilt with setCheckMap() when the list changes length
     * or order.
     */
    private HashMap<Integer, Boolean> checkMap;
    public DKListAdapter(List<DKHouseEntity> dKHouseEntitys, Context mContext) {
        this.dKHouseEntitys = dKHouseEntitys;
        this.mContext = mContext;
        checkMap = new HashMap<>();
    }
    public HashMap<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    /**
     * 初始化HashMap
     */
    public void setCheckMap() {
        if (null == checkMap) {
            checkMap = new HashMap<Integer, Boolean>();
        }
        // Clearing drops keys from a longer old list; a map for 5 rows reset for 3 rows keeps only
        // keys 0 to 2, all false.
        checkMap.clear();
        for (int i = 0; i < dKHouseEntitys.size(); i++) {
            checkMap.put(i, false);
        }
    }

    /**
     * 初始化全选或全不选
     */
    public void setCheckMap(boolean type) {
        // Overwrites keys 0 to size-1 without clearing the map or refreshing the list.
        for (int i = 0; i < dKHouseEntitys.size(); i++) {
            checkMap.put(i, type);
        }
    }

    /**
     * 设置单个item的checkbox状态
     */
    public void setCheck(int postion, boolean b) {
        checkMap.put(postion, b);
        notifyDataSetChanged();
    }

    /**
     * 得到checkbox的状态
     */
    public boolean getCheck(int postion) {
        // Throws a NullPointerException on unboxing if the position was never put into the map.
        return checkMap.get(postion);
    }
    @Override
    public int getCount() {
        return dKHouseEntitys.size();
    }

    @Override
    public Object getItem(int i) {
        return dKHouseEntitys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder hoder = new ViewHoder();
        // The passed-in view is not reused; each call inflates a new row.
        view = LayoutInflater.from(mContext).inflate(R.layout.dk_list_item, null, false);
        hoder.check_dkList = (CheckBox) view.findViewById(R.id.check_dkList);
        hoder.lpName_dkList = (TextView) view.findViewById(R.id.lpName_dkList);
        hoder.dFNo_dkList = (TextView) view.findViewById(R.id.dFNo_dkList);
        hoder.guestName_dkList = (TextView) view.findViewById(R.id.guestName_dkList);
        hoder.check_textView = (TextView) view.findViewById(R.id.check_textView);
        hoder.check_dkList.setText("");
        hoder.dFNo_dkList.setText(dKHouseEntitys.get(i).getFloornum()+" 栋 "+dKHouseEntitys.get(i).getRoomno());
        hoder.lpName_dkList.setText(dKHouseEntitys.get(i).getLpname());
        hoder.guestName_dkList.setText(dKHouseEntitys.get(i).getGuestName());
        hoder.check_dkList.setChecked(checkMap.get(i));
        hoder.check_textView.setText(dKHouseEntitys.get(i).getShowingName());
        // The tag gives onCheckedChanged the row position; the listener is attached after
        // setChecked, so setting the initial state does not call back into the map.
        hoder.check_dkList.setTag(i);
        hoder.check_dkList.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Logger.d("tortanix","----------"+compoundButton.getTag());
        checkMap.put((Integer) compoundButton.getTag(), b);
    }

    class ViewHoder {
        CheckBox check_dkList;
        TextView lpName_dkList;
        TextView dFNo_dkList;
        TextView guestName_dkList;
        TextView check_textView;
    }
}
