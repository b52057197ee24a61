/*
 * ButterKnife binding for VideoShareActivity. The constructor looks up each view in the given
 * root, casts it into the activity's field, and routes clicks on six views to the activity's
 * onViewClicked. unbind() reverses all of it: it nulls the fields and detaches the listeners. The
 * clicked views are kept in fields here so unbind can reach them.
 */
package com.torvetec.inside.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class VideoShareActivity_ViewBinding<T extends VideoShareActivity> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind clears it.
   */
  protected T target;

  /**
   * This field and the five like it each hold one clickable view so unbind can remove its
   * listener.
   */
  private View view2131296429;

  private View view2131299087;

  private View view2131299057;

  private View view2131299080;

  private View view2131299081;

  private View view2131296436;

  @UiThread
  public VideoShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    view2131296429 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread's next turn, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    view2131299087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheck, "field 'rlCheck' and method 'onViewClicked'");
    target.rlCheck = Utils.castView(view, R.id.rlCheck, "field 'rlCheck'", RelativeLayout.class);
    view2131299057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShow, "field 'rlShow' and method 'onViewClicked'");
    target.rlShow = Utils.castView(view, R.id.rlShow, "field 'rlShow'", RelativeLayout.class);
    view2131299080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSort, "field 'rlSort' and method 'onViewClicked'");
    target.rlSort = Utils.castView(view, R.id.rlSort, "field 'rlSort'", RelativeLayout.class);
    view2131299081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // The back button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind call hits the check above.
    this.target = null;

    target.btnAdd = null;
    target.checkBox = null;
    target.tvType = null;
    target.tvCheck = null;
    target.tvShow = null;
    target.tvSort = null;
    target.rlType = null;
    target.rlCheck = null;
    target.rlShow = null;
    target.rlSort = null;
    target.listView = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep alive.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131299087.setOnClickListener(null);
    view2131299087 = null;
    view2131299057.setOnClickListener(null);
    view2131299057 = null;
    view2131299080.setOnClickListener(null);
    view2131299080 = null;
    view2131299081.setOnClickListener(null);
    view2131299081 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
