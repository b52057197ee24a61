/*
 * Shows a paged, filterable list of courses. It asks CoursePresenter for the course types and for
 * pages of courses, and the presenter answers through the CourseContract.View callbacks. The
 * filters (the category valueId picked in the type popup and the collected-only toggle) and the
 * paging state (pageNo, pageSize, total) live in fields that every request reads through
 * initCourseData. Every filter change sets pageNo back to 1, so a response for page 1 replaces the
 * list instead of extending it. A tapped course opens CourseDetailActivity, and a CourseEvents
 * message updates a listed course's collection id in place.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.activity.CourseDetailActivity;
import com.torvetec.inside.activity.yunclassroom.activity.SearchClassActivity;
import com.torvetec.inside.activity.yunclassroom.adapter.CourseAdapter;
import com.torvetec.inside.activity.yunclassroom.adapter.CourseTypeAdapter;
import com.torvetec.inside.activity.yunclassroom.contract.CourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEvents;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseFragment;
import com.torvetec.inside.activity.yunclassroom.presenter.CoursePresenter;
import com.torvetec.inside.activity.yunclassroom.utils.JumpUtil;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.utils.MyUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CourseFragment extends BaseFragment<CoursePresenter> implements CourseContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.secrch)
    RTextView secrch;
    @BindView(R.id.course_type)
    TextView courseType;
    @BindView(R.id.collect_course)
    TextView collectCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * State of the collected-only toggle; selectCourse keeps it in step with isCollection (true
     * goes with 1, false with 0).
     */
    private boolean isCheck;
    /**
     * Sent as the isCollection request parameter: 0 while the toggle is off, 1 while it is on.
     */
    private int isCollection = 0;
    /**
     * The chosen category id. It is null at start and after the prepended 全部 entry is picked, in
     * which case courseCategory is sent as null.
     */
    private String valueId;
    private String courseName;
    private CustomPopWindow popupWindow;

    private CourseAdapter curriculumAdapter;
    /**
     * Holds only the most recent page from the server; the adapter's own data list holds every
     * page shown so far.
     */
    private List<CourseEntity.ListBean> courseDatalist;
    /**
     * Decides which indicator showCourseSuccess finishes. Only onRefresh and onLoadMore set it.
     */
    private boolean isLoadMore;
    /**
     * The 1-based page to request, or the page last loaded. A successful response overwrites it
     * with the server's pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The total item count reported by the server. It stays 0 until the first success, so
     * onLoadMore sees zero pages before then.
     */
    private int total;
    private View contentView;
    private CourseTypeAdapter courseTypeAdapter;
    /**
     * The server's type list with the 全部 entry inserted at index 0; popup positions index straight
     * into it.
     */
    private List<CourseTypeData> courseTypeList;
    private String collectionId;

    public static CourseFragment getInstance() {
        return new CourseFragment();
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUi();
    }

    @Override
    protected void initData() {
        // Both requests start together. The popup reads courseTypeList, which stays null until
        // showCourseTypeSuccess stores it.
        initCourseType();
        initCourseData(pageNo, valueId, isCollection);
    }

    private void initCourseType() {
        mPresenter.getCourseType();
    }

    /**
     * Builds the query for one page of courses from the given page number and filters, the fixed
     * adaptiveObjects value and the logged-in user's id. Numbers are sent as strings, so page 2
     * becomes "2". The pageNo parameter shadows the field, so callers update the field first and
     * then pass it in.
     */
    private void initCourseData(int pageNo, String courseCategory, int isCollection) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adaptiveObjects", "24680C897B0D7391E0530100007F6FF9");
        map.put("courseCategory", courseCategory);
        // courseName is always sent as null from this screen.
        map.put("courseName", null);
        map.put("isCollection", String.valueOf(isCollection));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("userId", DemoApplication.getUserLogin().getUserId());
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCourseData(map);
    }


    /**
     * The fragment itself is registered as the listener for item clicks, refresh and load-more, so
     * those events arrive in the methods below.
     */
    private void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        curriculumAdapter = new CourseAdapter(R.layout.item_curriculum, courseDatalist);
        recyclerView.setAdapter(curriculumAdapter);
        curriculumAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setReboundDuration(300);

        secrchClick();
        courseClick();

        courseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    /**
     * Builds a new popup and a new CourseTypeAdapter from courseTypeList on every tap. The
     * fragment is the item listener here as well, so onItemClick handles taps from both this
     * adapter and the course list.
     */
    private void showPopup() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_course_type, null);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        popupWindow.showAsDropDown(courseType);
        RecyclerView contentRv = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        contentRv.setLayoutManager(new LinearLayoutManager(mContext));
        courseTypeAdapter = new CourseTypeAdapter(R.layout.item_courses_type, courseTypeList);
        contentRv.setAdapter(courseTypeAdapter);
        MyUtils.addGridPartingLine(contentRv);
        courseTypeAdapter.setOnItemClickListener(this);
    }

    /**
     * Uses the adapter type to tell the two sources apart. A tap in the type popup changes the
     * category filter; any other tap opens the tapped course's details.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CourseTypeAdapter) {
            // Going back to page 1 makes the response replace the list. resetNoMoreData turns
            // load-more back on after an earlier no-more-data end.
            pageNo = 1;
            String typeName = courseTypeList.get(position).valuename;
            valueId = courseTypeList.get(position).valueId;
            courseName = typeName;
            refreshLayout.resetNoMoreData();
            initCourseData(pageNo, valueId, isCollection);
            popupWindow.dismiss();
            // Picking 全部 restores the 课程类别 label; any other type shows its own name.
            courseType.setText("全部".equals(typeName) ? "课程类别" : typeName);
        } else {
            Bundle bundle = new Bundle();
            // The item is read from the adapter's accumulated data, so positions match the rows on
            // screen.
            CourseEntity.ListBean item = (CourseEntity.ListBean) curriculumAdapter.getData().get(position);

            collectionId = item.getCollectionId();
            bundle.putString("courseId", item.getCourseId());
            bundle.putString("collect_id", collectionId);
            JumpUtil.overlay(mContext, CourseDetailActivity.class, bundle);
        }
    }

    /**
     * throttleFirst keeps the first click in each 2-second window and drops the rest, so a double
     * tap opens SearchClassActivity only once.
     */
    @SuppressLint("CheckResult")
    private void secrchClick() {
        RxView.clicks(secrch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        JumpUtil.overlay(mContext, SearchClassActivity.class);
                    }
                });
    }

    private void courseClick() {
        selectCourse();
    }

    /**
     * Toggles the collected-only filter with a 1-second throttle. Each toggle restarts at page 1,
     * clears the no-more-data state, requests with the new isCollection value and swaps the left
     * icon between check and uncheck.
     */
    @SuppressLint("CheckResult")
    private void selectCourse() {
        RxView.clicks(collectCourse)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        pageNo = 1;
                        refreshLayout.resetNoMoreData();
                        if (!isCheck) {
                            isCheck = true;
                            MyUtils.addTextDrawLeftImg(collectCourse, R.drawable.check);
                            isCollection = 1;
                            initCourseData(pageNo, valueId, isCollection);
                        } else {
                            isCheck = false;
                            isCollection = 0;
                            initCourseData(pageNo, valueId, isCollection);
                            MyUtils.addTextDrawLeftImg(collectCourse, R.drawable.uncheck);
                        }
                    }
                });
    }

    /**
     * First stops the indicator of the gesture that started the request, then applies the page 300
     * ms later on the application handler. A null bean only stops the indicator. Otherwise the
     * paging fields are taken from the response and the page's items are appended after the
     * existing ones; for example, 10 shown items plus page 2 give 20.
     */
    @Override
    public void showCourseSuccess(CourseEntity bean) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }

        DemoApplication.getmHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    pageNo = bean.getPageNo();
                    total = bean.getTotal();
                    pageSize = bean.getPageSize();
                    courseDatalist = bean.getList();
                    // Page 1 is only requested by the first load, a refresh or a filter change, so
                    // the earlier pages are dropped at that point.
                    if (pageNo == 1) {
                        curriculumAdapter.getData().clear();
                    }
                    curriculumAdapter.addData(curriculumAdapter.getData().size(), courseDatalist);
                    curriculumAdapter.notifyDataSetChanged();
                }
            }
        }, 300);
    }

    /**
     * Undoes the increment made by onLoadMore, so the next load-more asks for the same page again.
     * For example, if page 3 fails, pageNo goes back to 2 and the next load-more requests 3. Both
     * indicators are finished.
     */
    @Override
    public void showCourseFail(String message) {
        if (isLoadMore && pageNo > 1) {
            pageNo -= 1;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * A null list is ignored. Otherwise the received list is kept and modified in place: a 全部
     * entry with a null valueId is inserted at index 0. Popup position 0 therefore sets the
     * category filter to null, and position n maps to server item n-1.
     */
    @Override
    public void showCourseTypeSuccess(List<CourseTypeData> courses) {
        if (courses == null) {
            return;
        }
        courseTypeList = courses;
        CourseTypeData courseTypeData = new CourseTypeData();
        courseTypeData.setValuename("全部");
        courseTypeData.setValueId(null);
        courseTypeList.add(0, courseTypeData);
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
     * A refresh always reloads page 1 with the current category and collection filters.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        pageNo = 1;
        initCourseData(pageNo, valueId, isCollection);
    }

    /**
     * Moves to the next page unless that would pass the last one. The page count rounds
     * total/pageSize up: total 25 with pageSize 10 gives 25 % 10 = 5, so 1 + 2 = 3 pages, while
     * total 20 gives 2. When pageNo exceeds the count, load-more ends in the no-more-data state
     * and no request is sent.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        pageNo += 1;
        int totalPage = total % pageSize == 0 ? total / pageSize : (1 + total / pageSize);
        if (pageNo > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        initCourseData(pageNo, valueId, isCollection);
    }

    /**
     * Runs on the main thread. Every listed course whose courseId equals the event's courseId
     * takes the event's collectId; an event for a course that is not listed changes nothing. The
     * whole list is redrawn afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CourseEvents events) {

        String collectId = events.collectId;
        String courseId = events.courseId;
        List<CourseEntity.ListBean> courseList = curriculumAdapter.getData();
        for (CourseEntity.ListBean item : courseList) {
            String itemCourseId = item.getCourseId();
            if (itemCourseId.equals(courseId)) {
                item.setCollectionId(collectId);
            }
        }
        curriculumAdapter.notifyDataSetChanged();
    }

    /**
     * CourseFragment_ViewBinding binds this to back_iv; it closes the host activity.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            getActivity().finish();
        }
    }
}
