/*
 * Turns server messages that arrive as MessageJSON objects into rows in the local message and
 * group tables and into Android broadcast intents that other parts of the app pick up. Each
 * callback from InsideNettyMessageListenerBase looks at the sign of funId, or at modelId and funId
 * together, and hands the message to one private helper. Most helpers convert the body map into an
 * InsideNettyMessageBean with a Gson round trip, then insert it or update a stored row, then
 * broadcast its id. Group-management notices can also start background threads that ask
 * InsideNettyManager for the group list again, and new groups can lead to a history request being
 * sent back through InsideNettyManager.
 */
package com.tortanix.nettylibrary.listener;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.caldatec.protocol.message.client.MessageJSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvetec.inside.brocast.MessageOfPcRequestReceiver;
import com.torvetec.inside.brocast.MessageOfSingleReceiver;
import com.torvetec.inside.brocast.MessageOfSystemReceiver;
import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.listener.base.InsideNettyMessageListenerBase;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide listener that holds one Context and one message DAO, both set once at construction
 * and shared by every callback.
 */
public class InsideNettyMessageListener implements InsideNettyMessageListenerBase {

    /**
     * Fetched once in the constructor, so every insert, update and query here goes through this
     * one DAO.
     */
    private InsideNettyMessageBeanDao mInsideNettyMessageBeanDao;
    /**
     * Used to send every broadcast and to reach the database helpers for the group DAO and raw
     * queries.
     */
    private Context mContext;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static InsideNettyMessageListener instance;

    /**
     * Only the first call's context is kept; the context passed to any later call is ignored and
     * the same instance is returned.
     */
    public static InsideNettyMessageListener getInstance(Context mContext){
        if(instance == null){
            instance = new InsideNettyMessageListener(mContext);
        }
        return instance;
    }

    private InsideNettyMessageListener(Context mContext){
        this.mContext = mContext;
        this.mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
    }

    /**
     * The sign of funId picks the path: a negative funId stores the body as a new single-chat row,
     * and any other value marks the stored row whose Id equals the message's sn as sent. Either
     * way one new-message broadcast follows.
     */
    @Override
    public void messageOfSingle(MessageJSON messageJSON) {
        InsideNettyMessageBean insideNettyMessageBean = null;
        if (messageJSON.getFunId() < 0) {
            //保存消息
            String json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
            // Serializing the body map to JSON and parsing it back fills the bean's fields from
            // body keys with matching names.
            insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, InsideNettyMessageBean.class);
            // The row id joins msgId with the current time in milliseconds, which keeps ids apart
            // when the same msgId is stored more than once.
            insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
            insideNettyMessageBean.setType("single");
            // For a stored incoming message the conversation key is the sender.
            insideNettyMessageBean.setUserId(insideNettyMessageBean.getFrom());
            insideNettyMessageBean.setIsSend(true);
            insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime());
            Logger.d("messageOfSingle: 保存消息 " + insideNettyMessageBean.toString());
            // An insert failure is only printed; the broadcast below still goes out and carries
            // this bean's id.
            try {
                this.mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // For non-negative funId the sn is expected to equal the Id given to the row when it
            // was stored, so the row can be found again.
            List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(messageJSON.getSn())).list();
            if(list != null && list.size() > 0){
                insideNettyMessageBean = list.get(0);
                insideNettyMessageBean.setIsSend(true);
                // On this path the conversation key is the recipient, not the sender.
                insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
                insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime());
                try {
                    this.mInsideNettyMessageBeanDao.update(insideNettyMessageBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Logger.d("messageOfSingle: 更新消息");
            }
        }

        //发送单聊广播
        Intent intent = new Intent("com.netty.new_message");
        // When no bean was stored or found, the intent is still sent but has no id extra.
        if (insideNettyMessageBean != null) {
            Logger.d("messageOfSingle: " + insideNettyMessageBean.toString());
            intent.putExtra("com.netty.new_message.id", "" + insideNettyMessageBean.getId());
        }
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Every group message takes the same route; saveAndSendGroupBroadcast itself handles the split
     * between storing and updating.
     */
    @Override
    public void messageOfGroup(MessageJSON messageJSON) {
        Logger.d("messageOfGroup: "+messageJSON.toString());
        saveAndSendGroupBroadcast(messageJSON);
    }

    /**
     * Routing depends on the modelId and funId pairs in the order of the checks below; whatever
     * matches no earlier pair, including model 11, ends in the generic system broadcast.
     */
    @Override
    public void messageOfSystem(MessageJSON messageJSON) {
        Logger.d("messageOfSystem: "+messageJSON.toString());
        // Model 10 with funId -2 carries group-management notices whose body holds its own funId.
        if(messageJSON.getModelId() == 10 && messageJSON.getFunId() == -2){
            saveAndSendGetGroupList(messageJSON);
        }else if(messageJSON.getModelId() == 6 && (messageJSON.getFunId() == -1 || messageJSON.getFunId() == -3)){
            sendPcRequestBroadcast(messageJSON);
        }else if(messageJSON.getModelId() == 6 && messageJSON.getFunId() == -5){
            // ignored
        }else if(messageJSON.getModelId() == 11){
            // Model 11 goes to the same generic system broadcast as the final else branch.
            sendSystemBroadcast(messageJSON);
        }else if(messageJSON.getModelId() == 9 && messageJSON.getFunId() == 6){
            sendOfflineMsgFromPc(messageJSON);
        }else {
            sendSystemBroadcast(messageJSON);
        }
    }

    /**
     * The first three matches and the model 6 / funId 2 match return early. The model 9 / funId 3
     * or 4 match and the model 20 / funId 4 match send their own broadcast and then fall through
     * to saveAndSendBroadcast, like every unmatched request.
     */
    @Override
    public void messageOfRequest(MessageJSON messageJSON) {
        Logger.d("messageOfRequest: "+messageJSON.toString());
        if(messageJSON.getModelId() == 4 && messageJSON.getFunId() == 3){
            saveAndGetGroupBroadcast(messageJSON);
            return;
        }else if(messageJSON.getModelId() == 4 && messageJSON.getFunId() == 8){
            sendGroupPersonBroadcast(messageJSON);
            return;
        }else if(messageJSON.getModelId() == 9 && messageJSON.getFunId() == 9){
            sendGroupMessageBeanHistoryLog(messageJSON);
            return;
        }else if(messageJSON.getModelId() == 9 && (messageJSON.getFunId() == 3 || messageJSON.getFunId() == 4)){
            // No return follows here, so saveAndSendBroadcast also runs after this broadcast.
            sendMessageRecord(messageJSON);
        }else if(messageJSON.getModelId() == 20 && messageJSON.getFunId() == 4){
            sendMoreOneResultMessage(messageJSON);
        }else if(messageJSON.getModelId() == 6 && messageJSON.getFunId() == 2){
            // The return keeps this request out of saveAndSendBroadcast.
            sendSystemBroadcast(messageJSON);
            return;
        }
        // Reached by unmatched requests and by the two branches above that don't return.
        saveAndSendBroadcast(messageJSON, "com.netty.request_message");
    }

    /**
     * Warnings are only logged and then passed to saveAndSendBroadcast with the warn action.
     */
    @Override
    public void messageOfWarn(MessageJSON messageJSON) {
        Logger.d("messageOfWarn: "+ messageJSON.toString());
        saveAndSendBroadcast(messageJSON, "com.netty.warn_message");
    }

    /**
     * Broadcasts the request's sn as the new-message id without touching the database.
     */
    private void sendMoreOneResultMessage(MessageJSON messageJSON){
        Intent intent = new Intent("com.netty.new_message");
        intent.putExtra("com.netty.new_message.id", "" + messageJSON.getSn());
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Reads the body's own funId and context. Values 1, 2 and 4 end in a fresh group-list request
     * on a new thread; 5 removes the current user's messages for a group on the calling thread.
     * Any other value, or a body without context or funId, does nothing.
     */
    private void saveAndSendGetGroupList(final MessageJSON messageJSON){
        Map map = messageJSON.getBody();
        Logger.d("saveAndSendGetGroupList: 群管理消息接受到了 " + messageJSON.getBody().toString());
        if(map.containsKey("context")){
            // The context value must be a String holding a JSON object, because it is parsed as a
            // JsonObject before the funId is read.
            final String context = (String)map.get("context");
            final JsonObject jsonObject = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(context, JsonObject.class);
            if(map.containsKey("funId")){
                try {
                    // The cast expects the number as a Double; a value of any other type throws,
                    // and the catch below takes it, so no case runs.
                    int funId = ((Double)map.get("funId")).intValue();
                    switch (funId){
                        case 1:
                            // The group-list request runs on a new thread rather than on the
                            // caller's thread.
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    InsideNettyManager.sendGetGroupList();
                                }
                            }.start();
                            break;
                        case 2:
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    if(jsonObject.has("gid")){
                                        // String.valueOf of a JSON string element keeps its
                                        // quotes, e.g. "g7" comes out as \"g7\", so the quotes are
                                        // stripped before the query; a numeric gid such as 7
                                        // prints as 7 and passes through unchanged.
                                        String gid = String.valueOf(jsonObject.get("gid"));
                                        List<InsideNettyMessageBean> insideNettyMessageBeans =
                                                InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao()
                                                        .queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(gid.replace("\"",""))).list();
                                        // All stored messages whose conversation key is this group
                                        // are deleted in one transaction before the group list is
                                        // asked for again.
                                        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().deleteInTx(insideNettyMessageBeans);
                                    }
                                    InsideNettyManager.sendGetGroupList();
                                }
                            }.start();

                            break;
                        case 4:
                            // A missing or null uids entry skips this case.
                            if(jsonObject.has("uids") && jsonObject.get("uids") != null){
                                String uids = String.valueOf(jsonObject.get("uids"));
                                String uidss[] = uids.split(",");
                                for(String uid : uidss){
                                    // Each comma piece is tested with contains and without
                                    // stripping, so a piece like ["u5" matches user id u5; every
                                    // matching piece starts its own thread.
                                    if(uid != null && uid.contains(InsideNettyManager.getUserId())){
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                super.run();
                                                InsideNettyManager.sendGetGroupList();
                                            }
                                        }.start();
                                    }
                                }
                            }
                            break;
                        case 5:
                            // Unlike case 4, each piece must equal the user id exactly after
                            // cleanup.
                            if(jsonObject.has("uids") && jsonObject.get("uids") != null){
                                String uids = String.valueOf(jsonObject.get("uids"));
                                String uidss[] = uids.split(",");
                                for(String uid : uidss){
                                    // For uids ["u5","u9"] the split gives ["u5" and "u9"];
                                    // removing quotes and brackets and trimming gives u5 and u9,
                                    // so only an exact id matches.
                                    if(uid != null && uid.replace("\"","").replace("[","").replace("]","").trim().equals(InsideNettyManager.getUserId())){
                                        if(jsonObject.has("gid")){
                                            String gid = String.valueOf(jsonObject.get("gid"));
                                            // The delete runs as a bulk statement without
                                            // detaching entities already loaded from the DAO.
                                            InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder()
                                                    .where(InsideNettyMessageBeanDao.Properties.UserId.eq(gid.replace("\"","")))
                                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                                            Intent intent = new Intent("com.netty.new_message");
                                            intent.putExtra("com.netty.new_message.id", "" + messageJSON.getSn());
                                            // The broadcast carries the notice's sn, and only
                                            // happens once the matching group's rows have been
                                            // deleted.
                                            this.mContext.sendBroadcast(intent);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }catch (Exception e){
                    // Any exception from the cast, the parsing or the database work is printed,
                    // and the remaining cases are skipped.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a group bean from the body first, then either inserts it for negative funId or
     * replaces it with the stored row found by sn. The broadcast is sent only when a bean remains,
     * and a non-zero message state also deletes that row.
     */
    private void saveAndSendGroupBroadcast(MessageJSON messageJSON){
        String  json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, InsideNettyMessageBean.class);
        insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
        insideNettyMessageBean.setType("group");
        // For group messages the conversation key is the group in the to field, on both paths.
        insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
        insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime());
        // Only negative funId stores the new bean; unlike the single-chat path, this path doesn't
        // set the sent flag here.
        if(messageJSON.getFunId() < 0) {
            Logger.d("saveAndSendGroupBroadcast: 保存消息 " + insideNettyMessageBean.toString());
            try {
                mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // Clearing the bean first means a sn with no stored row leaves nothing to broadcast.
            insideNettyMessageBean = null;
            List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(messageJSON.getSn())).list();
            if(list != null && list.size() > 0){
                insideNettyMessageBean = list.get(0);
                insideNettyMessageBean.setIsSend(true);
                insideNettyMessageBean.setUserId(insideNettyMessageBean.getTo());
                try {
                    this.mInsideNettyMessageBeanDao.update(insideNettyMessageBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Logger.d("saveAndSendGroupBroadcast: 更新消息");
            }
        }

        //发送群聊广播
        Intent intent = new Intent("com.netty.group_message");
        // No intent is sent when the bean is null, which differs from the single-chat path.
        if (insideNettyMessageBean != null) {
            if(messageJSON.getState() == 0){
                Logger.d("messageOfSingle: " + insideNettyMessageBean.toString());
                intent.putExtra("com.netty.new_message.id", "" + insideNettyMessageBean.getId());
            }else {
                // A non-zero state sends a fixed marker followed by the state number instead of a
                // row id, e.g. state 3 ends the extra with 3, and the row is then deleted from the
                // table.
                intent.putExtra("com.netty.new_message.id", "" + "*-@%" + "GROUPMESSAGE" + messageJSON.getState());
                mInsideNettyMessageBeanDao.delete(insideNettyMessageBean);
            }
            this.mContext.sendBroadcast(intent);
        }
    }

    /**
     * Forwards the whole body, printed with its toString, as a message-record request.
     */
    private void sendMessageRecord(MessageJSON messageJSON){
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getMessageRecord");
        Bundle b = new Bundle();
        b.putString("com.netty.group_dis_message.body", messageJSON.getBody()+"");
        intent.putExtras(b);
        // Limiting the intent to this app's package keeps the broadcast inside the app.
        intent.setPackage(this.mContext.getPackageName());
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Forwards the body's mList entry as the group-member payload. This intent has no package
     * limit.
     */
    private void sendGroupPersonBroadcast(MessageJSON messageJSON){
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getGroupPerson");
        Bundle b = new Bundle();
        // The cast requires mList to be a String; any other type throws from here.
        b.putString("com.netty.group_person", (String) messageJSON.getBody().get("mList"));
        intent.putExtras(b);
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Forwards the body text as a group history request, limited to this app's package like the
     * record request.
     */
    private void sendGroupMessageBeanHistoryLog(MessageJSON messageJSON){
        Intent intent = new Intent("com.netty.request_message");
        intent.putExtra("com.netty.request.type", "getGroupDisMessage");
        Bundle b = new Bundle();
        b.putString("com.netty.group_dis_message.body", messageJSON.getBody()+"");
        intent.putExtras(b);
        intent.setPackage(this.mContext.getPackageName());
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Takes the groups sent in the body's gList, stores each group not yet known and broadcasts
     * one request intent per group. Across newly stored groups it tracks the newest stored message
     * time and sends a single history request starting from that message.
     */
    private void saveAndGetGroupBroadcast(MessageJSON messageJSON){
        String json = null;
        if(messageJSON.getBody().containsKey("gList")){
            json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody().get("gList"));
        }
        if(json != null && json.length() >= 1){
            try {
                // gList appears to arrive as a string, so Gson writes it quoted and escaped. For
                // example, "{\"data\":[]}" loses its outer quotes and then its backslashes and
                // becomes {"data":[]}, which parses as an object.
                String newGroupJson = json.substring(1, json.length()-1).replace("\\", "");
                Logger.d("saveAndGetGroupBroadcast: "+ newGroupJson);
                JsonObject jsonObject = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(newGroupJson, JsonObject.class);

                if(jsonObject.has("data")){
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    // These trackers are shared by all groups in the loop, so only the overall
                    // newest time and its message id survive.
                    long maxSendTime = 0;
                    String maxMessageId = null;
                    Iterator<JsonElement> iterable = jsonArray.iterator();
                    while (iterable.hasNext()){
                        JsonElement jsonElement = iterable.next();
                        InsideNettyGroupBean insideNettyGroupBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(jsonElement.toString(), InsideNettyGroupBean.class);
                        // A null group ends the whole method, so later groups and the history
                        // request are skipped.
                        if(insideNettyGroupBean == null) return;
                        // unique() expects at most one stored group for this gid.
                        InsideNettyGroupBean oldGroup = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao().queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq(insideNettyGroupBean.getGid())).unique();

                        // Known groups skip the insert and the history lookup but still get the
                        // broadcast below.
                        if(oldGroup == null) {
                            try {
                                InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao().insert(insideNettyGroupBean);
                            }catch (Exception e){
                                // An insert failure also ends the whole method, not just this
                                // group.
                                return;
                            }
                            // Reads the latest send time stored for this group's conversation key
                            // together with a message id from the same table.
                            String queryGroupMessageHistory = "select MAX("+ InsideNettyMessageBeanDao.Properties.SendTime.columnName +") as "+
                                    InsideNettyMessageBeanDao.Properties.SendTime.columnName+","+
                                    InsideNettyMessageBeanDao.Properties.MsgId.columnName+" from "+
                                    InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().getTablename()+" where "+
                                    InsideNettyMessageBeanDao.Properties.UserId.columnName +"=?";
                            Cursor cursor = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().getDatabase().rawQuery(queryGroupMessageHistory, new String[]{String.valueOf(insideNettyGroupBean.getGid())});
                            try {
                                // With no rows the loop moves to the next group, and no broadcast
                                // is sent for this group.
                                if (cursor.getCount() == 0) {
                                    cursor.close();
                                    continue;
                                }
                                // The tracker changes only when a row is newer than every time
                                // seen so far; e.g. times 500 and then 300 across two groups keep
                                // 500 and its message id.
                                if (cursor.moveToFirst()) {
                                    while (true) {
                                        long sendTime = cursor.getLong(0);
                                        if (maxSendTime < sendTime) {
                                            maxSendTime = sendTime;
                                            maxMessageId = cursor.getString(1);
                                            Logger.d("saveAndGetGroupBroadcast: " + maxSendTime + " " + maxMessageId);
                                        }
                                        if (!cursor.moveToNext()) {
                                            break;
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                cursor.close();
                            }
                        }

                        // Sent once for every group in the list, new or already stored, carrying
                        // the gid and the getGroup request type.
                        Intent intent = new Intent("com.netty.request_message");
                        if (insideNettyGroupBean != null) {
                            Logger.d("messageOfSingle: " + insideNettyGroupBean.toString());
                            intent.putExtra("com.netty.new_message.id", "" + insideNettyGroupBean.getGid());
                            intent.putExtra("com.netty.request.type", "getGroup");
                        }
                         mContext.sendBroadcast(intent);
                    }

                    // The history request is sent only when some new group had a stored message
                    // with a non-zero time and a message id.
                    if(maxSendTime !=0 && maxMessageId != null){

                        MessageJSON messageJSON1 = new MessageJSON();
                        messageJSON1.setModelId(9);
                        messageJSON1.setFunId(9);
                        // The outgoing model 9 / funId 9 request gets a fresh sn, and its body
                        // carries the newest time as ut and its message id as mid.
                        messageJSON1.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
                        Map body = new HashMap();
                        body.put("ut", maxSendTime);
                        body.put("mid", maxMessageId);
                        messageJSON1.setBody(body);
                        InsideNettyManager.sendMessage(messageJSON1);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the whole message, serialized to JSON, as the system-message context.
     */
    private void sendSystemBroadcast(MessageJSON messageJSON){
        String json = null;
            json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON);
        Intent intent = new Intent("com.netty.system_message");
        intent.putExtra("com.netty.system_message_context",json);
        // The intent and the system receiver class go through AppUtils.setIntentComponent before
        // the intent is sent.
        AppUtils.setIntentComponent(intent, MessageOfSystemReceiver.class);
        this.mContext.sendBroadcast(intent);
    }

    /**
     * For negative funId, parses the bean's context as JSON with type and data keys and branches
     * on type. Any other funId, or a JSON failure, forwards the raw context to the PC-request
     * receiver.
     */
    private void sendPcRequestBroadcast(MessageJSON messageJSON){
        String json = null;

            json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, InsideNettyMessageBean.class);
        insideNettyMessageBean.setSendTime(messageJSON.getMessageTime().getTime());

        Logger.d("sendPcRequestBroadcast: "+ insideNettyMessageBean.toString());
        // Non-negative funId skips the parsing and goes to the raw forward in the final else.
        if(messageJSON.getFunId() < 0){
            String context = insideNettyMessageBean.getContext();
            try {
                // A context that isn't JSON, or lacks type or data, throws JSONException and falls
                // to the raw forward in the catch.
                JSONObject jsonObject = new JSONObject(context);
                String type = jsonObject.getString("type");
                String data = jsonObject.getString("data");
                if("SENDMESSAGE".equals(type)){

                    // SENDMESSAGE is recorded as read through the manager before it is stored
                    // locally.
                    InsideNettyManager.setReadedFromPc(insideNettyMessageBean.getMsgId());
                    insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
                    insideNettyMessageBean.setType("single");
                    // The message is filed under the myself key, and its context is replaced by
                    // the data field alone.
                    insideNettyMessageBean.setUserId("myself");
                    insideNettyMessageBean.setFrom("myself");
                    insideNettyMessageBean.setIsSend(true);
                    insideNettyMessageBean.setContext(data);
                    // The insert has no catch of its own here, so only a JSONException reaches the
                    // fallback catch below.
                    this.mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
                    Intent intent = new Intent("com.netty.new_message");
                    if (insideNettyMessageBean != null) {
                        intent.putExtra("com.netty.new_message.id", "" + insideNettyMessageBean.getId());
                    }
                    //发送单聊广播
                    AppUtils.setIntentComponent(intent, MessageOfSingleReceiver.class);
                    this.mContext.sendBroadcast(intent);
                }else if("ADDED_FLLOW".equals(type)){

                    // data must itself be JSON text holding houseId, userId and callrecordid; a
                    // missing key throws and leads to the raw forward.
                    JSONObject jsonObject1 = new JSONObject(data);
                    String houseId = jsonObject1.getString("houseId");
                    String userId = jsonObject1.getString("userId");
                    String callrecordid = jsonObject1.getString("callrecordid");

                    Intent intent1 = new Intent("com.netty.pc.request");
                    intent1.putExtra("type", "ADDED_FLLOW");
                    intent1.putExtra("houseId", houseId);
                    intent1.putExtra("userId", userId);
                    intent1.putExtra("callrecordid", callrecordid);
                    AppUtils.setIntentComponent(intent1, MessageOfPcRequestReceiver.class);
                    this.mContext.sendBroadcast(intent1);
                }else if("ADDED_GUEST_FLLOW".equals(type)){

                    JSONObject jsonObject1 = new JSONObject(data);
                    // The guest variant reads guestId and sends it under the guestId extra, with
                    // the type taken from the message.
                    String houseId = jsonObject1.getString("guestId");
                    String userId = jsonObject1.getString("userId");
                    String callrecordid = jsonObject1.getString("callrecordid");

                    Intent intent1 = new Intent("com.netty.pc.request");
                    intent1.putExtra("type", type);
                    intent1.putExtra("guestId", houseId);
                    intent1.putExtra("userId", userId);
                    intent1.putExtra("callrecordid", callrecordid);
                    AppUtils.setIntentComponent(intent1, MessageOfPcRequestReceiver.class);
                    this.mContext.sendBroadcast(intent1);
                }else {

                    // Any other type forwards the full original context unchanged.
                    Intent intent1 = new Intent("com.netty.pc.request");
                    intent1.putExtra("com.netty.system_message_context",insideNettyMessageBean.getContext());
                    AppUtils.setIntentComponent(intent1, MessageOfPcRequestReceiver.class);
                    this.mContext.sendBroadcast(intent1);
                }
            } catch (JSONException ignored) {

                // The fallback sends the same raw-context intent as the unknown-type branch.
                Intent intent = new Intent("com.netty.pc.request");
                intent.putExtra("com.netty.system_message_context",insideNettyMessageBean.getContext());
                AppUtils.setIntentComponent(intent, MessageOfPcRequestReceiver.class);
                this.mContext.sendBroadcast(intent);
            }
        }else {

            // Non-negative funId forwards the raw context without looking at its content.
            Intent intent1 = new Intent("com.netty.pc.request");
            intent1.putExtra("com.netty.system_message_context", insideNettyMessageBean.getContext());
            AppUtils.setIntentComponent(intent1, MessageOfPcRequestReceiver.class);
            this.mContext.sendBroadcast(intent1);
        }
    }

    /**
     * Stores each offline message sent from the PC as a single-chat row under the myself key,
     * marks it read, and broadcasts its id, one item at a time.
     */
    private void sendOfflineMsgFromPc(MessageJSON messageJSON){
        // A body whose map prints as {} counts as empty and is skipped.
        if("{}".equals(messageJSON.getBody().toString())) return;
        // The printed data value is wrapped under a data key so it can be read back as a
        // JSONArray; org.json accepts the single quotes.
        String jsonArrayText  = "{'data':"+messageJSON.getBody().get("data")+"}";
        try {
            JSONObject jsonObject = new JSONObject(jsonArrayText);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String messageContext = jsonObject1.getString("messageContext");
                // messageContext is itself JSON text; only its data field becomes the stored
                // context.
                JSONObject jsonObject2 = new JSONObject(messageContext);
                String messageId = jsonObject1.getString("messageId");
                InsideNettyMessageBean insideNettyMessageBean = new InsideNettyMessageBean();

                InsideNettyManager.setReadedFromPc(messageId);
                // For messageId m1 at time 1700000000000 the row id becomes m11700000000000.
                insideNettyMessageBean.setId(messageId + System.currentTimeMillis());
                insideNettyMessageBean.setType("single");
                insideNettyMessageBean.setUserId("myself");
                insideNettyMessageBean.setFrom("myself");
                insideNettyMessageBean.setIsSend(true);
                insideNettyMessageBean.setSendTime(jsonObject1.getLong("sendTime"));
                insideNettyMessageBean.setContext(jsonObject2.getString("data"));
                this.mInsideNettyMessageBeanDao.insert(insideNettyMessageBean);
                Intent intent = new Intent("com.netty.new_message");
                intent.putExtra("com.netty.new_message.id", "" + insideNettyMessageBean.getId());
                //发送单聊广播
                this.mContext.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, and items already stored and broadcast stay as they
            // are.
            e.printStackTrace();
        }
    }

    /**
     * Serializes the body and sends it under the web-request action, with no component or package
     * set.
     */
    private void sendWebRequestBroadcast(MessageJSON messageJSON){
        String json = null;
            json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
        Logger.d("sendWebRequestBroadcast: "+ json);
        Intent intent = new Intent("com.netty.web.request");
        intent.putExtra("com.netty.system_message_context",json);
        this.mContext.sendBroadcast(intent);
    }

    /**
     * Converts the body into a bean, files it under the system key and gives it an id built from
     * msgId and the current time.
     */
    private void saveAndSendBroadcast(MessageJSON messageJSON, String action){
        String  json = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(messageJSON.getBody());
        InsideNettyMessageBean insideNettyMessageBean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(json, InsideNettyMessageBean.class);
        insideNettyMessageBean.setUserId("system");
        insideNettyMessageBean.setId(insideNettyMessageBean.getMsgId() + System.currentTimeMillis());
    }
}
