/*
 * Connects a HouseShareImgActivity to the views of its inflated layout and routes their clicks.
 * The constructor looks up each view by id in source and stores fifteen of them in the target's
 * fields. It attaches a debouncing click listener to eight views, and every one of them forwards
 * to target.onViewClicked. Those eight views are also kept in this object's own fields. unbind
 * reverses all of this: it nulls the target's view fields, detaches each listener and drops the
 * target, so it may run only once after construction, and a second call throws.
 */
package com.torvetec.inside.activity.share.sharepages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class HouseShareImgActivity_ViewBinding<T extends HouseShareImgActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value means the bindings have already been released.
   */
  protected T target;

  /**
   * Each of these eight private fields holds one clicked view only so that unbind can remove its
   * listener. btnBack and btnShare are held here and nowhere on the target.
   */
  private View view2131297485;

  private View view2131297486;

  private View view2131297487;

  private View view2131297488;

  private View view2131297489;

  private View view2131297490;

  private View view2131296436;

  private View view2131296531;

  @UiThread
  public HouseShareImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description, if the id
    // is missing from source or the view is not of the given class. A layout that lacks any of
    // these ids therefore fails here, during binding, rather than later.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // view is reused for every view that needs both a target field and a click listener.
    View view;
    // The description names both the field and the method, so an error message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view2131297485 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending in the same frame, so a rapid double tap calls onViewClicked once.
    // The handler receives the clicked view, and onViewClicked tells the six images apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", ImageView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tvBroker, "field 'tvBroker'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.imgMini = Utils.findRequiredViewAsType(source, R.id.imgMini, "field 'imgMini'", ImageView.class);
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    // btnBack and btnShare have no target field; they are found only so they can receive a
    // listener, and target.onViewClicked again dispatches by id.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    view2131296531 = view;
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

    target.llShare = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.tvPrice = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tvBroker = null;
    target.tvPhone = null;
    target.imgMini = null;
    target.tvLpName = null;
    target.tvPriceTitle = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // captures the target, so the views no longer keep the activity reachable.
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // Nulled last, so the guard above rejects any later call.
    this.target = null;
  }
}
