package com.torvetec.inside.standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Stand-in for the phone's position, which the Robolectric host lacks: as a phone's location
 * setting does, it gives the phone's GPS a fix (latitude, longitude, 10 m accuracy) that the
 * LocationManager then holds as its last known location. The city and address the phone's maps
 * would name for it ride in the fix's extras ("city", "address"), where the Baidu location
 * stand-in reads them.
 */
public class PhoneLocation {

    /** "latitude longitude [city address…]" */
    public static void locate(String args) {
        String[] p = args.trim().split("\\s+", 4);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(p[0]));
        fix.setLongitude(Double.parseDouble(p[1]));
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putString("city", p.length > 2 ? p[2] : null);
        extras.putString("address", p.length > 3 ? p[3] : null);
        fix.setExtras(extras);
        ShadowLocationManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.simulateLocation(fix);
    }
}
