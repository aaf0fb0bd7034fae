/*
 * Connects a SetActivity to its layout. The constructor finds the toolbar views and five
 * RelativeLayout rows and stores them in the activity's fields. It also gives seven views a click
 * listener that passes the clicked view to target.onClick, whose switch on the view id picks the
 * action. Each clicked view is also kept in a private View field here so that unbind can later
 * remove its listener. unbind must follow the constructor and may run only once: it clears the
 * activity's fields, detaches the listeners and drops target.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

/**
 * T is bounded by SetActivity, so a subclass of SetActivity can be bound with the same code.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view; each of the View fields below
   * does the same for one clickable view.
   */
  private View view2131296959;

  private View view2131296343;

  private View view2131296342;

  private View view2131296340;

  private View view2131296339;

  private View view2131296341;

  private View view2131296960;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // Every listener forwards to target.onClick. The debouncing base class ignores further clicks
    // until the main thread re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_set_salf, "field 'activitySetSalf' and method 'onClick'");
    target.activitySetSalf = Utils.castView(view, R.id.activity_set_salf, "field 'activitySetSalf'", RelativeLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_newinfo, "field 'activitySetNewinfo' and method 'onClick'");
    target.activitySetNewinfo = Utils.castView(view, R.id.activity_set_newinfo, "field 'activitySetNewinfo'", RelativeLayout.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_clear, "field 'activitySetClear' and method 'onClick'");
    target.activitySetClear = Utils.castView(view, R.id.activity_set_clear, "field 'activitySetClear'", RelativeLayout.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_about, "field 'activitySetAbout' and method 'onClick'");
    target.activitySetAbout = Utils.castView(view, R.id.activity_set_about, "field 'activitySetAbout'", RelativeLayout.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_exit, "field 'activitySetExit' and method 'onClick'");
    target.activitySetExit = Utils.castView(view, R.id.activity_set_exit, "field 'activitySetExit'", RelativeLayout.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no field in the activity, so unbind only clears its
    // listener.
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
    // A second unbind fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activitySetSalf = null;
    target.activitySetNewinfo = null;
    target.activitySetClear = null;
    target.activitySetAbout = null;
    target.activitySetExit = null;

    // Removing the listeners stops the views from holding anonymous listeners that still refer to
    // target after unbinding.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    this.target = null;
  }
}
