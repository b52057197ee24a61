package com.torvetec.inside.activity.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.Ui;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.MyPart;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G1–G8: the commission hub of a sale house and each step's claim. */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobsTest {
    /** Tab order: the sale formulas by sortNum (steps 1, 5, 7 get no tab). */
    private static final int YXQR = 0, SNTP = 1, REMARK = 2, HXT = 3, WHFY = 4, YXYJ = 5, VIDEO = 6, PTWT = 7, VR = 8, D3 = 9;
    private AppRun app;

    @Before
    public void login() throws Exception {
        app = AppRun.withServers();
        Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000001", "123456")).setup();
        assertTrue(AppRun.idleUntil(() -> ConnectUrl.isLoginOk));
    }

    /**
     * The hub as the sale detail's 业务流程 popup opens it: the house (as Fy.getAndroidCsDetail
     * gives it) and its commission steps from Divid.getAllDivideInfo.
     */
    private CommissionActivity hub(int tab) {
        SellDetail house = JSON.parseObject(app.servers.store.find("commission_houses", "houseId", "fy-c01").toJSONString(), SellDetail.class);
        List<?> steps = FyData.getInstance().getAllDivideInfo("fy-c01", "s");
        Bundle bundle = new Bundle();
        bundle.putInt("jumpStep", tab);
        bundle.putSerializable("sellDetail", house);
        bundle.putSerializable("fdList", (Serializable) steps);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionActivity.class)
                .putExtra("bundle", bundle).putExtra("houseType", "s");
        return Robolectric.buildActivity(CommissionActivity.class, intent).setup().get();
    }

    private static Fragment shown(CommissionActivity hub) {
        ViewPager pager = hub.findViewById(R.id.viewPage);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The shown tab's page, once its submit control is offered. */
    private static View page(CommissionActivity hub, int submitId) {
        Fragment f = shown(hub);
        assertTrue(AppRun.idleUntil(() -> f.getView() != null && f.getView().findViewById(submitId).getVisibility() == View.VISIBLE));
        return f.getView();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastOf(View v) {
        ShadowToast.reset();
        click(v);
        return AppRun.toast().trim();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The step's last claim in the store. */
    private JSONObject claim(String step) {
        JSONObject last = null;
        for (Object o : app.servers.store.where("commission_claims", "shareStep", step)) {
            last = (JSONObject) o;
        }
        assertNotNull("claim for step " + step, last);
        return last;
    }

    /** The contents of the files the step's last claim lists under pics, sorted. */
    private java.util.Set<String> storedPics(String step) throws Exception {
        java.util.Set<String> stored = new java.util.TreeSet<>();
        for (Object pic : claim(step).getJSONArray("pics")) {
            stored.add(new String(app.servers.store.file(((JSONObject) pic).getString("picaddress").substring("/files/".length())), "UTF-8"));
        }
        return stored;
    }

    private static void submitted(CommissionActivity hub) {
        assertTrue(AppRun.idleUntil(hub::isFinishing));
    }

    /** The system picker's answer: these files. */
    private static void pick(Activity a, File... files) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
    }

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), name.getBytes("UTF-8"));
        return f;
    }

    /** The photo grid's add cell. */
    private static void addPhotos(View page) {
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = grid.getAdapter();
        int add = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(add));
        adapter.bindViewHolder(holder, add);
        holder.itemView.findViewById(R.id.tvAdd).performClick();
    }

    private static RadioButton option(ViewGroup group, String text) {
        AppRun.idleUntil(() -> group.getChildCount() > 0);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                return (RadioButton) group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not offered");
    }

    @Test
    public void hubShowsEveryStepWithItsHolderAndShare() {
        CommissionActivity hub = hub(YXQR);
        ViewPager pager = hub.findViewById(R.id.viewPage);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("意向确认", pager.getAdapter().getPageTitle(YXQR));
        assertEquals("3D看房", pager.getAdapter().getPageTitle(D3));
        View yxqr = page(hub, R.id.btnOk);
        assertEquals("城东一店 李经纪", ((TextView) yxqr.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("分佣10%", ((TextView) yxqr.findViewById(R.id.tvRatio)).getText().toString());

        pager.setCurrentItem(SNTP);
        View sntp = page(hub, R.id.uploadSubmit);
        assertEquals("暂无", ((TextView) sntp.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void validityConfirmationNeedsAStatusAndARecording() {
        CommissionActivity hub = hub(YXQR);
        View yxqr = page(hub, R.id.btnOk);
        assertEquals("请选择状态", toastOf(yxqr.findViewById(R.id.btnOk)));
        RadioButton stop = option(yxqr.findViewById(R.id.myRadioGroup), "停售");
        stop.performClick();
        assertEquals("请选择录音", toastOf(yxqr.findViewById(R.id.btnOk)));

        ListView calls = yxqr.findViewById(R.id.listView);
        calls.performItemClick(null, calls.getHeaderViewsCount(), 0);
        click(yxqr.findViewById(R.id.btnOk));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        submitted(hub);
        JSONObject claim = claim("2");
        assertEquals("10003", claim.getString("houseStatus"));
        assertEquals("call-006", claim.getString("callrecordid"));
        assertEquals("BBA5EE6520574210B8B6EA1C941ED81E", claim.getString("checkState"));
    }

    /** The validity page a call's follow-up window opens: the rental's detail is refused, so a submitted status fails with a message. */
    @Test
    public void validityPageWithoutTheHouseDetailFailsItsSubmit() {
        Intent afterCall = new Intent(RuntimeEnvironment.getApplication(), YxqrActivity.class)
                .putExtra("houseNo", "CZ1001").putExtra("houseType", "r").putExtra("recordId", "call-005");
        YxqrActivity page = Robolectric.buildActivity(YxqrActivity.class, afterCall).setup().get();
        assertTrue(AppRun.idleUntil(() -> page.findViewById(R.id.btnOk).getVisibility() == View.VISIBLE));
        option(page.findViewById(R.id.myRadioGroup), "无效").performClick();
        click(page.findViewById(R.id.btnOk));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        assertTrue(AppRun.toastShown("操作失败"));
        assertFalse(page.isFinishing());
    }

    /** The validity page opened while the servers can't be reached ends its loading and offers no submit. */
    @Test
    public void validityPageWithoutAnAnswerStopsLoading() {
        app.servers.stop();
        Intent afterCall = new Intent(RuntimeEnvironment.getApplication(), YxqrActivity.class)
                .putExtra("houseNo", "CS1001").putExtra("houseType", "s").putExtra("recordId", "call-005");
        YxqrActivity page = Robolectric.buildActivity(YxqrActivity.class, afterCall).setup().get();
        assertTrue(AppRun.idleUntil(() -> !page.isLoading()));
        assertEquals(View.GONE, page.findViewById(R.id.btnOk).getVisibility());
    }

    @Test
    public void indoorPhotosGoUpWithTheClaim() throws Exception {
        CommissionActivity hub = hub(SNTP);
        View sntp = page(hub, R.id.uploadSubmit);
        addPhotos(sntp);
        pick(hub, file("room1.jpg"), file("room2.jpg"), file("hall.jpg"));
        RecyclerView grid = sntp.findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 4));
        // 拍照（手机的外部存储已挂载）：相机把照片写进 EasyPhotos 给它的文件
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(sntp.findViewById(R.id.openCamera));
        Intent camera = shadowOf(hub).getNextStartedActivityForResult().intent;
        Uri shared = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // FileProvider 的 external 根即外部存储（res/xml/file_paths.xml）
        Files.write(new File(android.os.Environment.getExternalStorageDirectory(), shared.getPath().substring("/external/".length())).toPath(),
                "camera.jpg".getBytes("UTF-8"));
        shadowOf(hub).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 5));
        click(sntp.findViewById(R.id.uploadSubmit));
        submitted(hub);
        assertEquals("[camera.jpg, hall.jpg, room1.jpg, room2.jpg]", storedPics("3").toString());
    }

    @Test
    public void tappingAPhotosDeleteMarkRemovesThatPhotoOnly() throws Exception {
        CommissionActivity hub = hub(SNTP);
        View sntp = page(hub, R.id.uploadSubmit);
        addPhotos(sntp);
        pick(hub, file("room1.jpg"), file("room2.jpg"), file("hall.jpg"));
        RecyclerView grid = sntp.findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 4));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // 手指在第一张照片的删除角标上按下、抬起
        List<com.torvetec.inside.entity.FileBean> photos = (List<com.torvetec.inside.entity.FileBean>) AppRun.field(shown(hub), "fileBeanList");
        java.util.Set<String> kept = new java.util.TreeSet<>();
        kept.add(new File(photos.get(1).getPath()).getName());
        kept.add(new File(photos.get(2).getPath()).getName());
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_delete);
        long t = android.os.SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        click(sntp.findViewById(R.id.uploadSubmit));
        // 照片少于房、厅数，要填写理由
        View reason = Ui.popup();
        ((EditText) reason.findViewById(R.id.gx_tv_context)).setText("客厅照片拍糊了");
        click(reason.findViewById(R.id.add_complete));
        submitted(hub);
        assertEquals(kept, storedPics("3"));
    }

    @Test
    public void floorPlanIsPickedFromMyPlansAndClaimedWithAReason() {
        CommissionActivity hub = hub(HXT);
        View hxt = page(hub, R.id.btnUpload);
        assertEquals("请先选择户型图", toastOf(hxt.findViewById(R.id.btnUpload)));

        click(hxt.findViewById(R.id.btnSelect));
        Intent toPlans = shadowOf(hub).getNextStartedActivityForResult().intent;
        HxtActivity plans = Robolectric.buildActivity(HxtActivity.class, toPlans).setup().get();
        ListView list = plans.findViewById(R.id.hxt_listView);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + 1));
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        assertTrue(plans.isFinishing());
        shadowOf(hub).receiveResult(toPlans, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());

        click(hxt.findViewById(R.id.btnUpload));
        View reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reason.findViewById(R.id.gx_tv_context)).setText("原户型图有误");
        click(reason.findViewById(R.id.add_complete));
        submitted(hub);
        JSONObject claim = claim("4");
        assertEquals("hxt-001", claim.getString("apartmentpicId"));
        assertEquals("原户型图有误", claim.getString("changeDes"));
    }

    /** A floor-plan list opened without fromSelect loads on Search; a pull then loads again and its spinner stops. */
    @Test
    public void floorPlansSearchedThenPulledLoadAgain() {
        Intent toPlans = new Intent(RuntimeEnvironment.getApplication(), HxtActivity.class)
                .putExtra("ifCommission", "N").putExtra("lpName", "翠湖花园");
        HxtActivity plans = Robolectric.buildActivity(HxtActivity.class, toPlans).setup().get();
        com.torvetec.inside.view.XListView list = plans.findViewById(R.id.hxt_listView);
        click(plans.findViewById(R.id.btnSearch));
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        JSONObject added = JSON.parseObject(app.servers.store.find("commission_floorplans", "apartmentpicId", "hxt-001").toJSONString());
        added.put("apartmentpicId", "hxt-004");
        added.put("apartmentnum", "A4");
        app.servers.store.add("commission_floorplans", added);
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.onTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3
                && !AppRun.text(list).contains("正在刷新")));
    }

    /** A building name typed just before leaving the floor-plan list pops no name list up once the names come back. */
    @Test
    public void buildingNamesArrivingAfterLeavingThePlansPopNothing() {
        Intent toPlans = new Intent(RuntimeEnvironment.getApplication(), HxtActivity.class)
                .putExtra("ifCommission", "N").putExtra("lpName", "翠湖花园");
        HxtActivity plans = Robolectric.buildActivity(HxtActivity.class, toPlans).setup().get();
        ((EditText) plans.findViewById(R.id.etLpName)).setText("翠湖");
        plans.findViewById(R.id.hxt_back).performClick();
        assertTrue(plans.isFinishing());
        assertFalse(AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }

    @Test
    public void maintainingTheListingNeedsADescription() {
        CommissionActivity hub = hub(WHFY);
        View whfy = page(hub, R.id.btnOk);
        assertEquals("请输入房源描述信息", toastOf(whfy.findViewById(R.id.btnOk)));
        type(whfy, R.id.etReason, "钥匙在店，随时可看；");
        // 常用语接在描述后面
        View phrases = whfy.findViewById(R.id.btnSelect);
        assertTrue(AppRun.idleUntil(() -> AppRun.field(phrases, "valueList") != null));
        click(phrases);
        MyPart.clickRow(Ui.popup().findViewById(R.id.popListView), "业主调整了报价");
        click(whfy.findViewById(R.id.btnOk));
        submitted(hub);
        assertEquals("钥匙在店，随时可看；业主调整了报价", claim("6").getString("changeDes"));
    }

    @Test
    public void negotiatedPriceMustBeBelowTheAskingPrice() {
        CommissionActivity hub = hub(YXYJ);
        View yxyj = page(hub, R.id.btnOk);
        assertEquals("请填写议价", toastOf(yxyj.findViewById(R.id.btnOk)));
        type(yxyj, R.id.etNewPrice, "185");
        assertEquals("请选择录音或填写理由", toastOf(yxyj.findViewById(R.id.btnOk)));
        ListView calls = yxyj.findViewById(R.id.listView);
        AppRun.idleUntil(() -> calls.getAdapter() != null && calls.getAdapter().getCount() > 2);
        calls.performItemClick(null, calls.getHeaderViewsCount() + 1, 0);
        assertTrue(toastOf(yxyj.findViewById(R.id.btnOk)).contains("议价须低于挂牌价"));

        type(yxyj, R.id.etNewPrice, "170");
        click(yxyj.findViewById(R.id.btnOk));
        submitted(hub);
        JSONObject claim = claim("8");
        assertEquals("170", claim.getString("bargain"));
        assertEquals("call-005", claim.getString("callrecordid"));
    }

    /** A price begun with its decimal point shows no percentage until it is a number. */
    @Test
    public void negotiatedPriceBegunWithADecimalPoint() {
        CommissionActivity hub = hub(YXYJ);
        View yxyj = page(hub, R.id.btnOk);
        type(yxyj, R.id.etNewPrice, ".");
        assertEquals("", ((TextView) yxyj.findViewById(R.id.tvPercent)).getText().toString());
        type(yxyj, R.id.etNewPrice, "175");
        assertEquals("2", ((TextView) yxyj.findViewById(R.id.tvPercent)).getText().toString());
    }

    /** The phone is turned on the 3D step: the page the pager brings back still claims for its house. */
    @Test
    public void threeDClaimAfterTheScreenTurns() {
        org.robolectric.android.controller.ActivityController<CommissionActivity> turned =
                Robolectric.buildActivity(CommissionActivity.class, hub(D3).getIntent()).setup();
        turned.recreate();
        CommissionActivity hub = turned.get();
        Fragment[] d3 = new Fragment[1];
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof D3Fragment) {
                d3[0] = f;
            }
        }
        assertTrue(AppRun.idleUntil(() -> d3[0].getView() != null && d3[0].getView().findViewById(R.id.uploadSubmit).getVisibility() == View.VISIBLE));
        type(d3[0].getView(), R.id.etRemark, "3D 模型已上线");
        click(d3[0].getView().findViewById(R.id.uploadSubmit));
        submitted(hub);
        assertEquals("fy-c01", claim("12").getString("houseId"));
    }

    @Test
    public void videoIsUploadedThenClaimed() throws Exception {
        CommissionActivity hub = hub(VIDEO);
        View video = page(hub, R.id.uploadSubmit);
        assertEquals("请选择视频", toastOf(video.findViewById(R.id.uploadSubmit)));
        click(video.findViewById(R.id.btnSelect));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        pick(hub, file("walk.mp4"));
        VideoFragment fragment = (VideoFragment) shown(hub);
        assertTrue(AppRun.idleUntil(() -> AppRun.field(fragment, "videoFile") != null));
        click(video.findViewById(R.id.uploadSubmit));
        submitted(hub);
        String path = claim("9").getString("applyPath");
        assertEquals("walk.mp4", new String(app.servers.store.file(path.substring("/files/".length())), "UTF-8"));
    }

    @Test
    public void videoUploadDialogShowsTheUploadedPercent() throws Exception {
        CommissionActivity hub = hub(VIDEO);
        View video = page(hub, R.id.uploadSubmit);
        click(video.findViewById(R.id.btnSelect));
        AppRun.dialog().findViewById(R.id.error_btn2).performClick();
        pick(hub, file("walk.mp4"));
        VideoFragment fragment = (VideoFragment) shown(hub);
        assertTrue(AppRun.idleUntil(() -> AppRun.field(fragment, "videoFile") != null));
        click(video.findViewById(R.id.uploadSubmit));
        assertTrue(AppRun.idleUntil(() -> AppRun.field(fragment, "videoUploadProgress") != null));
        View bar = (View) AppRun.field(fragment, "videoUploadProgress");
        assertTrue(AppRun.idleUntil(() -> Integer.valueOf(100).equals(AppRun.field(bar, "progress"))));
    }

    @Test
    public void entrustmentPhotosAreUploadedThenClaimed() throws Exception {
        CommissionActivity hub = hub(PTWT);
        View ptwt = page(hub, R.id.uploadSubmit);
        addPhotos(ptwt);
        pick(hub, file("entrust.jpg"));
        RecyclerView grid = ptwt.findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 2));
        type(ptwt, R.id.etQzbh, "QZ-2024-118");
        click(ptwt.findViewById(R.id.uploadSubmit));
        submitted(hub);
        JSONObject claim = claim("10");
        assertEquals("QZ-2024-118", claim.getString("qzbh"));
        // the generic file server keeps the whole multipart body it was sent
        assertTrue(new String(app.servers.store.file(claim.getString("applyPath")), "UTF-8").contains("filename=\"entrust.jpg\""));
    }

    @Test
    public void vrThreeDAndRemarkClaimsAndThePendingStateInTheHub() {
        CommissionActivity hub = hub(VR);
        View vr = page(hub, R.id.uploadSubmit);
        assertEquals("请填写VR地址", toastOf(vr.findViewById(R.id.uploadSubmit)));
        type(vr, R.id.etVrPath, "https://vr.example/h/fy-c01");
        type(vr, R.id.etRemark, "全屋实勘");
        click(vr.findViewById(R.id.uploadSubmit));
        submitted(hub);
        assertEquals("https://vr.example/h/fy-c01", claim("11").getString("applyPath"));

        hub = hub(D3);
        View d3 = page(hub, R.id.uploadSubmit);
        type(d3, R.id.etRemark, "3D 模型已上线");
        click(d3.findViewById(R.id.uploadSubmit));
        submitted(hub);
        assertEquals("3D 模型已上线", claim("12").getString("changeDes"));

        hub = hub(REMARK);
        View remark = page(hub, R.id.uploadSubmit);
        // 标签：从备注标签里选
        click(remark.findViewById(R.id.btnTag));
        MyPart.clickRow(Ui.popup().findViewById(R.id.listView), "业主急售");
        click(remark.findViewById(R.id.uploadSubmit));
        submitted(hub);
        assertEquals("业主急售", claim("13").getString("changeDes"));

        Fragment f = shown(hub(REMARK));
        assertTrue(AppRun.idleUntil(() -> AppRun.text(f.getView().findViewById(R.id.tvTip)).contains("该步骤正在审核中")));
        assertEquals(View.GONE, f.getView().findViewById(R.id.uploadSubmit).getVisibility());
    }
}
