/*
 * Binds MySignActivity's title-bar views, its container and its title string from a source
 * hierarchy. It routes both back controls to onViewClicked through debouncing listeners. The
 * clickable views are kept here so unbind can detach their listeners. unbind may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class MySignActivity_ViewBinding<T extends MySignActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after the target's field has been nulled.
   */
  private View titlebarBackListenerView;

  private View titlebarLlBackListenerView;

  @UiThread
  public MySignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found and then cast separately, because the same instance serves as both the
    // field and the listener host.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'mTitlebarBack' and method 'onViewClicked'");
    target.mTitlebarBack = Utils.castView(view, R.id.titlebar_back, "field 'mTitlebarBack'", TextView.class);
    titlebarBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_back, "field 'mTitlebarLlBack' and method 'onViewClicked'");
    target.mTitlebarLlBack = Utils.castView(view, R.id.titlebar_ll_back, "field 'mTitlebarLlBack'", LinearLayout.class);
    titlebarLlBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mFlMySign = Utils.findRequiredViewAsType(source, R.id.fl_my_sign, "field 'mFlMySign'", FrameLayout.class);
    // The string is resolved from the source view's resources when binding. unbind leaves it in
    // place.
    target.mMySign = source.getResources().getString(R.string.my_sign);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarBack = null;
    target.mTitlebarLlBack = null;
    target.mTitlebarTitle = null;
    target.mFlMySign = null;

    // Removing the listeners stops clicks after unbind from calling onViewClicked.
    titlebarBackListenerView.setOnClickListener(null);
    titlebarBackListenerView = null;
    titlebarLlBackListenerView.setOnClickListener(null);
    titlebarLlBackListenerView = null;
  }
}
