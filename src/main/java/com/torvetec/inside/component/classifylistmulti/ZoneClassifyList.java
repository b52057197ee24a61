/*
 * Builds a zone picker on ClassifyListMulti: zones fill the main list, and when showStreet is set,
 * the streets of every checked zone fill the secondary list. Zone and street data come from
 * GetDate on background threads and are handed to mHandler, which updates the popup on the thread
 * that created this object. Street lists are cached by zone row position in dataList, memStrList
 * holds the positions of currently checked zones, and initStreet merges the cached lists for those
 * positions. An OK press reports zone and street ids to OnZoneListListener, and a given fixed zone
 * id replaces the checked zone ids.
 */
package com.torvetec.inside.component.classifylistmulti;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyDialogg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneClassifyList {

    private static final int INIT_ZONE_CHOICE = 1;
    private static final int INIT_STREET = 2;

    private MyDialogg myDialogg;
    private ClassifyListMulti classifyList;
    private OnZoneListListener onZoneListListener;
    private List<Map<String, String>> zoneList;
    /**
     * Positions of checked zones stored as strings, for example "4" for row 4, the same form used
     * as the DataBean key.
     */
    private List<String> memStrList = new ArrayList<>();
    /**
     * Street cache that worker threads append to while synchronized on it.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private Activity mContext;
    private boolean showStreet;
    private String memZoneId;

    public ZoneClassifyList(Activity mContext, View view, boolean showStreet) {
        this.showStreet = showStreet;
        this.mContext = mContext;
        // Fields start null in a new instance, so the dialog and popup are created on every
        // construction.
        if (classifyList == null) {
            myDialogg = new MyDialogg(this.mContext);
            classifyList = new ClassifyListMulti(view);
        }
        if (zoneList == null) {
            // The loading dialog stays up until initZoneChoiceData dismisses it.
            myDialogg.show();
            new Thread() {
                @Override
                public void run() {
                    zoneList = GetDate.getInstance(mContext).getChoiceArea();
                    if (zoneList != null && zoneList.size() > 0) {
                        // Drops the first fetched entry, so displayed row 0 is the second fetched
                        // entry. A null or empty list is passed on unchanged.
                        zoneList.remove(0);
                    }
                    // Hands the list to mHandler so the views are touched on the handler's thread
                    // rather than on this worker.
                    mHandler.obtainMessage(INIT_ZONE_CHOICE, zoneList).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * Fixed-zone variant: builds a one-row zone list from the given id and name without fetching,
     * and memZoneId later overrides the submitted zone ids.
     */
    public ZoneClassifyList(Activity mContext, View view, boolean showStreet, String memZoneId, String memZoneName) {
        this.showStreet = showStreet;
        this.mContext = mContext;
        this.memZoneId = memZoneId;
        if (classifyList == null) {
            myDialogg = new MyDialogg(this.mContext);
            classifyList = new ClassifyListMulti(view);
        }
        Map<String, String> map = new HashMap<>();
        map.put(memZoneId,memZoneName);
        zoneList = new ArrayList<>();
        zoneList.add(map);
        // The mHandler initializer has already run before this constructor body, so posting works
        // here. The message is handled only after control returns to the looper.
        mHandler.obtainMessage(INIT_ZONE_CHOICE, zoneList).sendToTarget();
    }

    /**
     * Bound to the looper of the thread that constructs this object. Zone setup and every
     * street-list rebuild go through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_ZONE_CHOICE:
                    initZoneChoiceData((List) msg.obj);
                    break;
                case INIT_STREET:
                    initStreet();
                    break;
            }
        }
    };

    private void initZoneChoiceData(List<Map<String, String>> zoneList) {
        // The fixed-zone constructor never shows the dialog, so the dismiss is guarded.
        if (myDialogg.isShowing()) {
            myDialogg.dismiss();
        }
        classifyList.setData(zoneList, new ClassifyListMulti.OnClassifyItemListener() {
            @Override
            public void onMainItemClick(final int pos, final String key, String value, boolean isSelect) {
                if (isSelect) {
                    memStrList.add(pos + "");
                    if (showStreet) {
                        // A cached list rebuilds the street list at once; otherwise the streets
                        // for this zone's key are fetched on a new thread.
                        if (checkData(pos + "")) {
                            mHandler.obtainMessage(INIT_STREET).sendToTarget();
                        } else {
                            new Thread() {
                                @Override
                                public void run() {
                                    List<Map<String, String>> list = GetDate.getInstance(mContext).getStreet(key);
                                    DataBean data = new DataBean(pos + "", list);
                                    // If the zone is unchecked before this fetch finishes, its
                                    // streets are cached but not shown, because memStrList no
                                    // longer holds its position. A zone rechecked before its
                                    // first fetch finishes is fetched again, and only the list
                                    // that comes back first is cached.
                                    synchronized (dataList) {
                                        if (!checkData(pos + "")) {
                                            dataList.add(data);
                                        }
                                    }
                                    // Posted whether or not this fetch's list was added, so the
                                    // street list is rebuilt either way.
                                    mHandler.obtainMessage(INIT_STREET).sendToTarget();
                                }
                            }.start();
                        }
                    }
                } else {
                    // Removes one matching string. The zone's cached streets stay in dataList for
                    // reuse if it is checked again.
                    memStrList.remove(pos + "");
                    if (showStreet) {
                        mHandler.obtainMessage(INIT_STREET).sendToTarget();
                    }
                }
            }

            @Override
            public void onSubmitClick(String zoneIds, String streetIds) {
                if (onZoneListListener != null) {
                    // With a fixed zone id, for example "12", OK reports "12" whatever zoneIds
                    // holds.
                    if (StringUtils.isNotEmpty(memZoneId)) {
                        onZoneListListener.onOkClick(memZoneId, streetIds);
                    } else {
                        onZoneListListener.onOkClick(zoneIds, streetIds);
                    }
                }
            }

            @Override
            public void onCancelClick() {
                // Empties the checked positions, so the rebuilt street list is empty. This runs
                // even when showStreet is false.
                memStrList.clear();
                mHandler.obtainMessage(INIT_STREET).sendToTarget();
            }
        });
    }

    /**
     * Merges in dataList order, which is the order fetches completed, not zone row order: if zones
     * 1 and 3 are checked and zone 3's fetch finished first, zone 3's streets come first.
     */
    private void initStreet() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < dataList.size(); i++) {
            if (memStrList.contains(dataList.get(i).getPos())) {
                list.addAll(dataList.get(i).getList());
            }
        }
        // Installs a new adapter, so street checks reset whenever the zone selection changes.
        classifyList.initMoreAdapter(list);
    }

    public void show() {
        classifyList.show();
    }

    public void clear() {
        classifyList.clear();
    }

    public void setItemListener(OnZoneListListener onZoneListListener) {
        this.onZoneListListener = onZoneListListener;
    }

    public interface OnZoneListListener {
        void onOkClick(String zoneIds, String streetIds);
    }

    /**
     * Does a linear search of the cache by position string and returns true on the first match.
     */
    private boolean checkData(String key) {
        boolean flag = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (key.equals(dataList.get(i).position)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    class DataBean {
        private String position;
        private List<Map<String, String>> list;

        public DataBean(String position, List<Map<String, String>> list) {
            this.position = position;
            this.list = list;
        }

        public String getPos() {
            return position;
        }

        public List<Map<String, String>> getList() {
            return list;
        }
    }

}
