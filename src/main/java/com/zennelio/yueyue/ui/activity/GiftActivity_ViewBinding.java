/*
 * Binds the views of a GiftActivity layout to the activity's fields: the toolbar views, the
 * TabLayout and the ViewPager. It sends clicks from the back container, the right-hand text and
 * the back icon to the activity's onClick(View), which tells them apart by id. unbind clears the
 * fields, detaches the three listeners and then clears target, so it may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class GiftActivity_ViewBinding<T extends GiftActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled at the end of unbind, which makes a second call throw.
   */
  protected T target;

  /**
   * The three private View fields hold every view that received a listener, so unbind can detach
   * each one.
   */
  private View view2131296959;

  private View view2131296969;

  private View view2131296960;

  @UiThread
  public GiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found first and then cast, which
    // keeps the same instance for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The right-hand text is clickable here, unlike in the binding classes that only read it,
    // because the activity uses it to open the recharge screen.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClick'");
    target.toolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the type does not match, so a layout
    // without these views fails at bind time.
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.activityGiftTablayout = Utils.findRequiredViewAsType(source, R.id.activity_gift_tablayout, "field 'activityGiftTablayout'", TabLayout.class);
    target.activityGiftViewpager = Utils.findRequiredViewAsType(source, R.id.activity_gift_viewpager, "field 'activityGiftViewpager'", ViewPager.class);
    // The back icon has no activity field. The private reference below is the only way unbind can
    // reach its listener.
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
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views of the layout.
    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activityGiftTablayout = null;
    target.activityGiftViewpager = null;

    // The anonymous listeners capture target, so they are removed before the references go.
    // Otherwise the views would keep the activity reachable.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Cleared last, after every use of target in this method.
    this.target = null;
  }
}
