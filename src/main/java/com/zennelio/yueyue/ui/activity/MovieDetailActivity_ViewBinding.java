/*
 * Binds MovieDetailActivity's views and clicks in the Butter Knife style. The constructor looks up
 * each id in source and assigns the view to the activity's package-visible field. For the four
 * clickable ids it also installs a debouncing click listener that forwards the View to
 * onViewClicked. Those four views are kept in their own fields so that unbind can detach the
 * listeners later. unbind clears every field and listener it set, and it may run only once per
 * binding.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ui.view.TextViewExpandableAnimation;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by MovieDetailActivity, so a subclass of that activity can use the same binding for
 * the inherited fields.
 */
public class MovieDetailActivity_ViewBinding<T extends MovieDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296952;

  private View view2131296953;

  private View view2131296384;

  private View view2131297085;

  @UiThread
  public MovieDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id. castView then checks that
    // the view has the field's type, and the message text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.titlebar_back, "field 'mBack'", TextView.class);
    view2131296952 = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after the previous one and
    // passes the tapped View on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_back, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.titlebar_ll_back, "field 'mBackLl'", LinearLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast, and no reference to them is kept
    // here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitle'", TextView.class);
    target.mIvTosee = Utils.findRequiredViewAsType(source, R.id.iv_tosee, "field 'mIvTosee'", RoundedImageView.class);
    target.mTvMovieDetailDirector = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_director, "field 'mTvMovieDetailDirector'", TextView.class);
    target.mTvMovieDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_score, "field 'mTvMovieDetailScore'", TextView.class);
    target.mTvMovieReleasetime = Utils.findRequiredViewAsType(source, R.id.tv_movie_releasetime, "field 'mTvMovieReleasetime'", TextView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextViewExpandableAnimation.class);
    target.mRlvMovieDetail = Utils.findRequiredViewAsType(source, R.id.rlv_movie_detail, "field 'mRlvMovieDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_join, "field 'mBtnNextJoin' and method 'onViewClicked'");
    target.mBtnNextJoin = Utils.castView(view, R.id.btn_next_join, "field 'mBtnNextJoin'", TextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlBtnJoin = Utils.findRequiredViewAsType(source, R.id.fl_btn_join, "field 'mFlBtnJoin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_release_invitation, "field 'mReleaseInvitation' and method 'onViewClicked'");
    target.mReleaseInvitation = Utils.castView(view, R.id.txt_release_invitation, "field 'mReleaseInvitation'", TextView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailName = Utils.findRequiredViewAsType(source, R.id.tv_movie__detail_name, "field 'mDetailName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second call to unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the activity from holding views after unbinding.
    target.mBack = null;
    target.mBackLl = null;
    target.mTitle = null;
    target.mIvTosee = null;
    target.mTvMovieDetailDirector = null;
    target.mTvMovieDetailScore = null;
    target.mTvMovieReleasetime = null;
    target.mTvExpand = null;
    target.mRlvMovieDetail = null;
    target.mBtnNextJoin = null;
    target.mFlBtnJoin = null;
    target.mReleaseInvitation = null;
    target.mDetailName = null;

    // Removing the listeners breaks the link from each view back to target, which each anonymous
    // listener holds.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;

    this.target = null;
  }
}
