/*
 * Stand-in for the FastBle library (com.clj.fastble.callback): scan progress.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every advertisement seen, duplicates included. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each new device found. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
