/*
 * Stand-in for the FastBle library (com.clj.fastble.data): a Bluetooth LE device found by a scan.
 * No scan finds any here (no Bluetooth radio), so none is ever made by the library.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    /** Identifies the device: its name and MAC address. */
    public String getKey() {
        return device == null ? "" : device.getName() + device.getAddress();
    }
}
