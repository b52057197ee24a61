package com.torvetec.inside.activity.yunclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.like.LikeButton;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.MyPart;
import com.torvetec.inside.activity.yunclassroom.activity.CourseDetailActivity;
import com.torvetec.inside.activity.yunclassroom.activity.SearchClassActivity;
import com.torvetec.inside.activity.yunclassroom.fragment.CourseFragment;
import com.torvetec.inside.activity.yunclassroom.fragment.MyCourseFragment;
import com.torvetec.inside.activity.yunclassroom.fragment.StatisticsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J20: the cloud classroom against the class server. No activity of the app hosts its fragments,
 * so each is shown in a plain FragmentActivity; its screens open as the fragments open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CloudClassroomTest {
    private static final String CLASS_USER = "u0001";
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void coursesAreListedCollectedCommentedAndLearned() {
        MyPart.main(app, "13900000001", "123456");
        CourseFragment fragment = CourseFragment.getInstance();
        FragmentActivity courses = host(fragment);
        // 列表行里也有同 id 的占位视图，取页面自己的那个
        android.view.View collectOnly = own(fragment, R.id.collect_course);
        assertTrue(MyPart.shows(courses, "带看礼仪与话术"));
        // 只看收藏
        collectOnly.performClick();
        assertTrue(AppRun.text(courses), AppRun.idleUntil(() -> !AppRun.text(courses).contains("带看礼仪与话术")));
        assertTrue(MyPart.shows(courses, "契税与增值税"));
        MyPart.pause(1100);
        collectOnly.performClick();
        assertTrue(MyPart.shows(courses, "带看礼仪与话术"));

        MyPart.click(courses.findViewById(R.id.recycler_view), "带看礼仪与话术");
        Intent toDetail = AppRun.nextStarted("CourseDetailActivity");
        assertEquals("co1", toDetail.getStringExtra("courseId"));
        org.robolectric.android.controller.ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, toDetail).setup();
        CourseDetailActivity detail = controller.get();
        assertTrue(MyPart.shows(detail, "电话约看"));
        assertTrue(MyPart.shows(detail, "新人入门"));
        assertTrue(MyPart.shows(detail, "13人已看"));
        JSONObject learn = app.servers.store.find("courselearns", "courseId", "co1");
        assertEquals(CLASS_USER, learn.getString("userId"));

        // 收藏
        ((LikeButton) detail.findViewById(R.id.like_button)).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.where("coursecollects", "courseId", "co1").size() == 1));
        assertTrue(MyPart.shows(courses, "带看礼仪与话术"));

        // 评论：空内容不发
        detail.findViewById(R.id.import_comment).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.toast().contains("请输入评论内容"));
        detail.findViewById(R.id.import_comment).performClick();
        input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = findEdit(input);
        text.setText("话术模板很有用");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.find("coursecomments", "evaluateDetail", "话术模板很有用") != null));
        assertTrue(MyPart.shows(detail, "话术模板很有用"));
        assertTrue(MyPart.shows(detail, "讲得很实用"));
        assertEquals("张店长", app.servers.store.find("coursecomments", "evaluateDetail", "话术模板很有用").getString("name"));

        // 看视频：离开页面时记下看到的位置
        ((com.flyco.tablayout.CommonTabLayout) detail.findViewById(R.id.tab_layout)).setCurrentTab(0);
        detail.findViewById(R.id.video_rcv).setVisibility(android.view.View.VISIBLE);
        MyPart.click(detail.findViewById(R.id.video_rcv), "电话约看");
        MyPart.pause(1000);
        controller.pause();
        assertTrue(AppRun.idleUntil(() -> "md1".equals(learn.getString("lastMediaId"))));
        assertTrue(learn.getJSONObject("places").containsKey("md1"));
    }

    @Test
    public void collectedOnlyShowsTheSignedInUsersOwnCollections() {
        // 李经纪没有收藏课程：只看收藏时列表是空的，不是别人收藏的课程
        MyPart.main(app, "13900000002", "654321");
        CourseFragment fragment = CourseFragment.getInstance();
        FragmentActivity courses = host(fragment);
        assertTrue(MyPart.shows(courses, "契税与增值税"));
        own(fragment, R.id.collect_course).performClick();
        assertTrue(AppRun.text(courses), AppRun.idleUntil(() -> !AppRun.text(courses).contains("契税与增值税")
                && !AppRun.text(courses).contains("带看礼仪与话术")));
    }

    @Test
    public void aCourseCollectedOnItsPageShowsUnderCollectedOnly() {
        // 李经纪在详情页收藏的课程记在他名下：只看收藏时有它，没有张店长收藏的课程
        MyPart.main(app, "13900000002", "654321");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("courseId", "co1")).setup().get();
        assertTrue(MyPart.shows(detail, "电话约看"));
        ((LikeButton) detail.findViewById(R.id.like_button)).performClick();
        assertTrue(AppRun.idleUntil(() -> app.servers.store.where("coursecollects", "courseId", "co1").size() == 1));
        CourseFragment fragment = CourseFragment.getInstance();
        FragmentActivity courses = host(fragment);
        assertTrue(MyPart.shows(courses, "契税与增值税"));
        own(fragment, R.id.collect_course).performClick();
        assertTrue(AppRun.text(courses), AppRun.idleUntil(() -> !AppRun.text(courses).contains("契税与增值税")));
        assertTrue(MyPart.shows(courses, "带看礼仪与话术"));
    }

    private static android.view.View own(Fragment fragment, int id) {
        android.view.ViewGroup root = (android.view.ViewGroup) fragment.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static EditText findEdit(Dialog d) {
        android.view.View v = d.getWindow().getDecorView();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(v);
        while (!todo.isEmpty()) {
            android.view.View x = todo.poll();
            if (x instanceof EditText) {
                return (EditText) x;
            }
            if (x instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) x).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) x).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no input in the dialog");
    }

    @Test
    public void myStudiesCollectionsAndStatisticsAndSearch() {
        MyPart.main(app, "13900000001", "123456");
        FragmentActivity mine = host(MyCourseFragment.getInstance());
        // 张店长的我的学习、我的收藏两页都是他之前学过、收藏的 co2
        assertTrue(MyPart.shows(mine, "契税与增值税"));
        assertFalse(AppRun.text(mine).contains("带看礼仪与话术"));

        FragmentActivity stats = host(StatisticsFragment.getInstance());
        assertTrue(MyPart.shows(stats, "1课"));
        assertTrue(MyPart.shows(stats, "2分钟"));

        mine.findViewById(R.id.secrch).performClick();
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class, AppRun.nextStarted("SearchClassActivity")).setup().get();
        ((EditText) search.findViewById(R.id.import_et)).setText("礼仪");
        assertTrue(MyPart.shows(search, "带看礼仪与话术"));
        assertFalse(AppRun.text(search).contains("契税与增值税"));
        MyPart.click(search.findViewById(R.id.recycler_view), "带看礼仪与话术");
        Intent toDetail = AppRun.nextStarted("CourseDetailActivity");
        assertNotNull(toDetail);
        assertEquals("co1", toDetail.getStringExtra("courseId"));
        assertTrue("the search closes after a pick", search.isFinishing());
    }

    @Test
    public void clearingTheSearchBoxTakesTheResultsAway() {
        MyPart.main(app, "13900000002", "654321");
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class).setup().get();
        EditText box = search.findViewById(R.id.import_et);
        box.setText("礼仪");
        assertTrue(MyPart.shows(search, "带看礼仪与话术"));
        // 没有搜索记录时，清空搜索框也清空列表
        box.setText("");
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(search).contains("带看礼仪与话术")));
    }
}
