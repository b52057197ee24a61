package com.torvetec.inside.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C23 estate photos: picked from the album, cropped, compressed, uploaded one by one to the file server. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Taps the add slot, chooses the album and hands the system picker's answer back to EasyPhotos. */
    private static void pick(ProperyImgActivity screen, File photo) {
        GridView grid = screen.findViewById(R.id.gridview);
        int slots = grid.getAdapter().getCount();
        grid.getAdapter().getView(slots - 1, null, grid).findViewById(R.id.item_modify_picture_gridview_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pop_window_modify_fy_pic_ways_gallry).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Fragment easyPhotos = screen.getFragmentManager().findFragmentByTag("EasyPhotosPicker");
        easyPhotos.onActivityResult(0x3e, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(AppRun.idleUntil(() -> grid.getAdapter().getCount() == slots + 1));
    }

    private static File photo(Activity a, String name, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void c23TwoPhotosAreUploadedAndTheFirstBecomesTheMainPictureOfABareEstate() throws IOException {
        ProperyDetailActivity detail = EstateTest.openDetail(EstateTest.estateList(app, "13900000001", "123456"), "高新壹号院");
        detail.findViewById(R.id.btnAddpic).performClick();
        Intent toPictures = AppRun.nextStarted("ProperyImgActivity");
        ProperyImgActivity screen = org.robolectric.Robolectric.buildActivity(ProperyImgActivity.class, toPictures).setup().get();

        screen.findViewById(R.id.btnOk).performClick();
        assertEquals("请先添加图片", EstateTest.toast());

        pick(screen, photo(screen, "gate.png", Color.RED));
        pick(screen, photo(screen, "garden.png", Color.GREEN));
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(screen::isFinishing));
        assertEquals("上传完成", EstateTest.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        assertEquals(2, app.servers.store.where("estate_pics", "lpid", "lp-003").size());
        JSONObject first = (JSONObject) app.servers.store.where("estate_pics", "lpid", "lp-003").get(0);
        assertEquals("1", first.getString("isMain"));
        assertNotNull("the file server keeps the picture", app.servers.store.file(first.getString("picaddress").substring(1)));
    }
}
