package com.torvetec.inside.activity.my.system.paysetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;

/**
 * 充值配置管理：承载VIP充值类型设置（VipSettingFragment）
 */
public class PaySettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        ((TextView) findViewById(R.id.tvTitle)).setText("充值配置管理");
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 重建时 FragmentManager 会自己恢复，不再重复添加
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, new VipSettingFragment())
                    .commit();
        }
    }
}
