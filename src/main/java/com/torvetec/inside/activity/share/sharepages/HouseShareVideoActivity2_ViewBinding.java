/*
 * Binds the share activity's views and click handlers. The constructor looks up each required view
 * by id, casts it, and stores it in the matching target field. The three image views and three
 * buttons also get a debouncing click listener that forwards to onViewClicked, and they are kept
 * in fields so unbind can detach those listeners later. unbind reverses everything and may run
 * only once.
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

public class HouseShareVideoActivity2_ViewBinding<T extends HouseShareVideoActivity2> implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove their click listeners; the buttons have no field on the
   * activity.
   */
  private View img1Click;
  private View img2Click;
  private View img3Click;
  private View btnBackClick;
  private View btnShareClick;
  private View btnAddVideoClick;

  @UiThread
  public HouseShareVideoActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView then checks that the view is a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", RoundedImageView.class);
    img1Click = view;
    // The debouncing listener drops rapid repeated clicks before passing the view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", RoundedImageView.class);
    img2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", RoundedImageView.class);
    img3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The back, share and add-video buttons are bound for clicks only, so no target field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddVideo, "method 'onViewClicked'");
    btnAddVideoClick = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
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

    // Each listener holds the activity through target, so it is removed before the view reference
    // is dropped.
    img1Click.setOnClickListener(null);
    img1Click = null;
    img2Click.setOnClickListener(null);
    img2Click = null;
    img3Click.setOnClickListener(null);
    img3Click = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnShareClick.setOnClickListener(null);
    btnShareClick = null;
    btnAddVideoClick.setOnClickListener(null);
    btnAddVideoClick = null;

    this.target = null;
  }
}
