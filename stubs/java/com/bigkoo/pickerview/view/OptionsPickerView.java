/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): see BasePickerView.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Up to three columns of options chosen independently; an empty column reports 0. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        column(0, options1Items);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        column(0, options1Items);
        column(1, options2Items);
        column(2, options3Items);
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
    }
}
