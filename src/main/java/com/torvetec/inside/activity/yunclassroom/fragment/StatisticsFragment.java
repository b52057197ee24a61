/*
 * Shows four learning statistics fetched by the presenter: a weekly course count, a weekly
 * duration, a total course count and a total duration, each with a unit suffix. initData asks for
 * the figures once. showStatisticalSuccess fills the text views, and a failure leaves them as they
 * are. Tapping the weekly course number posts an Events on the default EventBus, which
 * MyCourseFragment handles by selecting its first tab. The back view finishes the host activity.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.contract.StatisticalContract;
import com.torvetec.inside.activity.yunclassroom.entity.Events;
import com.torvetec.inside.activity.yunclassroom.entity.StatisticalEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseFragment;
import com.torvetec.inside.activity.yunclassroom.presenter.StatisticalPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习统计
 */

public class StatisticsFragment extends BaseFragment<StatisticalPresenter> implements StatisticalContract.View {


    @BindView(R.id.week_course_number)
    TextView weekCourseNumber;
    @BindView(R.id.week_duration)
    TextView weekDuration;
    @BindView(R.id.count_course)
    TextView countCourse;
    @BindView(R.id.count_duration)
    TextView countDuration;

    public static StatisticsFragment getInstance() {
        return new StatisticsFragment();
    }

    @Override
    public StatisticalPresenter createPresenter() {
        return new StatisticalPresenter();
    }


    @Override
    protected View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    /**
     * The views need no setup beyond what the binding class does.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // A single request; its only answers are showStatisticalSuccess and showStatisticalFail.
        mPresenter.getStatisticalData();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showStatisticalSuccess(StatisticalEntity entity) {
        // A null result leaves the current text as it is.
        if (entity == null) return;
        // unbind nulls all four fields together, so checking one shows whether the views are still
        // bound.
        if (weekCourseNumber == null) return;
        weekCourseNumber.setText(entity.getCourseNum() + "课");
        // The weekly field shows the average duration, not a weekly total.
        weekDuration.setText(entity.getAverageDuration() + "分钟");
        countDuration.setText(entity.getAllDuration() + "分钟");
        countCourse.setText(entity.getCourseTotalNum() + "课");
    }

    /**
     * Failures are ignored, so earlier figures stay on screen.
     */
    @Override
    public void showStatisticalFail(String msg) {

    }


    @OnClick(R.id.week_course_number)
    public void onViewClicked() {
        // Posts to the default bus, where MyCourseFragment's main-thread subscriber selects its
        // first tab.
        EventBus.getDefault().post(new Events());
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // Finishes the activity that hosts this fragment.
        if (view.getId() == R.id.back_iv) {
            getActivity().finish();
        }
    }
}
