/*
 * Binds RegisterActivity's views and click handling in one pass over a root view. The constructor
 * looks up each id, stores the cast view in the activity's field, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked for the five clickable ids. unbind
 * reverses both steps and must be called at most once.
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
import com.zennelio.yueyue.customView.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity being filled; becomes null in unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each viewNNN field keeps a clicked view so unbind can detach its listener. This one holds
   * register_user_agreement, 959 toolbar_back_btn, 960 toolbar_back_btn_iv, 842 registerNextBtn
   * and 335 activity_regist_tv_safecode.
   */
  private View view2131296844;

  private View view2131296959;

  private View view2131296960;

  private View view2131296842;

  private View view2131296335;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from source, so a layout without it cannot bind silently.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards to
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one call, and no reference is kept for
    // unbind.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_user_agreement, "field 'mRegisterUserAgreement' and method 'onViewClicked'");
    target.mRegisterUserAgreement = Utils.castView(view, R.id.register_user_agreement, "field 'mRegisterUserAgreement'", TextView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTelephoneRegister = Utils.findRequiredViewAsType(source, R.id.telephone_register, "field 'mTelephoneRegister'", ClearEditText.class);
    target.mPasswordRegister = Utils.findRequiredViewAsType(source, R.id.password_register, "field 'mPasswordRegister'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_regist_tv_safecode, "field 'mActivityRegistTvSafecode' and method 'onViewClicked'");
    target.mActivityRegistTvSafecode = Utils.castView(view, R.id.activity_regist_tv_safecode, "field 'mActivityRegistTvSafecode'", TextView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityRegistTvTime = Utils.findRequiredViewAsType(source, R.id.activity_regist_tv_time, "field 'mActivityRegistTvTime'", TextView.class);
    target.mActivityRegistEdtSafecode = Utils.findRequiredViewAsType(source, R.id.activity_regist_edt_safecode, "field 'mActivityRegistEdtSafecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerNextBtn, "field 'mRegisterNextBtn' and method 'onViewClicked'");
    target.mRegisterNextBtn = Utils.castView(view, R.id.registerNextBtn, "field 'mRegisterNextBtn'", TextView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_back_btn_iv has a click handler but no field, so it is kept only in view2131296960.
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views.
    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mRegisterUserAgreement = null;
    target.mTelephoneRegister = null;
    target.mPasswordRegister = null;
    target.mActivityRegistTvSafecode = null;
    target.mActivityRegistTvTime = null;
    target.mActivityRegistEdtSafecode = null;
    target.mRegisterNextBtn = null;

    // Removing the listeners drops the anonymous classes, which capture target.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    this.target = null;
  }
}
