/*
 * Connects a friend-chat screen's views to fields on a FriendChatActivity and sends their clicks
 * to its onClick. The constructor looks up every view by id in the source view, stores most of
 * them in the target's fields, and gives 15 of them a debouncing click listener that forwards to
 * target.onClick. The clicked views are also kept here so that unbind can later detach their
 * listeners. unbind clears the target's fields, removes the listeners, then drops the target. A
 * second call fails because the target is already gone.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.customView.NewBtn;

/**
 * T is bounded to FriendChatActivity so the binder can assign that activity's view fields
 * directly. Implementing Unbinder lets the activity release everything through one unbind call.
 */
public class FriendChatActivity_ViewBinding<T extends FriendChatActivity>
    implements Unbinder {
  /**
   * Set by the constructor and non-null until unbind runs. unbind uses null here as its "already
   * cleared" marker.
   */
  protected T target;

  /**
   * Each clicked field holds a view that got a click listener, so unbind can remove the listener
   * without going through the target. Views that only get a field and no listener have no entry
   * here.
   */
  private View clickedVoice;

  private View clickedEt;

  private View clickedEmoji;

  private View clickedMore;

  private View clickedSend;

  private View clickedPicture;

  private View clickedKey;

  private View clickedBackBtn;

  private View clickedMovie;

  private View clickedPipcorn;

  private View clickedFlower;

  private View clickedMoreNumber;

  /**
   * Gift's view is kept only here, because the target has no field for it.
   */
  private View clickedGift;

  private View clickedGive;

  private View clickedCamera;

  /**
   * Must run on the UI thread. Each findRequiredView call throws when the id is missing from
   * source, and the quoted description names the field or method in that error. A layout without
   * any of these ids fails at construction, not at first use.
   */
  @UiThread
  public FriendChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both stored and given a listener.
    View view;
    target.activityFriendChatRv = Utils.findRequiredViewAsType(source, R.id.activity_friend_chat_rv, "field 'activityFriendChatRv'", RecyclerView.class);
    // Voice, like the other clickable views, is looked up first and cast second, so the same View
    // object can be stored on the target, kept in clickedVoice and given a listener. castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_voice, "field 'activityFriendChatVoice' and method 'onClick'");
    target.activityFriendChatVoice = Utils.castView(view, R.id.activity_friend_chat_voice, "field 'activityFriendChatVoice'", ImageView.class);
    clickedVoice = view;
    // Every listener calls the same target.onClick, so the activity must tell the views apart by
    // id. Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_et, "field 'activityFriendChatEt' and method 'onClick'");
    target.activityFriendChatEt = Utils.castView(view, R.id.activity_friend_chat_et, "field 'activityFriendChatEt'", EditText.class);
    clickedEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_emoji, "field 'activityFriendChatEmoji' and method 'onClick'");
    target.activityFriendChatEmoji = Utils.castView(view, R.id.activity_friend_chat_emoji, "field 'activityFriendChatEmoji'", ImageView.class);
    clickedEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_more, "field 'activityFriendChatMore' and method 'onClick'");
    target.activityFriendChatMore = Utils.castView(view, R.id.activity_friend_chat_more, "field 'activityFriendChatMore'", ImageView.class);
    clickedMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_send, "field 'activityFriendChatSend' and method 'onClick'");
    target.activityFriendChatSend = Utils.castView(view, R.id.activity_friend_chat_send, "field 'activityFriendChatSend'", TextView.class);
    clickedSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no listener are fetched and type-checked in one call and kept only on the
    // target.
    target.activityFriendChatRoot = Utils.findRequiredViewAsType(source, R.id.activity_friend_chat_root, "field 'activityFriendChatRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.picture, "field 'picture' and method 'onClick'");
    target.picture = Utils.castView(view, R.id.picture, "field 'picture'", LinearLayout.class);
    clickedPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLa = Utils.findRequiredViewAsType(source, R.id.rl_la, "field 'rlLa'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_friend_chat_key, "field 'activityFriendChatKey' and method 'onClick'");
    target.activityFriendChatKey = Utils.castView(view, R.id.activity_friend_chat_key, "field 'activityFriendChatKey'", ImageView.class);
    clickedKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.moreFunctions = Utils.findRequiredViewAsType(source, R.id.more_functions, "field 'moreFunctions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    clickedBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.movie, "field 'movie' and method 'onClick'");
    target.movie = Utils.castView(view, R.id.movie, "field 'movie'", LinearLayout.class);
    clickedMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pipcorn, "field 'pipcorn' and method 'onClick'");
    target.pipcorn = Utils.castView(view, R.id.pipcorn, "field 'pipcorn'", LinearLayout.class);
    clickedPipcorn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flower, "field 'flower' and method 'onClick'");
    target.flower = Utils.castView(view, R.id.flower, "field 'flower'", LinearLayout.class);
    clickedFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_number, "field 'moreNumber' and method 'onClick'");
    target.moreNumber = Utils.castView(view, R.id.more_number, "field 'moreNumber'", ImageView.class);
    clickedMoreNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreGift = Utils.findRequiredViewAsType(source, R.id.more_gift, "field 'moreGift'", LinearLayout.class);
    target.aboutBean = Utils.findRequiredViewAsType(source, R.id.about_bean, "field 'aboutBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onClick'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", TextView.class);
    clickedGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.git1 = Utils.findRequiredViewAsType(source, R.id.git1, "field 'git1'", TextView.class);
    target.git2 = Utils.findRequiredViewAsType(source, R.id.git2, "field 'git2'", TextView.class);
    target.git3 = Utils.findRequiredViewAsType(source, R.id.git3, "field 'git3'", TextView.class);
    target.mFlEmotionviewMain = Utils.findRequiredViewAsType(source, R.id.fl_emotionview_main, "field 'mFlEmotionviewMain'", FrameLayout.class);
    // The check here is against the custom NewBtn type, so the layout must declare that class for
    // this id.
    target.activityFriendChatBt = Utils.findRequiredViewAsType(source, R.id.activity_friend_chat_bt, "field 'activityFriendChatBt'", NewBtn.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", LinearLayout.class);
    clickedCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Gift is bound only for its click, so the description names just the method, and no castView
    // or target field is involved.
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    clickedGift = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after unbinding. Listeners are
    // removed next, and the target is dropped last, because each step reads this.target or the
    // clicked fields.
    target.activityFriendChatRv = null;
    target.activityFriendChatVoice = null;
    target.activityFriendChatEt = null;
    target.activityFriendChatEmoji = null;
    target.activityFriendChatMore = null;
    target.activityFriendChatSend = null;
    target.activityFriendChatRoot = null;
    target.picture = null;
    target.rlLa = null;
    target.activityFriendChatKey = null;
    target.ll = null;
    target.moreFunctions = null;
    target.backBtn = null;
    target.movie = null;
    target.pipcorn = null;
    target.flower = null;
    target.moreNumber = null;
    target.moreGift = null;
    target.aboutBean = null;
    target.give = null;
    target.git1 = null;
    target.git2 = null;
    target.git3 = null;
    target.mFlEmotionviewMain = null;
    target.activityFriendChatBt = null;
    target.iv = null;
    target.camera = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable, and stops a late click from calling onClick after unbinding.
    clickedVoice.setOnClickListener(null);
    clickedVoice = null;
    clickedEt.setOnClickListener(null);
    clickedEt = null;
    clickedEmoji.setOnClickListener(null);
    clickedEmoji = null;
    clickedMore.setOnClickListener(null);
    clickedMore = null;
    clickedSend.setOnClickListener(null);
    clickedSend = null;
    clickedPicture.setOnClickListener(null);
    clickedPicture = null;
    clickedKey.setOnClickListener(null);
    clickedKey = null;
    clickedBackBtn.setOnClickListener(null);
    clickedBackBtn = null;
    clickedMovie.setOnClickListener(null);
    clickedMovie = null;
    clickedPipcorn.setOnClickListener(null);
    clickedPipcorn = null;
    clickedFlower.setOnClickListener(null);
    clickedFlower = null;
    clickedMoreNumber.setOnClickListener(null);
    clickedMoreNumber = null;
    clickedGive.setOnClickListener(null);
    clickedGive = null;
    clickedCamera.setOnClickListener(null);
    clickedCamera = null;
    clickedGift.setOnClickListener(null);
    clickedGift = null;

    // Cleared last, so a repeat unbind hits the IllegalStateException above.
    this.target = null;
  }
}
