/*
 * Process-wide, lazily created registry of network-change listeners kept in one list. Adding
 * ignores a listener already present, as judged by equals. Removing finds the listener's index and
 * deletes it, logging the outcome or its absence. Callers use the getter to reach the listeners.
 */
package com.torvetec.inside.listener.builder;

import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态改变 监听
 */
public class NetStateChangeListenerBuilder {
    private static final String TAG = "NetStateChangeListenerBuilder";
    private static NetStateChangeListenerBuilder netStateChangeListenerBuilder;

    /**
     * Because add rejects duplicates, each listener appears at most once in this list.
     */
    private List<OnNetStateChangeListener> onNetStateChangeListenerList = new ArrayList<>();

    public static NetStateChangeListenerBuilder getNetStateChangeListenerBuilder() {
        if (netStateChangeListenerBuilder == null) {
            netStateChangeListenerBuilder = new NetStateChangeListenerBuilder();
        }
        return netStateChangeListenerBuilder;
    }

    /**
     * Returns the live list itself, so changes made through it alter the registry.
     */
    public List<OnNetStateChangeListener> getOnNetStateChangeListenerList() {
        Logger.d("getOnNetStateChangeListenerList: " + onNetStateChangeListenerList.size());
        return onNetStateChangeListenerList;
    }

    public void addOnNetStateChangeListener(OnNetStateChangeListener listener) {
        // contains uses equals, so adding the same listener twice keeps one entry.
        if (!onNetStateChangeListenerList.contains(listener)) {
            onNetStateChangeListenerList.add(listener);
        }
    }

    public void removeOnNetStateChangeListener(OnNetStateChangeListener listener) {
        if (onNetStateChangeListenerList.contains(listener)) {
            // Since duplicates cannot exist, removing this index deletes the only entry for the
            // listener.
            int start = onNetStateChangeListenerList.indexOf(listener);
            Logger.d("removeOnNetStateChangeListener: " + start);
            onNetStateChangeListenerList.remove(start);
            Logger.d("removeOnNetStateChangeListener: " + onNetStateChangeListenerList.size());
        } else Logger.d("removeOnNetStateChangeListener: 集合不包括该对象");
    }

    public interface OnNetStateChangeListener{

        void onNetStateChang(String netType, boolean isConnect);

    }

}
