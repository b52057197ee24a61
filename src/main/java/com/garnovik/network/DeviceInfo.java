/*
 * Holds a device's model, serial number and version as plain strings, with a getter and setter for
 * each and no checks.
 */
package com.garnovik.network;

public class DeviceInfo {
	
	private String mModel;
	
	private String mSerialNumber;
	
	private String mDeviceVersion;

	/**
	 * Each field starts as an empty string, so a getter returns non-null until its setter is
	 * passed null.
	 */
	public DeviceInfo() {
		mModel = "";
		mDeviceVersion = "";
		mSerialNumber = "";
	}

	public String getModel() {
		return mModel;
	}

	public void setModel(String model) {
		mModel = model;
	}

	public String getSerialNumber() {
		return mSerialNumber;
	}

	public void setSerialNumber(String s) {
		mSerialNumber = s;
	}

	public String getDeviceVersion() {
		return mDeviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		mDeviceVersion = deviceVersion;
	}
}
