/*
 * Connects StatisticsFragment's four text views and its two click handlers. The weekly course
 * number view is both a field and a click target, so it is looked up once and then cast, and the
 * same view gets the listener that calls the no-argument onViewClicked. The other three text views
 * are found by type, and the back view gets a debounced listener that calls the overload taking
 * the view. unbind clears the four fields and both listeners. It can run only once, because a
 * second call finds target null and throws.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class StatisticsFragment_ViewBinding<T extends StatisticsFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the weekly course number view so unbind can detach its listener.
   */
  private View view2131300475;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296396;

  @UiThread
  public StatisticsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.week_course_number, "field 'weekCourseNumber' and method 'onViewClicked'");
    // The cast checks the type of the view already found above, so the lookup happens only once.
    target.weekCourseNumber = Utils.castView(view, R.id.week_course_number, "field 'weekCourseNumber'", TextView.class);
    view2131300475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Sends the click to the handler that posts Events.
        target.onViewClicked();
      }
    });
    target.weekDuration = Utils.findRequiredViewAsType(source, R.id.week_duration, "field 'weekDuration'", TextView.class);
    target.countCourse = Utils.findRequiredViewAsType(source, R.id.count_course, "field 'countCourse'", TextView.class);
    target.countDuration = Utils.findRequiredViewAsType(source, R.id.count_duration, "field 'countDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the handler can confirm it is back_iv.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    // Nulling these fields is what makes showStatisticalSuccess return early after unbinding.
    target.weekCourseNumber = null;
    target.weekDuration = null;
    target.countCourse = null;
    target.countDuration = null;

    // Detaching the listeners removes the views' references to the fragment.
    view2131300475.setOnClickListener(null);
    view2131300475 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
