/*
 * Hosts the approval platform as four swipeable pages driven by a row of radio buttons. initView
 * adds the fragments to mFragments in tab order and hands that list to a FragmentPagerAdapter.
 * Each checked radio button maps to the page at its own child index. The order of radio buttons in
 * the layout must therefore match the order in which the fragments are added.
 */
package com.torvetec.inside.activity.adminserver;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 审批平台
 */
public class AdminServerActivity extends BaseFragmentActivity {

    private final String TAG = AdminServerActivity.class.getSimpleName();

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adminsever);
        // Binding must happen before initView, because initView dereferences viewPage and
        // radioGroup.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // With four pages, a limit of 3 keeps every fragment alive while swiping, so their loaded
        // lists are not rebuilt.
        viewPage.setOffscreenPageLimit(3);
        mFragments.add(new LcApplyFragment());       //申请流程
        mFragments.add(new LcAppliedFragment());     //申请记录
        mFragments.add(new LcVerifyFragment());      //待审批流程（审核）
        mFragments.add(new LcVerifiedFragment());    //已审批 （审核）

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(myPagerAdapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned back into a child position. For example, checking the
                // third button gives index 2 and shows LcVerifyFragment. The check of child 0
                // right after this listener is set also fires it, so the pager starts on the first
                // page.
                int index = group.indexOfChild(group.findViewById(checkedId));
                viewPage.setCurrentItem(index);
            }
        });

        // 默认选中第一个按钮tab
        radioGroup.check(radioGroup.getChildAt(0).getId());

    }

    /**
     * 返回
     */
    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }


    /**
     * Serves fragments straight from mFragments, so the count and positions always follow that
     * list. Page titles are empty strings, since the radio group labels the tabs.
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
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }


}
