/*
 * Binds eleven views of the cinema play screen to fields of the target activity and clears them
 * again. The constructor looks up each view by id in source and casts it to its field's type
 * through Butter Knife's Utils. A required view that is missing, or has the wrong type, makes the
 * lookup fail. unbind nulls every field and then the stored target, so the constructor must run
 * first and unbind may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class CinemaPlayActivity_ViewBinding<T extends CinemaPlayActivity> implements Unbinder {
  /**
   * Holds the activity whose fields get filled. It becomes null after unbind, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CinemaPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.cinemaPlayName = Utils.findRequiredViewAsType(source, R.id.cinema_play_name, "field 'cinemaPlayName'", TextView.class);
    target.cinemaPlayAddress = Utils.findRequiredViewAsType(source, R.id.cinema_play_address, "field 'cinemaPlayAddress'", TextView.class);
    target.cinemaPlayMovieName = Utils.findRequiredViewAsType(source, R.id.cinema_play_movie_name, "field 'cinemaPlayMovieName'", TextView.class);
    target.cinemaPlayMovieTime = Utils.findRequiredViewAsType(source, R.id.cinema_play_movie_time, "field 'cinemaPlayMovieTime'", TextView.class);
    // The picker is a DiscreteScrollView from an outside library. Here it is only looked up and
    // cast like the other views.
    target.cinemaPlayPicker = Utils.findRequiredViewAsType(source, R.id.cinema_play_picker, "field 'cinemaPlayPicker'", DiscreteScrollView.class);
    target.cinemaPlayTab = Utils.findRequiredViewAsType(source, R.id.cinema_play_tab, "field 'cinemaPlayTab'", TabLayout.class);
    target.cinemaPlayVp = Utils.findRequiredViewAsType(source, R.id.cinema_play_vp, "field 'cinemaPlayVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with target already null and throws instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.cinemaPlayName = null;
    target.cinemaPlayAddress = null;
    target.cinemaPlayMovieName = null;
    target.cinemaPlayMovieTime = null;
    target.cinemaPlayPicker = null;
    target.cinemaPlayTab = null;
    target.cinemaPlayVp = null;

    // Cleared last, after every field is nulled, so the guard above trips only on a later call.
    this.target = null;
  }
}
