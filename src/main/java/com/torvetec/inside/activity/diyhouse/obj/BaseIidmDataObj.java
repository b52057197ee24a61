/*
 * Hex text helpers for subclasses. byteArrayToHexString renders bytes as lowercase two-digit hex
 * through byteToHexString and the hexDigits table. splitString cuts a string into comma-terminated
 * pairs, and asciiToString turns such a comma list of hex codes back into characters.
 */
package com.torvetec.inside.activity.diyhouse.obj;

import java.io.Serializable;

public class BaseIidmDataObj implements Serializable {
	protected String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	protected String asciiToString(String value) {
		StringBuffer sbu = new StringBuffer();
		// Each token is parsed as base 16 and appended as one char; split drops the trailing empty
		// token that splitString leaves.
		String[] chars = value.split(",");
		for (int i = 0; i < chars.length; i++) {
			sbu.append((char) Integer.parseInt(chars[i], 16));
		}
		return sbu.toString();
	}
	
	public String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}
	
	protected String byteToHexString(byte b) {
		int n = b;
		// Lifts a signed byte into 0..255, so -1 becomes 255 and renders as "ff" (d1 = 15, d2 =
		// 15).
		if (n < 0) {
			n += 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}
	
	protected String splitString(String key) {
		StringBuffer sbu = new StringBuffer();
		// Steps by two and expects an even length; "a1b2" gives "a1,b2,".
		for (int i = 0; i < key.length(); i += 2) {
			sbu.append(key.substring(i, i + 2));
			sbu.append(",");
		}
		return sbu.toString();
	}
}
