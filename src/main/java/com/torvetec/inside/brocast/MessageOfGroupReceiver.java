/*
 * Handles a broadcast for a new Netty group message. On a worker thread it loads the stored
 * message by the id extra and fills in the sender's name, department and avatar from organization
 * data. It then rewrites the message to carry the group id, the group's notification id and its
 * name, marks it sent and saves it. Unless that group's chat is on screen, it tells
 * MessageFragment to refresh, and for messages from other users it passes the message to mHandler
 * to show a notification. An EventBus "message" event carrying the id follows, unless the message
 * lookup finds nothing.
 */
package com.torvetec.inside.brocast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.IOException;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParserException;

public class MessageOfGroupReceiver extends BroadcastReceiver {
    private Context mContext;
    /**
     * The what code for the notification message handled by mHandler.
     */
    private final int INOTIFICATION_SHOW = 0;
    /**
     * Notification id of the group last handled. sendMessageMsg compares it with
     * MessageChatActivity.phone.
     */
    private long phone;
    /**
     * Handler() binds to the Looper of the thread that creates this receiver. The worker thread
     * posts here so that the notification is shown on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INOTIFICATION_SHOW: {
                    if (mContext == null) {
                        return;
                    }
                    Set<String> stringSet = mContext.getSharedPreferences(mContext.getString(R.string.setting), Context.MODE_PRIVATE).getStringSet(mContext.getString(R.string.setting_get_push_group_message_list), null);
                    InsideNettyMessageBean insideMessageBean = (InsideNettyMessageBean) msg.obj;
                    // A null or empty set lets every group notify. Otherwise a message whose
                    // userId, which onReceive set to the group id, is in the set gets no
                    // notification.
                    if (stringSet == null || stringSet.isEmpty() || !stringSet.contains(insideMessageBean.getUserId())) {
                        try {
                            showNotification(mContext, insideMessageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public MessageOfGroupReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.mContext = context;
        // The DAO is fetched on the calling thread and used inside the worker thread.
        final InsideNettyMessageBeanDao mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
        if (intent != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Logger.d("onReceive: 群组消息广播接受到了 " + intent.getStringExtra("com.netty.new_message.id"));
                    String id = intent.getStringExtra("com.netty.new_message.id");
                    // Ids containing this marker skip the lookup and update, and only produce the
                    // EventBus event.
                    if (!id.contains("*-@%GROUPMESSAGE")) {
                        InsideNettyMessageBean messageBean = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(id)).build().unique();
                        // With no stored row, the thread returns before the EventBus post.
                        if (messageBean == null) {
                            return;
                        }
                        messageBean = setInfoOfUserId(messageBean.getFrom(), messageBean);

                        String gid = messageBean.getTo();
                        Logger.d("群组的id gid--> " + gid);
                        InsideNettyGroupBeanDao insideNettyGroupBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao();
                        InsideNettyGroupBean groupInfo = insideNettyGroupBeanDao.queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq(gid)).unique();
                        // From here on, userId holds the group id rather than the sender. The
                        // notification Intent and the filter in mHandler depend on that.
                        messageBean.setUserId(gid);
                        messageBean.setContext(messageBean.getContext());
                        if (groupInfo != null) {
                            // Without a matching group row, phone keeps its previous value and the
                            // bean gets no phone, so showNotification will not display anything.
                            phone = groupInfo.getNotificationId();
                            messageBean.setPhone(groupInfo.getNotificationId());
                            messageBean.setUserDesc(groupInfo.getGname());
                        }
                        messageBean.setIsSend(true);
                        mInsideNettyMessageBeanDao.update(messageBean);

                        sendMessageMsg(messageBean);
                    }

                    EventBusMessage message = new EventBusMessage();
                    message.setType("message");
                    message.setMessage(id);
                    EventBus.getDefault().post(message);
                }
            }.start();
        }
    }

    private InsideNettyMessageBean setInfoOfUserId(String id, InsideNettyMessageBean messageBean) {
        UserEntity userEntity = OrgUtil.getUserEntity(id);
        if (userEntity != null) {
            messageBean.setSendName(userEntity.getName() + " " + userEntity.getDeptName());
            messageBean.setReceiverName(userEntity.getName() + " " + userEntity.getDeptName());
            messageBean.setUserImgUrl(userEntity.getHeadAddress());
        }
        return messageBean;
    }

    private void sendMessageMsg(InsideNettyMessageBean messageBean) {
        // phone was just set to this group's notification id. A match means the user is viewing
        // this group's chat, so neither a refresh nor a notification is sent.
        if (MessageChatActivity.isShow && MessageChatActivity.phone == phone) {
            //--- 当前正在查看该群组聊天消息
            return;
        }

        if (MessageFragment.mHandler != null) {
            MessageFragment.mHandler.obtainMessage(MessageFragment.NEW_MESSAGE_WHAT).sendToTarget();
        }

        // Messages sent by the logged-in user refresh the list but raise no notification.
        if (messageBean.getFrom().equals(DemoApplication.getUserLogin().getUserId())) {
            return;
        }
        if (mHandler != null) {
            mHandler.obtainMessage(INOTIFICATION_SHOW, messageBean).sendToTarget();
        }
    }

    private void showNotification(Context mContext, InsideNettyMessageBean messageBean) throws IOException, XmlPullParserException {
        NotificationManager manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(mContext, MessageChatActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("userid", messageBean.getUserId());
        notificationIntent.putExtra("message_type", "group");
        // Using the group id as the action makes each group's PendingIntent distinct, since extras
        // are ignored when matching. FLAG_UPDATE_CURRENT then refreshes the extras of an existing
        // one.
        notificationIntent.setAction(messageBean.getUserId());
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String bodyStr = InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(messageBean.getContext());

        if (messageBean.getPhone() != null) {
            // The group's notification id, narrowed to int, is passed as the id to
            // PhoneUtils.showNotification. A message with no phone is not shown.
            int messageId = messageBean.getPhone().intValue();

            PhoneUtils.showNotification(mContext, messageBean.getUserDesc(), bodyStr, pendingIntent, messageId);
        }
    }
}
