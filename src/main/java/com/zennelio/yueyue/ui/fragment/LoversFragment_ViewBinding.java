/*
 * Looks up the views of a LoversFragment's layout, stores them into the fragment's fields and
 * wires the toolbar_right_icon click to the fragment's onClick; unbind later undoes both. The
 * constructor must run on the UI thread once the layout is inflated, and unbind may run only once
 * after it, since a second call finds target null and throws.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ui.view.RedDotLayout;

public class LoversFragment_ViewBinding<T extends LoversFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach this view to remove its
   * listener.
   */
  private View view2131296968;

  @UiThread
  public LoversFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    // Fetched untyped first because the same view serves both the field and the click listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'onClick'");
    target.toolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentLoversRv = Utils.findRequiredViewAsType(source, R.id.fragment_lovers_rv, "field 'fragmentLoversRv'", RecyclerView.class);
    target.mRedDotLayoutCount = Utils.findRequiredViewAsType(source, R.id.redDotLayout_count, "field 'mRedDotLayoutCount'", RedDotLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.fragmentLoversRv = null;
    target.mRedDotLayoutCount = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the fragment reachable.
    view2131296968.setOnClickListener(null);
    view2131296968 = null;

    this.target = null;
  }
}
