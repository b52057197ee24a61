/*
 * Connects VipApplyActivity's fields to views in the inflated layout, and sends clicks on the
 * three image views, the back button and the confirm button to onViewClicked. Each image view is
 * both a field and a click target, so it is looked up once and then cast; the other text views are
 * fields only. Every clickable view is kept in its own field so unbind can remove its listener.
 * unbind also clears the target's fields and may be called only once.
 */
package com.torvetec.inside.activity.my.vip;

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

public class VipApplyActivity_ViewBinding<T extends VipApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131297494;

  private View view2131297491;

  private View view2131297492;

  private View view2131296436;

  private View view2131296505;

  @UiThread
  public VipApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener. The description names both uses and
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.imgFront, "field 'imgFront' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.imgFront = Utils.castView(view, R.id.imgFront, "field 'imgFront'", ImageView.class);
    view2131297494 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, then calls
    // onViewClicked, which opens the picker for this image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCard, "field 'imgCard' and method 'onViewClicked'");
    target.imgCard = Utils.castView(view, R.id.imgCard, "field 'imgCard'", ImageView.class);
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
    // btnBack and btnOk are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296505 = view;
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
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the activity no longer refers to the bound views.
    target.tvTitle = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgCard = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;

    // Removing each listener drops that listener's reference to the target.
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
