/*
 * Links CourseFragment's bound fields and its back_iv click handler to views found under the
 * source view, and undoes those links in unbind. The constructor needs the inflated layout,
 * because a required view that cannot be found makes the lookup fail. unbind may run only once per
 * binding.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from back_iv.
   */
  private View view81b39;

  @UiThread
  public CourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.secrch = Utils.findRequiredViewAsType(source, R.id.secrch, "field 'secrch'", RTextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.collectCourse = Utils.findRequiredViewAsType(source, R.id.collect_course, "field 'collectCourse'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view81b39 = view;
    // DebouncingOnClickListener filters out repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Sets every bound field to null and detaches the back_iv listener. A second call throws
   * IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.secrch = null;
    target.courseType = null;
    target.collectCourse = null;
    target.refreshLayout = null;

    view81b39.setOnClickListener(null);
    view81b39 = null;

    this.target = null;
  }
}
