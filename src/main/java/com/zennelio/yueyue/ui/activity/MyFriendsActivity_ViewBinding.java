/*
 * Connects a MyFriendsActivity's view fields and click handling to the views inside a source
 * hierarchy, and later undoes that connection. The constructor looks up each id with ButterKnife's
 * Utils, which fails if the view is missing or has the wrong type, and stores it in the target's
 * field. For four clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps those four views in its own fields so that unbind can detach their
 * listeners. unbind works once per binding; a second call throws.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.customView.SideBar;
import com.zennelio.yueyue.ui.view.RedDotLayout;

public class MyFriendsActivity_ViewBinding<T extends MyFriendsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. After that it is null, and unbind uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * The listener-view fields keep their own references, so unbind can still reach the clickable
   * views after it has nulled the target's fields.
   */
  private View toolbarBackBtnListenerView;

  private View activityMyFriendsNewListenerView;

  private View activityMyFriendsSearchListenerView;

  private View toolbarBackBtnIvListenerView;

  @UiThread
  public MyFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same instance becomes both the target's
    // field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no click handling are found and type-checked in a single call, and nothing
    // is kept here for them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_friends_new, "field 'activityMyFriendsNew' and method 'onClick'");
    target.activityMyFriendsNew = Utils.castView(view, R.id.activity_my_friends_new, "field 'activityMyFriendsNew'", RelativeLayout.class);
    activityMyFriendsNewListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityMyFriendsRv = Utils.findRequiredViewAsType(source, R.id.activity_my_friends_rv, "field 'activityMyFriendsRv'", RecyclerView.class);
    target.activityMyFriendsSv = Utils.findRequiredViewAsType(source, R.id.activity_my_friends_sv, "field 'activityMyFriendsSv'", ScrollView.class);
    target.activityMyFriendsSidebar = Utils.findRequiredViewAsType(source, R.id.activity_my_friends_sidebar, "field 'activityMyFriendsSidebar'", SideBar.class);
    target.activityMyFriendsEt = Utils.findRequiredViewAsType(source, R.id.activity_my_friends_et, "field 'activityMyFriendsEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_friends_search, "field 'activityMyFriendsSearch' and method 'onClick'");
    target.activityMyFriendsSearch = Utils.castView(view, R.id.activity_my_friends_search, "field 'activityMyFriendsSearch'", LinearLayout.class);
    activityMyFriendsSearchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRedDotLayoutCount = Utils.findRequiredViewAsType(source, R.id.redDotLayout_count, "field 'mRedDotLayoutCount'", RedDotLayout.class);
    // This id is bound only for its click and has no field on the target, so the reference held
    // here is its only one.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onClick'");
    toolbarBackBtnIvListenerView = view;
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
    // A second unbind fails here instead of passing a null target on to the field assignments
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity before clearing its fields, so the binding no longer refers
    // to the activity even though its views are still being released.
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activityMyFriendsNew = null;
    target.activityMyFriendsRv = null;
    target.activityMyFriendsSv = null;
    target.activityMyFriendsSidebar = null;
    target.activityMyFriendsEt = null;
    target.activityMyFriendsSearch = null;
    target.mRedDotLayoutCount = null;

    // Each listener is removed before its stored view is dropped, so a click after unbind no
    // longer calls target.onClick.
    toolbarBackBtnListenerView.setOnClickListener(null);
    toolbarBackBtnListenerView = null;
    activityMyFriendsNewListenerView.setOnClickListener(null);
    activityMyFriendsNewListenerView = null;
    activityMyFriendsSearchListenerView.setOnClickListener(null);
    activityMyFriendsSearchListenerView = null;
    toolbarBackBtnIvListenerView.setOnClickListener(null);
    toolbarBackBtnIvListenerView = null;
  }
}
