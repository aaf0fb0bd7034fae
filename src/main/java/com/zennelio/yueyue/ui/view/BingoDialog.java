package com.zennelio.yueyue.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog of a given layout; the caller fills its views in onGroupChildget.
 */
public class BingoDialog extends DialogFragment {
    public interface GetViewFormGroup {
        void onGroupChildget(View view);
    }

    private int mLayoutId;
    private int mAnimStyle;
    private GetViewFormGroup mGetView;

    /**
     * @param cancelable whether back and outside taps close the dialog
     * @param animStyle  window animation style, 0 for none
     */
    public void initDialog(int layoutId, boolean cancelable, int animStyle, GetViewFormGroup getView) {
        mLayoutId = layoutId;
        mAnimStyle = animStyle;
        mGetView = getView;
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        if (mAnimStyle != 0) {
            getDialog().getWindow().setWindowAnimations(mAnimStyle);
        }
        mGetView.onGroupChildget(view);
        return view;
    }
}
