/*
 * Binds the banner and the two guide views of a GuideActivity layout to its fields, and sends
 * clicks on the skip view to onViewClicked(). unbind clears the fields, detaches the one listener
 * and then clears target, so it may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zennelio.yueyue.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * This holds the only view that received a listener, so unbind can detach it.
   */
  private View view2131296999;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBannerGuideContent'", BGABanner.class);
    target.mBtnGuideEnter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'", TextView.class);
    // The skip view is found first and then cast, so that the same instance gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_skip, "field 'mTvGuideSkip' and method 'onViewClicked'");
    target.mTvGuideSkip = Utils.castView(view, R.id.tv_guide_skip, "field 'mTvGuideSkip'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerGuideContent = null;
    target.mBtnGuideEnter = null;
    target.mTvGuideSkip = null;

    // The listener captures target, so it is removed before the reference is dropped.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    this.target = null;
  }
}
