/*
 * Fills SoonMovieFragment's list and refresh-layout fields from the inflated view, and on unbind
 * sets them and its own target to null.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SoonMovieFragment_ViewBinding<T extends SoonMovieFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SoonMovieFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout or the view is of another
    // type.
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseRecycle = null;
    target.baseRefresh = null;

    this.target = null;
  }
}
