package com.torvetec.inside.activity.adminserver.applys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job I4: the check-in location-exception request. Its caller is the face check-in screen after a
 * failed location check (that screen builds this Intent); the face SDK's licence is refused here,
 * so the Intent is built as that screen builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class KqLocationApplyTest {

    /** The Intent that the failed location check builds for this screen. */
    private static Intent applyIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), KqLocationApplyActivity.class)
                .putExtra("key", "KAOQINGYICHANG").putExtra("name", "打卡工作地点异常").putExtra("id", "lc-kqyc")
                .putExtra("deploymentId", "dep-103").putExtra("lcName", "人事流程").putExtra("recordId", "kq-1");
    }

    @Test
    public void I4_reasonAndVideoThenTheWorkflowStarts() throws Exception {
        AppRun app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
        KqLocationApplyActivity screen = Robolectric.buildActivity(KqLocationApplyActivity.class, applyIntent()).setup().get();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写原因", AppRun.toast().trim());
        ((TextView) screen.findViewById(R.id.etReason)).setText("在客户小区打卡");
        screen.findViewById(R.id.btnVideo).performClick();
        assertEquals("没有可用的摄像头，无法录制视频", AppRun.toast().trim());
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("没有找到视频文件", AppRun.toast().trim());

        // with a recording (as the recorder hands one back on a phone) the video is uploaded first
        File video = File.createTempFile("kqvideo", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        screen.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("video_uri", video.getPath())
                .putExtra("output_directory", new File(video.getParent(), "kq-none").getPath()));
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRun.idleUntil(screen::isFinishing));
        JSONArray apps = app.servers.store.rows("applications");
        JSONObject stored = (JSONObject) apps.get(apps.size() - 1);
        JSONObject form = JSON.parseObject(JSON.parseObject(stored.getString("reason")).getString("kqLocationApply"));
        assertEquals("kq-1", form.getString("kqRecordId"));
        assertNotNull("the video is on the workflow server", app.servers.store.find("jbpmfiles", "name", form.getString("fileAddr")));
        assertEquals("KAOQINGYICHANG", stored.getString("lcKeyView"));
    }

    /** The store manager has nobody to approve: the start is refused, and the same recording can be sent again. */
    @Test
    public void I4_refusedRequestCanBeSentAgain() throws Exception {
        AppRun app = AppRun.withServers();
        app.loginAs("13900000001", "123456");
        KqLocationApplyActivity screen = Robolectric.buildActivity(KqLocationApplyActivity.class, applyIntent()).setup().get();
        ((TextView) screen.findViewById(R.id.etReason)).setText("在客户小区打卡");
        // the recorder puts the video in its own output directory
        File dir = Files.createTempDirectory("kqrecord").toFile();
        File video = new File(dir, "video.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        screen.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("video_uri", video.getPath())
                .putExtra("output_directory", dir.getPath()));
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRun.toastShown("没有找到审批人"));
        assertTrue(!screen.isFinishing());
        int uploads = app.servers.store.rows("jbpmfiles").size();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue("the recording goes up again", AppRun.idleUntil(() -> app.servers.store.rows("jbpmfiles").size() > uploads));
    }
}
