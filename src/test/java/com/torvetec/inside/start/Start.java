package com.torvetec.inside.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetec.inside.activity.WelcomeActivity;
import com.torvetec.inside.standin.StandIns;
import com.torvetec.inside.utils.ConnectUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动入口：在 Robolectric 中像手机一样运行应用（Application，然后启动页），每一步之后打印屏幕，
 * 从标准输入逐行读命令：type、click、back、open、wait、quit。
 * 先在本机回环地址上启动替身服务器（-Dinside.servers=off 时不启动），
 * 系统属性 inside.server 指向另外的配置服务。
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String server = System.getProperty("inside.server");
        StandIns servers = null;
        if (server == null && !"off".equals(System.getProperty("inside.servers"))) {
            servers = StandIns.start();
            server = servers.baseUrl();
            System.out.println("stand-in servers: http://127.0.0.1:" + servers.port() + " (config, SOAP, group HTTP, files), MQTT " + servers.mqttUrl());
        } else if (server == null) {
            server = "http://127.0.0.1:9182/";
        }
        ConnectUrl.baseServerUrl = server + "cl/gsc/guest/";
        ConnectUrl.classServer = server + "class";
        ConnectUrl.pushService = server + "push/";
        // 淘屋推送的 MQTT 代理：替身服务器旁的那个；另指配置服务时为那台机器的 1883 端口
        ConnectUrl.mtppHost = servers != null ? servers.mqttUrl() : "tcp://" + java.net.URI.create(server).getHost() + ":1883";
        // the phone plays its own short sounds (Robolectric's player needs to be told a sound's length)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // 这台"手机"的设备号（Robolectric 默认没有 ANDROID_ID；注册页用它绑定本机）
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0de5e1f00001");
        launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "quit": return;
                    case "wait": settle((long) (Double.parseDouble(p[1]) * 1000)); continue;
                    case "back":
                        Dialog d = ShadowDialog.getLatestDialog();
                        if (d != null && d.isShowing()) d.cancel(); else top().onBackPressed();
                        break;
                    case "type": ((EditText) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
                    case "click": tap(find(line.substring(6).trim())); break;
                    case "open": open(line.substring(5).trim().split("\\s+")); break;
                    default: System.out.println("? commands: type <id> <text> | click <id or text> | back | open <Activity> [k=v] | wait <s> | quit");
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(500);
        }
    }

    private void open(String[] args) throws ClassNotFoundException {
        Class<?> cls = null;
        for (String pkg : new String[]{"", "com.torvetec.inside.", "com.torvetec.inside.activity."}) {
            try {
                cls = Class.forName(pkg + args[0]);
                break;
            } catch (ClassNotFoundException ignored) {
            }
        }
        if (cls == null) throw new ClassNotFoundException(args[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        launch(intent);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (Exception e) {
            System.out.println("! " + intent.getComponent().getClassName() + ": " + e);
        }
        settle(500);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** 主线程消息循环运行 ms 毫秒（服务器在别的线程回复），再处理被启动和被结束的页面，最后打印屏幕 */
    private void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("  (intent " + next.getAction() + " " + next.getData() + ")");
                } else {
                    launch(next);
                    return;
                }
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
        } while (System.currentTimeMillis() < end);
        print();
    }

    /** 点一个视图；列表行里的视图点的是那一行，如手指点到的 */
    private static void tap(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (!v.isClickable() && row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    private View find(String key) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        View v = find(root, key);
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("[no activity]");
            return;
        }
        System.out.println("[" + top().getClass().getSimpleName() + "]");
        dump(top().getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  [dialog]");
            dump(d.getWindow().getDecorView(), "    ");
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && ShadowToast.shownToastCount() > 0) {
            System.out.println("  [toast] " + (t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            if (!"com.torvetec.inside".equals(v.getResources().getResourcePackageName(v.getId()))) return null;
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
