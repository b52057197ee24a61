/*
 * Connects YunClassActivity's three view fields and its two click targets to the inflated layout,
 * and undoes all of it in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field or method. Taps on back_iv and btnClear both go to
 * onViewClicked, which tells them apart by view id. The clicked views are kept in fields only so
 * unbind can detach their listeners.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class YunClassActivity_ViewBinding<T extends YunClassActivity> implements Unbinder {
  protected T target;

  private View view2131296396;

  private View view2131296449;

  @UiThread
  public YunClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.yunSecrch = Utils.findRequiredViewAsType(source, R.id.yun_secrch, "field 'yunSecrch'", EditText.class);
    target.yunRecycle = Utils.findRequiredViewAsType(source, R.id.yun_recycle, "field 'yunRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296396 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so one press leads
    // to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    view2131296449 = view;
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
    // Unbinding works once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yunSecrch = null;
    target.yunRecycle = null;
    target.refreshLayout = null;

    // Removing the listeners drops their reference to target so the activity is no longer
    // reachable through these views.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
