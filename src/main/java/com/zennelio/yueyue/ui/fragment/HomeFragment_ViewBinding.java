/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target, and unbind later clears those fields.
 * Six of the views also get a click listener that forwards to the fragment's onClick. Those six
 * views are kept in fields here so unbind can remove the listeners. Construction must come before
 * the fragment touches any bound field, and unbind may run only once.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.customView.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Click-bearing views are held only so their listeners can be detached in unbind.
   */
  private View invitationsView;

  private View mIvHomeShaixuanView;

  private View mNearbyView;

  private View mIvInvitationsView;

  private View mIvNearbyView;

  private View mTvScreenView;

  /**
   * findRequiredView and castView throw if an id is missing from the layout or the view has
   * another type. The text argument names the field and method in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.invitations, "field 'invitations' and method 'onClick'");
    target.invitations = Utils.castView(view, R.id.invitations, "field 'invitations'", RadioButton.class);
    invitationsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one
    // on. All six listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'mLocationImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_shaixuan, "field 'mIvHomeShaixuan' and method 'onClick'");
    target.mIvHomeShaixuan = Utils.castView(view, R.id.iv_home_shaixuan, "field 'mIvHomeShaixuan'", ImageView.class);
    mIvHomeShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby, "field 'mNearby' and method 'onClick'");
    target.mNearby = Utils.castView(view, R.id.nearby, "field 'mNearby'", RadioButton.class);
    mNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The two underline views are plain Views, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    view = Utils.findRequiredView(source, R.id.iv_invitations, "field 'mIvInvitations' and method 'onClick'");
    target.mIvInvitations = Utils.castView(view, R.id.iv_invitations, "field 'mIvInvitations'", ImageView.class);
    mIvInvitationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nearby, "field 'mIvNearby' and method 'onClick'");
    target.mIvNearby = Utils.castView(view, R.id.iv_nearby, "field 'mIvNearby'", ImageView.class);
    mIvNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'mTvScreen' and method 'onClick'");
    target.mTvScreen = Utils.castView(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    mTvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and the clears work on one reference.
    T target = this.target;
    // A second call throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.invitations = null;
    target.refreshLayout = null;
    target.location = null;
    target.marqueeView = null;
    target.mLocationImg = null;
    target.mIvHomeShaixuan = null;
    target.mNearby = null;
    target.mViewLine = null;
    target.mViewLine1 = null;
    target.mIvInvitations = null;
    target.mIvNearby = null;
    target.mTvScreen = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a reference
    // back to the fragment.
    invitationsView.setOnClickListener(null);
    invitationsView = null;
    mIvHomeShaixuanView.setOnClickListener(null);
    mIvHomeShaixuanView = null;
    mNearbyView.setOnClickListener(null);
    mNearbyView = null;
    mIvInvitationsView.setOnClickListener(null);
    mIvInvitationsView = null;
    mIvNearbyView.setOnClickListener(null);
    mIvNearbyView = null;
    mTvScreenView.setOnClickListener(null);
    mTvScreenView = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
