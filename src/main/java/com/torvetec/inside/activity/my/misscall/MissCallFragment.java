/*
 * Shows the stored missed calls, newest first, in a list whose rows can call the number back or
 * delete the record. onCreateView inflates the layout and binds the list with ButterKnife before
 * initData queries the greenDAO store, so the list field must be bound before any data work;
 * onDestroyView releases that binding. The in-memory list given to the adapter is shared with
 * removeMissCall and clearAll, which change the database and that list together and then refresh
 * the adapter.
 */
package com.torvetec.inside.activity.my.misscall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.MissCallListAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.entity.MissCallEntity;
import com.torvetec.inside.greendao.MissCallEntityDao;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class MissCallFragment extends BaseFragment {
    @BindView(R.id.list)
    XListView list;
    Unbinder unbinder;
    private View parentView;
    private MissCallListAdapter missCallListAdapter;
    private List<MissCallEntity> missCallEntityList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.activity_miss_call_tw, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        initView();
        return parentView;
    }

    private void initView() {
        initData();
    }

    private void initData() {
        missCallEntityList = DaoHelper.daoSession.getMissCallEntityDao().queryBuilder()
                .orderDesc(MissCallEntityDao.Properties.DateTime).build().list();
        missCallListAdapter = new MissCallListAdapter(mContext, missCallEntityList);
        // Pull-to-refresh and load-more are both turned off because the whole table is loaded in
        // one query with no paging.
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(false);
        list.setAdapter(missCallListAdapter);
        missCallListAdapter.setCallClickListener(new MissCallListAdapter.OnCallClickListener() {
            @Override
            public void onCallClick(View v, int position) {
                // Calling a number back also removes its record, so a missed call leaves the list
                // once it has been returned.
                CallUtils.call(mContext, missCallEntityList.get(position).getPhoneNumber());
                removeMissCall(position);
            }

            @Override
            public void onDelClick(View v, final int position) {
                // The record is removed only when the confirm button is pressed; the dialog is
                // reached through the clicked button's tag and closed after the removal.
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "确定要删除该条记录吗?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeMissCall(position);
                        ((AlertDialog) v.getTag()).dismiss();
                    }
                }, null, false, null);
            }
        });
    }

    /**
     * Deletes the row at the adapter position from the database and drops the same object from the
     * shared list, so position must index that list; notifying the adapter keeps the rows in step
     * with it.
     */
    private void removeMissCall(int position) {
        MissCallEntity missCallEntity = missCallEntityList.get(position);
        DaoHelper.daoSession.getMissCallEntityDao().delete(missCallEntity);
        missCallEntityList.remove(missCallEntity);
        missCallListAdapter.notifyDataSetChanged();
    }

    /**
     * 清除所有未接来电
     */
    public void clearAll() {
        // Returns early when nothing was loaded or the list is empty, which also covers a call
        // made before initData has run and the adapter exists.
        if (missCallEntityList == null || missCallEntityList.size() <= 0) {
            return;
        }
        DaoHelper.daoSession.getMissCallEntityDao().deleteAll();
        missCallEntityList.clear();
        missCallListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
