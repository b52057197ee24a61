/*
 * Handles screen-on broadcasts: if a cached delayed-disable flag is set and its deadline has
 * passed, it asks InsideServiceWuYi's handler to disable the phone.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.CacheUtils;

public class ScreenOnReceiver extends BroadcastReceiver {
    private String TAG = ScreenOnReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            boolean on = (boolean) CacheUtils.getCachePhoneDelayAble("delayDisablePhone");
            long time = (long) CacheUtils.getCachePhoneDelayAble("delayDisablePhoneTime");
            Logger.d("onReceive: 屏幕亮起 " + on + " " + time);
            // Sends only when the flag is set and now is strictly past the stored millisecond
            // deadline.
            if (on && System.currentTimeMillis() > time) {
                // A null static handler means the request is simply dropped, with no retry.
                if (InsideServiceWuYi.mHandler != null) {
                    InsideServiceWuYi.mHandler.sendEmptyMessage(InsideServiceWuYi.WHAT_DISABLE_PHONE);
                }
            }
        }
    }

}
