package com.torvetec.inside.brocast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.tortanix.taowulibrary.MqttManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** L3: the hourly work-hours alarm of the resident service, and the power hook. */
@RunWith(RobolectricTestRunner.class)
public class WorkHoursTest {
    private AppRun app;
    private final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Work hours from the server's config, the agent logged in, MQTT up, the resident service running. */
    private MainActivity agent(String workTime) {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("workTime", workTime);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000002", "654321")).setup().get();
        assertTrue(AppRun.idleUntil(() -> MqttManager.getInstance(main).isConnected()));
        Intent service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().endsWith("InsideServiceWuYi")) {
                service = i;
            }
        }
        assertNotNull(service);
        Robolectric.buildService(InsideServiceWuYi.class, service).create();
        return main;
    }

    /** The service's alarm: every hour from the next full hour; fired as the alarm manager fires it. */
    private static void fireAlarm() throws Exception {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull("the service sets its alarm", alarm);
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(0, at.get(Calendar.MINUTE));
        PendingIntent pi = alarm.operation;
        pi.send();
    }

    @Test
    public void l3_theEndOfWorkAlarmHangsUpTheLinksAndUploadsTheDaysLog() throws Exception {
        MainActivity main = agent(((hour + 20) % 24) + "-" + hour);
        // 电源接通：记入当天的日志
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        fireAlarm();
        assertTrue(AppRun.idleUntil(() -> !MqttManager.getInstance(main).isConnected()));
        // 权限在另一线程刷新并记入日志；记完了上传的时刻才到，免得上传时文件还在变长
        File day = new File(Logger.getLogDir(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".txt");
        for (int i = 0; i < 500 && new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8).split("刷新权限成功", -1).length < 3; i++) {
            Thread.sleep(20);
        }
        // 日志在两分钟内的随机时刻上传
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(AppRun.idleUntil(() -> !app.servers.store.rows("errorlogs").isEmpty()));
        JSONObject log = app.servers.store.rows("errorlogs").getJSONObject(0);
        assertEquals("u0002", log.getString("userId"));
        String text = new String(app.servers.store.file(log.getString("file")), StandardCharsets.UTF_8);
        assertTrue(text.contains("电源已连接"));
        assertTrue(text.contains("闹钟响了" + hour));
    }

    @Test
    public void l3_theStartOfWorkAlarmReconnectsMqtt() throws Exception {
        MainActivity main = agent(hour + "-" + ((hour + 4) % 24));
        MqttManager.getInstance(main).disconnect();
        assertTrue(AppRun.idleUntil(() -> !MqttManager.getInstance(main).isConnected()));
        fireAlarm();
        assertTrue(AppRun.idleUntil(() -> MqttManager.getInstance(main).isConnected()));
        assertFalse(app.servers.store.rows("errorlogs").size() > 0);
    }
}
