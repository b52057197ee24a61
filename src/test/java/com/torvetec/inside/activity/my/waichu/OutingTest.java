package com.torvetec.inside.activity.my.waichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.Screens;
import com.torvetec.inside.standin.PhoneMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs I10–I15: my outings and what hangs off each outing. No menu opens the outing list (its "My"
 * entry is never added), so it opens by name; everything else is reached from its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class OutingTest {
    private static final String NO_FIX = "定位失败";
    private AppRun app;
    private MyToSeeActivity outings;
    private ListView list;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Logs in and opens the outing list. */
    private void open(String phone, String password, int rows) {
        Screens.main(app, phone, password);
        outings = Robolectric.buildActivity(MyToSeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyToSeeActivity.class)).setup().get();
        list = outings.findViewById(R.id.mytosee_list);
        assertTrue(Screens.rows(list, rows));
    }

    /** Picks the option with this label in the filter's drop-down. */
    private void choose(String label) {
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mychoice_pouple);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (AppRun.text(options.getAdapter().getView(i, null, options)).trim().equals(label)) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Taps one of the buttons of outing row i. */
    private void tap(int row, int button) {
        View v = list.getAdapter().getView(row, null, list);
        v.findViewById(button).performClick();
    }

    /** The next screen the activity started for a result (the app's started list holds all of them). */
    private static ShadowActivity.IntentForResult started(Activity a, String action) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
            if (r.requestCode >= 0 && (action == null ? r.intent.getComponent() != null && r.intent.getComponent().getClassName().endsWith("AddActivity")
                    : action.equals(r.intent.getAction()))) {
                return r;
            }
        }
        throw new AssertionError("not started: " + action);
    }

    private JSONObject outing(String id) {
        return app.servers.store.find("waichus", "outdetailid", id);
    }

    @Test
    public void I10_listStartAndComeBack() {
        open("13900000002", "654321", 4);
        assertTrue(AppRun.text(list.getAdapter().getView(0, null, list)).contains("带王先生看城东花园3栋1201"));
        // start: no colleague along, then the location fix that this build can't get
        tap(0, R.id.btnKswc);
        assertTrue(Screens.dialogShows("是否现在外出？"));
        Screens.dialogTap(R.id.error_btn2);
        assertTrue(Screens.dialogShows("是否有同事陪同"));
        Screens.dialogTap(R.id.error_btn2);
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains(NO_FIX)));
        assertEquals("0", outing("wc-001").getString("ifout"));
        // a 陪看 outing comes back without a location
        tap(2, R.id.btnGl);
        assertTrue(Screens.dialogShows("是否确定归来？"));
        Screens.dialogTap(R.id.error_btn2);
        assertTrue(AppRun.idleUntil(() -> "1".equals(outing("wc-003").getString("ifreturn"))));
        assertTrue(AppRun.idleUntil(() -> "成功".equals(String.valueOf(AppRun.toast()).trim())));
    }

    @Test
    public void I10_theManagerSeesTheStoresOutingsButActsOnlyOnHisOwn() {
        open("13900000001", "123456", 5);
        View colleague = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, colleague.findViewById(R.id.btnKswc).getVisibility());
        // the status and 约谈 filters, chosen by their labels
        assertEquals("状态", AppRun.text(outings.findViewById(R.id.mytosee_rl_status)).trim());
        outings.findViewById(R.id.mytosee_rl_status).performClick();
        choose("未归");
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals("约谈", AppRun.text(outings.findViewById(R.id.mytosee_rl_level)).trim());
        outings.findViewById(R.id.mytosee_rl_level).performClick();
        choose("有");
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertTrue(AppRun.text(list.getAdapter().getView(0, null, list)).contains("带赵女士看滨江公寓2栋803"));
        outings.findViewById(R.id.mytosee_rl_level).performClick();
        choose("全部");
        outings.findViewById(R.id.mytosee_rl_status).performClick();
        choose("全部");
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        ((android.widget.CheckBox) outings.findViewById(R.id.lookMySelf)).setChecked(true);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertTrue(AppRun.text(list.getAdapter().getView(0, null, list)).contains("实勘新委托房源"));
    }

    @Test
    public void I11_comingBackAsksForFeedbackRatingsAndALocation() {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnGl);
        WaiChuBackActivity back = Screens.open("WaiChuBackActivity", WaiChuBackActivity.class);
        back.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写反馈内容", AppRun.toast().trim());
        ((EditText) back.findViewById(R.id.edt_context)).setText("客户对户型满意，约了二次看房");
        back.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择房主评价", AppRun.toast().trim());
        for (int id : new int[]{R.id.sell_attitude_spinner, R.id.sell_cause_spinner, R.id.sell_job_spinner, R.id.sell_focus_spinner}) {
            Spinner s = back.findViewById(id);
            assertTrue(AppRun.idleUntil(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1));
            s.setSelection(1);
        }
        back.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains(NO_FIX)));
        assertEquals("0", outing("wc-002").getString("ifreturn"));
    }

    @Test
    public void I11_comingBackFromAnOtherOutingSendsTheWorkResult() {
        JSONObject other = outing("wc-004");
        other.put("ifreturn", "0");
        other.put("returnTimeStr", "");
        open("13900000002", "654321", 4);
        int row = 0;
        while (!AppRun.text(list.getAdapter().getView(row, null, list)).contains("去银行办理按揭资料")) {
            row++;
        }
        tap(row, R.id.btnGl);
        WaiChuBackActivity back = Screens.open("WaiChuBackActivity", WaiChuBackActivity.class);
        ((EditText) back.findViewById(R.id.edt_context)).setText("按揭资料已交银行");
        // the location client of an earlier test's app (statics outlive a test) is not this phone's
        com.torvetec.inside.utils.LocationUtils.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        com.torvetec.inside.standin.PhoneLocation.locate("30.2795 120.1612 示例市 示例市翠湖路10号");
        back.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> "1".equals(other.getString("ifreturn"))));
        assertEquals("按揭资料已交银行", other.getString("back_content"));
    }

    @Test
    public void I12_uploadAPhotoTakenForTheOuting() throws Exception {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnSccl);
        MyToSeeUploadPictureActivity upload = Screens.open("MyToSeeUploadPictureActivity", MyToSeeUploadPictureActivity.class);
        upload.findViewById(R.id.ui_my_to_see_upload_picture_complete_btn).performClick();
        assertEquals("请添加图片或视频", AppRun.toast().trim());
        // again on the same page, with a photo: the phone's storage is there; the add cell, 拍照, and the camera app writes its photo where it was asked to
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        GridView grid = upload.findViewById(R.id.ui_my_to_see_upload_comunity_picture_gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_modify_picture_gridview_img).performClick();
        AppRun.dialog().findViewById(R.id.pop_window_modify_fy_pic_ways_camera).performClick();
        ShadowActivity.IntentForResult camera = started(upload, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(target.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        upload.findViewById(R.id.ui_my_to_see_upload_picture_complete_btn).performClick();
        assertTrue(AppRun.idleUntil(upload::isFinishing));
        assertTrue(Screens.toastShows("小区图片上传成功"));
        String sent = new String(app.servers.store.file("u1_PicUplaod"), "UTF-8");
        assertTrue(sent.contains("wc-002") && sent.contains("filedata"));
    }

    /** The sheet went up but the video failed when the network dropped: 完成 again, with the network back, sends the video and closes the page. */
    @Test
    public void I12_afterASentSheetAndAFailedVideoTheRetrySendsTheVideo() throws Exception {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnSccl);
        MyToSeeUploadPictureActivity upload = Screens.open("MyToSeeUploadPictureActivity", MyToSeeUploadPictureActivity.class);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        GridView sheets = upload.findViewById(R.id.ui_my_to_see_upload_look_confirm_picture_gridview);
        sheets.getAdapter().getView(0, null, sheets).findViewById(R.id.item_modify_picture_gridview_img).performClick();
        AppRun.dialog().findViewById(R.id.pop_window_modify_fy_pic_ways_camera).performClick();
        ShadowActivity.IntentForResult camera = started(upload, MediaStore.ACTION_IMAGE_CAPTURE);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // the recorder hands back a recording and its screenshot (as it does on a phone)
        File dir = Files.createTempDirectory("lookvideo").toFile();
        File video = new File(dir, "look.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File shot = new File(dir, "look.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        upload.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("video_uri", video.getPath())
                .putExtra("output_directory", dir.getPath()).putExtra("video_screenshot", shot.getPath()));
        upload.findViewById(R.id.ui_my_to_see_upload_picture_complete_btn).performClick();
        // the sheet goes up and is answered, and the network drops just then, so the video that follows fails
        // (the main looper runs only until the sheet's upload starts, so its answer waits until after the drop)
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在上传看房确认单"); i++) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        for (int i = 0; i < 500 && (app.servers.store.file("u1_PicUplaod") == null || main.isIdle()); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        int port = app.servers.port();
        app.servers.stop();
        assertTrue(Screens.dialogShows("看房视频 look.mp4 上传失败"));
        assertTrue(AppRun.toastShown("看房确认单上传成功"));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        // the network is back: 完成 again sends the video, not the sheet that went up already
        app.servers.startHttp(port);
        upload.findViewById(R.id.ui_my_to_see_upload_picture_complete_btn).performClick();
        assertTrue(AppRun.idleUntil(upload::isFinishing));
        String sent = new String(app.servers.store.file("u2_PicUplaod"), "UTF-8");
        assertTrue(sent.contains("look.mp4") && sent.contains("wc-002"));
    }

    @Test
    public void I13_evaluationQrCode() {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnKhpj);
        PingJiaActivity card = Screens.open("PingJiaActivity", PingJiaActivity.class);
        assertTrue(AppRun.idleUntil(() -> app.servers.store.rows("evaluatecodes").size() > 0));
        assertEquals("20210622-g-DK0002", ((JSONObject) app.servers.store.rows("evaluatecodes").get(0)).getString("param"));
        ImageView qr = card.findViewById(R.id.imageView);
        assertTrue(AppRun.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable));
    }

    /** The system rebuilds the card screen (as after a configuration change, or when the app comes back after being ended in the background): the rebuilt card fetches its QR code and shows it. */
    @Test
    public void I13_theQrCodeShowsAgainOnARebuiltCard() {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnKhpj);
        ActivityController<PingJiaActivity> card = Robolectric.buildActivity(PingJiaActivity.class, AppRun.nextStarted("PingJiaActivity")).setup();
        assertTrue(AppRun.idleUntil(() -> ((ImageView) card.get().findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable));
        card.recreate();
        ImageView qr = card.get().findViewById(R.id.imageView);
        assertTrue(AppRun.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable));
    }

    /** The QR code can't be fetched while the network is down: the card says so, and confirming once the network is back fetches it. */
    @Test
    public void I13_aFailedQrCodeIsOfferedAgain() throws Exception {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnKhpj);
        int port = app.servers.port();
        app.servers.stop();
        Screens.open("PingJiaActivity", PingJiaActivity.class);
        assertTrue(Screens.dialogShows("二维码获取失败，点击确认再试一次"));
        app.servers.startHttp(port);
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.rows("evaluatecodes").size() > 0));
    }

    @Test
    public void I14_interviewsOfAnOuting() {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnYueTan);
        YueTanListActivity interviews = Screens.open("YueTanListActivity", YueTanListActivity.class);
        android.support.v7.widget.RecyclerView rv = interviews.findViewById(R.id.recyclerView);
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        interviews.findViewById(R.id.tvAdd).performClick();
        ShadowActivity.IntentForResult toAdd = started(interviews, null);
        YueTanAddActivity add = Robolectric.buildActivity(YueTanAddActivity.class, toAdd.intent).setup().get();
        add.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择约谈时间", AppRun.toast().trim());
        add.findViewById(R.id.btnTime).performClick();
        Screens.dialogTap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((TextView) add.findViewById(R.id.tvTime)).getText().length() > 0);
        ((EditText) add.findViewById(R.id.etPerson)).setText("赵女士、赵先生");
        ((EditText) add.findViewById(R.id.etAddress)).setText("门店会议室");
        ((EditText) add.findViewById(R.id.etContext)).setText("商谈首付比例");
        add.findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.idleUntil(add::isFinishing));
        assertEquals(2, app.servers.store.where("interviews", "outdetailid", "wc-002").size());
        shadowOf(interviews).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter().getItemCount() == 2));
    }

    @Test
    public void I15_addAnOtherOutingPlan() {
        open("13900000002", "654321", 4);
        tap(1, R.id.btnQt);
        AddWaiChuPlanActivity plan = Screens.open("AddWaiChuPlanActivity", AddWaiChuPlanActivity.class);
        EditText place = plan.findViewById(R.id.waichu_location);
        assertNotNull("the 其他 page is shown", place);
        plan.findViewById(R.id.sumbit_waichu).performClick();
        assertEquals("外出地点不能为空", String.valueOf(place.getError()));
        place.setText("税务局");
        ((EditText) plan.findViewById(R.id.waichu_desc)).setText("代客户办理契税");
        plan.findViewById(R.id.sumbit_waichu).performClick();
        assertTrue(Screens.toastShows("添加其他成功"));
        JSONObject added = app.servers.store.find("waichus", "outplace", "税务局");
        assertEquals("其他", added.getString("outtype"));
        assertEquals("u0002", added.getString("userid"));
    }
}
