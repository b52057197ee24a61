/*
 * Supplies a list of fragments and matching tab titles to a ViewPager, so that position n returns
 * the nth fragment and the nth title.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager asks for the count, because getCount reads the list. The
     * titles array needs at least as many entries as there are fragments.
     */
    public void setPageData(List<Fragment> fragments , String[] titles) {
        mFragments = fragments;
        mTitles = titles;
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
