/*
 * Binds the views of a FriendChatSetActivity layout to the activity's fields and sends clicks from
 * six of those views to the activity's onClick(View). The constructor looks up each view by id in
 * source and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so that unbind can remove the listener later. unbind clears the activity's fields,
 * detaches the listeners and then clears target, so it must run only once after construction.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class FriendChatSetActivity_ViewBinding<T extends FriendChatSetActivity> implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled at the end of unbind, and the null
   * check in unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Each private View field holds one view that received a click listener, so unbind can detach
   * every listener. The back icon has no field on the activity, so this reference is the only one
   * kept for it.
   */
  private View view2131296959;

  private View view2131296307;

  private View view2131296306;

  private View view2131296541;

  private View view2131296540;

  private View view2131296960;

  @UiThread
  public FriendChatSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string only
    // names the field and method in that exception's message.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, so a layout change that swaps the
    // widget type fails here at bind time.
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // Every listener in this constructor forwards the clicked view to the same target.onClick, so
    // the activity must tell the views apart by id. The debouncing base class filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read need no listener, so lookup and cast are done in one call and no
    // reference is kept here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.itemUserInfoHead = Utils.findRequiredViewAsType(source, R.id.item_user_info_head, "field 'itemUserInfoHead'", ImageView.class);
    target.itemUserInfoName = Utils.findRequiredViewAsType(source, R.id.item_user_info_name, "field 'itemUserInfoName'", TextView.class);
    target.itemUserInfoSexImg = Utils.findRequiredViewAsType(source, R.id.item_user_info_sex_img, "field 'itemUserInfoSexImg'", ImageView.class);
    target.itemUserInfoAge = Utils.findRequiredViewAsType(source, R.id.item_user_info_age, "field 'itemUserInfoAge'", TextView.class);
    target.itemUserInfoScore = Utils.findRequiredViewAsType(source, R.id.item_user_info_score, "field 'itemUserInfoScore'", TextView.class);
    target.itemUserInfoDec = Utils.findRequiredViewAsType(source, R.id.item_user_info_dec, "field 'itemUserInfoDec'", TextView.class);
    target.itemUserInfoMark1 = Utils.findRequiredViewAsType(source, R.id.item_user_info_mark1, "field 'itemUserInfoMark1'", TextView.class);
    target.itemUserInfoMark2 = Utils.findRequiredViewAsType(source, R.id.item_user_info_mark2, "field 'itemUserInfoMark2'", TextView.class);
    target.itemUserInfoMark3 = Utils.findRequiredViewAsType(source, R.id.item_user_info_mark3, "field 'itemUserInfoMark3'", TextView.class);
    target.itemUserInfoRoot = Utils.findRequiredViewAsType(source, R.id.item_user_info_root, "field 'itemUserInfoRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_set_toushu, "field 'activityFriendChatSetToushu' and method 'onClick'");
    target.activityFriendChatSetToushu = Utils.castView(view, R.id.activity_friend_chat_set_toushu, "field 'activityFriendChatSetToushu'", RelativeLayout.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_set_delete, "field 'activityFriendChatSetDelete' and method 'onClick'");
    target.activityFriendChatSetDelete = Utils.castView(view, R.id.activity_friend_chat_set_delete, "field 'activityFriendChatSetDelete'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarRoot = Utils.findRequiredViewAsType(source, R.id.toolbar_root, "field 'toolbarRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.is_true, "field 'isTrue' and method 'onClick'");
    target.isTrue = Utils.castView(view, R.id.is_true, "field 'isTrue'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_false, "field 'isFalse' and method 'onClick'");
    target.isFalse = Utils.castView(view, R.id.is_false, "field 'isFalse'", ImageView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // This view is bound only for its click and no activity field receives it. Without the
    // assignment below, unbind could not remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call lands here because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views of the layout.
    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.itemUserInfoHead = null;
    target.itemUserInfoName = null;
    target.itemUserInfoSexImg = null;
    target.itemUserInfoAge = null;
    target.itemUserInfoScore = null;
    target.itemUserInfoDec = null;
    target.itemUserInfoMark1 = null;
    target.itemUserInfoMark2 = null;
    target.itemUserInfoMark3 = null;
    target.itemUserInfoRoot = null;
    target.activityFriendChatSetToushu = null;
    target.activityFriendChatSetDelete = null;
    target.toolbarRoot = null;
    target.isTrue = null;
    target.isFalse = null;
    target.rl = null;

    // Each anonymous listener captures target, so the listeners are removed before the references
    // are dropped. If they were left in place, the views would keep the activity reachable.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Cleared last, after every use of target in this method.
    this.target = null;
  }
}
