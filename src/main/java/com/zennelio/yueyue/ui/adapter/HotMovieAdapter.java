/*
 * Binds movie entries to rows showing the poster, intro, actors, a version tag, the Chinese title
 * and the score. The hot flag given at construction decides what a tap does: "1" opens
 * CinemaActivity with the movie name and id in a Bundle under "movie_massage", "2" shows a
 * coming-soon toast, and any other value does nothing.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.MovieEntity;
import com.zennelio.yueyue.ui.activity.CinemaActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotMovieAdapter extends RecycleViewAdapter<MovieEntity.DataBean.PlayingBean> {
    private RoundedImageView image;
    private TextView btn;
    private TextView dec;
    private TextView performer;
    private TextView tag;
    private TextView title;
    private TextView score;
    private Context context;
    private String tagText;
    private String hot;

    /**
     * hot is a string flag that is read only in the row click handler.
     */
    public HotMovieAdapter(List<MovieEntity.DataBean.PlayingBean> data, Context context, String hot) {
        super(data);
        this.context = context;
        this.hot = hot;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final MovieEntity.DataBean.PlayingBean itemData, int position) {
        image = holder.getView(R.id.item_movie_image);
        btn = holder.getView(R.id.item_movie_btn);
        dec = holder.getView(R.id.item_movie_dec);
        performer = holder.getView(R.id.item_movie_performer);
        tag = holder.getView(R.id.item_movie_tag);
        title = holder.getView(R.id.item_movie_title);
        score = holder.getView(R.id.item_movie_score);
        LinearLayout root = holder.getView(R.id.item_movie_root);
        RoundedImageView image2 = new RoundedImageView(context);
        image2.setCornerRadius(5);
        if (itemData != null) {
            Glide.with(context).load(itemData.getMovieImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(image);
            dec.setText(itemData.getIntro());
            // Actors are prefixed with the Chinese label for "Actors: ".
            performer.setText("演员: " + itemData.getActors());
            // Version codes 1 to 7 map to labels, e.g. 4 gives "IMAX3D". tagText is a field, so an
            // unlisted code reuses the label from the previous bound row, or null before any
            // match.
            switch (itemData.getMovieVersions()) {
                case 1:
                    tagText = "2D";
                    break;
                case 2:
                    tagText = "3D";
                    break;
                case 3:
                    tagText = "IMAX";
                    break;
                case 4:
                    tagText = "IMAX3D";
                    break;
                case 5:
                    tagText = "4D";
                    break;
                case 6:
                    tagText = "中国巨幕";
                    break;
                case 7:
                    tagText = "中国巨幕3D";
                    break;
            }
            tag.setText(tagText);
            title.setText(itemData.getMovieNameCN());
            // Score is shown with String.valueOf, so no formatting or rounding is applied.
            score.setText(String.valueOf(itemData.getScore()));


            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle;
                    Intent intent;
                    // A null hot would throw NullPointerException here when a row is tapped.
                    switch (hot) {
                        case "1":
                            bundle = new Bundle();
                            intent = new Intent(context, CinemaActivity.class);
                            bundle.putString("movieName", itemData.getMovieNameCN());
                            // The movie id is sent as a string, while the name is taken from the
                            // Chinese title.
                            bundle.putString("movieId", String.valueOf(itemData.getMovieID()));
                            intent.putExtra("movie_massage", bundle);
                            context.startActivity(intent);
                            break;
                        case "2":
                            Toast.makeText(context, "敬请期待！", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_movie_list;
    }
}
