/*
 * Connects the views of a house detail screen to fields of HouseDetailsActivity and routes their
 * clicks to its single onViewClicked method. The constructor looks up each view by id in the
 * source view, casts it to the field's type, and stores it in the target. For every clickable view
 * it also keeps a private reference and attaches a debouncing listener. unbind reverses this: it
 * nulls the target's fields, detaches each listener, and clears the target, so it can run only
 * once.
 */
package com.torvetec.inside.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * T may be HouseDetailsActivity or a subclass, so the same binding works for both.
 */
public class HouseDetailsActivity_ViewBinding<T extends HouseDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * The private View fields hold only views that received a click listener, so unbind can remove
   * each listener even after the target's own field has been cleared.
   */
  private View bus;

  private View subway;

  private View education;

  private View hospital;

  private View shopping;

  private View relaxation;

  private View housePic;

  private View houseType;

  private View tvVideo;

  private View houseVr;

  private View btnHuanZhuang;

  private View llSellTrust;

  private View gyroscopeImageView;

  /**
   * From mapImage on, these views have a listener but no matching field in the target, so only
   * this class keeps a reference to them.
   */
  private View mapImage;

  private View btnGenjin;

  private View btnDaikan;

  private View llCalculator;

  @UiThread
  public HouseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; every value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // The description string names the field and method being bound; it is used in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.bus, "field 'bus' and method 'onViewClicked'");
    // castView checks the found view against TextView before it is assigned to the target's field.
    target.bus = Utils.castView(view, R.id.bus, "field 'bus'", TextView.class);
    bus = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables. It forwards
    // the clicked view, so onViewClicked must tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subway, "field 'subway' and method 'onViewClicked'");
    target.subway = Utils.castView(view, R.id.subway, "field 'subway'", TextView.class);
    subway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education, "field 'education' and method 'onViewClicked'");
    target.education = Utils.castView(view, R.id.education, "field 'education'", TextView.class);
    education = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital, "field 'hospital' and method 'onViewClicked'");
    target.hospital = Utils.castView(view, R.id.hospital, "field 'hospital'", TextView.class);
    hospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = Utils.castView(view, R.id.shopping, "field 'shopping'", TextView.class);
    shopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaxation, "field 'relaxation' and method 'onViewClicked'");
    target.relaxation = Utils.castView(view, R.id.relaxation, "field 'relaxation'", TextView.class);
    relaxation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_pic, "field 'housePic' and method 'onViewClicked'");
    target.housePic = Utils.castView(view, R.id.house_pic, "field 'housePic'", TextView.class);
    housePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type, "field 'houseType' and method 'onViewClicked'");
    target.houseType = Utils.castView(view, R.id.house_type, "field 'houseType'", TextView.class);
    houseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    tvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The house_vr id is stored in the target's tvVr field but in this class's houseVr field;
    // unbind clears both names.
    view = Utils.findRequiredView(source, R.id.house_vr, "field 'tvVr' and method 'onViewClicked'");
    target.tvVr = Utils.castView(view, R.id.house_vr, "field 'tvVr'", TextView.class);
    houseVr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views fetched with findRequiredViewAsType are looked up and cast in one step and get no
    // click listener, so nothing for them appears in the listener cleanup.
    target.imgVr = Utils.findRequiredViewAsType(source, R.id.imgVr, "field 'imgVr'", ImageView.class);
    target.tvCreateTitle = Utils.findRequiredViewAsType(source, R.id.tvCreateTitle, "field 'tvCreateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnHuanZhuang, "field 'btnHuanZhuang' and method 'onViewClicked'");
    target.btnHuanZhuang = Utils.castView(view, R.id.btnHuanZhuang, "field 'btnHuanZhuang'", TextView.class);
    btnHuanZhuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHxtImage = Utils.findRequiredViewAsType(source, R.id.rlHxtImage, "field 'rlHxtImage'", RelativeLayout.class);
    target.rlParking = Utils.findRequiredViewAsType(source, R.id.rlParking, "field 'rlParking'", RelativeLayout.class);
    target.rlLouCeng = Utils.findRequiredViewAsType(source, R.id.rlLouCeng, "field 'rlLouCeng'", RelativeLayout.class);
    // Unlike the earlier clickable views, this one is cast to LinearLayout, so the target field
    // must have a compatible type.
    view = Utils.findRequiredView(source, R.id.llSellTrust, "field 'llSellTrust' and method 'onViewClicked'");
    target.llSellTrust = Utils.castView(view, R.id.llSellTrust, "field 'llSellTrust'", LinearLayout.class);
    llSellTrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZstMap = Utils.findRequiredViewAsType(source, R.id.llZstMap, "field 'llZstMap'", LinearLayout.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.llSchool, "field 'llSchool'", LinearLayout.class);
    target.llQzbh = Utils.findRequiredViewAsType(source, R.id.llQzbh, "field 'llQzbh'", LinearLayout.class);
    target.llFzxm = Utils.findRequiredViewAsType(source, R.id.llFzxm, "field 'llFzxm'", LinearLayout.class);
    target.tvQzbh = Utils.findRequiredViewAsType(source, R.id.tvQzbh, "field 'tvQzbh'", TextView.class);
    target.tvFzxm = Utils.findRequiredViewAsType(source, R.id.tvFzxm, "field 'tvFzxm'", TextView.class);
    // Cast to ImageView; it is the only clickable image bound to a target field.
    view = Utils.findRequiredView(source, R.id.gyroscopeImageView, "field 'gyroscopeImageView' and method 'onViewClicked'");
    target.gyroscopeImageView = Utils.castView(view, R.id.gyroscopeImageView, "field 'gyroscopeImageView'", ImageView.class);
    gyroscopeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // The field name and the layout id differ here: the view with id housedetail_rl_ten goes into
    // rlRemark.
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.housedetail_rl_ten, "field 'rlRemark'", RelativeLayout.class);
    target.btnShowFh = Utils.findRequiredViewAsType(source, R.id.btnShowFh, "field 'btnShowFh'", LinearLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.llYxqr = Utils.findRequiredViewAsType(source, R.id.llYxqr, "field 'llYxqr'", LinearLayout.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tvFace, "field 'tvFace'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tvFeeType, "field 'tvFeeType'", TextView.class);
    // The description mentions only the method, because this view is wired for clicks and never
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.mapImage, "method 'onViewClicked'");
    mapImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGenjin, "method 'onViewClicked'");
    btnGenjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDaikan, "method 'onViewClicked'");
    btnDaikan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener binding; unbind detaches these listener views in the same order they are
    // bound here.
    view = Utils.findRequiredView(source, R.id.llCalculator, "method 'onViewClicked'");
    llCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, so these fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, including those bound without listeners.
    target.bus = null;
    target.subway = null;
    target.education = null;
    target.hospital = null;
    target.shopping = null;
    target.relaxation = null;
    target.housePic = null;
    target.houseType = null;
    target.tvVideo = null;
    target.tvVr = null;
    target.imgVr = null;
    target.tvCreateTitle = null;
    target.btnHuanZhuang = null;
    target.rlHxtImage = null;
    target.rlParking = null;
    target.rlLouCeng = null;
    target.llSellTrust = null;
    target.llZstMap = null;
    target.llSchool = null;
    target.llQzbh = null;
    target.llFzxm = null;
    target.tvQzbh = null;
    target.tvFzxm = null;
    target.gyroscopeImageView = null;
    target.rlBottom = null;
    target.rlRemark = null;
    target.btnShowFh = null;
    target.llFollow = null;
    target.llYxqr = null;
    target.tvFace = null;
    target.tvFeeType = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the screen
    // no longer calls back into the target.
    bus.setOnClickListener(null);
    bus = null;
    subway.setOnClickListener(null);
    subway = null;
    education.setOnClickListener(null);
    education = null;
    hospital.setOnClickListener(null);
    hospital = null;
    shopping.setOnClickListener(null);
    shopping = null;
    relaxation.setOnClickListener(null);
    relaxation = null;
    housePic.setOnClickListener(null);
    housePic = null;
    houseType.setOnClickListener(null);
    houseType = null;
    tvVideo.setOnClickListener(null);
    tvVideo = null;
    houseVr.setOnClickListener(null);
    houseVr = null;
    btnHuanZhuang.setOnClickListener(null);
    btnHuanZhuang = null;
    llSellTrust.setOnClickListener(null);
    llSellTrust = null;
    gyroscopeImageView.setOnClickListener(null);
    gyroscopeImageView = null;
    mapImage.setOnClickListener(null);
    mapImage = null;
    btnGenjin.setOnClickListener(null);
    btnGenjin = null;
    btnDaikan.setOnClickListener(null);
    btnDaikan = null;
    llCalculator.setOnClickListener(null);
    llCalculator = null;

    // Cleared last; this is the state the guard at the top checks.
    this.target = null;
  }
}
