/*
 * Shows a centered popup of publishing-platform buttons for one house listing and sends each tap
 * to the matching publish screen or action. showPlatform stores the activity and listing, hides
 * buttons the user has no permit for, and starts initData. initData loads the listing's
 * publish-status list and a separate TouTiao result on a worker thread. Those results reach
 * mHandler, whose INIT_DATA case disables or grays the buttons for platforms already published.
 * onClick does nothing until the status list is set. The Xzfcw publish and the daikan check also
 * run on worker threads and report back through mHandler or runOnUiThread.
 */
package com.torvetec.inside.activity.onekeypublish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.onekeypublish.activity.Publish58Activity;
import com.torvetec.inside.activity.onekeypublish.activity.Publish58RentActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishFangTXActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishFangTXRentActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTaiBaoActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTaoWuActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTouTiaoActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishTouTiaoRentActivity;
import com.torvetec.inside.activity.onekeypublish.activity.PublishZhuGeActivity;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.onekeypublish.entity.PublishStatusBean;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

/**
 * 一键发布：58 淘屋 诸葛 泰报 房天下 今日头条 房产信息网
 */

public class OneKeyPublish implements View.OnClickListener {

    /**
     * Single shared instance. Each showPlatform call overwrites its fields, so only the most
     * recent popup's activity, listing and buttons are kept.
     */
    private static OneKeyPublish instance;

    private Activity mActivity;
    private CustomPopWindow customPopWindow;
    private PublishEntity publishEntity;
    /**
     * Status rows for the current listing. showPlatform sets this to null, and it stays null until
     * initData's posted runnable stores the result. onClick treats null as still loading, and
     * checkIsPublish needs it to be non-null.
     */
    private List<PublishStatusBean> publishStatusBeanList;
    /**
     * Result of the TouTiao query for the current listing. Only the INIT_DATA case reads it, to
     * decide whether btnTouTiao stays enabled.
     */
    private ResultBean touTiaoResultBean;
    //控件
    private Button btnTaoWu, btn58, btnFtx, btnTouTiao, btnZhuGe, btnTbhf, btnXzfcw;

    /**
     * Message codes for mHandler. INIT_DATA applies the loaded status to the buttons. PUBLISH
     * carries the ResultBean from publishXzfcw in msg.obj.
     */
    private static final int INIT_DATA = 1;
    private static final int PUBLISH = 2;

    private OneKeyPublish() {

    }

    /**
     * Lazily creates the instance without any locking. The first call also constructs mHandler,
     * and a no-argument Handler binds to the looper of that calling thread.
     */
    public static OneKeyPublish getInstance() {
        if (instance == null) {
            instance = new OneKeyPublish();
        }
        return instance;
    }

    /**
     * Both loaded fields are reset before the popup is built, so a previous listing's status can
     * never be used for this one. initData runs last, after every button field exists, because
     * INIT_DATA touches all of them.
     */
    public void showPlatform(Activity mActivity, PublishEntity publishEntity) {
        this.mActivity = mActivity;
        this.publishEntity = publishEntity;
        publishStatusBeanList = null;
        touTiaoResultBean = null;
        // A new popup is built on every call, so the button fields always point at the latest
        // popup's views.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(R.layout.view_select_platform)
                .enableBackgroundDark(true)
                .size(MyUtils.dip2px(mActivity, 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        btnTaoWu = customPopWindow.find(R.id.btnTaoWu);
        btn58 = customPopWindow.find(R.id.btn58);
        btnFtx = customPopWindow.find(R.id.btnFtx);
        btnTouTiao = customPopWindow.find(R.id.btnTouTiao);
        btnZhuGe = customPopWindow.find(R.id.btnZhuGe);
        btnTbhf = customPopWindow.find(R.id.btnTbhf);
        btnXzfcw = customPopWindow.find(R.id.btnXzfcw);
        // The TaoWu button is offered for both sale and rental listings. With a sell detail, each
        // other button gets its own permit check. Without one, btn58 and btnFtx use different
        // permit codes, TouTiao keeps the same code, and the remaining three buttons are hidden.
        checkPermit("20125", btnTaoWu);
        if (publishEntity.getSellDetail() != null) {
            checkPermit("20118", btn58);
            checkPermit("20111", btnTouTiao);
            checkPermit("20129", btnZhuGe);
            checkPermit("20124", btnTbhf);
            checkPermit("20133", btnFtx);
            checkPermit("20139", btnXzfcw);
        } else {
            checkPermit("20420", btn58);
            checkPermit("20421", btnFtx);
            checkPermit("20111", btnTouTiao);
            btnZhuGe.setVisibility(View.GONE);
            btnTbhf.setVisibility(View.GONE);
            btnXzfcw.setVisibility(View.GONE);
        }
        customPopWindow.find(R.id.btnClose).setOnClickListener(this);
        // The popup is anchored to the activity's decor view and centered, so it does not depend
        // on which view opened it.
        customPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        initData();
    }

    /**
     * Only visible buttons get this listener, so a hidden platform button can never reach onClick.
     */
    private void checkPermit(String permitCode, Button button) {
        if (PermitUtils.checkPermit(permitCode)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 返回是否已经发布 [0 未发布] [1 已发布,不是当前用户发布] [2 已发布,并且是当前用户发布]
     */
    private int checkIsPublish(String platformType) {
        // The first row whose platform type matches decides the result. For example, a PLATFORM_58
        // row created by the logged-in user returns 2, even if a later PLATFORM_58 row has a
        // different creator. An empty list returns 0.
        for (int i = 0; i < publishStatusBeanList.size(); i++) {
            if (platformType.equals(publishStatusBeanList.get(i).getPlatformType())) {
                if (DemoApplication.getUserLogin().getUserId().equals(publishStatusBeanList.get(i).getCreateUserId())) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        return 0;
    }

    private void initData() {
        // The listing is captured in a local so the posted runnable can compare it by reference
        // with the current field. A later showPlatform call with another listing changes that
        // field.
        final PublishEntity entity = publishEntity;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sale takes priority: a sell detail gives type "s" with the listing id, and
                // otherwise a rental detail gives "r" with the house number. A listing with
                // neither queries with an empty id and type.
                String houseId = "";
                String houseType = "";
                if (entity.getSellDetail() != null) {
                    houseId = entity.getSellDetail().getListingid();
                    houseType = "s";
                } else if (entity.getRentalDetail() != null) {
                    houseId = entity.getRentalDetail().getHouseNo();
                    houseType = "r";
                }
                // Loaded on the worker thread, stored on the handler thread only while this
                // listing is still the current one. onClick treats null as still loading.
                final List<PublishStatusBean> statusList = ContractData.getInstance().getOneKeyPublic(houseId, houseType);
                final ResultBean touTiao = ContractData.getInstance().getJinRiTouTiaoPublic(houseId, houseType);
                // Both results are assigned before INIT_DATA is handled, so the handler reads them
                // after they are set.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stale results are dropped without touching the fields. The newer
                        // listing's null status stays in place, so its own load still decides when
                        // onClick responds.
                        if (entity != publishEntity) {
                            return;
                        }
                        publishStatusBeanList = statusList;
                        touTiaoResultBean = touTiao;
                        // handleMessage is called directly inside the posted runnable. INIT_DATA
                        // therefore runs immediately on the handler's thread instead of being
                        // queued again.
                        mHandler.handleMessage(mHandler.obtainMessage(INIT_DATA));
                    }
                });
            }
        }.start();

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    // 如果淘屋已发布，按钮不可点击
                    if (checkIsPublish(PlatformConstant.PLATFORM_TAO_WU) > 0) {
                        btnTaoWu.setBackgroundResource(R.drawable.userask4);
                        btnTaoWu.setEnabled(false);
                    }
                    // 如果58同城/安居客=2，即已发布，且是登录用户自己操作，按钮不可点
                    if (checkIsPublish(PlatformConstant.PLATFORM_58) == 2 || checkIsPublish(PlatformConstant.PLATFORM_AN_JU_KE) == 2) {
                        btn58.setBackgroundResource(R.drawable.userask4);
                        btn58.setEnabled(false);
                    }
                    // 如果诸葛找房已发布，按钮不可点击
                    if (checkIsPublish(PlatformConstant.PLATFORM_ZHU_GE) > 0) {
                        btnZhuGe.setBackgroundResource(R.drawable.userask4);
                        btnZhuGe.setEnabled(false);
                    }
                    // 如果泰报好房已发布，按钮不可点击
                    if (checkIsPublish(PlatformConstant.PLATFORM_TAI_BAO) > 0) {
                        btnTbhf.setBackgroundResource(R.drawable.userask4);
                        btnTbhf.setEnabled(false);
                    }
                    // 如果房产信息网已发布，按钮置灰（仍可点击）
                    if (checkIsPublish(PlatformConstant.PLATFORM_FCXXW) > 0) {
                        btnXzfcw.setBackgroundResource(R.drawable.userask4);
                    }
                    // 今日头条不可发布时，按钮不可点击
                    if (!touTiaoResultBean.isSuccess()) {
                        btnTouTiao.setBackgroundResource(R.drawable.userask4);
                        btnTouTiao.setEnabled(false);
                    }
                    break;
                case PUBLISH:
                    // The PUBLISH message comes only from publishXzfcw, with the ResultBean as
                    // msg.obj. A success shows a short toast, while a failure shows the server's
                    // message in a dialog.
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean.isSuccess()) {
                        HintUtils.showToast(mActivity, "发布成功");
                    } else {
                        HintUtils.showDialog(mActivity, resultBean.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Every click, including the close button, is ignored until initData has stored a list.
        // This keeps checkIsPublish from ever seeing a null list.
        if (publishStatusBeanList == null) {
            HintUtils.showToast(mActivity, "正在加载数据，请稍等");
            return;
        }
        // The popup is dismissed before the indoor-picture check. A listing without indoor
        // pictures therefore closes the popup and then shows only the toast.
        customPopWindow.dismiss();

        //没有室内图片，不能发布
        if (!publishEntity.isHasSntp()) {
            HintUtils.showToast(mActivity, "该房源没有室内图片，不能发布");
            return;
        }

        // Each case checks its permit again through the activity-aware overload. btnClose has no
        // case, so a close tap ends after the dismiss above.
        switch (view.getId()) {
            case R.id.btn58:
                if (PermitUtils.checkPermit(mActivity, publishEntity.getSellDetail() != null ? "20118" : "20420")) {
                    boolean isRenLing = false;
                    // isRenLing is set when another user published to either PLATFORM_58 or
                    // PLATFORM_AN_JU_KE. If the current user published to either (status 2),
                    // INIT_DATA has already disabled this button.
                    if (checkIsPublish(PlatformConstant.PLATFORM_58) == 1 || checkIsPublish(PlatformConstant.PLATFORM_AN_JU_KE) == 1) {
                        //已由其他用户发布
                        isRenLing = true;
                    }
                    // The sale and rental checks are separate ifs, so each detail that is present
                    // opens its own screen.
                    if (publishEntity.getSellDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, Publish58Activity.class)
                                .putExtra("publishEntity", publishEntity)
                                .putExtra("isRenLing", isRenLing)
                        );
                    }
                    if (publishEntity.getRentalDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, Publish58RentActivity.class)
                                .putExtra("publishEntity", publishEntity)
                                .putExtra("isRenLing", isRenLing)
                        );
                    }
                }
                break;
            case R.id.btnTaoWu:
                if (PermitUtils.checkPermit(mActivity, "20125")) {
                    // When the system config requires a prior viewing, the TaoWu screen opens only
                    // after checkHasDaikan's server check passes. Otherwise it opens at once.
                    if (SysConfigUtils.getSysConfig().isTaowuPublishIsHaveDaikan()) {
                        checkHasDaikan();
                    } else {
                        mActivity.startActivity(new Intent(mActivity, PublishTaoWuActivity.class)
                                .putExtra("publishEntity", publishEntity)
                        );
                    }
                }
                break;
            case R.id.btnFtx:
                if (PermitUtils.checkPermit(mActivity, publishEntity.getSellDetail() != null ? "20133" : "20421")) {
                    if (publishEntity.getSellDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, PublishFangTXActivity.class)
                                .putExtra("publishEntity", publishEntity)
                        );
                    }
                    if (publishEntity.getRentalDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, PublishFangTXRentActivity.class)
                                .putExtra("publishEntity", publishEntity)
                        );
                    }
                }
                break;
            case R.id.btnTouTiao:
                if (PermitUtils.checkPermit(mActivity, "20111")) {
                    if (publishEntity.getSellDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, PublishTouTiaoActivity.class)
                                .putExtra("publishEntity", publishEntity)
                        );
                    }
                    if (publishEntity.getRentalDetail() != null) {
                        mActivity.startActivity(new Intent(mActivity, PublishTouTiaoRentActivity.class)
                                .putExtra("publishEntity", publishEntity)
                        );
                    }
                }
                break;
            case R.id.btnZhuGe:
                if (PermitUtils.checkPermit(mActivity, "20129")) {
                    mActivity.startActivity(new Intent(mActivity, PublishZhuGeActivity.class)
                            .putExtra("publishEntity", publishEntity)
                    );
                }
                break;
            case R.id.btnTbhf:
                if (PermitUtils.checkPermit(mActivity, "20124")) {
                    mActivity.startActivity(new Intent(mActivity, PublishTaiBaoActivity.class)
                            .putExtra("publishEntity", publishEntity)
                    );
                }
                break;
            case R.id.btnXzfcw:
                if (PermitUtils.checkPermit(mActivity, "20139")) {
                    if (publishEntity.getSellDetail() != null) {
                        // Rental listings hide this button, so only the sell detail is handled.
                        // The dialog passes itself as the clicked view's tag, and the positive
                        // handler closes it before publishXzfcw starts the request.
                        HintUtils.showDialog(mActivity, "确定", "取消",
                                "温馨提示", "您确定将此房源发布到房产信息网吗？", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((AlertDialog) v.getTag()).dismiss();
                                        publishXzfcw(publishEntity.getSellDetail());
                                    }
                                }, null, false, null);
                    }
                }
                break;
        }
    }

    /**
     * Asks the server for the listing's viewing record on a worker thread, then acts on the answer
     * on the UI thread through runOnUiThread. Id and type come from publishEntity in the same way
     * as in initData.
     */
    private void checkHasDaikan() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String houseId = "";
                String houseType = "";
                if (publishEntity.getSellDetail() != null) {
                    houseId = publishEntity.getSellDetail().getListingid();
                    houseType = "s";
                } else if (publishEntity.getRentalDetail() != null) {
                    houseId = publishEntity.getRentalDetail().getHouseNo();
                    houseType = "r";
                }
                final String result = YjfbData.getInstance().hasDaikan(houseId, houseType);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string "0" blocks publishing. Any other reply, including
                        // null, opens the TaoWu screen.
                        if (!"0".equals(result)) {
                            mActivity.startActivity(new Intent(mActivity, PublishTaoWuActivity.class)
                                    .putExtra("publishEntity", publishEntity)
                            );
                        } else {
                            HintUtils.showToast(mActivity, "只允许发布带看过的房源");
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * The server call runs off the UI thread, and its ResultBean comes back as a PUBLISH message
     * that mHandler reports. The literal "12" passed to addSyncHouseInfo has the same value as
     * PlatformConstant.PLATFORM_FCXXW.
     */
    private void publishXzfcw(SellDetail sellDetail) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = YjfbData.getInstance().addSyncHouseInfo(sellDetail.getHouseId(),"","","","12");
                mHandler.obtainMessage(PUBLISH, resultBean).sendToTarget();
            }
        }.start();
    }
}
