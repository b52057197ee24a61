package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.utils.JniUtils;
import com.torvetec.inside.utils.zxing.activity.CaptureActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1, B3, B4, B5: the home tab's tiles, its "+" menu and the scanner's dispatch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private MainActivity home(String phone, String password) {
        main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        AppRun.idleUntil(() -> main.findViewById(R.id.ll_one) != null);
        return main;
    }

    private View plusMenu() {
        main.findViewById(R.id.ll_extend).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** Scans a QR code: "+" → 扫一扫 → the scanner gets one camera frame that shows the code; its result goes back to the home tab. */
    static void scan(Activity host, View menu, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        menu.findViewById(R.id.tv_saoyisao).performClick();
        Intent toScanner = AppRun.nextStarted("CaptureActivity");
        assertNotNull(toScanner);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner).setup().get();
        scanner.surfaceCreated(((android.view.SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder());
        Field f = CaptureActivity.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner);
        int size = 240;
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(size, size);
        camera.setParameters(p);
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] nv21 = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                nv21[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        java.util.Arrays.fill(nv21, size * size, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        assertTrue(AppRun.idleUntil(scanner::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        ShadowToast.reset();
        shadowOf(host).receiveResult(toScanner, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    private static String dialogText() {
        Dialog d = AppRun.dialog();
        return d == null ? "" : AppRun.text(d.getWindow().getDecorView());
    }

    private static void confirmDialog() {
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
    }

    /** B1: each tile opens its screen for the manager. */
    @Test
    public void tilesOpenTheirScreensByPermit() {
        home("13900000001", "123456");
        int[] tiles = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.ll_seven,
                R.id.ll_eight, R.id.ll_nine, R.id.ll_ten, R.id.search};
        String[] screens = {"HouseActivity", "RentalActivity", "TouristsActivity", "PropertyActivity", "ContractActivity",
                "MapSelectHouse", "LookHouseActivity", "AdminServerActivity", "NewPropertyActivity", "AnnounceActivity", "SearchActivity"};
        String[] words = {"二手房", "租房", "客源", "楼盘", "合同", "地图找房", "看房", "行政服务", "新房", "公告", "搜索房源"};
        Intent toMap = null;
        for (int i = 0; i < tiles.length; i++) {
            // 每块磁贴在屏幕上有大小，写着它打开的地方
            View tile = main.findViewById(tiles[i]);
            assertTrue(screens[i], tile.isShown() && tile.getHeight() > 0);
            assertEquals(words[i], AppRun.text(tile).trim());
            tile.performClick();
            Intent started = AppRun.nextStarted(screens[i]);
            assertNotNull(screens[i], started);
            toMap = tiles[i] == R.id.ll_six ? started : toMap;
        }
        // 地图找房：区域层（有位置的区域），点翠湖花园所在的区域进到楼盘层，再点翠湖花园
        MapSelectHouse map = Robolectric.buildActivity(MapSelectHouse.class, toMap).setup().get();
        MapView view = map.findViewById(R.id.b_map_View3);
        assertTrue(AppRun.idleUntil(() -> {
            Point at = view.getMap().getProjection().toScreenLocation(new LatLng(30.2795, 120.1612));
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
            return "翠湖花园".equals(((TextView) map.findViewById(R.id.community_name)).getText().toString());
        }));
        View menu = plusMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_kaoqin).getVisibility());
        menu.findViewById(R.id.tv_yaoyiyao).performClick();
        assertNotNull(AppRun.nextStarted("ShakeActivity"));
        main.findViewById(R.id.tvTwServer).performClick();
        assertTrue(dialogText().contains("是否重连淘屋网服务?"));
    }

    /** B1: a user without permit 104 (行政服务) is refused at its tile and no screen opens. */
    @Test
    public void agentWithoutPermitIsRefused() {
        app.servers.store.find("users", "workPhone", "13900000002").getJSONArray("permits").remove("104");
        home("13900000002", "654321");
        // 登录完成时主页的问候语与权限提示共用 HintUtils 的一个 Toast：等它出来后再点，点后等权限提示
        assertTrue(AppRun.toastShown("李经纪"));
        main.findViewById(R.id.ll_eight).performClick();
        assertTrue(AppRun.toastShown("您可能不具备该权限！"));
        assertNull(AppRun.nextStarted("AdminServerActivity"));
    }

    /** B3: an unknown code shows the copy dialog, and 复制 puts it on the clipboard; a web address opens the browser. */
    @Test
    public void unknownCodeShowsCopyDialogAndWebAddressOpensBrowser() throws Exception {
        home("13900000002", "654321");
        scan(main, plusMenu(), "ABC-12345-客户卡");
        assertTrue(dialogText().contains("二维码的内容为：ABC-12345-客户卡"));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        ClipboardManager cb = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-12345-客户卡", cb.getPrimaryClip().getItemAt(0).getText().toString());

        scan(main, plusMenu(), "http://127.0.0.1/s/abc");
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://127.0.0.1/s/abc", browse.getDataString());
    }

    /** B5: a PC login code, confirmed, logs that PC session in for the user; an expired one is refused. */
    @Test
    public void pcScanLogin() throws Exception {
        home("13900000001", "123456");
        scan(main, plusMenu(), "&60O&qdlpc-7f3a21");
        View login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        login.findViewById(R.id.scanLogin).performClick();
        assertEquals("发送登录请求成功", AppRun.toast().trim());
        JSONObject session = app.servers.store.find("pcsessions", "uid", "pc-7f3a21");
        assertEquals("1", session.getString("status"));
        assertEquals("u0001", session.getString("userId"));

        scan(main, plusMenu(), "&60O&qdlpc-0b99e4");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scanLogin).performClick();
        String t = AppRun.toast();
        assertTrue(t, t.startsWith("登录失败:") && t.contains("二维码已失效"));
    }

    /**
     * B5: a show-phone code sends the IM message model 6 / function 2 with {"type":"showPhone","content":…}.
     * The IM stand-in server belongs to the messaging part; here a plain listener on loopback decodes
     * the frames with the app's own server-side codec (com.caldatec.protocol) and keeps them.
     */
    @Test
    public void showPhoneOnPc() throws Exception {
        java.util.concurrent.BlockingQueue<com.caldatec.protocol.message.Protocol> got = new java.util.concurrent.LinkedBlockingQueue<>();
        io.netty.channel.nio.NioEventLoopGroup group = new io.netty.channel.nio.NioEventLoopGroup(1);
        try {
            io.netty.channel.Channel server = new io.netty.bootstrap.ServerBootstrap().group(group)
                    .channel(io.netty.channel.socket.nio.NioServerSocketChannel.class)
                    .childHandler(new io.netty.channel.ChannelInitializer<io.netty.channel.socket.SocketChannel>() {
                        @Override
                        protected void initChannel(io.netty.channel.socket.SocketChannel ch) {
                            ch.pipeline().addLast(new com.caldatec.protocol.codec.IMDecoder(),
                                    new io.netty.channel.SimpleChannelInboundHandler<com.caldatec.protocol.message.Protocol>() {
                                        @Override
                                        protected void channelRead0(io.netty.channel.ChannelHandlerContext ctx, com.caldatec.protocol.message.Protocol m) {
                                            got.add(m);
                                        }
                                    });
                        }
                    }).bind("127.0.0.1", 0).sync().channel();
            app.servers.store.setImPort(((java.net.InetSocketAddress) server.localAddress()).getPort());
            home("13900000002", "654321");
            assertTrue(AppRun.idleUntil(() -> com.tortanix.nettylibrary.InsideNettyManager.isConnect()));
            scan(main, plusMenu(), "&65O&qdlCS0101");
            com.caldatec.protocol.message.Protocol m = null;
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && m == null; ) {
                com.caldatec.protocol.message.Protocol next = got.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (next != null && next.getModelId() == 6) {
                    m = next;
                }
            }
            assertNotNull(m);
            assertEquals(2, m.getFunId());
            JSONObject body = JSONObject.parseObject(String.valueOf(((java.util.Map<?, ?>) m.getBody()).get("json")));
            assertEquals("showPhone", body.getString("type"));
            assertEquals("CS0101", body.getString("content"));
        } finally {
            group.shutdownGracefully();
        }
    }

    /** B4: a code that is not a key's cipher can't be read. */
    @Test
    public void keyCodeThatDoesNotDecrypt() throws Exception {
        home("13900000001", "123456");
        scan(main, plusMenu(), "&605&qdlQ0lQSEVSVEVYVA==");
        assertEquals("二维码数据格式不正确", AppRun.toast().trim());
        assertEquals("0", app.servers.store.find("keys", "keyId", "key-h02").getString("keystate"));
    }

    private static String cipher(String plain) {
        return JniUtils.getEncrypt(plain, "woyaojia");
    }

    /** B4 and C9: the holder's 转交二维码 on a rent detail, scanned on the home tab, hands the key over; a request code lends a key kept in this store. */
    @Test
    public void keyHandover() throws Exception {
        // 持有钥匙的经纪人在出租详情出示转交二维码
        Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000002", "654321")).setup();
        Intent toRent = new Intent(RuntimeEnvironment.getApplication(), RentalDetailActivity.class)
                .putExtra("HOUSEID", "r0000001").putExtra("houseNo", "CZ240001");
        RentalDetailActivity rent = Robolectric.buildActivity(RentalDetailActivity.class, toRent).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.text(rent.findViewById(R.id.rentaldetail_tv_numinfo)).contains("CZ240001")));
        rent.findViewById(R.id.rentaldetail_tv_have_key).performClick();
        assertTrue(AppRun.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btnChange).getVisibility() == View.VISIBLE;
        }));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnChange).performClick();
        ImageView qr = AppRun.dialog().findViewById(R.id.image_wx);
        String code = TabsTest.decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(code, code.startsWith("&605&qdl"));

        home("13900000001", "123456");
        scan(main, plusMenu(), code);
        assertTrue(dialogText().contains("是否确认接收钥匙"));
        confirmDialog();
        assertTrue(AppRun.idleUntil(() -> dialogText().contains("钥匙借用成功")));
        assertEquals("u0001", app.servers.store.find("keys", "keyId", "key-002").getString("applicantId"));
        confirmDialog();

        scan(main, plusMenu(), "&606&qdl" + cipher("CS0101,u0002"));
        assertTrue(dialogText().contains("编号:13"));
        confirmDialog();
        assertEquals("钥匙已借给李经纪", AppRun.toast().trim());
        JSONObject key = app.servers.store.find("keys", "keyId", "key-h01");
        assertEquals("0", key.getString("keystate"));
        assertEquals("u0002", key.getString("applicantId"));

        scan(main, plusMenu(), "&606&qdl" + cipher("CZ0101,u0002"));
        assertTrue(dialogText().contains("您不在该钥匙所在门店"));
        assertFalse(app.servers.store.find("keys", "keyId", "key-h03").getString("keystate").equals("0"));
    }
}
