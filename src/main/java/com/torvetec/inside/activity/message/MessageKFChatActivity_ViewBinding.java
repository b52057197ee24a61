/*
 * Binds the chat screen's views to fields of a MessageKFChatActivity and routes its two top-bar
 * buttons to the activity's onViewClicked. The constructor finds each view by id under source,
 * casts it to the field's type and stores it on the target. The two clickable views are also kept
 * here so their listeners can be removed later. unbind reverses all of this and may run only once:
 * it nulls every bound field, detaches both listeners and clears target.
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

public class MessageKFChatActivity_ViewBinding<T extends MessageKFChatActivity> implements Unbinder {
  /**
   * Stays set until unbind, and a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can still reach the back button and detach its listener after the target's
   * field has been nulled.
   */
  private View viewTopBarBackView;

  private View viewTopBarRightImgView;

  @UiThread
  public MessageKFChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source, and the message names both the field and the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.viewTopBarBack, "field 'viewTopBarBack' and method 'onViewClicked'");
    target.viewTopBarBack = Utils.castView(view, R.id.viewTopBarBack, "field 'viewTopBarBack'", RelativeLayout.class);
    viewTopBarBackView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers use the combined lookup and cast.
    target.viewTopBarTitle = Utils.findRequiredViewAsType(source, R.id.viewTopBarTitle, "field 'viewTopBarTitle'", TextView.class);
    target.viewTopBarRightImgIV = Utils.findRequiredViewAsType(source, R.id.viewTopBarRightImgIV, "field 'viewTopBarRightImgIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewTopBarRightImg, "field 'viewTopBarRightImg' and method 'onViewClicked'");
    target.viewTopBarRightImg = Utils.castView(view, R.id.viewTopBarRightImg, "field 'viewTopBarRightImg'", RelativeLayout.class);
    viewTopBarRightImgView = view;
    // Both buttons share onViewClicked, so that method must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    // A second unbind fails here instead of dereferencing the already nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity stop holding its views.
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

    // Each listener captures target, so detaching it breaks the link from a view back to the
    // activity.
    viewTopBarBackView.setOnClickListener(null);
    viewTopBarBackView = null;
    viewTopBarRightImgView.setOnClickListener(null);
    viewTopBarRightImgView = null;

    // Cleared last, so the guard above catches any repeat call.
    this.target = null;
  }
}
