/*
 * Supplies the view binding that ButterKnife uses for RqItemAdapter.ViewHolder. The constructor
 * looks up 22 child views of one inflated row by resource id and assigns them straight into the
 * holder's fields. unbind() reverses this by nulling every field and then dropping the target. A
 * binding can therefore be unbound only once, after which it holds no reference to the holder.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * The type parameter lets the same binding serve the holder or a subclass of it, since it only
 * touches fields declared on RqItemAdapter.ViewHolder.
 */
public class RqItemAdapter$ViewHolder_ViewBinding<T extends RqItemAdapter.ViewHolder> implements Unbinder {
  /**
   * Protected and non-final because unbind() sets it to null, and that null is what marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * The target is stored before any lookup, so a failing lookup leaves a binding whose target is
   * set but whose later fields are still unassigned.
   */
  @UiThread
  public RqItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. ButterKnife throws when the
    // id is absent or the view has another type, and it quotes the field text passed here in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgYiShen = Utils.findRequiredViewAsType(source, R.id.imgYiShen, "field 'imgYiShen'", ImageView.class);
    target.btnLook = Utils.findRequiredViewAsType(source, R.id.btnLook, "field 'btnLook'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMonthNewAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthNewAlready, "field 'tvMonthNewAlready'", TextView.class);
    target.tvMonthAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthAlready, "field 'tvMonthAlready'", TextView.class);
    target.tvMonthRentAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthRentAlready, "field 'tvMonthRentAlready'", TextView.class);
    target.tvSignNumNew = Utils.findRequiredViewAsType(source, R.id.tvSignNumNew, "field 'tvSignNumNew'", TextView.class);
    target.tvSignNumSell = Utils.findRequiredViewAsType(source, R.id.tvSignNumSell, "field 'tvSignNumSell'", TextView.class);
    target.tvSignNumRent = Utils.findRequiredViewAsType(source, R.id.tvSignNumRent, "field 'tvSignNumRent'", TextView.class);
    target.tvDkNew = Utils.findRequiredViewAsType(source, R.id.tvDkNew, "field 'tvDkNew'", TextView.class);
    target.tvDkSell = Utils.findRequiredViewAsType(source, R.id.tvDkSell, "field 'tvDkSell'", TextView.class);
    target.tvDkRent = Utils.findRequiredViewAsType(source, R.id.tvDkRent, "field 'tvDkRent'", TextView.class);
    target.tvPkSell = Utils.findRequiredViewAsType(source, R.id.tvPkSell, "field 'tvPkSell'", TextView.class);
    target.tvPkRent = Utils.findRequiredViewAsType(source, R.id.tvPkRent, "field 'tvPkRent'", TextView.class);
    target.tvYxSell = Utils.findRequiredViewAsType(source, R.id.tvYxSell, "field 'tvYxSell'", TextView.class);
    target.tvYxRent = Utils.findRequiredViewAsType(source, R.id.tvYxRent, "field 'tvYxRent'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", TextView.class);
    target.tvPlan2 = Utils.findRequiredViewAsType(source, R.id.tvPlan2, "field 'tvPlan2'", TextView.class);
    target.tvMonthTask = Utils.findRequiredViewAsType(source, R.id.tvMonthTask, "field 'tvMonthTask'", TextView.class);
    target.tvUnsignday = Utils.findRequiredViewAsType(source, R.id.tvUnsignday, "field 'tvUnsignday'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
  }

  /**
   * CallSuper makes subclasses that add bindings call this method so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the row's views be collected even while the holder object itself is
    // still referenced.
    target.tvTitle = null;
    target.imgYiShen = null;
    target.btnLook = null;
    target.tvDate = null;
    target.tvMonthNewAlready = null;
    target.tvMonthAlready = null;
    target.tvMonthRentAlready = null;
    target.tvSignNumNew = null;
    target.tvSignNumSell = null;
    target.tvSignNumRent = null;
    target.tvDkNew = null;
    target.tvDkSell = null;
    target.tvDkRent = null;
    target.tvPkSell = null;
    target.tvPkRent = null;
    target.tvYxSell = null;
    target.tvYxRent = null;
    target.tvPlan = null;
    target.tvPlan2 = null;
    target.tvMonthTask = null;
    target.tvUnsignday = null;
    target.tvPerson = null;

    // Cleared last, so the guard above only trips once every field has been reset.
    this.target = null;
  }
}
