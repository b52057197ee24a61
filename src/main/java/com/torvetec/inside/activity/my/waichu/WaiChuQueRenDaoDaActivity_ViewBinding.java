/*
 * Binds the views of the WaiChuQueRenDaoDaActivity layout to that activity's fields, and clears
 * them again. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType and stores the result in the matching target field. That lookup
 * throws if the id is absent or the view is not of the requested class. unbind must follow
 * construction and may run only once: it drops the target reference, then nulls the same fields so
 * the activity stops holding its views. No click listeners are attached here, so unbind has
 * nothing to detach.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class WaiChuQueRenDaoDaActivity_ViewBinding<T extends WaiChuQueRenDaoDaActivity> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. That null is what unbind checks to detect
   * a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source being a view that contains every id below. Lookups
   * happen in order, so a missing id aborts binding partway and leaves the fields before it
   * already assigned.
   */
  @UiThread
  public WaiChuQueRenDaoDaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when this lookup fails. Each
    // call also casts to the class given, so a field type that does not match the layout's view
    // fails here rather than at first use.
    target.uiNewsChatBackImg = Utils.findRequiredViewAsType(source, R.id.ui_news_chat_back_img, "field 'uiNewsChatBackImg'", ImageView.class);
    target.viewTopBarBack = Utils.findRequiredViewAsType(source, R.id.viewTopBarBack, "field 'viewTopBarBack'", RelativeLayout.class);
    target.viewTopBarTitle = Utils.findRequiredViewAsType(source, R.id.viewTopBarTitle, "field 'viewTopBarTitle'", TextView.class);
    target.viewTopBarRightImgIV = Utils.findRequiredViewAsType(source, R.id.viewTopBarRightImgIV, "field 'viewTopBarRightImgIV'", ImageView.class);
    target.viewTopBarRightImg = Utils.findRequiredViewAsType(source, R.id.viewTopBarRightImg, "field 'viewTopBarRightImg'", RelativeLayout.class);
    target.uiNewsChatRl = Utils.findRequiredViewAsType(source, R.id.ui_news_chat_rl, "field 'uiNewsChatRl'", RelativeLayout.class);
    // The next rows come in triples of TV, Desc and ET. The ET views are bound as EditText and the
    // other two as TextView.
    target.dongHaoTV = Utils.findRequiredViewAsType(source, R.id.dongHaoTV, "field 'dongHaoTV'", TextView.class);
    target.dongHaoDesc = Utils.findRequiredViewAsType(source, R.id.dongHaoDesc, "field 'dongHaoDesc'", TextView.class);
    target.dongHaoET = Utils.findRequiredViewAsType(source, R.id.dongHaoET, "field 'dongHaoET'", EditText.class);
    target.danYuanShuTV = Utils.findRequiredViewAsType(source, R.id.danYuanShuTV, "field 'danYuanShuTV'", TextView.class);
    target.danYuanShuDesc = Utils.findRequiredViewAsType(source, R.id.danYuanShuDesc, "field 'danYuanShuDesc'", TextView.class);
    target.danYuanShuET = Utils.findRequiredViewAsType(source, R.id.danYuanShuET, "field 'danYuanShuET'", EditText.class);
    target.zongCengShuTV = Utils.findRequiredViewAsType(source, R.id.zongCengShuTV, "field 'zongCengShuTV'", TextView.class);
    target.zongCengShuDesc = Utils.findRequiredViewAsType(source, R.id.zongCengShuDesc, "field 'zongCengShuDesc'", TextView.class);
    target.zongCengShuET = Utils.findRequiredViewAsType(source, R.id.zongCengShuET, "field 'zongCengShuET'", EditText.class);
    target.danYuanMingChengTV = Utils.findRequiredViewAsType(source, R.id.danYuanMingChengTV, "field 'danYuanMingChengTV'", TextView.class);
    target.danYuanMingChengDesc = Utils.findRequiredViewAsType(source, R.id.danYuanMingChengDesc, "field 'danYuanMingChengDesc'", TextView.class);
    target.danYuanMingChengET = Utils.findRequiredViewAsType(source, R.id.danYuanMingChengET, "field 'danYuanMingChengET'", EditText.class);
    target.dianTiShuTV = Utils.findRequiredViewAsType(source, R.id.dianTiShuTV, "field 'dianTiShuTV'", TextView.class);
    target.dianTiShuDesc = Utils.findRequiredViewAsType(source, R.id.dianTiShuDesc, "field 'dianTiShuDesc'", TextView.class);
    target.dianTiShuET = Utils.findRequiredViewAsType(source, R.id.dianTiShuET, "field 'dianTiShuET'", EditText.class);
    // These are bound as three different classes: Button, RelativeLayout and LinearLayout.
    // Changing any of them in the layout needs the matching field type changed in the activity.
    target.addOtherDanYuanButton = Utils.findRequiredViewAsType(source, R.id.addOtherDanYuanButton, "field 'addOtherDanYuanButton'", Button.class);
    target.addOtherDanYuanRL = Utils.findRequiredViewAsType(source, R.id.addOtherDanYuanRL, "field 'addOtherDanYuanRL'", RelativeLayout.class);
    target.otherDanYuanLL = Utils.findRequiredViewAsType(source, R.id.otherDanYuanLL, "field 'otherDanYuanLL'", LinearLayout.class);
    target.sumbitWaiChu = Utils.findRequiredViewAsType(source, R.id.sumbitWaiChu, "field 'sumbitWaiChu'", Button.class);
    target.addInfoAboutWaiChu = Utils.findRequiredViewAsType(source, R.id.addInfoAboutWaiChu, "field 'addInfoAboutWaiChu'", LinearLayout.class);
    target.danYuanNumber = Utils.findRequiredViewAsType(source, R.id.danYuanNumber, "field 'danYuanNumber'", TextView.class);
    target.viewTopBarButton = Utils.findRequiredViewAsType(source, R.id.viewTopBarButton, "field 'viewTopBarButton'", Button.class);
    target.viewTopBarRL = Utils.findRequiredViewAsType(source, R.id.viewTopBarRL, "field 'viewTopBarRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again is treated as a misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there but not here
    // would keep its view referenced after unbind.
    target.uiNewsChatBackImg = null;
    target.viewTopBarBack = null;
    target.viewTopBarTitle = null;
    target.viewTopBarRightImgIV = null;
    target.viewTopBarRightImg = null;
    target.uiNewsChatRl = null;
    target.dongHaoTV = null;
    target.dongHaoDesc = null;
    target.dongHaoET = null;
    target.danYuanShuTV = null;
    target.danYuanShuDesc = null;
    target.danYuanShuET = null;
    target.zongCengShuTV = null;
    target.zongCengShuDesc = null;
    target.zongCengShuET = null;
    target.danYuanMingChengTV = null;
    target.danYuanMingChengDesc = null;
    target.danYuanMingChengET = null;
    target.dianTiShuTV = null;
    target.dianTiShuDesc = null;
    target.dianTiShuET = null;
    target.addOtherDanYuanButton = null;
    target.addOtherDanYuanRL = null;
    target.otherDanYuanLL = null;
    target.sumbitWaiChu = null;
    target.addInfoAboutWaiChu = null;
    target.danYuanNumber = null;
    target.viewTopBarButton = null;
    target.viewTopBarRL = null;
  }
}
