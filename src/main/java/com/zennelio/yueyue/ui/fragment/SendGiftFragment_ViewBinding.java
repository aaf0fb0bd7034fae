/*
 * Fills SendGiftFragment's @BindView fields and clears them again. The constructor finds each view
 * id in source and casts it to the field's type, failing if any is missing. unbind() nulls the
 * same fields and then its target, so a second call throws IllegalStateException. The fragment
 * keeps this object as its Unbinder and calls unbind() in onDestroyView.
 */
package com.zennelio.yueyue.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of SendGiftFragment be the target.
 */
public class SendGiftFragment_ViewBinding<T extends SendGiftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SendGiftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or has another type. The quoted
    // text names the field in that error.
    target.fragmentSendGiftBean = Utils.findRequiredViewAsType(source, R.id.fragment_send_gift_bean, "field 'fragmentSendGiftBean'", TextView.class);
    target.fragmentSendGiftRv = Utils.findRequiredViewAsType(source, R.id.fragment_send_gift_rv, "field 'fragmentSendGiftRv'", RecyclerView.class);
    target.fragmentSendGiftRl = Utils.findRequiredViewAsType(source, R.id.fragment_send_gift_rl, "field 'fragmentSendGiftRl'", SmartRefreshLayout.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentSendGiftBean = null;
    target.fragmentSendGiftRv = null;
    target.fragmentSendGiftRl = null;
    target.listNormalText = null;
    target.listNormal = null;

    this.target = null;
  }
}
