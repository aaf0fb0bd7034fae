/*
 * Wires the views of the IssueYaoYueActivity layout into the activity's fields and routes clicks
 * on seven of them to the activity's single onClick(View). The constructor looks up each view by
 * id in the given source view and casts it to the field's widget type. For each clickable view it
 * also keeps the view in a private field and attaches a DebouncingOnClickListener. unbind()
 * reverses this: it nulls the activity's fields, detaches each listener through the kept views and
 * drops the target, so it must come after the constructor and may run only once.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class IssueYaoYueActivity_ViewBinding<T extends IssueYaoYueActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared at the end of
   * unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private View fields holds one view that received a click listener. This lets
   * unbind remove the listener even from a view that has no field on the activity, such as the
   * back-button icon.
   */
  private View view2131296959;

  private View view2131296315;

  private View view2131296319;

  private View view2131296323;

  private View view2131296322;

  private View view2131296318;

  private View view2131296960;

  @UiThread
  public IssueYaoYueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found once, cast into the activity field,
    // saved in a private field, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // The debouncing listener suppresses a click that arrives right after another, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, and the activity tells the sources
        // apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.activityIssueYaoyueRv = Utils.findRequiredViewAsType(source, R.id.activity_issue_yaoyue_rv, "field 'activityIssueYaoyueRv'", RecyclerView.class);
    target.activityIssueYaoyueArestv = Utils.findRequiredViewAsType(source, R.id.activity_issue_yaoyue_arestv, "field 'activityIssueYaoyueArestv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_issue_yaoyue_ares, "field 'activityIssueYaoyueAres' and method 'onClick'");
    target.activityIssueYaoyueAres = Utils.castView(view, R.id.activity_issue_yaoyue_ares, "field 'activityIssueYaoyueAres'", RelativeLayout.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_issue_yaoyue_method, "field 'activityIssueYaoyueMethod' and method 'onClick'");
    target.activityIssueYaoyueMethod = Utils.castView(view, R.id.activity_issue_yaoyue_method, "field 'activityIssueYaoyueMethod'", RelativeLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityIssueYaoyueTv = Utils.findRequiredViewAsType(source, R.id.activity_issue_yaoyue_tv, "field 'activityIssueYaoyueTv'", TextView.class);
    target.activityIssueYaoyueEd = Utils.findRequiredViewAsType(source, R.id.activity_issue_yaoyue_ed, "field 'activityIssueYaoyueEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_issue_yaoyue_submit, "field 'activityIssueYaoyueSubmit' and method 'onClick'");
    target.activityIssueYaoyueSubmit = Utils.castView(view, R.id.activity_issue_yaoyue_submit, "field 'activityIssueYaoyueSubmit'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_issue_yaoyue_start, "field 'activityIssueYaoyueStart' and method 'onClick'");
    target.activityIssueYaoyueStart = Utils.castView(view, R.id.activity_issue_yaoyue_start, "field 'activityIssueYaoyueStart'", TextView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_issue_yaoyue_end, "field 'activityIssueYaoyueEnd' and method 'onClick'");
    target.activityIssueYaoyueEnd = Utils.castView(view, R.id.activity_issue_yaoyue_end, "field 'activityIssueYaoyueEnd'", TextView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityIssueYaoyueMethodtv = Utils.findRequiredViewAsType(source, R.id.activity_issue_yaoyue_methodtv, "field 'activityIssueYaoyueMethodtv'", TextView.class);
    // The back-button icon gets a listener but no activity field, so view2131296960 is the only
    // reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, target is null, so a repeated unbind throws here rather than
    // calling setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.activityIssueYaoyueRv = null;
    target.activityIssueYaoyueArestv = null;
    target.activityIssueYaoyueAres = null;
    target.activityIssueYaoyueMethod = null;
    target.activityIssueYaoyueTv = null;
    target.activityIssueYaoyueEd = null;
    target.activityIssueYaoyueSubmit = null;
    target.activityIssueYaoyueStart = null;
    target.activityIssueYaoyueEnd = null;
    target.activityIssueYaoyueMethodtv = null;

    // Listeners are removed through the saved views, because the activity fields were nulled just
    // above and the icon view never had one.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
