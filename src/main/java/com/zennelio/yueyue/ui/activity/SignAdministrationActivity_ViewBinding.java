/*
 * Connects a SignAdministrationActivity to its layout. The constructor stores the toolbar,
 * placeholder, RecyclerView and SmartRefreshLayout views in the activity's fields. It also sets
 * click listeners on the two back views, and both pass the clicked view to target.onClick. unbind,
 * called once after construction, clears those fields, removes both listeners and drops target.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignAdministrationActivity_ViewBinding<T extends SignAdministrationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener; view2131296960 does the same for the
   * back icon.
   */
  private View view2131296959;

  private View view2131296960;

  @UiThread
  public SignAdministrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // The debouncing listener lets one tap through per main-thread cycle, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    // Only a listener is bound here; the activity has no field for this view.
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
    // Fails on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;
    target.baseRecycle = null;
    target.baseRefresh = null;

    // Detaching the listeners stops the views from holding references that lead back to target.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    this.target = null;
  }
}
