/*
 * Handles a broadcast naming a newly stored chat message: a worker thread loads the row by the id
 * extra, fills in sender details, saves it, then signals the message list, raises a notification
 * and posts an EventBus "message" event. The phone field carries the other party's number from
 * loading through setInfoOfUserId to sendMessageMsg, where it decides whether the open chat screen
 * already shows this conversation. Notifications are not built on the worker thread:
 * sendMessageMsg hands the bean to mHandler, whose handleMessage calls showNotification on the
 * thread that handler belongs to.
 */
package com.torvetec.inside.brocast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接揢到消息，显示在消息列表
 */
public class MessageOfSingleReceiver extends BroadcastReceiver {

    /**
     * Kept from the latest onReceive so the handler can build notifications later; each broadcast
     * overwrites it.
     */
    private Context mContext;
    private final int INOTIFICATION_SHOW = 0;
    /**
     * Shared across one message's steps; it starts at 0 and keeps its last value, since each step
     * overwrites it only when it finds a number.
     */
    private long phone = 0;    //对方账号信息

    @Override
    public void onReceive(Context context, Intent inh) {
        mContext = context;
        // The DAO is fetched on the receiving thread and captured by the worker thread below.
        InsideNettyMessageBeanDao mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(context).getInsideNettyMessageBeanDao();

        if (inh != null) {
            // Database work runs off the broadcast thread; onReceive returns at once without
            // waiting for it.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String msgId = inh.getStringExtra("com.netty.new_message.id");

                    // With no id extra, nothing is refreshed or notified.
                    if (msgId == null) return;
                    InsideNettyMessageBean insideNettyMessageBean = mInsideNettyMessageBeanDao.queryBuilder().where(
                            InsideNettyMessageBeanDao.Properties.Id.eq(msgId))
                            .build().unique();

                    // If no row matches the id, the message list is still asked to reload, but no
                    // notification or event is sent.
                    if (insideNettyMessageBean == null) {
                        if (MessageFragment.mHandler!=null){
                            MessageFragment.mHandler.obtainMessage(MessageFragment.NEW_MESSAGE_WHAT).sendToTarget();
                        }
                        return;
                    }

                    //模块20、功能4的消息标记为已发送
                    if (insideNettyMessageBean.getModelId() != null && insideNettyMessageBean.getFunId() != null) {
                        // Only a message with model 20 and function 4 is marked as sent; both ids
                        // are checked for null before unboxing.
                        if (insideNettyMessageBean.getModelId().intValue() == 20 && insideNettyMessageBean.getFunId().intValue() == 4) {
                            insideNettyMessageBean.setIsSend(true);

                        }
                    }

                    //如果是自己发的消息，设置接收人ID
                    if (StringUtils.isNotBlank(insideNettyMessageBean.getFrom()) && insideNettyMessageBean.getFrom().equals(DemoApplication.getUserLogin().getUserId())) {
                        // For a message the logged-in user sent, the conversation is keyed by the
                        // recipient, so userId takes the to value and the message counts as read.
                        insideNettyMessageBean.setFrom(DemoApplication.getUserLogin().getUserId());
                        insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());//把发给那个单聊者的id设置成UserId
                        //设置自已发出的消息为已读
                        insideNettyMessageBean.setIsRead(true);
                    }

                    //把发信人的姓名查询出来赋值给消息体
                    if (!insideNettyMessageBean.getUserId().equals("myself")) {
                        // Rows whose userId is "myself" skip the organisation lookup; others get
                        // name, description, avatar and work phone filled in.
                        insideNettyMessageBean = setInfoOfUserId(insideNettyMessageBean.getUserId(), insideNettyMessageBean);
                    }

                    // The enriched bean is written back before notifying, so list refreshes read
                    // the updated row.
                    mInsideNettyMessageBeanDao.update(insideNettyMessageBean);

                    //显示通知
                    if (insideNettyMessageBean.getPhone() != null) {
                        // Takes the bean's phone, which setInfoOfUserId may just have set, so the
                        // chat-screen check in sendMessageMsg compares against this sender.
                        phone = insideNettyMessageBean.getPhone();
                    }
                    sendMessageMsg(insideNettyMessageBean);

                    //发送新消息事件
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setType("message");
                    eventBusMessage.setMessage(msgId);
                    // Carries the message id so subscribers can look the row up themselves.
                    EventBus.getDefault().post(eventBusMessage);

                }
            }.start();
        }
    }

    /**
     * 设置发信人显示信息
     */
    private InsideNettyMessageBean setInfoOfUserId(String userId, InsideNettyMessageBean insideNettyMessageBean) {
        // When no user matches, the bean is returned unchanged.
        UserEntity userEntity = OrgUtil.getUserEntity(userId);
        if (userEntity != null) {
            insideNettyMessageBean.setSendName(userEntity.getName());
            insideNettyMessageBean.setUserDesc(userEntity.getName() + " " + userEntity.getDeptName());
            insideNettyMessageBean.setUserImgUrl(userEntity.getHeadAddress());

            try {
                // If the work phone does not parse as a number, phone keeps its earlier value (0
                // or a number from a previous message), and that value is still stored on the
                // bean.
                phone = Long.parseLong(userEntity.getWorkPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }

            insideNettyMessageBean.setPhone(phone);
        }

        return insideNettyMessageBean;
    }

    private void sendMessageMsg(InsideNettyMessageBean insideNettyMessageBean) {
        // When the chat screen is showing and its phone equals this sender's, neither a list
        // refresh nor a notification is sent.
        if (MessageChatActivity.isShow != false && MessageChatActivity.phone == phone) {
            return;
        }

        //刷新列表信息
        if (MessageFragment.mHandler!=null){
            MessageFragment.mHandler.obtainMessage(MessageFragment.NEW_MESSAGE_WHAT).sendToTarget();
        }

        //如果是自己给自己发消息则不提示
        if (insideNettyMessageBean.getFrom().equals(DemoApplication.getUserLogin().getUserId())) {
            // Messages sent by the logged-in user refresh the list but raise no notification.
            return;
        }

        //弹窗提示消息
        if (mHandler != null) {
            // Posting to mHandler moves notification building to that handler's thread; if
            // mHandler is null, nothing is shown.
            mHandler.obtainMessage(INOTIFICATION_SHOW, insideNettyMessageBean).sendToTarget();
        }
    }

    //显示通知
    private void showNotification(Context
                                          context, InsideNettyMessageBean insideNettyMessageBean
    ) throws IOException, XmlPullParserException {

        Intent inh = new Intent(context, MessageChatActivity.class);
        inh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inh.putExtra("userid", insideNettyMessageBean.getFrom());
        inh.putExtra("message_type", "single");
        // The action is set to the sender id so that, with request code 0 and FLAG_UPDATE_CURRENT,
        // each sender gets its own PendingIntent instead of overwriting one shared intent's
        // extras.
        inh.setAction(insideNettyMessageBean.getFrom());

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, inh,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The tag lets one notification per conversation replace the previous one; it stays 0 when
        // the message has no phone.
        int tag = 0;
        String name = insideNettyMessageBean.getUserDesc();
        if ("myself".equals(insideNettyMessageBean.getFrom())) {
            // For "myself", the login username is parsed as a number and cut to int, and the title
            // becomes [我的电脑].
            tag = new Long(DemoApplication.getUserLogin().getUsername()).intValue();
            name = "[我的电脑]";
        } else if (insideNettyMessageBean.getPhone() != null) {
            // intValue keeps only the low 32 bits of the phone number.
            tag = insideNettyMessageBean.getPhone().intValue();
        }

        String body = InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(insideNettyMessageBean.getContext());
        
        //文件
        if(insideNettyMessageBean.getContext().contains("yd@^Lg#9HM4@Z!WA")){
            // When the content contains one of these marker substrings, the body text is replaced
            // by a fixed label; the checks run in order and the first match wins.
            body = "[文件]";
        }else if(insideNettyMessageBean.getContext().contains("yd@^Lg#9HM4@Z!LOCATION")){
            body = "[位置]";
        }else if(insideNettyMessageBean.getContext().contains("yd@^Lg#9HM4@Z!HOUSE")){
            body = "[房源]";
        }else if(insideNettyMessageBean.getContext().contains("yd@^Lg#9HM4@Z!VOICE")){
            body = "[语音]";
        }

        PhoneUtils.showNotification(context, name, body, contentIntent, tag);
    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates the
     * receiver, so handleMessage runs there, not on the worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INOTIFICATION_SHOW:
                    try {
                        // Exceptions from building the notification are printed and dropped.
                        showNotification(mContext, (InsideNettyMessageBean) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
