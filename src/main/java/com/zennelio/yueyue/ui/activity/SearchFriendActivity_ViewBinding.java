/*
 * Binds SearchFriendActivity's ten view fields from a source view and sends clicks on the two back
 * controls to its onClick. unbind clears those fields, removes both listeners and nulls target, so
 * it can run only once. A second call throws IllegalStateException.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  /**
   * Non-null until unbind; its null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the next hold the two clickable views, so unbind can remove their listeners.
   */
  private View view2131296959;

  private View view2131296960;

  @UiThread
  public SearchFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if toolbar_back_btn is absent; castView then
    // requires it to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both back controls call the same onClick, which finishes the activity for either id.
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    // The search field, result list and placeholder views are typed lookups only; the activity
    // attaches its own text watcher and adapter.
    target.activitySearchFriendsEt = Utils.findRequiredViewAsType(source, R.id.activity_search_friends_et, "field 'activitySearchFriendsEt'", EditText.class);
    target.activityMyFriendsSearch = Utils.findRequiredViewAsType(source, R.id.activity_my_friends_search, "field 'activityMyFriendsSearch'", LinearLayout.class);
    target.activitySearchFriendsRv = Utils.findRequiredViewAsType(source, R.id.activity_search_friends_rv, "field 'activitySearchFriendsRv'", RecyclerView.class);
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
    // toolbar_back_btn_iv is only a click source with no target field, so it is kept only here.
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
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activitySearchFriendsEt = null;
    target.activityMyFriendsSearch = null;
    target.activitySearchFriendsRv = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;

    // Removing the listeners drops their captured reference to target from the views.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    this.target = null;
  }
}
