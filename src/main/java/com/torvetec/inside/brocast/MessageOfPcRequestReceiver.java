/*
 * Handles control broadcasts relayed from the PC side. Follow-up confirmations clear a
 * FllowManager window. A PLAYMUSIC JSON message plays audio, and every other message is parsed
 * with Gson into a PcRequestEntity. A non-blank jiankong field routes to setJianKongRequest, which
 * stores the enable_phone flag, forwards a message to InsideServiceWuYi.mHandler and reports
 * availability to the server. Otherwise the encoded phone is decoded in place and the request goes
 * to dialing or to SMS sending. The Context from the latest onReceive is kept in mContext, which
 * the dial, notification and SMS helpers read, including the asynchronous getPrivateNumber
 * callback.
 */
package com.torvetec.inside.brocast;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.PcRequestEntity;
import com.torvetec.inside.myutils.FllowManager;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NotifyUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class MessageOfPcRequestReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive before any branch runs, so a later broadcast replaces the
     * Context that the helpers and the pending getPrivateNumber callback use.
     */
    private Context mContext;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        this.mContext = mContext;
        if (intent == null) {
            return;
        }
        // The intent's own type extra is checked before the message body, so follow-up
        // confirmations never reach JSON parsing.
        String requestType = intent.getStringExtra("type");
        if ("ADDED_FLLOW".equals(requestType)) {
            String houseId = intent.getStringExtra("houseId");
            String userId = intent.getStringExtra("userId");
            String callRecordId = intent.getStringExtra("callrecordid");
            // The follow-up window is keyed by the callrecordid extra; houseId is only written to
            // the log.
            FllowManager.getInstance().clearWindow(callRecordId);
            Logger.writeErrLog("pc-addfllow:" + houseId);
            return;
        } else if ("ADDED_GUEST_FLLOW".equals(requestType)) {
            String guestId = intent.getStringExtra("guestId");
            String userId = intent.getStringExtra("userId");
            String callRecordId = intent.getStringExtra("callrecordid");
            FllowManager.getInstance().clearWindow(callRecordId);
            Logger.writeErrLog("pc-addfllow-guest,"+guestId+","+callRecordId);
            return;
        }
        // Every other broadcast carries the netty message text, which is parsed twice: first as a
        // json-lib JSONObject only to detect PLAYMUSIC, then with Gson into PcRequestEntity.
        String message = intent.getStringExtra("com.netty.system_message_context");
        JSONObject json = JSONObject.fromObject(message);
        if(json.containsKey("type") && "PLAYMUSIC".equals(json.getString("type"))){
            String url = json.getString("data");
            // The data field is a URL that MyUtils.getTokenUrl turns into the playable path;
            // playback happens only while the app is in the foreground, otherwise a toast asks the
            // user to open the app.
            String fullPath = MyUtils.getTokenUrl(url);
            if(!AppUtils.isAppForeground()){
                HintUtils.showToast(mContext,"请先打开帮你忙APP");
            }else{
                Mp3Player.getInstance().playMp3(fullPath);
            }

            return;
        }
        Logger.d("onReceive: pc端控制消息接收到了 " + message);
        Logger.writeErrLog("receiveFromPc:"+(message));
        // Gson maps the same message onto PcRequestEntity; a null result ends handling without any
        // toast.
        PcRequestEntity pcRequestEntity = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(message, PcRequestEntity.class);
        if (pcRequestEntity == null) {
            return;
        }
        try {
            // A non-blank jiankong value takes precedence, so such messages skip phone decoding
            // and type dispatch entirely.
            if (StringUtils.isNotBlank(pcRequestEntity.getJiankong())) {
                setJianKongRequest(pcRequestEntity);
            } else {
                if(pcRequestEntity.getData()!=null){
                    // The phone arrives encoded and is replaced in place with the
                    // JiaMiUtils.decode result, so setCallRequest and setSmsRequest both receive
                    // the decoded number.
                    String phone = JiaMiUtils.decode(pcRequestEntity.getData().getPhone());
                    pcRequestEntity.getData().setPhone(phone);
                    Logger.d("onReceive: 电话号码为---> " + pcRequestEntity.getData().getPhone());
                }
                // Both call and cancel go to setCallRequest, which returns at once for cancel; any
                // type other than these and SMS is ignored.
                if (pcRequestEntity.getType() != null && ("call".equals(pcRequestEntity.getType()) || "cancel".equals(pcRequestEntity.getType()))) {
                    setCallRequest(pcRequestEntity);
                } else if (pcRequestEntity.getType() != null && "SMS".equals(pcRequestEntity.getType())) {
                    setSmsRequest(pcRequestEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.writeErrLog("receiveFromPc-error:" + e.getMessage());
            HintUtils.showToast(mContext, "处理PC端请求失败：" + e.getMessage());
        }
    }

    /**
     * disable_phone and able_phone store enable_phone in the EnablePhone preferences, send the
     * user id to the service handler, and report 0 or 1 to the server. jiankong_phone only sends
     * the report message to the service, and values containing android_notification pass the whole
     * entity to it. Other values are ignored.
     */
    private void setJianKongRequest(PcRequestEntity pcRequestEntity) {
        String jiankong = pcRequestEntity.getJiankong();
        if ("disable_phone".equals(jiankong)) {
            SharedPreferences enablePhone = mContext.getSharedPreferences("EnablePhone", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = enablePhone.edit();
            edit.putBoolean("enable_phone", false);
            // commit is synchronous, so the stored flag is already persisted when the handler
            // message is sent.
            edit.commit();
            // The handler message is skipped while the static handler is null, but the preference
            // change and the server report still happen.
            if (InsideServiceWuYi.mHandler != null) {
                InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_DISABLE_PHONE, pcRequestEntity.getUserid()).sendToTarget();
            }
            callBackBaPing("0");
        } else if ("able_phone".equals(jiankong)) {
            SharedPreferences enablePhone = mContext.getSharedPreferences("EnablePhone", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = enablePhone.edit();
            edit.putBoolean("enable_phone", true);
            edit.commit();
            if (InsideServiceWuYi.mHandler != null) {
                InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_ENABLE_PHONE, pcRequestEntity.getUserid()).sendToTarget();
            }
            callBackBaPing("1");
        } else if ("jiankong_phone".equals(jiankong)) {
            if (InsideServiceWuYi.mHandler != null) {
                InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_REPORT_PHONE, pcRequestEntity.getUserid()).sendToTarget();
            }
        } else if (jiankong != null && jiankong.contains("android_notification")) {
            if (InsideServiceWuYi.mHandler != null) {
                InsideServiceWuYi.mHandler.obtainMessage(InsideServiceWuYi.WHAT_PC_NOTIFICATION, pcRequestEntity).sendToTarget();
            }
            if(jiankong.contains("android_notification_time")){
                callBackBaPing("0");
            }
        }
    }

    /**
     * Sends the availability value, 0 or 1 from the callers, to the server through LoginApi; the
     * response message is only logged.
     */
    private void callBackBaPing(String isavaiphone){
        LoginApi.getInstance().updateUserPoneAble(isavaiphone, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                Logger.writeErrLog("updateUserPoneAble:"+isavaiphone+","+response.getMsg());
            }
        });
    }

    /**
     * If PhoneUtils.isShowing is true, nothing is dialed and a disable_phone_return reply is sent
     * back over Netty instead. Otherwise the nested data type picks the customer: 0 maps status s,
     * r or e to the sale, rent or estate_house key and needs fyId, while 1 and 8 map to guest and
     * need kyId. Those three types go through getPrivateNumber; any other type dials the phone
     * directly.
     */
    private void setCallRequest(PcRequestEntity entity) throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        String type = entity.getType();
        if ("cancel".equals(type)) {
            return;
        }

        if (entity.getData() == null) {
            return;
        }
        if (PhoneUtils.isShowing(mContext)) {
            // 通知PC端当前手机不可用
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "disable_phone_return");
            jsonObject.put("content", "当前手机不可用");
            MessageJSON messageJSON = new MessageJSON();
            messageJSON.setModelId(6);
            messageJSON.setFunId(2);
            // The reply travels as a serialized JSON string under the json key of the MessageJSON
            // body, addressed with modelId 6 and funId 2.
            Map body = new HashMap<>();
            body.put("json", jsonObject.toString());
            messageJSON.setBody(body);
            InsideNettyManager.sendMessage(messageJSON);
        } else {
            if (entity.getData() != null) {
                if (entity.getData() == null || entity.getData().getData() == null) {
                    return;
                }
            }
            String customerId = "";
            String phone = entity.getData().getPhone();
            PcRequestEntity.DataBeanX.DataBean data = entity.getData().getData();
            String customerType = "";
            //判断打电话的类型
            String requestType = entity.getData().getType();

            // Example: type 0 with status r and fyId 42 leads to getPrivateNumber(phone, rent key,
            // 42). An unrecognized status leaves customerType empty but still proceeds when fyId
            // is set.
            if ("0".equals(requestType)) {
                String status = data.getStatus();
                if ("s".equals(status)) {
                    customerType = CustomerType.sale.getKey();
                } else if ("r".equals(status)) {
                    customerType = CustomerType.rent.getKey();
                } else if ("e".equals(status)) {
                    customerType = CustomerType.estate_house.getKey();
                }
                customerId = data.getFyId();
                // A missing id aborts with a toast before any network request is made.
                if (StringUtils.isEmpty(customerId)) {
                    HintUtils.showToast(mContext, "fyId为空");
                    return;
                }
            } else if ("1".equals(requestType)) {
                customerType = CustomerType.guest.getKey();
                customerId = data.getKyId();
                if (StringUtils.isEmpty(customerId)) {
                    HintUtils.showToast(mContext, "kyId为空");
                    return;
                }
            } else if ("8".equals(requestType)) {
                customerType = CustomerType.guest.getKey();
                customerId = entity.getData().getData().getKyId();
                if (StringUtils.isEmpty(customerId)) {
                    HintUtils.showToast(mContext, "kyId为空");
                    return;
                }
            }
            // 判断打电话的类型,拨打不同的号码
            if ("8".equals(requestType) | "1".equals(requestType) | "0".equals(requestType)) {
                getPrivateNumber(phone, customerType, customerId);
            } else {
                call(phone);
            }
        }
    }

    /**
     * Asks CallPhoneApi for a number to dial for this customer and dials the returned string. On
     * Android 10 (API Q) and later it dials only while the app is in the foreground and posts a
     * notification otherwise. An empty data string does nothing, and a failed response shows its
     * message as a toast.
     */
    public void getPrivateNumber(String number, String houseType, String houseId) {

        CallPhoneApi.getInstance().getPrivateNumber(number, houseId, houseType, "", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    // response.data is cast to String, so a successful response must carry the
                    // number as a plain string or the cast throws inside the callback.
                    String data = (String) response.data;
                    if (!TextUtils.isEmpty(data)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 判断应用是否在前台
                            if(AppUtils.isAppForeground()){
                                call(data);
                            }else {
                                backGroundNotification();
                            }
                        } else {
                            //拨打电话的方法
                            call(data);
                        }
                    }
                } else {
                    HintUtils.showToast(mContext,response.getMsg());
                }
            }
        });
    }

    /**
     * Without CALL_PHONE permission the number is not dialed. The permission is requested from the
     * top activity with request code 1000, or a toast asks for it when no activity is available;
     * nothing here dials again after a grant.
     */
    private void call(String phone) {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有拨打电话的权限，先申请权限
            Activity topActivity = ActivityUtils.getTopActivity();
            if(topActivity!=null){
                ActivityCompat.requestPermissions(topActivity, new String[]{Manifest.permission.CALL_PHONE},
                        1000);
            }else{
                HintUtils.showToast(mContext,"请先授予帮你忙APP拨打电话的权限");
            }
        } else {
            //已经获得该权限,直接拨打电话
            CallUtils.call(mContext, phone);
        }
    }

    /**
     * Posts notification id 100100 whose tap opens MainActivity; request code 100 with
     * FLAG_UPDATE_CURRENT reuses the same PendingIntent on repeated posts.
     */
    private void backGroundNotification() {
        Intent intent = new Intent(mContext, MainActivity.class);
        String title = "拨号通知！";
        String content = "拨号失败！请打开销管软件再尝试拨号。";
        NotifyUtils.showMessageNotification(title, content,
                PendingIntent.getActivity(mContext, 100, intent, PendingIntent
                        .FLAG_UPDATE_CURRENT), 100100);
    }

    /**
     * Throws when content or phone is blank so that onReceive shows the error toast. Both
     * PendingIntents use the current time cast to int as their request code; the sent broadcast
     * carries the address and body extras, while the delivered one carries none.
     */
    private void setSmsRequest(PcRequestEntity pcRequestEntity) throws Exception {
        if (pcRequestEntity.getData() == null || StringUtils.isBlank(pcRequestEntity.getData().getContent()) ||
                StringUtils.isBlank(pcRequestEntity.getData().getPhone())) {
            throw new Exception("参数错误--> " + pcRequestEntity.toString());
        }
        // The getJiMiPhone result appears only in the log line; the SMS and the sent extras use
        // the unmodified phone.
        String phone = PhoneUtils.getJiMiPhone(pcRequestEntity.getData().getPhone());
        Logger.writeErrLog("setSmsRequest发送短信:"+pcRequestEntity.getData().getContent()+"("+phone+")");
        Intent sentIntent = new Intent("sms_sent");
        sentIntent.putExtra("address", pcRequestEntity.getData().getPhone());
        sentIntent.putExtra("body", pcRequestEntity.getData().getContent());
        PendingIntent sentPi = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(),
                sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent deliverIntent = new Intent("sms_delivered");
        PendingIntent deliverPi = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(),
                deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A null service-center address makes SmsManager use the default SMS center.
        SmsManager.getDefault().sendTextMessage(pcRequestEntity.getData().getPhone(),
                null, pcRequestEntity.getData().getContent(), sentPi, deliverPi);
    }
}
