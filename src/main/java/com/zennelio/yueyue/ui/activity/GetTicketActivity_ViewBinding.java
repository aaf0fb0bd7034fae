/*
 * Binds the views of a GetTicketActivity layout to the activity's fields: the web view, the
 * toolbar views and the progress bar. It sends clicks from the back container and the back icon to
 * onClick(View). unbind reverses that work and may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class GetTicketActivity_ViewBinding<T extends GetTicketActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled at the end of unbind so that a second call can be detected.
   */
  protected T target;

  /**
   * The two private View fields keep the clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131296959;

  private View view2131296960;

  @UiThread
  public GetTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a WebView.
    target.activityGetTicketWv = Utils.findRequiredViewAsType(source, R.id.activity_get_ticket_wv, "field 'activityGetTicketWv'", WebView.class);
    // The back container becomes both a field and a click source. The lookup and the cast are
    // split here so that the same view can receive a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.activityGetTicketPb = Utils.findRequiredViewAsType(source, R.id.activity_get_ticket_pb, "field 'activityGetTicketPb'", ProgressBar.class);
    // The back icon is bound only for its click. It has no activity field, so the private
    // reference below is the only handle unbind has for it.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onClick'");
    view2131296960 = view;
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
    // This check throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's hold on the views of the layout.
    target.activityGetTicketWv = null;
    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activityGetTicketPb = null;

    // Each listener captures target, so it is detached before the reference is dropped. Otherwise
    // the views would keep the activity reachable.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Cleared last, after every use of target in this method.
    this.target = null;
  }
}
