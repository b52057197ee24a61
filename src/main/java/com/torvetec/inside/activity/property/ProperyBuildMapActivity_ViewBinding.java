/*
 * Binds a ProperyBuildMapActivity's map view, OK button and radio group fields to views under a
 * source view, and sends clicks on the OK, back and location buttons to the target's
 * onViewClicked. The constructor does every lookup and listener setup; unbind reverses it and may
 * succeed only once.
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

public class ProperyBuildMapActivity_ViewBinding<T extends ProperyBuildMapActivity> implements Unbinder {
  protected T target;

  private View view2131296505;

  private View view2131296436;

  private View view2131296492;

  @UiThread
  public ProperyBuildMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of another type, rather than leaving the
    // field null.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    // The clicked views are kept in fields so unbind can detach their listeners; btnBack and
    // btnLoc have no target field.
    view2131296505 = view;
    // Debouncing drops a click arriving right after a handled one, so rapid taps trigger
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoc, "method 'onViewClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.btnOk = null;
    target.radioGroup = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    this.target = null;
  }
}
