/*
 * Connects PublishTouTiaoRentActivity's fields to views in its inflated layout and sends clicks on
 * the back, publish and date buttons to its onViewClicked. The constructor does every lookup at
 * bind time. unbind() reverses that work once, so the views stop pointing at the activity.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishTouTiaoRentActivity_ViewBinding<T extends PublishTouTiaoRentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener; the same holds for the two fields below.
   */
  private View btnSelectDateView;

  private View btnBackView;

  private View btnPublishView;

  @UiThread
  public PublishTouTiaoRentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view id is missing from the layout,
    // so a layout change that drops an id surfaces at bind time.
    target.flagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flagFlowLayout, "field 'flagFlowLayout'", TagFlowLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    // The date button is both a bound field and a click source, so it is found once and then cast
    // to Button separately.
    view = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate' and method 'onViewClicked'");
    target.btnSelectDate = Utils.castView(view, R.id.btnSelectDate, "field 'btnSelectDate'", Button.class);
    btnSelectDateView = view;
    // All three buttons share onViewClicked, which switches on the clicked view's id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPublish, "method 'onViewClicked'");
    btnPublishView = view;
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
    // A second unbind() is rejected, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flagFlowLayout = null;
    target.etTitle = null;
    target.etDesc = null;
    target.llDate = null;
    target.btnSelectDate = null;

    // Removing the listeners breaks the path from the views back to the activity through the
    // anonymous listener classes.
    btnSelectDateView.setOnClickListener(null);
    btnSelectDateView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    this.target = null;
  }
}
