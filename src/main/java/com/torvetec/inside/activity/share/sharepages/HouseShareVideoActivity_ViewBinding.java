/*
 * Binds the views of a HouseShareVideoActivity layout to the activity's fields and sends clicks on
 * five of those views to the activity's single onViewClicked method. The constructor finds each
 * view by id in source, casts it where a field needs a specific type, and installs a debouncing
 * click listener where one is wanted. The five clicked views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind works once per binding: it nulls
 * the activity's view fields, removes the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.torvetec.inside.activity.share.sharepages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.torvetec.inside.R;

public class HouseShareVideoActivity_ViewBinding<T extends HouseShareVideoActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners again.
   */
  private View btnBackClick;

  private View btnShareClick;

  private View btnAddVideoClick;

  private View img1Click;

  private View img2Click;

  @UiThread public HouseShareVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if source has no view with the id; the same view
    // becomes both the img1 field and a click source, so it is stored in img1Click as well.
    img1Click = view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", RoundedImageView.class);
    // Every listener here calls the same target.onViewClicked, so that method has to tell the
    // views apart by id; the debouncing base class ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    img2Click = view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", RoundedImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields, with no listener, so unbind only has to null them.
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgRqCode = Utils.findRequiredViewAsType(source, R.id.imgRqCode, "field 'imgRqCode'", ImageView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    // Back, share and add-video have no field in the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddVideo, "method 'onViewClicked'");
    btnAddVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.tvLpName = null;
    target.tvPrice = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.screenshot = null;
    target.scrollView = null;
    target.imgRqCode = null;
    target.tvPriceTitle = null;

    // Listeners are cleared through the kept views before those references are dropped, since the
    // view is needed to call setOnClickListener.
    img1Click.setOnClickListener(null);
    img1Click = null;
    img2Click.setOnClickListener(null);
    img2Click = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnShareClick.setOnClickListener(null);
    btnShareClick = null;
    btnAddVideoClick.setOnClickListener(null);
    btnAddVideoClick = null;

    this.target = null;
  }
}
