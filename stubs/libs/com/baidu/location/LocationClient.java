/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): the location client. It locates with
 * the phone's own GPS: each start() ends, about a second later on the main thread, with one fix
 * handed to the registered listeners: a GPS fix (TypeGpsLocation) at the phone's last known GPS
 * position, with the city and address of that position (its extras "city", "address") when the
 * options ask for an address, the address also as the location description when they ask for
 * one; or, while the phone has no position, a failed fix (TypeCriteriaException, no
 * coordinates). stop() before that cancels it.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** How long the attempt takes before its fix is reported. */
    private static final long ATTEMPT_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            Location position = ((LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            BDLocation fix = position == null ? BDLocation.failed(BDLocation.TypeCriteriaException)
                    : BDLocation.gps(position, option.needAddress, option.needLocationDescribe);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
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
        handler.removeCallbacks(report);
        handler.postDelayed(report, ATTEMPT_MS);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
