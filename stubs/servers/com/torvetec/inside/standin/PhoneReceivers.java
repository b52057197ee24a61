package com.torvetec.inside.standin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the way a phone delivers a broadcast to a receiver declared in the manifest: each
 * broadcast goes to a new object of the receiver's class (Robolectric makes one object per
 * manifest entry and hands it every broadcast). The objects Robolectric registered for the
 * manifest (install, before the app registers any of its own) only pass the broadcast on; the
 * receivers the app registers itself get it as they are. Used by the start
 * (@Config(shadows = PhoneReceivers.class)).
 */
@Implements(BroadcastReceiver.class)
public class PhoneReceivers extends ShadowBroadcastReceiver {
    private static final Set<BroadcastReceiver> MANIFEST = Collections.newSetFromMap(new IdentityHashMap<>());
    @RealObject
    private BroadcastReceiver real;

    /** The manifest's receivers: the first ones registered, one for each <receiver> entry, before the Application's onCreate. */
    public static void install() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        int entries = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers.length;
        List<ShadowApplication.Wrapper> registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
        for (int i = 0; i < entries && i < registered.size(); i++) {
            MANIFEST.add(registered.get(i).broadcastReceiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        if (!MANIFEST.contains(real)) {
            super.onReceive(context, intent, abort);
            return;
        }
        BroadcastReceiver fresh;
        try {
            fresh = real.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fresh.setPendingResult(real.getPendingResult());
        real.setPendingResult(null);
        ((ShadowBroadcastReceiver) Shadow.extract(fresh)).onReceive(context, intent, abort);
    }
}
