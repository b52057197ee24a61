package com.torvetec.inside.standin;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Stand-in for the phone's SMS radio, beside Robolectric's record of what was sent: it splits a
 * text into parts as a phone does (70 characters a part for Chinese, 160 for plain GSM text, less
 * 3 or 7 for each part's header when there are several) and, as the platform does for an app that is not
 * the default SMS app, files each sent text, single or in parts, in the SMS provider
 * (content://sms/sent, PhoneRecords) when one is registered. Tests that send texts use it with @Config(shadows = PhoneSms.class).
 */
@Implements(SmsManager.class)
public class PhoneSms extends ShadowSmsManager {

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        boolean gsm = text.chars().allMatch(c -> c < 128);
        int single = gsm ? 160 : 70;
        int part = gsm ? 153 : 67;
        ArrayList<String> parts = new ArrayList<>();
        if (text.length() <= single) {
            parts.add(text);
            return parts;
        }
        for (int i = 0; i < text.length(); i += part) {
            parts.add(text.substring(i, Math.min(text.length(), i + part)));
        }
        return parts;
    }

    @Override
    @Implementation
    protected void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
                                            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        super.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
        file(destinationAddress, String.join("", parts));
    }

    @Override
    @Implementation
    protected void sendTextMessage(String destinationAddress, String scAddress, String text,
                                   PendingIntent sentIntent, PendingIntent deliveryIntent) {
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
        file(destinationAddress, text);
    }

    private static void file(String destinationAddress, String body) {
        if (RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("sms") == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put(Telephony.Sms.ADDRESS, destinationAddress);
        v.put(Telephony.Sms.BODY, body);
        v.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_SENT);
        v.put(Telephony.Sms.DATE, System.currentTimeMillis());
        v.put(Telephony.Sms.READ, 1);
        v.put(Telephony.Sms.PERSON, (String) null);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/sent"), v);
    }
}
