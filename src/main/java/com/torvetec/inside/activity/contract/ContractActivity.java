/*
 * Shows contract pages in a ViewPager that a RadioGroup switches between. ContractFragment is
 * always the first page. The verification page and the electronic contract page, together with
 * their radio buttons, are added only when PermitUtils grants the matching permission code. The
 * index of the checked button in the group is used directly as the page index.
 */
package com.torvetec.inside.activity.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.datepicker.adapter.HomeViewPagerAdapter;
import com.torvetec.inside.login.PermitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同界面管理
 */
public class ContractActivity extends BaseFragmentActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.rbCheck)
    RadioButton rbCheck;
    @BindView(R.id.rbECheck)
    RadioButton rbECheck;

    private HomeViewPagerAdapter vpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);

        // Pages get indexes in the order they are added: 0 for ContractFragment, then the
        // verification page, then the electronic page when both permissions are held.
        List<Fragment> fragmentList = new ArrayList<>();
        ContractFragment fragment = new ContractFragment();
        fragmentList.add(fragment);
        //合同审核
        if (PermitUtils.checkPermit("501")) {
            ContractVerifyFragment checkFragment = new ContractVerifyFragment();
            fragmentList.add(checkFragment);
            rbCheck.setVisibility(View.VISIBLE);
        }
        //电子合同审核
        if (PermitUtils.checkPermit("10721")) {
            EContractFragment eCheckFragment = new EContractFragment();
            fragmentList.add(eCheckFragment);
            rbECheck.setVisibility(View.VISIBLE);
        }

        vpAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(vpAdapter);
        // Checks the first button to match page 0; this runs before the listener is attached, so
        // it does not call setCurrentItem.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Uses the checked button's position among the group's children as the page index; for
            // example, the third child gives index 2, and the pager moves to page 2.
            int indexOfChild = group.indexOfChild(group.findViewById(checkedId));
            viewPage.setCurrentItem(indexOfChild);
        });
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
