/*
 * Binds and releases the eight TextViews of a TourPhoneExportAdapter.ViewHolder. The constructor
 * finds each required view by id in the row view and stores it in the holder's field. unbind nulls
 * those fields and then the target.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TourPhoneExportAdapter$ViewHolder_ViewBinding<T extends TourPhoneExportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TourPhoneExportAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not a TextView, and the error names
    // the field.
    target.tvTourType = Utils.findRequiredViewAsType(source, R.id.tvTourType, "field 'tvTourType'", TextView.class);
    target.tvTourName = Utils.findRequiredViewAsType(source, R.id.tvTourName, "field 'tvTourName'", TextView.class);
    target.tvTourPhone1 = Utils.findRequiredViewAsType(source, R.id.tvTourPhone1, "field 'tvTourPhone1'", TextView.class);
    target.tvTourPhone2 = Utils.findRequiredViewAsType(source, R.id.tvTourPhone2, "field 'tvTourPhone2'", TextView.class);
    target.tvTourPhone3 = Utils.findRequiredViewAsType(source, R.id.tvTourPhone3, "field 'tvTourPhone3'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTourType = null;
    target.tvTourName = null;
    target.tvTourPhone1 = null;
    target.tvTourPhone2 = null;
    target.tvTourPhone3 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;

    // Clearing target after the fields is what arms the null check for any later call.
    this.target = null;
  }
}
