/*
 * Looks up the chat screen's views inside source, stores them in target's fields, and makes the
 * top bar's back view and right image view call target.onViewClicked. The constructor runs on the
 * UI thread after the layout exists. unbind clears every field it set, removes both click
 * listeners and drops target, and may be called only once.
 */
package com.torvetec.inside.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.CheckSoftInputLayout;
import com.torvetec.inside.view.MessageChatBottomView;

public class MessageChatActivity_ViewBinding<T extends MessageChatActivity> implements Unbinder {
  /**
   * Null only after unbind; used to detect a repeated unbind.
   */
  protected T target;

  /**
   * Holds the viewTopBarBack view so unbind can remove its listener.
   */
  private View view2131300393;

  /**
   * Holds the viewTopBarRightImg view for the same reason.
   */
  private View view2131300396;

  @UiThread
  public MessageChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. findRequiredView fails if the id is
    // missing, and castView fails if the view is not a RelativeLayout; each names the binding in
    // its message.
    view = Utils.findRequiredView(source, R.id.viewTopBarBack, "field 'viewTopBarBack' and method 'onViewClicked'");
    target.viewTopBarBack = Utils.castView(view, R.id.viewTopBarBack, "field 'viewTopBarBack'", RelativeLayout.class);
    view2131300393 = view;
    // The clicked view is passed on, so one onViewClicked serves both views; the debouncing base
    // ignores clicks arriving too soon after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTopBarTitle = Utils.findRequiredViewAsType(source, R.id.viewTopBarTitle, "field 'viewTopBarTitle'", TextView.class);
    target.viewTopBarRightImgIV = Utils.findRequiredViewAsType(source, R.id.viewTopBarRightImgIV, "field 'viewTopBarRightImgIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewTopBarRightImg, "field 'viewTopBarRightImg' and method 'onViewClicked'");
    target.viewTopBarRightImg = Utils.castView(view, R.id.viewTopBarRightImg, "field 'viewTopBarRightImg'", RelativeLayout.class);
    view2131300396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no click handling.
    target.loadMoreMessageView = Utils.findRequiredViewAsType(source, R.id.loadMoreMessageView, "field 'loadMoreMessageView'", LinearLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.messagechatDetailProgress = Utils.findRequiredViewAsType(source, R.id.messagechatDetailProgress, "field 'messagechatDetailProgress'", ProgressBar.class);
    target.mucMember = Utils.findRequiredViewAsType(source, R.id.mucMember, "field 'mucMember'", ListView.class);
    target.detailDrawerLayout = Utils.findRequiredViewAsType(source, R.id.detailDrawerLayout, "field 'detailDrawerLayout'", DrawerLayout.class);
    target.messageChatBottomView = Utils.findRequiredViewAsType(source, R.id.messageChatBottomView, "field 'messageChatBottomView'", MessageChatBottomView.class);
    target.messageChatCheckSoftInputLayout = Utils.findRequiredViewAsType(source, R.id.messageChatCheckSoftInputLayout, "field 'messageChatCheckSoftInputLayout'", CheckSoftInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTopBarBack = null;
    target.viewTopBarTitle = null;
    target.viewTopBarRightImgIV = null;
    target.viewTopBarRightImg = null;
    target.loadMoreMessageView = null;
    target.messageListView = null;
    target.messagechatDetailProgress = null;
    target.mucMember = null;
    target.detailDrawerLayout = null;
    target.messageChatBottomView = null;
    target.messageChatCheckSoftInputLayout = null;

    // Removing the listeners drops their captured reference to target from the views.
    view2131300393.setOnClickListener(null);
    view2131300393 = null;
    view2131300396.setOnClickListener(null);
    view2131300396 = null;

    this.target = null;
  }
}
