/*
 * Binds AppointmentActivity's annotated fields and click handlers in ButterKnife's generated
 * style. The constructor looks up each view in source and stores it in the target's
 * package-private fields. It also attaches debounced listeners to the two back controls, and these
 * forward to target.onClick. unbind reverses every step and may run only once: it nulls target
 * first, so a second call throws IllegalStateException.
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

public class AppointmentActivity_ViewBinding<T extends AppointmentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the toolbar_back_btn view so unbind can detach its listener.
   */
  private View view2131296959;

  /**
   * Holds toolbar_back_btn_iv, which has no field on the activity and is kept only for its
   * listener.
   */
  private View view2131296960;

  @UiThread
  public AppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.baseRecycle = null;
    target.baseRefresh = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
