/*
 * Fills ToSeeFragment's four view fields (list, refresh layout, back text and title text) from the
 * inflated layout. unbind sets them to null and then drops the target.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToSeeFragment_ViewBinding<T extends ToSeeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ToSeeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type, so the layout must
    // contain all four views.
    target.mRlvTosee = Utils.findRequiredViewAsType(source, R.id.rlv_tosee, "field 'mRlvTosee'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", TextView.class);
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvTosee = null;
    target.mRefreshLayout = null;
    target.mTitlebarBack = null;
    target.mTitlebarTitle = null;

    // Clearing target is what makes any later unbind call fail.
    this.target = null;
  }
}
