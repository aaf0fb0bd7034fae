/*
 * Fills MobilePhone's six view fields from the source view and sends clicks on the
 * modify-binding-phone button to the activity's onClick(View). The constructor must run first.
 * unbind nulls the fields, detaches that one listener and clears target, so a second unbind
 * throws.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class MobilePhone_ViewBinding<T extends MobilePhone> implements Unbinder {
  protected T target;

  /**
   * Only the modify button gets a listener, so this is the single view unbind must detach.
   */
  private View view2131296766;

  @UiThread
  public MobilePhone_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_binding_phone, "field 'ModifyBindingPhone' and method 'onClick'");
    target.ModifyBindingPhone = Utils.castView(view, R.id.modify_binding_phone, "field 'ModifyBindingPhone'", Button.class);
    view2131296766 = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here avoids calling setOnClickListener on
    // the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.phoneNumber = null;
    target.ModifyBindingPhone = null;

    view2131296766.setOnClickListener(null);
    view2131296766 = null;

    this.target = null;
  }
}
