/*
 * Connects each row view's widgets to the matching fields of a ForbitCallHouseAdapter.ViewHolder,
 * and later clears those fields. The constructor looks up every widget by id from the row view and
 * stores it on the holder. unbind reverses this by setting the same nine fields to null and
 * dropping the holder.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ForbitCallHouseAdapter$ViewHolder_ViewBinding<T extends ForbitCallHouseAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from the row layout or has the wrong
   * widget type, so a layout change surfaces here rather than in getView.
   */
  @UiThread
  public ForbitCallHouseAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.tvLpName = Utils.findRequiredViewAsType(view, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvFloorType = Utils.findRequiredViewAsType(view, R.id.tvFloorType, "field 'tvFloorType'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(view, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(view, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(view, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvEndDateTime = Utils.findRequiredViewAsType(view, R.id.tvEndDateTime, "field 'tvEndDateTime'", TextView.class);
    target.llEndDateTime = Utils.findRequiredViewAsType(view, R.id.llEndDateTime, "field 'llEndDateTime'", LinearLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(view, R.id.btnDel, "field 'btnDel'", Button.class);
  }

  /**
   * This clears the same nine fields that the constructor set, so any widget added there must also
   * be nulled here.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of failing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvLpName = null;
    target.tvFloorType = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tvZone = null;
    target.tvDateTime = null;
    target.tvEndDateTime = null;
    target.llEndDateTime = null;
    target.btnDel = null;
    // Setting target to null last is what makes a later unbind call throw.
    this.target = null;
  }
}
