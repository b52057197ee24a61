package com.torvetec.inside.standin;

import android.os.Binder;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Proxy;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the phone's SMS service (the system's "isms" binder), which the Robolectric host
 * lacks, so that SmsManager can be had: it does nothing and answers 0, false or null. What is sent
 * is recorded by Robolectric's SmsManager (and PhoneSms).
 */
public class PhoneSmsService {

    public static void install() {
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, method, args) -> "asBinder".equals(method.getName()) ? new Binder()
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null));
    }
}
