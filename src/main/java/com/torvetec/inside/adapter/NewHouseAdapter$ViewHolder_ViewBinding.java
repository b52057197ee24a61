/*
 * Connects the fields of NewHouseAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor finds each field's view by id in the given source view and
 * assigns it after a checked cast. unbind sets each of those fields back to null and drops the
 * target, so the constructor must run first and unbind can succeed only once. The fields it writes
 * are package-private in ViewHolder, and this class can assign them because it is in the same
 * package.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class NewHouseAdapter$ViewHolder_ViewBinding<T extends NewHouseAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run, and that is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public NewHouseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.propertyPic = Utils.findRequiredViewAsType(source, R.id.property_pic, "field 'propertyPic'", ImageView.class);
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'propertyName'", TextView.class);
    target.propertyLlDetail = Utils.findRequiredViewAsType(source, R.id.property_ll_detail, "field 'propertyLlDetail'", LinearLayout.class);
    target.propertyCompany = Utils.findRequiredViewAsType(source, R.id.property_company, "field 'propertyCompany'", TextView.class);
    target.propertyLlDetail2 = Utils.findRequiredViewAsType(source, R.id.property_ll_detail2, "field 'propertyLlDetail2'", LinearLayout.class);
    target.buildIcon1 = Utils.findRequiredViewAsType(source, R.id.build_icon1, "field 'buildIcon1'", TextView.class);
    target.buildIcon2 = Utils.findRequiredViewAsType(source, R.id.build_icon2, "field 'buildIcon2'", TextView.class);
    target.buildIcon3 = Utils.findRequiredViewAsType(source, R.id.build_icon3, "field 'buildIcon3'", TextView.class);
    target.buildIcon4 = Utils.findRequiredViewAsType(source, R.id.build_icon4, "field 'buildIcon4'", TextView.class);
    target.buildIcon5 = Utils.findRequiredViewAsType(source, R.id.build_icon5, "field 'buildIcon5'", TextView.class);
    target.propertyLlDetail3 = Utils.findRequiredViewAsType(source, R.id.property_ll_detail3, "field 'propertyLlDetail3'", LinearLayout.class);
    target.buildIcon6 = Utils.findRequiredViewAsType(source, R.id.build_icon6, "field 'buildIcon6'", TextView.class);
    target.buildIcon7 = Utils.findRequiredViewAsType(source, R.id.build_icon7, "field 'buildIcon7'", TextView.class);
    target.buildIcon8 = Utils.findRequiredViewAsType(source, R.id.build_icon8, "field 'buildIcon8'", TextView.class);
    target.buildIcon9 = Utils.findRequiredViewAsType(source, R.id.build_icon9, "field 'buildIcon9'", TextView.class);
    target.buildIcon10 = Utils.findRequiredViewAsType(source, R.id.build_icon10, "field 'buildIcon10'", TextView.class);
    target.propertyLlDetail4 = Utils.findRequiredViewAsType(source, R.id.property_ll_detail4, "field 'propertyLlDetail4'", LinearLayout.class);
    target.propertyDetailadd = Utils.findRequiredViewAsType(source, R.id.property_detailadd, "field 'propertyDetailadd'", TextView.class);
    target.propertyPirce = Utils.findRequiredViewAsType(source, R.id.property_pirce, "field 'propertyPirce'", TextView.class);
    target.propertyRlLayout = Utils.findRequiredViewAsType(source, R.id.property_rl_layout, "field 'propertyRlLayout'", RelativeLayout.class);
    target.propertyLlLayout1 = Utils.findRequiredViewAsType(source, R.id.property_ll_layout1, "field 'propertyLlLayout1'", LinearLayout.class);
    target.propertyLlLayout = Utils.findRequiredViewAsType(source, R.id.property_ll_layout, "field 'propertyLlLayout'", LinearLayout.class);
    // propertyHsv is cast to LinearLayout, so the view with id property_hsv must be a LinearLayout
    // or a subclass of it.
    target.propertyHsv = Utils.findRequiredViewAsType(source, R.id.property_hsv, "field 'propertyHsv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the holder's references to the row's views.
    target.propertyPic = null;
    target.propertyName = null;
    target.propertyLlDetail = null;
    target.propertyCompany = null;
    target.propertyLlDetail2 = null;
    target.buildIcon1 = null;
    target.buildIcon2 = null;
    target.buildIcon3 = null;
    target.buildIcon4 = null;
    target.buildIcon5 = null;
    target.propertyLlDetail3 = null;
    target.buildIcon6 = null;
    target.buildIcon7 = null;
    target.buildIcon8 = null;
    target.buildIcon9 = null;
    target.buildIcon10 = null;
    target.propertyLlDetail4 = null;
    target.propertyDetailadd = null;
    target.propertyPirce = null;
    target.propertyRlLayout = null;
    target.propertyLlLayout1 = null;
    target.propertyLlLayout = null;
    target.propertyHsv = null;

    this.target = null;
  }
}
