/*
 * Exposes device-control calls for ICC lock, PIN, SMS, call log, contacts, Bluetooth contact
 * sharing, default messaging and power-down settings, but none has any effect here. Void methods
 * do nothing, boolean ones return false and String ones return null.
 */
package com.vivo.api.ah51.interfaces;

import android.content.ComponentName;

import java.util.Map;

public class DeviceAssistant {
	private static final String TAG = "DeviceAssistant";
	private static final boolean system = false;

	public void changeIccLockPassword(int subID, String oldCode, String newCode)
			 {
	}

	public void deleteSms(int id, int subID, int value)
			 {
	}

	public boolean getBluetoothShareContactsEnable()
			 {
		return false;
	}

	public boolean getIccLockEnabled(int slotId)
			 {
		return false;
	}

	/**
	 * Callers must handle a null result from this getter and from getPowerDownControl.
	 */
	public String getPinInfo()  {
		return null;
	}

	public String getPowerDownControl() {
		return null;
	}

	public void reflashCallLog(Map callLogInfo) {
	}

	public void setBluetoothShareContactsEnable(boolean enable)
			 {
	}

	public void setContactInfo(String cname, String cphone) {
	}

	public boolean setDefaultMessage(ComponentName cn, int id)
			 {
		return false;
	}

	public void setIccLockEnabled(int subID, boolean enable, String code)
			 {
	}

	public void setPinInfo(String old, String newPin)
			 {
	}

	public void setPowerDownControl(String value, String mark, String cycleNumber)
			 {
	}
}
