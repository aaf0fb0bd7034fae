/*
 * Fills six toolbar, tab and pager fields of a MovieFragment from its inflated view and clears
 * them on unbind; no listeners are attached, so there is no extra view to release.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class MovieFragment_ViewBinding<T extends MovieFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MovieFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, so a
    // layout change that drops one of these ids fails at bind time rather than later.
    target.toolbarBaseLocation = Utils.findRequiredViewAsType(source, R.id.toolbar_base_location, "field 'toolbarBaseLocation'", TextView.class);
    target.toolbarBaseArrow = Utils.findRequiredViewAsType(source, R.id.toolbar_base_arrow, "field 'toolbarBaseArrow'", ImageView.class);
    target.toolbarBaseLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_base_left, "field 'toolbarBaseLeft'", RelativeLayout.class);
    target.toolbarBaseTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_base_title, "field 'toolbarBaseTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBaseLocation = null;
    target.toolbarBaseArrow = null;
    target.toolbarBaseLeft = null;
    target.toolbarBaseTitle = null;
    target.tabs = null;
    target.vpView = null;

    this.target = null;
  }
}
