/*
 * Binds a RiQingQJFragment to its layout. The constructor stores tvYesterday, both date pickers
 * and rqList in the target, and sends taps on tvYesterday, btnBack and tvSearch through debouncing
 * listeners to onViewClicked. unbind clears those fields and listeners and then the target, so a
 * second call throws.
 */
package com.torvetec.inside.activity.my.riqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.view.XListView;

public class RiQingQJFragment_ViewBinding<T extends RiQingQJFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listeners; btnBack and tvSearch have no field on the
   * target.
   */
  private View view2131300078;

  private View view2131296436;

  private View view2131299997;

  @UiThread
  public RiQingQJFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvYesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = Utils.castView(view, R.id.tvYesterday, "field 'tvYesterday'", TextView.class);
    view2131300078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelect'", DateSelectView.class);
    target.dateSelect2 = Utils.findRequiredViewAsType(source, R.id.dateSelect2, "field 'dateSelect2'", DateSelectView.class);
    // rqList must be an XListView in the layout, or the typed lookup throws.
    target.rqList = Utils.findRequiredViewAsType(source, R.id.rqList, "field 'rqList'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    view2131299997 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYesterday = null;
    target.dateSelect = null;
    target.dateSelect2 = null;
    target.rqList = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // captured target.
    view2131300078.setOnClickListener(null);
    view2131300078 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131299997.setOnClickListener(null);
    view2131299997 = null;

    this.target = null;
  }
}
