/*
 * Builds and controls one floating ball from the floatball library, and decides what a tap on it
 * opens based on the current phone-call state. The library manager is static and created once in
 * initFloatBall, so show and hide do nothing until that call has run. Call details are kept in
 * floatStatus, which setFloatData or the setFloatStatus overloads fill in before onBallClick reads
 * it. A tap in the "normal" state, or after the call has ended, opens the call-record screen for a
 * logged-in user. A tap during a call of type "1" shows the house window, and any other call type
 * shows a toast.
 */
package com.torvetec.inside.utils.floatball;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.activity.my.CallRecordYktActivity;
import com.torvetec.inside.entity.CallMessageEntity;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.view.HouseWindow;

public class FloatBallManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FloatBallManager instance;
    /**
     * Static, so the ball is built at most once per process no matter how many wrappers exist; it
     * stays null until initFloatBall runs.
     */
    private static com.huxq17.floatball.libarary.FloatBallManager mFloatballManager;

    //记录当前房客源状态及信息
    private FloatStatus floatStatus = new FloatStatus();

    public static class FloatType {
    }

    public static FloatBallManager getInstance() {
        if (instance == null)
            instance = new FloatBallManager();
        return instance;
    }

    /**
     * Does nothing once the ball exists, so repeated calls keep the first context and settings;
     * the ball is 45dp wide, sits right-centre and is shown only when the Hawk flag
     * "isOpenFloatBall" is true, which defaults to FlavorUtils.isShowFloatBall().
     */
    public void initFloatBall(final Context mContext) {
        if (mFloatballManager == null) {
            int width = DensityUtil.dip2px(mContext, 45);
            Drawable drawable = BackGroudSeletor.getdrawble("ic_ai", mContext);
            FloatBallCfg ballCfg = new FloatBallCfg(width, drawable, FloatBallCfg.Gravity.RIGHT_CENTER);
            //自动贴边时，是否贴住屏幕边缘，false：隐藏一半在边缘
            ballCfg.setHideHalfLater(false);
            //创建FloatBallManager对象
            mFloatballManager = new com.huxq17.floatball.libarary.FloatBallManager(mContext, ballCfg);
            // The tap listener is registered only when the library holds no menu items at this
            // point.
            if (mFloatballManager.getMenuItemSize() == 0) {
                mFloatballManager.setOnFloatBallClickListener(new com.huxq17.floatball.libarary.FloatBallManager.OnFloatBallClickListener() {
                    @Override
                    public void onFloatBallClick() {
                        // On non-Dz devices the state is rebuilt from DemoApplication.callEntity
                        // on every tap; on Dz devices it relies only on earlier setFloatStatus
                        // calls.
                        if (!DeviceApi.isDzDevice) {
                            setFloatData();
                        }
                        // Without a network connection the tap shows a toast and nothing is
                        // routed.
                        if (NetworkUtil.isNetworkConnected(mContext)) {
                            onBallClick(mContext);
                        } else {
                            HintUtils.showToast(mContext, "请检查网络！");
                        }
                    }
                });

            }
            // The permission hook is installed before show so the library finds permission already
            // granted.
            setFloatPermission();
            if (Hawk.get("isOpenFloatBall", FlavorUtils.isShowFloatBall()))
                mFloatballManager.show();

        }
    }

    //自行设置floatData状态
    private void setFloatData() {
        // Requires DemoApplication.callEntity to be non-null, since its phone number is read at
        // once.
        CallMessageEntity callEntity = DemoApplication.callEntity;
        String telPhone = callEntity.getCalluserphone();
        boolean isInUse = PhoneUtils.phoneIsInUse();
        // Both a non-empty caller number and a phone in use are needed for "calling"; otherwise
        // the shared entity is replaced with a blank one and the state drops back to "normal", so
        // details from an ended call are not reused.
        if (!TextUtils.isEmpty(telPhone) && isInUse) {
            CustomerInfo customerInfo = new CustomerInfo();
            customerInfo.setFlag(callEntity.getCalltype());
            customerInfo.setBusiHouseId(callEntity.getHouseId());
            customerInfo.setGuestId(callEntity.getHouguestid());
            customerInfo.setHouseType(callEntity.getHouseType());
            customerInfo.setListingid(callEntity.getRecordno());
            setFloatStatus(customerInfo);
        } else {
            DemoApplication.callEntity = new CallMessageEntity();
            floatStatus.setStatus("normal");
        }

    }

    //根据来电设置状态
    public void setFloatStatus(CustomerInfo customerInfo) {
        // Copies the caller's flag, house, guest, type and listing number into the shared state
        // and marks it "calling".
        floatStatus.setStatus("calling");
        floatStatus.setCallType(customerInfo.getFlag());
        floatStatus.setHouseId(customerInfo.getBusiHouseId());
        floatStatus.setGuestId(customerInfo.getGuestId());
        floatStatus.setHouseType(customerInfo.getHouseType());
        floatStatus.setHouseNo(customerInfo.getListingid());
    }

    /**
     * Same as the CustomerInfo overload, but the fields come from a call-log entry.
     */
    public void setFloatStatus(PhoneCallLogEntity callLogBean) {
        floatStatus.setStatus("calling");
        floatStatus.setCallType(callLogBean.getCallType());
        floatStatus.setHouseId(callLogBean.getHouguestid());
        floatStatus.setGuestId(callLogBean.getHouguestid());
        floatStatus.setHouseType(callLogBean.getHouseType());
        floatStatus.setHouseNo(callLogBean.getRecordno());
    }

    /**
     * Replaces the state with a new FloatStatus, dropping any recorded call.
     */
    public void initFloatStatus() {
        floatStatus = new FloatStatus();
    }

    //点击悬浮球，根据当前状态处理
    private void onBallClick(Context mContext) {
        // Any status other than "normal" or "calling" falls through with no action.
        switch (floatStatus.getStatus()) {
            case "normal":
                startAddressList(mContext);
                break;
            case "calling":
                // A "calling" state is checked again against the phone: on non-Dz devices an ended
                // call sends the tap to the call records instead of the house window.
                if ((DeviceApi.isDzDevice || PhoneUtils.phoneIsInUse())) {
                    if ("1".equals(floatStatus.getCallType()))
                        HouseWindow.getInstance().showHouse(mContext, floatStatus.getHouseId(), floatStatus.getHouseNo(), floatStatus.getHouseType());
                    else
                        HintUtils.showToast(mContext, "该来电非房主号码");
                } else {
                    startAddressList(mContext);
                }
                break;
        }
    }


    //打开通话记录
    private void startAddressList(Context mContext) {
        // Without a login the tap opens nothing.
        if (!ConnectUrl.isLoginOk) {//未登录
            return;
        }
        Intent viewIntent = new Intent(mContext, CallRecordYktActivity.class);
        // NEW_TASK is set because the context may not be an Activity, for example when the tap
        // comes from the floating ball.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and flags 0; the activity is started by sending this PendingIntent at
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, viewIntent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only logged, so the tap then has no visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before initFloatBall has created the ball.
     */
    public void show() {
        if (mFloatballManager != null)
            mFloatballManager.show();
    }

    /**
     * Does nothing before initFloatBall has created the ball.
     */
    public void hide() {
        if (mFloatballManager != null)
            mFloatballManager.hide();
    }

    /**
     * 设置悬浮球权限，始终视为已授权
     */
    private void setFloatPermission() {
        // hasFloatBallPermission and onRequestFloatBallPermission both return true and the request
        // method is empty, so the library never prompts for overlay permission.
        mFloatballManager.setPermission(new com.huxq17.floatball.libarary.FloatBallManager.IFloatBallPermission() {
            @Override
            public boolean hasFloatBallPermission(Context context) {
                return true;
            }

            @Override
            public void requestFloatBallPermission(Activity activity) {
            }

            @Override
            public boolean onRequestFloatBallPermission() {
                return true;
            }
        });
    }

    /**
     * Builds a one-item menu whose item shows a toast, closes the menu and runs
     * LoginUtils.login(); buildMenu must follow addMenuItem for the item to appear.
     */
    private void addFloatMenuItem(Context mContext) {
        MenuItem menuItem1 = new MenuItem(BackGroudSeletor.getdrawble("ic_quanxian", mContext)) {
            @Override
            public void action() {
                HintUtils.showToast(mContext, "刷新权限");
                mFloatballManager.closeMenu();
                LoginUtils.login();
            }
        };
        mFloatballManager.addMenuItem(menuItem1)
                .buildMenu();
    }
}
