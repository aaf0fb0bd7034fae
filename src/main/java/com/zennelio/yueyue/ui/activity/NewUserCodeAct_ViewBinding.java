/*
 * Wires the activity's views from a given root view. Each field is found by id and cast to its
 * declared type, and a missing required view fails with the description text. Four views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, which switches on the view id.
 * unbind undoes all of this; a second call throws IllegalStateException.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ui.view.PasswordView;

public class NewUserCodeAct_ViewBinding<T extends NewUserCodeAct> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps a view that got a click listener, so unbind can detach it.
   */
  private View view2131296959;

  private View view2131296969;

  private View view2131296379;

  private View view2131296960;

  @UiThread
  public NewUserCodeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method it is bound to, for use in the error
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText' and method 'onViewClicked'");
    target.mToolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'mPasswordView'", PasswordView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_mode, "field 'mBtnChangeMode' and method 'onViewClicked'");
    target.mBtnChangeMode = Utils.castView(view, R.id.btn_change_mode, "field 'mBtnChangeMode'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
    // Bound only for its click, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mPasswordView = null;
    target.mBtnChangeMode = null;
    target.mActivityMain = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Clearing the target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
