/*
 * Connects PublishZhuGeActivity's tag layout and two text fields to views in its layout and
 * forwards back and publish clicks to onViewClicked. unbind() clears those fields and listeners
 * once, and any later unbind call throws.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishZhuGeActivity_ViewBinding<T extends PublishZhuGeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the listener; the same holds for btnPublishView.
   */
  private View btnBackView;

  private View btnPublishView;

  @UiThread
  public PublishZhuGeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with a message naming the field, so a layout that drops one
    // of these ids fails immediately.
    target.flagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flagFlowLayout, "field 'flagFlowLayout'", TagFlowLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    // Both buttons use the same onViewClicked, which tells them apart by view id. The debouncing
    // listener drops rapid repeat taps.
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
    // target becomes null at the end of the first unbind(), so a repeated call throws here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flagFlowLayout = null;
    target.etTitle = null;
    target.etDesc = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    this.target = null;
  }
}
