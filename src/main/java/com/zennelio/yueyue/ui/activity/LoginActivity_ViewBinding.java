/*
 * Fills LoginActivity's eight view fields from the source view. It sends clicks from the login
 * button, SMS-login link, forgot-password link and WeChat button to the activity's onClick(View).
 * The constructor keeps each of those four clickable views in a private field, so unbind() can
 * detach their listeners after nulling the activity's fields. unbind() throws if called a second
 * time, because it clears target at the end and checks it first.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.customView.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Saved clickable views. qq_login is bound only as a field, with no listener, so it has no saved
   * view here and its clicks never reach onClick.
   */
  private View view2131296748;

  private View view2131296749;

  private View view2131296490;

  private View view2131297119;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginAvather = Utils.findRequiredViewAsType(source, R.id.login_avather, "field 'loginAvather'", ImageView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", ImageView.class);
    view2131296748 = view;
    // The debouncing listener keeps a quick double tap, for example on the login button, from
    // starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener calls the same onClick, which switches on the view id; the WeChat button
        // falls through to the default case there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBySms, "field 'loginBySms' and method 'onClick'");
    target.loginBySms = Utils.castView(view, R.id.loginBySms, "field 'loginBySms'", TextView.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", ImageButton.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginAvather = null;
    target.telephone = null;
    target.password = null;
    target.loginBtn = null;
    target.loginBySms = null;
    target.forgetPassword = null;
    target.wechatLogin = null;
    target.qqLogin = null;

    // Listeners are detached through the saved views, since the activity's fields were nulled
    // above.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;

    this.target = null;
  }
}
