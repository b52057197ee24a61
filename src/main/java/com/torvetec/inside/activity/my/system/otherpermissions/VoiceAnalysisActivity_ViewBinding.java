/*
 * Connects VoiceAnalysisActivity to its layout. The constructor looks up each annotated view in
 * source, stores it in the activity's field and sends clicks on the five clickable views to
 * onViewClicked. unbind undoes this by nulling the fields and detaching the listeners, and it can
 * run only once.
 */
package com.torvetec.inside.activity.my.system.otherpermissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.DateSelectView;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class VoiceAnalysisActivity_ViewBinding<T extends VoiceAnalysisActivity> implements Unbinder {
  /**
   * Activity that receives the views. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners, including btnBack, btnSearch
   * and btnClear, which have no field in the activity.
   */
  private View view2131296436;

  private View view2131296525;

  private View view2131296449;

  private View view2131298442;

  private View view2131296891;

  @UiThread
  public VoiceAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.selectTextView = Utils.findRequiredViewAsType(source, R.id.selectTextView, "field 'selectTextView'", SelectTextView.class);
    // deptTv is both a field and a click target, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.deptTv, "field 'deptTv' and method 'onViewClicked'");
    target.deptTv = Utils.castView(view, R.id.deptTv, "field 'deptTv'", TextView.class);
    view2131296891 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personTv, "field 'personTv' and method 'onViewClicked'");
    target.personTv = Utils.castView(view, R.id.personTv, "field 'personTv'", TextView.class);
    view2131298442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelect'", DateSelectView.class);
    target.dateSelect2 = Utils.findRequiredViewAsType(source, R.id.dateSelect2, "field 'dateSelect2'", DateSelectView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    view2131296525 = view;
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.etNum = null;
    target.selectTextView = null;
    target.deptTv = null;
    target.personTv = null;
    target.dateSelect = null;
    target.dateSelect2 = null;

    // Listeners are removed so these views no longer hold the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131298442.setOnClickListener(null);
    view2131298442 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
