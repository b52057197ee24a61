/*
 * Shows one on/off switch row per system-wide config key and saves each change to the server.
 * initConfigList builds the rows in a fixed order, and each switch's tag holds the key that will
 * be sent. initData then loads the current values on a worker thread, and the INIT_DATA message
 * lets setData check the matching switches on the main thread. The change listener is attached
 * only after a delay, so loading the values sends nothing. After that, each toggle posts its key
 * with "1" or "0", and a failed save flips that switch back while listenerEnabled is held false.
 */
package com.torvetec.inside.activity.my.system.systemmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.view.SwitchButtonView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 系统设置（总控开关）
 */

public class SystemSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    /**
     * Container that initConfigList adds the switch rows to, in the same order as configList.
     */
    @BindView(R.id.llBg)
    LinearLayout llBg;
    private List<ZdBean> configList = new ArrayList<>();
    /**
     * Runs index for index with configList, and setData and initOnCheckedChangeListener walk it to
     * reach every switch.
     */
    private List<SwitchButtonView> switchButtonList = new ArrayList<>();
    /**
     * Written on the worker thread in initData and read on the main thread by isOpen after
     * INIT_DATA arrives. While it is null, isOpen is false for every key.
     */
    private JSONObject jsonObject;
    private static final int INIT_DATA = 0x01, UPDATE_OK = 0x02;
    /**
     * Cleared while code flips a switch back, so the listener call that flip causes is not sent as
     * a new change.
     */
    private boolean listenerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        // The rows must exist before initData, because setData walks switchButtonList when the
        // data arrives.
        initConfigList();
        initData();
    }

    /**
     * @Description 初始化配置信息开关列表
     */
    private void initConfigList() {
        configList.clear();
        configList.add(new ZdBean("可以输入密码登录", "qiehuanBool"));
        configList.add(new ZdBean("用手机蓝牙听录音", "isBluetooth"));
        configList.add(new ZdBean("添加钥匙必须上传委托书", "isYSWTS"));
        configList.add(new ZdBean("可以进行限购查询", "isXianGou"));
        configList.add(new ZdBean("在状态审核时能添加跟进", "isCheckGenJin"));
        configList.add(new ZdBean("添加聚焦必须有户型图", "isCheckHxt"));
        configList.add(new ZdBean("人员工牌号自动生成", "user.jobnumber.auto"));
        configList.add(new ZdBean("出售佣金可编辑", "sale.ratio.isedit"));
        configList.add(new ZdBean("出租佣金可编辑", "rent.ratio.isedit"));
        configList.add(new ZdBean("停售已售资料盘是否显示电话号码", "system.showphone"));
        configList.add(new ZdBean("房源排序是否默认按聚焦排序", "house.iforderby.focus"));
        configList.add(new ZdBean("查看房号是否需要强制跟进", "look.roomno.isgenjin"));
        configList.add(new ZdBean("是否楼栋室号支持数字精确搜索", "roomno.accurate.search"));
        configList.add(new ZdBean("户型图分佣人是否为画图人", "house.hxt.fenyong"));
        configList.add(new ZdBean("私客是否需要强制跟进", "isforcegj.guest.private"));
        configList.add(new ZdBean("公客是否需要强制跟进", "isforcegj.guest.public"));
        configList.add(new ZdBean("合同签完后，是否禁拨该房源", "saled.house.iscall"));
        configList.add(new ZdBean("资料盘无状态房源拨号是否要申请", "zlp.bohao.apply"));
        configList.add(new ZdBean("同列同户型房源是否自动挂户型图", "auto.hxt.apply"));
        configList.add(new ZdBean("维护房源是否需要通话录音", "fenyong.weihu.luyin"));
        configList.add(new ZdBean("议价是否允许不挂录音", "fenyong.yijia.luyin"));
        configList.add(new ZdBean("有效确认转无效是否需要挂录音", "fenyong.invalid.luyin"));
        configList.add(new ZdBean("是否允许黑名单号码登记业务信息", "is.allow.blackphone"));
        for (int i = 0; i < configList.size(); i++) {
            // The row shows the valuename text, and the switch's tag carries the valueId that
            // onCheckedChanged later sends as the config key.
            SwitchButtonView switchButtonView = new SwitchButtonView(mContext, configList.get(i).getValuename());
            switchButtonView.getSwitchBtn().setTag(configList.get(i).getValueId());
            llBg.addView(switchButtonView);
            switchButtonList.add(switchButtonView);
        }
    }

    /**
     * @Description 获取配置信息数据
     */
    private void initData() {
        // The loading state stays up until initOnCheckedChangeListener hides it, so it also covers
        // the 2000 ms wait in setData.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                jsonObject = LoginData.getInstance().getCnfpropertys();
                mHandler.obtainMessage(INIT_DATA).sendToTarget();
            }
        }.start();
    }

    /**
     * @Description 开关状态值与配置信息关联
     */
    private void setData() {
        // Only switches whose key reads "1" are checked here; no switch is unchecked, so the
        // others keep whatever state they already had.
        for (int i = 0; i < switchButtonList.size(); i++) {
            if (isOpen((String) switchButtonList.get(i).getSwitchBtn().getTag()))
                switchButtonList.get(i).getSwitchBtn().setChecked(true);
        }
        // No listener is attached yet, so the setChecked calls above cause no server update; the
        // listener is added 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //防止修改开关状态时调用接口
                initOnCheckedChangeListener();
            }
        }, 2000);
    }

    /**
     * @Description 初始化开关监听事件
     */
    private void initOnCheckedChangeListener() {
        hideLoading();
        for (int i = 0; i < switchButtonList.size(); i++) {
            switchButtonList.get(i).getSwitchBtn().setOnCheckedChangeListener(this);
        }
    }

    /**
     * @param view      当前点击的开关
     * @param isChecked 开关选中状态
     * @Description 开关状态监听事件
     */
    private SwitchButton selectSwitchButton;

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // While a revert is in progress the change is not sent; while a request is pending the
        // tapped switch is flipped back instead.
        if (!listenerEnabled) {
            return;
        }
        if (isLoading()) {
            listenerEnabled = false;
            view.setChecked(!view.isChecked());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listenerEnabled = true;
                }
            }, 1000);
            return;
        }
        // Kept so the UPDATE_OK branch knows which switch to flip back if the save fails.
        selectSwitchButton = view;
        // For example, turning on the switch tagged "isBluetooth" sends ("isBluetooth", "1").
        String isOpen = isChecked ? "1" : "0";
        String valuecode = (String) view.getTag();
        // A switch with an empty tag has no key to save, so its change is undone right away
        // instead.
        if (StringUtils.isNotEmpty(valuecode)) {
            showLoading();
            //接口修改配置属性
            updCnfpropertys(valuecode, isOpen);
        } else {
            this.selectSwitchButton.setChecked(!this.selectSwitchButton.isChecked());
        }
    }

    /**
     * @Description 修改配置属性
     */
    private void updCnfpropertys(String valuecode, String isOpen) {
        // The network call runs off the main thread, and the ResultBean comes back through
        // mHandler as UPDATE_OK.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = LoginData.getInstance().updCnfpropertys(valuecode, isOpen);
                mHandler.obtainMessage(UPDATE_OK, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * Created on the main thread as a field, so handleMessage can touch the switches and loading
     * view. Worker threads reach it only through obtainMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    //初始化开关状态数据
                    setData();
                    break;
                case UPDATE_OK:
                    hideLoading();
                    // Only a status of "1" counts as saved; any other value shows the failure
                    // toast and reverts the switch.
                    if ("1".equals(((ResultBean) msg.obj).getStatus())) {
                        showToast("修改成功");
                    } else {
                        showToast("修改失败");
                        if (selectSwitchButton != null) {
                            // Held false for 1000 ms so the flip-back is not sent to the server as
                            // a new change.
                            listenerEnabled = false;
                            selectSwitchButton.setChecked(!selectSwitchButton.isChecked());
                            //延迟一秒后恢复开关监听
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listenerEnabled = true;
                                }
                            }, 1000);
                        }
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取配置数据 判断是否为配置
     */
    private boolean isOpen(String appraisalcodes) {
        // Example: if jsonObject is {"isXianGou":"1","isBluetooth":"0"}, the result is true for
        // "isXianGou" and false for "isBluetooth" and for any missing key.
        return jsonObject != null && jsonObject.containsKey(appraisalcodes) && "1".equals(jsonObject.getString(appraisalcodes));
    }
}
