/*
 * Connects a ProperyMapActivity to its layout views and click handlers, and undoes that wiring.
 * The constructor looks up each view by id and stores the map, the OK button and the radio group
 * in the activity's fields. Clicks on the OK, back and locate buttons go to onViewClicked through
 * debounced listeners. Those three views are also kept here so unbind can detach their listeners;
 * unbind then clears every field and may run only once.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvetec.inside.R;

public class ProperyMapActivity_ViewBinding<T extends ProperyMapActivity> implements Unbinder {
  protected T target;

  private View btnOkView2131296505;

  private View btnBackView2131296436;

  private View btnLocView2131296492;

  @UiThread
  public ProperyMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing from source, so the layout must contain
    // every one of these views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    // The OK view is both assigned to the activity field and kept here, because unbind needs the
    // view itself to remove its listener.
    btnOkView2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoc, "method 'onViewClicked'");
    btnLocView2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.btnOk = null;
    target.radioGroup = null;

    btnOkView2131296505.setOnClickListener(null);
    btnOkView2131296505 = null;
    btnBackView2131296436.setOnClickListener(null);
    btnBackView2131296436 = null;
    btnLocView2131296492.setOnClickListener(null);
    btnLocView2131296492 = null;

    this.target = null;
  }
}
