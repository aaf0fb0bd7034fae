/*
 * Wires the views of an AddTagActivity layout into its fields and click handler, and undoes that
 * wiring in unbind. The label field and the cancel and confirm buttons all forward clicks to the
 * single onViewClicked method, which has to tell them apart by view id. The title is bound as a
 * field only. The three clicked views are also kept here so that unbind can detach their
 * listeners.
 */
package com.zennelio.yueyue.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelio.yueyue.R;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the label field's click listener; the next two fields do
     * the same for the cancel and confirm buttons.
     */
    private View view2131296459;

    private View view2131296380;

    private View view2131296387;

    @UiThread
    public AddTagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks this id, and the string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.et_label, "field 'mEtLabel' and method 'onViewClicked'");
        target.mEtLabel = Utils.castView(view, R.id.et_label, "field 'mEtLabel'", EditText.class);
        view2131296459 = view;
        // The debouncing listener ignores clicks that come in quick succession and passes the rest
        // to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "field 'mBtnDialogCancel' and method 'onViewClicked'");
        target.mBtnDialogCancel = Utils.castView(view, R.id.btn_dialog_cancel, "field 'mBtnDialogCancel'", Button.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only, since the title takes no clicks.
        target.mTvAddtagTitle = Utils.findRequiredViewAsType(source, R.id.tv_addtag_title, "field 'mTvAddtagTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtLabel = null;
        target.mBtnDialogCancel = null;
        target.mBtnSure = null;
        target.mTvAddtagTitle = null;

        // Detaching the listeners breaks the link from these views back to the activity, which
        // each anonymous listener holds through target.
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;

        this.target = null;
    }
}
