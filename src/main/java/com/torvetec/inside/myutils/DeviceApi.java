/*
 * Hands out one lazily created DeviceApi via getInstance, which checks for null before and inside
 * a lock on the class, and holds a static isDzDevice flag that starts false.
 */
package com.torvetec.inside.myutils;

public class DeviceApi {
    private static DeviceApi deviceApi;
        public static boolean isDzDevice = false;

    public static DeviceApi getInstance(){
        if (deviceApi == null) {

            synchronized (DeviceApi.class) {
                if (deviceApi == null) {
                    deviceApi = new DeviceApi();
                }
            }
        }

        return deviceApi;
    }


}
