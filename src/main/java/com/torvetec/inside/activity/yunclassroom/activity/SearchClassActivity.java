/*
 * Course search screen: text typed into the input box is debounced and sent to the presenter as a
 * course-name query, and an empty box shows the user's history of opened courses instead. Search
 * results arrive in showCourseSuccess and replace the adapter's contents. History is loaded with a
 * footer that clears it. Tapping a row opens CourseDetailActivity with the course and collection
 * ids. If the course id is not already in recordBeans, the course is put at the front of that
 * list, the list is saved as JSON in the "wyj" preferences under RECORD, and the screen closes.
 * recordBeans is shared by the history display, the duplicate check and the clear footer.
 */
package com.torvetec.inside.activity.yunclassroom.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.adapter.SearchAdapter;
import com.torvetec.inside.activity.yunclassroom.contract.CourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseActivity;
import com.torvetec.inside.activity.yunclassroom.presenter.CoursePresenter;
import com.torvetec.inside.activity.yunclassroom.utils.JumpUtil;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchClassActivity extends BaseActivity<CoursePresenter> implements CourseContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.import_et)
    EditText importEt;
    @BindView(R.id.cancel)
    RTextView cancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sent with pageNo 1 so a single request asks for every match; this screen has no paging.
     */
    private int pageSize = Integer.MAX_VALUE;
    private SearchAdapter searchAdapter;
    private SPUtils spUtils;
    /**
     * Preference key under which the history list is stored as a JSON array of course beans.
     */
    private String RECORD = "record";
    private Gson gson;
    /**
     * Starts empty and is replaced by the parsed history whenever getRecordData finds stored data;
     * new entries are inserted here before saving.
     */
    private List<CourseEntity.ListBean> recordBeans = new ArrayList<>();
    /**
     * Footer shown under the history list; clicking it runs onClick, which clears the history.
     */
    private View footView;
    /**
     * Null until the first search reply arrives, so the adapter is created before there is any
     * result list.
     */
    private List<CourseEntity.ListBean> beanList;

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_class_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUi();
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
    public void showCourseSuccess(CourseEntity data) {
        // A null reply leaves whatever is on screen unchanged.
        if (data == null) {
            return;
        }
        // The footer only belongs with the history list, so it is removed when search results take
        // its place.
        searchAdapter.removeAllFooterView();
        beanList = data.getList();
        // Clearing before addData makes the list show only this search's results, not results
        // appended to history or to an earlier search.
        searchAdapter.getData().clear();
        searchAdapter.addData(beanList);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCourseFail(String msg) {

    }

    @Override
    public void showCourseTypeSuccess(List<CourseTypeData> typeEntity) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Order matters: the adapter and footer must exist before textChange subscribes, because the
     * first emission of the empty input immediately calls getRecordData, which uses both.
     */
    protected void initUi() {
        gson = new Gson();
        spUtils = SPUtils.getInstance("wyj");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchAdapter(R.layout.item_search_class, beanList);
        recyclerView.setAdapter(searchAdapter);
        MyUtils.addGridPartingLine(recyclerView);
        // Inflated with no parent because it is attached later through addFooterView.
        footView = LayoutInflater.from(mContext).inflate(R.layout.view_search_record_footview, null);
        searchAdapter.setOnItemClickListener(this);
        footView.setOnClickListener(this);
        textChange();
    }

    //获取历史记录
    private void getRecordData() {
        // If the entry is missing or empty, the list is emptied and no footer is added.
        String string = spUtils.getString(RECORD, "");

        // Stored history is parsed into recordBeans itself, so later duplicate checks and the
        // clear action work on the same list that is displayed.
        if (!TextUtils.isEmpty(string)) {
            // The TypeToken gives Gson the generic List type; a plain List class would lose the
            // element type.
            recordBeans = gson.fromJson(string, new TypeToken<List<CourseEntity.ListBean>>() {
            }.getType());
            searchAdapter.getData().clear();
            searchAdapter.getData().addAll(recordBeans);
            // Removing before adding keeps exactly one footer when the box is emptied repeatedly.
            searchAdapter.removeAllFooterView();
            searchAdapter.addFooterView(footView);
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing course ids. For example, with history [id 1, id 2], tapping course id
     * 2 returns true and nothing is re-saved.
     */
    private boolean isPresence(CourseEntity.ListBean itemBean) {
        for (CourseEntity.ListBean bean : recordBeans) {
            if (bean.getCourseId().equals(itemBean.getCourseId())) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
    }

    @SuppressLint("CheckResult")
    private void textChange() {
        // debounce passes on only text that stays unchanged for 500 ms, so typing "ab" quickly
        // sends one search for "ab". observeOn brings the result back to the main thread, because
        // debounce emits on a background scheduler and the adapter must be touched on the UI
        // thread.
        RxTextView.textChanges(importEt).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
            @Override
            public String apply(CharSequence s) {
                return s.toString();
            }
        }).subscribe(a -> {
            // Non-empty text runs a search, and clearing the box brings the history back.
            if (!TextUtils.isEmpty(a)) {
                initCourseData(a);
            } else {
                //展示记录
                getRecordData();
            }
        });
    }

    /**
     * Builds the query map for the presenter: the course name is the typed text, category and
     * collection filters are sent as null, and the whole result set is requested as page 1.
     */
    private void initCourseData(String str) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adaptiveObjects", "24680C897B0D7391E0530100007F6FF9");
        map.put("courseCategory", null);
        map.put("courseName", str);
        map.put("isCollection", null);
        map.put("pageNo", String.valueOf(1));
        // The current login supplies the user id sent with every search.
        map.put("userId", DemoApplication.getUserLogin().getUserId());
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCourseData(map);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes whatever the adapter currently holds, which is either search
        // results or the history list.
        CourseEntity.ListBean itemBean = (CourseEntity.ListBean) searchAdapter.getData().get(position);
        String collectionId = itemBean.getCollectionId();
        bundle.putString("courseId", itemBean.getCourseId());
        bundle.putString("collect_id", collectionId);
        JumpUtil.overlay(mContext, CourseDetailActivity.class, bundle);
        if (!isPresence(itemBean)) {
            // Inserting at index 0 keeps the most recently opened course first. The whole list is
            // rewritten to preferences each time.
            recordBeans.add(0, itemBean);
            spUtils.put(RECORD, gson.toJson(recordBeans));
        }
        // The search screen closes right after starting the detail screen, so going back skips it.
        finish();
    }

    /**
     * Only the history footer is given this listener, so this is the clear-history action.
     * SPUtils.clear empties the entire "wyj" preference store, not just the RECORD key.
     */
    @Override
    public void onClick(View v) {
        if (spUtils != null) {
            spUtils.clear();
        }
        recordBeans.clear();
        searchAdapter.getData().clear();
        searchAdapter.notifyDataSetChanged();
        // The footer is removed as well, because there is no history left to clear.
        searchAdapter.removeAllFooterView();
    }
}
