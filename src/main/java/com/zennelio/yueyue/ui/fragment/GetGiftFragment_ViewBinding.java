/*
 * Looks up each annotated view field of GetGiftFragment in the inflated layout and assigns it.
 * Clicks on the buy button are routed to the fragment's onClick. unbind reverses every step and
 * may run only once.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetGiftFragment_ViewBinding<T extends GetGiftFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the buy button.
   */
  private View view2131296493;

  @UiThread
  public GetGiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops a bound id fails here.
    target.fragmentGetGiftRch = Utils.findRequiredViewAsType(source, R.id.fragment_get_gift_rch, "field 'fragmentGetGiftRch'", RecyclerView.class);
    target.fragmentGetGiftRcv = Utils.findRequiredViewAsType(source, R.id.fragment_get_gift_rcv, "field 'fragmentGetGiftRcv'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    target.fragmentGetGiftBean = Utils.findRequiredViewAsType(source, R.id.fragment_get_gift_bean, "field 'fragmentGetGiftBean'", TextView.class);
    // The buy view serves both the field and the listener, so it is fetched once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.fragment_get_gift_buy, "field 'fragmentGetGiftBuy' and method 'onClick'");
    target.fragmentGetGiftBuy = Utils.castView(view, R.id.fragment_get_gift_buy, "field 'fragmentGetGiftBuy'", TextView.class);
    view2131296493 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentGetGiftRch = null;
    target.fragmentGetGiftRcv = null;
    target.baseRefresh = null;
    target.fragmentGetGiftBean = null;
    target.fragmentGetGiftBuy = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;

    // Removing the listener stops later clicks from calling onClick on a fragment whose view is
    // gone.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;

    this.target = null;
  }
}
