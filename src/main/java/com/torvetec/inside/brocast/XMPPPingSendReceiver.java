/*
 * Sends a keep-alive ping over the Netty connection on each broadcast, but only while the static
 * isNeedSendPing switch is on and the current hour is within the configured work hours.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvetec.inside.login.SysConfigUtils;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.util.Calendar;

/**
 * 发送ping
 */
public class XMPPPingSendReceiver extends BroadcastReceiver {

    /**
     * Static, so one switch set through setIsNeedSendPing governs every receiver instance.
     */
    private static boolean isNeedSendPing = true;
    private Context mContext;

    public static boolean isNeedSendPing() {
        return isNeedSendPing;
    }

    public static void setIsNeedSendPing(boolean isNeedSendPing) {
        XMPPPingSendReceiver.isNeedSendPing = isNeedSendPing;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;


        if (!XMPPPingSendReceiver.isNeedSendPing()) {
            return;
        }

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        // Configured hours are parsed as integers; start is inclusive and end exclusive, so start
        // 8 and end 20 allow hours 8 to 19.
        int startWorkTime = Integer.parseInt(SysConfigUtils.getAppConfig().getStartWorkTime());
        int endWorkTime = Integer.parseInt(SysConfigUtils.getAppConfig().getEndWorkTime());
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        if (hour < startWorkTime || hour >= endWorkTime) {
            return;
        }

        // Sets the next ping interval to 30000 ms before sending this ping.
        InsideNettyUtils.getInsideNettyUtils().setNextPing(30000L);
        InsideNettyManager.sendPingMessage(false);


    }


}
