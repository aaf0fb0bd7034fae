package com.zennelio.yueyue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the list adapters: rows are inflated from getLayoutId(viewType) and filled by convert.
 * The list is the caller's, so refilling it and calling notifyDataSetChanged shows the change.
 */
public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    protected List<T> mList;

    public RecycleViewAdapter(List<T> list) {
        mList = list;
    }

    public abstract void convert(RecycleViewHolder holder, T itemData, int position);

    public abstract int getLayoutId(int viewType);

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecycleViewHolder.getViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        convert(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }
}
