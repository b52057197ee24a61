/*
 * Binds PublishHouseActivity's five view fields and routes clicks on the back, search and clear
 * buttons to its onViewClicked. The constructor keeps each button in its own field so unbind can
 * later detach its listener. unbind clears the fields and target, so calling it a second time
 * throws.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class PublishHouseActivity_ViewBinding<T extends PublishHouseActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  private View view2131296525;

  private View view2131296449;

  @UiThread
  public PublishHouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.etHouseNo, "field 'etHouseNo'", EditText.class);
    target.platformSelectView = Utils.findRequiredViewAsType(source, R.id.platformSelectView, "field 'platformSelectView'", SelectTextView.class);
    target.houseTypeSelectView = Utils.findRequiredViewAsType(source, R.id.houseTypeSelectView, "field 'houseTypeSelectView'", SelectTextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView = null;
    target.etLpName = null;
    target.etHouseNo = null;
    target.platformSelectView = null;
    target.houseTypeSelectView = null;

    // Each button's listener is removed before the reference to that button is dropped.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
