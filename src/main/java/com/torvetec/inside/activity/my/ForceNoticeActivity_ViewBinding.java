/*
 * Connects ForceNoticeActivity's annotated fields and click method to its layout. The constructor
 * looks up each required view in source and wires imageView, btnBack and btnOk to onViewClicked.
 * unbind clears those fields and listeners again. The clicked views are kept in private fields so
 * unbind can remove the listeners added here.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.torvetec.inside.R;

public class ForceNoticeActivity_ViewBinding<T extends ForceNoticeActivity> implements Unbinder {
  protected T target;

  private View imageViewBinding;

  private View btnBackBinding;

  private View btnOkBinding;

  @UiThread
  public ForceNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewBinding = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyJzvdStd.class);
    // btnBack and btnOk have no field in the activity, so only their view references are kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkBinding = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.imageView = null;
    target.videoPlayer = null;

    // Listeners are removed before the views are released, so the views no longer call into the
    // activity.
    imageViewBinding.setOnClickListener(null);
    imageViewBinding = null;
    btnBackBinding.setOnClickListener(null);
    btnBackBinding = null;
    btnOkBinding.setOnClickListener(null);
    btnOkBinding = null;

    this.target = null;
  }
}
