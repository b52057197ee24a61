/*
 * Routes each incoming server message (MessageJSON) by category (single, group, system, request or
 * warning) and then by its sn, modelId and funId. Depending on the route, a message is stored or
 * updated as an InsideNettyMessageBean through the DAO, or it is forwarded as a broadcast that
 * only this app's own package, or one named receiver class, can get. Message bodies are turned
 * into beans by writing them to JSON and reading them back with the shared Gson instance. The
 * context and DAO are set once in the constructor and shared by all handlers. Some
 * group-management cases ask KFNettyManager for the group list again, each time on a new thread.
 */
package com.tortanix.kfnettylibrary.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldatec.protocol.message.client.MessageJSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvetec.inside.brocast.MessageOfPcRequestReceiver;
import com.torvetec.inside.brocast.MessageOfSystemReceiver;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.kfnettylibrary.KFNettyManager;
import com.tortanix.kfnettylibrary.listener.base.KFNettyMessageListenerBase;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.List;
import java.util.Map;

public class KFNettyMessageListener implements KFNettyMessageListenerBase {

    /**
     * Used both to limit broadcasts to this app's package and to reach the database singleton.
     */
    private Context mContext;
    /**
     * Fetched once when the object is built. The background threads in saveAndSendGetGroupList get
     * the DAO again from InsideNettyDataBaseUtils instead of using this field.
     */
    private InsideNettyMessageBeanDao mInsideNettyMessageBeanDao;

    public KFNettyMessageListener(Context mContext) {
        this.mContext = mContext;
        mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
    }

    @Override
    public void messageOfSingle(MessageJSON result) {
        // Stays null when an sn lookup finds no stored row. The broadcast below is then sent
        // without an id extra.
        InsideNettyMessageBean insideNettyMessageBean = null;
        // An sn of 0 is handled as a new incoming message to insert. Any other sn is used as the
        // Id of a stored message that should be marked as sent.
        if (result.getSn() == 0) {
            // 解析message
            String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result.getBody());
            // Writing the body map to JSON and parsing it back maps its keys onto the bean's
            // fields.
            insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, InsideNettyMessageBean.class);
            // Joins msgId with the current time in milliseconds, so the same msgId received at
            // different moments gets a different row id.
            insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
            insideNettyMessageBean.setType("kefu");
            // For incoming rows, userId is the sender. The update branch below sets it to the
            // recipient instead, so userId always names the other party of the chat.
            insideNettyMessageBean.setUserId(insideNettyMessageBean.getFrom());
            insideNettyMessageBean.setIsSend(true);
            // 保存到数据库
            Logger.d("messageOfSingle: 保存消息 " + insideNettyMessageBean.toString());
            // An insert failure, such as a duplicate key, is printed and ignored. The broadcast
            // still carries this bean's id.
            try {
                mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //发送成功，修改数据
            List<InsideNettyMessageBean> results = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(result.getSn())).list();
            // If no row matches the sn, nothing is updated and the bean stays null.
            if (results != null && results.size() > 0) {
                insideNettyMessageBean = results.get(0);
                insideNettyMessageBean.setIsSend(true);
                insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
                try {
                    mInsideNettyMessageBeanDao.update(insideNettyMessageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("messageOfSingle: 更新消息");
            }
        }
        //发送广播
        Intent intent = new Intent("com.netty.new_message");
        // The id extra is only added when a bean was inserted or found. Receivers must handle an
        // intent that has no id.
        if (insideNettyMessageBean != null) {
            Logger.d("messageOfSingle: " + insideNettyMessageBean.toString());
            intent.putExtra("com.netty.new_message.id", insideNettyMessageBean.getId() + "");
        }
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    @Override
    public void messageOfGroup(MessageJSON result) {
        Logger.d("messageOfGroup: " + result.toString());
        saveAndSendGroupBroadcast(result);
    }

    @Override
    public void messageOfSystem(MessageJSON result) {
        Logger.d("messageOfSystem: " + result.toString());
        // Example routes: modelId 10 with funId -2 goes to group management; modelId 6 with funId
        // -1 or -3 goes to the PC request receiver; modelId 6 with funId -5 is dropped. Everything
        // else reaches sendSystemBroadcast, so modelId 6 with funId -2 falls through to the last
        // line.
        if (result.getModelId() == 10 && result.getFunId() == -2) {
            // 群管理操作通知
            saveAndSendGetGroupList(result);
            return;
        } else if (result.getModelId() == 6 && (result.getFunId() == -1 || result.getFunId() == -3)) {
            sendPcRequestBroadcast(result);
            return;
        } else if (result.getModelId() == 6 && result.getFunId() == -5) {
            // This combination is dropped with no broadcast and nothing stored.
            return;
        } else if (result.getModelId() == 11) {
            // 服务器消息
            sendSystemBroadcast(result);

            return;
        }
        sendSystemBroadcast(result);
    }

    @Override
    public void messageOfRequest(MessageJSON result) {
        Logger.d("messageOfRequest: " + result.toString());
        // Only the first three branches return early. For modelId 9 with funId 3 or 4, and for
        // modelId 20 with funId 4, the helper broadcast is sent first and then the call still goes
        // on to saveAndSendBroadcast. For example, modelId 9 with funId 4 runs sendMessageRecord
        // and then saveAndSendBroadcast.
        if (result.getModelId() == 4 && result.getFunId() == 3) {
            saveAndGetGroupBroadcast(result);
            return;
        } else if (result.getModelId() == 4 && result.getFunId() == 8) {
            sendGroupPersonBroadcast(result);
            return;
        } else if (result.getModelId() == 9 && result.getFunId() == 9) {
            sendGroupMessageBeanHistoryLog(result);
            return;
        } else if (result.getModelId() == 9 && (result.getFunId() == 3 || result.getFunId() == 4)) {
            sendMessageRecord(result);
        } else if (result.getModelId() == 20
                && result.getFunId() == 4) {
            sendMoreOneResultMessage(result);
        }
        // Reached by every request except group list (4/3), group members (4/8) and group history
        // (9/9).
        saveAndSendBroadcast(result, "com.netty.request_message");
    }

    @Override
    public void messageOfWarn(MessageJSON result) {
        Logger.d("messageOfWarn: " + result.toString());
        saveAndSendBroadcast(result, "com.netty.warn_message");
    }

    /**
     * Sends the sn itself as the message id. Nothing is read from or written to the database
     * first.
     */
    private void sendMoreOneResultMessage(MessageJSON result) {
        Intent intent = new Intent("com.netty.new_message");
        intent.putExtra("com.netty.new_message.id", result.getSn() + "");
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * 群管理操作通知
     */
    private void saveAndSendGetGroupList(MessageJSON result) {
        // The body must hold a "context" entry that is a JSON string and a numeric "funId" entry.
        // If either is missing, nothing happens.
        Map body = result.getBody();
        Logger.d("saveAndSendGetGroupList: 群管理消息接受到了 " + result.getBody().toString());
        if (body.containsKey("context")) {
            String context = (String) body.get("context");
            final JsonObject jsonObject = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, JsonObject.class);

            if (body.containsKey("funId")) {
                try {
                    // funId must be a Double. Any other type throws a ClassCastException, which
                    // the catch below prints. intValue drops the fraction part.
                    Double funid = (Double) body.get("funId");
                    // Only funId 1, 2, 4 and 5 do anything. Any other value leaves the method
                    // without side effects.
                    switch (funid.intValue()) {
                        case 1:

                            // The group list is fetched again on a new thread, so the calling
                            // thread is not blocked.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    KFNettyManager.sendGetGroupList();
                                }
                            }.start();
                            return;
                        case 2:
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    if (jsonObject.has("gid")) {
                                        // String.valueOf on a JSON string element keeps its
                                        // quotes. For example, gid "g7" prints as "\"g7\"", and
                                        // the replace removes the quotes before it is compared
                                        // with userId.
                                        String gid = String.valueOf(jsonObject.get("gid"));
                                        List<InsideNettyMessageBean> list = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(gid.replace("\"", ""))).list();
                                        // Every stored message whose userId equals the group id is
                                        // deleted before the group list is fetched again. Both
                                        // steps run on the same thread.
                                        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().deleteInTx(list);
                                    }
                                    KFNettyManager.sendGetGroupList();
                                }
                            }.start();

                            return;
                        case 4:
                            if (!jsonObject.has("uids") || jsonObject.get("uids") == null) {
                                return;
                            }
                            // uids is the raw JSON text. For ["a","b"], a comma split gives the
                            // pieces [\"a\" and \"b\"]. With contains, any piece that holds the
                            // current user id starts its own refresh thread.
                            String uids = String.valueOf(jsonObject.get("uids"));
                            for (String s : uids.split(",")) {
                                if (s == null) {
                                    continue;
                                }
                                if (s.contains(KFNettyManager.getUserId())) {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            KFNettyManager.sendGetGroupList();
                                        }
                                    }.start();
                                }
                            }

                            return;
                        case 5:
                            if (!jsonObject.has("uids") || jsonObject.get("uids") == null) {
                                return;
                            }
                            String uid = String.valueOf(jsonObject.get("uids"));
                            for (String s : uid.split(",")) {
                                if (s == null) {
                                    continue;
                                }
                                // Brackets, quotes, backslashes and spaces are removed so a piece
                                // is compared exactly. For example, [\"a\" becomes a and is then
                                // checked against KFNettyManager.getUserId().
                                if (s.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "").trim().equals(KFNettyManager.getUserId())) {

                                    if (jsonObject.has("gid")) {
                                        String gid = String.valueOf(jsonObject.get("gid"));
                                        // Deletes by query without clearing matching entities
                                        // already cached in the DAO's identity scope. After that,
                                        // a broadcast is sent that carries sn as the id.
                                        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(gid.replace("\"", ""))).buildDelete().executeDeleteWithoutDetachingEntities();
                                        //发送广播
                                        Intent intent = new Intent("com.netty.new_message");
                                        intent.putExtra("com.netty.new_message.id", result.getSn() + "");
                                        intent.setPackage(mContext.getPackageName());
                                        mContext.sendBroadcast(intent);

                                    }
                                }
                            }

                            return;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A failure here stops processing of this notification. Work already started
                    // on threads keeps running.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 在收到群聊消息后执行，保存消息
     */

    private void saveAndSendGroupBroadcast(MessageJSON result) {
        // 解析message
        String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result.getBody());
        // Same body-to-bean conversion as for single messages, but with type "group". userId is
        // the group target taken from to.
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, InsideNettyMessageBean.class);
        insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
        insideNettyMessageBean.setType("group");
        insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());

        // A negative funId means an incoming group message, which is inserted. Any other funId
        // looks up a stored row by sn and marks it as sent.
        if (result.getFunId() < 0) {
            // 保存到数据库
            Logger.d("messageOfSingle: 保存消息 " + insideNettyMessageBean.toString());
            try {
                mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //发送成功，修改数据
            insideNettyMessageBean = null;
            // The parsed bean was set to null just above, so only a stored row that matches can be
            // broadcast from this branch.
            List<InsideNettyMessageBean> results = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(result.getSn())).list();
            if (results != null && results.size() > 0) {
                insideNettyMessageBean = results.get(0);
                insideNettyMessageBean.setIsSend(true);
                insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
                try {
                    mInsideNettyMessageBeanDao.update(insideNettyMessageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("messageOfSingle: 更新消息");
            }

        }
        //发送广播
        Intent intent = new Intent("com.netty.group_message");
        // Unlike messageOfSingle, no broadcast is sent when there is no bean.
        if (insideNettyMessageBean != null) {
            // State 0 sends the row id. Any other state, for example 3, sends "*-@%GROUPMESSAGE3"
            // and deletes the row. This also removes a row that was just inserted in the same
            // call.
            if (result.getState() == 0) {
                Logger.d("messageOfSingle: " + insideNettyMessageBean.toString());
                intent.putExtra("com.netty.new_message.id", insideNettyMessageBean.getId() + "");
            } else {
                intent.putExtra("com.netty.new_message.id", "*-@%GROUPMESSAGE" + result.getState());
                //删除数据
                mInsideNettyMessageBeanDao.delete(insideNettyMessageBean);
            }

            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
        }
    }

    private void sendMessageRecord(MessageJSON result) {
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getMessageRecord");
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        // String.valueOf on the body map gives the Map's toString form, such as {a=1}, not JSON.
        // Receivers must parse that form.
        bundle.putString("com.netty.group_dis_message.body", String.valueOf(result.getBody()));
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    private void sendGroupPersonBroadcast(MessageJSON result) {
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getGroupPerson");
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        // The mList entry must be a String. Any other type throws a ClassCastException here, and
        // no catch handles it in this method.
        bundle.putString("com.netty.group_person", (String) result.getBody().get("mList"));
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**
     * 获取历史记录
     */
    private void sendGroupMessageBeanHistoryLog(MessageJSON result) {
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getGroupDisMessage");
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        // Same Map toString format as in sendMessageRecord, under the same bundle key but with a
        // different request type.
        bundle.putString("com.netty.group_dis_message.body", String.valueOf(result.getBody()));
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }


    /**
     * 获取群列表
     */
    private void saveAndGetGroupBroadcast(MessageJSON messageJSON) {
        String json = null;
        if (messageJSON.getBody().containsKey("gList")) {
            // When gList is itself a string, toJson wraps it in quotes and escapes its inner
            // quotes. The next steps undo both.
            json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody().get("gList"));
        }
        // A missing gList leaves json null, and the method returns without sending anything.
        if (json == null || json.length() < 1) {
            return;
        }
        try {
            // 去掉外层引号和转义符
            String decodeJson = json.substring(1, json.length() - 1).replace("\\", "");
            Logger.d("saveAndGetGroupBroadcast: " + decodeJson);
            JsonObject jsonObject = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(decodeJson, JsonObject.class);
            if (!jsonObject.has("data")) {
                return;
            }
            // Sends one broadcast per group, each with its gid and the request type getGroup.
            for (JsonElement jsonElement : jsonObject.getAsJsonArray("data")) {
                InsideNettyGroupBean insideNettyGroupBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(jsonElement.toString(), InsideNettyGroupBean.class);

                // A JSON null element parses to null and ends the whole loop. Broadcasts already
                // sent for earlier groups stay sent.
                if (insideNettyGroupBean == null) {
                    return;
                }
                //发送广播
                Intent intent = new Intent("com.netty.request_message");
                if (insideNettyGroupBean != null) {
                    Logger.d("messageOfSingle: " + insideNettyGroupBean.toString());
                    intent.putExtra("com.netty.new_message.id", insideNettyGroupBean.getGid() + "");
                    intent.putExtra("com.netty.request.type", "getGroup");
                }
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Parse errors in gList, or a "data" entry that is not an array, end up here. No
            // broadcast is sent for the remaining groups.
            e.printStackTrace();
        }
    }


    /**
     * 系统消息
     */
    private void sendSystemBroadcast(MessageJSON result) {
        // Serializes the whole MessageJSON, not only its body, so receivers also get modelId,
        // funId and the other header fields.
        String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result);

        Intent intent = new Intent("com.netty.system_message");
        intent.putExtra("com.netty.system_message_context", context);
        // Instead of setting a package, this passes MessageOfSystemReceiver to
        // AppUtils.setIntentComponent.
        AppUtils.setIntentComponent(intent, MessageOfSystemReceiver.class);
        mContext.sendBroadcast(intent);
    }

    // 发送pc端的请求消息
    private void sendPcRequestBroadcast(MessageJSON result) {
        // 解析pc端的请求消息
        String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result.getBody());
        // Only the context field of the parsed bean is forwarded. All other fields are used just
        // for the log line.
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, InsideNettyMessageBean.class);

        Logger.d("sendPcRequestBroadcast: " + insideNettyMessageBean.toString());

        // 发送广播
        Intent intent = new Intent("com.netty.pc.request");
        intent.putExtra("com.netty.system_message_context", insideNettyMessageBean.getContext());
        // The intent goes to MessageOfPcRequestReceiver through the same helper used for system
        // messages.
        AppUtils.setIntentComponent(intent, MessageOfPcRequestReceiver.class);
        mContext.sendBroadcast(intent);
    }

    // 发送web端的请求消息
    private void sendWebRequestBroadcast(MessageJSON result) {
        // 解析web端的请求消息
        String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result.getBody());
        Logger.d("sendWebRequestBroadcast: " + context);
        // 发送广播
        Intent intent = new Intent("com.netty.web.request");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("com.netty.system_message_context", context);
        mContext.sendBroadcast(intent);

    }

    private void saveAndSendBroadcast(MessageJSON result, String type) {
        // 解析message
        String context = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(result.getBody());
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, InsideNettyMessageBean.class);
        insideNettyMessageBean.setUserId("system");
        insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
    }


}
