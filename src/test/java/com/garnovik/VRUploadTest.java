package com.garnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.garnovik.utils.Util;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * N2 uploading panoramas to a house: the house search (FyServer getAndroidFyList), the file
 * picker over the saved panoramas, the upload to the VR file server (vrServer/vrUpload).
 */
@RunWith(RobolectricTestRunner.class)
public class VRUploadTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
    }

    /** A picture saved where the camera screen saves panoramas. */
    private static File picture(String name, int width, int height, long modified) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(90, 140, 200));
        g.fillRect(0, 0, width, height / 2);
        g.dispose();
        File dir = Util.getVRDir();
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "jpeg", file);
        file.setLastModified(modified);
        return file;
    }

    private static String toast() {
        return AppRun.toast().trim();
    }

    private JSONArray panoramasOf(String houseId) {
        return app.servers.store.where("vr_panoramas", "houseId", houseId);
    }

    @Test
    public void n2UploadsAPanoramaToTheHouseFoundByItsListingId() throws Exception {
        File pano = picture("R0010003.JPG", 2048, 1024, 1000);
        // 详情页"保存并上传"打开的上传页
        VRUploadActivity upload = Robolectric.buildActivity(VRUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRUploadActivity.class).putExtra("filePath", pano.getPath())).setup().get();

        upload.findViewById(R.id.uploadVRSubmit).performClick();
        assertEquals("没有找到绑定房源，请检查数据是否正确", toast());

        ((EditText) upload.findViewById(R.id.searchHouseVRById)).setText("CS0006");
        upload.findViewById(R.id.searchHouseVRByIdIV).performClick();
        EditText found = upload.findViewById(R.id.searchHouseVR);
        assertTrue(AppRun.idleUntil(() -> "碧水山庄 2栋 202".equals(found.getText().toString())));
        assertEquals(View.GONE, upload.findViewById(R.id.vrPhotoIsCunzaiUpload).getVisibility());

        upload.findViewById(R.id.uploadVRSubmit).performClick();
        assertTrue(AppRun.idleUntil(() -> "上传完成".equals(String.valueOf(AppRun.toast()).trim())));
        JSONArray stored = panoramasOf("h0000006");
        assertEquals(1, stored.size());
        assertEquals("u0002", stored.getJSONObject(0).getString("userId"));
        assertArrayEquals(Files.readAllBytes(pano.toPath()), app.servers.store.file(stored.getJSONObject(0).getString("file")));
        assertEquals("1", app.servers.store.find("houses", "houseId", "h0000006").getString("ishavevr"));

        // 再找这套房：已有全景图，不再上传
        upload.findViewById(R.id.searchHouseVRByIdIV).performClick();
        assertTrue(AppRun.idleUntil(() -> upload.findViewById(R.id.vrPhotoIsCunzaiUpload).getVisibility() == View.VISIBLE));
        upload.findViewById(R.id.uploadVRSubmit).performClick();
        assertEquals("当前房源已经存在VR全景图了", toast());
        assertEquals(1, panoramasOf("h0000006").size());
    }

    @Test
    public void n2PickedFilesGoToTheHouseChosenByNameAndAFlatPictureIsRefused() throws Exception {
        File pano = picture("R0010004.JPG", 2048, 1024, 2000);
        File flat = picture("IMG_0001.JPG", 800, 600, 1000);
        // 没有全景相机时转来的上传页：没有带文件
        VRUploadActivity upload = Robolectric.buildActivity(VRUploadActivity.class).setup().get();
        RecyclerView files = upload.findViewById(R.id.uploadVRPhotoList);
        assertEquals(1, files.getAdapter().getItemCount());
        files.getChildAt(0).findViewById(R.id.uploadVRRL).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(VRFileSelectActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        VRFileSelectActivity picker = Robolectric.buildActivity(VRFileSelectActivity.class, toPicker.intent).setup().get();
        picker.findViewById(R.id.vrFileSelectOk).performClick();
        assertEquals("请选择全景图", toast());
        ListView list = picker.findViewById(R.id.vrFileList);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        picker.findViewById(R.id.vrFileSelectOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(pano.getPath(), picked.getCharSequenceArrayListExtra("filePathList").get(0).toString());
        shadowOf(upload).receiveResult(toPicker.intent, Activity.RESULT_OK, picked);
        assertEquals(3, ((RecyclerView) upload.findViewById(R.id.uploadVRPhotoList)).getAdapter().getItemCount());

        // 按楼盘名找：候选里点第一套
        ((EditText) upload.findViewById(R.id.searchHouseVR)).setText("碧水");
        ListView candidates = upload.findViewById(R.id.houXuanHouseList);
        assertTrue(AppRun.idleUntil(() -> candidates.getAdapter() != null && candidates.getAdapter().getCount() == 2));
        candidates.performItemClick(candidates.getAdapter().getView(0, null, candidates), 0, 0);
        TextView found = upload.findViewById(R.id.searchHouseVRById);
        assertTrue(AppRun.idleUntil(() -> "CS0005".equals(found.getText().toString())));

        upload.findViewById(R.id.uploadVRSubmit).performClick();
        assertTrue(AppRun.idleUntil(() -> "上传失败".equals(String.valueOf(AppRun.toast()).trim())));
        // 全景图收下了，平面照片被拒：房源没有标为已有全景图
        assertEquals(1, panoramasOf("h0000005").size());
        assertNotEquals("1", app.servers.store.find("houses", "houseId", "h0000005").getString("ishavevr"));
    }

    @Test
    public void n2ASuggestionTappedAfterAnIdSearchIsTheHouseItShows() throws Exception {
        VRUploadActivity upload = Robolectric.buildActivity(VRUploadActivity.class).setup().get();
        // 先填了一个找不到的编号，再按楼盘名出候选，然后点编号的搜索
        ((EditText) upload.findViewById(R.id.searchHouseVRById)).setText("CS0099");
        ((EditText) upload.findViewById(R.id.searchHouseVR)).setText("碧水");
        ListView candidates = upload.findViewById(R.id.houXuanHouseList);
        assertTrue(AppRun.idleUntil(() -> candidates.getAdapter() != null && candidates.getAdapter().getCount() == 2));
        upload.findViewById(R.id.searchHouseVRByIdIV).performClick();
        assertTrue(AppRun.idleUntil(() -> ((java.util.List<?>) AppRun.field(upload, "sellList")).isEmpty()));
        // 候选还在：点第一套，绑定的是它
        candidates.performItemClick(candidates.getAdapter().getView(0, null, candidates), 0, 0);
        TextView found = upload.findViewById(R.id.searchHouseVRById);
        assertTrue(AppRun.idleUntil(() -> "CS0005".equals(found.getText().toString())));
    }
}
