/*
 * Stores missed calls in the greenDAO table, one row per phone number, and shows them in a
 * full-screen system overlay window. addOneMissCall updates or inserts the row and then redraws
 * the window. The overlay view and the WindowManager are static, so the window is added once and
 * later calls only rebind the list and update the layout, until closeWindow removes it. Calling
 * back or deleting from the list removes rows, and callback deletes every row for a number.
 */
package com.torvetec.inside.myutils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.MissCallListAdapter;
import com.torvetec.inside.entity.MissCallEntity;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.greendao.MissCallEntityDao;
import com.torvetec.inside.phonecall.CallUtils;

import java.util.List;

public class MissCallManager {
    private static WindowManager windowManager;
    private static View contentView;

    /**
     * 有未接来电的时候触发
     */
    public static void addOneMissCall(Context mContext, PhoneCallLogEntity phoneCallLog) {
        //查询是否有该电话的新未接来电，没有的话录入，有的话更新时间戳
        List<MissCallEntity> list = DaoHelper.daoSession.getMissCallEntityDao().queryBuilder()
                .where(MissCallEntityDao.Properties.PhoneNumber.eq(phoneCallLog.getCallUserPhone()))
                .list();
        // Only the first match is updated, so a number keeps one row whose time and title follow
        // its latest missed call.
        if (list.size() > 0) {
            //更新时间戳
            list.get(0).setDateTime(System.currentTimeMillis());
            list.get(0).setTitle(getTitle(phoneCallLog));
            DaoHelper.daoSession.getMissCallEntityDao().update(list.get(0));
        } else {
            //录入
            MissCallEntity missCallEntity = new MissCallEntity();
            missCallEntity.setTitle(getTitle(phoneCallLog));
            missCallEntity.setPhoneNumber(phoneCallLog.getCallUserPhone());
            missCallEntity.setHouguestId(phoneCallLog.getHouguestid());
            missCallEntity.setDateTime(System.currentTimeMillis());
            DaoHelper.daoSession.getMissCallEntityDao().insert(missCallEntity);
        }
        showMissCallWindow(mContext);
    }

    /**
     * 显示窗口
     */
    public static void showMissCallWindow(final Context mContext) {
        // Newest first, ordered by the stored timestamp.
        final List<MissCallEntity> missCallEntityList = DaoHelper.daoSession.getMissCallEntityDao().queryBuilder()
                .orderDesc(MissCallEntityDao.Properties.DateTime)
                .build().list();

        // The WindowManager from the first context is kept and used by every later call.
        if (windowManager == null) {
            windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams paramsCall = new WindowManager.LayoutParams();;
        paramsCall.width = mContext.getResources().getDisplayMetrics().widthPixels ;
        paramsCall.height = mContext.getResources().getDisplayMetrics().heightPixels;
        // Full screen, shown over the lock screen and laid out across the whole display.
        paramsCall.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        paramsCall.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        paramsCall.format = PixelFormat.RGBA_8888;
        // The view is inflated and added only once; while it stays attached, later calls reuse it
        // and only refresh the adapter and the layout.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.view_miss_call_list, null);
            windowManager.addView(contentView, paramsCall);
        }

        ListView webIQEntityListView = contentView.findViewById(R.id.webIQEntityListView);
        // The adapter and both click handlers share this list, so a position always refers to the
        // row as displayed.
        final MissCallListAdapter missCallListAdapter = new MissCallListAdapter(mContext, missCallEntityList);
        webIQEntityListView.setAdapter(missCallListAdapter);
        missCallListAdapter.setCallClickListener(new MissCallListAdapter.OnCallClickListener() {
            @Override
            public void onCallClick(View v, int position) {
                // Dials the number, then deletes its row and closes the whole window.
                CallUtils.call(mContext, missCallEntityList.get(position).getPhoneNumber());
                MissCallEntity missCall = missCallEntityList.get(position);
                DaoHelper.daoSession.getMissCallEntityDao().delete(missCall);
                closeWindow();
            }

            @Override
            public void onDelClick(View v, int position) {
                MissCallEntity missCall = missCallEntityList.get(position);
                DaoHelper.daoSession.getMissCallEntityDao().delete(missCall);
                // Also removed from the shared list so the adapter stops showing it; the window
                // closes once the last row is gone.
                missCallEntityList.remove(missCall);
                missCallListAdapter.notifyDataSetChanged();
                if (missCallEntityList.size()<=0){
                    closeWindow();
                }
            }
        });
        contentView.findViewById(R.id.btn_onekey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindow();
            }
        });

        // Applies the fresh parameters on calls after the first one, when the view is already
        // attached.
        if (contentView != null) {
            windowManager.updateViewLayout(contentView, paramsCall);//执行更新布局
        }
    }

    /**
     * 只要触发了回拨电话就去删除
     */
    public static void callback(String phoneNumber) {
        List<MissCallEntity> list = DaoHelper.daoSession.getMissCallEntityDao().queryBuilder()
                .where(MissCallEntityDao.Properties.PhoneNumber.eq(phoneNumber))
                .list();
        if (list.size() > 0) {
            DaoHelper.daoSession.getMissCallEntityDao().deleteInTx(list);
        }
    }

    /**
     * Title order: a blacklist label for call type "-1", then the name with house details, then
     * the bare number for strangers, else an unknown-number label.
     */
    private static String getTitle(PhoneCallLogEntity maPhoneCallLogEntity){
        String titleStr;
        if ("-1".equals(maPhoneCallLogEntity.getCallType())) {
            titleStr = maPhoneCallLogEntity.getCallUserPhone()+"[系统黑名单号码]";
        } else {
            if (StringUtils.isNotEmpty(maPhoneCallLogEntity.getCallUserName())) {
                titleStr = maPhoneCallLogEntity.getCallUserName()+" "+maPhoneCallLogEntity.getHouseDetails();
            } else {
                if ("陌生人".equals(maPhoneCallLogEntity.getCoordinate())) {
                    titleStr = maPhoneCallLogEntity.getCallUserPhone();
                } else if ("无网络".equals(maPhoneCallLogEntity.getCoordinate())) {
                    titleStr = "未知号码";
                } else {
                    titleStr = "未知号码";
                }
            }
        }
        return titleStr;
    }

    /**
     * Clearing contentView makes the next showMissCallWindow inflate and add a new view; the call
     * does nothing when no window is shown.
     */
    public static void closeWindow(){
        if (windowManager != null && contentView != null) {
            windowManager.removeView(contentView);
            contentView = null;
        }
    }
}
