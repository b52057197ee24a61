/*
 * Builds a paged screen of at most two attendance fragments, chosen by permission codes, with a
 * radio group acting as the tab bar. getFragments picks the first page from three codes in
 * priority order, then optionally adds ZnRiQingFragment as a second page. initView gives the list
 * to the pager adapter. A tab's child index in the radio group becomes the pager position.
 */
package com.torvetec.inside.activity.my.riqing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.datepicker.adapter.HomeViewPagerAdapter;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;

import java.util.ArrayList;
import java.util.List;

public class RiQingActivity extends BaseFragmentActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private HomeViewPagerAdapter vpAdapter;
    private RiQingDzFragment riQingDzFragment;
    private RiQingFragment riQingFragment;
    private RiQingQJFragment riQingQJFragment;
    private ZnRiQingFragment znRiQingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riqing);
        ButterKnife.bind(this);
        BarUtils.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.color_33bb77));
        initView();
    }

    private void initView() {
        vpAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), getFragments());
        viewPage.setAdapter(vpAdapter);
        // The first tab is checked before the listener is attached, so this does not move the
        // pager, which already starts at position 0.
        radioGroup.check(radioGroup.getChildAt(0).getId());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Turns the checked view id into its child index; for example, checking the second
                // child moves the pager to item 1.
                int position = radioGroup.indexOfChild(radioGroup.findViewById(i));
                viewPage.setCurrentItem(position);
            }
        });
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // All four fragments are created on every call, but only the ones whose permission passes
        // are added to the list.
        riQingQJFragment = new RiQingQJFragment();
        riQingDzFragment = new RiQingDzFragment();
        riQingFragment = new RiQingFragment();
        znRiQingFragment = new ZnRiQingFragment();
        int childCount = 0;
        Bundle bundle = new Bundle();
        // Only the first matching code in this chain adds a page, so a user holding both 1020107
        // and 1020104 gets only RiQingQJFragment, with an empty bundle.
        if (PermitUtils.checkPermit("1020107")) {
            riQingQJFragment.setArguments(bundle);
            fragments.add(riQingQJFragment);
            ++childCount;
        } else if (PermitUtils.checkPermit("1020104")) {
            bundle.putString("deptId", DemoApplication.getUserLogin().getDeptId());
            riQingDzFragment.setArguments(bundle);
            fragments.add(riQingDzFragment);
            ++childCount;
        } else if (PermitUtils.checkPermit("1020102")) {
            bundle.putString("userId", DemoApplication.getUserLogin().getUserId());
            bundle.putString("userName", DemoApplication.getUserLogin().getName());
            riQingFragment.setArguments(bundle);
            fragments.add(riQingFragment);
            ++childCount;
        }

        // Checked on its own, so with 1020104 and 10202 the pages are RiQingDzFragment with
        // deptId, then ZnRiQingFragment, and the tabs are shown.
        if (PermitUtils.checkPermit("10202")) {
            fragments.add(znRiQingFragment);
            ++childCount;
        }

        // the tab bar is only needed when more than one page is shown
        if (childCount < 2) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }

        // With no matching permission the list is empty and the tab bar is hidden.
        return fragments;
    }
}
