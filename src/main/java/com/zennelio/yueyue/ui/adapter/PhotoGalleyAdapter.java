package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 显示相册
 */

public class PhotoGalleyAdapter extends BaseAdapter {
    protected List<String> mList;
    protected LayoutInflater mLayoutInflater;
    /**
     * Static and shared: a path selected through one adapter shows as selected in any other
     * instance, since contains and remove compare path strings.
     */
    public static List<String> mSelectedImage = new LinkedList<>();
    protected Context mContext;

    public PhotoGalleyAdapter(Context context) {
        this(context, null);
    }

    public PhotoGalleyAdapter(Context context, List<String> list) {
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList. A non-null list is used as given, so later clear
        // and addAll change the caller's list.
        mList = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String path = getItem(position);
        final ImageView imageView;
        if (convertView == null) {
            imageView = (ImageView) mLayoutInflater.inflate(
                    R.layout.grid_photo_item, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }
        // The filter is set or cleared on every bind, because a reused view may still carry the
        // previous cell's filter.
        if (mSelectedImage.contains(path)) {
            imageView.setColorFilter(0x80000000);
        } else {
            imageView.setColorFilter(null);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The toggle updates the shared list and this cell's filter directly, without
                // notifying the adapter.
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                    imageView.setColorFilter(null);
                } else {
                    mSelectedImage.add(path);
                    imageView.setColorFilter(0x80000000);
                }
            }
        });
        Glide.with(mContext).load("file://" + path).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(imageView);
        return imageView;
    }

    /**
     * 更新列表
     *
     * @param list
     * @param clean 是否清除原列表
     */
    public void notifyDataSetChanged(List<String> list, boolean clean) {
        if (clean) {
            mList.clear();
        }
        // A null or empty list still triggers a refresh, so clean with no new items shows an empty
        // grid.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
        } else {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
