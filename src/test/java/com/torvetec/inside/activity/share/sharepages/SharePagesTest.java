package com.torvetec.inside.activity.share.sharepages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.ImageView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.share.ShareUtil;
import com.torvetec.inside.activity.share.SharePart;
import com.torvetec.inside.activity.share.VideoShareActivity;
import com.torvetec.inside.view.XListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** D3 the poster image and D4 the video poster, opened from the share panel's 朋友圈 choices. */
@RunWith(RobolectricTestRunner.class)
public class SharePagesTest {
    private AppRun app;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        ShadowLog.clear();
        SharePart.freshProcess();
    }

    /** 朋友圈 in 淘屋 mode, then one of 分享网页 / 分享图片 / 分享视频. */
    private void moments(String houseId, String choice) {
        main = SharePart.main(app, "13900000001", "123456");
        ShareUtil.getInstance().show(main, SharePart.shareBean(app, houseId, true, "tw00001"));
        SharePart.popup().findViewById(R.id.imgWechatMoments).performClick();
        SharePart.click(SharePart.dialogShowing("请选择分享类型"), choice);
    }

    /********************************************* D3 poster *********************************************/

    @Test
    public void thePosterCarriesTheHousesPhotosAndItsMiniProgramCodeToMoments() {
        moments("ps0002", "分享图片");
        Intent toPoster = AppRun.nextStarted("HouseShareImgActivity");
        assertEquals("98万", toPoster.getStringExtra("price"));
        assertEquals("2室1厅1卫", toPoster.getStringExtra("houseType"));
        assertTrue(toPoster.getStringArrayListExtra("picList").get(0).contains("/publish/fy/ps0002_1_s.jpg?token="));
        HouseShareImgActivity poster = Robolectric.buildActivity(HouseShareImgActivity.class, toPoster).setup().get();
        assertTrue(AppRun.text(poster).contains("张店长"));
        ImageView code = poster.findViewById(R.id.imgMini);
        assertTrue("the mini-program code", AppRun.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable));

        poster.findViewById(R.id.btnShare).performClick();
        assertTrue(SharePart.weChatSays().contains("sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void aHouseWithdrawnFromTaoWuGetsNoMiniProgramCode() {
        moments("ps0002", "分享图片");
        Intent toPoster = AppRun.nextStarted("HouseShareImgActivity");
        // 同事刚把它从淘屋网下架
        app.servers.store.rows("publish_records").remove(app.servers.store.find("publish_records", "syncId", "sync-0001"));
        HouseShareImgActivity poster = Robolectric.buildActivity(HouseShareImgActivity.class, toPoster).setup().get();
        assertEquals("该房源尚未发布到淘屋网", SharePart.toast("该房源尚未发布到淘屋网"));
        assertTrue(((ImageView) poster.findViewById(R.id.imgMini)).getDrawable() == null);
    }

    /****************************************** D4 video poster ******************************************/

    @Test
    public void aPickedLibraryVideoIsDownloadedAndTheOverlayFailsWithoutFfmpeg() throws Exception {
        moments("ps0002", "分享视频");
        SharePart.click(SharePart.dialogShowing("请选择模版类型"), "模版1(横)");
        HouseShareVideoActivity poster = Robolectric.buildActivity(HouseShareVideoActivity.class,
                AppRun.nextStarted("HouseShareVideoActivity")).setup().get();
        assertTrue(AppRun.text(poster).contains("98万"));
        ImageView code = poster.findViewById(R.id.imgRqCode);
        assertTrue(AppRun.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable));
        poster.findViewById(R.id.btnShare).performClick();
        assertEquals("请选择视频", SharePart.toast("请选择视频"));

        // 合成视频：图片和小程序码加载好后，截下海报做背景，到视频库选一个横屏视频
        Intent[] toLibrary = {null};
        AppRun.idleUntil(() -> {
            poster.findViewById(R.id.btnAddVideo).performClick();
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(poster).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() != null && started.intent.getComponent().getClassName().endsWith(".VideoShareActivity")) {
                    toLibrary[0] = started.intent;
                }
            }
            return toLibrary[0] != null;
        });
        assertTrue(toLibrary[0].getBooleanExtra("selectVideo", false));
        assertEquals("h", toLibrary[0].getStringExtra("showType"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "inside/share/share_bg.jpg").isFile());
        VideoShareActivity library = Robolectric.buildActivity(VideoShareActivity.class, toLibrary[0]).setup().get();
        SharePart.row((XListView) library.findViewById(R.id.listView), "翠湖花园小区实景").findViewById(R.id.btnSelect).performClick();

        // 这台"手机"的媒体框架读视频宽度（Robolectric 没有解码器，这里告诉它）
        File video = new File(Environment.getExternalStorageDirectory(), "inside/share/download/vs0001.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        shadowOf(poster).receiveResult(toLibrary[0], Activity.RESULT_OK, shadowOf(library).getResultIntent());
        assertEquals("出错了：FFmpeg 不可用，无法处理视频", SharePart.toast("出错了：FFmpeg 不可用，无法处理视频"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/servers/data/files/userfile/publish/vs0001.mp4")), Files.readAllBytes(video.toPath()));
    }
}
