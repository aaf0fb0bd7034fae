/*
 * Binds the views of a UserInfoActivity layout to the activity's fields and sends clicks on five
 * of them to its onClick(View). The constructor first fills twenty fields that need no listener.
 * For each of the five clickable views, it stores the view on target, keeps it in a private field
 * and attaches a debouncing listener. It then binds two more plain fields. unbind clears all
 * twenty-seven target fields, then detaches and drops the five listeners, and clears target last
 * so that a second call throws IllegalStateException.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the gift-confirm button's listener; the four view fields
   * after it do the same for the chat, sign and two title-bar back views.
   */
  private View view2131296388;

  private View view2131296345;

  private View view2131296346;

  private View view2131296952;

  private View view2131296953;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if source lacks the id or the view
    // has another type, so a layout change that drops one of these views fails here at bind time.
    target.mIvUserinfoHeadview = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_headview, "field 'mIvUserinfoHeadview'", ImageView.class);
    target.mTvUserinfoName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_name, "field 'mTvUserinfoName'", TextView.class);
    target.mIvUserinfoSex = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_sex, "field 'mIvUserinfoSex'", ImageView.class);
    target.mTvUserinfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'mTvUserinfoAge'", TextView.class);
    target.mTvUserinfoConstellation = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_constellation, "field 'mTvUserinfoConstellation'", TextView.class);
    target.mTvUserinfoMark1 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_mark1, "field 'mTvUserinfoMark1'", TextView.class);
    target.mTvUserinfoMark2 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_mark2, "field 'mTvUserinfoMark2'", TextView.class);
    target.mTvUserinfoMark3 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_mark3, "field 'mTvUserinfoMark3'", TextView.class);
    target.mTvUserinfoState = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_state, "field 'mTvUserinfoState'", TextView.class);
    target.mTvUserinfoDistance = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_distance, "field 'mTvUserinfoDistance'", TextView.class);
    target.mTvUserinfoDec = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_dec, "field 'mTvUserinfoDec'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mUserInfoHeads = Utils.findRequiredViewAsType(source, R.id.user_info_heads, "field 'mUserInfoHeads'", RecyclerView.class);
    target.mRvUserinfoMoviePostList = Utils.findRequiredViewAsType(source, R.id.rv_userinfo_movie_post_list, "field 'mRvUserinfoMoviePostList'", RecyclerView.class);
    target.mTvUserinfoId = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_id, "field 'mTvUserinfoId'", TextView.class);
    target.mTvUserConstellation = Utils.findRequiredViewAsType(source, R.id.tv_user_constellation, "field 'mTvUserConstellation'", TextView.class);
    target.mTvUserinfoJob = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_job, "field 'mTvUserinfoJob'", TextView.class);
    target.mTvUserinfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_nickname, "field 'mTvUserinfoNickname'", TextView.class);
    target.mTvUserinfoDouNum = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_dou_num, "field 'mTvUserinfoDouNum'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    // From here on, each clickable view is both assigned to its target field and saved in a
    // private field; without the saved reference, unbind could not reach the view to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_userinfo_confirm_gift, "field 'mBtnUserinfoConfirmGift' and method 'onClick'");
    target.mBtnUserinfoConfirmGift = Utils.castView(view, R.id.btn_userinfo_confirm_gift, "field 'mBtnUserinfoConfirmGift'", Button.class);
    view2131296388 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; every listener
    // passes the clicked view p0 on, so the single onClick receives all five views and gets the
    // one that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_info_chat, "field 'mActivityUserInfoChat' and method 'onClick'");
    target.mActivityUserInfoChat = Utils.castView(view, R.id.activity_user_info_chat, "field 'mActivityUserInfoChat'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_info_sign, "field 'mActivityUserInfoSign' and method 'onClick'");
    target.mActivityUserInfoSign = Utils.castView(view, R.id.activity_user_info_sign, "field 'mActivityUserInfoSign'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titlebar_back and titlebar_ll_back are bound separately, one as a TextView and one as a
    // LinearLayout, and both go to the same onClick.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'mTitlebarBack' and method 'onClick'");
    target.mTitlebarBack = Utils.castView(view, R.id.titlebar_back, "field 'mTitlebarBack'", TextView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_back, "field 'mTitlebarBackLl' and method 'onClick'");
    target.mTitlebarBackLl = Utils.castView(view, R.id.titlebar_ll_back, "field 'mTitlebarBackLl'", LinearLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are bound after the clickable views but need no listener, so they have no
    // private field and nothing to detach in unbind.
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mLlInvitation = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_invitation, "field 'mLlInvitation'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field keeps the views from staying reachable through the activity after
    // unbind.
    target.mIvUserinfoHeadview = null;
    target.mTvUserinfoName = null;
    target.mIvUserinfoSex = null;
    target.mTvUserinfoAge = null;
    target.mTvUserinfoConstellation = null;
    target.mTvUserinfoMark1 = null;
    target.mTvUserinfoMark2 = null;
    target.mTvUserinfoMark3 = null;
    target.mTvUserinfoState = null;
    target.mTvUserinfoDistance = null;
    target.mTvUserinfoDec = null;
    target.mRlLayout = null;
    target.mUserInfoHeads = null;
    target.mRvUserinfoMoviePostList = null;
    target.mTvUserinfoId = null;
    target.mTvUserConstellation = null;
    target.mTvUserinfoJob = null;
    target.mTvUserinfoNickname = null;
    target.mTvUserinfoDouNum = null;
    target.mTvPayMoney = null;
    target.mBtnUserinfoConfirmGift = null;
    target.mActivityUserInfoChat = null;
    target.mActivityUserInfoSign = null;
    target.mTitlebarBack = null;
    target.mTitlebarBackLl = null;
    target.mTitlebarTitle = null;
    target.mLlInvitation = null;

    // Removing each listener releases the anonymous class that holds target; afterwards, clicks on
    // these views do nothing.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;

    // Cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
