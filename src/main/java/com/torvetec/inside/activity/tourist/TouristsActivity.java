/*
 * Hosts three list fragments in a tab host that a radio group switches, with the action bar title
 * following the checked button. The second and third buttons are shown only when the user holds
 * the matching permission codes. Static selection state held by TourRegistExceptActivity and
 * TourListFragment is cleared whenever the screen is left by back, by opening registration, or on
 * destroy.
 */
package com.torvetec.inside.activity.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.utils.TourRegistExceptActivity;

public class TouristsActivity extends BaseFragmentActivity {
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.tab_rg_menu)
    RadioGroup mTabRg;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.tab_rb_1)
    RadioButton tabRb1;
    @BindView(R.id.tab_rb_2)
    RadioButton tabRb2;
    @BindView(R.id.tab_rb_3)
    RadioButton tabRb3;

    /**
     * The index in this array serves as both the tab tag and the index passed to setCurrentTab, so
     * the radio button cases must keep the same order.
     */
    public final Class fragments[] = {TourListFragment.class, PublicTourListFragment.class, TourVerifyFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tourists);
        ButterKnife.bind(this);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext,R.color.color_33bb77));
        initView();
    }

    private void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // FragmentTabHost needs setup to run before any tab is added.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        //权限判断，是否展示tab
        if (PermitUtils.checkPermit("303")) {
            tabRb2.setVisibility(View.VISIBLE);
        } else {
            tabRb2.setVisibility(View.GONE);
        }
        // The third tab shows if either of the two permission codes is granted.
        if (PermitUtils.checkPermit("30401") || PermitUtils.checkPermit("30402")) {
            tabRb3.setVisibility(View.VISIBLE);
        } else {
            tabRb3.setVisibility(View.GONE);
        }
        // 绑定
        for (int i = 0, size = fragments.length; i < size; i++) {
            TabHost.TabSpec spec = mTabHost.newTabSpec(i + "").setIndicator(i + "");
            mTabHost.addTab(spec, fragments[i], null);
        }
        //按钮监听
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_rb_1:
                        actionbarTitle.setText("客源");
                        mTabHost.setCurrentTab(0);
                        break;
                    case R.id.tab_rb_2:
                        actionbarTitle.setText("公客");
                        mTabHost.setCurrentTab(1);
                        break;
                    case R.id.tab_rb_3:
                        actionbarTitle.setText("客源审核");
                        mTabHost.setCurrentTab(2);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnReg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Static state is cleared before leaving, so the next visit starts with default
                // area and zone selections.
                staticChange();
                finish();
                break;
            case R.id.btnReg://登记
                staticChange();
                Intent intent = new Intent(mContext, TourRegActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void staticChange() {
        // 清除客拓相关的静态信息
        TourRegistExceptActivity.saveLpInfo.clear();
        TourListFragment.kyAreaSelect = 0;
        TourListFragment.kyZoneSelect = 0;
    }

    @Override
    protected void onDestroy() {
        // Clears the same static state again, because the activity can also end without the back
        // button being pressed.
        staticChange();
        super.onDestroy();
    }
}
