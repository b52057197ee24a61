/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): the location client. There is no
 * positioning engine here, so each start() ends, about a second later on the main thread, with
 * one failed fix (BDLocation.getLocType() == TypeCriteriaException, no coordinates) handed to
 * the registered listeners; stop() before that cancels it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** How long the attempt takes before it is reported as failed. */
    private static final long ATTEMPT_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable reportFailure = new Runnable() {
        @Override
        public void run() {
            BDLocation failed = BDLocation.failed(BDLocation.TypeCriteriaException);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(failed);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(reportFailure);
        handler.postDelayed(reportFailure, ATTEMPT_MS);
    }

    public void stop() {
        handler.removeCallbacks(reportFailure);
    }
}
