/*
 * Shows app settings: two switch rows for the prompt sound and the floating ball, whose states are
 * stored in Hawk, plus a cache size label with a clear action. onCreate builds the switch rows,
 * then setData restores their saved states and only afterwards attaches this activity as their
 * change listener. onCheckedChanged tells the switches apart by the tag string set in
 * initConfigList and writes the new value back to Hawk, also showing or hiding the floating ball.
 */
package com.torvetec.inside.activity.my.system.systemmanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.DataCleanManager;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.floatball.FloatBallManager;
import com.torvetec.inside.view.SwitchButtonView;

/**
 * 系统管理
 */
public class AppSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cache_tv)
    TextView cacheTv;

    //提示音控制开关
    private SwitchButtonView soundSwitch;
    //悬浮球开关
    private SwitchButtonView floatBallSwitch;

    /**
     * Last computed cache size text; if a lookup throws, the label keeps the previous value, or
     * shows null on the first call.
     */
    String resultCache = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        initConfigList();
        setData();
    }

    private void initConfigList() {
        soundSwitch = new SwitchButtonView(mContext, "提示音");
        // The tag is also the key for the switch statement in onCheckedChanged, so these strings
        // and the case labels must stay identical.
        soundSwitch.getSwitchBtn().setTag("提示音");
        llBg.addView(soundSwitch);
        floatBallSwitch = new SwitchButtonView(mContext, "悬浮球");
        floatBallSwitch.getSwitchBtn().setTag("悬浮球");
        llBg.addView(floatBallSwitch);

        setCacheSize();
    }

    private void setCacheSize() {
        try {
            resultCache = DataCleanManager.getTotalCacheSize(DemoApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        cacheTv.setText("清除缓存：" + resultCache);
    }

    private void setData() {
        // Sound defaults to on when nothing is stored, while the floating ball default comes from
        // FlavorUtils.isShowFloatBall().
        boolean isOpenSysSound = Hawk.get("openSysSound", true);
        soundSwitch.getSwitchBtn().setChecked(isOpenSysSound);

        boolean isOpenFloatBall = Hawk.get("isOpenFloatBall", FlavorUtils.isShowFloatBall());
        floatBallSwitch.getSwitchBtn().setChecked(isOpenFloatBall);

        // Listeners are attached 200 ms later, so the restored checked states are set while no
        // listener is registered and are neither written back nor used to show or hide the ball.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initOnCheckedChangeListener();
            }
        }, 200);
    }

    private void initOnCheckedChangeListener() {
        soundSwitch.getSwitchBtn().setOnCheckedChangeListener(this);
        floatBallSwitch.getSwitchBtn().setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch ((String) view.getTag()) {
            case "提示音":
                // Reads the switch's own state rather than the isChecked argument.
                Hawk.put("openSysSound", view.isChecked());
                break;
            case "悬浮球":
                Hawk.put("isOpenFloatBall", view.isChecked());
                if (view.isChecked()) {
                    FloatBallManager.getInstance().show();
                } else {
                    FloatBallManager.getInstance().hide();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btnBack, R.id.clear_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.clear_tv:
                DataCleanManager.clearAllCache(mContext);
                // Recomputes the size right after clearing so the label shows what remains.
                setCacheSize();
                break;
        }
    }
}
