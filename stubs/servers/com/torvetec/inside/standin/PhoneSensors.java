package com.torvetec.inside.standin;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the phone's motion sensors, which the Robolectric host lacks: an accelerometer and
 * an orientation sensor, and their readings as a phone gives them to the listeners the app
 * registered: a shake (gravity on z, then a jolt of 15 m/s² to the right and back) and a turn to
 * an azimuth in degrees (the phone lying flat).
 */
public class PhoneSensors {
    private static Sensor accelerometer;
    private static Sensor orientation;

    public static void install() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        manager().addSensor(accelerometer);
        manager().addSensor(orientation);
    }

    public static void shake() {
        for (float[] values : new float[][]{{0, 0, 9.81f}, {15, 0, 9.81f}, {-15, 0, 9.81f}, {0, 0, 9.81f}}) {
            send(accelerometer, values);
        }
    }

    public static void turn(float degrees) {
        send(orientation, new float[]{((degrees % 360) + 360) % 360, 0, 0});
    }

    private static void send(Sensor sensor, float[] values) {
        manager().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
    }

    private static ShadowSensorManager manager() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }
}
