/*
 * Connects VerifyHistoryActivity's title and list fields to the inflated layout. Taps on btnBack
 * go to the activity's no-argument onViewClicked, which finishes it. Each lookup throws if an id
 * is missing or the view has the wrong type. The back button view is kept only so unbind can
 * detach its listener. unbind clears everything and throws if called a second time.
 */
package com.torvetec.inside.activity.my.businessverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class VerifyHistoryActivity_ViewBinding<T extends VerifyHistoryActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  @UiThread
  public VerifyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlistView, "field 'xlistView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // The debounced listener ignores rapid repeat taps, so finish is requested once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.xlistView = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
