/*
 * Connects CinemaActivity's annotated fields to the views in its layout and routes clicks on the
 * back button, back icon and city row to its onClick. The constructor looks up each required view
 * by id and casts it to the field's type. unbind later nulls those fields and removes the three
 * click listeners, and it may be called only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CinemaActivity_ViewBinding<T extends CinemaActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View toolbarBackBtnView;
  private View activityCinemaCityView;
  private View toolbarBackBtnIvView;

  @UiThread
  public CinemaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that names the field and method when the layout
    // lacks this id, so a renamed view id shows up as soon as the screen starts.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    toolbarBackBtnView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // then forwards the view to onClick, whose switch on the id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_cinema_city, "field 'activityCinemaCity' and method 'onClick'");
    target.activityCinemaCity = Utils.castView(view, R.id.activity_cinema_city, "field 'activityCinemaCity'", LinearLayout.class);
    activityCinemaCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityCinemaEdit = Utils.findRequiredViewAsType(source, R.id.activity_cinema_edit, "field 'activityCinemaEdit'", EditText.class);
    target.activityCinemaCityName = Utils.findRequiredViewAsType(source, R.id.activity_cinema_city_name, "field 'activityCinemaCityName'", TextView.class);
    target.baseRecycle = Utils.findRequiredViewAsType(source, R.id.base_recycle, "field 'baseRecycle'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SmartRefreshLayout.class);
    // The back icon has no field, only the onClick handler, so only its view is saved for unbind.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activityCinemaCity = null;
    target.activityCinemaEdit = null;
    target.activityCinemaCityName = null;
    target.baseRecycle = null;
    target.baseRefresh = null;

    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    activityCinemaCityView.setOnClickListener(null);
    activityCinemaCityView = null;
    toolbarBackBtnIvView.setOnClickListener(null);
    toolbarBackBtnIvView = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
