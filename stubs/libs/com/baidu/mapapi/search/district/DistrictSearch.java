/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district): district outline search.
 * Without an authorised key it answers, on the main thread after the caller's current work (so
 * a listener set right after the search still gets it), with PERMISSION_UNFINISHED.
 */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class DistrictSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDistrictResult(new DistrictResult(SearchResult.ERRORNO.PERMISSION_UNFINISHED));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
