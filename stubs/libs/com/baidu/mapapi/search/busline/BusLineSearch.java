/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.busline): bus line search. Without an
 * authorised key it answers, on the main thread, with PERMISSION_UNFINISHED.
 */
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class BusLineSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetBusLineSearchResultListener listener;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBusLineResult(new BusLineResult(SearchResult.ERRORNO.PERMISSION_UNFINISHED));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
