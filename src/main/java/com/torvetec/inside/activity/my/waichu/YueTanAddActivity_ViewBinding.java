/*
 * Binds YueTanAddActivity's views and routes taps on btnTime, btnBack, btnUpload and btnOk to its
 * onViewClicked. btnTime is also cast into the activity's field; the other three are looked up
 * only to attach the click. Each button's view is kept in a field here so unbind can detach its
 * listener. DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class YueTanAddActivity_ViewBinding<T extends YueTanAddActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener. The activity has no field for btnBack, btnUpload
   * or btnOk.
   */
  private View btnTimeView;

  private View btnBackView;

  private View btnUploadView;

  private View btnOkView;

  @UiThread
  public YueTanAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each button lookup, carrying the view into the cast, the stored
    // field and the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
    target.imgYueTan = Utils.findRequiredViewAsType(source, R.id.imgYueTan, "field 'imgYueTan'", ImageView.class);
    // Unlike the other lookups, this description names both the field and the method, and it
    // appears in the exception if btnTime is missing.
    view = Utils.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btnTime, "field 'btnTime'", Button.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.etPerson, "field 'etPerson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "method 'onViewClicked'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields, then removes each listener. The anonymous listeners capture
   * target, so leaving them on the views would keep the activity reachable after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.etAddress = null;
    target.etContext = null;
    target.imgYueTan = null;
    target.btnTime = null;
    target.etPerson = null;

    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
