package com.torvetec.inside.start;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetec.inside.activity.WelcomeActivity;
import com.torvetec.inside.activity.message.ImPeer;
import com.torvetec.inside.standin.PhoneContacts;
import com.torvetec.inside.standin.PhoneMedia;
import com.torvetec.inside.standin.PhoneMetadata;
import com.torvetec.inside.standin.PhoneReceivers;
import com.torvetec.inside.standin.PhoneRecords;
import com.torvetec.inside.standin.PhoneLocation;
import com.torvetec.inside.standin.PhoneSensors;
import com.torvetec.inside.standin.PhoneSms;
import com.torvetec.inside.standin.PhoneSmsService;
import com.torvetec.inside.standin.PhoneTabHost;
import com.torvetec.inside.standin.StandIns;
import com.torvetec.inside.utils.ConnectUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动入口：在 Robolectric 中像手机一样运行应用（Application，然后启动页），每一步之后打印屏幕，
 * 从标准输入逐行读命令：type、click、longclick、swipe、touch、back、open、allow、deny、pick、shake、turn、locate、message、shot、wait、quit。
 * 先在本机回环地址上启动替身服务器（-Dinside.servers=off 时不启动），
 * 系统属性 inside.server 指向另外的配置服务。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {PhoneSms.class, PhoneMetadata.class, PhoneTabHost.class, PhoneTabHost.Spec.class, PhoneReceivers.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final ComponentName OVERLAY_PAGE = new ComponentName("com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity");
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** 为结果而启动的页面：启动它的 Intent 和启动它的页面 */
    private final Map<Activity, Intent> requests = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** 等系统回答的请求（权限对话框、选择文件、拍照）和发出它的页面 */
    private Intent asked;
    /** 应用回到了手机桌面（HOME）：页面停止，应用在后台运行 */
    private boolean home;
    private Activity asker;
    /** 手机的媒体库（相册、选择文件给出的 content Uri）和已打印过的通知 */
    private PhoneMedia media;
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    /** 主线程画帧的画布 */
    private Bitmap frame;
    /** 有悬浮窗权限时 utilcode 的 ToastUtils 自己加上、两秒后拿掉的 Toast 窗口：加上时记下，在那一步打印、画出，拿掉了也一样 */
    private final List<View> toasts = new ArrayList<>();
    private int toasted;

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
        if (servers != null) {
            routeVendorHost(servers.port());
        }
        // 手机自带的部分：存储、媒体库、通讯录、短信和通话记录、短信服务、传感器
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media = Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneRecords.class, "sms");
        Robolectric.setupContentProvider(PhoneRecords.class, "call_log");
        PhoneSmsService.install();
        PhoneSensors.install();
        PhoneReceivers.install();
        // 系统设置里“显示在其他应用的上层”的页面（悬浮窗权限）
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(OVERLAY_PAGE);
        IntentFilter overlay = new IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        overlay.addCategory(Intent.CATEGORY_DEFAULT);
        overlay.addDataScheme("package");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(OVERLAY_PAGE, overlay);
        // the phone plays its own short sounds (Robolectric's player needs to be told a sound's length)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // 这台"手机"的设备号（Robolectric 默认没有 ANDROID_ID；注册页用它绑定本机）
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0de5e1f00001");
        // 窗口加上时记下 utilcode 的 Toast；Robolectric 的 Toast 不报系统给它的位置，如手机那样放在下方居中、离底边 toast_y_offset
        ReflectionHelpers.setField(WindowManagerGlobal.getInstance(), "mViews", new ArrayList<View>() {
            @Override
            public boolean add(View w) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
                if (toast(w) && toasts.add(w) && lp.gravity == 0) {
                    Resources sys = Resources.getSystem();
                    lp.gravity = sys.getInteger(sys.getIdentifier("config_toastDefaultGravity", "integer", "android"));
                    lp.y = sys.getDimensionPixelSize(sys.getIdentifier("toast_y_offset", "dimen", "android"));
                }
                return super.add(w);
            }
        });
        // 视图动画如手机那样走完并回调 onAnimationEnd（SwipeRefreshLayout 下拉到位才刷新）
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            if (!"shot".equals(p[0])) {
                toasts.clear();
                toasted = 0;
            }
            try {
                switch (p[0]) {
                    case "quit": return;
                    case "wait": settle((long) (Double.parseDouble(p[1]) * 1000)); continue;
                    case "back": back(); break;
                    case "type": type((EditText) find(p[1]), p.length > 2 ? p[2] : ""); break;
                    case "click": if (onScreen()) touch(find(line.substring(6).trim()), TAP); break;
                    case "longclick": if (onScreen()) longclick(line.substring(10).trim()); break;
                    case "swipe": swipe(p[1], p.length > 2 ? p[2] : null); break;
                    case "touch": touch(dp(p[1]), dp(p[2].trim())); break;
                    case "open": open(line.substring(5).trim().split("\\s+")); break;
                    case "allow": case "deny": permit("allow".equals(p[0])); break;
                    case "pick": pick(new File(line.substring(5).trim())); break;
                    case "shake": PhoneSensors.shake(); break;
                    case "turn": PhoneSensors.turn(Float.parseFloat(p[1])); break;
                    case "locate": PhoneLocation.locate(line.substring(7)); break;
                    case "message": colleague(servers, line.substring(8).trim().split("\\s+", 3)); break;
                    case "shot": shot(new File(line.substring(5).trim())); continue;
                    default: System.out.println("? commands: type <id> <text> | click <id or text>[#N] | longclick <id or text>[#N] [seconds]"
                            + " | swipe left|right|up|down [<id or text>] | touch <x dp> <y dp> | back"
                            + " | open <Activity> [k=v] | allow | deny | pick <file> | shake | turn <degrees> | locate <lat> <lng> [city address] | message <from> <to> <text> | shot <file.png> | wait <s> | quit");
                }
            } catch (Throwable e) {
                fault(e);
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
        if (home && cls == WelcomeActivity.class) {
            // 桌面上点应用图标：如手机那样把在后台的应用带回前台
            home = false;
            stack.peek().restart().resume();
            settle(500);
            return;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        launch(intent);
    }

    private void launch(Intent intent) {
        launch(intent, null);
    }

    /** 起一个页面，下面的页面暂停、停止；caller 不为 null 时它结束时把结果交回 caller */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller) {
        ActivityController<? extends Activity> below = stack.peek();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (below != null && !home) below.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            stack.push(c);
            if (caller != null) {
                requests.put(c.get(), intent);
                callers.put(c.get(), caller);
            }
            // 如手机那样，结束了的下层页面在新页面起来时就停止、销毁，不等服务器的回复；没结束的在新页面显示后停止
            boolean gone = below != null && below.get().isFinishing() && !c.get().isFinishing();
            if (gone && !home) below.stop();
            if (gone) finished();
            c.visible().topActivityResumed(true);
            if (below != null && !home && !gone) below.stop();
            home = false;
        } catch (Exception e) {
            System.out.println("! " + intent.getComponent().getClassName() + ": " + e);
            if (below != null && stack.peek() == below) below.resume();
        }
        settle(500);
    }

    /** 结束了的页面（在哪一层都一样）销毁；最上面的结束时下面的回来，结果交回启动它的页面 */
    private void finished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            boolean onTop = c == stack.peek();
            stack.remove(c);
            if (onTop) c.pause();
            ActivityController<? extends Activity> below = onTop ? stack.peek() : null;
            if (below != null) below.restart();
            Activity caller = callers.remove(c.get());
            Intent request = requests.remove(c.get());
            if (caller != null && !caller.isDestroyed()) {
                shadowOf(caller).receiveResult(request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
            if (below != null) below.resume();
            if (onTop) c.stop();
            IBinder page = c.get().getWindow().getDecorView().getWindowToken();
            c.destroy();
            // 如手机那样，页面销毁时它的对话框和弹出窗一起关掉
            for (IBinder token : new IBinder[]{page, c.get().getActivityToken()}) {
                if (token != null) WindowManagerGlobal.getInstance().closeAll(token, c.get().getClass().getName(), "Activity");
            }
        }
    }

    /** 应用起动、停止的服务：如系统那样创建、起动、销毁 */
    @SuppressWarnings("unchecked")
    private void services() throws ClassNotFoundException {
        Intent s;
        while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (s.getComponent() == null) continue;
            ServiceController<? extends Service> c = services.get(s.getComponent().getClassName());
            if (c == null) {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(s.getComponent().getClassName()), s).create();
                services.put(s.getComponent().getClassName(), c);
            }
            c.withIntent(s).startCommand(0, ++startId);
        }
        while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = s.getComponent() == null ? null : services.remove(s.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        }
    }

    /** 系统权限对话框的回答：允许则授予，应用收到结果 */
    private void permit(boolean allow) {
        if (asked != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(asked.getAction())) {
            ShadowSettings.setCanDrawOverlays(allow);
            answer(Activity.RESULT_CANCELED, null);
            return;
        }
        if (asked == null || !PERMISSIONS.equals(asked.getAction())) throw new IllegalStateException("no permission request");
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        answer(Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** 在系统的选择器或相机里选中这个文件：先复制到手机的存储里；相机写进它给的文件，相册和选择文件给出媒体库的 content Uri */
    private void pick(File file) throws IOException {
        if (asked == null || asker == null || PERMISSIONS.equals(asked.getAction())) throw new IllegalStateException("no picker");
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
            answer(Activity.RESULT_OK, null);
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        answer(Activity.RESULT_OK, new Intent().setData(media.add(copy)));
    }

    private void answer(int resultCode, Intent data) {
        Intent request = asked;
        asked = null;
        if (asker == null) {
            // 从系统的设置页回来：应用的页面回到前台
            if (!home && !stack.isEmpty()) stack.peek().restart().resume();
            return;
        }
        if (!asker.isDestroyed()) shadowOf(asker).receiveResult(request, resultCode, data);
    }

    /** 如手机的键盘那样输入：经输入连接，在一次批量编辑里全选再提交新文字（编辑没再设的错误提示随之消失） */
    private static void type(EditText field, String text) {
        InputConnection ic = field.onCreateInputConnection(new EditorInfo());
        if (ic == null) throw new IllegalStateException(field + " takes no typing");
        ic.beginBatchEdit();
        ic.setSelection(0, field.length());
        ic.commitText(text, 1);
        ic.endBatchEdit();
    }

    /** 返回键：先给系统的对话框或选择器，再如手机那样按下、抬起在最上面的窗口（对话框、弹出窗或页面）上 */
    private void back() {
        if (asked != null) {
            answer(Activity.RESULT_CANCELED, null);
            return;
        }
        for (View w : windows()) {
            if (((WindowManager.LayoutParams) w.getLayoutParams()).type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
        }
    }

    /**
     * 屏幕上的窗口，最上面的在前，不论何时加上：悬浮窗（系统窗口），最上面页面的对话框和弹出窗
     * （弹出窗挂在它所在的窗口上），最后是页面；下面页面的窗口被遮住
     */
    private List<View> windows() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // 应用关掉了它最后的页面时，如按两次返回后那样，屏幕上是手机桌面
        boolean desk = home || stack.isEmpty();
        View page = desk ? null : top().getWindow().getDecorView();
        Set<IBinder> own = desk ? new HashSet<>() : new HashSet<>(Arrays.asList(top().getActivityToken(), page.getWindowToken()));
        List<View> shown = new ArrayList<>();
        int system = 0;
        for (View w : roots) {
            if (w == page || toast(w) || desk && ((WindowManager.LayoutParams) w.getLayoutParams()).type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW || w.getVisibility() != View.VISIBLE || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                shown.add(0, w);
                system++;
            } else if (lp.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && (lp.token == null || own.contains(lp.token))) {
                shown.add(system, w);
                own.add(w.getWindowToken());
            }
        }
        if (!desk) shown.add(page);
        return shown;
    }

    /** 把屏幕（页面、对话框、弹出窗）画成 PNG */
    private void shot(File file) throws IOException {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        // 每个视图画它此刻的状态（勾选、按下的图不停在变化的半途）
        for (View w : windows()) w.jumpDrawablesToCurrentState();
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [shot] " + file.getAbsolutePath() + " " + dm.widthPixels + "x" + dm.heightPixels);
    }

    /** 画一帧：屏幕上的窗口从下往上，各在它的位置 */
    private void draw(Canvas canvas) {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        canvas.drawColor(Color.WHITE);
        List<View> shown = windows();
        shown.addAll(0, toasts);
        for (int i = shown.size() - 1; i >= 0; i--) {
            View w = shown.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = place(w);
            canvas.save();
            canvas.translate(at.left, at.top);
            // 如手机画每一帧那样，以此刻为画的时间（动画画到此刻的样子）
            Object info = ReflectionHelpers.getField(w, "mAttachInfo");
            if (info != null) ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
            w.draw(canvas);
            canvas.restore();
        }
    }

    /** 窗口在屏幕上的位置：按它的 gravity、x、y 放，再如手机的窗口管理那样挪进屏幕里 */
    private static Rect place(View w) {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        Rect at = new Rect();
        Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, dm.widthPixels, dm.heightPixels), lp.x, lp.y, at, View.LAYOUT_DIRECTION_LTR);
        at.offsetTo(Math.max(0, Math.min(at.left, dm.widthPixels - at.width())), Math.max(0, Math.min(at.top, dm.heightPixels - at.height())));
        return at;
    }

    /** 同事（from）在自己的电脑上登录 IM 替身，给 to（用户或群）发一条消息，如测试里的 ImPeer */
    private static void colleague(StandIns servers, String[] a) {
        try (ImPeer peer = ImPeer.login(servers.im.port(), a[0], ImPeer.PC)) {
            // 发给群（im_groups 里的 gid）是群消息 8/1，否则是单聊 7/1
            int model = servers.store.find("im_groups", "gid", a[1]) != null ? 8 : 7;
            System.out.println("  [im] " + peer.request(model, 1, ImPeer.body("to", a[1], "context", "<rtf><text>" + a[2] + "</text></rtf>")).getState());
        }
    }

    /** 固定的外部地址 m.vendor.example（VR 厂商的下载配置）经 HTTP 代理送到替身服务器，如测试所做 */
    private static void routeVendorHost(int port) {
        final ProxySelector others = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("m.vendor.example".equalsIgnoreCase(uri.getHost())) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
                }
                return others.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                others.connectFailed(uri, sa, e);
            }
        });
    }

    private static void fault(Throwable e) {
        System.out.println("! " + e);
        for (StackTraceElement at : e.getStackTrace()) {
            if ((at.getClassName().startsWith("com.torvetec.") || at.getClassName().startsWith("com.tortanix."))
                    && !at.getClassName().startsWith(Start.class.getName())) {
                System.out.println("!   at " + at);
                break;
            }
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** 主线程消息循环运行 ms 毫秒（服务器在别的线程回复），再处理被启动和被结束的页面，最后打印屏幕 */
    private void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            try {
                run(50);
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    Activity caller = forResult(next) && !stack.isEmpty() ? top() : null;
                    if (next.hasCategory(Intent.CATEGORY_HOME)) {
                        if (!home && !stack.isEmpty()) stack.peek().pause().stop();
                        home = !stack.isEmpty();
                        continue;
                    }
                    if (next.getComponent() == null) {
                        System.out.println("  (intent " + next.getAction() + " " + next.getType() + " " + next.getData() + ")");
                        if (Intent.ACTION_CALL.equals(next.getAction()) && RuntimeEnvironment.getApplication()
                                .checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            called(next.getData().getSchemeSpecificPart());
                        }
                        if (caller != null) {
                            asked = next;
                            asker = caller;
                        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                            // 系统的设置页盖住应用：应用的页面暂停、停止，到人回来
                            if (!home && !stack.isEmpty()) stack.peek().pause().stop();
                            asked = next;
                            asker = null;
                        }
                    } else {
                        launch(next, caller);
                        return;
                    }
                }
                services();
                finished();
            } catch (Throwable e) {
                fault(e);
            }
        } while (System.currentTimeMillis() < end);
        print();
    }

    /** 主线程运行 ms 毫秒（手指按着时），手机的时钟和真的时间一起走，一步画一帧 */
    private void run(long ms) {
        for (long step; ms > 0; ms -= step) {
            step = Math.min(ms, 50);
            try {
                Thread.sleep(step);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            frame();
        }
    }

    /** 如手机的主线程那样画一帧（滑动、动画随帧前进）；画不出的留给 shot 报告 */
    private void frame() {
        if (stack.isEmpty()) return;
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        if (frame == null) frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        try {
            draw(new Canvas(frame));
        } catch (Throwable ignored) {
        }
    }

    /** 手机拨出的电话记进通话记录（拨出，此刻） */
    private static void called(String number) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        v.put(CallLog.Calls.DATE, System.currentTimeMillis());
        v.put(CallLog.Calls.DURATION, 0);
        v.putNull(CallLog.Calls.CACHED_NAME);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** 这个 Intent 是否为结果而启动（Robolectric 记下的 requestCode） */
    private static boolean forResult(Intent intent) {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        return ReflectionHelpers.<Integer>getField(target, "requestCode") >= 0;
    }

    private static final String NOTHING = "! nothing of the app is on the screen there: the finger touches the phone's home screen";

    /** 屏幕上有没有应用的窗口；没有（手机桌面上）时说一声 */
    private boolean onScreen() {
        if (!windows().isEmpty()) return true;
        System.out.println(NOTHING);
        return false;
    }

    /** 手指点一下停在屏幕上的时间（毫秒），短于把按下当作点的时间 */
    private static final long TAP = 50;

    /** longclick 视图 [秒]：按住那么久，不给秒数时按住长按的时间；短于长按的时间如手机那样是点一下 */
    private void longclick(String arg) {
        long hold = ViewConfiguration.getLongPressTimeout() + 100;
        String[] w = arg.split("\\s+");
        if (w.length > 1 && w[w.length - 1].matches("\\d+(\\.\\d+)?")) {
            hold = (long) (Double.parseDouble(w[w.length - 1]) * 1000);
            arg = arg.substring(0, arg.lastIndexOf(' ')).trim();
        }
        touch(find(arg), hold < ViewConfiguration.getLongPressTimeout() ? TAP : hold);
    }

    /** 手指落在视图露在屏幕上的部分的中心，停 hold 毫秒再抬起；整个在屏幕外的视图点不到 */
    private void touch(View v, long hold) {
        Rect r = shown(v);
        finger(r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY(), hold);
    }

    /** 视图露在屏幕上的部分（屏幕上的像素）；整个在屏幕外的手指碰不到 */
    private Rect shown(View v) {
        Rect r = new Rect();
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect at = place(v.getRootView());
        boolean shown = v.getGlobalVisibleRect(r);
        r.offset(at.left, at.top);
        if (!shown || !r.intersect(0, 0, dm.widthPixels, dm.heightPixels)) {
            throw new IllegalStateException(v.getClass().getSimpleName() + " " + key(v) + " is not on the screen: a finger can't touch it");
        }
        return r;
    }

    /** 手指在屏幕的这一点（dp）点一下 */
    private void touch(float x, float y) {
        finger(x, y, x, y, TAP);
    }

    private static float dp(String v) {
        return Float.parseFloat(v) * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    /** 手指从屏幕一边划到另一边（swipe left 是从右往左划）；给了视图时落在它露出的部分里离那个起点最近处，划法、长度不变 */
    private void swipe(String way, String on) {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        float w = dm.widthPixels, h = dm.heightPixels;
        float[] m;
        switch (way) {
            case "left": m = new float[]{w * 0.8f, h / 2, -w * 0.6f, 0}; break;
            case "right": m = new float[]{w * 0.2f, h / 2, w * 0.6f, 0}; break;
            case "up": m = new float[]{w / 2, h * 0.7f, 0, -h * 0.4f}; break;
            case "down": m = new float[]{w / 2, h * 0.3f, 0, h * 0.4f}; break;
            default: throw new IllegalArgumentException("swipe left|right|up|down [<id or text>]");
        }
        if (on != null) {
            Rect r = shown(find(on));
            r.inset(r.width() / 10, r.height() / 10);
            m[0] = Math.max(r.left, Math.min(r.right, m[0]));
            m[1] = Math.max(r.top, Math.min(r.bottom, m[1]));
        }
        finger(m[0], m[1], m[0] + m[2], m[1] + m[3], 200);
    }

    /**
     * 手指在屏幕的 (x, y) 落下，在 ms 毫秒里（主线程照常运行）移到 (x2, y2)，抬起。如手机的窗口管理那样：
     * 盖着这一点的最上面的窗口接住；不让触摸穿过的窗口（对话框、可获焦点的弹出窗）点在外面也是它接住
     */
    private void finger(float x, float y, float x2, float y2, long ms) {
        View w = null;
        Rect at = null;
        for (View s : windows()) {
            Rect r = place(s);
            int flags = ((WindowManager.LayoutParams) s.getLayoutParams()).flags;
            if (r.contains((int) x, (int) y) || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                w = s;
                at = r;
                break;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                send(s, r, SystemClock.uptimeMillis(), MotionEvent.ACTION_OUTSIDE, x, y);
            }
        }
        if (w == null) {
            // 那一点上没有应用的窗口（手机桌面上）：手指碰到的不是应用
            System.out.println(NOTHING);
            return;
        }
        long down = SystemClock.uptimeMillis();
        send(w, at, down, MotionEvent.ACTION_DOWN, x, y);
        int steps = x == x2 && y == y2 ? 1 : 10;
        for (int i = 1; i <= steps; i++) {
            run(ms / steps);
            if (steps > 1) send(w, at, down, MotionEvent.ACTION_MOVE, x + (x2 - x) * i / steps, y + (y2 - y) * i / steps);
        }
        send(w, at, down, MotionEvent.ACTION_UP, x2, y2);
    }

    /** 屏幕上一点的触摸事件交给窗口的根视图（事件的 x、y 在窗口里，raw 在屏幕上） */
    private static void send(View w, Rect at, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setLocation(x - at.left, y - at.top);
        w.dispatchTouchEvent(e);
        e.recycle();
    }

    /** "键#N" 取第 N 个，只在整个键不是哪个视图的名字时 */
    private View find(String key) {
        if (!key.matches(".*#\\d+")) return find(key, 1);
        try {
            return find(key, 1);
        } catch (IllegalArgumentException e) {
            return find(key.substring(0, key.lastIndexOf('#')), Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)));
        }
    }

    /** 先在最上面的窗口里找；找不到就像手指那样把列表、滚动视图往下（再往上）翻着找，找到后滚到它 */
    private View find(String key, int n) {
        for (int dir : new int[]{1, -1}) {
            for (int page = 0; page < 50; page++) {
                List<View> found = new ArrayList<>();
                List<View> scrollable = new ArrayList<>();
                for (View w : windows()) find(w, key, found, scrollable, dir);
                // 屏幕上看得见的在前（另一页、滚出去的在后），如人数它们那样
                found.sort(Comparator.comparing(f -> !f.getGlobalVisibleRect(new Rect())));
                if (found.size() >= n) {
                    View v = found.get(n - 1);
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idle();
                    return v;
                }
                if (scrollable.isEmpty()) break;
                for (View s : scrollable) {
                    int by = dir * Math.max(1, s.getHeight() * 4 / 5);
                    if (s instanceof AbsListView) ((AbsListView) s).scrollListBy(by); else s.scrollBy(0, by);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new IllegalArgumentException("no view " + key + (n > 1 ? "#" + n : ""));
    }

    private void find(View v, String key, List<View> found, List<View> scrollable, int dir) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (key.equals(idName(v)) || v instanceof TextView && key.equals(shows((TextView) v))) {
            found.add(v);
        }
        if (v.canScrollVertically(dir) && v.getHeight() > 0) scrollable.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found, scrollable, dir);
        }
    }

    /** 文字框显示的字：它的文字，空时它的提示 */
    private static String shows(TextView v) {
        return v.getText().length() == 0 && v.getHint() != null ? String.valueOf(v.getHint()) : String.valueOf(v.getText());
    }

    private static String key(View v) {
        return idName(v) != null ? "#" + idName(v) : v instanceof TextView ? "\"" + shows((TextView) v) + "\"" : "";
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("[no activity]");
        } else {
            screen();
        }
        notices();
    }

    /** 最上面的页面和它上面的窗口 */
    private void screen() {
        System.out.println(home ? "[home screen]" : "[" + top().getClass().getSimpleName() + "]");
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            int type = ((WindowManager.LayoutParams) shown.get(i).getLayoutParams()).type;
            if (i < shown.size() - 1) {
                System.out.println(type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? "  [window]"
                        : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "  [popup]" : "  [dialog]");
            }
            dump(shown.get(i), i < shown.size() - 1 ? "    " : "  ");
        }
        if (asked != null && asker == null) {
            System.out.println("  [system] 设置：显示在其他应用的上层 " + asked.getData() + "（allow 开启 | deny 不开启 | back）");
        } else if (asked != null && PERMISSIONS.equals(asked.getAction())) {
            System.out.println("  [system] 允许应用使用 " + Arrays.toString(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + "？（allow | deny）");
        } else if (asked != null) {
            System.out.println("  [system] " + asked.getAction() + " " + asked.getType() + "：选一个文件（pick <file> | back）");
        }
    }

    /** 这一步的通知和 Toast，有没有页面都一样 */
    private void notices() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (notified.add(n)) {
                System.out.println("  [notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && ShadowToast.shownToastCount() > 0) {
            System.out.println("  [toast] " + (t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        for (View w : toasts.subList(toasted, toasts.size())) System.out.println("  [toast] " + texts(w));
        toasted = toasts.size();
    }

    /** utilcode 的 ToastUtils 加的 Toast 窗口 */
    private static boolean toast(View w) {
        return "ToastWithoutNotification".contentEquals(((WindowManager.LayoutParams) w.getLayoutParams()).getTitle());
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        if (v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null) {
            text = "(" + ((TextView) v).getHint() + ")";
        }
        CharSequence error = v instanceof TextView ? ((TextView) v).getError() : null;
        if (id != null || !text.isEmpty() || error != null) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (error != null ? " [error] " + error : ""));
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
