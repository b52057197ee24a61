/*
 * Connects the app's chat feature to a push server: it holds one MQTT client, sends and pulls
 * messages over HTTP with OkHttp, and keeps the conversation list in the static twListMsgList,
 * mirrored in greenDAO tables. The first successful init starts a chain on worker threads.
 * getRecentContactsDb loads conversations from the database, or from the server when none are
 * stored. getUserInfo then fills in display names and ends by calling getOfflineMessage, so
 * offline messages are pulled only after the list is ready. Chat messages, whether pulled or
 * passed to recvMessage, are merged into the list, inserted as TwMsg rows and posted on EventBus.
 * "call" messages become a TaowuCallEntity that is sent to the InsideServiceWuYi handler, after
 * house details are fetched on a background thread where the type needs them.
 */
package com.tortanix.taowulibrary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.activity.message.MessageKFChatActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.greendao.TwListMsgDao;
import com.torvetec.inside.greendao.TwMsgDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.taowulibrary.entity.TwListMsg;
import com.tortanix.taowulibrary.entity.TwMsg;
import com.tortanix.taowulibrary.entity.TwMsgContent;
import com.tortanix.taowulibrary.mqtt.MqttCallBack;
import com.tortanix.taowulibrary.mqtt.MqttCilent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Used as a lazily created singleton through getInstance. Every method reads the shared static
 * context and the pushService base URL, so getInstance and init should run before any request is
 * made.
 */
public class MqttManager {

    /**
     * Static and replaced on every getInstance call, so the last caller's context is the one used
     * for notifications, toasts and GetDate.
     */
    private static Context mContext;
    /**
     * Built once in init and reused after that; while it is null the connection methods do nothing
     * or report false.
     */
    private MqttCilent mqttCilent;
    private static MqttManager instance;
    /**
     * Base URL for every HTTP call, with endpoints such as "push/push" appended as relative paths;
     * init overwrites it, so requests made before init go to this default.
     */
    private String pushService = "http://api.chatpush.example/";
    /**
     * Shared in-memory conversation list. getRecentContactsDb and getRecentContactsServer replace
     * it wholesale on worker threads, and updateRecentContacts edits it in place. It is null until
     * one of them runs, and the lookups check for that.
     */
    public static List<TwListMsg> twListMsgList;//会话列表

    /**
     * Overwrites mContext even when the instance already exists; the instance itself is created
     * only on the first call.
     */
    public static MqttManager getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public synchronized void init(String pushService, String username) {
        // Store test accounts return before a client is built, so mqttCilent stays null,
        // isConnected stays false and no conversation sync starts.
        if (ConnectUrl.isStoreTestUser()) {
            Logger.d("市场版本的测试账号,不连MQTT");
            return;
        }

        // Assigned before connecting so that the conversation reload below already uses the new
        // server.
        this.pushService = pushService;
        // username is used only when the client is first created; a later init with a different
        // username keeps the existing client.
        if (mqttCilent == null) {
            mqttCilent = new MqttCilent(mContext, username);
        }
        // getRecentContactsDb runs on its own thread and ends by pulling offline messages, so this
        // branch is what starts the whole startup sync; repeated init calls on a live connection
        // do not restart it.
        if (!mqttCilent.isConnected) {
            mqttCilent.connect();
            //未连接时才连接并重新加载会话列表
            getRecentContactsDb();
        }
    }

    /**
     * 连接失败后,重新连接
     */
    public synchronized void reconnect() {
        // Same test-account guard as init, so reconnect never starts a connection init would have
        // refused.
        if (ConnectUrl.isStoreTestUser()) {
            Logger.d("市场版本的测试账号,不重连MQTT");
            return;
        }

        // Does nothing before init has created the client; unlike init it never rebuilds the
        // client or reloads the conversation list.
        if (mqttCilent != null) {

            if (!mqttCilent.isConnected) {
                mqttCilent.connect();
            }
        }
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        // Keeps the client object, so a later init or reconnect reuses it and can connect again.
        if (mqttCilent != null) {
            mqttCilent.disconnect();
        }
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        // Returns false both before init and while the existing client is disconnected.
        if (mqttCilent != null) {
            return mqttCilent.isConnected;
        }
        return false;
    }

    /**
     * Both reConnected accessors delegate to the client; without a client the getter reports false
     * and the setter does nothing.
     */
    public boolean getReConnected() {
        if (mqttCilent != null) {
            return mqttCilent.reConnected;
        }
        return false;
    }

    public void setReConnected(boolean reConnected) {
        if (mqttCilent != null) {
            mqttCilent.reConnected = reConnected;
        }
    }

    /**
     * 获取离线消息
     */
    public void getOfflineMessage() {
        // Final step of the startup chain: posts the user's name to push/pull and handles the
        // returned array on OkHttp's callback thread.
        getOfflineMessage(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("taowu-getOfflineMessage-onFailure:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    Logger.d("taowu-getOfflineMessage:" + res);

                    try {
                        JSONObject jsonO = JSONObject.parseObject(res);
                        if (jsonO != null) {
                            // Only code "1" counts as success; any other code is dropped silently,
                            // and parse errors are caught below.
                            if ("1".equals(jsonO.getString("code"))) {
                                JSONArray jsonArray = jsonO.getJSONArray("data");
                                TwMsg twMsg = null;
                                TwMsg chatMsg = null;
                                boolean isRecvChat = false;
                                // Entries are handled in array order. Each chat entry is merged
                                // into the conversation list and inserted, so after the loop
                                // chatMsg holds the last chat entry in the array.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    twMsg = GsonUtils.fromJson(jsonArray.get(i).toString(), TwMsg.class);
                                    if ("chat".equals(twMsg.getCategory())) {
                                        //收到聊天消息
                                        isRecvChat = true;
                                        chatMsg = twMsg;
                                        // The conversation partner is whichever side is not the
                                        // logged-in user: for from = me and to = A the user is A,
                                        // and for from = A and to = me it is also A.
                                        twMsg.setUser(DemoApplication.getUserLogin().getUsername().equals(twMsg.getFrom()) ? twMsg.getTo() : twMsg.getFrom());
                                        // The conversation list is updated before the message row
                                        // is inserted; both steps write to the database.
                                        updateRecentContacts(twMsg);
                                        DaoHelper.daoSession.getTwMsgDao().insert(twMsg);

                                    } else if ("call".equals(twMsg.getCategory())) {
                                        //收到房源分享
                                        recvHouseCall(twMsg.getContent());
                                    }
                                }

                                //通知有新的聊天消息
                                if (isRecvChat) {
                                    // One event is posted per pull, carrying only the last chat
                                    // message, so listeners should reload their data instead of
                                    // expecting one event per message.
                                    EventBus.getDefault().post(chatMsg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Error statuses are only closed; there is no retry and no event.
                    response.close();
                }
            }
        });
    }

    /**
     * 发消息
     */
    public TwMsg sendMessage(String category, String to, String msg, MqttCallBack mqttCallBack) {
        // Millisecond timestamp used as a client-side serial: it is stored in state on the
        // outgoing message and passed to onFail, so the caller can match a failure to the TwMsg
        // returned below. Two sends in the same millisecond get the same value.
        final String sn = System.currentTimeMillis() + "";

        TwMsgContent twMsgContent = new TwMsgContent();
        twMsgContent.setType(category);
        twMsgContent.setMessage(msg);

        TwMsg twMsg = new TwMsg();
        twMsg.setFrom(DemoApplication.getUserLogin().getUsername());
        twMsg.setTo(to);
        // This overload always sends category "chat" and puts the category argument into the
        // content type, so category "text" gives a chat message whose content type is "text".
        twMsg.setCategory("chat");
        twMsg.setContent(twMsgContent);
        twMsg.setState(sn);
        String json = GsonUtils.toJson(twMsg);
        // The post is asynchronous: the TwMsg is returned before either callback fires, and onSucc
        // or onFail arrive later on OkHttp's thread.
        HttpUtil.doPostJson(pushService + "push/push", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("mtqq-sendMessage-onFailure:" + e.toString());

                if (mqttCallBack != null) {
                    mqttCallBack.onFail(sn);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    Logger.d("mtqq-sendMessage-onResponse:" + res);

                    try {
                        JSONObject jsonO = JSONObject.parseObject(res);
                        JSONObject jsonData = jsonO.getJSONObject("data");

                        if (mqttCallBack != null) {
                            // Success needs code "1" and a data object. With code "1" and no data,
                            // neither callback fires. onSucc receives state from data and id from
                            // the top-level object.
                            if ("1".equals(jsonO.getString("code"))) {
                                if (jsonData != null) {
                                    String state = jsonData.getString("state");
                                    String id = jsonO.getString("id");
                                    mqttCallBack.onSucc(state, id);
                                }
                            } else {
                                mqttCallBack.onFail(sn);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only printed, so the caller receives neither onSucc nor
                        // onFail for this send.
                        e.printStackTrace();
                    }
                } else {
                    // HTTP error statuses report failure with the local serial, the same as a
                    // network failure.
                    response.close();
                    if (mqttCallBack != null) {
                        mqttCallBack.onFail(sn);
                    }
                }
            }
        });

        return twMsg;
    }

    /**
     * 发送指定类别的消息
     */
    public TwMsg sendMessage(String type, String to, TwMsgContent twMsgContent, MqttCallBack mqttCallBack) {
        // Same flow and callback rules as the other sendMessage, except that the category comes
        // from type and the content object is passed in whole.
        final String sn = System.currentTimeMillis() + "";

        TwMsg twMsg = new TwMsg();
        twMsg.setFrom(DemoApplication.getUserLogin().getUsername());
        twMsg.setTo(to);
        twMsg.setCategory(type);
        twMsg.setContent(twMsgContent);
        twMsg.setState(sn);
        String json = GsonUtils.toJson(twMsg);
        HttpUtil.doPostJson(pushService + "push/push", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("mtqq-sendMessage-onFailure:" + e.toString());

                if (mqttCallBack != null) {
                    mqttCallBack.onFail(sn);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    Logger.d("mtqq-sendMessage-onResponse:" + res);

                    try {
                        JSONObject jsonO = JSONObject.parseObject(res);
                        JSONObject jsonData = jsonO.getJSONObject("data");

                        if (mqttCallBack != null) {
                            if ("1".equals(jsonO.getString("code"))) {
                                if (jsonData != null) {
                                    String state = jsonData.getString("state");
                                    String id = jsonO.getString("id");
                                    mqttCallBack.onSucc(state, id);
                                }
                            } else {
                                mqttCallBack.onFail(sn);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                    if (mqttCallBack != null) {
                        mqttCallBack.onFail(sn);
                    }
                }
            }
        });

        return twMsg;
    }

    /**
     * 获取最近联系人
     */
    public void getRecentContacts(String page, Callback callback) {
        // Page size is fixed at 20. page is passed through as given, and getRecentContactsServer
        // only ever asks for "1".
        String url = pushService + "push/recent-contacts/" + DemoApplication.getUserLogin().getUsername() + "?page=" + page + "&limit=" + 20;
        HttpUtil.doGet(url, callback);
    }

    /**
     * 获取离线消息
     */
    public void getOfflineMessage(Callback callback) {
        // The pull request body carries only the recipient name, in the form {"to": username}.
        JSONObject jsonO = new JSONObject();
        jsonO.put("to", DemoApplication.getUserLogin().getUsername());

        HttpUtil.doPostJson(pushService + "push/pull", jsonO.toString(), callback);
    }

    /**
     * 获取历史记录
     * 每次拉取50条
     * <p>
     * count =  number
     * category = string
     * from      = JID string
     * to =  to
     * endMsgId = string
     */
    public void getHistory(String to, String endMsgId, Callback callback) {
        // Asks for up to 50 chat messages between the logged-in user and to, with endMsgId sent as
        // the paging key; paging further is left to the caller's callback.
        JSONObject jsonO = new JSONObject();
        jsonO.put("count", 50);
        jsonO.put("category", "chat");
        jsonO.put("from", DemoApplication.getUserLogin().getUsername());
        jsonO.put("to", to);
        jsonO.put("endMsgId", endMsgId);
        HttpUtil.doPostJson(pushService + "push/history", jsonO.toString(), callback);
    }

    /**
     * 获取多个用户信息
     */
    public void getUserInfoList(String ids, Callback callback) {
        // ids is either a comma-joined list built by getUserInfo or a single name from
        // getUserName, and it is appended to the query as is.
        String url = pushService + "user/userinfo/list?" + "source=app&ids=" + ids;
        HttpUtil.doGet(url, callback);
    }

    /**
     * 收到推送
     */
    public void recvMessage(TwMsg msg) {
        // Processing is asynchronous: the name lookup may finish on a network thread, and the read
        // flag, notification, save and event all happen inside its success callback.
        final TwMsg twMsg = msg;

        // Messages sent by the logged-in user are marked read and sent, so they never raise a
        // notification below.
        if (twMsg.getFrom().equals(DemoApplication.getUserLogin().getUsername())) {
            //自己发出的消息,会话对象为to
            twMsg.setUser(twMsg.getTo());
            twMsg.setIsRead(true);
            twMsg.setSend(true);
        } else {
            twMsg.setUser(twMsg.getFrom());
        }

        // getUserName reports failures as success with an empty name, so this onSuccess runs even
        // when the lookup fails and the empty onFail is never reached by the shown code.
        getUserName(twMsg.getUser(), new WebCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                twMsg.setUserName(obj);

                // A message for the chat that is open and showing is marked read. Otherwise an
                // unread message raises a notification, and own messages skip it because they were
                // marked read above.
                if (MessageKFChatActivity.userId.equals(twMsg.getUser()) && MessageKFChatActivity.isShow()) {
                    //已读取
                    twMsg.setIsRead(true);
                } else if (!twMsg.getIsRead()) {
                    //显示通知
                    showNotification(mContext, twMsg);
                }

                //更新内存中的最近联系人
                updateRecentContacts(twMsg);

                //入库
                DaoHelper.daoSession.getTwMsgDao().insert(twMsg);

                // Posted after the insert, so a listener that queries the database already sees
                // the new row.
                EventBus.getDefault().post(twMsg);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Looks up a display name in twListMsgList first, matching either side of each conversation.
     * It falls back to user/userinfo/list only when no match has a name. A cached name is
     * delivered synchronously; a fetched one arrives later on OkHttp's thread.
     */
    private void getUserName(String username, final WebCallback<String> myCallBack) {
        //判断是否在会话列表中
        String tempName = "";
        for (int i = 0; twListMsgList != null && i < twListMsgList.size(); i++) {
            if (username.equals(twListMsgList.get(i).getFrom()) || username.equals(twListMsgList.get(i).getTo())) {
                tempName = twListMsgList.get(i).getUserName();
                break;
            }
        }

        // An empty cached name counts as not found, so a conversation without a name still
        // triggers a server lookup.
        if (StringUtils.isNotEmpty(tempName)) {
            //在List中找到此人
            myCallBack.onSuccess(tempName);

        } else {
            getUserInfoList(username, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverName(myCallBack, "");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String username2 = "";
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        Logger.d("getUserInfoList-onResponse:" + res);
                        try {
                            JSONObject jsonO = JSONObject.parseObject(res);
                            if (jsonO != null) {
                                if (jsonO.containsKey("code")) {
                                    if ("1".equals(jsonO.getString("code"))) {

                                        // Only the first record's username is used. An empty
                                        // array, a code other than "1", an error status or a parse
                                        // error all leave the name as "".
                                        JSONArray jsonArray = jsonO.getJSONArray("data");
                                        if (jsonArray.size() > 0) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                                            username2 = jsonObject.getString("username");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                    // Reached on every response path, so the callback runs exactly once with
                    // either the name or "".
                    deliverName(myCallBack, username2);
                }
            });
        }
    }

    /**
     * Catches exceptions thrown by the callback so they do not propagate out of the caller, which
     * here is an OkHttp callback or a cached lookup.
     */
    private static void deliverName(WebCallback<String> callBack, String name) {
        try {
            callBack.onSuccess(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到房源分享
     */
    public void recvHouseCall(TwMsgContent twMsgContent) {
        // Every share is written to the error log before it is handled, including ones ignored
        // below.
        Logger.writeErrLog("recvHouseCall:" + twMsgContent.toString());
        // trust_agent shares carry their title and phone directly and are dispatched at once;
        // every other type needs a house lookup first.
        if ("trust_agent".equals(twMsgContent.getType())) {
            JSONObject jsonMsg = JSONObject.parseObject(twMsgContent.getMessage());

            // The message field is parsed as a JSON object. Both the content and moblie keys,
            // spelled as here, must be present, or the share is ignored.
            if (jsonMsg.containsKey("content") && jsonMsg.containsKey("moblie")) {
                TaowuCallEntity taowuCallEntity = new TaowuCallEntity();
                taowuCallEntity.setTitle(jsonMsg.getString("content"));
                taowuCallEntity.setPhone(jsonMsg.getString("moblie"));
                taowuCallEntity.setAgent(GsonUtils.toJson(twMsgContent));

                if (InsideServiceWuYi.mHandler != null) {
                    InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_WEB_CALL, taowuCallEntity).sendToTarget();
                }
            }
        } else {
            TaowuCallEntity taowuCallEntity = new TaowuCallEntity();
            // Maps the share type to the one-letter code that getHouseDetail branches on:
            // second_hand to s, rent to r, new to n. Any other type leaves the type unset, so
            // getHouseDetail matches no branch and nothing is dispatched.
            if ("second_hand".equals(twMsgContent.getType())) {
                taowuCallEntity.setType("s");

            } else if ("rent".equals(twMsgContent.getType())) {
                taowuCallEntity.setType("r");

            } else if ("new".equals(twMsgContent.getType())) {
                taowuCallEntity.setType("n");
            }
            // agent keeps the whole content serialized as JSON, as in the trust_agent branch.
            taowuCallEntity.setAgent(GsonUtils.toJson(twMsgContent));

            JSONObject jsonMsg = JSONObject.parseObject(twMsgContent.getMessage());
            // Both houseId and moblie must exist; without either, no detail is fetched and nothing
            // is dispatched.
            if (jsonMsg.containsKey("houseId") && jsonMsg.containsKey("moblie")) {
                taowuCallEntity.setHouse(jsonMsg.getString("houseId"));
                taowuCallEntity.setPhone(jsonMsg.getString("moblie"));
                // The time is taken on this device when the share is handled, not from the
                // message.
                taowuCallEntity.setTime(System.currentTimeMillis());

                getHouseDetail(taowuCallEntity);
            }
        }
    }

    /**
     * Runs the blocking detail fetch on a new thread. Each branch fills title, address, zone,
     * area, price, house type and house number, then sends the entity to the service handler as
     * WHAT_WEB_CALL. The entity is dropped when the handler is null.
     */
    private void getHouseDetail(final TaowuCallEntity taowuCallEntity) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                if ("s".equals(taowuCallEntity.getType())) {
                    //获取二手房详情
                    GetDate getData = new GetDate(mContext);
                    SellDetail shi = getData.getCsDetail(taowuCallEntity.getHouse());

                    if (shi != null) {
                        // Floor, room and unit are each decoded with the house id before the title
                        // is built, because the title uses the decoded values.
                        shi.setFloornum(WhiteUtils.decode(shi.getFloornum(), shi.getHouseId()));
                        shi.setRoomno(WhiteUtils.decode(shi.getRoomno(), shi.getHouseId()));
                        shi.setUnitno(WhiteUtils.decode(shi.getUnitno(), shi.getHouseId()));

                        // The title has the form "name floor#room", with "(unit单元)" appended when
                        // the unit is non-empty; lpname A, floor 3, room 301 and unit 2 give "A
                        // 3#301(2单元)".
                        String title = shi.getLpname() + " " + shi.getFloornum() + "#" + shi.getRoomno();
                        if (StringUtils.isNotEmpty(shi.getUnitno())) {
                            title = title + "(" + shi.getUnitno() + "单元)";
                        }
                        taowuCallEntity.setTitle(title);
                        taowuCallEntity.setAddress(shi.getLpaddress());
                        taowuCallEntity.setZoneName(shi.getZoneName());
                        taowuCallEntity.setArea(shi.getArea() + "㎡");
                        // The total price is shown with the 万 suffix, and the area with ㎡.
                        taowuCallEntity.setPrice(shi.getTotalprice() + "万");
                        taowuCallEntity.setHouseType(WhiteUtils.getHouseType(shi.getRoomNum(), shi.getHallNum(), shi.getToiletNum()));
                        taowuCallEntity.setHouseNo(shi.getListingid());


                        if (InsideServiceWuYi.mHandler != null) {
                            InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_WEB_CALL, taowuCallEntity).sendToTarget();
                        }
                    } else {
                        // Shown when the fetch returns null; in that case nothing is dispatched.
                        HintUtils.showToast(mContext, "获取二手房详情失败");
                    }

                } else if ("r".equals(taowuCallEntity.getType())) {
                    GetDate getData = new GetDate(mContext);
                    RentalDetail zu = getData.getCzFyDetail(taowuCallEntity.getHouse());
                    if (zu != null) {
                        zu.setFloornum(WhiteUtils.decode(zu.getFloornum(), zu.getHouseId()));
                        zu.setHousenum(WhiteUtils.decode(zu.getHousenum(), zu.getHouseId()));
                        zu.setUnitno(WhiteUtils.decode(zu.getUnitno(), zu.getHouseId()));

                        // Rentals build the same title format from housenum instead of roomno, and
                        // the price is the monthly rent with the 元/月 suffix.
                        String title = zu.getLpname() + " " + zu.getFloornum() + "#" + zu.getHousenum();
                        if (StringUtils.isNotEmpty(zu.getUnitno())) {
                            title = title + "(" + zu.getUnitno() + "单元)";
                        }
                        taowuCallEntity.setTitle(title);
                        taowuCallEntity.setAddress(zu.getLpaddress());
                        taowuCallEntity.setZoneName(zu.getZoneName());
                        taowuCallEntity.setArea(zu.getArea() + "㎡");
                        taowuCallEntity.setPrice(zu.getRent() + "元/月");
                        taowuCallEntity.setHouseType(WhiteUtils.getHouseType(zu.getRoomNum(), zu.getHallNum(), zu.getToiletNum()));
                        taowuCallEntity.setHouseNo(zu.getHouseNo());

                        if (InsideServiceWuYi.mHandler != null) {
                            InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_WEB_CALL, taowuCallEntity).sendToTarget();
                        }
                    } else {
                        HintUtils.showToast(mContext, "获取出租房详情失败");
                    }
                } else if ("n".equals(taowuCallEntity.getType())) {
                    //获取新房详情
                    NewPropertyBean newProperty = NewPropertyData.getInstance().getLpInfo4Phone(taowuCallEntity.getHouse());
                    if (newProperty != null) {
                        // New properties reuse the entity fields: area holds the green ratio as a
                        // percentage, houseType holds the volume rate and houseNo holds a usage
                        // label.
                        taowuCallEntity.setTitle("[新房]" + newProperty.getLpname());
                        taowuCallEntity.setAddress(newProperty.getAddress());
                        taowuCallEntity.setZoneName(newProperty.getZoneName());
                        taowuCallEntity.setArea(newProperty.getGreen() + "%");
                        taowuCallEntity.setPrice(newProperty.getPrice() + "");
                        taowuCallEntity.setHouseType(newProperty.getVolumeRate());

                        String houseNo = "";
                        // loupanType "0", "1" and "2" map to residential, commercial and mixed
                        // use; any other value leaves houseNo empty.
                        if ("0".equals(newProperty.getLoupanType())) {
                            houseNo = "住宅";
                        } else if ("1".equals(newProperty.getLoupanType())) {
                            houseNo = "商用";
                        } else if ("2".equals(newProperty.getLoupanType())) {
                            houseNo = "商住两用";
                        }
                        taowuCallEntity.setHouseNo(houseNo);

                        if (InsideServiceWuYi.mHandler != null) {
                            InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_WEB_CALL, taowuCallEntity).sendToTarget();
                        }
                    } else {
                        HintUtils.showToast(mContext, "获取新房详情失败");
                    }
                }
            }
        }.start();
    }

    /**
     * 初始化最近联系人,为空时再获取服务器的联系人
     */
    public void getRecentContactsDb() {
        // Runs on a new thread and replaces twListMsgList with the 50 rows that have the latest
        // stored LastTime. The order reflects the stored times, before they are refreshed below.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //从数据库-》内存
                twListMsgList = DaoHelper.daoSession.getTwListMsgDao().queryBuilder().limit(50).offset(0).orderDesc(TwListMsgDao.Properties.LastTime).list();

                //设置最近联系人消息
                TwListMsg twListMsg;
                // Each row takes its last time, last message and unread flag from the newest TwMsg
                // for that user, and then all rows are written back in one transaction.
                for (int i = 0; i < twListMsgList.size(); i++) {
                    twListMsg = twListMsgList.get(i);
                    setLastMessageByUser(twListMsg);
                }

                DaoHelper.daoSession.getTwListMsgDao().updateInTx(twListMsgList);

                // An empty table triggers the server fetch, which also inserts rows; a non-empty
                // one only refreshes names, with no insert, so rows are not duplicated. With an
                // empty username the chain stops here and no offline messages are pulled.
                if (twListMsgList.size() == 0) {
                    //从服务器获取最近联系人
                    if (StringUtils.isNotEmpty(DemoApplication.getUserLogin().getUsername())) {
                        getRecentContactsServer();
                    }
                } else {
                    getUserInfo(false);
                }
            }
        }.start();
    }

    //设置最近联系人的消息内容
    private void setLastMessageByUser(TwListMsg twListMsg) {

        // Fetches only the newest message for this conversation partner, ordered by Time.
        List<TwMsg> twMsgList = DaoHelper.daoSession.getTwMsgDao().queryBuilder()
                .where(TwMsgDao.Properties.User.eq(twListMsg.getUser()))
                .limit(1)
                .orderDesc(TwMsgDao.Properties.Time)
                .list();

        if (twMsgList.size() > 0) {
            twListMsg.setLastTime(twMsgList.get(0).getTime());
            twListMsg.setLastMessage(twMsgList.get(0).getContent());

            // The unread count works as a flag: it becomes 1 when the newest message is unread,
            // and otherwise keeps its stored value.
            if (!twMsgList.get(0).getIsRead()) {
                //未读则标记未读数为1
                twListMsg.setUnreadnum(1);
            }
        }
    }

    private void getRecentContactsServer() {
        // Runs on a new thread and replaces the list with an empty one before the request, so
        // lookups see an empty list rather than null while it is pending. Only the first page of
        // 20 is fetched.
        new Thread() {
            @Override
            public void run() {
                super.run();
                twListMsgList = new ArrayList<>();

                //从服务器获取最近联系人
                getRecentContacts("1", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.d("getRecentContacts-onFailure:" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String res = response.body().string();
                            Logger.d("getRecentContacts-onResponse:" + res);
                            JSONObject jsonO = JSONObject.parseObject(res);
                            if (jsonO != null) {
                                if (jsonO.containsKey("code")) {
                                    if ("1".equals(jsonO.getString("code"))) {
                                        TwListMsg twListMsg;
                                        JSONArray jsonArray = jsonO.getJSONArray("data");
                                        for (int i = 0; i < jsonArray.size(); i++) {

                                            twListMsg = GsonUtils.fromJson(jsonArray.get(i).toString(), TwListMsg.class);
                                            // Entries with no from are skipped; the partner is
                                            // chosen as in the offline pull, as the side that is
                                            // not the logged-in user.
                                            if (twListMsg != null && StringUtils.isNotEmpty(twListMsg.getFrom())) {
                                                if (DemoApplication.getUserLogin().getUsername().equals(twListMsg.getFrom())) {
                                                    twListMsg.setUser(twListMsg.getTo());
                                                } else {
                                                    twListMsg.setUser(twListMsg.getFrom());
                                                }
                                                twListMsgList.add(twListMsg);
                                            }
                                        }
                                        // Called with insertDb true so the server list is saved.
                                        // On failure or a code other than "1" the list stays empty
                                        // and getOfflineMessage is never reached.
                                        getUserInfo(true);
                                    }
                                }
                            }
                        } else {
                            response.close();
                        }
                    }
                });
            }
        }.start();
    }

    //补充会话列表内的用户信息
    private void getUserInfo(final boolean insertDb) {
        // Only partners that isMobileNO rejects are queried; their names are joined with commas,
        // so ["a", "b"] becomes "a,b".
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < twListMsgList.size(); i++) {
            if (!MathUitls.isMobileNO(twListMsgList.get(i).getUser())) {
                idList.add(twListMsgList.get(i).getUser());
            }
        }

        if (idList.size() > 0) {
            String ids = StringUtils.join(idList, ",");
            getUserInfoList(ids, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.d("getUserInfoList-onFailure:" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        Logger.d("getUserInfoList-onResponse:" + res);
                        try {
                            JSONObject jsonO = JSONObject.parseObject(res);
                            if (jsonO != null) {
                                if (jsonO.containsKey("code")) {
                                    if ("1".equals(jsonO.getString("code"))) {
                                        JSONArray jsonArray = jsonO.getJSONArray("data");
                                        JSONObject jsonObj;
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            jsonObj = jsonArray.getJSONObject(i);
                                            for (int j = 0; j < twListMsgList.size(); j++) {
                                                // Each returned record updates the first
                                                // conversation whose user equals the record's mobile
                                                // field; a blank username removes that conversation
                                                // from the list instead.
                                                if (twListMsgList.get(j).getUser().equals(jsonObj.getString("mobile"))) {
                                                    if (StringUtils.isNotBlank(jsonObj.getString("username"))) {
                                                        twListMsgList.get(j).setUserName(jsonObj.getString("username"));
                                                    } else {
                                                        // The break right after the removal keeps the
                                                        // shifted indices from being used.
                                                        twListMsgList.remove(j);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The insert runs after names are filled, so removed conversations
                                // are not saved. getOfflineMessage runs whenever the body parsed
                                // to an object, even with a code other than "1"; network failures
                                // and error statuses end the chain without pulling offline
                                // messages.
                                if (insertDb) {
                                    //存入数据库
                                    DaoHelper.daoSession.getTwListMsgDao().insertInTx(twListMsgList);
                                }

                                getOfflineMessage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        response.close();
                    }
                }
            });
        } else {
            // With nothing to look up, the list is saved as it is and offline messages are pulled
            // at once.
            if (insertDb) {
                //存入数据库
                DaoHelper.daoSession.getTwListMsgDao().insertInTx(twListMsgList);
            }

            getOfflineMessage();
        }
    }

    /**
     * 更新内存和数据库中的最近联系人
     */
    public void updateRecentContacts(TwMsg twMsg) {
        // Matches on the conversation partner. The first match gets the message's from, to and
        // content, and is marked unread when the message is unread; this method never clears the
        // unread mark.
        boolean isUpdated = false;
        if (twListMsgList != null) {
            for (int i = 0; i < twListMsgList.size(); i++) {
                if (twMsg.getUser().equals(twListMsgList.get(i).getUser())) {
                    twListMsgList.get(i).setFrom(twMsg.getFrom());
                    twListMsgList.get(i).setTo(twMsg.getTo());
                    twListMsgList.get(i).setLastMessage(twMsg.getContent());

                    if (!twMsg.getIsRead()) {
                        //未读则标记未读数为1
                        twListMsgList.get(i).setUnreadnum(1);
                    }

                    DaoHelper.daoSession.getTwListMsgDao().update(twListMsgList.get(i));
                    isUpdated = true;
                    break;
                }
            }
        }

        // A new conversation goes to the head of the list so it is listed first, and is inserted
        // into the database. Its unread count starts at 1 even for a read message. When the list
        // is still null, only the insert happens.
        if (!isUpdated) {
            TwListMsg twListMsg = new TwListMsg();
            twListMsg.setFrom(twMsg.getFrom());
            twListMsg.setTo(twMsg.getTo());
            twListMsg.setLastTime(twMsg.getTime());
            twListMsg.setLastMessage(twMsg.getContent());
            twListMsg.setUser(twMsg.getUser());

            twListMsg.setUnreadnum(1);

            if (twListMsgList != null) {
                twListMsgList.add(0, twListMsg);
            }
            DaoHelper.daoSession.getTwListMsgDao().insert(twListMsg);
        }
    }

    //设置某一个会话为已读
    public void setRecentContactsReaded(TwListMsg twListMsg) {
        // Updates the given object and its row; an entry in twListMsgList changes only if it is
        // this same object.
        twListMsg.setUnreadnum(0);
        DaoHelper.daoSession.getTwListMsgDao().update(twListMsg);
    }

    //根据账号,设置某一个会话为已读
    public void setRecentContactsReaded(String user) {
        // Does nothing when the list is null or user is empty, and clears only the first matching
        // conversation.
        if (twListMsgList != null) {
            if (StringUtils.isNotEmpty(user)) {
                for (int i = 0; i < twListMsgList.size(); i++) {
                    if (user.equals(twListMsgList.get(i).getUser())) {
                        twListMsgList.get(i).setUnreadnum(0);
                        DaoHelper.daoSession.getTwListMsgDao().update(twListMsgList.get(i));
                        break;
                    }
                }
            }
        }
    }


    /**
     * 显示通知
     */
    public static void showNotification(Context context, TwMsg twMsg) {
        String showName = getShowName(twMsg);

        //点击后打开的activity
        Intent intent = new Intent(context, MessageKFChatActivity.class);

        // Needed because context may not be an activity, and Android requires a new task when an
        // activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", twMsg.getFrom());
        intent.putExtra("username", twMsg.getUserName());
        // The houseid extra carries the raw message text, whatever the content type is.
        intent.putExtra("houseid", twMsg.getContent().getMessage());
        // The action differs per sender, so with the shared request code 0 each sender gets its
        // own PendingIntent, since extras do not count when intents are compared.
        // FLAG_UPDATE_CURRENT then refreshes that sender's extras.
        intent.setAction(twMsg.getFrom());//使用setAction

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String text = "[暂不支持该消息]";
        // The content type is checked first: text shows the message itself, while image, audio and
        // house show placeholders. Category "house" is checked last, and anything else shows the
        // unsupported label.
        if ("text".equals(twMsg.getContent().getType())) {
            text = twMsg.getContent().getMessage();

        } else if ("image".equals(twMsg.getContent().getType())) {
            text = "[图片]";

        } else if ("audio".equals(twMsg.getContent().getType())) {
            text = "[语音]";

        } else if ("house".equals(twMsg.getContent().getType())) {
            text = "[房源]";

        } else if ("house".equals(twMsg.getCategory())) {
            text = "[房源]";
        }

        PhoneUtils.showNotification(context, showName, text, pendingIntent);
    }

    /**
     * Falls back to the sender when the user name is blank, and masks a mobile number's middle
     * four digits, turning 12345678901 into 123****8901. When both the name and the sender are
     * empty, the blank name is returned unchanged.
     */
    private static String getShowName(TwMsg twMsg) {
        String showName = twMsg.getUserName();
        if (StringUtils.isBlank(showName)) {
            if (StringUtils.isNotEmpty(twMsg.getFrom())) {
                showName = twMsg.getFrom();
                if (MathUitls.isMobileNO(twMsg.getFrom())) {
                    //手机号中间四位打码
                    showName = showName.substring(0, 3) + "****" + showName.substring(7);
                }
            }
        }
        return showName;
    }

}
