/*
 * Binds CodeAct's seven view fields and routes clicks on four views to its onViewClicked. A view
 * that has both a field and a click handler is found once, cast, and kept in a private field so
 * unbind can detach its listener. The back icon only gets a listener and has no field. unbind
 * nulls the activity's fields, removes the four listeners, and clears target, so a second call
 * throws.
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

public class CodeAct_ViewBinding<T extends CodeAct> implements Unbinder {
  protected T target;

  /**
   * These private references outlive the activity's nulled fields. unbind uses them to remove the
   * listeners.
   */
  private View toolbarBackBtnView;

  private View toolbarRightTextView;

  private View textCodeBtnView;

  private View toolbarBackBtnIvView;

  @UiThread
  public CodeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnView = view;
    // Butter Knife's debouncing listener filters quick repeated clicks. doClick then passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText' and method 'onViewClicked'");
    target.mToolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    toolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    target.mTvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'mTvCodePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_code_btn, "field 'mTextCodeBtn' and method 'onViewClicked'");
    target.mTextCodeBtn = Utils.castView(view, R.id.text_code_btn, "field 'mTextCodeBtn'", TextView.class);
    textCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtvCodeAct = Utils.findRequiredViewAsType(source, R.id.etv_code_act, "field 'mEtvCodeAct'", EditText.class);
    // The back icon has no matching field, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    toolbarBackBtnIvView = view;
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
    // A repeated unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mTvCodePhone = null;
    target.mTextCodeBtn = null;
    target.mEtvCodeAct = null;

    // Listeners are removed through the stored views, since the activity's fields were just set to
    // null.
    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    textCodeBtnView.setOnClickListener(null);
    textCodeBtnView = null;
    toolbarBackBtnIvView.setOnClickListener(null);
    toolbarBackBtnIvView = null;

    this.target = null;
  }
}
