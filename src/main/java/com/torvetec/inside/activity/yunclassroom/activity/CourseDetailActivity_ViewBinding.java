/*
 * Connects a CourseDetailActivity to its inflated layout by looking up each required view by id,
 * casting it to the field's type and storing it in the activity. The back text and the comment
 * entry view both forward clicks to the activity's onViewClicked(View). unbind reverses this: it
 * clears every field, detaches both listeners and then drops the activity, so each binding can be
 * used once.
 */
package com.torvetec.inside.activity.yunclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.flyco.tablayout.CommonTabLayout;
import com.like.LikeButton;
import com.torvetec.inside.R;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back text view so unbind can remove the click listener set on it.
     */
    private View view2131296398;
    /**
     * Holds the comment entry view, which has no activity field, so unbind can still reach it to
     * remove its listener.
     */
    private View view2131297553;

    @UiThread
    public CourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.videoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'videoDesc'", TextView.class);
        target.seeNumber = Utils.findRequiredViewAsType(source, R.id.see_number, "field 'seeNumber'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.videoRcv = Utils.findRequiredViewAsType(source, R.id.video_rcv, "field 'videoRcv'", RecyclerView.class);
        target.commentRcv = Utils.findRequiredViewAsType(source, R.id.comment_rcv, "field 'commentRcv'", RecyclerView.class);
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
        // back_tv is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field, and the same reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", TextView.class);
        view2131296398 = view;
        // The debouncing listener keeps rapid repeated taps from calling onViewClicked several
        // times in a row; the tapped view is passed through so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
        target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
        target.releaseTime = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'releaseTime'", TextView.class);
        target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
        // Only the view is kept here, because import_comment is bound to the click handler alone
        // and has no field on the activity.
        view2131297553 = Utils.findRequiredView(source, R.id.import_comment, "method 'onViewClicked'");
        view2131297553.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that has already been cleared, so a second unbind call
        // fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.videoName = null;
        target.videoDesc = null;
        target.seeNumber = null;
        target.tabLayout = null;
        target.videoRcv = null;
        target.commentRcv = null;
        target.videoplayer = null;
        target.backTv = null;
        target.scrollView = null;
        target.commentNumber = null;
        target.videoType = null;
        target.releaseTime = null;
        target.likeButton = null;

        // Listeners are removed before the references are nulled, so these views stop calling into
        // the activity after unbind.
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131297553.setOnClickListener(null);
        view2131297553 = null;

        this.target = null;
    }
}
