/*
 * Shows two tabs, 客户评价 and 房主评价, in a ViewPager tied to a SlidingTabLayout. Each tab is a
 * PingJiaFragment given the WaiChuBean from the Intent and its own title. The back button is
 * ignored while the second fragment reports that it is loading.
 */
package com.torvetec.inside.activity.my.waichu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.entity.WaiChuBean;

import java.util.ArrayList;

public class PingJiaActivity extends BaseFragmentActivity {
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    /**
     * Titles and fragments share indexes: initView fills mFragments in title order, and the
     * adapter uses the same position for both.
     */
    private String[] mTitles = {"客户评价", "房主评价"};
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_waichu_pingjia_card);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        WaiChuBean waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waiChuBean");
        for (int i = 0; i < mTitles.length; i++) {
            // Both fragments get the same WaiChuBean and differ only by the title passed with it.
            mFragments.add(new PingJiaFragment().setWaiChuBean(waiChuBean, mTitles[i]));
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(myPagerAdapter);
        slidingTabLayout.setViewPager(viewPage);
    }

    private void initListener() {
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPage.setCurrentItem(0);
    }

    @OnClick({2131296436, 2131299351})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Only the second tab's fragment (房主评价) can block leaving; the first tab's loading
                // state is not checked.
                if (mFragments.get(1).isLoading()) return;
                finish();
                break;
        }
    }

    /**
     * Serves the fragments held in mFragments. getCount follows its size, so the pager has one
     * page per title.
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
