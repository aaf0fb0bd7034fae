/*
 * Binds the profile screen of a MineFragment. The constructor looks up each view in source, stores
 * it into the fragment's fields, points eleven clickable views at the fragment's single onClick
 * and reads two strings from resources; unbind nulls the view fields and detaches those listeners.
 * Each clickable view is also held in its own private field here, which lets unbind reach it after
 * the fragment's fields are cleared. The constructor runs once on the UI thread with the layout
 * inflated, and unbind may follow only once.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

import me.panpf.switchbutton.SwitchButton;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeat call.
   */
  protected T target;

  /**
   * This and the ten fields below each keep one clickable view so unbind can remove its listener;
   * each is set once in the constructor and cleared in unbind after its listener is removed.
   */
  private View view2131297041;

  private View view2131297043;

  private View view2131297083;

  private View view2131297050;

  private View view2131297054;

  private View view2131297047;

  private View view2131297053;

  private View view2131297055;

  private View view2131297046;

  private View view2131296954;

  private View view2131296731;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is absent from source, and the typed ones also throw
    // if the view is of another class, so a missing or retyped view stops binding at that point
    // with the earlier fields already set.
    target.mHeadPersen = Utils.findRequiredViewAsType(source, R.id.head_persen, "field 'mHeadPersen'", ImageView.class);
    target.mTvPersenId = Utils.findRequiredViewAsType(source, R.id.tv_persen_id, "field 'mTvPersenId'", TextView.class);
    target.mViewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'mViewName'", TextView.class);
    target.mViewSexImg = Utils.findRequiredViewAsType(source, R.id.view_sex_img, "field 'mViewSexImg'", ImageView.class);
    target.mViewAge = Utils.findRequiredViewAsType(source, R.id.view_age, "field 'mViewAge'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    // Clickable views are fetched untyped first so one reference serves the fragment field, the
    // stored field and the listener; castView then checks its class.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131297041 = view;
    // DebouncingOnClickListener ignores a click that follows another too soon and passes the rest
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views call the same onClick with the clicked view, so the fragment must
        // tell them apart from p0, for example by its id.
        target.onClick(p0);
      }
    });
    // Non-clickable fields between the clickable ones are bound the same way, with no stored copy
    // here, since no listener needs removing.
    target.mTvPersenConstellation = Utils.findRequiredViewAsType(source, R.id.tv_persen_constellation, "field 'mTvPersenConstellation'", TextView.class);
    target.mTvPersenJob = Utils.findRequiredViewAsType(source, R.id.tv_persen_job, "field 'mTvPersenJob'", TextView.class);
    target.mTvPersenBirthday = Utils.findRequiredViewAsType(source, R.id.tv_persen_birthday, "field 'mTvPersenBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_persen_bind_phone, "field 'mTvPersenBindPhone' and method 'onClick'");
    target.mTvPersenBindPhone = Utils.castView(view, R.id.tv_persen_bind_phone, "field 'mTvPersenBindPhone'", TextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPersenSignature = Utils.findRequiredViewAsType(source, R.id.tv_persen_signature, "field 'mTvPersenSignature'", TextView.class);
    target.mTvPersenHobby = Utils.findRequiredViewAsType(source, R.id.tv_persen_hobby, "field 'mTvPersenHobby'", TextView.class);
    target.mItemPersenMark1 = Utils.findRequiredViewAsType(source, R.id.item_persen_mark1, "field 'mItemPersenMark1'", TextView.class);
    target.mItemPersenMark2 = Utils.findRequiredViewAsType(source, R.id.item_persen_mark2, "field 'mItemPersenMark2'", TextView.class);
    target.mItemPersenMark3 = Utils.findRequiredViewAsType(source, R.id.item_persen_mark3, "field 'mItemPersenMark3'", TextView.class);
    target.mTvPersenMark = Utils.findRequiredViewAsType(source, R.id.tv_persen_mark, "field 'mTvPersenMark'", TextView.class);
    target.mItemPersenLabel1 = Utils.findRequiredViewAsType(source, R.id.item_persen_label1, "field 'mItemPersenLabel1'", TextView.class);
    target.mItemPersenLabel2 = Utils.findRequiredViewAsType(source, R.id.item_persen_label2, "field 'mItemPersenLabel2'", TextView.class);
    target.mItemPersenLabel3 = Utils.findRequiredViewAsType(source, R.id.item_persen_label3, "field 'mItemPersenLabel3'", TextView.class);
    // Plain View fields take the lookup without a cast, so any view class under this id is
    // accepted.
    target.mViewPersenLineBg = Utils.findRequiredView(source, R.id.view_persen_line_bg, "field 'mViewPersenLineBg'");
    view = Utils.findRequiredView(source, R.id.tv_want_to_see, "field 'mTvWantToSee' and method 'onClick'");
    target.mTvWantToSee = Utils.castView(view, R.id.tv_want_to_see, "field 'mTvWantToSee'", TextView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persen_issue, "field 'mTvPersenIssue' and method 'onClick'");
    target.mTvPersenIssue = Utils.castView(view, R.id.tv_persen_issue, "field 'mTvPersenIssue'", TextView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persen_post, "field 'mTvPersenPost' and method 'onClick'");
    target.mTvPersenPost = Utils.castView(view, R.id.tv_persen_post, "field 'mTvPersenPost'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPersenLineBg1 = Utils.findRequiredView(source, R.id.view_persen_line_bg1, "field 'mViewPersenLineBg1'");
    view = Utils.findRequiredView(source, R.id.tv_persen_gifs, "field 'mTvPersenGifs' and method 'onClick'");
    target.mTvPersenGifs = Utils.castView(view, R.id.tv_persen_gifs, "field 'mTvPersenGifs'", TextView.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persen_message, "field 'mTvPersenMessage' and method 'onClick'");
    target.mTvPersenMessage = Utils.castView(view, R.id.tv_persen_message, "field 'mTvPersenMessage'", TextView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persen_share, "field 'mTvPersenShare' and method 'onClick'");
    target.mTvPersenShare = Utils.castView(view, R.id.tv_persen_share, "field 'mTvPersenShare'", TextView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persen_feedback, "field 'mTvPersenFeedback' and method 'onClick'");
    target.mTvPersenFeedback = Utils.castView(view, R.id.tv_persen_feedback, "field 'mTvPersenFeedback'", TextView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar views are looked up like the rest; mTitlebarRightIcon below is the only one of
    // them wired for clicks.
    target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", TextView.class);
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mNsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'mNsvRoot'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_right_icon, "field 'mTitlebarRightIcon' and method 'onClick'");
    target.mTitlebarRightIcon = Utils.castView(view, R.id.titlebar_right_icon, "field 'mTitlebarRightIcon'", ImageView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlHead receives the view directly, with no castView check, so that field must be declared
    // as View or a supertype of it.
    view = Utils.findRequiredView(source, R.id.ll_fm_head, "field 'mLlHead' and method 'onClick'");
    target.mLlHead = view;
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A third-party SwitchButton class; the lookup fails if the layout uses a different switch
    // class under this id.
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'mPushSwitch'", SwitchButton.class);
    // The strings are read once from source's resources at bind time; later configuration changes
    // do not update them unless binding runs again.
    Resources res = source.getResources();
    target.mTitleLeft = res.getString(R.string.yue_movie_nannv);
    target.mTitle = res.getString(R.string.presen);
  }

  /**
   * Called once for the fragment instance; the fragment can no longer use any bound view after it
   * returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, when target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same view fields the constructor set; mTitleLeft and mTitle stay set because
    // unbind does not touch them.
    target.mHeadPersen = null;
    target.mTvPersenId = null;
    target.mViewName = null;
    target.mViewSexImg = null;
    target.mViewAge = null;
    target.mTvMoney = null;
    target.mTvMoneyNum = null;
    target.mTvPay = null;
    target.mTvPersenConstellation = null;
    target.mTvPersenJob = null;
    target.mTvPersenBirthday = null;
    target.mTvPersenBindPhone = null;
    target.mTvPersenSignature = null;
    target.mTvPersenHobby = null;
    target.mItemPersenMark1 = null;
    target.mItemPersenMark2 = null;
    target.mItemPersenMark3 = null;
    target.mTvPersenMark = null;
    target.mItemPersenLabel1 = null;
    target.mItemPersenLabel2 = null;
    target.mItemPersenLabel3 = null;
    target.mViewPersenLineBg = null;
    target.mTvWantToSee = null;
    target.mTvPersenIssue = null;
    target.mTvPersenPost = null;
    target.mViewPersenLineBg1 = null;
    target.mTvPersenGifs = null;
    target.mTvPersenMessage = null;
    target.mTvPersenShare = null;
    target.mTvPersenFeedback = null;
    target.mTitlebarBack = null;
    target.mTitlebarTitle = null;
    target.mNsvRoot = null;
    target.mTitlebarRightIcon = null;
    target.mLlHead = null;
    target.mPushSwitch = null;

    // Detaching each listener drops the anonymous class's reference to target, so a view that
    // outlives the fragment no longer keeps it reachable; the stored field is then cleared too.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;

    // Cleared last so the check above sees null on any later call.
    this.target = null;
  }
}
