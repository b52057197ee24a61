/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): the location client. There is no
 * positioning engine here, so start() obtains no fix and the registered listeners are never
 * called: callers stay in their "waiting for a location" state, as with a device that never
 * gets a fix. (A failed fix is not delivered as a fake position, since several callers would
 * use its coordinates as real ones.)
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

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
        started = true;
    }

    public void stop() {
        started = false;
    }
}
