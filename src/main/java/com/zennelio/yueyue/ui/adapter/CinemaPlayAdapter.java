/*
 * Loads each movie's image into its row with Glide, caching it in memory and on disk, and shows
 * the no_pic drawable when loading fails.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.CinemaPlayEntity;

import java.util.List;

public class CinemaPlayAdapter extends RecycleViewAdapter<CinemaPlayEntity.DataBean.MovieBean> {
    private Context context;
    private ImageView imageView;
    public CinemaPlayAdapter(List<CinemaPlayEntity.DataBean.MovieBean> list, Context context) {
        super(list);
        this.context=context;
    }

    @Override
    public void convert(RecycleViewHolder holder, final CinemaPlayEntity.DataBean.MovieBean movieBean, int position) {
        imageView=holder.getView(R.id.item_cinema_play_image);
        // A null movie starts no load, so the row keeps whatever image it had.
        if (movieBean !=null){
            Glide.with(context).load(movieBean.getMovieImage()).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                    error(R.drawable.no_pic).
                    into(imageView);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cinema_play_images;
    }
    /**
     * Maps an adapter position to a data position with no offset, so position 3 gives 3.
     */
    public int getRealPosition(int position) {
        return position;
    }
}
