/*
 * Logs power-cable connect and disconnect broadcasts, appending PhoneUtils.getPower's value to a
 * fixed message for each event.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;

public class PowerConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String content = "";
        // Any other action leaves content empty, and that empty string is still written to the
        // error log.
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            content = "电源已连接," + PhoneUtils.getPower(context);
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            content = "电源已断开," + PhoneUtils.getPower(context);
        }
        Logger.writeErrLog(content);
    }
}
