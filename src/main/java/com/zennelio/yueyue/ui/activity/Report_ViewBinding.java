/*
 * Binds the Report screen's views from a source view into the target's fields and sends clicks on
 * nine views to the target's single onViewClicked method. The constructor looks up each view by id
 * and fails if the view is absent or of the wrong type. It stores each view on the target and
 * keeps every clickable view in a private field. unbind reverses this: it nulls the target's view
 * fields, removes every listener and clears the stored views. It can run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

/**
 * T can be Report or a subclass, so a subclass gets the same fields and handler bound.
 */
public class Report_ViewBinding<T extends Report> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as "already unbound".
   */
  protected T target;

  /**
   * This and the eight fields below each hold a view that was given a click listener, so unbind
   * can remove that listener again.
   */
  private View view2131296959;

  private View view2131296846;

  private View view2131296847;

  private View view2131296848;

  private View view2131296849;

  private View view2131296850;

  private View view2131296851;

  private View view2131296931;

  private View view2131296960;

  /**
   * Must run on the UI thread; source is the root whose descendants are searched by id.
   */
  @UiThread
  public Report_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onViewClicked'");
    // castView checks the class, so a layout whose toolbar_back_btn is not a LinearLayout fails
    // here and not at a later use.
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", LinearLayout.class);
    view2131296959 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the same handler, so the target must tell the sources apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    // These three views only need a typed lookup, because they get no listener and need no stored
    // field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    // The six repirt checkboxes follow the same pattern: only their clicks are forwarded, and
    // their checked state is read by the target, not here.
    view = Utils.findRequiredView(source, R.id.repirt_1, "field 'repirt1' and method 'onViewClicked'");
    target.repirt1 = Utils.castView(view, R.id.repirt_1, "field 'repirt1'", CheckBox.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repirt_2, "field 'repirt2' and method 'onViewClicked'");
    target.repirt2 = Utils.castView(view, R.id.repirt_2, "field 'repirt2'", CheckBox.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repirt_3, "field 'repirt3' and method 'onViewClicked'");
    target.repirt3 = Utils.castView(view, R.id.repirt_3, "field 'repirt3'", CheckBox.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repirt_4, "field 'repirt4' and method 'onViewClicked'");
    target.repirt4 = Utils.castView(view, R.id.repirt_4, "field 'repirt4'", CheckBox.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repirt_5, "field 'repirt5' and method 'onViewClicked'");
    target.repirt5 = Utils.castView(view, R.id.repirt_5, "field 'repirt5'", CheckBox.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repirt_6, "field 'repirt6' and method 'onViewClicked'");
    target.repirt6 = Utils.castView(view, R.id.repirt_6, "field 'repirt6'", CheckBox.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
     view = Utils.findRequiredView(source, R.id.submission, "field 'submission' and method 'onViewClicked'");
         target.submission = Utils.castView(view, R.id.submission, "field 'submission'", Button.class);
         view2131296931 = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View p0) {
             target.onViewClicked(p0);
           }
         });
      // toolbar_back_btn_iv has no field on the target; its only reference is the private field
      // below, which unbind needs.
      view = Utils.findRequiredView(source, R.id.toolbar_back_btn_iv, "method 'onViewClicked'");
      view2131296960 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the views if the target outlives its layout.
    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightIcon = null;
    target.repirt1 = null;
    target.repirt2 = null;
    target.repirt3 = null;
    target.repirt4 = null;
    target.repirt5 = null;
    target.repirt6 = null;
    target.submission = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding on to it.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    // Cleared last, so any later unbind call reaches the guard above.
    this.target = null;
  }
}
