/*
 * Fills the five list and empty-state fields of a MyIssueFragment from its view, matching the
 * fragment's @BindView fields, and nulls them on unbind.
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
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIssueFragment_ViewBinding<T extends MyIssueFragment> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the fragment's onCreateView reaches this constructor.
   */
  @UiThread
  public MyIssueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw if an id is absent or of another type, so the fragment's initView can rely on
    // baseRecycle and baseRefresh being set.
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;
    target.baseRecycle = null;
    target.baseRefresh = null;

    // Clearing target makes a repeat unbind throw; MyIssueFragment calls it from onDestroyView.
    this.target = null;
  }
}
