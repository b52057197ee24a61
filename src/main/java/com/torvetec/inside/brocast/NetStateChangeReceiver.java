/*
 * Reacts to network changes once the user has logged in: the current network type is compared with
 * the last type seen, and only a new type is acted on. Wi-Fi and 4G count as connected: the
 * download is resumed, unread SMS are announced, and every registered listener gets the type with
 * true. Any other type, including no network, gives listeners null and false. The last type is
 * static, so every receiver instance shares it.
 */
package com.torvetec.inside.brocast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.message.SimMessageFragment;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.database.SMSSQLliteManeger;
import com.torvetec.inside.listener.builder.NetStateChangeListenerBuilder;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.sms.entity.SMSInfo;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.PhoneUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 监听网络状态变化的广播接收者
 */

public class NetStateChangeReceiver extends BroadcastReceiver {

    private final String TAG = NetStateChangeReceiver.class.getSimpleName();
    /**
     * Starts null, so the first broadcast after login is always acted on.
     */
    private static String netType;
    private static Context mContext;


    private List<SMSInfo> smsInfos;
    private SMSSQLliteManeger smssqLliteManeger;
    private HashMap<String, CustomerInfo> mapChecked;

    @Override
    public void onReceive(Context context, Intent arg1) {
        mContext = context;

        //登录失败则无意义操作
        if (!ConnectUrl.isLoginOk) {
            // Before login netType is not updated, so the first broadcast after login is compared
            // with the type recorded earlier, or with null.
            return;
        }

        //闭锁，一样的网络信息无反应
        if (StringUtils.isNotBlank(netType) && netType.equals(NetworkUtil.getCurrentNetworkType(mContext))) {
            // Repeated broadcasts for the same type, such as a reconnect on the same Wi-Fi, are
            // ignored.
            return;
        }

        netType = NetworkUtil.getCurrentNetworkType(mContext);
        Logger.writeErrLog("网络切换了：" + netType + "，当前有无网络：" + NetworkUtil.isNetworkConnected(mContext));
        // Types other than these two, such as 3G or no connection, are treated as disconnected.
        if (!netType.equals("Wi-Fi") && !netType.equals("4G")) {
            if (NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().getOnNetStateChangeListenerList().size() > 0) {
                for (NetStateChangeListenerBuilder.OnNetStateChangeListener onNetStateChangeListener : NetStateChangeListenerBuilder
                        .getNetStateChangeListenerBuilder().getOnNetStateChangeListenerList()) {
                    onNetStateChangeListener.onNetStateChang(null, false);
                }
            }
        } else {
            // The download is resumed and unread SMS are checked only on Wi-Fi or 4G.
            UpdateUtil.resumeDownload();

            //提醒查询短信
            showSMS();

            if (NetStateChangeListenerBuilder.getNetStateChangeListenerBuilder().getOnNetStateChangeListenerList().size() > 0) {
                for (NetStateChangeListenerBuilder.OnNetStateChangeListener onNetStateChangeListener : NetStateChangeListenerBuilder
                        .getNetStateChangeListenerBuilder().getOnNetStateChangeListenerList()) {
                    onNetStateChangeListener.onNetStateChang(netType, true);
                }
            }
        }
    }

    /**
     * 提醒有未读的短信
     */
    private void showSMS() {
        smssqLliteManeger = SMSSQLliteManeger.getInstance(mContext);
        // The query runs on the calling thread; the loop over its results runs on a new thread.
        smsInfos = smssqLliteManeger.query();
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < smsInfos.size(); i++) {
                    String phone = smsInfos.get(i).getAddress();
                    if(phone.contains("+")){
                        // An address with a plus is taken to start with a three-character country
                        // code: "+8613800138000" becomes "13800138000".
                        phone = phone.substring(3).trim();
                    }

                    //判断未读
                    if (smsInfos.get(i).getRead() == -1) {
                        // A read value of -1 marks an unread message; other messages are skipped.
                        try {
                            CustomerInfo customerInfo = PhoneData.getTelPhoneDetail(phone);

                            if (customerInfo != null && StringUtils.isNotEmpty(customerInfo.getHouseId())) {
                                // When the customer has a house id, room, floor and unit are
                                // decoded with that id.
                                customerInfo.setRoomno(WhiteUtils.decode(customerInfo.getRoomno(), customerInfo.getHouseId()));
                                customerInfo.setFloornum(WhiteUtils.decode(customerInfo.getFloornum(), customerInfo.getHouseId()));
                                customerInfo.setUnitno(WhiteUtils.decode(customerInfo.getUnitno(), customerInfo.getHouseId()));
                            }

                            mapChecked = new HashMap<>();

                            Intent it = new Intent(mContext, SMSChatActivity.class);
                            it.putExtra("address", smsInfos.get(i).getAddress());
                            // Setting the action to the address keeps a separate PendingIntent per
                            // sender, since request code 0 and FLAG_UPDATE_CURRENT would otherwise
                            // reuse one.
                            it.setAction(smsInfos.get(i).getAddress());
                            String contentStr = "";
                            if (customerInfo != null) {
                                mapChecked.put(smsInfos.get(i).getAddress(), customerInfo);

                                //插入数据库的联系人字段
                                List<SMSInfo> dataList = smssqLliteManeger.query(smsInfos.get(i).getAddress());
                                for (int j = 0; j < dataList.size(); j++) {
                                    // Inside this branch read is -1, so the check passes and every
                                    // stored SMS for the address gets the customer's org and name
                                    // as its person.
                                    if (smsInfos.get(i).getRead() != 1) {
                                        SMSInfo smsInfo = dataList.get(j);
                                        smsInfo.setPerson(customerInfo.getOrgName() + " " + customerInfo.getUsername());
                                        smssqLliteManeger.update(smsInfo);
                                    }
                                }

                                contentStr = customerInfo.getOrgName() + " " + customerInfo.getUsername() + "来短信了";
                                //显示通知栏
                                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, it,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                // A known sender's notification opens SMSChatActivity for that
                                // address.
                                PhoneUtils.showNotification(mContext, contentStr, "", contentIntent);
                            }
                            else {
                                contentStr = "陌生人来短信了";
                                // An unknown sender gets a notification with no tap action.
                                PhoneUtils.showNotification(mContext, contentStr, "", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (SimMessageFragment.mHandler != null) {
                    // After the loop, the SIM message list is asked to reload, picking up the
                    // person fields just written.
                    SimMessageFragment.mHandler.obtainMessage(SimMessageFragment.INIT_DATA).sendToTarget();
                }
                super.run();
            }
        }.start();
    }
}
