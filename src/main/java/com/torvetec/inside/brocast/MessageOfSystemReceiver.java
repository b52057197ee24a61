/*
 * Processes system messages delivered as a JSON extra: the text is parsed into a MessageJSON and
 * dispatched on its model and function ids. Model 20 becomes a stored multi-person message with a
 * notification and a list refresh; model 2 function 3 posts the PC status on EventBus; model 6
 * function 2 updates a sent message's time from the server receipt; model 15 function -1 goes to
 * the warning parser. Any other combination is ignored. Notifications go through mHandler, which
 * calls showNotification with the context saved in mContext.
 */
package com.torvetec.inside.brocast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;
import com.tortanix.nettylibrary.warns.NettyWarnUtils;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接揢到消息，显示在消息列表
 */
public class MessageOfSystemReceiver extends BroadcastReceiver {
    private final int MORE_ONE_PERSON_MESSAGE = 0;
    /**
     * Written into each multi-person message's type and into the chat intent's message_type extra,
     * so both agree.
     */
    private String MESSAGE_TYPE = "moreOne";//系统消息、协同交互消息MESSAGE_TYPE
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent inh) {
        // Saved for dealOneMoreMessage and the handler, which use it after this point.
        mContext = context;
        if (inh != null) {
            String msg = inh.getStringExtra("com.netty.system_message_context");
            Logger.d("系统消息广播接受到了: " + msg);

            // Missing or blank text is ignored.
            if (StringUtils.isNotBlank(msg) && msg.length() > 0) {
                MessageJSON messageJSON = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(msg, MessageJSON.class);

                // Model 20 is handled whatever the function id is.
                if (messageJSON.getModelId() == 20) {
                    dealOneMoreMessage(messageJSON);
                }
                //处理获取pc状态的返回
                else if (messageJSON.getModelId() == 2 && messageJSON.getFunId() == 3) {
                    // The body is reserialised to JSON text so that org.json can read its value
                    // field.
                    String body = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // value holds comma-separated parts and the second part is sent; for "x,1"
                        // the event message is "1".
                        String value = String.valueOf(jsonObject.getString("value").split(",")[1]);

                        EventBusMessage eventBusMessage = new EventBusMessage();
                        eventBusMessage.setType("checkMyPcStatus");
                        eventBusMessage.setMessage(value);
                        EventBus.getDefault().post(eventBusMessage);
                    } catch (JSONException e) {

                    }
                }
                //处理消息发送的回执，更新发送时间
                else if (messageJSON.getModelId() == 6 && messageJSON.getFunId() == 2) {
                    // The receipt's sn is matched against the local row id; if no row matches,
                    // nothing changes.
                    InsideNettyMessageBeanDao mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
                    InsideNettyMessageBean insideNettyMessageBean = mInsideNettyMessageBeanDao.queryBuilder().where(
                            InsideNettyMessageBeanDao.Properties.Id.eq(messageJSON.getSn())).build().unique();

                    if (insideNettyMessageBean != null) {
                        //修改发送时间为服务器返回的时间
                        insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime());

                        mInsideNettyMessageBeanDao.update(insideNettyMessageBean);
                    }
                }
                //提醒通知
                else if (messageJSON.getModelId() == 15 && messageJSON.getFunId() == -1) {
                    // The body's data field is cast to String and passed to NettyWarnUtils as is.
                    NettyWarnUtils.parseMsg((String) messageJSON.getBody().get("data"));
                }
            }
        }
    }

    /**
     * 对发过来的多人消息进行处理
     */
    private void dealOneMoreMessage(MessageJSON messageJSON) {
        // The body map is round-tripped through Gson into a message bean.
        String body = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(body, InsideNettyMessageBean.class);
        insideNettyMessageBean.setType(MESSAGE_TYPE);   //多人消息类型
        // msgId becomes both userId and from, so the conversation is keyed by that id.
        insideNettyMessageBean.setUserId(insideNettyMessageBean.getMsgId());    //设置发信ID
        // The current time in milliseconds is combined with msgId to build the row key.
        insideNettyMessageBean.setId(System.currentTimeMillis() + insideNettyMessageBean.getMsgId());    //消息主键底ID
        insideNettyMessageBean.setIsSend(true);     //设置接收到的消息为发送成功
        insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime()); //设置消息发送底时间为服务器返回底时间
        // phone holds the current time rather than a number; showNotification uses it as the
        // notification tag, so messages received at different milliseconds get different tags.
        insideNettyMessageBean.setPhone(System.currentTimeMillis());
        insideNettyMessageBean.setFrom(insideNettyMessageBean.getMsgId());

        Logger.d("dealOneMoreMessage: " + insideNettyMessageBean.toString());

        //插入到消息表
        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insert(insideNettyMessageBean);

        //弹窗提示消息
        mHandler.obtainMessage(MORE_ONE_PERSON_MESSAGE, insideNettyMessageBean).sendToTarget();

        //刷新列表信息
        if (MessageFragment.mHandler!=null){
            // The refresh is requested after the insert above, so the list sees the new row.
            MessageFragment.mHandler.obtainMessage(MessageFragment.NEW_MESSAGE_WHAT).sendToTarget();
        }
    }

    /**
     * Bound to the looper of the thread that creates the receiver; dealOneMoreMessage posts to it,
     * and showNotification runs when the message is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MORE_ONE_PERSON_MESSAGE:
                    try {
                        showNotification(mContext, (InsideNettyMessageBean) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //显示通知
    private void showNotification
    (Context
             context, InsideNettyMessageBean insideNettyMessageBean
    ) throws IOException, XmlPullParserException {

        Intent inh = new Intent(context, MessageChatActivity.class);
        inh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inh.putExtra("userid", insideNettyMessageBean.getFrom());
        inh.putExtra("message_type", MESSAGE_TYPE);
        inh.setAction(insideNettyMessageBean.getFrom());

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, inh,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Only the body text from the library helper is shown, under the fixed title 系统消息(多人消息).
        String body = InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(insideNettyMessageBean.getContext());

        // With no phone there is no tag and no notification; dealOneMoreMessage always sets one.
        if (insideNettyMessageBean.getPhone() != null) {
            PhoneUtils.showNotification(context, "系统消息(多人消息)", body, contentIntent, insideNettyMessageBean.getPhone().intValue());
        }
    }
}
