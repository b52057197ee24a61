package com.torvetec.inside.phonecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huxq17.floatball.libarary.utils.LogUtils;
import com.torvetec.inside.data.CheckPhoneNumber;
import com.torvetec.inside.entity.CallMessageEntity;
import com.torvetec.inside.listener.ICheckPhoneListener;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.floatball.FloatBallManager;

/**
 * Outgoing-call broadcasts are only logged. Any other action registers the call state listener.
 */
public class PhoneStatusListener extends BroadcastReceiver {

    /**
     * 响铃后置为true，回到空闲状态时复位
     */
    public static boolean isIDLE = false;
    public static boolean isCalling = false;

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept for the listener, which runs later and uses whichever context arrived last.
        mContext = context;
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // 去电
            LogUtils.i("打电话");
        } else {
            // 来电
            LogUtils.i("来电");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            // The same listener instance is registered on every incoming broadcast.
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // On this device type, state changes are ignored entirely, including the super call.
            if (DeviceApi.isDzDevice) {
                return;
            }

            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                // 表示当前话机的状态是空闲。
                case TelephonyManager.CALL_STATE_IDLE:
                    // Ringing sets both flags, so phoneRinging runs once per call until an idle
                    // state clears them.
                    if (isIDLE) {
                        isIDLE = false;
                        isCalling = false;
                        phoneCallEnd();
                    }
                    // Cleared on every idle state, whether or not a ring was seen.
                    InsideServiceWuYi.webIsCall = false;
                    break;
                // 来电响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    if (!isCalling) {
                        isCalling = true;
                        isIDLE = true;
                        phoneRinging(mContext, incomingNumber);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 手机号接通结束
     */
    private void phoneCallEnd() {
        // 重置悬浮球状态
        FloatBallManager.getInstance().initFloatStatus();
        // 重置通话信息
        DemoApplication.callEntity = new CallMessageEntity();
    }

    /**
     * 手机号响铃
     */
    private void phoneRinging(Context context, String incomingNumber) {
        //来电弹框
        String notRecord = SysConfigUtils.getAppConfig().getNotRecord();
        // The caller lookup and float ball update run only when notRecord is "1".
        if ("1".equals(notRecord)) {
            CheckPhoneNumber checkPhoneNumber = new CheckPhoneNumber(context, incomingNumber);
            checkPhoneNumber.setCheckPhoneListener(new ICheckPhoneListener() {
                @Override
                public void isOurPhone(String phoneNumber, CustomerInfo customerInfo) {
                    // 悬浮球显示客户信息
                    FloatBallManager.getInstance().setFloatStatus(customerInfo);
                }

                @Override
                public void isNotOurPhone(String phoneNumber) {

                }

                @Override
                public void netNotWork(String phoneNumber, String status) {

                }
            });
            checkPhoneNumber.startCheckPhone();
        }
    }
}
