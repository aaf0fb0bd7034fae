/*
 * Abstract data source for a tag view. Subclasses supply the count, a View per position, the item,
 * a popularity value and a reaction to theme-color changes, and notifyDataSetChanged tells the
 * registered listener to refresh.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    private OnDataSetChangeListener onDataSetChangeListener;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /**
     * you can set different popularity for any item by your logic.
     */
    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor, float shade);

    /**
     * Calls the listener directly, so setOnDataSetChangeListener must be called before any
     * notifyDataSetChanged.
     */
    public final void notifyDataSetChanged() {
        onDataSetChangeListener.onChange();
    }

    public void setOnDataSetChangeListener(OnDataSetChangeListener onDataSetChangeListener) {
        this.onDataSetChangeListener = onDataSetChangeListener;
    }

    public interface OnDataSetChangeListener {
        void onChange();
    }
}
