/*
 * Binds views from the new-property detail layout into fields of a NewPropertyDetailActivity and
 * sends clicks on six of those views to its onViewClicked method. The constructor finds each view
 * under source by id, checks its type, stores it on the target, and keeps the clickable views in
 * private fields. unbind later uses those fields to detach the listeners, then clears both the
 * target's view fields and its own. Call unbind once after construction: the constructor is the
 * only place that sets target, and unbind throws once target has been cleared.
 */
package com.torvetec.inside.activity.newproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binding serve NewPropertyDetailActivity or any subclass of it,
 * with fields assigned on the concrete target type.
 */
public class NewPropertyDetailActivity_ViewBinding<T extends NewPropertyDetailActivity> implements Unbinder {
  /**
   * Set only by the constructor and cleared at the end of unbind, so a null value means the
   * bindings are already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener later; the activity's btnLook field points
   * to the same view.
   */
  private View btnLookClickable;

  private View imgAskClickable;

  /**
   * btnClose, tvFenYong, tvJieYong and tvShare get no activity field, so these private fields are
   * the only references the binding keeps to those views.
   */
  private View btnCloseClickable;

  private View tvFenYongClickable;

  private View tvJieYongClickable;

  private View tvShareClickable;

  /**
   * Must run on the main thread, because it reads the view hierarchy and attaches listeners, and
   * it should run after the activity's layout has been inflated under source.
   */
  @UiThread
  public NewPropertyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error ButterKnife raises when no view with this
    // id exists, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btnLook, "field 'btnLook' and method 'onViewClicked'");
    // castView fails with that description if the view is not a TextView, instead of a
    // ClassCastException later in the activity.
    target.btnLook = Utils.castView(view, R.id.btnLook, "field 'btnLook'", TextView.class);
    btnLookClickable = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the next frame, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to the same handler with the clicked view, so the activity
        // has to tell the six sources apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    // The layout id is img_ask while the field is imgAsk; both names must stay in step with the
    // layout and the activity for the lookup to succeed.
    view = Utils.findRequiredView(source, R.id.img_ask, "field 'imgAsk' and method 'onViewClicked'");
    target.imgAsk = Utils.castView(view, R.id.img_ask, "field 'imgAsk'", ImageView.class);
    imgAskClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call; these display views get
    // no click handling, so nothing for them is kept in this class.
    target.properydetail_tv_detailaddressinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_detailaddressinfo, "field 'properydetail_tv_detailaddressinfo'", TextView.class);
    target.properydetail_tv_totalBuildingsinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_totalBuildingsinfo, "field 'properydetail_tv_totalBuildingsinfo'", TextView.class);
    target.properydetail_tv_totalSetinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_totalSetinfo, "field 'properydetail_tv_totalSetinfo'", TextView.class);
    target.properydetail_tv_xiaoNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_xiaoNameinfo, "field 'properydetail_tv_xiaoNameinfo'", TextView.class);
    target.properydetail_tv_highNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_highNameinfo, "field 'properydetail_tv_highNameinfo'", TextView.class);
    target.properydetail_tv_propertyChargesinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_propertyChargesinfo, "field 'properydetail_tv_propertyChargesinfo'", TextView.class);
    target.properydetail_tv_propertyCompanyinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_propertyCompanyinfo, "field 'properydetail_tv_propertyCompanyinfo'", TextView.class);
    target.properydetail_tv_developersNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_developersNameinfo, "field 'properydetail_tv_developersNameinfo'", TextView.class);
    target.properydetail_tv_aliasinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_aliasinfo, "field 'properydetail_tv_aliasinfo'", TextView.class);
    target.properydetail_tv_infoNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_infoNameinfo, "field 'properydetail_tv_infoNameinfo'", TextView.class);
    target.properydetail_tv_nameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_nameinfo, "field 'properydetail_tv_nameinfo'", TextView.class);
    target.properydetail_tv_areainfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_areainfo, "field 'properydetail_tv_areainfo'", TextView.class);
    target.properydetail_tv_poolinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_poolinfo, "field 'properydetail_tv_poolinfo'", TextView.class);
    target.properydetail_tv_greeninfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_greeninfo, "field 'properydetail_tv_greeninfo'", TextView.class);
    target.properydetail_tv_area = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_area, "field 'properydetail_tv_area'", TextView.class);
    target.properydetail_tv_pool = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_pool, "field 'properydetail_tv_pool'", TextView.class);
    target.properydetail_tv_green = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_green, "field 'properydetail_tv_green'", TextView.class);
    target.properydetail_tv_lpnoinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_lpnoinfo, "field 'properydetail_tv_lpnoinfo'", TextView.class);
    target.properydetail_tv_zoneNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_zoneNameinfo, "field 'properydetail_tv_zoneNameinfo'", TextView.class);
    target.properydetail_tv_personInChargeinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_personInChargeinfo, "field 'properydetail_tv_personInChargeinfo'", TextView.class);
    target.properydetail_tv_housenameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_housenameinfo, "field 'properydetail_tv_housenameinfo'", TextView.class);
    target.properydetail_tv_businfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_businfo, "field 'properydetail_tv_businfo'", TextView.class);
    target.properydetail_tv_propertyageinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_propertyageinfo, "field 'properydetail_tv_propertyageinfo'", TextView.class);
    target.properydetail_tv_parkinginfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_parkinginfo, "field 'properydetail_tv_parkinginfo'", TextView.class);
    target.properydetail_tv_salesOfficesinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_salesOfficesinfo, "field 'properydetail_tv_salesOfficesinfo'", TextView.class);
    target.properydetail_tv_dealerNameinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_dealerNameinfo, "field 'properydetail_tv_dealerNameinfo'", TextView.class);
    target.properydetail_tv_deliveryinfo = Utils.findRequiredViewAsType(source, R.id.properydetail_tv_deliveryinfo, "field 'properydetail_tv_deliveryinfo'", TextView.class);
    target.properydetail_et_remarks = Utils.findRequiredViewAsType(source, R.id.properydetail_et_remarks, "field 'properydetail_et_remarks'", TextView.class);
    // The banner is a Banner from the com.youth.banner library rather than a plain framework view,
    // so its cast is checked against that class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Bound for its click only, with no field on the activity, so the view is reachable afterwards
    // only through btnCloseClickable.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    btnCloseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFenYong, "method 'onViewClicked'");
    tvFenYongClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJieYong, "method 'onViewClicked'");
    tvJieYongClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
    tvShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and the
   * listeners would stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the null check and every field reset below work on one reference.
    T target = this.target;
    // A second call throws instead of failing with a NullPointerException on the listener fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views of a destroyed layout be collected even while the
    // activity object itself stays reachable.
    target.btnLook = null;
    target.imgAsk = null;
    target.properydetail_tv_detailaddressinfo = null;
    target.properydetail_tv_totalBuildingsinfo = null;
    target.properydetail_tv_totalSetinfo = null;
    target.properydetail_tv_xiaoNameinfo = null;
    target.properydetail_tv_highNameinfo = null;
    target.properydetail_tv_propertyChargesinfo = null;
    target.properydetail_tv_propertyCompanyinfo = null;
    target.properydetail_tv_developersNameinfo = null;
    target.properydetail_tv_aliasinfo = null;
    target.properydetail_tv_infoNameinfo = null;
    target.properydetail_tv_nameinfo = null;
    target.properydetail_tv_areainfo = null;
    target.properydetail_tv_poolinfo = null;
    target.properydetail_tv_greeninfo = null;
    target.properydetail_tv_area = null;
    target.properydetail_tv_pool = null;
    target.properydetail_tv_green = null;
    target.properydetail_tv_lpnoinfo = null;
    target.properydetail_tv_zoneNameinfo = null;
    target.properydetail_tv_personInChargeinfo = null;
    target.properydetail_tv_housenameinfo = null;
    target.properydetail_tv_businfo = null;
    target.properydetail_tv_propertyageinfo = null;
    target.properydetail_tv_parkinginfo = null;
    target.properydetail_tv_salesOfficesinfo = null;
    target.properydetail_tv_dealerNameinfo = null;
    target.properydetail_tv_deliveryinfo = null;
    target.properydetail_et_remarks = null;
    target.banner = null;

    // Each anonymous listener captures target, so a view that outlived this binding would
    // otherwise keep the activity alive; removing the listener breaks that link.
    btnLookClickable.setOnClickListener(null);
    btnLookClickable = null;
    imgAskClickable.setOnClickListener(null);
    imgAskClickable = null;
    btnCloseClickable.setOnClickListener(null);
    btnCloseClickable = null;
    tvFenYongClickable.setOnClickListener(null);
    tvFenYongClickable = null;
    tvJieYongClickable.setOnClickListener(null);
    tvJieYongClickable = null;
    tvShareClickable.setOnClickListener(null);
    tvShareClickable = null;

    // Cleared last, so a failure partway through leaves target set and unbind can be attempted
    // again.
    this.target = null;
  }
}
