/*
 * Shows one switch for the recording permission and keeps it in step with the server. initData
 * reads the current value on a worker thread, and the GET_RECORD_PERMISSION message sets the
 * switch on the main thread. listenerEnabled turns on 1000 ms after that, so a later toggle calls
 * setRecordPermission with the new state. The save result comes back as SET_RECORD_PERMISSION and
 * only shows a toast.
 */
package com.torvetec.inside.activity.my.system.systemmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ResultBean;

/**
 * 语音设置（语音开关）
 */

public class VoiceSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.recordSwitch)
    SwitchButton recordSwitch;

    private static final int GET_RECORD_PERMISSION = 0x01, SET_RECORD_PERMISSION = 0x02;
    /**
     * Starts false, so the setChecked that shows the loaded value is not sent back to the server.
     */
    private boolean listenerEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_setting);
        ButterKnife.bind(this);
        // The listener is attached at once but stays gated by listenerEnabled until the value has
        // loaded.
        recordSwitch.setOnCheckedChangeListener(this);
        initData();
    }

    /**
     * @Description 获取查看录音权限
     */
    private void initData() {
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread. The boolean is boxed into msg.obj and unboxed again in
                // handleMessage.
                boolean getPermissionBoolean = new GetDate(mContext).getRecordingPermission();
                mHandler.obtainMessage(GET_RECORD_PERMISSION, getPermissionBoolean).sendToTarget();
            }
        }.start();
    }

    /**
     * @param isOpen true：开启权限，false：关闭权限
     * @Description 设置录音权限
     */
    private void setRecordPermission(boolean isOpen) {
        // For example, true is sent as "1" and false as "0".
        String IsPrevent = isOpen ? "1" : "0";
        new Thread() {
            @Override
            public void run() {
                ResultBean resultBean = new GetDate(mContext).updateRecordingPermission(IsPrevent);
                mHandler.obtainMessage(SET_RECORD_PERMISSION, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * @param selectSwitchButton 当前点击的开关
     * @param isChecked          开关选中状态
     * @Description 开关状态监听事件
     */
    @Override
    public void onCheckedChanged(SwitchButton selectSwitchButton, boolean isChecked) {
        if (!listenerEnabled)
            return;
        // The id is checked so that only recordSwitch leads to a server update, even though this
        // listener could serve more switches.
        switch (selectSwitchButton.getId()) {
            case R.id.recordSwitch://录音权限控制
                setRecordPermission(isChecked);
                break;
        }
    }

    /**
     * @Description 处理接口返回结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_RECORD_PERMISSION:
                    // Cast back from the boxed Boolean that initData put in msg.obj.
                    boolean getPermissionBoolean = (boolean) msg.obj;
                    //根据录音权限设置开关
                    recordSwitch.setChecked(getPermissionBoolean);
                    //延时再开启开关监听，防止程序第一次进入执行了监听方法
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listenerEnabled = true;
                        }
                    }, 1000);
                    break;
                case SET_RECORD_PERMISSION:
                    // Only status "1" counts as saved. On failure the switch keeps its new
                    // position and only a toast is shown.
                    if ("1".equals(((ResultBean) msg.obj).getStatus())) {
                        showToast("修改成功");
                    } else {
                        showToast("修改失败");
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
