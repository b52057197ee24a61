/*
 * Lists the forced notices stored in the local greenDAO database, in the reverse of the order
 * loadAll returns. Loading runs on a worker thread and hands the result to mHandler. mHandler
 * swaps it into forceNoticeBeanList, the list the adapter wraps. Deleting one notice or clearing
 * them all goes through a confirmation dialog and removes rows from both the database and the
 * in-memory list. A tap opens an image viewer or ForceNoticeActivity.
 */
package com.torvetec.inside.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ForceNoticeAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.greendao.ForceNoticeBeanDao;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.view.XListView;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForceNoticeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    XListView listView;

    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<ForceNoticeBean> forceNoticeBeanList = new ArrayList<>();
    private ForceNoticeAdapter forceNoticeAdapter;

    private static final int INIT_DATA = 1;

    /**
     * INIT_DATA hides the loading indicator and replaces the list contents with the database
     * snapshot.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    hideLoading();
                    List<ForceNoticeBean> forceMsgList = (List<ForceNoticeBean>) msg.obj;
                    // Clearing before addAll keeps the list a copy of the latest load instead of
                    // appending to earlier rows.
                    forceNoticeBeanList.clear();
                    forceNoticeBeanList.addAll(forceMsgList);
                    forceNoticeAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_notice_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        forceNoticeAdapter = new ForceNoticeAdapter(mContext, forceNoticeBeanList);
        forceNoticeAdapter.setCallClickListener(new ForceNoticeAdapter.OnCallClickListener() {
            @Override
            public void onDelClick(View v, int position) {
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定删除此通知?", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is read from the clicked view's tag and dismissed before the
                        // delete runs.
                        AlertDialog alertDialog = (AlertDialog) v.getTag();
                        alertDialog.dismiss();
                        // The delete matches by MsgId, so every stored row with that id is
                        // removed. Then the entry at the tapped position leaves the in-memory
                        // list.
                        DaoHelper.daoSession.getForceNoticeBeanDao().queryBuilder().where(ForceNoticeBeanDao.Properties.MsgId.eq(forceNoticeBeanList.get(position).getMsgId())).buildDelete().executeDeleteWithoutDetachingEntities();
                        forceNoticeBeanList.remove(position);
                        forceNoticeAdapter.notifyDataSetChanged();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog alertDialog = (AlertDialog) v.getTag();
                        alertDialog.dismiss();
                    }
                }, false, null);
            }
        });
        listView.setAdapter(forceNoticeAdapter);
        listView.setOnItemClickListener(this);
        // Pull refresh and load-more are turned off; the list is loaded once, from onCreate.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the data index, so position 1 reads entry 0.
        int curItem = position - 1;
        ForceNoticeBean forceNoticeBean = forceNoticeBeanList.get(curItem);
        // Image notices open the enlarged image directly. Every other type opens
        // ForceNoticeActivity, which reads the bean from the same "forceNoticeBean" extra.
        if ("image".equals(forceNoticeBean.getMsgBody().getType())) {
            ImgUtils.enlargeImage(mContext, ConnectUrl.chatFileServer + "/updateload/upload/" + forceNoticeBean.getMsgBody().getConent());
        } else {
            Intent intent = new Intent(mContext, ForceNoticeActivity.class);
            intent.putExtra("forceNoticeBean", forceNoticeBeanList.get(curItem));
            startActivity(intent);
        }
    }

    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ForceNoticeBean> list = DaoHelper.daoSession.getForceNoticeBeanDao().loadAll();
                // Reverses the order loadAll returns before display.
                Collections.reverse(list);
                // Passes the list to mHandler, which was created with the activity on the main
                // thread, so the adapter changes only there.
                mHandler.obtainMessage(INIT_DATA, list).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnClear:
                HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定一键清空所有紧急通知?", "", (v) -> {
                    AlertDialog alertDialog = (AlertDialog) v.getTag();
                    alertDialog.dismiss();
                    // deleteAll empties the table, and then the list is cleared so the view
                    // matches it.
                    DaoHelper.daoSession.getForceNoticeBeanDao().deleteAll();
                    forceNoticeBeanList.clear();
                    forceNoticeAdapter.notifyDataSetChanged();
                }, (v) -> {
                    AlertDialog alertDialog = (AlertDialog) v.getTag();
                    alertDialog.dismiss();
                }, false, null);
                break;
        }
    }
}
