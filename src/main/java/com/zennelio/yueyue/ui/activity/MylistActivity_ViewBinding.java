/*
 * Binds MylistActivity's toolbar, its empty-state views, the RecyclerView and the
 * SmartRefreshLayout from a source hierarchy. It sends clicks on the two back controls to
 * target.onClick through debouncing listeners. The binding holds the two clickable views itself so
 * that unbind can remove their listeners. unbind clears every bound field and works only once; a
 * second call throws.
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

public class MylistActivity_ViewBinding<T extends MylistActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.toolbarBackBtn has already been nulled.
   */
  private View toolbarBackBtnListenerView;

  /**
   * toolbar_back_btn_iv has no field on the target, so this is the only reference used to detach
   * its listener.
   */
  private View toolbarBackBtnIvListenerView;

  @UiThread
  public MylistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found, then cast, because the same view becomes both the field and the view carrying the
    // click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in a single step, and the binding
    // keeps no copy of them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    // Bound only for its click, which reaches the same onClick as toolbar_back_btn.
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
    // After the first unbind target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;
    target.baseRecycle = null;
    target.baseRefresh = null;

    // Listeners are removed so clicks after unbind no longer call into the released activity.
    toolbarBackBtnListenerView.setOnClickListener(null);
    toolbarBackBtnListenerView = null;
    toolbarBackBtnIvListenerView.setOnClickListener(null);
    toolbarBackBtnIvListenerView = null;
  }
}
