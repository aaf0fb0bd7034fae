/*
 * Holds one banner page: createView makes a centre-cropped ImageView and UpdateUI loads that
 * page's URL into it with Glide.
 */
package com.zennelio.yueyue.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zennelio.yueyue.R;

/**
 * One banner page: an image loaded from its URL.
 */
public class NetImageLoadHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // This relies on createView having run first for this holder; a failed load shows the
        // no_pic drawable.
        Glide.with(context).load(data).error(R.drawable.no_pic).into(imageView);
    }
}
