package com.torvetec.inside.brocast;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.contract.ContractDetailActivity;
import com.torvetec.inside.activity.message.MessageSystemActivity;
import com.torvetec.inside.activity.message.NoticeHouseDetailsActivity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeReceiver extends BroadcastReceiver {

    public static final String action = "com.netty.notice";
    private List<String> noticeList;


    @Override
    public void onReceive(Context context, Intent intent) {
        NoticeBean noticeBean = (NoticeBean) intent.getSerializableExtra("noticeBean");
        Logger.writeErrLog("NoticeReceiver接收到通知：" + noticeBean);
        // Price-change notices (module 19) do not raise the unread counter; they are tracked in
        // noticeList instead.
        if (noticeBean != null && noticeBean.getModules() != 19) {
            int unreadNotice = Hawk.get("unreadNotice", 0);
            unreadNotice += 1;
            Hawk.put("unreadNotice", unreadNotice);
        }

        if (noticeBean != null) {
            // Every non-null notice lands in exactly one branch; modules without a case get a
            // generic notification.
            switch (noticeBean.getModules()) {
                case 19://调价通知
                    noticeList = Hawk.get("noticeList", new ArrayList<>());
                    // One "newMessage" marker is appended per price-change notice, so the list
                    // length equals the number received.
                    noticeList.add("newMessage");
                    Hawk.put("noticeList", noticeList);

                    showNotifyChangePrice(noticeBean);
                    break;
                case 23:
                    String content = noticeBean.getContent();
                    // Logs in again unless the content contains "不通过".
                    if (!content.contains("不通过")) {//审核不通过时不重新登陆
                        LoginUtils.login();
                    }
                    break;
                // Module 24 is deliberately ignored: no dialog and no notification.
                case 24:
                    break;
                case 28:
                    // The dialog needs a live Activity; if there is none, the notice is dropped.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity != null) {
                        HintUtils.showDialog(topActivity, noticeBean.getContent());
                    }
                    break;
                case 42://审核合同
                case 43:
                    showNotifyVerifyContract(noticeBean);
                    break;
                default:
                    showNotifyNotice(noticeBean);
                    break;
            }
        }
        // 通知计数之后再刷新“消息”标记
        MainActivity.showRedPoint();
    }

    private void showNotifyNotice(NoticeBean noticeBean) {
        Context context = DemoApplication.getContext();
        Intent intent = new Intent(context, MessageSystemActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all generic notices share one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PhoneUtils.showNotification(context, noticeBean.getTitle(), noticeBean.getContent(), pendingIntent);
    }

    private void showNotifyVerifyContract(NoticeBean noticeBean) {
        String relationId = noticeBean.getRelationid();
        String id = relationId;
        // A relation id like "x|123" yields "123"; an id without "|" is used as is. The pipe is
        // bracketed because split takes a regex.
        if (relationId.contains("|")) {
            String[] split = relationId.split("[|]");
            id = split[1];
        }
        Context context = DemoApplication.getContext();
        Intent intent = new Intent(context, ContractDetailActivity.class);
        // Module 42 opens the contract in check mode and 43 does not.
        intent.putExtra("isCheck", noticeBean.getModules() == 42);
        intent.putExtra("contractId", id);
        intent.putExtra("contractType", noticeBean.getTitle());
        // With the same request code and action, this PendingIntent is updated in place, so older
        // contract notifications carry the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PhoneUtils.showNotification(context, noticeBean.getTitle(), noticeBean.getContent(), pendingIntent);
    }

    private void showNotifyChangePrice(NoticeBean noticeBean) {
        Context context = DemoApplication.getContext();

        Intent intent = new Intent(context,
                NoticeHouseDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("HOUSEID", noticeBean.getRelationid());
        // 每次设置不同的action，使PendingIntent不被复用
        intent.setAction(System.currentTimeMillis() + "");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PhoneUtils.showNotification(context, "你带看过的房子调价了", noticeBean.getContent(), pendingIntent);
    }


}
