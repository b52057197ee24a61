package com.torvetec.inside.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * D1, D2: a house shared to WeChat from its detail's share panel (the detail hands ShareUtil the
 * bean it builds); the WeChat SDK is the real one and this phone has no WeChat app. D5: the
 * share-video library in pick mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String REFUSED = "sendReq failed for wechat app signature check failed";
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        ShadowLog.clear();
        SharePart.freshProcess();
    }

    private View panel(String phone, String password, String houseId, boolean taoWuMode) {
        main = SharePart.main(app, phone, password);
        ShareUtil.getInstance().show(main, SharePart.shareBean(app, houseId, taoWuMode, taoWuMode ? "tw00001" : ""));
        return SharePart.popup();
    }

    private static long refusals() {
        return SharePart.weChatSays().stream().filter(REFUSED::equals).count();
    }

    /****************************************** D1 WeChat share ******************************************/

    @Test
    public void aTaoWuHouseGoesToWeChatAsAMiniProgramCardOrAWebPageAndTheSdkFindsNoWeChat() {
        // 好友：小程序卡片
        panel("13900000001", "123456", "ps0002", true).findViewById(R.id.imgWeiChat).performClick();
        assertTrue(AppRun.idleUntil(() -> refusals() == 1));

        // 朋友圈：选"分享网页"，先取第一张图的缩略图做封面
        ShareUtil.getInstance().show(main, SharePart.shareBean(app, "ps0002", true, "tw00001"));
        SharePart.popup().findViewById(R.id.imgWechatMoments).performClick();
        SharePart.click(SharePart.dialogShowing("请选择分享类型"), "分享网页");
        assertTrue(AppRun.idleUntil(() -> refusals() == 2));
    }

    /************************************** D2 微通知 (QR page) share **************************************/

    @Test
    public void theNoticeModeRecordsTheShareWithFreshPictureTokensThenHandsItToWeChat() {
        panel("13900000001", "123456", "ps0001", false).findViewById(R.id.imgWeiChat).performClick();
        assertTrue(AppRun.idleUntil(() -> refusals() == 1));
        JSONObject share = app.servers.store.rows("publish_shares").getJSONObject(0);
        assertEquals("ps0001", share.getString("originId"));
        assertEquals("13900000001", share.getString("mobile"));
        assertEquals("翠湖花园", share.getString("communityName"));
        assertEquals("120.16", share.getString("lng"));
        String token = app.servers.store.rows("publish_pictokens").getJSONObject(0).getString("token");
        assertTrue(share.getString("indoor_paths").contains("/publish/fy/ps0001_1.jpg?token=" + token));
        assertTrue(share.getString("family_paths").contains("/publish/fy/hx_01.jpg?token=" + token));
    }

    /**
     * From the sale detail: 更多 → 分享 → 微通知模式 crops the detail's header for the card, then shares the house;
     * 淘屋网模式 → 朋友圈 → 分享网页 hands WeChat the page with the first photo's thumbnail.
     */
    @Test
    public void theSaleDetailSharesInNoticeModeWithItsHeaderAsTheCard() {
        main = SharePart.main(app, "13900000001", "123456");
        Intent toDetail = new Intent(main, HouseDetailsActivity.class).putExtra("HOUSEID", "s0000001").putExtra("listingid", "CS240001");
        HouseDetailsActivity detail = Robolectric.buildActivity(HouseDetailsActivity.class, toDetail).setup().get();
        AppRun.idleUntil(() -> AppRun.text(detail.findViewById(R.id.housedetail_tv_numinfo)).contains("CS240001"));
        detail.findViewById(R.id.housedetail_rl_more).performClick();
        SharePart.popup().findViewById(R.id.ll_four).performClick();
        SharePart.click(SharePart.dialogShowing("请选择分享模式"), "微通知模式");
        SharePart.popup().findViewById(R.id.imgWeiChat).performClick();
        assertTrue(AppRun.idleUntil(() -> refusals() == 1));
        assertEquals("s0000001", app.servers.store.rows("publish_shares").getJSONObject(0).getString("originId"));

        // 淘屋网模式的朋友圈网页：封面是第一张照片的缩略图（文件服务器缩出的 _s）
        detail.findViewById(R.id.housedetail_rl_more).performClick();
        SharePart.popup().findViewById(R.id.ll_four).performClick();
        SharePart.click(SharePart.dialogShowing("请选择分享模式"), "淘屋网模式");
        SharePart.popup().findViewById(R.id.imgWechatMoments).performClick();
        SharePart.click(SharePart.dialogShowing("请选择分享类型"), "分享网页");
        assertTrue(AppRun.idleUntil(() -> refusals() == 2));
    }

    @Test
    public void anAgentWithoutTheOfficialAccountIsAskedToFollowItFirst() {
        panel("13900000002", "654321", "ps0001", false).findViewById(R.id.imgWechatMoments).performClick();
        assertNotNull(SharePart.dialogShowing("请先到示例房产网公众号完善个人信息"));
        assertTrue(app.servers.store.rows("publish_shares").isEmpty());
        assertEquals(0, refusals());
    }

    /******************************************* D5 video library ******************************************/

    @Test
    public void theVideoLibraryListsApprovedVideosOfTheTemplatesShapePlaysAndPicks() {
        main = SharePart.main(app, "13900000001", "123456");
        // 视频海报模板1（横）选视频时打开的视频库
        Intent pick = new Intent(main, VideoShareActivity.class).putExtra("selectVideo", true).putExtra("showType", "h");
        VideoShareActivity library = Robolectric.buildActivity(VideoShareActivity.class, pick).setup().get();
        XListView list = library.findViewById(R.id.listView);
        View aerial = SharePart.row(list, "[横]翠湖花园小区实景");
        assertNotNull(aerial);
        assertTrue(AppRun.text(aerial).contains("上传人：张店长 城东一店"));
        assertNotNull(SharePart.row(list, "[横]城东学区介绍"));
        assertNull("竖屏视频不在横屏模板的库里", SharePart.row(list, "枫林苑样板间"));
        assertNull("未审核的视频不能选", SharePart.row(list, "湖滨商圈航拍"));

        // 类型：字典里的视频类型；选“实景航拍”，学区的视频不在了
        library.findViewById(R.id.rlType).performClick();
        ListView types = SharePart.popup().findViewById(R.id.classify_mainlist);
        assertEquals(4, types.getAdapter().getCount());
        View scene = SharePart.row(types, "实景航拍");
        assertTrue(AppRun.text(types).contains("样板间") && AppRun.text(types).contains("学区配套"));
        int all = list.getAdapter().getCount();
        types.performItemClick(scene, 1, 1);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getCount() == all - 1));
        assertEquals("实景航拍", AppRun.text(library.findViewById(R.id.tvType)).trim());
        assertNull(SharePart.row(list, "[横]城东学区介绍"));
        aerial = SharePart.row(list, "[横]翠湖花园小区实景");

        aerial.findViewById(R.id.imgVideo).performClick();
        Intent play = AppRun.nextStarted("VideoPlayerActivity");
        assertTrue(play.getStringExtra("path").endsWith("/files/userfile/publish/vs0001.mp4"));
        Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();

        aerial.findViewById(R.id.btnSelect).performClick();
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        assertEquals(play.getStringExtra("path"), shadowOf(library).getResultIntent().getStringExtra("path"));
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("publish_videos", "shareId", "vs0001").getIntValue("useCount") == 4));
    }
}
