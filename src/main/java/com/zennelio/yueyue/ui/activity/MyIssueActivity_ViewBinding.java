/*
 * Binds MyIssueActivity's title-bar views, its container and its title string from a source
 * hierarchy. It routes both back controls to onViewClicked through debouncing listeners. The two
 * clickable views are kept so that unbind can detach their listeners. unbind can run only once.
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

public class MyIssueActivity_ViewBinding<T extends MyIssueActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so that unbind can remove the click listener even after the target's field has been
   * nulled.
   */
  private View titlebarBackListenerView;

  private View titlebarLlBackListenerView;

  @UiThread
  public MyIssueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found first and then cast, because the same instance becomes both the field and
    // the view that receives the listener.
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
    target.mFlMyIssue = Utils.findRequiredViewAsType(source, R.id.fl_my_issue, "field 'mFlMyIssue'", FrameLayout.class);
    // The string is read from the source view's resources at bind time. unbind does not clear it.
    target.mMyIssue = source.getResources().getString(R.string.my_issue);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarBack = null;
    target.mTitlebarLlBack = null;
    target.mTitlebarTitle = null;
    target.mFlMyIssue = null;

    // Listeners are detached so clicks after unbind do not reach the released activity.
    titlebarBackListenerView.setOnClickListener(null);
    titlebarBackListenerView = null;
    titlebarLlBackListenerView.setOnClickListener(null);
    titlebarLlBackListenerView = null;
  }
}
