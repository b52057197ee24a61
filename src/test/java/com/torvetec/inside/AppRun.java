package com.torvetec.inside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetec.inside.activity.WelcomeActivity;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.MessageFragment;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.UpdateUtil;
import com.torvetec.inside.standin.StandIns;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.taowulibrary.MqttManager;

import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app in a test as it runs itself: stand-in servers on loopback, the config lookup at the
 * start, the screens the program opens. Each test gets fresh servers and a fresh store.
 */
public final class AppRun {
    public final StandIns servers;
    private static StandIns last;
    /** The text of each toast of this test, as it showed */
    private static final List<String> toastTexts = new ArrayList<>();

    private AppRun(StandIns servers) {
        this.servers = servers;
    }

    /**
     * Starts the stand-ins and points the start's config lookup at them. Robolectric makes a new
     * Application for each test but keeps the classes' statics, so what a new process would not
     * have (the cached login, the event bus with the last test's screens) is cleared first.
     */
    public static AppRun withServers() throws IOException {
        endImLink();
        if (last != null) {
            last.stop();
        }
        try {
            Field login = DemoApplication.class.getDeclaredField("userLogin");
            login.setAccessible(true);
            login.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            ConnectUrl.isLoginOk = false;
            LoginUtils.loginStatusEntity = new LoginStatusEntity();
            UpdateUtil.isUpdate = false;
            UpdateUtil.updateInfo = null;
            MessageChatActivity.setIsShow(false);
            MessageFragment.mHandler = null;
            // 淘屋推送的 MQTT 客户端（连着上一个测试的代理）
            Field mqtt = MqttManager.class.getDeclaredField("instance");
            mqtt.setAccessible(true);
            if (mqtt.get(null) != null) {
                ((MqttManager) mqtt.get(null)).disconnect();
            }
            mqtt.set(null, null);
            MqttManager.twListMsgList = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        toastTexts.clear();
        ReflectionHelpers.setField(shadowOf(RuntimeEnvironment.getApplication()), "shownToasts", new ArrayList<Toast>() {
            @Override
            public boolean add(Toast t) {
                toastTexts.add(t.getView() != null ? text(t.getView()) : String.valueOf((Object) ReflectionHelpers.getField(shadowOf(t), "text")));
                return super.add(t);
            }
        });
        StandIns s = StandIns.start();
        last = s;
        ConnectUrl.baseServerUrl = s.baseUrl() + "cl/gsc/guest/";
        ConnectUrl.classServer = s.baseUrl() + "class";
        ConnectUrl.pushService = s.baseUrl() + "push/";
        ConnectUrl.mtppHost = s.mqttUrl();
        // the phone plays its own short sounds (Robolectric's player needs to be told a sound's length)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        return new AppRun(s);
    }

    /**
     * The last process's IM link: its listeners (they hold the last Application) are forgotten
     * first, so that closing its connection, which waits until the link's threads are done,
     * schedules no reconnect into the next test.
     */
    private static void endImLink() {
        try {
            for (String[] f : new String[][]{{"com.tortanix.nettylibrary.InsideNettyManager", "insideNettyMessageListenerBase"},
                    {"com.tortanix.nettylibrary.InsideNettyManager", "insideNettyConnectListenerBase"},
                    {"com.tortanix.nettylibrary.listener.InsideNettyMessageListener", "instance"},
                    {"com.torvetec.inside.listener.NettyConnectListener", "instance"},
                    {"com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils", "instance"}}) {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field group = InsideNettyManager.class.getDeclaredField("group");
            group.setAccessible(true);
            Field channel = InsideNettyManager.class.getDeclaredField("channel");
            channel.setAccessible(true);
            EventLoopGroup threads = (EventLoopGroup) group.get(null);
            Channel link = (Channel) channel.get(null);
            if (link != null && link.isOpen()) {
                link.close().awaitUninterruptibly(5, TimeUnit.SECONDS);
            }
            if (threads != null) {
                threads.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly(5, TimeUnit.SECONDS);
            }
            channel.set(null, null);
            group.set(null, null);
            InsideNettyManager.setIsConnect(false);
            InsideNettyManager.resetTimeout();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from the launcher with the given account saved, as after an earlier login, and waits for MainActivity. */
    public Intent loginAs(String phone, String password) {
        UserLogin saved = new UserLogin();
        saved.setWorkPhone(phone);
        saved.setPassword(password);
        DemoApplication.setUserLogin(saved);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return nextStarted("MainActivity");
    }

    /** Runs the main looper, with real time passing for the servers, until the condition holds or 20 s pass. */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The next activity the app started whose class name ends with the given name, waiting for it. */
    public static Intent nextStarted(String simpleName) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + simpleName)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The dialog on screen, waiting for one. */
    public static Dialog dialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** All the text a view shows, its children's included. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    sb.append(text(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    public static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /**
     * Whether a toast holding this text has been shown, among all the toasts of the test, waiting
     * for it; not only the latest, which a toast the app shows at the same time may have replaced.
     * (HintUtils shows all its toasts through one Toast and one view: each shows the latest text, so
     * each toast's text is noted as it shows.)
     */
    public static boolean toastShown(String text) {
        return idleUntil(() -> toastTexts.stream().anyMatch(t -> t.contains(text)));
    }

    /** The text of the latest toast, waiting for one. */
    public static String toast() {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getLatestToast() == null ? null
                : ShadowToast.getLatestToast().getView() != null ? text(ShadowToast.getLatestToast().getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** A private field of the app's object, read as a test reads a screen's state. */
    public static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
