package com.zennelio.yueyue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the list adapters: rows are inflated from getLayoutId(viewType) and filled by convert.
 * The list is the caller's, so refilling it and calling notifyDataSetChanged shows the change.
 */
public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    protected List<T> mList;
    private final SparseArray<ItemClickListener> itemClickListeners = new SparseArray<>();

    /** Called when the row at a position given to setOnItemClickListener is tapped. */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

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
    public void onBindViewHolder(final RecycleViewHolder holder, int position) {
        final ItemClickListener listener = itemClickListeners.get(position);
        holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        convert(holder, mList.get(position), position);
    }

    public void setOnItemClickListener(int layoutPosition, ItemClickListener itemClickListener) {
        itemClickListeners.put(layoutPosition, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }
}
