/*
 * Lists stored call records from the greenDAO table twenty at a time, newest by time first, with
 * pull-to-refresh, load-more, a delete per row and a clear-all button. initView wires the widgets
 * and list listener, then initData loads page zero and builds the adapter around webIQList;
 * loadData later refills or extends that same list depending on currentPage. Tapping a row records
 * its id and broadcasts to WebIQReceiver, and an EventBus event carrying a record with that id
 * then removes the row. When a removal leaves the list empty, MainActivity.showRedPoint is called.
 */
package com.torvetec.inside.activity.my.misscall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.adapter.TwMissCallAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.brocast.WebIQReceiver;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.greendao.TaowuCallEntityDao;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwMissCallFragment extends BaseFragment implements TwMissCallAdapter.OnCallClickListener {
    private View parentView;
    private XListView list;
    private RTextView btnCLear;
    private TaowuCallEntityDao taowuCallEntityDao;
    private TwMissCallAdapter twMissCallAdapter;
    private List<TaowuCallEntity> webIQList;
    /**
     * Zero-based page index; the query offset is currentPage times pageSize, so page 2 starts at
     * row 40.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Id of the record last passed to onCallClick; onUpdateList acts only on events for this id.
     */
    private long id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.activity_miss_call_tw, container, false);
        list = (XListView) parentView.findViewById(R.id.list);
        btnCLear = (RTextView) parentView.findViewById(R.id.btnCLear);
        initView();
        return parentView;
    }


    private void initView() {
        taowuCallEntityDao = DaoHelper.daoSession.getTaowuCallEntityDao();
        btnCLear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming empties the whole table through clearAll.
                HintUtils.showDialog(mContext, "确认", "温馨提示", "", "是否确认清空所有未接来电", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAll();
                    }
                }, true);
            }
        });
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page zero so loadData replaces the list instead of
                // appending to it.
                currentPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before loading, so the first load-more reads rows 20 to 39.
                currentPage++;
                loadData();
            }
        });
        initData();
    }

    private void initData() {
        webIQList = taowuCallEntityDao.queryBuilder().offset(currentPage * pageSize).limit(pageSize)
                .orderDesc(TaowuCallEntityDao.Properties.Time).build().list();
        twMissCallAdapter = new TwMissCallAdapter(mContext, webIQList);
        twMissCallAdapter.setCallClickListener(this);
        list.setAdapter(twMissCallAdapter);
    }


    /**
     * Page zero replaces the list contents in place, so the adapter keeps the same list object,
     * while later pages append to it. Each branch calls the matching stopRefresh or stopLoadMore
     * to end the list's loading state, and an empty result only shows a toast, so a refresh that
     * finds nothing leaves the current rows on screen.
     */
    private void loadData() {
        List<TaowuCallEntity> logs = taowuCallEntityDao.queryBuilder().offset(currentPage * pageSize).limit(pageSize)
                .orderDesc(TaowuCallEntityDao.Properties.Time).build().list();
        if (currentPage == 0) {
            list.stopRefresh();
            if (logs.size() == 0) {
                HintUtils.showToast(mContext, "目前没有未接来电处理哦");
            } else {
                webIQList.clear();
                webIQList.addAll(logs);
                twMissCallAdapter.notifyDataSetChanged();
            }
        } else {
            list.stopLoadMore();
            if (logs.size() == 0) {
                HintUtils.showToast(mContext, "没有更多了");
            } else {
                webIQList.addAll(logs);
                twMissCallAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清除所有未接来电
     */
    public void clearAll() {
        // Skips the delete when nothing is shown; otherwise every row in the table goes, including
        // pages not yet loaded.
        if (webIQList == null || webIQList.size() <= 0) {
            return;
        }
        taowuCallEntityDao.deleteAll();
        webIQList.clear();
        twMissCallAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the posting thread, so the list and adapter change on whatever thread posted
     * the event; events for any record other than the one last called are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateList(TaowuCallEntity entity) {
        if (entity.getId() == id) {
            webIQList.remove(entity);
            twMissCallAdapter.notifyDataSetChanged();
            if (webIQList.size() <= 0) {
                MainActivity.showRedPoint();
            }
        }
    }

    @Override
    public void onCallClick(View v, final int position) {
        // Clears the rejected flag and saves it before broadcasting, and stores the id so the
        // later update event for this row is recognised.
        TaowuCallEntity tw = webIQList.get(position);
        tw.setIsRejected(false);
        taowuCallEntityDao.update(tw);
        id = tw.getId();

        // The intent carries the record id and a soundoff flag, uses the phone number as its
        // action, and is given an explicit component for WebIQReceiver.
        Intent i = new Intent(mContext, WebIQReceiver.class);
        i.putExtra("id", webIQList.get(position).getId());
        i.putExtra("soundoff", true);
        i.setAction(webIQList.get(position).getPhone() + "");
        AppUtils.setIntentComponent(i, WebIQReceiver.class);
        mContext.sendBroadcast(i);
    }

    @Override
    public void onDeleteClick(View v, int position) {
        final TaowuCallEntity taowuCallEntity = webIQList.get(position);
        HintUtils.showDialog(mContext, "温馨提示", "是否确认删除？", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();
                // The row leaves the list and adapter before the database delete; when the list
                // becomes empty the main screen's red point is updated.
                webIQList.remove(taowuCallEntity);
                twMissCallAdapter.notifyDataSetChanged();
                taowuCallEntityDao.delete(taowuCallEntity);
                if (webIQList.size() <= 0) {
                    MainActivity.showRedPoint();
                }
            }
        });
    }
}
