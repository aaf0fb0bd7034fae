/*
 * Shows one image per URL string and, on a tap, opens ImagePagerActivity with the full URL list
 * and the tapped position.
 */
package com.zennelio.yueyue.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ui.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class HeadImageAdapter extends RecycleViewAdapter<String> {
    private Context context;
    private Activity activity;
    private List<String> dataList;

    public HeadImageAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
        // The cast means a Context that is not an Activity throws ClassCastException at
        // construction.
        this.activity = (Activity) context;
        this.dataList = data;
    }

    @Override
    public void convert(RecycleViewHolder viewHolder, final String itemData, final int position) {
        ImageView headImg = viewHolder.getView(R.id.item_head_image);
        Glide.with(context).load(itemData).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headImg);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent im = new Intent(context, ImagePagerActivity.class);
                im.putExtra("position", position);
                // The list passed to the constructor must really be an ArrayList, or this cast
                // throws on tap. The tapped position is sent under both "position" and
                // "image_index".
                im.putExtra("image_urls", (ArrayList<String>)dataList);
                im.putExtra("image_index", position);
                context.startActivity(im);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_head;
    }
}
