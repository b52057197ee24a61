package com.torvetec.inside.activity.my.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.MyPart;
import com.torvetec.inside.activity.my.YunClassActivity;
import com.torvetec.inside.activity.my.system.otherpermissions.VideoManagerActivity;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J18 house video management, J19 training videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class VideoAndTrainingTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private static android.view.View rowOf(ListView list, String text) {
        android.view.View row = MyPart.find(list, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    @Test
    public void aHouseVideoIsReplacedThroughTheVideoPublisherAndAnotherDeleted() throws IOException {
        // 公司用点播上传视频
        app.servers.store.object("sysconfig").put("video.upload.istencent", "1");
        MyPart.main(app, "13900000001", "123456");
        VideoManagerActivity videos = Robolectric.buildActivity(VideoManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoManagerActivity.class)).setup().get();
        assertTrue(MyPart.shows(videos, "湖滨公寓"));
        assertTrue(MyPart.shows(videos, "翠湖花园"));
        ListView list = videos.findViewById(R.id.listView);

        rowOf(list, "湖滨公寓").findViewById(R.id.btnDel).performClick();
        MyPart.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRun.idleUntil(() -> "".equals(app.servers.store.find("videohouses", "houseNo", "CZ240002").getString("videoId"))));
        assertTrue(AppRun.text(videos), AppRun.idleUntil(() -> !AppRun.text(videos).contains("湖滨公寓")));

        rowOf(list, "翠湖花园").findViewById(R.id.btnModify).performClick();
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        Intent pick = shadowOf(videos).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        File clip = new File(videos.getCacheDir(), "walk.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        shadowOf(videos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        JSONObject house = app.servers.store.find("videohouses", "houseNo", "CS240001");
        assertTrue(AppRun.idleUntil(() -> !"/files/video_h1.mp4".equals(house.getString("videoPath"))));
        assertTrue(house.getString("videoPath"), house.getString("videoPath").startsWith(ConnectUrl.videoServer + "/u"));
        assertEquals("1", house.getString("videoType"));
        assertEquals("u0001", house.getString("creator"));
        String stored = house.getString("videoPath").substring(house.getString("videoPath").lastIndexOf('/') + 1);
        assertEquals(4096, app.servers.store.file(stored).length);
    }

    @Test
    public void trainingVideosAreSearchedByTitleAndPlayed() {
        MyPart.main(app, "13900000002", "654321");
        YunClassActivity yun = Robolectric.buildActivity(YunClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YunClassActivity.class)).setup().get();
        assertTrue(MyPart.shows(yun, "新人带看流程"));
        ((EditText) yun.findViewById(R.id.yun_secrch)).setText("税费");
        assertTrue(AppRun.text(yun), AppRun.idleUntil(() -> !AppRun.text(yun).contains("新人带看流程")));
        assertTrue(MyPart.shows(yun, "二手房交易税费讲解"));
        MyPart.click(yun.findViewById(R.id.yun_recycle), "二手房交易税费讲解");
        Intent play = AppRun.nextStarted("VideoPlayerActivity");
        assertTrue(play.getStringExtra("path"), play.getStringExtra("path").contains("/files/study2.mp4"));
    }

    /** A building name typed just before leaving the house videos pops no name list up once the names come back. */
    @Test
    public void aBuildingNameTypedJustBeforeLeavingTheVideosPopsNoNameListLater() {
        MyPart.main(app, "13900000001", "123456");
        VideoManagerActivity screen = Robolectric.buildActivity(VideoManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoManagerActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.etLpName)).setText("翠湖");
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }
}
