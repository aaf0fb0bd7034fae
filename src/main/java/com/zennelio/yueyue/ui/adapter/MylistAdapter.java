/*
 * Binds each saved "want to see" movie entry to an item_mylist row. Glide loads the poster, and
 * the director, release time, score and added time are written as labelled text. The title is
 * wrapped as a want-to-see line. Tapping the row root opens MovieDetailActivity with the entry's
 * fields passed as extras, so the detail screen starts from the list data alone. View references
 * sit in fields and are reassigned on every convert call, so they point at the row currently being
 * bound.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.MyListDataEntity;
import com.zennelio.yueyue.ui.activity.MovieDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MylistAdapter extends RecycleViewAdapter<MyListDataEntity.DataBean.ListBean> {
    private Context context;
    private RoundedImageView image;
    private TextView dec, performer, tag, title, score, tv_mylist_addtime;
    private TextView btn;
    private String tagText;

    /**
     * context is kept both for Glide requests and for building and starting the detail Intent.
     */
    public MylistAdapter(List<MyListDataEntity.DataBean.ListBean> listDatas, Context context) {
        super(listDatas);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mylist;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final MyListDataEntity.DataBean.ListBean dataBean, int position) {
        image = holder.getView(R.id.item_movie_image);
        btn = holder.getView(R.id.item_movie_btn);
        dec = holder.getView(R.id.item_movie_dec);
        performer = holder.getView(R.id.item_movie_performer);
        tag = holder.getView(R.id.item_movie_tag);
        title = holder.getView(R.id.item_movie_title);
        score = holder.getView(R.id.item_movie_score);
        tv_mylist_addtime = holder.getView(R.id.tv_mylist_addtime);
        RelativeLayout view = holder.getView(R.id.item_movie_root);
        RoundedImageView roundedImageView = new RoundedImageView(context);
        roundedImageView.setCornerRadius(5);
        if (dataBean != null) {

            // Disk caching keeps every cached form of the image, and the no_pic drawable is shown
            // when the URL fails to load.
            Glide.with(context).load(dataBean.getImage()).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(image);
            dec.setText("导演: " + dataBean.getDirector());
            performer.setText("上映时间: " + dataBean.getRelaseTime());
            tag.setText(tagText);
            // For example, a movie name X is shown as 想看《X》.
            title.setText("想看《" + dataBean.getMovieName() + "》");
            score.setText("评分：" + dataBean.getScore());
            tv_mylist_addtime.setText(dataBean.getTime() + "加入");
            // The listener captures this row's dataBean, so a reused row gets a fresh listener for
            // its new entry on each bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    // The yid is turned into a String, so the receiving screen reads movieID as a
                    // string extra.
                    intent.putExtra("movieID", String.valueOf(dataBean.getYid()));
                    intent.putExtra("image", dataBean.getImage());
                    intent.putExtra("score", dataBean.getScore());
                    intent.putExtra("director", dataBean.getDirector());
                    intent.putExtra("info", dataBean.getInfo());
                    intent.putExtra("time", dataBean.getRelaseTime());
                    intent.putExtra("movieNameCN", dataBean.getMovieName());
                    context.startActivity(intent);
                }
            });

        }

    }

}
