/*
 * Builds an identifier string from the app's signing certificate: the certificate bytes are hashed
 * with SHA1, written as lower-case hex, upper-cased, split into colon-separated pairs and joined
 * to the package name with ";". getCode drives the chain: getSingInfo fetches the signatures
 * through getSignatures and hashes one of them with getSignatureString.
 */
package com.torvetec.inside.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils {
	
	public static final String SHA1 = "SHA1";  
	
	/*
	 * SHA1签名每两位之间添加":"
	 */
	private static String splitStr(String str) {
		// Adds a colon after every odd index except the last: "abcd" gives "ab:cd", and a 40-digit
		// SHA1 string becomes 20 pairs with 19 colons.
		StringBuilder sbu = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			sbu.append(ch);
			if (i% 2 != 0 && i != str.length()-1) {
				sbu.append(":");
			}
		}
		return sbu.toString();
	}
	
	

    public static String getCode(Context context) {
        String packageNname = context.getPackageName();
        Context mContext = context.getApplicationContext();
        String sHA1 = getSingInfo(mContext, packageNname, SHA1);
        // The result looks like "AB:CD:...;" followed by the package name.
        return splitStr(sHA1.toUpperCase()) + ";" + packageNname;
    }
	
	/**
	 * 获取应用程序签名信息
	 * @param context	上下文
	 * @param packageNname	包名
	 * @param type	签名类型，只处理SHA1
	 * @return String 签名信息
	 */
	public  static String getSingInfo(Context context, String packageNname, String type) {
		Signature[] sigs = getSignatures(context, packageNname);  
	    if (sigs == null) {  
	    	return null;
	    }  

        // Returns on the first signature when type is SHA1, so only that certificate is hashed;
        // any other type falls through to null.
        for (Signature sig : sigs) {
            if (SHA1.equals(type)) {
                return getSignatureString(sig, SHA1);
            }
        }
	    return null;
	}

    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // Returned unchanged when the platform has no digest for the given algorithm name.
        String fingerprint="error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 forces three hex digits so that substring(1,3) keeps a
                    // leading zero: byte 0x0A becomes 0x10A, "10a", then "0a".
                    sb.append((Integer.toHexString((digestByte & 0xFF) | 0x100)).substring(1,3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }
	
}
