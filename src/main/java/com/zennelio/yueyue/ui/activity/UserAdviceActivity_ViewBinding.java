/*
 * Wires the views of a UserAdviceActivity layout into the activity's fields and sends clicks on
 * five of them to its onViewClicked(View). The constructor looks up each view in source by id,
 * casts it to the field's type and stores it on target. Clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears everything, and a second call
 * throws because target is already null.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class UserAdviceActivity_ViewBinding<T extends UserAdviceActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value here means the binding has
   * already been undone.
   */
  protected T target;

  /**
   * Holds the toolbar back button only so that unbind can remove its listener; the four view
   * fields below do the same for their views.
   */
  private View view2131296959;

  private View view2131296468;

  private View view2131297068;

  private View view2131296480;

  private View view2131296960;

  @UiThread
  public UserAdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if source lacks
    // the id, so a missing view fails at bind time and not later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; each listener
    // passes the clicked view on, so one handler serves all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.etv_useradvice, "field 'mEtvUseradvice' and method 'onViewClicked'");
    target.mEtvUseradvice = Utils.castView(view, R.id.etv_useradvice, "field 'mEtvUseradvice'", EditText.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useradvice_call, "field 'mTvUseradviceCall' and method 'onViewClicked'");
    target.mTvUseradviceCall = Utils.castView(view, R.id.tv_useradvice_call, "field 'mTvUseradviceCall'", TextView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_btn_useradvice, "field 'mFlBtnUseradvice' and method 'onViewClicked'");
    target.mFlBtnUseradvice = Utils.castView(view, R.id.fl_btn_useradvice, "field 'mFlBtnUseradvice'", FrameLayout.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no field on target, so it is held only in view2131296960.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping its views reachable after unbind.
    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mEtvUseradvice = null;
    target.mTvUseradviceCall = null;
    target.mFlBtnUseradvice = null;

    // Removing each listener releases the anonymous class that holds target; after this, clicks on
    // these views do nothing.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    this.target = null;
  }
}
