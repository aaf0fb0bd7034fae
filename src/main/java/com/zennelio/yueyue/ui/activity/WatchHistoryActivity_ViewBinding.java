/*
 * Binds the views of a watch-history screen to fields on the target activity and routes clicks on
 * two of them to the activity's onClick. The constructor looks each view up by id in the source
 * view, casts it and stores it on the target. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind must follow construction and may run only once: it
 * clears every target field, removes both listeners and drops the target.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchHistoryActivity_ViewBinding<T extends WatchHistoryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the back-button view.
   */
  private View toolbarBackBtnView;

  private View toolbarBackBtnIvView;

  @UiThread
  public WatchHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If no view has this id, the lookup throws at once instead of leaving the field null, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnView = view;
    // The listener is debounced, so a rapid second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.listNormalImg = Utils.findRequiredViewAsType(source, R.id.list_normal_img, "field 'listNormalImg'", ImageView.class);
    target.listNormalText = Utils.findRequiredViewAsType(source, R.id.list_normal_text, "field 'listNormalText'", TextView.class);
    target.listNormal = Utils.findRequiredViewAsType(source, R.id.list_normal, "field 'listNormal'", RelativeLayout.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    // The back icon binds a click but no field, so onClick receives either of the two views and
    // can tell them apart by its argument.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onClick'");
    toolbarBackBtnIvView = view;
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
    // Stops a second call before it reaches the click views, which the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.listNormalImg = null;
    target.listNormalText = null;
    target.listNormal = null;
    target.baseRecycle = null;
    target.baseRefresh = null;

    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    toolbarBackBtnIvView.setOnClickListener(null);
    toolbarBackBtnIvView = null;

    this.target = null;
  }
}
