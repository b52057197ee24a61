/*
 * Hosts three pages for one contract, titled in mTitles, in a ViewPager linked to a tab bar.
 * onCreate reads the contract id, contract type and check flag from the intent and builds one tab
 * entry per title. initView then passes the same values to each page fragment and makes tab
 * selection and page swipes follow each other. The back button finishes the activity.
 */
package com.torvetec.inside.activity.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.entity.TabEntity;

import java.util.ArrayList;

/**
 * 合同详情
 */
public class ContractDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab labels and page titles are both looked up by position, so this order must match the
     * order in which initView adds the fragments.
     */
    private String[] mTitles = {"合同详情", "办证进度", "财务进度"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private String contractId;
    private String contractType;
    /**
     * Defaults to false when the intent has no such extra. Only the step-progress fragment reads
     * it from the bundle.
     */
    private boolean isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contract_detail);

        ButterKnife.bind(this);

        contractId = getIntent().getStringExtra("contractId");
        contractType = getIntent().getStringExtra("contractType");
        isCheck = getIntent().getBooleanExtra("isCheck", false);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        initView();
    }

    private void initView() {
        // One bundle is shared by all three fragments. Each setArgument reads the values into its
        // own fields at once, so the bundle is not kept afterwards.
        Bundle bundle = new Bundle();
        bundle.putString("contractType", contractType);
        bundle.putString("contractId", contractId);
        bundle.putBoolean("isCheck", isCheck);

        mFragments.add(new ContractDetailFragment().setArgument(bundle));
        mFragments.add(new ContractBzjdFragment().setArgument(bundle));
        mFragments.add(new ContractCwjdFragment().setArgument(bundle));

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab moves the pager. The page change listener below moves the tab
                // when the pager is swiped.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // Starts on the first tab, which matches the pager's first page.
        tabLayout.setCurrentTab(0);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves the fragments built in initView by position. getItem returns those same instances, so
     * the values set through setArgument are the ones the pages use.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
