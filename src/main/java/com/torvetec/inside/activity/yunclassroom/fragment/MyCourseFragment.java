/*
 * Holds two tabs, the study list and the collection list, that can be swiped under a sliding tab
 * strip, along with a search button and a back button. The two child fragments are created once
 * per instance in an instance initializer. initUi hands them to the pager adapter together with
 * the titles, and the tab strip then follows the pager. This fragment has no presenter and loads
 * no data itself. Any Events on the event bus switches the pager back to the first tab.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.activity.SearchClassActivity;
import com.torvetec.inside.activity.yunclassroom.adapter.ClassRoomPagerAdapter;
import com.torvetec.inside.activity.yunclassroom.entity.Events;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseFragment;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IPresenter;
import com.torvetec.inside.activity.yunclassroom.utils.JumpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MyCourseFragment extends BaseFragment {

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Order must match mFragments: the first title labels MyStudyFragment and the second labels
     * MyCollectFragment.
     */
    private String[] mTitles = {"我的学习", "我的收藏"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    {
        // Runs during construction, before any lifecycle callback, so the list is already full
        // when initUi reads it; each host instance gets its own pair of child fragments.
        mFragments.add(MyStudyFragment.getInstance());
        mFragments.add(MyCollectFragment.getInstance());
    }

    @Override
    protected View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUi();
    }

    /**
     * Left empty because each child fragment loads its own list.
     */
    @Override
    protected void initData() {

    }

    @Override
    public IPresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    public static MyCourseFragment getInstance() {
        return new MyCourseFragment();
    }

    protected void initUi() {
        // The pager uses getChildFragmentManager(), so its pages follow this fragment's lifecycle.
        ClassRoomPagerAdapter roomPagerAdapter = new ClassRoomPagerAdapter(getChildFragmentManager());
        roomPagerAdapter.setData(mTitles, mFragments);
        viewPager.setAdapter(roomPagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so it is linked only after
        // setAdapter.
        stl.setViewPager(viewPager);
    }

    @OnClick(R.id.secrch)
    public void onViewClicked() {
        // Opens the search screen without a bundle.
        JumpUtil.overlay(mContext, SearchClassActivity.class);
    }

    /**
     * StatisticsFragment posts an Events when its weekly course count is tapped; this handler
     * responds by showing the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Events event) {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }


    /**
     * Shares its name with the search handler; the binding class sends back_iv clicks to this
     * overload with the clicked view.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            getActivity().finish();
        }
    }
}
