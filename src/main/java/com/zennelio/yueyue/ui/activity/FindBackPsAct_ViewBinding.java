/*
 * Binds FindBackPsAct's annotated views and routes clicks on the two back targets and the confirm
 * button to its onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. It keeps the clicked views so that unbind can later detach their
 * listeners and clear the activity's fields. unbind works once per instance; a second call throws.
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

public class FindBackPsAct_ViewBinding<T extends FindBackPsAct> implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View toolbarBackBtnView;
  private View toolbarBackBtnIvView;
  private View confirmBtnView;

  @UiThread
  public FindBackPsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back container is both a field and a click target, so it is fetched once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnView = view;
    // Each accepted click goes to the same onViewClicked, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    target.mEtvFindbackpsNew = Utils.findRequiredViewAsType(source, R.id.etv_findbackps_new, "field 'mEtvFindbackpsNew'", EditText.class);
    target.mEtvFindbackpsAgin = Utils.findRequiredViewAsType(source, R.id.etv_findbackps_agin, "field 'mEtvFindbackpsAgin'", EditText.class);
    // The back icon and the confirm button are click targets only and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    toolbarBackBtnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_queding, "method 'onViewClicked'");
    confirmBtnView = view;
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
    // A second call throws here rather than touching the view references the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mEtvFindbackpsNew = null;
    target.mEtvFindbackpsAgin = null;

    // Listeners are removed before the references are dropped, since the anonymous listeners
    // capture target and would keep the activity reachable from its views.
    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    toolbarBackBtnIvView.setOnClickListener(null);
    toolbarBackBtnIvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
