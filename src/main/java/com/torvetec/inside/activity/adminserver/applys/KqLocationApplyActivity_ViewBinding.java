/*
 * Connects KqLocationApplyActivity to its layout: it fills the activity's view fields and sends
 * clicks on four views to onViewClicked. The constructor looks up each view in the given source
 * and stores the clickable ones so that unbind can detach their listeners later. unbind then
 * clears the fields and listeners and may run only once.
 */
package com.torvetec.inside.activity.adminserver.applys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class KqLocationApplyActivity_ViewBinding<T extends KqLocationApplyActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and used there to detect a second call.
   */
  protected T target;

  private View btnVideoView;

  private View imageViewClickView;

  private View btnBackView;

  private View btnSubmitView;

  @UiThread
  public KqLocationApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    // The lookup fails when the view is missing from the layout, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", TextView.class);
    btnVideoView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not, for example, submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and submit buttons only get click handling; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etReason = null;
    target.btnVideo = null;
    target.imageView = null;

    // Detaching every listener drops the references to the activity that the click handlers hold.
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
