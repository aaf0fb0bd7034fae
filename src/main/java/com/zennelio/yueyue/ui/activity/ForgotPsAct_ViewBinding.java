/*
 * Wires ForgotPsAct's views and sends clicks from the two back targets, registerNextBtn and the
 * change-password button to onViewClicked. Each lookup fails at once when the id is absent from
 * the inflated layout or the view has the wrong class, so activity_forgotps must contain all of
 * them. The clickable views are kept in private fields because unbind needs them to detach
 * listeners after it nulls the activity's fields. After unbind the instance is spent, and a repeat
 * call throws.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class ForgotPsAct_ViewBinding<T extends ForgotPsAct> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are cleared.
   */
  protected T target;

  private View toolbarBackBtnView;
  /**
   * Same view as target.mRegisterNextBtn, kept separately because unbind nulls the activity's
   * field before it removes the listener.
   */
  private View registerNextBtnView;
  private View toolbarBackBtnIvView;
  private View changePsBtnView;

  @UiThread
  public ForgotPsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    target.mEtvForgot = Utils.findRequiredViewAsType(source, R.id.etv_forgot, "field 'mEtvForgot'", EditText.class);
    // Fetched once, then cast to TextView for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.registerNextBtn, "field 'mRegisterNextBtn' and method 'onViewClicked'");
    target.mRegisterNextBtn = Utils.castView(view, R.id.registerNextBtn, "field 'mRegisterNextBtn'", TextView.class);
    registerNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    toolbarBackBtnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The change-password button has no activity field; only this binder holds it.
    view = Utils.findRequiredView(source, R.id.tv_btn_change_ps, "method 'onViewClicked'");
    changePsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mEtvForgot = null;
    target.mRegisterNextBtn = null;

    // Each listener is cleared before its reference is dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable.
    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    registerNextBtnView.setOnClickListener(null);
    registerNextBtnView = null;
    toolbarBackBtnIvView.setOnClickListener(null);
    toolbarBackBtnIvView = null;
    changePsBtnView.setOnClickListener(null);
    changePsBtnView = null;

    this.target = null;
  }
}
