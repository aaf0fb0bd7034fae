/*
 * Finds the home_item_nearby view in a NearbyFragment layout as a RecyclerView and stores it in
 * homeItemNearby; unbind clears that field and drops the target.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

/**
 * Binds the nearby list.
 */
public class NearbyFragment_ViewBinding<T extends NearbyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.homeItemNearby = Utils.findRequiredViewAsType(source, R.id.home_item_nearby, "field 'homeItemNearby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeItemNearby = null;

    this.target = null;
  }
}
