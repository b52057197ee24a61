package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DaoHelper;
import com.tortanix.nettylibrary.InsideNettyManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** K4 the IM link (login, drop and reconnect, kicked by another phone), K6 groups and offline group history. */
@RunWith(RobolectricTestRunner.class)
public class ImLinkTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Runs the app with app time going a second a step (the reconnect waits 10 s), up to a minute. */
    private static boolean runUntil(BooleanSupplier done) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int j = 0; j < 10 && !done.getAsBoolean(); j++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static boolean groupHas(String gid, String text) {
        return ChatTest.rows(gid).stream().anyMatch(r -> r.getContext().contains(text));
    }

    /************************************************* K4 *************************************************/

    @Test
    public void aDroppedLinkComesBackAndTheSecondPhoneLoggingInEndsTheFirst() {
        // 只在上班时间重连：工作时间设为全天
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("workTime", "0-24");
        ChatTest.main(app, "13900000002", "654321", "u0002");
        assertTrue(InsideNettyManager.isConnect());
        app.servers.im.drop("u0002");
        assertTrue(AppRun.idleUntil(() -> !InsideNettyManager.isConnect()));
        assertTrue("logged in again", runUntil(() -> app.servers.im.isOnline("u0002") && InsideNettyManager.isConnect()));

        assertTrue(Hawk.contains("userLogin"));
        try (ImPeer other = ImPeer.login(app.servers.im.port(), "u0002", ImPeer.PHONE)) {
            // 同一账号在另一台手机登录：这台收到 1/-2，被断开，退出并须重新登录
            assertTrue(AppRun.idleUntil(() -> !Hawk.contains("userLogin")));
            assertTrue(app.servers.im.isOnline("u0002"));
        }
    }

    @Test
    public void theLinkOpenedAtAFirstLoginStaysOpenWhenTheHomeScreenResumes() {
        // 上班时间设为没有：断了的链接不重连
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("workTime", "0-0");
        Intent toMain = app.loginAs("13900000002", "654321");
        assertTrue(AppRun.idleUntil(() -> "u0002".equals(DemoApplication.getUserLogin().getUserId())));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        assertTrue(AppRun.idleUntil(() -> app.servers.im.isOnline("u0002")));
        // 从悬浮窗设置页回到首页；首页在后台线程里决定是否关掉链接，给它两秒
        main.pause().stop().restart().start().resume();
        long settled = System.currentTimeMillis() + 2000;
        AppRun.idleUntil(() -> System.currentTimeMillis() > settled);
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            boss.request(7, 1, ImPeer.body("to", "u0002", "context", "<rtf><text>客户到店了</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> ChatTest.notifications().contains("张店长 城东一店: 客户到店了")));
        }
    }

    @Test
    public void unknownUserIsRefusedAtLogin() {
        try {
            ImPeer.login(app.servers.im.port(), "u9999", ImPeer.PHONE);
            throw new AssertionError("an unknown user logged in");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains("refused"));
        }
    }

    /************************************************* K6 *************************************************/

    @Test
    public void groupsSyncAtLoginAndGroupMessagesMissedOfflineAreFetched() {
        app.servers.store.object("sysconfig").getJSONObject("android.appconfig").put("workTime", "0-24");
        ChatTest.main(app, "13900000002", "654321", "u0002");
        InsideNettyGroupBeanDao groups = DaoHelper.daoSession.getInsideNettyGroupBeanDao();
        assertTrue(AppRun.idleUntil(() -> groups.count() == 2));
        assertEquals("城东一店群", groups.queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq("g0001")).unique().getGname());

        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC)) {
            boss.request(8, 1, ImPeer.body("to", "g0001", "context", "<rtf><text>周五盘点</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> groupHas("g0001", "周五盘点")));

            // 手机掉线期间群里又说了两句；回来登录后按最后一条的时间取（9/9）
            app.servers.im.drop("u0002");
            assertTrue(AppRun.idleUntil(() -> !InsideNettyManager.isConnect()));
            boss.request(8, 1, ImPeer.body("to", "g0001", "context", "<rtf><text>盘点表在群文件</text></rtf>"));
            boss.request(8, 1, ImPeer.body("to", "g0001", "context", "<rtf><text>下午三点前交</text></rtf>"));
            assertTrue(runUntil(() -> groupHas("g0001", "盘点表在群文件") && groupHas("g0001", "下午三点前交")));
            assertEquals(1, ChatTest.rows("g0001").stream().filter(r -> r.getContext().contains("周五盘点")).count());
        }
    }

    @Test
    public void groupAdminNoticesRefetchTheListOrDropTheGroupsMessages() {
        ChatTest.main(app, "13900000002", "654321", "u0002");
        InsideNettyGroupBeanDao groups = DaoHelper.daoSession.getInsideNettyGroupBeanDao();
        assertTrue(AppRun.idleUntil(() -> groups.count() == 2));
        try (ImPeer boss = ImPeer.login(app.servers.im.port(), "u0001", ImPeer.PC);
             ImPeer agent = ImPeer.login(app.servers.im.port(), "u0002", ImPeer.PC)) {
            // 不是群主或管理员的不能管理群
            assertEquals(-1, agent.request(4, 5, ImPeer.body("gid", "g0001", "uids", "u0003")).getState());

            String gid = (String) boss.request(4, 1, ImPeer.body("gname", "周末值班群", "uids", "u0002,u0003")).getBody().get("gid");
            assertTrue(AppRun.idleUntil(() -> groups.queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq(gid)).unique() != null));
            assertEquals(3, groups.count());

            boss.request(8, 1, ImPeer.body("to", "g0001", "context", "<rtf><text>移出前的一条</text></rtf>"));
            assertTrue(AppRun.idleUntil(() -> groupHas("g0001", "移出前的一条")));
            boss.request(4, 5, ImPeer.body("gid", "g0001", "uids", "u0002"));
            assertTrue(AppRun.idleUntil(() -> ChatTest.rows("g0001").isEmpty()));
            JSONObject g = app.servers.store.find("im_groups", "gid", "g0001");
            assertTrue(g.getJSONArray("members").stream().noneMatch(m -> "u0002".equals(((JSONObject) m).getString("uid"))));
        }
    }
}
