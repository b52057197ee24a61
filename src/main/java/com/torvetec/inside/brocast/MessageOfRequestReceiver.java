/*
 * Handles netty request broadcasts by their com.netty.request.type extra. getGroup pokes
 * MessageFragment's handler to refresh, and getGroupPerson fills in member display names on a
 * background thread and posts them on EventBus. getGroupDisMessage turns offline group messages
 * into stored InsideNettyMessageBean rows and then triggers the same refresh, and getMessageRecord
 * forwards the parsed record map on EventBus. Names, departments and avatars come from
 * OrgUtil.getUserEntity.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.entity.InsideNettyGroupPersonBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MessageOfRequestReceiver extends BroadcastReceiver {

    private String requestType;
    private Context mContext;
    private String gid;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        Logger.d("onReceive: 请求消息广播接受到了");
        if (intent == null) {
            return;
        }
        this.mContext = mContext;
        gid = intent.getStringExtra("com.netty.new_message.id");
        requestType = intent.getStringExtra("com.netty.request.type");
        if ("getGroup".equals(requestType)) {
            requestOfGetGroup(gid);
        } else if ("getGroupPerson".equals(requestType)) {
            requestOfGetGroupPerson(intent);
        } else if ("getGroupDisMessage".equals(requestType)) {
            String body = intent.getStringExtra("com.netty.group_dis_message.body");
            Logger.d("onReceive: 获取到群组的离线消息 " + body);
            getDisGroupMessage(body);
        } else if ("getMessageRecord".equals(requestType)) {
            String body = intent.getStringExtra("com.netty.group_dis_message.body");
            // The record is parsed into a raw HashMap with Gson and passed on unchanged to
            // EventBus subscribers as type messageRecord.
            HashMap hashMap = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(body, HashMap.class);
            Logger.d("onReceive: 获取到聊天记录--> " + hashMap.toString());
            getAndSendMessageRecord(hashMap);
        }
    }

    /**
     * Posts NEW_MESSAGE_WHAT with no payload, so the from argument does not change the message;
     * nothing is sent while the static handler is null.
     */
    private void requestOfGetGroup(String from) {
        if (MessageFragment.mHandler != null) {
            MessageFragment.mHandler.obtainMessage(MessageFragment.NEW_MESSAGE_WHAT).sendToTarget();
        }
    }

    /**
     * Parsing and the per-member OrgUtil lookups run on a new plain thread rather than in
     * onReceive, and the result reaches subscribers through EventBus as type getGroupPerson. A
     * member without a local user entity keeps its original uName; the others get name and
     * department joined by a space.
     */
    private void requestOfGetGroupPerson(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String jsonStr = extras.getString("com.netty.group_person");
        new Thread() {
            @Override
            public void run() {
                super.run();
                InsideNettyGroupPersonBean insideNettyGroupPersonBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(
                        jsonStr, InsideNettyGroupPersonBean.class);
                for (InsideNettyGroupPersonBean.DataBean inPerson : insideNettyGroupPersonBean.getData()) {
                    UserEntity userEntity = OrgUtil.getUserEntity(inPerson.getUid());
                    if (userEntity != null) {
                        inPerson.setuName(userEntity.getName() + " " + userEntity.getDeptName());
                    }
                }
                EventBusMessage eventBusMessage = new EventBusMessage();
                eventBusMessage.setType("getGroupPerson");
                eventBusMessage.setMessage(insideNettyGroupPersonBean);
                EventBus.getDefault().post(eventBusMessage);
            }
        }.start();
    }

    private void getAndSendMessageRecord(HashMap hashMap) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setType("messageRecord");
        eventBusMessage.setMessage(hashMap);
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * Gson parses the body into a map whose data entry is a list. That list is serialized again
     * and reparsed as a JsonArray so each element can be mapped to InsideNettyMessageBean; a blank
     * or null serialization stores nothing.
     */
    private void getDisGroupMessage(String body) {
        HashMap map = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(body, HashMap.class);
        if (map == null) {
            return;
        }
        try {
            ArrayList data = (ArrayList) map.get("data");
            String gsonData = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(data);
            Logger.d("getDisGroupMessage: " + gsonData);
            if (StringUtils.isBlank(gsonData) || "null".endsWith(gsonData)) {
                return;
            }
            JsonArray asJsonArray = InsideNettyUtils.getInsideNettyUtils().getJsonParser().parse(
                    gsonData).getAsJsonArray();
            List<InsideNettyMessageBean> messageBeans = new ArrayList<>();
            for (int i = 0; i < asJsonArray.size(); i++) {
                InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(
                        asJsonArray.get(i), InsideNettyMessageBean.class);
                if (insideNettyMessageBean != null) {
                    // Each bean is marked as a sent group message owned by its to id, and its id
                    // becomes msgId followed by the getSn() value.
                    setInfoOfUserId(insideNettyMessageBean.getFrom(), insideNettyMessageBean);
                    insideNettyMessageBean.setType("group");
                    insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
                    insideNettyMessageBean.setIsSend(true);
                    insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + InsideNettyUtils.getInsideNettyUtils().getSn());
                    Logger.d("getDisGroupMessage: 保存离线群消息 " + insideNettyMessageBean.toString());
                    messageBeans.add(insideNettyMessageBean);
                }
            }
            // All beans are written in one insertInTx transaction before the message list is asked
            // to refresh. An exception, including a failed cast of data to ArrayList, is only
            // printed and skips both steps.
            InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insertInTx(messageBeans);
            requestOfGetGroup("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized on this receiver. Sender and receiver names both get the same
     * name-plus-department string of the given user, and the avatar gets their head address; an
     * unknown user leaves the bean unchanged.
     */
    private synchronized InsideNettyMessageBean setInfoOfUserId(String userId, InsideNettyMessageBean bean) {
        UserEntity userEntity = OrgUtil.getUserEntity(userId);
        if (userEntity != null) {
            bean.setSendName(userEntity.getName() + " " + userEntity.getDeptName());
            bean.setReceiverName(userEntity.getName() + " " + userEntity.getDeptName());
            bean.setUserImgUrl(userEntity.getHeadAddress());
        }
        return bean;
    }
}
