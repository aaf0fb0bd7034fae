/*
 * Connects PerfectInformationAct to its inflated layout: it looks up each view by id, casts it
 * into the activity's fields, and sends clicks on eight views to onViewClicked. Each clickable
 * view is also kept in a field of its own so unbind can later remove its listener. unbind reverses
 * the constructor: it clears the activity's fields, removes the listeners, and drops the target. A
 * second call throws an error.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class PerfectInformationAct_ViewBinding<T extends PerfectInformationAct> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the eight view fields holds one clickable view so its listener can be removed in
   * unbind.
   */
  private View view2131296959;

  private View view2131296969;

  private View view2131296865;

  private View view2131296861;

  private View view2131296862;

  private View view2131296868;

  private View view2131296385;

  private View view2131296960;

  @UiThread
  public PerfectInformationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'mToolbarBackBtn' and method 'onViewClicked'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'mToolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are only looked up and cast; no listener or extra field is kept
    // for them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText' and method 'onViewClicked'");
    target.mToolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'", ImageView.class);
    // Each of these is assigned into the activity, and unbind sets it back to null.
    target.mTvInformat1 = Utils.findRequiredViewAsType(source, R.id.tv_informat1, "field 'mTvInformat1'", TextView.class);
    target.mTvInformat2 = Utils.findRequiredViewAsType(source, R.id.tv_informat2, "field 'mTvInformat2'", TextView.class);
    target.mTvInformat3 = Utils.findRequiredViewAsType(source, R.id.tv_informat3, "field 'mTvInformat3'", TextView.class);
    target.mTvInformat4 = Utils.findRequiredViewAsType(source, R.id.tv_informat4, "field 'mTvInformat4'", TextView.class);
    target.mTvInformatIndustry = Utils.findRequiredViewAsType(source, R.id.tv_informat_industry, "field 'mTvInformatIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_informat_industry, "field 'mRlInformatIndustry' and method 'onViewClicked'");
    target.mRlInformatIndustry = Utils.castView(view, R.id.rl_informat_industry, "field 'mRlInformatIndustry'", RelativeLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvInformatInterests = Utils.findRequiredViewAsType(source, R.id.tv_informat_Interests, "field 'mTvInformatInterests'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_informat_Interests, "field 'mRlInformatInterests' and method 'onViewClicked'");
    target.mRlInformatInterests = Utils.castView(view, R.id.rl_informat_Interests, "field 'mRlInformatInterests'", RelativeLayout.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvInformatAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_informat_add_label, "field 'mTvInformatAddLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_informat_add_label, "field 'mRlInformatAddLabel' and method 'onViewClicked'");
    target.mRlInformatAddLabel = Utils.castView(view, R.id.rl_informat_add_label, "field 'mRlInformatAddLabel'", RelativeLayout.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvInformatSignature = Utils.findRequiredViewAsType(source, R.id.tv_informat_signature, "field 'mTvInformatSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_informat_signature, "field 'mRlInformatSignature' and method 'onViewClicked'");
    target.mRlInformatSignature = Utils.castView(view, R.id.rl_informat_signature, "field 'mRlInformatSignature'", RelativeLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The Next button, which runs validation and submission in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_nextstep, "field 'mBtnNextstep' and method 'onViewClicked'");
    target.mBtnNextstep = Utils.castView(view, R.id.btn_nextstep, "field 'mBtnNextstep'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon gets no activity field, only a listener; onViewClicked treats it the same as
    // toolbar_back_btn and finishes.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run on the same instance at most once; any later call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references so the views are no longer held through its fields.
    target.mToolbarBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRightIcon = null;
    target.mTvInformat1 = null;
    target.mTvInformat2 = null;
    target.mTvInformat3 = null;
    target.mTvInformat4 = null;
    target.mTvInformatIndustry = null;
    target.mRlInformatIndustry = null;
    target.mTvInformatInterests = null;
    target.mRlInformatInterests = null;
    target.mTvInformatAddLabel = null;
    target.mRlInformatAddLabel = null;
    target.mTvInformatSignature = null;
    target.mRlInformatSignature = null;
    target.mBtnNextstep = null;

    // Removing each listener drops the anonymous class that holds target, then the view reference
    // itself is released.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Cleared last, after all fields and listeners, marking the bindings as gone.
    this.target = null;
  }
}
