/*
 * Binds HouseAroundActivity's map, radio group and list views and its two string arrays from a
 * source view. Both buttons route to onViewClicked through debouncing listeners, which ignore
 * rapid repeat clicks. The findRequired lookups throw when an id is missing or has the wrong type.
 * unbind clears the fields and listeners and may run only once.
 */
package com.torvetec.inside.activity.house;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvetec.inside.R;

public class HouseAroundActivity_ViewBinding<T extends HouseAroundActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is kept so unbind can detach its listener.
   */
  private View view2131296436;

  private View view2131296502;

  @UiThread
  public HouseAroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view2131296436 = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view2131296502 = Utils.findRequiredView(source, R.id.btnNavigate, "method 'onViewClicked'");
    view2131296502.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // Both arrays are read once, at bind time, from the source view's resources.
    Resources res = source.getResources();
    target.circumTypeArr = res.getStringArray(R.array.circum_type);
    target.circumTypeIcon = res.getStringArray(R.array.circum_type_icon);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.radioGroup = null;
    target.recyclerView = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;

    this.target = null;
  }
}
