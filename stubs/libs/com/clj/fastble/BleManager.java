/*
 * Stand-in for the FastBle library (com.clj.fastble): BLE scanning and connections. There is no
 * Bluetooth LE radio behind it: a scan starts and finishes at once with no device found, and any
 * operation on a device fails. Callbacks come on the main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {

    /** This stand-in's code for "no Bluetooth LE radio". */
    private static final int ERROR_NO_RADIO = 102;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRuleConfig;
    private boolean log;
    private int maxConnectCount = 7;
    private int operateTimeout = 5000;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        maxConnectCount = count;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public void scan(final BleScanCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        });
    }

    public void cancelScan() {
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                callback.onConnectFail(device, noRadio());
            }
        });
    }

    public void readRssi(BleDevice device, final BleRssiCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRssiFailure(noRadio());
            }
        });
    }

    public void setMtu(BleDevice device, int mtu, final BleMtuChangedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSetMTUFailure(noRadio());
            }
        });
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(noRadio());
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private static BleException noRadio() {
        return new BleException(ERROR_NO_RADIO, "Bluetooth LE is not available");
    }
}
