/*
 * Holds one inflated row view and caches its child views by id in a SparseArray, so repeated
 * getView calls on a reused row skip findViewById. getViewHolder inflates a layout into a new
 * holder.
 */
package com.zennelio.yueyue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: The common ViewHolder for RecycleViewAdapter
 */

public class RecycleViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    public RecycleViewHolder(View itemView) {
        super(itemView);
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    protected static RecycleViewHolder getViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecycleViewHolder(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is stored as null, so it is searched for again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        // This is an unchecked cast: the caller's target type decides it, and a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }
}
