package com.garnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * N1 shooting with the 360° camera: the camera is the stand-in on 127.0.0.1 (port 80 reaches it
 * through the stand-ins' proxy selector), which takes, lists, serves and deletes the panoramas it
 * draws. No screen of the app starts the camera screen, so it is opened by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private AppRun app;
    private ActivityController<VR51MainActivity> controller;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
        // 画面的状态是静态的，新进程里没有
        ReflectionHelpers.setStaticField(VR51MainActivity.class, "imageRowList", null);
        ReflectionHelpers.setStaticField(VR51MainActivity.class, "recyclerAdapter", null);
        ReflectionHelpers.setStaticField(VR51MainActivity.class, "isConnectAp", false);
        ReflectionHelpers.setStaticField(VR51MainActivity.class, "isShootEnd", true);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The camera screen once the phone reached the camera and its list loaded. */
    private VR51MainActivity camera(int files) {
        controller = Robolectric.buildActivity(VR51MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.objectList);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == files && list.getChildCount() == files));
        return controller.get();
    }

    private JSONArray cameraFiles() {
        return app.servers.store.rows("camera_files");
    }

    private byte[] stored(String name) throws Exception {
        return app.servers.store.file(app.servers.store.find("camera_files", "name", name).getString("file"));
    }

    private static Intent started(String name) {
        Intent i = AppRun.nextStarted(name);
        return i != null ? i : AppRun.nextStarted(name);
    }

    /** Saves through 保存 and reads the file the toast names. */
    private static File save(PhotoDetailActivity detail) {
        detail.findViewById(R.id.apdLL3).performClick();
        String toast = AppRun.toast().trim();
        assertTrue(toast, toast.startsWith("图片保存成功，"));
        return new File(toast.substring("图片保存成功，".length()));
    }

    @Test
    public void n1ShootsAPanoramaDownloadsItAndSavesItForTheUpload() throws Exception {
        VR51MainActivity screen = camera(2);
        // 相机设成 5376x2688；列表新的在前
        assertEquals(5376, app.servers.store.object("camera").getJSONObject("fileFormat").getIntValue("width"));
        RecyclerView list = screen.findViewById(R.id.objectList);
        assertEquals("R0010002.JPG", ((TextView) list.getChildAt(0).findViewById(R.id.fileName)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());

        screen.findViewById(R.id.shootButton).performClick();
        Intent toDetail = started("PhotoDetailActivity");
        assertNotNull(toDetail);
        assertEquals("1", toDetail.getStringExtra("type"));
        JSONObject shot = cameraFiles().getJSONObject(2);
        assertEquals("R0010003.JPG", shot.getString("name"));
        assertEquals(5376, shot.getIntValue("width"));
        assertTrue(AppRun.idleUntil(() -> list.getChildCount() == 3));

        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, toDetail).setup().get();
        File saved = save(detail);
        assertEquals("R0010003.JPG", saved.getName());
        assertArrayEquals(stored("R0010003.JPG"), Files.readAllBytes(saved.toPath()));

        detail.findViewById(R.id.apdLL2).performClick();
        Intent toUpload = started("VRUploadActivity");
        assertEquals(saved.getPath(), toUpload.getStringExtra("filePath"));
    }

    @Test
    public void n1ATappedFileIsFetchedAndADeletedOneLeavesTheCamera() throws Exception {
        VR51MainActivity screen = camera(2);
        RecyclerView list = screen.findViewById(R.id.objectList);
        list.getChildAt(1).findViewById(R.id.ll1).performClick();
        Intent toDetail = started("PhotoDetailActivity");
        assertEquals("R0010001.JPG", toDetail.getStringExtra("fileName"));
        assertNotNull(toDetail.getByteArrayExtra("thumnail"));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, toDetail).setup().get();
        assertEquals("R0010001.JPG", ((TextView) detail.findViewById(R.id.photoName)).getText().toString());
        assertTrue(AppRun.idleUntil(() -> detail.findViewById(R.id.progressTextView).getVisibility() == View.GONE));
        File saved = save(detail);
        assertEquals("R0010001.JPG", saved.getName());
        assertTrue(saved.length() > 0);

        // 左滑出的删除：先问一声
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRun.text(ask.getContentView()).contains("是否删除？"));
        button(ask.getContentView(), "确定").performClick();
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 1 && cameraFiles().size() == 1));
        assertEquals("R0010001.JPG", cameraFiles().getJSONObject(0).getString("name"));
    }

    @Test
    public void n1WithoutTheCameraItOffersTheUploadScreen() {
        app.servers.stop();
        controller = Robolectric.buildActivity(VR51MainActivity.class).setup();
        AlertDialog noCamera = (AlertDialog) AppRun.dialog();
        assertNotNull(noCamera);
        assertTrue(AppRun.text(noCamera.getWindow().getDecorView()).contains("当前没有找到VR房源的WIFI"));
        // 没连上时不能拍
        controller.get().findViewById(R.id.shootButton).performClick();
        assertTrue(AppRun.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("连接尚未打开或未连接"));

        noCamera.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(started("VRUploadActivity"));
        assertTrue(controller.get().isFinishing());
    }

    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
